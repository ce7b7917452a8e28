package com.fenrolia.sc.ui.unionstock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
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
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCNotMainPageUnionStockCarAdapter;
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
 * 车源
 */

public class SCUnionStockFragment extends BaseListActivityFragment implements View.OnClickListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCCacheResponseListener, SCResponseListener {

    /**
     * Request code for SCCarSelectMoreFragment, which llSelectMore opens for the extra filters.
     * onActivityResult tells every returned result apart only by this number, so it must stay
     * distinct from the REQUEST_FOR_* codes declared further down.
     */
    private static final int REQUEST_FOR_MORE = 1030;
    /**
     * Views bound by ButterKnife from the sc_fra_union layout. llAlliance opens the area picker
     * and is hidden for a single union or when the alliance request fails. imgBanner shows the
     * first banner and is sized in setImgBanner. llNavigation opens the keyword search.
     */
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;
    @BindView(R.id.llAlliance)
    RelativeLayout llAlliance;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.llNavigation)
    View llNavigation;

    /**
     * Decides whether setRequestResult plays the "found N cars" hint. Pull-down refresh sets it to
     * true. Load-more, broadcast refreshes and cached results set it to false. Filter changes
     * leave it as it was, so the hint after a filter change depends on whichever of those ran
     * last.
     */
    private boolean isShowAnimation = true;

    private TextView tvSearch;


    private LayoutLoadingView loadingView;

    /**
     * Current year and month, with the month 1-based (Calendar.MONTH plus one). getData reads them
     * once and the two registration-date pickers use them as their anchor.
     */
    private int currentYear;
    private int currentMonth;

    /**
     * Option lists behind the popups. Each list built in getData, except prices and sorts, starts
     * with a '不限' entry at index 0 whose id is null and which is selected at first. The select
     * flags mark the current choice in this working copy. sorts holds five fixed entries with ids
     * '0' to '4'.
     */
    private List<SCCarRankModel> ranks;
    private List<SCCarPriceModel> prices;
    private List<SCCarRankModel> sorts;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> outColors;


    /**
     * pricePopuAdapter and sortPopuAdapter belong to pwPrice and pwSort. The more* adapters belong
     * to pwMore and are created only in showMoreSelectView, so the btnReset branch, which
     * refreshes them, needs that popup to have been built.
     */
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;

    /**
     * Each popup is created on its first show and reused afterwards. Its dismiss listener runs
     * dismissPopuWindow, so closing any one of them closes all three and rolls back choices that
     * were not confirmed.
     */
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwSort;
    private SCPopuWindow pwMore;

    private View vPopuLine;
    private TextView tvSelectBrand;
    private ImageView ivSelectBrand;
    private TextView tvSelectPrice;
    private ImageView ivSelectPrice;
    private TextView tvSelectSort;
    private ImageView ivSelectSort;
    private TextView tvSelectMore;
    private ImageView ivSelectMore;

    /**
     * Views inside pwMore. They stay null until showMoreSelectView inflates it, which is why
     * dismissPopuWindow and resetDate test rlTimeBegin for null before touching the date controls.
     */
    private TextView tvMorePurchaser;
    private TextView tvTimeAll;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;

    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;

    /**
     * Chip row backed by flowLayoutModels. Chips are added and removed only through addFilter,
     * removeFilter and the brand and series resets, and these also keep the row's visibility in
     * step with its contents.
     */
    private TagFlowLayout flFilter;
    private CarFlowLayoutFilterAdapter filterAdapter;


    /**
     * Car list adapter, built in onCreateListView from unionId, picUnionId and the union flags, so
     * getData must have set those first.
     */
    private SCNotMainPageUnionStockCarAdapter stockCarsAdapter;

    /**
     * tvPrice shows the range picked in the price popup, and tvTotal is where the "found N cars"
     * hint animates. llTitleBar and vLine take the place of the list header after a failed first
     * page.
     */
    private TextView tvPrice;
    private TextView tvTotal;
    private TextView llTitleBar;
    private View vLine;


    /**
     * Price range bar inside pwPrice. It counts in units of ten thousand from 0 to 60, and 60
     * stands for no upper limit.
     */
    private RangeSeekBar seekBar;


    /**
     * Month pickers for the registration-date range, built once in onCreateListView. Their choices
     * land in tempRegisterDateBegin/End and count only after btnConfirm copies them.
     */
    private TimePickerView pvTimeBeginWheelCard;
    private TimePickerView pvTimeEndWheelCard;


    /**
     * Snapshots of the option lists as last confirmed. btnConfirm clones the working lists into
     * them, and dismissPopuWindow clones them back. The reset* helpers move their selection to
     * index 0, so the next dismiss restores a cleared working list.
     */
    private List<SCSelectItemModel> tempMileages;
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> tempOutColors;
    private List<SCCarRankModel> tempRanks;

    /**
     * Dialog for joining a union. openLogoutDialog builds it on first use and shows the same
     * instance afterwards.
     */
    private SCLogoutDialogFragment dialog;
    /**
     * Picked but unconfirmed registration dates. The begin date is 'yyyy-MM-01'; the end date
     * comes from SCTimeUtils.getLastDayOfMonth. btnConfirm copies them into registerDateBegin/End,
     * and dismissPopuWindow resets them from those committed values.
     */
    private String tempRegisterDateBegin;
    private String tempRegisterDateEnd;
    /**
     * List header views, hidden on a failed first page and shown again by any success or cached
     * result.
     */
    private View llUnionList;
    private View llUnionListTitle;

    /**
     * userId is set only when logged in. merchantId is set only when logged in and arguments were
     * given. Both go into every list request, as null when unset.
     */
    private Long userId;
    private Long merchantId;


    /**
     * 车辆总数提示动画
     */
    private Animation animation;

    /**
     * The 'isBuying' argument, -1 when absent. The value 1 shows the share entry only if the
     * user's unions include unionId.
     */
    private int isBuying;

    /**
     * Registration-date bounds derived from a car-age label in onActivityResult, in year-month-day
     * form without zero padding. An empty string means unset, and getUnionCarList sends null in
     * its place.
     */
    private String yearsLeftValue;
    private String yearsRightValue;
    /**
     * Mileage bounds in units of ten thousand, parsed from a mileage label; 0 means that side is
     * open. mileageMin/mileageMax hold the same bounds multiplied by 10000.
     */
    private float kilometreLeftValue = 0;
    private float kilometreRightValue = 0;

    /*****
     * 搜索相关变量
     *******/
    /*联盟id*/
    private Long unionId = null;
    /*账号id*/
    private Long unionMemberId = null;
    /*关键字*/
    private String keyword = null;
    /*品牌*/
    private Long brand = null;
    /*车系*/
    private Long series = null;
    /*车款*/
    private Long species = null;
    /*品牌名称*/
    private String brandName = null;
    /*车系名称*/
    private String seriesName = null;
    /*车型名称*/
    private String speciesName = null;
    /*最高价格*/
    private Integer priceMax = null;
    /*最低价格*/
    private Integer priceMin = null;
    /*最低公里数*/
    private Integer mileageMin = null;
    /*最高公里数*/
    private Integer mileageMax = null;
    /*车型*/
    private String carRank = null;
    /*变速箱*/
    private Integer gearboxType = null;
    /*排放*/
    private Integer emissionStd = null;
    /*颜色*/
    private String outColorResult;
    /*采购人*/
    private Long purchaserId = null;
    /*上牌时间-开始*/
    private String registerDateBegin = null;
    /*上牌时间-结束*/
    private String registerDateEnd = null;
    /*是否有维保*/
    private Boolean isBond = false;
    /*检索城市*/
    private Long areaCode;
    /*城市条件*/
    private Integer isOffice;

    /**
     * Each code selects one branch in onActivityResult. The APPLY and APPLY_REASON results only
     * reload the list with the loading view, and the UNION result rebuilds the id lists without
     * reloading.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_APPLY = 1003;
    private static final int REQUEST_FOR_APPLY_REASON = 1004;
    private static final int REQUEST_FOR_UNION = 1005;
    private static final int REQUEST_FOR_KEYWORD = 1006;
    private static final int REQUEST_FOR_AREA = 1007;

    /**
     * Sort columns sent with each request. The sort popup empties and refills this list, and the
     * default entry leaves it empty.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();

    /**
     * Price bounds chosen on the range bar in units of ten thousand, not yet applied. tvConfirm
     * multiplies them by 10000 into priceMin/priceMax. A preset tap divides the preset's bounds
     * back into this unit, so the two pairs stay in step; for example, 50000 becomes 5.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;

    /**
     * Page to request. Any new filter sets it to 1, onLoadMoreListener raises it and the retry
     * footer in onFail lowers it again. refreshView replaces the list on page 1 and appends on
     * later pages.
     */
    private int pageNo = 1;

    /**
     * 是否可以加载更多
     */
    private boolean isCanLoadMore = false;
    /**
     * 合伙人列表形势排序的搜索条件
     */
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    /**
     * Unions and members picked in SCUnionExpandableSelectFragment. setUnionSearch derives
     * unionIds, merchantIds and unionMerchantIds from them.
     */
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    /**
     * Member list last passed through setUnionSearch, after duplicate merchants were removed. It
     * is null until then, and showMoreSelectView shows '不限' in that case.
     */
    private List<SCUnionMemberResponse> tempMerchants;

    /**
     * Union ids sent with each request and share. getData seeds the list with the unionId
     * argument, and the extra-filter result later replaces the whole list.
     */
    private List<Long> unionIds = new ArrayList<>();
    /*联盟商家个人id*/
    private List<Long> merchantIds = new ArrayList<>();
    /**
     * One single-entry map per picked member, unionId to merchantId. It is passed as 'members' to
     * SCCarSelectMoreFragment and SCUnionExpandableSelectFragment.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    /* 平台接口，对接bizType名字 */
    private String bizType = "carList";
    /* 平台接口，对接bizData接口 */
    private String bizData;
    /* 分享参数 */
    JSONObject paramsJson;
    /**
     * Labels used in the share title. They are set along with the price and brand chips and
     * cleared by resetPrice and resetBrand.
     */
    private String sharePriceName;
    private String shareBrandName;
    /* 搜索词数组 */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    /**
     * Labels and ids of the choices made in SCCarSelectMoreFragment. They are handed back to it as
     * arguments the next time it opens, and an empty string means cleared.
     */
    private String carTypeBrand;
    private Integer carTypeBrandId;
    private String carTypeUnion;
    private Integer carTypeUnionId;
    private String kilometre;
    private String years;
    private String ranksResult;
    private String gearBoxsResult;
    private String emissionStdsResult;

    /**
     * Chips returned by SCCarSelectMoreFragment. onActivityResult walks them and maps each type
     * onto the filter fields.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();
    private String unionIdName;
    /**
     * True until the first list answer. While it is true, an empty result shows the plain empty
     * page; afterwards, outside integrity mode, the empty page offers to post a buying request.
     */
    private boolean isFirstIn = true;

    /**
     * Member class codes sent with requests. onActivityResult maps 40, 30, 20 and 10 to labels in
     * memberName, and the chip loop reads both lists by the same index, which lines up only when
     * every code is one of those four.
     */
    private List<Integer> memberClasses = new ArrayList<>();
    /*联盟车源合伙人类型*/
    private List<String> memberName = new ArrayList<>();

    /**
     * Purchaser picked in the more popup; resetPerson clears it along with purchaserId.
     */
    private ItemBean tempPurchaser;
    /**
     * toType comes from the arguments. Cached cars receive it, and the value 2 hides the share
     * entry.
     */
    private int toType = 0;
    private int carFrom;
    /**
     * Forward URL of the first banner, opened by onViewClicked. It stays null until the banner
     * request succeeds.
     */
    private String webUrl;
    /**
     * Channel sent with every request. 'app_integrity_car' is used for isAuth, 'app_union_car'
     * when there is no unionId, and 'app_one_union_car' for a single union. getData and resetArea
     * apply the same rules, and the area entry reads it to decide what an empty choice means.
     */
    private String searchChannel;
    private Long dataMerchantId;
    /**
     * screenType comes from the arguments, default 1. The value 2 shows the share entry and is
     * passed on to SCCarSelectMoreFragment.
     */
    private int screenType = 1;
    private SCPopuWindow pwShare;
    /**
     * Argument 'showBanner'. When false, the banner is never requested and its image stays hidden.
     */
    private boolean isShowBanner = true;
    private int imgBannerW;
    /**
     * -1 means no 'moreTpye' argument was given and the fragment shows its own toolbar; any other
     * value hides the toolbar.
     */
    private int status = -1;
    private Toolbar toolbar;
    /* 从搜索页面跳转过来 */
    private Boolean isFromSearch = false;
    /* 我的易卖车源 */
    private Boolean isMyUnionStock = true;
    /**
     * Union mode flags from the arguments. isHotUnion, or isOpenUnion == 1, switches the sort
     * labels, share price keys and sort columns to the marked price. isAssign stops the union
     * search from being rebuilt. isAuth selects the integrity channel and hides the union row.
     * isOpenUnion starts at 1 but becomes 0 when arguments exist without it.
     */
    private boolean isAssign = false;
    private boolean isHotUnion = false;
    private Integer isOpenUnion = 1;
    private boolean isAuth = false;
    /**
     * Per-user value loaded from preferences under 'picUnionId' plus the user id. A stored 0 is
     * turned into null.
     */
    private Long picUnionId;
    /**
     * True while the total hint animates, so a result that arrives meanwhile does not restart it.
     * onResume clears it.
     */
    private boolean isInAnimation = false;

    /**
     * getData must run first: it reads the arguments and builds the option lists and flags that
     * everything below uses. The first list request goes out with loadingView before most views
     * are looked up. The car adapter is then built from the unionId, picUnionId and union flags
     * that getData has just set.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();

        getBannerApi();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingView = getLayoutLoadingView();

        // Without the 'moreTpye' argument, a status-bar spacer is added and the fragment installs
        // its own toolbar; with it, the toolbar is hidden.
        if (status == -1) {
            addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
            initToolbar();
        } else {
            toolbar.setVisibility(View.GONE);
        }

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);

        llUnionList = findViewById(R.id.llUnionList);
        llUnionListTitle = findViewById(R.id.llUnionListTitle);
        llTitleBar = (TextView) findViewById(R.id.llTitleBar);
        vLine = findViewById(R.id.vLine);

        llNavigation.setOnClickListener(this);

        getUnionCarList(loadingView);

        tvSearch = (TextView) findViewById(R.id.tvSearch);

        llAlliance.setOnClickListener(this);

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

        // Load-more is enabled with the configured page size; paging then runs through
        // onLoadMoreListener and refreshView.
        stockCarsAdapter = new SCNotMainPageUnionStockCarAdapter(getContext(), new ArrayList<SCStockCarModel>(), unionId, picUnionId, isOpenUnion, isHotUnion, false);
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);

        addOnLoadView();
        setAdapter(stockCarsAdapter);

        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));

        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bundle always carries carId, merchantId, the union flags and carFrom
                // CAR_FROM_UINION, and it adds unionId only when one is set. Users who are not
                // logged-in registered merchants go through the login check instead, and its
                // success callback does nothing.
                SCStockCarModel item = stockCarsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", item.getCarId());
                bundle.putLong("merchantId", item.getMerchantId());
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putInt("isOpenUnion", isOpenUnion);
                bundle.putBoolean("isAuth", isAuth);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                if (unionId != null)
                    bundle.putLong("unionId", unionId);

                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                    // valid becomes true when one of the user's unions has the same id as unionId.
                    // Whichever role or membership branch below is taken, CarDetailFragment opens
                    // with this same bundle.
                    boolean valid = false;
                    if (SCUserInfoConfig.isLogin()) {
                        List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
                        if (scUnions != null) {
                            for (SCUnionModel union : scUnions) {
                                if (union.getUnionId().equals(unionId))
                                    valid = true;
                            }
                        }
                    }

                    if (screenType != 2) {
                        if ((SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion())) {
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                            startFragment(SCUnionStockFragment.this, CarDetailFragment.class, bundle);
                        } else if (valid) {
                            startFragment(SCUnionStockFragment.this, CarDetailFragment.class, bundle);

                        } else {
                            startFragment(SCUnionStockFragment.this, CarDetailFragment.class, bundle);

                        }
                    } else {
                        startFragment(SCUnionStockFragment.this, CarDetailFragment.class, bundle);

                    }
                } else {
                    SCLoginWrapHelper.checkLogin(SCUnionStockFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {//登录成功回调
                        @Override
                        public void onLoginSuccess(int resultCode, BaseActivity activity, Bundle data) {
                        }
                    });
                }
            }
        });

        initTimeBeginPicker();
        initTimeEndPicker();

        // The chip row shares flowLayoutModels with filterAdapter. Tapping a chip removes that
        // filter and reloads page 1; removeAll clears every filter and reloads.
        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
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

        vShareList = findViewById(R.id.vShareList);

        // Share entry visibility is decided in this order. A buying context shows it only for a
        // member of unionId; toType 2 or a hot union hides it; screenType 2 or an honour, broker
        // or office role shows it. Otherwise the layout's own visibility stays.
        if (isBuying == 1) {
            List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (scUnions != null) {
                for (int i = 0; i < scUnions.size(); i++) {
                    if (scUnions.get(i).getUnionId().equals(unionId)) {
                        vShareList.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (toType == 2 || isHotUnion) {
            vShareList.setVisibility(View.GONE);
        } else if (screenType == 2) {
            vShareList.setVisibility(View.VISIBLE);
        } else if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
            vShareList.setVisibility(View.VISIBLE);
        }

        vShareList.setOnClickListener(this);

        // Registers for PAGE_UNION broadcasts, which reach onPageRefresh; onDestroy unregisters.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);

        // A keyword passed in the arguments is shown as a chip. addFilter also clears the brand
        // state, which is still empty at this point.
        if (keyword != null) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }

        setImgBanner();
    }

    /*
     * 设置Toolbar
     * */
    private void initToolbar() {

        // Takes effect only inside an AppCompatActivity; otherwise the toolbar stays as laid out.
        // Installing it as the support action bar is what enables the back arrow.
        FragmentActivity activity = getActivity();
        if (activity == null || (activity instanceof AppCompatActivity) == false) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        Toolbar toolBar = (Toolbar) this.findViewById(R.id.toolbar);
        toolBar.setTitle("");
        toolBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        appCompatActivity.setSupportActionBar(toolBar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回箭头
    }

    /**
     * 打开加入联盟的dialog
     */
    private void openLogoutDialog() {
        // The dialog and its texts are built once, and later calls show the same instance. The
        // listener is set again after each show; its confirm action opens URL_JOIN_UNION in a web
        // view and its cancel does nothing.
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", ResourceUtils.getString(getContext(), R.string.join_in_union_member_for_more_info));
            dialog.addValues("confirm", "立即加入");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(this);
        } else
            dialog.showAllowingStateLoss(this);

        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCUnionStockFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Footer the adapter shows while the next page loads.
     */
    private void addOnLoadView() {
        View mLoadingView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(mLoadingView);
    }

    /**
     * 请求banner
     */
    private void getBannerApi() {
        // The banner is requested only when 'showBanner' is true, which is the default. onSuccess
        // then loads the first banner, or hides the image when none come back.
        if (isShowBanner) {
            imgBanner.setVisibility(View.VISIBLE);
            SCApiManager.instance().getBannerList(this, 9, 1, this);
        } else {
            imgBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 获取车源列表
     */
    private void getUnionCarList(LayoutLoadingView loadingView) {

        // The colour entry '不限' is the no-limit choice, so it is sent as null. Empty union or
        // merchant id lists and empty date bounds go out as null, isBond goes out as 1 or null,
        // and the flag just before the two nulls is true only for a union that is neither hot nor
        // open. Callers pass the loading view for the first load, retries and broadcasts, and null
        // for filter changes and paging.
        if (outColorResult != null && outColorResult.equals("不限"))
            outColorResult = null;

        SCApiManager.instance().getUnionCarList(this, loadingView, userId, merchantId, searchChannel, keyword, brand, series, species, priceMax, priceMin, mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColorResult, StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue, StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue, unionId, null, unionMemberId == null ? null : unionMemberId + "", carSortList, isOffice, areaCode, unionIds.size() == 0 ? null : unionIds, merchantIds.size() == 0 ? null : merchantIds, SCAppConfig.PAGESIZE, pageNo, !isHotUnion && isOpenUnion != 1, null, null, isBond ? 1 : null, memberClasses, this);
    }

    /**
     * Reads the launch arguments; without arguments the flags keep their field defaults. unionId
     * -1 marks a missing id and becomes null. A real id is also added to unionIds, so the first
     * request filters by it.
     */
    private void getData() {
        if (getArguments() != null) {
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
            screenType = getArguments().getInt("screenType", 1);
            carFrom = getArguments().getInt("carFrom", 0);
            isBuying = getArguments().getInt("isBuying", -1);
            isShowBanner = getArguments().getBoolean("showBanner", true);

            if (SCUserInfoConfig.isLogin()) {
                merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            }

            // Integrity mode wins, then all unions when there is no unionId, otherwise one union.
            // In the one-union case the area entry is hidden.
            if (isAuth) {
                searchChannel = "app_integrity_car";
            } else if (unionId == null) {
                searchChannel = "app_union_car";
            } else {
                searchChannel = "app_one_union_car";
                llAlliance.setVisibility(View.GONE);
            }

        }

        // picUnionId is stored per user, and a stored 0 means none.
        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
            picUnionId = picUnionId == 0 ? null : picUnionId;
        }

        // currentMonth is kept 1-based, and the date pickers pass it to Calendar.set, which counts
        // months from 0; they rely on that offset.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        // Each option list gets a '不限' entry at index 0 and a cloned snapshot in its temp list, so
        // the working copy and the snapshot never share item objects.
        ranks = new ArrayList<>();

        for (SCCarRankEnum rankEnum : SCCarRankEnum.values()) {
            SCCarRankModel rankModel = new SCCarRankModel();
            rankModel.setName(rankEnum.getRank());
            rankModel.setId(rankEnum.getId());

            ranks.add(rankModel);
        }
        ranks.add(0, addRankAllModel());

        tempRanks = new ArrayList<>();
        for (SCCarRankModel rankModel : ranks)
            tempRanks.add(rankModel.clone());

        prices = new ArrayList<>();

        // Prices come straight from SCPriceEnum with no extra '不限' entry. The first entry is the
        // one marked selected; it is also what resetPrice selects and what the preset click treats
        // as clearing the price chip.
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel priceModel = new SCCarPriceModel();
            priceModel.setName(priceEnum.getName());
            priceModel.setId(priceEnum.getId());
            priceModel.setLowest(priceEnum.getLowest());
            priceModel.setHighest(priceEnum.getHighest());
            prices.add(priceModel);
            prices.get(0).setSelect(true);
        }

        // Sort ids '0' to '4' match the positions handled in showSortSelectView. The two price
        // entries are labelled by showroom price for hot or open unions and by union price
        // otherwise.
        sorts = new ArrayList<>();
        SCCarRankModel sortAllModel = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sortLittleMile = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel sortLittleYears = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sortHighPrice;
        SCCarRankModel sortLowPrice;
        if (isHotUnion || isOpenUnion == 1) {
            sortHighPrice = new SCCarRankModel("3", "展厅标价最高", false);
            sortLowPrice = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            sortHighPrice = new SCCarRankModel("3", "联盟价最高", false);
            sortLowPrice = new SCCarRankModel("4", "联盟价最低", false);
        }
        sorts.add(sortAllModel);
        sorts.add(sortLittleMile);
        sorts.add(sortLittleYears);
        sorts.add(sortHighPrice);
        sorts.add(sortLowPrice);

        gearBoxs = new ArrayList<>();

        for (SCGearboxTypeEnum gearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel selectItemModel = new SCSelectItemModel();
            selectItemModel.setName(gearboxTypeEnum.getStyle());
            selectItemModel.setId(gearboxTypeEnum.getIndex());

            gearBoxs.add(selectItemModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());

        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel gearBoxsModel : gearBoxs)
            tempGearBoxs.add(gearBoxsModel.clone());

        emissionStds = new ArrayList<>();

        for (SCEmissionStdEnum emissionStdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel selectItemModel = new SCSelectItemModel();
            selectItemModel.setName(emissionStdEnum.getStyle());
            selectItemModel.setId(emissionStdEnum.getIndex());

            emissionStds.add(selectItemModel);
        }

        emissionStds.add(0, addSelectNoLimiteModel());

        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel emissionStdsModel : emissionStds)
            tempEmissionStds.add(emissionStdsModel.clone());

        mileages = new ArrayList<>();

        for (SCMileageEnum mileageEnum : SCMileageEnum.values()) {
            SCSelectItemModel selectItemModel = new SCSelectItemModel();
            selectItemModel.setName(mileageEnum.getStyle());
            selectItemModel.setId(mileageEnum.getIndex());
            selectItemModel.setLowest(mileageEnum.getLowest());
            selectItemModel.setHighest(mileageEnum.getHighest());

            mileages.add(selectItemModel);
        }

        mileages.add(0, addSelectNoLimiteModel());

        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        outColors = new ArrayList<>();

        for (SCCarOutColorEnum outColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel selectItemModel = new SCSelectItemModel();
            selectItemModel.setName(outColorEnum.getStyle());
            selectItemModel.setId(outColorEnum.getIndex());
            selectItemModel.setColorId(outColorEnum.getColorId());

            outColors.add(selectItemModel);
        }
        outColors.add(0, addSelectNoLimiteModel());

        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel outColorsModel : outColors)
            tempOutColors.add(outColorsModel.clone());


        // The share avatar URL is needed only for a logged-in user.
        if (SCUserInfoConfig.isLogin()) {
            getShareHeadBitmap();
        }
    }

    /**
     * 获取分享时的头像内容
     */
    private void getShareHeadBitmap() {
        // Builds the full image URL from the user's face path. The list share falls back to a
        // bundled head image when this is empty.
        shareImage = SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace());
    }

    /**
     * Selected entry with a null id used as index 0 of the rank list. Tapping it sets carRank back
     * to null.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel rankModel = new SCCarRankModel();
        rankModel.setSelect(true);
        rankModel.setName("不限");
        rankModel.setId(null);
        return rankModel;
    }

    /**
     * Selected entry with a null id used as index 0 of the select-item lists. Tapping it sets
     * gearboxType or emissionStd to null and the mileage bounds to its unset lowest and highest.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel selectItemModel = new SCSelectItemModel();
        selectItemModel.setSelect(true);
        selectItemModel.setName("不限");
        selectItemModel.setId(null);
        return selectItemModel;
    }

    /**
     * Pull-down starts again from page 1 and allows the total hint.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        pageNo = 1;
        getUnionCarList(null);
    }

    /**
     * Load-more asks for the next page without the hint. If it fails, the retry footer from onFail
     * steps pageNo back.
     */
    @Override
    protected void onLoadMoreListener() {
        isShowAnimation = false;
        pageNo++;
        getUnionCarList(null);
    }

    /**
     * 获取联盟商家筛选与车分享
     */
    private void getListShare() {

        // Builds paramsJson and bizData from the current filters, then composes the share title
        // and content. The price keys are markedPrice* for hot or open unions and price*
        // otherwise, and isOpen is 1 only for a hot union. '不限' colour is turned into null first,
        // as in getUnionCarList.
        if (outColorResult != null && outColorResult.equals("不限"))
            outColorResult = null;

        paramsJson = new JSONObject();

        paramsJson.put("carName", keyword);
        paramsJson.put("brand", brand);
        paramsJson.put("merchantId", merchantId);
        paramsJson.put("series", series);
        paramsJson.put("species", species);
        if (isHotUnion || isOpenUnion == 1) {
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

        if (isHotUnion) {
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
        bizData = paramsJson.toJSONString();

        // The title form depends on which labels are set. For example, with totalCars 12 and only
        // a price label P, it reads '<full name>为您推荐了12辆P的车辆'. With both labels, the price comes
        // before the brand, and with neither the title just counts the cars.
        shareTitle = null;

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

        // A registered merchant's name is appended after a dash. The content always carries the
        // username as the phone line, plus the company address when company info exists.
        if (SCUserInfoConfig.isRegisterMerchant())
            shareTitle = shareTitle + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();

        shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername();

        if (SCUserInfoConfig.getCompanyInfo() != null)
            shareContent = shareContent + "\r\n【地址】：" + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
    }

    /**
     * One handler for the filter bar, search, area, share entry and the controls inside pwMore.
     * Branches that open another fragment close the popups first, which also rolls back choices
     * that were not confirmed.
     */
    @Override
    public void onClick(View v) {
        int i;
        switch (v.getId()) {
            case R.id.vShareList:
                // Sharing needs a logged-in user. After login, the avatar URL is rebuilt before
                // the share popup opens.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {//登录成功回调
                    @Override
                    public void onLoginSuccess(int resultCode, BaseActivity activity, Bundle data) {
                        getShareHeadBitmap();
                        showSharePopuWindow2();
                    }
                });
                break;
            case R.id.llNavigation:
                dismissPopuWindow();
                Bundle b = new Bundle();
                b.putString("keyword", keyword);
                b.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                // Search opens with the current keyword, and its result returns as
                // REQUEST_FOR_KEYWORD. overridePendingTransition(0, 0) turns off the transition
                // animation.
                startFragmentForResult(this, SCSearchFragment.class, b, REQUEST_FOR_KEYWORD);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.llAlliance:
                // Tells the area picker the current area. With no area set, the all-unions channel
                // sends -1 when isOffice is null and -2 otherwise, and other channels send -2. A
                // set code above 100 is divided by 100, for example 3301 becomes 33, while 33
                // stays 33.
                Long code = 0L;
                Bundle areaBundle = new Bundle();
                if (areaCode == null) {
                    code = searchChannel.equals("app_union_car") ? (isOffice == null ? -1L : -2L) : -2L;
                } else {
                    code = areaCode > 100 ? areaCode / 100 : areaCode;
                }
                areaBundle.putString("searchChannel", searchChannel);
                areaBundle.putLong("areaCode", code);
                startFragmentForResult(this, SCAreaListFragment.class, areaBundle, REQUEST_FOR_AREA);
                break;
            case R.id.llSelectBrand:
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectPrice:
                // A second tap on the open price popup closes it. Otherwise any other popup is
                // closed first, then the price popup opens with its label highlighted.
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                    return;
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();

                    tvSelectPrice.setSelected(true);
                    ivSelectPrice.setSelected(true);
                }
                break;
            case R.id.llSelectSort:
                // Same toggle as the price entry, for the sort popup.
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                    return;
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
                break;
            case R.id.llSelectMore:
                // The extra filters are chosen in SCCarSelectMoreFragment. It receives the current
                // labels, union and member selections, isBond and member classes as arguments, and
                // its result returns as REQUEST_FOR_MORE.
                Bundle bundle = new Bundle();
                bundle.putString("outColorResult", outColorResult);
                bundle.putString("ranksResult", ranksResult);
                bundle.putString("gearBoxsResult", gearBoxsResult);
                bundle.putString("emissionStdsResult", emissionStdsResult);
                bundle.putString("carTypeUnion", carTypeUnion);
                bundle.putString("carTypeBrand", carTypeBrand);
                bundle.putString("years", years);
                bundle.putString("kilometre", kilometre);
                bundle.putInt("screenType", screenType);
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                bundle.putString("unionIdName", unionIdName);
                bundle.putBoolean("isBond", isBond);
                bundle.putBoolean("isShowMemberClass", true);
                bundle.putSerializable("memberClasses", (Serializable) memberClasses);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, bundle, REQUEST_FOR_MORE);
                dismissPopuWindow();
                break;
            // Opens the union and member picker with the current selection. Its REQUEST_FOR_UNION
            // result is applied through setUnionSearch.
            case R.id.llMorePurchaser:
                bundle = new Bundle();
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                bundle.putString("unionIdName", unionIdName);
                startFragmentForResult(this, SCUnionExpandableSelectFragment.class, bundle, REQUEST_FOR_UNION);
                break;
            // Reset inside pwMore clears the union and member picks, the purchaser, the dates and
            // every working option list back to index 0, and nulls the matching fields. Only the
            // working lists change: the snapshots keep their values, and no request goes out until
            // btnConfirm.
            case R.id.btnReset:

                unions.clear();
                members.clear();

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

                for (i = 0; i < mileages.size(); i++) {
                    if (i == 0)
                        mileages.get(i).setSelect(true);
                    else
                        mileages.get(i).setSelect(false);
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;

                for (i = 0; i < ranks.size(); i++) {
                    if (i == 0)
                        ranks.get(i).setSelect(true);
                    else
                        ranks.get(i).setSelect(false);
                }
                moreBodyStyleAdapter.notifyDataSetChanged();
                carRank = null;

                for (i = 0; i < gearBoxs.size(); i++) {
                    if (i == 0)
                        gearBoxs.get(i).setSelect(true);
                    else
                        gearBoxs.get(i).setSelect(false);
                }
                moreGearBoxAdapter.notifyDataSetChanged();
                gearboxType = null;

                for (i = 0; i < emissionStds.size(); i++) {
                    if (i == 0)
                        emissionStds.get(i).setSelect(true);
                    else
                        emissionStds.get(i).setSelect(false);
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
                emissionStd = null;

                for (i = 0; i < outColors.size(); i++) {
                    if (i == 0)
                        outColors.get(i).setSelect(true);
                    else
                        outColors.get(i).setSelect(false);
                }

                moreOutColoAdapter.notifyDataSetChanged();
                outColorResult = null;

                break;
            // Confirm inside pwMore clones each working list into its snapshot. The selected entry
            // of each list becomes a chip, or, when index 0 '不限' is selected, the chip of that
            // type is removed. The picked dates are then committed, page 1 reloads and the popup
            // closes.
            case R.id.btnConfirm:
                tempMileages.clear();
                for (i = 0; i < mileages.size(); i++) {
                    tempMileages.add(mileages.get(i).clone());
                    if (mileages.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE)
                                    removeFilter(j);
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId()));
                        }
                    }
                }

                tempGearBoxs.clear();
                for (i = 0; i < gearBoxs.size(); i++) {
                    tempGearBoxs.add(gearBoxs.get(i).clone());
                    if (gearBoxs.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX)
                                    removeFilter(j);
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId()));
                        }
                    }
                }

                tempEmissionStds.clear();
                for (i = 0; i < emissionStds.size(); i++) {
                    tempEmissionStds.add(emissionStds.get(i).clone());
                    if (emissionStds.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD)
                                    removeFilter(j);
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId()));
                        }
                    }
                }

                tempOutColors.clear();
                for (i = 0; i < outColors.size(); i++) {
                    tempOutColors.add(outColors.get(i).clone());
                    if (outColors.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR)
                                    removeFilter(j);
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId()));
                        }
                    }
                }

                tempRanks.clear();
                for (i = 0; i < ranks.size(); i++) {
                    tempRanks.add(ranks.get(i).clone());
                    if (ranks.get(i).isSelect()) {
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE)
                                    removeFilter(j);
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CAR_MODE, ranks.get(i).getName(), ranks.get(i).getId()));
                        }
                    }
                }

                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;

                // The date chip uses the 'yyyy-MM' part of each bound. Both bounds give
                // 'begin到end', only an end gives 'end之前', and only a begin gives 'begin之后'. With
                // neither, the date chip is removed.
                StringBuilder stringBuilder = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    stringBuilder.append(registerDateBegin.substring(0, 7));
                    stringBuilder.append("到");
                    stringBuilder.append(registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    stringBuilder.append(registerDateEnd.substring(0, 7));
                    stringBuilder.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    stringBuilder.append(registerDateBegin.substring(0, 7));
                    stringBuilder.append("之后");
                }

                if (stringBuilder.length() != 0) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, stringBuilder.toString(), 0));
                } else {
                    for (i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE)
                            removeFilter(i);
                    }
                }
                pageNo = 1;
                getUnionCarList(null);
                pwMore.dismiss();
                break;
            // The pickers only fill the temp dates; btnConfirm commits them.
            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            // "All time" clears the committed dates immediately. The pickers, by contrast, change
            // only the temp values.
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
        }
    }

    /**
     * Closes the three filter popups and discards unconfirmed choices. Each working option list is
     * cleared and refilled in place with clones of its snapshot; these same list objects were
     * handed to the adapters with setNewData. If no dates are committed, the date controls return
     * to "all"; otherwise the temp dates go back to the committed ones.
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
        for (SCSelectItemModel mileageModel : tempMileages)
            mileages.add(mileageModel.clone());

        gearBoxs.clear();
        for (SCSelectItemModel gearBoxsModel : tempGearBoxs)
            gearBoxs.add(gearBoxsModel.clone());

        emissionStds.clear();
        for (SCSelectItemModel emissionStdsModel : tempEmissionStds)
            emissionStds.add(emissionStdsModel.clone());

        outColors.clear();
        for (SCSelectItemModel outColorsModel : tempOutColors)
            outColors.add(outColorsModel.clone());

        ranks.clear();
        for (SCCarRankModel rankModel : tempRanks)
            ranks.add(rankModel.clone());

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
     * Runs dismissPopuWindow on every dismissal: a tap on the dim area, a choice, confirm or the
     * back key.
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
     * The first call builds the popup, a four-column preset grid and the range bar, then shows it
     * under vPopuLine. Later calls only match tvPrice and the bar to the applied priceMin/priceMax
     * before showing it again.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);

            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);

            RecyclerView rvPopu = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            rvPopu.setNestedScrollingEnabled(false);
            View tvBlack = contentView.findViewById(R.id.tvBlack);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

            rvPopu.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopu.setLayoutManager(gridLayoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopu.setAdapter(pricePopuAdapter);

            pricePopuAdapter.setNewData(prices);

            pwPrice.showAsDropDown(vPopuLine);

            tvPrice = (TextView) contentView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) contentView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // Range 0 to 60 in steps of one unit of ten thousand. The last tick reads '不限' because
            // 60 means no upper bound.
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            CharSequence[] charSequences = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(charSequences);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // The label and temp bounds follow the thumbs. For example, 10 and 30 give
                    // '10-30万' with temp bounds 10 and 30; 0 and 60 give '不限' with 0 and null; 20
                    // and 60 give '20万以上' with 20 and null.
                    if (leftValue == 0 && rightValue == 60) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0) {
                        tvPrice.setText((int) rightValue + "万以下");
                    } else if (leftValue != 0 && rightValue == 60) {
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

            contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm applies the bar, so 10 and 30 become 100000 and 300000. A minimum of
                    // 0 with no maximum counts as no price filter: the chip is removed and the
                    // label unhighlighted. Any other range makes a chip that shows tvPrice's text.
                    // Preset selections are cleared either way.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);

                    if ((priceMin != null && priceMin != 0) || priceMax != null) {
                        sharePriceName = tvPrice.getText().toString();

                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                        addFilter(filterFlowLayoutModel);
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

            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                }
            });

            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A preset applies at once. Index 0 removes the price chip, and any other
                    // index adds a chip named after the preset. The preset's bounds become the
                    // applied prices and, divided by 10000, the temp bounds; for example, 50000 to
                    // 100000 become 5 and 10.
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
                        sharePriceName = null;
                    } else {
                        sharePriceName = prices.get(position).getName();

                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, prices.get(position).getId());
                        addFilter(filterFlowLayoutModel);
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
            // On reopening, the bar is set to the applied range. For example, priceMin 200000 with
            // no maximum shows '20万以上' across 20 to 60, and a maximum of 300000 with a null
            // minimum shows '0-30万'. With no range, the bar shows '不限' across its full width.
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
     * The first call builds the list popup over sorts, and later calls just show it again. A tap
     * marks one entry, closes the popup and reloads page 1 with carSortList rebuilt.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);

            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);

            RecyclerView rvPopu = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);

            rvPopu.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopu.setAdapter(sortPopuAdapter);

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
                    for (int i = 0; i < sorts.size(); i++) {
                        sorts.get(i).setSelect(false);
                    }
                    sorts.get(position).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();

                    pwSort.dismiss();

                    SCCarSortModel carSortModel = new SCCarSortModel();
                    SCCarSortModel carTypeSortModel = new SCCarSortModel();

                    carSortList.clear();
                    // Position 0 is the default order with no sort columns and resets the bar
                    // label. Position 1 sorts by mileage ascending. Position 2 sorts by
                    // registerDate descending, with carType ascending placed before it in the
                    // list. Positions 3 and 4 sort the price column descending and ascending.
                    if (position == 0) {
                        pageNo = 1;
                        getUnionCarList(null);

                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(position).getName());
                        if (position == 1) {
                            carSortModel.setColumn("mileage");
                            carSortModel.setOrderAsc(true);
                        } else if (position == 2) {
                            carSortModel.setColumn("registerDate");
                            carSortModel.setOrderAsc(false);

                            carTypeSortModel.setColumn("carType");
                            carTypeSortModel.setOrderAsc(true);

                            carSortList.add(carTypeSortModel);
                        } else if (position == 3) {
                            // Integrity-car mode and hot or open unions sort on the marked price,
                            // as the menu labels say for the latter; all others sort on the union
                            // floor price.
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                carSortModel.setColumn("markedPrice");
                            } else {
                                carSortModel.setColumn("unionFloorPrice");
                            }

                            carSortModel.setOrderAsc(false);
                        } else if (position == 4) {
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                carSortModel.setColumn("markedPrice");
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
        } else
            pwSort.showAsDropDown(vPopuLine);
    }

    /**
     * The first call builds pwMore: the date controls, the union and member row, and six
     * four-column grids for price, mileage, body style, gearbox, emission and colour, bound to the
     * working lists. Grid taps change only the working lists and fields; btnConfirm commits them
     * and dismissing restores the snapshots. Later calls show the popup again and match the date
     * controls to the committed dates.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);

            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);

            tvMorePurchaser = (TextView) contentView.findViewById(R.id.tvMorePurchaser);

            tvTimeAll = (TextView) contentView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) contentView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) contentView.findViewById(R.id.tvTimeEnd);

            rlTimeBegin = (RelativeLayout) contentView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) contentView.findViewById(R.id.rlTimeEnd);

            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);

            tvTimeAll.setSelected(true);

            // tvTimeAll is a quarter of the screen width minus 80dp. For example, a 1080 px screen
            // where 80dp is 240 px gives 210 px.
            ViewGroup.LayoutParams tvAllParams = tvTimeAll.getLayoutParams();
            int width = SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80);
            width = width / 4;
            tvAllParams.width = width;
            tvTimeAll.setLayoutParams(tvAllParams);

            contentView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            contentView.findViewById(R.id.btnReset).setOnClickListener(this);

            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            // The union and member row is hidden for assigned, integrity or non-union users.
            // Otherwise it shows the current selection through setUnionSearch.
            if (isAssign || isAuth || !SCUserInfoConfig.isJoinUnion()) {
                contentView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            } else {
                setUnionSearch(unions, members);
            }

            TextView tvUnionMemberTip = (TextView) contentView.findViewById(R.id.tvUnionMember);
            tvUnionMemberTip.setText("联盟商家");

            RecyclerView rlMorePrice = (RecyclerView) contentView.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rlMoreMileage = (RecyclerView) contentView.findViewById(R.id.rvMoreMileage);
            RecyclerView rlMoreBodyStayle = (RecyclerView) contentView.findViewById(R.id.rvMoreCarModel);
            RecyclerView rlMoreGearBox = (RecyclerView) contentView.findViewById(R.id.rvMoreTransmission);
            RecyclerView rlMoreEmissionStd = (RecyclerView) contentView.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rlMoreOutColor = (RecyclerView) contentView.findViewById(R.id.rvMoreOutColor);

            rlMorePrice.setNestedScrollingEnabled(false);
            rlMoreMileage.setNestedScrollingEnabled(false);
            rlMoreBodyStayle.setNestedScrollingEnabled(false);
            rlMoreGearBox.setNestedScrollingEnabled(false);
            rlMoreEmissionStd.setNestedScrollingEnabled(false);
            rlMoreOutColor.setNestedScrollingEnabled(false);

            rlMorePrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rlMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rlMoreBodyStayle.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rlMoreGearBox.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rlMoreEmissionStd.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rlMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager5 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager6 = new GridLayoutManager(getContext(), 4);

            rlMorePrice.setLayoutManager(gridLayoutManager);
            rlMoreMileage.setLayoutManager(gridLayoutManager2);
            rlMoreBodyStayle.setLayoutManager(gridLayoutManager3);
            rlMoreGearBox.setLayoutManager(gridLayoutManager4);
            rlMoreEmissionStd.setLayoutManager(gridLayoutManager5);
            rlMoreOutColor.setLayoutManager(gridLayoutManager6);

            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());

            rlMorePrice.setAdapter(morePriceAdapter);
            rlMoreMileage.setAdapter(moreMileageAdapter);
            rlMoreBodyStayle.setAdapter(moreBodyStyleAdapter);
            rlMoreGearBox.setAdapter(moreGearBoxAdapter);
            rlMoreEmissionStd.setAdapter(moreEmissionStdAdapter);
            rlMoreOutColor.setAdapter(moreOutColoAdapter);

            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);

            // The grid taps below set the fields immediately but add no chip and send no request.
            morePriceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }

                    prices.get(position).setSelect(true);
                    morePriceAdapter.notifyDataSetChanged();

                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();
                }
            });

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

            moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < outColors.size(); i++) {
                        outColors.get(i).setSelect(false);
                    }

                    outColors.get(position).setSelect(true);
                    moreOutColoAdapter.notifyDataSetChanged();

                    // Colour is kept by name, so index 0 stores '不限', which getUnionCarList and
                    // getListShare turn into null.
                    outColorResult = outColors.get(position).getName();
                }
            });

        } else {
            pwMore.showAsDropDown(vPopuLine);

            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();

            // Either committed date is shown as 'yyyy-MM' and marks both date boxes selected and
            // "all" unselected.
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

            // Shows '不限' when no member selection has yet gone through setUnionSearch.
            if (tempMerchants == null) {
                tvMorePurchaser.setText("不限");
            }
        }
    }

    /**
     * 初始化滚轮时间组件
     */
    private void initTimeBeginPicker() {

        // Calendar.set with day 0 rolls back to the last day of the previous month, and the
        // 1-based currentMonth is read as a 0-based index. So the start is the last day of the
        // current month ten years back, and the lower bound is the last day of the previous month
        // fifty years back. The upper bound is now. Only the year and month wheels are shown.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(currentYear - 10, currentMonth, 0);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(currentYear - 50, currentMonth - 1, 0);
        Calendar maxCalendar = Calendar.getInstance();

        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The begin date is stored as the first of the chosen month, so a month shown as
                // 'yyyy-MM' is kept as 'yyyy-MM-01'. It stays temporary until btnConfirm.
                String birthTime = new SimpleDateFormat("yyyy-MM").format(date);//设置日期格式
                tvTimeBegin.setText(birthTime);
                tempRegisterDateBegin = birthTime + "-01";
            }
        })
                .setDate(startCalendar)
                .setRangDate(minCalendar, maxCalendar)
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

                                // Confirm marks both date boxes selected; returnData then hands
                                // the wheel's date to the listener above, and the picker closes.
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

    /**
     * 初始化滚轮时间组件
     */
    private void initTimeEndPicker() {

        // Starts at today and shares the begin picker's fifty-year lower bound. The stored end
        // date comes from SCTimeUtils.getLastDayOfMonth for the chosen date.
        Calendar calendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(currentYear - 50, currentMonth - 1, 0);
        Calendar maxCalendar = Calendar.getInstance();

        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String birthTime = new SimpleDateFormat("yyyy-MM").format(date);//设置日期格式
                tvTimeEnd.setText(birthTime);
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        })
                .setDate(calendar)
                .setRangDate(minCalendar, maxCalendar)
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

    /**
     * Container layout for the hosting activity; the fragment's own body comes from getLayoutId.
     */
    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union;
    }

    /**
     * A broadcast reloads page 1 with the loading view, but only when the user is logged in, and
     * without the total hint.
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
     * Unregisters the observer added in onCreateListView, so PAGE_UNION broadcasts stop reaching
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
    }

    /**
     * Both list URLs are handled alike. Any answer shows the list header and hides the fallback
     * title bar. An empty result clears the list and shows an empty page; otherwise the content is
     * shown and locked and the page is applied. isFirstIn drops after the first list answer.
     */
    @Override
    public void onSuccess(int urlResId, final BaseResponseModel responseModel) {
        switch (urlResId) {
            case R.string.url_union_get_list:
            case R.string.url_hot_union_get_list:
                llUnionList.setVisibility(View.VISIBLE);
                llUnionListTitle.setVisibility(View.VISIBLE);
                llNavigation.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
                llTitleBar.setVisibility(View.GONE);

                SCStockCarListResponse stockCarListResponse = (SCStockCarListResponse) responseModel.getData();
                if (stockCarListResponse == null || stockCarListResponse.getResultList() == null || stockCarListResponse.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    if (isFirstIn) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                    } else {
                        // After the first load, an empty result outside integrity mode offers to
                        // post a buying request. The button pre-fills price, brand, series,
                        // species, mileage and colour from the current filters.
                        if (!isAuth) {
                            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂未找到联盟车源，试下联盟求购吧", "");
                            loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    if (priceMin != null)
                                        bundle.putLong("priceMin", priceMin);
                                    if (priceMax != null)
                                        bundle.putLong("priceMax", priceMax);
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
                                    if (mileageMin != null)
                                        bundle.putLong("mileageMin", mileageMin);
                                    if (mileageMax != null)
                                        bundle.putLong("mileageMax", mileageMax);
                                    bundle.putString("outColor", outColorResult);

                                    startFragment(SCUnionStockFragment.this, SCBuyingEditFragment.class, bundle);
                                }
                            });
                        } else {
                            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                        }
                    }
                } else {
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    setRequestResult(stockCarListResponse);
                }
                completePullDownRefresh();
                isFirstIn = false;
                break;
            // Only the first banner is used, for both the image and webUrl. When there is none,
            // the image is hidden.
            case R.string.url_banner_list:
                SCBannerListResponse scBannerListResponse = (SCBannerListResponse) responseModel.getData();
                if (scBannerListResponse != null && scBannerListResponse.getResultList() != null && scBannerListResponse.getResultList().size() > 0) {
                    GlideUtil.loadImg(SCImageUrlUtils.appendImageUrl(scBannerListResponse.getResultList().get(0).getPicUrl()), imgBanner);
                    webUrl = scBannerListResponse.getResultList().get(0).getForwardUrl();
                } else {
                    imgBanner.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * A cached page sets toType on each car and never plays the total hint. Otherwise it updates
     * the views like onSuccess, except that the empty text is always the plain one.
     */
    @Override
    public void onLoadCache(int urlResId, BaseResponseModel responseModel) {
        switch (urlResId) {
            case R.string.url_union_get_list:
            case R.string.url_hot_union_get_list:
                SCStockCarListResponse stockCarListResponse = (SCStockCarListResponse) responseModel.getData();
                llUnionList.setVisibility(View.VISIBLE);
                llUnionListTitle.setVisibility(View.VISIBLE);
                llNavigation.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
                llTitleBar.setVisibility(View.GONE);
                if (stockCarListResponse == null || stockCarListResponse.getResultList() == null || stockCarListResponse.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                } else {
                    for (int i = 0; i < stockCarListResponse.getResultList().size(); i++) {
                        stockCarListResponse.getResultList().get(i).setToType(toType);
                    }
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    isShowAnimation = false;
                    setRequestResult(stockCarListResponse);
                }
                completePullDownRefresh();
                break;
        }
    }

    /**
     * A failed later page shows a retry footer. Tapping it steps pageNo back and re-enables
     * load-more, so the next scroll asks for the same page again. A failed first page only toasts
     * if content is already shown; otherwise the list header is swapped for the title bar and the
     * empty view gets a retry button that reloads with the loading view.
     */
    @Override
    public void onFail(int urlResId, String resultCode, final String message) {
        switch (urlResId) {
            case R.string.url_union_get_list:
            case R.string.url_hot_union_get_list:
                completePullDownRefresh();
                if (pageNo > 1) {
                    stockCarsAdapter.completeLoadMore(false, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageNo--;
                            stockCarsAdapter.removeAllFooterView();
                            stockCarsAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(message);
                    } else {
                        llUnionList.setVisibility(View.GONE);
                        llUnionListTitle.setVisibility(View.GONE);
                        llNavigation.setVisibility(View.GONE);
                        vLine.setVisibility(View.VISIBLE);
                        llTitleBar.setVisibility(View.VISIBLE);
                        stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                        loadingView.setOnEmptyButtonClickListener("点击重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUnionCarList(loadingView);
                            }
                        });
                    }
                }
                break;
            // A failed alliance request hides the area entry.
            case R.string.url_alliance_main:
                llAlliance.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置搜索结果的数量并提示
     */
    private void setRequestResult(SCStockCarListResponse stockCarListResponse) {
        // More pages exist while pageNo × pageSize is below the total. For example, page 2 of size
        // 20 with 35 cars gives 40 ≥ 35, so loading stops. totalCars is kept for the share title.
        if (stockCarListResponse.getPageNo() * stockCarListResponse.getPageSize() >= stockCarListResponse.getTotalSize())
            isCanLoadMore = false;
        else
            isCanLoadMore = true;

        refreshView(stockCarListResponse);

        totalCars = stockCarListResponse.getTotalSize();
        if (!isInAnimation && isShowAnimation) {
            tvTotal.setText("为您找到" + totalCars + "辆车");
            tvTotal.startAnimation(animation);
            // The listener is set again on each run and keeps isInAnimation true from the start of
            // the animation to its end.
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
     * 更新搜索结果的视图
     */
    private void refreshView(SCStockCarListResponse stockCarListResponse) {

        // Page 1 replaces the list. Later pages are appended and close the load-more state, and
        // isCanLoadMore decides whether loading continues.
        List<SCStockCarModel> mFilmList = stockCarListResponse.getResultList();
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(mFilmList);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(mFilmList, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /**
     * Only RESULT_OK results are applied, and each request code updates its own fields and chips.
     * Most branches reload page 1; the union branch only rebuilds the id lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The chosen item's id becomes unionMemberId, and its name is shown, or '不限' when it
            // has none.
            if (requestCode == REQUEST_FOR_PURCHASER) {
                Bundle b = data.getExtras();
                ItemBean purchaser = (ItemBean) b.getSerializable("users");
                unionMemberId = purchaser.getId();

                tvMorePurchaser.setText(purchaser.getName() == null ? "不限" : purchaser.getName());

            } else if (requestCode == REQUEST_FOR_MORE) {
                // The extra-filter result replaces the union, member, merchant and member-class
                // selections wholesale with what the fragment returned.
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");
                unionIds = (List<Long>) data.getExtras().getSerializable("unions");
                unionMerchantIds = (List<Map<Long, Long>>) data.getExtras().getSerializable("members");
                merchantIds = (List<Long>) data.getExtras().getSerializable("merchantIds");
                unionIdName = data.getStringExtra("unionIdName");
                isBond = data.getBooleanExtra("isBond", false);

                memberClasses = (List<Integer>) data.getExtras().getSerializable("memberClasses");
                memberName.clear();
                if (memberClasses != null && memberClasses.size() > 0) {
                    for (int s = 0; s < memberClasses.size(); s++) {
                        if (memberClasses.get(s) == 40) {
                            memberName.add("严选");
                        }
                        if (memberClasses.get(s) == 30) {
                            memberName.add("诚信");
                        }
                        if (memberClasses.get(s) == 20) {
                            memberName.add("联盟");
                        }
                        if (memberClasses.get(s) == 10) {
                            memberName.add("普通");
                        }
                    }
                }

                    // Old member-class chips are dropped first. If only the reset chip would be
                    // left, the row is emptied and hidden. New member-class chips are then added
                    // one per code, because addFilter never merges chips of that type.
                    if (flowLayoutModels != null && flowLayoutModels.size() > 0) {
                        for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                                flowLayoutModels.remove(i);
                            }
                        }
                        if (flowLayoutModels.size() == 1) {
                            flowLayoutModels.remove(0);
                        }
                        if (flowLayoutModels.size() == 0) {
                            flowLayoutModels.clear();
                            flFilter.setVisibility(View.GONE);

                        }
                        filterAdapter.notifyDataChanged();
                    }
                if (memberClasses != null) {
                    for (int m = 0; m < memberClasses.size(); m++) {
                        FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MEMBER_CLASS, memberName.get(m), memberClasses.get(m));
                        addFilter(filterFlowLayoutModel);
                    }
                }

                // isBond adds the '有维保' chip; otherwise any existing one is removed.
                if (isBond) {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0);
                    addFilter(filterFlowLayoutModel);
                    pageNo = 1;
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(i);
                        }
                    }
                }

                // Each returned chip type maps onto fields. An id of 0, or for colour, rank,
                // gearbox and emission a position of 0, removes that chip and clears its fields.
                // Any other value adds or replaces the chip, and the fields take its name and id.
                for (int i = 0; i < scMoreLableModels.size(); i++) {
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(m);
                                    carTypeUnion = "";
                                    carTypeUnionId = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(m);
                                    carTypeBrand = "";
                                    carTypeBrandId = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(m);
                                    kilometre = "";
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = 0;
                                    mileageMin = null;
                                    mileageMax = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            // Only single digits at fixed positions are read from the mileage
                            // label. A label starting with 3 that contains '以下' gives a maximum of
                            // 30000 and no minimum. One starting with 5 that contains '以上' gives a
                            // minimum of 50000. A label like '1-3…' gives 10000 to 30000.
                            kilometre = scMoreLableModels.get(i).getName();

                            if (!StringUtils.isEmpty(kilometre)) {
                                if (kilometre.contains("以下")) {
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = Integer.parseInt(kilometre.substring(0, 1));
                                    mileageMin = null;
                                    mileageMax = (int) kilometreRightValue * 10000;
                                } else if (kilometre.contains("以上")) {
                                    kilometreLeftValue = Integer.parseInt(kilometre.substring(0, 1));
                                    kilometreRightValue = 0;
                                    mileageMin = (int) kilometreLeftValue * 10000;
                                    mileageMax = null;
                                } else if (kilometre.contains("-")) {
                                    kilometreLeftValue = Integer.parseInt(kilometre.substring(0, 1));
                                    kilometreRightValue = Integer.parseInt(kilometre.substring(2, 3));
                                    mileageMin = (int) kilometreLeftValue * 10000;
                                    mileageMax = (int) kilometreRightValue * 10000;
                                }
                            }

                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                                    removeFilter(m);
                                    years = "";
                                    yearsLeftValue = "";
                                    yearsRightValue = "";
                                    registerDateBegin = null;
                                    registerDateEnd = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            // A car-age label becomes registration dates counted back from today,
                            // written as year-month-day without zero padding. A label starting
                            // with 3 and containing '以下' sets only a begin date three years back.
                            // '以上' sets only an end date three years back. A label like '1-3…'
                            // spans from three years back to one year back.
                            years = scMoreLableModels.get(i).getName();

                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);

                            if (!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    yearsLeftValue = (year - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + month + "-" + day;
                                    yearsRightValue = "";
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = null;
                                } else if (years.contains("以上")) {
                                    yearsLeftValue = "";
                                    yearsRightValue = (year - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + month + "-" + day;
                                    registerDateBegin = null;
                                    registerDateEnd = yearsRightValue;
                                } else if (years.contains("-")) {
                                    yearsLeftValue = (year - ((int) Float.parseFloat(years.substring(2, 3)))) + "-" + month + "-" + day;
                                    yearsRightValue = (year - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + month + "-" + day;
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = yearsRightValue;
                                }
                            }
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(m);
                                    outColorResult = "";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(m);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getStringId());
                            addFilter(filterFlowLayoutModel);

                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(m);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();

                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int m = 0; m < flowLayoutModels.size(); m++) {
                                if (flowLayoutModels.get(m).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(m);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(filterFlowLayoutModel);

                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();

                        }
                    }
                }

                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // A new keyword clears brand, series and species, in line with addFilter keeping
                // keyword and brand chips apart. An empty keyword removes the keyword chip. The
                // reload is posted to the UI thread and uses the loading view only when content is
                // not already shown.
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
                // Brand, series and species may each be missing from the result and then become
                // null. Brand and series get chips; species does not.
                Bundle b = data.getExtras();
                ItemBean brandItem = (ItemBean) b.getSerializable("brand");
                ItemBean seriesItem = (ItemBean) b.getSerializable("series");
                ItemBean speciesItem = (ItemBean) b.getSerializable("species");

                brand = brandItem == null ? null : brandItem.getId();
                series = seriesItem == null ? null : seriesItem.getId();
                species = speciesItem == null ? null : speciesItem.getId();

                brandName = brandItem == null ? null : brandItem.getName();
                seriesName = seriesItem == null ? null : seriesItem.getName();
                speciesName = speciesItem == null ? null : speciesItem.getName();

                if (brand != null) {
                    shareBrandName = brandItem.getName();
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand);
                    addFilter(filterFlowLayoutModel);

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
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesItem.getName(), series);
                    addFilter(filterFlowLayoutModel);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }

                // When a brand is chosen, called again here because addFilter clears the keyword
                // only when the brand chip is new, not when it replaces an existing one.
                if (brand != null)
                    resetKeyWord();
                pageNo = 1;
                getUnionCarList(null);

            } else if (requestCode == REQUEST_FOR_APPLY) {
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_APPLY_REASON) {
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_UNION) {
                // The chosen unions and members are taken from the result; the list is not
                // reloaded here. setUnionSearch rebuilds the id lists from them.
                Bundle b = data.getExtras();
                unions = (List<SCUnionMoreResponse>) b.getSerializable("unions");
                members = (List<SCUnionMemberResponse>) b.getSerializable("members");
                if (!isAssign) {
                    setUnionSearch(unions, members);
                }
            } else if (requestCode == REQUEST_FOR_AREA) {
                // A null id clears areaCode and, on the all-unions channel, sets isOffice to 1. Id
                // -1 clears both areaCode and isOffice. Any other id becomes areaCode, again
                // setting isOffice on the all-unions channel. An empty name removes the area chip.
                Bundle b = data.getExtras();
                ItemBean item = (ItemBean) b.getSerializable("areaCode");
                if (item.getId() == null) {
                    if (searchChannel.equals("app_union_car")) {
                        isOffice = 1;
                    }
                    areaCode = null;
                } else if (item.getId() == -1) {
                    isOffice = null;
                    areaCode = null;
                } else {
                    areaCode = item.getId();
                    if (searchChannel.equals("app_union_car"))
                        isOffice = 1;
                }
                if (StringUtils.isEmpty(item.getName())) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                            removeFilter(i);
                        }
                    }
                } else {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_AREA, item.getName(), areaCode);
                    addFilter(filterFlowLayoutModel);
                }
                pageNo = 1;
                getUnionCarList(null);
            }
        }
        // super runs for every result, including cancelled ones, after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes any open filter popup and is consumed. Only when none is open does it
     * reach SCBackHandlerHelper.
     */
    @Override
    public boolean onBackPressed() {
        if (pwMore != null && pwMore.isShowing()) {
            dismissPopuWindow();
            return true;
        } else if (pwPrice != null && pwPrice.isShowing()) {
            dismissPopuWindow();
            return true;
        } else if (pwSort != null && pwSort.isShowing()) {
            dismissPopuWindow();
            return true;
        } else {
            return SCBackHandlerHelper.handleBackPress(this);
        }
    }

    /**
     * 设置合伙人搜索结果
     *
     * @param unions
     */
    private void setUnionSearch(List<SCUnionMoreResponse> unions, List<SCUnionMemberResponse> members) {

        // Rebuilds all three id lists from scratch. unionMerchantIds gets one map per member as
        // picked, before duplicates go. Members are then de-duplicated in place by merchantId,
        // keeping the first, so the caller's list shrinks too. For example, A(m1), B(m2), C(m1)
        // give three maps, members A and B, the label 'A、B' and merchantIds m1, m2; three or more
        // distinct members show the first two names plus '等'.
        unionIds.clear();
        merchantIds.clear();
        unionMerchantIds.clear();

        StringBuilder sb = new StringBuilder();
        if (unions != null) {
            for (SCUnionMoreResponse u : unions) {
                unionIds.add(u.getUnionId());
            }
        }

        if (members != null) {
            for (SCUnionMemberResponse m : members) {
                Map<Long, Long> unionMembers = new HashMap<>();
                unionMembers.put(m.getUnionId(), m.getMerchantId());
                unionMerchantIds.add(unionMembers);

            }

            for (int i = 0; i < members.size() - 1; i++) {
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }

            if (members.size() == 1) {
                sb.append(members.get(0).getMerchantName());

            } else if (members.size() == 2) {
                sb.append(members.get(0).getMerchantName()).append("、").append(members.get(1).getMerchantName());
            } else if (members.size() > 2) {
                sb.append(members.get(0).getMerchantName()).append("、").append(members.get(1).getMerchantName()).append("等");
            }

            for (SCUnionMemberResponse m : members) {
                merchantIds.add(m.getMerchantId());

            }

            tempMerchants = members;

        }
        tvMorePurchaser.setText(sb.toString());
    }

    /**
     * Share texts filled by getShareHeadBitmap and getListShare. totalCars is the total size of
     * the last list result and goes into the title.
     */
    String shareTitle, shareContent, shareUrl, shareImage;
    int totalCars = 0;

    /**
     * Ends a refresh spinner left running and clears isInAnimation, so the next result can play
     * the total hint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getSwipeRefreshLayout().isRefreshing())
            completePullDownRefresh();
        isInAnimation = false;
    }

    /**
     * The popup is built once and shown centred over the whole window. It offers list share,
     * multi-car forwarding, QR code and close.
     */
    private void showSharePopuWindow2() {
        if (pwShare == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);

            //车源列表分享
            contentView.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getListShare runs first, so the title, content, URL and bizData match the
                    // current filters. The avatar URL is used when present; otherwise a bundled
                    // head bitmap is used.
                    getListShare();
                    ShareObj shareObj = new ShareObj
                            .ShareObjBuilder(shareTitle, shareContent, shareUrl)
                            .bizType(bizType)
                            .bizData(bizData)
                            .paramsJson(paramsJson)
                            .build();

                    if (!TextUtils.isEmpty(shareImage)) {
                        shareObj.setShareImage(shareImage);
                    } else {
                        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.mipmap.my_default_head);
                        shareObj.setBitmap(bd.getBitmap());
                    }
                    SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(SCUnionStockFragment.this);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();

                    LogUtils.i("shareUrl= " + shareUrl);
                }
            });

            // 多车源转发
            contentView.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the filters one by one to SCMultiUnionStockShareSelectFragment and
                    // leaves out null numbers. Prices go under the markedPrice keys in every mode
                    // here.
                    Bundle bundle = new Bundle();
                    if (merchantId != null)
                        bundle.putLong("merchantId", merchantId);
                    if (outColorResult != null && outColorResult.equals("不限"))
                        outColorResult = null;
                    bundle.putString("carName", keyword);
                    if (brand != null)
                        bundle.putLong("brand", brand);
                    if (series != null)
                        bundle.putLong("series", series);
                    if (species != null)
                        bundle.putLong("species", species);
                    if (priceMax != null)
                        bundle.putInt("markedPriceMax", priceMax);
                    if (priceMin != null)
                        bundle.putInt("markedPriceMin", priceMin);
                    if (mileageMin != null)
                        bundle.putInt("mileageMin", mileageMin);
                    if (mileageMax != null)
                        bundle.putInt("mileageMax", mileageMax);

                    bundle.putString("carRank", carRank);
                    if (gearboxType != null)
                        bundle.putInt("gearboxType", gearboxType);
                    if (emissionStd != null)
                        bundle.putInt("emissionStd", emissionStd);

                    bundle.putString("carColor", outColorResult);

                    bundle.putString("registerDateBegin", registerDateBegin);
                    bundle.putString("registerDateEnd", registerDateEnd);

                    if (unionId != null)
                        bundle.putLong("unionId", unionId);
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

                    startFragment(SCUnionStockFragment.this, SCMultiUnionStockShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            contentView.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pwShare.dismiss();
                }
            });

            //  二维码转发
            contentView.findViewById(R.id.rlQRCodeShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adds the sharer's ids to paramsJson, Base64- and URI-encodes it as 'params',
                    // then URL-decodes the whole string. A short URL is requested, and if that
                    // fails the long URL is used.
                    getListShare();

                    StringBuffer stringBuffer = new StringBuffer(shareUrl);

                    if (paramsJson != null) {
                        if (SCUserInfoConfig.isLogin()) {
                            paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                        }

                        if (SCUserInfoConfig.isRegisterMerchant()) {
                            paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        }
                        stringBuffer.append("?params=" + Uri.encode(Base64Utils.encodeToString(paramsJson.toJSONString().getBytes())));
                    }
                    final String finalQRCodeUrl = URLDecoder.decode(stringBuffer.toString());
                    SCApiManager.instance().getShortUrl(SCUnionStockFragment.this, finalQRCodeUrl, new SCResponseListener() {
                        @Override
                        public void onSuccess(int urlResId, BaseResponseModel responseModel) {
                            QRCodeShareDialog((String) responseModel.getData());
                        }

                        @Override
                        public void onFail(int urlResId, String resultCode, String errorCode) {
                            QRCodeShareDialog(finalQRCodeUrl);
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
     * Shows the QR dialog, with the merchant name for registered merchants; its share callback
     * sends the rendered bitmap as an image share. It then closes the share popup, so pwShare must
     * already exist.
     */
    private void QRCodeShareDialog(String finalQRCodeUrl) {
        SCCarListQRCodeDialogFragment qrcodeShareDialog = SCCarListQRCodeDialogFragment.newInstance(finalQRCodeUrl, SCUserInfoConfig.isRegisterMerchant() ? SCUserInfoConfig.getUserinfo().getMerchantName() : null);
        qrcodeShareDialog.showAllowingStateLoss(SCUnionStockFragment.this);
        qrcodeShareDialog.setCallbackListener(new SCCarListQRCodeDialogFragment.CallbackListener() {
            @Override
            public void share(Bitmap b) {
                ShareObj shareObj = new ShareObj.ShareObjBuilder(null, null, null).build();
                shareObj.setImageShare(b);
                SCShareDialogFragment.newInstance(shareObj, false, true, true).showAllowingStateLoss(SCUnionStockFragment.this);
            }
        });

        pwShare.dismiss();
    }

    /**
     * Sets the window alpha and adds FLAG_DIM_BEHIND. The callers here pass 1, which means fully
     * opaque.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The help icon opens webUrl, the first banner's forward URL, with a fixed title and text.
     * webUrl is null until the banner arrives.
     */
    @OnClick(R.id.imgQuestion)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ChaType", true);
        bundle.putString("title", "联盟保为交易护航");
        bundle.putString("contents", "示例联盟保，降低联盟车商交易风险，保障交易双方利益。点击查看详情");
        bundle.putString("url", webUrl);
        startFragment(this, SCWebViewFragment.class, bundle);
    }

    private void goBuyingCar() {
    }

    /**
     * Share entry view, found in onCreateListView, whose visibility depends on the user's role and
     * the arguments.
     */
    private View vShareList;

    /**
     * The height has to wait for the first layout pass, when the width is known; the listener
     * removes itself so it runs once. Height = width × 158 / 1062 with integer division, so 1062
     * px gives 158 and 531 gives 79.
     */
    private void setImgBanner() {
        imgBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerW = imgBanner.getWidth();
                LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
                vp.height = (imgBannerW * 158) / 1062;
                imgBanner.setLayoutParams(vp);
            }
        });
    }

    /**
     * 添加筛选词，已存在的进行更新
     *
     * @param filterFlowLayoutModel
     */
    private void addFilter(FilterFlowLayoutModel filterFlowLayoutModel) {

        // Keeps at most one chip per type, except member-class chips, which may repeat; a chip of
        // an existing type is replaced in place. Once there are two or more entries, new chips go
        // just before the last one so the reset chip stays last: [price, reset] plus brand gives
        // [price, brand, reset]. A new keyword chip drops brand chips and brand state, and a new
        // brand chip drops the keyword; replacements skip both.
        boolean isAdd = true;
        int index = 0;
        if (filterFlowLayoutModel.getType() != FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
            for (int i = 0; i < flowLayoutModels.size(); i++) {
                if (flowLayoutModels.get(i).getType() == filterFlowLayoutModel.getType()) {
                    isAdd = false;
                    index = i;

                    break;
                }
            }
        }

        if (isAdd) {
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, filterFlowLayoutModel);
            } else {
                flowLayoutModels.add(filterFlowLayoutModel);
            }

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
            //更新
            flowLayoutModels.set(index, filterFlowLayoutModel);
        }

        // A reset chip is appended whenever the last entry is something else, so a non-empty row
        // always ends with one.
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
     * 删除筛选词
     *
     * @param position
     */
    private void removeFilter(int position) {
        // Position -1 clears every filter field, runs the reset helpers, clears the union,
        // merchant and member-class selections and empties the row. Any other position resets only
        // the fields behind that chip's type and removes it, emptying the row when just the reset
        // chip is left. Nothing is reloaded here; the callers reload.
        if (position == -1) {
            kilometre = "";
            kilometreLeftValue = 0;
            kilometreRightValue = 0;
            yearsLeftValue = "";
            yearsRightValue = "";

            carTypeUnion = "";
            carTypeUnionId = null;
            carTypeBrand = "";
            carTypeBrandId = null;

            years = "";
            gearBoxsResult = "";
            gearboxType = null;
            outColorResult = "";
            ranksResult = "";
            emissionStdsResult = "";
            emissionStd = null;
            carRank = "";
            isBond = false;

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
            unionIds.clear();
            merchantIds.clear();
            unionMerchantIds.clear();
            unionIdName = "";

            if (memberClasses != null && memberClasses.size() > 0) {
                memberClasses.clear();
            }

            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
        } else {

            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                // 采购人筛选词只移除，不重置条件
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";
                kilometreLeftValue = 0;
                kilometreRightValue = 0;
                mileageMin = null;
                mileageMax = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                carTypeUnion = "";
                carTypeUnionId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = "";
                carTypeBrandId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                years = "";
                yearsLeftValue = "";
                yearsRightValue = "";
                registerDateBegin = null;
                registerDateEnd = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                gearBoxsResult = "";
                gearboxType = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                emissionStdsResult = "";
                emissionStd = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                outColorResult = "";
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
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
                resetMemberClass(flowLayoutModels.get(position).getName(), flowLayoutModels.get(position).getId());
            }

            flowLayoutModels.remove(position);
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Removes the first matching label and the first matching code, keeping memberName and
     * memberClasses in step for later chip rebuilds.
     */
    private void resetMemberClass(String name, int id) {
        for (int i = 0; i < memberName.size(); i++) {
            if (memberName.get(i).equals(name)) {
                memberName.remove(i);
                break;
            }
        }

        for (int i = 0; i < memberClasses.size(); i++) {
            if (memberClasses.get(i).equals(id)) {
                memberClasses.remove(i);
                break;
            }
        }
        if (filterAdapter != null)
            filterAdapter.notifyDataChanged();
    }

    /**
     * Returns to no price: the first preset is selected, the bounds and temp bounds are null, and
     * the label is unhighlighted. The popup adapter is refreshed only if that popup has been
     * built.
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

        if (pricePopuAdapter != null)
            pricePopuAdapter.notifyDataSetChanged();

        tvSelectPrice.setSelected(false);
        ivSelectPrice.setSelected(false);
    }

    /**
     * Clears the mileage bounds and moves the snapshot back to index 0, so the next
     * dismissPopuWindow restores a cleared working list.
     */
    private void resetMileage() {

        mileageMin = null;
        mileageMax = null;

        for (int i = 0; i < tempMileages.size(); i++) {
            if (i == 0)
                tempMileages.get(i).setSelect(true);
            else
                tempMileages.get(i).setSelect(false);
        }

    }

    /**
     * Same pattern for the gearbox snapshot.
     */
    private void resetGearBoxs() {

        gearboxType = null;

        for (int i = 0; i < tempGearBoxs.size(); i++) {
            if (i == 0)
                tempGearBoxs.get(i).setSelect(true);
            else
                tempGearBoxs.get(i).setSelect(false);
        }

    }

    /**
     * Same pattern for the emission snapshot.
     */
    private void resetEmissionStd() {

        emissionStd = null;

        for (int i = 0; i < tempEmissionStds.size(); i++) {
            if (i == 0)
                tempEmissionStds.get(i).setSelect(true);
            else
                tempEmissionStds.get(i).setSelect(false);
        }

    }

    /**
     * Sets the colour to null rather than '不限', and moves the colour snapshot back to index 0.
     */
    private void resetOutColor() {

        outColorResult = null;

        for (int i = 0; i < tempOutColors.size(); i++) {
            if (i == 0)
                tempOutColors.get(i).setSelect(true);
            else
                tempOutColors.get(i).setSelect(false);
        }

    }

    /**
     * Same pattern for the body-style snapshot; carRank becomes null.
     */
    private void resetCarRank() {
        carRank = null;

        for (int i = 0; i < tempRanks.size(); i++) {
            if (i == 0)
                tempRanks.get(i).setSelect(true);
            else
                tempRanks.get(i).setSelect(false);
        }

    }

    /**
     * Clears both the committed and the temp dates. The pwMore controls are touched only once that
     * popup exists.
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
     * Also empties the search box text.
     */
    private void resetKeyWord() {
        keyword = null;
        tvSearch.setText(null);
    }

    /**
     * Re-derives searchChannel with the same rules as getData, then clears the area and isOffice.
     */
    private void resetArea() {
        if (isAuth) {
            searchChannel = "app_integrity_car";
        } else if (unionId == null) {
            searchChannel = "app_union_car";
        } else {
            searchChannel = "app_one_union_car";
            llAlliance.setVisibility(View.GONE);
        }
        isOffice = null;
        areaCode = null;
    }

    /**
     * Brand removal cascades: series chips are dropped, and resetSeries drops species chips and
     * clears species. The brand chip itself is left to the caller.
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

    /**
     * Drops species chips along with the series value.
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
     * Clears the purchaser choice; it adds no request of its own.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaserId = null;
    }
}
