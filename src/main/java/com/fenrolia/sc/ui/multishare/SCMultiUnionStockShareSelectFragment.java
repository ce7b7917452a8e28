/*
 * Lists alliance stock cars page by page, lets the user narrow them with brand, price, sort and
 * "more" filters, and either returns one picked car to the caller or gathers up to eight cars for
 * a shared car list. getData turns the arguments into filter fields and builds the option lists,
 * and onCreateListView then wires the views, the adapter and both date pickers, so that order
 * matters. Every filter change writes the shared filter fields, resets pageNo where it means a new
 * query, and calls getUnionCarList, whose answer comes back through onSuccess, onLoadCache or
 * onFail into setRequestResult and refreshView. Chosen cars stay in shareCarList across pages and
 * reloads until share hands them to the share screen.
 */
package com.fenrolia.sc.ui.multishare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarOutColorEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCMileageEnum;
import com.fenrolia.sc.config.SCPriceEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCUnionSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCMoreLableModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.area.SCAreaListFragment;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.multishare.adapter.SCMultiCarShareSelectAdapter;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.unionstock.SCUnionExpandableSelectFragment;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 库存列表
 */

public class SCMultiUnionStockShareSelectFragment extends BaseListActivityFragment implements View.OnClickListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCCacheResponseListener, SCResponseListener {
    /**
     * Set by newInstance to the fragment it last created, so it holds whichever instance was built
     * most recently.
     */
    public static SCMultiUnionStockShareSelectFragment instance;
    /**
     * Request codes passed to startFragmentForResult; onActivityResult branches on them, so each
     * value must stay distinct from the others.
     */
    private static final int REQUEST_FOR_BRAND = 0x3E9;//品牌选择

    private static final int REQUEST_FOR_PURCHASER = 0x3EA;//采购人选择
    private static final int REQUEST_FOR_APPLY = 0x3EB;//申请关注
    private static final int REQUEST_FOR_APPLY_REASON = 0x3EC;//申请关注
    private static final int REQUEST_FOR_UNION = 0x3ED;//联盟选择
    private static final int REQUEST_FOR_SHARE = 0x3EE;
    private static final int REQUEST_FOR_AREA = 0x3EF;
    private static final int REQUEST_FOR_MORE = 0x406;
    /**
     * Bottom bar holding the selected-count text and the next button; it is hidden when the
     * fragment runs in single-pick mode.
     */
    private View llSelectDesc;


    @BindView(R.id.llNavigation)
    View llNavigation;
    private TextView tvSearch;

    @BindView(R.id.llAlliance)
    RelativeLayout llAlliance;
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;

    private View vPopuLine;
    private ImageView ivSelectSort;
    private ImageView ivSelectPrice;
    private ImageView ivSelectBrand;
    private ImageView ivSelectMore;
    private TextView tvSelectSort;
    private TextView tvSelectPrice;
    private TextView tvSelectBrand;
    private TextView tvSelectMore;
    private TextView tvTotal;

    private TextView tvSelectDesc;
    private TextView tvSelectNum;
    private Button btnNext;

    private TextView llTitleBar;

