/*
 * Shows a paged list of alliance stock cars. The user narrows it with a brand picker, a price
 * popup, a sort popup, a "more" screen and removable filter chips, and can share the same query as
 * a link, a multi-car selection or a QR code. Every filter lives in fields of the fragment;
 * getUnionCarList sends them through SCApiManager, or after a home-tab entry sends the raw
 * requestParams string instead, and onSuccess/onFail feed each page back into stockCarsAdapter and
 * the loading view. The chips in flowLayoutModels mirror those fields: addFilter and removeFilter
 * keep a reset chip last and clear the matching fields when a chip goes. The price, sort and more
 * popups are built on first show and reused; every dismissal of them runs dismissPopuWindow, which
 * refills the more-panel lists from their confirmed temp snapshots. The first load waits until the
 * view is built and the page is visible, and runs once per view.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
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
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBannerListResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCMoreLableModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.area.SCAreaListFragment;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.buying.SCBuyingEditFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.multishare.SCMultiUnionStockShareSelectFragment;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCarListQRCodeDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.unionstock.SCUnionExpandableSelectFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCUnionStockCarAdapter;
import com.fenrolia.sc.ui.unionstock.view.CustomRecyclerView;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择联盟车源页面
 */
public class SCSelectUnionStockListFragment extends BaseListActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener, View.OnClickListener {

