/*
 * Shows a paged, filterable list of union stock cars and lets the user narrow it, open a car or
 * share the list. Filter state lives in fields. Bar popups (price, sort) and result screens
 * (brand, area, more filters, union members) write those fields, record a chip through addFilter
 * or removeFilter, reset pageNo to 1 and call getUnionCarList, whose reply reaches onSuccess or
 * onFail and then refreshView. Most option lists come in pairs: a working list edited while a
 * popup is open, and a cloned snapshot of the confirmed choice that dismissPopuWindow restores and
 * btnConfirm overwrites. The first load waits until the view exists and the page is visible.
 */
package com.fenrolia.sc.ui.unionstock;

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
import com.fenrolia.sc.ui.company.car.SCCarSelectMoreFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.multishare.SCMultiUnionStockShareSelectFragment;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCarListQRCodeDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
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
 * Acts as its own network listener, page-refresh observer and click listener for the views inside
 * the more-filter popup. The RefreshPageObserver registration made in initialView is undone in
 * onDestroy.
 */
public class SCUnionStockListFragment extends BaseListActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener, View.OnClickListener {

    /**
     * Views inside the more-filter popup. They stay null until showMoreSelectView first inflates
     * it, which is why dismissPopuWindow and resetDate test rlTimeBegin for null before touching
     * any of them.
     */
    private RelativeLayout     rlTimeBegin;
    private RelativeLayout     rlTimeEnd;
    /**
     * Built once by initTimeBeginPicker and initTimeEndPicker. Their confirm buttons set the
     * selection state of the popup's date views, so a wheel may only be shown after the popup
     * exists; the rlTimeBegin and rlTimeEnd clicks meet that because they come from inside the
     * popup.
     */
    private TimePickerView pvTimeBeginWheelCard;
    private TimePickerView pvTimeEndWheelCard;
    private TextView   tvMorePurchaser;
    private TextView   tvTimeAll;
    private TextView   tvTimeBegin;
    private TextView   tvTimeEnd;

    /**
     * Working option lists bound to the popup adapters; item clicks flip the select flags here.
     * Every list except prices and sorts gets a no-limit entry at index 0 in getData, and later
     * code treats index 0 as "no filter".
     */
    private List<SCCarPriceModel> prices;     //价格分类列表
    private List<SCCarRankModel>  sorts;      //排序
    private List<SCCarRankModel>  ranks;      //车身
    private List<SCSelectItemModel> gearBoxs;     //档位
    private List<SCSelectItemModel> emissionStds; //排放标准
    private List<SCSelectItemModel> mileages;     //里程
    private List<SCSelectItemModel> outColors;    //车源颜色

    /**
     * Snapshots of the last confirmed choice for the matching working list, held as clones so that
     * taps in an open popup do not leak into them. btnConfirm copies working into snapshot,
     * dismissPopuWindow copies snapshot back into working, and the reset methods rewrite the
     * snapshot alone.
     */
    private List<SCCarRankModel> tempRanks;     //车身
    private List<SCSelectItemModel> tempGearBoxs;     //档位
    private List<SCSelectItemModel> tempEmissionStds; //排放标准
    private List<SCSelectItemModel> tempMileages;     //里程
    private List<SCSelectItemModel> tempOutColors;    //车源颜色
    /**
     * Deduplicated member list last passed through setUnionSearch. While it is null, reopening the
     * more popup shows the no-limit text on the purchaser row.
     */
    private List<SCUnionMemberResponse> tempMerchants; //已选联盟商家
    private ItemBean                tempPurchaser;    //求购方搜索条件
    /**
     * Pending register-date bounds picked on the wheels. They become registerDateBegin and
     * registerDateEnd only on btnConfirm, and dismissPopuWindow rolls them back to the confirmed
     * values when dates were confirmed.
     */
    private String                  tempRegisterDateBegin;    //上牌开始时间
    private String                  tempRegisterDateEnd;      //上牌结束时间
    /**
     * Price slider values in units of ten thousand; a null max means no upper bound. Confirm
     * multiplies them by 10000 into priceMin and priceMax, and a grid click divides back, so 30
     * here pairs with 300000 there.
     */
    private Integer                 tempPriceMin = null;  //批发价格最小值
    private Integer                 tempPriceMax = null;  //批发价格最大值
    /**
     * Calendar year and 1-based month taken once in getData; both date wheels build their ranges
     * from them.
     */
    private int                     currentYear;          //当前年
    private int                     currentMonth;         //当前月

    /**
     * Sort columns sent with the list request and in share data. It is cleared and rebuilt on
     * every sort pick, and left empty for the default order.
     */
    private List<SCCarSortModel>  carSortList = new ArrayList<>();       //排序列表
    /**
     * Null when the arguments carry no unionId (they default to -1). When set it is also added as
     * the first entry of unionIds, so the union filter starts on this union.
     */
    private Long                  unionId         = null;     //联盟ID
    private Long                  userId;                     //用户id
    /**
     * Union member chosen on the purchaser screen; sent as a string when set and as null
     * otherwise.
     */
    private Long                  unionMemberId   = null;     //联盟商家ID
    private Long                  merchantId;                 //商家id
    /**
     * Free-text filter. Setting it clears brand, series and species, and choosing a brand clears
     * it, so the two never filter together.
     */
    private String                keyword         = null;     //关键字
    private Long                  brand           = null;     //品牌id
    private Long                  series          = null;     //车系
    private Long                  species         = null;     //车款
    private String                brandName       = null;     //品牌名称
    private String                seriesName      = null;     //车系名称
    private String                speciesName     = null;     //车款名称
    /**
     * Price bounds sent to the server, equal to the slider unit times 10000; null means unbounded
     * on that side, and the price sync also treats a zero minimum as unbounded.
     */
    private Integer               priceMax        = null;     //批发价格最大值
    private Integer               priceMin        = null;     //批发价格最小值
    /**
     * Mileage bounds, written by the more popup's mileage grid or parsed from a mileage label in
     * the more-filter result; null means unbounded.
     */
    private Integer               mileageMin      = null;     //里程最小值
    private Integer               mileageMax      = null;     //里程最大值
    /**
     * Body-type id string taken from ranks or from a label's string id. Resets leave it either
     * empty or null depending on the path.
     */
    private String                carRank         = null;     //车身分类
    /**
     * Numeric ids copied from the chosen grid entry or label; the no-limit entry carries a null
     * id, which clears the filter.
     */
    private Integer               gearboxType     = null;     //档位类型
    private Integer               emissionStd     = null;     //排放标准
    private Long                  purchaserId     = null;     //求购方ID
    /**
     * Confirmed register-date bounds used by the popup display and the share data. They come from
     * the date wheels on btnConfirm or from a car-age label in the more-filter result.
     */
    private String                registerDateBegin          = null; //上牌日期
    private String                registerDateEnd            = null; //上牌日期
    /**
     * When true, the list request sends 1 for this flag and the share JSON sends isReported 1;
     * otherwise both send null. Set from the more-filter result and cleared by its chip.
     */
    private Boolean               isBond          = false;
    @BindView(R.id.recyclerView)
    CustomRecyclerView customRecyclerView;
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();
    private String  kilometre;
    /**
     * Numbers parsed from the mileage label of the more-filter result, in units of ten thousand; 0
     * on a side means that side is unbounded.
     */
    private float   kilometreLeftValue  = 0, kilometreRightValue = 0;       //里程左右值
    /**
     * Register-date strings built from the car-age label. An empty value means unset, and
     * getUnionCarList turns empty into null before sending.
     */
    private String  yearsLeftValue;
    private String  yearsRightValue;
    //商家选择
    private List<SCUnionMoreResponse>   unions      = new ArrayList<>();
    /**
     * unions above and members hold the last union-member screen result. setUnionSearch removes
     * duplicate merchants from the members list in place.
     */
    private List<SCUnionMemberResponse> members     = new ArrayList<>();
    /**
     * Union and merchant filters sent with the list request; an empty list is sent as null, so no
     * restriction applies.
     */
    private List<Long>                  unionIds    = new ArrayList<>();
    private List<Long>                  merchantIds = new ArrayList<>();
    /**
     * One single-entry map per selected member, union id to merchant id. It is built before
     * duplicate merchants are dropped, so every pairing survives, and it is handed to the
     * selection screens so they can restore the choice.
     */
    private List<Map<Long, Long>>       unionMerchantIds = new ArrayList<>();

    private String            unionIdName;
    /**
     * State owned by the more-filter screen: passed out when it opens and replaced wholesale from
     * its result.
     */
    private List<SCUnionMoreResponse>   unionModels   = new ArrayList<>();
    private List<SCUnionMemberResponse> memberModels  = new ArrayList<>();
    /**
     * Member class codes filtering the list. On screenType 2, getUnionCarList forces them to 20
     * and 30 before each request. memberName holds one display name per code, index for index,
     * which the member-class chips rely on.
     */
    private List<Integer>               memberClasses = new ArrayList<>();
    private List<String>                memberName = new ArrayList<>();

    @BindView(R.id.flFilter)
    TagFlowLayout flFilter;
    private CarFlowLayoutFilterAdapter      filterAdapter;
    /**
     * Chips shown in flFilter. When not empty, the last element is the reset chip; addFilter keeps
     * at most one chip per type, except member class chips, which may repeat.
     */
    private List<FilterFlowLayoutModel>     flowLayoutModels  = new ArrayList<>();
    /**
     * Sent as isOffice with the list request and as isOfficial in the share JSON; only cleared
     * here, by an area reset or an area result with id -1.
     */
    private Integer  isOffice; //是否是官方联盟
    /**
     * Area id chosen on the area screen; null means any area.
     */
    private Long  areaCode;

    private int      pageType            = 1;    //列表页样式
    private boolean  isShowAnimation     = true;     //是否显示搜索结果动画
    private boolean  isInAnimation       = false;    //是否处于动画过程中
    private int      totalCars           = 0;        //车源总数
    /**
     * 1-based page requested next. Every filter change resets it to 1, so that refreshView
     * replaces the list instead of appending to it.
     */
    private int      pageNo              = 1;        //页码
    /**
     * Recomputed from each successful response in setRequestResult before refreshView reads it.
     */
    private boolean  isCanLoadMore       = false;    //是否能够加载更多
    private boolean  isHotUnion          = false;    //是否为热门联盟
    /**
     * A value of 1 selects shelf-price sort labels and columns. getData reads it with a default of
     * 0, which replaces this initial 1 whenever arguments exist.
     */
    private Integer  isOpenUnion         = 1;        //是否是公开共享
    private boolean  isAuth              = false;    //是否是授权方看车商家
    private int      status              = -1;
    private Boolean  isFromSearch        = false;    //是否是首页搜索过来
    /**
     * A value of 2 hides the share button.
     */
    private int      toType              = 0;        //页面选择类型
    /**
     * When true, the purchaser row is hidden and union-member results do not update the purchaser
     * text.
     */
    private boolean  isAssign            = false;    //是否为指定联盟列表
    private Boolean  isMyUnionStock      = true;     //是否为我的联盟
    /**
     * A value of 2 lets any logged-in registered merchant open car details, shows the share button
     * and limits member classes to 20 and 30.
     */
    private int      screenType          = 1;        //页面类型

