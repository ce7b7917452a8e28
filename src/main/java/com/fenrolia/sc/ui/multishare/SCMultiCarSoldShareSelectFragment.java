/*
 * Shows a pageable list of the merchant's sold cars, queried with status "4", and lets the user
 * pick up to 8 of them to share together. Launch arguments, the search event, the brand and
 * salesperson result screens and the registration-date popup all write the shared query fields and
 * reset pageNo before calling getRequest. getRequest sends those fields to
 * SCApiManager.getCarList, and this fragment receives both the cached and the live page.
 * refreshView re-marks cars already in shareCarList, so a selection survives refreshes and paging.
 * The Next button calls share(), which packs the chosen cars into a ShareObj and opens the share
 * screen; when that screen returns OK, the activity finishes.
 */
package com.fenrolia.sc.ui.multishare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCPriceEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCSoldSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.multishare.adapter.SCMultiCarShareSelectAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 多车源-分享
 */
public class SCMultiCarSoldShareSelectFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener, SCCacheResponseListener {

    /**
     * Month-only wheels for the registration start and end months. They are built once in
     * onCreateListView and opened from rows inside the date popup.
     */
    private TimePickerView pvTimeBeginWheelCard, pvTimeEndWheelCard;
    private View vPopuLine;
    private TextView tvSearch, tvSelectBrand, tvSelectDealDate, tvTimeBegin, tvTimeEnd;
    private TextView tvSelectDesc, tvSelectSaler, tvSelectNum;
    private ImageView ivSelectBrand, ivSelectDealDate, ivSelectSaler;
    private LayoutLoadingView loadingView;
    private RelativeLayout rlTimeBegin, rlTimeEnd;
    /**
     * Page to request next. It is reset to 1 whenever a filter changes, raised by load-more, and
     * lowered again when a failed load-more is retried.
     */
    private int  pageNo = 1;
    /**
     * Set in setRequestResult from the page counters in the response, and passed to the adapter to
     * turn the load-more footer on or off.
     */
    private boolean isCanLoadMore = false;
    private Button btnNext;
    private SCMultiCarShareSelectAdapter shareAdapter;
    /**
     * Calendar year and 1-based month at creation, plus the month before it. getData fills them
     * and both pickers use them for their ranges.
     */
    private int currentYear, currentMonth, preYear, preMonth;
    /**
     * Only pwDealDate is created in this class, lazily, in showDealDateSelectView. The others are
     * only null-checked and dismissed.
     */
    private SCPopuWindow pwBrand, pwDealDate, pwSaler;//各种弹出框
    /**
     * Built in getData from the enum values, with a "不限" entry that has a null id placed at index
     * 0.
     */
    private List<SCCarRankModel> ranks;//车辆分级
    private List<SCCarPriceModel> prices;//价格区间
    private Integer merchantId;
    private final static int REQUEST_FOR_BRAND = 1001;//选择品牌
    private final static int REQUEST_FOR_PURCHASER = 1002;//选择销售员
    private final static int REQUEST_FOR_SHARE = 1003;//分享
    //查询参数
    private Long brand = null;//品牌id
    private Long series = null;//车系id
    private Long species = null;//车种id
    private String keyword = null;//关键词
    private Integer priceMax  = null;//售价最大值
    private Integer priceMin = null;//售价最小值
    private Integer mileageMin  = null;//里程 公里
    private Integer mileageMax  = null;//里程 公里
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    private Long sellerUserId = null;
    private String registerDateBegin = null;
    private String registerDateEnd = null;
    /**
     * Sort columns passed to the query. They may arrive in the launch arguments, but the list is
     * cleared before the first request.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();

    /**
     * Cars the user has checked, in click order, capped at 8 by the item click handler. Matching
     * is by carId, and share() reads the pictures and ids from this list in the same order.
     */
    private List<SCStockCarModel> shareCarList = new ArrayList<>();

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {

        // getData must run before the pickers are built, because initTimeBeginPicker and
        // initTimeEndPicker read currentYear, currentMonth, preYear and preMonth, which getData
        // sets.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        getData();
        // Registration is what lets onEventMainThread receive SCSoldSearchEventbus posts.
        EventBus.getDefault().register(this);//订阅

        findViewById(R.id.llNavigation).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        loadingView = getLayoutLoadingView();
        findViewById(R.id.llSelectBrand).setOnClickListener(this);
        findViewById(R.id.llSelectDealDate).setOnClickListener(this);
        findViewById(R.id.llSelectSaler).setOnClickListener(this);
        vPopuLine = findViewById(R.id.vPopuLine);
        tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
        ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);
        tvSelectDealDate = (TextView) findViewById(R.id.tvSelectDealDate);
        ivSelectDealDate = (ImageView) findViewById(R.id.ivSelectDealDate);
        tvSelectSaler = (TextView) findViewById(R.id.tvSelectSaler);
        ivSelectSaler = (ImageView) findViewById(R.id.ivSelectSaler);
        tvSelectDesc = (TextView) findViewById(R.id.tvSelectDesc);
        tvSelectNum = (TextView) findViewById(R.id.tvSelectNum);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        tvSelectDesc.setText("您已选择0辆车");
        tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), 0));
        // The adapter starts empty; the first page arrives through onSuccess or onLoadCache and
        // refreshView.
        shareAdapter = new SCMultiCarShareSelectAdapter(getContext(), new ArrayList<SCStockCarModel>(), false, null);
        shareAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);

        // The load-more footer view is attached before setAdapter, so it is in place when the list
        // first binds.
        addOnLoadView();
        setAdapter(shareAdapter);
        shareAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click flips the model's isSelect flag first and then checks the cap. When 8
                // cars are already chosen, the flag is set back to false and a toast is shown, so
                // the row is never shown checked without also being in shareCarList.
                final SCStockCarModel scStockCarModel = shareAdapter.getItem(position);
                boolean isSelect = !scStockCarModel.isSelect();
                shareAdapter.getItem(position).setSelect(!shareAdapter.getItem(position).isSelect());
                if(isSelect){
                    if(shareCarList.size() < 8){
                        shareCarList.add(scStockCarModel);
                    }else{
                        ToastShowUtils.showTipToast("最多选择8辆车");
                        shareAdapter.getItem(position).setSelect(false);
                    }
                }else{
                    // Deselecting removes the entry by carId rather than by reference. This
                    // matters because the list objects are replaced on each refresh, while
                    // shareCarList keeps the instances from the page where they were first picked.
                    for(int i = 0; i < shareCarList.size(); i++){
                        if(scStockCarModel.getCarId().equals(shareCarList.get(i).getCarId())){
                            shareCarList.remove(i);
                        }
                    }
                }
                // After every click the counter text and the Next button follow the list size: the
                // button is hidden at 0 and shown for 1 to 8.
                int size = shareCarList.size();
                tvSelectDesc.setText("您已选择" + size + "辆车");
                tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), size));
                if(size == 0){
                    btnNext.setVisibility(View.GONE);
                }else{
                    btnNext.setVisibility(View.VISIBLE);
                }
                shareAdapter.notifyDataSetChanged();
            }
        });

        // Empties any sort columns copied from the arguments, so the first request goes out
        // unsorted.
        carSortList.clear();
        initTimeBeginPicker();
        initTimeEndPicker();
        getRequest(loadingView);//请求
    }

    @Subscribe
    public void onEventMainThread(SCSoldSearchEventbus event) {
        // A new search keyword replaces brand, series and species but keeps the price, mileage,
        // date and salesperson filters. Paging restarts at 1.
        keyword = event.getKeyword();
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading view is passed only while the list is not showing content. On a
                // search over an already filled list, the existing rows stay visible instead of
                // switching to the full loading state.
                if (loadingView.isContent()) {
                    getRequest(null);
                } else {
                    getRequest(loadingView);
                }

            }
        });
        tvSearch.setText(keyword);
    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        shareAdapter.setLoadingView(view);
    }

    private void getRequest(LayoutLoadingView loadingView) {
        // This fragment is passed as both the response listener and the cache listener, so one
        // request can call onLoadCache and then onSuccess or onFail. The positional nulls leave
        // the unused filters unset, and every changeable filter comes from the fields above.
        SCApiManager.instance().getCarList(this, loadingView,SCAppConfig.PAGESIZE,
                pageNo,
                "4",//来源由详情跳转过来：在售业务状态：1,已售业务状态：4
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                keyword,
                brand,
                series,
                species,
                priceMax,
                priceMin,
                mileageMin,
                mileageMax,
                carRank,
                gearboxType,
                emissionStd,
                null,//车辆来源
                registerDateBegin,//注册起始时间
                registerDateEnd,//注册结束时间
                null,//年检起始时间
                sellerUserId,//销售员uid
                null,//采购员uid
                null,//创建起始时间
                carSortList,//排序列表（序列化字符串）：检测价
                null,//配置列表
                null,//板型配置id
                null,//动力配置id
                null,//配置id
                null,//标签列表[0, 1, 2, 3]
                null,//是否多车源：0表示全部（默认）/1表示单车源/2表示多车源
                null,//开始时间：多车源有效
                null,//结束时间：多车源有效
                this
                );
    }

    private void initToolbar() {
        // Installs the toolbar as the support action bar with the up arrow enabled, but only when
        // the host is an AppCompatActivity; in any other host the toolbar is left as it is.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {

        Bundle bundle = getArguments();
        // Each numeric argument is read with -1 as the default and then mapped to null below. A
        // missing key therefore means "no filter", and so does an explicit -1.
        if (bundle != null) {//搜索进入：车名关键词  品牌id
            keyword = bundle.getString("carName");
            brand = bundle.getLong("brand",-1);//品牌id
            series = bundle.getLong("series",-1);//车系id
            species = bundle.getLong("species",-1);//车种id
            priceMax = bundle.getInt("markedPriceMax",-1);
            priceMin = bundle.getInt("markedPriceMin",-1);
            mileageMin = bundle.getInt("mileageMin",-1);
            mileageMax = bundle.getInt("mileageMax",-1);
            carRank = bundle.getString("carRank");
            gearboxType = bundle.getInt("gearboxType",-1);
            emissionStd = bundle.getInt("emissionStd",-1);

            registerDateBegin = bundle.getString("tradeDateBegin");
            registerDateEnd = bundle.getString("tradeDateEnd");
            sellerUserId = bundle.getLong("sellerUserId",-1);
            // pageNo uses Bundle.getInt without a default, so it becomes 0 when the key is
            // missing.
            carSortList = (List<SCCarSortModel>) bundle.get("orderColumns");
            pageNo = bundle.getInt("pageNo");

            brand = brand == -1?null:brand;
            series = series == -1?null:series;
            species = species == -1?null:species;
            priceMax = priceMax == -1?null:priceMax;
            priceMin = priceMin == -1?null:priceMin;
            mileageMin = mileageMin == -1?null:mileageMin;
            mileageMax = mileageMax == -1?null:mileageMax;
            gearboxType = gearboxType == -1?null:gearboxType;
            emissionStd = emissionStd == -1?null:emissionStd;
            sellerUserId = sellerUserId == -1?null:sellerUserId;

        }

        //获取开始年月
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        // Works out the previous calendar month with a wrap: when currentMonth is 1, the previous
        // month is 12 of currentYear - 1; otherwise it is currentMonth - 1 of the same year.
        if (currentMonth == 1) {
            preYear = currentYear - 1;
            preMonth = 12;
        } else {
            preYear =  currentYear;
            preMonth = currentMonth - 1;
        }

        ranks = new ArrayList<>();
        SCCarRankEnum[] rankEnums = SCCarRankEnum.values();
        for (SCCarRankEnum item : rankEnums) {
            SCCarRankModel model = new SCCarRankModel();
            model.setName(item.getRank());
            model.setId(item.getId());
            ranks.add(model);
        }
        ranks.add(0, addRankAllModel());
        // Price ranges are copied from SCPriceEnum, each with its lowest and highest bound.
        prices = new ArrayList<>();
        SCPriceEnum[] priceEnums = SCPriceEnum.values();
        for (SCPriceEnum item : priceEnums) {
            SCCarPriceModel model = new SCCarPriceModel();
            model.setName(item.getName());
            model.setId(item.getId());
            model.setLowest(item.getLowest());
            model.setHighest(item.getHighest());
            prices.add(model);
        }
    }

    /**
     * 选择不限品牌 车型
     */
    private SCCarBrandResponse addBrandAllModel() {
        // Builds an unrestricted brand entry: the label "不限" with a null id.
        SCCarBrandResponse model = new SCCarBrandResponse();
        model.setName("不限");
        model.setId(null);
        return model;
    }

    private SCCarRankModel addRankAllModel() {
        SCCarRankModel model = new SCCarRankModel();
        model.setName("不限");
        model.setId(null);
        return model;
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Pull-down always reloads page 1 silently. refreshView then replaces the data because
        // pageNo is 1.
        pageNo = 1;
        getRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // pageNo is raised before the request, and onFail lowers it again only when the user taps
        // the error footer. A failed page is therefore asked for with the same number on retry.
        pageNo++;
        getRequest(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNavigation://车辆搜索
                // Every tab first closes the open popup and resets the arrow icons, so at most one
                // popup is showing at a time.
                dismissPopuWindow();//关闭其它的窗口
                Bundle bundle = new Bundle();
                // The current search text and the sold-list source flag go to the search screen.
                bundle.putString("keyword", tvSearch.getText().toString());//带上之前的搜索内容
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);//搜索界面传值给车辆列表界面，不同的列表使用不同的接口
                startFragment(this, SCSearchFragment.class, bundle);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llSelectBrand://切换到选择品牌的view
                dismissPopuWindow();//关闭其它的窗口
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectDealDate:
                //创建弹出框
                if (pwDealDate != null && pwDealDate.isShowing()) {
                    pwDealDate.dismiss();
                    tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();//关闭其它的窗口
                    showDealDateSelectView();
                }
                break;
            case R.id.llSelectSaler://选择销售员
                dismissPopuWindow();//关闭其它的窗口
                //跳转界面
                Bundle serachbundle = new Bundle();
                serachbundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());//所属商户id
                // SCPurchaserSelectFragment gets -1 as the selected id when no salesperson is
                // chosen, so it always receives a long value.
                if(sellerUserId == null){
                    serachbundle.putLong("purchaserId", -1);//采购员id
                }else{
                    serachbundle.putLong("purchaserId", sellerUserId);//采购员id
                }
                serachbundle.putString("title", "销售员");//标题
                serachbundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOLD);//来源
                startFragmentForResult(this, SCPurchaserSelectFragment.class, serachbundle, REQUEST_FOR_PURCHASER);
                break;
            case R.id.rlTimeBegin://车辆注册开始时间
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd://车辆注册结束时间
                pvTimeEndWheelCard.show();
                break;
            // Reset clears only the two date labels and fields; no request is sent until Confirm
            // is tapped.
            case R.id.btnReset:
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                registerDateBegin = null;
                registerDateEnd = null;
                break;
            case R.id.btnConfirm:
                // Confirm applies whatever registerDateBegin and registerDateEnd the pickers set,
                // starting again from page 1.
                pageNo = 1;
                getRequest(null);

                pwDealDate.dismiss();
                tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_dismiss);

                break;
            case R.id.btnNext:
                share();
                break;
        }
    }

    private void dismissPopuWindow() {
        // pwDealDate is dismissed without an isShowing check. The date tab's text colour and the
        // brand arrow are reset even if no popup was open.
        if (pwBrand != null) {
            pwBrand.dismiss();
        }
        if (pwDealDate != null) {
            pwDealDate.dismiss();
        }
        tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_dismiss);

        ivSelectBrand.setBackgroundResource(R.mipmap.ic_popu_dismiss);
    }

    /**
     * 成交日期选择view
     */
    private void showDealDateSelectView() {
        // The popup is inflated and wired only on first use. tvTimeBegin, tvTimeEnd and the time
        // rows exist only after this, and the picker callbacks that write to them can only be
        // opened from inside this popup.
        if (pwDealDate == null) {
            View viewPop = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_dealdate, null);
            pwDealDate = new SCPopuWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // With no focus and no outside touch, taps outside do not dismiss the popup; it closes
            // through Confirm, the tvBlack area, the date tab or back.
            pwDealDate.setFocusable(false);
            pwDealDate.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwDealDate.setBackgroundDrawable(dw);
            tvTimeBegin = (TextView) viewPop.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) viewPop.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) viewPop.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) viewPop.findViewById(R.id.rlTimeEnd);
            viewPop.findViewById(R.id.btnConfirm).setOnClickListener(this);
            viewPop.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            viewPop.findViewById(R.id.tvBlack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwDealDate.dismiss();
                    tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
            pwDealDate.showAsDropDown(vPopuLine);
        } else {
            pwDealDate.showAsDropDown(vPopuLine);
        }
        // While the popup is open, the tab is shown in yellow with the "show" arrow; the dismiss
        // paths switch it back to black.
        tvSelectDealDate.setTextColor(ResourceUtils.getColor(getContext(),R.color.text_yellow));
        ivSelectDealDate.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    private void showSalerSelectView() {

    }

    private void initTimeBeginPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based while preMonth is 1-based, and day 0 rolls back to the last
        // day of the previous month. For example, with currentMonth 3 (preMonth 2), set(year, 2,
        // 0) lands on the last day of month 2, so the wheel opens on the previous month.
        startDate.set(preYear, preMonth, 0);
        Calendar endDate = Calendar.getInstance();
        // Using the same day-0 rule, this is the end of the month before the current one, 50 years
        // back. It is the earliest selectable month, and the latest is today (selectedDate).
        endDate.set(currentYear - 50, currentMonth - 1, 0);//最小前50年
        Calendar selectedDate = Calendar.getInstance();
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A pick such as year 2015, month 6 shows as "2015-06" and is sent as
                // "2015-06-01", the first day of the chosen month.
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM");
                String time = sdf.format(date);
                tvTimeBegin.setText(time);//四位年
                registerDateBegin = time + "-01";
            }
        }).setDate(startDate)
                .setRangDate(endDate, selectedDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView textViewCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current value to onTimeSelect
                                // above; Cancel only dismisses, so the fields keep their old
                                // values.
                                pvTimeBeginWheelCard.returnData();
                                pvTimeBeginWheelCard.dismiss();
                            }
                        });

                        textViewCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeBeginWheelCard.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年","月","","","","")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        DialogUtil.getPickerDialog(pvTimeBeginWheelCard);
    }

    private void initTimeEndPicker() {
        // The end picker opens on the current month, unlike the begin picker, which opens on the
        // previous month. Both share the same 50-year lower bound.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear - 50, currentMonth - 1, 0);//最小前50年
        Calendar selectedDate = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM");
                tvTimeEnd.setText(sdf.format(date));//四位年
                // The label shows "yyyy-MM", while the query value comes from
                // SCTimeUtils.getLastDayOfMonth for the picked date.
                registerDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(startDate)
                .setRangDate(endDate, selectedDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView textViewCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeEndWheelCard.returnData();
                                pvTimeEndWheelCard.dismiss();
                            }
                        });

                        textViewCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeEndWheelCard.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年","月","","","","")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        DialogUtil.getPickerDialog(pvTimeEndWheelCard);
    }

    private void setRequestResult(SCStockCarListResponse result) {
        // More pages exist while the rows counted so far are fewer than the total. With a page
        // size of 20 and a total of 45, page 2 gives 40 < 45, so load-more stays on; page 3 gives
        // 60, and it stops.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCStockCarListResponse listResponse) {
        //普通车辆
        List<SCStockCarModel> orignList = listResponse.getResultList();
        // Marks each incoming car whose carId is already in shareCarList, so checks made on
        // earlier loads still show after a reload or on later pages.
        for(int i = 0; i < orignList.size(); i++){
            for(int j = 0; j < shareCarList.size(); j++){
                if(orignList.get(i).getCarId().equals(shareCarList.get(j).getCarId())){
                    orignList.get(i).setSelect(true);
                }
            }
        }
        // Page 1 replaces the adapter's data. Any later page is appended and the load-more state
        // is closed with the new isCanLoadMore.
        if (pageNo == 1) {
            shareAdapter.setNewData(orignList);
            shareAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            shareAdapter.notifyDataChangedAfterLoadMore(orignList, isCanLoadMore);
            shareAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only responses for the sold-list URL are handled; other message ids are ignored. An
        // empty or missing result list shows the empty-state view instead of the list.
        if (messageId == R.string.url_car_sold_list) {
            SCStockCarListResponse listResponse = (SCStockCarListResponse) data.getData();
            if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(listResponse);
            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            }
            completePullDownRefresh();//下拉刷新完成
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        // Cached data is shown first with the content lock set to true. A later onSuccess unlocks
        // it only in its empty branch, which sets the lock to false.
        if (messageId == R.string.url_car_sold_list) {            //展示缓存
            SCStockCarListResponse listResponse = (SCStockCarListResponse) cacheData.getData();
            if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(listResponse);
            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            }
            completePullDownRefresh();//下拉刷新完成
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId == R.string.url_car_sold_list) {
            // A failure on a load-more page shows the error in the footer. Tapping it lowers
            // pageNo, removes the footer and re-enables load-more, so the next load-more asks for
            // the same page again.
            if (pageNo > 1) {
                shareAdapter.completeLoadMore(false, error, new View.OnClickListener() {//footView 点击事件
                    @Override
                    public void onClick(View v) {
                        pageNo--;
                        shareAdapter.removeAllFooterView();
                        shareAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // On a first-page failure, a toast appears only when rows are already displayed;
                // otherwise the loading view's own error state is what the user sees.
                if (loadingView.isContent()) {//判断是否数据显示
                    ToastShowUtils.showFailedToast(error);
                }
            }
            // The retry button repeats the request through the loading view with the current
            // pageNo and filters.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRequest(loadingView);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_sold_multi_share;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK change nothing here, and super is still called for every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                // The salesperson screen returns an ItemBean under "users"; its id becomes
                // sellerUserId, and paging restarts at page 1.
                sellerUserId = ((ItemBean) data.getExtras().getSerializable("users")).getId();
                pageNo = 1;
                getRequest(null);
            }else if (requestCode == REQUEST_FOR_BRAND) {
                ItemBean brandModel = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesModel = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesModel = (ItemBean) data.getExtras().getSerializable("species");
                // A missing brand, series or species clears that filter. A brand pick also clears
                // the keyword and the search bar text, so the two kinds of search do not stack.
                brand = brandModel == null ? null : brandModel.getId();
                series = seriesModel == null ? null : seriesModel.getId();
                species = speciesModel == null ? null : speciesModel.getId();
                keyword = null;
                tvSearch.setText(null);
                pageNo = 1;
                getRequest(null);
            }else if (requestCode == REQUEST_FOR_SHARE) {
                finishActivity();//分享后返回多车源
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open date popup and consumes the press; otherwise the shared back
        // handler decides.
        if(pwDealDate != null && pwDealDate.isShowing()){
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    /**
     * 创建分享model
     */
    private void share() {
        // Picture URLs and car ids are collected in the same order as shareCarList, so each
        // picture stays at the same index as its car id.
        List<String> picList = new ArrayList<>();
        List<Object> carListIds = new ArrayList<>();
        for(SCStockCarModel scStockCarModel : shareCarList){
            picList.add(scStockCarModel.getMainPic());
            carListIds.add(scStockCarModel.getCarId());
        }
        JSONObject json = new JSONObject();
        json.put("carIds", carListIds);
        json.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        json.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        json.toJSONString();
        String h5url = SCAppConfig.H5_CAR_LIST;
        // The share text is a fixed headline plus a line with the current user's merchant name.
        String title = "销售很给力！！\r\n" + SCUserInfoConfig.getUserinfo().getMerchantName() + "-今日已售车辆";
        Bundle shareBundle = new Bundle();
        ShareObj shareObj = new ShareObj.ShareObjBuilder("", "", h5url)
                .picUrls(picList)
                .multiContent(title)
                .bizType("carList")
                .dataMerchantId(SCUserInfoConfig.getUserinfo().getMerchantId())
                .paramsJson(json)
                .build();
        shareBundle.putSerializable("shareObj", shareObj);
        // Opened for a result so that a completed share (REQUEST_FOR_SHARE with OK) closes this
        // screen in onActivityResult.
        startFragmentForResult(this, SCMultiShareSelectFragment.class, shareBundle, REQUEST_FOR_SHARE);
    }
}
