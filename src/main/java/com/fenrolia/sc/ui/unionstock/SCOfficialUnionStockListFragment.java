/*
 * Shows a paged, filterable list of union stock cars under a banner, with a filter bar (brand,
 * sort, price, more), a row of removable filter chips and several ways to share the filtered list.
 * getData reads the arguments and builds the option lists, initialView wires adapters, pickers and
 * the collapsing header, and isCanLoadData sends the first banner and list requests only once the
 * view exists and the page is visible. Filter actions write into the nullable query fields, keep
 * flowLayoutModels in step through addFilter and removeFilter, set pageNo back to 1 and call
 * getUnionCarList, whose answers come back through onSuccess and onFail keyed by request id. The
 * More popup edits working option lists that are rolled back from temp snapshots on each dismiss
 * unless its confirm button first copies them into the snapshots. The share actions serialise the
 * same query fields into JSON.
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
import com.fenrolia.sc.model.SCBannerModel;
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
 * Acts as the listener for its own API calls (SCResponseListener, passed as this to SCApiManager),
 * for the More popup's buttons and date rows (View.OnClickListener) and for PAGE_UNION refresh
 * broadcasts (RefreshPageObserver), so onSuccess, onFail, onClick and onPageRefresh are all entry
 * points that change the list state.
 */
public class SCOfficialUnionStockListFragment extends BaseListActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener, View.OnClickListener {

    /**
     * Request codes passed to startFragmentForResult and matched in onActivityResult to decide how
     * the returned Intent extras are read; each value must stay distinct from the others.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_APPLY = 1003;
    private static final int REQUEST_FOR_APPLY_REASON = 1004;
    private static final int REQUEST_FOR_UNION = 1005;
    private static final int REQUEST_FOR_KEYWORD = 1006;
    private static final int REQUEST_FOR_AREA = 1007;

    /**
     * Code for SCCarSelectMoreFragment, opened from the More tab; its result carries label models,
     * union and member selections, member classes and the bond flag, all turned into chips in
     * onActivityResult.
     */
    private static final int REQUEST_FOR_MORE = 1030;

    /**
     * Its getTouchPointY supplies the reference Y for the drag handler in setRvScrollEvent, which
     * moves llTopView by the finger's offset from that point.
     */
    @BindView(R.id.recyclerView)
    CustomRecyclerView customRecyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;
    @BindView(R.id.llAlliance)
    RelativeLayout llAlliance;
    @BindView(R.id.tvSelectBrand)
    TextView tvSelectBrand;
    @BindView(R.id.ivSelectBrand)
    ImageView ivSelectBrand;
    @BindView(R.id.llSelectBrand)
    RelativeLayout llSelectBrand;
    @BindView(R.id.tvSelectSort)
    TextView tvSelectSort;
    @BindView(R.id.ivSelectSort)
    ImageView ivSelectSort;
    @BindView(R.id.llSelectSort)
    RelativeLayout llSelectSort;
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;
    @BindView(R.id.ivSelectPrice)
    ImageView ivSelectPrice;
    @BindView(R.id.llSelectPrice)
    RelativeLayout llSelectPrice;
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;
    @BindView(R.id.llSelectMore)
    RelativeLayout llSelectMore;
    @BindView(R.id.vPopuLine)
    View vPopuLine;
    @BindView(R.id.flFilter)
    TagFlowLayout flFilter;
    /**
     * Visibility of this share button is decided once in initialView from isBuying, toType,
     * isHotUnion, screenType and the user's role flags; clicking it requires login before the
     * share popup opens.
     */
    @BindView(R.id.vShareList)
    ImageView vShareList;
    @BindView(R.id.llUnionList)
    RelativeLayout llUnionList;
    @BindView(R.id.llUnionListTitle)
    LinearLayout llUnionListTitle;

    private CarFlowLayoutFilterAdapter filterAdapter;
    private SCUnionStockCarAdapter stockCarsAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    /**
     * Popups are built lazily on the first show and reused afterwards; pwSort, pwPrice and pwMore
     * get a dismiss listener that runs dismissPopuWindow, so closing any of them rolls back
     * unconfirmed More selections.
     */
    private SCPopuWindow pwSort;
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwMore;
    private SCPopuWindow pwShare;
    private Animation animation;
    private Long userId;
    private RangeSeekBar seekBar;
    private TextView tvPrice;
    /**
     * Seek bar values in units of ten thousand, staged until the price popup's confirm multiplies
     * them into priceMin and priceMax; a null tempPriceMax stands for the bar's top stop of 60,
     * meaning no upper bound.
     */
    private Integer tempPriceMin = null;
    private Integer tempPriceMax = null;

    /**
     * Working option list bound to the More popup's body-style grid; index 0 is the 不限 entry with
     * a null id, and dismissPopuWindow refills this same instance from tempRanks.
     */
    private List<SCCarRankModel> ranks;     //车型列表
    /**
     * Snapshot of the last confirmed body-style selection, built from clones so the popup's clicks
     * do not change it; btnConfirm rewrites it, and resetCarRank flips its selection back to index
     * 0.
     */
    private List<SCCarRankModel> tempRanks;     // 用于恢复初始数据
    /**
     * Price presets shown in both the price popup grid and the More popup grid, which share this
     * one list and its select flags; unlike the other option lists it has no snapshot copy.
     */
    private List<SCCarPriceModel> prices;       //价格列表
    /**
     * Five sort rows whose list position, not their id, picks the order columns in
     * showSortSelectView.
     */
    private List<SCCarRankModel> sorts;     //排序列表
    /**
     * Gearbox, emission, mileage and colour lists follow the same pattern as ranks: enum values
     * with a 不限 entry inserted at index 0, a working list bound to a More grid, and a cloned temp
     * list holding the confirmed state.
     */
    private List<SCSelectItemModel> gearBoxs;       //变速箱列表
    private List<SCSelectItemModel> tempGearBoxs;       //用于恢复初始数据
    private List<SCSelectItemModel> emissionStds;       //排放标准列表
    private List<SCSelectItemModel> tempEmissionStds;       //用于恢复初始数据
    private List<SCSelectItemModel> mileages;       //里程列表
    private List<SCSelectItemModel> tempMileages;       //用于恢复初始数据
    private List<SCSelectItemModel> outColors;       //外观列表
    private List<SCSelectItemModel> tempOutColors;       //用于恢复初始数据
    /**
     * Read in getData from preferences; a stored 0, which is also the default when the key is
     * absent, becomes null so 0 is not passed on as an id.
     */
    private Long picUnionId;
    private int carFrom;
    /**
     * Year and one-based month captured once in getData; the date pickers use them to compute
     * their start and lower bound.
     */
    private int currentYear;
    private int currentMonth;
    private TextView tvTimeAll;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;
    private TextView tvMorePurchaser;
    private ItemBean tempPurchaser;     //用于恢复初始数据
    /**
     * Set by setUnionSearch to the de-duplicated member list; while it stays null, reopening the
     * More popup resets the merchant label to 不限.
     */
    private List<SCUnionMemberResponse> tempMerchants;

    /**
     * Label texts used only to compose the share title in getListShare; null means the price or
     * brand part is left out of the title.
     */
    private String sharePriceName;  //顶部分享价格区域文字
    private String shareBrandName;  //顶部分享车型区域文字
    /**
     * Order columns sent with each list request and share; cleared and rebuilt on every sort pick,
     * and left empty for the default sort.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();      //排序

    private Long unionId = null;                                //联盟id{选填}
    private Long unionMemberId = null;                          //上架联盟商家搜索{选填}
    private String keyword = null;                              //车辆关键字{选填}
    private Long brand = null;                                  //品牌编号{选填}
    private Long series = null;                                 //系列编号{选填}
    private Long species = null;                                //车型编号{选填}
    private String brandName = null;                                  //品牌{选填}
    private String seriesName = null;                                 //系列{选填}
    private String speciesName = null;                                //规格{选填}
    /**
     * Price bounds in full units: slider values times 10000, or a preset's lowest and highest. For
     * example a slider range of 10 to 25 gives priceMin 100000 and priceMax 250000.
     */
    private Integer priceMax = null;                            //最高价格{选填}
    private Integer priceMin = null;                            //最低价格{选填}
    private Integer mileageMin = null;                         //最低里程{选填}
    private Integer mileageMax = null;                         //最高里程{选填}
    private String carRank = null;                             //车型{选填}
    private Integer gearboxType = null;                          //变速箱类型{选填}
    private Integer emissionStd = null;                          //排放标准{选填}
    /**
     * Holds the chosen colour's display name rather than an id; the 不限 name is turned into null
     * before each list request and share.
     */
    private String outColorResult;                            //外观{选填}
    private Long purchaserId = null;                            //求购车id{选填}
    /**
     * Committed registration date bounds as strings that start with yyyy-MM; the More popup shows
     * their first seven characters. The pickers stage values in the temp fields below, which
     * btnConfirm copies here.
     */
    private String registerDateBegin = null;                    //上牌开始时间{选填}
    private String registerDateEnd = null;                      //上牌结束时间{选填}
    private String tempRegisterDateBegin;
    private String tempRegisterDateEnd;
    private Long merchantId;//商家ID
    private String searchChannel;
    /**
     * Sent as 1 when true and as null when false, in both the list request and the share JSON.
     */
    private Boolean isBond = false;
    /**
     * Area filter chosen in SCAreaListFragment; together with isOffice it decides the code passed
     * back into that screen, and both are cleared by resetArea.
     */
    private Long areaCode;//区域code
    private Integer isOffice;//是否官方联盟

    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();
    /**
     * Mileage filter state parsed from the More screen's label; the left and right values are in
     * units of ten thousand and 0 means unset.
     */
    private float kilometreLeftValue = 0, kilometreRightValue = 0;
    private String ranksResult, gearBoxsResult, emissionStdsResult, kilometre;
    /**
     * Age filter label and the derived date strings; an empty string means unset, and
     * getUnionCarList sends an empty value as null.
     */
    private String yearsLeftValue, yearsRightValue, years;
    private Integer carTypeUnionId, carTypeBrandId;
    private String carTypeUnion, carTypeBrand;
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    /**
     * Union and merchant id filters sent with each list request; empty lists are sent as null.
     * They are either rebuilt by setUnionSearch or replaced wholesale by the More screen's result.
     */
    private List<Long> unionIds = new ArrayList<>();
    private List<Long> merchantIds = new ArrayList<>();
    /**
     * One single-entry map per selected member row, mapping its union id to its merchant id, built
     * before duplicates are dropped; it is handed back to the selection screens so they can
     * restore the picks.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();
    private List<SCUnionMoreResponse> unionModels = new ArrayList<>();
    private List<SCUnionMemberResponse> memberModels = new ArrayList<>();
    /**
     * Member class codes and their display names, kept in the same order so index i of both
     * describes one chip.
     */
    private List<Integer> memberClasses = new ArrayList<>();
    private List<String> memberName = new ArrayList<>();
    /**
     * Chip models for the filter row. Whenever the row is non-empty its last entry is the
     * TYPE_RESET chip, so a size of 1 means only that chip is left and the row gets cleared.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    private String unionIdName;
    private int pageType = 1;

    /**
     * isShowAnimation is set by pull-to-refresh and cleared by load more and page-refresh
     * broadcasts; isInAnimation blocks restarting the total-count animation while it is still
     * running.
     */
    private boolean isShowAnimation = true;
    private boolean isInAnimation = false;