    /**
     * Lazy-load guards. isInit is true between view creation and onDestroyView; isLoad turns true
     * after the first banner and list requests, so becoming visible again does not reload.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    //总个数的动画
    @BindView(R.id.tvTotal)
    TextView     tvTotal;
    /**
     * Not bound by annotation: initialView fetches it from the base class. Its isContent state
     * decides whether a reload passes it to the request or passes null.
     */
    LayoutLoadingView loadingView;

    //筛选栏
    @BindView(R.id.llSelectBrand)
    RelativeLayout  llSelectBrand;
    @BindView(R.id.tvSelectBrand)
    TextView        tvSelectBrand;
    @BindView(R.id.ivSelectBrand)
    ImageView       ivSelectBrand;
    @BindView(R.id.llAlliance)
    RelativeLayout  llAlliance;
    @BindView(R.id.tvAlliance)
    TextView        tvAlliance;
    @BindView(R.id.ivAlliance)
    ImageView       ivAlliance;
    @BindView(R.id.llSelectPrice)
    RelativeLayout  llSelectPrice;
    @BindView(R.id.tvSelectPrice)
    TextView        tvSelectPrice;
    @BindView(R.id.ivSelectPrice)
    ImageView       ivSelectPrice;
    @BindView(R.id.llSelectSort)
    RelativeLayout  llSelectSort;
    @BindView(R.id.tvSelectSort)
    TextView        tvSelectSort;
    @BindView(R.id.ivSelectSort)
    ImageView       ivSelectSort;
    @BindView(R.id.llSelectMore)
    RelativeLayout  llSelectMore;
    @BindView(R.id.tvSelectMore)
    TextView        tvSelectMore;
    @BindView(R.id.ivSelectMore)
    ImageView       ivSelectMore;
    @BindView(R.id.llUnionList)
    RelativeLayout  llUnionList;
    @BindView(R.id.llUnionListTitle)
    LinearLayout    llUnionListTitle;
    @BindView(R.id.img_banner)
    ImageView       imgBanner;
    @BindView(R.id.vShareList)
    ImageView       vShareList;

    @BindView(R.id.vPopuLine)
    View vPopuLine;
    //筛选popuwindow
    private SCPopuWindow                  pwPrice;
    private SCPopuWindow                  pwSort;
    private SCPopuWindow                  pwMore;
    private SCPopuWindow                  pwShare;
    private SCCarPricePopuAdapter         pricePopuAdapter;
    private SCCarSortPopuAdapter          sortPopuAdapter;

    private SCCarPricePopuAdapter morePriceAdapter;     //更多筛选报价
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    //筛选价格选择
    private TextView              tvPrice;
    private RangeSeekBar seekBar;
    //layout
    private SCUnionStockCarAdapter stockCarsAdapter;
    private LinearLayoutManager    mLinearLayoutManager;
    //topBar view
    @BindView(R.id.ll_top_view)
    LinearLayout   llTopView;
    /**
     * How far the top bar may slide up. It starts as 100dp and is replaced by the bar's measured
     * height after layout.
     */
    private int marginTop;
    /**
     * Count banner animation loaded once in initialView and restarted for each result that may
     * animate.
     */
    private Animation                  animation;

    //more 筛选弹窗
    private String                     outColorResult;
    private String                     ranksResult;
    private String                     gearBoxsResult;
    private String                     emissionStdsResult;
    private String                     carTypeUnion;
    private Integer                    carTypeUnionId;
    private String                     carTypeBrand;
    private Integer                    carTypeBrandId;
    private String                     years;
    /**
     * True when the finger moved up during the current move event, which pushes the top bar up.
     */
    private boolean                    direction;
    /**
     * Current touch Y, and the Y reported by CustomRecyclerView, whose difference is the bar
     * offset applied per move event.
     */
    private int                        mCurrentY;
    private int                        mFirstY;

    /**
     * Read from preferences under a key built from the user id. A stored 0 means absent and
     * becomes null, and the value goes to the adapter and the share JSON.
     */
    private Long  picUnionId;

    //分享信息
    String shareTitle;
    /**
     * Share title, URL, content and image, all filled by getListShare or getShareHeadBitmap just
     * before sharing.
     */
    String          shareUrl;
    String shareContent;
    String          shareImage;
    /**
     * Chip texts reused in the share title; each is null when that filter is off.
     */
    private String shareBrandName;
    private String sharePriceName;
    private String searchChannel;
    private int carFrom;

    /**
     * Created on first use and reused; its listener is set again on every open.
     */
    private SCLogoutDialogFragment dialog;          //弹出选择弹窗
    // 页面刷新请求码
    private static final int REQUEST_FOR_BRAND         = 0x3e9;
    /**
     * Request codes for screens opened for a result. They only need to differ from each other, and
     * onActivityResult branches on them.
     */
    private static final int REQUEST_FOR_PURCHASER     = 0x3ea;
    private static final int REQUEST_FOR_APPLY         = 0x3eb;
    private static final int REQUEST_FOR_APPLY_REASON  = 0x3ec;
    private static final int REQUEST_FOR_UNION         = 0x3ed;
    private static final int REQUEST_FOR_KEYWORD       = 0x3ee;
    private static final int REQUEST_FOR_AREA          = 0x3ef;
    private static final int REQUEST_FOR_MORE          = 0x406;

    /**
     * Measured banner width, used to derive the banner height.
     */
    private int imgBannerW;
    private String webUrl;

    /**
     * True when the list is taller than the screen, so the top bar may slide. It is updated on
     * every layout pass of the list.
     */
    private boolean  isOverScreen      = false;
    /**
     * Filter JSON from the last getListShare call; the QR path adds share user fields to it before
     * encoding.
     */
    JSONObject paramsJson;
    private String           bizData;
    /**
     * Read from the arguments with a default of -1; a value of 1 limits the share button to unions
     * the user belongs to.
     */
    private int isBuying;

