/*
 * Shows a paged, filterable list of union stock cars with a collapsible filter bar, removable
 * filter tags and several ways to share the current search. getData reads the arguments and builds
 * the option lists, initialView wires up the adapter, date pickers and tag bar, and isCanLoadData
 * fires the banner and first-page requests once the view exists and is visible. Every filter
 * change updates the query fields, adds or removes a tag through addFilter or removeFilter, sets
 * pageNo back to 1 and calls getUnionCarList, whose replies land in onSuccess or onFail. The More
 * popup edits working option lists that are cloned into snapshot lists on confirm and rebuilt from
 * those snapshots whenever any filter popup closes.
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

//联盟车源在联盟车源搜索列表
public class SCUnionMemberStockListFragment extends BaseListActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener, View.OnClickListener {
    /**
     * Request codes handed to startFragmentForResult; onActivityResult matches on them to decide
     * how the returned extras change the filters, so each value must stay distinct.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_APPLY = 1003;
    private static final int REQUEST_FOR_APPLY_REASON = 1004;
    private static final int REQUEST_FOR_UNION = 1005;
    private static final int REQUEST_FOR_KEYWORD = 1006;
    private static final int REQUEST_FOR_AREA = 1007;
    private static final int REQUEST_FOR_MORE = 1030;

    @BindView(R.id.recyclerView)
    CustomRecyclerView customRecyclerView;                  //列表
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;                                 //上层筛选布局
    @BindView(R.id.tvSelectBrand)
    TextView tvSelectBrand;                                 //品牌筛选文本
    @BindView(R.id.ivSelectBrand)
    ImageView ivSelectBrand;                                //品牌筛选图片
    @BindView(R.id.llSelectBrand)
    RelativeLayout llSelectBrand;                           //品牌筛选区
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;                                 //价格筛选文本
    @BindView(R.id.ivSelectPrice)
    ImageView ivSelectPrice;                                //价格筛选图片
    @BindView(R.id.llSelectPrice)
    RelativeLayout llSelectPrice;                           //价格筛选区
    @BindView(R.id.tvSelectSort)
    TextView tvSelectSort;                                  //排序筛选文本
    @BindView(R.id.ivSelectSort)
    ImageView ivSelectSort;                                 //排序筛选图片
    @BindView(R.id.llSelectSort)
    RelativeLayout llSelectSort;                            //排序筛选区
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;                                  //更多筛选文本
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;                                 //更多筛选图片
    @BindView(R.id.llSelectMore)
    RelativeLayout llSelectMore;                            //更多筛选区
    @BindView(R.id.vPopuLine)
    View vPopuLine;                                         //popuwindow弹出参照布局
    @BindView(R.id.tvAlliance)
    TextView tvAlliance;                                    //选择地区中的文本
    @BindView(R.id.ivAlliance)
    ImageView ivAlliance;                                   //选择地区中的图片
    @BindView(R.id.llAlliance)
    RelativeLayout llAlliance;                              //选择区域区
    @BindView(R.id.flFilter)
    TagFlowLayout flFilter;                                 //选择后的标签
    @BindView(R.id.tvTotal)
    TextView tvTotal;                                       //车源总概
    @BindView(R.id.vShareList)
    ImageView vShareList;                                   //车源分享
    /**
     * onSuccess shows this section and its title for every list reply, and a first-page failure
     * with no content on screen hides both again.
     */
    @BindView(R.id.llUnionList)
    RelativeLayout llUnionList;                             //车源搜索布局
    @BindView(R.id.llUnionListTitle)
    LinearLayout llUnionListTitle;                          //车源搜索标题
    /**
     * Its height is derived from its width in setImgBanner; onSuccess fills it from the first
     * banner or hides it, and a tap opens webUrl.
     */
    @BindView(R.id.img_banner)
    ImageView imgBanner;

    /**
     * Price presets shared by the price popup grid and the More popup price grid, so a choice made
     * in one shows in the other; the price popup treats index 0 as clearing the price tag.
     */
    private List<SCCarPriceModel> prices;
    private SCPopuWindow pwPrice;
    private RangeSeekBar seekBar;
    private TextView tvPrice;
    /**
     * Slider units, for both temp bounds: the seek bar runs 0..60 and confirm multiplies by 10000,
     * so 12 becomes a priceMin of 120000; a null tempPriceMax means the right thumb sits at 60,
     * which is no upper bound.
     */
    private Integer tempPriceMin = null;                  //进入价格筛选时价格区间，进行获取车源操作成功后，变成priceMin，在reset下就会重置
    private Integer tempPriceMax = null;                  //进入价格筛选时价格区间，进行获取车源操作成功后，变成priceMax，在reset下就会重置
    private SCCarPricePopuAdapter pricePopuAdapter;
    /**
     * Label of the active price filter, used as the price tag text and inside the share title;
     * null when no price filter is set.
     */
    private String sharePriceName;                        // 分享时的价格名

    private SCPopuWindow pwSort;
    private List<SCCarRankModel> sorts;
    private SCCarSortPopuAdapter sortPopuAdapter;
    /**
     * Order columns sent with every list request, rebuilt from scratch by each sort pick and empty
     * for default order. For the shortest-age choice it holds carType ascending first and
     * registerDate descending second.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    /**
     * Last total from setRequestResult; the share title quotes it.
     */
    private int totalCars;                                      //为您找到XXX辆车

    private SCPopuWindow pwMore;
    private SCPopuWindow pwShare;
    /**
     * Each option list below has a working copy bound to a More popup grid and a temp snapshot of
     * the last confirmed selection. Grid clicks change the working copy, btnConfirm clones it into
     * the snapshot, and dismissPopuWindow rebuilds the working copy from the snapshot, which drops
     * unconfirmed clicks. Index 0 of each list is the inserted 'no limit' entry with a null id.
     */
    private List<SCCarRankModel> ranks;
    private List<SCCarRankModel> tempRanks;
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> tempMileages;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> outColors;
    private List<SCSelectItemModel> tempOutColors;
    private SCCarPricePopuAdapter morePriceAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    /**
     * currentMonth is 1-based (Calendar.MONTH + 1); the picker setup passes it back to
     * Calendar.set, where months are 0-based, and relies on that offset.
     */
    private int currentYear;
    private int currentMonth;
    private TextView tvTimeAll;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;
    private TimePickerView pvTimeBeginWheelCard;          //月份时间选择器
    private TimePickerView pvTimeEndWheelCard;            //月份时间选择器
    /**
     * Committed register date range, used by the More popup display and the share builders; the
     * list request itself sends yearsLeftValue and yearsRightValue instead. The temp fields hold
     * picker choices until btnConfirm copies them over.
     */
    private String registerDateBegin = null;                        //上牌时间精度范围起
    private String tempRegisterDateBegin;
    private String registerDateEnd = null;                          //上牌时间精度范围止
    private String tempRegisterDateEnd;
    private TextView tvMorePurchaser;                       //采购商
    /**
     * De-duplicated member list stored by setUnionSearch; while it is still null the More popup
     * shows the purchaser row as 'no limit' on reopening.
     */
    private List<SCUnionMemberResponse> tempMerchants;
    private ItemBean tempPurchaser;

    /**
     * Null when the argument is missing or -1. When set it is also seeded into unionIds, is the
     * union whose membership the item click checks, and is sent with every list request.
     */
    private Long unionId = null;                            //联盟车源在联盟详情里展示
    /**
     * Set from the purchaser picker result and sent to the server as a decimal string.
     */
    private Long unionMemberId = null;                        //车源是哪个联盟商的
    /**
     * Keyword and brand exclude each other: a keyword nulls brand, series and species, and adding
     * a brand tag clears the keyword.
     */
    private String keyword = null;                       //关键字搜索参数
    private Long brand = null;                             //品牌参数
    private Long series = null;                            //车系参数
    private Long species = null;                           //车种参数
    private String shareBrandName; // 分享时的品牌名
    private String brandName = null;                           //品牌名称
    private String seriesName = null;                            //车系名称
    private String speciesName = null;                           //车种名称
    /**
     * Query bounds at 10000 times the slider value; null means unbounded. Set by the slider
     * confirm, a preset click in either grid, or cleared by resetPrice.
     */
    private Integer priceMax = null;
    private Integer priceMin = null;
    /**
     * Mileage bounds, taken from the More grid's lowest and highest values or parsed from a More
     * fragment label at 10000 per digit; null means unbounded.
     */
    private Integer mileageMin = null;
    private Integer mileageMax = null;
    /**
     * Body-style id as a string; reset paths leave it null or an empty string, and either is
     * passed to the request unchanged.
     */
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    /**
     * Holds the colour's display name, not its id; the 'no limit' name is turned into null right
     * before each request or share.
     */
    private String outColorResult;                          //车身颜色
    private Long purchaserId = null;
    /**
     * Maintenance-record filter, set from the More fragment result; sent as 1 when true and null
     * otherwise.
     */
    private Boolean isBond = false;

    /**
     * Recomputed on every list layout; while it is false, drag moves never collapse the filter
     * bar.
     */
    private boolean isOverScreen; // 列表内容是否超出一屏

    ///////////////////////////////////////  服务端字段   ///////////////////////////////////////
    private Long userId;
    private Long merchantId;                                //此用户所属商家编号
    /**
     * Cleared by resetArea and by an area result of -1; llAlliance uses it to choose the starting
     * area code for the area picker.
     */
    private Integer isOffice;
    private Long areaCode;                                  //地区编码
    private String searchChannel;                           //搜索入口
    private String ranksResult;                             //筛选里的类型传递用
    private String gearBoxsResult;                          //筛选里的变速箱传递用
    private String emissionStdsResult;                      //筛选里的排放标准传递用
    /**
     * Display names and ids from the More fragment result; the names are handed back to that
     * fragment when it opens again so it can show the current choices.
     */
    private String carTypeUnion;                            //筛选里的联盟商家传递用
    private Integer carTypeUnionId;
    private String carTypeBrand;                            //筛选里的车辆品牌传递用
    private Integer carTypeBrandId;
    private String kilometre;                               //筛选里的里程传递用
    /**
     * Parsed bounds of the mileage label in units of ten thousand; 0 stands for an open end.
     */
    private float kilometreLeftValue = 0;
    private float kilometreRightValue = 0;
    private String years;                                   //筛选里的车龄传递用
    /**
     * Register date bounds as year-month-day text with no zero padding, built from the age label;
     * empty strings are sent to the server as null.
     */
    private String yearsLeftValue;
    private String yearsRightValue;

    /**
     * Label models returned by the More fragment, replaced wholesale on each result.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();              //标签列表
    /**
     * Label passed to and from the union and More pickers, blanked by a full tag reset.
     */
    private String unionIdName;

    /**
     * Latest union and merchant choices from the union picker; btnReset clears them in place.
     */
    private List<SCUnionMoreResponse> unions = new ArrayList<>();
    private List<SCUnionMemberResponse> members = new ArrayList<>();
    /**
     * Sent as null when empty; rebuilt by setUnionSearch and replaced by the list object the More
     * fragment returns.
     */
    private List<Long> unionIds = new ArrayList<>();                                        //联盟ID
    private List<Long> merchantIds = new ArrayList<>();                                     //商家ID
    /**
     * One single-entry map per chosen member, union id to merchant id, built before duplicate
     * merchants are removed.
     */
    private List<Map<Long, Long>> unionMerchantIds = new ArrayList<>();                     //联盟车商列表
    /**
     * Tag list behind flFilter. After addFilter its last entry is always the reset tag, and
     * removeFilter empties the whole list once only that tag would remain.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    private CarFlowLayoutFilterAdapter filterAdapter;

    private int carFrom;
    private int isBuying;

    private int pageType = 1;
    private boolean direction;                              //手指上滑时为true，下滑时为false
    /**
     * True for pull-down refresh, false for load more and broadcast refresh; decides whether the
     * total count animates on the next reply.
     */
    private boolean isShowAnimation = true;                            //是否显示总车数动画
    private boolean isInAnimation = false;                             //是否处于动画状态
    private Animation animation;
    LayoutLoadingView loadingView;
    //进行筛选条件叠加时，第一筛选项视图高度
    private int marginTop;
    /**
     * Touch y values from which setRvScrollEvent computes the drag delta.
     */
    private int mCurrentY, mFirstY;

    /**
     * 1-based page to request; every filter change sets it to 1, load more increments it and the
     * retry footer steps it back.
     */
    private int pageNo = 1;
    /**
     * True while pageNo times page size is below the server total; computed before refreshView
     * reads it.
     */
    private boolean isCanLoadMore = false;
    private LinearLayoutManager mLinearLayoutManager;
    private SCUnionStockCarAdapter stockCarsAdapter;
    /**
     * isHotUnion and isOpenUnion together pick the price sort labels and columns, the share price
     * keys and the request's boolean flag. isOpenUnion keeps its default 1 when the fragment has
     * no arguments, but getData defaults it to 0 when arguments exist.
     */
    private boolean isHotUnion = false;                          //是否是热门联盟
    private Integer isOpenUnion = 1;                        //是否是公开联盟
    private String bizData;                                 //分享用的搜索条件，json格式
    private boolean isAuth = false;                          //是否认证车源
    /**
     * Read from the 'moreTpye' argument, -1 when absent.
     */
    private int status = -1;
    private Boolean isFromSearch = false;
    /**
     * Rebuilt by getListShare; the QR code handler adds the sharer's ids to it after that call.
     */
    JSONObject paramsJson;                                  //搜索条件参数
    private int toType = 0;
    private boolean isAssign = false; //是否指定车源
    private Boolean isMyUnionStock = true; // 是否是我的车源
    /**
     * 2 opens car details without the membership check and shows the share button.
     */
    private int screenType = 1;
    /**
     * Chooses the empty-state message: true only until the first list reply arrives.
     */
    private boolean isFirstIn = true; // 第一次进入


    protected boolean isInit = false;   //视图是否已初始化
    protected boolean isLoad = false;   //是否已加载数据，onDestroyView()时重置
    /**
     * Forward link of the first banner; a banner tap does nothing while it is empty.
     */
    private String webUrl;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; all state comes
     * through arguments.
     */
    public SCUnionMemberStockListFragment() {
    }

    /**
     * getData must run before initialView, which reads unionId, picUnionId, isOpenUnion,
     * isHotUnion, isBuying, toType, screenType and keyword. isInit is raised before isCanLoadData
     * so an already visible fragment loads at once; otherwise setUserVisibleHint triggers the load
     * later.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getData();
        initialView();
        //初始化标志位
        isInit = true;
        isCanLoadData();
    }

    /**
     * Can arrive before the view exists; isCanLoadData then returns early because isInit is still
     * false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Lazy first load: runs the banner and list requests once per view lifetime, only when the
     * view is set up and visible. The list request gets loadingView so it drives the full-page
     * loading state; onDestroyView clears isLoad so a recreated view loads again.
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
     * Public entry for a keyword coming from outside. An empty word removes keyword tags scanning
     * backward so removals do not shift unvisited indexes; otherwise the tag is added, which also
     * drops brand tags. The request is posted to the UI thread, and when the list already shows
     * content it passes null so the content is not swapped for a loading screen.
     */
    public void setSearchWord(String searchWord) {
        keyword = searchWord;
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
    @Override
    public void onDestroyView() {
        // Clears both flags so the next view creation sets up and loads from scratch.
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }
/////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void initialView() {
        // The base class's loading view; passed into list requests and switched between content
        // and empty states in onSuccess and onFail.
        loadingView = getLayoutLoadingView();

        // Animation played on tvTotal after each counted reply; marginTop falls back to 100dp
        // until llTopView has been measured.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        marginTop = Utils.dp2px(getContext(), 100);

        // The adapter receives the union context up front; picUnionId has already been read from
        // preferences by getData.
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(),
                new ArrayList<>(),
                unionId,
                picUnionId,
                isOpenUnion,
                isHotUnion,
                false);
        // Load more is opened with the same page size sent in every request; onLoadMoreListener
        // then fetches the next page.
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(stockCarsAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        customRecyclerView.setLayoutManager(mLinearLayoutManager);

        // 5dp gaps between cards, painted in the background colour.
        customRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));

        // Logged-in registered merchants reach the car detail when screenType is 2, when they hold
        // the honour, broker or office role, or when their union list contains unionId; anyone
        // else of them sees the join dialog. Users not logged in or not registered get the login
        // check with an empty callback, so nothing opens after login. With unionId null no union
        // matches, so only the first two routes open the detail.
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
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                // 从联盟列表进入商品详情页
                if (unionId != null) {
                    bundle.putLong("unionId", unionId);
                }
                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                    // 根据联盟id判断是否加入该联盟
                    boolean isJoinUnion = false;
                    if (SCUserInfoConfig.isLogin()) {
                        List<SCUnionModel> list = SCUserInfoConfig.getUserinfo().getScUnions();
                        if (list != null) {
                            for (SCUnionModel model2 : list) {
                                if (model2.getUnionId().equals(unionId)) {
                                    isJoinUnion = true;
                                }
                            }
                        }
                    }
                    if (screenType == 2) {
                        startFragment(SCUnionMemberStockListFragment.this, CarDetailFragment.class, bundle);
                    } else if (SCUserInfoConfig.isHornorUnions() || SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isOfficeUnion()) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                        startFragment(SCUnionMemberStockListFragment.this, CarDetailFragment.class, bundle);
                    } else if (isJoinUnion) { //非荣誉成员 加入了该联盟
                        startFragment(SCUnionMemberStockListFragment.this, CarDetailFragment.class, bundle);
                    } else {
                        //未加入该联盟
                        openLogoutDialog();
                    }
                } else {
                    SCLoginWrapHelper.checkLogin(SCUnionMemberStockListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int code, BaseActivity activity, Bundle bundle) {
                        }
                    });
                }
            }
        });

        // Both pickers depend on currentYear and currentMonth, which getData has set.
        initTimeBeginPicker();
        initTimeEndPicker();
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Tapping a tag removes just that filter and the reset action clears every filter; both
        // refetch page 1 without the loading screen.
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
        // Share button: in a buying flow it appears only when the user's unions include unionId;
        // toType 2 or a hot union hides it; screenType 2 or one of the three privileged roles
        // shows it. The first matching branch wins, and when none matches the layout's own
        // visibility stays.
        if (isBuying == 1) {
            List<SCUnionModel> list = SCUserInfoConfig.getUserinfo().getScUnions();
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getUnionId().equals(unionId)) {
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

        // Registers for page-refresh broadcasts, delivered to onPageRefresh; onDestroy
        // unregisters.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);

        // A keyword passed in the arguments becomes the first tag, leaving the list as [keyword,
        // reset].
        if (keyword != null) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        setImgBanner();
        setRvScrollEvent();
    }

    /**
     * Lets the filter bar slide away and back with the finger by changing llTopView's top margin,
     * but only when the list is taller than the screen.
     */
    private void setRvScrollEvent() {
        // The height is read in a posted runnable so it reflects the finished layout. The listener
        // stays registered, so marginTop follows every later height change of the bar.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTopView.post(new Runnable() {
                    @Override
                    public void run() {
                        marginTop = llTopView.getHeight();
                    }
                });
            }
        });

        // The list overflows when its last fully visible row comes before the final adapter item:
        // with 10 items and row 6 the last fully visible, 6 < 9 gives true.
        customRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lastCompletelyVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                boolean isOverScreen = lastCompletelyVisibleItemPosition < (stockCarsAdapter.getItemCount() - 1); // 列表内容超出一屏
                if (isOverScreen) {
                    SCUnionMemberStockListFragment.this.isOverScreen = true;
                } else {
                    SCUnionMemberStockListFragment.this.isOverScreen = false;
                }
            }
        });

        // Only move events act. The delta is the current y minus the start point reported by
        // customRecyclerView; a negative delta means the finger moves up.
        getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    if (!isOverScreen) {
                        return false;
                    }
                    mFirstY = customRecyclerView.getTouchPointY();
                    mCurrentY = (int) event.getY();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopView
                            .getLayoutParams();

                    //商家列表手指滑动方向，上滑为true
                    int y = mCurrentY - mFirstY;
                    if (y > 0) {
                        direction = false;
                    } else {
                        direction = true;
                    }
                    // Upward drags add the negative delta to the margin and clamp it at
                    // -marginTop: with marginTop 300, a margin of -250 and a delta of -80 the sum
                    // -330 is clamped to -300.
                    if (direction) {
                        //向上滑动
                        if (layoutParams.topMargin > -marginTop) {
                            layoutParams.topMargin = layoutParams.topMargin + (mCurrentY - mFirstY);

                            if (layoutParams.topMargin < -marginTop) {
                                layoutParams.topMargin = -marginTop;
                            }
                            llTopView.requestLayout();
                        }
                    } else {
                        // Downward drags add the positive delta and clamp at 0, so the bar never
                        // drops below its resting place.
                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin = layoutParams.topMargin + (mCurrentY - mFirstY);

                            if (layoutParams.topMargin > 0) {
                                layoutParams.topMargin = 0;
                            }
                            llTopView.requestLayout();
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so the list still scrolls
                // underneath the bar movement.
                return false;
            }
        });
    }

    /**
     * Measured banner width, set once after the first layout.
     */
    private int imgBannerW;

    /**
     * Fixes the banner's aspect ratio at 1062:158. The listener removes itself, so this runs for
     * the first layout only. Multiplying before dividing keeps integer precision: a width of 1080
     * gives 1080 * 158 / 1062 = 160.
     */
    private void setImgBanner() {
        imgBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imgBannerW = imgBanner.getWidth();
                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) imgBanner.getLayoutParams(); //取控件imgBanner当前的布局参数
                linearParams1.height = (imgBannerW * 158 / 1062);// 控件的高强制设成imgBannerW *158/1062

                imgBanner.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件imgBanner
            }
        });
    }

    /**
     * Reads arguments into fields, loads the per-user picture union id and builds every option
     * list with its snapshot copy. It runs before initialView and before any popup is built.
     */
    private void getData() {
        if (getArguments() != null) {
            status = getArguments().getInt("moreTpye", -1);
            isFromSearch = getArguments().getBoolean("fromSearch", false);
            toType = getArguments().getInt("toType");
            // getLong defaults to -1, and -1 then maps to null; a non-null id also becomes the
            // first entry of unionIds.
            unionId = getArguments().getLong("unionId", -1);
            unionId = unionId == -1 ? null : unionId;
            if (unionId != null) {
                unionIds.add(unionId);
            }
            isAssign = getArguments().getBoolean("isAssign", false);
            isHotUnion = getArguments().getBoolean("isHotUnion", false);
            // Defaults to 0 here, while the field itself starts at 1 when there are no arguments.
            isOpenUnion = getArguments().getInt("isOpenUnion", 0);
            isMyUnionStock = getArguments().getBoolean("isMyUnionStock", true);
            isAuth = getArguments().getBoolean("isAuth", false);
            keyword = getArguments().getString("key");
            searchChannel = getArguments().getString("searchChannel");
            screenType = getArguments().getInt("screenType", 1);
            carFrom = getArguments().getInt("carFrom", 0);
            isBuying = getArguments().getInt("isBuying", -1);
            // merchantId is only filled when arguments exist and the user is logged in.
            if (SCUserInfoConfig.isLogin()) {
                merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            }
        }
        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            // The preference key is 'picUnionId' plus the user id; a stored 0 means none and
            // becomes null.
            Long id = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), (long) 0);
            picUnionId = id == 0 ? null : id;
        }

        //初始化上牌时间字段
        Calendar mCalendar = Calendar.getInstance();
        currentYear = mCalendar.get(Calendar.YEAR);
        currentMonth = mCalendar.get(Calendar.MONTH) + 1;

        //车身类型
        ranks = new ArrayList<>();
        for (SCCarRankEnum rank : SCCarRankEnum.values()) {
            SCCarRankModel model = new SCCarRankModel();
            model.setName(rank.getRank());
            model.setId(rank.getId());
            ranks.add(model);
        }
        ranks.add(0, addRankAllModel());
        tempRanks = new ArrayList<>();
        for (SCCarRankModel model : ranks) {
            tempRanks.add(model.clone());
        }

        //价格区间
        prices = new ArrayList<>();
        for (SCPriceEnum p : SCPriceEnum.values()) {
            SCCarPriceModel model = new SCCarPriceModel();
            model.setName(p.getName());
            model.setId(p.getId());
            model.setLowest(p.getLowest());
            model.setHighest(p.getHighest());
            prices.add(model);
            prices.get(0).setSelect(true);
        }

        //排序
        sorts = new ArrayList<>();
        SCCarRankModel model1 = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel model2 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel model3 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel model4, model5;
        // Sort ids 3 and 4 are labelled by showroom price for hot or open unions and by union
        // price otherwise. The sort popup sends markedPrice for these and for isAuth.
        if (isHotUnion || isOpenUnion == 1) {
            model4 = new SCCarRankModel("3", "展厅标价最高", false);
            model5 = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            model4 = new SCCarRankModel("3", "联盟价最高", false);
            model5 = new SCCarRankModel("4", "联盟价最低", false);
        }

        sorts.add(model1);
        sorts.add(model2);
        sorts.add(model3);
        sorts.add(model4);
        sorts.add(model5);

        //变速箱
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum scGearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scGearboxTypeEnum.getStyle());
            model.setId(scGearboxTypeEnum.getIndex());
            gearBoxs.add(model);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel model : gearBoxs) {
            tempGearBoxs.add(model.clone());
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
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel model : emissionStds) {
            tempEmissionStds.add(model.clone());
        }

        //里程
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
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        // 车身颜色
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum scCarOutColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(scCarOutColorEnum.getStyle());
            model.setId(scCarOutColorEnum.getIndex());
            model.setColorId(scCarOutColorEnum.getColorId());
            outColors.add(model);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel model : outColors) {
            tempOutColors.add(model.clone());
        }

        // 分享头像
        if (SCUserInfoConfig.isLogin()) {
            getShareHeadBitmap();
        }
    }

    String shareImage;
    /**
     * Stores the full URL of the user's face image; the list share uses it, or a bundled default
     * head bitmap when it is empty. It runs again before each share so a changed face is picked
     * up.
     */
    private void getShareHeadBitmap() {
        shareImage= SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace());
    }

    /**
     * 选择无限时controler的model
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Created on first use and reused afterwards.
     */
    private SCLogoutDialogFragment dialog;

    /**
     * Shown to logged-in merchants who are not in the union. The listener is set again on every
     * call; confirming opens the join page in a web view and cancelling does nothing.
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
                //立即加入
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCUnionMemberStockListFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {
            }
        });
    }

    /**
     * 不限控制器的时候，添加不限的model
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
        View loadMoreView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(loadMoreView);
    }

    /**
     * 上牌时间起控制器
     */
    private void initTimeBeginPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Passing the 1-based month as a 0-based one and day 0 lands on the current month ten
        // years back: with month 4 this is day 0 of May, the last day of April.
        selectedDate.set(currentYear - 10, currentMonth, 0);
        Calendar startDate = Calendar.getInstance();
        // Month minus one with day 0 gives the last day of the previous month fifty years back:
        // with month 4 that is the last day of March.
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String dateText = sdf.format(date);
                tvTimeBegin.setText(dateText);
                tempRegisterDateBegin = dateText + "-01";
            }
        })
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//起始日期
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        // Confirm marks both time fields selected and 'all' unselected, then
                        // returnData hands the wheel value to onTimeSelect before the dialog
                        // closes.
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
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
    }

    /**
     * 上牌时间止控制器
     */
    private void initTimeEndPicker() {

        // Month wheel for the end of the range; it defaults to now and shares the fifty-year lower
        // bound.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String dateText = sdf.format(date);
                tvTimeEnd.setText(dateText);
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        })
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//起始日期
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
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
                })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否显示为对齐样式
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();

    }

    /**
     * 专门处理tabchecked事件，用于tab失去选中时弹窗消失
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
     * 消失所有popuwindow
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
        // The lists are cleared and refilled rather than replaced, so the same list objects stay
        // in the fields.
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

        // The time controls exist only once the More popup has been built. With a committed date
        // the temp dates fall back to it; with none, the controls return to the 'all' state.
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
     * 展示价格popu controler
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View popuwidow = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(popuwidow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Neither focusable nor outside-touchable; tapping tvBlack closes it instead.
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuwidow.findViewById(R.id.rvPopuSelect);
            rvPopuSelect.setNestedScrollingEnabled(false);
            View tvBlack = popuwidow.findViewById(R.id.tvBlack);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(gridLayoutManager);
            rvPopuSelect.setAdapter(pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>()));
            pricePopuAdapter.setNewData(prices);

            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) popuwidow.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) popuwidow.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            // Seven tick labels for 0..60 every 10; the last tick reads 'no limit'.
            CharSequence[] str = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(str);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Label cases: (0,60) is no limit, (0,30) '30万以下', (10,60) '10万以上', (10,30)
                    // '10-30万'. The temp bounds follow: 10 and 60 give tempPriceMin 10 and
                    // tempPriceMax null.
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
            // Scales the slider bounds by 10000 (10 becomes 100000), refetches page 1, then adds a
            // price tag unless the range is 0..60. An unbounded range instead removes price tags
            // and unhighlights the tab. Preset selection is cleared because the range no longer
            // matches a preset.
            popuwidow.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    if ((priceMin != null && priceMin != 0) || (priceMax != null)) {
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
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                }
            });
            // Selects the preset and updates the tag (index 0 removes it), copies the preset
            // bounds into priceMin and priceMax, and divides them by 10000 into the temp values so
            // the slider matches on reopening: 50000 and 100000 become 5 and 10.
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
            // Reopening restores the slider from the committed bounds: priceMin 100000 with no max
            // shows '10万以上' at (10,60); no min with priceMax 300000 shows '0-30万' at (0,30); no
            // bounds shows no limit at (0,60). Integer division drops any part below 10000.
            if ((priceMin != null && priceMin != 0) || priceMax != null) {
                if (priceMin != null && priceMin != 0 && priceMax == null) {
                    tvPrice.setText(priceMin / 10000 + "万以上");
                    seekBar.setValue(priceMin / 10000, 60);
                } else {
                    tvPrice.setText(((priceMin == null ? 0 : priceMin / 10000) + "-" + priceMax / 10000 + "万"));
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
     * 展示排序popu controler
     */
    private void showSortSelectView() {
        // The first call builds the sort list popup and later calls just show it. A pick marks it
        // selected, closes the popup, clears carSortList and refetches page 1.
        if (pwSort == null) {
            View popuwidow = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(popuwidow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popuwidow.findViewById(R.id.rvPopuSelect);
            View tvBlack = popuwidow.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            rvPopuSelect.setAdapter(sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<>()));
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
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < sorts.size(); j++) {
                        sorts.get(j).setSelect(false);
                    }
                    sorts.get(i).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    SCCarSortModel model = new SCCarSortModel();
                    SCCarSortModel model1 = new SCCarSortModel();
                    carSortList.clear();
                    // Default order sends an empty carSortList and puts the tab back to its plain
                    // label.
                    if (i == 0) {
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(i).getName());
                        // Index 1 sorts by mileage ascending; index 2 sends carType ascending
                        // first through model1 and registerDate descending second, so the most
                        // recently registered cars come first within each type.
                        if (i == 1) {
                            model.setColumn("mileage");
                            model.setOrderAsc(true);

                        } else if (i == 2) {
                            model.setColumn("registerDate");
                            model.setOrderAsc(false);

                            model1.setColumn("carType");
                            model1.setOrderAsc(true);
                            carSortList.add(model1);
                        } else if (i == 3) {
                            // 展厅价
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                // Price sorts use markedPrice when isAuth is set or the union is
                                // hot or open, and unionFloorPrice otherwise. Index 3 sorts
                                // descending and index 4 ascending.
                                model.setColumn("markedPrice");
                                // 联盟价
                            } else {
                                model.setColumn("unionFloorPrice");
                            }

                            model.setOrderAsc(false);

                        } else if (i == 4) {
                            if (isAuth || isHotUnion || isOpenUnion == 1) {
                                model.setColumn("markedPrice");
                            } else {
                                model.setColumn("unionFloorPrice");
                            }

                            model.setOrderAsc(true);
                        }
                        // model is added last, so for index 2 the list reads [carType,
                        // registerDate].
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
     * 更多popu controler
     */
    private void showMoreSelectView() {
        // The first call builds the More popup with six four-column grids and the date and
        // purchaser rows; later calls refresh the grids and date text from committed state. Tags
        // and snapshots change only in btnConfirm.
        if (pwMore == null) {
            View popuwidow = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(popuwidow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);
            tvMorePurchaser = (TextView) popuwidow.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) popuwidow.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) popuwidow.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) popuwidow.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) popuwidow.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) popuwidow.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // The 'all' button is a quarter of the screen width less 80dp: on a 1080px screen at
            // 3x density that is (1080 - 240) / 4 = 210px.
            layoutParams.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            tvTimeAll.setLayoutParams(layoutParams);

            popuwidow.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            popuwidow.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popuwidow.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            // The purchaser row is hidden for assigned or certified listings and for users outside
            // any union; otherwise its label is filled from the stored unions and members.
            if (isAssign || isAuth || !SCUserInfoConfig.isJoinUnion()) {
                popuwidow.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            } else {
                setUnionSearch(unions, members);
            }

            TextView tvUnionMember = (TextView) popuwidow.findViewById(R.id.tvUnionMember);
            tvUnionMember.setText("联盟商家");

            RecyclerView rvHallPrice = (RecyclerView) popuwidow.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMileage = (RecyclerView) popuwidow.findViewById(R.id.rvMoreMileage);
            RecyclerView rvCarModel = (RecyclerView) popuwidow.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvTransmission = (RecyclerView) popuwidow.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvEnviStandards = (RecyclerView) popuwidow.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvOutColor = (RecyclerView) popuwidow.findViewById(R.id.rvMoreOutColor);

            rvHallPrice.setNestedScrollingEnabled(false);
            rvMileage.setNestedScrollingEnabled(false);
            rvCarModel.setNestedScrollingEnabled(false);
            rvTransmission.setNestedScrollingEnabled(false);
            rvEnviStandards.setNestedScrollingEnabled(false);
            rvOutColor.setNestedScrollingEnabled(false);

            rvHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager5 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager gridLayoutManager6 = new GridLayoutManager(getContext(), 4);

            rvHallPrice.setLayoutManager(gridLayoutManager1);
            rvMileage.setLayoutManager(gridLayoutManager2);
            rvCarModel.setLayoutManager(gridLayoutManager3);
            rvTransmission.setLayoutManager(gridLayoutManager4);
            rvEnviStandards.setLayoutManager(gridLayoutManager5);
            rvOutColor.setLayoutManager(gridLayoutManager6);


            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<>());

            rvHallPrice.setAdapter(morePriceAdapter);
            rvMileage.setAdapter(moreMileageAdapter);
            rvCarModel.setAdapter(moreBodyStyleAdapter);
            rvTransmission.setAdapter(moreGearBoxAdapter);
            rvEnviStandards.setAdapter(moreEmissionStdAdapter);
            rvOutColor.setAdapter(moreOutColoAdapter);

            // The price grid shares the prices list with the price popup, so both show the same
            // selection.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);

            // Price has no snapshot list, so dismissPopuWindow leaves this grid's selection as it
            // is.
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
            // Each grid click moves the single selection and writes the entry's values into the
            // matching query field straight away.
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
                    // The colour filter takes the name; choosing index 0 stores the 'no limit'
                    // name, which getUnionCarList turns into null.
                    outColorResult = outColors.get(i).getName();
                }
            });
        } else {
            // Reopening redraws the grids against the lists dismissPopuWindow rebuilt and shows
            // committed dates cut to 'yyyy-MM'; either date being set marks the range controls
            // selected.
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

            // Purchaser text falls back to 'no limit' only while setUnionSearch has never stored a
            // member list.
            if (tempMerchants == null) {
                tvMorePurchaser.setText("不限");
            }

        }

    }

    /**
     * 设置联盟搜索
     */
    private void setUnionSearch(List<SCUnionMoreResponse> unions, List<SCUnionMemberResponse> members) {
        unionIds.clear();
        merchantIds.clear();
        unionMerchantIds.clear();
        StringBuilder stringBuilder = new StringBuilder();
        if (unions != null) {
            for (SCUnionMoreResponse response : unions) {
                unionIds.add(response.getUnionId());
            }
        }

        // The maps are built before de-duplication, so one merchant in two unions yields two maps.
        if (members != null) {
            for (SCUnionMemberResponse response : members) {
                Map<Long, Long> idmap = new HashMap<>();
                idmap.put(response.getUnionId(), response.getMerchantId());
                unionMerchantIds.add(idmap);
            }

            // The nested loop keeps the first occurrence of each merchant: [A in u1, B, A in u2,
            // C] becomes [A, B, C].
            for (int i = 0; i < members.size() - 1; i++) {
                for (int j = members.size() - 1; j > i; j--) {
                    if (members.get(j).getMerchantId().equals(members.get(i).getMerchantId())) {
                        members.remove(j);
                    }
                }
            }
            // Label: one name, two names joined by '、', or the first two plus '等' for more, so [A,
            // B, C] gives 'A、B等'. An empty list leaves the label empty.
            if (members.size() == 1) {
                stringBuilder.append(members.get(0).getMerchantName());
            } else if (members.size() == 2) {
                stringBuilder.append(members.get(0).getMerchantName()).append("、").append(members.get(1).getMerchantName());
            } else if (members.size() > 2) {
                stringBuilder.append(members.get(0).getMerchantName()).append("、").append(members.get(1).getMerchantName()).append("等");
            }
            for (SCUnionMemberResponse response : members) {
                merchantIds.add(response.getMerchantId());
            }
            // tempMerchants becomes the de-duplicated list, non-null even when empty; a null
            // members argument leaves it unchanged.
            tempMerchants = members;
        }
        tvMorePurchaser.setText(stringBuilder.toString());
    }

    /**
     * 增加标签，若标签已存在则刷新
     */
    private void addFilter(FilterFlowLayoutModel filterFlowLayoutModel) {
        // Keeps at most one tag per type: an existing tag of the same type is replaced in place,
        // keeping its position. A new tag goes just before the last entry once the list holds more
        // than one, so [price, reset] plus mileage gives [price, mileage, reset].
        boolean isAdd = true;
        int indexOfFloor = 0;
        for (int i = 0; i < flowLayoutModels.size(); i++) {
            if (flowLayoutModels.get(i).getType() == filterFlowLayoutModel.getType()) {
                indexOfFloor = i;
                isAdd = false;
                break;
            }
        }

        if (isAdd) {
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, filterFlowLayoutModel);
            } else {
                flowLayoutModels.add(filterFlowLayoutModel);
            }

            // Keyword and brand exclude each other when the tag is new: a keyword drops brand tags
            // and runs resetBrand, which also drops series and species tags, and a brand drops
            // keyword tags and clears the keyword. Replacing an existing tag skips this.
            if (filterFlowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {                    //传递的标签是关键字筛选，则要清除品牌标签
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (filterFlowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_BRAND) {                //传递的标签是品牌筛选，则要清除关键字筛选标签
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            flowLayoutModels.set(indexOfFloor, filterFlowLayoutModel);
        }
        // Appends the reset tag whenever it is not last, so the list always ends with it; an empty
        // list becomes [tag, reset].
        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }

        // The list cannot be empty at this point, so the tag bar is shown.
        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * 删除指定位置的标签，-1表示删除所有
     *
     */
    private void removeFilter(int position) {
        // -1 clears every filter field, option selection, area, union and person choice and the
        // whole tag list. Otherwise only the fields of that tag's type are reset, the tag is
        // removed, and the list is emptied when just the reset tag is left: [price, reset] minus
        // price gives an empty list and a hidden bar.
        if (position == -1) {

            //清空里程条件判断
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

            // The reset calls that follow override some of the blanks above with null, such as
            // carRank and outColorResult. The sort choice is not a tag and is kept.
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
            // unionIds is cleared even when it was seeded from the unionId argument; the unionId
            // field itself stays and is still sent with requests.
            unionIds.clear();
            merchantIds.clear();
            unionMerchantIds.clear();
            unionIdName = "";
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
     * Any dismissal, including the one after a confirm, runs dismissPopuWindow; after btnConfirm
     * the snapshots already match the working lists, so the confirmed choices survive.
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
     * Pull-down refresh refetches page 1 and animates the total again.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        pageNo = 1;
        getUnionCarList(null);
    }

    /**
     * Load more asks for the next page without re-animating the total.
     */
    @Override
    protected void onLoadMoreListener() {
        isShowAnimation = false;
        pageNo++;
        getUnionCarList(null);
    }

    /**
     * Brand opens the brand picker for a result. Price and sort toggle their popups, closing any
     * other first. More opens SCCarSelectMoreFragment. Share requires login, the area tab opens
     * the area list, and the banner opens its web page.
     */
    @OnClick({R.id.llSelectBrand, R.id.llSelectPrice, R.id.llSelectSort, R.id.llSelectMore, R.id.vShareList, R.id.llAlliance, R.id.img_banner, R.id.llUnionList, R.id.llUnionListTitle})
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
                // The More fragment gets the label strings, union id lists and bond flag so it can
                // show the current choices; its result is read under REQUEST_FOR_MORE.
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
                startFragmentForResult(SCUnionMemberStockListFragment.this, SCCarSelectMoreFragment.class, bundle, REQUEST_FOR_MORE);
                dismissPopuWindow();
                break;
            case R.id.vShareList:

                // Login is checked first; on success the face URL is refreshed and the share popup
                // opens.
                SCLoginWrapHelper.checkLogin(SCUnionMemberStockListFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int code, BaseActivity activity, Bundle bundle) {
                        getShareHeadBitmap();
                        //新分享
                        showSharePopuWindow2();
                    }
                });
                break;
            case R.id.llAlliance:
                Bundle bundle2 = new Bundle();
                // Area seed: with no areaCode the app_union_car channel passes -1 when isOffice is
                // null and -2 when it is set, other channels pass -2. A known code above 100 loses
                // its last two digits, so 330100 becomes 3301 while 33 stays 33.
                Long areaCodeParam;
                if (areaCode == null) {
                    if (searchChannel.equals("app_union_car")) {
                        areaCodeParam = isOffice == null ? -1L : -2L;
                    } else {
                        areaCodeParam = -2L;
                    }
                } else {
                    areaCodeParam = areaCode > 100 ? areaCode / 100 : areaCode;
                }
                bundle2.putString("searchChannel", searchChannel);
                bundle2.putLong("areaCode", areaCodeParam);
                startFragmentForResult(this, SCAreaListFragment.class, bundle2, REQUEST_FOR_AREA);
                break;
            case R.id.img_banner:
                // Only opens when onSuccess has stored a banner link.
                if(!StringUtils.isEmpty(webUrl)) {
                    Bundle banner = new Bundle();
                    banner.putBoolean("ChaType", true);
                    banner.putString("title", "联盟保为交易护航");
                    banner.putString("contents", "示例联盟保，降低联盟车商交易风险，保障交易双方利益。点击查看详情");
                    banner.putString("url", webUrl);
                    startFragment(this, SCWebViewFragment.class, banner);
                }
                break;

        }
    }

    /**
     * Requests the banner list with this fragment as listener; onSuccess shows the first banner
     * and keeps its link, or hides the banner when the list is empty.
     */
    private void getBannerApi() {
        SCApiManager.instance().getBannerList(this, 9, 1, this);
    }

    /**
     * 根据条件获取车源列表
     */
    private void getUnionCarList(LayoutLoadingView lv) {
        // The colour grid's index 0 stores the 'no limit' name, which has to become null before it
        // reaches the server.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
        SCApiManager.instance().getUnionCarList(
                this,
                lv,
                this.userId,
                null,
                this.searchChannel,
                this.keyword,
                this.brand,
                this.series,
                this.species,
                this.priceMax,
                this.priceMin,
                this.mileageMin,
                this.mileageMax,
                this.carRank,
                this.gearboxType,
                this.emissionStd,
                this.outColorResult,
                StringUtils.isEmpty(this.yearsLeftValue)?null:this.yearsLeftValue,
                StringUtils.isEmpty(this.yearsRightValue)?null:this.yearsRightValue,
                this.unionId,
                null,
                unionMemberId == null ? null : "" + unionMemberId,
                this.carSortList,
                this.isOffice,
                this.areaCode,
                this.unionIds.size() == 0 ? null : this.unionIds,
                this.merchantIds.size() == 0 ? null : this.merchantIds,
                SCAppConfig.PAGESIZE,
                this.pageNo,
                !isHotUnion && isOpenUnion != 1,
                null,
                null,
                isBond ? 1 : null,
                null,
                this);
    }

    /**
     * 刷新视图
     */
    private void refreshView(SCStockCarListResponse response) {
        // Page 1 replaces the list; later pages append, and completeLoadMore tells the footer
        // whether more remain.
        List<SCStockCarModel> list = response.getResultList();
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(list);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    private void setRequestResult(SCStockCarListResponse response) {
        // isCanLoadMore has to be set before refreshView reads it: page 2 of size 20 with 45 in
        // total gives 40 < 45, so more remain; page 3 gives 60, so loading stops.
        isCanLoadMore = (response.getPageNo() * response.getPageSize() < response.getTotalSize());
        refreshView(response);
        totalCars = response.getTotalSize();
        // The count text animates only when no animation is running and the caller asked for it;
        // the listener keeps isInAnimation in step with the running animation.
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
    public void onSuccess(int code, BaseResponseModel data) {
        // Handles the banner and list replies by request code; other codes are ignored.
        if (code == R.string.url_banner_list) {
            SCBannerListResponse scBannerListResponse = (SCBannerListResponse) data.getData();
            if (scBannerListResponse != null && scBannerListResponse.getResultList() != null && scBannerListResponse.getResultList().size() > 0) {
                List<SCBannerModel> bannerList = scBannerListResponse.getResultList();
                String url = SCImageUrlUtils.appendImageUrl(bannerList.get(0).getPicUrl());
                GlideUtil.loadImg(url, imgBanner);
                webUrl = bannerList.get(0).getForwardUrl();
            } else {
                imgBanner.setVisibility(View.GONE);
            }
        } else if (code == R.string.url_hot_union_get_list || code == R.string.url_union_get_list) {

            // A list reply shows the list sections and asks the parent fragment, cast to
            // SCUnionStockNewFragment, to hide its title bar.
            llUnionList.setVisibility(View.VISIBLE);
            llUnionListTitle.setVisibility(View.VISIBLE);
            if (getParentFragment() != null)
                ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);

            SCStockCarListResponse response = (SCStockCarListResponse) data.getData();
            // Non-empty results show and lock the content, then go through setRequestResult. An
            // empty or missing result clears the list and shows an empty state.
            if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                setRequestResult(response);
            } else {
                loadingView.setIsLockContent(false);
                stockCarsAdapter.setNewData(new ArrayList<>());

                // Before the first reply only a plain 'no data' state shows; afterwards the empty
                // state offers posting a buying request that carries the current price, brand,
                // series, species, mileage and colour.
                if (!isFirstIn) {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty),
                            "暂未找到联盟车源，试下联盟求购吧",
                            "");
                    loadingView.setOnEmptyButtonClickListener("发布求购", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SCUserInfoConfig.isLogin()) {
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
                                startFragment(SCUnionMemberStockListFragment.this, SCBuyingEditFragment.class, bundle);
                            } else {
                                SCLoginWrapHelper.checkLogin(SCUnionMemberStockListFragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                    @Override
                                    public void onLoginSuccess(int code, BaseActivity activity, Bundle bundle) {
                                    }
                                });
                            }
                        }
                    });
                } else {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
                }
            }
            // Stops the refresh spinner and ends the first-load phase that picks the empty-state
            // message.
            completePullDownRefresh();
            isFirstIn = false;


        }
    }

    @Override
    public void onFail(int code, String errCode, String errMsg) {
        // An area request failure hides the area tab. A list failure on a later page shows a retry
        // footer; on page 1 it shows a toast over existing content, or a retry empty state when
        // there is none.
        if (code == R.string.url_alliance_main) {
            llAlliance.setVisibility(View.GONE);
        } else if (code == R.string.url_hot_union_get_list || code == R.string.url_union_get_list) {
            completePullDownRefresh();
            // 加载更多失败时，点击重试
            if (pageNo > 1) {
                // Retry steps pageNo back and re-enables load more, so a later load-more event
                // increments it back to the failed page: a failed page 3 becomes 2, then 3 again.
                stockCarsAdapter.completeLoadMore(false, errMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNo--;
                        stockCarsAdapter.removeAllFooterView();
                        stockCarsAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(errMsg);
                } else {
                    llUnionList.setVisibility(View.GONE);
                    llUnionListTitle.setVisibility(View.GONE);
                    if (getParentFragment() != null)
                        ((SCUnionStockNewFragment) getParentFragment()).showTitleBarView(false);
                    stockCarsAdapter.setNewData(new ArrayList<>());
                    // The retry button reloads with the loading view.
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
        // Click handler for the controls inside the More popup.
        switch (v.getId()) {
            // 'All' clears the date text, selection state and committed dates at once.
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
            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            // Confirm: each option list is cloned into its snapshot and its tag synced; index 0
            // removes the tag, any other selected entry adds or replaces it. Then the temp dates
            // are committed and tagged, page 1 is refetched and the popup closes.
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

                // Date tag text: both bounds give 'YYYY-MM到YYYY-MM', only an end gives
                // 'YYYY-MM之前', only a begin gives 'YYYY-MM之后'; neither removes the date tag.
                StringBuilder stringBuilder = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    stringBuilder.append(registerDateBegin.substring(0, 7)).append("到").append(registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    stringBuilder.append(registerDateEnd.substring(0, 7)).append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    stringBuilder.append(registerDateBegin.substring(0, 7)).append("之后");
                }


                if (stringBuilder.length() != 0) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, stringBuilder.toString(), 0);
                    addFilter(model);
                } else {
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(j);
                        }
                    }
                }


                pageNo = 1;
                getUnionCarList(null);
                pwMore.dismiss();
                break;
            // Resets the More popup's working state: union choices (unless assigned), purchaser,
            // temp dates and every grid back to index 0, with their query fields nulled. It
            // neither refetches nor touches tags or snapshots, so closing without confirm brings
            // the earlier grid selection back from the snapshots.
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
            // Opens the union and merchant picker with the current id lists; the result comes back
            // under REQUEST_FOR_UNION.
            case R.id.llMorePurchaser:
                Bundle bundle = new Bundle();
                bundle.putSerializable("unions", (Serializable) unionIds);
                bundle.putSerializable("members", (Serializable) unionMerchantIds);
                bundle.putString("unionIdName", unionIdName);
                startFragmentForResult(this, SCUnionExpandableSelectFragment.class, bundle, REQUEST_FOR_UNION);
                break;
        }
    }

    /**
     * 重置价格数据
     */
    private void resetPrice() {
        // Clears the price bounds and label, reselects index 0 and unhighlights the price tab; the
        // popup adapter is refreshed only if the popup has been built.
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
     * The mileage, gearbox, emission, colour and rank resets null the field and move the selection
     * to index 0 in the snapshot list, not the working list; the working list picks this up the
     * next time dismissPopuWindow rebuilds it.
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
     * Clears committed and temp dates; the More popup's time controls are reset only if the popup
     * has been built.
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
     * Clears only the field; callers remove the keyword tag themselves.
     */
    private void resetKeyWord() {
        keyword = null;
    }

    /**
     * Clears both area values; runs for a removed area tag and for a full reset.
     */
    private void resetArea() {
        isOffice = null;
        areaCode = null;
    }

    /**
     * Cascades down: brand clears series tags and calls resetSeries, which clears species tags and
     * calls resetSpecies. The brand tag itself is removed by the caller.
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
        if (tvSelectBrand != null) {
            tvSelectBrand.setSelected(false);
        }
        if (ivSelectBrand != null) {
            ivSelectBrand.setSelected(false);
        }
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
     * Clears the purchaser choice.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaserId = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied; each request code updates its filter fields and
        // tags, and most end with a page-1 refetch. super runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            // Purchaser pick: its id becomes unionMemberId and a null name shows as 'no limit'.
            if (requestCode == REQUEST_FOR_PURCHASER) {
                ItemBean model = (ItemBean) data.getExtras().getSerializable("users");
                unionMemberId = model.getId();
                String name = model.getName() == null ? "不限" : model.getName();
                tvMorePurchaser.setText(name);
            } else if (requestCode == REQUEST_FOR_MORE) {
                //选择标签
                scMoreLableModels = (ArrayList) data.getSerializableExtra("scMoreLableModels");
                // More fragment result: the union and merchant id lists are replaced with the
                // returned objects, then the bond flag and each returned label are applied.
                unionIds = (List) data.getExtras().getSerializable("unions");
                unionMerchantIds = (List<Map<Long, Long>>) data.getExtras().getSerializable("members");
                merchantIds = (List<Long>) data.getExtras().getSerializable("merchantIds");
                unionIdName = data.getStringExtra("unionIdName");

                isBond = data.getBooleanExtra("isBond", false);

                if (isBond) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0));
                    pageNo = 1;
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(i);
                        }
                    }
                }

                // Per label type, union, brand, mileage and age treat id 0 as 'no limit' and
                // remove the tag, while colour, body style, gearbox and emission use position 0.
                // Any other value adds or replaces the tag and sets the fields.
                for (int i = 0; i < scMoreLableModels.size(); i++) {
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {//联盟商家
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION)) {
                                    removeFilter(j);
                                    carTypeUnion = "";
                                    carTypeUnionId = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();

                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {//车辆品牌
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND)) {
                                    removeFilter(j);
                                    carTypeBrand = "";
                                    carTypeBrandId = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();
                        }
                    }


                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) { //里程
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE)) {
                                    removeFilter(j);
                                    kilometre = "";
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = 0;

                                    mileageMin = null;
                                    mileageMax = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            kilometre = scMoreLableModels.get(i).getName();

                            // Only single digits are read. A name starting with 5 and containing
                            // '以下' gives mileageMax 50000 and no minimum; a name like '1-3…' reads
                            // indexes 0 and 2 into mileageMin 10000 and mileageMax 30000.
                            if (StringUtils.isEmpty(kilometre)) {
                            } else if (kilometre.contains("以下")) {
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
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {    //车龄
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR)) {
                                    removeFilter(j);
                                    years = "";
                                    yearsLeftValue = "";
                                    yearsRightValue = "";

                                    registerDateBegin = null;
                                    registerDateEnd = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            years = scMoreLableModels.get(i).getName();


                            // The local currentMonth shadows the field; both are 1-based.
                            Calendar rightNow = Calendar.getInstance();
                            int currentYears = rightNow.get(Calendar.YEAR);
                            int currentMonth = rightNow.get(Calendar.MONTH) + 1;
                            int currentDay = rightNow.get(Calendar.DAY_OF_MONTH);

                            // Ages become dates counted back from today as unpadded year-month-day
                            // text: with current year Y, N and '以下' give a start of Y-N and no
                            // end, N and '以上' give an end of Y-N and no start, and 'a-b' gives Y-b
                            // to Y-a, so '1-3' means registered between Y-3 and Y-1.
                            if (StringUtils.isEmpty(years)) {
                            } else if (years.contains("以下")) {

                                yearsLeftValue = (currentYears - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + currentMonth + "-" + currentDay;
                                yearsRightValue = "";

                                registerDateBegin = yearsLeftValue;
                                registerDateEnd = null;
                            } else if (years.contains("以上")) {

                                yearsLeftValue = "";
                                yearsRightValue = (currentYears - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + currentMonth + "-" + currentDay;
                                registerDateBegin = null;
                                registerDateEnd = yearsRightValue;
                            } else if (years.contains("-")) {

                                yearsLeftValue = (currentYears - ((int) Float.parseFloat(years.substring(2, 3)))) + "-" + currentMonth + "-" + currentDay;
                                yearsRightValue = (currentYears - ((int) Float.parseFloat(years.substring(0, 1)))) + "-" + currentMonth + "-" + currentDay;

                                registerDateBegin = yearsLeftValue;
                                registerDateEnd = yearsRightValue;
                            }
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) { //颜色
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR)) {
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            outColorResult = scMoreLableModels.get(i).getName();
                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) { //车身类型
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE)) {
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
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) { //变速箱
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX)) {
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
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) { //排放标准
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if ((flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD)) {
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
                // With all labels applied, the list restarts from page 1.
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_KEYWORD) {
                // Keyword result, handled the same way as setSearchWord.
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
                // Brand picker result: ids and names are copied, a brand adds or replaces the
                // brand tag and highlights the tab, and no brand removes brand tags. Removing a
                // brand tag runs resetBrand, which also nulls series and species, so the series
                // check below then finds null.
                ItemBean scBrandResponse = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean scSeriesResponse = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean scSpeciesResponse = (ItemBean) data.getExtras().getSerializable("species");
                brand = scBrandResponse == null ? null : scBrandResponse.getId();
                series = scSeriesResponse == null ? null : scSeriesResponse.getId();
                species = scSpeciesResponse == null ? null : scSpeciesResponse.getId();

                brandName = scBrandResponse == null ? null : scBrandResponse.getName();
                seriesName = scSeriesResponse == null ? null : scSeriesResponse.getName();
                speciesName = scSpeciesResponse == null ? null : scSpeciesResponse.getName();
                if (brand != null) {
                    shareBrandName = scBrandResponse.getName();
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
                // Series gets its own tag; species gets none.
                if (series != null) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, scSeriesResponse.getName(), series);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }
                // Also clears the keyword when the brand tag was replaced in place, a case where
                // addFilter does not clear it.
                if (brand != null)
                    resetKeyWord();
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_APPLY) {
                // Both reload with the loading view.
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_APPLY_REASON) {
                getUnionCarList(loadingView);
            } else if (requestCode == REQUEST_FOR_UNION) {
                // Union picker result: stored and, unless assigned, turned into id lists and a
                // label; no refetch here, the next request sends them.
                unions = (List<SCUnionMoreResponse>) data.getExtras().getSerializable("unions");
                members = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
                if (!isAssign) {
                    setUnionSearch(unions, members);
                }
            } else if (requestCode == REQUEST_FOR_AREA) {
                // Area result: a null id clears areaCode, -1 clears it together with isOffice,
                // anything else becomes areaCode. An empty name removes the area tag, which runs
                // resetArea; otherwise the tag carries areaCode.
                ItemBean itemBean = (ItemBean) data.getExtras().getSerializable("areaCode");
                if (itemBean.getId() == null) {
                    areaCode = null;
                } else if (itemBean.getId() == -1) {
                    isOffice = null;
                    areaCode = null;
                } else {
                    areaCode = itemBean.getId();
                }
                if (StringUtils.isEmpty(itemBean.getName())) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_AREA) {
                            removeFilter(i);
                        }
                    }
                } else {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_AREA, itemBean.getName(), areaCode));
                }
                pageNo = 1;
                getUnionCarList(null);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // An open filter popup consumes the back press and is closed with its unconfirmed edits
        // dropped; otherwise SCBackHandlerHelper decides.
        if (pwMore != null && pwMore.isShowing()
                || pwPrice != null && pwPrice.isShowing()
                || pwSort != null && pwSort.isShowing()) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onPageRefresh(Bundle queryData) {
        // Broadcast refresh for logged-in users: page 1 with the loading view and no count
        // animation.
        if (SCUserInfoConfig.isLogin()) {
            isShowAnimation = false;
            pageNo = 1;
            getUnionCarList(loadingView);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout holding the filter bar, tags and list.
        return R.layout.fragment_union_member_stock_list_car;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Per-user picture union id from preferences, null when none; passed to the adapter and into
     * the shared search parameters.
     */
    private Long picUnionId;

    @Override
    public void onResume() {
        super.onResume();
        // Stops a refresh spinner still running from before the pause, and clears isInAnimation so
        // the next reply can animate the total.
        if (getSwipeRefreshLayout().isRefreshing()) {
            completePullDownRefresh();
        }
        isInAnimation = false;
    }

    /**
     * Share title, link and text, filled by getListShare.
     */
    String shareTitle = null;
    String shareUrl = null;
    String shareContent = null;
    /**
     * Builds the share search as JSON from the current filters, plus the title and contact text.
     * Hot or open unions send prices under markedPrice keys, others under price keys, and isOpen
     * is 1 only for hot unions. bizData keeps the JSON string while paramsJson stays open for the
     * QR code handler to extend.
     */
    private void getListShare() {
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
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

        bizData = paramsJson.toJSONString();
        shareTitle = null;
        // Title variants follow the brand and price labels: for 12 cars, price '10-20万' and no
        // brand it reads '<name>为您推荐了12辆10-20万的车辆'. Registered merchants get '-' and the merchant
        // name appended.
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
        // Contact text holds the username under the phone label and, when company info exists, the
        // address on a new line.
        shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername();
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            shareContent = shareContent + "\r\n【地址】：" + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
        }
    }

    /**
     * Share popup with three actions, built once and shown centred over the window each time: a
     * link share of the current list, a multi-car share screen, and a QR code.
     */
    private void showSharePopuWindow2() {
        if (pwShare == null) {
            View popuwidow = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(popuwidow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);

            popuwidow.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link share: rebuild the parameters, use the face URL or the default head
                    // bitmap as image, open the share dialog, restore window alpha and close the
                    // popup.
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

                    SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(SCUnionMemberStockListFragment.this);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                    LogUtils.i("shareUrl= " + shareUrl);
                }
            });

            popuwidow.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-share passes the filters as extras; null fields are left out, and
                    // prices always go under the markedPrice keys here.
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
                    startFragment(SCUnionMemberStockListFragment.this, SCMultiUnionStockShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            popuwidow.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwShare.dismiss();
                }
            });

            popuwidow.findViewById(R.id.rlQRCodeShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // QR code: the JSON plus the sharer's user and merchant ids is Base64-encoded
                    // and percent-encoded into a params query, then URLDecoder.decode undoes the
                    // percent-encoding over the whole URL. The shortened URL is used when the
                    // service answers and the full one when it fails.
                    getListShare();
                    StringBuffer sb = new StringBuffer(shareUrl);
                    if (paramsJson != null) {
                        if (SCUserInfoConfig.isLogin()) {
                            paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                        }
                        if (SCUserInfoConfig.isRegisterMerchant()) {
                            paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        }
                        String params = Base64Utils.encodeToString(paramsJson.toJSONString().getBytes());
                        sb.append("?params=" + Uri.encode(params));
                    }
                    final String finalQRCodeUrl = URLDecoder.decode(sb.toString());
                    SCApiManager.instance().getShortUrl(SCUnionMemberStockListFragment.this, finalQRCodeUrl, new SCResponseListener() {
                        @Override
                        public void onSuccess(int messageId, BaseResponseModel data) {
                            String shotUrl = (String) data.getData();
                            QRCodeShareDialog(shotUrl);
                        }

                        @Override
                        public void onFail(int messageId, String errorCode, String msg) {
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

    private void QRCodeShareDialog(String url) {
        // Shows the QR dialog, with the merchant name for registered merchants, shares the bitmap
        // it hands back as an image, and closes the share popup.
        SCCarListQRCodeDialogFragment temp = SCCarListQRCodeDialogFragment.newInstance(url, SCUserInfoConfig.isRegisterMerchant() ? SCUserInfoConfig.getUserinfo().getMerchantName() : null);
        temp.showAllowingStateLoss(this);
        temp.setCallbackListener(new SCCarListQRCodeDialogFragment.CallbackListener() {
            @Override
            public void share(Bitmap bitmap) {
                ShareObj shareObj = new ShareObj.ShareObjBuilder(null, null, null).build();
                shareObj.setImageShare(bitmap);
                SCShareDialogFragment.newInstance(shareObj, false, true, true).showAllowingStateLoss(SCUnionMemberStockListFragment.this);
            }
        });
        pwShare.dismiss();
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Sets the activity window alpha, 0 to 1, with the dim flag; callers pass 1 to restore
        // full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Unregisters the broadcast observer registered in initialView.
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION, this);
    }
}
