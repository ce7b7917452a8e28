/*
 * Shows a paged list of the current merchant's cars in preparation, filtered by brand and series,
 * price, preparation status, preparer and registration date range, with a keyword search. Every
 * filter change sets the matching committed field, sets pageNo back to 1 and calls getRequest,
 * which sends all filter fields to SCApiManager; results come back through onSuccess and onFail
 * and fill listAdapter one page at a time. Active filters also appear as chips in
 * flowLayoutModels, which addFilter and removeFilter keep in step with the fields; addFilter keeps
 * a reset chip at the end. Several option lists keep a working copy and a temp copy that are
 * rebuilt from each other with clone(). Date and preparer choices wait in temp fields until the
 * More panel's confirm button commits them.
 */
package com.fenrolia.sc.ui.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarOutColorEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCMileageEnum;
import com.fenrolia.sc.config.SCPrepareStatusEnum;
import com.fenrolia.sc.config.SCPriceEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCCarPrepareListAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment that hosts the prepare-car list. It also serves as the click listener for the tabs and
 * the More panel, as the network callback for getRequest, and as the observer that reloads the
 * page when a PAGE_CAR_PREPARE refresh is broadcast.
 */
public class SCCarPrepareListFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    /**
     * Banner that shows the total car count. setRequestResult animates it.
     */
    private TextView                    tvTotal;
    private LayoutLoadingView           loadingView;
    private TextView                    tvSearch;
    private ImageView                   ivSelectBrand;
    private TextView                    tvSelectBrand;
    private View                        vPopuLine;
    private TextView                    tvSelectPrice;
    private ImageView                   ivSelectPrice;
    private TextView                    tvSelectPrepareStatus;
    private ImageView                   ivSelectPrepareStatus;
    private TextView                    tvSelectMore;
    private ImageView                   ivSelectMore;
    private SCCarSortPopuAdapter        sortPopuAdapter;
    /**
     * The popups are built lazily, the first time their tab is tapped, and then reused. Until then
     * they stay null, so every use checks for null first.
     */
    private SCPopuWindow                pwMore;
    private SCPopuWindow                pwPrice;
    private SCPopuWindow                pwBrand;
    private SCPopuWindow                pwAddCar;
    private SCPopuWindow                pwPrepareStatus;
    private SCPopuWindow                pwShare;
    private RelativeLayout              rlTimeBegin;
    private RelativeLayout              rlTimeEnd;
    private TextView                    tvTimeBegin;
    private TextView                    tvTimeEnd;
    /**
     * Entry animation for tvTotal, loaded once in onCreateListView.
     */
    private Animation                   animation;
    private SCCarPricePopuAdapter                  pricePopuAdapter;
    private List<SCCarPriceModel> prices;
    private SCCarPrepareListAdapter     listAdapter;
    /**
     * When false, the next result skips the total banner animation. onLoadMoreListener clears it
     * so that appending a page does not replay the banner, and setRequestResult sets it back to
     * true.
     */
    private boolean                     isShowAnimation = true;
    private TextView                    tvPrice;
    /**
     * 1-based page index sent with each request. Any filter change, search or refresh sets it back
     * to 1, load-more adds 1, and refreshView reads it to choose between replacing and appending
     * rows.
     */
    private int                         pageNo          = 1;
    /**
     * Whether the server reports more rows than the pages loaded so far. setRequestResult sets it
     * and onLoadMoreListener checks it.
     */
    private boolean                     isCanLoadMore   = false;
    private RangeSeekBar seekBar;
    /**
     * Committed filter values sent by getRequest. A null field is passed on as null.
     */
    private String        keyword       = null;
    private Long          brand         = null;
    private Long          series        = null;
    private Long          species       = null;
    /**
     * Prices in these two fields are the slider's 万 values multiplied by 10000. For example, a
     * slider value of 20 is stored as 200000.
     */
    private Integer       priceMax      = null;
    private Integer       priceMin      = null;
    private Integer mileageMin    = null;
    private Integer mileageMax    = null;
    private String        carRank       = null;
    private Integer   gearboxType   = null;
    private Integer   emissionStd   = null;
    private String outColor = null;
    private Long          purchaserId   = null;
    /**
     * Committed registration date range, as yyyy-MM-dd strings written by the time pickers.
     * Changes only reach these fields when the More panel's confirm button is pressed.
     */
    private String        registerDateBegin  = null;
    private String        registerDateEnd    = null;
    private TextView                    tvPreparer;
    /**
     * Date pickers for the start and end of the registration range. Both are built once in
     * onCreateListView and shown from the More panel.
     */
    private TimePickerView              pvTimeBeginWheelCard;
    private TimePickerView              pvTimeEndWheelCard;
    private Long                    merchantId;
    private Long                 dataMerchantId;
    private String                  bizData;
    /**
     * Working option lists for the filters. Each list has a "不限" entry at index 0, added in
     * getData.
     */
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> outColors;
    private List<SCCarRankModel> preparestatusList;
    private List<SCCarRankModel> ranks;
    /**
     * Sort list sent with every request. Nothing in this fragment adds to it.
     */
    private List<SCCarSortModel>        carSortList   = new ArrayList<>();
    private boolean isCarAdd = false;
    /**
     * Bargain flag. 0 means no filter, and getRequest sends null in place of 0.
     */
    private int isBargain = 0;
    /**
     * Committed preparation status id. It is null until an entry in the status popup is picked,
     * and resetPrepareStatus sets it back to null.
     */
    private Integer prepareStatus;
    /**
     * Committed preparer. tempPurchaser holds the choice being edited in the More panel, and
     * btnConfirm copies it across with clone().
     */
    private ItemBean            purchaser;
    private CarFlowLayoutFilterAdapter filterAdapter;
    private TagFlowLayout flFilter;
    /**
     * Backing list for the filter chip bar. The adapter reads it directly, so every change must be
     * followed by filterAdapter.notifyDataChanged().
     */
    private List<FilterFlowLayoutModel> flowLayoutModels              = new ArrayList<>();
    private String bizType = "carList";
    private int                         tempIsBargain;
    /**
     * Pending slider values in 万. They become priceMin and priceMax, multiplied by 10000, only
     * when the price popup's confirm is tapped. A null tempPriceMax means the slider's right end
     * sits at 60, the open upper bound.
     */
    private Integer                 tempPriceMin       = null;
    private Integer                 tempPriceMax       = null;
    /**
     * Temp copies of the option lists. The reset methods change these copies, and
     * dismissPopuWindow rebuilds the working lists from them.
     */
    private List<SCSelectItemModel>     tempMileages;
    private List<SCSelectItemModel> tempOutColors;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCCarRankModel> tempRanks;
    private ItemBean                    tempPurchaser;
    private String                      tempRegisterDateBegin;
    private String                      tempRegisterDateEnd;
    /**
     * Request codes that onActivityResult uses to tell apart results from the brand picker, the
     * preparer picker and the search page.
     */
    private static final int            REQUEST_FOR_BRAND                 = 1001;
    private static final int            REQUEST_FOR_PURCHASER             = 1002;
    private static final int            REQUEST_FOR_KEYWORD = 1006;
    /**
     * True while the total banner animation runs. While it is set, setRequestResult does not start
     * the animation again.
     */
    private              boolean        isInAnimation                     = false;
    /**
     * Current year, and current month counted from 1, taken in getData. The date pickers use them
     * for their earliest selectable date, so getData must run before initTimeBeginPicker and
     * initTimeEndPicker.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Total from the last successful response, shown in the banner.
     */
    int       totalCars;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Sets up the status bar and toolbar, then builds the option lists. getData must run
        // before the pickers are built, because they read currentYear and currentMonth.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        getData();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);

        findViewById(R.id.llNavigation).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        loadingView = getLayoutLoadingView();
        findViewById(R.id.llSelectBrand).setOnClickListener(this);
        findViewById(R.id.llSelectPrice).setOnClickListener(this);
        findViewById(R.id.llSelectPrepareStatus).setOnClickListener(this);
        findViewById(R.id.llSelectMore).setOnClickListener(this);
        vPopuLine = findViewById(R.id.vPopuLine);
        tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
        ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);
        tvSelectPrice = (TextView) findViewById(R.id.tvSelectPrice);
        ivSelectPrice = (ImageView) findViewById(R.id.ivSelectPrice);
        tvSelectPrepareStatus = (TextView) findViewById(R.id.tvSelectPrepareStatus);
        ivSelectPrepareStatus = (ImageView) findViewById(R.id.ivSelectPrepareStatus);
        tvSelectMore = (TextView) findViewById(R.id.tvSelectMore);
        ivSelectMore = (ImageView) findViewById(R.id.ivSelectMore);

        tvTotal = (TextView) findViewById(R.id.tvTotal);
        listAdapter = new SCCarPrepareListAdapter(getContext(), new ArrayList<SCStockCarModel>());
        // Load-more paging uses the app page size, the same size getRequest sends, so a page
        // shorter than that means the end of the data.
        listAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);

        addOnLoadView();
        setAdapter(listAdapter);
        // Adds a 5dp gap between rows, painted in the background colour.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the detail page for the tapped car. The bundle carries the car and
                // merchant ids, the row index as deleteIndex, and the prepare flag.
                isCarAdd = false;
                SCStockCarModel carResourceModel = listAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", carResourceModel.getCarId());
                bundle.putLong("merchantId", carResourceModel.getMerchantId());
                bundle.putInt("deleteIndex", i);
                bundle.putBoolean("prepare", true);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                startFragment(SCCarPrepareListFragment.this, CarDetailFragment.class, bundle);
            }
        });
        initTimeBeginPicker();
        initTimeEndPicker();
        // First load. The loading view is handed to the request only here, on error retry, and on
        // a keyword search made while content is not shown; every other reload passes null.
        getRequest(loadingView);
        // Subscribes to prepare-page refresh broadcasts, which arrive in onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_PREPARE, this);

        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Tapping a chip removes that single filter, and removeAll clears every filter. Both then
        // reload from page 1.
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {

            @Override
            public void itemClick(int position) {
                removeFilter(position);
                pageNo = 1;
                getRequest(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNo = 1;
                getRequest(null);
            }
        });
    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        listAdapter.setLoadingView(view);
    }

    private void getRequest(LayoutLoadingView layoutLoadingView) {
        // The colour list's "不限" entry means no colour filter, so that label is turned into null
        // before sending.
        if (outColor != null && outColor.equals("不限")) outColor = null;
        // Sends every committed filter together with the merchant and user ids from the signed-in
        // user info. The response returns to onSuccess or onFail through this fragment as the
        // listener. When isBargain is 0, null is sent in its place.
        SCApiManager.instance().getCarList2(this, layoutLoadingView, SCAppConfig.PAGESIZE, pageNo, SCUserInfoConfig.getUserinfo().getMerchantId(), keyword, brand, series, species, priceMax,
            priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColor, registerDateBegin, registerDateEnd,
            purchaserId, null, null, null, carSortList, isBargain == 0 ? null : isBargain, 1, prepareStatus, null, null, null, SCUserInfoConfig.getUserinfo().getUserId(), this);
    }

    //初始化toolbar
    private void initToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // Without an AppCompatActivity host there is no support action bar to set, so the toolbar
        // is left as it is.
        if (fragmentActivity == null || !(fragmentActivity instanceof AppCompatActivity)) return;
        AppCompatActivity        activity = (AppCompatActivity) fragmentActivity;
        Toolbar                  toolbar  = (Toolbar) findViewById(R.id.toolbar);
        // Clears the toolbar's own title, so the layout's search bar takes its place.
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds every filter option list from its enum. Each list then gets a preselected "不限" entry
     * at index 0, and most lists get a temp copy made of clones, so the two lists never share item
     * objects.
     */
    private void getData() {
        // 时间筛选
        Calendar calendar = Calendar.getInstance();
        currentYear  = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. This gives, for example, 3 for the third
        // month.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        //车辆类型
        ranks = new ArrayList<>();
        for (SCCarRankEnum rank : SCCarRankEnum.values()) {
            SCCarRankModel carRankModel = new SCCarRankModel();
            carRankModel.setName(rank.getRank());
            carRankModel.setId(rank.getId());
            ranks.add(carRankModel);
        }
        // The "所有" entry is inserted at the front after the loop. The reset methods count on index
        // 0 being this entry and select it.
        ranks.add(0, addRankAllModel());
        tempRanks = new ArrayList<>();
        for (SCCarRankModel model : ranks) {
            // Clones keep selection flags apart. Changing a selection in the working list does not
            // touch tempRanks, and tempRanks can later rebuild the working list.
            tempRanks.add(model.clone());
        }

        //价格
        prices = new ArrayList<>();
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel pm = new SCCarPriceModel();
            pm.setName(priceEnum.getName());
            pm.setId(priceEnum.getId());
            pm.setLowest(priceEnum.getLowest());
            pm.setHighest(priceEnum.getHighest());
            prices.add(pm);
            // Marks the first price entry as the default selection.
            prices.get(0).setSelect(true);
        }

        //整备状态
        preparestatusList = new ArrayList<>();
        for (SCPrepareStatusEnum prepareStatusEnum : SCPrepareStatusEnum.values()) {
            SCCarRankModel carRankModel = new SCCarRankModel();
            carRankModel.setName(prepareStatusEnum.getStyle());
            // Status entries carry their enum index in the int id. The status popup sends that
            // value as prepareStatus.
            carRankModel.setIntId(prepareStatusEnum.getIndex());
            preparestatusList.add(carRankModel);
        }
        preparestatusList.add(0, addRankAllModel());

        //变速箱
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearboxType : SCGearboxTypeEnum.values()) {
            SCSelectItemModel gearboxModel = new SCSelectItemModel();
            gearboxModel.setName(gearboxType.getStyle());
            gearboxModel.setId(gearboxType.getIndex());
            gearBoxs.add(gearboxModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel model : gearBoxs) {
            tempGearBoxs.add(model.clone());
        }

        //排放标准
        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emission : SCEmissionStdEnum.values()) {
            SCSelectItemModel emissionModel = new SCSelectItemModel();
            emissionModel.setName(emission.getStyle());
            emissionModel.setId(emission.getIndex());
            emissionStds.add(emissionModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel model : emissionStds) {
            tempEmissionStds.add(model.clone());
        }
        //里程
        mileages = new ArrayList<>();
        for (SCMileageEnum mileage : SCMileageEnum.values()) {
            SCSelectItemModel mileageModel = new SCSelectItemModel();
            mileageModel.setName(mileage.getStyle());
            mileageModel.setId(mileage.getIndex());
            mileageModel.setLowest(mileage.getLowest());
            mileageModel.setHighest(mileage.getHighest());
            mileages.add(mileageModel);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        //车身颜色
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum carOutColor : SCCarOutColorEnum.values()) {
            SCSelectItemModel color = new SCSelectItemModel();
            color.setName(carOutColor.getStyle());
            color.setId(carOutColor.getIndex());
            color.setColorId(carOutColor.getColorId());
            outColors.add(color);
        }
        // Colour entries also carry a colour resource id, used to draw a swatch for each entry.
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel model : outColors) {
            tempOutColors.add(model.clone());
        }
    }

    /**
     * Builds an unselected-filter brand entry with a null id, marked as selected.
     */
    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse all = new SCCarBrandResponse();
        all.setSelect(true);
        all.setName("不限");
        all.setId(null);
        return all;
    }

    /**
     * Builds the "不限" entry for rank-style lists. Its null id stands for no filter, and it starts
     * selected because a new list has no filter.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel all = new SCCarRankModel();
        all.setSelect(true);
        all.setName("不限");
        all.setId(null);
        return all;
    }

    /**
     * Same "不限" entry for the SCSelectItemModel lists, with a null id and preselected.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel all = new SCSelectItemModel();
        all.setSelect(true);
        all.setName("不限");
        all.setId(null);
        return all;
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Pull-to-refresh reloads page 1 with the current filters, and shows the total banner
        // again.
        isShowAnimation = true;
        pageNo = 1;
        getRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Does nothing once the last page is loaded. Otherwise it asks for the next page without
        // replaying the banner, and refreshView appends the rows.
        if (isCanLoadMore) {
            isShowAnimation = false;
            pageNo = pageNo + 1;
            getRequest(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNavigation://搜索
                // Closes any open popup before going to the search page. The current search text
                // is passed along so it can be edited there.
                dismissPopuWindow();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", tvSearch.getText().toString());
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                startFragmentForResult(this, SCSearchFragment.class, bundle, REQUEST_FOR_KEYWORD);
                // Passing 0 and 0 turns off the activity transition animation for the search page.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llSelectBrand://品牌

                dismissPopuWindow();
                // Brand is chosen on a separate page. The result comes back in onActivityResult
                // under REQUEST_FOR_BRAND.
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectPrice://价格
                // Tapping the price tab while its popup is open only closes the popup. Otherwise
                // the other popups are closed first, so only one is shown at a time.
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                    return;
                }
                dismissPopuWindow();
                showPriceSelectView();
                tvSelectPrice.setSelected(true);
                ivSelectPrice.setSelected(true);
                break;
            case R.id.llSelectPrepareStatus://整备状态
                // Same toggle for the preparation status popup.
                if (pwPrepareStatus != null && pwPrepareStatus.isShowing()) {
                    pwPrepareStatus.dismiss();
                    return;
                }
                dismissPopuWindow();
                showSortSelectView();
                tvSelectPrepareStatus.setSelected(true);
                ivSelectPrepareStatus.setSelected(true);
                break;
            case R.id.llSelectMore://更多
                // Same toggle for the More popup.
                if (pwMore != null && pwMore.isShowing()) {
                    pwMore.dismiss();
                    return;
                }
                dismissPopuWindow();
                showMoreSelectView();
                tvSelectMore.setSelected(true);
                ivSelectMore.setSelected(true);
                break;
            case R.id.btnReset://更多里面的取消返回更多默认条件
                // Reset in the More panel clears only the pending preparer and dates. The
                // committed filters stay until Confirm is pressed.
                tvPreparer.setText("不限");
                tempPurchaser = null;
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                tempRegisterDateBegin = null;
                tempRegisterDateEnd = null;
                break;
            case R.id.btnConfirm://更多里面的确定按钮搜索
                // Confirm commits the pending dates and builds the chip label. With both dates set
                // the label reads "begin到end", with only the end it reads "end之前", and with only
                // the start it reads "begin之后". With neither date set no label is built and the
                // date chip is removed.
                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;
                StringBuilder sb = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    sb.append(registerDateBegin);
                    sb.append("到");
                    sb.append(registerDateEnd);
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    sb.append(registerDateEnd);
                    sb.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    sb.append(registerDateBegin);
                    sb.append("之后");
                }
                if (sb.length() != 0) {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, sb.toString(), 0);
                    addFilter(filterFlowLayoutModel);
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }
                // The preparer is committed the same way. A chosen preparer is cloned into
                // purchaser and gets a person chip, while no choice clears purchaserId and removes
                // the chip. The list then reloads from page 1.
                if (tempPurchaser != null) {
                    purchaser = tempPurchaser.clone();
                    purchaserId = tempPurchaser.getId();
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PERSON, tempPurchaser.getName(), purchaserId);
                    addFilter(filterFlowLayoutModel);
                } else {
                    purchaser = null;
                    purchaserId = null;
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                            removeFilter(i);
                        }
                    }
                }
                pageNo = 1;
                getRequest(null);
                pwMore.dismiss();
                break;
            case R.id.llPreparer://整备员
                Bundle purchaserbunble = new Bundle();
                purchaserbunble.putString("title", "整备员");
                purchaserbunble.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                // -1 tells the preparer picker that no preparer is selected yet. The picker's
                // result only updates tempPurchaser and the label.
                if (purchaserId == null) {
                    purchaserbunble.putLong("purchaserId", -1);
                } else {
                    purchaserbunble.putLong("purchaserId", purchaserId);
                }
                startFragmentForResult(this, SCPurchaserSelectFragment.class, purchaserbunble, REQUEST_FOR_PURCHASER);
                break;
            case R.id.rlTimeBegin:
                // The pickers write into tempRegisterDateBegin and tempRegisterDateEnd. These
                // reach the request only after Confirm.
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;

        }
    }
    /**
     * Closes every popup and throws away uncommitted choices. The working option lists are rebuilt
     * as clones of the temp lists, pending dates go back to the committed ones, and the pending
     * preparer goes back to a copy of the committed one. It runs before any popup is shown and
     * when back is pressed.
     */
    private void dismissPopuWindow(){
        if (pwBrand != null) {
            pwBrand.dismiss();
        }
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwPrepareStatus != null) {
            pwPrepareStatus.dismiss();
        }
        if (pwMore != null) {
            pwMore.dismiss();
        }
        mileages.clear();
        for (SCSelectItemModel model : tempMileages) {
            mileages.add(model.clone());
        }
        gearBoxs.clear();
        for (SCSelectItemModel model : tempGearBoxs) {
            gearBoxs.add(model.clone());
        }
        emissionStds.clear();
        for (SCSelectItemModel model : tempEmissionStds) {
            emissionStds.add(model.clone());
        }
        outColors.clear();
        for (SCSelectItemModel model : tempOutColors) {
            outColors.add(model.clone());
        }
        ranks.clear();
        for (SCCarRankModel model : tempRanks) {
            ranks.add(model.clone());
        }
        // rlTimeBegin is null until the More popup has been built once, and the time views only
        // exist after that.
        if (rlTimeBegin != null) {
            if (registerDateBegin != null || registerDateEnd != null) {
                tempRegisterDateBegin = registerDateBegin;
                tempRegisterDateEnd = registerDateEnd;
            } else {
                // No committed dates, so the date rows are drawn unselected. Pending dates are
                // left as they are in this case.
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
            }
        }
        // When no preparer is committed, tempPurchaser keeps its value.
        if (purchaser != null) {
            tempPurchaser = purchaser.clone();
        }
    }

    /**
     * Shows the preparation status popup, a single-choice list over preparestatusList. Picking an
     * entry applies it at once, without a separate confirm.
     */
    private void showSortSelectView() {
        if (pwPrepareStatus == null) {
            View sortView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwPrepareStatus = new SCPopuWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Not focusable and not outside-touchable. The dimmed transparent60 background and the
            // tvBlack area handle closing, so the tab row stays tappable while the popup is open.
            pwPrepareStatus.setFocusable(false);
            pwPrepareStatus.setOutsideTouchable(false);
            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrepareStatus.setBackgroundDrawable(cd);
            RecyclerView rvPopuSelect = (RecyclerView) sortView.findViewById(R.id.rvPopuSelect);
            View tvBlack = sortView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopuSelect.setAdapter(sortPopuAdapter);
            sortPopuAdapter.setNewData(preparestatusList);
            // Drops down under vPopuLine, the divider below the filter tabs. Each popup uses the
            // same anchor.
            pwPrepareStatus.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwPrepareStatus.dismiss();
                }
            });
            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single selection: every flag is cleared and the tapped one is set. Position
                    // 0 is the "不限" entry, so it removes the status chip instead of adding one.
                    for (int i = 0; i < preparestatusList.size(); i++) {
                        preparestatusList.get(i).setSelect(false);
                    }
                    preparestatusList.get(position).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PREPARE_STATUS) {
                                removeFilter(i);
                            }
                        }
                    } else {
                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PREPARE_STATUS, preparestatusList.get(position).getName(), preparestatusList.get(position).getIntId());
                        addFilter(filterFlowLayoutModel);
                    }
                    pwPrepareStatus.dismiss();
                    // The value is read from the picked entry, and getRequest sends it. pageNo is
                    // not reset here.
                    prepareStatus = preparestatusList.get(position).getIntId();
                    getRequest(null);
                }
            });
        } else {
            pwPrepareStatus.showAsDropDown(vPopuLine);
        }
    }

    /**
     * Shows the price popup: a 4-column grid of preset ranges, plus a range slider with its own
     * confirm button. On later openings the slider is set from the committed priceMin and
     * priceMax.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View priceView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(cd);
            RecyclerView rvPopuSelect = (RecyclerView) priceView.findViewById(R.id.rvPopuSelect);
            View tvBlack = priceView.findViewById(R.id.tvBlack);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(gridLayoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) priceView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) priceView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // 价格区间 0-60 万，60 表示不限
            seekBar.setRange(0.0F, 60.0F, 1.0F);
            seekBar.setValue(0.0F, 60.0F);
            seekBar.setTickMarkMode(1);
            CharSequence[] tickMarks = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(tickMarks);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Builds the label from the thumbs. For example, (0, 60) gives "不限", (0, 20)
                    // gives "20万以下", (15, 60) gives "15万以上" and (5, 20) gives "5-20万". The right
                    // thumb at 60 becomes a null tempPriceMax, which means no upper bound.
                    if (leftValue == 0 && rightValue == 60.0F) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0) {
                        tvPrice.setText((int) rightValue + "万以下");
                    } else if (leftValue != 0 && rightValue == 60.0F) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
                    }
                    tempPriceMin = (int) leftValue;
                    if (rightValue == 60.0F) {
                        tempPriceMax = null;
                    } else {
                        tempPriceMax = (int) rightValue;
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                }
            });
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwPrice.dismiss();
                }
            });
            priceView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts 万 to the request unit. For example, temp 5 and 20 become priceMin
                    // 50000 and priceMax 200000. A null temp value stays null.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getRequest(null);

                    // A chip is added only when the range actually narrows the results, which
                    // means a non-zero minimum or any maximum. At (0, open) the chip is removed
                    // and the tab is drawn as not filtered.
                    if ((priceMin != null && priceMin != 0) || (priceMax != null)) {
                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, tvPrice.getText().toString(), -1);
                        addFilter(filterFlowLayoutModel);
                    } else {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
                        tvSelectPrice.setSelected(false);
                        ivSelectPrice.setSelected(false);
                    }
                    // A slider range is not one of the presets, so every grid entry is drawn
                    // unselected.
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();
                    pwPrice.dismiss();
                }
            });
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking a preset applies its lowest and highest bounds right away. Position
                    // 0 is the "不限" preset, so it removes the price chip.
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    prices.get(position).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
                    } else {
                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, prices.get(position).getName(), prices.get(position).getId());
                        addFilter(filterFlowLayoutModel);
                    }
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();
                    // Keeps the slider fields in step in 万, so that reopening the popup puts the
                    // thumbs on the preset. For example, a highest of 300000 gives 30.
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getRequest(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            // Reopening: sets the slider and label from the committed prices. For example,
            // priceMin 100000 with priceMax null gives "10万以上" and thumbs (10, 60), while priceMin
            // null with priceMax 200000 gives "0-20万" and thumbs (0, 20).
            if ((priceMin != null && priceMin != 0) || (priceMax != null)) {
                if (priceMin != null && priceMin != 0 && priceMax == null) {
                    tvPrice.setText((priceMin / 10000) + "万以上");
                    seekBar.setValue(priceMin / 10000, 60.0F);
                } else {
                    tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + priceMax / 10000 + "万");
                    seekBar.setValue(priceMin == null ? 0 : priceMin / 10000, priceMax / 10000);
                }
            } else {
                tvPrice.setText("不限");
                seekBar.setValue(0.0F, 60.0F);
            }
            seekBar.invalidate();
            pwPrice.showAsDropDown(vPopuLine);
        }
    }

    /**
     * Shows the More panel, with the preparer row, the two date rows, and the Reset and Confirm
     * buttons. Their clicks go to this fragment's onClick.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            View moreView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_prepare_more, null);
            pwMore = new SCPopuWindow(moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(cd);
            //整备员
            tvPreparer = (TextView) moreView.findViewById(R.id.tvPreparer);
            //选择日期
            tvTimeBegin = (TextView) moreView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) moreView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) moreView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) moreView.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
            moreView.findViewById(R.id.llPreparer).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            View         tvBlack = moreView.findViewById(R.id.tvBlack);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwMore.dismiss();
                }
            });
            pwMore.showAsDropDown(vPopuLine);
            moreView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            moreView.findViewById(R.id.btnReset).setOnClickListener(this);

        } else {
            pwMore.showAsDropDown(vPopuLine);
        }
    }

    //开始日期选择器
    private void initTimeBeginPicker() {

        // The picker opens on today's date. The allowed range runs from about fifty years back up
        // to now.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Day 0 is turned by lenient Calendar into the last day of the month before the given
        // month. With currentMonth 3, month index 2 and day 0 give the last day of month 2, fifty
        // years back.
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the picked day as yyyy-MM-dd. That string is both the row text and the
                // pending start date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String str = sdf.format(date);
                tvTimeBegin.setText(str);
                tempRegisterDateBegin = str;// 日期
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm marks both date rows as selected, and returnData makes the
                            // picker fire onTimeSelect with the wheel's current date before it
                            // closes.
                            rlTimeBegin.setSelected(true);
                            rlTimeEnd.setSelected(true);
                            tvTimeBegin.setSelected(true);
                            tvTimeEnd.setSelected(true);
                            pvTimeBeginWheelCard.returnData();
                            pvTimeBeginWheelCard.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTimeBeginWheelCard.dismiss();
                        }
                    });
                }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
            .setOutSideCancelable(true)
            .isDialog(true)
            .build();
    }

    //结束日期选择器
    private void initTimeEndPicker() {

        // Built the same way as the start picker, with the same range. It writes tvTimeEnd and
        // tempRegisterDateEnd instead.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String str = sdf.format(date);
                tvTimeEnd.setText(str);
                tempRegisterDateEnd = str;// 日期
            }

        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlTimeBegin.setSelected(true);
                            rlTimeEnd.setSelected(true);
                            tvTimeBegin.setSelected(true);
                            tvTimeEnd.setSelected(true);
                            // returnData sends the wheel's date to onTimeSelect, which stores the
                            // pending end date.
                            pvTimeEndWheelCard.returnData();
                            pvTimeEndWheelCard.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pvTimeEndWheelCard.dismiss();
                        }
                    });
                }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
            .setOutSideCancelable(true)
            .isDialog(true)
            .build();
    }

    /**
     * Applies one page of results. More pages exist while pageNo × pageSize is below the total;
     * for example, page 2 × 20 = 40 < 45 allows loading more, but page 3 gives 60 and stops.
     */
    private void setRequestResult(SCStockCarListResponse carResourceListResponse) {
        isCanLoadMore = (carResourceListResponse.getPageNo() * carResourceListResponse.getPageSize()) < carResourceListResponse.getTotalSize();
        refreshView(carResourceListResponse);
        totalCars = carResourceListResponse.getTotalSize();
        // The banner is only animated when no animation is running and the request was not a
        // load-more. After a load-more, the flag is put back so the next reload shows the banner
        // again.
        if (!isInAnimation) {
            if (isShowAnimation) {
                tvTotal.setText("为您找到" + totalCars + "辆车");
                tvTotal.startAnimation(animation);
                // The listener keeps isInAnimation true from start to end of the animation. This
                // stops overlapping restarts while responses arrive quickly.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isInAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isInAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                isShowAnimation = true;
            }
        }
    }

    private void refreshView(SCStockCarListResponse carResourceListResponse) {
        List<SCStockCarModel> results = carResourceListResponse.getResultList();
        // Page 1 replaces the rows. Later pages are appended, and the load-more footer is updated
        // from isCanLoadMore.
        if (pageNo == 1) {
            listAdapter.setNewData(results);
            listAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            listAdapter.notifyDataChangedAfterLoadMore(results, isCanLoadMore);
            listAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_prepare;
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        if (messageId == R.string.url_prepare_list) {
            SCStockCarListResponse mCarResourceListResponse = (SCStockCarListResponse) responseModel.getData();
            // A null or empty result list shows the empty state and does not touch the adapter, so
            // rows from an earlier load stay in the adapter. The pull-down spinner stops in both
            // cases.
            if (mCarResourceListResponse != null && mCarResourceListResponse.getResultList() != null && mCarResourceListResponse.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(mCarResourceListResponse);
            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            }
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, final String error) {
        // Only failures with this message id are handled.
        if (messageId == R.string.url_library_car_list) {
            // A failed load-more shows an error footer. Tapping it steps pageNo back by one and
            // re-arms load-more, so the next load-more asks for the same page again.
            if (pageNo > 1) {
                listAdapter.completeLoadMore(false, error, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageNo = pageNo - 1;
                        listAdapter.removeAllFooterView();
                        listAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // On a page 1 failure, a toast is shown only when content is on screen; otherwise
                // the loading view shows the error itself.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(error);
                }
            }
            // The retry button reloads with the loading view attached, keeping the current pageNo.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRequest(loadingView);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The preparer choice is only pending here. It goes into tempPurchaser and the label,
            // and is committed by the More panel's Confirm.
            if (requestCode == REQUEST_FOR_PURCHASER) {
                tempPurchaser = (ItemBean) data.getExtras().getSerializable("users");
                tvPreparer.setText(tempPurchaser.getName());
            } else if (requestCode == REQUEST_FOR_BRAND) {
                // Any of brand, series or species can be missing from the result, and a missing
                // one becomes null. A brand adds or replaces the brand chip, and a series adds the
                // series chip; a missing one removes its chip. Counting down keeps indexes valid
                // while removing.
                ItemBean brandItem = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesItem = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesItem = (ItemBean) data.getExtras().getSerializable("species");
                brand = brandItem == null ? null : brandItem.getId();
                series = seriesItem == null ? null : seriesItem.getId();
                species = speciesItem == null ? null : speciesItem.getId();
                if (brand != null) {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, brandItem.getName(), brand);
                    addFilter(filterFlowLayoutModel);
                    tvSelectBrand.setSelected(true);
                    ivSelectBrand.setSelected(true);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(i);
                        }
                    }
                }
                if (series != null) {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesItem.getName(), series);
                    addFilter(filterFlowLayoutModel);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }
                // Brand and keyword filters exclude each other, so picking a brand clears the
                // keyword before reloading page 1.
                resetKeyWord();
                pageNo = 1;
                getRequest(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // A new keyword clears the brand, series and species fields. An empty keyword
                // removes the keyword chip, and a non-empty one adds a keyword chip, which
                // addFilter uses to drop brand chips.
                keyword = data.getExtras().getString("key");
                brand = null;
                series = null;
                species = null;
                pageNo = 1;
                if (StringUtils.isEmpty(keyword)) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                            removeFilter(i);
                        }
                    }
                } else {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0);
                    addFilter(filterFlowLayoutModel);
                }
                // Passes the loading view only when content is not yet showing, such as on the
                // empty or error state.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingView.isContent()) {
                            getRequest(null);
                        } else {
                            getRequest(loadingView);
                        }

                    }
                });
                tvSearch.setText(keyword);


            }


        }
        // The superclass handles the result as well, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onBackPressed() {
        // Back first closes any open price, status or More popup, and dropping pending choices is
        // part of that. Only when none is open does back go to the shared back handler.
        if (pwMore != null && pwMore.isShowing() || pwPrice != null && pwPrice.isShowing() || pwPrepareStatus != null && pwPrepareStatus.isShowing()) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    /**
     * Reloads the list when any message arrives. onPageRefresh uses it when the fragment has no
     * activity.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getRequest(null);
        }
    };

    /**
     * Called for prepare-page refresh broadcasts. It reloads page 1 with the current filters on
     * the main thread. With no activity attached it posts through a Handler on the calling
     * thread's looper, and then through mainHandle.
     */
    @Override
    public void onPageRefresh(Bundle data) {
        pageNo = 1;
        if (getActivity() == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getRequest(null);
                }
            });
        }
    }

    /**
     * Adds or replaces the chip for one filter type, so there is at most one chip per type. A new
     * chip goes before the trailing reset chip. For example, [A, reset] becomes [A, new, reset],
     * and an empty list becomes [new, reset] once the reset chip is appended.
     */
    private void addFilter(FilterFlowLayoutModel filterFlowLayoutModel) {
        boolean          canAdd = true;
        int position            = 0;
        for (int i = 0; i < flowLayoutModels.size(); i++) {
            if (flowLayoutModels.get(i).getType() == filterFlowLayoutModel.getType()) {
                position = i;
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            if (flowLayoutModels.size() > 1) {
                // With more than one chip, the last one is the reset chip, so the new chip is
                // inserted just before it.
                flowLayoutModels.add(flowLayoutModels.size() - 1, filterFlowLayoutModel);
            } else {
                flowLayoutModels.add(filterFlowLayoutModel);
            }
            // Keyword and brand exclude each other. Adding one removes the other's chips and
            // clears its field; resetBrand also clears series and species.
            if (filterFlowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (filterFlowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            // A chip of this type already exists, so the new one replaces it in place and keeps
            // its position.
            flowLayoutModels.set(position, filterFlowLayoutModel);
        }
        // Appends the reset chip if it is not already last. This covers the first chip added to an
        // empty list.
        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }
        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * position -1 clears every filter and hides the chip bar. Any other position resets the field
     * behind that chip's type and removes the chip. If only the reset chip is left, the bar is
     * cleared and hidden. The caller reloads afterwards.
     */
    private void removeFilter(int position) {
        if (position == -1) {
            resetPrice();
            resetMileage();
            resetGearBoxs();
            resetEmissionStd();
            resetOutColor();
            resetCarRank();
            resetDate();
            resetKeyWord();
            resetBrand();
            resetBargain();
            resetPerson();
            resetPrepareStatus();
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
        } else {
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                resetMileage();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                resetGearBoxs();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                resetEmissionStd();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                resetOutColor();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                resetCarRank();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                resetBrand();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                resetSeries();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                resetSpecies();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BARGAIN) {
                resetBargain();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                resetPerson();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PREPARE_STATUS) {
                resetPrepareStatus();
            }
            flowLayoutModels.remove(position);
            // Size 1 means only the reset chip remains.
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Clears committed and pending prices and selects the "不限" preset, index 0. pricePopuAdapter
     * is null until the price popup has been built.
     */
    private void resetPrice() {
        priceMin = null;
        priceMax = null;
        tempPriceMin = null;
        tempPriceMax = null;
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelect(false);
        }
        prices.get(0).setSelect(true);
        if (pricePopuAdapter != null) {
            pricePopuAdapter.notifyDataSetChanged();
        }
        tvSelectPrice.setSelected(false);
        ivSelectPrice.setSelected(false);
    }

    /**
     * Clears the committed status and selects the "不限" entry at index 0. sortPopuAdapter is null
     * until the status popup has been built.
     */
    private void resetPrepareStatus() {
        prepareStatus = null;
        for (int i = 0; i < preparestatusList.size(); i++) {
            preparestatusList.get(i).setSelect(false);
        }
        preparestatusList.get(0).setSelect(true);
        if (sortPopuAdapter != null) {
            sortPopuAdapter.notifyDataSetChanged();
        }
        tvSelectPrepareStatus.setSelected(false);
        ivSelectPrepareStatus.setSelected(false);
    }

    /**
     * Clears the mileage bounds and selects index 0 in the temp list. The working list only
     * catches up when dismissPopuWindow rebuilds it.
     */
    private void resetMileage() {
        mileageMin = null;
        mileageMax = null;
        for (int i = 0; i < tempMileages.size(); i++) {
            if (i == 0) {
                tempMileages.get(i).setSelect(true);
            } else {
                tempMileages.get(i).setSelect(false);
            }
        }
    }

    private void resetGearBoxs() {
        gearboxType = null;
        for (int i = 0; i < tempGearBoxs.size(); i++) {
            if (i == 0) {
                tempGearBoxs.get(i).setSelect(true);
            } else {
                tempGearBoxs.get(i).setSelect(false);
            }
        }
    }

    private void resetEmissionStd() {
        emissionStd = null;
        for (int i = 0; i < tempEmissionStds.size(); i++) {
            if (i == 0) {
                tempEmissionStds.get(i).setSelect(true);
            } else {
                tempEmissionStds.get(i).setSelect(false);
            }
        }
    }

    private void resetOutColor() {
        outColor = null;
        for (int i = 0; i < tempOutColors.size(); i++) {
            if (i == 0) {
                tempOutColors.get(i).setSelect(true);
            } else {
                tempOutColors.get(i).setSelect(false);
            }
        }
    }

    private void resetCarRank() {
        carRank = null;
        for (int i = 0; i < tempRanks.size(); i++) {
            if (i == 0) {
                tempRanks.get(i).setSelect(true);
            } else {
                tempRanks.get(i).setSelect(false);
            }
        }
    }

    /**
     * Clears committed and pending dates. The date views only exist once the More popup has been
     * built, hence the null check.
     */
    private void resetDate() {
        registerDateBegin = null;
        tempRegisterDateBegin = null;
        registerDateEnd = null;
        tempRegisterDateEnd = null;
        if (rlTimeBegin != null) {
            rlTimeBegin.setSelected(false);
            rlTimeEnd.setSelected(false);
            tvTimeBegin.setSelected(false);
            tvTimeEnd.setSelected(false);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
        }
    }

    /**
     * Clears the keyword and the search bar text.
     */
    private void resetKeyWord() {
        keyword = null;
        tvSearch.setText(null);
    }

    /**
     * Clearing a brand also removes the series and species chips, and clears those fields through
     * resetSeries and resetSpecies. The loop counts down so removals do not shift indexes that are
     * still to be visited.
     */
    private void resetBrand() {
        brand = null;
        if (flowLayoutModels != null && flowLayoutModels.size() > 0) {
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                    flowLayoutModels.remove(i);
                }
            }
        }
        resetSeries();
        tvSelectBrand.setSelected(false);
        ivSelectBrand.setSelected(false);
    }

    /**
     * Clearing a series also removes species chips and clears species.
     */
    private void resetSeries() {
        series = null;
        if (flowLayoutModels != null && flowLayoutModels.size() > 0) {
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                    flowLayoutModels.remove(i);
                }
            }
        }

        resetSpecies();
    }

    private void resetSpecies() {
        species = null;
    }

    /**
     * Clears both the pending and committed bargain flags. At 0, getRequest sends null.
     */
    private void resetBargain() {
        tempIsBargain = 0;
        isBargain = 0;
    }

    /**
     * Clears the pending and committed preparer and the id that getRequest sends.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaser = null;
        purchaserId = null;
    }
}