    private int totalCars = 0;
    private int pageNo = 1;
    /**
     * Computed from each successful response and passed to the adapter to keep or stop the
     * load-more footer.
     */
    private boolean isCanLoadMore = false;
    private boolean isHotUnion = false;
    /**
     * Defaults to 1, but getData reads it with a default of 0 whenever arguments exist. A value of
     * 1, like isHotUnion, switches the price sort column and the share price keys to the marked
     * price.
     */
    private Integer isOpenUnion = 1;
    private boolean isAuth = false;
    private int status = -1;
    private Boolean isFromSearch = false;
    private int toType = 0;
    private boolean isAssign = false;
    private Boolean isMyUnionStock = true;
    private int screenType = 1;
    /**
     * True until the first list response arrives; it picks the plain empty message for the first
     * load and the post-a-buying-request empty view for later ones.
     */
    private boolean isFirstIn = true;


    String shareTitle = null;                            //title
    String shareContent, shareImage;
    String shareUrl = null;                               //url
    private int isBuying;

    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;

    @BindView(R.id.img_banner)
    ImageView imgBanner;
    /**
     * How far the header may slide up: 100dp until setRvScrollEvent replaces it with llTopView's
     * measured height.
     */
    private int marginTop;
    private String webUrl;
    /**
     * Drag state for the collapsing header: mFirstY is the touch reference from
     * CustomRecyclerView, mCurrentY the current Y, and direction is true when the finger moves up.
     */
    private int mCurrentY;
    private int mFirstY;
    private boolean direction;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True when the list has more items than fit on screen; only then does dragging move the
     * header.
     */
    private boolean isOverScreen;

