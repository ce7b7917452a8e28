/*
 * Shows one union member merchant's stock cars as a paged list with brand, price, sort and extra
 * filters, under a header of merchant details. initView reads the arguments, builds the option
 * lists and wires the list, pickers and tag bar, then requests the merchant detail. That response
 * fills the header and triggers the first car-list request, whose results go through
 * setRequestResult into refreshView. Each applied filter change writes fields, sets pageNo back to
 * 1 and calls getUnionCarList again. flowLayoutModels mirrors active filters as removable tags,
 * and addFilter keeps a TYPE_RESET tag at its end.
 */
package com.fenrolia.sc.ui.union;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.fenrolia.sc.eventbus.SCCompanyCarEventbus;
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
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.car.SCCarSelectMoreFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.union.adapter.SCUnionLabelAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCUnionStockCarAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.ptr.SCPtrClassicDefaultHeader;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;
import com.fenrolia.sc.views.rangeseekbar.OnRangeChangedListener;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener for the buttons of the in-place more-filter popup. It implements
 * the cache and response listener interfaces for every SCApiManager call, which are told apart by
 * requestId. It implements RefreshPageObserver so that page-refresh broadcasts close the popups.
 */
public class SCUnionMemberCarListFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Display mode from the "type" argument, 0 when absent. When it equals
     * SCAppConfig.BUSINESS_DETAILS, initView hides the status bar and toolbar and disables
     * pull-to-refresh, and the first request sorts by purchaseDate descending. In that mode
     * onSuccess also skips the merchant header and tags each car with setToType(type).
     */
    private int type;
    /**
     * Sent with every car-list request; it is filled only when a user is logged in and otherwise
     * stays null.
     */
    private Long userId;//用户id
    /**
     * Read from the arguments with -1 as the default; unlike merchantId it is not turned into
     * null.
     */
    private Long unionId;//联盟id
    /**
     * Merchant whose cars are listed; an absent argument (-1) becomes null. When set, it is also
     * the single entry of merchantIds and the key for the member-detail request.
     */
    private Long merchantId;//商家id
    /**
     * Tells setRequestResult whether to play the total-count animation. onLoadMoreListener sets it
     * false so an appended page does not replay the animation. onSuccess forces it back on for
     * page 1, and setRequestResult restores it to true after a skipped run.
     */
    private boolean isShowAnimation = true;
    /**
     * Copied from the "scUnions" argument, false when absent.
     */
    boolean scUnions = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSelectBrand)
    TextView tvSelectBrand;//品牌文本
    @BindView(R.id.ivSelectBrand)
    ImageView ivSelectBrand;//品牌图标
    @BindView(R.id.tvSelectPrice)
    TextView tvSelectPrice;//车价文本
    @BindView(R.id.ivSelectPrice)
    ImageView ivSelectPrice;//车价图标
    @BindView(R.id.tvSelectSort)
    TextView tvSelectSort;//排序文本
    @BindView(R.id.ivSelectSort)
    ImageView ivSelectSort;//排序图标
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;//更多文本
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;//更多图标
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//车辆列表
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;//界面加载页面
    @BindView(R.id.tvTotal)
    TextView tvTotal;//车辆总数
    /**
     * Pull-to-refresh container. In normal mode it is enabled only while the app bar is fully
     * expanded; in business-details mode it stays disabled.
     */
    @BindView(R.id.refreshView)
    SCPtrFrameLayout refreshView;
    @BindView(R.id.tvSearch)
    TextView tvSearch;//搜搜框
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Tag row filled in setMerchantView from the member's comma-separated union names.
     */
    @BindView(R.id.flUnion)
    TagFlowLayout flUnion;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;
    /**
     * Merchant header; it stays hidden until setMerchantView makes it visible, and any touch on it
     * closes the open popups.
     */
    @BindView(R.id.headLayout)
    LinearLayout headLayout;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.ivCompanyLogo)
    ImageView ivCompanyLogo;
    /**
     * 价格弹出框
     */
    private TextView tvPrice;
    /**
     * Price slider in the price popup, running from 0 to 60 in units of ten thousand; 60 stands
     * for no upper bound.
     */
    private RangeSeekBar seekBar;
    /**
     * Created lazily by showPriceSelectView on first use and reused afterwards. It is null until
     * then, which is why the dismiss paths check it for null.
     */
    private SCPopuWindow pwPrice;
    private SCCarPricePopuAdapter pricePopuAdapter;//选择价格的Adapter
    /**
     * Price presets from SCPriceEnum. Their lowest and highest values are in request units, and
     * dividing them by 10000 gives the slider's 万 values. Entry 0 starts selected and acts as the
     * no-limit preset: clicking it removes the price tag, and resetPrice reselects it.
     */
    private List<SCCarPriceModel> prices;

    /**
     * 排序弹出框
     */
    private SCPopuWindow pwSort;//排序popuwindow
    private SCCarSortPopuAdapter sortPopuAdapter;//排序的Adapter
    /**
     * Five fixed sort entries. The sort click handler maps each list position to a column, so
     * their order must match that handler.
     */
    private List<SCCarRankModel> sorts;//排序数据
    /**
     * Body-style options with a selected "不限" entry (null id) inserted at index 0. The confirm and
     * reset loops treat index 0 as "no limit".
     */
    private List<SCCarRankModel> ranks;//车身形式
    /**
     * Last confirmed snapshot of ranks, made of clone() copies. btnConfirm rewrites it from ranks,
     * and dismissPopuWindow rebuilds ranks from it, which drops picks that were never confirmed.
     */
    private List<SCCarRankModel> tempRanks;//车身形式

    /**
     * 更多筛选弹出框
     */
    private SCPopuWindow pwMore;//更多popuwindow
    /**
     * Mileage options carrying range bounds, with "不限" at index 0. tempMileages is the confirmed
     * snapshot and is kept the same way as ranks and tempRanks.
     */
    private List<SCSelectItemModel> mileages;//里程
    private List<SCSelectItemModel> tempMileages;
    /**
     * The gearbox, emission and colour lists follow the same pattern. Each has a working list
     * shown in the more popup with "不限" at index 0, and a temp snapshot that btnConfirm updates
     * and dismissPopuWindow restores from.
     */
    private List<SCSelectItemModel> gearBoxs;//变速箱
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> emissionStds;//排放标准
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> outColors;//车身颜色
    private List<SCSelectItemModel> tempOutColors;
    /**
     * These six adapters serve the in-place more popup. They are created in showMoreSelectView and
     * notified there and in btnReset.
     */
    private SCCarPricePopuAdapter morePriceAdapter;//选择价格的Adapter
    private SCCarSelectMoreAdapter moreMileageAdapter;//里程的adapter
    private SCCarRankPopuAdapter moreBodyStyleAdapter;//车身形式的adapter
    private SCCarSelectMoreAdapter moreGearBoxAdapter;//变速箱的adapter
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;//排放标准的adapter
    private SCCarOutColorMoreAdapter moreOutColoAdapter;//车身颜色的adapter

    /**
     * Year-month wheel pickers, built once in initView. Their confirm buttons write
     * tempRegisterDateBegin and tempRegisterDateEnd.
     */
    private TimePickerView pvTimeBeginWheelCard;//开始时间选择
    private TimePickerView pvTimeEndWheelCard;//结束时间选择
    /**
     * List adapter; refreshView replaces its data for page 1 and appends for later pages.
     */
    private SCUnionStockCarAdapter stockCarsAdapter;//车辆适配器

    /**更多筛选条件*/
    private String gearBoxsResult;
    /**
     * Like gearBoxsResult, these hold display names of the choices returned by
     * SCCarSelectMoreFragment. They are passed back in its extras on the next open, and set to
     * empty strings when the matching tag is removed.
     */
    private String emissionStdsResult;
    private String outColorResult;
    private String ranksResult;
    /**
     * Mileage label from the more screen; onActivityResult parses it into kilometreLeftValue and
     * kilometreRightValue.
     */
    private String kilometre;
    private String carTypeBrand;
    private String carTypeUnion;
    /**
     * Car-age label from the more screen; onActivityResult turns it into the date strings
     * yearsLeftValue and yearsRightValue.
     */
    private String years;

    /**
     * Anchor view below which all three popups drop down.
     */
    @BindView(R.id.vPopuLine)
    View vPopuLine;//popu弹出线

    /**
     * Request code for the brand picker, whose result carries brand, series and species ItemBeans.
     */
    private static final int REQUEST_FOR_BRAND = 1001;//请求选择品牌Fragment
    /**
     * Request code for SCCarSelectMoreFragment, whose result carries scMoreLableModels and isBond.
     */
    private static final int REQUEST_FOR_MORE = 1030;//筛选返回
    /**
     * One-based page to request. Every applied filter change sets it to 1 and onLoadMoreListener
     * increments it. The retry click after a failed later page decrements it again.
     */
    private Integer pageNo=1;//列表页加载第几页
    /**
     * Set by setRequestResult from the response's paging numbers; onLoadMoreListener does nothing
     * while it is false.
     */
    private boolean isCanLoadMore = false;//是否可以加载更多
    private String keyword = null;//关键词
    /**
     * Brand, series and species ids come from the brand picker. Keyword and brand exclude each
     * other, and clearing brand clears series and species too.
     */
    private Long brand = null;//品牌
    private Long series = null;//车系
    private Long species = null;//车型
    /**
     * Price bounds sent with the request; null means unbounded. They hold either the slider value
     * times 10000 or a preset's lowest and highest values.
     */
    private Integer priceMax = null;//最高价格
    private Integer priceMin = null;//最低价格
    /**
     * Mileage bounds copied from the more popup's mileage options; null means no limit.
     */
    private Integer mileageMin = null;//最低里程
    private Integer mileageMax = null;//最高里程
    /**
     * Body-style id sent with the request. Depending on the path that clears it, a reset leaves it
     * null or an empty string.
     */
    private String carRank = null;//车身形式
    private Integer gearboxType = null;//变速箱规格
    private Integer emissionStd = null;//排放标准
    private String outColor = null;//外观颜色
    /**
     * Confirmed registration-date range, copied from the temp values by btnConfirm.
     * showMoreSelectView reads their first seven characters (yyyy-MM) back into the date texts.
     */
    private String registerDateBegin = null;//最低车龄
    private String registerDateEnd = null;//最高车龄
    /**
     * Sort descriptors sent with every request. The sort popup clears and refills this list, and
     * business-details mode starts it with purchaseDate descending.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();//排序参数
    /**
     * Sent as null when empty; otherwise it holds only merchantId.
     */
    private List<Long> merchantIds = new ArrayList<>();//商家id
    /**
     * Tags for the active filters, shown by filterAdapter in flFilter. When the list is not empty,
     * addFilter keeps a TYPE_RESET tag last, and removeFilter clears the list once a single entry
     * remains.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    private CarFlowLayoutFilterAdapter filterAdapter;
    /**
     * Mileage range in units that getUnionCarList multiplies by 10000. A value of 0 means no bound
     * and is sent as null.
     */
    private float kilometreLeftValue = 0;//最低公里c
    private float kilometreRightValue = 0;//最高公里
    /**
     * Registration-date bounds built from the car-age label, as "year-month-day" strings. An empty
     * string means no bound and is sent as null.
     */
    private String yearsLeftValue;//最低年，月，日
    private String yearsRightValue;//最高年，月，日
    /**
     * Labels returned by the more screen, each with a type, a name, ids and a position.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();//筛选标签
    /**
     * Set from the more screen and shown as the "有维保" tag; it is sent as 1 when true and as null
     * otherwise.
     */
    private Boolean isBond = false;//是否维修
    /**
     * Slider values in units of 10000, waiting for the price popup's confirm; a null maximum means
     * no upper bound.
     */
    private Integer tempPriceMin = null;//最低价
    private Integer tempPriceMax = null;//最高价
    /**
     * Taken from Calendar in getData, with the month made one-based. The date pickers base their
     * default and earliest dates on these values.
     */
    private int currentYear;//当前年份
    private int currentMonth;//当前月份
    /**
     * Shown as the purchaser text in the more popup when set; "不限" is shown otherwise.
     */
    private ItemBean tempPurchaser;//临时采购员
    /**
     * Dates picked but not yet confirmed. The begin is stored as "yyyy-MM-01", and the end as the
     * month's last day from SCTimeUtils.
     */
    private String tempRegisterDateBegin;//临时注册日期
    private String tempRegisterDateEnd;
    /**
     * Date views inside the more popup. They stay null until showMoreSelectView builds it, so
     * other code checks them for null before use.
     */
    private TextView tvTimeAll;//不限，全部
    private TextView tvTimeBegin;//时间开始选择
    private TextView tvTimeEnd;//时间结束选择
    private RelativeLayout rlTimeBegin;//时间开始
    private RelativeLayout rlTimeEnd;//时间结束
    private TextView tvMorePurchaser;//采购员
    private TextView tvMoreBrand;
    /**
     * Kept so that the scroll listener can ask whether the first item is fully visible.
     */
    private LinearLayoutManager layoutManager;//布局管理器
    /**
     * Tag row of active filters, found in initView.
     */
    private TagFlowLayout flFilter;//已选择条件
    /**
     * Join-union dialog, created once in openLogoutDialog and reused afterwards.
     */
    private SCLogoutDialogFragment dialog;//弹窗
    /**
     * Read from preferences under "picUnionId" plus the user id; a stored 0 becomes null. The
     * value is passed to the list adapter.
     */
    private Long picUnionId;//是否为图片联盟
    private Animation animation;//动画
    /**
     * True while the total-count animation runs. Results that arrive meanwhile neither restart the
     * animation nor change isShowAnimation.
     */
    private boolean isInAnimation = false;//是否正在执行动画
    /**
     * Together with isOpenUnion, this picks the price basis. When isHotUnion is true or
     * isOpenUnion is 1, the sort labels say 展厅标价, sorting uses markedPrice and the request flag is
     * false. Otherwise the labels say 联盟价, sorting uses unionFloorPrice and the flag is true.
     */
    private boolean isHotUnion = false;//是否是热门联盟
    /**
     * Read from the "isOpenUnion" argument with 1 as the default; see isHotUnion for how it is
     * used.
     */
    private Integer isOpenUnion;
    /**
     * Total from the latest list response, shown in tvTotal.
     */
    int totalCars;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_merchant_car_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {

    }

    /**
     * The setup order matters. getData must run before setRecyclerView, which hands picUnionId,
     * isOpenUnion and isHotUnion to the adapter, and before the pickers, which read currentYear
     * and currentMonth. The car list is not requested here; getMerchantApi's response in onSuccess
     * starts it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        addStatusBarView(((LinearLayout) findViewById(R.id.llStatusBar)), R.color.background_toolbar, 0);
        initToolbar();
        getData();
        // Loaded before any response can reach setRequestResult, which starts it on tvTotal.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);
        // Subscribes this fragment so that SCCompanyCarEventbus posts reach onEventMainThread.
        EventBus.getDefault().register(this);
        // When a broadcast for PAGE_DETAILS_CAR_LIST arrives, onPageRefresh closes the price and
        // sort popups; onDestroy unregisters the observer.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_DETAILS_CAR_LIST, this);
        setRecyclerView();
        initTimeBeginPicker();
        initTimeEndPicker();
        // flFilter and filterAdapter must exist before any call to addFilter or removeFilter,
        // since both methods use them.
        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Business-details mode turns off pull-to-refresh, the status bar and the toolbar. It adds
        // a purchaseDate descending sort so the first request is already ordered. A pick in the
        // sort popup replaces this sort, because that handler clears carSortList.
        if (type == SCAppConfig.BUSINESS_DETAILS.intValue()) {
            refreshView.setEnabled(false);
            ((LinearLayout) findViewById(R.id.llStatusBar)).setVisibility(View.GONE);
            ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
            SCCarSortModel carSortModel = new SCCarSortModel();
            carSortModel.setColumn("purchaseDate");
            carSortModel.setOrderAsc(false);
            carSortList.add(carSortModel);
        } else {
            // AppBarLayout reports offset 0 when fully expanded and negative values as it
            // collapses. Pull-to-refresh is therefore allowed only at offset 0 or above, and any
            // collapse disables it.
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    if (refreshView != null) {
                        if (i >= 0) {
                            refreshView.setEnabled(true);
                        } else {
                            refreshView.setEnabled(false);
                        }
                    }
                }
            });

        }
        /**
         * 删除选中的标签
         */
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            // A click on one tag removes that filter and reloads page 1 without a loading view.
            @Override
            public void itemClick(int position) {
                removeFilter(position);
                pageNo = 1;
                getUnionCarList(null);

            }

            // The reset tag removes every filter through removeFilter(-1) and then reloads page 1.
            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNo = 1;
                getUnionCarList(null);

            }
        });
        // Starts the request chain: the detail response in onSuccess fills the header and then
        // requests the first page of cars.
        getMerchantApi();
        // Touching the header closes any popup and rolls back unconfirmed more-filter picks.
        // Returning false leaves the touch to normal handling.
        headLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissPopuWindow();
                return false;
            }
        });

    }

    /**
     * 设置toolbbar
     */
    private void initToolbar() {
        // Only an AppCompatActivity host can take the toolbar as its support action bar, so with
        // any other host the toolbar is left unset.
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        compatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = compatActivity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 商家详情
     */
    private void getMerchantApi() {
        // Passes loadingView and this as the listener; the result comes back to onSuccess under
        // url_union_member_get_detail.
        SCApiManager.instance().
                getUnionMemberDetail(this, loadingView, merchantId, this);
    }

    /**
     * Applies a keyword from a search event. Brand, series and species are cleared because keyword
     * and brand filters exclude each other. An empty keyword removes its tag, a non-empty one adds
     * or replaces it, and the list then reloads from page 1.
     */
    @Subscribe
    public void onEventMainThread(SCCompanyCarEventbus event) {
        keyword = event.getKeyword();
        brand = null;
        series = null;
        species = null;
        pageNo = 1;
        if (StringUtils.isEmpty(keyword)) {
            // Walks backwards so that removing a tag does not shift the indices still to be
            // checked.
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        // onPullDownRefreshListener sets pageNo to 1 and reloads without a loading view.
        onPullDownRefreshListener();
        // Set last, because removeFilter on a keyword tag calls resetKeyWord, which empties
        // tvSearch.
        tvSearch.setText(keyword);
    }

    /**
     * Member detail from the last url_union_member_get_detail response.
     */
    private SCUnionMemberResponse memberResponse;

    /**
     * Reads the arguments and login state, then builds every filter option list. It must run
     * before setRecyclerView and the pickers use its fields.
     */
    private void getData() {
        if (getArguments() != null) {
            // Missing arguments fall back to 0, -1, false and 1. merchantId's -1 is turned into
            // null so that the request and merchantIds skip it.
            type = getArguments().getInt("type", 0);
            merchantId = getArguments().getLong("merchantId", -1);
            unionId = getArguments().getLong("unionId", -1);
            merchantId = merchantId == -1 ? null : merchantId;
            scUnions = getArguments().getBoolean("scUnions");
            if (merchantId != null) {
                merchantIds.add(merchantId);
            }
            isHotUnion = getArguments().getBoolean("isHotUnion", false);
            isOpenUnion = getArguments().getInt("isOpenUnion", 1);
        }
        // picUnionId is stored per user, so the key includes the user id; a stored 0 counts as
        // absent and becomes null.
        if (SCUserInfoConfig.isLogin()) {
            userId = SCUserInfoConfig.getUserinfo().getUserId();
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
            picUnionId = picUnionId == 0 ? null : picUnionId;
        }
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. The pickers later pass this one-based value
        // back into Calendar.set, which shifts the month (see initTimeBeginPicker).
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        /**
         * 车身形式
         */
        ranks = new ArrayList<>();
        // Enum entries are added first, then the "不限" entry is inserted at index 0. Code that
        // checks i == 0 or position == 0 relies on that slot.
        for (SCCarRankEnum e : SCCarRankEnum.values()) {
            SCCarRankModel rankModel = new SCCarRankModel();
            rankModel.setName(e.getRank());
            rankModel.setId(e.getId());
            ranks.add(rankModel);
        }
        ranks.add(0, addRankAllModel());
        // The temp list starts as clone() copies of the working list, so both begin with "不限"
        // selected.
        tempRanks = new ArrayList<>();
        for (SCCarRankModel s : ranks) {
            tempRanks.add(s.clone());
        }
        /**
         * 车价
         */
        prices = new ArrayList<>();
        // No "不限" entry is added for prices. The first enum entry sits at index 0, starts selected
        // and acts as the no-limit preset in the price handlers.
        for (SCPriceEnum e : SCPriceEnum.values()) {
            SCCarPriceModel carPriceModel = new SCCarPriceModel();
            carPriceModel.setName(e.getName());
            carPriceModel.setId(e.getId());
            carPriceModel.setLowest(e.getLowest());
            carPriceModel.setHighest(e.getHighest());
            prices.add(carPriceModel);
            // Runs on every pass of the loop but only ever marks entry 0.
            prices.get(0).setSelect(true);
        }
        /**
         * 排序
         */
        sorts = new ArrayList<>();
        // Ids "0" to "4" follow the list positions, which the sort click handler maps to columns.
        // The two price labels depend on isHotUnion and isOpenUnion.
        SCCarRankModel sort1 = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sort2 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel sort3 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sort4;
        SCCarRankModel sort5;
        if (isHotUnion || isOpenUnion == 1) {
            sort4 = new SCCarRankModel("3", "展厅标价最高", false);
            sort5 = new SCCarRankModel("4", "展厅标价最低", false);
        } else {
            sort4 = new SCCarRankModel("3", "联盟价最高", false);
            sort5 = new SCCarRankModel("4", "联盟价最低", false);
        }
        sorts.add(sort1);
        sorts.add(sort2);
        sorts.add(sort3);
        sorts.add(sort4);
        sorts.add(sort5);
        /**
         * 变速箱
         */
        gearBoxs = new ArrayList<>();
        // The gearbox, emission, mileage and colour lists are all built the same way: one model
        // per enum entry, "不限" inserted at index 0, and a cloned temp snapshot.
        for (SCGearboxTypeEnum s : SCGearboxTypeEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(s.getStyle());
            itemModel.setId(s.getIndex());
            gearBoxs.add(itemModel);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel s : gearBoxs) {
            tempGearBoxs.add(s.clone());
        }
        /**
         * 排放标准
         */
        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum s : SCEmissionStdEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(s.getStyle());
            itemModel.setId(s.getIndex());
            emissionStds.add(itemModel);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel s : emissionStds) {
            tempEmissionStds.add(s.clone());
        }
        /**
         * 里程
         */
        mileages = new ArrayList<>();
        // Mileage entries also carry lowest and highest values, which the more popup copies into
        // mileageMin and mileageMax.
        for (SCMileageEnum s : SCMileageEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(s.getStyle());
            itemModel.setId(s.getIndex());
            itemModel.setLowest(s.getLowest());
            itemModel.setHighest(s.getHighest());
            mileages.add(itemModel);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }
        /**
         * 外观颜色
         */
        outColors = new ArrayList<>();
        // Colour entries also carry the enum's colorId.
        for (SCCarOutColorEnum s : SCCarOutColorEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(s.getStyle());
            itemModel.setId(s.getIndex());
            itemModel.setColorId(s.getColorId());
            outColors.add(itemModel);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel s : outColors) {
            tempOutColors.add(s.clone());
        }
    }

    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse brandModel = new SCCarBrandResponse();
        brandModel.setSelect(true);
        brandModel.setName("不限");
        brandModel.setId(null);
        return brandModel;
    }


    /**
     * No-limit body-style entry: selected, named "不限" and with a null id, so picking it sets
     * carRank to null.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel rankModel = new SCCarRankModel();
        rankModel.setSelect(true);
        rankModel.setName("不限");
        rankModel.setId(null);
        return rankModel;
    }

    /**
     * No-limit entry for the other option lists; its null id makes gearboxType or emissionStd null
     * when it is picked. btnConfirm skips index 0 before calling getId().intValue(), a call that a
     * null id could not survive.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel itemModel = new SCSelectItemModel();
        itemModel.setSelect(true);
        itemModel.setName("不限");
        itemModel.setId(null);
        return itemModel;
    }

    private void setRecyclerView() {
        // Wires pull-to-refresh to onPullDownRefreshListener before the list itself is set up.
        initWJPtrFrameLayout(refreshView);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets 5 dp converted to pixels and the backgroundColor colour.
        int space = ResourceUtils.dipToPx(getContext(), 5);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, space, ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // Reads picUnionId, isOpenUnion and isHotUnion, so getData must already have run.
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(), new ArrayList<>(), null, picUnionId, isOpenUnion, isHotUnion, false);
        // Load-more uses SCAppConfig.PAGESIZE, the same page size that is sent with each request.
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE.intValue(), true);
        this.addOnLoadView(stockCarsAdapter);
        // Reaching the footer calls onLoadMoreListener, which requests the next page only when
        // isCanLoadMore is true.
        stockCarsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMoreListener();
            }
        });
        recyclerView.setAdapter(stockCarsAdapter);
        // A row click opens CarDetailFragment with the car id, its merchant, isHotUnion,
        // isOpenUnion and CAR_FROM_UINION. The fragment starts only through
        // SCLoginWrapHelper.checkLogin, from its success callback.
        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCStockCarModel carModel = stockCarsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", carModel.getCarId());
                bundle.putLong("merchantId", carModel.getMerchantId());
                bundle.putBoolean("isHotUnion", isHotUnion);
                bundle.putInt("isOpenUnion", isOpenUnion);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                SCLoginWrapHelper.checkLogin(SCUnionMemberCarListFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int requestCode, BaseActivity activity, Bundle data) {
                        SCUserInfoConfig.getUserinfo().getScUnions();
                        startFragment(SCUnionMemberCarListFragment.this, CarDetailFragment.class, bundle);
                    }
                });
            }
        });
        // When scrolling stops with item 0 fully visible, the app bar re-expands. That brings its
        // offset back to 0, which re-enables pull-to-refresh.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        appBar.setExpanded(true, true);
                    }
                }
            }
        });
    }

    /**
     * Footer view inflated from sc_comm_pull_up_loadmore and handed to the adapter as its
     * load-more view.
     */
    private void addOnLoadView(SCBaseQuickAdapter adapter) {
        View loadMoreView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(loadMoreView);
    }

    /**
     * checkCanDoRefresh delegates to PtrDefaultHandler, which allows a pull only when the content
     * cannot scroll further up. The classic header is registered both as the header view and as a
     * UI handler, so it follows the pull state.
     */
    private void initWJPtrFrameLayout(final SCPtrFrameLayout ptrFrame) {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullDownRefreshListener();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        final SCPtrClassicDefaultHeader header = new SCPtrClassicDefaultHeader(getContext());
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
    }

    /**
     * Used for pull-down and keyword refresh: it returns to page 1 and requests without a loading
     * view. The first request and the error retry pass loadingView instead.
     */
    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getUnionCarList(null);
    }

    /**
     * Guarded by isCanLoadMore from the last response. isShowAnimation is cleared so the appended
     * page does not replay the total-count animation.
     */
    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            pageNo++;
            getUnionCarList(null);
            isShowAnimation = false;
        }
    }

    @Override
    protected void completePullDownRefresh() {
        refreshView.refreshComplete();
    }

    @Override
    public void onDestroy() {
        // EventBus is released by the base class. initView runs once per fragment, so the
        // observer is released here as well, not when the view goes.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_DETAILS_CAR_LIST, this);
        super.onDestroy();
    }


    /**
     * 联盟列表车辆
     */
    private void getUnionCarList(LayoutLoadingView loadingView) {
        // Turns a no-limit colour name back into null before the request is built.
        if (outColor != null && outColor.equals("不限")) {
            outColor = null;
        }
        // Builds the request from every filter field. The mileage values are cast before the
        // multiplication, so 3.0 becomes 3 and then 30000, and 0 is sent as null. Empty date
        // strings and an empty merchantIds list are also sent as null. The boolean is true only
        // when isHotUnion is false and isOpenUnion is not 1, and isBond becomes 1 or null. Replies
        // reach onSuccess, onLoadCache or onFail under url_union_get_list or
        // url_hot_union_get_list.
        SCApiManager.instance().getUnionCarList(this, loadingView, userId, merchantId, "app_one_merchant_car", keyword,
                brand, series,
                species, priceMax,
                priceMin, kilometreLeftValue == 0 ? null : (int) kilometreLeftValue * 10000, kilometreRightValue == 0 ? null : (int) kilometreRightValue * 10000, carRank,
                gearboxType, emissionStd,
                outColorResult, StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue + "", StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue + "",
                null, null,
                null, carSortList, null, null,
                null, merchantIds.size() == 0 ? null : merchantIds, SCAppConfig.PAGESIZE, pageNo,
                !(isHotUnion || isOpenUnion == 1), null, null, isBond ? 1 : null, null, this);

    }

    /**
     * Handles clicks on the filter bar and the search box. Price and sort act as toggles: tapping
     * an open popup closes it and resets its arrow, and otherwise every popup is closed first so
     * at most one is shown.
     */
    @OnClick({R.id.llSelectBrand, R.id.llSelectPrice, R.id.llSelectSort, R.id.llSelectMore, R.id.llSearch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Brand opens SCCarBrandDrawerLayoutFragment; its result lands in onActivityResult
            // under REQUEST_FOR_BRAND.
            case R.id.llSelectBrand://品牌
                dismissPopuWindow();
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.llSelectPrice://车价
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                }
                break;

            case R.id.llSelectSort://排序
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                }
                break;
            // The more screen receives the current display names, isBond and screenType 1; its
            // result is handled under REQUEST_FOR_MORE.
            case R.id.llSelectMore://更多
                Bundle extras = new Bundle();
                extras.putString("outColorResult", outColorResult);
                extras.putString("ranksResult", ranksResult);
                extras.putString("gearBoxsResult", gearBoxsResult);
                extras.putString("emissionStdsResult", emissionStdsResult);
                extras.putString("carTypeUnion", carTypeUnion);
                extras.putString("carTypeBrand", carTypeBrand);
                extras.putString("years", years);
                extras.putString("kilometre", kilometre);
                extras.putBoolean("isBond", isBond);
                extras.putInt("screenType", 1);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, extras, REQUEST_FOR_MORE);
                break;
            // Opens search with the current keyword and no transition animation.
            case R.id.llSearch://关键词
                Bundle bundle = new Bundle();
                bundle.putString("keyword", tvSearch.getText().toString());
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_COMPANY);
                startFragment(this, SCSearchFragment.class, bundle);
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Closes all three popups, resets the option lists and returns every filter arrow to its
     * closed icon.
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
        // Each working list is refilled in place from its confirmed temp snapshot, so unconfirmed
        // picks are dropped. The list objects stay the same ones that were handed to the
        // more-popup adapters.
        mileages.clear();
        for (SCSelectItemModel s : tempMileages) {
            mileages.add(s.clone());
        }
        gearBoxs.clear();
        for (SCSelectItemModel s : tempGearBoxs) {
            gearBoxs.add(s.clone());
        }
        emissionStds.clear();
        for (SCSelectItemModel s : tempEmissionStds) {
            emissionStds.add(s.clone());
        }
        outColors.clear();
        for (SCSelectItemModel s : tempOutColors) {
            outColors.add(s.clone());
        }
        ranks.clear();
        for (SCCarRankModel s : tempRanks) {
            ranks.add(s.clone());
        }

        // The date views exist only after the more popup has been built. When no date range is
        // confirmed, they go back to the "不限" state.
        if (rlTimeBegin != null && this.registerDateBegin == null && registerDateEnd == null) {
            rlTimeBegin.setSelected(false);
            rlTimeEnd.setSelected(false);
            tvTimeBegin.setSelected(false);
            tvTimeEnd.setSelected(false);
            tvTimeAll.setSelected(true);
        }
        // All four filter arrows go back to the closed icon.
        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectBrand.setBackgroundResource(R.mipmap.ic_popu_dismiss);
        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
    }

    /**
     * 选择车辆价格
     */

    private void showPriceSelectView() {
        // The popup is built once. Later calls only sync the slider and label with the current
        // price bounds and show the popup again.
        if (pwPrice == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The popup is neither focusable nor dismissed by outside touches. It closes through
            // tvBlack, a confirm or preset click, or dismissPopuWindow.
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(drawable);
            RecyclerView rvPopuSelect = (RecyclerView) view.findViewById(R.id.rvPopuSelect);
            rvPopuSelect.setNestedScrollingEnabled(false);
            View tvBlack = view.findViewById(R.id.tvBlack);
            // Presets are shown four per row with grid spacing.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(layoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);
            // The adapter gets the shared prices list, so selection flags set elsewhere, for
            // example by resetPrice, show up here.
            pricePopuAdapter.setNewData(prices);
            // Drops down below vPopuLine, the anchor shared by all popups.
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) view.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            String format = "0";
            seekBar.setIndicatorTextDecimalFormat(format);
            // The slider runs in 万 from 0 to 60 in steps of 1 and starts at the full range. The
            // last tick, 60, is labelled "不限" and means no upper bound.
            seekBar.setRange(0, 60, 1.0f);
            seekBar.setValue(0F, 60F);
            seekBar.setTickMarkMode(1);
            CharSequence[] mileages = {"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(mileages);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Label cases: 0 to 60 gives "不限", 0 to 20 gives "20万以下", 15 to 60 gives
                    // "15万以上", and 10 to 30 gives "10-30万".
                    if (leftValue == 0F && rightValue == 60F) {
                        tvPrice.setText("不限");
                    } else if (leftValue == 0F) {
                        tvPrice.setText((int) rightValue + "万以下");
                    } else if (leftValue != 0F && rightValue == 60F) {
                        tvPrice.setText((int) leftValue + "万以上");
                    } else {
                        tvPrice.setText((int) leftValue + "-" + (int) rightValue + "万");
                    }
                    // Values are only staged here, and the confirm button applies them. A right
                    // end of 60 stages no upper bound.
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
                    // Applies the staged slider range in request units; for example, 10 and 30
                    // become 100000 and 300000, and null stays null. A tag is added when the
                    // minimum is above 0 or a maximum exists; otherwise price tags are removed.
                    // All presets are then deselected, because the range came from the slider.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    if ((priceMin != null && priceMin != 0) || priceMax != null) {
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, tvPrice.getText().toString(), -1);
                        addFilter(model);
                    } else {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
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
            // Tapping the dimmed area closes the popup without applying anything.
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
            // A preset applies at once. It becomes the only marked entry; entry 0 removes the
            // price tag and any other entry adds one. Its bounds go straight to priceMin and
            // priceMax. The staged slider values are set to those bounds divided by 10000 (for
            // example, 150000 becomes 15), so the slider matches on the next open.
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
                    } else {
                        FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, prices.get(position).getName(), prices.get(position).getId());
                        addFilter(model);
                    }
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getUnionCarList(null);
                    pwPrice.dismiss();
                    ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
        } else {
            // On reopen, the slider is synced with the applied bounds. The outer check guarantees
            // that priceMax is non-null in the first branch, so it can be divided. For example,
            // 50000 and 150000 show "5-15万", while 200000 with no maximum shows "20万以上" with the
            // right thumb at 60.
            if ((priceMin != null && priceMin != 0) || priceMax != null) {
                if (priceMin == null || priceMin == 0 || priceMax != null) {
                    tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + priceMax / 10000 + "万");
                    seekBar.setValue(priceMin == null ? 0 : priceMin / 10000, priceMax / 10000);
                } else {
                    tvPrice.setText(priceMin / 10000 + "万以上");
                    seekBar.setValue(priceMin / 10000, 60F);
                }
            } else {
                // With no bounds, the slider shows the full range and the label says "不限".
                tvPrice.setText("不限");
                seekBar.setValue(0F, 60F);
            }
            seekBar.invalidate();
            pwPrice.showAsDropDown(vPopuLine);
        }

        // The arrow switches to the open icon whenever the popup is shown.
        ivSelectPrice.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * 选择排序
     */
    private void showSortSelectView() {
        // The popup is built once; reopening just shows it again, with the selection flags kept in
        // sorts.
        if (pwSort == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(drawable);
            RecyclerView rvPopuSelect = (RecyclerView) view.findViewById(R.id.rvPopuSelect);
            View tvBlack = view.findViewById(R.id.tvBlack);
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
            // Selecting a sort marks it, closes the popup, clears carSortList and reloads from
            // page 1. Position 0 sends no sort and restores the "排序" title. Position 1 sorts
            // mileage ascending, and position 2 sends carType ascending followed by registerDate
            // descending. Positions 3 and 4 sort descending and ascending on markedPrice or
            // unionFloorPrice, depending on isHotUnion and isOpenUnion.
            sortPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < sorts.size(); i++) {
                        sorts.get(i).setSelect(false);
                    }
                    sorts.get(position).setSelect(true);
                    sortPopuAdapter.notifyDataSetChanged();
                    pwSort.dismiss();
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                    // Two models are made up front because position 2 sends two sort keys; the
                    // other positions use only carSortModel.
                    SCCarSortModel carSortModel = new SCCarSortModel(), carSortModel1 = new SCCarSortModel();
                    carSortList.clear();
                    if (position == 0) {
                        pageNo = 1;
                        getUnionCarList(null);
                        tvSelectSort.setText("排序");
                    } else {
                        tvSelectSort.setText(sorts.get(position).getName());
                        if (position == 1) {
                            carSortModel.setColumn("mileage");
                            carSortModel.setOrderAsc(true);
                        } else if (position == 2) {
                            carSortModel.setColumn("registerDate");
                            carSortModel.setOrderAsc(false);
                            carSortModel1.setColumn("carType");
                            carSortModel1.setOrderAsc(true);
                            carSortList.add(carSortModel1);
                        } else if (position == 3) {
                            if (isHotUnion || isOpenUnion == 1) {
                                carSortModel.setColumn("markedPrice");
                            } else {
                                carSortModel.setColumn("unionFloorPrice");
                            }
                            carSortModel.setOrderAsc(false);
                        } else if (position == 4) {
                            if (isHotUnion || isOpenUnion == 1) {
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
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
        ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * 选择更多条件
     */
    private void showMoreSelectView() {
        // Builds the in-place more-filter popup once: six option grids bound to the shared working
        // lists, date rows, and confirm and reset buttons whose clicks go to onClick. Item clicks
        // only mark a choice and set the matching field. Tags and snapshots change only on
        // btnConfirm.
        if (pwMore == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(drawable);
            tvMorePurchaser = (TextView) view.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) view.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) view.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) view.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) view.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) view.findViewById(R.id.rlTimeEnd);
            ((TextView) view.findViewById(R.id.tvTimeBegin)).setText(null);
            ((TextView) view.findViewById(R.id.tvTimeEnd)).setText(null);
            // The date rows start in the "不限" state with empty texts.
            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // Each grid cell is a quarter of the screen width minus 80 dp, and this width is
            // applied to the "不限" date cell. For example, 1080 px at density 3 gives (1080 - 240)
            // / 4 = 210 px.
            int itemWidth = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            layoutParams.width = itemWidth;
            tvTimeAll.setLayoutParams(layoutParams);
            view.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            view.findViewById(R.id.btnConfirm).setOnClickListener(this);
            view.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);
            // The purchaser row is hidden, and the member title is set to "联盟商家".
            view.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tvUnionMember)).setText("联盟商家");
            RecyclerView rvMoreHallPrice = (RecyclerView) view.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMoreMileage = (RecyclerView) view.findViewById(R.id.rvMoreMileage);
            RecyclerView rvMoreCarModel = (RecyclerView) view.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvMoreTransmission = (RecyclerView) view.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvMoreEnviStandards = (RecyclerView) view.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvMoreOutColor = (RecyclerView) view.findViewById(R.id.rvMoreOutColor);
            rvMoreHallPrice.setNestedScrollingEnabled(false);
            rvMoreMileage.setNestedScrollingEnabled(false);
            rvMoreCarModel.setNestedScrollingEnabled(false);
            rvMoreTransmission.setNestedScrollingEnabled(false);
            rvMoreEnviStandards.setNestedScrollingEnabled(false);
            rvMoreOutColor.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManager5 = new GridLayoutManager(getContext(), 4);
            rvMoreHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreHallPrice.setLayoutManager(layoutManager);
            rvMoreMileage.setLayoutManager(layoutManager1);
            rvMoreCarModel.setLayoutManager(layoutManager2);
            rvMoreTransmission.setLayoutManager(layoutManager3);
            rvMoreEnviStandards.setLayoutManager(layoutManager4);
            rvMoreOutColor.setLayoutManager(layoutManager5);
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
            // The adapters receive the same working lists that dismissPopuWindow, btnConfirm and
            // btnReset change.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);
            pwMore.showAsDropDown(vPopuLine);
            // Price picks here set priceMin and priceMax immediately, without a request or a tag;
            // they take effect on the next load.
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
            // Each option grid keeps a single selection. A click clears all flags, marks the
            // clicked entry, refreshes the grid and copies its value into the matching field: the
            // mileage bounds, carRank, gearboxType, emissionStd or the colour name.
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
                    outColor = outColors.get(position).getName();
                }
            });
        } else {
            // On reopen, the grids are refreshed, since dismissPopuWindow may have refilled their
            // lists. The confirmed dates are shown as yyyy-MM from their first seven characters,
            // and if either date is set, both date rows are marked selected.
            pwMore.showAsDropDown(vPopuLine);
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();
            if (this.registerDateBegin == null) {
                tvTimeBegin.setText(null);
            } else {
                tvTimeBegin.setText(this.registerDateBegin.substring(0, 7));
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }
            if (this.registerDateEnd == null) {
                tvTimeEnd.setText(null);
            } else {
                tvTimeEnd.setText(this.registerDateEnd.substring(0, 7));
                rlTimeBegin.setSelected(true);
                rlTimeEnd.setSelected(true);
                tvTimeBegin.setSelected(true);
                tvTimeEnd.setSelected(true);
                tvTimeAll.setSelected(false);
            }
            if (tempPurchaser != null) {
                tvMorePurchaser.setText(tempPurchaser.getName());
            } else {
                tvMorePurchaser.setText("不限");
            }
        }
        ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * Calendar.set with day 0 rolls back to the last day of the previous month, and currentMonth
     * is one-based while Calendar months are zero-based. So the default is the last day of the
     * current month ten years back. The earliest date is the last day of the previous month fifty
     * years back, and the latest is now.
     */
    private void initTimeBeginPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set((currentYear - 10), currentMonth, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set((currentYear - 50), (currentMonth - 1), 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year and month are shown; the begin date is stored as the first of the
                // chosen month by appending "-01" to "yyyy-MM".
                String time = new SimpleDateFormat("yyyy-MM").format(date);
                tvTimeBegin.setText(time);
                tempRegisterDateBegin = time + "-01";
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                // Confirm marks both date rows selected and clears "不限"; returnData then delivers
                // the wheel value to onTimeSelect above.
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
        }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog(true).build();
    }

    /**
     * Same wheels as the begin picker, but the default is now. The end date is stored as the
     * month's last day from SCTimeUtils.getLastDayOfMonth, so the range covers the whole chosen
     * month.
     */
    private void initTimeEndPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set((currentYear - 50), (currentMonth - 1), 0);
        Calendar endDate = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM").format(date);
                tvTimeEnd.setText(time);
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {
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
        }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "").isCenterLabel(false).setOutSideCancelable(true).isDialog(true).build();
    }

    /**
     * Only RESULT_OK results change filters. For either request code, the list then reloads from
     * page 1, and super runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_BRAND) {
                // For the brand result, each missing ItemBean becomes a null id. Brand and series
                // gain or lose tags; species has no tag of its own.
                ItemBean bundleBrand = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean bundleseries = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean bundlespecies = (ItemBean) data.getExtras().getSerializable("species");
                brand = bundleBrand == null ? null : bundleBrand.getId();
                series = bundleseries == null ? null : bundleseries.getId();
                species = bundlespecies == null ? null : bundlespecies.getId();
                if (brand != null) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, bundleBrand.getName(), brand);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(i);
                        }
                    }
                }
                if (series != null) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, bundleseries.getName(), series);
                    addFilter(model);
                } else {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(i);
                        }
                    }
                }
                // addFilter clears the keyword only when the brand tag is new, so this line also
                // covers a brand tag that was replaced.
                if (brand != null)
                    resetKeyWord();
                pageNo = 1;
                getUnionCarList(null);
            } else if (requestCode == REQUEST_FOR_MORE) {
                // The returned label list and isBond replace the previous values.
                scMoreLableModels = (ArrayList) data.getSerializableExtra("scMoreLableModels");
                isBond = data.getBooleanExtra("isBond", false);
                // A true flag adds the "有维保" tag; a false one removes any such tag.
                if (isBond) {
                    FilterFlowLayoutModel filterFlowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BOND, "有维保", 0);
                    addFilter(filterFlowLayoutModel);
                } else {
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                            removeFilter(j);
                        }
                    }
                }

                // For each returned label, an id of 0 means the filter was cleared; for colour,
                // body style, gearbox and emission, position 0 means the same. A cleared filter
                // removes its matching tags and empties the stored name. Any other value adds or
                // replaces the tag and stores the label's name and value.
                for (int i =0;i<scMoreLableModels.size();i++){
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(j);
                                    carTypeUnion ="";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            carTypeUnion = scMoreLableModels.get(i).getName();
                        }
                    }
                   /**品牌的名字*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(j);
                                    carTypeBrand="";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId());
                            addFilter(model);
                            carTypeBrand = scMoreLableModels.get(i).getName();
                        }
                    }
                    /**公里数*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                    kilometre = "";
                                    kilometreLeftValue = 0;
                                    kilometreRightValue =0;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);
                            kilometre = scMoreLableModels.get(i).getName();
                            if (!StringUtils.isEmpty(kilometre)) {
                                // The label's first character is read as a number. A label
                                // starting with 3 that contains "以下" gives 0 to 3, and one
                                // containing "以上" gives 3 with no upper bound. A label like "1-3"
                                // reads characters 0 and 2, giving 1 and 3. getUnionCarList
                                // multiplies these values by 10000.
                                if (kilometre.contains("以下")) {
                                    kilometreLeftValue = 0;
                                    kilometreRightValue = Float.parseFloat(kilometre.substring(0, 1));
                                } else if (kilometre.contains("以上")) {
                                    kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                                    kilometreRightValue = 0;
                                } else if (kilometre.contains("-")) {
                                    kilometreLeftValue = Float.parseFloat(kilometre.substring(0, 1));
                                    kilometreRightValue = Float.parseFloat(kilometre.substring(2, 3));
                                }
                            }
                        }
                    }
                    /**车龄*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                                    removeFilter(j);
                                    years = "";
                                    yearsLeftValue = "";
                                    yearsRightValue = "";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);
                            years = scMoreLableModels.get(i).getName();
                            // Car age becomes registration dates counted back from today. With the
                            // current year Y, "N…以下" sets the lower date to year Y−N, and "N…以上"
                            // sets the upper date to Y−N. "A-B" gives Y−B as the lower date and
                            // Y−A as the upper. Month and day are not zero-padded, for example
                            // "-6-5".
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            int mouth = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            if (!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    yearsLeftValue = ((year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + mouth + "-" + day);
                                    yearsRightValue = "";
                                } else if (years.contains("以上")) {
                                    yearsLeftValue = "";
                                    yearsRightValue = ((year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + mouth + "-" + day);
                                } else if (years.contains("-")) {
                                    yearsLeftValue = ((year - (int) Float.parseFloat(years.substring(2, 3))) + "-" + mouth + "-" + day);
                                    yearsRightValue = ((year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + mouth + "-" + day);
                                }
                            }
                        }
                    }
                    /**车辆颜色*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                        // Colour, body style, gearbox and emission use position 0, not id 0, to
                        // mean cleared. Body style takes its string id for carRank.
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                    outColorResult ="";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);
                            outColorResult =scMoreLableModels.get(i).getName();
                        }
                    }
                    /**车型*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                    ranksResult ="";
                                    carRank ="";
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(), scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getStringId());
                            addFilter(model);
                            ranksResult =scMoreLableModels.get(i).getName();
                            carRank =scMoreLableModels.get(i).getStringId();
                        }
                    }
                    /**变速器*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                    gearBoxsResult ="";
                                    gearboxType=null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);
                            gearBoxsResult =scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();
                        }
                    }
                    /**排放标准*/
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(j);
                                    emissionStdsResult="";
                                    emissionStd =null;
                                }
                            }
                        } else {
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),scMoreLableModels.get(i).getName(),scMoreLableModels.get(i).getId());
                            addFilter(model);
                            emissionStdsResult =scMoreLableModels.get(i).getName();
                            emissionStd =scMoreLableModels.get(i).getId();
                        }
                    }
                }
            }
            // Reloads from page 1 for any successful result.
            pageNo = 1;
            getUnionCarList(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the buttons and date rows of the in-place more popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // On confirm, each working list is copied into its temp snapshot, and its selected
                // entry sets the tag, with index 0 removing it. The mileage, gearbox, emission and
                // colour tags carry the entry id as an int.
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId().intValue());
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId().intValue());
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId().intValue());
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
                            FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId().intValue());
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
                // The staged dates become the confirmed range, and the tag reads "begin到end",
                // "end之前" or "begin之后" in yyyy-MM form. With neither date set, the date tag is
                // removed.
                this.registerDateBegin = tempRegisterDateBegin;
                this.registerDateEnd = tempRegisterDateEnd;
                StringBuilder builder = new StringBuilder();
                if (tempRegisterDateBegin != null && tempRegisterDateEnd != null) {
                    // 年-月之间
                    builder.append(this.registerDateBegin.substring(0, 7));
                    builder.append("到");
                    builder.append(this.registerDateEnd.substring(0, 7));
                } else if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                    // 年-月之前
                    builder.append(this.registerDateEnd.substring(0, 7));
                    builder.append("之前");
                } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                    // 年-月之后
                    builder.append(this.registerDateBegin.substring(0, 7));
                    builder.append("之后");
                }
                if (builder.length() != 0) {
                    FilterFlowLayoutModel model = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, builder.toString(), 0);
                    addFilter(model);
                } else {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }

                // Reloads from page 1, closes the popup and returns the arrow to the closed icon.
                pageNo = 1;
                getUnionCarList(null);
                pwMore.dismiss();
                ivSelectMore.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                break;
            // Reset returns every working list and both date rows to "不限" and clears the matching
            // fields and staged dates. The temp snapshots and tags stay unchanged until confirm.
            case R.id.btnReset:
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
                outColor = null;
                break;
            // The date rows open their pickers.
            case R.id.rlTimeBegin://开始时间
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd://结束时间
                pvTimeEndWheelCard.show();
                break;
            // "不限" for dates clears the confirmed range at once, while the staged temp dates are
            // left as they are.
            case R.id.tvTimeAll://全部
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
     * For a list response, an empty or missing result empties the adapter and shows the empty
     * view. Otherwise content is shown, the count animation is forced on for page 1,
     * business-details cars get setToType(type), and the page is applied. In both cases the
     * pull-to-refresh state ends.
     */
    @Override
    public void onSuccess(int requestId, BaseResponseModel baseResponseModel) {
        if ((requestId == R.string.url_hot_union_get_list) || (requestId == R.string.url_union_get_list)) {
            SCStockCarListResponse response = (SCStockCarListResponse) baseResponseModel.getData();
            if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else if (loadingView != null) {
                loadingView.showContent();
                isShowAnimation = isShowAnimation || pageNo == 1;
                if (type == SCAppConfig.BUSINESS_DETAILS.intValue()) {
                    for (int i = 0; i < response.getResultList().size(); i++) {
                        response.getResultList().get(i).setToType(type);
                    }
                }
                setRequestResult(response);
            }
            completePullDownRefresh();
        } else if (requestId == R.string.url_union_member_get_detail) {
            memberResponse = (SCUnionMemberResponse) baseResponseModel.getData();
            if (type != SCAppConfig.BUSINESS_DETAILS.intValue()) {
                setMerchantView(memberResponse);
            }
            getUnionCarList(loadingView);
        }
    }

    /**
     * Cached list pages are shown like fresh ones, but with the content locked and without the
     * count animation.
     */
    @Override
    public void onLoadCache(int requestId, BaseResponseModel baseResponseModel) {
        if ((requestId == R.string.url_hot_union_get_list) || (requestId == R.string.url_union_get_list)) {
            SCStockCarListResponse response = (SCStockCarListResponse) baseResponseModel.getData();
            if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                stockCarsAdapter.setNewData(new ArrayList<SCStockCarModel>());
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
            } else {
                loadingView.showContent();
                loadingView.setIsLockContent(true);
                isShowAnimation = false;
                setRequestResult(response);
            }
            completePullDownRefresh();
        }
    }

    /**
     * Only list failures are handled. A failed later page shows the error in the load-more footer,
     * and its retry click undoes onLoadMoreListener's increment so the next load-more asks for the
     * same page. A failed first page ends the refresh and shows a toast when content is already
     * displayed. The loading view's error button is set to re-request with loadingView.
     */
    @Override
    public void onFail(int requestId, String errorCode, String errorMessage) {
        if ((requestId == R.string.url_hot_union_get_list) || (requestId == R.string.url_union_get_list)) {
            if (pageNo > 1) {
                stockCarsAdapter.completeLoadMore(false, errorMessage, new View.OnClickListener() {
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
                    ToastShowUtils.showFailedToast(errorMessage);
                }
            }
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUnionCarList(loadingView);
                }
            });
        }
    }

    /**
     * Fills the merchant header. The badge beside the name shows "authenticated" for status 1 and
     * "not authenticated" for any other or missing status. setCompoundDrawables needs bounds, so
     * each drawable first gets its minimum size.
     */
    private void setMerchantView(SCUnionMemberResponse memberResponse) {
        headLayout.setVisibility(View.VISIBLE);
        GlideUtil.loadRoundImg(getContext(), memberResponse.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo_round);
        tvCompanyName.setText(memberResponse.getMerchantName());
        if (memberResponse.getMerchantStatus() != null && memberResponse.getMerchantStatus() == 1) {
            Drawable drawable = ResourceUtils.getDrawable(getContext(), R.mipmap.pic_company_auth);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = ResourceUtils.getDrawable(getContext(), R.mipmap.pic_company_no_auth);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null, null, drawable, null);
        }
        // The address is joined from province, city, district and street via
        // StringUtils.addString.
        tvAddress.setText(StringUtils.addString(memberResponse.getProvinceName(), memberResponse.getCityName(), memberResponse.getDistrictName(), memberResponse.getAddress()));
        tvPhone.setText(memberResponse.getPhone());
        // Union names arrive comma-separated, so "A,B" gives two tags. An empty value leaves
        // flUnion without an adapter.
        if (!StringUtils.isEmpty(memberResponse.getOwnUnionName())) {
            List<String> items = Arrays.asList(memberResponse.getOwnUnionName().split(","));
            SCUnionLabelAdapter flAdapter = new SCUnionLabelAdapter(getContext(), items);
            flUnion.setAdapter(flAdapter);
        }
    }

    /**
     * 请求数据结果
     */
    private void setRequestResult(SCStockCarListResponse response) {
        // More pages exist while pageNo × pageSize is below the total. Page 2 of 20 with 45 cars
        // gives 40 < 45, so the result is true; page 3 gives 60, so it is false. It is computed
        // before refreshView, which reads it.
        isCanLoadMore = response.getPageNo()*response.getPageSize()<response.getTotalSize();
        refreshView(response);
        totalCars = response.getTotalSize();
        // While a run is in progress, the count text and animation are skipped. Otherwise they run
        // when isShowAnimation is set, and a run skipped for that reason sets it back to true for
        // the next result.
        if (!isInAnimation) {
            if (isShowAnimation) {
                if (tvTotal != null) {
                    tvTotal.setText("为您找到" + totalCars + "辆车");
                    tvTotal.startAnimation(animation);
                }
                // The listener keeps isInAnimation true from the start to the end of the run.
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
     * 更新列表
     */
    private void refreshView(SCStockCarListResponse response) {
        // Page 1 replaces the adapter data, and later pages are appended. Both paths pass
        // isCanLoadMore, so the footer stops once the last page arrives.
        List<SCStockCarModel> list = response.getResultList();
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(list);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /**
     * 添加筛选条件
     */
    private void addFilter(FilterFlowLayoutModel model) {
        // a model of the same type replaces the existing one
        boolean isNeedAdd = true;
        // A new tag goes before the last entry, the TYPE_RESET tag, when there are at least two
        // entries: [price, reset] plus brand gives [price, brand, reset]. An empty list takes the
        // tag as its first entry, and the reset tag is appended below.
        for (int i = 0; i < flowLayoutModels.size(); i++) {
            if (flowLayoutModels.get(i).getType() == model.getType()) {
                isNeedAdd = false;
                flowLayoutModels.set(i, model);
                break;
            }
        }

        if (isNeedAdd) {
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, model);
            } else {
                flowLayoutModels.add(model);
            }
            // Keyword and brand exclude each other. A new keyword tag removes brand tags and,
            // through resetBrand, series and species. A new brand tag removes keyword tags and
            // clears the keyword. The replace path above skips this step.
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
        }
        // Ensures the reset tag is last.
        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }
        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        // Redraws flFilter with the changed list.
        filterAdapter.notifyDataChanged();
    }

    /**
     * 删除筛选条件，-1 表示全部删除
     */
    private void removeFilter(int position) {
        // With -1, every filter field and option state is cleared and the tag list is emptied.
        // Otherwise only the fields tied to that tag's type are reset before the tag is removed.
        if (position == -1) {
            kilometre = "";
            kilometreLeftValue = 0;
            kilometreRightValue = 0;
            yearsLeftValue = "";
            yearsRightValue = "";
            carTypeUnion = "";
            carTypeBrand = "";
            years = "";
            gearBoxsResult = "";
            gearboxType =null;
            outColorResult ="";
            ranksResult ="";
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
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
        } else {
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
                 years="";
                 yearsLeftValue ="";
                 yearsRightValue ="";
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";
                kilometreLeftValue = 0;
                kilometreRightValue = 0;
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                gearBoxsResult = "";
                gearboxType =null;
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                emissionStdsResult = "";
                emissionStd = null;
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                 outColorResult ="";
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                ranksResult ="";
                carRank= "";
            }else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                resetBrand();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                resetSeries();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                resetSpecies();
            }
            flowLayoutModels.remove(position);
            // A single remaining entry is taken to be the reset tag, so the row is emptied and
            // hidden.
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Clears the price bounds and reselects preset 0, refreshing the popup's adapter when it
     * exists.
     */
    private void resetPrice() {
        priceMin = null;
        priceMax = null;
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelect(false);
        }
        prices.get(0).setSelect(true);
        if (pricePopuAdapter != null) {
            pricePopuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the mileage bounds and the staged slider prices, and marks "不限" in the mileage
     * snapshot, so the next dismissPopuWindow rebuilds the working list with no limit.
     */
    private void resetMileage() {
        mileageMin = null;
        mileageMax = null;
        tempPriceMin = null;
        tempPriceMax = null;
        for (int i = 0; i < tempMileages.size(); i++) {
            if (i == 0) {
                tempMileages.get(i).setSelect(true);
            } else {
                tempMileages.get(i).setSelect(false);
            }
        }
    }

    /**
     * The reset helpers for gearbox, emission, colour and body style work the same way: each
     * clears its field and marks entry 0 in its temp snapshot.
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
     * Clears both the confirmed and the staged dates. The date views are reset only if the more
     * popup has been built.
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
     * Clears the keyword and the search box text; any keyword tag is left to the caller.
     */
    private void resetKeyWord() {
        keyword = null;
        tvSearch.setText(null);
    }

    /**
     * Cascades: clearing a brand removes series tags and calls resetSeries, which removes species
     * tags and calls resetSpecies. The loops walk backwards so removals do not skip entries.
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
     * Broadcast callback for PAGE_DETAILS_CAR_LIST. It closes the price and sort popups only,
     * without the list rollback that dismissPopuWindow performs.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {
        if (pwPrice != null) {
            pwPrice.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }
    }

    /**
     * Builds the join-union dialog on first use and reuses it afterwards. Its confirm button opens
     * SCAppConfig.URL_JOIN_UNION in SCWebViewFragment, and the listener is set again on every
     * call.
     */
    private void openLogoutDialog() {
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            this.dialog.addValues("tittle", ResourceUtils.getString(getContext(), R.string.join_in_union_member_for_more_info));
            this.dialog.addValues("confirm", "立即加入");
            this.dialog.addValues("cancel", "放弃加入");
            this.dialog.commitAddValues();
            dialog.showAllowingStateLoss(SCUnionMemberCarListFragment.this);
        } else {
            dialog.showAllowingStateLoss(SCUnionMemberCarListFragment.this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_JOIN_UNION);
                startFragment(SCUnionMemberCarListFragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void cancle() {

            }
        });
    }


}
