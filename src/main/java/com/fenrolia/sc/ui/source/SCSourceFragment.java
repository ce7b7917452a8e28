/*
 * Shows a paged list of cars from a list API and lets the user narrow it by brand, price, sort
 * order and a "More" panel (price, mileage, body rank, gearbox, emission standard, colour,
 * registration date). Each filter change sets one or more request fields, resets pageNo to 1 and
 * calls getApiRequest, which sends every field to SCApiManager.getScList. Results come back
 * through onSuccess, onLoadCache or onFail and are drawn by refreshView. Active filters appear as
 * chips in flowLayoutModels, which addFilter and removeFilter maintain. More-panel edits go into
 * working lists that Confirm copies into temp snapshots; whenever popups close, dismissPopuWindow
 * copies the snapshots back.
 */
package com.fenrolia.sc.ui.source;

import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fenrolia.sc.eventbus.SCSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCCarPriceModel;
import com.fenrolia.sc.model.SCCarRankModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCSCListResponse;
import com.fenrolia.sc.model.SCSCModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.my.adapter.SCCarSelectMoreAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.source.adapter.SCCarPricePopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarRankPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCCarSortPopuAdapter;
import com.fenrolia.sc.ui.source.adapter.SCSCCarListAdapter;
import com.fenrolia.sc.ui.unionstock.adapter.SCCarOutColorMoreAdapter;
import com.fenrolia.sc.utils.GridSpaceItemDecoration;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：货源
 */
