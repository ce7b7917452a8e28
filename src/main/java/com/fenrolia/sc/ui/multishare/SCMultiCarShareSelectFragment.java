/*
 * Shows the merchant's stock cars as a paged, filterable list. The user either taps one car to
 * return it to the caller, when "selectCar" is set, or ticks up to eight cars and passes them to a
 * multi-share screen. Filter state lives in fields that the brand screen, the price, sort and
 * "more" popups, the search event and the arguments bundle all write to. Each popup is built on
 * its first open and reused after that. A filter change sets pageNo to 1 before calling
 * getRequest. getRequest sends every field to SCApiManager.getCarList, and results come back
 * through onSuccess or onLoadCache into setRequestResult and then refreshView, which re-ticks cars
 * already in shareCarList.
 */
package com.fenrolia.sc.ui.multishare;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.fenrolia.sc.eventbus.SCOnSaleSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.multishare.adapter.SCMultiCarShareSelectAdapter;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, network and cache listener and page-refresh observer. As a
 * result, onClick, onSuccess, onLoadCache, onFail and onPageRefresh all funnel into the same
 * filter fields and the same getRequest call.
 */
public class SCMultiCarShareSelectFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener, SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Request codes passed to startFragmentForResult and matched in onActivityResult. They must
     * stay distinct, because each one selects a different branch there.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_SHARE = 1003;

    private LayoutLoadingView loadingView;

    private SCMultiCarShareSelectAdapter shareAdapter;


    /**
     * These adapters are created lazily with their popups. Any code that calls
     * notifyDataSetChanged on them must run only after the matching popup has been opened once.
     */
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;

    /**
     * Option lists are built once in getData. Each list is handed by reference to the popup
     * adapters, so a select flag set here is what the grids render.
     */
    private List<SCCarRankModel> sorts;
    private List<SCCarRankModel> ranks;
    private List<SCCarPriceModel> prices;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> outColors;

    /**
     * 数据相关
     **/
    private int pageNo = 1;
    /**
     * Recomputed from every response in setRequestResult. onLoadMoreListener only advances pageNo
     * while it is true.
     */
    private boolean isCanLoadMore = false;
    private String keyword = null;// 搜索关键字
    private Long brand = null;// 品牌ID
    private Long series = null;// 车系ID
    private Long species = null;// 车型ID
    private Integer priceMax = null;// 最高价格
    private Integer priceMin = null; // 最低价格
    private Integer mileageMin = null;// 车源最低里程
    private Integer mileageMax = null;// 车源最高里程
    private String carRank = null;// 厢型id(车身形状)
    private Integer gearboxType = null;// 变速箱类型
    private Integer emissionStd = null;// 排放标准
    private String outColor = null;// 外观颜色
    private Long purchaserId = null;// 收购员Id
    private String registerDateBegin = null;// 上牌时间开始
    private String registerDateEnd = null;// 上牌时间结束

    private TextView tvSearch;// 搜索栏

    private TextView tvSelectBrand;// 品牌车型View
    private TextView tvSelectPrice;// 价格View
    private TextView tvSelectSort;// 排序View
    private TextView tvSelectMore;// 更多列表View
    private View vPopuLine;// 弹窗基准线

    private ImageView ivSelectBrand;// 品牌车型View
    private ImageView ivSelectPrice;// 价格View
    private ImageView ivSelectSort;// 排序View
    private ImageView ivSelectMore;// 更多列表View

    private TextView tvSelectDesc;// 已选数量描述
    private TextView tvSelectNum;// 已选数量View
    /**
     * Sort columns sent with each request. The sort popup rebuilds this list, and it is replaced
     * from the arguments or on a page refresh.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();// 排序规则

    /**
     * Filled in getData and read by the date pickers and by onPageRefresh.
     */
    private int currentYear;
    /**
     * One-based month, because getData adds 1 to Calendar.MONTH. The picker setup depends on this
     * offset when it passes the value back into Calendar.set.
     */
    private int currentMonth;

    /**
     * Built in onCreateListView. They write into the date views of the "more" popup, so they can
     * only be shown after that popup exists.
     */
    private TimePickerView pvTimeBeginWheelCard;
    private TimePickerView pvTimeEndWheelCard;

    /**
     * Each popup is null until its first show. dismissPopuWindow and onBackPressed check for null
     * before touching them.
     */
    private SCPopuWindow pwBrand;
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwSort;
    private SCPopuWindow pwMore;

    private TextView tvPrice;
    private RangeSeekBar seekBar;
    private View llMorePurchaser;

    private TextView tvTimeAll;// 全部
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private TextView tvMorePurchaser;

    private boolean isCarAdd = false;// 是否有增加车源动作
    private Button btnNext;// 下一步
    @BindView(R.id.llSelectDesc)
    View llSelectDesc;// 选择车辆布局
    /**
     * When true, a tap returns that car to the caller, the selection bar is hidden and the
     * purchaser row in the "more" popup is hidden. When false, taps toggle multi-selection.
     */
    private boolean selectCar = false;// 是否是选择车源
    /**
     * Zero means no filter: getRequest sends null instead of 0.
     */
    private int isBargain = 0;// 是否议价（0不筛选）
    /**
     * Used by share() in list order to pick a car picture when no album id is set. Nothing in this
     * class adds to it.
     */
    private List<SCUnionModel> unions = new ArrayList<>();
    private List<Long> unionIds = new ArrayList<>();
    /**
     * Becomes -1 when the arguments carry no value, and share() treats both null and -1 as "no
     * album chosen".
     */
    private Long picUnionId;// 相册Id

    private SCPopuWindow pwAddCar;
    /**
     * Selected cars in tap order, capped at eight by the item click handler. It survives paging
     * and refiltering, and refreshView uses it to re-tick matching cars.
     */
    private List<SCStockCarModel> shareCarList = new ArrayList<>();// 选择分享车辆列表
    private SCPopuWindow pwShare;
    /**
     * Sent as 1 when true and as null otherwise, so false never narrows the query.
     */
    private Boolean isBond = false;// 是否保证金
    /**
     * Like isBargain: zero is sent as null, meaning no filter.
     */
    private Integer isUpperTimeout = 0;// 是否超期（0：不筛选）

    /*******************************
     * 初始化布局传递参数
     *************************************************/
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // The status bar view and toolbar are set up before the arguments are read.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        // Must run before the adapter and pickers are created, because it sets selectCar,
        // picUnionId, currentYear and currentMonth, which those steps read.
        getData();
        // eventbus
        EventBus.getDefault().register(this);

        // The search bar opens SCSearchFragment. The new keyword comes back through the
        // SCOnSaleSearchEventbus subscriber below.
        findViewById(R.id.llNavigation).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        loadingView = getLayoutLoadingView();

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

        // =======================选车===========================
        tvSelectDesc = (TextView) findViewById(R.id.tvSelectDesc);
        tvSelectNum = (TextView) findViewById(R.id.tvSelectNum);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        // Starts the counter at zero. The item click handler rewrites it from shareCarList.size().
        tvSelectDesc.setText("您已选择" + 0 + "辆车");
        tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), 0));
        // In single-pick mode the selection summary bar has no use, so it is hidden.
        if (selectCar) {
            llSelectDesc.setVisibility(View.GONE);
        } else {
            llSelectDesc.setVisibility(View.VISIBLE);
        }
        // =======================选车=================================
        shareAdapter = new SCMultiCarShareSelectAdapter(getContext(), new ArrayList<SCStockCarModel>(), selectCar, picUnionId);
        // 开启加载更多
        shareAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        // The footer view is attached before the adapter is handed to the list.
        addOnLoadView();
        setAdapter(shareAdapter);
        shareAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The adapter item and the car in shareCarList are matched by carId, not by object
                // identity, because fresh pages bring new model objects.
                SCStockCarModel car = shareAdapter.getItem(i);
                // Single-pick mode returns the tapped car as the "car" extra with RESULT_OK and
                // closes the screen.
                if (selectCar) {
                    Intent intent = new Intent();
                    intent.putExtra("car", car);
                    finishActivity(Activity.RESULT_OK, intent);
                } else {
                    // isSelect holds the state the tap moves to. The next line flips the model to
                    // match it.
                    boolean isSelect = !car.isSelect();
                    shareAdapter.getItem(i).setSelect(!shareAdapter.getItem(i).isSelect());
                    if (isSelect) {
                        // Example: with eight cars already chosen, a ninth tap finds size 8, fails
                        // the check, shows the toast and flips the item back to unselected, so the
                        // list and its ticks stay equal.
                        if (shareCarList.size() < 8) {
                            shareCarList.add(car);
                        } else {
                            ToastShowUtils.showTipToast("最多选择8辆车");
                            shareAdapter.getItem(i).setSelect(false);
                        }
                    } else {
                        // Deselecting drops the matching entry by carId.
                        for (int j = 0; j < shareCarList.size(); j++) {
                            if (car.getCarId().equals(shareCarList.get(j).getCarId())) {
                                shareCarList.remove(j);
                            }
                        }
                    }
                    // The summary text, the counter and the visibility of the Next button are all
                    // driven by the list size, so the button is hidden whenever nothing is chosen.
                    int selectCarNum = shareCarList.size();
                    tvSelectDesc.setText("您已选择" + selectCarNum + "辆车");
                    tvSelectNum.setText(StringUtils.setSelectTxt(getContext(), selectCarNum));
                    if (selectCarNum == 0) {
                        btnNext.setVisibility(View.GONE);
                    } else {
                        btnNext.setVisibility(View.VISIBLE);
                    }
                    shareAdapter.notifyDataSetChanged();
                }
            }
        });
        // Built after getData, because the default and minimum dates come from currentYear and
        // currentMonth.
        initTimeBeginPicker();
        initTimeEndPicker();
        // The first load passes loadingView so that the full-screen loading state handles it.
        // Later reloads pass null.
        getRequest(loadingView);
        // 自动更新
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE, this);
    }

    /**
     * Receives a new keyword from the search screen. It clears brand, series and species so that
     * the text search is not narrowed by an earlier brand pick, and restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SCOnSaleSearchEventbus event) {
        keyword = event.getKeyword();
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        // The request is posted to the UI thread. getActivity() is used without a null check here,
        // so the event is assumed to arrive while the fragment is attached.
        final Activity mActivity = getActivity();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once a list is showing, the reload runs without the full-screen loader.
                // Otherwise loadingView is passed so it can show progress.
                if (loadingView.isContent()) {
                    getRequest(null);
                } else {
                    getRequest(loadingView);
                }
            }
        });
        tvSearch.setText(keyword);
    }

    /**
     * 提示加载view
     */
    private void addOnLoadView() {
        // The inflated layout becomes the adapter's load-more footer shown while the next page is
        // fetched.
        View loadingMoreView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        shareAdapter.setLoadingView(loadingMoreView);
    }

    /*******************************
     * request
     *******************************************************/
    private void getRequest(LayoutLoadingView layoutLoadingView) {
        // The "不限" item in the colour grid stores its name in outColor. This maps it back to null,
        // so "no limit" sends no colour filter.
        if (outColor != null && outColor.equals("不限")) {
            outColor = null;
        }
        // Each filter field is passed as it stands, with null for an unset filter. The flag fields
        // are converted here, so 0 or false become null and isBond true becomes 1. The merchant id
        // comes from the logged-in user.
        SCApiManager.instance().getCarList(this, layoutLoadingView, SCAppConfig.PAGESIZE, pageNo, "2,3", SCUserInfoConfig.getUserinfo().getMerchantId(),
                keyword, brand, series, species, priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColor, registerDateBegin,
                registerDateEnd, purchaserId, null, null, null, carSortList, isBargain == 0 ? null : isBargain, null, null, null, null, null,
                isUpperTimeout == 0 ? null : isUpperTimeout, isBond ? 1 : null, this
        );
    }

    /*******************************
     * 工具条布局
     *************************************************/
    private void initToolbar() {
        // Returns early when the host is not an AppCompatActivity, because setSupportActionBar
        // exists only there.
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /*******************************
     * 获取搜索传递的数据
     *************************************************/
    private void getData() {
        // Reads the caller's filters. Numeric values fall back to -1 in the bundle and are then
        // turned into null. Without arguments every field keeps its declared default.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            selectCar = bundle.getBoolean("selectCar", false);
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
            // An absent "orderColumns" gives null, which is replaced by an empty list below, so
            // later code can always call clear() and add().
            carSortList = (List<SCCarSortModel>) bundle.get("orderColumns");
            // getInt without a default gives 0 when the key is missing, which means no bargain
            // filter.
            isBargain = bundle.getInt("isBargain");
            pageNo = bundle.getInt("pageNo", 1);
            // The primitive -1 default is boxed into picUnionId. share() checks for it explicitly.
            picUnionId = bundle.getLong("picUnionId", -1);
            isBond = bundle.getBoolean("isBond", false);
            isUpperTimeout = bundle.getInt("isUpperTimeout", 0);

            if (carSortList == null) {
                carSortList = new ArrayList<>();
            }
            // Converts the -1 sentinel into null so getRequest leaves these filters out. For
            // example, a missing "brand" gives -1 and then null.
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
        }

        /*******************************
         * 更多筛选条件
         *************************************************/
        // 上牌时间
        Calendar calendar = Calendar.getInstance();
        // The current year and one-based month are captured once here. For example, in March 2024
        // this gives currentYear 2024 and currentMonth 3.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // 车身形状
        ranks = new ArrayList<>();
        for (SCCarRankEnum rankEnum : SCCarRankEnum.values()) {
            SCCarRankModel rank = new SCCarRankModel();
            rank.setName(rankEnum.getRank());
            rank.setId(rankEnum.getId());
            ranks.add(rank);
        }
        // The "不限" entry is inserted at index 0 and starts selected. The reset code relies on
        // index 0 being the no-limit choice.
        ranks.add(0, addRankAllModel());
        // 获取车辆最高报价及分区
        prices = new ArrayList<>();
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel priceModel = new SCCarPriceModel();
            priceModel.setName(priceEnum.getName());
            priceModel.setId(priceEnum.getId());
            priceModel.setLowest(priceEnum.getLowest());
            priceModel.setHighest(priceEnum.getHighest());
            prices.add(priceModel);
            // This keeps the first price entry selected on every pass, so the grid opens with
            // index 0 ticked. The price popup shows index 0 with the plain "价格" label.
            prices.get(0).setSelect(true);
        }
        // 排序规则
        sorts = new ArrayList<>();
        // The order of the sort entries is the index contract for the sort popup: 0 default, 1
        // mileage, 2 car age, 3 price high, 4 price low.
        SCCarRankModel sort0 = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sort1 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel sort2 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sort3 = new SCCarRankModel("3", "展厅价格最高", false);
        SCCarRankModel sort4 = new SCCarRankModel("4", "展厅价格最低", false);

        sorts.add(sort0);
        sorts.add(sort1);
        sorts.add(sort2);
        sorts.add(sort3);
        sorts.add(sort4);
        // 变速箱类型
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gear : SCGearboxTypeEnum.values()) {
            SCSelectItemModel gearmodel = new SCSelectItemModel();
            gearmodel.setName(gear.getStyle());
            gearmodel.setId(gear.getIndex());
            gearBoxs.add(gearmodel);
        }
        // Like the ranks, each "more" list gets a selected no-limit entry at index 0 whose id is
        // null, so choosing it clears that filter.
        gearBoxs.add(0, addSelectNoLimiteModel());
        // 排放标准
        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emission : SCEmissionStdEnum.values()) {
            SCSelectItemModel emissionModel = new SCSelectItemModel();
            emissionModel.setName(emission.getStyle());
            emissionModel.setId(emission.getIndex());
            emissionStds.add(emissionModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        // 里程表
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
        // 外观颜色
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum outColor : SCCarOutColorEnum.values()) {
            SCSelectItemModel outColorModel = new SCSelectItemModel();
            outColorModel.setName(outColor.getStyle());
            outColorModel.setId(outColor.getIndex());
            outColorModel.setColorId(outColor.getColorId());
            outColors.add(outColorModel);
        }
        outColors.add(0, addSelectNoLimiteModel());

    }

    /**
     * 品牌默认值
     */
    private SCCarBrandResponse addBrandAllModel() {
        // A brand entry named "不限" with a null id, marked selected.
        SCCarBrandResponse model = new SCCarBrandResponse();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * 车身形状默认值
     */
    private SCCarRankModel addRankAllModel() {
        // The rank list's leading no-limit entry. Its null id makes carRank null when it is
        // picked.
        SCCarRankModel model = new SCCarRankModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * 筛选项默认值（不限）
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        // Shared no-limit entry for gearbox, emission, mileage and colour. Its null id and null
        // bounds clear those filters, and its name feeds the "不限" colour check in getRequest.
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /*******************************
     * 下拉刷新与加载更多
     *************************************************/
    @Override
    protected void onPullDownRefreshListener() {
        // Pull-to-refresh always reloads the first page with the current filters.
        pageNo = 1;
        getRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // A page is fetched only while the last response reported more rows, so pageNo never
        // passes the final page.
        if (isCanLoadMore) {
            pageNo++;
            getRequest(null);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // One handler serves the tab bar, the buttons inside the "more" popup, the search bar and
        // Next. It branches on the view id.
        int id = v.getId();
        if (id == R.id.llSelectBrand) {
            dismissPopuWindow();
            // Brand choice happens on a separate screen. Its result is applied in onActivityResult
            // under REQUEST_FOR_BRAND.
            startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
        } else if (id == R.id.llSelectPrice) {
            // Tapping an open tab's header closes it. Otherwise every popup is closed first, so
            // only one is ever shown.
            if (pwPrice != null && pwPrice.isShowing()) {
                pwPrice.dismiss();
                tvSelectPrice.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
            } else {
                dismissPopuWindow();
                showPriceSelectView();
            }
        } else if (id == R.id.llSelectSort) {
            if (pwSort != null && pwSort.isShowing()) {
                pwSort.dismiss();
                ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                tvSelectSort.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
            } else {
                dismissPopuWindow();
                showSortSelectView();
            }
        } else if (id == R.id.llSelectMore) {
            if (pwMore != null && pwMore.isShowing()) {
                pwMore.dismiss();
                ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                tvSelectMore.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
            } else {
                dismissPopuWindow();
                showMoreSelectView();
            }
        } else if (id == R.id.btnConfirm) {
            // Confirm in the "more" popup is the only place those grid choices take effect. The
            // item taps there only set fields, and this click reloads from page 1.
            pageNo = 1;
            getRequest(null);
            pwMore.dismiss();
            ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
            tvSelectMore.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));

        } else if (id == R.id.btnReset) {
            // 重置收购员
            tvMorePurchaser.setText("不限");
            // Reset puts each "more" choice back to its default, selecting index 0 ("不限") in every
            // list and clearing the matching fields. It does not reload: the user still has to
            // press Confirm.
            purchaserId = null;
            // 重置上牌时间
            rlTimeBegin.setSelected(false);
            rlTimeEnd.setSelected(false);
            tvTimeBegin.setSelected(false);
            tvTimeEnd.setSelected(false);
            tvTimeAll.setSelected(true);
            tvTimeBegin.setText("开始日期");
            tvTimeEnd.setText("结束日期");
            registerDateBegin = null;
            registerDateEnd = null;
            // 重置里程表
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
            // 重置车身形状
            for (int i = 0; i < ranks.size(); i++) {
                if (i == 0) {
                    ranks.get(i).setSelect(true);
                } else {
                    ranks.get(i).setSelect(false);
                }
            }
            moreBodyStyleAdapter.notifyDataSetChanged();
            carRank = null;
            // 重置变速箱类型
            for (int i = 0; i < gearBoxs.size(); i++) {
                if (i == 0) {
                    gearBoxs.get(i).setSelect(true);
                } else {
                    gearBoxs.get(i).setSelect(false);
                }
            }
            moreGearBoxAdapter.notifyDataSetChanged();
            gearboxType = null;
            // 重置排放标准
            for (int i = 0; i < emissionStds.size(); i++) {
                if (i == 0) {
                    emissionStds.get(i).setSelect(true);
                } else {
                    emissionStds.get(i).setSelect(false);
                }
            }
            moreEmissionStdAdapter.notifyDataSetChanged();
            emissionStd = null;
            // 重置外观颜色
            for (int i = 0; i < outColors.size(); i++) {
                if (i == 0) {
                    outColors.get(i).setSelect(true);
                } else {
                    outColors.get(i).setSelect(false);
                }
            }
            moreOutColoAdapter.notifyDataSetChanged();
            outColor = null;
            // 重置价格
            for (int i = 0; i < prices.size(); i++) {
                // The prices list is shared with the price popup, so resetting it here also clears
                // that popup's ticks.
                prices.get(i).setSelect(i == 0);
            }
            morePriceAdapter.notifyDataSetChanged();
            priceMin = null;
            priceMax = null;

        } else if (id == R.id.tvTimeAll) {
            // "All" clears both registration dates and marks the All chip selected, undoing a
            // picker choice.
            rlTimeBegin.setSelected(false);
            rlTimeEnd.setSelected(false);
            tvTimeBegin.setSelected(false);
            tvTimeEnd.setSelected(false);
            tvTimeAll.setSelected(true);
            tvTimeBegin.setText("开始日期");
            tvTimeEnd.setText("结束日期");
            registerDateBegin = null;
            registerDateEnd = null;

        } else if (id == R.id.llMorePurchaser) {
            // Opens the purchaser picker for this merchant and passes the current choice, with -1
            // for none. The chosen purchaser returns under REQUEST_FOR_PURCHASER.
            Bundle bundle = new Bundle();
            bundle.putString("title", "收购员");
            bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            if (purchaserId == null) {
                bundle.putLong("purchaserId", -1L);
            } else {
                bundle.putLong("purchaserId", purchaserId);
            }
            startFragmentForResult(this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_PURCHASER);

        } else if (id == R.id.rlTimeBegin) {
            // These rows exist only inside the "more" popup, so by the time they can be tapped
            // both pickers and their target views exist.
            pvTimeBeginWheelCard.show();

        } else if (id == R.id.rlTimeEnd) {
            pvTimeEndWheelCard.show();

        } else if (id == R.id.llNavigation) {
            // Any open popup is closed and the search screen opens with the current text.
            // overridePendingTransition(0, 0) turns off the switch animation.
            dismissPopuWindow();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", tvSearch.getText().toString());
            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
            startFragment(this, SCSearchFragment.class, bundle);
            getActivity().overridePendingTransition(0, 0);

        } else if (id == R.id.btnNext) {
            share();
        }
    }

    /**
     * 消除弹框
     */
    private void dismissPopuWindow() {
        // Closes every popup that has been built and returns all tab headers to their closed
        // style. It is safe before any popup exists.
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
        tvSelectSort.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        tvSelectMore.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        tvSelectPrice.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectBrand.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
    }

    /**
     * 排序规则
     */
    private void showSortSelectView() {
        // The popup is built and wired only on the first call. Later calls just show it again
        // below vPopuLine, keeping the adapter state.
        if (pwSort == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort,
                    null);
            pwSort = new SCPopuWindow(popuView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            // Not focusable and not outside-touchable, so taps on the dimmed area reach tvBlack,
            // whose listener closes the popup.
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);

            View view = popuView.findViewById(R.id.tvBlack);

            LinearLayoutManager sortManger = new LinearLayoutManager(getContext());
            rvSelect.setLayoutManager(sortManger);
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvSelect.setAdapter(sortPopuAdapter);
            // The adapter is given the shared sorts list, so the select flags set in the click
            // handler are what it draws.
            sortPopuAdapter.setNewData(sorts);
            // 显示弹窗
            pwSort.showAsDropDown(vPopuLine);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwSort.dismiss();
                    tvSelectSort.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });

            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // 重置状态
                    for (int j = 0; j < sorts.size(); j++) {
                        // Single choice: every flag is cleared before the tapped one is set.
                        sorts.get(j).setSelect(false);
                    }
                    sorts.get(i).setSelect(true);

                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();

                    tvSelectSort.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                    SCCarSortModel model = new SCCarSortModel();
                    SCCarSortModel carTypeModel = new SCCarSortModel();
                    // The old sort columns are dropped before the new ones are added, so choices
                    // never pile up.
                    carSortList.clear();
                    // Index 0 sends an empty sort list, which leaves ordering to the server
                    // default.
                    if (i == 0) {
                        pageNo = 1;
                        getRequest(null);
                    } else {
                        // Maps the tapped index to columns. For example, index 2 sends carType
                        // ascending first and then registerDate descending, while index 4 sends
                        // markedPrice ascending.
                        if (i == 1) {
                            model.setColumn("mileage");
                            model.setOrderAsc(true);
                        } else if (i == 2) {
                            model.setColumn("registerDate");
                            model.setOrderAsc(false);
                            carTypeModel.setColumn("carType");// 厢型
                            carTypeModel.setOrderAsc(true);
                            carSortList.add(carTypeModel);
                        } else if (i == 3) {
                            model.setColumn("markedPrice");
                            model.setOrderAsc(false);
                        } else if (i == 4) {
                            model.setColumn("markedPrice");
                            model.setOrderAsc(true);
                        }
                        pageNo = 1;
                        carSortList.add(model);
                        getRequest(null);
                    }
                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * 价格筛选
     */
    private void showPriceSelectView() {
        // Built once and reused, like the sort popup. The else branch puts the seek bar back in
        // line with the committed priceMin and priceMax.
        if (pwPrice == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source,
                    null);
            pwPrice = new SCPopuWindow(popuView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView rvSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            View view = popuView.findViewById(R.id.tvBlack);
            // Four-column grid of preset price ranges taken from the shared prices list.
            GridLayoutManager priceManager = new GridLayoutManager(getContext(), 4);
            rvSelect.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvSelect.setLayoutManager(priceManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvSelect.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            // 显示弹窗
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) popuView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) popuView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // The slider runs from 0 to 60 in steps of 1. The top value 60 stands for no upper
            // limit, which is why the last tick reads "不限" and not "60".
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            CharSequence[] arr = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(arr);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue,
                                           boolean isFromUser) {
                    // The label follows the thumbs. Left 0 and right 60 gives "不限". Left 10 and
                    // right 60 gives "10万以上". Left 0 and right 30 gives "0-30万".
                    if (leftValue == 0 && rightValue == 60) {
                        tvPrice.setText("不限");
                    } else if (leftValue != 0 && rightValue == 60) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
                    }
                    // Slider values are kept in temp fields until Confirm, so dragging alone does
                    // not change the query. A right value of 60 becomes a null upper bound.
                    tempPriceMin = (int) leftValue;
                    if (rightValue == 60) {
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
                    // Converts slider units by multiplying by 10000. For example, left 10 and
                    // right 60 commit priceMin 100000 and priceMax null. Before the first drag
                    // both temps are null, which commits no price filter.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    // 重置其它的状态
                    pageNo = 1;
                    getRequest(null);
                    // && binds tighter than ||, so the header shows the range when the minimum is
                    // above zero or any maximum is set. For example, 0-30 shows "0-30万", while
                    // 0-60 falls back to "价格".
                    if (priceMin != null && priceMin != 0 || priceMax != null) {
                        tvSelectPrice.setText(tvPrice.getText().toString());
                    } else {
                        tvSelectPrice.setText("价格");
                    }
                    // 重置状态
                    for (int j = 0; j < prices.size(); j++) {
                        // A slider range replaces any preset, so all grid ticks are cleared. The
                        // list is shared with the "more" popup, so its grid changes too.
                        prices.get(j).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();
                    pwPrice.dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                    tvSelectPrice.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                }
            });
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // 重置状态
                    for (int j = 0; j < prices.size(); j++) {
                        prices.get(j).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();
                    // Index 0 is the first preset, and it restores the plain "价格" header.
                    if (i == 0) {
                        tvSelectPrice.setText("价格");
                    } else {
                        tvSelectPrice.setText(prices.get(i).getName());
                    }
                    // A preset tap commits its bounds directly and reloads at once, unlike the
                    // slider, which waits for Confirm.
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                    pageNo = 1;
                    getRequest(null);
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                    tvSelectPrice.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                }
            });
        } else {
            // Rebuilds the slider from the committed values by dividing by 10000. For example,
            // priceMin 100000 with priceMax null gives "10万以上" and thumbs at 10 and 60. A null
            // priceMin is treated as 0.
            if (priceMin != null && priceMin != 0 || priceMax != null) {
                if (priceMin != null && priceMin != 0 && priceMax == null) {
                    tvPrice.setText(priceMin / 10000 + "万以上");
                    seekBar.setValue(priceMin / 10000, 60);
                } else {
                    tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + priceMax / 10000 + "万");
                    seekBar.setValue(priceMin == null ? 0 : priceMin / 10000, priceMax / 10000);
                }
            } else {
                tvPrice.setText("不限");
                seekBar.setValue(0, 60);
            }
            seekBar.invalidate();
            pwPrice.showAsDropDown(vPopuLine);
        }
        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * Uncommitted slider bounds in slider units, where null means no upper limit. They are written
     * by onRangeChanged and read by the Confirm listener.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;

    /**
     * 更多筛选条件
     */
    private void showMoreSelectView() {
        // Built once. The grids below share the same option lists used elsewhere, so their ticks
        // persist between openings and are what Reset and onPageRefresh change.
        if (pwMore == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more,
                    null);
            pwMore = new SCPopuWindow(popuView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);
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
            // Sizes the All chip to a quarter of the width left after 80dp. For example, a 1080px
            // screen at density 3 loses 240px, giving a 210px chip.
            int intentWidth = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80.0f)) / 4;
            layoutParams.width = intentWidth;
            tvTimeAll.setLayoutParams(layoutParams);

            llMorePurchaser = popuView.findViewById(R.id.llMorePurchaser);
            // The purchaser filter is only offered in multi-select mode, and only then is its
            // click handler attached.
            if (selectCar) {
                llMorePurchaser.setVisibility(View.GONE);
            } else {
                llMorePurchaser.setVisibility(View.VISIBLE);
                llMorePurchaser.setOnClickListener(this);
            }
            // Confirm, Reset, the two date rows and All are all routed to this class's onClick.
            popuView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popuView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            RecyclerView rvHallPrice = (RecyclerView) popuView.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMileage = (RecyclerView) popuView.findViewById(R.id.rvMoreMileage);
            RecyclerView rvCarModel = (RecyclerView) popuView.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvTransmission = (RecyclerView) popuView.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvEmissionStd = (RecyclerView) popuView.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvOutColor = (RecyclerView) popuView.findViewById(R.id.rvMoreOutColor);
            // Nested scrolling is turned off on each grid, so the enclosing popup layout does the
            // scrolling.
            rvHallPrice.setNestedScrollingEnabled(false);
            rvMileage.setNestedScrollingEnabled(false);
            rvCarModel.setNestedScrollingEnabled(false);
            rvTransmission.setNestedScrollingEnabled(false);
            rvEmissionStd.setNestedScrollingEnabled(false);
            rvOutColor.setNestedScrollingEnabled(false);

            GridLayoutManager HallPriceManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager mileageManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager carModelManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager transmissionManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager emissionManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager outColorManager = new GridLayoutManager(getContext(), 4);
            rvHallPrice.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMileage.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvCarModel.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvTransmission.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvEmissionStd.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvOutColor.addItemDecoration(
                    new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvHallPrice.setLayoutManager(HallPriceManager);
            rvMileage.setLayoutManager(mileageManager);
            rvCarModel.setLayoutManager(carModelManager);
            rvTransmission.setLayoutManager(transmissionManager);
            rvEmissionStd.setLayoutManager(emissionManager);
            rvOutColor.setLayoutManager(outColorManager);

            // Each grid gets its own adapter. The price grid reuses SCCarPricePopuAdapter over the
            // same prices list as the price popup.
            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());

            rvHallPrice.setAdapter(morePriceAdapter);
            rvMileage.setAdapter(moreMileageAdapter);
            rvCarModel.setAdapter(moreBodyStyleAdapter);
            rvTransmission.setAdapter(moreGearBoxAdapter);
            rvEmissionStd.setAdapter(moreEmissionStdAdapter);
            rvOutColor.setAdapter(moreOutColoAdapter);

            // These lists are passed by reference, not copied, so a tick set in one popup shows in
            // any other that renders the same list.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            // 显示弹窗
            pwMore.showAsDropDown(vPopuLine);

            // The grid taps below each keep a single choice and only store the bound or id. The
            // reload waits for btnConfirm.
            morePriceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < prices.size(); k++) {
                        prices.get(k).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    morePriceAdapter.notifyDataSetChanged();
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                }
            });

            moreMileageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < mileages.size(); k++) {
                        mileages.get(k).setSelect(false);
                    }
                    mileages.get(i).setSelect(true);
                    moreMileageAdapter.notifyDataSetChanged();
                    // The no-limit entry has no bounds, so picking it clears both mileage fields.
                    mileageMin = mileages.get(i).getLowest();
                    mileageMax = mileages.get(i).getHighest();
                }
            });

            moreBodyStyleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < ranks.size(); k++) {
                        ranks.get(k).setSelect(false);
                    }
                    ranks.get(i).setSelect(true);
                    moreBodyStyleAdapter.notifyDataSetChanged();
                    // The rank id is stored as a String and sent as carRank. The no-limit entry
                    // gives null.
                    carRank = ranks.get(i).getId();
                }
            });

            moreGearBoxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < gearBoxs.size(); k++) {
                        gearBoxs.get(k).setSelect(false);
                    }
                    gearBoxs.get(i).setSelect(true);
                    moreGearBoxAdapter.notifyDataSetChanged();
                    gearboxType = gearBoxs.get(i).getId();
                }
            });

            moreEmissionStdAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < emissionStds.size(); k++) {
                        emissionStds.get(k).setSelect(false);
                    }
                    emissionStds.get(i).setSelect(true);
                    moreEmissionStdAdapter.notifyDataSetChanged();
                    emissionStd = emissionStds.get(i).getId();
                }
            });

            moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int k = 0; k < outColors.size(); k++) {
                        outColors.get(k).setSelect(false);
                    }
                    outColors.get(i).setSelect(true);
                    moreOutColoAdapter.notifyDataSetChanged();
                    // The colour filter stores the display name, not the id. That is why
                    // getRequest has to map the "不限" name back to null.
                    outColor = outColors.get(i).getName();
                }
            });
        } else {
            // A later open just shows the existing popup with its previous choices.
            pwMore.showAsDropDown(vPopuLine);
        }
        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * 上牌时间时间选择器
     */
    private void initTimeBeginPicker() {

        // 时间选择
        Calendar startNow = Calendar.getInstance();
        // Calendar.set with day 0 moves to the last day of the month before. Because currentMonth
        // is one-based, passing it as the zero-based month gives the last day of the current month
        // ten years back. For example, March 2024 gives 31 March 2014.
        startNow.set(currentYear - 10, currentMonth, 0);
        Calendar startMinNow = Calendar.getInstance();
        // Lower bound: with currentMonth - 1 and day 0, the date lands on the last day of the
        // month before the current one, fifty years back. For example, March 2024 gives 28
        // February 1974.
        startMinNow.set(currentYear - 50, currentMonth - 1, 0);
        // The upper bound is now, so no future registration month can be picked.
        Calendar startMaxNow = Calendar.getInstance();

        // Only the year and month wheels are enabled by setType. A pick is stored as the first day
        // of that month, so registerDateBegin always ends in "-01".
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String time = simpleDateFormat.format(date);
                tvTimeBegin.setText(time);
                // For example, picking June 2015 shows "2015-06" and sends "2015-06-01".
                registerDateBegin = time + "-01";

            }
        }).setDate(startNow).setRangDate(startMinNow, startMaxNow).setLayoutRes(R.layout.sc_wheel_select_time,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm marks both date rows as active and clears the All chip,
                                // even when only the start date was set.
                                rlTimeBegin.setSelected(true);
                                rlTimeEnd.setSelected(true);
                                tvTimeBegin.setSelected(true);
                                tvTimeEnd.setSelected(true);
                                tvTimeAll.setSelected(false);
                                // returnData fires onTimeSelect with the wheel's date, which
                                // writes the text and the field, and then the dialog closes.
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
                }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "",
                "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog(true).build();
    }

    /**
     * 上牌时间时间选择器
     */
    private void initTimeEndPicker() {
        // 时间选择
        Calendar endNow = Calendar.getInstance();
        // The end picker opens on today and allows the same fifty-year range as the start picker.
        Calendar endMinNow = Calendar.getInstance();
        endMinNow.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endMaxNow = Calendar.getInstance();

        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String time = simpleDateFormat.format(date);
                tvTimeEnd.setText(time);
                // The end date is whatever SCTimeUtils.getLastDayOfMonth returns for the picked
                // date, while the row itself shows only "yyyy-MM".
                registerDateEnd = registerDateEnd = SCTimeUtils.getLastDayOfMonth(date);

            }
        }).setDate(endNow).setRangDate(endMinNow, endMaxNow).setLayoutRes(R.layout.sc_wheel_select_time,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "",
                "").isCenterLabel(false).setOutSideCancelable(true).isDialog(true).build();

    }

    /**
     * 设置数据
     */
    private void setRequestResult(SCStockCarListResponse shareCarResponseModels) {
        // More rows remain while pageNo × pageSize is less than totalSize. For example, page 2 of
        // size 20 with 45 rows gives 40 < 45, so true. Page 3 gives 60 < 45, so false.
        isCanLoadMore = shareCarResponseModels.getPageNo() * shareCarResponseModels.getPageSize() < shareCarResponseModels.getTotalSize();
        refreshView(shareCarResponseModels);
    }

    /**
     * 刷新页面处理
     */
    private void refreshView(SCStockCarListResponse carResourceListResponse) {
        // Before display, any fetched car whose carId is already in shareCarList is ticked, so
        // selections survive paging, new filters and refreshes.
        List<SCStockCarModel> carResourceListResponses = carResourceListResponse.getResultList();
        for (int i = 0; i < carResourceListResponses.size(); i++) {
            for (int j = 0; j < shareCarList.size(); j++) {
                if (carResourceListResponses.get(i).getCarId().equals(shareCarList.get(j).getCarId())) {
                    carResourceListResponses.get(i).setSelect(true);
                }
            }
        }
        // This decision uses the field pageNo, not the page number in the response. Page 1
        // replaces the list and any other page appends to it.
        if (pageNo == 1) {
            shareAdapter.setNewData(carResourceListResponses);
            shareAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            shareAdapter.notifyDataChangedAfterLoadMore(carResourceListResponses, isCanLoadMore);
            shareAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /*******************************
     * 结果返回
     *******************************************************/
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Two message ids carry the same response type and are handled alike here.
        if (messageId == R.string.url_car_on_sale_list || messageId == R.string.url_union_get_list) {
            SCStockCarListResponse shareCarResponseModels = (SCStockCarListResponse) data.getData();
            // A null or empty result counts as no data. The locked-content flag is dropped before
            // the empty state is shown.
            if (shareCarResponseModels == null || shareCarResponseModels.getResultList() == null || shareCarResponseModels.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(
                        ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                        ResourceUtils.getString(getContext(), R.string.no_data), "");

            } else {
                // Non-empty data shows the list and applies the paging rule through
                // setRequestResult.
                loadingView.showContent();
                setRequestResult(shareCarResponseModels);
            }
            completePullDownRefresh();
        }

    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        // Cached data follows the same path as a network success, with one difference on non-empty
        // data.
        if (messageId == R.string.url_car_on_sale_list || messageId == R.string.url_union_get_list) {
            SCStockCarListResponse shareCarResponseModels = (SCStockCarListResponse) cacheData.getData();
            if (shareCarResponseModels == null || shareCarResponseModels.getResultList() == null || shareCarResponseModels.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(
                        ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                        ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else {
                loadingView.showContent();
                // Only cached content sets the lock flag. onSuccess never sets it, though its
                // empty branch clears it.
                loadingView.setIsLockContent(true);
                setRequestResult(shareCarResponseModels);
            }
            completePullDownRefresh();
        }

    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Only the on-sale list id is handled. Failures for url_union_get_list fall through
        // silently.
        if (messageId == R.string.url_car_on_sale_list) {
            // A failed later page turns the footer into an error with a retry handler, leaving the
            // rows already shown in place.
            if (pageNo > 1) {
                shareAdapter.completeLoadMore(false, error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry steps pageNo back and re-enables load-more, so the next load-more
                        // call increments to the same failed page again.
                        pageNo--;
                        shareAdapter.removeAllFooterView();
                        shareAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                // On page 1 the refresh spinner is stopped. A toast appears only when a list is
                // already visible.
                completePullDownRefresh();
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(error);
                }
            }
            // The full-screen error button retries with loadingView, so the loader takes over the
            // retry.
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
        // Results other than RESULT_OK leave all filters as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                // The purchaser id is only stored here. The reload happens when Confirm is pressed
                // in the "more" popup. Expects the "users" extra to be present.
                ItemBean user = (ItemBean) data.getExtras().getSerializable("users");
                purchaserId = user.getId();
                tvMorePurchaser.setText(user.getName());

            } else if (requestCode == REQUEST_FOR_BRAND) {
                // Any of brand, series or species may be missing, and a missing one becomes null,
                // so a brand-only pick clears older series and species filters.
                ItemBean brandItem = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesItem = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesItem = (ItemBean) data.getExtras().getSerializable("species");
                brand = brandItem == null ? null : brandItem.getId();
                series = seriesItem == null ? null : seriesItem.getId();
                species = speciesItem == null ? null : speciesItem.getId();

                // A brand pick replaces the text search: the keyword and the search bar are
                // cleared, and the list reloads from page 1.
                keyword = null;
                tvSearch.setText(keyword);

                pageNo = 1;
                getRequest(null);

            } else if (requestCode == REQUEST_FOR_SHARE) {
                // After the share flow returns OK, this selection screen closes too.
                finishActivity();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes any open popup first and consumes the press. Only with no popup open does it
        // go to the shared back handler.
        if (pwMore != null && pwMore.isShowing() || pwPrice != null && pwPrice.isShowing() || pwSort != null && pwSort.isShowing()) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // 刷新重置
        if (isCarAdd) {
            // When isCarAdd is set, every filter is cleared back to the first page and the popups'
            // ticks are cleared. Otherwise the current filters and pageNo are reused as they
            // stand.
            keyword = null;
            brand = null;
            series = null;
            species = null;
            priceMax = null;
            priceMin = null;
            mileageMin = null;
            mileageMax = null;
            carRank = null;
            gearboxType = null;
            emissionStd = null;
            purchaserId = null;
            registerDateBegin = null;
            registerDateEnd = null;
            carSortList = new ArrayList<>();
            pageNo = 1;
            for (int i = 0; i < sorts.size(); i++) {
                sorts.get(i).setSelect(false);
            }
            // 重置状态
            for (int i = 0; i < prices.size(); i++) {
                prices.get(i).setSelect(false);
            }
            tvSelectPrice.setText("价格");

            // tvMorePurchaser is non-null only after the "more" popup was built, and that guard
            // keeps the adapters used below from being null.
            if (tvMorePurchaser != null) {
                // 重置收购员
                tvMorePurchaser.setText(null);
                purchaserId = null;
                // 重置上牌时间
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                // Writes the year and month without zero padding. For example, March 2024 shows
                // "2014-3" and "2024-3", while both date fields stay null.
                tvTimeBegin.setText(currentYear - 10 + "-" + currentMonth);
                tvTimeEnd.setText(currentYear + "-" + currentMonth);
                registerDateBegin = null;
                registerDateEnd = null;
                // 重置里程表
                for (int i = 0; i < mileages.size(); i++) {
                    mileages.get(i).setSelect(false);
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;
                // 重置车身形状
                for (int i = 0; i < ranks.size(); i++) {
                    ranks.get(i).setSelect(false);
                }
                moreBodyStyleAdapter.notifyDataSetChanged();
                // 重置变速箱类型

                for (int i = 0; i < gearBoxs.size(); i++) {
                    gearBoxs.get(i).setSelect(false);
                }
                moreGearBoxAdapter.notifyDataSetChanged();
                // 重置排放标准

                for (int i = 0; i < emissionStds.size(); i++) {
                    emissionStds.get(i).setSelect(false);
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
            }
        }
        // Without an activity there is no runOnUiThread. The reload is posted through mainHandle,
        // whose handler calls getRequest.
        if (getActivity() == null) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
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
     * Created when the fragment is constructed, so it is bound to that thread's looper. Any
     * message it receives reloads the list.
     */
    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getRequest(null);
        }
    };

    /**
     * Turns the chosen cars into a share request with one picture URL per car, which may be null,
     * plus the car ids. It then opens the share-channel screen.
     */
    private void share() {
        List<String> picUrls = new ArrayList<>();
        List<Object> carIds = new ArrayList<>();
        // picUrls and carIds are filled in step, so index i in both lists refers to the same car.
        for (SCStockCarModel car : shareCarList) {
            String picUrl = null;
            // 是否有车图
            if (car.getUnionPics() != null && car.getUnionPics().length() > 0) {
                // unionPics is a comma list of "albumId#url" entries. The -1 limit keeps empty
                // trailing entries in the split.
                String[] pictures = car.getUnionPics().split(",", -1);
                // 是否有选择的相册Id
                if (this.picUnionId != null && this.picUnionId != -1) {
                    // With an album chosen, the first entry whose id matches it wins. For example,
                    // "5#a.jpg,7#b.jpg" with picUnionId 7 gives "b.jpg".
                    for (int k = 0; k < pictures.length; k++) {
                        if (pictures[k].split("#", -1)[0].equals(String.valueOf(this.picUnionId))) {
                            picUrl = pictures[k].split("#", -1)[1];
                            break;
                        }
                    }
                } else {
                    // 是否有联盟相册
                    if (unions != null) {
                        // Without a chosen album, unions are tried in list order, and the labeled
                        // break stops at the first union that has a matching picture.
                        unionLoop:
                        for (int u = 0; u < unions.size(); u++) {
                            for (int k = 0; k < pictures.length; k++) {
                                if (pictures[k].split("#", -1)[0].equals(String.valueOf(unions.get(u).getUnionId()))) {
                                    picUrl = pictures[k].split("#", -1)[1];
                                    break unionLoop;
                                }
                            }
                        }
                    }
                }
            }
            // A car with no match still adds null, keeping the lists aligned.
            picUrls.add(picUrl);
            carIds.add(car.getCarId());

        }
        // 参数拼接
        JSONObject paramsJson = new JSONObject();
        // The JSON sent with the share holds the selected car ids, the user and merchant ids and
        // the album id, which may be null or -1.
        paramsJson.put("carIds", carIds);
        paramsJson.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        paramsJson.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        paramsJson.put("picUnionId", picUnionId);

        paramsJson.toJSONString();
        String h5Url = SCAppConfig.H5_CAR_LIST;
        // The share text has three lines, merchant name, contact and address, joined with CRLF.
        // The address is left empty when there is no company info.
        String content = "【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName() + "\r\n";
        content += "【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername()
                + SCUserInfoConfig.getUserinfo().getFullname() + "\r\n";
        content += "【联系地址】";
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            content += SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }
        Bundle bundle = new Bundle();
        // The builder gets the H5 list URL, the pictures, the text, the "carList" business type,
        // the merchant id and the params.
        ShareObj shareObj = new ShareObj.ShareObjBuilder("", "", h5Url)
                .picUrls(picUrls).multiContent(content).bizType("carList").dataMerchantId(SCUserInfoConfig.getUserinfo().getMerchantId())
                .paramsJson(paramsJson).build();
        bundle.putSerializable("shareObj", shareObj);
        // Opened for a result, so a successful share returns RESULT_OK under REQUEST_FOR_SHARE and
        // closes this screen.
        startFragmentForResult(this, SCMultiShareSelectFragment.class, bundle, REQUEST_FOR_SHARE);
    }

    /*******************************
     * 布局
     *******************************************************/
    @Override
    public int inflateActivityContentView() {
        // Container layout that BaseListActivityFragment inflates for the host.
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        // This screen's own layout, holding the toolbar, filter tabs, list and selection bar found
        // in onCreateListView.
        return R.layout.sc_fra_car_multi_share;
    }

}
