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
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarOnSaleAdapter;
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
 * One click listener serves the filter bar, the popups' buttons and the send button, dispatched by
 * view id in onClick. One SCResponseListener receives both list replies and tag replies, told
 * apart by message id. The page-observer hook lets PAGE_CAR_ON_SALE broadcasts reload the list
 * through onPageRefresh.
 */
public class SCCarOnSaleListFragment extends BaseListActivityFragment implements View.OnClickListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    private ImageView ivCarAdd;
    private ImageView ivSelectPrice;
    private ImageView ivSelectBrand;
    private ImageView ivSelectSort;
    private ImageView ivSelectMore;
    private TextView tvSelectBrand;
    private TextView tvSelectPrice;
    private TextView tvSelectSort;
    private TextView tvSelectMore;
    private TextView tvTotal;
    private TextView tvSearch;
    private View vPopuLine;
    /**
     * List adapter over SCStockCarModel items; besides display, each item carries the select flag
     * used in selection mode and the tag written by the poll.
     */
    private SCCarOnSaleAdapter carOnSaleAdapter;
    private SCPopuWindow pwBrand;
    /**
     * Popups are created on their first show and reused afterwards; dismissPopuWindow closes any
     * that exist, so each is null-checked before use.
     */
    private SCPopuWindow pwPrice;
    private SCPopuWindow pwSort;
    private SCPopuWindow pwMore;

    private SCPopuWindow pwAddCar;

    /**
     * Price presets from SCPriceEnum. Their lowest and highest values are in the same unit as
     * priceMin and priceMax, which is 10000 times the seek bar's value, and the first preset
     * starts selected.
     */
    private List<SCCarPriceModel> prices;

    /**
     * Working option lists that the "more" popup's item clicks edit; index 0 of each is the "不限"
     * placeholder from addSelectNoLimiteModel.
     */
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> outColors;


    /**
     * Committed copies of the working lists. btnConfirm refills them with clones of the working
     * lists, and dismissPopuWindow refills the working lists from clones of these, so clicks that
     * were not confirmed are dropped. Both sides are cleared and refilled in place, never
     * replaced, so the list objects stay the same.
     */
    private List<SCSelectItemModel> tempMileages;
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> tempOutColors;


    /**
     * Body-style options with the "不限" placeholder at index 0, kept in the same working/committed
     * pair as the lists above.
     */
    private List<SCCarRankModel> ranks;
    private List<SCCarRankModel> tempRanks;

    /**
     * The six sort options; their position in this list, not their id, decides the sort columns in
     * showSortSelectView.
     */
    private List<SCCarRankModel> sorts;

    private SCCarPricePopuAdapter pricePopuAdapter;
    private SCCarSortPopuAdapter sortPopuAdapter;
    /**
     * Views inside the "more" popup. They stay null until showMoreSelectView builds it, which is
     * why resetDate, dismissPopuWindow and onPageRefresh check them first.
     */
    private RelativeLayout rlTimeBegin;
    private RelativeLayout rlTimeEnd;

    private TextView tvPrice;


    private TextView tvTimeAll;
    private TextView tvTimeBegin;
    private TextView tvTimeEnd;
    private TextView tvMoreBrand;
    private TextView tvMorePurchaser;
    /**
     * Screen mode from the arguments. SCAppConfig.BUSINESS_DETAILS hides the toolbar and the
     * purchaser row and turns off pull-to-refresh; together with brandName and MESSAGE_TYPE_UNION
     * it also decides whether the share button shows.
     */
    private int type;
    private View vShareList;
    private Button btnSend;
    /**
     * Brand name from the arguments. When it is non-empty the screen is in selection mode: item
     * clicks select a car instead of opening its detail, the send button shows, and the tag poll
     * is not started.
     */
    String brandName;

    /**
     * Animation played on the total-count text after a list reply.
     */
    private Animation animation;
    private SCPopuWindow pwShare;
    /**
     * JSON of the current filters, rebuilt on each list-share click and handed to the share dialog
     * as its biz data.
     */
    private String bizData;
    private boolean isMultiShare;
    /**
     * Series and species names from the arguments, used only to add the initial chips.
     */
    String seriesName;
    String speciesName;
    /**
     * Adapters of the "more" popup, created with it in showMoreSelectView. btnReset and
     * onPageRefresh call them; onPageRefresh first checks tvMorePurchaser, which is built at the
     * same time.
     */
    private SCCarRankPopuAdapter moreBodyStyleAdapter;
    private SCCarPricePopuAdapter morePriceAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter;
    private SCCarSelectMoreAdapter moreGearBoxAdapter;
    private SCCarSelectMoreAdapter moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;

    /**
     * Merchant whose cars are requested and shared; it falls back to the logged-in user's merchant
     * when the argument is absent or 0.
     */
    private Long merchantId;
    /**
     * Filter values. getRequest sends keyword through emissionStd, and null there means that
     * filter is not sent. brand, series and species form a cascade in which clearing one level
     * clears the levels below it.
     */
    private String keyword = null;
    private Long brand = null;
    private Long series = null;
    private Long species = null;
    /**
     * Price bounds in the request's unit, 10000 times the seek bar value: a seek bar range of 10
     * to 20 becomes priceMin 100000 and priceMax 200000.
     */
    private Integer priceMax = null;
    private Integer priceMin = null;
    private Integer mileageMin = null;
    private Integer mileageMax = null;
    /**
     * Body-style id as a string; removing its chip sets it to "" rather than null.
     */
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    /**
     * Purchaser id applied by btnConfirm from tempPurchaser and placed in both share payloads.
     */
    private Long purchaserId = null;
    /**
     * Applied registration dates, used by the share payloads and the date labels. btnConfirm
     * copies the pending temp values here, and dismissPopuWindow copies these back into the temp
     * values, so the popup reopens at what was last applied.
     */
    private String registerDateBegin = null;
    private String registerDateEnd = null;
    private String tempRegisterDateBegin;
    private String tempRegisterDateEnd;
    /**
     * When true, the request sends 1 for its bond argument and the share JSON sends isReported 1;
     * otherwise both send null.
     */
    private Boolean isBond = false;
    /**
     * Sort columns sent with each request; an empty list means the default order. The sort popup
     * clears and refills this list, and onPageRefresh may replace it with a new empty one.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    /**
     * Seek bar values in 万 units waiting for the price popup's confirm button. A null tempPriceMax
     * means the right thumb is at 60, which stands for no upper bound.
     */
    private Integer tempPriceMin = null;

    private Integer tempPriceMax = null;
    /**
     * Current year and 1-based month, set in getData and read by the date pickers for their
     * default and range.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Request codes that onActivityResult uses to tell the result screens apart.
     */
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1002;
    private static final int REQUEST_FOR_MORE = 1030;
    private static final int REQUEST_FOR_KEYWORD = 1006;
    private static final int REQUEST_CODE = 101;
    private TimePickerView pvTimeEndWheelCard;
    private TimePickerView pvTimeBeginWheelCard;
    /**
     * 1-based page number. Filter changes set it to 1, load-more increments it, and the retry
     * footer in onFail decrements it before load-more runs again.
     */
    private int pageNo = 1;
    /**
     * Set by setRequestResult from the last reply; onLoadMoreListener does nothing while it is
     * false.
     */
    private boolean isCanLoadMore = false;
    /**
     * When false, the total-count animation is skipped for one reply. Load-more and onPageRefresh
     * clear it, and setRequestResult sets it back to true.
     */
    private boolean isShowAnimation = true;
    /**
     * True while the total-count animation runs, so a reply that arrives mid-animation neither
     * restarts it nor re-arms isShowAnimation.
     */
    private boolean isInAnimation = false;
    /**
     * onPageRefresh clears all filters only while this is true; item clicks set it to false.
     */
    private boolean isCarAdd = false;
    /**
     * Applied purchaser. tempPurchaser holds the pending pick from the purchaser screen until
     * btnConfirm applies it.
     */
    private ItemBean purchaser;

    /**
     * Strip of removable filter chips, bound to flowLayoutModels through filterAdapter.
     */
    private TagFlowLayout flFilter;

    private ItemBean tempPurchaser;
    /**
     * Union picked for sharing, read from preferences under "picUnionId" plus the user id. A
     * stored 0 becomes null, and getData also sets it to null unless it matches one of the user's
     * unions.
     */
    private Long picUnionId;
    /**
     * Set to 1 and 2 in BUSINESS_DETAILS mode; unionType is passed to the list request.
     */
    private Integer joinUnion = null;
    private Integer unionType = null;

    /**
     * Names of the applied brand and price filters; which of them are set picks one of four title
     * forms for the list share.
     */
    private String shareBrandName;
    private String sharePriceName;
    private LayoutLoadingView loadingView;
    /**
     * Last list reply received.
     */
    private SCStockCarListResponse result;

    private CarFlowLayoutFilterAdapter filterAdapter;
    /**
     * Labels and ids picked on the "more" screen. They are sent back to that screen each time it
     * opens so it shows the current picks, and removeFilter clears them by chip type.
     */
    private String years;
    private String kilometre;
    private String ranksResult;
    private String gearBoxsResult;
    private String emissionStdsResult;
    private String outColorResult;
    private String carTypeUnion;
    private Integer carTypeUnionId;
    private Integer carTypeBrandId;

    private String carTypeBrand;
    private String perSionResult;
    /**
     * Purchaser id from the "more" screen; 0 means none and is sent as null.
     */
    private long perSionId = 0;
    /**
     * Mileage bounds in 万 units parsed from the mileage label; only the integers derived from them
     * reach mileageMin and mileageMax.
     */
    private float kilometreLeftValue = 0;
    private float kilometreRightValue = 0;
    /**
     * Label models returned by the "more" screen, one per filter type it reports.
     */
    private ArrayList<SCMoreLableModel> scMoreLableModels = new ArrayList<>();

    BaseIndexTagBean tagBean;
    /**
     * Total from the last list reply, shown in the total text and used in the share title.
     */
    int totalCars;
    int carAgeMin = 0;
    int carAgeMax = 0;
    /**
     * Car picked in selection mode. btnSend reads it, and btnSend is enabled only while a car is
     * selected.
     */
    private SCStockCarModel carModel;
    private Long dataMerchantId;
    /**
     * Set by pull-to-refresh. While it is true, refreshView copies already-fetched tags onto the
     * new page. The adapter receives the value this field has at construction, which is false.
     */
    private boolean isRefresh = false;
    /**
     * A value of 1 adds the "临下架" chip and sends 1 in the request; 0 sends null.
     */
    private Integer isUpperTimeout = 0;
    /**
     * When it equals "rn_select", the screen is in selection mode and btnSend emits the car to
     * React Native instead of returning an intent.
     */
    private String from = "";
    /**
     * Options for the union picker, one per union of the logged-in user.
     */
    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();
    private List<SCUnionModel> myUnions;
    /**
     * Sale statuses to request. When empty, getRequest sends "2,3"; a non-empty value is sent as
     * is and also adds the "今日预订" chip.
     */
    private String saleStatus = "";
    OptionsPickerView pvUnionChangeView;
    private String isUnionCar = "";


    /**
     * 获取types数据
     */
    private void getTypeData() {
        // Bundle.getLong returns its default only when the key is absent, so the merchant can
        // still come out as 0 and is checked again below.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            merchantId = getArguments().getLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
            isUpperTimeout = getArguments().getInt("isUpperTimeout", 0);
            // getString returns null for absent keys, so from, keyword and saleStatus may be null;
            // later reads use TextUtils.isEmpty or constant-first equals.
            from = getArguments().getString("from");
            keyword = getArguments().getString("keyword");
            saleStatus = getArguments().getString("saleStatus");
            isUnionCar = getArguments().getString("isUnionCar");
        }
        // Covers both a missing arguments bundle and an explicit 0.
        if (merchantId == null || merchantId == 0) {
            merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        }
    }

    /**
     * EventBus calls this on the main thread when a car is deleted from its detail screen;
     * deleteIndex is the adapter position that the item click put in the detail bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SCCarDeleteEventbus scCarOutEventbus) {
        int deleteIndex = scCarOutEventbus.getDeleteIndex();
        carOnSaleAdapter.remove(deleteIndex);
        carOnSaleAdapter.notifyItemRemoved(deleteIndex);
        // Every row after the removed one shifts up, so the whole range is rebound to keep the
        // positions stored in the rows current.
        carOnSaleAdapter.notifyItemRangeChanged(0, carOnSaleAdapter.getItemCount());

        // An emptied list triggers a reload from page 1. Otherwise the data is set again to reapply
        // the load-more state.
        if (carOnSaleAdapter.getItemCount() == 0) {
            pageNo = 1;
            getRequest(null);
        } else {
            List<SCStockCarModel> list = carOnSaleAdapter.getData();
            carOnSaleAdapter.setNewData(list);
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        }
    }

    /**
     * Setup order matters. Arguments are read first, then getData builds the option lists and the
     * current date, then the union picker is built from unionPickers. The adapter takes picUnionId
     * from getData, and the date pickers, built later, read currentYear and currentMonth. The
     * first request fires only after the adapter and load-more view are attached, and chips are
     * added only after flFilter and filterAdapter exist, because addFilter uses both.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        getTypeData();
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();

        setCarDataView();
        getData();
        // getData already builds the union picker when the user has unions; this call builds it in
        // every case and replaces any earlier instance.
        initUnionPicker();


        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show);

        findViewById(R.id.llNavigation).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        vPopuLine = findViewById(R.id.vPopuLine);
        // Embedded mode: no toolbar or status bar, no pull-to-refresh, and the union settings that
        // the request uses.
        if (type == SCAppConfig.BUSINESS_DETAILS) {
            joinUnion = 1;
            unionType = 2;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            toolbar.setVisibility(View.GONE);
            (findViewById(R.id.llStatusBar)).setVisibility(View.GONE);
            getSwipeRefreshLayout().setEnabled(false);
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
        vShareList = findViewById(R.id.vShareList);
        vShareList.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        //车辆列表适配器
        carOnSaleAdapter = new SCCarOnSaleAdapter(getContext(), new ArrayList<>(), picUnionId, isRefresh);
        if (type == SCAppConfig.BUSINESS_DETAILS) {
            carOnSaleAdapter.setType(1);
        }
        // Load-more works in pages of SCAppConfig.PAGESIZE; reaching the end of the list calls
        // onLoadMoreListener.
        carOnSaleAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(carOnSaleAdapter);
        // Outside selection mode, each scroll stop restarts the tag poll for the rows now visible.
        if (StringUtils.isEmpty(brandName)) {
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Drops a pending what-0 tag request queued for rows that may have
                        // scrolled away. A new self-reposting runnable then runs initRecyleChild
                        // at once and every three seconds after that.
                        mHandler.removeMessages(0);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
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


        // Adds a 5dp gap between cards, painted in the background colour.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        // Item clicks behave differently in normal mode and selection mode.
        carOnSaleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isCarAdd = false;
                // Normal mode opens the car detail; deleteIndex comes back through
                // SCCarDeleteEventbus if the car is deleted there.
                if (StringUtils.isEmpty(brandName) && !"rn_select".equals(from)) {
                    SCStockCarModel carModel = carOnSaleAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", carModel.getCarId());
                    bundle.putLong("merchantId", carModel.getMerchantId());
                    bundle.putInt("deleteIndex", position);
                    bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                    startFragment(SCCarOnSaleListFragment.this, CarDetailFragment.class, bundle);
                } else {
                    // Selection mode keeps at most one car selected. Tapping the selected car
                    // clears it and disables send; tapping another car clears all flags, selects
                    // that car, records it in carModel and enables send.
                    if (carOnSaleAdapter.getData().get(position).isSelect()) {
                        carOnSaleAdapter.getData().get(position).setSelect(false);
                        btnSend.setEnabled(false);
                        btnSend.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        for (int i = 0; i < carOnSaleAdapter.getData().size(); i++) {
                            carOnSaleAdapter.getData().get(i).setSelect(false);
                        }
                        carModel = carOnSaleAdapter.getItem(position);
                        carOnSaleAdapter.getData().get(position).setSelect(true);
                        btnSend.setEnabled(true);
                        btnSend.setTextColor(getResources().getColor(R.color.text_black));
                    }
                    carOnSaleAdapter.notifyDataSetChanged();
                }
            }
        });

        // Built after getData has set the currentYear and currentMonth that the pickers read.
        initTimeBeginPicker();
        initTimeEndPicker();
        if (StringUtils.isEmpty(brandName)) {
            // The add button follows the user's add-car permission.
            if (SCPermissionsConfig.isAddCar()) {
                ivCarAdd.setVisibility(View.VISIBLE);
            } else {
                ivCarAdd.setVisibility(View.GONE);
            }
        }
        // The first load passes loadingView so the full-screen loading layout covers it; later
        // reloads pass null and rely on the list's own indicators.
        getRequest(loadingView);

        // PAGE_CAR_ON_SALE broadcasts reach onPageRefresh. PAGE_REFRESH_PIC_UNION_ID broadcasts,
        // sent by the union picker, reload picUnionId from preferences and redraw the rows with
        // it.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE, this);
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID, new SCUpdatePageBroadCastReceiver.RefreshPageObserver() {
            @Override
            public void onPageRefresh(Bundle data) {
                picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), Long.valueOf(0));
                // A stored 0 means no union.
                picUnionId = picUnionId == 0 ? null : picUnionId;
                carOnSaleAdapter.setPicUnionId(picUnionId);
                carOnSaleAdapter.notifyDataSetChanged();
            }
        });

        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        // The adapter receives flowLayoutModels itself, so addFilter and removeFilter only need to
        // call notifyDataChanged after editing it.
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);

        if (StringUtils.isEmpty(brandName)) {
            // Starts the tag poll; the runnable reposts itself every three seconds.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.postDelayed(this, 3000);
                    initRecyleChild();
                }
            });
        }
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                // Tapping a chip removes that filter and reloads page 1. The reset chip's
                // removeAll clears every filter by passing position -1.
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

        // Send shows only in selection mode, and a brand passed in the arguments becomes the first
        // chip there.
        if (StringUtils.isEmpty(brandName) && !"rn_select".equals(from)) {
            btnSend.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(brandName)) {
                addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, brandName, brand));
            }
            btnSend.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(seriesName)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesName, series));
        }

        if (!StringUtils.isEmpty(speciesName)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SPECIES, speciesName, species));
        }
        // Each argument that presets a filter gets a chip, so the user can remove it like any
        // other filter.
        if (isUpperTimeout == 1) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_LOWER_SHELF, "临下架", 0));
        }
        if (!TextUtils.isEmpty(keyword)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        if (!TextUtils.isEmpty(saleStatus)) {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TODAY_PRE, "今日预订", 0));
        }

    }


    /**
     * Footer view that the adapter shows while the next page loads.
     */
    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        carOnSaleAdapter.setLoadingView(view);

    }


    /**
     * Sends one list request carrying every request filter; the reply reaches onSuccess or onFail
     * under R.string.url_car_on_sale_list. A non-null loadingView shows the full-screen loading
     * state during the request.
     */
    private void getRequest(LayoutLoadingView loadingView) {
        // The "不限" colour name means no colour filter, so it is sent as null.
        if (outColorResult != null && outColorResult.equals("不限")) {
            outColorResult = null;
        }
        // An empty saleStatus requests statuses "2,3".
        String saleStatusTem = TextUtils.isEmpty(saleStatus) ? "2,3" : saleStatus;
        // Sentinel values become null so the request omits them: empty year strings, perSionId 0,
        // isUpperTimeout 0 and isBond false.
        SCApiManager.instance().getCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, saleStatusTem, merchantId, keyword, brand, series, species,
                priceMax, priceMin
                , mileageMin, mileageMax, carRank, gearboxType, emissionStd, outColorResult, StringUtils.isEmpty(yearsLeftValue) ? null : yearsLeftValue + "", StringUtils.isEmpty(yearsRightValue) ? null : yearsRightValue + "", perSionId == 0 ? null : perSionId, null, carTypeUnionId, unionType, carSortList, null, null, null, null, null, carTypeBrandId, isUpperTimeout == 0 ? null : 1, isBond ? 1 : null, this);

    }


    /**
     * Uses the layout's toolbar as the action bar with an empty title and an up arrow; nothing
     * happens when the host is not an AppCompatActivity.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle("");
                toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
                appCompatActivity.setSupportActionBar(toolbar);
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }


    /**
     * getLong returns 0 for absent keys, and 0 means not set. Clearing cascades down: brand 0
     * clears all three levels, and series 0 clears series and species. For example, brand 5,
     * series 0 and species 9 end as brand 5 with series and species null.
     */
    private void setCarDataView() {
        if (getArguments() != null) {
            brand = getArguments().getLong("brand");
            series = getArguments().getLong("series");
            species = getArguments().getLong("species");
            if (brand == 0) {
                brand = null;
                series = null;
                species = null;
            }
            if (series != null && series == 0) {
                series = null;
                species = null;
            }
            if (species != null && species == 0) {
                species = null;
            }
            brandName = getArguments().getString("brandName");
            seriesName = getArguments().getString("seriesName");
            speciesName = getArguments().getString("speciesName");
        }
    }

    /**
     * Registration date bounds built from the "more" screen's car-age label as year-month-day
     * strings; an empty or null value is not sent.
     */
    private String yearsLeftValue;
    private String yearsRightValue;

    /**
     * Builds every option list, then the union options. Each selectable list gets the "不限"
     * placeholder at index 0, already selected, plus a committed copy made of clones, so editing a
     * working item leaves its committed copy unchanged.
     */
    private void getData() {
        Calendar cal = Calendar.getInstance();

        currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the calendar month, for example 4 for
        // April.
        currentMonth = cal.get(Calendar.MONTH) + 1;

        ranks = new ArrayList<>();
        SCCarRankEnum[] rankEnums = SCCarRankEnum.values();
        for (SCCarRankEnum rankEnum : rankEnums) {
            SCCarRankModel model = new SCCarRankModel();
            model.setName(rankEnum.getRank());
            model.setId(rankEnum.getId());
            ranks.add(model);
        }
        // Inserted after the enum items so the placeholder lands at index 0, which btnConfirm and
        // the reset code treat as "no filter".
        ranks.add(0, addRankAllModel());
        tempRanks = new ArrayList<>();
        for (SCCarRankModel model : ranks) {
            tempRanks.add(model.clone());
        }

        prices = new ArrayList<>();
        SCPriceEnum[] priceEnums = SCPriceEnum.values();
        for (SCPriceEnum priceEnum : priceEnums) {
            SCCarPriceModel model = new SCCarPriceModel();
            model.setName(priceEnum.getName());
            model.setId(priceEnum.getId());
            model.setLowest(priceEnum.getLowest());
            model.setHighest(priceEnum.getHighest());
            prices.add(model);
            // Prices get no placeholder; the first enum entry is the one preselected, and
            // resetPrice also selects index 0.
            prices.get(0).setSelect(true);
        }

        sorts = new ArrayList<>();
        // Ids "0" to "5" follow list order, and only the first option starts selected.
        SCCarRankModel sort0 = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sort1 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel sort2 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sort3 = new SCCarRankModel("3", "展厅标价最高", false);
        SCCarRankModel sort4 = new SCCarRankModel("4", "展厅标价最低", false);
        SCCarRankModel sort5 = new SCCarRankModel("5", "上架时间最早", false);
        sorts.add(sort0);
        sorts.add(sort1);
        sorts.add(sort2);
        sorts.add(sort3);
        sorts.add(sort4);
        sorts.add(sort5);

        //变速箱
        gearBoxs = new ArrayList<>();
        SCGearboxTypeEnum[] gearboxEnums = SCGearboxTypeEnum.values();
        for (SCGearboxTypeEnum typeEnum : gearboxEnums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(typeEnum.getStyle());
            model.setId(typeEnum.getIndex());
            gearBoxs.add(model);
        }
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel model : gearBoxs) {
            tempGearBoxs.add(model.clone());
        }

        //排放标准
        emissionStds = new ArrayList<>();
        SCEmissionStdEnum[] emissionStdEnums = SCEmissionStdEnum.values();
        for (SCEmissionStdEnum typeEnum : emissionStdEnums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(typeEnum.getStyle());
            model.setId(typeEnum.getIndex());
            emissionStds.add(model);
        }
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel model : emissionStds) {
            tempEmissionStds.add(model.clone());
        }

        //里程
        mileages = new ArrayList<>();
        SCMileageEnum[] mileageEnums = SCMileageEnum.values();
        for (SCMileageEnum mileageEnum : mileageEnums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(mileageEnum.getStyle());
            model.setId(mileageEnum.getIndex());
            model.setLowest(mileageEnum.getLowest());
            model.setHighest(mileageEnum.getHighest());
            mileages.add(model);
        }
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        //外观颜色
        outColors = new ArrayList<>();
        SCCarOutColorEnum[] outColorEnums = SCCarOutColorEnum.values();
        for (SCCarOutColorEnum outColorEnum : outColorEnums) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(outColorEnum.getStyle());
            model.setId(outColorEnum.getIndex());
            model.setColorId(outColorEnum.getColorId());
            outColors.add(model);
        }
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel model : outColors) {
            tempOutColors.add(model.clone());
        }

        // Reads the same per-user preference key that the union picker writes.
        picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), Long.valueOf(0));
        picUnionId = picUnionId == 0 ? null : picUnionId;
        myUnions = SCUserInfoConfig.getUserinfo().getScUnions();
        boolean isUnion = false;
        // Builds one picker option per union and notes whether the stored union is still among
        // them.
        if (myUnions != null && myUnions.size() > 0) {
            for (int i = 0; i < myUnions.size(); i++) {
                unionPickers.add(new SCSelectOptionModel(myUnions.get(i).getUnionId(), myUnions.get(i).getUnionName()));
                if (myUnions.get(i).getUnionId().equals(picUnionId)) {
                    isUnion = true;
                }
            }
            initUnionPicker();
        }
        // A stored union the user no longer belongs to is dropped.
        picUnionId = isUnion ? picUnionId : null;


    }


    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse model = new SCCarBrandResponse();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Placeholder for index 0: selected, named "不限", with a null id so picking it sends no value.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel model = new SCCarRankModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Same placeholder for the SCSelectItemModel lists; its null id becomes a null gearboxType or
     * emissionStd when picked.
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel model = new SCSelectItemModel();
        model.setSelect(true);
        model.setName("不限");
        model.setId(null);
        return model;
    }

    /**
     * Reloads page 1 with the animation on; isRefresh makes refreshView carry already-fetched tags
     * onto the new page.
     */
    @Override
    protected void onPullDownRefreshListener() {
        isShowAnimation = true;
        isRefresh = true;
        pageNo = 1;
        getRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Load-more is ignored when the last reply said no pages remain, and appending a page does
        // not replay the total-count animation.
        if (isCanLoadMore) {
            isShowAnimation = false;
            pageNo++;
            getRequest(null);
        }
    }

    /**
     * These three lifecycle hooks drop a queued what-0 tag request so that none fires for a hidden
     * or destroyed view.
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
     * Dispatches by view id. The price and sort buttons toggle their popups; the other filter
     * buttons close any open popup first, which also discards unconfirmed "more" edits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectBrand:
                dismissPopuWindow();
                tvSelectBrand.setSelected(true);
                ivSelectBrand.setSelected(true);
                // The brand screen's result arrives in onActivityResult under REQUEST_FOR_BRAND.
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            case R.id.llSelectPrice:
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                }
                tvSelectPrice.setSelected(true);
                ivSelectPrice.setSelected(true);
                break;
            case R.id.ivCarAdd:
                // Users who have not passed the check get a dialog. Its first button goes to
                // certification after a login check and a company-setting permission check; its
                // second button opens the edit screen exactly as the direct path below does.
                if (!SCUserInfoConfig.isCheckPass()) {
                    final SCDoubleDialog dialog = new SCDoubleDialog();
                    dialog.addValues("title", "提示");
                    dialog.addValues("content", "完成实名认证后，车辆可以上架到联盟，全网车商可见，是否先进行实名认证？");
                    dialog.addValues("btn", "实名认证");
                    dialog.addValues("btn2", "继续入库");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(this);
                    dialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
                        @Override
                        public void confim() {
                            SCLoginWrapHelper.checkLogin(SCCarOnSaleListFragment.this, true, true, new SCLoginWrapHelper.OnLoginResponseCallback() {
                                @Override
                                public void onLoginSuccess(int requestCode, BaseActivity activity, Bundle bundle) {

                                    if (SCPermissionsConfig.isCompanySetting()) {
                                        if (bundle != null) {
                                            startFragment(SCCarOnSaleListFragment.this, SCCertificationResultFragment.class, bundle);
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
                            startFragment(SCCarOnSaleListFragment.this, SCCarEditFragment.class, bundle);
                        }
                    });
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewCar", false);
                    bundle.putBoolean("isFromHome", true);
                    bundle.putBoolean("add", true);
                    startFragment(this, SCCarEditFragment.class, bundle);
                }
                break;
            case R.id.llSelectSort:
                // The highlights are set only when the popup opens; the sort item click clears
                // them when the default order is picked.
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

                // Passes the current picks so the "more" screen opens showing them; its answer
                // comes back under REQUEST_FOR_MORE.
                Bundle bundle2 = new Bundle();
                bundle2.putString("outColorResult", outColorResult);
                bundle2.putString("ranksResult", ranksResult);
                bundle2.putString("gearBoxsResult", gearBoxsResult);
                bundle2.putString("emissionStdsResult", emissionStdsResult);

                bundle2.putString("carTypeUnion", carTypeUnion);
                bundle2.putString("carTypeBrand", carTypeBrand);
                bundle2.putString("perSionResult", perSionResult);
                bundle2.putLong("perSionId", perSionId);
                bundle2.putString("years", years);
                bundle2.putString("kilometre", kilometre);
                bundle2.putInt("screenType", 3);
                bundle2.putBoolean("isBond", isBond);
                startFragmentForResult(this, SCCarSelectMoreFragment.class, bundle2, REQUEST_FOR_MORE);
                break;
            case R.id.llNavigation:
                dismissPopuWindow();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                startFragmentForResult(this, SCSearchFragment.class, bundle, REQUEST_FOR_KEYWORD);
                // Zero animations make the search screen appear without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.vShareList:
                showSharePopuWindow2();
                break;
            case R.id.llMorePurchaser:
                Bundle extras = new Bundle();
                extras.putString("title", "收购员");
                extras.putLong("merchantId", merchantId);
                // A value of -1 tells the purchaser screen that no purchaser is picked.
                if (purchaserId == null) {
                    extras.putLong("purchaserId", -1);
                } else {
                    extras.putLong("purchaserId", purchaserId);
                }
                startFragmentForResult(this, SCPurchaserSelectFragment.class, extras, REQUEST_FOR_PURCHASER);

                break;
            // The "all dates" cell clears the applied dates at once and resets the date labels.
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
            case R.id.btnConfirm:
                // Confirm commits each working list into its committed copy and syncs the chips. A
                // selected index 0 removes that type's chip, and any other selection adds or
                // replaces it, so each type has at most one chip.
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

                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId().intValue()));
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
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_GEARBOX, gearBoxs.get(i).getName(), gearBoxs.get(i).getId().intValue()));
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
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(i).getName(), emissionStds.get(i).getId().intValue()));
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
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(i).getName(), outColors.get(i).getId().intValue()));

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

                // Pending dates become applied. The label uses each date's first seven characters,
                // its yyyy-MM part: two bounds are joined with 到, a lone end gets 之前 and a lone
                // begin gets 之后, and no bounds removes the date chip.
                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;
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
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }

                // The pending purchaser becomes applied and gets its chip; with no pending
                // purchaser, the applied one and its chip are removed.
                if (tempPurchaser != null) {
                    purchaser = tempPurchaser.clone();
                    purchaserId = tempPurchaser.getId();
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PERSON, tempPurchaser.getName(), purchaserId));

                } else {
                    purchaser = null;
                    purchaserId = null;
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                            removeFilter(j);
                        }
                    }
                }


                // Reloads page 1 with the committed filters and closes the popup.
                pageNo = 1;
                getRequest(null);
                pwMore.dismiss();
                break;
            case R.id.btnReset:
                // Reset puts every working list back on its placeholder and clears the pending
                // dates and purchaser. Chips change only when confirm is pressed, although the
                // mileage, body-style, gearbox, emission and colour values are cleared here at
                // once.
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
            case R.id.btnSend:
                // Selection mode started from React Native: the car goes out as a
                // "selectCarResultListener" event on the device event emitter, then the screen
                // closes. Without a current React context nothing is sent.
                if ("rn_select".equals(from)) {
                    SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    ReactContext reactContext = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext == null) {
                        return;
                    }
                    WritableMap params = Arguments.createMap();
                    Log.i("dfsdfdfdass", carModel.getVcode() + "");
                    params.putString("carId", carModel.getCarId() + "");
                    params.putString("Vcode", carModel.getVcode() + "");
                    params.putString("carTitle", carModel.getSeriesName() + carModel.getSpeciesName());
                    params.putString("mainPic", carModel.getMainPic());
                    // Price and mileage are formatted by NumberUtils and the date by StringUtils
                    // before sending, so JS receives display strings.
                    params.putString("carPrice", NumberUtils.formatWanYuanAmount(carModel.getMarkedPrice()));
                    params.putString("mile", NumberUtils.formatWanKmAmount(carModel.getMileage()));
                    params.putString("registerDate", StringUtils.modifyYearMonth(carModel.getRegisterDate()));
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("selectCarResultListener", params);
                    this.finishActivity();
                } else {
                    // Other callers receive a JSON string in the "paramsString" extra with
                    // RESULT_OK; registration date and mileage are added only for carType 2.
                    JSONObject object = new JSONObject();
                    object.put("carName", carModel.getSeriesName() + carModel.getSpeciesName());
                    object.put("mainPic", carModel.getMainPic());
                    object.put("carId", carModel.getCarId());
                    if (carModel.getCarType() == 2) {
                        object.put("registerDate", carModel.getRegisterDate());
                        object.put("mileage", carModel.getMileage());
                    }
                    String params = object.toJSONString();
                    Intent intent = new Intent();
                    intent.putExtra("paramsString", params);
                    finishActivity(Activity.RESULT_OK, intent);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Closes every popup and throws away unconfirmed edits. Working lists are refilled from clones
     * of the committed copies, pending dates go back to the applied ones, and the pending
     * purchaser goes back to the applied one.
     */
    private void dismissPopuWindow() {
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

        // Refilled with clones so later clicks in the popup cannot change the committed items.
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
        if (rlTimeBegin != null) {
            // With no applied dates, the date cells go back to "all"; otherwise the pending dates
            // return to the applied ones. The labels are redrawn when showMoreSelectView reopens
            // the popup.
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

        // Only an applied purchaser is copied back; with none applied, tempPurchaser keeps its
        // current value.
        if (purchaser != null) {
            tempPurchaser = purchaser.clone();
        }
    }

    private void showAddCarPopuWindow() {
        // Built on first use with handlers for new and used cars; later calls only show it again
        // under the add button.
        if (pwAddCar == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_menu_add_popu, null);
            pwAddCar = new SCPopuWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
            pwAddCar.setFocusable(true);
            pwAddCar.setOutsideTouchable(false);
            pwAddCar.showAsDropDown(ivCarAdd, 0, 4);

            popuView.findViewById(R.id.tvAddNewCar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewCar", true);
                    bundle.putBoolean("add", true);

                    startFragment(SCCarOnSaleListFragment.this, SCCarEditFragment.class, bundle);
                    pwAddCar.dismiss();

                }
            });

            popuView.findViewById(R.id.tvAddOldCar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewCar", false);
                    bundle.putBoolean("add", true);
                    startFragment(SCCarOnSaleListFragment.this, SCCarEditFragment.class, bundle);
                    pwAddCar.dismiss();

                }
            });
        } else {
            pwAddCar.showAsDropDown(ivCarAdd, 0, 0);
        }
    }

    private void showSharePopuWindow2() {
        // Built once. Its click handlers read the filter fields at click time, so they always
        // share the filters in effect at that moment.
        if (pwShare == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_car_list_share, null);
            pwShare = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true, false);
            popuView.findViewById(R.id.rlListShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in getRequest, the "不限" colour is sent as null.
                    if (outColorResult != null && outColorResult.equals("不限")) {
                        outColorResult = null;
                    }

                    // Mirrors the list request for the shared page. fastjson's JSONObject is a
                    // map, so the second joinUnion put replaces the 0 with carTypeUnionId.
                    JSONObject object = new JSONObject();
                    object.put("carName", keyword);
                    object.put("brand", brand);
                    object.put("merchantId", merchantId);
                    object.put("series", series);
                    object.put("species", species);
                    object.put("markedPriceMax", priceMax);
                    object.put("markedPriceMin", priceMin);
                    object.put("mileageMin", mileageMin);
                    object.put("mileageMax", mileageMax);
                    object.put("carRank", carRank);
                    object.put("gearboxType", gearboxType);
                    object.put("emissionStd", emissionStd);
                    object.put("carColor", outColorResult);
                    object.put("registerDateBegin", registerDateBegin);
                    object.put("registerDateEnd", registerDateEnd);
                    object.put("purchaser", purchaserId);
                    object.put("orderColumns", carSortList);
                    object.put("pageSize", SCAppConfig.PAGESIZE);
                    object.put("pageNo", pageNo);
                    object.put("saleStatus", "2,3");
                    object.put("joinUnion", 0);
                    object.put("sharerId", SCUserInfoConfig.getUserinfo().getUserId());
                    object.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
                    object.put("picUnionId", picUnionId);
                    object.put("joinUnion", carTypeUnionId);
                    object.put("joinScBrand", carTypeBrandId);
                    object.put("isReported", isBond ? 1 : null);
                    object.put("isUpperTimeout", isUpperTimeout);
                    object.put("searchChannel", "app_stock_merchant_car");
                    bizData = object.toJSONString();


                    // Four title forms, chosen by which of the brand and price names are set. With
                    // only the price name "10-20万" and 35 cars, it reads the full name,
                    // 为您推荐了35辆10-20万的车辆-, then the merchant name.
                    String title;
                    if (shareBrandName == null && sharePriceName == null) {
                        title = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars
                                + "辆好车-" + SCUserInfoConfig.getUserinfo().getMerchantName();
                    } else if (shareBrandName == null && sharePriceName != null) {
                        title = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars
                                + "辆" + sharePriceName + "的车辆-" + SCUserInfoConfig.getUserinfo().getMerchantName();
                    } else if (shareBrandName != null && sharePriceName == null) {
                        title = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars
                                + "辆" + shareBrandName + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();
                    } else {
                        title = SCUserInfoConfig.getUserinfo().getFullname() + "为您推荐了" + totalCars
                                + "辆" + sharePriceName
                                + shareBrandName + "-" + SCUserInfoConfig.getUserinfo().getMerchantName();
                    }

                    String shareUrl = SCAppConfig.H5_CAR_LIST;

                    // The phone shown is the username; the address is appended only when company
                    // info exists.
                    String shareContent = "【联系电话】：" + SCUserInfoConfig.getUserinfo().getUsername() + "\r\n" +
                            "【地址】：";
                    if (SCUserInfoConfig.getCompanyInfo() != null) {
                        shareContent = shareContent + SCUserInfoConfig.getCompanyInfo().getDetailAddress();
                    }
                    LogUtils.i("shareUrl=" + shareUrl);

                    SCShareDialogFragment.newInstance(new ShareObj.ShareObjBuilder(title, shareContent, shareUrl)
                            .dataMerchantId(merchantId)
                            .bizType("carList")
                            .bizData(bizData)
                            .paramsJson(object)
                            .shareImage(SCImageUrlUtils.appendImageUrl(SCUserInfoConfig.getUserinfo().getFace()))
                            .build(), false)
                            .showAllowingStateLoss(SCCarOnSaleListFragment.this);

                    // Restores full window opacity before closing the popup.
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });

            popuView.findViewById(R.id.rlMultiShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bundle.putInt and putLong take primitives, so boxed fields are put only when
                    // non-null, because unboxing null would throw. Strings and the sort list go in
                    // as they are.
                    Bundle bundle = new Bundle();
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
                    if (picUnionId != null) {
                        bundle.putLong("picUnionId", picUnionId);
                    }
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
                    startFragment(SCCarOnSaleListFragment.this, SCMultiCarShareSelectFragment.class, bundle);
                    setBackgroundAlpha(1f);
                    pwShare.dismiss();
                }
            });


            TextView tvUnionName = (TextView) popuView.findViewById(R.id.tvUnionName);
            // Shows the union matching picUnionId. With no stored union, the first union becomes
            // picUnionId and is shown.
            if (picUnionId != null && unionPickers != null && unionPickers.size() > 0) {
                for (int i = 0; i < unionPickers.size(); i++) {
                    if (picUnionId.equals(unionPickers.get(i).getLongId())) {
                        tvUnionName.setText(unionPickers.get(i).getName());
                        popuView.findViewById(R.id.llUnionPic).setVisibility(View.VISIBLE);
                    }
                }
            } else if (picUnionId == null && unionPickers != null && unionPickers.size() > 0) {
                tvUnionName.setText(unionPickers.get(0).getName());
                picUnionId = unionPickers.get(0).getLongId();
                popuView.findViewById(R.id.llUnionPic).setVisibility(View.VISIBLE);

            }
            tvUnionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped label is handed to the picker, which passes it back to
                    // onOptionsSelect to display the new name.
                    pvUnionChangeView.show(tvUnionName);
                }
            });
            popuView.findViewById(R.id.rlQRCodeShare).setVisibility(View.GONE);

            popuView.findViewById(R.id.vShareListClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwShare.dismiss();
                }
            });
            // The popup is shown centred over the whole window in both branches.
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            pwShare.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Builds the union picker over unionPickers. A pick stores the union under two preference keys
     * and in MySharedPreferences, reloads the list and broadcasts PAGE_REFRESH_PIC_UNION_ID; the
     * observer registered in onCreateListView uses that broadcast to update the adapter.
     */
    private void initUnionPicker() {//条件选择器初始化
        pvUnionChangeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TextView tx = (TextView) v;
                // options1 is an index into unionPickers, the list passed to setPicker.
                picUnionId = unionPickers.get(options1).getLongId();
                SCApplication.getApplication().getPreferenceConfig().setLong("picUnionId", picUnionId);
                tx.setText(unionPickers.get(options1).getName());
                MySharedPreferences.setUnionId(picUnionId, getContext());
                getRequest(loadingView);
                SCApplication.getApplication().getPreferenceConfig().setLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), picUnionId);

                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID);

            }
        }).setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the wheel's current position.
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
        // Makes the picker a full-width dialog pinned to the bottom of the screen.
        Window window = pvUnionChangeView.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        pvUnionChangeView.getDialog().getWindow().setGravity(Gravity.BOTTOM);

        pvUnionChangeView.setPicker(unionPickers);

    }

    /**
     * 改变背景透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // Sets the whole window's alpha; 1f restores full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Built once. A pick marks one sort, closes the popup and rebuilds carSortList from the
     * position: 1 is mileage ascending, 2 is carType ascending then registerDate descending, 3 is
     * markedPrice descending, 4 is markedPrice ascending and 5 is upperTime ascending. Position 0
     * leaves the list empty for the default order.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(drawable);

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
                    SCCarSortModel model = new SCCarSortModel();
                    SCCarSortModel model1 = new SCCarSortModel();
                    // Cleared on every pick, so only one sort option is ever in effect.
                    carSortList.clear();

                    if (position == 0) {
                        // The default order restores the button text and clears its highlight.
                        tvSelectSort.setText("排序");
                        pageNo = 1;
                        getRequest(null);
                        tvSelectSort.setSelected(false);
                        ivSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(position).getName());

                        if (position == 1) {
                            model.setColumn("mileage");
                            model.setOrderAsc(true);
                        } else if (position == 2) {
                            model.setColumn("registerDate");
                            model.setOrderAsc(false);
                            model1.setColumn("carType");
                            model1.setOrderAsc(true);
                            // Added before model, so carType comes first in the list.
                            carSortList.add(model1);
                        } else if (position == 3) {
                            model.setColumn("markedPrice");
                            model.setOrderAsc(false);
                        } else if (position == 4) {
                            model.setColumn("markedPrice");
                            model.setOrderAsc(true);
                        } else if (position == 5) {
                            model.setColumn("upperTime");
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


    }

    /**
     * Offers two ways to pick a price: a preset grid, applied on tap, and a 0–60 seek bar in 万
     * units where 60 means no upper bound. The seek bar's tempPriceMin and tempPriceMax reach the
     * request only through the confirm button.
     */
    private void showPriceSelectView() {
        //选择价格
        if (pwPrice == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(drawable);

            RecyclerView rvPopuSelect = (RecyclerView) popuView.findViewById(R.id.rvPopuSelect);
            View tvBlack = popuView.findViewById(R.id.tvBlack);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            rvPopuSelect.setLayoutManager(layoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);
            tvPrice = (TextView) popuView.findViewById(R.id.tvPrice);
            seekBar = (RangeSeekBar) popuView.findViewById(R.id.seekBar);
            seekBar.getLeftSeekBar().setTypeface(Typeface.DEFAULT_BOLD);
            seekBar.setIndicatorTextDecimalFormat("0");
            // The range is 0 to 60 in steps of 1 and starts at the full range; the tick labels
            // mark every 10, and the last one reads "不限".
            seekBar.setRange(0, 60, 1);
            seekBar.setValue(0, 60);
            seekBar.setTickMarkMode(1);
            CharSequence[] charSequence = new CharSequence[]{"0", "10", "20", "30", "40", "50", "不限"};
            seekBar.setTickMarkTextArray(charSequence);
            seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Label rules: the full range shows "不限", a left thumb at 0 shows "N万以下", a
                    // right thumb at 60 shows "N万以上", and anything else shows "a-b万". For example,
                    // left 10 and right 60 give "10万以上", tempPriceMin 10 and tempPriceMax null.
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

            popuView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Multiplies by 10000 into the request unit, so 10 becomes 100000.
                    priceMin = tempPriceMin == null ? null : tempPriceMin * 10000;
                    priceMax = tempPriceMax == null ? null : tempPriceMax * 10000;
                    pageNo = 1;
                    getRequest(null);

                    // A chip appears only when a bound is set; a minimum of 0 counts as no lower
                    // bound.
                    if (((priceMin != null && priceMin != 0) || priceMax != null)) {

                        sharePriceName = tvPrice.getText().toString();
                        FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, sharePriceName, -1);
                        addFilter(filterModel);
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

                    // A seek bar range no longer matches a preset, so every preset is unselected.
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
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setSelect(false);
                    }
                    prices.get(position).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();

                    // Position 0 clears the price chip; any other preset adds or replaces the chip
                    // with that preset's name and id.
                    if (position == 0) {
                        for (int i = 0; i < flowLayoutModels.size(); i++) {
                            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(i);
                            }
                        }
                        sharePriceName = null;
                        tvSelectPrice.setSelected(false);
                        ivSelectPrice.setSelected(false);
                    } else {
                        sharePriceName = prices.get(position).getName();
                        FilterFlowLayoutModel filterModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE,
                                sharePriceName,
                                prices.get(position).getId());
                        addFilter(filterModel);
                    }
                    priceMin = prices.get(position).getLowest();
                    priceMax = prices.get(position).getHighest();

                    // Converts back into seek bar units with integer division, so the seek bar
                    // reopens on the preset; for example, highest 100000 becomes 10.
                    tempPriceMin = priceMin == null ? null : priceMin / 10000;
                    tempPriceMax = priceMax == null ? null : priceMax / 10000;
                    pageNo = 1;
                    getRequest(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            // On reopen, the applied bounds are put back on the seek bar and label. priceMin 50000
            // with no maximum gives "5万以上" with the thumbs at 5 and 60.
            if ((priceMin != null && priceMin != 0) || priceMax != null) {
                if (priceMin != null && priceMin != 0 && priceMax == null) {
                    tvPrice.setText((priceMin / 10000) + "万以上");
                    seekBar.setValue(priceMin / 10000, 60);
                } else {
                    // The outer and inner tests together ensure priceMax is non-null here, so
                    // dividing it cannot unbox null.
                    tvPrice.setText((priceMin == null ? 0 : priceMin / 10000) + "-" + (priceMax / 10000) + "万");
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
     * Builds the "more" popup once and binds each working list to its grid. Item clicks keep one
     * item selected per list, and most of them set the matching filter field at once. Reopening
     * redraws the grids and restores the date and purchaser labels from the applied values.
     */
    private void showMoreSelectView() {
        //更多侧拉选择
        if (pwMore == null) {

            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable drawable = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(drawable);

            tvMorePurchaser = (TextView) popuView.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) popuView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) popuView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) popuView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) popuView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) popuView.findViewById(R.id.rlTimeEnd);

            tvTimeAll.setSelected(true);
            ViewGroup.LayoutParams lp = tvTimeAll.getLayoutParams();
            // The width is a quarter of the screen width minus 80dp; on a 1080px screen at density
            // 3, 80dp is 240px, which gives 210px.
            lp.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80)) / 4;
            tvTimeAll.setLayoutParams(lp);
            if (type == SCAppConfig.BUSINESS_DETAILS) {
                popuView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            }


            // These buttons are handled in onClick by view id.
            popuView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            popuView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popuView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);


            RecyclerView rvMoreHallPrice = (RecyclerView) popuView.findViewById(R.id.rvMoreHallPrice);
            rvMoreHallPrice.setNestedScrollingEnabled(false);

            RecyclerView rvMoreMileage = (RecyclerView) popuView.findViewById(R.id.rvMoreMileage);
            rvMoreMileage.setNestedScrollingEnabled(false);

            RecyclerView rvMoreCarModel = (RecyclerView) popuView.findViewById(R.id.rvMoreCarModel);
            rvMoreCarModel.setNestedScrollingEnabled(false);

            RecyclerView rvMoreTransmission = (RecyclerView) popuView.findViewById(R.id.rvMoreTransmission);
            rvMoreTransmission.setNestedScrollingEnabled(false);

            RecyclerView rvMoreEnviStandards = (RecyclerView) popuView.findViewById(R.id.rvMoreEnviStandards);
            rvMoreEnviStandards.setNestedScrollingEnabled(false);

            RecyclerView rvMoreOutColor = (RecyclerView) popuView.findViewById(R.id.rvMoreOutColor);
            rvMoreOutColor.setNestedScrollingEnabled(false);

            GridLayoutManager layoutHallPrice = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutMileage = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutCarModel = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutTransmission = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutEnviStandard = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutOutColor = new GridLayoutManager(getContext(), 4);
            rvMoreHallPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreEnviStandards.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMoreOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));

            rvMoreHallPrice.setLayoutManager(layoutHallPrice);
            rvMoreMileage.setLayoutManager(layoutMileage);
            rvMoreCarModel.setLayoutManager(layoutCarModel);
            rvMoreTransmission.setLayoutManager(layoutTransmission);
            rvMoreEnviStandards.setLayoutManager(layoutEnviStandard);
            rvMoreOutColor.setLayoutManager(layoutOutColor);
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

            // Unlike the price popup, a preset here sets priceMin and priceMax right away and adds
            // no chip.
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
                    // Stores the name, so picking the placeholder stores "不限", which getRequest
                    // and the share send as null.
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
            // Either applied date marks all the date cells selected and clears "all".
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
     * Begin-date picker showing years and months only. Calendar.set with day 0 rolls back to the
     * previous month's last day, and currentMonth is 1-based while Calendar months are 0-based.
     * With currentMonth 5, the default becomes day 0 of month index 5, which is the last day of
     * the current month ten years ago. The range runs from the last day of the previous month
     * fifty years ago up to now.
     */
    private void initTimeBeginPicker() {//条件选择器初始化
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(currentYear - 10, currentMonth, 0);
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        Calendar endDate = Calendar.getInstance();

        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String s = sdf.format(date);
                tvTimeBegin.setText(s);
                // A begin date is stored as the first day of the picked month.
                tempRegisterDateBegin = s + "-01";

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm marks the date cells selected, then returnData fires
                                // onTimeSelect with the wheel's value.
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
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)//点击外部dismiss

                .isDialog(true)
                .build();


    }


    /**
     * End-date picker over the same fifty-year range, starting at today.
     */
    private void initTimeEndPicker() {//条件选择器初始化
        Calendar selectedDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        endDate.set(currentYear - 50, currentMonth - 1, 0);

        final Calendar startDate1 = Calendar.getInstance();
        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String s = sdf.format(date);
                tvTimeEnd.setText(s);
                // An end date is stored as the value SCTimeUtils.getLastDayOfMonth returns for the
                // picked date; btnConfirm later shows only its first seven characters.
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        })
                .setDate(selectedDate)
                .setRangDate(endDate, startDate1)//起始终止年月日设定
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
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)//点击外部dismiss

                .isDialog(true)
                .build();


    }

    /**
     * Works out whether more pages remain, puts the page into the adapter and updates the total.
     * Page 2 of size 20 with 45 cars gives 40 < 45, so load-more stays on.
     */
    private void setRequestResult(SCStockCarListResponse carResourceListResponse) {
        isCanLoadMore = carResourceListResponse.getPageNo() * carResourceListResponse.getPageSize() < carResourceListResponse.getTotalSize();
        refreshView(carResourceListResponse);
        totalCars = carResourceListResponse.getTotalSize();
        // A reply that arrives mid-animation neither restarts it nor re-arms isShowAnimation.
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
                // One suppressed reply re-arms the animation for the next one.
                isShowAnimation = true;
            }
        }


    }

    /**
     * Puts one reply's cars into the adapter. Page 1 replaces the data and later pages are
     * appended; either way the load-more footer follows isCanLoadMore.
     */
    private void refreshView(SCStockCarListResponse carResourceListResponse) {
        List<SCStockCarModel> list = carResourceListResponse.getResultList();
        List<SCStockCarModel> carModels = new ArrayList<>();
        carModels.addAll(modelList);
        // After a pull-to-refresh, already-fetched tags are copied onto the new cars. modelList
        // holds tagged cars in the order their replies arrived, and the scan compares each new car
        // with the first remaining entry. It stops when the entries run out or when one entry is
        // not found.
        if (isRefresh) {
            mHandler.removeMessages(0);
            for (int i = 0; i < list.size(); i++) {
                if (carModels.size() <= 0) {
                    break;
                }
                if (list.get(i).getCarId().equals(carModels.get(0).getCarId())) {
                    list.get(i).setTag(carModels.get(0).getTag());
                    list.get(i).setRefresh(true);
                    carModels.remove(0);
                    LogUtils.d(list.get(i) + "");
                    // Restarts the scan from the top; after i++ the next pass begins at index 0.
                    i = -1;
                }
            }
            // Restarts the poll outside selection mode, after removeMessages has dropped any
            // queued request.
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

        // Sharing is hidden when embedded, in brand selection mode and for the union message type.
        if (type == SCAppConfig.BUSINESS_DETAILS || !StringUtils.isEmpty(brandName) || type == SCAppConfig.MESSAGE_TYPE_UNION) {
            vShareList.setVisibility(View.GONE);
        } else {
            vShareList.setVisibility(View.VISIBLE);
        }
        if (pageNo == 1) {
            carOnSaleAdapter.setNewData(list);
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            carOnSaleAdapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
            carOnSaleAdapter.completeLoadMore(isCanLoadMore);
        }
    }

    /**
     * Handles both kinds of reply by message id: tag replies from the poll and list replies from
     * getRequest.
     */
    @Override
    public void onSuccess(int msgId, BaseResponseModel data) {
        // Tag reply. The number arrives as a Double and is truncated to an int tag, stored on the
        // car that was sent, and that car joins modelList so refreshView can restore the tag after
        // a refresh.
        if (msgId == R.string.url_car_list_pay) {
            double tagValue = (Double) data.getData();
            int tag = new Double(tagValue).intValue();
            model.setTag(tag);
            modelList.add(model);
            // A positive tag redraws the row and installs a callback that opens a matching search
            // on SCSubListFragment.
            if (tag > 0) {
                if (list != null && list.size() > 0) {
                    // list.get(index) minus the first visible position is the row's offset within
                    // the visible children, which equals index while the list has not scrolled
                    // since the query went out. That is why getChildAt(index) refers to the
                    // queried row.
                    if (list.get(index) - mFirstVisiblePosition >= 0) {
                        View view1 = getRecyclerView().getChildAt(index);
                        if (view1 != null && getRecyclerView().getChildViewHolder(view1) != null) {
                            BaseViewHolder pay = (BaseViewHolder) getRecyclerView().getChildViewHolder(view1);
                            carOnSaleAdapter.notifyItemChanged(list.get(index));
                            carOnSaleAdapter.setCallbackListener(new SCCarOnSaleAdapter.CallbackListener() {
                                @Override
                                public void itemClick(SCStockCarModel carModel) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isCar", true);
                                    // Builds a search from this car. The keys carAgeMin and
                                    // carAgeMax receive the year SCTimeUtils.parseYear reads and
                                    // that year plus one, so a car whose year reads Y gives Y and
                                    // Y+1. Mileage min and max are both the car's mileage.
                                    bundle.putLong("brand", carModel.getBrand().intValue());
                                    bundle.putLong("series", carModel.getSeries().intValue());
                                    bundle.putLong("species", carModel.getSpecies().intValue());
                                    bundle.putInt("carAgeMin", Integer.parseInt(SCTimeUtils.parseYear(carModel.getRegisterDate())));
                                    bundle.putInt("carAgeMax", Integer.parseInt(SCTimeUtils.parseYear(carModel.getRegisterDate())) + 1);

                                    bundle.putInt("mileageMin", carModel.getMileage().intValue());
                                    bundle.putInt("mileageMax", carModel.getMileage().intValue());
                                    // Price min and max are both the union floor price, and only
                                    // when the car has one.
                                    if (carModel.getUnionFloorPrice() != null) {
                                        bundle.putInt("priceMin", carModel.getUnionFloorPrice().intValue());
                                        bundle.putInt("priceMax", carModel.getUnionFloorPrice().intValue());
                                    }

                                    // Colours come from the car's first colour entry; the province
                                    // comes from the company info.
                                    bundle.putString("innerColor", carModel.getColor().get(0).getInnerColor());
                                    bundle.putString("outerColor", carModel.getColor().get(0).getOuterColor());
                                    bundle.putLong("provinceId", Long.parseLong(String.valueOf(SCUserInfoConfig.getCompanyInfo().getProvince())));
                                    bundle.putString("provinceName", SCUserInfoConfig.getCompanyInfo().getProvinceName());

                                    startFragment(SCCarOnSaleListFragment.this, SCSubListFragment.class, bundle);

                                    SCMobclickUtil.onEvent(getContext(), "Shouye_Qiugou");
                                }

                                @Override
                                public void removeAll() {

                                }
                            });
                        }
                    }

                }
            }


            if (list != null && list.size() > 0) {
                removeList.add(list.get(index));
            }
        }

        // List reply. A null or empty list shows the empty layout and hides sharing; otherwise the
        // content shows and the reply goes through setRequestResult. The pull-down indicator stops
        // in both cases.
        if (msgId == R.string.url_car_on_sale_list) {
            result = (SCStockCarListResponse) data.getData();
            LogUtils.d("在库车辆多少车" + (result != null && result.getResultList() != null ? result.getResultList().size() : 0));
            if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                vShareList.setVisibility(View.GONE);
            } else {
                loadingView.showContent();
                setRequestResult(result);
            }

            completePullDownRefresh();
        }
    }

    /**
     * Tag failures are forwarded here too and fall through, because only the list message id is
     * handled.
     */
    @Override
    public void onFail(int msgId, String statusCode, String resultMsg) {
        if (msgId == R.string.url_car_on_sale_list) {
            // A failed later page shows a footer carrying resultMsg. Tapping it steps pageNo back,
            // so the next load-more increments it to the same page: page 3 fails, the tap sets 2,
            // and load-more asks for 3 again.
            if (pageNo > 1) {
                carOnSaleAdapter.completeLoadMore(false, resultMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNo--;
                        carOnSaleAdapter.removeAllFooterView();
                        carOnSaleAdapter.notifyDataChangedAfterLoadMore(true);

                    }
                });
            } else {
                // A failed first page stops the pull indicator. A toast appears only when content
                // was already showing; otherwise loadingView presents the failure.
                completePullDownRefresh();
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(resultMsg);
                }
            }

            // The retry button reloads with the full-screen loading state.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRequest(loadingView);
                }
            });
            // Sharing stays hidden after a failed list load.
            vShareList.setVisibility(View.GONE);
        }

    }

    /**
     * Only RESULT_OK results are handled, and each branch that changes filters ends by reloading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_MORE) {
                // Each label from the "more" screen either clears its filter, when its id or
                // position is 0 or its long id is null, or adds or replaces its chip and sets the
                // matching fields.
                scMoreLableModels = (ArrayList<SCMoreLableModel>) data.getSerializableExtra("scMoreLableModels");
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
                for (int i = 0; i < scMoreLableModels.size(); i++) {
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                        if (scMoreLableModels.get(i).getLongId() == null) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                                    removeFilter(j);
                                    perSionResult = "";
                                    perSionId = 0;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getLongId()));
                            perSionResult = scMoreLableModels.get(i).getName();
                            perSionId = scMoreLableModels.get(i).getLongId();
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                                    removeFilter(j);
                                    carTypeUnion = "";
                                    carTypeUnionId = null;

                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeUnion = scMoreLableModels.get(i).getName();
                            carTypeUnionId = scMoreLableModels.get(i).getId();


                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                        if (scMoreLableModels.get(i).getId() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                                    removeFilter(j);
                                    carTypeBrand = "";
                                    carTypeBrandId = null;

                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            carTypeBrand = scMoreLableModels.get(i).getName();
                            carTypeBrandId = scMoreLableModels.get(i).getId();

                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                        if (scMoreLableModels.get(i).getId() == 0) {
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
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            kilometre = scMoreLableModels.get(i).getName();
                            if (!StringUtils.isEmpty(kilometre)) {
                                if (kilometre.contains("以下")) {
                                    kilometreLeftValue = 0;
                                    // The label's first character is read as a number of 万 km. A
                                    // "以下" label starting with 5 gives no minimum and mileageMax
                                    // 50000; a "以上" label starting with 5 gives mileageMin 50000;
                                    // a "-" label reads its first and third characters, so "1-3"
                                    // gives 10000 to 30000.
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

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_YEAR) {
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
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            years = scMoreLableModels.get(i).getName();

                            // Car age becomes registration dates counted back from today, joined
                            // as year-month-day without zero padding. With today at year Y, month
                            // 6, day 5, a "以下" label starting with 3 sets the begin to
                            // "(Y-3)-6-5". A "以上" label sets that value as the end instead, and
                            // "1-3" sets the begin to (Y-3)-6-5 and the end to (Y-1)-6-5.
                            Calendar now = Calendar.getInstance();
                            int year = now.get(Calendar.YEAR);
                            int month = now.get(Calendar.MONTH) + 1;
                            int day = now.get(Calendar.DAY_OF_MONTH);

                            if (!StringUtils.isEmpty(years)) {
                                if (years.contains("以下")) {
                                    yearsLeftValue = (year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + month + "-" + day;
                                    registerDateBegin = yearsLeftValue;
                                    yearsRightValue = "";
                                    registerDateEnd = null;
                                } else if (years.contains("以上")) {
                                    yearsLeftValue = "";
                                    yearsRightValue = (year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + month + "-" + day;
                                    registerDateBegin = null;
                                    registerDateEnd = yearsRightValue;
                                } else if (years.contains("-")) {
                                    yearsLeftValue = (year - (int) Float.parseFloat(years.substring(2, 3))) + "-" + month + "-" + day;
                                    yearsRightValue = (year - (int) Float.parseFloat(years.substring(0, 1))) + "-" + month + "-" + day;
                                    registerDateBegin = yearsLeftValue;
                                    registerDateEnd = yearsRightValue;

                                }
                            }
                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                        // Position 0 is the placeholder, so the colour filter is cleared.
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                    outColorResult = "";
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            outColorResult = scMoreLableModels.get(i).getName();

                        }
                    }


                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                    ranksResult = "";
                                    carRank = "";
                                }
                            }
                        } else {
                            // Body style uses the label's string id, matching the string type of
                            // carRank.
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getStringId()));
                            ranksResult = scMoreLableModels.get(i).getName();
                            carRank = scMoreLableModels.get(i).getStringId();

                        }
                    }
                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {
                                    removeFilter(j);
                                    gearBoxsResult = "";
                                    gearboxType = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            gearBoxsResult = scMoreLableModels.get(i).getName();
                            gearboxType = scMoreLableModels.get(i).getId();

                        }
                    }

                    if (scMoreLableModels.get(i).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                        if (scMoreLableModels.get(i).getPosition() == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {

                                    removeFilter(j);
                                    emissionStdsResult = "";
                                    emissionStd = null;
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(scMoreLableModels.get(i).getType(),
                                    scMoreLableModels.get(i).getName(), scMoreLableModels.get(i).getId()));
                            emissionStdsResult = scMoreLableModels.get(i).getName();
                            emissionStd = scMoreLableModels.get(i).getId();

                        }
                    }
                }
                // Reloads page 1 with everything applied above.
                pageNo = 1;
                getRequest(null);


            } else if (requestCode == REQUEST_CODE) {
                // Returning from this request reloads with the full-screen loading state.
                getRequest(loadingView);

            } else if (requestCode == REQUEST_FOR_BRAND) {
                // Each level may be null. The picked brand becomes the brand chip and the share
                // name, and the series gets its own chip, while species is applied without a chip.
                ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
                brand = brandBean == null ? null : brandBean.getId();
                series = seriesBean == null ? null : seriesBean.getId();
                species = speciesBean == null ? null : speciesBean.getId();
                if (brand != null) {
                    shareBrandName = brandBean.getName();
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, shareBrandName, brand));
                } else {
                    // Walks backwards so that removing a chip does not shift chips that have not
                    // been checked yet.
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

                // Picking a brand clears the keyword, because the two filters exclude each other.
                // addFilter enforces the same rule for chips; with no brand picked, the keyword chip
                // is removed here.
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        removeFilter(i);
                    }
                }
                resetKeyWord();
                pageNo = 1;
                getRequest(null);
            } else if ((requestCode == REQUEST_FOR_KEYWORD)) {
                // A search replaces brand, series and species. An empty keyword removes those
                // chips along with the keyword chip; otherwise the keyword chip is added, and
                // addFilter then removes any brand chip.
                keyword = data.getExtras().getString("key");
                brand = null;
                series = null;
                species = null;
                pageNo = 1;
                if (StringUtils.isEmpty(keyword)) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD
                                || flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND
                                || flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SERIES
                                || flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {
                            removeFilter(i);
                        }
                    }

                } else {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The full-screen loading state is used only when the content is not
                        // already showing.
                        if (loadingView.isContent()) {
                            getRequest(null);
                        } else {
                            getRequest(loadingView);
                        }
                    }
                });
            } else if (requestCode == REQUEST_FOR_PURCHASER) {
                // The purchaser stays pending until the "more" popup's confirm button applies it.
                tempPurchaser = (ItemBean) data.getExtras().getSerializable("users");
                tvMorePurchaser.setText(tempPurchaser.getName());
            }
        }

        // Passed on after handling so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Layout of the list screen; the container layout is given separately below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_on_sale;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }


    @Override
    public boolean onBackPressed() {
        // Open filter popups are closed first, dropping unconfirmed edits, and the back press is
        // consumed.
        if ((pwMore != null && pwMore.isShowing()) ||
                (pwPrice != null && pwPrice.isShowing()) ||
                (pwSort != null && pwSort.isShowing())) {
            dismissPopuWindow();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }


    /**
     * Called on PAGE_CAR_ON_SALE broadcasts. The reload runs without the total-count animation,
     * and only when isCarAdd is true are all filters cleared first.
     */
    @Override
    public void onPageRefresh(Bundle data) {
        isShowAnimation = false;

        // Clears every filter field, the sorts and the price presets, and starts again from page
        // 1.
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
            // The "more" popup's views and adapters exist only after showMoreSelectView has run;
            // tvMorePurchaser stands in for all of them.
            if (tvMorePurchaser != null) {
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

        // After 500 ms a what-1 message reaches mHandler, which calls getRequest with the current
        // pageNo.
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
     * Chips in display order. When the list is non-empty its last chip is TYPE_RESET, and
     * addFilter keeps at most one chip per type.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    private RangeSeekBar seekBar;

    /**
     * Adds a chip or replaces the one of the same type in place. A new chip goes before the
     * trailing reset chip, so [brand, reset] plus price becomes [brand, price, reset]; an empty
     * list becomes [price] and then gets the reset chip.
     */
    private void addFilter(FilterFlowLayoutModel itemModel) {
        boolean isAdd = true;
        int position = 0;
        for (int i = 0; i < flowLayoutModels.size(); i++) {
            if (flowLayoutModels.get(i).getType() == itemModel.getType()) {
                isAdd = false;
                position = i;
                break;
            }
        }

        if (isAdd) {
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, itemModel);
            } else {
                flowLayoutModels.add(itemModel);
            }
            // Keyword and brand exclude each other. A new keyword chip removes brand chips and
            // resets brand, series and species; a new brand chip removes keyword chips and clears
            // keyword. Replacing an existing chip skips this step.
            if (itemModel.getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetBrand();
            } else if (itemModel.getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                    if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        flowLayoutModels.remove(i);
                    }
                }
                resetKeyWord();
            }
        } else {
            flowLayoutModels.set(position, itemModel);
        }

        if (flowLayoutModels.get(flowLayoutModels.size() - 1).getType() != FilterFlowLayoutModel.TYPE_RESET) {
            flowLayoutModels.add(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_RESET, "", -1));
        }
        // Always true at this point, since a reset chip was just ensured.
        if (flowLayoutModels.size() > 0) {
            flFilter.setVisibility(View.VISIBLE);
        } else {
            flFilter.setVisibility(View.GONE);
        }
        filterAdapter.notifyDataChanged();
    }

    /**
     * Position -1 clears every filter field and all chips. Any other position clears the fields
     * for that chip's type and removes the chip; when only the reset chip remains, the list is
     * emptied and the strip hidden, so removing price from [price, reset] leaves nothing.
     */
    private void removeFilter(int position) {
        if (position == -1) {
            perSionResult = "";
            perSionId = 0;
            kilometre = "";
            kilometreLeftValue = 0;
            kilometreRightValue = 0;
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
            saleStatus = "";
            // resetBrand and resetSeries also remove series and species chips before the list is
            // cleared.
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
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
            isBond = false;
        } else {
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                resetPrice();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_BOND) {
                isBond = false;

            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_PERSON) {
                perSionResult = "";
                perSionId = 0;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_UNION) {
                carTypeUnion = "";
                carTypeUnionId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CAR_BRAND) {
                carTypeBrand = "";
                carTypeBrandId = null;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                kilometre = "";
                kilometreLeftValue = 0;
                kilometreRightValue = 0;
                mileageMin = null;
                mileageMax = null;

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
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_LOWER_SHELF) {
                isUpperTimeout = 0;
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TODAY_PRE) {
                saleStatus = "";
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
     * Restores the price preset grid to index 0 and clears both price bounds and the price button
     * highlight; pricePopuAdapter is null until the price popup first opens.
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
     * Resets the committed copy, not the working list; the popup shows the change after
     * dismissPopuWindow next refills the working list from it. The four resets below work the same
     * way.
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
     * Clears both the applied and the pending dates; the date views are touched only once the
     * "more" popup exists.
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
     * Clearing a brand cascades: series chips are removed, then resetSeries removes species chips
     * and clears series and species. The brand chip itself is removed by the caller.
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
     * Clears both the pending and the applied purchaser.
     */
    private void resetPerson() {
        tempPurchaser = null;
        purchaser = null;
        purchaserId = null;
    }

    /**
     * Maps the months since registration, from SCTimeUtils.getDifferMonth, into one-year buckets
     * in carAgeMin and carAgeMax. Up to 11 months gives 0–1, 12 to 24 gives 1–2, 30 gives 2–3, and
     * 120 or more gives 10 with a maximum of 0. An empty date leaves both unchanged.
     */
    private void getCarYear(SCStockCarModel carOnSaleModel) {
        if (StringUtils.isEmpty(carOnSaleModel.getRegisterDate())) {
            return;
        }
        if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 0) {
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 0 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) < 12) {
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) == 12) {
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 12 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 24) {
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 24 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 36) {
            carAgeMin = 2;
            carAgeMax = 3;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 36 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 48) {
            carAgeMin = 3;
            carAgeMax = 4;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 48 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 60) {
            carAgeMin = 4;
            carAgeMax = 5;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 60 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 72) {
            carAgeMin = 5;
            carAgeMax = 6;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 72 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 84) {
            carAgeMin = 6;
            carAgeMax = 7;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 84 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 96) {
            carAgeMin = 7;
            carAgeMax = 8;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 96 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 108) {
            carAgeMin = 8;
            carAgeMax = 9;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) > 108 && SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) <= 120) {
            carAgeMin = 9;
            carAgeMax = 10;
        } else if (SCTimeUtils.getDifferMonth(carOnSaleModel.getRegisterDate()) >= 120) {
            carAgeMin = 10;
            carAgeMax = 0;
        }
    }


    /**
     * what 0 sends a tag request for the car in model, and what 1 reloads the list; both run on
     * this handler's thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // A poll or scroll stop may pick another car before the reply arrives, so the
                // reply is handed the car and row slot sent here.
                final SCStockCarModel sentModel = model;
                final List<Integer> sentList = list;
                final int sentIndex = index;
                // The query describes the car: brand, series, species, registration date, mileage,
                // union floor price, colours and merchant.
                SCApiManager.instance().getCarListPay(SCCarOnSaleListFragment.this, model.getBrand(),
                        model.getSeries(), model.getSpecies(), SCTimeUtils.parseYearMonthDay(model.getRegisterDate()),
                        model.getMileage(), model.getUnionFloorPrice(), model.getColor(), model.getMerchantId(),
                        new SCResponseListener() {
                            @Override
                            public void onFail(int messageId, String errorCode, String errMsg) {
                                // Forwarded so that every failure goes through the one onFail.
                                SCCarOnSaleListFragment.this.onFail(messageId, errorCode, errMsg);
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
                                SCCarOnSaleListFragment.this.onSuccess(messageId, response);
                                model = pickedModel;
                                list = pickedList;
                                index = pickedIndex;
                            }
                        });
            } else if (msg.what == 1) {
                getRequest(null);
            }

        }
    };

    /**
     * Poll state shared by initRecyleChild, the handler and onSuccess: model is the car queued for
     * a tag request, list holds the adapter positions of the visible rows, and index is a slot in
     * list.
     */
    private SCStockCarModel model;
    private List<Integer> list;
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;
    private int index;
    private List<Integer> removeList = new ArrayList<>();
    /**
     * Cars whose tag reply has arrived, in arrival order, for refreshView to match after a
     * refresh.
     */
    private List<SCStockCarModel> modelList = new ArrayList<>();


    // 从可见条目中随机挑一辆尚未查询过的车辆，延时发起 getCarListPay 请求
    private void initRecyleChild() {
        // GridLayoutManager extends LinearLayoutManager, so both report visible positions; any
        // other manager skips the poll.
        RecyclerView.LayoutManager temp = getRecyclerView().getLayoutManager();
        if (temp instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) temp;
            mFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            mLastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            // A value of -1 means no item is visible.
            if (mFirstVisiblePosition > -1) {
                list = new ArrayList<>();
                // Collects positions from first up to but not including last, so first 3 and last
                // 7 give [3, 4, 5, 6].
                for (int position = mFirstVisiblePosition, i = 0; i < mLastVisiblePosition - mFirstVisiblePosition; i++, position++) {
                    list.add(position);
                }

                // When list is empty, list.size() is 0, index becomes 0 and the loop below does
                // not run.
                index = (int) (Math.random() * list.size());


                // Makes up to list.size() random draws. The first car without a tag queues a
                // what-0 message one second later and stops the search; if every draw hits a
                // tagged car, nothing is sent this round.
                for (int i = 0; i < list.size(); i++) {
                    // model is a field, not a local. The what-0 branch sends the car it holds
                    // when the message fires, and the reply's tag is written onto that sent car.
                    model = carOnSaleAdapter.getItem(list.get(index));
                    // A null tag means no reply has arrived for this car yet.
                    if (model.getTag() == null) {
                        // post runs the Thread's run method on the handler's thread; the Thread
                        // itself is never started.
                        mHandler.post(new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                mHandler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }));
                        return;
                    } else {
                        index = new Random().nextInt(list.size());

                    }
                }
            }
        }
    }

}