    /**
     * Request codes passed to startFragmentForResult and compared in onActivityResult. Keep them
     * distinct: the branch that runs is picked only by this number, and each branch reads its own
     * extras from the returned Intent.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_APPLY = 1003;
    private static final int REQUEST_FOR_APPLY_REASON = 1004;
    private static final int REQUEST_FOR_UNION = 1005;
    private static final int REQUEST_FOR_KEYWORD = 1006;
    private static final int REQUEST_FOR_AREA = 1007;
    private static final int REQUEST_FOR_MORE = 1030;
    /**
     * Bound by ButterKnife from the fragment's layout. The four RelativeLayout tabs (brand, price,
     * sort, more) and the share, banner and alliance views are routed through onViewClicked; each
     * tab's TextView and ImageView are set selected to mark that its filter is active.
     */
    @BindView(R.id.llSelectBrand)
    RelativeLayout llSelectBrand;
    @BindView(R.id.llSelectPrice)
    RelativeLayout llSelectPrice;
    @BindView(R.id.llSelectSort)
    RelativeLayout llSelectSort;
    @BindView(R.id.vPopuLine)
    View vPopuLine;
    @BindView(R.id.vShareList)
    ImageView vShareList;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivSelectPrice)
    ImageView ivSelectPrice;
    @BindView(R.id.ivSelectBrand)
    ImageView ivSelectBrand;
    @BindView(R.id.tvSelectBrand)
    TextView tvSelectBrand;
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;
    @BindView(R.id.ivSelectSort)
    ImageView ivSelectSort;
    @BindView(R.id.tvSelectSort)
    TextView tvSelectSort;
    @BindView(R.id.recyclerView)
    CustomRecyclerView customRecyclerView;
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;
    @BindView(R.id.llSelectMore)
    RelativeLayout llSelectMore;
    @BindView(R.id.flFilter)
    TagFlowLayout flFilter;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;
    @BindView(R.id.llAlliance)
    RelativeLayout llAlliance;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.llUnionList)
    RelativeLayout llUnionList;
    @BindView(R.id.llUnionListTitle)
    LinearLayout llUnionListTitle;

    /**
     * mFirstY is refreshed from customRecyclerView on every move event and mCurrentY from the
     * event itself, so each move shifts the header by their difference.
     */
    private int mFirstY;//初次按下触摸屏的纵坐标
    private int mCurrentY;//当前触摸屏的纵坐标
    /**
     * Layout manager of the car list, kept so the layout listener can ask for the last fully
     * visible row when it decides isOverScreen.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private boolean direction;//滑动方向，true为向上滑动
    /**
     * Recomputed on every global layout of the list. The touch handler moves the header only while
     * this is true, so a short list that fits on screen leaves llTopView where it is.
     */
    private boolean isOverScreen;//列表内容是否超出一屏
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwSort;
    private SCPopuWindow pwMore;
    /**
     * Working lists shown by the price, sort and more popups and edited in place by their click
     * handlers. The adapters hold these same list objects, so dismissPopuWindow clears and refills
     * them rather than replacing them.
     */
    private List<SCCarRankModel> ranks;//车型
    private List<SCCarRankModel> sorts;//排序条件
    private List<SCSelectItemModel> gearBoxs;//变速箱
    private List<SCSelectItemModel> outColors;//外观颜色
    private List<SCSelectItemModel> emissionStds;//排放标准
    private List<SCSelectItemModel> mileages;//里程数
    private List<SCCarPriceModel> prices;//参考价格
    /**
     * Adapter of the chip row flFilter. It reads flowLayoutModels directly and must be told of
     * every edit with notifyDataChanged.
     */
    private CarFlowLayoutFilterAdapter filterAdapter;
    /**
     * Sort columns sent with each list request. The list is rebuilt from scratch on every sort
     * choice and left empty for the default-order entry.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    /**
     * Year and 1-based month captured once in getData; both date pickers build their default value
     * and selectable range from these.
     */
    private int currentYear;
    private int currentMonth;

    private RangeSeekBar seekBar;
    LayoutLoadingView loadingView;
    /**
     * Logged-in user's merchant id, filled only when arguments were passed. It is sent in the
     * share JSON and in the multi-share bundle.
     */
    private Long merchantId;
    private String keyword;//车型名称
    /**
     * Brand, series and species ids from the brand picker; null means no limit at that level. A
     * new keyword clears all three, and resetBrand cascades down to series and species.
     */
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    private Long purchaserId;//采购员ID
    private String brandName;//品牌名称
    private String seriesName;//车系名称
    private String speciesName;//车款名称
    private TimePickerView pvTimeBeginWheelCard, pvTimeEndWheelCard;
    /**
     * Price bounds in yuan as sent with the request; null means open-ended. They are ten thousand
     * times the slider units: a slider range of 10 to 30 is confirmed as 100000 and 300000.
     */
    private Integer priceMax;
    private Integer priceMin;
    /**
     * Mileage bounds sent with the request. Bounds parsed from more-screen labels are multiplied
     * by 10000, so a label bound of 3 becomes 30000.
     */
    private Integer mileageMin;
    private Integer mileageMax;
    private String carRank;
    private Integer gearboxType;
    private String outColorResult;
    private String emissionStdsResult;
    private Integer emissionStd;
    /**
     * Confirmed registration-date bounds, used in the share data and shown in the more popup. The
     * pickers write only to the temp copies until btnConfirm copies them here.
     */
    private String registerDateBegin;
    private String registerDateEnd;
    private int carFrom;
    /**
     * Maintenance-record filter. When true the request and the share JSON send 1, otherwise null,
     * and the "有维保" chip is shown or removed to match.
     */
    private Boolean isBond = false;
    /**
     * Alliance whose cars are listed. It comes from the "unionId" argument, where -1 means none
     * and is stored as null. It also drives the membership checks for opening a car and for
     * showing the share icon.
     */
    private Long unionId;

    /**
     * Alliances and members chosen on SCUnionExpandableSelectFragment. setUnionSearch derives
     * unionIds, merchantIds and unionMerchantIds from them and removes duplicate members from the
     * list in place.
     */
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<Long> unionIds = new ArrayList<>();
    private List<Long> merchantIds = new ArrayList<>();
    /**
     * One single-entry map per chosen member, from alliance id to merchant id. It is built before
     * duplicates are removed and passed back and forth with the selection screens.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    private Long unionMemberId;//采购员ID
    /**
     * Year bounds parsed from more-screen labels, in year-month-day form. The list request sends
     * them as its date bounds, with a blank value sent as null.
     */
    private String yearsLeftValue,yearsRightValue;//筛选年限

    private String years;
    private String kilometre;
    private float kilometreLeftValue,kilometreRightValue;//筛选里程

    /**
     * Names and ids of the last union, brand, gearbox and body-type labels from the more screen.
     * They are handed back to that screen on the next open so it can show them.
     */
    private String carTypeUnion;
    private Integer carTypeUnionId;
    private String carTypeBrand;
    private Integer carTypeBrandId;
    private String gearBoxsResult;
    private String ranksResult;
    /**
     * Labels returned by the more screen, one per filter kind; onActivityResult reads them by
     * type.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();

    private Long picUnionId;//首页顶部选中的联盟ID
    private String unionIdName;
    /**
     * Defaults to 1, but getData overwrites it with the argument, which defaults to 0, whenever
     * arguments exist. Together with isHotUnion it picks the sort labels, the price keys in the
     * share JSON and the boolean flag of the list request.
     */
    private Integer isOpenUnion = 1;
    /**
     * Page being requested. It is set to 1 for every new filter or refresh, incremented by
     * load-more, and stepped back by the retry footer after a failed page, so the next load-more
     * asks for that same page again.
     */
    private int pageNo = 1;
    private int pageType = 1;
    private List<SCUnionMoreResponse> unionModels = new ArrayList<>();
    private List<SCUnionMemberResponse> memberModels = new ArrayList<>();
    /**
     * memberClasses holds the chosen member-class numbers sent with every request; memberName
     * keeps their labels at the same indices for the chips.
     */
    private List<Integer> memberClasses = new ArrayList<>();
    private List<String> memberName = new ArrayList<>();//会员等级名称
    /**
     * Chips shown in flFilter, in display order. While the list is non-empty, addFilter and
     * removeFilter keep the TYPE_RESET chip at its end.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    /**
     * When non-empty, the list is fetched with getUnionCarList2 using only this string and pageNo,
     * so every field filter is ignored. addFilter clears it as soon as a chip whose name differs
     * from tabName is added.
     */
    private String requestParams = "";//默认参数
    /**
     * sharePriceName and, further down, shareBrandName are the labels used in the share title;
     * each is null when there is no price or brand filter.
     */
    private String sharePriceName;
    /**
     * Adapter of the car list. initialView builds it with the alliance flags that getData reads,
     * so getData must run first.
     */
    private SCUnionStockCarAdapter stockCarsAdapter;
    /**
     * Member list as last passed to setUnionSearch with a non-null list. showMoreSelectView shows
     * "不限" in the purchaser row while this is still null.
     */
    private List<SCUnionMemberResponse> tempMerchants;
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;
    private TextView tvTimeAll;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;
    /**
     * Picker output waiting for confirmation. Begin is "yyyy-MM-01"; end is whatever
     * SCTimeUtils.getLastDayOfMonth returns. dismissPopuWindow overwrites both from the confirmed
     * dates whenever either confirmed date is set.
     */
    private String tempRegisterDateBegin;//临时填充
    private String tempRegisterDateEnd;//临时填充
    private TextView tvPrice;
    private String shareBrandName;
    /**
     * Full URL of the user's face image, filled by getShareHeadBitmap; when empty, the list share
     * uses the default head drawable instead.
     */
    String shareImage;
    /**
     * isShowAnimation decides whether a result replays the total-count animation: pull-down does,
     * while load-more and page refresh do not. isInAnimation blocks a restart while the animation
     * runs and is cleared in onResume.
     */
    private boolean isShowAnimation = true;
    private boolean isInAnimation = false;
    /**
     * Total size from the last successful result; it is shown in tvTotal and used in the share
     * title.
     */
    private int totalCars = 0;
    private TextView tvMorePurchaser;
    private int imgBannerW;
    private String webUrl;
    private Integer isOffice;
    /**
     * Area filter from SCAreaListFragment; null in both fields means no area limit. areaCode is
     * also the id of the area chip and is sent in the share data.
     */
    private Long areaCode;
    private Animation animation;
    /**
     * Channel from the arguments, sent with every request and share; the area click calls equals
     * on it.
     */
    private String searchChannel;
    private boolean isCanLoadMore = false;
    /**
     * Hot-alliance flag from the arguments. It changes the sort labels, the price keys, the
     * request flag, share visibility and the isOpen value in the share JSON.
     */
    private boolean isHotUnion = false;
    /**
     * From the arguments. It switches price sorting to markedPrice, hides the purchaser row, and
     * is passed on to the detail and multi-share screens.
     */
    private boolean isAuth = false;
    private Long userId;
    private int status = -1;
    private Boolean isFromSearch = false;
    /**
     * Entry type from the arguments; the value 2 hides the share icon in the non-buying branch of
     * initialView.
     */
    private int toType = 0;
    /**
     * From the arguments; when true, the purchaser row is hidden and setUnionSearch is skipped
     * after union picks and resets.
     */
    private boolean isAssign = false;
    private Boolean isMyUnionStock = true;
    /**
     * Entry mode from the arguments, default 1. With 2, a registered merchant opens any car detail
     * without the membership check and sees the share icon.
     */
    private int screenType = 1;
    /**
     * Slider values in units of ten thousand yuan; a null max means the slider sits at its top
     * mark of 60. They become priceMin and priceMax only when the price popup is confirmed.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;

    /**
     * Distance the header may slide up. It starts at 100dp and is replaced by llTopView's measured
     * height after layout; the touch handler keeps topMargin between minus this value and 0.
     */
    private int marginTop;//距顶点的偏移高度

    /**
     * isFirstIn selects the plain empty view for the first response only. isInit marks that the
     * view is built and isLoad that the first load has run; both are cleared in onDestroyView, so
     * a rebuilt view loads again.
     */
    private boolean isFirstIn = true;//是否首次加载
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private String tabName = "";
    /**
     * Confirmed snapshots of the more-popup lists, held as independent clones. btnConfirm copies
     * the working lists into them and dismissPopuWindow copies them back. The reset helpers edit
     * these, so the next dismissal shows "不限" selected.
     */
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> tempMileages;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> tempOutColors;
    private List<SCCarRankModel> tempRanks;
    private ItemBean tempPurchaser;
    /**
     * From the "isBuying" argument, -1 when absent. With 1, the share icon is shown only if the
     * user belongs to unionId.
     */
    private int isBuying;
    /**
     * Built once in showSharePopuWindow2 and reused; unlike the three filter popups, it gets no
     * listener from setPopuDissmissListener.
     */
    private SCPopuWindow pwShare;//分享弹框

    /**
     * getData must run before initialView, which builds the adapter and the share-icon state from
     * the arguments. isInit is set before isCanLoadData so the first load can fire if the page is
     * already visible.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();
        initialView();
        isInit = true;

        isCanLoadData();//初始化后执行数据加载
    }

    /**
     * Can be called before the view exists. isCanLoadData ignores the call until isInit is set,
     * and onCreateListView repeats the check afterwards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 初始化的时候去加载数据
     */
    private void isCanLoadData() {
        // Called both on view creation and on visibility changes. It loads the banner and the
        // first page only when the view is built, the page is visible and nothing has loaded yet.
        // That first page gets the full loading view; most later requests pass null.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if(isLoad)return;

            getBannerApi();
            getUnionCarList(loadingView);
            isLoad = true;

        }

    }

    /**
     * Public entry point for a new search word. Keyword and brand filters exclude each other, so
     * the brand, series and species ids are dropped and paging restarts. An empty word removes
     * keyword chips, scanning backwards because removeFilter deletes by index; any other word adds
     * or replaces the keyword chip.
     */
    public void setSearchWord(String searchWord) {
        this.keyword = searchWord;
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        if (StringUtils.isEmpty(searchWord)) {
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }

        // Posted to the UI thread because the request and the loading view touch views. When
        // content is already showing, the request gets null instead of the page's loading view;
        // otherwise the loading view goes with it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView.isContent()) {
                    getUnionCarList(null);
                } else {
                    getUnionCarList(loadingView);
                }
            }
        });
    }

    /**
     * Clears the load flags so that a view created again loads its data once more.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * Wires the list, pickers, chip row, share icon and header scrolling. It reads fields set by
     * getData, registers this fragment as a page observer that onDestroy removes, and adds chips
     * for a home-tab entry and for an initial keyword.
     */
    private void initialView() {
        loadingView = getLayoutLoadingView();
        // Animation replayed on tvTotal each time setRequestResult shows a new total.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        //获取一次距顶点的高度，用于滑出时做判断
        marginTop = Utils.dp2px(getContext(), 100);
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(), new ArrayList<SCStockCarModel>(), unionId, picUnionId, isOpenUnion, isHotUnion, false);
        // Load-more is armed with the configured page size; setRequestResult later tells the
        // adapter whether more pages exist.
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(stockCarsAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        customRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Puts 5dp gaps, in the background colour, between car cards.
        customRecyclerView.addItemDecoration(new SpacesItemDecoration(0,
                ResourceUtils.dipToPx(getContext(), 5f),
                ResourceUtils.getColor(getContext(), R.color.backgroundColor)));

        // Opens a car's detail with the list's alliance flags. A logged-in registered merchant
        // passes when screenType is 2, when the user is an honour, broker or official-alliance
        // user, or when the user belongs to unionId; any other merchant gets the join dialog.
        // Anyone not logged in or not a registered merchant goes to the login check, whose success
        // callback does nothing here.
        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                SCStockCarModel model = stockCarsAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", model.getCarId());
                bundle.putLong("merchantId", model.getMerchantId());
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putInt("isOpenUnion", isOpenUnion);
                bundle.putBoolean("isAuth", isAuth);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);//车源来自于联盟
                if (unionId != null) {
                    bundle.putLong("unionId", unionId);
                }

                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                    boolean isJoinUnion = false;
                    if (SCUserInfoConfig.isLogin()) {
                        List<SCUnionModel> unions = SCUserInfoConfig.getUserinfo().getScUnions();
                        if (unions != null) {
                            for (SCUnionModel union : unions) {
                                // Compares with equals on the stored id: with a null unionId no
                                // alliance matches, so isJoinUnion stays false.
                                if (union.getUnionId().equals(unionId)) {
                                    isJoinUnion = true;//加入当前联盟
                                }
                            }
                        }
                    }
                    if (screenType == 2) {
                        startFragment(SCSelectUnionStockListFragment.this, CarDetailFragment.class, bundle);
                    } else {
                        //荣誉联盟、经纪商家或官方联盟可直接查看详情
                        if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                            startFragment(SCSelectUnionStockListFragment.this, CarDetailFragment.class, bundle);
                        } else if (isJoinUnion) {
                            startFragment(SCSelectUnionStockListFragment.this, CarDetailFragment.class, bundle);
                        } else {
                            openLogoutDialog();
                        }
                    }


                } else {
                    SCLoginWrapHelper.checkLogin(SCSelectUnionStockListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int result, BaseActivity activity, Bundle data) {
                        }
                    });
                }
            }
        });

        // Both pickers are built up front, but their confirm handlers use the more popup's time
        // views, which exist only after showMoreSelectView. The pickers are shown only from that
        // popup.
        initTimeBeginPicker();
        initTimeEndPicker();

        // A chip click drops the home-tab query along with the chip and refetches page 1.
        // removeAll clears every filter through removeFilter(-1) before refetching.
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                requestParams = "";
                tabName = "";
                removeFilter(position);
                pageNo = 1;
                getUnionCarList(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                requestParams = "";
                tabName = "";
                pageNo = 1;
                getUnionCarList(null);
            }
        });


        // Entry from a home tab: its name is shown as a chip while requestParams drives the query.
        // addFilter keeps the tab state because this chip's name equals tabName.
        if (!TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(requestParams)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_HOME_TAB, tabName, 0));
        }

        // Share icon visibility. In buying mode it appears only for members of unionId. Otherwise
        // it is hidden for toType 2 or hot alliances, shown for screenType 2, and else shown only
        // to honour, broker or official-alliance users.
        if (isBuying == 1) {
            List<SCUnionModel> unions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (unions != null) {
                for (int i = 0; i < unions.size(); i++) {
                    if (unions.get(i).getUnionId().equals(unionId)) {
                        vShareList.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            //荣誉联盟、经纪商家、官方联盟可以分享
            if (toType == 2 || isHotUnion) {
                vShareList.setVisibility(View.GONE);
            } else {
                if (screenType == 2) {
                    vShareList.setVisibility(View.VISIBLE);
                } else {
                    if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                        vShareList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Page-refresh broadcasts for PAGE_UNION arrive in onPageRefresh; onDestroy unregisters
        // this observer.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);

        if (keyword != null) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        setImgBanner();
        setRvScrollEvent();

    }

    /**
     * Makes the header llTopView slide with list drags by changing its top margin, within limits
     * learned from layout.
     */
    private void setRvScrollEvent() {
        //get llTopView height
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posted so the height is read after the layout pass. The listener stays
                // registered, so marginTop follows later size changes; the null check covers a
                // post that runs after the views are unbound.
                llTopView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (llTopView != null) {
                            marginTop = llTopView.getHeight();
                        }
                    }
                });
            }
        });

        //是否滚动超出屏幕
        customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The list counts as longer than the screen when its last fully visible row comes
                // before the adapter's last item.
                boolean isOver = mLinearLayoutManager.findLastCompletelyVisibleItemPosition() < (stockCarsAdapter.getItemCount() - 1);
                if (isOver) {//超出一屏
                    isOverScreen = true;
                } else {//填不满屏幕
                    isOverScreen = false;
                }
            }
        });

        // Returns false in every case, so the RecyclerView still scrolls; the listener only
        // adjusts the header margin on ACTION_MOVE. The delta is the current y minus the y
        // customRecyclerView recorded. With marginTop 300 and topMargin -100, a drag of +40 gives
        // -60 and +150 is clamped to 0, while -250 is clamped to -300.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取Y坐标
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isOverScreen) {//item不足填满屏幕时不可以滑动
                        return false;
                    }
                    //初始Y坐标
                    mFirstY = customRecyclerView.getTouchPointY();
                    mCurrentY = (int) event.getY();

                    //当前偏移量
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopView.getLayoutParams();
                    if (mCurrentY - mFirstY > 0) {
                        direction = false;
                    } else {
                        direction = true;
                    }
                    if (direction) {
                        //向上滑动
                        if (layoutParams.topMargin > -marginTop) {//滑动到低端时不能被划走
                            layoutParams.topMargin += mCurrentY - mFirstY;
                            if (layoutParams.topMargin < -marginTop) {
                                layoutParams.topMargin = -marginTop;
                            }
                            llTopView.requestLayout();
                        }
                    } else {
                        //向下滑动
                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin += mCurrentY - mFirstY;
                            if (layoutParams.topMargin > 0) {
                                layoutParams.topMargin = 0;
                            }
                            llTopView.requestLayout();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置banner图片宽高
     */
    private void setImgBanner() {
        // Sizes the banner to a 1062:158 width-to-height ratio once its width is known. The
        // listener removes itself, so it runs a single time.
        imgBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerW = imgBanner.getWidth();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
                // Integer arithmetic: a banner 1080px wide gets 1080*158/1062 = 160px of height.
                params.height = imgBannerW * 158 / 1062;
                imgBanner.setLayoutParams(params);
            }
        });
    }

    /**
     * Reads the arguments, the stored top-alliance choice and the clock. It then builds every
     * option list with a "不限" first entry selected and clones each list into its temp snapshot.
     */
    private void getData() {
        if (getArguments() != null) {
            isOpenUnion = getArguments().getInt("isOpenUnion", 0);
            isAuth = getArguments().getBoolean("isAuth", false);
            status = getArguments().getInt("moreTpye", -1);
            isFromSearch = getArguments().getBoolean("fromSearch", false);
            toType = getArguments().getInt("toType");
            // -1 marks an absent id, which becomes null. A real id also seeds unionIds, so the
            // first request is limited to that alliance.
            unionId = getArguments().getLong("unionId", -1);
            unionId = unionId == -1 ? null : unionId;
            if (unionId != null) {
                unionIds.add(unionId);
            }
            isAssign = getArguments().getBoolean("isAssign", false);
            isHotUnion = getArguments().getBoolean("isHotUnion", false);
            isMyUnionStock = getArguments().getBoolean("isMyUnionStock", true);
            keyword = getArguments().getString("key");
            searchChannel = getArguments().getString("searchChannel");
            screenType = getArguments().getInt("screenType", 1);
            carFrom = getArguments().getInt("carFrom", 0);
            isBuying = getArguments().getInt("isBuying", -1);
            if (SCUserInfoConfig.isLogin()){
                merchantId =SCUserInfoConfig.getUserinfo().getMerchantId();
            }

            requestParams = getArguments().getString("requestParams");
            tabName = getArguments().getString("tabName");
        }

        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            // Preference key per user; a stored 0 means nothing was chosen and becomes null.
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
            picUnionId = picUnionId == 0 ? null : picUnionId;
        }

        Calendar   calendar   =   Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so currentMonth holds 1 to 12; the pickers depend on that
        // offset.
        currentMonth = calendar.get(Calendar.MONTH) + 1;//Java月份从0开始算

        ranks = new ArrayList<>();
        for (SCCarRankEnum rankEnum : SCCarRankEnum.values()) {
            SCCarRankModel rankModel = new SCCarRankModel();
            rankModel.setName(rankEnum.getRank());
            rankModel.setId(rankEnum.getId());
            ranks.add(rankModel);
        }
        // "不限" goes to index 0 with a null id; every click and reset handler treats position 0 as
        // clearing that filter.
        ranks.add(0, addRankAllModel());
        // Clones, not shared objects, so selection flags in ranks can change without touching the
        // snapshot.
        tempRanks = new ArrayList<>();
        for (SCCarRankModel model : ranks) {
            tempRanks.add(model.clone());
        }

        prices = new ArrayList<>();
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel priceModel = new SCCarPriceModel();
            priceModel.setName(priceEnum.getName());
            priceModel.setId(priceEnum.getId());
            priceModel.setLowest(priceEnum.getLowest());
            priceModel.setHighest(priceEnum.getHighest());
            prices.add(priceModel);
            // Leaves the first price option selected by default; the flag is set again on each
            // pass with the same result.
            prices.get(0).setSelect(true);
        }

        // The sort click handler matches entries by list position, so the order here fixes which
        // column each row sorts on.
        sorts = new ArrayList<>();
        SCCarRankModel mDefaultsortModel = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel mileageModel = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel markedYearModel = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel highPriceModel, lowPriceModel;
        // For hot or open alliances the price sort labels name the showroom price, otherwise the
        // alliance price. The column actually used depends on isAuth in the click handler.
        if(isHotUnion || isOpenUnion == 1) {
            highPriceModel = new SCCarRankModel("3", "展厅标价最高", false);
            lowPriceModel = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            highPriceModel = new SCCarRankModel("3", "联盟价最高", false);
            lowPriceModel = new SCCarRankModel("4", "联盟价最低", false);
        }
       
        sorts.add(mDefaultsortModel);
        sorts.add(mileageModel);
        sorts.add(markedYearModel);
        sorts.add(highPriceModel);
        sorts.add(lowPriceModel);

        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(gearboxTypeEnum.getStyle());
            itemModel.setId(gearboxTypeEnum.getIndex());
            gearBoxs.add(itemModel);
        }
        // Same pattern as ranks: a "不限" entry at index 0, then a cloned snapshot.
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel model : gearBoxs) {
            tempGearBoxs.add(model.clone());
        }

        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emissionStdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(emissionStdEnum.getStyle());
            itemModel.setId(emissionStdEnum.getIndex());
            emissionStds.add(itemModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel model : emissionStds) {
            tempEmissionStds.add(model.clone());
        }

        mileages = new ArrayList<>();
        for (SCMileageEnum mileageEnum : SCMileageEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(mileageEnum.getStyle());
            itemModel.setId(mileageEnum.getIndex());
            itemModel.setLowest(mileageEnum.getLowest());
            itemModel.setHighest(mileageEnum.getHighest());
            mileages.add(itemModel);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        outColors = new ArrayList<>();
        for (SCCarOutColorEnum outColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(outColorEnum.getStyle());
            itemModel.setId(outColorEnum.getIndex());
            itemModel.setColorId(outColorEnum.getColorId());
            outColors.add(itemModel);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel model : outColors) {
            tempOutColors.add(model.clone());
        }

        // The face URL is prepared only for logged-in users; the share action refreshes it after
        // its own login check.
        if (SCUserInfoConfig.isLogin()) {
            getShareHeadBitmap();
        }
    }

    /**
     * 分享图标
     */
    private void getShareHeadBitmap() {
        // Only stores the full URL of the user's face image; no bitmap is fetched here.
        shareImage = SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace());
    }

    /**
     * The "不限" option, selected by default and with a null id, so picking it sets gearboxType or
     * emissionStd back to null.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Created on first use and reused.
     */
    private SCLogoutDialogFragment dialog;

    /**
     * Prompts a non-member to join. The confirm callback opens URL_JOIN_UNION in the web view and
     * cancel does nothing. The listener is set after showing, on every call.
     */
    private void openLogoutDialog() {
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", ResourceUtils.getString(getContext(), R.string.join_in_union_member_for_more_info));
            dialog.addValues("confirm", "立即加入");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(this);
        } else {
            dialog.showAllowingStateLoss(this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCSelectUnionStockListFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Same as addSelectNoLimiteModel, for the body-type list; picking it sets carRank to null.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel rankModel = new SCCarRankModel();
        rankModel.setSelect(true);
        rankModel.setName("不限");
        rankModel.setId(null);
        return rankModel;
    }

    /**
     * Footer view the adapter shows while a further page loads.
     */
    private void addOnLoadView() {
        View v = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(v);
    }

    /**
     * 上牌时间选择
     */
    private void initTimeBeginPicker() {
        //默认选中时间
        Calendar startDate = Calendar.getInstance();
        // The month index is the 1-based currentMonth and day 0 rolls back one day, so the default
        // is the last day of the current month ten years ago. In June, for example, that is the
        // last day of June ten years back.
        startDate.set(currentYear - 10, currentMonth, 0);
        //可选范围起点
        Calendar endDate = Calendar.getInstance();
        // Earliest selectable day: currentMonth - 1 is this month's index, and day 0 gives the
        // last day of the previous month, fifty years back. The latest selectable day is now.
        endDate.set(currentYear - 50, currentMonth - 1, 0);
        //可选范围终点
        Calendar selectedDate = Calendar.getInstance();
        // Confirm marks the custom-range views selected, and returnData fires onTimeSelect. That
        // stores the month's first day as "yyyy-MM-01" in the temp begin date only; nothing is
        // confirmed until btnConfirm.
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM");
                String time1 = myFmt2.format(date);
                tvTimeBegin.setText(time1);
                tempRegisterDateBegin = time1 + "-01";
            }
        }).setDate(startDate).setRangDate(endDate, selectedDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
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
        }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    /**
     * 上牌时间选择
     */
    private void initTimeEndPicker() {
        //可选范围终点
        Calendar startDate = Calendar.getInstance();
        //可选范围起点
        Calendar endDate = Calendar.getInstance();
        // The range runs from the last day of the previous month fifty years ago to now, and the
        // wheel opens at today.
        endDate.set(currentYear - 50, currentMonth - 1, 0);
        //默认选中时间
        Calendar selectedDate = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM");
                String time1 = myFmt2.format(date);
                tvTimeEnd.setText(time1);
                // The end bound comes from SCTimeUtils.getLastDayOfMonth for the chosen date,
                // while the label shows only yyyy-MM. Like the begin date, it stays temporary
                // until btnConfirm.
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(selectedDate).setRangDate(endDate, startDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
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
        }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    /**
     * Public hook that closes the price and sort popups; each dismissal also runs
     * dismissPopuWindow through the dismiss listener. The more popup stays open.
     */
    public void tabCheckedDismissWindow() {
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }
    }

    /**
     * Closes all three filter popups and discards unconfirmed edits in the more popup by refilling
     * the working lists from clones of their temp snapshots. Refilling in place keeps the adapters
     * bound to the same lists.
     */
    private void dismissPopuWindow() {
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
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

        // The time views exist only once the more popup has been built. Without confirmed dates,
        // the "all" option is shown selected again; with any confirmed date, the temp dates go
        // back to the confirmed ones.
        if (rlTimeBegin != null) {
            if (registerDateBegin == null && registerDateEnd == null) {
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
            } else {
                tempRegisterDateBegin = registerDateBegin;
                tempRegisterDateEnd = registerDateEnd;
            }
        }
    }

    /**
     * Price popup: a four-column grid of preset ranges plus a 0 to 60 range slider in units of ten
     * thousand yuan. It is built and shown on the first call; later calls move the slider and its
     * label to the current priceMin/priceMax before showing.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            // Neither focusable nor outside-touchable; it is closed by the blank area, the price
            // tab, onBackPressed or its own confirm and preset clicks.
            pwPrice = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            rvPopuSelect.setNestedScrollingEnabled(false);
            View vBlank = popuView.findViewById(R.id.tvBlack);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(manager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);

            tvPrice = (TextView) popuView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) popuView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // Range 0 to 60 with step 1; the top mark 60 stands for no upper limit and is labelled
            // "不限".
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            CharSequence[] seekStrings = new CharSequence[]{"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(seekStrings);

            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Label cases: (0,60) shows "不限", (0,30) "30万以下", (20,60) "20万以上", (10,30)
                    // "10-30万". The temp bounds follow: min takes the left value, and max becomes
                    // null at 60.
                    if (leftValue == 0 && rightValue == 60) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0) {
                        tvPrice.setText(((int) rightValue) + "万以下");
                    } else if (leftValue != 0 && rightValue == 60) {
                        tvPrice.setText(((int) leftValue) + "万以上");
                    } else {
                        tvPrice.setText(((int) leftValue) + "-" + ((int) rightValue) + "万");
                    }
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

                    // Slider units become yuan only here: 10 and 30 give 100000 and 300000, and a
                    // null temp value stays null.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    // A chip is shown when either bound limits the price; a range from 0 to no
                    // limit removes the price chip and unmarks the tab. Preset selection is
                    // cleared afterwards, since a slider range need not match a preset.
                    if ((priceMin != null && priceMin != 0) || priceMax != null) {
                        sharePriceName = tvPrice.getText().toString();
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                        addFilter(model);
                    } else {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
                        sharePriceName = null;
                        tvSelectPrice.setSelected(false);
                        ivSelectPrice.setSelected(false);
                    }
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();
                    pwPrice.dismiss();
                }
            });

            vBlank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwPrice.dismiss();
                }
            });
            // Presets apply at once: the handler selects one, sets or clears the price chip (index
            // 0 is "不限"), copies its bounds into priceMin/priceMax, derives the slider units,
            // refetches page 1 and closes.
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
                    } else {
                        sharePriceName = prices.get(i).getName();
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, prices.get(i).getId());
                        addFilter(model);
                    }

                    // Preset bounds are in yuan and are divided with integer division: a lowest of
                    // 50000 and no highest give temp values 5 and null, so the slider reopens at 5
                    // to "不限".
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            // Brings the slider and label in line with the current bounds before showing again. A
            // min with no max shows "N万以上"; otherwise "min-max万", with a null min read as 0. No
            // bounds at all reset to "不限".
            if ((priceMin != null && priceMin != 0) || priceMax != null) {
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
     * Sort popup: a single column of the five sort entries, built on the first call and reused.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            View vBlank = popuView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopuSelect.setAdapter(sortPopuAdapter);
            sortPopuAdapter.setNewData(sorts);

            pwSort.showAsDropDown(vPopuLine);

            vBlank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwSort.dismiss();
                }
            });
            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Picking a row marks it, closes the popup and rebuilds carSortList by
                    // position: 1 is mileage ascending, 2 is registerDate descending plus a
                    // carType ascending entry, and 3 and 4 are price descending and ascending.
                    // Position 0 leaves the list empty and restores the tab's "排序" text.
                    for (int j = 0; j < sorts.size(); j++) {
                        sorts.get(j).setSelect(false);
                    }
                    sorts.get(i).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();

                    SCCarSortModel model = new SCCarSortModel();
                    SCCarSortModel distanceModel = new SCCarSortModel();
                    carSortList.clear();
                    if (i == 0) {
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(i).getName());
                        if (i == 1) {
                            model.setColumn("mileage");//里程最少
                            model.setOrderAsc(true);
                        } else if (i == 2) {//车龄最短
                            model.setColumn("registerDate");
                            model.setOrderAsc(false);
                            distanceModel.setColumn("carType");//再按车型排序
                            distanceModel.setOrderAsc(true);
                            carSortList.add(distanceModel);
                        } else if (i == 3) {//价格最高
                            // Authenticated users sort on markedPrice and others on
                            // unionFloorPrice, whatever label getData chose.
                            if(isAuth) {//认证通过按展厅标价排序
                                model.setColumn("markedPrice");
                            } else {
                                model.setColumn("unionFloorPrice");
                            }
                            model.setOrderAsc(false);
                        } else if (i == 4) {
                            if(isAuth) {//认证通过按展厅标价排序
                                model.setColumn("markedPrice");
                            } else {
                                model.setColumn("unionFloorPrice");
                            }
                            model.setOrderAsc(true);
                        }
                        pageNo = 1;
                        carSortList.add(model);
                        getUnionCarList(null);
                    }
                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * More popup: purchaser row, registration-date range, and grids for price, mileage, body type,
     * gearbox, emission standard and colour. Grid clicks change the selection and most filter
     * fields at once, but chips and the request wait for btnConfirm; dismissing first restores the
     * lists from the snapshots.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);

            tvMorePurchaser = (TextView) popuView.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) popuView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) popuView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) popuView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) popuView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) popuView.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams lp = tvTimeAll.getLayoutParams();
            // The "all" button is a quarter of the screen width minus 80dp: (1080 - 240) / 4 =
            // 210px at density 3.
            lp.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;

            tvTimeAll.setLayoutParams(lp);
            popuView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            popuView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popuView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);


            // The alliance-member row is shown only to unassigned, unauthenticated users who
            // joined an alliance, and it starts from the current unions and members.
            if (!isAssign && !isAuth && SCUserInfoConfig.isJoinUnion()) {
                setUnionSearch(unions, members);
            } else {
                popuView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            }
            TextView tvUnionMember = (TextView) popuView.findViewById(R.id.tvUnionMember);
            tvUnionMember.setText("联盟商家");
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

            rvMoreHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            GridLayoutManager manager0 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager manager3 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager manager4 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager manager5 = new GridLayoutManager(getContext(), 4);
            rvMoreHallPrice.setLayoutManager(manager0);
            rvMoreMileage.setLayoutManager(manager1);
            rvMoreCarModel.setLayoutManager(manager2);
            rvMoreTransmission.setLayoutManager(manager3);
            rvMoreEnviStandards.setLayoutManager(manager4);
            rvMoreOutColor.setLayoutManager(manager5);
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

            // The price grid shares the prices list with the price popup, so a preset picked in
            // one shows as selected in the other.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);

            // Sets priceMin/priceMax immediately, without a chip or a refetch; they take effect
            // with the next request.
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
                    // carRank takes the string id; "不限" gives null.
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
                    // Colour is filtered by name; "不限" is turned into null just before each
                    // request.
                    outColorResult = outColors.get(i).getName();
                }
            });

        } else {
            // On reopening, the lists were already refilled by dismissPopuWindow, so the adapters
            // are notified. The date labels are rebuilt from the confirmed dates, cut to their
            // first seven characters (yyyy-MM).
            pwMore.showAsDropDown(vPopuLine);
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();
            if (registerDateBegin == null) {
                tvTimeBegin.setText(null);
            } else {
                tvTimeBegin.setText(registerDateBegin.substring(0, 7));//显示格式到月
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }
            if (registerDateEnd == null) {
                tvTimeEnd.setText(null);
            }
            else {
                tvTimeEnd.setText(registerDateEnd.substring(0, 7));//显示格式到月
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }
            // "不限" stays in the purchaser row until setUnionSearch has stored a member list.
            if(tempMerchants == null) {
                tvMorePurchaser.setText("不限");
            }
        }
    }

    /**
     * 设置联盟搜索条件
     */
    private void setUnionSearch(List<SCUnionMoreResponse> unions, List<SCUnionMemberResponse> members) {
        // Rebuilds the alliance and merchant id lists from the chosen alliances and members and
        // writes a short summary into tvMorePurchaser. Every caller runs after the more popup
        // exists, since tvMorePurchaser is set without a null check.
        unionIds.clear();
        merchantIds.clear();
        unionMerchantIds.clear();
        StringBuilder builderMember = new StringBuilder();
        if (unions != null) {
            for (SCUnionMoreResponse union : unions) {
                unionIds.add(union.getUnionId());
            }
        }

        // unionMerchantIds is filled before duplicates are dropped, so it can hold the same
        // merchant under several alliances.
        if (members != null) {
            for (SCUnionMemberResponse m : members) {
                Map<Long, Long> map = new HashMap<>();
                map.put(m.getUnionId(), m.getMerchantId());
                unionMerchantIds.add(map);
            }
            //集合去重
            for (int i = 0; i < members.size() - 1; i++) {
                // Removes later members that repeat a merchant id, from the caller's list itself.
                // j scans downwards so a removal does not shift unchecked entries: A(m1), B(m2),
                // C(m1) becomes A, B.
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }

            // Summary: one name; two names joined by "、"; or the first two followed by "等". No
            // members leave the row empty.
            if (members.size() == 1) {
                builderMember.append(members.get(0).getMerchantName());
            } else if (members.size() == 2) {
                builderMember.append(members.get(0).getMerchantName());
                builderMember.append("、");
                builderMember.append(members.get(1).getMerchantName());
            } else if (members.size() > 2) {
                builderMember.append(members.get(0).getMerchantName());
                builderMember.append("、");
                builderMember.append(members.get(1).getMerchantName());
                builderMember.append("等");
            }
            for (SCUnionMemberResponse m : members) {
                merchantIds.add(m.getMerchantId());
            }
            tempMerchants = members;
        }
        tvMorePurchaser.setText(builderMember.toString());
    }

    /**
     * Adds a chip, or replaces the one of the same type, so each type has at most one chip except
     * member classes, and keeps the reset chip last. After a home-tab entry, adding any chip not
     * named like the tab first drops the tab query and every chip.
     */
    private void addFilter(FilterFlowLayoutModel model) {
        //由主页tab条件进入后，添加其他筛选条件时清除tab产生的条件
        if (!TextUtils.isEmpty(requestParams) && !model.getName().equals(tabName)) {
            requestParams = "";
            tabName = "";
            flowLayoutModels.clear();
        }

        // Looks for an existing chip of the same type; member-class chips skip this search, so
        // several can coexist.
        boolean isAdd = true;
        int position = 0;
        if (model.getType() != FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
            for (int i = 0; i < flowLayoutModels.size(); i++) {
                if (flowLayoutModels.get(i).getType() == model.getType()) {
                    isAdd = false;
                    position = i;
                    break;
                }
            }
        }
        if (isAdd) {
            // Inserts before the last element, which is the reset chip once any chip exists:
            // [price, reset] plus a gearbox chip gives [price, gearbox, reset]. With one chip or
            // none, the model is appended and the reset chip follows below.
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, model);
            } else {
                flowLayoutModels.add(model);
            }

            // Keyword and brand exclude each other. A new keyword removes brand chips and resets
            // brand, series and species; a new brand removes keyword chips and clears the keyword.
            if (model.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (model.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            flowLayoutModels.set(position, model);
        }
        // Ensures the reset chip ends the list, so after any add the row holds at least two
        // entries.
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
     * Removes one chip by index and clears the filter fields behind it, or with -1 clears every
     * filter. Sort order and pageNo are left alone; callers reset the page and refetch.
     */
    private void removeFilter(int position) {
        if (position == -1) {
            /**
             * 重置所有筛选变量
             */
            yearsLeftValue = ""; yearsRightValue = "";
            carTypeUnion = ""; carTypeUnionId = null;
            carTypeBrand = ""; carTypeBrandId = null;
            years = "";
            kilometre = ""; kilometreLeftValue = 0; kilometreRightValue = 0;
            gearBoxsResult = ""; gearboxType = null;
            outColorResult = "";
            ranksResult = "";
            emissionStdsResult = ""; emissionStd = null;
            carRank = "";
            unionIdName = "";
            isBond = false;
            // These helpers put the temp snapshots and the price options back to "不限", so the next
            // popup dismissal shows a clean panel.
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
            resetArea();
            // Alliance, member and member-class selections are cleared too, with the lists emptied
            // in place.
            unionIds.clear();
            merchantIds.clear();
            unionMerchantIds.clear();

            //清除联盟商家filter
            if(memberClasses != null && memberClasses.size() >0) {
                memberClasses.clear();
            }
            if(unionModels != null && unionModels.size() >0) {
                unionModels.clear();
            }
            if(memberModels != null && memberModels.size() >0) {
                memberModels.clear();
            }
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);

            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
        } else {
            // Each chip type clears its own fields. A person chip clears nothing here, and brand
            // or series removal cascades through resetBrand and resetSeries.
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                //采购人员条件在此不重置
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";kilometreLeftValue = 0; kilometreRightValue = 0;
                mileageMin = null; mileageMax = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                carTypeUnion = ""; carTypeUnionId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = ""; carTypeBrandId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                years = "";yearsLeftValue = "";yearsRightValue = "";
                registerDateBegin = null; registerDateEnd = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                gearBoxsResult = "";gearboxType = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                emissionStdsResult = "";emissionStd = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                outColorResult = "";
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                ranksResult = ""; carRank = "";
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                resetBrand();
            } else if(flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                resetSeries();
            } else if(flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                resetSpecies();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                resetPerson();
            }  else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                resetArea();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                resetMemberClass(flowLayoutModels.get(position).getName(),flowLayoutModels.get(position).getId());
            }

            // When only the reset chip remains, the row is emptied and hidden.
            flowLayoutModels.remove(position);
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Drops the first matching name from memberName and the first matching class from
     * memberClasses; removeFilter removes the chip itself.
     */
    private void resetMemberClass(String name, int id) {
        for(int i = 0 ; i <memberName.size();i++) {
            if(memberName.get(i).equals(name)) {
                memberName.remove(i);
                break;
            }
        }
        for(int i = 0 ; i < memberClasses.size();i++) {
            if(memberClasses.get(i).equals(id)) {
                memberClasses.remove(i);
                break;
            }
        }
        if(filterAdapter != null) {
            filterAdapter.notifyDataChanged();
        }
    }

    /**
     * Every dismissal of the price, sort and more popups, whatever its cause, runs
     * dismissPopuWindow. btnConfirm must copy the working lists into the snapshots before it
     * dismisses, or its choices would be rolled back.
     */
    private void setPopuDissmissListener(SCPopuWindow pw) {
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopuWindow();
            }
        });
    }

    /**
     * Pull-down reloads page 1 and replays the total animation.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        pageNo = 1;
        getUnionCarList(null);
    }

    /**
     * Load-more asks for the next page without the total animation; a failure shows a retry footer
     * in onFail.
     */
    @Override
    protected void onLoadMoreListener() {
        isShowAnimation = false;
        pageNo++;
        getUnionCarList(null);
    }

    /**
     * Top-bar clicks. Price and sort toggle their popup: a second click closes it, otherwise the
     * other popups close first and the tab is marked. Brand, more and area open pickers whose
     * results arrive in onActivityResult.
     */
    @OnClick({R.id.llSelectBrand, R.id.llSelectPrice, R.id.llSelectSort, R.id.llSelectMore, R.id.vShareList, R.id.llAlliance, R.id.img_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSelectBrand:
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectPrice:
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                    tvSelectPrice.setSelected(true);
                    ivSelectPrice.setSelected(true);
                }
                break;
            case R.id.llSelectSort:
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
                break;
            case R.id.llSelectMore:
                // The more screen gets the current labels and selections so it can show them.
                // "screenType" is written twice, and the later value 2 is the one it receives.
                Bundle bundleSelect = new Bundle();
                bundleSelect.putString("outColorResult", outColorResult);
                bundleSelect.putString("ranksResult", ranksResult);
                bundleSelect.putString("gearBoxsResult", gearBoxsResult);
                bundleSelect.putString("emissionStdsResult", emissionStdsResult);
                bundleSelect.putString("carTypeUnion", carTypeUnion);
                bundleSelect.putString("carTypeBrand", carTypeBrand);
                bundleSelect.putString("years", years);
                bundleSelect.putString("kilometre", kilometre);
                bundleSelect.putInt("screenType", screenType);
                bundleSelect.putSerializable("unions",(Serializable)unionIds);
                bundleSelect.putSerializable("members",(Serializable)unionMerchantIds);
                bundleSelect.putSerializable("unionModels",(Serializable)unionModels);
                bundleSelect.putSerializable("memberModels",(Serializable)memberModels);
                bundleSelect.putString("unionIdName", unionIdName);
                bundleSelect.putBoolean("isBond",isBond);

                bundleSelect.putInt("screenType", 2);
                bundleSelect.putSerializable("memberClasses", (Serializable) memberClasses);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, bundleSelect, REQUEST_FOR_MORE);
                dismissPopuWindow();
                break;
            case R.id.vShareList:
                // Sharing needs a logged-in user; once login succeeds, the face URL is refreshed
                // and the share popup opens.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int result, BaseActivity activity, Bundle data) {
                        getShareHeadBitmap();
                        showSharePopuWindow2();
                    }
                });
                break;
            case R.id.img_banner:
                if (!StringUtils.isEmpty(webUrl)) {
                    Bundle bundleBanner = new Bundle();
                    bundleBanner.putBoolean("ChaType", true);
                    bundleBanner.putString("title", "联盟保为交易护航");
                    bundleBanner.putString("contents", "帅车联盟保，降低联盟车商交易风险，保障交易双方利益。点击查看详情");
                    bundleBanner.putString("url", webUrl);
                    startFragment(this, SCWebViewFragment.class, bundleBanner);
                }
                break;
            case R.id.llAlliance:
                Bundle bundle2 = new Bundle();
                // Area passed to the picker. With no area, channel "app_union_car" gives -1 when
                // isOffice is null and -2 otherwise, and other channels give -2. An area above 100
                // is divided by 100, so 4403 becomes 44; smaller ones pass unchanged.
                Long finalAreaCode = areaCode == null ? (searchChannel.equals("app_union_car") ? (isOffice == null ? -1 : -2) : -2) : areaCode > 100 ? areaCode / 100 : areaCode;
                bundle2.putString("searchChannel", searchChannel);
                bundle2.putLong("areaCode", finalAreaCode);
                startFragmentForResult(this, SCAreaListFragment.class, bundle2, REQUEST_FOR_AREA);
                break;
        }
    }

    /**
     * request
     */
    private void getBannerApi() {
        // The result returns to onSuccess under R.string.url_banner_list, which shows the first
        // banner or hides the view.
        SCApiManager.instance().getBannerList(this, 9, 1, this);
    }

    /**
     * Sends the current filters for pageNo. Results come back to onSuccess/onFail under
     * url_union_get_list or url_hot_union_get_list. loadingView is either the page's view or null,
     * as the caller chooses.
     */
    private void getUnionCarList(LayoutLoadingView loadingView) {
        // A "不限" colour means no colour filter, so it is sent as null.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }

        // Field filters are used only when no home-tab query is active. Empty id lists and blank
        // year bounds are sent as null, unionMemberId as a string, and the boolean after pageNo is
        // false for hot or open alliances.
        if (TextUtils.isEmpty(requestParams)) {
            SCApiManager.instance().getUnionCarList(this, loadingView, userId, null,
                    searchChannel, keyword, brand, series, species, priceMax, priceMin,
                    mileageMin, mileageMax, carRank,
                    gearboxType, emissionStd, outColorResult,
                    StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue,
                    StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue,
                    unionId, null, unionMemberId == null ? null : unionMemberId + "",
                    carSortList, isOffice, areaCode, (unionIds.size() == 0) ? null : unionIds, (merchantIds.size() == 0 ) ? null : merchantIds,
                    SCAppConfig.PAGESIZE,
                    pageNo, isHotUnion || isOpenUnion == 1 ? false : true, null, null
                    , isBond ? 1 : null, memberClasses,this);
        } else {
            // Home-tab query: only requestParams and pageNo are sent, so field filters have no
            // effect until addFilter clears requestParams.
            SCApiManager.instance().getUnionCarList2(this, loadingView, requestParams, pageNo, this);
        }
    }

    /**
     * Page 1 replaces the data; later pages append and end the load-more state. Both paths tell
     * the adapter whether another page exists.
     */
    private void refreshView(SCStockCarListResponse response) {
        List<SCStockCarModel> lists = response.getResultList();
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(lists);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(lists, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    private void setRequestResult(SCStockCarListResponse response) {

        // Page 2 of size 20 with 45 in total: 40 < 45, so more can load; page 3 gives 60, which
        // stops load-more.
        isCanLoadMore = (response.getPageNo() * response.getPageSize()) < response.getTotalSize();
        refreshView(response);
        totalCars = response.getTotalSize();
        // The count banner animates only when allowed and not already running; the listener keeps
        // isInAnimation in step with the animation.
        if (!isInAnimation && isShowAnimation) {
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
        }
    }

    /**
     * Handles the banner and list responses; other message ids are ignored.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only the first banner is used: its image is loaded and its forward URL is kept for the
        // click. No result hides the banner.
        if (messageId == R.string.url_banner_list) {
            SCBannerListResponse response = (SCBannerListResponse) data.getData();
            if (response != null && response.getResultList() != null && response.getResultList().size() > 0) {
                GlideUtil.loadImg(SCImageUrlUtils.appendImageUrl(response.getResultList().get(0).getPicUrl()), imgBanner);
                webUrl = response.getResultList().get(0).getForwardUrl();
            } else {
                imgBanner.setVisibility(View.GONE);
            }

        } else if (messageId == R.string.url_union_get_list || messageId == R.string.url_hot_union_get_list) {//联盟车源列表查询
            // A successful list response shows the list areas and tells the parent, which must be
            // an SCUnionStockNewFragment, to hide its title bar.
            llUnionList.setVisibility(View.VISIBLE);
            llUnionListTitle.setVisibility(View.VISIBLE);
            if (getParentFragment() != null)
                ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);
            SCStockCarListResponse response = (SCStockCarListResponse) data.getData();
            // On an empty result the loading view is unlocked and the list cleared. The first
            // response shows a plain empty state. Later ones offer a button that opens the buying
            // form with the current price, brand, series, species, mileage and colour, or asks for
            // login first.
            if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                //首次进入页面时显示普通空状态
                loadingView.setIsLockContent(false);//解锁内容展示
                stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                if(!isFirstIn) {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂未找到联盟车源，试下联盟求购吧", "");
                    loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (SCUserInfoConfig.isLogin()) {
                                Bundle bundle = new Bundle();
                                if (priceMin != null) {
                                    bundle.putLong("priceMin", priceMin);
                                }
                                if (priceMax != null) {
                                    bundle.putLong("priceMax", priceMax);
                                }
                                if (brand != null) {
                                    bundle.putLong("brand", brand);
                                    bundle.putString("brandName", brandName);
                                }
                                if (species != null) {
                                    bundle.putLong("species", species);
                                    bundle.putString("speciesName", speciesName);
                                }
                                if (series != null) {
                                    bundle.putLong("series", series);
                                    bundle.putString("seriesName", seriesName);
                                }
                                if (mileageMin != null) {
                                    bundle.putLong("mileageMin", mileageMin);
                                }
                                if (mileageMax != null) {
                                    bundle.putLong("mileageMax", mileageMax);
                                }
                                bundle.putString("outColor", outColorResult);
                                startFragment(SCSelectUnionStockListFragment.this, SCBuyingEditFragment.class, bundle);
                            } else {
                                SCLoginWrapHelper.checkLogin(SCSelectUnionStockListFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                    @Override
                                    public void onLoginSuccess(int result, BaseActivity activity, Bundle data) {
                                    }
                                });
                            }
                        }
                    });
                } else {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                }
            } else {
                // With data, the content is shown and locked, then setRequestResult applies the
                // page.
                loadingView.showContent();
                loadingView.setIsLockContent(true);//锁定内容
                setRequestResult(response);
            }
            // The refresh spinner stops, and isFirstIn becomes false after the first list
            // response, empty or not.
            completePullDownRefresh();
            isFirstIn = false;
        }
    }

    /**
     * A failed alliance info call hides the alliance entry. A failed list page shows a retry
     * footer for pages after the first, and a toast or a retry state on page 1.
     */
    @Override
    public void onFail(int messageId, String error_no, final String error_msg) {
        if(messageId == R.string.url_alliance_main) {//获取联盟首页信息
            llAlliance.setVisibility(View.GONE);
        } else if (messageId == R.string.url_union_get_list || messageId == R.string.url_hot_union_get_list) {
            completePullDownRefresh();
            if (pageNo > 1) {
                stockCarsAdapter.completeLoadMore(false, error_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Steps back to the page before the failed one and re-arms load-more, so
                        // the next load-more asks for the failed page again: failing on page 3
                        // returns to 2 and then reloads 3.
                        pageNo--;
                        stockCarsAdapter.removeAllFooterView();
                        stockCarsAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // If a list is already shown, only a toast appears. Otherwise the list areas and
                // the parent's title bar are hidden, the data cleared, and the empty button
                // retries with the loading view.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(error_msg);
                } else {
                    llUnionList.setVisibility(View.GONE);
                    llUnionListTitle.setVisibility(View.GONE);
                    if (getParentFragment() != null)
                        ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);
                    stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    loadingView.setOnEmptyButtonClickListener("点击重试", new View.OnClickListener() {//重新加载
                        @Override
                        public void onClick(View view) {
                            getUnionCarList(loadingView);
                        }
                    });
                }
            }
        }
    }

    /**
     * Clicks inside the more popup. Only btnConfirm turns choices into chips and a request;
     * btnReset clears the panel and several fields without refetching.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the alliance/member picker with the current selection; the result arrives as
            // REQUEST_FOR_UNION.
            case R.id.llMorePurchaser:
                Bundle bundle = new Bundle();
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                bundle.putString("unionIdName", unionIdName);
                startFragmentForResult(this, SCUnionExpandableSelectFragment.class, bundle, REQUEST_FOR_UNION);
                break;

            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            case R.id.tvTimeAll:
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                registerDateBegin =null;
                registerDateEnd = null;
                break;
            //确定
            case R.id.btnConfirm:
                // For each list, the confirmed snapshot becomes a clone of the working list, and
                // the selected option sets the chip: position 0 removes the chip of that type, any
                // other position adds or replaces it.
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
                // The picker output becomes the confirmed date range, and the chip text is built
                // from its yyyy-MM parts. Both bounds give "begin到end", only an end gives "end之前",
                // only a begin gives "begin之后"; neither removes the date chip.
                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;

                StringBuilder sb = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    sb.append(registerDateBegin.substring(0, 7));//显示格式到月
                    sb.append("到");
                    sb.append(registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    sb.append(registerDateEnd.substring(0, 7));//显示格式到月
                    sb.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    sb.append(registerDateBegin.substring(0, 7));//显示格式到月
                    sb.append("之后");
                }
                if (sb.length() != 0) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, sb.toString(), 0));
                } else {
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(j);
                        }
                    }
                }
                // Refetches page 1, then closes. The dismissal restores from the snapshots just
                // updated, so the confirmed choices stay.
                pageNo = 1;
                getUnionCarList(null);

                pwMore.dismiss();
                break;
            //重置
            case R.id.btnReset:
                // Clears the chosen alliances and members in place and refreshes the summary
                // unless isAssign is set.
                unions.clear();
                members.clear();
                if(!isAssign) {
                    setUnionSearch(unions, members);
                }
                purchaserId = null;
                unionMemberId = null;
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                tempRegisterDateBegin = null;
                tempRegisterDateEnd = null;

                // Each working list goes back to "不限" and its field is nulled; no chip, snapshot
                // or request changes until btnConfirm.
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
     * Clears both pairs of price bounds and the share label, reselects the first preset and
     * unmarks the price tab. The slider catches up the next time the popup opens.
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
        if (pricePopuAdapter != null) {
            pricePopuAdapter.notifyDataSetChanged();
        }
        tvSelectPrice.setSelected(false);
        ivSelectPrice.setSelected(false);
    }

    /**
     * This reset, like the four after it, edits the snapshot rather than the working list, so the
     * panel shows "不限" after the next dismissPopuWindow.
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
     * Clears the confirmed and temp dates; the views are reset only if the more popup has been
     * built.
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

    /**
     * Clears only the field; the caller removes the keyword chip.
     */
    private void resetKeyWord() {
        keyword = null;
    }
    /**
     * isOffice and areaCode set to null mean no area limit in the request.
     */
    private void resetArea() {
        isOffice = null;
        areaCode = null;
    }
    /**
     * Cascades: clears brand and removes series chips, then resetSeries removes species chips and
     * clears series and species. The brand chip itself is left for the caller to remove.
     */
    private void resetBrand() {
        shareBrandName = null;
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
     * Clears the purchaser kept from the picker; unionMemberId is handled separately.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaserId = null;
    }

    /**
     * Only RESULT_OK results change state, and super is called in every case. Each branch applies
     * its returned filters, and most refetch page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The picked member id goes into unionMemberId, and its name, or "不限", into the
            // summary row.
            if (requestCode == REQUEST_FOR_PURCHASER) {
                ItemBean item = (ItemBean) data.getExtras().getSerializable("users");
                unionMemberId = item.getId();
                tvMorePurchaser.setText(item.getName() == null ? "不限" : item.getName());
            } else if(requestCode == REQUEST_FOR_MORE) {
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");
                unionIds = (List<Long>) data.getExtras().getSerializable("unions");
                unionMerchantIds = (List<Map<Long, Long>>) data.getExtras().getSerializable("members");
                merchantIds = (List<Long>) data.getExtras().getSerializable("merchantIds");
                unionIdName = data.getStringExtra("unionIdName");
                isBond = data.getBooleanExtra("isBond",false);
                unionModels = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unionModels");
                memberModels = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("memberModels");
                memberClasses = (List<Integer>) data.getExtras().getSerializable("memberClasses");
                // Member-class numbers map to their labels: 40 "严选", 30 "诚信", 20 "联盟", 10 "普通".
                // memberName is read below by the same index as memberClasses.
                memberName.clear();
                if(memberClasses != null && memberClasses.size() > 0) {
                    for (int i = 0; i < memberClasses.size(); i++) {
                        if (memberClasses.get(i) == 40) {
                            memberName.add("严选");
                        }
                        if (memberClasses.get(i) == 30) {
                            memberName.add("诚信");
                        }
                        if (memberClasses.get(i) == 20) {
                            memberName.add("联盟");
                        }
                        if (memberClasses.get(i) == 10) {
                            memberName.add("普通");
                        }
                    }
                }
                    // Old member-class chips are removed from the end; a single remaining chip is
                    // removed too, and an empty row is hidden.
                    if(flowLayoutModels != null && flowLayoutModels.size() >0) {
                        for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                                flowLayoutModels.remove(i);
                            }
                        }
                        if(flowLayoutModels.size() == 1) {
                            flowLayoutModels.remove(0);
                        }
                        if(flowLayoutModels.size() == 0) {
                            flowLayoutModels.clear();
                            flFilter.setVisibility(View.GONE);
                        }
                        filterAdapter.notifyDataChanged();
                    }
                // Adds one chip per member class, named from memberName at the same index.
                if(memberClasses != null) {
                    for (int i = 0; i < memberClasses.size(); i++) {
                        addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MEMBER_CLASS, memberName.get(i), memberClasses.get(i)));
                    }
                }
                // The bond chip is set or removed to match isBond.
                if (isBond) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND,
                            "有维保", 0));
                    pageNo = 1;
                } else {
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(j);
                        }
                    }
                }
                // For union, brand, mileage and year labels an id of 0 means cleared; for colour,
                // body type, gearbox and emission standard a position of 0 does. A cleared label
                // removes its chip and fields; any other adds the chip and sets the fields.
                for(int i = 0; i <scMoreLableModels.size(); i++) {
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                        if(scMoreLableModels.get(i).getId() == 0) {
                           for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(j);
                                    carTypeUnion = ""; carTypeUnionId = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                        if(scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(j);
                                    carTypeBrand = ""; carTypeBrandId = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                        if(scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                    kilometre = "";kilometreLeftValue = 0;kilometreRightValue=0;
                                    mileageMin = null; mileageMax = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            kilometre = scMoreLableModels.get(i).getName();
                            // Mileage labels are parsed one character at a time. "以下" takes an
                            // upper bound from the first character and "以上" a lower bound; "-"
                            // reads characters 0 and 2, so "1-3" gives mileageMin 10000 and
                            // mileageMax 30000. The bounds must be single digits at those places.
                            if(StringUtils.isEmpty(kilometre))continue;
                            if(kilometre.contains("以下")){
                                kilometreLeftValue = 0;kilometreRightValue = Integer.parseInt(kilometre.substring(0,1));
                                mileageMin = null; mileageMax = (int) kilometreRightValue*10000;
                            }else if(kilometre.contains("以上")){
                                kilometreLeftValue= Integer.parseInt(kilometre.substring(0,1));kilometreRightValue =0;
                                mileageMin = (int) kilometreLeftValue*10000; mileageMax = null;
                            }else if(kilometre.contains("-")){
                                kilometreLeftValue = Integer.parseInt(kilometre.substring(0,1)); kilometreRightValue= Integer.parseInt(kilometre.substring(2,3));
                                mileageMin = (int) kilometreLeftValue*10000; mileageMax = (int) kilometreRightValue*10000;
                            }
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {

                        if(scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                                    removeFilter(j);
                                    years = "";yearsLeftValue = "";yearsRightValue = "";
                                    registerDateBegin = null;registerDateEnd = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            years = scMoreLableModels.get(i).getName();
                            Calendar   calendar   =   Calendar.getInstance();
                            int currentYear = calendar.get(Calendar.YEAR);
                            int currentMonth = calendar.get(Calendar.MONTH) + 1;//Java月份从0开始算
                            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                            // Age labels become registration dates counted back from today; the
                            // local currentYear and currentMonth shadow the fields. "以下" N sets a
                            // begin of today minus N years, "以上" sets an end. "-" with digits a
                            // and b gives begin today minus b and end today minus a: in year Y,
                            // month 5, day 7, "1-3" gives (Y-3)-5-7 and (Y-1)-5-7, without zero
                            // padding.
                            if(StringUtils.isEmpty(years)) continue;
                            if(years.contains("以下")){
                                yearsLeftValue = (currentYear-(int) Float.parseFloat(years.substring(0,1))) +"-"+ currentMonth +"-"+ currentDay;
                                yearsRightValue = "";
                                registerDateBegin = yearsLeftValue;registerDateEnd = null;
                            }else if(years.contains("以上")){
                                yearsLeftValue = "";
                                yearsRightValue = (currentYear-(int) Float.parseFloat(years.substring(0,1)))+"-"+ currentMonth +"-"+ currentDay;
                                registerDateBegin= null;registerDateEnd =yearsRightValue;
                            }else if(years.contains("-")){
                                yearsLeftValue = (currentYear-(int) Float.parseFloat(years.substring(2,3)))+"-"+ currentMonth +"-"+ currentDay;
                                yearsRightValue = (currentYear-(int) Float.parseFloat(years.substring(0,1)))+"-"+ currentMonth +"-"+ currentDay;
                                registerDateBegin= yearsLeftValue;registerDateEnd = yearsRightValue;
                            }
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                        if(scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                        if(scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getStringId()));
                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                        if(scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                        if(scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();
                        }
                    }
                }
                //选择更多以后刷新列表
                pageNo = 1;
                // After all labels are applied, the list is fetched from page 1.
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // Same handling as setSearchWord, for a keyword returned by a search screen.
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
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingView.isContent()) {
                            getUnionCarList(null);
                        } else {
                            getUnionCarList(loadingView);
                        }
                    }
                });
            } else if (requestCode == REQUEST_FOR_BRAND) {
                // Brand-picker result; a missing bean means no limit at that level. A brand sets
                // its chip and marks the tab, a series adds its own chip, and the species id is
                // used without a chip. The keyword is cleared because brand and keyword exclude
                // each other.
                ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
                brand = brandBean == null ? null : brandBean.getId();
                series = seriesBean == null ? null : seriesBean.getId();
                species = speciesBean == null ? null : speciesBean.getId();
                brandName = brandBean == null ? null : brandBean.getName();
                seriesName = seriesBean == null ? null : seriesBean.getName();
                speciesName = speciesBean == null ? null : speciesBean.getName();

                if (brand != null) {
                    shareBrandName = brandBean.getName();
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand));
                    tvSelectBrand.setSelected(true);
                    ivSelectBrand.setSelected(true);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(i);
                        }
                    }
                    shareBrandName = null;
                }
                if (series != null) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesBean.getName(), series));
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }
                resetKeyWord();
                pageNo = 1;
                getUnionCarList(null);
            }else if(requestCode==REQUEST_FOR_APPLY){
                // Both application results just reload the list with the loading view.
                getUnionCarList(loadingView);
            }else if(requestCode==REQUEST_FOR_APPLY_REASON){
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_UNION) {
                // Stores the alliance/member choice and refreshes the summary. No refetch happens
                // here; the new ids take effect with the next request.
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                if(!isAssign) {
                    setUnionSearch(unions, members);
                }
            } else if (requestCode == REQUEST_FOR_AREA) {
                // Area result: a null id clears the area, -1 also clears isOffice, and any other
                // id becomes areaCode. An empty name removes area chips; otherwise the chip shows
                // the name.
                ItemBean item = (ItemBean) data.getExtras().getSerializable("areaCode");
                if (item.getId() == null) {
                    areaCode = null;
                } else if (item.getId() == -1) {
                    isOffice = null;
                    areaCode = null;
                } else {
                    areaCode = item.getId();
                }
                if (StringUtils.isEmpty(item.getName())) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                            removeFilter(i);
                        }
                    }
                } else {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_AREA, item.getName(), areaCode));
                }
                pageNo = 1;
                getUnionCarList(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes any open filter popup first and consumes the event; otherwise the shared back
     * handler decides.
     */
    @Override
    public boolean onBackPressed() {
        if ((pwMore != null && pwMore.isShowing()) || (pwPrice != null && pwPrice.isShowing()) || (pwSort != null && pwSort.isShowing())) {
            dismissPopuWindow();
            return true;
        } else {
            return SCBackHandlerHelper.handleBackPress(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_union_stock_list_car;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Broadcast refresh for logged-in users: page 1 with the loading view and no total animation.
     */
    @Override
    public void onPageRefresh(Bundle data) {
        if (SCUserInfoConfig.isLogin()) {
            isShowAnimation = false;
            pageNo = 1;
            getUnionCarList(loadingView);
        }
    }

    /**
     * Stops a refresh spinner left running and clears isInAnimation, so the next result can show
     * the total animation.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getSwipeRefreshLayout().isRefreshing()) {
            completePullDownRefresh();
        }
        isInAnimation = false;
    }

    /**
     * Builds the share data from the current filters: paramsJson and its string form bizData, a
     * title from the user's name, the total and the brand or price label, and content with the
     * username and, when known, the company address. The QR handler adds keys to paramsJson after
     * this call, so it must run first.
     */
    private void getListShare() {
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }

        paramsJson = new JSONObject();
        paramsJson.put("carName", keyword);
        paramsJson.put("brand", brand);
        paramsJson.put("merchantId",merchantId);
        paramsJson.put("series", series);
        paramsJson.put("species", species);

        // Hot or open alliances send the price bounds under the markedPrice keys, others under the
        // price keys.
        if(isHotUnion || isOpenUnion == 1) {
            paramsJson.put("markedPriceMax", priceMax);
            paramsJson.put("markedPriceMin", priceMin);
        } else {
            paramsJson.put("priceMax", priceMax);
            paramsJson.put("priceMin", priceMin);
        }
        paramsJson.put("mileageMin", mileageMin);
        paramsJson.put("mileageMax", mileageMax);
        paramsJson.put("carRank", carRank);
        paramsJson.put("gearboxType", gearboxType);
        paramsJson.put("emissionStd", emissionStd);
        paramsJson.put("carColor", outColorResult);
        paramsJson.put("registerDateBegin", registerDateBegin);
        paramsJson.put("registerDateEnd", registerDateEnd);
        paramsJson.put("unionId", unionId);
        paramsJson.put("purchaser", purchaserId);
        paramsJson.put("unionMemberId", unionMemberId);
        paramsJson.put("orderColumns", carSortList);
        paramsJson.put("unionIds", unionIds);
        paramsJson.put("merchantIds", merchantIds);
        paramsJson.put("joinUnion", 1);
        paramsJson.put("isReported", isBond ? 1 : null);
        // isOpen is 1 only for hot alliances; isOpenUnion is not consulted here.
        if(isHotUnion) {
            paramsJson.put("isOpen", 1);
        } else {
            paramsJson.put("isOpen", 0);
        }
        if (SCUserInfoConfig.isLogin()) {
            paramsJson.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        }
        paramsJson.put("searchChannel", searchChannel);
        paramsJson.put("isOfficial", isOffice);
        paramsJson.put("areaCode", areaCode);
        paramsJson.put("picUnionId", picUnionId);
        paramsJson.put("memberClasses", memberClasses);

        // bizData freezes the JSON at this moment; keys the QR handler adds to paramsJson later do
        // not change it.
        bizData = paramsJson.toJSONString();
        shareTitle = null;
        // Title cases: neither label gives the plain count, price only gives "N辆<price>的车辆", brand
        // only gives "N辆<brand>", and both give price followed by brand.
        if (shareBrandName == null && sharePriceName == null) {
            shareTitle = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆好车";
        } else if (shareBrandName == null && sharePriceName != null) {
            shareTitle = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + sharePriceName + "的车辆";
        } else if (shareBrandName != null && sharePriceName == null) {
            shareTitle = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + shareBrandName;
        } else {
            shareTitle = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars + "辆" + sharePriceName + shareBrandName;
        }
        shareUrl = SCAppConfig.H5_CAR_LIST;
        //注册商家的分享标题带上商家名称
        if (SCUserInfoConfig.isRegisterMerchant()) {
            shareTitle = shareTitle + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();
        }
        // The username follows the contact-phone label; the address line is added only when
        // company info exists.
        shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername();
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            shareContent = shareContent + "\r\n" + "【地址】：" + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }
    }

    /**
     * 分享
     */
    String shareTitle = null;
    /**
     * Share values that getListShare rebuilds before every use.
     */
    String shareUrl = null;
    private String bizData;
    JSONObject paramsJson;
    String shareContent = null;

    /**
     * Share popup with three actions and a close button, built once and shown centred on the decor
     * view each time.
     */
    private void showSharePopuWindow2() {
        if (pwShare == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
            popuView.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fresh share data, then a "carList" share object; with no face URL, the
                    // default head drawable is shared as a bitmap. Window alpha returns to 1
                    // before the popup closes.
                    getListShare();
                    ShareObj obj = new ShareObj.ShareObjBuilder(shareTitle,
                            shareContent,
                            shareUrl)
                            .bizType("carList")//联盟车源列表
                            .bizData(bizData)
                            .paramsJson(paramsJson).build();
                    if (TextUtils.isEmpty(shareImage)) {
                        obj.setBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.my_default_head)).getBitmap());
                    } else {
                        obj.setShareImage(shareImage);
                    }

                    SCShareDialogFragment.newInstance(obj, false).showAllowingStateLoss(SCSelectUnionStockListFragment.this);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                    LogUtils.i("shareUrl= " + shareUrl);
                }
            });

            // The multi-share screen gets the current filters. Price bounds always go under the
            // markedPrice keys here, and null numeric values are left out of the bundle.
            popuView.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (merchantId != null) {
                        bundle.putLong("merchantId", merchantId);
                    }
                    if (outColorResult != null && outColorResult.equals("不限")) {
                        outColorResult = null;
                    }
                    bundle.putString("carName", keyword);
                    if (brand != null) {
                        bundle.putLong("brand", brand);
                    }
                    if (series != null) {
                        bundle.putLong("series", series);
                    }
                    if (species != null) {
                        bundle.putLong("species", species);
                    }
                    if (priceMax != null) {
                        bundle.putInt("markedPriceMax", priceMax);
                    }
                    if (priceMin != null) {
                       bundle.putInt("markedPriceMin", priceMin);
                    }

                    if (mileageMin != null) {
                        bundle.putInt("mileageMin", mileageMin);
                    }
                    if (mileageMax != null) {
                        bundle.putInt("mileageMax", mileageMax);
                    }
                    bundle.putString("carRank", carRank);
                    if (gearboxType != null) {
                        bundle.putInt("gearboxType", gearboxType);
                    }
                    if (emissionStd != null) {
                        bundle.putInt("emissionStd", emissionStd);
                    }

                    bundle.putString("carColor", outColorResult);
                    bundle.putString("registerDateBegin", registerDateBegin);
                    bundle.putString("registerDateEnd", registerDateEnd);
                    if (unionId != null) {
                        bundle.putLong("unionId", unionId);
                    }
                    if (purchaserId != null) {
                        bundle.putLong("purchaser", purchaserId);
                    }
                    if (unionMemberId != null) {
                        bundle.putLong("unionMemberId", unionMemberId);
                    }
                    bundle.putSerializable("unionIds", (Serializable) unionIds);
                    bundle.putSerializable("merchantIds", (Serializable) merchantIds);
                    bundle.putSerializable("orderColumns", (Serializable) carSortList);
                    bundle.putInt("pageNo", pageNo);
                    bundle.putBoolean("isAssign", isAssign);
                    bundle.putBoolean("isHotUnion", isHotUnion);
                    bundle.putInt("isOpenUnion", isOpenUnion);
                    bundle.putString("searchChannel", searchChannel);
                    bundle.putBoolean("isBond", isBond);

                    if(areaCode != null) {
                        bundle.putLong("areaCode", areaCode);
                    }

                    if (isOffice != null) {
                        bundle.putInt("isOffice", isOffice);
                    }

                    if (SCUserInfoConfig.isLogin()) {
                        bundle.putLong("userId", SCUserInfoConfig.getUserinfo().getUserId());
                    }

                    bundle.putBoolean("isAuth", isAuth);
                    startFragment(SCSelectUnionStockListFragment.this, SCMultiUnionStockShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            popuView.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwShare.dismiss();
                }
            });


            // QR share: fresh share data plus the sharer ids go into the link, then a short URL is
            // requested. On failure the long URL is used, so a QR code is shown either way.
            popuView.findViewById(R.id.rlQRCodeShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getListShare();
                    StringBuffer shareUrlBuffer = new StringBuffer(shareUrl);
                    if (paramsJson != null) {
                        if (SCUserInfoConfig.isLogin()) {
                            paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                        }
                        if (SCUserInfoConfig.isRegisterMerchant()) {
                            paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        }

                        // The QR link carries the whole filter JSON, Base64- then URL-encoded, as the
                        // params query value, and the whole URL is then URL-decoded, which keeps any
                        // plus sign. The sharer's user and merchant ids are added first.
                        shareUrlBuffer.append("?params=" +
                                Uri.encode(Base64Utils.encodeToString(paramsJson.toJSONString().getBytes())));
                    }
                    final String finalShareUrl = URLDecoder.decode(shareUrlBuffer.toString());

                    // This short-link request reports to its own listener, not to the fragment's
                    // onSuccess/onFail.
                    SCApiManager.instance().getShortUrl(SCSelectUnionStockListFragment.this, finalShareUrl, new SCResponseListener() {
                        @Override
                        public void onSuccess(int messageId, BaseResponseModel data) {
                            QRCodeShareDialog((String) data.getData());
                        }

                        @Override
                        public void onFail(int messageId, String error_no, String error_msg) {
                            QRCodeShareDialog(finalShareUrl);
                        }
                    });
                }
            });

            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the QR dialog for a URL, with the merchant name for registered merchants. Its share
     * callback shares the rendered bitmap as an image, and the share popup is closed on both the
     * short-link and fallback paths.
     */
    private void QRCodeShareDialog(final String shareUrl) {
        SCCarListQRCodeDialogFragment dg = SCCarListQRCodeDialogFragment.newInstance(shareUrl,
                SCUserInfoConfig.isRegisterMerchant() ? SCUserInfoConfig.getUserinfo().getMerchantName() : null);
        dg.showAllowingStateLoss(SCSelectUnionStockListFragment.this);
        dg.setCallbackListener(new SCCarListQRCodeDialogFragment.CallbackListener() {
            @Override
            public void share(Bitmap bp) {
                ShareObj obj = new ShareObj.ShareObjBuilder(null, null, null).build();
                obj.setImageShare(bp);
                SCShareDialogFragment.newInstance(obj, false, true, true)
                        .showAllowingStateLoss(SCSelectUnionStockListFragment.this);
            }
        });
        pwShare.dismiss();
    }

    /**
     * Sets the window's alpha and adds FLAG_DIM_BEHIND; the share handlers call it with 1.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Removes the page observer registered in initialView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
    }
}