    /**
     * Arguments must be read before initialView, because initialView hands unionId and the union
     * flags to the adapter. isInit is set only after the views exist, so isCanLoadData can start
     * the first request.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();
        initialView();
        isInit = true;
        isCanLoadData();
    }

    /**
     * May arrive before the view exists. isCanLoadData then returns early, and the load happens
     * from onCreateListView instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Sends the banner and first list requests once, when the view exists and the page is visible.
     * onDestroyView clears isLoad, so a recreated view loads again.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        //请求数据
        if (getUserVisibleHint() && !isLoad) {
            getBannerApi();
            getUnionCarList(loadingView);
            isLoad = true;
        }
    }

    //是否首次加载数据
    private boolean isFirstIn = true;

    /**
     * Resets both guards so that the next view creation loads afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_union_stock_list_car;
    }

    /**
     * Public entry for a keyword coming from outside. A keyword replaces brand, series and
     * species, matching addFilter, which drops brand chips when a keyword chip is added. An empty
     * keyword removes the keyword chip instead; the loop runs backwards so removals do not shift
     * indices still to be visited.
     */
    public void setSearchWord(String keyword) {
        this.keyword = keyword;
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        if (StringUtils.isEmpty(keyword)) {
            //去掉关键字选中框
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                //查找是否已有key_word了
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, this.keyword, 0));
        }
        // The reload is posted to the UI thread. The loading view goes to the request only when
        // the page is not yet showing content.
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
     * Builds the list, date wheels, chip bar, share-button visibility and the scroll-linked top
     * bar. The adapter receives unionId, picUnionId and the union flags as they stand now, so
     * getData must already have run.
     */
    private void initialView() {
        loadingView = getLayoutLoadingView();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        marginTop = Utils.dp2px(getContext(), 100);

        //list_view
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(), new ArrayList<SCStockCarModel>(), unionId, picUnionId, isOpenUnion, isHotUnion, false);
        // Load-more is opened with the same page size that getUnionCarList requests, so paging and
        // the footer stay in step.
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(stockCarsAdapter);
        //recyclerView
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        customRecyclerView.setLayoutManager(mLinearLayoutManager);
        customRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5.0F), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // Decides whether a car detail may open. The bundle always carries carFrom and the union
        // flags, and unionId only when known. Logged-in registered merchants pass on screenType 2,
        // when they are honor, broker or office-union users, or when unionId is among their own
        // unions; others get the join dialog. Everyone else goes through the login check, whose
        // success callback does nothing, so the tap has to be repeated after login.
        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCStockCarModel stockCarModel = stockCarsAdapter.getItem(position);
                //车源详情
                Bundle bundle = new Bundle();
                bundle.putLong("carId", stockCarModel.getCarId());
                bundle.putLong("merchantId", stockCarModel.getMerchantId());
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putInt("isOpenUnion", isOpenUnion);
                bundle.putBoolean("isAuth", isAuth);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                if (unionId != null) {
                    bundle.putLong("unionId", unionId);
                }
                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                    //是否是联盟成员（登陆后做判断）
                    boolean isUnionMerchant = false;
                    if (SCUserInfoConfig.isLogin()) {
                        List<SCUnionModel> unions = SCUserInfoConfig.getUserinfo().getScUnions();
                        if (unions != null) {
                            for (SCUnionModel unionModel : unions) {
                                if (unionModel.getUnionId().equals(unionId)) {
                                    isUnionMerchant = true;
                                }
                            }
                        }
                    }

                    if (screenType == 2) {
                        startFragment(SCUnionStockListFragment.this, CarDetailFragment.class, bundle);
                    } else {
                        if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                            //高端联盟、官方联盟成员或经纪人
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                            startFragment(SCUnionStockListFragment.this, CarDetailFragment.class, bundle);
                        } else {
                            if (isUnionMerchant) {
                                startFragment(SCUnionStockListFragment.this, CarDetailFragment.class, bundle);
                            } else {
                                openLogoutDialog();
                            }
                        }
                    }
                } else {
                    SCLoginWrapHelper.checkLogin(SCUnionStockListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int callbackCode, BaseActivity baseActivity, Bundle callbackData) {
                        }
                    });
                }
            }
        });

        initTimeBeginPicker();
        initTimeEndPicker();
        // Chip callbacks: a single chip tap removes that chip, the reset chip passes -1 to clear
        // everything, and both restart at page 1.
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                removeFilter(position);
                pageNo = 1;
                getUnionCarList(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNo = 1;
                getUnionCarList(null);
            }
        });
        //isBuying为1时，仅在所属联盟中显示分享按钮
        if (isBuying == 1) {
            List<SCUnionModel> scUnionModels = SCUserInfoConfig.getUserinfo().getScUnions();
            if (scUnionModels != null) {
                for (int i = 0; i < scUnionModels.size(); i++) {
                    if (scUnionModels.get(i).getUnionId().equals(unionId)) {
                        vShareList.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // When not in buying mode, hot unions and toType 2 hide the button and screenType 2
            // shows it. Other pages show it only for honor, broker or office-union users and
            // otherwise keep the layout's visibility.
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

        // Pairs with unregisterObserver in onDestroy; broadcasts arrive in onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
        // A keyword from the arguments gets its chip here, after filterAdapter exists, because
        // addFilter notifies that adapter.
        if (keyword!=null) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        setImgBanner();
        // marginTop switches from the 100dp starting value to the real top bar height once the bar
        // is laid out. The read is posted so that it runs after the layout pass.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.post(new Runnable() {
                    @Override
                    public void run() {
                        marginTop = llTopView.getHeight();
                        llTopView.getViewTreeObserver().removeGlobalOnLayoutListener(this::run);
                    }
                });
            }
        });

        // Example: with 10 items, the last fully visible at position 6 gives 6 < 9, so
        // isOverScreen is true and the top bar may slide; when every row fits, it stays false.
        customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isVisBottom = (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() < stockCarsAdapter.getItemCount() - 1);
                if (isVisBottom) {
                    isOverScreen = true;
                } else {
                    isOverScreen = false;
                }
            }
        });

        // Only ACTION_MOVE on a list taller than the screen moves the bar. The offset is the event
        // Y minus the Y that CustomRecyclerView reports from getTouchPointY. Moving up shifts
        // topMargin toward -marginTop, moving down shifts it toward 0, and both ends are clamped:
        // with marginTop 300 and topMargin -280, a delta of -50 gives -330, clamped to -300.
        // Returning false leaves the scroll to the list.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isOverScreen) {
                        //记录第一次滑动位置Y的坐标
                        mFirstY = customRecyclerView.getTouchPointY();
                        //获取当前滑动点的位置
                        mCurrentY = (int)event.getY();
                        //更改topbar的位置
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)llTopView.getLayoutParams();
                        //判断滑动方向
                        if (mCurrentY - mFirstY > 0) {
                            direction = false;
                        }else {
                            direction = true;
                        }
                        if (direction) {
                            if (linearParams.topMargin > -marginTop) {
                                linearParams.topMargin += (mCurrentY - mFirstY);
                                if (linearParams.topMargin < -marginTop) {
                                    linearParams.topMargin = -marginTop;
                                }
                                llTopView.requestLayout();
                            }
                        }else {
                            if (linearParams.topMargin < 0) {
                                linearParams.topMargin += (mCurrentY - mFirstY);
                                if (linearParams.topMargin > 0) {
                                    linearParams.topMargin = 0;
                                }
                                llTopView.requestLayout();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Keeps the banner at a 1062:158 width-to-height ratio: a width of 1080 gives 1080*158/1062 =
     * 160 after integer division. The listener removes itself first, so setting the height does
     * not call it again.
     */
    private void setImgBanner() {
        imgBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerW = imgBanner.getWidth();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)imgBanner.getLayoutParams(); //取控件imgBanner当前的布局参数
                linearParams.height = imgBannerW * 158 / 1062;
                imgBanner.setLayoutParams(linearParams);
            }
        });
    }

    //初始化数据
    private void getData() {
        // Reads the page arguments and builds the option lists. Long arguments default to -1, and
        // that value is mapped back to null. merchantId comes from the login info only when
        // arguments exist, while userId and picUnionId need only a login.
        if (getArguments() != null) {
            screenType = getArguments().getInt("screenType", 1);
            status = getArguments().getInt("moreTpye", -1);
            isFromSearch = getArguments().getBoolean("fromSearch", false);
            toType = getArguments().getInt("toType");
            unionId = getArguments().getLong("unionId", -1);
            unionId = unionId == -1 ? null : unionId;
            if (unionId != null) {
                unionIds.add(unionId);
            }
            isAssign = getArguments().getBoolean("isAssign", false);
            isHotUnion = getArguments().getBoolean("isHotUnion", false);
            isOpenUnion = getArguments().getInt("isOpenUnion", 0);
            isMyUnionStock = getArguments().getBoolean("isMyUnionStock", true);
            isAuth = getArguments().getBoolean("isAuth", false);
            keyword = getArguments().getString("key");
            searchChannel = getArguments().getString("searchChannel");
            carFrom = getArguments().getInt("carFrom", 0);
            isBuying = getArguments().getInt("isBuying", -1);
            if (SCUserInfoConfig.isLogin()) {
                merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            }
        }
        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
            picUnionId = picUnionId == 0 ? null : picUnionId;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so 1 is added; the date wheels then subtract it again where
        // Calendar needs the 0-based form.
        currentYear = calendar.get(Calendar.YEAR); //获取当前年份
        currentMonth = calendar.get(Calendar.MONTH) + 1;//获取当前月份
        //车身分类
        ranks = new ArrayList<>();
        for (SCCarRankEnum scCarRankEnum : SCCarRankEnum.values()) {
            SCCarRankModel scCarRankModel = new SCCarRankModel();
            scCarRankModel.setName(scCarRankEnum.getRank());
            scCarRankModel.setId(scCarRankEnum.getId());
            ranks.add(scCarRankModel);
        }
        // The no-limit entry goes to index 0 after the enum entries, and the confirm and reset
        // code read index 0 as no filter.
        ranks.add(0, addRankAllModel());
        //克隆ranks
        tempRanks = new ArrayList<>();
        for (SCCarRankModel model : ranks) {
            tempRanks.add(model.clone());
        }

        //价格分类
        prices = new ArrayList<>();
        for (SCPriceEnum scPriceEnum : SCPriceEnum.values()) {
            SCCarPriceModel scCarPriceModel = new SCCarPriceModel();
            scCarPriceModel.setName(scPriceEnum.getName());
            scCarPriceModel.setId(scPriceEnum.getId());
            scCarPriceModel.setLowest(scPriceEnum.getLowest());
            scCarPriceModel.setHighest(scPriceEnum.getHighest());
            prices.add(scCarPriceModel);
            prices.get(0).setSelect(true);
        }

        //排序列表
        sorts = new ArrayList<>();
        SCCarRankModel sortDefault = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sortMileage = new SCCarRankModel("1", "里程最少", false);  //里程数
        SCCarRankModel sortRegisterDate = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sortPriceDesc;
        SCCarRankModel sortPriceAsc;
        if (isHotUnion || isOpenUnion == 1 || getBrokerUnionPricePermission()) {
            sortPriceDesc = new SCCarRankModel("3", "展厅标价最高", false);
            sortPriceAsc = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            sortPriceDesc = new SCCarRankModel("3", "联盟价最高", false);
            sortPriceAsc = new SCCarRankModel("4", "联盟价最低", false);
        }
        sorts.add(sortDefault);
        sorts.add(sortMileage);
        sorts.add(sortRegisterDate);
        sorts.add(sortPriceDesc);
        sorts.add(sortPriceAsc);
        //变速箱类型
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum scgearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scgearboxTypeEnum.getStyle());
            model.setId(scgearboxTypeEnum.getIndex());
            gearBoxs.add(model);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        //克隆gearBoxs
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel temGearBoxs : gearBoxs) {
            tempGearBoxs.add(temGearBoxs.clone());
        }

        //排放标准
        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum scEmissionStdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scEmissionStdEnum.getStyle());
            model.setId(scEmissionStdEnum.getIndex());
            emissionStds.add(model);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        //克隆emissionStds
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel temEmissionStds : emissionStds) {
            tempEmissionStds.add(temEmissionStds.clone());
        }

        //表显里程
        mileages = new ArrayList<>();
        for (SCMileageEnum scMileageEnum : SCMileageEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scMileageEnum.getStyle());
            model.setId(scMileageEnum.getIndex());
            model.setLowest(scMileageEnum.getLowest());
            model.setHighest(scMileageEnum.getHighest());
            mileages.add(model);
        }
        mileages.add(0, addSelectNoLimiteModel());
        //克隆里程数
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        //颜色列表
        outColors = new ArrayList<>();
        // Colour entries also carry a colorId for the colour grid; the name, not the id, becomes
        // outColorResult.
        for (SCCarOutColorEnum scCarOutColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scCarOutColorEnum.getStyle());
            model.setId(scCarOutColorEnum.getIndex());
            model.setColorId(scCarOutColorEnum.getColorId());
            outColors.add(model);
        }

        outColors.add(0, addSelectNoLimiteModel());
        //克隆outColors
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel temOutColors : outColors) {
            tempOutColors.add(temOutColors.clone());
        }
        // The avatar URL is prepared here only for logged-in users and is rebuilt before the share
        // popup opens.
        if (SCUserInfoConfig.isLogin()) {
            getShareHeadBitmap();
        }
    }

    /**
     * Stores the avatar URL built by SCImageUrlUtils; no bitmap is loaded here. The list share
     * falls back to a bundled drawable when the URL is empty.
     */
    private void getShareHeadBitmap() {
        shareImage = SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace());
    }

    /**
     * The null id is what clears a filter: picking this entry writes null into gearboxType or
     * emissionStd. It is created selected, so a fresh list starts at no limit.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    //查看信息升级
    private void openLogoutDialog() {
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", ResourceUtils.getString(getContext(), R.string.join_in_union_member_for_more_info));
            dialog.addValues("confirm", "立即加入");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(this);
        }else{
            dialog.showAllowingStateLoss(this);
        }

        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                // 跳转到加入联盟页面
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCUnionStockListFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Same role as addSelectNoLimiteModel but for the body-type list, whose entries are
     * SCCarRankModel with string ids.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel model = new SCCarRankModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Footer view shown while the next page loads.
     */
    private void addOnLoadView() {
        View loadView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(loadView);
    }

    //选择上牌日期开始时间
    private void initTimeBeginPicker() {
        // 精确到月份
        Calendar selectedDate = Calendar.getInstance();
        // Calendar is lenient here. Passing the 1-based currentMonth as the 0-based month with day
        // 0 lands on the last day of the current month ten years back: for month 5, set(Y-10, 5,
        // 0) is day 0 of the sixth month, which is the last day of the fifth.
        selectedDate.set(currentYear - 10, currentMonth, 0);
        Calendar startDate = Calendar.getInstance();
        // Range start: day 0 of 0-based month currentMonth-1 is the last day of the previous
        // month, fifty years back. The range ends at the current time.
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeFormat = "yyyy-MM";
                SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
                String text = dateFormat.format(date);
                tvTimeBegin.setText(text);
                // The begin bound is the first day of the picked month, and only the pending field
                // changes until the popup is confirmed.
                tempRegisterDateBegin = text + "-01";
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The date row is marked selected before returnData, which fires
                                // onTimeSelect and fills the pending value.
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

    //选择上牌日期结束时间
    private void initTimeEndPicker() {
        // 精确到月份
        Calendar selectedDate = Calendar.getInstance();
        // Same range as the begin wheel, but it opens on the current date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeFormat = "yyyy-MM";
                SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat);
                String text = dateFormat.format(date);
                tvTimeEnd.setText(text);
                // The end bound stores SCTimeUtils.getLastDayOfMonth's result for the picked month
                // rather than a fixed day, and it stays pending until confirm.
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    @OnClick({R.id.llAlliance, R.id.llSelectBrand, R.id.llSelectPrice, R.id.llSelectSort, R.id.llSelectMore, R.id.llUnionListTitle, R.id.img_banner, R.id.vShareList, R.id.llUnionList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_banner:
                // The banner opens only after onSuccess has stored a forwardUrl from the first
                // banner.
                if (!StringUtils.isEmpty(webUrl)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("ChaType", true);
                    bundle1.putString("title", "联盟保为交易护航");
                    bundle1.putString("contents", "蓝鲸联盟保，降低联盟车商交易风险，保障交易双方利益。点击查看详情");
                    bundle1.putString("url", webUrl);
                    startFragment(this, SCWebViewFragment.class, bundle1);
                }
                break;
            case R.id.llSelectBrand:
                dismissPopuWindow();
                // Open popups are closed first, so unconfirmed popup edits are dropped before the
                // brand screen appears.
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;

            case R.id.llAlliance:
                //选择区域
                Bundle bundle = new Bundle();
                Long code;
                // With no area picked, -2 goes to the area screen. Codes above 100 are divided by
                // 100 to open one level up, so 440300 becomes 4403, while 44 is passed unchanged.
                if (areaCode == null) {
                    code = -2L;
                } else {
                    code = areaCode > 100 ? areaCode / 100 : areaCode;
                }
                bundle.putString("searchChannel", searchChannel);
                bundle.putLong("areaCode", code);
                startFragmentForResult(this, SCAreaListFragment.class, bundle, REQUEST_FOR_AREA);
                break;
            case R.id.llSelectPrice:
                // A second tap on the bar closes the price popup. Otherwise the others are closed
                // first, which also restores their working lists, and then the popup shows with
                // the bar highlighted.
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
                //显示更多
                Bundle more = new Bundle();
                more.putString("outColorResult", outColorResult);
                more.putString("ranksResult", ranksResult);
                more.putString("gearBoxsResult", gearBoxsResult);
                more.putString("emissionStdsResult", emissionStdsResult);
                more.putString("carTypeUnion", carTypeUnion);
                more.putString("carTypeBrand", carTypeBrand);
                more.putString("years", years);
                more.putString("kilometre", kilometre);
                more.putInt("screenType", screenType);
                more.putSerializable("unions", (Serializable) unionIds);
                more.putSerializable("members", (Serializable) unionMerchantIds);
                more.putSerializable("unionModels", (Serializable) unionModels);
                more.putSerializable("memberModels", (Serializable) memberModels);
                more.putString("unionIdName", unionIdName);
                more.putBoolean("isBond", isBond);
                more.putSerializable("memberClasses", (Serializable) memberClasses);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, more, REQUEST_FOR_MORE);
                dismissPopuWindow();
                break;

            case R.id.vShareList:
                // Sharing needs a login. The avatar URL is rebuilt after login so that the share
                // uses the current user.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int callbackCode, BaseActivity baseActivity, Bundle callbackData) {
                        getShareHeadBitmap();
                        showSharePopuWindow2();
                    }
                });
                break;

            default:
                break;
        }
    }

    //切换tab时，关闭popuwindow
    public void tabCheckedDismissWindow() {
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }
    }

    /**
     * Called both directly and from each popup's dismiss listener, so a single close can run it
     * more than once. The restore steps give the same state on every run.
     */
    private void dismissPopuWindow() {
        //关闭其他的popuwindow
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }
        if (pwMore != null) {
            pwMore.dismiss();
        }
        //重置为原来的选中选项
        mileages.clear();
        for (SCSelectItemModel mileage : tempMileages) {
            mileages.add(mileage.clone());
        }
        gearBoxs.clear();
        for (SCSelectItemModel gearBox : tempGearBoxs) {
            gearBoxs.add(gearBox.clone());
        }
        emissionStds.clear();
        for (SCSelectItemModel emissionStd : tempEmissionStds) {
            emissionStds.add(emissionStd.clone());
        }
        outColors.clear();
        for (SCSelectItemModel outColor : tempOutColors) {
            outColors.add(outColor.clone());
        }
        ranks.clear();
        for (SCCarRankModel temRank : tempRanks) {
            ranks.add(temRank.clone());
        }

        // The date views exist only once the more popup has been built. With no confirmed dates,
        // the date row returns to the "all" state; otherwise the pending dates roll back to the
        // confirmed ones.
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

    //显示价格选择列表
    private void showPriceSelectView() {
        // The first call builds the popup, slider and grid. Later calls only sync the slider to
        // priceMin and priceMax and show it again.
        if (pwPrice == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Not focusable and not outside-touchable. The full-size translucent background and
            // tvBlack act as the close area.
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));//半透明颜色
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPopuSelect);
            recyclerView.setNestedScrollingEnabled(false);
            View tvBlack = view.findViewById(R.id.tvBlack);
            //修改recyclerView样式
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 4);

            recyclerView.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            recyclerView.setLayoutManager(mGridLayoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            recyclerView.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) view.findViewById(R.id.seekBar);
            // The slider set up below works in units of ten thousand, from 0 to 60 in steps of 1,
            // and 60 stands for no upper bound.
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            //自定义bobble格式
            seekBar.setIndicatorTextDecimalFormat("0");
            //范围数值
            seekBar.setRange(0,60 , 1);
            //当前选定的数值
            seekBar.setValue(0,60);
            seekBar.setTickMarkMode(1);
            CharSequence[] ticks = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(ticks);
            //值发生改变的监听
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {


                    // Example: left 10 and right 30 show the range text and set the pending values
                    // to 10 and 30. Left 0 and right 60 show the no-limit text with a pending min
                    // of 0 and a null max. Only the pending values change while dragging.
                    if (leftValue == 0f && rightValue == 60) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0f) {
                        tvPrice.setText((int) rightValue + "万以下");
                    } else if (leftValue != 0f && rightValue == 60) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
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

            view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pending slider values are scaled into the filter, so 10 becomes 100000. A
                    // zero or null min with a null max counts as no price filter: the price chip
                    // goes and the bar highlight turns off. Any other range gets a chip with the
                    // slider text and id -1.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);

                    if (priceMin == null || priceMin == 0) {
                        if (priceMax == null) {
                            for (int i = 0; i < flowLayoutModels.size(); i++) {
                                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                    removeFilter(i);
                                }
                            }
                            sharePriceName=null;
                            tvSelectPrice.setSelected(false);
                            ivSelectPrice.setSelected(false);
                        } else {
                            sharePriceName=tvPrice.getText().toString();
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                            addFilter(filterModel);
                        }

                    } else {
                        sharePriceName=tvPrice.getText().toString();
                        FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                        addFilter(filterModel);
                    }

                    // The grid selection is cleared because the slider range now decides the
                    // price.
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    pricePopuAdapter.notifyDataSetChanged();
                    pwPrice.dismiss();
                }
            });

            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                }
            });

            // Grid click: position 0 removes the price chip, any other position adds one with the
            // grid entry's id. The bounds are copied and divided back for the slider; integer
            // division drops the rest, so 55000 becomes 5.
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    prices.get(position).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();
                    //当处于选择全部时
                    if (position == 0) {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
                        sharePriceName=null;
                    } else {
                        sharePriceName=prices.get(position).getName();
                        FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, prices.get(position).getId());
                        addFilter(filterModel);
                    }
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();

                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            // Re-sync the reused slider from the confirmed bounds. Example: priceMin 100000 with a
            // null max shows "10万以上" and sets the slider to 10 and 60; a null min with max 300000
            // shows "0-30万".
            if ((priceMin == null || priceMin == 0) && priceMax == null) {
                tvPrice.setText("不限");
                seekBar.setValue(0,60);
            } else {
                if (priceMin != null && priceMin != 0 && priceMax == null) {
                    tvPrice.setText(priceMin / 10000 + "万以上");
                    seekBar.setValue(priceMin / 10000,60);
                } else {
                    tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + priceMax / 10000 + "万");
                    seekBar.setValue(priceMin == null ? 0 : priceMin / 10000,priceMax / 10000);
                }
            }
            seekBar.invalidate();
            pwPrice.showAsDropDown(vPopuLine);
        }
    }

    //显示排序列表
    private void showSortSelectView() {
        // Built on first use with the same translucent full-size setup as the price popup; later
        // calls only show it.
        if (pwSort == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));//半透明颜色
            pwSort.setBackgroundDrawable(dw);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvPopuSelect);
            View tvBlack = view.findViewById(R.id.tvBlack);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            recyclerView.setAdapter(sortPopuAdapter);
            sortPopuAdapter.setNewData(sorts);
            pwSort.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwSort.dismiss();
                }
            });
            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single choice: every entry is cleared before the tapped one is marked. The
                    // sort list is then rebuilt from scratch for that position.
                    for (int i = 0; i < sorts.size(); i++) {
                        sorts.get(i).setSelect(false);
                    }
                    sorts.get(position).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    SCCarSortModel columnModel = new SCCarSortModel();
                    SCCarSortModel secondColumnModel = new SCCarSortModel();
                    carSortList.clear();
                    // Position 0 leaves the sort list empty, which is the default order, and
                    // restores the bar text and highlight.
                    if (position == 0) {
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);

                    } else {
                        // Position 1 sorts by mileage ascending. Position 2 sorts by register date
                        // descending with car type ascending; car type is added first, so the list
                        // order is car type, then register date.
                        tvSelectSort.setText(sorts.get(position).getName());
                        //更新排序,false递减true递增
                        if (position == 1) {
                            columnModel.setColumn("mileage");
                            columnModel.setOrderAsc(true);
                        } else if (position == 2) {
                            columnModel.setColumn("registerDate");
                            columnModel.setOrderAsc(false);
                            secondColumnModel.setColumn("carType");
                            secondColumnModel.setOrderAsc(true);
                            carSortList.add(secondColumnModel);
                        } else if (position == 3) {
                            //联盟价或者是展厅标价递减
                            if (!isAuth && !isHotUnion && isOpenUnion != 1 && !getBrokerUnionPricePermission()) {
                                columnModel.setColumn("unionFloorPrice");
                            } else {
                                columnModel.setColumn("markedPrice");
                            }
                            columnModel.setOrderAsc(false);
                        } else if (position == 4) {
                            //递增
                            if (!isAuth && !isHotUnion && isOpenUnion != 1 && !getBrokerUnionPricePermission()) {
                                columnModel.setColumn("unionFloorPrice");
                            } else {
                                columnModel.setColumn("markedPrice");
                            }
                            columnModel.setOrderAsc(true);
                        }
                        pageNo = 1;
                        carSortList.add(columnModel);
                        getUnionCarList(null);
                    }

                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * Builds the in-place more-filter popup on first call. Later calls refresh its adapters from
     * the working lists and redraw the date row from the confirmed dates.
     */
    private void showMoreSelectView()  {

        if (pwMore == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);

            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));//半透明颜色
            pwMore.setBackgroundDrawable(dw);

            //选择求购方
            tvMorePurchaser = view.findViewById(R.id.tvMorePurchaser);
            //选择上牌日期
            tvTimeAll = view.findViewById(R.id.tvTimeAll);
            // The date texts start empty with "all" selected, matching a state with no confirmed
            // dates.
            tvTimeBegin = view.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = view.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = view.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = view.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // Gives "all" a quarter of the screen width less 80dp. For example, 1080 px at density
            // 3 gives (1080 - 240) / 4 = 210.
            layoutParams.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            tvTimeAll.setLayoutParams(layoutParams);
            view.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            view.findViewById(R.id.btnConfirm).setOnClickListener(this);
            view.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);
            // The purchaser row shows only on non-assigned pages for non-authorised users who have
            // joined a union; setUnionSearch fills its text from the current selection.
            if (!isAssign && !isAuth && SCUserInfoConfig.isJoinUnion()) {
                setUnionSearch(unions, members);
            } else {
                view.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tvUnionMember)).setText("联盟商家");

            RecyclerView rvMoreHallPrice = (RecyclerView) view.findViewById(R.id.rvMoreHallPrice);           //报价
            RecyclerView rvMoreMileage = (RecyclerView) view.findViewById(R.id.rvMoreMileage);              //里程
            RecyclerView rvMoreCarModel = (RecyclerView) view.findViewById(R.id.rvMoreCarModel);            //车型
            RecyclerView rvMoreTransmission = (RecyclerView) view.findViewById(R.id.rvMoreTransmission);    //变速箱
            RecyclerView rvMoreEnviStandards = (RecyclerView) view.findViewById(R.id.rvMoreEnviStandards);  //环保标准
            RecyclerView rvMoreOutColor = (RecyclerView) view.findViewById(R.id.rvMoreOutColor);            //外观颜色

            rvMoreHallPrice.setNestedScrollingEnabled(false);
            rvMoreMileage.setNestedScrollingEnabled(false);
            rvMoreCarModel.setNestedScrollingEnabled(false);
            rvMoreTransmission.setNestedScrollingEnabled(false);
            rvMoreEnviStandards.setNestedScrollingEnabled(false);
            rvMoreOutColor.setNestedScrollingEnabled(false);

            //修改recyclerView样式
            rvMoreHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(getContext(), 4);    //报价
            GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(getContext(), 4);    //里程
            GridLayoutManager mGridLayoutManager3 = new GridLayoutManager(getContext(), 4);    //车型
            GridLayoutManager mGridLayoutManager4 = new GridLayoutManager(getContext(), 4);    //变速箱
            GridLayoutManager mGridLayoutManager5 = new GridLayoutManager(getContext(), 4);    //环保标准
            GridLayoutManager mGridLayoutManager6 = new GridLayoutManager(getContext(), 4);    //外观颜色

            rvMoreHallPrice.setLayoutManager(mGridLayoutManager1);
            rvMoreMileage.setLayoutManager(mGridLayoutManager2);
            rvMoreCarModel.setLayoutManager(mGridLayoutManager3);
            rvMoreTransmission.setLayoutManager(mGridLayoutManager4);
            rvMoreEnviStandards.setLayoutManager(mGridLayoutManager5);
            rvMoreOutColor.setLayoutManager(mGridLayoutManager6);

            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>()); //报价
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());  //里程
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());   //车身
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());  //变速箱
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());    //排放标准
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>()); //外观颜色

            rvMoreHallPrice.setAdapter(morePriceAdapter);            //报价
            rvMoreMileage.setAdapter(moreMileageAdapter);              //里程
            rvMoreCarModel.setAdapter(moreBodyStyleAdapter);            //车型
            rvMoreTransmission.setAdapter(moreGearBoxAdapter);    //变速箱
            rvMoreEnviStandards.setAdapter(moreEmissionStdAdapter);  //环保标准
            rvMoreOutColor.setAdapter(moreOutColoAdapter);            //外观颜色

            // The adapters hold the working lists themselves, so the clicks below and the restores
            // in dismissPopuWindow both show up after notifyDataSetChanged.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);
            //点击选择报价
            morePriceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    prices.get(position).setSelect(true);
                    morePriceAdapter.notifyDataSetChanged();
                    // In this popup, grid clicks write the live filter field at once (price bounds
                    // here, and mileage, body type, gearbox, emission and colour below);
                    // btnConfirm then updates chips and snapshots and reloads.
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();

                }
            });
            //点击选择里程
            moreMileageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < mileages.size(); i++) {
                        mileages.get(i).setSelect(false);
                    }
                    mileages.get(position).setSelect(true);
                    moreMileageAdapter.notifyDataSetChanged();
                    mileageMin = mileages.get(position).getLowest();
                    mileageMax = mileages.get(position).getHighest();
                }
            });
            //点击车型
            moreBodyStyleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < ranks.size(); i++) {
                        ranks.get(i).setSelect(false);
                    }
                    ranks.get(position).setSelect(true);
                    moreBodyStyleAdapter.notifyDataSetChanged();
                    carRank = ranks.get(position).getId();
                }
            });
            //点击变速箱
            moreGearBoxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < gearBoxs.size(); i++) {
                        gearBoxs.get(i).setSelect(false);
                    }
                    gearBoxs.get(position).setSelect(true);
                    moreGearBoxAdapter.notifyDataSetChanged();
                    gearboxType = gearBoxs.get(position).getId();
                }
            });

            //点击环保标准
            moreEmissionStdAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < emissionStds.size(); i++) {
                        emissionStds.get(i).setSelect(false);
                    }
                    emissionStds.get(position).setSelect(true);
                    moreEmissionStdAdapter.notifyDataSetChanged();
                    emissionStd = emissionStds.get(position).getId();
                }
            });

            //点击外观颜色
            moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < outColors.size(); i++) {
                        outColors.get(i).setSelect(false);
                    }
                    outColors.get(position).setSelect(true);
                    moreOutColoAdapter.notifyDataSetChanged();
                    outColorResult = outColors.get(position).getName();
                }
            });
        } else {
            pwMore.showAsDropDown(vPopuLine);
            // Working lists may have been rebuilt by dismissPopuWindow since the last showing, so
            // every adapter is refreshed.
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();
            //上牌时间
            if (registerDateBegin == null) {
                tvTimeBegin.setText(null);
            } else {
                // Dates are shown by their first seven characters, the year-month part, and a
                // confirmed date selects the range row instead of "all".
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
            // Only the null case is written here; a previous selection keeps the text that
            // setUnionSearch left.
            if (tempMerchants == null) {
                tvMorePurchaser.setText("不限");
            }
        }

    }

    private void setUnionSearch(List<SCUnionMoreResponse> responses, List<SCUnionMemberResponse> members) {
        //初始化ID集合和名字集合
        unionIds.clear();
        // The id lists are rebuilt from the given selection on every call, so passing two empty
        // lists clears the merchant filter and empties the purchaser text.
        merchantIds.clear();
        unionMerchantIds.clear();
        StringBuilder names = new StringBuilder();
        if (responses != null) {
            //拿到unionId
            for (SCUnionMoreResponse unionModel : responses) {
                unionIds.add(unionModel.getUnionId());
            }
        }
        if (members != null) {
            for (SCUnionMemberResponse memberModel : members) {
                //记录联盟与商家的对应关系
                Map<Long, Long> mTeamMerchants = new HashMap<>();
                // Each pairing is recorded before duplicates are removed, so a merchant chosen
                // under two unions keeps both entries.
                mTeamMerchants.put(memberModel.getUnionId(), memberModel.getMerchantId());
                unionMerchantIds.add(mTeamMerchants);
            }

            //去掉重复的商家
            for (int i = 0; i < members.size() - 1; i++) {
                // Later duplicates are removed, scanning from the end so removals skip nothing,
                // and the first occurrence is kept. Merchant ids 5, 7, 5 become 5, 7. The caller's
                // list is changed in place.
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }
            //开始拼接名字
            if (members.size() == 1) {
                // Name text: one member gives its name; two give "A、B"; more give the first two
                // names followed by "等".
                names.append(members.get(0).getMerchantName());
            } else if (members.size() == 2) {
                names.append(members.get(0).getMerchantName())
                        .append("、").append(members.get(1).getMerchantName());
            } else if (members.size() > 2) {
                names.append(members.get(0).getMerchantName())
                        .append("、").append(members.get(1).getMerchantName()).append("等");
            }
            for (SCUnionMemberResponse memberModel : members) {
                merchantIds.add(memberModel.getMerchantId());
            }
            tempMerchants = members;
        }
        tvMorePurchaser.setText(names.toString());
    }

    //添加并更新filter
    private void addFilter(FilterFlowLayoutModel filterModel) {
        // Example: with chips price and reset, adding gearbox gives price, gearbox, reset; adding
        // another price replaces the first in place. Member class chips skip the same-type check,
        // so several can coexist.
        boolean isAdd = true;
        int position = 0;
        if (filterModel.getType() != FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
            for (int i = 0; i < flowLayoutModels.size(); i++) {
                if (flowLayoutModels.get(i).getType() == filterModel.getType()) {
                    isAdd = false;
                    position = i;
                    break;
                }
            }
        }
        if (isAdd) {
            // New chips go in front of the trailing reset chip so that reset stays last. With at
            // most one chip the new one is appended, and the reset chip is added below.
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, filterModel);
            } else {
                flowLayoutModels.add(filterModel);
            }
            //添加关键字时，去掉品牌系列车款
            if (filterModel.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                // A keyword drops brand chips and brand state, including series and species, and a
                // brand drops the keyword chip and the keyword, so the two never combine.
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    //查找是否已有车源品牌了
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (filterModel.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                //去掉keyword
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    //查找是否存在车源关键字了
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            flowLayoutModels.set(position, filterModel);
        }
        //添加reset
        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            // Ensures the reset chip ends the list once any chip exists.
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }

        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        filterAdapter.notifyDataChanged();
    }

    //移除车源筛选项
    private void removeFilter(int position) {
        // Position -1 clears every filter and every chip; a real position first undoes the state
        // behind that chip's type and then removes it.
        if (position == -1) {
            //删除所有
            kilometre = "";
            // Text fields reset to empty strings while the numeric ids go to null; getUnionCarList
            // treats both as unset where it checks.
            kilometreLeftValue = 0;
            kilometreRightValue = 0;
            yearsLeftValue = "";
            yearsRightValue = "";
            carTypeUnion = "";
            carTypeUnionId=null;
            carTypeBrand = "";
            carTypeBrandId=null;
            years = "";
            gearBoxsResult = "";
            gearboxType = null;
            outColorResult = "";
            ranksResult = "";
            emissionStdsResult = "";
            emissionStd = null;
            carRank = "";
            isBond = false;

            //销毁所有数据
            resetPrice();
            // The reset methods rewrite the snapshots, so the next dismissPopuWindow brings the
            // working lists back to no limit as well.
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
            unionIds.clear();
            merchantIds.clear();
            unionMerchantIds.clear();
            unionIdName = "";
            unionModels.clear();
            memberModels.clear();
            if (memberClasses != null && memberClasses.size() > 0) {
                memberClasses.clear();
            }
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);


            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);

        } else {
            //当前标签为价格
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                // Each chip type clears only the fields behind it. Person chips are removed
                // without touching any condition.
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                //人员标签只移除，不重置条件
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                //删除
                kilometre = "";
                kilometreLeftValue = 0;
                kilometreRightValue = 0;
                mileageMin = null;
                mileageMax = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                //删除车源联盟
                carTypeUnion = "";
                carTypeUnionId=null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = "";
                carTypeBrandId=null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                //删除
                years = "";
                yearsLeftValue = "";
                yearsRightValue = "";
                registerDateBegin=null;
                registerDateEnd=null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                //删除变速箱筛选
                gearBoxsResult = "";
                gearboxType = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                //删除排放标准
                emissionStdsResult = "";
                emissionStd = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                //删除外观颜色筛选
                outColorResult = "";
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                //删除车身筛选
                ranksResult = "";
                carRank = "";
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
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                resetPerson();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                resetArea();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                resetMemberClass(flowLayoutModels.get(position).getName(),flowLayoutModels.get(position).getId());
            }
            // A lone remaining chip can only be the reset chip, so the bar is emptied and hidden.
            flowLayoutModels.remove(position);
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Removes the first name equal to the chip text and the first code equal to its id; the int id
     * is boxed, so equals compares values.
     */
    private void resetMemberClass(String name, int id) {
        for (int i = 0; i < memberName.size(); i++) {
            if (memberName.get(i).equals(name)) {
                memberName.remove(i);
                break;
            }
        }

        // memberClasses is what the list request reads, so removing the code here is what drops
        // the filter.
        for (int j = 0; j < memberClasses.size(); j++) {
            if (memberClasses.get(j).equals(id)) {
                memberClasses.remove(j);
                break;
            }
        }

        if (filterAdapter != null) {
            filterAdapter.notifyDataChanged();
        }
    }

    /**
     * Any close, by tvBlack, by a confirm or by a click elsewhere, restores the working lists from
     * their snapshots.
     */
    private void setPopuDissmissListener(SCPopuWindow popuWindow) {
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopuWindow();
            }
        });
    }

    /**
     * Pull-down restarts at page 1 and may replay the count animation.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        pageNo = 1;
        getUnionCarList(null);
    }

    /**
     * Load-more asks for the following page without the count animation.
     */
    @Override
    protected void onLoadMoreListener() {
        isShowAnimation = false;
        pageNo = pageNo + 1;
        getUnionCarList(null);
    }

    //获取banner请求API
    private void getBannerApi() {
        // The reply comes back to onSuccess under url_banner_list, and only the first banner is
        // used.
        SCApiManager.instance().getBannerList(this,9,1,this);
    }

    //获取联盟的车辆列表
    private void getUnionCarList(LayoutLoadingView loadingView) {
        // The no-limit name can reach outColorResult from the popup's colour grid, and it is sent
        // as null.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }

        // screenType 2 always sends member classes 20 and 30, replacing any selection.
        if (screenType == 2) {
            memberClasses.clear();
            memberClasses.add(20);
            memberClasses.add(30);
        }

        // Empty year strings are sent as null.
        String yearsLeft=null;
        String yearsRight=null;
        if (!StringUtils.isEmpty(yearsLeftValue)) {
            yearsLeft=yearsLeftValue;
        }
        if (!StringUtils.isEmpty(yearsRightValue)) {
            yearsRight=yearsRightValue;
        }
        //请求api
        SCApiManager.instance().getMyUnionCarList(this, loadingView, userId,
                0L, searchChannel, keyword, brand, series, species, priceMax, priceMin, mileageMin, mileageMax,
                carRank, gearboxType, emissionStd, outColorResult, yearsLeft, yearsRight,
                unionId, null, unionMemberId == null ? null : (unionMemberId + ""),
                carSortList, isOffice, areaCode, unionIds.size() == 0 ? null : unionIds, merchantIds.size() == 0 ? null : merchantIds,
                SCAppConfig.PAGESIZE, pageNo, !isHotUnion && isOpenUnion != 1, null, null, isBond ? 1 : null,
                getBrokerSeeUnionPrice(), memberClasses, SCUnionStockListFragment.this);
    }


    /**
     * Only broker users or merchant brokers who also hold the price permission see union prices.
     */
    private boolean getBrokerSeeUnionPrice() {
        return (SCUserInfoConfig.isUserBroker() || SCUserInfoConfig.isMerchantBroker()) && getBrokerUnionPricePermission();
    }

    /**
     * A null user, a null permission or a permission value of 1 all mean no permission.
     */
    private boolean getBrokerUnionPricePermission() {
        return SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getUnionPricePermission() != null && SCUserInfoConfig.getUserinfo().getUnionPricePermission() != 1;
    }

    //修改为适配器更新数据
    private void refreshView(final SCStockCarListResponse response) {
        // Page 1 replaces the rows and later pages append them. isCanLoadMore must already be
        // computed, as setRequestResult does.
        List<SCStockCarModel> resultList = response.getResultList();
        if (pageNo==1) {
            stockCarsAdapter.setNewData(resultList);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        }else{
            stockCarsAdapter.notifyDataChangedAfterLoadMore(resultList,isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    //处理列表请求结果
    private void setRequestResult(SCStockCarListResponse response) {
        // Example: page 2 of size 20 with 45 cars gives 40 < 45, so more pages remain; page 3
        // gives 60, which is not below 45, so load-more stops.
        isCanLoadMore = (response.getPageNo() * response.getPageSize() < response.getTotalSize());
        refreshView(response);
        //判断是否显示搜索结果
        totalCars = response.getTotalSize();
        // Runs only when not already animating and when the last trigger allows it; pull-down and
        // the first load allow it, while load-more and page refresh turn it off.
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

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // An empty or missing banner list hides the banner; otherwise the first picture loads and
        // its forward URL is kept for banner taps.
        if (messageId == R.string.url_banner_list) {
            SCBannerListResponse bannerListResponse = (SCBannerListResponse) data.getData();
            if (bannerListResponse==null||bannerListResponse.getResultList()==null||bannerListResponse.getResultList().size()<=0) {
                imgBanner.setVisibility(View.GONE);
            }else{
                GlideUtil.loadImg(SCImageUrlUtils.appendImageUrl(bannerListResponse.getResultList().get(0).getPicUrl()), imgBanner);
                webUrl = bannerListResponse.getResultList().get(0).getForwardUrl();
            }
        }else if(messageId == R.string.url_hot_union_get_list || messageId == R.string.url_union_get_list) {
            // A list reply re-shows the list areas hidden by a failed first load. The parent
            // fragment, when present, must be an SCUnionStockNewFragment or the cast below fails.
            llUnionList.setVisibility(View.VISIBLE);
            llUnionListTitle.setVisibility(View.VISIBLE);
            //隐藏筛选布局
            if (getParentFragment() != null) {
                ((SCUnionStockNewFragment)getParentFragment()).showTitleBarView(false);
            }
            SCStockCarListResponse carListResponse = (SCStockCarListResponse) data.getData();
            // A non-empty page locks the loading view on content before the rows are applied.
            if (carListResponse != null && carListResponse.getResultList() != null && carListResponse.getResultList().size() != 0) {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(carListResponse);
            } else {
                // An empty page clears the rows. The first empty reply shows a plain empty
                // message; later ones show, for non-authorised users, a button that opens the
                // buying editor.
                loadingView.setIsLockContent(false);
                stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                if (!isFirstIn) {
                    if (isAuth) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                    } else {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂未找到联盟车源，试下联盟求购吧", "");
                        // The buying editor is prefilled with the current price, brand, series,
                        // species, mileage and colour filters; null values are left out except
                        // colour.
                        loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转发布求购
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
                                startFragment(SCUnionStockListFragment.this, SCBuyingEditFragment.class, bundle);
                            }
                        });
                    }
                } else {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                }
            }

            //停止下拉刷新或者更新数据
            completePullDownRefresh();
            // After the first list reply, empty results use the message with the buying button.
            isFirstIn = false;
        }
    }

    @Override
    public void onFail(int messageId, final String statusCode, String statusDesc) {
        // A failure of the url_alliance_main request hides the area selector.
        if (messageId == R.string.url_alliance_main) {
            llAlliance.setVisibility(View.GONE);
        }else if (messageId == R.string.url_hot_union_get_list || messageId == R.string.url_union_get_list) {

            completePullDownRefresh();
            // A failed later page keeps the loaded rows. Retry lowers pageNo before re-enabling
            // load-more, so a failed page 3 becomes 2 and the next load-more, which adds one, asks
            // for page 3 again.
            if (pageNo > 1) {
                //加载更多
                stockCarsAdapter.completeLoadMore(false, statusDesc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNo--;
                        stockCarsAdapter.removeAllFooterView();
                        stockCarsAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });

            } else {
                completePullDownRefresh();
                // A failed first page over existing content only shows a toast; with no content
                // the list areas hide and the retry button reloads with the loading view.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(statusDesc);
                } else {
                    llUnionList.setVisibility(View.GONE);
                    llUnionListTitle.setVisibility(View.GONE);

                    //隐藏筛选布局
                    if (getParentFragment() != null) {
                        ((SCUnionStockNewFragment)getParentFragment()).showTitleBarView(false);
                    }

                    stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    loadingView.setOnEmptyButtonClickListener("点击重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUnionCarList(loadingView);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from the more-filter popup views, wired in showMoreSelectView.
        switch (v.getId()) {
            case R.id.btnReset:
                //求购方搜索条件
                unions.clear();
                // Reset clears the purchaser choice and selects index 0 in every working list.
                // Snapshots and chips stay as they are, and nothing reloads until confirm.
                members.clear();
                // On assigned pages the purchaser row is hidden, so its text is not rewritten.
                if (!isAssign) {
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
                //销毁里程数据
                for (int i = 0; i < mileages.size(); i++) {
                    // Index 0 is the no-limit entry added in getData.
                    if (i == 0) {
                        mileages.get(i).setSelect(true);
                    } else {
                        mileages.get(i).setSelect(false);
                    }
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;

                //销毁车身数据
                for (int i = 0; i < ranks.size(); i++) {
                    if (i == 0) {
                        ranks.get(i).setSelect(true);
                    } else {
                        ranks.get(i).setSelect(false);
                    }
                }
                moreBodyStyleAdapter.notifyDataSetChanged();
                carRank = null;

                //销毁变速箱数据
                for (int i = 0; i < gearBoxs.size(); i++) {
                    if (i == 0) {
                        gearBoxs.get(i).setSelect(true);
                    } else {
                        gearBoxs.get(i).setSelect(false);
                    }
                }
                moreGearBoxAdapter.notifyDataSetChanged();
                gearboxType = null;

                //销毁排放标准数据
                for (int i = 0; i < emissionStds.size(); i++) {
                    if (i == 0) {
                        emissionStds.get(i).setSelect(true);
                    } else {
                        emissionStds.get(i).setSelect(false);
                    }
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
                emissionStd = null;

                //销毁外观颜色数据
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

            case R.id.btnConfirm:
                // For each list the working state is copied into a fresh snapshot and its chip is
                // synced: index 0 selected removes that type's chip, and any other selection adds
                // or replaces it with the entry's name and its id as an int.
                tempMileages.clear();
                for (int i = 0; i < mileages.size(); i++) {
                    tempMileages.add(mileages.get(i).clone());
                    if (mileages.get(i).isSelect()) {
                        //当处于选择全部时
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                }
                            }
                        } else {

                            // The selected entry's id must be non-null here, which holds for every
                            // entry except index 0.
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId().intValue());
                            addFilter(filterModel);
                        }
                    }
                }

                tempGearBoxs.clear();
                for (int i = 0; i < gearBoxs.size(); i++) {
                    tempGearBoxs.add(gearBoxs.get(i).clone());
                    if (gearBoxs.get(i).isSelect()) {
                        //当处于选择全部时
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                }
                            }
                        } else {

                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId().intValue());
                            addFilter(filterModel);
                        }
                    }
                }

                tempEmissionStds.clear();
                for (int i = 0; i < emissionStds.size(); i++) {
                    tempEmissionStds.add(emissionStds.get(i).clone());
                    if (emissionStds.get(i).isSelect()) {
                        //当处于选择全部时
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId().intValue());
                            addFilter(filterModel);
                        }
                    }
                }

                tempOutColors.clear();
                for (int i = 0; i < outColors.size(); i++) {
                    tempOutColors.add(outColors.get(i).clone());
                    if (outColors.get(i).isSelect()) {
                        //当处于选择全部时
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId().intValue());
                            addFilter(filterModel);
                        }
                    }
                }

                tempRanks.clear();
                for (int i = 0; i < ranks.size(); i++) {
                    tempRanks.add(ranks.get(i).clone());
                    if (ranks.get(i).isSelect()) {
                        //当处于选择全部时
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CAR_MODE, ranks.get(i).getName(), ranks.get(i).getId());
                            addFilter(filterModel);
                        }
                    }
                }
                //上牌时间
                registerDateBegin = tempRegisterDateBegin;
                // Date chip text: with both bounds, "begin到end"; with only an end, "end之前"; with
                // only a begin, "begin之后"; each shown as year-month. With no bounds, the date chip
                // is removed.
                registerDateEnd = tempRegisterDateEnd;
                StringBuilder builder = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    //同时有开始结束时间
                    builder.append(registerDateBegin.substring(0, 7));
                    builder.append("到").append(registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    //只有结束时间
                    builder.append(registerDateEnd.substring(0, 7));
                    builder.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    //只有开始时间
                    builder.append(registerDateBegin.substring(0, 7));
                    builder.append("之后");
                }
                if (builder.length() != 0) {
                    FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, builder.toString(), 0);
                    addFilter(filterModel);
                } else {
                    //查看是否已经添加过了
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }
                // Back to page 1 with the new filters, then the popup closes and its dismiss
                // listener restores from the fresh snapshots.
                pageNo = 1;
                getUnionCarList(null);
                pwMore.dismiss();

                break;
            // The union-member screen gets the current ids and pairings so that it can preselect
            // them; the reply comes back under REQUEST_FOR_UNION.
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

            // "All" clears the confirmed dates at once, as well as the row display.
            case R.id.tvTimeAll:
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                registerDateBegin = null;
                registerDateEnd = null;
                break;

            default:
                break;
        }
    }

    /**
     * Clears every price field and selects grid entry 0 so that the grid shows all prices, then
     * turns off the bar highlight.
     */
    private void resetPrice() {
        sharePriceName=null;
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
     * Resets the snapshot, not the working list, so the change appears the next time
     * dismissPopuWindow restores from it.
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

    /**
     * Same snapshot reset as resetMileage, for gearboxes.
     */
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

    /**
     * Same snapshot reset as resetMileage, for emission standards.
     */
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

    /**
     * Same snapshot reset as resetMileage, for colours.
     */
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

    /**
     * Same snapshot reset as resetMileage, for body types.
     */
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
     * Clears confirmed and pending dates, and puts the date row back to "all" once the popup has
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
     * Area reset also clears the official flag.
     */
    private void resetArea() {
        isOffice = null;
        areaCode = null;
    }

    /**
     * The brand reset cascades: series chips and series state go here, and resetSeries then drops
     * species chips and species. The brand chip itself is removed by the caller.
     */
    private void resetBrand() {
        shareBrandName = null;
        brand = null;
        if(flowLayoutModels!=null&&flowLayoutModels.size()>0){
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                //移除车系标签
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                    flowLayoutModels.remove(i);
                }
            }
        }
        resetSeries();
        if (tvSelectBrand != null) {
            tvSelectBrand.setSelected(false);
        }
        if (ivSelectBrand != null) {
            ivSelectBrand.setSelected(false);
        }
    }

    private void resetSeries() {
        series = null;
        if(flowLayoutModels!=null&&flowLayoutModels.size()>0){
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                //移除车款标签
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

    private void resetPerson(){
        tempPurchaser = null;
        purchaserId = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; the base class always receives the result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                //人员选择的回调
                ItemBean temPurchaser = (ItemBean) data.getExtras().getSerializable("users");
                // A null name shows the no-limit text on the purchaser row.
                unionMemberId = temPurchaser.getId();
                tvMorePurchaser.setText(temPurchaser.getName() == null ? "不限" : temPurchaser.getName());
            }else if(requestCode == REQUEST_FOR_MORE){
                // The more-filter screen returns its whole state, and these fields are replaced
                // wholesale from the extras.
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");
                //联盟商家选择的回调
                unionIds =(List<Long>) data.getExtras().getSerializable("unions");
                unionMerchantIds = (List<Map<Long, Long>>) data.getExtras().getSerializable("members");
                merchantIds=(List<Long>)data.getExtras().getSerializable("merchantIds");
                unionModels = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unionModels");
                memberModels = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("memberModels");
                unionIdName = data.getStringExtra("unionIdName");
                isBond = data.getBooleanExtra("isBond", false);
                //会员级别选择
                memberClasses = (List<Integer>) data.getExtras().getSerializable("memberClasses");
                memberName.clear();
                // Each code 40, 30, 20 or 10 adds one display name, so memberName lines up index
                // for index with memberClasses.
                if (memberClasses != null && memberClasses.size() > 0) {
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
                    // Old member class chips are removed before the new set is added; a lone reset
                    // chip left over is removed too and the bar hidden.
                    if(flowLayoutModels!=null&&flowLayoutModels.size()>0){
                        for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                            //移除已有的会员级别标签
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                                flowLayoutModels.remove(i);
                            }
                        }
                        if(flowLayoutModels.size() == 1){
                            flowLayoutModels.remove(0);
                        }
                        if(flowLayoutModels.size() == 0 ){
                            flowLayoutModels.clear();
                            flFilter.setVisibility(View.GONE);
                        }
                        filterAdapter.notifyDataChanged();
                    }

                // One chip per code. Member class chips skip the same-type check in addFilter, so
                // all of them appear.
                if (memberClasses != null) {
                    for (int i = 0; i < memberClasses.size(); i++) {
                        FilterFlowLayoutModel  filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MEMBER_CLASS, memberName.get(i), memberClasses.get(i).intValue());
                        addFilter(filterModel);
                    }
                }
                // The bond chip follows isBond, added when set and removed otherwise.
                if (isBond) {
                    //车源有维保
                    FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0);
                    addFilter(filterModel);
                    pageNo = 1;
                } else {
                    //查看是否已经添加过了
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(i);
                        }
                    }
                }
                //根据更多筛选结果更新标签
                for (int i = 0; i < scMoreLableModels.size(); i++) {
                    // Each label syncs one filter. An id of 0 for union, brand, mileage and
                    // car-age labels, or a position of 0 for colour, body, gearbox and emission
                    // labels, means "remove"; anything else adds the chip and sets the filter.
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(j);
                                    carTypeUnion = "";
                                    carTypeUnionId=null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId=scMoreLableModels.get(i).getId();
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(j);
                                    carTypeBrand = "";
                                    carTypeBrandId=null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId=scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                    kilometre = "";
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = 0;
                                    mileageMin = null;
                                    mileageMax = null;

                                }
                            }

                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            // Mileage bounds are parsed from single characters of the label, in
                            // units of ten thousand.
                            kilometre = scMoreLableModels.get(i).getName();
                            if(!StringUtils.isEmpty(kilometre)){
                                if (kilometre.contains("以下")) {
                                    kilometreLeftValue=0;
                                    // Example: a label whose first character is 3 and that
                                    // contains "以下" gives a max of 30000 and no min; with "-" and
                                    // characters 1 and 3 at positions 0 and 2, it gives 10000 to
                                    // 30000.
                                    kilometreRightValue=Integer.parseInt(kilometre.substring(0,1));
                                    mileageMin = null;
                                    mileageMax = (int)kilometreRightValue*10000;

                                }else if(kilometre.contains("以上")){
                                    kilometreLeftValue=Integer.parseInt(kilometre.substring(0,1));
                                    kilometreRightValue=0;
                                    mileageMin = (int)kilometreLeftValue*10000;
                                    mileageMax = null;

                                }else if(kilometre.contains("-")){
                                    kilometreLeftValue=Integer.parseInt(kilometre.substring(0,1));
                                    kilometreRightValue=Integer.parseInt(kilometre.substring(2,3));
                                    mileageMin = (int)kilometreLeftValue*10000;
                                    mileageMax = (int)kilometreRightValue*10000;

                                }
                            }


                        }

                    }


                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            //移除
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
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            years = scMoreLableModels.get(i).getName();
                            // The car-age label is turned into register dates counted back from
                            // today, built as year-month-day without zero padding.
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int date = calendar.get(Calendar.DAY_OF_MONTH);
                            if (!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    // With the current year Y, month M and day D, a first
                                    // character of 3 and "以下" give a begin date of (Y-3)-M-D and
                                    // no end; "以上" gives that value as the end with no begin.
                                    yearsLeftValue=(year-(int)Float.parseFloat(years.substring(0,1)))+"-"+month+"-"+date;
                                    yearsRightValue="";
                                    registerDateBegin=yearsLeftValue;
                                    registerDateEnd=null;
                                }else if(years.contains("以上")){
                                    yearsLeftValue="";
                                    yearsRightValue=(year-(int)Float.parseFloat(years.substring(0,1)))+"-"+month+"-"+date;
                                    registerDateBegin=null;
                                    registerDateEnd=yearsRightValue;
                                }else if(years.contains("-")){
                                    // For a range label, the larger age at position 2 gives the
                                    // earlier begin date and the smaller age at position 0 gives
                                    // the end date.
                                    yearsLeftValue=(year-(int)Float.parseFloat(years.substring(2,3)))+"-"+month+"-"+date;
                                    yearsRightValue=(year-(int)Float.parseFloat(years.substring(0,1)))+"-"+month+"-"+date;
                                    registerDateBegin=yearsLeftValue;
                                    registerDateEnd=yearsRightValue;

                                }
                            }
                        }

                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }

                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }

                        } else {
                            // Body-type labels carry a string id, which becomes carRank.
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getStringId());
                            addFilter(filterModel);
                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }

                        } else {

                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            //移除
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }

                        } else {
                            FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterModel);
                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();
                        }

                    }
                }

                // All more-filter changes are applied with a single reload from page 1.
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // Same flow as setSearchWord: a keyword clears brand, series and species, and the
                // reload passes the loading view only when no content is showing.
                keyword = data.getExtras().getString("key");
                brand = null;
                series = null;
                species = null;
                pageNo=1;
                if (StringUtils.isEmpty(keyword)) {
                    //去掉关键字
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        //查找是否已有key_word了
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
                //品牌选择回调
                ItemBean brandB = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesB = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesB = (ItemBean) data.getExtras().getSerializable("species");

                // Each part is null when the brand screen returned nothing for it. Species gets
                // state but no chip of its own.
                brand = (brandB == null ? null : brandB.getId());
                series = (seriesB == null ? null : seriesB.getId());
                species = (speciesB == null ? null : speciesB.getId());
                brandName = (brandB == null ? null : brandB.getName());
                seriesName = (seriesB == null ? null : seriesB.getName());
                speciesName = (speciesB == null ? null : speciesB.getName());


                // A brand chip through addFilter also removes the keyword chip and its state.
                if (brand != null) {
                    shareBrandName=brandB.getName();
                    FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand);
                    addFilter(filterModel);
                    tvSelectBrand.setSelected(true);
                    ivSelectBrand.setSelected(true);
                } else {
                    //查看是否已经添加过了
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(i);
                        }
                    }
                    shareBrandName=null;
                }

                if (series != null) {
                    FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesB.getName(), series);
                    addFilter(filterModel);
                }else{
                    //查看是否已经添加过了
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }

                // Choosing a brand clears the keyword, in line with the rule in addFilter.
                if (brand != null)
                    resetKeyWord();
                // The brand result always reloads from page 1, even when nothing was picked.
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_APPLY) {
                //刷新列表
                getUnionCarList(loadingView);

            } else if (requestCode == REQUEST_FOR_APPLY_REASON) {
                //刷新列表
                getUnionCarList(loadingView);

            } else if (requestCode == REQUEST_FOR_UNION) {
                // The chosen unions and members replace the current ones. setUnionSearch then
                // rebuilds the id lists and deduplicates members in place.
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                if (!isAssign) {
                    setUnionSearch(unions, members);
                }
            } else if (requestCode == REQUEST_FOR_AREA) {
                ItemBean areaBean = (ItemBean) data.getExtras().getSerializable("areaCode");
                // A null id clears the area only; -1 also clears the official flag; any other id
                // becomes the area. An empty name removes the area chip, otherwise the chip is
                // added or replaced.
                if (areaBean.getId() == null) {
                    areaCode = null;
                } else if (areaBean.getId() == -1) {
                    isOffice = null;
                    areaCode = null;
                } else {
                    areaCode = areaBean.getId();
                }


                if (StringUtils.isEmpty(areaBean.getName())) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                            removeFilter(i);
                        }
                    }
                }else{
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_AREA, areaBean.getName(), areaCode));

                }
                pageNo = 1;
                getUnionCarList(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // While any filter popup is open, back closes them all, restoring the working lists, and
        // the event is consumed.
        if ((pwMore != null && pwMore.isShowing()) || (pwPrice != null && pwPrice.isShowing()) || (pwSort != null && pwSort.isShowing())) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // Broadcast refreshes act only for logged-in users, restarting at page 1 with the loading
        // view and without the count animation.
        if (SCUserInfoConfig.isLogin()) {
            isShowAnimation = false;
            pageNo = 1;
            getUnionCarList(loadingView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh spinner left running is stopped. isInAnimation is cleared so that an animation
        // cut off while paused does not block the next one.
        if (getSwipeRefreshLayout().isRefreshing()) {
            completePullDownRefresh();
        }

        isInAnimation = false;
    }

    private void getListShare(){
        // Builds the filter JSON and the title and content for list sharing from the current
        // filter fields; the no-limit colour name is sent as null.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
        paramsJson=new JSONObject();
        paramsJson.put("carName",keyword);
        paramsJson.put("brand",brand);
        paramsJson.put("merchantId",merchantId);
        paramsJson.put("series",series);
        paramsJson.put("species",species);
        // Price bounds go under markedPrice keys when shelf prices apply and under plain price
        // keys otherwise, matching the sort labels chosen in getData.
        if(isHotUnion || isOpenUnion == 1 || getBrokerUnionPricePermission()) {
            paramsJson.put("markedPriceMax",priceMax);
            paramsJson.put("markedPriceMin",priceMin);
        }else{
            paramsJson.put("priceMax",priceMax);
            paramsJson.put("priceMin",priceMin);
        }
        paramsJson.put("mileageMin",mileageMin);
        paramsJson.put("mileageMax",mileageMax);
        paramsJson.put("carRank",carRank);
        paramsJson.put("gearboxType",gearboxType);
        paramsJson.put("emissionStd",emissionStd);
        paramsJson.put("carColor",outColorResult);
        paramsJson.put("registerDateBegin",registerDateBegin);
        paramsJson.put("registerDateEnd",registerDateEnd);
        paramsJson.put("unionId",unionId);
        paramsJson.put("purchaser",purchaserId);
        paramsJson.put("unionMemberId",unionMemberId);
        paramsJson.put("orderColumns",carSortList);
        paramsJson.put("unionIds",unionIds);
        paramsJson.put("merchantIds",merchantIds);
        paramsJson.put("joinUnion",1);
        paramsJson.put("isReported",isBond ? 1:null);
        // isOpen is 1 only for hot unions.
        if (isHotUnion) {
            paramsJson.put("isOpen",1);
        }else {
            paramsJson.put("isOpen",0);
        }
        if (SCUserInfoConfig.isLogin()) {
            paramsJson.put("userId",SCUserInfoConfig.getUserinfo().getUserId());
        }
        paramsJson.put("searchChannel",searchChannel);
        paramsJson.put("isOfficial",isOffice);
        paramsJson.put("areaCode",areaCode);
        paramsJson.put("picUnionId",picUnionId);
        paramsJson.put("memberClasses",memberClasses);
        bizData=paramsJson.toJSONString();
        shareTitle = null;
        // The title names the count plus whichever of the price chip text and brand name are set,
        // for example "<name>为您推荐了<n>辆<price><brand>" when both are set. Registered merchants get
        // the merchant name appended.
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
        if (SCUserInfoConfig.isRegisterMerchant()) {
            shareTitle = shareTitle + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();
        }
        // Content carries the user's login name, plus the company address when company info
        // exists.
        shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername();
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            shareContent = shareContent + "\r\n【地址】：" + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }
    }

    //分享车源
    private void showSharePopuWindow2() {
        // The share popup is built once with four actions and later only shown again.
        if (pwShare == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
            view.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // JSON and title are rebuilt at tap time so that they reflect the current
                    // filters and car count.
                    getListShare();
                    ShareObj shareObj = new ShareObj.ShareObjBuilder(shareTitle, shareContent, shareUrl)
                            .bizType("carList").bizData(bizData).paramsJson(paramsJson).build();
                    // Without an avatar URL, the bundled default head bitmap is attached instead.
                    if (TextUtils.isEmpty(shareImage)) {
                        BitmapDrawable bitmapDrawable=(BitmapDrawable)SCUnionStockListFragment.this.getResources().getDrawable(R.mipmap.my_default_head);
                        shareObj.setBitmap(bitmapDrawable.getBitmap());
                    } else {
                        shareObj.setShareImage(shareImage);
                    }
                    SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(SCUnionStockListFragment.this);
                    // The window is made fully opaque again before the popup closes.
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                    LogUtils.i("shareUrl= "+shareUrl);
                }
            });

            view.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current filters to the multi-select share screen. Price bounds
                    // always go under the markedPrice keys here, and null fields are left out.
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
                    //商家选择条件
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
                    if (areaCode != null) {
                        bundle.putLong("areaCode", areaCode);
                    }
                    if (isOffice != null) {
                        bundle.putInt("isOffice", isOffice);
                    }

                    if (SCUserInfoConfig.isLogin()) {
                        bundle.putLong("userId", SCUserInfoConfig.getUserinfo().getUserId());
                    }
                    bundle.putBoolean("isAuth", isAuth);
                    startFragment(SCUnionStockListFragment.this, SCMultiUnionStockShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            //关闭分享
            view.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwShare.dismiss();
                }
            });
            // 二维码分享
            view.findViewById(R.id.rlQRCodeShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListShare rebuilds paramsJson first; the share user and merchant ids are
                    // added only on this path, so they are part of the encoded params only for the
                    // QR code.
                    getListShare();
                    StringBuffer shareUrlBuffer = new StringBuffer(shareUrl);
                    if (paramsJson != null) {
                        if (SCUserInfoConfig.isLogin()) {
                            paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                        }
                        if (SCUserInfoConfig.isRegisterMerchant()) {
                            paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        }
                        // The filter JSON goes into the query as URL-encoded Base64, and the whole
                        // URL is then URL-decoded before shortening, which keeps any plus sign. If
                        // shortening fails, the QR code uses the long URL.
                        String params = Base64Utils.encodeToString(paramsJson.toJSONString().getBytes());
                        shareUrlBuffer.append("?params=" + Uri.encode(params));
                    }
                    final String finalQRCodeUrl = URLDecoder.decode(shareUrlBuffer.toString());
                    SCApiManager.instance().getShortUrl(SCUnionStockListFragment.this, finalQRCodeUrl, new SCResponseListener() {
                        @Override
                        public void onSuccess(int messageId, BaseResponseModel data) {
                            // The short URL arrives as the response data string; on failure the
                            // dialog uses the long URL.
                            String shortUrl = (String) data.getData();
                            QRCodeShareDialog(shortUrl);
                        }

                        @Override
                        public void onFail(int messageId, String statusCode, String statusDesc) {
                            QRCodeShareDialog(finalQRCodeUrl);
                        }
                    });
                }
            });
            // Shown centred over the activity's decor view.
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        } else {
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the QR dialog for the given URL, captioned with the merchant name for registered
     * merchants. Its share callback sends the rendered bitmap as an image share, and the share
     * popup is closed.
     */
    private void QRCodeShareDialog(String shareUrl) {
        SCCarListQRCodeDialogFragment carListQRCodeDialogFragment = SCCarListQRCodeDialogFragment.newInstance(shareUrl, SCUserInfoConfig.isRegisterMerchant() ? SCUserInfoConfig.getUserinfo().getMerchantName() : null);
        carListQRCodeDialogFragment.showAllowingStateLoss(this);
        carListQRCodeDialogFragment.setCallbackListener(new SCCarListQRCodeDialogFragment.CallbackListener() {
            @Override
            public void share(Bitmap bp) {
                ShareObj shareObj = new ShareObj.ShareObjBuilder(null, null, null).build();
                shareObj.setImageShare(bp);
                SCShareDialogFragment.newInstance(shareObj, false, true, true).showAllowingStateLoss(SCUnionStockListFragment.this);
            }
        });
        pwShare.dismiss();
    }

    /**
     * Sets the activity window's alpha, where 1 is fully opaque, and adds the dim-behind flag.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initialView, so broadcasts stop reaching this fragment once
        // it is destroyed.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
    }
}