    /**
     * Read from the arguments and sent to both list calls as 1 when true and as null otherwise.
     */
    private boolean isBond;

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_multi_share;
    }

    /**
     * Chooses the labels of sort entries 3 and 4 in getData and the price column those entries
     * sort on in showSortSelectView.
     */
    private boolean isFromBargain = false;//区分是特价列表还是联盟列表


    /**
     * The bundle built here carries only the moreTpye and fromSearch keys, so every other key that
     * getData reads falls to its default (-1, false, null or 1) and is then turned into null or an
     * empty list.
     */
    public static SCMultiUnionStockShareSelectFragment newInstance(int moreTpye, Boolean isFromSearch) {
        instance = new SCMultiUnionStockShareSelectFragment();
        Bundle args = new Bundle();
        args.putInt("moreTpye", moreTpye);
        args.putBoolean("fromSearch", isFromSearch);

        instance.setArguments(args);
        return instance;
    }

    private Toolbar toolbar;

    /**
     * Filter fields sent as they are to the list request; null means the filter is not applied,
     * which is why getData maps its -1 defaults to null.
     */
    private Long unionId = null;
    private Long unionMemberId = null;
    private String keyword = null;
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    private Integer priceMax = null;
    private Integer priceMin = null;
    private Integer mileageMin = null;
    private Integer mileageMax = null;
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    private String outColor = null;
    private Long purchaserId = null;
    /**
     * The begin date is written as year-month plus "-01" by the begin picker, and the end date
     * comes from SCTimeUtils.getLastDayOfMonth in the end picker; both return to null on reset or
     * on the "all" option.
     */
    private String registerDateBegin = null;
    private String registerDateEnd = null;
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    private Long aId;
    /**
     * 1-based page number of the next request: filter changes set it to 1, load-more adds 1, and
     * onFail takes the 1 back off when a page above the first fails.
     */
    private int screenType = 1;
    private int pageNo = 1;
    /**
     * currentMonth is stored 1-based (January is 1), so the pickers subtract 1 or use it as the
     * following month when they hand it to Calendar, which counts months from 0.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Set by setRequestResult from the last response and passed to the adapter so it knows whether
     * to keep offering load-more.
     */
    private boolean isCanLoadMore = false;
    /**
     * areaCode and isOffice both come from the area picker result and go into every list request;
     * onClick also derives the code it sends to that picker from them.
     */
    private Long areaCode;
    private Integer isOffice;
    private String searchChannel;

    private String carTypeBrand;
    private Integer carTypeBrandId;
    private String carTypeUnion;
    private Integer carTypeUnionId;
    private String kilometre;
    private float kilometreLeftValue = 0.0F;
    private float kilometreRightValue = 0.0F;
    private String years;
    private String yearsLeftValue;
    private String yearsRightValue;
    private String ranksResult;
    private String gearBoxsResult;
    private String emissionStdsResult;
    private String outColorResult;
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();


    private SCMultiCarShareSelectAdapter shareAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;

    /**
     * Each popup is built on its first show and reused on later shows, so their adapters and child
     * views stay null until then.
     */
    private SCPopuWindow pwMore;
    private SCPopuWindow pwSort;
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwBrand;

    /**
     * Option lists for the filter grids, built once in getData; the adapters get these same list
     * objects through setNewData, so the select flags set in click handlers are what the grids
     * draw.
     */
    private List<SCCarRankModel> ranks;
    private List<SCCarPriceModel> prices;
    private List<SCCarRankModel> sorts;
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> outColors;

    /**
     * The price popup adapter and the price grid in the "more" panel both get the prices list, so
     * a choice made in one is also marked in the other.
     */
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarSortPopuAdapter sortPopuAdapter;

    private LayoutLoadingView loadingView;
    private TextView tvPrice;
    private RangeSeekBar seekBar;
    private Switch switchBargain;
    private TextView tvMorePurchaser;
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private TextView tvTimeAll;
    private TimePickerView pvTimeBeginWheelCard;
    private TimePickerView pvTimeEndWheelCard;

    private String unionIdName;
    private boolean isAuth = false;
    /**
     * Together with isHotUnion, decides one boolean of the list request: the flag is true only
     * when isHotUnion is false and this value is not 1.
     */
    private Integer isOpenUnion = 1;//0不开放库存1开放库存

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // status stays -1 when moreTpye is absent, and in that case the fragment shows its own
        // toolbar under a status bar spacer; any other value hides the toolbar.
        if (status == -1) {
            addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
            initToolbar();
        } else {
            toolbar.setVisibility(View.GONE);
        }

        llTitleBar = (TextView) findViewById(R.id.llTitleBar);

        // Registers for SCUnionSearchEventbus so that keywords posted from elsewhere reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        llNavigation.setOnClickListener(this);
        llAlliance.setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        findViewById(R.id.llSelectBrand).setOnClickListener(this);
        findViewById(R.id.llSelectPrice).setOnClickListener(this);
        findViewById(R.id.llSelectSort).setOnClickListener(this);
        findViewById(R.id.llSelectMore).setOnClickListener(this);
        vPopuLine = findViewById(R.id.vPopuLine);
        tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
        ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);

        tvSelectPrice = (TextView) findViewById(R.id.tvSelectPrice);
        ivSelectPrice = (ImageView) findViewById(R.id.ivSelectPrice);

        tvSelectSort = (TextView) findViewById(R.id.tvSelectSort);
        ivSelectSort = (ImageView) findViewById(R.id.ivSelectSort);

        tvSelectMore = (TextView) findViewById(R.id.tvSelectMore);
        ivSelectMore = (ImageView) findViewById(R.id.ivSelectMore);
        tvTotal = (TextView) findViewById(R.id.tvTotal);

        llSelectDesc = findViewById(R.id.llSelectDesc);
        tvSelectDesc = (TextView) findViewById(R.id.tvSelectDesc);
        tvSelectNum = (TextView) findViewById(R.id.tvSelectNum);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // Starts the count at zero because shareCarList is empty when the fragment is created.
        tvSelectDesc.setText("您已选择0辆车");
        tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), 0));

        // In selectCar mode a tap returns one car, so the multi-select bar is hidden; otherwise it
        // stays visible for the running count.
        if (selectCar) {
            llSelectDesc.setVisibility(View.GONE);
        } else {
            llSelectDesc.setVisibility(View.VISIBLE);
        }

        loadingView = getLayoutLoadingView();
        // The adapter gets selectCar so its rows can follow the same mode as the tap handler
        // below.
        shareAdapter = new SCMultiCarShareSelectAdapter(getContext(), new ArrayList<SCStockCarModel>(), selectCar, null);
        shareAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(shareAdapter);

        shareAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // In selectCar mode the tapped car goes back to the caller as the "car" extra with
                // RESULT_OK; otherwise the tap toggles the car in or out of shareCarList.
                SCStockCarModel model = shareAdapter.getItem(i);
                if (selectCar) {
                    Intent intent = new Intent();
                    intent.putExtra("car", model);
                    finishActivity(Activity.RESULT_OK, intent);
                } else {
                    // Read before the flag flips, so it holds the state the car is moving to: true
                    // means the tap is adding it.
                    boolean seleced = !model.isSelect();
                    shareAdapter.getItem(i).setSelect(!shareAdapter.getItem(i).isSelect());
                    if (seleced) {//选中
                        // At most eight cars: when eight are already chosen, the flag just set is
                        // flipped back and a toast appears, so the row stays unselected and the
                        // list keeps eight.
                        if (shareCarList.size() < 8) {
                            shareCarList.add(model);
                        } else {
                            ToastShowUtils.showTipToast("最多选择8辆车");
                            shareAdapter.getItem(i).setSelect(!shareAdapter.getItem(i).isSelect());
                        }

                    } else {//取消
                        // Matched by carId instead of by object, because refreshView marks fresh
                        // model objects from each response as selected when their ids are in
                        // shareCarList.
                        for (int j = 0; j < shareCarList.size(); j++) {
                            if (model.getCarId().equals(shareCarList.get(j).getCarId())) {
                                shareCarList.remove(j);
                            }
                        }
                    }
                    // The count text and the next button follow the list size; with zero cars the
                    // button is hidden so share never runs on an empty list.
                    int length = shareCarList.size();
                    tvSelectDesc.setText("您已选择" + length + "辆车");
                    tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), length));
                    if (length == 0) {
                        btnNext.setVisibility(View.GONE);
                    } else {
                        btnNext.setVisibility(View.VISIBLE);
                    }

                    shareAdapter.notifyDataSetChanged();
                }


            }
        });

        initTimeBeginPicker();
        initTimeEndPicker();

        // The first load happens only for a logged-in user who did not arrive from search;
        // otherwise the list stays as it is until search, the event or a page refresh asks for
        // data.
        if (SCUserInfoConfig.isLogin() && !isFromSearch) {
            getUnionCarList(loadingView);
        }
    }

    @Subscribe
    public void onEventMainThread(SCUnionSearchEventbus event) {
        keyword = event.getKeyword();
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        // EventBus calls a plain @Subscribe method on the posting thread, so the request is moved
        // to the UI thread; if content is already shown the full-page loading view is not passed
        // in.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (loadingView.isContent()) {
                    getUnionCarList(null);
                } else {
                    getUnionCarList(loadingView);
                }

            }
        });
        tvSearch.setText(keyword);
    }

    private void initToolbar() {
        // The toolbar becomes the support action bar only when the host is an AppCompatActivity;
        // other hosts keep the toolbar without back navigation.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appcompatActivity = (AppCompatActivity) activity;
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle("");
                toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
                appcompatActivity.setSupportActionBar(toolbar);
                appcompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                appcompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void addOnLoadView() {
        // Footer view that the adapter shows while it loads the next page.
        View loadingView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        shareAdapter.setLoadingView(loadingView);
    }

    private void getUnionCarList(LayoutLoadingView layoutLoadingView) {


        // The colour grid stores the chosen entry's name, and its first entry is named "不限" (no
        // limit), so that name is turned into null, meaning no colour filter.
        if (outColor != null && outColor.equals("不限")) {
            outColor = null;
        }

        // For these two channels the merchant filter is dropped by nulling the field itself, so it
        // stays null for every later request from this fragment.
        if ("app_index_car".equals(searchChannel) || "app_integrity_car".equals(searchChannel)) {
            merchantId = null;
        }

        // The app_union_car channel uses getMyUnionCarList, which takes merchantId as 0 when it is
        // null and adds the broker price permission; every other channel uses getUnionCarList with
        // merchantId as it is.
        if ("app_union_car".equals(searchChannel)) {
            // Empty union and merchant id lists are sent as null, and unionMemberId is sent as
            // text. Example for the boolean argument: isHotUnion false and isOpenUnion 0 gives
            // true, while isOpenUnion 1 gives false.
            SCApiManager.instance().getMyUnionCarList(this, layoutLoadingView,
                    userId, merchantId == null ? 0L : merchantId, searchChannel, keyword, brand, series, species
                    , priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd
                    , outColor, registerDateBegin, registerDateEnd, unionId, purchaserId
                    , unionMemberId == null ? null : unionMemberId + ""
                    , carSortList, isOffice, areaCode, unionIds.size() == 0 ? null : unionIds, merchantIds.size() == 0 ? null : merchantIds
                    , SCAppConfig.PAGESIZE
                    , pageNo, (isHotUnion || isOpenUnion == 1 ? false : true), null, null, isBond ? 1 : null, getBrokerSeeUnionPrice(), null, this);
        } else {
            SCApiManager.instance().getUnionCarList(this, layoutLoadingView,
                    userId, merchantId, searchChannel, keyword, brand, series, species
                    , priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd
                    , outColor, registerDateBegin, registerDateEnd, unionId, purchaserId
                    , unionMemberId == null ? null : unionMemberId + ""
                    , carSortList, isOffice, areaCode, unionIds.size() == 0 ? null : unionIds
                    , merchantIds.size() == 0 ? null : merchantIds
                    , SCAppConfig.PAGESIZE
                    , pageNo, (isHotUnion || isOpenUnion == 1 ? false : true), null, null, isBond ? 1 : null,
                    null, this);
        }
    }

    private boolean getBrokerSeeUnionPrice() {//是否开启经纪人查看联盟价权限
        // Because || binds tighter than ?:, only a user broker or a merchant broker gets the
        // permission check; everyone else gets false.
        return SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker() ? getBrokerUnionPricePermission() : false;
    }

    private boolean getBrokerUnionPricePermission() {//获取经纪人查看联盟价权限
        // True only when user info exists and its permission value is non-null and not 1. Example:
        // 0 gives true, 1 gives false, null gives false.
        return SCUserInfoConfig.getUserinfo() != null
                && SCUserInfoConfig.getUserinfo().getUnionPricePermission() != null
                && SCUserInfoConfig.getUserinfo().getUnionPricePermission() != 1;
    }

    /**
     * Public entry for a new keyword, doing what the event handler does: it clears brand, series
     * and species, returns to page 1 and reloads on the UI thread.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (loadingView.isContent()) {
                    getUnionCarList(null);
                } else {
                    getUnionCarList(loadingView);
                }

            }
        });
        tvSearch.setText(keyword);
    }

    private void getData() {
        // Without arguments every filter keeps its field default and only the calendar values and
        // option lists below are set up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each numeric key is read with -1 as its absent value, and -1 is then mapped to null.
            // Example: no "brand" key gives -1, and further down brand becomes null.
            status = bundle.getInt("moreTpye", -1);
            isFromSearch = bundle.getBoolean("fromSearch", false);
            isFromBargain = bundle.getBoolean("bargain", false);
            unionId = bundle.getLong("unionId", -1);
            unionId = unionId == -1 ? null : unionId;
            // A single union or merchant id passed in is also added to its id list, which is what
            // the request sends.
            if (unionId != null) {
                unionIds.add(unionId);
            }
            merchantId = bundle.getLong("merchantId", -1);
            merchantId = merchantId == -1 ? null : merchantId;
            if (merchantId != null) {
                merchantIds.add(merchantId);
            }

            isAssign = bundle.getBoolean("isAssign", false);
            selectCar = bundle.getBoolean("selectCar", false);
            aId = bundle.getLong("aId", -1);
            aId = aId == -1 ? null : aId;
            keyword = bundle.getString("carName");
            brand = bundle.getLong("brand", -1);
            series = bundle.getLong("series", -1);
            species = bundle.getLong("species", -1);
            priceMax = bundle.getInt("markedPriceMax", -1);
            priceMin = bundle.getInt("markedPriceMin", -1);
            mileageMin = bundle.getInt("mileageMin", -1);
            mileageMax = bundle.getInt("mileageMax", -1);
            carRank = bundle.getString("carRank");
            gearboxType = bundle.getInt("gearboxType", -1);
            emissionStd = bundle.getInt("emissionStd", -1);
            outColor = bundle.getString("carColor");
            registerDateBegin = bundle.getString("registerDateBegin");
            registerDateEnd = bundle.getString("registerDateEnd");
            purchaserId = bundle.getLong("purchaser", -1);
            carSortList = (List<SCCarSortModel>) bundle.get("orderColumns");
            // A missing "pageNo" starts at page 1.
            pageNo = bundle.getInt("pageNo", 1);
            // These replace the lists filled from unionId and merchantId above; when the keys are
            // absent, the null checks below put empty lists in place so later size calls and clear
            // calls have a list to work on.
            unionIds = (List<Long>) bundle.get("unionIds");
            merchantIds = (List<Long>) bundle.get("merchantIds");
            isAuth = getArguments().getBoolean("isAuth", false);
            isHotUnion = bundle.getBoolean("isHotUnion", false);
            isOpenUnion = getArguments().getInt("isOpenUnion", 1);
            isBond = getArguments().getBoolean("isBond", false);
            if (unionIds == null) {
                unionIds = new ArrayList<>();
            }
            if (merchantIds == null) {
                merchantIds = new ArrayList<>();
            }
            if (carSortList == null) {
                carSortList = new ArrayList<>();
            }

            // The -1 defaults become null so that getUnionCarList sends no value for these
            // filters.
            brand = brand == -1 ? null : brand;
            series = series == -1 ? null : series;
            species = species == -1 ? null : species;
            priceMax = priceMax == -1 ? null : priceMax;
            priceMin = priceMin == -1 ? null : priceMin;
            mileageMin = mileageMin == -1 ? null : mileageMin;
            mileageMax = mileageMax == -1 ? null : mileageMax;
            gearboxType = gearboxType == -1 ? null : gearboxType;
            emissionStd = emissionStd == -1 ? null : emissionStd;
            purchaserId = purchaserId == -1 ? null : purchaserId;

            // The channel decides which list call is used, whether merchantId is dropped, and how
            // the area result sets isOffice.
            searchChannel = bundle.getString("searchChannel");
            areaCode = bundle.getLong("areaCode", -1);
            isOffice = bundle.getInt("isOffice", -1);
            userId = bundle.getLong("userId", -1);

            areaCode = areaCode == -1 ? null : areaCode;
            isOffice = isOffice == -1 ? null : isOffice;
            userId = userId == -1 ? null : userId;
        }

        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;//从0开始

        // Body-style options follow the enum order with a "不限" entry at index 0 that has a null id
        // and starts selected, so picking it sets carRank to null.
        ranks = new ArrayList<>();
        for (SCCarRankEnum rank : SCCarRankEnum.values()) {
            SCCarRankModel rankModel = new SCCarRankModel();
            rankModel.setName(rank.getRank());
            rankModel.setId(rank.getId());
            ranks.add(rankModel);
        }
        ranks.add(0, addRankAllModel());

        // Price options are the enum entries alone, without an added "不限" entry, and the first
        // entry is marked selected.
        prices = new ArrayList<>();
        for (SCPriceEnum price : SCPriceEnum.values()) {
            SCCarPriceModel priceModel = new SCCarPriceModel();
            priceModel.setName(price.getName());
            priceModel.setId(price.getId());
            priceModel.setLowest(price.getLowest());
            priceModel.setHighest(price.getHighest());
            prices.add(priceModel);
            prices.get(0).setSelect(true);
        }


        // Sort entries are handled by position, not by their id text: showSortSelectView branches
        // on index 0 to 4, so this order must match that switch.
        sorts = new ArrayList<>();
        SCCarRankModel allSort = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel mileageSort = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel ageSort = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel priceSort3;
        SCCarRankModel priceSort4;
        // Entries 3 and 4 sort on the discount price for the bargain list and on the alliance
        // price otherwise; only their labels differ here.
        if (isFromBargain) {
            priceSort3 = new SCCarRankModel("3", "特价最高", false);
            priceSort4 = new SCCarRankModel("4", "特价最低", false);
        } else {
            priceSort3 = new SCCarRankModel("3", "联盟价最高", false);
            priceSort4 = new SCCarRankModel("4", "联盟价最低", false);
        }

        sorts.add(allSort);
        sorts.add(mileageSort);
        sorts.add(ageSort);
        sorts.add(priceSort3);
        sorts.add(priceSort4);

        // Gearbox, emission, mileage and colour lists follow the same pattern: enum entries in
        // order, then a selected "不限" entry with a null id put at index 0.
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearbox : SCGearboxTypeEnum.values()) {
            SCSelectItemModel gearboxModel = new SCSelectItemModel();
            gearboxModel.setName(gearbox.getStyle());
            gearboxModel.setId(gearbox.getIndex());
            gearBoxs.add(gearboxModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());

        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emissionStd : SCEmissionStdEnum.values()) {
            SCSelectItemModel emissionStdModel = new SCSelectItemModel();
            emissionStdModel.setName(emissionStd.getStyle());
            emissionStdModel.setId(emissionStd.getIndex());
            emissionStds.add(emissionStdModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());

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

        outColors = new ArrayList<>();

        for (SCCarOutColorEnum color : SCCarOutColorEnum.values()) {
            SCSelectItemModel outColorModel = new SCSelectItemModel();
            outColorModel.setName(color.getStyle());
            outColorModel.setId(color.getIndex());
            outColorModel.setColorId(color.getColorId());
            outColors.add(outColorModel);
        }
        outColors.add(0, addSelectNoLimiteModel());
    }


    /**
     * Builds a brand option named "不限" that starts selected and carries a null id.
     */
    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse allModel = new SCCarBrandResponse();
        allModel.setSelect(true);
        allModel.setName("不限");
        allModel.setId(null);
        return allModel;
    }

    /**
     * Builds the "不限" entry for body styles; its null id becomes a null carRank when chosen.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel allModel = new SCCarRankModel();
        allModel.setSelect(true);
        allModel.setName("不限");
        allModel.setId(null);
        return allModel;
    }

    /**
     * A new object is made for each call, so the "不限" entries of the different lists never share a
     * select flag.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel allModel = new SCSelectItemModel();
        allModel.setSelect(true);
        allModel.setName("不限");
        allModel.setId(null);
        return allModel;
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getUnionCarList(null);
    }

    @Override
    protected void onLoadMoreListener() {
        pageNo = pageNo + 1;
        getUnionCarList(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNavigation:
                // Closes any open popup, then opens search with the current keyword text and the
                // alliance car source, without a transition animation.
                dismissPopuWindow();
                Bundle bundle1 = new Bundle();
                bundle1.putString("keyword", tvSearch.getText().toString());
                bundle1.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                startFragment(this, SCSearchFragment.class, bundle1);
                getActivity().overridePendingTransition(0, 0);//设置无动画
                break;
            case R.id.llSelectBrand:
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            // The price, sort and more chips act as toggles: a second tap closes their own popup;
            // otherwise any other popup is closed before this one opens.
            case R.id.llSelectPrice:

                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                }
                break;
            case R.id.llSelectSort:

                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                }
                break;

            case R.id.llSelectMore:

                if (pwMore != null && pwMore.isShowing()) {
                    pwMore.dismiss();
                    ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showMoreSelectView();
                }
                break;

            case R.id.llMorePurchaser:
                // Opens the union and member picker with the current union ids and
                // union-to-merchant pairs so it can show the current choice.
                Bundle bundle = new Bundle();
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                startFragmentForResult(this, SCUnionExpandableSelectFragment.class, bundle, REQUEST_FOR_UNION);
                break;
            case R.id.btnReset:
                // Resets every filter in the "more" panel to index 0 ("不限") and clears the union,
                // member and date choices, but leaves the price and makes no request; btnConfirm
                // runs the query. The adapters used here exist because this button lives inside
                // the "more" panel, which builds them first.
                unions.clear();
                members.clear();
                setUnionSearch(unions, members);
                purchaserId = null;
                unionMemberId = null;
                unionId = null;
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText("开始日期");
                tvTimeEnd.setText("结束日期");
                registerDateBegin = null;
                registerDateEnd = null;

                for (int i = 0; i < mileages.size(); i++) {
                    if (i == 0) {
                        mileages.get(i).setSelect(true);
                    } else {
                        mileages.get(i).setSelect(false);
                    }
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;

                for (int i = 0; i < ranks.size(); i++) {
                    if (i == 0) {
                        ranks.get(i).setSelect(true);
                    } else {
                        ranks.get(i).setSelect(false);
                    }
                }
                moreBodyStyleAdapter.notifyDataSetChanged();
                carRank = null;

                for (int i = 0; i < gearBoxs.size(); i++) {
                    if (i == 0) {
                        gearBoxs.get(i).setSelect(true);
                    } else {
                        gearBoxs.get(i).setSelect(false);
                    }
                }
                moreGearBoxAdapter.notifyDataSetChanged();
                gearboxType = null;

                for (int i = 0; i < emissionStds.size(); i++) {
                    if (i == 0) {
                        emissionStds.get(i).setSelect(true);
                    } else {
                        emissionStds.get(i).setSelect(false);
                    }
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
                emissionStd = null;

                for (int i = 0; i < outColors.size(); i++) {
                    if (i == 0) {
                        outColors.get(i).setSelect(true);
                    } else {
                        outColors.get(i).setSelect(false);
                    }
                }
                moreOutColoAdapter.notifyDataSetChanged();
                outColor = null;
                break;
            case R.id.btnConfirm:
                // Applies whatever the "more" panel holds by requesting page 1, then closes the
                // panel and resets its arrow.
                pageNo = 1;
                getUnionCarList(null);
                pwMore.dismiss();
                ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                break;
            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            case R.id.tvTimeAll:
                // The "all" option clears both dates and their highlight, so the next query has no
                // registration date range.
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText("开始日期");
                tvTimeEnd.setText("结束日期");
                registerDateBegin = null;
                registerDateEnd = null;
                break;
            case R.id.llAlliance:
                // Works out the area code to highlight in the picker. Examples: with no area on
                // app_union_car and isOffice null it sends -1, with isOffice set it sends -2, and
                // on other channels -2; a stored code above 100 is divided by 100, so 4401 becomes
                // 44, while 44 stays 44.
                Bundle selectBundle = new Bundle();
                Long afterAreaCode;
                if (areaCode == null) {
                    afterAreaCode = "app_union_car".equals(searchChannel) ? isOffice == null ? -1L : -2L : -2L;
                } else {
                    afterAreaCode = areaCode > 100 ? areaCode / 100 : areaCode;
                }
                selectBundle.putString("searchChannel", searchChannel);
                selectBundle.putLong("areaCode", afterAreaCode);
                startFragmentForResult(this, SCAreaListFragment.class, selectBundle, REQUEST_FOR_AREA);
                break;

            case R.id.btnNext:
                // Shares the cars in shareCarList; the button is shown only while that list holds
                // at least one car.
                share();
                break;
        }
    }

    private void dismissPopuWindow() {
        // Closes every popup that has been built and resets all four arrow icons to their closed
        // state.
        if (pwBrand != null) {
            pwBrand.dismiss();
        }
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }

        if (pwMore != null) {
            pwMore.dismiss();
        }

        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectBrand.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
    }

    /**
     * Slider values in units of ten thousand (万), held until tvConfirm writes them to priceMin and
     * priceMax in yuan; a null max means no upper limit.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;

    private void showPriceSelectView() {
        // The first call builds the popup and its handlers and shows it; later calls set the
        // slider from the current priceMin and priceMax before showing it again.
        if (pwPrice == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            // Both sides match the parent, so the popup covers the screen below the anchor.
            // Its dimmed area, tvBlack, closes it.
            pwPrice = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A popup without focus does not take the back key, so this fragment's onBackPressed
            // sees it and closes the popup.
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            rvPopuSelect.setNestedScrollingEnabled(false);
            View tvBlack = popuView.findViewById(R.id.tvBlack);

            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(manager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);

            // Shares the prices list, so selection flags set by the price grid in the "more" panel
            // are also drawn here.
            pricePopuAdapter.setNewData(prices);

            pwPrice.showAsDropDown(vPopuLine);

            tvPrice = (TextView) popuView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) popuView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            // The scale runs from 0 to 60 in steps of 1, with ticks every 10; the last tick at 60
            // is labelled "不限" and stands for no upper limit.
            float maxValue = 60f;
            seekBar.setIndicatorTextDecimalFormat("0");
            seekBar.setRange(0, maxValue, 1);
            seekBar.setValue(0, maxValue);
            seekBar.setTickMarkMode(1);
            CharSequence[] tikeMarkTexts = new CharSequence[]{"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(tikeMarkTexts);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                    // Example: left 0 and right 60 show "不限"; left 10 and right 60 show "10万以上"
                    // with tempPriceMax null; left 5 and right 30 show "5-30万" with tempPriceMin 5
                    // and tempPriceMax 30.
                    if (leftValue == 0 && rightValue == maxValue) {
                        tvPrice.setText("不限");
                    } else if (leftValue != 0 && rightValue == maxValue) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
                    }

                    tempPriceMin = (int) leftValue;
                    if (rightValue == maxValue) {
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

            popuView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Turns the slider values into yuan, so 5 becomes 50000; a left value of 0
                    // gives priceMin 0, not null. The preset grid is cleared because a slider
                    // range need not match any preset.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);

                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();

                    pwPrice.dismiss();
                }
            });
            // The dimmed area below the list closes the popup and resets the arrow without
            // changing the price.
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });

            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // A preset sets priceMin and priceMax in yuan and syncs the slider values by
                    // integer division, so a lowest price of 30000 gives 3, then requests page 1
                    // at once.
                    for (int j = 0; j < prices.size(); j++) {
                        prices.get(j).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                    tempPriceMin = (priceMin == null ? null : priceMin / 10000);
                    tempPriceMax = (priceMax == null ? null : priceMax / 10000);
                    pageNo = 1;
                    getUnionCarList(null);

                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);


                }
            });
        } else {
            // Sets the slider to the current price range. Examples: null or 0 minimum with no
            // maximum gives 0 to 60; 50000 with no maximum gives 5 to 60; null and 100000 gives
            // "0-10万". The last branch is reached only when priceMax is non-null, so dividing it
            // is safe.
            if ((priceMin == null || priceMin == 0) && priceMax == null) {
                tvPrice.setText("不限");
                seekBar.setValue(0, 60);
            } else if ((priceMin != null && priceMin != 0) && priceMax == null) {
                tvPrice.setText(priceMin / 10000 + "万以上");
                seekBar.setValue(priceMin / 10000, 60);
            } else {
                tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + (priceMax / 10000) + "万");
                seekBar.setValue(priceMin == null ? 0 : priceMin / 10000, priceMax / 10000);
            }
            seekBar.invalidate();
            pwPrice.showAsDropDown(vPopuLine);
        }

        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_show);
    }


    private void showSortSelectView() {
        // The sort popup is built once; its list shows the sorts entries, and each tap both picks
        // an entry and runs the query.
        if (pwSort == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            View tvBlack = popuView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopuSelect.setAdapter(sortPopuAdapter);

            sortPopuAdapter.setNewData(sorts);

            pwSort.showAsDropDown(vPopuLine);

            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwSort.dismiss();
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);

                }
            });

            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Moves the single selection mark to the tapped entry, then closes the popup
                    // before building the new order.
                    for (int j = 0; j < sorts.size(); j++) {
                        sorts.get(j).setSelect(false);
                    }
                    sorts.get(i).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);

                    SCCarSortModel carSortModel = new SCCarSortModel();
                    SCCarSortModel carTypeSortModel = new SCCarSortModel();
                    // The order list is rebuilt on each pick; index 0 sends an empty list, meaning
                    // the default order, and removes the highlight from the sort chip.
                    carSortList.clear();
                    if (i == 0) {//默认排序
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setSelected(false);
                    } else {//其他排序
                        tvSelectSort.setSelected(true);
                        // Index 1 sorts by mileage ascending. Index 2 puts carType ascending ahead
                        // of registerDate descending, because carType is added to the list first
                        // and registerDate is appended below.
                        if (i == 1) {//里程
                            carSortModel.setColumn("mileage");
                            carSortModel.setOrderAsc(true);
                        } else if (i == 2) {//车龄
                            carSortModel.setColumn("registerDate");
                            carSortModel.setOrderAsc(false);

                            carTypeSortModel.setColumn("carType");
                            carTypeSortModel.setOrderAsc(true);
                            carSortList.add(carTypeSortModel);
                        } else if (i == 3) {//联盟价 或 特价
                            if (isFromBargain) {
                                carSortModel.setColumn("onSalesPrice");
                            } else {
                                carSortModel.setColumn("unionFloorPrice");
                            }
                            carSortModel.setOrderAsc(false);
                        } else if (i == 4) {//联盟价 或 特价
                            if (isFromBargain) {
                                carSortModel.setColumn("onSalesPrice");
                            } else {
                                carSortModel.setColumn("unionFloorPrice");
                            }
                            carSortModel.setOrderAsc(true);
                        }
                        pageNo = 1;
                        carSortList.add(carSortModel);
                        getUnionCarList(null);
                    }

                }
            });

        } else {
            pwSort.showAsDropDown(vPopuLine);
        }

        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_show);

    }


    private void showMoreSelectView() {
        // The "more" panel is built once; its grids only write filter fields, and btnConfirm runs
        // the query.
        if (pwMore == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);
            // tvMorePurchaser must be found before setUnionSearch runs below, because that method
            // writes the union label into it; btnReset and the union result also depend on this
            // panel having been built.
            tvMorePurchaser = (TextView) popuView.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) popuView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) popuView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) popuView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) popuView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) popuView.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText("开始日期");
            tvTimeEnd.setText("结束日期");
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // Sizes the "all" date option to a quarter of the screen width after five 16dp gaps,
            // to line up with the 4-column grids. Example: 1080px wide at 3x density gives (1080 −
            // 240) / 4 = 210px.
            layoutParams.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 16 + 16 + 16 + 16 + 16)) / 4;
            tvTimeAll.setLayoutParams(layoutParams);

            popuView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            popuView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popuView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            // With isAssign set, the union and member picker row is hidden.
            if (isAssign) {
                popuView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            }

            ((TextView) popuView.findViewById(R.id.tvUnionMember)).setText("联盟商家");
            setUnionSearch(unions, members);

            RecyclerView rvMoreHallPrice = (RecyclerView) popuView.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMoreMileage = (RecyclerView) popuView.findViewById(R.id.rvMoreMileage);
            RecyclerView rvMoreCarModel = (RecyclerView) popuView.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvMoreTransmission = (RecyclerView) popuView.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvMoreEnviStandards = (RecyclerView) popuView.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvMoreOutColor = (RecyclerView) popuView.findViewById(R.id.rvMoreOutColor);

            rvMoreHallPrice.setNestedScrollingEnabled(false);
            rvMoreMileage.setNestedScrollingEnabled(false);
            rvMoreCarModel.setNestedScrollingEnabled(false);
            rvMoreTransmission.setNestedScrollingEnabled(false);
            rvMoreEnviStandards.setNestedScrollingEnabled(false);
            rvMoreOutColor.setNestedScrollingEnabled(false);

            GridLayoutManager morePriceManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager moreMileageManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager moreBodyStyleManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager moreGearManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager moreEnviManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager moreOutColorManager = new GridLayoutManager(getContext(), 4);

            rvMoreHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            rvMoreHallPrice.setLayoutManager(morePriceManager);
            rvMoreMileage.setLayoutManager(moreMileageManager);
            rvMoreCarModel.setLayoutManager(moreBodyStyleManager);
            rvMoreTransmission.setLayoutManager(moreGearManager);
            rvMoreEnviStandards.setLayoutManager(moreEnviManager);
            rvMoreOutColor.setLayoutManager(moreOutColorManager);

            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());

            rvMoreHallPrice.setAdapter(morePriceAdapter);
            rvMoreMileage.setAdapter(moreMileageAdapter);
            rvMoreCarModel.setAdapter(moreBodyStyleAdapter);
            rvMoreTransmission.setAdapter(moreGearBoxAdapter);
            rvMoreEnviStandards.setAdapter(moreEmissionStdAdapter);
            rvMoreOutColor.setAdapter(moreOutColoAdapter);

            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);

            // Unlike the price popup, picking a price here only stores it in yuan in priceMin and
            // priceMax; nothing is requested until btnConfirm.
            morePriceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < prices.size(); j++) {
                        prices.get(j).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    morePriceAdapter.notifyDataSetChanged();
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();

                }
            });

            // Stores the chosen mileage bounds from the model; the "不限" entry carries no bounds
            // set here, so both become null.
            moreMileageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < mileages.size(); j++) {
                        mileages.get(j).setSelect(false);
                    }
                    mileages.get(i).setSelect(true);
                    moreMileageAdapter.notifyDataSetChanged();
                    mileageMin = mileages.get(i).getLowest();
                    mileageMax = mileages.get(i).getHighest();

                }
            });

            moreBodyStyleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < ranks.size(); j++) {
                        ranks.get(j).setSelect(false);
                    }
                    ranks.get(i).setSelect(true);
                    moreBodyStyleAdapter.notifyDataSetChanged();
                    // The "不限" entry has a null id, so choosing it removes the body-style filter.
                    carRank = ranks.get(i).getId();

                }
            });

            moreGearBoxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < gearBoxs.size(); j++) {
                        gearBoxs.get(j).setSelect(false);
                    }
                    gearBoxs.get(i).setSelect(true);
                    moreGearBoxAdapter.notifyDataSetChanged();
                    gearboxType = gearBoxs.get(i).getId();

                }
            });

            moreEmissionStdAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < emissionStds.size(); j++) {
                        emissionStds.get(j).setSelect(false);
                    }
                    emissionStds.get(i).setSelect(true);
                    moreEmissionStdAdapter.notifyDataSetChanged();
                    emissionStd = emissionStds.get(i).getId();

                }
            });

            moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < outColors.size(); j++) {
                        outColors.get(j).setSelect(false);
                    }
                    outColors.get(i).setSelect(true);
                    moreOutColoAdapter.notifyDataSetChanged();
                    // The colour filter stores the entry's name rather than its id;
                    // getUnionCarList turns the "不限" name into null.
                    outColor = outColors.get(i).getName();

                }
            });


        } else {
            pwMore.showAsDropDown(vPopuLine);
        }

        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    private void initTimeBeginPicker() {
        // Calendar counts months from 0 and is lenient, so day 0 rolls back one day. Example:
        // currentMonth 3 gives set(year − 10, 3, 0), which is the last day of March ten years
        // back; the start bound set(year − 50, 2, 0) is the last day of February fifty years back.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(currentYear - 10, currentMonth, 0);

        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only year and month are picked, so the begin date becomes the first day of the
                // chosen month, written as year-month plus "-01".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String beginTime = sdf.format(date);
                tvTimeBegin.setText(beginTime);
                registerDateBegin = beginTime + "-01";

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Confirm highlights both date fields and turns off the "all" option
                        // before returnData fires onTimeSelect; both fields are highlighted even
                        // when only this end has a value.
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rlTimeBegin.setSelected(true);
                                rlTimeEnd.setSelected(true);
                                tvTimeBegin.setSelected(true);
                                tvTimeEnd.setSelected(true);
                                tvTimeAll.setSelected(false);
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }


    private void initTimeEndPicker() {
        // The end picker opens on today and allows the same fifty-year range, ending today.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String endTime = sdf.format(date);
                tvTimeEnd.setText(endTime);
                // The end bound is the last day of the chosen month, worked out by SCTimeUtils
                // from the picked date.
                registerDateEnd = SCTimeUtils.getLastDayOfMonth(date);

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
                            public void onClick(View view) {
                                // Same confirm logic as the begin picker: highlight the range,
                                // clear the "all" option, then deliver the picked date through
                                // returnData.
                                rlTimeBegin.setSelected(true);
                                rlTimeEnd.setSelected(true);
                                tvTimeBegin.setSelected(true);
                                tvTimeEnd.setSelected(true);
                                tvTimeAll.setSelected(false);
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    @Override
    public void onPageRefresh(Bundle data) {
        if (SCUserInfoConfig.isLogin()) {
            getUnionCarList(loadingView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the alliance page refresh observers when it is destroyed.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
    }

    @Override
    public void onFail(int messageId, String code, String error) {
        // Both list endpoints share this handling. A failed page above 1 is taken back, e.g. a
        // failed page 3 leaves pageNo at 2 so the next load-more asks for page 3 again; page 1
        // stays 1.
        switch (messageId) {
            case R.string.url_hot_union_get_list:
            case R.string.url_union_get_list:
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                shareAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
                completePullDownRefresh();
                break;
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
        // A missing or empty result list clears the adapter and shows the empty view, whatever
        // pageNo is; otherwise the content view is shown and the cars are merged in.
        switch (messageId) {
            case R.string.url_hot_union_get_list:
            case R.string.url_union_get_list:
                SCStockCarListResponse response = (SCStockCarListResponse) baseResponseModel.getData();
                if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    shareAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");

                } else {
                    loadingView.showContent();
                    setRequestResult(response);
                }

                completePullDownRefresh();
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheBaseResponseModel) {
        // Cached data goes through the same path as fresh data, except that a non-empty cache also
        // calls setIsLockContent(true) on the loading view.
        switch (messageId) {
            case R.string.url_hot_union_get_list:
            case R.string.url_union_get_list:
                SCStockCarListResponse cacheResponse = (SCStockCarListResponse) cacheBaseResponseModel.getData();
                if (cacheResponse == null || cacheResponse.getResultList() == null || cacheResponse.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    shareAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                } else {
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    setRequestResult(cacheResponse);
                }
                completePullDownRefresh();
                break;
        }
    }

    private void setRequestResult(SCStockCarListResponse response) {
        //是否可以加载更多
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();

        refreshView(response);
    }

    private void refreshView(SCStockCarListResponse response) {
        // Marks cars already in shareCarList as selected by comparing carId across both lists, so
        // choices survive paging, refreshes and filter changes.
        List<SCStockCarModel> carList = response.getResultList();
        for(int i=0;i<carList.size();i++){
            for(int j=0;j<shareCarList.size();j++){
                if(carList.get(i).getCarId().equals(shareCarList.get(j).getCarId())){
                    carList.get(i).setSelect(true);
                }
            }
        }
        // Uses this fragment's pageNo, not the response's: page 1 replaces the list and later
        // pages are appended.
        if (pageNo == 1) {//加载第一页 更新UI
            shareAdapter.setNewData(carList);
            shareAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);

        } else {//下拉加载更多
            shareAdapter.notifyDataChangedAfterLoadMore(carList,
                    isCanLoadMore);
            shareAdapter.completeLoadMore(isCanLoadMore);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled child changes nothing before super is
        // called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {//选择采购人
                ItemBean user = (ItemBean) data.getExtras().getSerializable("users");
                unionMemberId = user.getId();
                tvMorePurchaser.setText(user.getName() == null ? "不限" : user.getName());

            } else if (requestCode == REQUEST_FOR_BRAND) {//选择品牌

                // A brand result replaces brand, series and species, with a missing level becoming
                // null, and clears the keyword, so brand and keyword are never sent together from
                // here; the chip is highlighted when any level is set.
                ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
                brand = brandBean == null ? null : brandBean.getId();
                series = seriesBean == null ? null : seriesBean.getId();
                species = speciesBean == null ? null : speciesBean.getId();

                keyword = null;
                tvSearch.setText(null);

                if (brandBean == null && seriesBean == null && speciesBean == null) {
                    tvSelectBrand.setSelected(false);
                } else {
                    tvSelectBrand.setSelected(true);
                }
                pageNo = 1;
                getUnionCarList(null);


            } else if (requestCode == REQUEST_FOR_APPLY) {//申请成功，刷新联盟列表
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_APPLY_REASON) {
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_UNION) {//选择联盟
                // The union result only refreshes the id lists and the label; the query runs when
                // btnConfirm is tapped.
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                setUnionSearch(unions, members);
            } else if (requestCode == REQUEST_FOR_SHARE) {
                // Once the share screen reports success, this screen closes as well.
                finishActivity();
            } else if (requestCode == REQUEST_FOR_AREA) {
                // A null id clears the area and, on app_union_car, sets isOffice to 1; an id of -1
                // clears both; any other id becomes areaCode, with isOffice set to 1 on
                // app_union_car. The list then reloads.
                ItemBean areaBean = (ItemBean) data.getExtras().getSerializable("areaCode");
                if (areaBean.getId() == null) {
                    if ("app_union_car".equals(searchChannel)) {
                        isOffice = 1;
                    }
                    areaCode = null;

                } else if (areaBean.getId() == -1L) {
                    isOffice = null;
                    areaCode = null;
                } else {
                    areaCode = areaBean.getId();
                    if ("app_union_car".equals(searchChannel)) {
                        isOffice = 1;
                    }
                }
                getUnionCarList(null);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open price, sort or more popup and reports the press as handled;
        // otherwise it goes to the shared back handler.
        if (pwMore != null && pwMore.isShowing() || pwPrice != null && pwPrice.isShowing() || pwSort != null && pwSort.isShowing()) {
            dismissPopuWindow();
            return true;
        }

        return SCBackHandlerHelper.handleBackPress(this);
    }

    private Boolean isFromSearch = false;
    private boolean isHotUnion;

    /**
     * The last union and member choices from the picker; setUnionSearch turns them into the id
     * lists the request sends.
     */
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    private List<Long> unionIds = new ArrayList<>();
    private List<Long> merchantIds = new ArrayList<>();
    /**
     * One single-entry map per chosen member, union id to merchant id, sent back to the picker as
     * its "members" argument.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    private Long userId;
    private Long merchantId;

    private void setUnionSearch(List<SCUnionMoreResponse> unions, List<SCUnionMemberResponse> members) {
        // Rebuilds all three id lists from the given choices; null lists leave them empty and give
        // an empty label.
        unionIds.clear();
        merchantIds.clear();
        unionMerchantIds.clear();
        StringBuilder unionSearch = new StringBuilder();
        if (unions != null) {


            for (SCUnionMoreResponse union : unions) {
                unionIds.add(union.getUnionId());
            }
        }
        if (members != null) {


            // The union-to-merchant pairs are recorded before duplicates are removed, so a
            // merchant chosen in two unions keeps both pairs.
            for (SCUnionMemberResponse member : members) {
                Map<Long, Long> um = new HashMap<>();
                um.put(member.getUnionId(), member.getMerchantId());
                unionMerchantIds.add(um);
            }

            // Removes later members with the same merchant id from the passed list itself, walking
            // j downward so a removal does not skip an entry; the caller's members field is that
            // same list, so it shrinks too.
            for (int i = 0; i < members.size() - 1; i++) {
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }

            // Label examples: one member shows its name; two show "A、B"; three or more show "A、B等"
            // (等 means "and others").
            if (members.size() == 1) {
                unionSearch.append(members.get(0).getMerchantName());
            } else if (members.size() == 2) {
                unionSearch.append(members.get(0).getMerchantName());
                unionSearch.append("、");
                unionSearch.append(members.get(1).getMerchantName());
            } else if (members.size() > 2) {
                unionSearch.append(members.get(0).getMerchantName());
                unionSearch.append("、");
                unionSearch.append(members.get(1).getMerchantName());
                unionSearch.append("等");
            }

            for (SCUnionMemberResponse member : members) {

                merchantIds.add(member.getMerchantId());
            }
        }
        tvMorePurchaser.setText(unionSearch.toString());
    }

    /**
     * Cars chosen for sharing, at most eight, kept across pages and filter changes and matched to
     * rows by carId.
     */
    private List<SCStockCarModel> shareCarList = new ArrayList<>();
    private boolean isAssign = false;
    private boolean selectCar = false;
    /**
     * -1 unless the moreTpye argument says otherwise; -1 makes onCreateListView show the
     * fragment's own toolbar.
     */
    private int status = -1;

    private void share() {
        // Picture URLs and car ids are collected in the order the cars were chosen, so both lists
        // line up position by position.
        List<String> mainPics = new ArrayList<>();
        List carIds = new ArrayList<>();
        for (SCStockCarModel car : shareCarList) {
            mainPics.add(car.getMainPic());
            carIds.add(car.getCarId());
        }
        // The JSON parameters carry the car ids, the current unionId and the user's id; a
        // registered merchant's id is added further down.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("carIds", carIds);
        jsonParam.put("unionId", unionId);
        jsonParam.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        jsonParam.toJSONString();
        String url = SCAppConfig.H5_CAR_LIST;


        // The share text is a contact line with the user name and full name, then an address
        // label; registered merchants get a merchant-name line in front, and the company's detail
        // address is appended when company info exists.
        String content = "【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername() + SCUserInfoConfig.getUserinfo().getFullname() + "\r\n【联系地址】";
        if (SCUserInfoConfig.isRegisterMerchant()) {
            jsonParam.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            content = "【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName() + "\r\n" + content;
        }
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            content = content + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }

        // The share object combines the H5 car-list URL, the pictures, the text, the "carList"
        // business type and the JSON parameters.
        ShareObj shareObj = new ShareObj.ShareObjBuilder(
                "",
                "",
                url
        ).picUrls(mainPics).multiContent(content).bizType("carList").paramsJson(jsonParam).build();


        Bundle bundle = new Bundle();
        bundle.putSerializable("shareObj", shareObj);
        // Opens the share screen for a result; RESULT_OK comes back as REQUEST_FOR_SHARE and
        // closes this screen.
        startFragmentForResult(this, SCMultiShareSelectFragment.class, bundle, REQUEST_FOR_SHARE);
    }

}
