/*
 * Shows a merchant's on-sale stock cars as a paged list and lets the user narrow it with brand,
 * price, sort and further filters, each active filter also shown as a removable tag in a flow
 * layout. Filter choices live in nullable fields that getRequest reads on every call. A change
 * sets pageNo to 1 and calls getRequest, whose reply reaches onSuccess or onFail and is drawn by
 * setRequestResult and refreshView. A Handler loop picks one visible untagged car every three
 * seconds and fetches a tag for it. Opened with a brandName or from "rn_select", a tap selects one
 * car, and btnSend returns it instead of opening its detail page.
 */
package com.fenrolia.sc.ui.company.car;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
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
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCPriceEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCarDeleteEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCMoreLableModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.brandselectbar.bean.BaseIndexTagBean;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCUnionStockCarAdapter2;
import com.fenrolia.sc.ui.dialog.SCDoubleDialog;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.multishare.SCMultiCarShareSelectFragment;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.MySharedPreferences;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车源列表-在售
 */
public class SCCarOnSaleListFragment2 extends BaseListActivityFragment
        implements View.OnClickListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Request codes handed to startFragmentForResult. onActivityResult branches on them, so each
     * value must stay distinct from the others.
     */
    private static final int REQUEST_FOR_BRAND = 1001; // 品牌
    private static final int REQUEST_FOR_PURCHASER = 1002; // 收购员
    private static final int REQUEST_FOR_MORE = 1030;//  车源列表更多
    private static final int REQUEST_FOR_KEYWORD = 1006; // 关键词
    private static final int REQUEST_CODE = 101;
    /**
     * Main list adapter. It is created once in onCreateListView and filled by refreshView: page 1
     * replaces its data and later pages are appended to it.
     */
    private SCUnionStockCarAdapter2 carOnSaleAdapter;
    /**
     * The date views, tvMorePurchaser and the more-adapters live in the more-filter popup layout.
     * They stay null until showMoreSelectView inflates it, which is why resetDate,
     * dismissPopuWindow and onPageRefresh check one of them for null before touching the rest.
     */
    private RelativeLayout rlTimeBegin;// 上牌开始时间
    private RelativeLayout rlTimeEnd;// 上牌结束时间
    private ImageView ivSelectBrand;
    private ImageView ivSelectPrice;
    private ImageView ivSelectSort;
    private ImageView ivSelectMore;
    private TextView tvSearch;
    private TextView tvSelectBrand;
    private TextView tvSelectPrice;
    private TextView tvSelectSort;
    private TextView tvSelectMore;
    private TextView tvMoreBrand;
    private TextView tvMorePurchaser;
    private TextView tvTimeAll;// 不限
    private TextView tvTimeBegin;// 开始时间
    private TextView  tvTimeEnd;// 结束时间
    private TextView tvTotal;// 为您找到XXX辆车
    /**
     * tvPrice and seekBar belong to the price popup and are assigned the first time
     * showPriceSelectView builds it. Its re-show branch relies on them already existing.
     */
    private TextView tvPrice;
    private Button btnSend;
    private Switch switchBargain;
    private RangeSeekBar seekBar;
    private View vPopuLine;
    /**
     * Set to false only before a load-more request, so the found-count banner does not replay
     * while paging. setRequestResult sets it back to true after skipping one animation.
     */
    private boolean isShowAnimation = true;
    private TimePickerView pvTimeBeginWheelCard;// 开始时间Picker
    private TimePickerView pvTimeEndWheelCard;// 结束时间Picker
    /**
     * Page type from the arguments. BUSINESS_DETAILS hides the toolbar and status bar and turns
     * off pull refresh. Both BUSINESS_DETAILS and MESSAGE_TYPE_UNION keep the share button hidden
     * in refreshView.
     */
    private int type;
    /**
     * Merchant whose cars getCarList asks for. getTypeData falls back to the logged-in user's
     * merchant when it is missing or 0.
     */
    private Long merchantId;
    private Long dataMerchantId;
    /**
     * currentMonth is 1-based (Calendar.MONTH + 1). The date pickers pass it to Calendar.set,
     * which expects a 0-based month, and rely on that offset.
     */
    private int currentYear;// 当前年
    private int currentMonth;// 当前月
    /**
     * Each filter option list comes in a pair. The plain list is the working selection that the
     * popup adapters bind to and change on every click. The temp list holds the last confirmed
     * selection. btnConfirm copies working into temp, and dismissPopuWindow copies temp back so
     * that unconfirmed clicks are dropped.
     */
    private List<SCCarRankModel> ranks; // 车型类别
    private List<SCCarRankModel> tempRanks; // 车型类别
    /**
     * Price options have no temp copy, because a price click commits straight to priceMin and
     * priceMax.
     */
    private List<SCCarPriceModel> prices; // 价格
    /**
     * The position of each entry matches a branch in the sort popup's click listener: 0 is the
     * default order, 1 is mileage ascending, and so on through 5, upper time ascending.
     */
    private List<SCCarRankModel> sorts; // 排序
    private List<SCSelectItemModel> gearBoxs;// 变速箱
    private List<SCSelectItemModel> tempGearBoxs;// 变速箱
    private List<SCSelectItemModel> emissionStds;// 环保标准
    private List<SCSelectItemModel> tempEmissionStds;// 环保标准
    private List<SCSelectItemModel> mileages;// 里程
    private List<SCSelectItemModel> tempMileages;// 里程
    private List<SCSelectItemModel> outColors;// 外观颜色
    private List<SCSelectItemModel> tempOutColors;// 外观颜色
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;// 车型类别
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private LayoutLoadingView loadingView;
    private SCPopuWindow pwBrand;// 品牌
    private SCPopuWindow pwPrice;// 价格
    private SCPopuWindow pwSort;// 排序
    private SCPopuWindow pwMore;// 更多
    /**
     * 1-based page sent with each request. onLoadMoreListener raises it before requesting, and the
     * retry footer in onFail lowers it again after a failed page.
     */
    private int pageNo = 1;
    /**
     * Computed in setRequestResult as pageNo * pageSize < totalSize. While it is false,
     * onLoadMoreListener does nothing.
     */
    private boolean isCanLoadMore = false;
    private Integer joinUnion = null;
    /**
     * Search keyword. It cannot coexist with a brand filter: addFilter drops the brand tags and
     * fields when a keyword tag is added, and drops the keyword when a brand tag is added.
     */
    private String keyword = null;
    /**
     * Labels of the active price and brand filters, or null when unset. The list-share title picks
     * one of four wordings depending on which of the two are null.
     */
    private String sharePriceName;// 分享文案中的价格名称
    private String shareBrandName;// 分享文案中的品牌名称
    /**
     * Brand, series and species nest. Clearing brand clears series and species through resetBrand,
     * then resetSeries, then resetSpecies, and setCarDataView applies the same cascade to zeros in
     * the arguments.
     */
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    /**
     * Price bounds in the server's units, where null means open. The price popup works in units of
     * ten thousand and multiplies by 10000 on confirm, so a slider value of 10 becomes 100000.
     */
    private Integer priceMax = null;
    private Integer priceMin = null;
    /**
     * Mileage bounds on the same ten-thousand scale. For example, a more-filter label whose name
     * starts with 3 and contains 以下 gives mileageMin null and mileageMax 30000.
     */
    private Integer mileageMin = null;
    private Integer mileageMax = null;
    /**
     * Car rank id as a string. Both null (resetCarRank) and "" (removeFilter) occur for the
     * no-filter state.
     */
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    /**
     * Committed purchaser id. It is written into the list-share parameters, while the list request
     * itself sends perSionId.
     */
    private Long purchaserId = null;
    /**
     * Committed registration dates read by the share code and the more popup. The temp pair holds
     * picker values until btnConfirm copies them over. Display code takes the first seven
     * characters of these strings.
     */
    private String registerDateBegin = null;
    private String registerDateEnd = null;
    private String tempRegisterDateBegin;
    private String tempRegisterDateEnd;
    /**
     * Committed and working purchaser, split the same way as the option lists. Copies go through
     * clone so that changing one does not change the other.
     */
    private ItemBean purchaser;
    private ItemBean tempPurchaser;
    /**
     * Sent as 1 when true and as null when false, both in getRequest and in the list-share
     * parameters.
     */
    private Boolean isBond = false;
    /**
     * Server ordering columns rebuilt by the sort popup, sent in the same order. An empty list
     * means the default order.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    String brandName;
    String seriesName;
    String speciesName;
    BaseIndexTagBean tagBean;
    /**
     * Slider values of the price popup in units of ten thousand. tempPriceMax null stands for the
     * slider's rightmost mark, 不限.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;
    /**
     * Cleared on every list item click. onPageRefresh wipes all filters only while this is true.
     */
    private boolean isCarAdd = false;
    /**
     * Passed into the share object. bizData becomes the JSON string of the list-share parameters
     * when the list is shared.
     */
    private String bizType = "carList"; //类型
    private String bizData;
    private TagFlowLayout flFilter;
    /**
     * Tag models shown in flFilter. When the list is not empty, its last element is a TYPE_RESET
     * entry, and addFilter inserts new tags in front of it so that it stays last.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    private CarFlowLayoutFilterAdapter filterAdapter;
    /**
     * Union whose picture the adapter shows. A stored 0 is turned into null, and getData keeps the
     * id only if it is one of the user's own unions.
     */
    private Long picUnionId;
    /**
     * Ids from the more-filter screen, sent to the server as they are. null means no filter of
     * that kind.
     */
    private Integer carTypeUnionId;// 收车权限
    private Integer carTypeBrandId;// 品牌订阅
    /**
     * Set to 2 for BUSINESS_DETAILS and sent with each list request.
     */
    private Integer unionType = null;// 车源类型
    private ImageView ivCarAdd;// 新增按钮
    /**
     * Display names sent back to the more-filter screen, so it can show what is currently chosen
     * when opened again.
     */
    private String carTypeUnion; // 收车权限
    private String carTypeBrand; // 品牌订阅
    /**
     * Chosen person id, where 0 means none. getRequest sends null instead of 0.
     */
    private long perSionId = 0L; // 收车人员
    private String perSionResult;
    private String kilometre; // 里程
    /**
     * Mileage bounds parsed from the more-filter label, in ten thousands. 0 marks an open side.
     */
    private float kilometreLeftValue = 0;// 里程选择的左值
    private float kilometreRightValue = 0;// 里程选择的右值
    /**
     * Age filter label and the date strings computed from it. An empty string means unset, and
     * getRequest then sends null.
     */
    private String years; // 车龄
    private String yearsLeftValue;// 上牌时间选择的左值
    private String yearsRightValue;// 上牌时间选择的右值
    private String outColorResult;// 外观颜色
    private String ranksResult;// 车辆类型
    private String gearBoxsResult;// 变速箱
    private String emissionStdsResult;// 环保标准
    /**
     * Labels returned by the more-filter screen. onActivityResult applies each one by its type.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();
    /**
     * Collects the row positions whose tag replies have arrived.
     */
    private List<Integer> removeList = new ArrayList<>();
    /**
     * Cars whose tag reply has arrived, in arrival order. After a pull refresh, refreshView copies
     * their tags onto the reloaded cars.
     */
    private List<SCStockCarModel> modelList = new ArrayList<>();
    /**
     * The single car picked in picker mode. btnSend reads it to build its result.
     */
    private SCStockCarModel carModel;// 商品车
    private SCStockCarListResponse result;

    /**
     * Age bucket written by getCarYear, in whole years.
     */
    int carAgeMin = 0;//这条数据的车龄最小年份
    int carAgeMax = 0;// 这条数据的车龄最大年份
    private boolean isRefresh = false;// 是否是下拉刷新，防止上拉加载和下拉刷新异步
    /**
     * 1 when opened for cars near their shelf limit. That adds the 临下架 tag and sends 1, while 0
     * sends null.
     */
    private Integer isUpperTimeout = 0;
    /**
     * Total from the last list response, shown in the found-count banner and in the share title.
     */
    int totalCars;
    private boolean isMultiShare;//是否为多车分享


    /**
     * One option per joined union, in the order of the user's unions. The union picker's first
     * index points into this list.
     */
    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();//联盟
    /**
     * Unions from the user info, read once in getData.
     */
    private List<SCUnionModel> myUnions;//加入的联盟
    /**
     * "rn_select" turns the list into a single-car picker that answers React Native through
     * btnSend.
     */
    private String from = "";//页面来源
    /**
     * When empty, getRequest asks for "2,3". When set from the arguments, it also adds the 今日预订
     * tag, and removing that tag clears it.
     */
    private String saleStatus = "";// 在售车辆状态
    /**
     * Merchant filter sent only on the union-car path. It is seeded with merchantId, replaced by
     * the more-filter result and cleared together with the merchant-name tag.
     */
    private List<Long> merchantIds = new ArrayList<>();

    /**
     * "1" makes getRequest call getUnionCarList with merchantIds instead of getCarList with
     * merchantId.
     */
    private String isUnionCar = "";//是否加盟车源
    private String unionIdName;//筛选加盟商

    /**
     * Builds the page in an order the later steps depend on. getTypeData and setCarDataView read
     * the arguments. getData builds the option lists and picUnionId before the adapter is created
     * with that id. brandName, set by setCarDataView, decides picker mode, the tag loop and the
     * first tags. The first getRequest passes loadingView so the full-page loading state shows,
     * while later reloads pass null.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getTypeData();
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        setCarDataView();
        getData();
        initUnionPicker();
        // Used by setRequestResult to slide in the found-count banner.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        (findViewById(R.id.llNavigation)).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        vPopuLine = findViewById(R.id.vPopuLine);
        // Embedded in a transaction detail page: union cars are asked for by default, and the
        // toolbar, status bar, pull refresh and popup anchor line are hidden.
        if (type == SCAppConfig.BUSINESS_DETAILS) {// 交易详情-车辆列表
            joinUnion = 1;// 默认传加盟车源
            unionType = 2;
            (findViewById(R.id.toolbar)).setVisibility(View.GONE);
            findViewById(R.id.llStatusBar).setVisibility(View.GONE);
            this.getSwipeRefreshLayout().setEnabled(false);//禁止下拉刷新
            vPopuLine.setVisibility(View.INVISIBLE);
        }
        loadingView = getLayoutLoadingView();

        findViewById(R.id.llSelectBrand).setOnClickListener(this);
        findViewById(R.id.llSelectPrice).setOnClickListener(this);
        findViewById(R.id.llSelectSort).setOnClickListener(this);
        findViewById(R.id.llSelectMore).setOnClickListener(this);
        ivCarAdd = (ImageView) findViewById(R.id.ivCarAdd);
        ivCarAdd.setOnClickListener(this);

        tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
        ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);

        tvSelectPrice = (TextView) findViewById(R.id.tvSelectPrice);
        ivSelectPrice = (ImageView) findViewById(R.id.ivSelectPrice);

        tvSelectSort = (TextView) findViewById(R.id.tvSelectSort);
        ivSelectSort = (ImageView) findViewById(R.id.ivSelectSort);

        tvSelectMore = (TextView) findViewById(R.id.tvSelectMore);
        ivSelectMore = (ImageView) findViewById(R.id.ivSelectMore);
        btnSend = (Button) findViewById(R.id.btnSend);

        tvTotal = (TextView) findViewById(R.id.tvTotal);
        vShareList = findViewById(R.id.vShareList);//分享列表
        vShareList.setOnClickListener(this);//分享列表按钮

        btnSend.setOnClickListener(this);
        // The adapter receives picUnionId as getData left it. The observer registered further down
        // pushes later changes into it.
        carOnSaleAdapter = new SCUnionStockCarAdapter2(getContext(), new ArrayList<SCStockCarModel>(), 0L, picUnionId, 1,
                false, false);

        // Turns on paging at SCAppConfig.PAGESIZE rows. Reaching the end then calls
        // onLoadMoreListener.
        carOnSaleAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);

        // The footer inflated here is what the adapter shows while the next page loads.
        addOnLoadView();
        setAdapter(carOnSaleAdapter);

        // The scroll-driven tag loop runs only in the plain list. When brandName is set, the page
        // is a picker and fetches no tags.
        if (StringUtils.isEmpty(brandName)) {
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //这里主要是滑动停止的时候执行
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Posted Runnables also carry what 0, so removeMessages(0) drops both the
                        // running 3-second loop and any pending tag request. Each stop of
                        // scrolling therefore leaves exactly one loop behind.
                        mHandler.removeMessages(0);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reposting itself before working keeps the loop going.
                                // initRecyleChild runs at once when scrolling stops and then every
                                // three seconds.
                                mHandler.postDelayed(this, 3000);
                                initRecyleChild();
                            }
                        });
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
        //设置 RecyclerView 每一项的分割线
        getRecyclerView().addItemDecoration(
                new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // In the plain list, a tap opens the car's detail page. In picker mode it toggles a single
        // selection instead.
        carOnSaleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                isCarAdd = false;
                if (StringUtils.isEmpty(brandName) && !"rn_select".equals(from)) {
                    SCStockCarModel item = carOnSaleAdapter.getItem(i);
                    Bundle bundle = new Bundle();
                    // deleteIndex is the adapter position. onEventMainThread removes the row at
                    // the index that SCCarDeleteEventbus carries.
                    bundle.putLong("carId", item.getCarId());
                    bundle.putLong("merchantId", item.getMerchantId());// 进入车源详情-必传
                    bundle.putInt("deleteIndex", i);
                    bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                    startFragment(SCCarOnSaleListFragment2.this, CarDetailFragment.class, bundle);
                } else {//RN选车
                    // A second tap on the selected car clears it and disables btnSend, so btnSend
                    // is enabled only while one car is chosen.
                    if (carOnSaleAdapter.getData().get(i).isSelect()) {
                        carOnSaleAdapter.getData().get(i).setSelect(false);
                        btnSend.setEnabled(false);
                        btnSend.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        // All rows are cleared before marking the tapped one, which keeps at most
                        // one car selected. carModel keeps it for btnSend.
                        for (int j = 0; j < carOnSaleAdapter.getData().size(); j++) {
                            carOnSaleAdapter.getData().get(j).setSelect(false);
                        }
                        carModel = carOnSaleAdapter.getItem(i);
                        carOnSaleAdapter.getData().get(i).setSelect(true);
                        btnSend.setEnabled(true);
                        btnSend.setTextColor(getResources().getColor(R.color.text_black));

                    }
                    carOnSaleAdapter.notifyDataSetChanged();
                }
            }
        });
        // Both pickers are built up front, but their callbacks write to the more-popup views,
        // which exist only once showMoreSelectView has inflated them.
        initTimeBeginPicker();
        initTimeEndPicker();

        // In the plain list, the add button appears only with the add-car permission.
        if (StringUtils.isEmpty(brandName)) {
            if (SCPermissionsConfig.isAddCar()) {
                ivCarAdd.setVisibility(View.VISIBLE);
            } else {
                ivCarAdd.setVisibility(View.GONE);
            }
        }

        getRequest(loadingView);
        // onPageRefresh reloads this list whenever the PAGE_CAR_ON_SALE page type is broadcast.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE, this);
        // When another screen changes the union, the per-user stored id is read again, 0 is turned
        // into null, and the adapter redraws its rows with the new id.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID, new SCUpdatePageBroadCastReceiver.RefreshPageObserver() {
            @Override
            public void onPageRefresh(Bundle bundle) {
                picUnionId = SCApplication.getApplication().getPreferenceConfig()
                        .getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0l);
                picUnionId = picUnionId == 0 ? null : picUnionId;
                carOnSaleAdapter.setPicUnionId(picUnionId);
                carOnSaleAdapter.notifyDataSetChanged();
            }
        });

        // flFilter shows flowLayoutModels through filterAdapter. addFilter and removeFilter notify
        // it after each change.
        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);

        //循环获取可见车辆是否带标签
        if (StringUtils.isEmpty(brandName)) {
            // Starts the tag loop when the page opens, before any scrolling. It reposts itself
            // every three seconds.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 3000);
                    initRecyleChild();
                }
            });
        }

        // Tapping one tag drops that filter, and the reset tag clears every filter through index
        // -1. Both then reload from page 1 without the full-page loading state.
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

        // 交易详情-车辆列表/RN跳转过来
        if (StringUtils.isEmpty(brandName) && !"rn_select".equals(from)) {
            // btnSend is only for picker mode. In the else branch, a brand tag is seeded from the
            // arguments.
            btnSend.setVisibility(View.GONE);
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, brandName, brand));
            btnSend.setVisibility(View.VISIBLE);
        }
        // Series and species tags are added only when the caller passed their names.
        if (!StringUtils.isEmpty(seriesName)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesName, series));
        }
        if (!StringUtils.isEmpty(speciesName)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SPECIES, speciesName, species));
        }
        // Argument-driven tags. Each one can later be removed like any other filter, and
        // removeFilter then clears its field.
        if (isUpperTimeout == 1) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_LOWER_SHELF, "临下架", 0));
        }
        if (!TextUtils.isEmpty(keyword)) {//搜索关键字
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        if (!TextUtils.isEmpty(saleStatus)) {//今日预订
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TODAY_PRE, "今日预订", 0));
        }
        if (!TextUtils.isEmpty(unionIdName)) {//筛选加盟商
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MERCHAERT_NAME, unionIdName, 0));
        }
    }

    /**
     * 获取跳转过来的数据
     */
    private void getTypeData() {
        // Reads the launch arguments. merchantIds gets the merchant only when arguments exist, so
        // without them the union-car path starts with an empty merchant list.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);//页面类型
            merchantId = getArguments().getLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());//企业车源id
            isUpperTimeout = getArguments().getInt("isUpperTimeout", 0);
            from = getArguments().getString("from");//是否RN界面跳转
            keyword = getArguments().getString("keyword");//搜索关键字
            saleStatus = getArguments().getString("saleStatus");//是否为今日预定
            isUnionCar = getArguments().getString("isUnionCar");//是否加盟车源
            unionIdName = getArguments().getString("merchantAbbreviation");//筛选加盟商
            merchantIds.add(merchantId);
        }
        // getLong falls back to the user's merchant only when the key is absent. An explicit 0 or
        // a null is caught here.
        if (merchantId == null || merchantId == 0L) {
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //注解方法
    public void onEventMainThread(SCCarDeleteEventbus messageEvent) {
        // Runs on the main thread. The later range notify re-binds every row so that rows after
        // the removed one show their new positions.
        int deleteIndex = messageEvent.getDeleteIndex();
        carOnSaleAdapter.remove(deleteIndex);
        carOnSaleAdapter.notifyItemRemoved(deleteIndex);
        carOnSaleAdapter.notifyItemRangeChanged(0, carOnSaleAdapter.getItemCount());
        // If the list is empty after the removal, the list is reloaded from page 1.
        if (carOnSaleAdapter.getItemCount() == 0) {
            pageNo = 1;
            getRequest(null);
        } else {
            // Setting the adapter's own data again and calling notifyDataChangedAfterLoadMore
            // re-arms paging with the current isCanLoadMore after the removal.
            List<SCStockCarModel> datas = carOnSaleAdapter.getData();
            carOnSaleAdapter.setNewData(datas);
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        }
    }

    /**
     * Uses a custom footer layout for the load-more state.
     */
    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        carOnSaleAdapter.setLoadingView(view);
    }

    /**
     * Sends one page request with every current filter. loadingView is non-null only for requests
     * that should show the full-page loading state, and both replies come back to onSuccess or
     * onFail. Unset filters go as null: an empty age date, perSionId 0, isUpperTimeout 0 and
     * isBond false are all turned into null here.
     */
    private void getRequest(LayoutLoadingView loadingView) {
        // 不限 is the label of the no-limit colour entry, so it is turned into null to send no
        // colour filter.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }

        // Without a status from the arguments, the statuses "2,3" are asked for, as the list share
        // does.
        String tempSaleStatus = TextUtils.isEmpty(saleStatus) ? "2,3" : saleStatus;//默认在售状态

        // Union cars are asked for by a list of merchants. Otherwise the single merchantId is
        // used, and the rest of the arguments match between the two calls.
        if ("1".equals(isUnionCar)) {//是否加盟车源
            SCApiManager.instance().getUnionCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, tempSaleStatus, merchantIds, keyword, brand,
                    series, species, priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColorResult,
                    StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue + "", StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue + "",
                    perSionId == 0 ? null : perSionId, null, carTypeUnionId, unionType, carSortList,
                    null, null, null, null,
                    null, carTypeBrandId, isUpperTimeout == 0 ? null : 1, isBond ? 1 : null, this);
        } else {

            SCApiManager.instance().getCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, tempSaleStatus, merchantId, keyword, brand,
                    series, species, priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColorResult,
                    StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue + "", StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue + "",
                    perSionId == 0 ? null : perSionId, null, carTypeUnionId, unionType, carSortList,
                    null, null, null, null,
                    null, carTypeBrandId, isUpperTimeout == 0 ? null : 1, isBond ? 1 : null, this);
        }
    }

    /**
     * The toolbar becomes the action bar with an up arrow only when the host is an
     * AppCompatActivity, so it stays a plain view under any other host.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 车品牌等信息
     */
    private void setCarDataView() {
        // Bundle.getLong returns 0 for a missing key, so 0 is treated as absent here.
        if (getArguments() != null) {
            brand = getArguments().getLong("brand");
            series = getArguments().getLong("series");
            species = getArguments().getLong("species");
            // Brand 0 clears all three ids, and series 0 clears series and species. For example,
            // brand 5, series 0 and species 9 leave only brand 5.
            if (brand.longValue() == 0) {
                brand = null;
                series = null;
                species = null;
            }
            if (series != null && series.longValue() == 0) {
                series = null;
                species = null;
            }
            if (species != null && species.longValue() == 0) {
                species = null;
            }
            brandName = getArguments().getString("brandName");
            seriesName = getArguments().getString("seriesName");
            speciesName = getArguments().getString("speciesName");
        }
    }

    /**
     * Fills the option lists from the enums, with a selected 不限 entry at index 0, and clones each
     * into its temp copy. It also resolves picUnionId against the user's unions. It must run
     * before the adapter is created, because the adapter takes picUnionId.
     */
    private void getData() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        ranks = new ArrayList<>();
        for (SCCarRankEnum carRankEnum : SCCarRankEnum.values()) {
            SCCarRankModel model = new SCCarRankModel();
            model.setName(carRankEnum.getRank());
            model.setId(carRankEnum.getId());
            ranks.add(model);
        }
        // Index 0 is always the no-limit entry. btnConfirm, btnReset and the reset helpers all
        // treat position 0 as no filter.
        ranks.add(0, addRankAllModel());
        // Clones rather than shared objects, so a click in the working list does not also change
        // the confirmed copy.
        tempRanks = new ArrayList<>();
        for (SCCarRankModel rankModel : ranks) {
            tempRanks.add(rankModel.clone());
        }

        prices = new ArrayList<>();
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel model = new SCCarPriceModel();
            model.setName(priceEnum.getName());
            model.setId(priceEnum.getId());
            model.setLowest(priceEnum.getLowest());
            model.setHighest(priceEnum.getHighest());
            prices.add(model);
            // Keeps the first price entry selected by default. Setting it on each pass leaves the
            // same result.
            prices.get(0).setSelect(true);
        }

        sorts = new ArrayList<>();
        // 0是默认的排序
        SCCarRankModel model = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel model1 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel model2 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel model3 = new SCCarRankModel("3", "展厅标价最高", false);
        SCCarRankModel model4 = new SCCarRankModel("4", "展厅标价最低", false);
        SCCarRankModel model5 = new SCCarRankModel("5", "上架时间最早", false);
        sorts.add(model);
        sorts.add(model1);
        sorts.add(model2);
        sorts.add(model3);
        sorts.add(model4);
        sorts.add(model5);

        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel scSelectItemModel = new SCSelectItemModel();
            scSelectItemModel.setName(gearboxTypeEnum.getStyle());
            scSelectItemModel.setId(gearboxTypeEnum.getIndex());
            gearBoxs.add(scSelectItemModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : gearBoxs) {
            tempGearBoxs.add(scSelectItemModel.clone());
        }

        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum stdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel scSelectItemModel = new SCSelectItemModel();
            scSelectItemModel.setName(stdEnum.getStyle());
            scSelectItemModel.setId(stdEnum.getIndex());
            emissionStds.add(scSelectItemModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : emissionStds) {
            tempEmissionStds.add(scSelectItemModel.clone());
        }

        mileages = new ArrayList<>();
        for (SCMileageEnum scMileageEnum : SCMileageEnum.values()) {
            SCSelectItemModel scSelectItemModel = new SCSelectItemModel();
            scSelectItemModel.setName(scMileageEnum.getStyle());
            scSelectItemModel.setId(scMileageEnum.getIndex());
            scSelectItemModel.setLowest(scMileageEnum.getLowest());
            scSelectItemModel.setHighest(scMileageEnum.getHighest());
            mileages.add(scSelectItemModel);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        outColors = new ArrayList<>();
        for (SCCarOutColorEnum outColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel scSelectItemModel = new SCSelectItemModel();
            scSelectItemModel.setName(outColorEnum.getStyle());
            scSelectItemModel.setId(outColorEnum.getIndex());
            scSelectItemModel.setColorId(outColorEnum.getColorId());
            outColors.add(scSelectItemModel);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : outColors) {
            tempOutColors.add(scSelectItemModel.clone());
        }

        //获取用户加盟的联盟
        picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0l);
        // A stored 0 means none.
        picUnionId = picUnionId == 0 ? null : picUnionId;
        myUnions = SCUserInfoConfig.getUserinfo().getScUnions();
        boolean hasUnionId = false;
        // Builds one picker option per joined union and checks whether the saved picUnionId is one
        // of them.
        if (myUnions != null && myUnions.size() > 0) {
            for (int i = 0; i < myUnions.size(); i++) {
                unionPickers.add(new SCSelectOptionModel(myUnions.get(i).getUnionId(), myUnions.get(i).getUnionName()));
                // equals on a Long, so a null picUnionId never matches and hasUnionId stays false.
                if (myUnions.get(i).getUnionId().equals(picUnionId)) {
                    hasUnionId = true;
                }
            }
            initUnionPicker();
        }
        // An id that does not belong to the user's unions is dropped, which makes the share popup
        // fall back to the first union.
        picUnionId = hasUnionId ? picUnionId : null;
    }

    /**
     * No-limit brand entry: selected, with a null id.
     */
    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse response = new SCCarBrandResponse();
        response.setSelect(true);
        response.setName("不限");
        response.setId(null);
        return response;
    }

    /**
     * No-limit rank entry placed at index 0 of ranks. Its null id is what carRank takes when it is
     * clicked.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel model = new SCCarRankModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * No-limit entry shared by mileage, gearbox, emission and colour lists. Clicking it yields
     * null bounds or ids, or the 不限 name for colour.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Marks the request as a pull refresh, so refreshView can carry tags over to the reloaded
     * cars, and reloads page 1 with the banner shown.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        isRefresh = true;
        pageNo = 1;
        getRequest(null);
    }

    /**
     * Ignored once the last page has arrived. Otherwise the next page is requested and the banner
     * is held back for that reply.
     */
    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            isShowAnimation = false;
            pageNo++;
            getRequest(null);
        }
    }

    /**
     * removeMessages(0) also drops the repeating Runnables, so the tag loop and any pending tag
     * request stop while the page is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeMessages(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
    }

    /**
     * One handler for the page's views and the popup views that register this fragment as their
     * listener, dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the share chooser, which offers list sharing or multi-car sharing.
            case R.id.vShareList://分享列表

                showSharePopuWindow2();
                break;
            case R.id.ivCarAdd:// 新增车辆
                // Not yet certified: a dialog offers certification or adding the car anyway. Both
                // buttons lead to a screen, and the return below skips the direct add.
                if (!SCUserInfoConfig.isCheckPass()) {
                    SCDoubleDialog scDoubleDialog = new SCDoubleDialog();
                    scDoubleDialog.addValues("title", "提示");
                    scDoubleDialog.addValues("content", "完成实名认证后，车辆可以上架到联盟，全网车商可见，是否先进行实名认证？");
                    scDoubleDialog.addValues("btn", "实名认证");
                    scDoubleDialog.addValues("btn2", "继续入库");
                    scDoubleDialog.commitAddValues();
                    scDoubleDialog.showAllowingStateLoss(this);
                    scDoubleDialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
                        @Override
                        public void confim() {
                            // Login is checked first. The certification page opens only for users
                            // with the company-setting permission and only when the login callback
                            // supplies a bundle.
                            SCLoginWrapHelper.checkLogin(SCCarOnSaleListFragment2.this, true, true, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                @Override
                                public void onLoginSuccess(int what, BaseActivity activity, Bundle bundle) {
                                    if (SCPermissionsConfig.isCompanySetting()) {
                                        if (bundle != null) {
                                            startFragment(SCCarOnSaleListFragment2.this, SCCertificationResultFragment.class, bundle);
                                            SCMobclickUtil.onEvent(getContext(), "Company_Zizhirenzheng");
                                        }
                                    } else {
                                        ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancle() {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isNewCar", false);
                            bundle.putBoolean("isFromHome", true);
                            bundle.putBoolean("add", true);
                            startFragment(SCCarOnSaleListFragment2.this, SCCarEditFragment.class, bundle);

                        }
                    });
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isNewCar", false);
                bundle.putBoolean("isFromHome", true);
                bundle.putBoolean("add", true);
                startFragment(this, SCCarEditFragment.class, bundle);

                break;
            // Clears the committed dates at once, not the temp pair, and updates the labels. No
            // reload happens here.
            case R.id.tvTimeAll:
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
            case R.id.btnSend://选车
                // React Native picker: the chosen car is sent as an event to the current React
                // context and the activity finishes. Without a context, nothing happens and the
                // page stays open.
                if ("rn_select".equals(from)) {//RN选车
                    SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    ReactContext reactContext = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) return;
                    WritableMap paramMap = Arguments.createMap();
                    Log.i("dfsdfdfdass", carModel.getVcode() + "");
                    paramMap.putString("carId", carModel.getCarId() + "");
                    paramMap.putString("Vcode", carModel.getVcode() + "");
                    paramMap.putString("carTitle", carModel.getSeriesName() + carModel.getSpeciesName());
                    paramMap.putString("mainPic", carModel.getMainPic());
                    paramMap.putString("carPrice", NumberUtils.formatWanYuanAmount(carModel.getMarkedPrice()));
                    paramMap.putString("mile", NumberUtils.formatWanKmAmount(carModel.getMileage()));
                    paramMap.putString("registerDate", StringUtils.modifyYearMonth(carModel.getRegisterDate()));
                    // The JS side listens for selectCarResultListener. Price and mileage are sent
                    // already formatted as text.
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("selectCarResultListener", paramMap);
                    finishActivity();
                    break;
                }
                // Other pickers get the car as a JSON string in the activity result.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("carName", carModel.getSeriesName() + carModel.getSpeciesName());
                jsonObject.put("mainPic", carModel.getMainPic());
                jsonObject.put("carId", carModel.getCarId());
                // Registration date and mileage are added only for carType 2.
                if (carModel.getCarType() == 2) {
                    jsonObject.put("registerDate", carModel.getRegisterDate());
                    jsonObject.put("mileage", carModel.getMileage());
                }
                String paramsString = jsonObject.toJSONString();
                Intent data = new Intent();
                data.putExtra("paramsString", paramsString);
                finishActivity(Activity.RESULT_OK, data);
                break;
            // Opens the more-filter screen with the current names and ids so it can restore its
            // choices. The result returns through REQUEST_FOR_MORE. unions and members go as empty
            // lists.
            case R.id.llSelectMore: // 更多筛选
                bundle = new Bundle();
                bundle.putString("outColorResult", outColorResult);
                bundle.putString("ranksResult", ranksResult);
                bundle.putString("gearBoxsResult", gearBoxsResult);
                bundle.putString("emissionStdsResult", emissionStdsResult);
                bundle.putString("carTypeUnion", carTypeUnion);
                bundle.putString("carTypeBrand", carTypeBrand);
                bundle.putString("perSionResult", perSionResult);
                bundle.putLong("perSionId", perSionId);
                bundle.putString("years", years);
                bundle.putString("kilometre", kilometre);
                bundle.putInt("screenType", 2);
                bundle.putBoolean("isBond", isBond);
                bundle.putString("unionIdName", unionIdName);
                List<String> unions = new ArrayList<>();
                List<String> members = new ArrayList<>();
                bundle.putSerializable("unions", (Serializable) unions);
                bundle.putSerializable("members", (Serializable) members);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, bundle, REQUEST_FOR_MORE);
                break;
            case R.id.llNavigation: // 关键字
                // Dropping uncommitted popup picks before leaving keeps them from reappearing when
                // a popup opens again.
                dismissPopuWindow();
                bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                startFragmentForResult(this, SCSearchFragment.class, bundle, REQUEST_FOR_KEYWORD);
                // Suppresses the activity transition so the search screen appears without
                // animation.
                getActivity().overridePendingTransition(0, 0);// 去掉切换动画
                break;
            case R.id.llMorePurchaser:
                bundle = new Bundle();
                bundle.putString("title", "收购员");
                bundle.putLong("merchantId", merchantId);
                // putLong cannot take null, so -1 stands for no purchaser.
                if (purchaserId == null) {
                    bundle.putLong("purchaserId", -1l);
                } else {
                    bundle.putLong("purchaserId", purchaserId);
                }
                startFragmentForResult(this, SCPurchaserSelectFragment.class, bundle, REQUEST_FOR_PURCHASER);
                break;
            case R.id.llSelectBrand:
                // The brand picker is a separate screen. Its result comes back through
                // REQUEST_FOR_BRAND.
                dismissPopuWindow();
                tvSelectBrand.setSelected(true);
                ivSelectBrand.setSelected(true);
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectPrice:
                // A second tap closes the open price popup. Any other open popup is dismissed and
                // its unconfirmed picks are discarded before the price popup shows.
                if (null != pwPrice && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                }
                tvSelectPrice.setSelected(true);
                ivSelectPrice.setSelected(true);
                break;
            case R.id.llSelectSort:
                // Works like price, except that the sort header is highlighted only when the popup
                // opens.
                if (null != pwSort && pwSort.isShowing()) {
                    pwSort.dismiss();
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
                break;
            case R.id.rlTimeBegin:
                // The pickers fill the temp dates, and btnConfirm later commits them.
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            // Confirms the more popup. Each working list is cloned into its temp copy and the tags
            // are synced: index 0 selected removes that filter type's tag, and any other selected
            // entry adds or replaces it. Dates and purchaser are then committed, and page 1 is
            // reloaded.
            case R.id.btnConfirm:
                // Clearing and refilling keeps the temp list object itself, which the reset
                // helpers also change.
                tempMileages.clear();
                for (int i = 0; i < mileages.size(); i++) {
                    tempMileages.add(mileages.get(i).clone());
                    if (mileages.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId()));
                        }
                    }
                }

                tempGearBoxs.clear();
                for (int i = 0; i < gearBoxs.size(); i++) {
                    tempGearBoxs.add(gearBoxs.get(i).clone());
                    if (gearBoxs.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId()));
                        }
                    }
                }

                tempEmissionStds.clear();
                for (int i = 0; i < emissionStds.size(); i++) {
                    tempEmissionStds.add(emissionStds.get(i).clone());
                    if (emissionStds.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId()));
                        }
                    }
                }

                tempOutColors.clear();
                for (int i = 0; i < outColors.size(); i++) {
                    tempOutColors.add(outColors.get(i).clone());
                    if (outColors.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId()));
                        }
                    }
                }

                tempRanks.clear();
                for (int i = 0; i < ranks.size(); i++) {
                    tempRanks.add(ranks.get(i).clone());
                    if (ranks.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CAR_MODE, ranks.get(i).getName(), ranks.get(i).getId()));
                        }
                    }
                }

                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;
                // Builds the date tag label from the first seven characters, for example A到B for
                // both, B之前 with only an end, and A之后 with only a begin. With neither, the date
                // tag is removed.
                StringBuilder dateBuilder = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    dateBuilder.append(registerDateBegin.substring(0, 7)).append("到").append(registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    dateBuilder.append(registerDateEnd.substring(0, 7)).append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    dateBuilder.append(registerDateBegin.substring(0, 7)).append("之后");
                }
                if (dateBuilder.length() != 0) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, dateBuilder.toString(), 0));
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }

                // A working purchaser becomes the committed one, through a clone, and gets a tag.
                // Otherwise the purchaser filter and its tag are cleared.
                if (tempPurchaser != null) {
                    purchaser = tempPurchaser.clone();
                    purchaserId = tempPurchaser.getId();
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PERSON, tempPurchaser.getName(), purchaserId));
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
            // Resets the popup's working selections to index 0 and clears the related request
            // fields, but sends no request. The list changes on the next reload, while the temp
            // copies keep the old selections until btnConfirm.
            case R.id.btnReset:
                tvMorePurchaser.setText("不限");
                tempPurchaser = null;

                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                tempRegisterDateBegin = null;
                tempRegisterDateEnd = null;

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
                outColorResult = null;
                break;
        }
    }

    /**
     * Closes every popup and restores the working lists from the confirmed temp copies, so picks
     * made without confirming are lost. With committed dates, the temp dates take them back.
     * Without them, the time views are set to unlimited.
     */
    private void dismissPopuWindow() {
        if (pwBrand != null)
            pwBrand.dismiss();
        if (pwPrice != null)
            pwPrice.dismiss();
        if (pwSort != null)
            pwSort.dismiss();
        if (pwMore != null)
            pwMore.dismiss();

        // Each list is cleared and refilled, not replaced, so the more-popup adapters that hold
        // these same list objects stay bound to them.
        mileages.clear();
        for (SCSelectItemModel scSelectItemModel : tempMileages) {
            mileages.add(scSelectItemModel.clone());
        }
        gearBoxs.clear();
        for (SCSelectItemModel scSelectItemModel : tempGearBoxs) {
            gearBoxs.add(scSelectItemModel.clone());
        }
        emissionStds.clear();
        for (SCSelectItemModel scSelectItemModel : tempEmissionStds) {
            emissionStds.add(scSelectItemModel.clone());
        }
        outColors.clear();
        for (SCSelectItemModel scSelectItemModel : tempOutColors) {
            outColors.add(scSelectItemModel.clone());
        }

        ranks.clear();
        for (SCCarRankModel carRankModel : tempRanks) {
            ranks.add(carRankModel.clone());
        }

        // rlTimeBegin is null until the more popup has been built, and then there are no time
        // views to reset.
        if (rlTimeBegin != null) {
            if (registerDateBegin != null || registerDateEnd != null) {
                tempRegisterDateBegin = registerDateBegin;
                tempRegisterDateEnd = registerDateEnd;
            } else {
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
            }
        }

        // A null committed purchaser leaves tempPurchaser as it is.
        if (purchaser != null) {
            tempPurchaser = purchaser.clone();
        }
    }

    private SCPopuWindow pwAddCar;// 新增车辆
    private View vShareList;//分享列表按钮
    /**
     * Built once. The first show is offset by 4 pixels below the add button, and later shows reuse
     * the same window at offset 0. Each entry opens the edit screen with isNewCar set to its own
     * value.
     */
    private void showAddCarPopuWindow() {
        if (pwAddCar == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_menu_add_popu, null);
            pwAddCar = new SCPopuWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
            pwAddCar.setFocusable(true);
            pwAddCar.setOutsideTouchable(false);
            pwAddCar.showAsDropDown(ivCarAdd, 0, 4);

            layout.findViewById(R.id.tvAddNewCar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewCar", true);
                    bundle.putBoolean("add", true);
                    startFragment(SCCarOnSaleListFragment2.this, SCCarEditFragment.class, bundle);
                    pwAddCar.dismiss();
                }
            });
            layout.findViewById(R.id.tvAddOldCar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewCar", false);
                    bundle.putBoolean("add", true);
                    startFragment(SCCarOnSaleListFragment2.this, SCCarEditFragment.class, bundle);
                    pwAddCar.dismiss();
                }
            });
        } else {
            pwAddCar.showAsDropDown(ivCarAdd, 0, 0);
        }
    }

    private SCPopuWindow pwShare;// 分享

    /**
     * 分享车辆列表
     */
    private void showSharePopuWindow2() {
        // The share popup is built once. Its union label and picUnionId default are set only on
        // this first build, and later calls just show the same window again.
        if (pwShare == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
            // 列表分享
            layout.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The list share repeats getRequest's colour rule, so 不限 is not shared as a
                    // colour.
                    if (outColorResult != null && outColorResult.equals("不限")) {
                        outColorResult = null;
                    }
                    // The share parameters mirror the current request filters under the server's
                    // names, such as carName for keyword and markedPriceMax for priceMax. They add
                    // sharer, user, picture union and a search channel.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("carName", keyword);
                    jsonObject.put("brand", brand);
                    jsonObject.put("merchantId", merchantId);
                    jsonObject.put("series", series);
                    jsonObject.put("species", species);
                    jsonObject.put("markedPriceMax", priceMax);
                    jsonObject.put("markedPriceMin", priceMin);
                    jsonObject.put("mileageMin", mileageMin);
                    jsonObject.put("mileageMax", mileageMax);
                    jsonObject.put("carRank", carRank);
                    jsonObject.put("gearboxType", gearboxType);
                    jsonObject.put("emissionStd", emissionStd);
                    jsonObject.put("carColor", outColorResult);
                    jsonObject.put("registerDateBegin", registerDateBegin);
                    jsonObject.put("registerDateEnd", registerDateEnd);
                    jsonObject.put("purchaser", purchaserId);// 搜索条件参数
                    jsonObject.put("orderColumns", carSortList);
                    jsonObject.put("pageSize", SCAppConfig.PAGESIZE);
                    jsonObject.put("pageNo", pageNo);
                    // The shared list always asks for statuses "2,3", whatever saleStatus holds.
                    jsonObject.put("saleStatus", "2,3");
                    jsonObject.put("joinUnion", 0);
                    jsonObject.put("sharerId", SCUserInfoConfig.getUserinfo().getUserId());
                    jsonObject.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
                    jsonObject.put("picUnionId", picUnionId);
                    jsonObject.put("joinUnion", carTypeUnionId);
                    jsonObject.put("joinScBrand", carTypeBrandId);
                    jsonObject.put("isReported", isBond ? 1 : null);
                    jsonObject.put("isUpperTimeout", isUpperTimeout);
                    jsonObject.put("searchChannel", "app_stock_merchant_car");// 搜索来源

                    String shareParams = jsonObject.toJSONString();
                    // The same JSON goes out both as the bizData string and as the paramsJson
                    // object.
                    bizData = shareParams;

                    // The title depends on which labels are set. With both null it reads name
                    // 为您推荐了 N 辆好车 - merchant. With only a price label, for example 10-30万, it says
                    // N辆10-30万的车辆. With only a brand, it says N辆 plus the brand. With both, price
                    // comes before brand.
                    String title = shareBrandName == null && sharePriceName == null ?
                            SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆好车-" + SCUserInfoConfig.getUserinfo().getMerchantName() :
                            (shareBrandName == null && sharePriceName != null) ?
                                    SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + sharePriceName + "的车辆-" + SCUserInfoConfig.getUserinfo().getMerchantName() :
                                    (shareBrandName != null && sharePriceName == null) ?
                                            SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + shareBrandName + "-" + SCUserInfoConfig.getUserinfo().getMerchantName() :
                                            SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + sharePriceName + shareBrandName + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();

                    String shareUrl = SCAppConfig.H5_CAR_LIST;
                    // The contact line uses the username, and the company address is added only
                    // when company info exists.
                    String content = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername() + "\r\n【地址】：";
                    if (SCUserInfoConfig.getCompanyInfo() != null) {
                        content += SCUserInfoConfig.getCompanyInfo().getDetailAddress();
                    }

                    LogUtils.i("shareUrl=" + shareUrl);
                    ShareObj shareObj = new ShareObj.ShareObjBuilder(title, content, shareUrl)
                            .dataMerchantId(merchantId)
                            .bizType(bizType)
                            .bizData(bizData)
                            .paramsJson(jsonObject)
                            .shareImage(SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace()))
                            .build();
                    SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(SCCarOnSaleListFragment2.this);

                    // Full opacity is restored before closing, in case the window was dimmed.
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });
            // 多车分享
            layout.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Multi-car sharing passes the filters in a Bundle to the selection screen
                    // instead of JSON.
                    if (outColorResult != null && outColorResult.equals("不限")) {
                        outColorResult = null;
                    }
                    bundle.putString("carName", keyword);
                    // putLong and putInt take primitives, so a null Long or Integer would throw
                    // while unboxing. Null filters are skipped instead.
                    if (brand != null) bundle.putLong("brand", brand);
                    if (series != null) bundle.putLong("series", series);
                    if (species != null) bundle.putLong("species", species);
                    if (priceMax != null) bundle.putInt("markedPriceMax", priceMax);
                    if (priceMin != null) bundle.putInt("markedPriceMin", priceMin);
                    if (mileageMin != null) bundle.putInt("mileageMin", mileageMin);
                    if (mileageMax != null) bundle.putInt("mileageMax", mileageMax);
                    // putString accepts null, so these string filters are passed as they are.
                    bundle.putString("carRank", carRank);
                    if (gearboxType != null) bundle.putInt("gearboxType", gearboxType);
                    if (emissionStd != null) bundle.putInt("emissionStd", emissionStd);
                    if (picUnionId != null) bundle.putLong("picUnionId", picUnionId);

                    bundle.putBoolean("isBond", isBond);
                    bundle.putString("carColor", outColorResult);
                    bundle.putString("registerDateBegin", registerDateBegin);
                    bundle.putString("registerDateEnd", registerDateEnd);
                    bundle.putInt("isUpperTimeout", isUpperTimeout);
                    if (purchaserId != null) {
                        bundle.putLong("purchaser", purchaserId);
                    }
                    bundle.putSerializable("orderColumns", (Serializable) carSortList);
                    bundle.putInt("pageNo", pageNo);

                    startFragment(SCCarOnSaleListFragment2.this, SCMultiCarShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            TextView tvUnionName = (TextView) layout.findViewById(R.id.tvUnionName);// 车商所属联盟广告
            // With a saved union, its name is shown and the union row appears only if the union is
            // among the pickers.
            if (picUnionId != null) {
                if (unionPickers != null && unionPickers.size() > 0) {
                    for (int i = 0; i < unionPickers.size(); i++) {
                        if (picUnionId.equals(unionPickers.get(i).getLongId())) {
                            tvUnionName.setText(unionPickers.get(i).getName());
                            layout.findViewById(R.id.llUnionPic).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {// 默认选第一个联盟
                // With no saved union, the first union is shown and picUnionId takes its id for
                // this fragment. It is not stored until the user picks one in the union picker.
                if (unionPickers != null && unionPickers.size() > 0) {
                    tvUnionName.setText(unionPickers.get(0).getName());
                    picUnionId = unionPickers.get(0).getLongId();
                    layout.findViewById(R.id.llUnionPic).setVisibility(View.VISIBLE);
                }
            }

            tvUnionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label passed to show comes back as the view argument of onOptionsSelect,
                    // which writes the new union name into it.
                    pvUnionChangeView.show(tvUnionName);
                }
            });
            //隐藏二维码分享
            View ivQRCode = layout.findViewById(R.id.rlQRCodeShare);
            // The QR-code entry is hidden in this list's share popup.
            ivQRCode.setVisibility(View.GONE);

            layout.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwShare.dismiss();
                }
            });
            // Drawn centred over the whole window.
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Bottom dialog for choosing the union whose picture the list rows show.
     */
    OptionsPickerView pvUnionChangeView;

    /**
     * Builds the union picker over unionPickers. Choosing an entry stores the id, reloads the list
     * and broadcasts the change so other pages can redraw.
     */
    private void initUnionPicker() {
        //条件选择器
        pvUnionChangeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TextView textView = (TextView) v;
                // options1 indexes unionPickers, which holds one entry per joined union in the
                // same order.
                picUnionId = unionPickers.get(options1).getLongId();
                // The id is stored under the plain key and under the per-user key. The
                // PAGE_REFRESH_PIC_UNION_ID observers, including this page's, read the per-user
                // key.
                SCApplication.getApplication().getPreferenceConfig().setLong("picUnionId", picUnionId);
                textView.setText(unionPickers.get(options1).getName());
                MySharedPreferences.setUnionId(picUnionId, getContext());
                // The list is reloaded with the full-page loading view.
                getRequest(loadingView);
                SCApplication.getApplication().getPreferenceConfig()
                        .setLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), picUnionId);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID);
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect with the current wheel
                                // position. Cancel only closes the dialog.
                                pvUnionChangeView.returnData();
                                pvUnionChangeView.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvUnionChangeView.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        // The picker shows whatever unionPickers holds at this moment.
        pvUnionChangeView.setPicker(unionPickers);
        // The dialog is stretched to the full width and pinned to the bottom of the screen.
        Window window = pvUnionChangeView.getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        pvUnionChangeView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha and turns on the dim-behind flag. The share code calls
        // it with 1 to restore full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the sort popup on first use and then only shows it again. A click selects one sort,
     * rebuilds carSortList, updates the header text and reloads page 1.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Not focusable and not closed by outside touches. The tvBlack area and the header
            // toggle close it instead.
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);

            RecyclerView rvSort = (RecyclerView) layout.findViewById(R.id.rvPopuSelect);
            View tvBlack = layout.findViewById(R.id.tvBlack);
            rvSort.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<>());
            rvSort.setAdapter(sortPopuAdapter);
            // The adapter gets the sorts list itself, so the selection flags changed in the
            // listener are what it draws.
            sortPopuAdapter.setNewData(sorts);
            pwSort.showAsDropDown(vPopuLine);

            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwSort.dismiss();
                }
            });

            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < sorts.size(); j++) {
                        sorts.get(j).setSelect(false);
                    }
                    sorts.get(i).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    SCCarSortModel mpModel = new SCCarSortModel();
                    SCCarSortModel brandModel = new SCCarSortModel();
                    // carSortList is rebuilt from scratch, so earlier columns never pile up across
                    // choices.
                    carSortList.clear();
                    // The default sort sends an empty carSortList, resets the header text and
                    // removes its highlight.
                    if (i == 0) {
                        tvSelectSort.setText("排序");
                        pageNo = 1;
                        getRequest(null);
                        tvSelectSort.setSelected(false);
                        ivSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(i).getName());

                        // 每一种排序都有对应的id，此处未使用
                        if (i == 1) {// 里程最少
                            mpModel.setColumn("mileage");
                            mpModel.setOrderAsc(true);
                        } else if (i == 2) {// 车龄最短
                            mpModel.setColumn("registerDate");
                            mpModel.setOrderAsc(false);
                            brandModel.setColumn("carType");
                            brandModel.setOrderAsc(true);
                            carSortList.add(brandModel);
                        } else if (i == 3) {//展厅标价最高
                            mpModel.setColumn("markedPrice");
                            mpModel.setOrderAsc(false);
                        } else if (i == 4) {// 展厅标价最低
                            mpModel.setColumn("markedPrice");
                            mpModel.setOrderAsc(true);
                        } else if (i == 5) {// 上架时间最早
                            mpModel.setColumn("upperTime");
                            mpModel.setOrderAsc(true);
                        }
                        pageNo = 1;
                        // The main column always goes last, so every choice except position 2
                        // sends a single column.
                        carSortList.add(mpModel);
                        getRequest(null);
                    }
                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * Builds the price popup on first use, with a preset grid and a range slider. On later calls,
     * the slider and label are set from the committed price before showing. Grid clicks commit at
     * once, while the slider commits on tvConfirm.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);

            RecyclerView rvPrice = (RecyclerView) layout.findViewById(R.id.rvPopuSelect);
            View tvBlack = layout.findViewById(R.id.tvBlack);
            // The preset grid has four columns with fixed spacing.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPrice.setLayoutManager(gridLayoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>());
            rvPrice.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);

            tvPrice = (TextView) layout.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) layout.findViewById(R.id.seekBar);

            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);

            seekBar.setIndicatorTextDecimalFormat("0");
            // The slider runs from 0 to 60 in units of ten thousand with step 1. Its rightmost
            // value means no upper bound.
            seekBar.setRange(0, 60, 1f);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            // Seven tick labels for 0, 10, 20 and so on up to 60, where 60 is shown as 不限.
            CharSequence[] strings = new CharSequence[7];
            strings[0] = "0";
            strings[1] = "10";
            strings[2] = "20";
            strings[3] = "30";
            strings[4] = "40";
            strings[5] = "50";
            strings[6] = "不限";
            seekBar.setTickMarkTextArray(strings);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Label examples: 0 and 60 give 不限, 0 and 25 give 25万以下, 15 and 60 give 15万以上,
                    // and 10 and 30 give 10-30万.
                    if (leftValue == 0 && rightValue == 60) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0) {
                        tvPrice.setText((int) rightValue + "万以下");
                    } else if (leftValue != 0 && rightValue == 60) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
                    }
                    // Only the temp values change while dragging. A right end of 60 becomes null,
                    // meaning no upper bound.
                    tempPriceMin = (int) leftValue;
                    tempPriceMax = rightValue == 60f ? null : (int) rightValue;
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            layout.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts back to the request scale. For example, temp 10 and 30 give
                    // priceMin 100000 and priceMax 300000.
                    priceMin = tempPriceMin == null ? null : 10000 * tempPriceMin;
                    priceMax = tempPriceMax == null ? null : 10000 * tempPriceMax;
                    pageNo = 1;
                    getRequest(null);
                    // Read as (priceMin set and not 0) or priceMax set, so 0 with no maximum
                    // counts as no price filter and removes the price tag.
                    if (priceMin != null && priceMin != 0 || priceMax != null) { // 选择了那个价格区间
                        sharePriceName = tvPrice.getText().toString();
                        // Slider ranges carry id -1, since they match no preset.
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                        addFilter(model);
                    } else {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) { // 添加的那个等级价格
                                removeFilter(i);
                            }
                        }
                        sharePriceName = null;
                        tvSelectPrice.setSelected(false);
                        ivSelectPrice.setSelected(false);
                    }
                    // All preset cells are cleared, because a slider range may match none of them.
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();
                    pwPrice.dismiss();
                }
            });

            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwPrice.dismiss();
                }
            });

            // A preset click commits its bounds directly and reloads. It also stores the bounds in
            // ten thousands, for example 150000 becomes 15, so the slider shows them next time.
            // Position 0 removes the price tag.
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < prices.size(); j++) {
                        prices.get(j).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();
                    if (i == 0) {
                        for (int j = 0; j < flowLayoutModels.size(); j++) {
                            if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(j);
                            }
                        }
                        sharePriceName = null;
                        tvSelectPrice.setSelected(false);
                        ivSelectPrice.setSelected(false);
                    } else {
                        sharePriceName = prices.get(i).getName();
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, prices.get(i).getId());
                        addFilter(model);
                    }
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getRequest(null);
                    pwPrice.dismiss();
                }
            });

        } else {
            // Re-show: the slider is synced to the committed price. For example, priceMin 100000
            // with no max gives 10万以上 at 10 to 60, and min 0 with max 200000 gives 0-20万 at 0 to
            // 20.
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
    }

    /**
     * Builds the in-page more popup on first use: purchaser, date range and six option grids bound
     * to the working lists. Later calls show it again and refresh views from the committed values.
     * Clicks change the working lists, and btnConfirm or dismissPopuWindow settle them.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);

            tvMorePurchaser = (TextView) layout.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) layout.findViewById(R.id.tvTimeAll);

            tvTimeBegin = (TextView) layout.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) layout.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) layout.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) layout.findViewById(R.id.rlTimeEnd);
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams params = tvTimeAll.getLayoutParams();
            // The 不限 date button is a quarter of the screen width minus 80dp.
            params.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            tvTimeAll.setLayoutParams(params);

            if (type == SCAppConfig.BUSINESS_DETAILS) {// 交易详情-车辆列表
                // The purchaser row is hidden in the transaction-detail list, but it still gets
                // its click listener.
                layout.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            }
            layout.findViewById(R.id.llMorePurchaser).setOnClickListener(this);

            layout.findViewById(R.id.btnConfirm).setOnClickListener(this);

            layout.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            RecyclerView rvPrice = (RecyclerView) layout.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMileage = (RecyclerView) layout.findViewById(R.id.rvMoreMileage);
            RecyclerView rvCarModel = (RecyclerView) layout.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvGearBox = (RecyclerView) layout.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvEmissionStd = (RecyclerView) layout.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvOutColor = (RecyclerView) layout.findViewById(R.id.rvMoreOutColor);

            // Nested scrolling is off so each grid lays out fully inside the popup's own scroll
            // instead of scrolling by itself.
            rvPrice.setNestedScrollingEnabled(false); //禁止嵌套滑动
            rvMileage.setNestedScrollingEnabled(false); //禁止嵌套滑动
            rvCarModel.setNestedScrollingEnabled(false); //禁止嵌套滑动
            rvGearBox.setNestedScrollingEnabled(false); //禁止嵌套滑动
            rvEmissionStd.setNestedScrollingEnabled(false); //禁止嵌套滑动
            rvOutColor.setNestedScrollingEnabled(false); //禁止嵌套滑动

            GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager5 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager6 = new GridLayoutManager(getContext(), 4);
            rvPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvEmissionStd.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvGearBox.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            rvPrice.setLayoutManager(layoutManager1);
            rvMileage.setLayoutManager(layoutManager2);
            rvCarModel.setLayoutManager(layoutManager3);
            rvGearBox.setLayoutManager(layoutManager4);
            rvEmissionStd.setLayoutManager(layoutManager5);
            rvOutColor.setLayoutManager(layoutManager6);

            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<>());

            rvPrice.setAdapter(morePriceAdapter);
            rvMileage.setAdapter(moreMileageAdapter);
            rvCarModel.setAdapter(moreBodyStyleAdapter);
            rvGearBox.setAdapter(moreGearBoxAdapter);
            rvEmissionStd.setAdapter(moreEmissionStdAdapter);
            rvOutColor.setAdapter(moreOutColoAdapter);

            // The adapters receive the working lists themselves, not copies, which is why
            // dismissPopuWindow refills those same objects.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);
            pwMore.showAsDropDown(vPopuLine);

            // A price click here commits priceMin and priceMax at once, unlike the other grids,
            // whose list state waits for btnConfirm.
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
            moreMileageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < mileages.size(); j++) {
                        mileages.get(j).setSelect(false);
                    }
                    mileages.get(i).setSelect(true);
                    moreMileageAdapter.notifyDataSetChanged();
                    // Mileage bounds come from the enum entry, and both are null for the no-limit
                    // entry at position 0.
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
                    // carRank takes the entry's string id, which is null for 不限.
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
                    // Colour is sent by name. The 不限 entry's name is turned into null by
                    // getRequest.
                    outColorResult = outColors.get(i).getName();
                }
            });

        } else {
            pwMore.showAsDropDown(vPopuLine);

            // The working lists may have been refilled by dismissPopuWindow, so every grid redraws
            // before it is used.
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();

            // The time views show committed dates cut to seven characters. Either date being set
            // marks the range as chosen.
            if (registerDateBegin == null) {
                tvTimeBegin.setText(null);
            } else {
                tvTimeBegin.setText(registerDateBegin.substring(0, 7));
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }
            if (registerDateEnd == null) {
                tvTimeEnd.setText(null);
            } else {
                tvTimeEnd.setText(registerDateEnd.substring(0, 7));
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }

            if (purchaser == null) {
                tvMorePurchaser.setText("不限");
            } else {
                tvMorePurchaser.setText(purchaser.getName());
            }
        }
    }

    /**
     * Year and month picker for the start date. Its pick goes to tempRegisterDateBegin and is
     * committed by btnConfirm.
     */
    private void initTimeBeginPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar is lenient, so day 0 rolls back one day. With the 0-based month slot given the
        // 1-based currentMonth, this lands on the last day of the current month ten years back.
        selectedDate.set(currentYear - 10, currentMonth, 0);
        Calendar startDate = Calendar.getInstance();
        // The earliest choice is the last day of the previous month fifty years back, and endDate
        // is now.
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String timeDateBegin = sdf.format(date);
                tvTimeBegin.setText(timeDateBegin);
                // A month pick is sent as its first day, for example 2 followed by the month gives
                // the -01 form of that month.
                tempRegisterDateBegin = timeDateBegin + "-01";// 筛选要用第一天
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm marks the range as chosen, then returnData fires
                                // onTimeSelect with the wheel's date.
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
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();

    }

    /**
     * Same picker for the end date, opening at today. Its pick is stored as the last day of that
     * month.
     */
    private void initTimeEndPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // The label shows yyyy-MM, while the stored end value comes from
                // SCTimeUtils.getLastDayOfMonth.
                String timeDateEnd = sdf.format(date);
                tvTimeEnd.setText(timeDateEnd);
                // 筛选要用最后一天
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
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
                })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    /**
     * Works out whether more pages remain, hands the page to refreshView and updates the
     * found-count banner.
     */
    private void setRequestResult(SCStockCarListResponse response) {
        // For example, page 2 of size 20 covers 40 cars. With 45 in total, 40 < 45, so another
        // page can load. With 40 in total, paging stops.
        int allPageSize = response.getPageNo() * response.getPageSize();
        isCanLoadMore = allPageSize < response.getTotalSize();
        refreshView(response);

        // 为您找到XXX辆车
        totalCars = response.getTotalSize();
        // An animation still running is never restarted. After a load-more, the banner is skipped
        // once and isShowAnimation is set back to true.
        if (!isInAnimation) {
            if (isShowAnimation) {
                tvTotal.setText("为您找到" + totalCars + "辆车");
                tvTotal.startAnimation(animation);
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

    /**
     * Banner slide-in loaded in onCreateListView. isInAnimation is set by its listener while it
     * plays.
     */
    private Animation animation;
    private boolean isInAnimation = false;

    /**
     * 刷新列表数据
     */
    private void refreshView(SCStockCarListResponse response) {
        // Applies one page to the list. After a pull refresh, it first copies known tags onto the
        // new cars and restarts the tag loop.
        List<SCStockCarModel> dataSource = response.getResultList();
        List<SCStockCarModel> tempModelList = new ArrayList<>();
        // Works on a copy, so consuming matches does not shrink modelList.
        tempModelList.addAll(modelList);

        if (isRefresh) {//下拉刷新给车源添加已获取的车辆标签
            // The loop is stopped while tags are copied and started again below.
            mHandler.removeMessages(0);
            //在已有车源中是否含有新车源,添加标签
            for (int i = 0; i < dataSource.size(); i++) {
                if (tempModelList.size() > 0) {
                    // Each time the oldest tagged car is found in the new page, its tag is copied,
                    // it leaves the copy, and i = -1 restarts the scan from 0. Matching stops at
                    // the first tagged car that is absent from the page.
                    if (dataSource.get(i).getCarId().equals(tempModelList.get(0).getCarId())) {
                        dataSource.get(i).setTag(tempModelList.get(0).getTag());
                        dataSource.get(i).setRefresh(true);
                        tempModelList.remove(0);
                        LogUtils.d(dataSource.get(i) + "");
                        i = -1;
                    }
                }
            }
            //下拉刷新后需要重新启动handler 运行线程
            if (StringUtils.isEmpty(brandName)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.postDelayed(this, 3000);
                        initRecyleChild();
                    }
                });
            }

        }

        // Sharing is offered only in the plain list, not in transaction detail, brand picker or
        // union views.
        if (type != SCAppConfig.BUSINESS_DETAILS//不是交易详情界面
                && StringUtils.isEmpty(brandName)//不是车品牌跳过来的
                && type != SCAppConfig.MESSAGE_TYPE_UNION//不是联盟跳过来的
                ) {
            vShareList.setVisibility(View.VISIBLE);
        } else {
            vShareList.setVisibility(View.GONE);
        }
        // Page 1 replaces the data and later pages append. Both hand isCanLoadMore to the adapter
        // so it knows whether to offer another page.
        if (pageNo == 1) {
            carOnSaleAdapter.setNewData(dataSource);
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(dataSource, isCanLoadMore);
            carOnSaleAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /**
     * Handles the tag reply and the list reply. A list reply with no cars shows the empty state,
     * and the pull-refresh spinner stops after every list reply.
     */
    @Override
    public void onSuccess(int what, BaseResponseModel data) {
        // A tag response is matched to model, list and index as they stood when it was
        // requested; the listener in mHandler sets them back for the reply.
        if (what == R.string.url_car_list_pay) {
            // The tag arrives as a Double, as JSON numbers are parsed, and is cut to an int.
            int tag = new Double((Double) data.getData()).intValue();
            model.setTag(tag);
            modelList.add(model);

            // Only a positive tag redraws the car's row, and only while the visible-position list
            // exists.
            if (tag > 0) {
                if (list != null && list.size() > 0 && list.get(index) - mFirstVisiblePosition >= 0) {
                    View view = getRecyclerView().getChildAt(index);
                    if (view != null && getRecyclerView().getChildViewHolder(view) != null) {
                        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().getChildViewHolder(view);
                        carOnSaleAdapter.notifyItemChanged(list.get(index));
                    }
                }
            }

            if (list != null && list.size() > 0) {
                removeList.add(list.get(index));
            }

        } else if (what == R.string.url_car_on_sale_list) {
            // result keeps the latest list response.
            result = (SCStockCarListResponse) data.getData();

            // A null response, a null list or an empty list all show the empty state and hide the
            // share button.
            if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                vShareList.setVisibility(View.GONE);

            } else {
                LogUtils.d("在库车辆多少车" + result.getResultList().size());

                loadingView.showContent();

                setRequestResult(result);
            }
            // Stops the pull-refresh spinner whatever the outcome.
            completePullDownRefresh();
        }
    }

    /**
     * Only list failures are handled. Tag failures are forwarded here too but match no branch, so
     * they are ignored.
     */
    @Override
    public void onFail(int what, String statusCode, String message) {
        if (what == R.string.url_car_on_sale_list) {
            // A failed later page shows a retry footer. Its click lowers pageNo, because
            // onLoadMoreListener raised it before the failed request, and re-arms paging. For
            // example, a failed page 3 goes back to 2, so the next load-more asks for 3 again.
            if (pageNo > 1) {
                carOnSaleAdapter.completeLoadMore(false, message, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageNo--;
                        carOnSaleAdapter.removeAllFooterView();
                        carOnSaleAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // A toast is shown only over an existing list, since otherwise the loading view
                // shows the error state.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(message);
                }
            }
            // Retry re-sends the same filters with the full-page loading view.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getRequest(loadingView);
                }
            });
            vShareList.setVisibility(View.GONE);
        }
    }

    /**
     * Applies results from the screens this fragment opened. Each branch updates filters and tags,
     * and most reload from page 1. Results other than RESULT_OK are ignored, so backing out of a
     * picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {// 收购员
                // The chosen purchaser goes to the working copy only. The more popup's confirm
                // commits it.
                tempPurchaser = (ItemBean) data.getExtras().getSerializable("users");
                tvMorePurchaser.setText(tempPurchaser.getName());
            } else if (requestCode == REQUEST_FOR_BRAND) {
                ItemBean brandItem = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesItem = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesItem = (ItemBean) data.getExtras().getSerializable("species");

                // An absent item clears that level.
                brand = brandItem == null ? null : brandItem.getId();
                series = seriesItem == null ? null : seriesItem.getId();
                species = speciesItem == null ? null : speciesItem.getId();

                // A brand adds or replaces the brand tag. No brand removes the tags backwards, so
                // removals do not shift indexes still to be checked.
                if (brand != null) {// 选择了品牌
                    shareBrandName = brandItem.getName();
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(i);
                        }
                    }
                    shareBrandName = null;
                }
                // A series tag follows the same rule. A species from this result gets no tag.
                if (series != null) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesItem.getName(), series);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }
                // A brand choice ends keyword search, so the keyword tag and field are dropped
                // before reloading.
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        removeFilter(i);
                    }
                }
                resetKeyWord();
                pageNo = 1;
                getRequest(null);
            } else if (requestCode == REQUEST_CODE) {
                getRequest(loadingView);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // A new search replaces any brand, series and species.
                keyword = data.getExtras().getString("key");
                brand = null;
                series = null;
                species = null;
                pageNo = 1;
                // An empty keyword removes keyword, brand and series tags. A non-empty one adds
                // its tag, and addFilter then drops the brand tags.
                if (StringUtils.isEmpty(keyword)) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        int type = flowLayoutModels.get(i).getType();
                        if (type == FilterFlowLayoutModel.TYPE_KEY_WORD || type == FilterFlowLayoutModel.TYPE_BRAND || type == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                    resetBrand();
                } else {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0);
                    addFilter(model);

                }
                // If the list is already showing, it reloads quietly. Otherwise the full-page
                // loading view is used.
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
            } else if (requestCode == REQUEST_FOR_MORE) {
                // Applies the more-filter result: bond and merchant filters first, then one label
                // per filter type. A label with id or position 0 means no limit and removes that
                // type's tag and fields. Any other label adds its tag and sets the fields.
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");
                isBond = data.getBooleanExtra("isBond", false);
                merchantIds = (List<Long>) data.getExtras().getSerializable("merchantIds");
                unionIdName = data.getStringExtra("unionIdName");//加盟商

                // The merchant tag is added only for a non-empty name, while merchantIds is
                // replaced either way.
                if (!TextUtils.isEmpty(unionIdName)) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MERCHAERT_NAME, unionIdName, 0);
                    addFilter(model);
                }

                if (isBond) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0);
                    addFilter(model);
                    pageNo = 1;
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(i);
                        }
                    }
                }
                for (int i = 0; i < scMoreLableModels.size(); i++) {
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PERSON) {// 收车人员
                        // A null person id means no person.
                        if (scMoreLableModels.get(i).getLongId() == null) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                                    removeFilter(j);
                                    perSionResult = "";
                                    perSionId = 0L;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getLongId());
                            addFilter(model);
                            perSionResult = scMoreLableModels.get(i).getName();
                            perSionId = scMoreLableModels.get(i).getLongId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {// 收车权限
                        // Union and brand subscription use id 0 for none.
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(j);
                                    carTypeUnion = "";
                                    carTypeUnionId = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {// 品牌订阅
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(j);
                                    carTypeBrand = "";
                                    carTypeBrandId = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {// 里程
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                    kilometre = "";
                                    kilometreLeftValue = 0f;
                                    kilometreRightValue = 0f;
                                    mileageMin = null;
                                    mileageMax = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            kilometre = scMoreLableModels.get(i).getName();
                            // Bounds are read from fixed characters of the label, in ten
                            // thousands. A label starting with 5 and containing 以下 gives max
                            // 50000. One starting with 5 and containing 以上 gives min 50000. One
                            // with - uses the characters at 0 and 2, so 1-3 gives 10000 to 30000.
                            if (!StringUtils.isEmpty(kilometre)) {
                                if (kilometre.contains("以下")) {
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = Float.parseFloat(kilometre.substring(0, 1));
                                    mileageMin = null;
                                    mileageMax = (int) kilometreRightValue * 10000;
                                } else if (kilometre.contains("以上")) {
                                    kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                                    kilometreRightValue = 0;
                                    mileageMin = (int) kilometreLeftValue * 10000;
                                    mileageMax = null;
                                } else if (kilometre.contains("-")) {
                                    kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                                    kilometreRightValue = Float.parseFloat(kilometre.substring(2, 3));
                                    mileageMin = (int) kilometreLeftValue * 10000;
                                    mileageMax = (int) kilometreRightValue * 10000;
                                }
                            }
                        }
                    }
                    // Age labels become registration dates relative to today, written as
                    // year-month-day without zero padding. With year Y, 3 and 以下 give begin Y-3
                    // (newer than three years), 3 and 以上 give end Y-3, and 1-3 gives begin Y-3 and
                    // end Y-1.
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {// 车龄
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                                    removeFilter(j);
                                    years = "";
                                    yearsLeftValue = "";
                                    yearsRightValue = "";
                                    registerDateBegin = null;
                                    registerDateEnd = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            years = scMoreLableModels.get(i).getName();
                            Calendar calendar = Calendar.getInstance();
                            int currentYears = calendar.get(Calendar.YEAR);
                            int currentMth = calendar.get(Calendar.MONTH) + 1;
                            int currentDays = calendar.get(Calendar.DATE);
                            if (!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    yearsLeftValue = (currentYears - (int) Float.parseFloat(years.substring(0, 1))) + "-" + currentMth + "-" + currentDays;
                                    yearsRightValue = "";
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = null;
                                } else if (years.contains("以上")) {
                                    yearsLeftValue = "";
                                    yearsRightValue = (currentYears - (int) Float.parseFloat(years.substring(0, 1))) + "-" + currentMth + "-" + currentDays;
                                    registerDateBegin = null;
                                    registerDateEnd = yearsRightValue;
                                } else if (years.contains("-")) {
                                    yearsLeftValue = (currentYears - (int) Float.parseFloat(years.substring(2, 3))) + "-" + currentMth + "-" + currentDays;
                                    yearsRightValue = (currentYears - (int) Float.parseFloat(years.substring(0, 1))) + "-" + currentMth + "-" + currentDays;
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = yearsRightValue;
                                }
                            }
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {// 外观颜色
                        // Colour, rank, gearbox and emission use position 0 for the no-limit
                        // entry.
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {// 车辆类型
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }
                        } else {
                            // Car rank uses the label's string id, both in the tag and in carRank.
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getStringId());
                            addFilter(model);
                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {// 变速箱
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {// 环保标准
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();
                        }
                    }
                }
                // Every more-filter result ends with a reload of page 1.
                pageNo = 1;
                getRequest(null);
            }
        }
        // The superclass runs for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Layout for the list page.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_on_sale;
    }

    /**
     * Layout of the host container.
     */
    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * If the more, price or sort popup is showing, back closes all popups and is consumed.
     * Otherwise SCBackHandlerHelper decides.
     */
    @Override
    public boolean onBackPressed() {
        if (pwMore == null || !pwMore.isShowing()) {
            if (pwPrice == null || !pwPrice.isShowing()) {
                if (pwSort == null || !pwSort.isShowing()) {
                    return SCBackHandlerHelper.handleBackPress(this);
                }
            }
        }
        dismissPopuWindow();
        return true;
    }

    /**
     * Reloads after another screen broadcasts PAGE_CAR_ON_SALE. The request is sent 500 ms later
     * through message 1, without the banner animation.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {// 外面车商新增车源之后更新车辆列表
        isShowAnimation = false;
        pageNo = 1;
        // Only while isCarAdd is true, every filter, sort and price selection is wiped so the list
        // starts unfiltered.
        if (isCarAdd) {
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
            for (int i = 0; i < prices.size(); i++) {
                prices.get(i).setSelect(false);
            }

            tvSelectPrice.setText("价格");
            // 更多筛选的控件已初始化时才重置
            if (tvMorePurchaser != null) {
                // These more-popup views exist only after showMoreSelectView, so this block runs
                // only once the popup has been built.
                tvMorePurchaser.setText(null);
                purchaserId = null;
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                registerDateBegin = null;
                registerDateEnd = null;

                for (int i = 0; i < mileages.size(); i++) {
                    mileages.get(i).setSelect(false);
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;

                for (int i = 0; i < ranks.size(); i++) {
                    ranks.get(i).setSelect(false);
                }
                moreBodyStyleAdapter.notifyDataSetChanged();

                for (int i = 0; i < gearBoxs.size(); i++) {
                    gearBoxs.get(i).setSelect(false);
                }
                moreGearBoxAdapter.notifyDataSetChanged();

                for (int i = 0; i < emissionStds.size(); i++) {
                    emissionStds.get(i).setSelect(false);
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
            }
        }
        // Message 1 has its own what value, so removeMessages(0) never cancels this reload.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 500);
    }

    /**
     * Adds a tag, or replaces the tag of the same type, since at most one tag exists per type. The
     * reset tag is then made the last element, and the bar is shown. Keyword and brand tags
     * exclude each other here.
     */
    private void addFilter(FilterFlowLayoutModel model) {
        boolean isAdd = true;
        int index = 0;
        for (int i = 0; i < flowLayoutModels.size(); i++) {
            if (flowLayoutModels.get(i).getType() == model.getType()) {
                isAdd = false;
                index = i;
                break;
            }
        }

        if (isAdd) {
            // New tags go just before the last element, which is the reset tag. For example,
            // brand, reset plus price gives brand, price, reset.
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, model); // 不能在最后一个tag的后面添加
            } else {
                flowLayoutModels.add(model);
            }
            // A keyword removes brand tags and resets brand, series and species. A brand removes
            // the keyword tag and resets keyword.
            if (model.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {// 品牌车系和关键字搜索互斥
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (model.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {// 品牌车系和关键字搜索互斥
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            // The same type keeps its place with the new label and id.
            flowLayoutModels.set(index, model);
        }

        // A reset tag is appended when missing, so the first tag added to an empty bar gives tag,
        // reset.
        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }
        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        // The tag bar redraws from flowLayoutModels after every change.
        filterAdapter.notifyDataChanged();
    }

    /**
     * Clears the filter behind one tag and removes the tag, or clears every filter when index is
     * -1. Reloading is up to the caller.
     */
    private void removeFilter(int index) {
        // Besides the fields, the helpers reset price, mileage, gearbox, emission, colour, rank,
        // date, keyword, brand and person, and the whole tag list is emptied and hidden.
        if (index == -1) {// 全部重置
            perSionResult = "";
            perSionId = 0L;
            kilometre = "";
            kilometreLeftValue = 0f;
            kilometreRightValue = 0f;
            yearsLeftValue = "";
            yearsRightValue = "";
            carTypeUnion = "";
            carTypeUnionId = null;
            carTypeBrandId = null;
            carTypeBrand = "";
            years = "";
            gearBoxsResult = "";
            gearboxType = null;
            outColorResult = "";
            ranksResult = "";
            emissionStdsResult = "";
            emissionStd = null;
            carRank = "";
            isUpperTimeout = 0;
            resetPrice();
            resetMileage();
            resetGearBoxs();
            resetEmissionStd();
            resetOutColor();
            resetCarRank();
            resetDate();
            resetKeyWord();
            resetBrand();
            resetPerson();
            merchantIds.clear();
            unionIdName = "";
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
            isBond = false;
        } else {
            // The tag's type decides which fields go back to unset.
            if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                perSionResult = "";
                perSionId = 0L;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                carTypeUnion = "";
                carTypeUnionId = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = "";
                carTypeBrandId = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";
                kilometreLeftValue = 0f;
                kilometreRightValue = 0f;
                mileageMin = null;
                mileageMax = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                years = "";
                yearsLeftValue = "";
                yearsRightValue = "";
                registerDateBegin = null;
                registerDateEnd = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                gearBoxsResult = "";
                gearboxType = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                emissionStdsResult = "";
                emissionStd = null;

            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                outColorResult = "";
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                ranksResult = "";
                carRank = "";
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                resetBrand();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                resetSeries();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                resetSpecies();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                resetPerson();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_LOWER_SHELF) {
                isUpperTimeout = 0;
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TODAY_PRE) {
                saleStatus = "";
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_MERCHAERT_NAME) {
                merchantIds.clear();
                unionIdName = "";
            }

            // If only the reset tag remains, the bar is emptied and hidden. For example, brand,
            // reset minus brand leaves reset alone, and then nothing.
            flowLayoutModels.remove(index);
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Clears price state, the share label and the header highlight, and selects the first preset
     * again.
     */
    private void resetPrice() {
        sharePriceName = null;
        priceMin = null;
        priceMax = null;
        tempPriceMin = null;
        tempPriceMax = null;
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelect(false);
        }
        prices.get(0).setSelect(true);
        // The price popup adapter exists only after the popup has been opened once.
        if (pricePopuAdapter != null) {
            pricePopuAdapter.notifyDataSetChanged();
        }
        tvSelectPrice.setSelected(false);
        ivSelectPrice.setSelected(false);
    }

    /**
     * Resets the confirmed copy, so the next dismissPopuWindow refill shows no limit in the popup.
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
        outColorResult = null;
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
     * Clears both committed and picker dates. The time views are reset only if the more popup has
     * been built.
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
            tvTimeAll.setSelected(true);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
        }
    }

    private void resetKeyWord() {
        keyword = null;
    }

    /**
     * Clears brand and the share brand name, removes series tags, and resets series and species
     * through resetSeries.
     */
    private void resetBrand() {
        brand = null;
        shareBrandName = null;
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
     * Clearing series also removes species tags and species.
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
     * Clears working, committed and id purchaser values together.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaser = null;
        purchaserId = null;
    }

    /**
     * 判断这条数据的车龄在哪个范围值
     */
    private void getCarYear(SCStockCarModel model) {
        // Sorts a car into a one-year age band from the months since registration, and does
        // nothing without a date. Up to 11 months gives 0 to 1, 12 gives 1 to 2, 30 gives 2 to 3,
        // and 120 gives 9 to 10. Only more than 120 reaches 10 and 0, because the 108 to 120
        // branch is checked first.
        if (StringUtils.isEmpty(model.getRegisterDate())) return;

        if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 0) {
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 0 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) < 12) {
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) == 12) {
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 12 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 24) {
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 24 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 36) {
            carAgeMin = 2;
            carAgeMax = 3;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 36 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 48) {
            carAgeMin = 3;
            carAgeMax = 4;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 48 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 60) {
            carAgeMin = 4;
            carAgeMax = 5;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 60 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 72) {
            carAgeMin = 5;
            carAgeMax = 6;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 72 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 84) {
            carAgeMin = 6;
            carAgeMax = 7;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 84 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 96) {
            carAgeMin = 7;
            carAgeMax = 8;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 96 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 108) {
            carAgeMin = 8;
            carAgeMax = 9;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) > 108 && SCTimeUtils.getDifferMonth(model.getRegisterDate()) <= 120) {
            carAgeMin = 9;
            carAgeMax = 10;
        } else if (SCTimeUtils.getDifferMonth(model.getRegisterDate()) >= 120) {
            carAgeMin = 10;
            carAgeMax = 0;
        }
    }

    /**
     * Runs on the main looper. Message 0 sends the tag request for the car chosen by
     * initRecyleChild, and message 1 reloads the list.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A later tick may pick another car before the reply arrives, so the reply is
                // handed the car and row slot sent here.
                final SCStockCarModel sentModel = model;
                final List<Integer> sentList = list;
                final int sentIndex = index;
                // The tag request is built from the car's brand, series, species, registration
                // day, mileage, union floor price, colour and merchant.
                SCApiManager.instance().getCarListPay(SCCarOnSaleListFragment2.this, model.getBrand(), model.getSeries(), model.getSpecies()
                        , SCTimeUtils.parseYearMonthDay(model.getRegisterDate()), model.getMileage(), model.getUnionFloorPrice(), model.getColor(), model.getMerchantId(), new SCResponseListener() {
                            @Override
                            public void onFail(int messageId, String errorCode, String errMsg) {
                                // Failures go to the fragment's onFail, which handles only the
                                // list request.
                                SCCarOnSaleListFragment2.this.onFail(messageId, errorCode, errMsg);
                            }

                            @Override
                            public void onSuccess(int messageId, BaseResponseModel response) {
                                // The fields hold the sent car while onSuccess reads them, then
                                // get back the latest pick, which a pending message 0 sends.
                                SCStockCarModel pickedModel = model;
                                List<Integer> pickedList = list;
                                int pickedIndex = index;
                                model = sentModel;
                                list = sentList;
                                index = sentIndex;
                                SCCarOnSaleListFragment2.this.onSuccess(messageId, response);
                                model = pickedModel;
                                list = pickedList;
                                index = pickedIndex;
                            }
                        });
            } else if (msg.what == 1) {//页面刷新调用的请求
                // Sent by onPageRefresh after its delay.
                getRequest(null);
            }
        }
    };
    /**
     * The car, visible positions and slot picked by the latest tick. onSuccess reads them for the
     * reply, and mHandler swaps the sent values in around that call.
     */
    private SCStockCarModel model;
    private List<Integer> list;
    /**
     * Visible row range recorded by initRecyleChild.
     */
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;
    private int index;

    /**
     * Lists the visible positions, starting with the first visible row, and tries random ones up
     * to list-size times. The first car without a tag is stored in model, and message 0 is sent
     * one second later. A tick therefore requests at most one tag.
     */
    private void initRecyleChild() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            mLastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // -1 means no rows are visible, so the tick does nothing.
            if (mFirstVisiblePosition > -1) {
                list = new ArrayList<>();
                int position = mFirstVisiblePosition;
                // Holds last minus first positions. For example, first 3 and last 7 give 3, 4, 5
                // and 6. When first equals last, the list is empty and nothing is requested.
                for (int i = 0; i < mLastVisiblePosition - mFirstVisiblePosition; i++) {
                    list.add(position);
                    position++;
                }
                // Random start slot between 0 and size minus 1.
                index = (int) (Math.random() * list.size());
                for (int i = 0; i < list.size(); i++) {
                    model = carOnSaleAdapter.getItem(list.get(index));
                    // A car without a tag is chosen. A tagged car draws a new random slot and
                    // counts as one try.
                    if (model.getTag() == null) {
                        //配置车标签信息
                        mHandler.post(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 0;
                                mHandler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }));
                        break;
                    } else {
                        index = new Random().nextInt(list.size());
                    }
                }
            }
        }
    }

}