public class SCSourceFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Request code given to startFragmentForResult for the brand picker; onActivityResult only
     * reads brand, series and species extras when it sees this code.
     */
    private static final int REQUEST_FOR_BRAND = 1001;//品牌请求码
    private static final int SELECT_BRAND = 100;
    private static final int SELECT_MODEL = 101;
    private static final int SELECT_PRICE = 102;

    /**
     * Holds the result rows. A first-page response replaces its data and a later page appends to
     * it, as decided in refreshView.
     */
    private SCSCCarListAdapter listAdapter;

    /**
     * Filled once in getData, with the month 1-based. The begin and end date pickers use these two
     * values to compute their default and earliest selectable months.
     */
    private int currentYear;
    private int currentMonth;

    private Toolbar toolbar;
    private TextView tvSearch;//搜索
    private TextView tvSelectBrand, tvSelectModel, tvSelectPrice, tvSelectSort, tvSelectMore, tvTotal;//筛选TXT
    private ImageView ivSelectBrand, ivSelectModel, ivSelectPrice, ivSelectSort, ivSelectMore;//筛选IMG
    /**
     * Each popup is built on its first show and reused after that, so a null value means that
     * popup has never been opened.
     */
    private SCPopuWindow pwBrand, pwModel, pwPrice, pwSort, pwMore;//悬浮窗口
    /**
     * Draws flowLayoutModels as a strip of tappable chips and reports chip taps through the
     * callback set in onCreateListView.
     */
    private CarFlowLayoutFilterAdapter filterAdapter;//已选条件
    private TagFlowLayout flFilter;

    /**
     * The price popup and the More panel's price grid are two adapters over the same prices list,
     * so a selection made in one shows up in the other.
     */
    private SCCarPricePopuAdapter pricePopuAdapter, morePriceAdapter;//筛选适配器
    private SCCarSortPopuAdapter sortPopuAdapter;
    private SCCarRankPopuAdapter rankPopuAdapter, moreBodyStyleAdapter;
    private SCCarSelectMoreAdapter moreMileageAdapter, moreGearBoxAdapter, moreEmissionStdAdapter;
    private SCCarOutColorMoreAdapter moreOutColoAdapter;
    private LayoutLoadingView loadingView;//加载框
    /**
     * Price options built from SCPriceEnum. No 'all' entry is inserted; entry 0 starts selected
     * and the handlers treat index 0 as "no price chip". Price has no snapshot list, so price
     * picks apply at once and survive popup dismissal.
     */
    private List<SCCarPriceModel> prices;
    /**
     * Working lists bound to the More grids. Item clicks flip their select flags directly. Index 0
     * is the inserted 'all' entry.
     */
    private List<SCSelectItemModel> mileages;
    private List<SCSelectItemModel> gearBoxs;
    private List<SCSelectItemModel> emissionStds;
    private List<SCSelectItemModel> outColors;
    /**
     * Snapshots of the last confirmed More selection. Confirm refills them from the working lists,
     * dismissPopuWindow copies them back, restoreMoreFields derives request fields from them, and
     * the reset* helpers edit only these.
     */
    private List<SCSelectItemModel> tempMileages;
    private List<SCSelectItemModel> tempGearBoxs;
    private List<SCSelectItemModel> tempEmissionStds;
    private List<SCSelectItemModel> tempOutColors;
    /**
     * Body-rank options shared by the model popup and the More panel's body-style grid. Entry 0 is
     * the 'all' item with id "-1", which the code maps to carRank null instead of sending.
     */
    private List<SCCarRankModel> ranks;
    private List<SCCarRankModel> tempRanks;
    /**
     * Five fixed sort options with ids "0" to "4". Their list index chooses the sort columns in
     * the sort popup's click handler.
     */
    private List<SCCarRankModel> sorts;
    /**
     * pvTimeBeginWheelCard and pvTimeEndWheelCard are year-month pickers that set the pending
     * registration-date bounds. pvTimeWheelCard is a year-month-day picker.
     */
    private TimePickerView pvTimeWheelCard, pvTimeBeginWheelCard, pvTimeEndWheelCard;//时间滚轮选择器

    /**
     * These views are bound only when the More popup is first built, so they are null before that.
     * dismissPopuWindow and resetDate check rlTimeBegin for null before touching any of them.
     */
    private RelativeLayout rlTimeBegin, rlTimeEnd;
    private TextView tvMoreBrand, tvTimeAll, tvTimeBegin, tvTimeEnd, tvMorePurchaser;

    private View vPopuLine;
    /**
     * Loaded once in onCreateListView and replayed on tvTotal whenever a result count is shown.
     */
    private Animation animation;//总数提示动画
    /**
     * When false, the next result skips the count animation and setRequestResult sets this back to
     * true. Load-more, cached results and page refreshes set it to false.
     */
    private boolean isShowAnimation = true;//是否显示总数动画
    /**
     * Null means no keyword filter. Keyword and brand exclude each other: adding either chip
     * through addFilter clears the other.
     */
    private String keyword = null;
    /**
     * 1-based page sent to the API. Filter changes reset it to 1, load-more raises it, and a
     * load-more retry after a failure lowers it again.
     */
    private int pageNo = 1;//页数
    /**
     * Recomputed from each response in setRequestResult; onLoadMoreListener does nothing while it
     * is false.
     */
    private boolean isCanLoadMore = false;//是否可以加载更多
    /**
     * Ids from the brand picker; null means no constraint. Resetting the brand also resets series,
     * and resetting series also resets species.
     */
    private Long brand = null, series = null, species = null;
    /**
     * Copied from the selected price option's highest and lowest values.
     */
    private Integer priceMax = null;
    private Integer priceMin = null;
    private Integer mileageMin = null;
    private Integer mileageMax = null;
    private String carRank = null;
    private Integer gearboxType = null;
    private Integer emissionStd = null;
    private String outColor = null;
    /**
     * Applied registration-date bounds sent with each request. The begin bound is the first day of
     * the picked month (for example "…-03-01"). The end bound comes from
     * SCTimeUtils.getLastDayOfMonth. Both are cut to their first 7 characters for display.
     */
    private String registerDateBegin = null;
    private String registerDateEnd = null;
    /**
     * Pending dates chosen in the pickers. They become the applied bounds only when Confirm copies
     * them.
     */
    private String tempRegisterDateBegin;
    private String tempRegisterDateEnd;
    /**
     * Sort columns sent to the API. The sort popup clears and refills it on each pick, and an
     * empty list is what the default sort sends.
     */
    private List<SCCarSortModel> carSortList = new ArrayList<>();
    /**
     * Chip models. While the list is not empty its last element is a TYPE_RESET chip; a list left
     * holding only that chip is cleared and the strip hidden.
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();
    /**
     * Read from the "moreTpye" argument. -1 (also the default) makes this fragment show its own
     * toolbar; any other value hides it.
     */
    private int status = -1;

    /**
     * When true, onCreateListView skips the first request, so the first load has to come from
     * search or the search event.
     */
    private Boolean isFromSearch = false;
    /**
     * True while the count animation runs; setRequestResult does not start another one during that
     * time.
     */
    private boolean isInAnimation = false;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        //解析传递参数
        getData();

        // getData has already read status from the arguments. -1 means this fragment adds its own
        // status-bar padding and toolbar instead of hiding the toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (status == -1) {
            LinearLayout llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
            addStatusBarView(llStatusBar, R.color.background_toolbar, 0);
            initToolbar();
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // getApiRequest receives this view only when the screen should show the loading state;
        // silent refreshes pass null instead.
        loadingView = getLayoutLoadingView();

        // Registers so that onEventMainThread receives SCSearchEventbus posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.sc_list_total_show); //载入动画

        // The search bar opens SCSearchFragment through onClick, passing the current search box
        // text.
        findViewById(R.id.llNavigation).setOnClickListener(this);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        vPopuLine = findViewById(R.id.vPopuLine);
        tvSelectBrand = (TextView) findViewById(R.id.tvSelectBrand);
        tvSelectModel = (TextView) findViewById(R.id.tvSelectModel);
        tvSelectPrice = (TextView) findViewById(R.id.tvSelectPrice);
        tvSelectSort = (TextView) findViewById(R.id.tvSelectSort);
        tvSelectMore = (TextView) findViewById(R.id.tvSelectMore);
        ivSelectBrand = (ImageView) findViewById(R.id.ivSelectBrand);
        ivSelectModel = (ImageView) findViewById(R.id.ivSelectModel);
        ivSelectPrice = (ImageView) findViewById(R.id.ivSelectPrice);
        ivSelectMore = (ImageView) findViewById(R.id.ivSelectMore);
        ivSelectSort = (ImageView) findViewById(R.id.ivSelectSort);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        // These four bar items send their taps to onClick, which toggles the matching popup or
        // opens the brand picker.
        findViewById(R.id.llSelectBrand).setOnClickListener(this);
        findViewById(R.id.llSelectPrice).setOnClickListener(this);
        findViewById(R.id.llSelectSort).setOnClickListener(this);
        findViewById(R.id.llSelectMore).setOnClickListener(this);

        //货源数据
        listAdapter = new SCSCCarListAdapter(getContext(), new ArrayList<SCSCModel>());
        // Enables the adapter's paging with the app page size; reaching the end calls
        // onLoadMoreListener.
        listAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(listAdapter);
        // Opens a detail screen with the tapped row's carId: carType 3 opens SCCarDetailFragment
        // and every other type opens SCSelfCarDetailFragment.
        listAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCSCModel scModel = listAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", scModel.getCarId());
                if (scModel.getCarType() == 3) {
                    startFragment(SCSourceFragment.this, SCCarDetailFragment.class, bundle);
                } else {
                    startFragment(SCSourceFragment.this, SCSelfCarDetailFragment.class, bundle);
                }
            }
        });
        // The date pickers are built here so the More panel's date rows can show them, but their
        // buttons and callbacks write to date views that exist only after showMoreSelectView has
        // run.
        initDateCardPicker();
        initTimeBeginPicker();
        initTimeEndPicker();

        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // A single chip tap removes that filter, and the remove-all chip clears everything. Both
        // then reload page 1 without the full-screen loading view.
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int i) {
                removeFilter(i);
                pageNo = 1;
                //请求接口
                getApiRequest(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNo = 1;
                //请求接口
                getApiRequest(null);
            }
        });
        // When the fragment comes from search, this first request is skipped so the search call
        // can make it with the keyword.
        if (!isFromSearch) {
            //请求接口
            getApiRequest(loadingView);
        }
        // Registers for PAGE_SOURCE broadcasts so that onPageRefresh reloads the list; onDestroy
        // unregisters it.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE, this);
    }

    /**
     * Makes the toolbar the support action bar with an up arrow, but only when the host is an
     * AppCompatActivity; with any other host the toolbar is left untouched.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appActivity = (AppCompatActivity) activity;
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            appActivity.setSupportActionBar(toolbar);
            appActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Applies a search-event keyword. It drops the brand, adds or replaces the keyword chip (or
     * removes it when the keyword is empty), reloads page 1 and copies the keyword into the search
     * box.
     */
    @Subscribe
    public void onEventMainThread(SCSearchEventbus eventbus) {
        pageNo = 1;
        keyword = eventbus.getKeyword();
        // The brand is cleared here because a keyword search replaces the brand filter. Adding the
        // keyword chip through addFilter also removes brand chips and their series and species.
        brand = null;
        tvSelectBrand.setText("品牌");
        if (StringUtils.isEmpty(keyword)) {
            // Scans backward so that removing a chip does not shift the indices still to be
            // visited.
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        // If rows are already shown, it refreshes quietly; otherwise it passes loadingView so the
        // loading state covers the screen.
        if (loadingView.isContent()) {
            //请求接口
            getApiRequest(null);
        } else {
            //请求接口
            getApiRequest(loadingView);
        }
        // Runs after the request, so the search box ends up showing the keyword just used.
        tvSearch.setText(keyword);
    }

    /**
     * Same as the search event, but it leaves the search box text alone.
     */
    public void search(String value) {
        // pageNo is reset before the request below so the new keyword starts from the first page.
        pageNo = 1;
        keyword = value;
        brand = null;
        tvSelectBrand.setText("品牌");
        if (StringUtils.isEmpty(keyword)) {
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, keyword, 0));
        }
        if (loadingView.isContent()) {
            //请求接口
            getApiRequest(null);
        } else {
            //请求接口
            getApiRequest(loadingView);
        }
    }

    /**
     * Drops keyword chips straight from the list instead of going through removeFilter, so
     * resetKeyWord is not called and the search box text is left alone. It then clears keyword and
     * reloads page 1.
     */
    public void resetKeyword() {
        for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
            if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                flowLayoutModels.remove(i);
            }
        }
        // A single remaining element is the trailing reset chip, so the strip is cleared and
        // hidden.
        if (flowLayoutModels.size() == 1) {
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
        }
        filterAdapter.notifyDataChanged();
        keyword = null;
        pageNo = 1;

        getApiRequest(null);
    }

    /**
     * Public entry point so the host can close popups; closing them also rolls back any
     * unconfirmed More edits.
     */
    public void fDismissPopuwindow() {
        dismissPopuWindow();
    }

    /**
     * Footer shown under the list while the next page is loading.
     */
    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        listAdapter.setLoadingView(view);
    }

    /**
     * Reads the launch arguments, records the current year and month, and builds every option
     * list. Each More list gets a preselected 'all' entry at index 0 and then a cloned
     * item-by-item copy in its temp snapshot, so later clicks on the working items leave the
     * snapshot as it was.
     */
    private void getData() {
        if (getArguments() != null) {
            status = getArguments().getInt("moreTpye", -1);
            isFromSearch = getArguments().getBoolean("fromSearch", false);
        }
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);//当前年
        // Calendar.MONTH is 0-based, so March gives 2 and this stores 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;//当前月

        ranks = new ArrayList<>();
        for (SCCarRankEnum rankEnum : SCCarRankEnum.values()) {
            SCCarRankModel rankModel = new SCCarRankModel();
            rankModel.setName(rankEnum.getRank());
            rankModel.setId(rankEnum.getId());
            ranks.add(rankModel);
        }
        // The 'all' entry is inserted after the enum loop, so enum entries shift to indices 1..n
        // and index 0 always means 'all'.
        ranks.add(0, addRankAllModel());
        tempRanks = new ArrayList<>();
        for (SCCarRankModel rankModel : ranks) {
            tempRanks.add(rankModel.clone());
        }

        //价格
        prices = new ArrayList<>();
        for (SCPriceEnum priceEnum : SCPriceEnum.values()) {
            SCCarPriceModel priceModel = new SCCarPriceModel();
            priceModel.setName(priceEnum.getName());
            priceModel.setId(priceEnum.getId());
            priceModel.setLowest(priceEnum.getLowest());
            priceModel.setHighest(priceEnum.getHighest());
            prices.add(priceModel);
        }
        // The first enum price is preselected and acts as the no-price choice: resetPrice
        // reselects it and the price popup treats a tap on index 0 as removing the price chip.
        prices.get(0).setSelect(true);
        //排序
        sorts = new ArrayList<>();
        // The order of these five items is the index mapping the sort click handler relies on, so
        // inserting or reordering entries changes which columns are sent.
        SCCarRankModel sort1 = new SCCarRankModel("0", "默认排序", true);
        SCCarRankModel sort2 = new SCCarRankModel("1", "里程最少", false);
        SCCarRankModel sort3 = new SCCarRankModel("2", "车龄最短", false);
        SCCarRankModel sort4 = new SCCarRankModel("3", "批售价格最高", false);
        SCCarRankModel sort5 = new SCCarRankModel("4", "批售价格最低", false);
        sorts.add(sort1);
        sorts.add(sort2);
        sorts.add(sort3);
        sorts.add(sort4);
        sorts.add(sort5);

        //变速箱
        gearBoxs = new ArrayList<>();
        for (SCGearboxTypeEnum gearboxTypeEnum : SCGearboxTypeEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(gearboxTypeEnum.getStyle());
            itemModel.setId(gearboxTypeEnum.getIndex());
            gearBoxs.add(itemModel);
        }
        // 'all' first, with a null id, so a gearbox click on it sets gearboxType to null without a
        // special case.
        gearBoxs.add(0, addSelectNoLimiteModel());
        tempGearBoxs = new ArrayList<>();
        for (SCSelectItemModel gearBoxModel : gearBoxs) {
            tempGearBoxs.add(gearBoxModel.clone());
        }
        //排放标准
        emissionStds = new ArrayList<>();
        for (SCEmissionStdEnum emissionStdEnum : SCEmissionStdEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(emissionStdEnum.getStyle());
            itemModel.setId(emissionStdEnum.getIndex());
            emissionStds.add(itemModel);
        }
        // Same layout as the gearbox list: a null-id 'all' entry at index 0, so emissionStd
        // becomes null when it is picked.
        emissionStds.add(0, addSelectNoLimiteModel());
        tempEmissionStds = new ArrayList<>();
        for (SCSelectItemModel emissionStdModel : emissionStds) {
            tempEmissionStds.add(emissionStdModel.clone());
        }
        //里程
        mileages = new ArrayList<>();
        for (SCMileageEnum mileageEnum : SCMileageEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(mileageEnum.getStyle());
            itemModel.setId(mileageEnum.getIndex());
            itemModel.setLowest(mileageEnum.getLowest());
            itemModel.setHighest(mileageEnum.getHighest());
            mileages.add(itemModel);
        }
        // The mileage 'all' entry has no lowest or highest value; restoreMoreFields still maps
        // index 0 to null bounds explicitly.
        mileages.add(0, addSelectNoLimiteModel());
        tempMileages = new ArrayList<>();
        for (int i = 0; i < mileages.size(); i++) {
            tempMileages.add(mileages.get(i).clone());
        }

        //颜色
        outColors = new ArrayList<>();
        for (SCCarOutColorEnum outColorEnum : SCCarOutColorEnum.values()) {
            SCSelectItemModel itemModel = new SCSelectItemModel();
            itemModel.setName(outColorEnum.getStyle());
            itemModel.setId(outColorEnum.getIndex());
            itemModel.setColorId(outColorEnum.getColorId());
            outColors.add(itemModel);
        }
        // Colour entries also carry a colorId for the colour adapter. The request sends the
        // colour's name, and index 0 means no colour.
        outColors.add(0, addSelectNoLimiteModel());
        tempOutColors = new ArrayList<>();
        for (SCSelectItemModel itemModel : outColors) {
            tempOutColors.add(itemModel.clone());
        }
    }

    /**
     * 增加全部不限条件
     */
    private SCSelectItemModel addSelectNoLimiteModel() {
        SCSelectItemModel selectItemModel = new SCSelectItemModel();
        selectItemModel.setSelect(true);
        selectItemModel.setName("全部");
        selectItemModel.setId(null);
        return selectItemModel;
    }

    /**
     * Builds a selected 'all' brand entry whose id is the sentinel -1L.
     */
    private SCCarBrandResponse addBrandAllModel() {
        SCCarBrandResponse addBrandAllModel = new SCCarBrandResponse();
        addBrandAllModel.setSelect(true);
        addBrandAllModel.setName("全部");
        addBrandAllModel.setId(-1L);
        return addBrandAllModel;
    }

    /**
     * Builds the selected 'all' rank entry with id "-1". The rank handlers map index 0 to carRank
     * null, so this id is not put into the request field.
     */
    private SCCarRankModel addRankAllModel() {
        SCCarRankModel rankModel = new SCCarRankModel();
        rankModel.setSelect(true);
        rankModel.setName("全部");
        rankModel.setId("-1");
        return rankModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the request if the screen is still in its loading state when the fragment comes
        // back.
        if (loadingView.isLoading()) {
            getApiRequest(loadingView);
        }
        // Stops a pull-to-refresh spinner left running while the fragment was in the background.
        if (getSwipeRefreshLayout().isRefreshing()) {
            completePullDownRefresh();
        }
        // Cleared so the next result can play the count animation even if an earlier one never
        // reported its end.
        isInAnimation = false;
    }

    /**
     * Pull-to-refresh reloads page 1 with the current filters and without the full-screen loading
     * view.
     */
    @Override
    protected void onPullDownRefreshListener() {
        //下拉刷新
        pageNo = 1;
        //请求接口
        getApiRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Pages forward only when the last response reported more rows. The count animation is
        // suppressed because appending a page does not change the total.
        if (isCanLoadMore) {
            pageNo++;
            //请求接口
            getApiRequest(null);
            isShowAnimation = false;
        }
    }

    /**
     * Sends the current value of every filter field, the sort list, the page size and pageNo, so
     * each call reflects the whole filter state. This fragment receives the outcome in onSuccess,
     * onLoadCache or onFail.
     */
    private void getApiRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getScList(this, loadingView, brand, series, species, carRank, priceMin, priceMax,
                keyword, registerDateBegin, registerDateEnd, mileageMin, mileageMax, outColor, gearboxType, emissionStd, carSortList, SCAppConfig.PAGESIZE, pageNo, this);
    }

    @Override
    public void onClick(View view) {
        // Single click handler for the bar items, the More panel's buttons and the date rows; ids
        // that are not listed fall through with no effect.
        switch (view.getId()) {
            // The 'all dates' button clears both the applied and the pending dates at once. The
            // date chip is not updated until Confirm.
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
                tempRegisterDateBegin = null;
                tempRegisterDateEnd = null;
                break;
            // The pickers only change pending dates; nothing is applied until Confirm.
            case R.id.rlTimeBegin:
                pvTimeBeginWheelCard.show();
                break;
            case R.id.rlTimeEnd:
                pvTimeEndWheelCard.show();
                break;
            // Opens search with the current box text and a source marker.
            // overridePendingTransition(0, 0) turns off the activity switch animation.
            case R.id.llNavigation:
                Bundle bundle = new Bundle();
                bundle.putString("keyword", tvSearch.getText().toString());
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_SOURCE);
                startFragment(this, SCSearchFragment.class, bundle);
                getActivity().overridePendingTransition(0, 0);
                break;
            // Toggles the body-rank popup. Opening it first closes the other popups, which also
            // rolls back unconfirmed More edits, then swaps the arrow icon.
            case R.id.llSelectModel://车型选择
                if (pwModel != null && pwModel.isShowing()) {
                    pwModel.dismiss();
                    ivSelectModel.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                } else {
                    dismissPopuWindow();
                    showModelSelectView();
                }
                break;
            case R.id.btnReset://重置
                // Reset only clears the working lists, the pending dates and the request fields.
                // Snapshots and chips stay as they are until Confirm. Closing the popup without
                // Confirm restores the working lists and request fields from the snapshots.
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
                // Clears the text to null, whereas the tvTimeAll button restores the placeholder
                // labels.
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);
                tempRegisterDateBegin = null;
                tempRegisterDateEnd = null;

                //里程
                for (int i = 0; i < mileages.size(); i++) {
                    // Index 0 is the 'all' entry, so only it stays selected.
                    if (i == 0) {
                        mileages.get(i).setSelect(true);
                    } else {
                        mileages.get(i).setSelect(false);
                    }
                }
                moreMileageAdapter.notifyDataSetChanged();
                mileageMin = null;
                mileageMax = null;

                //车型
                for (int j = 0; j < ranks.size(); j++) {
                    if (j == 0) {
                        ranks.get(j).setSelect(true);
                    } else {
                        ranks.get(j).setSelect(false);
                    }
                }
                moreBodyStyleAdapter.notifyDataSetChanged();
                carRank = null;

                //变速箱
                for (int k = 0; k < gearBoxs.size(); k++) {
                    if (k == 0) {
                        gearBoxs.get(k).setSelect(true);
                    } else {
                        gearBoxs.get(k).setSelect(false);
                    }
                }
                moreGearBoxAdapter.notifyDataSetChanged();
                gearboxType = null;

                //排放标准
                for (int l = 0; l < emissionStds.size(); l++) {
                    if (l == 0) {
                        emissionStds.get(l).setSelect(true);
                    } else {
                        emissionStds.get(l).setSelect(false);
                    }
                }
                moreEmissionStdAdapter.notifyDataSetChanged();
                emissionStd = null;

                //颜色
                for (int m = 0; m < outColors.size(); m++) {
                    if (m == 0) {
                        outColors.get(m).setSelect(true);
                    } else {
                        outColors.get(m).setSelect(false);
                    }
                }
                moreOutColoAdapter.notifyDataSetChanged();
                outColor = null;

                break;
            // For each More list it rebuilds the snapshot from clones of the working list and
            // syncs one chip type. The request fields themselves were already set by the item
            // clicks, so Confirm does not copy them again.
            case R.id.btnConfirm://确定
                //里程
                tempMileages.clear();
                // Each working item is cloned into the snapshot before its select flag is checked,
                // so the snapshot always gets every item whatever the selection.
                for (int i = 0; i < mileages.size(); i++) {
                    tempMileages.add(mileages.get(i).clone());
                    if (mileages.get(i).isSelect()) {
                        // A selected index 0 means 'all', so any chip of this type is removed
                        // instead of added.
                        if (i == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            // addFilter replaces an existing chip of the same type, so confirming
                            // again with a new mileage swaps the label rather than adding a second
                            // chip.
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_MILEAGE, mileages.get(i).getName(), mileages.get(i).getId()));
                        }
                    }
                }
                //变速箱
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

                //排放标准
                tempEmissionStds.clear();
                for (int j = 0; j < emissionStds.size(); j++) {
                    tempEmissionStds.add(emissionStds.get(j).clone());
                    if (emissionStds.get(j).isSelect()) {
                        if (j == 0) {
                            for (int k = 0; k < flowLayoutModels.size(); k++) {
                                if (flowLayoutModels.get(k).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {
                                    removeFilter(k);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_EMISSION_STD, emissionStds.get(j).getName(), emissionStds.get(j).getId()));
                        }
                    }
                }

                //颜色
                tempOutColors.clear();
                for (int k = 0; k < outColors.size(); k++) {
                    tempOutColors.add(outColors.get(k).clone());
                    if (outColors.get(k).isSelect()) {
                        if (k == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_COLOR) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_COLOR, outColors.get(k).getName(), outColors.get(k).getId()));
                        }
                    }
                }

                //车型
                tempRanks.clear();
                for (int m = 0; m < ranks.size(); m++) {
                    tempRanks.add(ranks.get(m).clone());
                    if (ranks.get(m).isSelect()) {
                        if (m == 0) {
                            for (int j = 0; j < flowLayoutModels.size(); j++) {
                                if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {
                                    removeFilter(j);
                                }
                            }
                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CAR_MODE, ranks.get(m).getName(), ranks.get(m).getId()));
                        }
                    }
                }

                // Promotes the pending dates and builds the chip label from the first 7
                // characters. Only a begin of "…-03-01" gives "…-03" followed by the 'after' word;
                // only an end uses the 'before' word; both join the two months with the 'to' word.
                registerDateBegin = tempRegisterDateBegin;
                registerDateEnd = tempRegisterDateEnd;
                StringBuilder builder = new StringBuilder();
                if (tempRegisterDateBegin == null || tempRegisterDateEnd == null) {
                    if (tempRegisterDateBegin == null && tempRegisterDateEnd != null) {
                        builder.append(registerDateEnd.substring(0, 7));
                        builder.append("之前");
                    } else if (tempRegisterDateBegin != null && tempRegisterDateEnd == null) {
                        builder.append(registerDateBegin.substring(0, 7));
                        builder.append("之后");
                    }
                } else {
                    builder.append(registerDateBegin.substring(0, 7));
                    builder.append("到");
                    builder.append(registerDateEnd.substring(0, 7));
                }
                // An empty label means neither bound is set, so the date chip is removed.
                if (builder.length() != 0) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, builder.toString(), 0));
                } else {
                    for (int j = 0; j < flowLayoutModels.size(); j++) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(j);
                        }
                    }
                }

                //重新请求数据
                pageNo = 1;
                //请求接口
                getApiRequest(null);
                // Dismissing fires the dismiss listener, which runs dismissPopuWindow. Because the
                // snapshots were just refreshed, that restore leaves the working lists and request
                // fields unchanged.
                pwMore.dismiss();
                break;
            // Closes any open popup, then opens the brand picker; the result arrives in
            // onActivityResult under REQUEST_FOR_BRAND.
            case R.id.llSelectBrand:
                dismissPopuWindow();
                //选择品牌
                startFragmentForResult(SCSourceFragment.this, SCCarBrandDrawerLayoutFragment.class, null, REQUEST_FOR_BRAND);
                break;
            // Toggles the price popup. Opening it marks the label and icon as selected, and only
            // resetPrice clears those states again.
            case R.id.llSelectPrice://价格选择
                if (pwPrice != null && pwPrice.isShowing()) {
                    pwPrice.dismiss();
                } else {
                    dismissPopuWindow();
                    showPriceSelectView();
                    tvSelectPrice.setSelected(true);
                    ivSelectPrice.setSelected(true);
                }
                break;
            // Toggles the sort popup. Opening it marks the sort label selected; picking the
            // default sort clears it.
            case R.id.llSelectSort://筛选字段popu
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                } else {
                    dismissPopuWindow();
                    showSortSelectView();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
                break;
            // Toggles the More panel. The first open builds it; later opens re-show it with lists
            // just restored from the snapshots.
            case R.id.llSelectMore://更多
                if (pwMore != null && pwMore.isShowing()) {
                    pwMore.dismiss();
                } else {
                    dismissPopuWindow();
                    showMoreSelectView();
                    tvSelectMore.setSelected(true);
                    ivSelectMore.setSelected(true);
                }
                break;
        }
    }

    /**
     * Builds a year-month-day picker ranging from January 1, 1900 to December 31, 2050 (Calendar
     * months are 0-based, so 0 is January and 11 is December), with a custom layout whose buttons
     * drive it.
     */
    private void initDateCardPicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        //开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);

        //时间选择器 ，自定义布局
        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView textView = (TextView) v;
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver the current wheel value to
                                // onTimeSelect before it is dismissed.
                                pvTimeWheelCard.returnData();
                                pvTimeWheelCard.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeWheelCard.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * Closes every popup, then rebuilds each working More list in place from clones of its
     * snapshot, so unconfirmed clicks are discarded. Request fields are then recomputed from the
     * snapshots.
     */
    private void dismissPopuWindow() {
        if (pwBrand != null) {
            pwBrand.dismiss();
        }
        if (pwModel != null) {
            pwModel.dismiss();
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
        // The lists are cleared and refilled rather than reassigned, so every holder of these same
        // list objects sees the restored items.
        mileages.clear();
        for (SCSelectItemModel itemModel : tempMileages) {
            mileages.add(itemModel.clone());
        }
        gearBoxs.clear();
        for (SCSelectItemModel itemModel : tempGearBoxs) {
            gearBoxs.add(itemModel.clone());
        }
        emissionStds.clear();
        for (SCSelectItemModel itemModel : tempEmissionStds) {
            emissionStds.add(itemModel.clone());
        }
        outColors.clear();
        for (SCSelectItemModel itemModel : tempOutColors) {
            outColors.add(itemModel.clone());
        }
        ranks.clear();
        for (SCCarRankModel itemModel : tempRanks) {
            ranks.add(itemModel.clone());
        }
        // Runs after the lists are restored so request fields match the last confirmed selection
        // rather than the discarded clicks.
        restoreMoreFields();
        // The date views exist only after the More panel is built. With no applied dates the 'all'
        // button is highlighted; the pending temp dates are not cleared here.
        if (rlTimeBegin != null) {
            if (registerDateBegin == null && registerDateEnd == null) {
                rlTimeBegin.setSelected(false);
                rlTimeEnd.setSelected(false);
                tvTimeBegin.setSelected(false);
                tvTimeEnd.setSelected(false);
                tvTimeAll.setSelected(true);
            }
        }
    }

    /**
     * Sets the More request fields from the selected snapshot entries. Index 0 is 'all'.
     */
    private void restoreMoreFields() {
        // Index 0 gives null bounds. Any other selection copies its bounds, so an entry with
        // lowest 1 and highest 3 yields mileageMin 1 and mileageMax 3.
        for (int i = 0; i < tempMileages.size(); i++) {
            if (tempMileages.get(i).isSelect()) {
                mileageMin = (i == 0) ? null : tempMileages.get(i).getLowest();
                mileageMax = (i == 0) ? null : tempMileages.get(i).getHighest();
            }
        }
        // Gearbox and emission copy getId() directly, because their 'all' entry has a null id.
        for (SCSelectItemModel itemModel : tempGearBoxs) {
            if (itemModel.isSelect()) {
                gearboxType = itemModel.getId();
            }
        }
        for (SCSelectItemModel itemModel : tempEmissionStds) {
            if (itemModel.isSelect()) {
                emissionStd = itemModel.getId();
            }
        }
        // Colour is sent by name, and index 0 maps to null.
        for (int i = 0; i < tempOutColors.size(); i++) {
            if (tempOutColors.get(i).isSelect()) {
                outColor = (i == 0) ? null : tempOutColors.get(i).getName();
            }
        }
        // Rank sends the item's string id, except index 0, which maps to null instead of "-1".
        for (int i = 0; i < tempRanks.size(); i++) {
            if (tempRanks.get(i).isSelect()) {
                carRank = (i == 0) ? null : tempRanks.get(i).getId();
            }
        }
    }

    /**
     * Routes a popup's dismissal, whether from back, a tap on the dim area or an item pick, into
     * dismissPopuWindow, so that popup's closing rolls the More lists back to their snapshots.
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
     * Builds the body-rank popup on its first show as a 3-column grid over ranks; later calls only
     * re-show it. A pick sets carRank and the label right away and reloads page 1. Because ranks
     * is also the More panel's body-style list, a pick here changes that working list but not
     * tempRanks.
     */
    private void showModelSelectView() {
        if (pwModel == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            // A full-size window with a 60% transparent backdrop, anchored below vPopuLine. The
            // tvBlack area acts as the tap-to-close region.
            pwModel = new SCPopuWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwModel.setFocusable(false);
            pwModel.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwModel.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popupView.findViewById(R.id.rvPopuSelect);
            View vBlack = popupView.findViewById(R.id.tvBlack);

            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 3));
            rvPopuSelect.setLayoutManager(layoutManager);
            rankPopuAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopuSelect.setAdapter(rankPopuAdapter);
            rankPopuAdapter.setNewData(ranks);
            pwModel.showAsDropDown(vPopuLine);
            vBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwModel.dismiss();
                    ivSelectModel.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
            rankPopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Single choice: every flag is cleared before the tapped item is marked.
                    for (int j = 0; j < ranks.size(); j++) {
                        ranks.get(j).setSelect(false);
                    }
                    ranks.get(i).setSelect(true);
                    rankPopuAdapter.notifyDataSetChanged();

                    // Index 0 is the 'all' entry, so the label goes back to its default text and
                    // carRank becomes null.
                    if (i == 0) {
                        tvSelectModel.setText("车型");
                        carRank = null;
                        tvSelectModel.setSelected(false);
                    } else {
                        tvSelectModel.setText(ranks.get(i).getName());
                        carRank = ranks.get(i).getId();
                        tvSelectModel.setSelected(true);
                    }
                    pageNo = 1;
                    //请求接口
                    getApiRequest(null);

                    pwModel.dismiss();
                    ivSelectModel.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                }
            });
        } else {
            pwModel.showAsDropDown(vPopuLine);
        }
        ivSelectModel.setBackgroundResource(R.mipmap.ic_popu_show);
    }

    /**
     * Builds the price popup on its first show as a 4-column grid over prices. A pick updates the
     * price chip and bounds, reloads page 1 and closes the popup.
     */
    private void showPriceSelectView() {
        if (pwPrice == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source, null);
            pwPrice = new SCPopuWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwPrice.setFocusable(false);
            pwPrice.setOutsideTouchable(false);
            setPopuDissmissListener(pwPrice);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwPrice.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popupView.findViewById(R.id.rvPopuSelect);
            View vBlack = popupView.findViewById(R.id.tvBlack);

            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            rvPopuSelect.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPopuSelect.setLayoutManager(layoutManager);
            pricePopuAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            rvPopuSelect.setAdapter(pricePopuAdapter);
            pricePopuAdapter.setNewData(prices);
            pwPrice.showAsDropDown(vPopuLine);
            vBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwPrice.dismiss();
                }
            });
            pricePopuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    //移除价格筛选
                    for (int j = 0; j < prices.size(); j++) {
                        prices.get(j).setSelect(false);
                    }
                    prices.get(i).setSelect(true);
                    pricePopuAdapter.notifyDataSetChanged();

                    // Index 0 removes the price chip; any other index adds the chip or replaces
                    // the existing one.
                    if (i == 0) {
                        for (int j = 0; j < flowLayoutModels.size(); j++) {
                            if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_PRICE) {
                                removeFilter(j);
                            }
                        }
                    } else {
                        FilterFlowLayoutModel layoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_PRICE, prices.get(i).getName(), prices.get(i).getId());
                        addFilter(layoutModel);
                    }
                    // The bounds are copied for index 0 too, so choosing it sends the first enum
                    // entry's values. resetPrice, by contrast, sets both bounds to null.
                    priceMin = prices.get(i).getLowest();
                    priceMax = prices.get(i).getHighest();
                    pageNo = 1;
                    //请求接口
                    getApiRequest(null);
                    pwPrice.dismiss();
                }
            });
        } else {
            pwPrice.showAsDropDown(vPopuLine);
        }
    }

    /**
     * Builds the sort popup on its first show as a single-column list over sorts. Each pick
     * rebuilds carSortList from the tapped index and reloads page 1.
     */
    private void showSortSelectView() {
        if (pwSort == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            setPopuDissmissListener(pwSort);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) popupView.findViewById(R.id.rvPopuSelect);
            View vBlack = popupView.findViewById(R.id.tvBlack);

            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            sortPopuAdapter = new SCCarSortPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            rvPopuSelect.setAdapter(sortPopuAdapter);
            sortPopuAdapter.setNewData(sorts);
            pwSort.showAsDropDown(vPopuLine);
            vBlack.setOnClickListener(new View.OnClickListener() {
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
                    // Closing the popup restores the label colour and arrow. The selected state
                    // stays on for any choice except the default.
                    tvSelectSort.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    ivSelectSort.setBackgroundResource(R.mipmap.ic_popu_dismiss);

                    SCCarSortModel sortModel = new SCCarSortModel();
                    SCCarSortModel sortModel2 = new SCCarSortModel();
                    // Cleared first so that only the columns of the current choice are sent.
                    carSortList.clear();
                    if (i == 0) {
                        pageNo = 1;
                        //请求接口
                        getApiRequest(null);
                        tvSelectSort.setText("排序");
                        ivSelectSort.setSelected(false);
                        tvSelectSort.setSelected(false);
                    } else {
                        tvSelectSort.setText(sorts.get(i).getName());
                        // Index mapping: 1 = mileage ascending; 2 = carType ascending added first,
                        // then registerDate descending; 3 = wholesalePrice descending; 4 =
                        // wholesalePrice ascending.
                        if (i == 1) {//里程最小升序排列
                            sortModel.setColumn("mileage");
                            sortModel.setOrderAsc(true);
                        } else if (i == 2) {//车龄最短(注册日期降序，车源类型升序)
                            sortModel.setColumn("registerDate");
                            sortModel.setOrderAsc(false);
                            sortModel2.setColumn("carType");
                            sortModel2.setOrderAsc(true);
                            carSortList.add(sortModel2);
                        } else if (i == 3) {//批发价从高到低
                            sortModel.setColumn("wholesalePrice");
                            sortModel.setOrderAsc(false);
                        } else if (i == 4) {//批发价从低到高
                            sortModel.setColumn("wholesalePrice");
                            sortModel.setOrderAsc(true);
                        }
                        // sortModel is added after the branch, so for index 2 the list ends up as
                        // [carType ascending, registerDate descending].
                        pageNo = 1;
                        carSortList.add(sortModel);
                        //请求接口
                        getApiRequest(null);
                    }
                }
            });
        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * The first call builds the More panel: it binds the date views, wires Confirm, Reset, the
     * date rows and the 'all dates' button to onClick, and binds six 4-column grids to the working
     * lists. Grid clicks only update a working list and a request field; the list is requested
     * only on Confirm. Later calls re-show the panel and refresh the grids.
     */
    private void showMoreSelectView() {
        if (pwMore == null) {
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_more, null);
            pwMore = new SCPopuWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            setPopuDissmissListener(pwMore);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);

            tvMorePurchaser = (TextView) popupView.findViewById(R.id.tvMorePurchaser);
            tvTimeAll = (TextView) popupView.findViewById(R.id.tvTimeAll);
            tvTimeBegin = (TextView) popupView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) popupView.findViewById(R.id.tvTimeEnd);
            rlTimeBegin = (RelativeLayout) popupView.findViewById(R.id.rlTimeBegin);
            rlTimeEnd = (RelativeLayout) popupView.findViewById(R.id.rlTimeEnd);
            tvTimeBegin.setText("开始日期");
            tvTimeEnd.setText("结束日期");
            tvTimeAll.setSelected(true);

            //计算宽度
            ViewGroup.LayoutParams layoutParams = tvTimeAll.getLayoutParams();
            // Sizes the 'all dates' button to a quarter of the screen width minus 80dp. On a
            // 1080px-wide screen at density 3 that is (1080 − 240) / 4 = 210px.
            layoutParams.width = (SCScreenUtils.getScreenWidth(getContext()) - Util.dip2px(getContext(), 80f)) / 4;
            tvTimeAll.setLayoutParams(layoutParams);

            // The purchaser row gets a listener but is hidden along with its divider, so it never
            // takes taps.
            popupView.findViewById(R.id.llMorePurchaser).setOnClickListener(this);
            popupView.findViewById(R.id.llMorePurchaser).setVisibility(View.GONE);
            popupView.findViewById(R.id.vDivideMorePurchaser).setVisibility(View.GONE);
            popupView.findViewById(R.id.btnConfirm).setOnClickListener(this);
            popupView.findViewById(R.id.btnReset).setOnClickListener(this);
            rlTimeBegin.setOnClickListener(this);
            rlTimeEnd.setOnClickListener(this);
            tvTimeAll.setOnClickListener(this);

            RecyclerView rvPrice = (RecyclerView) popupView.findViewById(R.id.rvMoreHallPrice);
            RecyclerView rvMileage = (RecyclerView) popupView.findViewById(R.id.rvMoreMileage);
            RecyclerView rvCarModel = (RecyclerView) popupView.findViewById(R.id.rvMoreCarModel);
            RecyclerView rvTransmission = (RecyclerView) popupView.findViewById(R.id.rvMoreTransmission);
            RecyclerView rvEmissionStd = (RecyclerView) popupView.findViewById(R.id.rvMoreEnviStandards);
            RecyclerView rvOutColor = (RecyclerView) popupView.findViewById(R.id.rvMoreOutColor);

            // Turns off nested scrolling so the grids move with the panel's outer scroll instead
            // of scrolling on their own.
            rvPrice.setNestedScrollingEnabled(false);//禁止嵌套滑动
            rvMileage.setNestedScrollingEnabled(false);
            rvCarModel.setNestedScrollingEnabled(false);
            rvTransmission.setNestedScrollingEnabled(false);
            rvEmissionStd.setNestedScrollingEnabled(false);
            rvOutColor.setNestedScrollingEnabled(false);

            GridLayoutManager layoutManagerPrice = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManagerMileage = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManagerModel = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManagerTransmission = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManagerEnmission = new GridLayoutManager(getContext(), 4);
            GridLayoutManager layoutManagerColor = new GridLayoutManager(getContext(), 4);
            rvPrice.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvMileage.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvCarModel.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvTransmission.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvEmissionStd.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvOutColor.addItemDecoration(new GridSpaceItemDecoration(ResourceUtils.getDimensionPixelOffset(getContext(), R.dimen.grid_horizontal_distance), 4));
            rvPrice.setLayoutManager(layoutManagerPrice);
            rvMileage.setLayoutManager(layoutManagerMileage);
            rvCarModel.setLayoutManager(layoutManagerModel);
            rvTransmission.setLayoutManager(layoutManagerTransmission);
            rvEmissionStd.setLayoutManager(layoutManagerEnmission);
            rvOutColor.setLayoutManager(layoutManagerColor);
            morePriceAdapter = new SCCarPricePopuAdapter(getContext(), new ArrayList<SCCarPriceModel>());
            moreMileageAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreBodyStyleAdapter = new SCCarRankPopuAdapter(getContext(), new ArrayList<SCCarRankModel>());
            moreGearBoxAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreEmissionStdAdapter = new SCCarSelectMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());
            moreOutColoAdapter = new SCCarOutColorMoreAdapter(getContext(), new ArrayList<SCSelectItemModel>());

            rvPrice.setAdapter(morePriceAdapter);
            rvMileage.setAdapter(moreMileageAdapter);
            rvCarModel.setAdapter(moreBodyStyleAdapter);
            rvTransmission.setAdapter(moreGearBoxAdapter);
            rvEmissionStd.setAdapter(moreEmissionStdAdapter);
            rvOutColor.setAdapter(moreOutColoAdapter);

            // The price grid uses the same prices list as the price popup, so both show one
            // selection.
            morePriceAdapter.setNewData(prices);
            moreMileageAdapter.setNewData(mileages);
            moreBodyStyleAdapter.setNewData(ranks);
            moreGearBoxAdapter.setNewData(gearBoxs);
            moreEmissionStdAdapter.setNewData(emissionStds);
            moreOutColoAdapter.setNewData(outColors);

            pwMore.showAsDropDown(vPopuLine);
            //价格
            morePriceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                // A price pick here sets priceMin and priceMax right away but adds no chip and has
                // no snapshot, so closing without Confirm keeps the new bounds.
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
            //走里程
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
            //车型
            moreBodyStyleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < ranks.size(); j++) {
                        ranks.get(j).setSelect(false);
                    }
                    ranks.get(i).setSelect(true);
                    moreBodyStyleAdapter.notifyDataSetChanged();
                    // Index 0 is the 'all' entry, whose "-1" id is not sent, so carRank becomes
                    // null.
                    carRank = (i == 0) ? null : ranks.get(i).getId();
                }
            });
            //变速箱
            moreGearBoxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < gearBoxs.size(); j++) {
                        gearBoxs.get(j).setSelect(false);
                    }
                    gearBoxs.get(i).setSelect(true);
                    moreGearBoxAdapter.notifyDataSetChanged();
                    // The 'all' entry's id is null, so picking it clears gearboxType without a
                    // special case.
                    gearboxType = gearBoxs.get(i).getId();
                }
            });
            //排放标准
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
            //颜色
            moreOutColoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < outColors.size(); j++) {
                        outColors.get(j).setSelect(false);
                    }
                    outColors.get(i).setSelect(true);
                    moreOutColoAdapter.notifyDataSetChanged();
                    // The colour is sent by name; index 0 sends no colour.
                    outColor = (i == 0) ? null : outColors.get(i).getName();
                }
            });
        } else {
            pwMore.showAsDropDown(vPopuLine);
            // dismissPopuWindow refilled these lists while the panel was closed, so the grids are
            // told to redraw the restored selections.
            moreMileageAdapter.notifyDataSetChanged();
            moreGearBoxAdapter.notifyDataSetChanged();
            moreEmissionStdAdapter.notifyDataSetChanged();
            moreOutColoAdapter.notifyDataSetChanged();
            moreBodyStyleAdapter.notifyDataSetChanged();
            // Shows the applied dates as yyyy-MM and highlights the date rows when either bound is
            // set. With no applied dates, the labels are cleared.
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
        }
    }

    /**
     * Builds the begin-month picker. It opens on the last day of the current month ten years back:
     * with currentMonth 3, set(year − 10, 3, 0) asks for day 0 of month index 3 (April), and
     * Calendar rolls that back to March 31. The earliest selectable month is set the same way,
     * fifty years back, and the latest is now.
     */
    private void initTimeBeginPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(currentYear - 10, currentMonth, 0);
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Month index currentMonth − 1 with day 0 rolls back to the last day of the month before
        // the current one; with currentMonth 3 that is the end of February, fifty years back.
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        pvTimeBeginWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the pick as yyyy-MM for display and stores the first of that month as
                // the pending begin, for example "…-03" becomes "…-03-01".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String yearMonth = format.format(date);
                tvTimeBegin.setText(yearMonth);
                tempRegisterDateBegin = yearMonth + "-01";
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm highlights the date rows first, then returnData delivers
                                // the wheel value to onTimeSelect. Cancel leaves the pending date
                                // as it was.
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

    /**
     * Builds the end-month picker. It opens on the current month and shares the begin picker's
     * earliest month, and it stores the pending end through SCTimeUtils.getLastDayOfMonth.
     */
    private void initTimeEndPicker() {
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 50, currentMonth - 1, 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        pvTimeEndWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                String yearMonth = format.format(date);
                tvTimeEnd.setText(yearMonth);
                // The displayed yyyy-MM and the stored end come from the same Date; Confirm later
                // cuts the stored value back to 7 characters for the chip.
                tempRegisterDateEnd = SCTimeUtils.getLastDayOfMonth(date);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.sc_wheel_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same as the begin picker: the rows are highlighted, then
                                // returnData fires onTimeSelect to store the pending end.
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

    private void setRequestResult(SCSCListResponse scListResponse) {
        // More pages exist while the rows served so far are fewer than the total. Page 2 at size
        // 20 with 45 total gives 40 < 45, so true; page 3 gives 60 ≥ 45, so false.
        isCanLoadMore = (scListResponse.getPageNo() * scListResponse.getPageSize() < scListResponse.getTotalSize()) ? true : false;
        refreshView(scListResponse);
        // While an animation is running, the new count is skipped and the flag cleared. When
        // isShowAnimation is false, this result is skipped and the flag re-armed for the next one.
        if (!isInAnimation) {
            if (isShowAnimation) {
                // Shows the total count from the response and replays the slide-in animation on
                // it.
                tvTotal.setText("为您找到" + scListResponse.getTotalSize() + "辆车");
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
        } else {
            isInAnimation = false;
        }
    }

    @Override
    public void onSuccess(int tag, BaseResponseModel baseResponseModel) {
        switch (tag) {
            case R.string.url_sc_get_list:
                SCSCListResponse scListResponse = (SCSCListResponse) baseResponseModel.getData();
                // A null response, a null list or an empty list all show the empty state; the
                // content lock is released first.
                if (scListResponse == null || scListResponse.getResultList() == null || scListResponse.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    //显示内容加载
                    loadingView.showContent();
                    // Shows the content and then renders, and setRequestResult decides between
                    // replacing and appending from pageNo.
                    setRequestResult(scListResponse);
                }
                completePullDownRefresh();
                break;
        }
    }

    /**
     * Handles a cached list response. Rows are shown with the content lock on and without the
     * count animation; an empty cache shows the empty state.
     */
    @Override
    public void onLoadCache(int tag, BaseResponseModel baseResponseModel) {
        switch (tag) {
            case R.string.url_sc_get_list:
                SCSCListResponse scListResponse = (SCSCListResponse) baseResponseModel.getData();
                if (scListResponse == null || scListResponse.getResultList() == null || scListResponse.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    //显示内容加载
                    loadingView.showContent();
                    // Locks the content view while cached rows are shown; a later empty response
                    // releases the lock.
                    loadingView.setIsLockContent(true);
                    isShowAnimation = false;
                    setRequestResult(scListResponse);
                }
                completePullDownRefresh();
                break;
        }
    }

    @Override
    public void onFail(int tag, String statusCode, String error) {
        // Stops the refresh spinner first, whatever the failed request was.
        completePullDownRefresh();
        switch (tag) {
            case R.string.url_sc_get_list:
            case R.string.url_source_guest_list:
            case R.string.url_source_list:
                // A load-more failure shows an error footer. Its retry lowers pageNo and
                // re-enables load-more, so the next scroll asks for the same page again: a failed
                // page 3 sets pageNo to 2, and load-more raises it back to 3.
                if (pageNo > 1) {//加载更多
                    listAdapter.completeLoadMore(false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            listAdapter.removeAllFooterView();
                            listAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    // A first-page failure shows a toast only if rows are already shown. Otherwise
                    // the loading view's error button, set below, re-sends with the loading state.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(error);
                    }
                }
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApiRequest(loadingView);
                    }
                });
                break;
        }
    }

    /**
     * 分析数据，然后刷新界面
     */
    private void refreshView(SCSCListResponse scListResponse) {
        List<SCSCModel> resultList = scListResponse.getResultList();
        if (pageNo == 1) {
            listAdapter.setNewData(resultList);
            listAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            listAdapter.completeLoadMore(isCanLoadMore, null, null);
            listAdapter.notifyDataChangedAfterLoadMore(resultList, isCanLoadMore);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Assumes data and its extras are present whenever the brand picker returns RESULT_OK.
        if (resultCode == FragmentActivity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_BRAND) {
                ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
                // Each missing bean clears its id, so picking only a brand also drops any earlier
                // series or species.
                brand = (brandBean == null) ? null : brandBean.getId();
                series = (seriesBean == null) ? null : seriesBean.getId();
                species = (speciesBean == null) ? null : speciesBean.getId();
                if (brand != null) {
                    // Adding the brand chip also removes keyword chips, because addFilter treats
                    // keyword and brand as exclusive.
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_BRAND, brandBean.getName(), brand));
                    tvSelectBrand.setSelected(true);
                    ivSelectBrand.setSelected(true);
                } else {
                    for (int j = flowLayoutModels.size() - 1; j >= 0; j--) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_BRAND) {
                            removeFilter(j);
                        }
                    }
                }
                // Series has its own chip; species is stored but gets no chip here.
                if (series != null) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_SERIES, seriesBean.getName(), series));
                } else {
                    for (int j = flowLayoutModels.size() - 1; j >= 0; j--) {
                        if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_SERIES) {
                            removeFilter(j);
                        }
                    }
                }
                //置空关键字
                for (int j = flowLayoutModels.size() - 1; j >= 0; j--) {
                    if (flowLayoutModels.get(j).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                        removeFilter(j);
                    }
                }
                resetKeyWord();
                pageNo = 1;
                getApiRequest(null);
            }
        }
        // super is called after handling so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_source;
    }

    @Override
    public void onDestroy() {
        // Both registrations made in onCreateListView are undone here, so the fragment stops
        // receiving search events and page broadcasts.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE, this);
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        pageNo = 1;
        getApiRequest(null);
        isShowAnimation = false;
    }

    @Override
    public boolean onBackPressed() {
        // Back only closes popups when the More, price or sort popup is showing, and doing so also
        // rolls back unconfirmed More edits; otherwise it is delegated to SCBackHandlerHelper.
        if ((pwMore != null && pwMore.isShowing()) || (pwPrice != null && pwPrice.isShowing()) || (pwSort != null && pwSort.isShowing())) {
            dismissPopuWindow();
            return true;
        } else {
            return SCBackHandlerHelper.handleBackPress(this);
        }
    }

    /**
     * 添加筛选条件
     *
     * @param model
     */
    private void addFilter(FilterFlowLayoutModel model) {
        // Keeps one chip per type. An existing type is replaced in place. A new type goes before
        // the trailing reset chip when one exists, for example [brand, reset] plus a price chip
        // gives [brand, price, reset].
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
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, model);
            } else {
                flowLayoutModels.add(model);
            }
            // Only a newly inserted keyword or brand chip removes the other kind and resets its
            // field; replacing an existing chip does not.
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
            flowLayoutModels.set(index, model);
        }
        // Adds the reset chip at the end if it is missing, so the first filter added to an empty
        // list becomes [filter, reset].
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
     * 移除某一筛选条件
     *
     * @param index 当index为-1时，表示全部移除
     */
    private void removeFilter(int index) {
        // -1 resets every filter field and the snapshots, clears all chips, hides the strip and
        // unmarks the More label.
        if (index == -1) {//清楚全部
            resetPrice();//价格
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
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);
        } else {
            // The chip's type chooses which reset runs. For More types this touches only the
            // snapshot and the request field, and the working lists pick that up at the next
            // dismissPopuWindow.
            if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_PRICE) {//价格
                resetPrice();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_MILEAGE) {//里程
                resetMileage();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_GEARBOX) {//变速箱
                resetGearBoxs();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_EMISSION_STD) {//排放标准
                resetEmissionStd();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_COLOR) {//颜色
                resetOutColor();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CAR_MODE) {//车型
                resetCarRank();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_DATE) {//上牌时间
                resetDate();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {//keyword(字符串)
                resetKeyWord();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_BRAND) {//品牌
                resetBrand();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_SERIES) {//车系
                resetSeries();
            } else if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_SPECIES) {//车种
                resetSpecies();
            }
            // After removal, a single remaining element is the reset chip, so [price, reset] minus
            // price becomes [reset] and is then emptied and hidden.
            flowLayoutModels.remove(index);
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }

        filterAdapter.notifyDataChanged();
    }

    /**
     * 重置价格区间
     */
    private void resetPrice() {
        priceMin = null;
        priceMax = null;
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelect(false);
        }
        prices.get(0).setSelect(true);
        // The price popup adapter exists only once that popup has been opened.
        if (pricePopuAdapter != null) {
            pricePopuAdapter.notifyDataSetChanged();
        }
        tvSelectPrice.setSelected(false);
        ivSelectPrice.setSelected(false);
    }

    /**
     * 重置里程
     */
    private void resetMileage() {
        // Only the snapshot is reset; the working mileage list is rebuilt from it the next time
        // dismissPopuWindow runs.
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
     * 重置变速箱
     */
    private void resetGearBoxs() {
        // Same pattern as mileage: the field is nulled and the snapshot's 'all' entry reselected.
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
     * 重置排放标准
     */
    private void resetEmissionStd() {
        // Same pattern: the field is nulled and the snapshot's 'all' entry reselected.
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
     * 重置颜色
     */
    private void resetOutColor() {
        // Same pattern for colour: the field is nulled and the snapshot's 'all' entry reselected.
        outColor = null;
        for (int i = 0; i < tempOutColors.size(); i++) {
            if (i == 0) {
                tempOutColors.get(i).setSelect(true);
            } else {
                tempOutColors.get(i).setSelect(false);
            }
        }
    }

    /**
     * 重置车型
     */
    private void resetCarRank() {
        // Only tempRanks is reset here. The model popup's label and its working ranks list are
        // left as they are until the next dismissPopuWindow.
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
     * 重置日期
     */
    private void resetDate() {
        // Clears both the applied and the pending bounds, so a later Confirm does not bring back a
        // removed date.
        registerDateBegin = null;
        tempRegisterDateBegin = null;
        registerDateEnd = null;
        tempRegisterDateEnd = null;
        // The date views exist only after the More panel has been built.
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
     * 重置关键字（字符串）
     */
    private void resetKeyWord() {
        // Also empties the search box so it matches the cleared keyword.
        keyword = null;
        tvSearch.setText(null);
    }

    /**
     * 重置品牌
     */
    private void resetBrand() {
        // Removes series chips and cascades into resetSeries, which removes species chips and
        // clears species. Any brand chip itself is removed by the caller.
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
     * 重置车系
     */
    private void resetSeries() {
        // Clears the series id, removes species chips and then clears species through
        // resetSpecies.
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

    /**
     * 重置车种
     */
    private void resetSpecies() {
        species = null;
    }
}