    /*************************************************************************************/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_official_union_stock_list_car;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // getData must run before initialView because the adapter, pickers, chips and share button
        // read unionId, isOpenUnion, currentYear, keyword and the other fields it fills. isInit is
        // set last so isCanLoadData can issue the first requests.
        getData();
        initialView();
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before or after the view exists, so each call retries the
        // lazy first load.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Loads once per view: it needs the view to be built (isInit), the fragment to be visible and
     * nothing loaded yet. isLoad stays true until onDestroyView, so becoming visible again does
     * not repeat the requests.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint() && !isLoad) {
            getBannerApi();
            getUnionCarList(loadingView);
            isLoad = true;
        }
    }

    /**
     * Public entry for a new search word: a keyword and a brand selection exclude each other, so
     * brand, series and species are cleared and the list restarts at page 1.
     */
    public void setSearchWord(String searchWord) {
        keyword = searchWord;
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        if (StringUtils.isEmpty(searchWord)) {
            // Walks backwards so removing a chip does not shift the indexes still to be visited.
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            // addFilter replaces an existing keyword chip in place and, for a new one, removes
            // brand chips and resets the brand fields.
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only shows the full-screen loading layout when content is not already displayed;
                // otherwise the list refreshes in place.
                if (loadingView.isContent()) {
                    getUnionCarList(null);
                } else {
                    getUnionCarList(loadingView);
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        // Clearing both flags means a recreated view goes through isCanLoadData again and reloads.
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    protected boolean isInit = false;
    protected boolean isLoad = false;

    LayoutLoadingView loadingView;

    private void initialView() {
        // The loading view comes from the base class; requests pass it when a full-screen loading
        // state is wanted and null for in-place refreshes.
        loadingView = getLayoutLoadingView();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        marginTop = Utils.dp2px(getContext(), 100);

        // The adapter is given the union and permission flags at construction, so getData must
        // have set them already; load more pages by SCAppConfig.PAGESIZE.
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(), new ArrayList<SCStockCarModel>(), unionId, picUnionId, isOpenUnion, isHotUnion,false);
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(stockCarsAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        customRecyclerView.setLayoutManager(mLinearLayoutManager);
        customRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // Opening a car's detail is gated: a user who is not logged in or not a registered
        // merchant goes to the login check; screenType 2 opens the detail directly; otherwise an
        // honour-union, broker or official-union role opens it; anyone else needs membership in
        // this union, or is shown the join dialog.
        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCStockCarModel model = stockCarsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", model.getCarId());
                bundle.putLong("merchantId", model.getMerchantId());
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putInt("isOpenUnion", isOpenUnion);
                bundle.putBoolean("isAuth", isAuth);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                // unionId is optional; without it the detail screen gets no union key.
                if (null != unionId) {
                    bundle.putLong("unionId", unionId);
                }
                if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                    SCLoginWrapHelper.checkLogin(SCOfficialUnionStockListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int type, BaseActivity activity, Bundle bundle) {

                        }
                    });
                } else {
                    // Membership is checked by scanning the user's unions for one whose id equals
                    // unionId; with a null unionId no union matches.
                    boolean isJionUnionCar = false;
                    if (SCUserInfoConfig.isLogin()) {
                        List<SCUnionModel> list = SCUserInfoConfig.getUserinfo().getScUnions();
                        if(list != null) {
                            for (SCUnionModel unionModel : list) {
                                if (unionModel.getUnionId().equals(unionId)) {
                                    isJionUnionCar = true;
                                }
                            }
                        }
                    }
                    if (screenType == 2) {
                        startFragment(SCOfficialUnionStockListFragment.this, CarDetailFragment.class, bundle);
                    } else {
                        if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                            startFragment(SCOfficialUnionStockListFragment.this, CarDetailFragment.class, bundle);
                        } else {
                            if (isJionUnionCar) {
                                startFragment(SCOfficialUnionStockListFragment.this, CarDetailFragment.class, bundle);
                            } else {
                                openLogoutDialog();
                            }
                        }
                    }
                }
            }
        });
        // Both pickers are built up front so the More popup's date rows only need to call show;
        // they depend on currentYear and currentMonth from getData.
        initTimeBeginPicker();
        initTimeEndPicker();
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Removing one chip or all chips also drops the home-tab query (requestParams and
        // tabName), so the next request goes through the field-based getUnionCarList path.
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
        // A home tab query arrives as a ready-made requestParams string; its chip marks that the
        // list is using it, and addFilter drops it once a chip with another name is added.
        if (!TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(requestParams)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_HOME_TAB, tabName, 0));
        }
        // Share button visibility: for isBuying 1 it shows only when the user belongs to unionId;
        // toType 2 or a hot union hides it; screenType 2 shows it; otherwise it shows for the
        // three privileged roles. In the remaining cases the layout's own visibility stays.
        if (isBuying == 1) {
            List<SCUnionModel> list = SCUserInfoConfig.getUserinfo().getScUnions();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUnionId().equals(unionId)) {
                        vShareList.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (toType ==2||isHotUnion){
            vShareList.setVisibility(View.GONE);
        } else{
            if(screenType == 2){
                vShareList.setVisibility(View.VISIBLE);
            }else{
                if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                    vShareList.setVisibility(View.VISIBLE);
                }
            }
        }

        // Paired with unregisterObserver in onDestroy; PAGE_UNION broadcasts arrive in
        // onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION,this);
        // A keyword passed in the arguments gets its chip here, after filterAdapter exists, since
        // addFilter notifies it.
        if(keyword != null){
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        setImgBanner();
        setRvScrollEvent();
    }


    /**
     * Turns list drags into a collapsing header: llTopView's top margin is moved by the drag
     * distance and clamped between -marginTop (fully hidden) and 0 (fully shown).
     */
    private void setRvScrollEvent() {
        // Re-reads the header height after every layout pass; the post defers the read until the
        // view has its measured height, and the null check covers a view that is gone by then.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != llTopView) {
                            marginTop = llTopView.getHeight();
                        }
                    }
                });
            }
        });
        // After each layout, compares the last fully visible position with the last adapter
        // position; for example with 8 items and position 5 as the last fully visible one,
        // isOverScreen becomes true.
        customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lastCompleteVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastCompleteVisibleItem < stockCarsAdapter.getItemCount() - 1) {
                    isOverScreen = true;
                } else {
                    isOverScreen = false;
                }

            }
        });
        // Returns false in every case so the RecyclerView still receives and handles the touch;
        // only ACTION_MOVE changes the header.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isOverScreen) {
                        return false;
                    }
                    // The drag offset is the current Y minus CustomRecyclerView's touch point.
                    // Example: with marginTop 300 and topMargin -200, an offset of -150 moves the
                    // margin to -350, which is clamped to -300.
                    mFirstY = customRecyclerView.getTouchPointY();
                    mCurrentY = (int) event.getY();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopView.getLayoutParams();
                    if (mCurrentY - mFirstY > 0) {
                        direction = false;
                    } else {
                        direction = true;
                    }
                    if (direction) {
                        // Collapses only while the header is not already at its lowest margin;
                        // requestLayout applies the new margin.
                        if (layoutParams.topMargin > -marginTop) {
                            layoutParams.topMargin += mCurrentY - mFirstY;
                            if (layoutParams.topMargin < -marginTop) {
                                layoutParams.topMargin = -marginTop;
                            }
                            llTopView.requestLayout();
                        }
                    } else {
                        // Expands only while the header is partly hidden, clamping at 0 so it
                        // stops at its natural position.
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


    private int imgBannerW;

    /**
     * 设置 imgBanner 比例为 1062/158
     */
    private void setImgBanner() {
        // Listens once: the listener removes itself on the first layout, then sets the banner
        // height from its width in the 1062:158 ratio. For width 1080 the height is 1080 * 158 /
        // 1062 = 160 after integer division.
        imgBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerW = imgBanner.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
                layoutParams.height = imgBannerW * 158 / 1062;
                imgBanner.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Both come from the arguments; a non-empty requestParams makes getUnionCarList send it as-is
     * through getUnionCarList2 instead of the individual filter fields.
     */
    private String requestParams="";
    private String tabName="";

    /**
     * Reads the launch arguments, then the user-dependent values, then builds every option list
     * with its snapshot; with no arguments the field defaults stay in force.
     */
    private void getData() {
        if (getArguments() != null) {
            isOpenUnion = getArguments().getInt("isOpenUnion", 0);
            isAuth = getArguments().getBoolean("isAuth", false);
            status = getArguments().getInt("moreTpye", -1);
            isFromSearch = getArguments().getBoolean("fromSearch", false);
            toType = getArguments().getInt("toType");
            // -1 is the absent sentinel for getLong and becomes null; a real union id is also put
            // into unionIds so the first request filters by it.
            unionId = getArguments().getLong("unionId", -1);
            unionId = unionId== -1? null :unionId;
            if(unionId != null) {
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
            // merchantId is later used in the share JSON and the multi-share bundle, so it is only
            // set for a logged-in user.
            if (SCUserInfoConfig.isLogin()) {
                merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            }
            requestParams = getArguments().getString("requestParams");
            tabName = getArguments().getString("tabName");
        }
        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            // The preference key concatenates picUnionId with the user id, so each account keeps
            // its own value.
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
            picUnionId = picUnionId == 0L ? null : picUnionId;
        }

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added; the pickers rely on this one-based value in
        // their date arithmetic.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        // Enum order is kept and a 不限 entry is inserted at index 0 and selected; btnConfirm,
        // btnReset and the reset helpers all treat index 0 as no filter.
        ranks = new ArrayList<>();
        for (SCCarRankEnum scCarRank : SCCarRankEnum.values()) {
            SCCarRankModel model = new SCCarRankModel();
            model.setName(scCarRank.getRank());
            model.setId(scCarRank.getId());
            ranks.add(model);
        }
        ranks.add(0, addRankAllModel());
        tempRanks = new ArrayList<>();
        for (SCCarRankModel scCarRankModel : ranks) {
            tempRanks.add(scCarRankModel.clone());
        }
        // Every price preset from the enum, with the first one selected; the grid click treats
        // position 0 as removing the price chip.
        prices = new ArrayList<>();
        for (SCPriceEnum scPrice : SCPriceEnum.values()) {
            SCCarPriceModel model = new SCCarPriceModel();
            model.setName(scPrice.getName());
            model.setId(scPrice.getId());
            model.setLowest(scPrice.getLowest());
            model.setHighest(scPrice.getHighest());
            prices.add(model);
            prices.get(0).setSelect(true);
        }
        // The five rows are index-coupled to showSortSelectView: 0 default, 1 least mileage, 2
        // youngest, 3 price high to low, 4 price low to high.
        sorts = new ArrayList<>();
        SCCarRankModel model = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel modelLow = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel modelNew = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel modelMax;
        SCCarRankModel modelMin;
        // Hot and open unions label the price sorts by showroom price. Other unions label them by
        // union price. showSortSelectView sends markedPrice for these and for isAuth.
        if (isHotUnion || isOpenUnion == 1) {
            modelMax = new SCCarRankModel("3", "展厅标价最高", false);
            modelMin = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            modelMax = new SCCarRankModel("3", "联盟价最高", false);
            modelMin = new SCCarRankModel("4", "联盟价最低", false);
        }
        sorts.add(model);
        sorts.add(modelLow);
        sorts.add(modelNew);
        sorts.add(modelMax);
        sorts.add(modelMin);

        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum scGearboxType : SCGearboxTypeEnum.values()) {
            SCSelectItemModel gearboxModel = new SCSelectItemModel();
            gearboxModel.setName(scGearboxType.getStyle());
            gearboxModel.setId(scGearboxType.getIndex());
            gearBoxs.add(gearboxModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : gearBoxs) {
            tempGearBoxs.add(scSelectItemModel.clone());
        }

        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum scEmissionStd : SCEmissionStdEnum.values()) {
            SCSelectItemModel emissionStandardModel = new SCSelectItemModel();
            emissionStandardModel.setName(scEmissionStd.getStyle());
            emissionStandardModel.setId(scEmissionStd.getIndex());
            emissionStds.add(emissionStandardModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : emissionStds) {
            tempEmissionStds.add(scSelectItemModel.clone());
        }

        // Mileage entries also carry lowest and highest bounds, which the More grid copies
        // straight into mileageMin and mileageMax.
        mileages = new ArrayList<>();
        for (SCMileageEnum scMileage : SCMileageEnum.values()) {
            SCSelectItemModel mileageModel = new SCSelectItemModel();
            mileageModel.setName(scMileage.getStyle());
            mileageModel.setId(scMileage.getIndex());
            mileageModel.setLowest(scMileage.getLowest());
            mileageModel.setHighest(scMileage.getHighest());
            mileages.add(mileageModel);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        // Colour entries carry a colour id for the swatch adapter; the filter itself sends the
        // entry's name.
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum scCarOutColor : SCCarOutColorEnum.values()) {
            SCSelectItemModel emissionStandardModel = new SCSelectItemModel();
            emissionStandardModel.setName(scCarOutColor.getStyle());
            emissionStandardModel.setId(scCarOutColor.getIndex());
            emissionStandardModel.setColorId(scCarOutColor.getColorId());
            outColors.add(emissionStandardModel);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel scSelectItemModel : outColors) {
            tempOutColors.add(scSelectItemModel.clone());
        }

        // Fetches the avatar URL for sharing only when logged in; otherwise shareImage stays null
        // and a share uses the default head image.
        if (SCUserInfoConfig.isLogin()) {
            getShareHeadBitmap();
        }
    }

    private void getShareHeadBitmap() {
        // Stores a full image URL built from the user's face path into shareImage; no bitmap is
        // loaded here.
        shareImage = SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace());
    }

    /**
     * The 不限 option: selected by default and with a null id, so picking it sets the related filter
     * field, such as gearboxType or emissionStd, back to null.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    private SCLogoutDialogFragment dialog;

    /**
     * The dialog is created and its texts committed once, then reused; the listener is attached on
     * every call, and confirming opens the join-union web page.
     */
    private void openLogoutDialog() {
        if (null == dialog) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", ResourceUtils.getString(getContext(), R.string.join_in_union_member_for_more_info));
            dialog.addValues("confirm", "立即加入");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(SCOfficialUnionStockListFragment.this);
        } else {
            dialog.showAllowingStateLoss(SCOfficialUnionStockListFragment.this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCOfficialUnionStockListFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Same 不限 entry as addSelectNoLimiteModel, typed for the body-style list.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel model = new SCCarRankModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    private void addOnLoadView() {
        // Custom footer view shown by the adapter while the next page loads.
        View structMsgLoadView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(structMsgLoadView);
    }

    private TimePickerView pvTimeBeginWheelCard;

    /**
     * Calendar is lenient, so day 0 rolls back to the last day of the previous month. With
     * currentMonth one-based, set(year - 10, currentMonth, 0) lands on the last day of the current
     * month ten years back, and set(year - 50, currentMonth - 1, 0) on the last day of the
     * previous month fifty years back; the upper bound is now.
     */
    private void initTimeBeginPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 10, currentMonth, 0);
        Calendar minDate = Calendar.getInstance();
        minDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar maxDate = Calendar.getInstance();

        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The begin date is stored as yyyy-MM plus -01, the first day of the picked month,
                // while the label shows only yyyy-MM.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                String time = formatter.format(date);
                tvTimeBegin.setText(time);
                tempRegisterDateBegin = time + "-01";
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming marks both date rows as a chosen range and unselects
                                // the all option, then returnData hands the wheel's date to
                                // onTimeSelect above.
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

    private TimePickerView pvTimeEndWheelCard;

    /**
     * Starts at the current date, with the same fifty-year lower bound as the begin picker.
     */
    private void initTimeEndPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar maxDate = Calendar.getInstance();

        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                String time = formatter.format(date);
                tvTimeEnd.setText(time);
                // The end bound is the last day of the picked month as produced by SCTimeUtils;
                // btnConfirm later takes its first seven characters, so the result must start with
                // yyyy-MM.
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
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
     * Public hook for a parent switching tabs; closing these popups also triggers their dismiss
     * listener, which runs dismissPopuWindow.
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
     * Closes all three filter popups and rolls the More popup back to the last confirmed state.
     * Each dismiss call fires the listener from setPopuDissmissListener, which calls this method
     * again.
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
        // 恢复上一次确认的数据
        mileages.clear();
        // The working lists are cleared and refilled rather than reassigned because the More
        // popup's adapters were handed these exact instances through setNewData; fresh clones keep
        // later clicks from touching the snapshots.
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

        // Date widgets exist only once the More popup is built. If dates were confirmed, the
        // staged values go back to them; if not, the widgets return to the all state.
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
    }

    /**
     * First call builds the price popup, a preset grid plus a 0 to 60 range seek bar. Later calls
     * only re-sync the bar and its label to priceMin and priceMax before showing it again.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            //设置contentView
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Not focusable and not outside-touchable; the tvBlack view closes it instead.
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);

            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(cd);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            recyclerView.setNestedScrollingEnabled(false);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            // Four-column preset grid with even horizontal spacing.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            recyclerView.setLayoutManager(manager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>());
            recyclerView.setAdapter(pricePopuAdapter);
            // The same prices list is bound in the More popup, so select flags changed here show
            // up there too.
            pricePopuAdapter.setNewData(prices);
            //显示PopupWindow
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) contentView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) contentView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // The bar spans 0 to 60 in steps of 1, in units of ten thousand; the top stop 60 is
            // labelled 不限 and means no upper bound.
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            CharSequence[] priceStrings = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(priceStrings);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                    // Label cases: 0 and 60 give 不限; 0 and 25 give 25万以下; 30 and 60 give 30万以上; 10
                    // and 25 give 10-25万. The staged min is always an int, while 60 as max stages
                    // null.
                    if(min == 0 && max == 60){
                        tvPrice.setText("不限");
                    }else if(min == 0){
                        tvPrice.setText((int)max+"万以下");
                    }else if(min != 0&& max == 60){
                        tvPrice.setText((int)min+"万以上");
                    }else {
                        tvPrice.setText((int)min + "-" + (int)max +"万");
                    }
                    tempPriceMin = (int)min;
                    if(max ==60){
                        tempPriceMax = null;
                    }else{
                        tempPriceMax = (int)max;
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
                    // Commits the staged bar values in full units, for example 10 and 25 become
                    // 100000 and 250000. A min of 0 gives priceMin 0, which the chip test below
                    // treats like no lower bound.
                    priceMin = null == tempPriceMin ? null : (int) tempPriceMin * 10000;
                    priceMax = null == tempPriceMax ? null : (int) tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    // A chip is shown only for a real bound; the slider chip uses id -1 to set it
                    // apart from the preset chips, which carry the preset id.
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
                    // A custom range matches no preset, so every grid item is unselected.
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
            // A preset pick applies at once: it selects one item, sets or removes the price chip,
            // copies the preset bounds into priceMin and priceMax and mirrors them into the staged
            // slider values so the bar matches when reopened.
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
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
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, prices.get(position).getId());
                        addFilter(model);
                    }
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();
                    // Back to slider units by integer division, so 50000 becomes 5.
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            // Re-syncs the bar to the committed bounds. Examples: priceMin 300000 with no max
            // shows 30万以上 and sets the bar to 30..60; priceMin null with priceMax 100000 shows
            // 0-10万 and 0..10; nothing set shows 不限 and 0..60.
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
     * First call builds the sort popup and wires the row clicks; later calls just show it again.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            //设置contentView
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);

            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(cd);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<>());
            recyclerView.setAdapter(sortPopuAdapter);
            sortPopuAdapter.setNewData(sorts);
            //显示PopupWindow
            pwSort.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwSort.dismiss();
                }
            });
            // Each pick marks one row, closes the popup and rebuilds carSortList before reloading
            // page 1.
            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < sorts.size(); i++) {
                        sorts.get(i).setSelect(false);
                    }
                    sorts.get(position).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    SCCarSortModel sortModel = new SCCarSortModel();
                    SCCarSortModel sortModel2 = new SCCarSortModel();
                    carSortList.clear();
                    // Row 0 leaves carSortList empty for the default order and resets the header
                    // label to 排序.
                    if (position == 0) {
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(position).getName());
                        // Row 1 sorts by mileage ascending. Row 2 sorts by registerDate descending
                        // with carType ascending added first, so the list ends up as carType
                        // ascending followed by registerDate descending.
                        if (position == 1) {
                            sortModel.setColumn("mileage");
                            sortModel.setOrderAsc(true);
                        } else if (position == 2) {
                            sortModel.setColumn("registerDate");
                            sortModel.setOrderAsc(false);
                            sortModel2.setColumn("carType");
                            sortModel2.setOrderAsc(true);
                            carSortList.add(sortModel2);
                        } else if (position == 3) {
                            // The price sorts use markedPrice when isAuth is set or the union is
                            // hot or open, and unionFloorPrice otherwise. Row 3 sorts descending
                            // and row 4 ascending.
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                sortModel.setColumn("markedPrice");
                            } else {
                                sortModel.setColumn("unionFloorPrice");
                            }
                            sortModel.setOrderAsc(false);
                        } else if (position == 4) {
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                sortModel.setColumn("markedPrice");
                            } else {
                                sortModel.setColumn("unionFloorPrice");
                            }
                            sortModel.setOrderAsc(true);
                        }
                        pageNo = 1;
                        carSortList.add(sortModel);
                        getUnionCarList(null);
                    }
                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * First call builds the More popup: the merchant row, the date range rows and six option
     * grids. Grid clicks change the working lists and the query fields at once, but chips,
     * snapshots and the reload wait for btnConfirm; a dismiss without confirm rolls the lists back
     * through dismissPopuWindow.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            //设置contentView
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);

            ColorDrawable cd = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(cd);
            // These widgets are kept as fields because dismissPopuWindow, resetDate, the pickers,
            // setUnionSearch and onActivityResult update them after the popup is built.
            tvMorePurchaser = (TextView) contentView.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) contentView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) contentView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) contentView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) contentView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) contentView.findViewById(R.id.rlTimeEnd);
            // The date rows start empty with the all option selected.
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // The all cell gets a quarter of the screen width minus 80dp, matching a four-column
            // row; a 1080px screen at density 3 gives (1080 - 240) / 4 = 210px.
            layoutParams.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            tvTimeAll.setLayoutParams(layoutParams);
            // These clicks are handled by this fragment's onClick.
            contentView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            contentView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);
            // The merchant row is hidden for assigned or authorised views and when isJoinUnion is
            // false; otherwise it is filled from the current unions and members.
            if (isAssign || isAuth || !SCUserInfoConfig.isJoinUnion()) {
                contentView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            } else {
                setUnionSearch(unions, members);
            }
            ((TextView) contentView.findViewById(R.id.tvUnionMember)).setText("联盟商家");
            RecyclerView rvMoreHallPrice = (RecyclerView) contentView.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMoreMileage = (RecyclerView) contentView.findViewById(R.id.rvMoreMileage);
            RecyclerView rvMoreCarModel = (RecyclerView) contentView.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvMoreTransmission = (RecyclerView) contentView.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvMoreEnviStandards = (RecyclerView) contentView.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvMoreOutColor = (RecyclerView) contentView.findViewById(R.id.rvMoreOutColor);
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
            GridLayoutManager priceLayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager mileageLayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager modelLayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gearBoxlayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager enviStandardsLayoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager outColoLayoutManager = new GridLayoutManager(getContext(), 4);
            rvMoreHallPrice.setLayoutManager(priceLayoutManager);
            rvMoreMileage.setLayoutManager(mileageLayoutManager);
            rvMoreCarModel.setLayoutManager(modelLayoutManager);
            rvMoreTransmission.setLayoutManager(gearBoxlayoutManager);
            rvMoreEnviStandards.setLayoutManager(enviStandardsLayoutManager);
            rvMoreOutColor.setLayoutManager(outColoLayoutManager);
            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<>());
            rvMoreHallPrice.setAdapter(morePriceAdapter);
            rvMoreMileage.setAdapter(moreMileageAdapter);
            rvMoreCarModel.setAdapter(moreBodyStyleAdapter);
            rvMoreTransmission.setAdapter(moreGearBoxAdapter);
            rvMoreEnviStandards.setAdapter(moreEmissionStdAdapter);
            rvMoreOutColor.setAdapter(moreOutColoAdapter);
            // Each grid is bound to the field list itself, which is why dismissPopuWindow refills
            // these instances instead of replacing them.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);
            pwMore.showAsDropDown(vPopuLine);

            // Price presets here set priceMin and priceMax directly, without a chip or a reload;
            // the next request uses them.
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
                    // carRank takes the row's string id; the 不限 row gives null.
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
                    // Stores the colour's name; picking 不限 stores that name, which getUnionCarList
                    // turns into null.
                    outColorResult = outColors.get(position).getName();
                }
            });
        } else {
            // Reopening refreshes each grid because dismissPopuWindow refilled their lists, then
            // restores the date labels from the committed dates using their yyyy-MM prefix.
            pwMore.showAsDropDown(vPopuLine);
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();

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
            // With no merchant selection recorded, the label falls back to 不限.
            if(tempMerchants == null){
                tvMorePurchaser.setText("不限");
            }
        }
    }

    /**
     * Rebuilds the union and merchant id filters and the merchant label. unionIds comes from
     * unions; unionMerchantIds gets one map per member row before duplicates go; members is then
     * de-duplicated in place by merchant id, keeping the first row of each. Example: rows (union
     * 1, merchant 5), (union 2, merchant 5), (union 2, merchant 7) give three maps, two members
     * and merchantIds [5, 7].
     */
    private void setUnionSearch(List<SCUnionMoreResponse> unions, List<SCUnionMemberResponse> members) {
        unionIds.clear();
        merchantIds.clear();
        unionMerchantIds.clear();
        StringBuilder sb = new StringBuilder();
        if (unions != null) {
            for (SCUnionMoreResponse model : unions) {
                unionIds.add(model.getUnionId());
            }
        }
        if (members != null) {
            for (SCUnionMemberResponse model : members) {
                Map<Long, Long> map = new HashMap<>();
                map.put(model.getUnionId(), model.getMerchantId());
                unionMerchantIds.add(map);
            }
            // For each i, scans from the end down to i + 1 and removes later rows with the same
            // merchant id; scanning downward keeps the indexes still to be checked valid.
            for (int i = 0; i < members.size() - 1; i++) {
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }
            // The label shows one name, two names joined by 、, or the first two followed by 等 when
            // there are more.
            if (members != null && members.size() == 1) {
                sb.append(members.get(0).getMerchantName());
            } else if (members != null && members.size() == 2) {
                sb.append(members.get(0).getMerchantName());
                sb.append("、");
                sb.append(members.get(1).getMerchantName());
            } else if (members != null && members.size() > 2) {
                sb.append(members.get(0).getMerchantName());
                sb.append("、");
                sb.append(members.get(1).getMerchantName());
                sb.append("等");
            }
            for (SCUnionMemberResponse scUnionMemberResponse : members) {
                merchantIds.add(scUnionMemberResponse.getMerchantId());
            }
            tempMerchants = members;
        }
        // Needs tvMorePurchaser, which exists only after showMoreSelectView has built the More
        // popup; an empty selection leaves the label empty.
        tvMorePurchaser.setText(sb.toString());
    }

    /**
     * Adds or replaces a chip. Chips are unique per type except member-class chips, which may
     * repeat; a same-type chip is replaced in place, and new chips go before the trailing reset
     * chip. Example: [] plus PRICE gives [PRICE, RESET]; then MILEAGE gives [PRICE, MILEAGE,
     * RESET]; a second PRICE replaces index 0.
     */
    private void addFilter(FilterFlowLayoutModel model) {
        // While a home-tab query is active, adding a chip whose name differs from tabName drops
        // the query and clears every chip, so the field-based filters take over.
        if (!TextUtils.isEmpty(requestParams) && !model.getName().equals(tabName)) {
            requestParams = "";
            tabName = "";
            flowLayoutModels.clear();
        }
        boolean isNeedAdd = true;
        int position = 0;
        if (model.getType() != FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
            for (int i = 0; i < flowLayoutModels.size(); i++) {
                if (flowLayoutModels.get(i).getType() == model.getType()) {
                    isNeedAdd = false;
                    position = i;
                    break;
                }
            }
        }
        if (isNeedAdd) {
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, model);
            } else {
                flowLayoutModels.add(model);
            }
            // Keyword and brand exclude each other: adding one removes the other's chips and
            // resets its fields.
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
        // Keeps the reset chip last; it is appended only when missing.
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
     * Removes the chip at positon and clears the filter state behind it, or with -1 clears every
     * filter at once. Callers request a fresh page themselves afterwards.
     */
    private void removeFilter(int positon) {
        if (positon == -1) {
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

            // resetMileage, resetGearBoxs, resetEmissionStd, resetOutColor and resetCarRank change
            // the temp snapshots, not the working lists, so the popup shows the defaults after the
            // next dismissPopuWindow copies the snapshots back.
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
            if (unionModels != null && unionModels.size() > 0) {
                unionModels.clear();
            }
            if (memberModels != null && memberModels.size() > 0) {
                memberModels.clear();
            }

            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
        } else {
            // Each chip type clears its own query fields before the chip is removed.
            if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                // 人员标签只移除，不重置数据
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";
                kilometreLeftValue = 0;
                kilometreRightValue = 0;
                mileageMin = null;
                mileageMax = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                carTypeUnion = "";
                carTypeUnionId = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = "";
                carTypeBrandId = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                years = "";
                yearsLeftValue = "";
                yearsRightValue = "";
                registerDateBegin = null;
                registerDateEnd = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                gearBoxsResult = "";
                gearboxType = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                emissionStdsResult = "";
                emissionStd = null;
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                outColorResult = "";
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                ranksResult = "";
                carRank = "";
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                resetBrand();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                resetSeries();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                resetSpecies();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                resetPerson();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                resetArea();
            } else if (flowLayoutModels.get(positon).getType() == FilterFlowLayoutModel.TYPE_MEMBER_CLASS) {
                // Member-class chips carry the display name and the class code, used to remove the
                // matching entries from memberName and memberClasses.
                resetMemberClass(flowLayoutModels.get(positon).getName(), flowLayoutModels.get(positon).getId());
            }
            flowLayoutModels.remove(positon);
            // Only the reset chip is left, so the row is emptied and hidden.
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Removes the first matching name and the first matching code, keeping the two lists paired by
     * index. Example: names [严选, 联盟] with codes [40, 20], removing (联盟, 20) leaves [严选] and [40].
     * Codes are compared with Integer.equals on the boxed id.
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
        if (filterAdapter != null) {
            filterAdapter.notifyDataChanged();
        }
    }

    /**
     * Any dismissal of these popups, whether by a pick, the tvBlack area, a header tab or back,
     * runs dismissPopuWindow.
     */
    private void setPopuDissmissListener(SCPopuWindow pw) {
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismissPopuWindow();
            }
        });
    }

    @Override
    protected void onPullDownRefreshListener() {
        // A pull-to-refresh reloads page 1 in place and allows the total-count animation.
        isShowAnimation = true;
        pageNo = 1;
        getUnionCarList(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Load more asks for the next page without the count animation; onFail steps pageNo back
        // when the user retries a failed page.
        isShowAnimation = false;
        pageNo++;
        getUnionCarList(null);
    }

    @OnClick({R.id.llAlliance, R.id.llSelectBrand, R.id.llSelectPrice, R.id.llSelectSort, R.id.llSelectMore,
            R.id.llUnionListTitle, R.id.img_banner, R.id.vShareList, R.id.llUnionList})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The banner opens its web page only after a banner response has set webUrl.
            case R.id.img_banner:
                if (!StringUtils.isEmpty(webUrl)) {
                    Bundle b = new Bundle();
                    b.putBoolean("ChaType", true);
                    b.putString("title", "联盟保为交易护航");
                    b.putString("contents", "星途联盟保，降低联盟车商交易风险，保障交易双方利益。点击查看详情");
                    b.putString("url", webUrl);
                    startFragment(SCOfficialUnionStockListFragment.this, SCWebViewFragment.class, b);
                }
                break;
            case R.id.llAlliance:
                Bundle bundle = new Bundle();
                // Builds the area code handed to SCAreaListFragment. With no area chosen, -1 or -2
                // is sent depending on searchChannel and isOffice; a chosen code above 100 is
                // divided by 100, so 3205 is sent as 32, and codes of 100 or less are sent
                // unchanged.
                Long code = -1L;
                if (areaCode == null) {
                    if (searchChannel.equals("app_union_car")) {
                        if (isOffice == null) {
                            code = -1L;
                        } else {
                            code = -2L;
                        }
                    } else {
                        code = -2L;
                    }
                } else {
                    if (areaCode > 100) {
                        code = areaCode / 100;
                    } else {
                        code = areaCode;
                    }
                }
                bundle.putString("searchChannel", searchChannel);
                bundle.putLong("areaCode", code);
                startFragmentForResult(this, SCAreaListFragment.class, bundle, REQUEST_FOR_AREA);
                break;
            case R.id.llSelectBrand:
                // Open popups are closed first, rolling back unconfirmed More picks, before the
                // brand drawer opens; its result comes back as REQUEST_FOR_BRAND.
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectSort:
                // Acts as a toggle: tapping the tab while its popup shows closes it; otherwise all
                // popups close and this one opens with the tab highlighted.
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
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
            case R.id.llSelectMore:
                // The More screen receives the current filter labels, the union and member
                // selections and their models, the bond flag and the member classes, so it can
                // show the present state. screenType is put twice and the later putInt wins, so
                // the screen receives 2.
                Bundle bd = new Bundle();
                bd.putString("outColorResult",outColorResult);
                bd.putString("ranksResult",ranksResult);
                bd.putString("gearBoxsResult",gearBoxsResult);
                bd.putString("emissionStdsResult",emissionStdsResult);
                bd.putString("carTypeUnion",carTypeUnion);
                bd.putString("carTypeBrand",carTypeBrand);
                bd.putString("years",years);
                bd.putString("kilometre",kilometre);
                bd.putInt("screenType",screenType);
                bd.putSerializable("unions", (Serializable) unionIds);
                bd.putSerializable("members",(Serializable) unionMerchantIds);
                bd.putSerializable("unionModels",(Serializable) unionModels);
                bd.putSerializable("memberModels",(Serializable) memberModels);
                bd.putString("unionIdName",unionIdName);
                bd.putBoolean("isBond",isBond);
                bd.putInt("screenType",2);
                bd.putSerializable("memberClasses",(Serializable) memberClasses);
                startFragmentForResult(this, SCCarSelectMoreFragment.class,bd,REQUEST_FOR_MORE);
                dismissPopuWindow();
                break;
            case R.id.vShareList:
                // Sharing needs a logged-in user; after login the avatar URL is refreshed before
                // the share popup is shown.
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int type, BaseActivity activity, Bundle bundle) {
                        getShareHeadBitmap();
                        showSharePopuWindow2();
                    }
                });
                break;
        }
    }

    /**
     * 获取banner列表
     */
    private void getBannerApi() {
        // The banner response is handled in onSuccess under url_banner_list, where only the first
        // banner is shown.
        SCApiManager.instance().getBannerList(this, 9, 1, this);
    }

    /**
     * Sends the list request. A non-null view shows the full-screen loading state; null refreshes
     * in place. With a home-tab requestParams string the prepared query is sent as-is; otherwise
     * every filter field is sent, with empty lists and empty age strings turned into null. Results
     * return to onSuccess and onFail.
     */
    private void getUnionCarList(LayoutLoadingView view) {
        // The 不限 colour name is turned into null so no colour filter is sent.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
        if(TextUtils.isEmpty(requestParams)) {
            // The boolean after pageNo is false for hot or open unions and true otherwise, the
            // same split used for the price sort column and the share price keys.
            SCApiManager.instance().getUnionCarList(this, view, userId, null, searchChannel,
                    keyword, brand, series, species, priceMax,
                    priceMin, mileageMin, mileageMax, carRank,
                    gearboxType, emissionStd, outColorResult, (StringUtils.isEmpty(yearsLeftValue)) ? null : yearsLeftValue, (StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue),
                    unionId, null, unionMemberId == null ? null : unionMemberId + "",
                    carSortList, isOffice, areaCode, unionIds.size() == 0 ? null : unionIds, merchantIds.size() == 0 ? null : merchantIds,
                    SCAppConfig.PAGESIZE, pageNo, isHotUnion || isOpenUnion == 1 ? false : true, null, null,
                    isBond ? 1 : null, memberClasses, this);
        }else{
            SCApiManager.instance().getUnionCarList2(this,view, requestParams, pageNo, this);
        }
    }

    /**
     * Page 1 replaces the adapter data; later pages are appended. isCanLoadMore must already be
     * set for this response, which setRequestResult does first.
     */
    private void refreshView(SCStockCarListResponse response) {
        List<SCStockCarModel> data = response.getResultList();
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(data);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(data, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    private void setRequestResult(SCStockCarListResponse response) {
        // More pages exist while pages fetched times page size is below the total. Example: page 2
        // of size 20 with 45 cars gives 40 < 45, so loading continues; page 3 gives 60, so it
        // stops.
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
     * 成功
     *
     * @param requestId   请求接口
     * @param model 请求结果
     */
    @Override
    public void onSuccess(int requestId, BaseResponseModel model) {
        switch (requestId) {
            case R.string.url_banner_list:
                SCBannerListResponse bannerResponse = (SCBannerListResponse) model.getData();
                // Only the first banner is used: its image is loaded and its forward URL kept for
                // the banner click. With no banners the image is hidden.
                if (null != bannerResponse && bannerResponse.getResultList() != null && bannerResponse.getResultList().size() > 0) {
                    // 获取第一个banner
                    SCBannerModel bannerModel = bannerResponse.getResultList().get(0);
                    // 显示第一个banner
                    GlideUtil.loadImg(SCImageUrlUtils.appendImageUrl(bannerModel.getPicUrl()), imgBanner);
                    webUrl = bannerModel.getForwardUrl();
                } else {
                    imgBanner.setVisibility(View.GONE);
                }
                break;
            case R.string.url_union_get_list:
            case R.string.url_hot_union_get_list:
                // Both list request ids are handled alike. When a parent fragment exists it must
                // be an SCUnionStockNewFragment, because it is cast to that type.
                llUnionList.setVisibility(View.VISIBLE);
                llUnionListTitle.setVisibility(View.VISIBLE);
                if (getParentFragment() != null) {
                    ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);
                }
                SCStockCarListResponse response = (SCStockCarListResponse) model.getData();
                // A non-empty page shows and locks the content view. An empty one clears the
                // adapter and shows an empty view: the plain message on the first load, and
                // afterwards an offer to post a buying request.
                if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    setRequestResult(response);
                } else {
                    loadingView.setIsLockContent(false);
                    stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                    if (!isFirstIn) {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂未找到联盟车源，试下联盟求购吧", "");
                        loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The buying form is prefilled with only the filters that are set;
                                // prices and mileages are passed as longs. Without login the user
                                // is sent to the login check instead.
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
                                    startFragment(SCOfficialUnionStockListFragment.this, SCBuyingEditFragment.class, bundle);
                                } else {
                                    SCLoginWrapHelper.checkLogin(SCOfficialUnionStockListFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                        @Override
                                        public void onLoginSuccess(int type, BaseActivity activity, Bundle bundle) {

                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                    }
                }
                // The refresh spinner stops after every list response, and from then on empty
                // results show the buying-request offer.
                completePullDownRefresh();
                isFirstIn = false;
                break;
        }
    }

    /**
     * 失败
     *
     * @param requestId     请求接口
     * @param statusCode 错误状态码
     * @param description   错误描述
     */
    @Override
    public void onFail(int requestId, String statusCode, String description) {
        switch (requestId) {
            case R.string.url_alliance_main:
                llAlliance.setVisibility(View.GONE);
                break;
            case R.string.url_union_get_list:
            case R.string.url_hot_union_get_list:
                completePullDownRefresh();
                // A failed later page shows the error in the footer. Its retry steps pageNo back
                // and re-enables loading, so the next load-more asks for the same page again: page
                // 3 fails, retry sets 2, load more raises it to 3.
                if (pageNo > 1) {
                    stockCarsAdapter.completeLoadMore(false, description, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            stockCarsAdapter.removeAllFooterView();
                            stockCarsAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();
                    // A failed first page keeps existing content and only shows a toast. With no
                    // content, the union rows are hidden, the list is emptied and the empty button
                    // retries with the full loading view.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(description);
                    } else {
                        llUnionList.setVisibility(View.GONE);
                        llUnionListTitle.setVisibility(View.GONE);
                        if (getParentFragment() != null) {
                            ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);
                        }
                        stockCarsAdapter.setNewData(new ArrayList<>());
                        loadingView.setOnEmptyButtonClickListener("点击重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUnionCarList(loadingView);
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param v 点击对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llMorePurchaser:
                // Opens the union and merchant picker with the current selection; its result
                // returns as REQUEST_FOR_UNION.
                Bundle bundle = new Bundle();
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                bundle.putString("unionIdName", unionIdName);
                startFragmentForResult(this, SCUnionExpandableSelectFragment.class, bundle, REQUEST_FOR_UNION);
                break;
            // Confirms the More popup: each option list is cloned into its snapshot and its chip
            // is set, or removed when index 0 (不限) is selected; then the staged dates are
            // committed and labelled, and page 1 is reloaded.
            case R.id.btnConfirm:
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId());
                            addFilter(model);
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId());
                            addFilter(model);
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId());
                            addFilter(model);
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId());
                            addFilter(model);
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CAR_MODE, ranks.get(i).getName(), ranks.get(i).getId());
                            addFilter(model);
                        }
                    }
                }

                // Staged picker dates become the committed bounds. The chip label joins their
                // yyyy-MM prefixes: both give begin到end, only an end gives end之前, only a begin
                // gives begin之后; neither removes the date chip.
                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;
                StringBuilder timeSB = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    timeSB.append(registerDateBegin.substring(0, 7));
                    timeSB.append("到");
                    timeSB.append(registerDateEnd.substring(0,7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd  != null) {
                    timeSB.append(registerDateEnd.substring(0, 7));
                    timeSB.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    timeSB.append(registerDateBegin.substring(0, 7));
                    timeSB.append("之后");
                }
                if (timeSB.length() != 0) {
                    FilterFlowLayoutModel dateModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, timeSB.toString(), 0);
                    addFilter(dateModel);
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }

                pageNo = 1;
                getUnionCarList(null);
                // Dismissing now triggers dismissPopuWindow, which refills the lists from the
                // snapshots just written, so the confirmed picks stay.
                pwMore.dismiss();
                break;
            // Resets the popup's working selections and their query fields, the staged dates and
            // the merchant selection; chips and snapshots are only rewritten by btnConfirm.
            case R.id.btnReset:
                unions.clear();
                members.clear();
                // Not refreshed for an assigned view, whose merchant row is hidden.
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

            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            // The all option clears the committed dates at once, unlike the pickers, which only
            // stage values until confirm.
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
     * Clears every price value, selects the first preset again and unhighlights the price tab; the
     * adapter is refreshed only if the price popup was ever built.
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
     * Clears the mileage bounds and resets the snapshot to index 0; the working list follows on
     * the next dismissPopuWindow. resetGearBoxs, resetEmissionStd, resetOutColor and resetCarRank
     * below work the same way on their own lists.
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
     * Clears both committed and staged dates; the widgets are reset only if the More popup has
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
     * Clearing isOffice too means the area screen receives a no-area code on its next opening.
     */
    private void resetArea() {
        isOffice = null;
        areaCode = null;
    }

    /**
     * Brand, series and species form a chain: clearing the brand removes series chips and clears
     * the series, which in turn removes species chips and clears the species.
     */
    private void resetBrand() {
        shareBrandName = null;
        brand = null;
        if(flowLayoutModels != null && flowLayoutModels.size() > 0) {
            for (int j = flowLayoutModels.size() - 1; j >= 0; j--) {
                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                    flowLayoutModels.remove(j);
                }
            }
        }
        resetSeries();
        tvSelectBrand.setSelected(false);
        ivSelectBrand.setSelected(false);
    }

    private void resetSeries() {
        series = null;
        if(flowLayoutModels != null && flowLayoutModels.size() > 0) {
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

    private void resetPerson() {
        tempPurchaser = null;
        purchaserId = null;
    }

    /**
     * Only successful results change state; super is called in every case afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_PURCHASER) {
                // The chosen member's id becomes unionMemberId, sent as a string in the list
                // request; a null name shows 不限.
                ItemBean mem = (ItemBean) data.getExtras().getSerializable("users");
                unionMemberId = mem.getId();
                tvMorePurchaser.setText(mem.getName() == null ? "不限" : mem.getName());
            } else if (requestCode == REQUEST_FOR_MORE) {
                // The More screen's result replaces the union, member and member-class lists with
                // the returned instances, then rebuilds the member-class, bond and label chips and
                // reloads page 1.
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");

                unionIds = (List<Long>) data.getExtras().getSerializable("unions");
                unionMerchantIds = (List<Map<Long, Long>>) data.getExtras().getSerializable("members");

                merchantIds = (List<Long>) data.getExtras().getSerializable("merchantIds");
                unionIdName = data.getStringExtra("unionIdName");

                isBond = data.getBooleanExtra("isBond",false);


                unionModels = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unionModels");
                memberModels = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("memberModels");
                memberClasses = (List<Integer>) data.getExtras().getSerializable("memberClasses");

                // memberName is rebuilt with one name per class code, in the codes' order, using
                // the names given here. The chips below pair memberName.get(i) with
                // memberClasses.get(i) by index.
                memberName.clear();
                if (memberClasses != null && memberClasses.size() > 0) {
                    for (int i = 0; i < memberClasses.size(); i++) {
                        if(memberClasses.get(i) == 40){
                            memberName.add("严选");
                        }
                        if(memberClasses.get(i) == 30){
                            memberName.add("诚信");
                        }
                        if(memberClasses.get(i) == 20){
                            memberName.add("联盟");
                        }
                        if(memberClasses.get(i) == 10){
                            memberName.add("普通");
                        }
                    }
                }
                    // Drops every member-class chip first; if only the reset chip is left it is
                    // removed as well and the row hidden, so the chips re-added below start from a
                    // consistent list.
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
                // One chip per class code, named by the matching memberName entry.
                if (memberClasses != null) {
                    for (int i = 0; i < memberClasses.size(); i++) {
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MEMBER_CLASS, memberName.get(i), memberClasses.get(i));
                        addFilter(model);

                    }
                }
                // The bond chip reflects isBond, which the request sends as 1 or null.
                if(isBond){
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0);
                    addFilter(model);
                    pageNo = 1;
                }else{
                    for(int i = 0;i<flowLayoutModels.size();i++){
                        if(flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BOND){
                            removeFilter(i);
                        }
                    }
                }

                // Each returned label model sets one filter group. An id of 0 (union, brand,
                // mileage, age) or a position of 0 (colour, body style, gearbox, emission) means
                // no selection and removes that group's chip; any other value adds the chip and
                // sets the fields.
                for(int i=0;i<scMoreLableModels.size();i++){
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION){
                        if(scMoreLableModels.get(i).getId() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_CAR_UNION ){
                                    removeFilter(j);
                                    carTypeUnion = "";
                                    carTypeUnionId = null;
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();
                        }
                    }

                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND){
                        if(scMoreLableModels.get(i).getId() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_CAR_BRAND ){
                                    removeFilter(j);
                                    carTypeBrand = "";
                                    carTypeBrandId = null;
                                }
                            }
                        }else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();
                        }
                    }

                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE){
                        if(scMoreLableModels.get(i).getId() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_MILEAGE ){
                                    removeFilter(j);

                                    kilometre = "";
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = 0;
                                    mileageMin = null;
                                    mileageMax = null;
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            // The bounds are read from single characters of the label, in units of
                            // ten thousand: a label starting with 3 and containing 以下 gives
                            // mileageMax 30000; one containing - reads characters 0 and 2, so 1-3
                            // gives 10000 to 30000. Labels must put single-digit bounds at those
                            // positions.
                            kilometre = scMoreLableModels.get(i).getName();
                            if(!StringUtils.isEmpty(kilometre)) {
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
                                }else if(kilometre.contains("-")){
                                    kilometreLeftValue = Integer.parseInt(kilometre.substring(0, 1));
                                    kilometreRightValue = Integer.parseInt(kilometre.substring(2, 3));
                                    mileageMin = (int) kilometreLeftValue * 10000;
                                    mileageMax = (int) kilometreRightValue * 10000;
                                }
                            }
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR){
                        if(scMoreLableModels.get(i).getId() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR ){
                                    removeFilter(j);
                                    years = "";
                                    yearsLeftValue = "";
                                    yearsRightValue = "";
                                    registerDateBegin = null;
                                    registerDateEnd = null;
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            years = scMoreLableModels.get(i).getName();

                            // Age bands become registration dates counted back from today, as
                            // year-month-day with month and day not zero-padded. In year Y, a
                            // label starting with 3 and containing 以下 gives a begin date in year
                            // Y-3 with today's month and day; 以上 makes that the end date instead;
                            // 1-3 gives begin Y-3 and end Y-1.
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int firstday = calendar.get(Calendar.DAY_OF_MONTH);
                            if(!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    yearsLeftValue = year - (int) Float.parseFloat(years.substring(0, 1)) + "-" + month + "-" + firstday;
                                    yearsRightValue = "";

                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = null;
                                } else if (years.contains("以上")) {
                                    yearsLeftValue = "";
                                    yearsRightValue = year - (int) Float.parseFloat(years.substring(0, 1)) + "-" + month + "-" + firstday;
                                    registerDateBegin = null;
                                    registerDateEnd = yearsRightValue;
                                }else if(years.contains("-")){
                                    yearsLeftValue = year - (int) Float.parseFloat(years.substring(2,3)) + "-" + month + "-" + firstday;
                                    yearsRightValue = year - (int) Float.parseFloat(years.substring(0, 1)) + "-" + month + "-" + firstday;
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = yearsRightValue;
                                }
                            }
                        }
                    }
                    // Colour, body style, gearbox and emission test the position instead of the
                    // id; the body-style chip and carRank use the string id.
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR){
                        if(scMoreLableModels.get(i).getPosition() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_COLOR ){
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE){
                        if(scMoreLableModels.get(i).getPosition() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_CAR_MODE ){
                                    removeFilter(j);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getStringId());
                            addFilter(model);

                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX){
                        if(scMoreLableModels.get(i).getPosition() == 0){
                            for(int j=0;j<flowLayoutModels.size();j++){
                                if(flowLayoutModels.get(j).getType() ==FilterFlowLayoutModel.TYPE_GEARBOX ){
                                    removeFilter(j);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }
                        }else {

                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();
                        }
                    }
                    if(scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD){
                        if(scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }
                        }else{
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);

                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();
                        }
                    }
                }
                // One reload after all groups are applied.
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // Same handling as setSearchWord: the keyword clears brand, series and species and
                // reloads from page 1.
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
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0);
                    addFilter(model);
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
                ItemBean brand2 = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean series2 = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean species2 = (ItemBean) data.getExtras().getSerializable("species");
                // Each level may be absent; a missing ItemBean leaves its id and name null.
                brand = null == brand2 ? null : brand2.getId();
                series = null == series2 ? null : series2.getId();
                species = null == species2 ? null : species2.getId();

                brandName = null == brand2 ? null : brand2.getName();
                seriesName = null == series2 ? null : series2.getName();
                speciesName = null == species2 ? null : species2.getName();
                // Chips are added for brand and series only. A species, if chosen, is only sent in
                // the query. When a brand is chosen the keyword is cleared, because a brand and a
                // keyword never apply together.
                if (brand != null) {
                    shareBrandName = brand2.getName();
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand);
                    addFilter(model);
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
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, series2.getName(), series);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }

                if (brand != null)
                    resetKeyWord();
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_APPLY) {
                // Returning from an apply screen reloads with the full loading view.
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_APPLY_REASON) {
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_UNION) {
                // The chosen unions and members replace the current ones, and setUnionSearch turns
                // them into id filters and the label. The list is not reloaded here; btnConfirm
                // does that.
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                if (!isAssign) {
                    setUnionSearch(unions, members);
                }
            } else if (requestCode == REQUEST_FOR_AREA) {
                // A null id clears only areaCode; -1 clears both areaCode and isOffice; any other
                // id becomes the area code. An empty name removes the area chip, otherwise the
                // chip is added with the area code as its id.
                ItemBean areaCoe = (ItemBean) data.getExtras().getSerializable("areaCode");
                if(areaCoe.getId() == null){
                    areaCode = null;
                }else if(areaCoe.getId() == -1){
                    isOffice = null;
                    areaCode = null;
                }else {
                    areaCode = areaCoe.getId();
                }
                if (StringUtils.isEmpty(areaCoe.getName())) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                            removeFilter(i);
                        }
                    }
                } else {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_AREA, areaCoe.getName(), areaCode);
                    addFilter(model);
                }
                pageNo = 1;
                getUnionCarList(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes an open filter popup, rolling back unconfirmed More picks, and consumes the
        // event; otherwise the shared helper decides.
        if ((pwMore != null && pwMore.isShowing()) || (pwPrice != null && pwPrice.isShowing()) || (pwSort != null && pwSort.isShowing())) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    // 更新车源列表
    @Override
    public void onPageRefresh(Bundle bundle) {
        // A PAGE_UNION broadcast reloads page 1 with the loading view, without the count
        // animation, and only for a logged-in user.
        if(SCUserInfoConfig.isLogin()) {
            isShowAnimation = false;
            pageNo = 1;
            getUnionCarList(loadingView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops a refresh spinner left running and clears isInAnimation so the next result can
        // animate the count again.
        if (getSwipeRefreshLayout().isRefreshing()) {
            completePullDownRefresh();
        }
        isInAnimation = false;
    }

    /**
     * Built by getListShare; the QR share adds the sharer's ids to paramsJson before encoding it.
     */
    JSONObject paramsJson;
    private String bizData;

    /**
     * Serialises the current filters for sharing and composes the share title, URL and content. It
     * must run before each share action reads paramsJson, bizData, shareTitle, shareUrl or
     * shareContent.
     */
    private void getListShare() {
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
        //bizData参数
        paramsJson = new JSONObject();
        paramsJson.put("carName", keyword);
        paramsJson.put("brand", brand);
        paramsJson.put("merchantId", merchantId);
        paramsJson.put("series", series);
        paramsJson.put("species", species);
        // Hot and open unions share prices as marked-price bounds, others as plain price bounds;
        // isOpen is 1 only for hot unions.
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
        paramsJson.put("merchantIds",merchantIds);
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


        shareTitle = null;
        // Title variants depend on which labels are set; with both it reads the user's name +
        // 为您推荐了 + count + 辆 + price label + brand label. Registered merchants get a dash and the
        // shop name appended.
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
        // The content gives the username as the contact line and adds the company address when
        // company info exists.
        shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername();
        if (null != SCUserInfoConfig.getCompanyInfo()) {
            shareContent = shareContent + "\r\n【地址】：" + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }
    }

    /**
     * Builds the share popup once with three actions, a link share, a multi-car share and a QR
     * code share, and shows it centred over the window each time.
     */
    private void showSharePopuWindow2() {
        if (pwShare == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);

            contentView.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getListShare runs first so the title, content, URL, bizData and paramsJson
                    // reflect the current filters; without an avatar URL the default head bitmap
                    // is shared.
                    getListShare();
                    ShareObj shareObj = new ShareObj.ShareObjBuilder(shareTitle, shareContent, shareUrl)
                            .bizType("carList")
                            .bizData(bizData)
                            .paramsJson(paramsJson)
                            .build();
                    if (TextUtils.isEmpty(shareImage)) {
                        shareObj.setBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.my_default_head)).getBitmap());
                    } else {
                        shareObj.setShareImage(shareImage);
                    }
                    SCShareDialogFragment.newInstance(shareObj, false)
                            .showAllowingStateLoss(SCOfficialUnionStockListFragment.this);
                    // Restores full window opacity before the popup closes.
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                    LogUtils.i("shareUrl= " + shareUrl);
                }
            });
            contentView.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The multi-share screen gets the current filters as bundle entries; nullable
                    // numbers are put only when set, and prices go under the markedPrice keys here
                    // whatever the union type.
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
                    // Union and merchant ids and the order columns are passed as Serializable
                    // lists, along with the page currently shown.
                    bundle.putSerializable("unionIds", (Serializable) unionIds);
                    bundle.putSerializable("merchantIds",(Serializable) merchantIds);
                    bundle.putSerializable("orderColumns", (Serializable) carSortList);
                    bundle.putInt("pageNo", pageNo);
                    bundle.putBoolean("isAssign", isAssign);
                    bundle.putBoolean("isHotUnion", isHotUnion);
                    bundle.putInt("isOpenUnion", isOpenUnion);
                    bundle.putString("searchChannel", searchChannel);
                    bundle.putBoolean("isBond",isBond);
                    if (areaCode != null) {
                        bundle.putLong("areaCode", areaCode);
                    }
                    if (isOffice != null) {
                        bundle.putInt("isOffice", isOffice);
                    }
                    if (SCUserInfoConfig.isLogin()) {
                        bundle.putLong("userId", SCUserInfoConfig.getUserinfo().getUserId());
                    }
                    bundle.putBoolean("isAuth",isAuth);
                    startFragment(SCOfficialUnionStockListFragment.this, SCMultiUnionStockShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });
            contentView.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwShare.dismiss();
                }
            });
            contentView.findViewById(R.id.rlQRCodeShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR code URL is the share URL plus the encoded filter JSON, which here
                    // also carries the sharer's user and merchant ids.
                    getListShare();
                    StringBuffer QRCodeShareUrl = new StringBuffer(shareUrl);
                    if (paramsJson != null) {
                        if (SCUserInfoConfig.isLogin()) {
                            paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                        }
                        if (SCUserInfoConfig.isRegisterMerchant()) {
                            paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        }
                        // The params are the JSON encoded with Base64, URL-encoded and appended as
                        // ?params=. The whole URL is then URL-decoded before being shortened, which
                        // gives back the Base64 text with any plus sign intact.
                        QRCodeShareUrl.append("?params=" + Uri.encode(Base64Utils.encodeToString(paramsJson.toJSONString().getBytes())));
                    }
                    // Final so both callbacks can use it; the shortened URL is used when the
                    // service returns one, and this long URL when it fails.
                    final String finalQRCodeUrl = URLDecoder.decode(QRCodeShareUrl.toString());
                    SCApiManager.instance().getShortUrl(SCOfficialUnionStockListFragment.this, finalQRCodeUrl, new SCResponseListener() {
                        @Override
                        public void onSuccess(int requestId, BaseResponseModel responseModel) {
                            QRCodeShareDialog((String) responseModel.getData());
                        }

                        @Override
                        public void onFail(int requestId, String errorCode, String description) {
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


    private void QRCodeShareDialog(String qrCodeUrl) {
        // The shop name is shown only for registered merchants. The dialog's share callback sends
        // its rendered bitmap as an image-only share.
        String shopName = SCUserInfoConfig.isRegisterMerchant() ? SCUserInfoConfig.getUserinfo().getMerchantName() : null;
        SCCarListQRCodeDialogFragment fragment = SCCarListQRCodeDialogFragment.newInstance(qrCodeUrl, shopName);
        fragment.showAllowingStateLoss(SCOfficialUnionStockListFragment.this);
        fragment.setCallbackListener(new SCCarListQRCodeDialogFragment.CallbackListener() {
            @Override
            public void share(Bitmap bitmap) {
                ShareObj shareObj = new ShareObj.ShareObjBuilder(null, null, null).build();
                shareObj.setImageShare(bitmap);
                SCShareDialogFragment.newInstance(shareObj, false, true,true)
                        .showAllowingStateLoss(SCOfficialUnionStockListFragment.this);
            }
        });
        // Closes the share popup, which already exists because only its QR action leads here.
        pwShare.dismiss();
    }

    /**
     * Sets the activity window's alpha and adds FLAG_DIM_BEHIND; the share actions call it with 1
     * for full opacity.
     */
    private void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops PAGE_UNION broadcasts from reaching this destroyed fragment; pairs with the
        // registration in initialView.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION,this);
    }
}
