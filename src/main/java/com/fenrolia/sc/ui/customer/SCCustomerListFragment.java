/*
 * Shows a paged list of customers with a bar of filters and keeps that bar, the request parameters
 * and the list in step. State tabs, dropdown popups (follow status, sort, source, level, "more")
 * and the search event each change fields such as followStatusApi, orderColumns, level, source,
 * tagsArrayList and customerManager. Each change resets pageNum to 1 and calls getApi, which sends
 * every one of those fields to one of two SCApiManager endpoints. Results come back through
 * onSuccess, onLoadCache and onFail, keyed by the request's message id. Popup choices are first
 * held in temp* fields and are only copied into the request fields when the popup's confirm button
 * is pressed. Each active filter is also shown as a removable chip in flowLayoutModels; removing a
 * chip clears the matching field and reloads.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCustomerLevelEnum;
import com.fenrolia.sc.config.SCCustomerSortEnum;
import com.fenrolia.sc.config.SCCustomerSourceEnum;
import com.fenrolia.sc.config.SCFollowStatusEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCustomerSearchEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCCustomerListResponse;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.model.SCCustomerStateNumModel;
import com.fenrolia.sc.model.SCPopuIntIndexModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCBackHandlerHelper;
import com.fenrolia.sc.ui.base.adapter.CarFlowLayoutFilterAdapter;
import com.fenrolia.sc.ui.base.adapter.FilterFlowLayoutModel;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerFollowStatusAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerListAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerSortAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.select.SCMultiplePurchaserSelectFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.fenrolia.sc.views.shadowView.ShadowConfig;
import com.fenrolia.sc.views.shadowView.ShadowHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户列表
 */
public class SCCustomerListFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {

    /**
     * Request codes passed to startFragmentForResult; onActivityResult uses them to tell the tag
     * picker, add-customer screen, employee picker and source picker apart, so each value must
     * stay distinct.
     */
    private static final int REQUEST_FOR_TAG = 1000;
    private static final int REQUEST_FOR_ADD_CUSTOMER = 1001;
    private static final int REQUEST_FOR_ATTR_COMPLYEE = 1002;
    private static final int REQUEST_FOR_CUSTOMER_SOURCE = 1003;
    /**
     * State tab containers and their count labels; setViewShadow paints the tapped tab's
     * background and the others with the unselected background, and onSuccess fills the counts.
     */
    @BindView(R.id.ll_state_to_no_distribution)
    LinearLayout ll_state_to_no_distribution;
    @BindView(R.id.ll_state_all)
    LinearLayout llStateAll;
    @BindView(R.id.tv_state_all)
    TextView tvStateAll;
    @BindView(R.id.ll_state_to_follow_up)
    LinearLayout llStateToFollowUp;
    @BindView(R.id.tv_state_to_follow_up)
    TextView tvStateToFollowUp;
    @BindView(R.id.ll_state_today_follow_up)
    LinearLayout llStateTodayFollowUp;
    @BindView(R.id.tv_state_today_follow_up)
    TextView tvStateTodayFollowUp;
    @BindView(R.id.ll_state_out_of_date_follow_up)
    LinearLayout llStateOutOfDateFollowUp;
    @BindView(R.id.tv_state_out_of_date_follow_up)
    TextView tvStateOutOfDateFollowUp;
    @BindView(R.id.tv_state_to_no_distribution)
    TextView tv_state_to_no_distribution;
    /**
     * Header label and arrow pairs for the dropdowns; onViewClick sets them selected when their
     * popup opens, and removeFilter(-1) or resetCustomerLevel clears some of them.
     */
    @BindView(R.id.tvSelectFollow)
    TextView tvSelectFollow;
    @BindView(R.id.ivSelectFollow)
    ImageView ivSelectFollow;
    @BindView(R.id.tvSelectSort)
    TextView tvSelectSort;
    @BindView(R.id.ivSelectSort)
    ImageView ivSelectSort;
    @BindView(R.id.tvSelectSource)
    TextView tvSelectSource;
    @BindView(R.id.ivSelectSource)
    ImageView ivSelectSource;
    @BindView(R.id.tvSelectMore)
    TextView tvSelectMore;
    @BindView(R.id.ivSelectMore)
    ImageView ivSelectMore;
    @BindView(R.id.vPopuLine)
    View vPopuLine;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.iv_customer_level)
    ImageView ivCustomerLevel;
    @BindView(R.id.tv_customer_level)
    TextView tvCustomerLevel;
    /**
     * Taken from the base class in onCreateListView; it is passed to getApi only for the first
     * load, a reload from a non-content state, or the retry button, while in-place reloads pass
     * null.
     */
    private LayoutLoadingView loadingView;
    private SCCustomerListAdapter listAdapter;
    /**
     * Each popup is null until its show method first runs, then the same instance is reused, which
     * is why every access checks for null.
     */
    private SCPopuWindow pwFollowStatus, pwSort, pwMore, pwCustomerSource, pwCustomerLevel;

    /**
     * Views inside the "more" popup; they stay null until showPopuMore first builds it, which is
     * why resetDate, resetTag and resetCustomerSource check before writing to them.
     */
    private TextView tvAttrEmployee, tvTimeBegin, tvTimeEnd, tvCustomerSource, tvCustomerLabel;

    private TimePickerView pvTimeBeginWheel, pvTimeEndWheel;

    /**
     * Stays null until a sort entry is tapped; after that it is replaced with a one-element list
     * on each choice, so only one sort column is ever sent.
     */
    private List<SCCarSortModel> orderColumns;
    /**
     * Popup rows built from enums in getData; the adapters are given these same list objects, so
     * select flags set here show up after notifyDataSetChanged.
     */
    private List<SCPopuIntIndexModel> followStatusList, sortList;
    private List<SCPopuIntIndexModel> levelList;
    /**
     * Ids confirmed in the follow-status popup, which may include the id of the first row;
     * followStatusApi is the copy sent to the API, with a leading 0 removed.
     */
    private List<Integer> followStatus;
    private SCCustomerSortAdapter customerLevelAdapter;
    /**
     * beginTime and endTime are the committed date range sent to the API, while tempBeginTime and
     * tempEndTime hold the range being edited in the "more" popup until btnMoreConfirm copies them
     * over.
     */
    private String beginTime, endTime, tempLabel, tempBeginTime, tempEndTime;

    private CarFlowLayoutFilterAdapter filterAdapter;
    private TagFlowLayout flFilter;
    private SCCustomerFollowStatusAdapter followAdapter;
    private SCCustomerSortAdapter sortAdapter;
    /**
     * One-based page index; every filter change sets it to 1 before getApi, and onLoadMoreListener
     * is the only place that raises it.
     */
    private int pageNum = 1;
    /**
     * Set by setRequestResult from the last list response and read by onLoadMoreListener and the
     * adapter's load-more footer.
     */
    private boolean isCanLoadMore = false;
    /**
     * Chooses the endpoint in getApi; only the unassigned tab sets it true and every other tab
     * sets it false.
     */
    private boolean isUndistributed = false;
    private Integer source;//客户来源，0全部，也传空
    private String tag;
    private String level;//客户等级
    /**
     * Source picked in the source picker but not yet confirmed; null means no source filter.
     */
    private Integer tempSource;
    private List<Integer> followStatusApi;
    /**
     * year, month and day are captured once in getData and become the latest date the two date
     * pickers allow.
     */
    private int month;
    private int year;
    private Button btnFollowReset, btnFollowConfirm;
    /**
     * Millisecond timestamps as strings, set from the current time by the today and overdue tabs;
     * the tab handlers keep at most one of them non-null.
     */
    private String todayTime, delayTime;
    /**
     * 搜索的关键字
     */
    private String searchBar;

    /**
     * Indices into mColor: the first entry paints an unselected tab, the second paints the
     * selected one.
     */
    private static final int NO_CLICK_COLOR_INDEX = 0;
    private static final int CLICKED_COLOR_INDEX = 1;
    private int[] mColor;
    private int mShadowColor;
    private int mRadius;
    private int day;
    /**
     * Owner ids sent with each list request; getData seeds it with the user's own id unless they
     * may view or edit all customers, and for permitted users it is rebuilt from attrComployees on
     * confirm.
     */
    private List<Long> customerManager = new ArrayList<>();
    /**
     * attrComployees is the confirmed employee selection; tempAttrComployees is the selection
     * being edited, filled with clones so picker edits do not touch the confirmed list.
     */
    private List<ItemBean> attrComployees = new ArrayList<>();
    /**
     * tagsArrayList is the confirmed tag list sent to the API; tempTagsList is the one being
     * edited, though dismissPopuWindow and resetTag can point both names at the same list object.
     */
    private ArrayList<String> tagsArrayList = new ArrayList<String>();
    private ArrayList<String> tempTagsList = new ArrayList<>();
    private List<ItemBean> tempAttrComployees = new ArrayList<>();

    /**
     * 过滤器模型
     */
    private List<FilterFlowLayoutModel> flowLayoutModels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_customer_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Sets up the screen in a fixed order: getData must run before the date pickers, which read
     * year/month/day, and before the first getApi, which sends customerManager.
     */
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        getData();
        // Subscribes this fragment so that onEventMainThread receives keyword changes posted by
        // the search screen.
        EventBus.getDefault().register(this);
        loadingView = getLayoutLoadingView();
        listAdapter = new SCCustomerListAdapter(getContext(), new ArrayList());
        // Enables the adapter's load-more footer with the shared page size, which
        // onLoadMoreListener and refreshView then drive.
        listAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(listAdapter);
        // Puts a 5dp gap in the background colour between customer rows.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));

        // Tapping a row opens the customer detail screen, passing the customer's id under the key
        // "id".
        listAdapter.setCallbackListener(new SCCustomerListAdapter.CallbackListener() {
            @Override
            public void itemClick(SCCustomerModel customerModel) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", customerModel.getCustomerId());
                startFragment(SCCustomerListFragment.this, SCCustomerDetailFragment.class, bundle);
            }
        });

        // Matches the default state, where no time or status filter is set, so the All tab is the
        // highlighted one.
        setViewShadow(llStateAll, CLICKED_COLOR_INDEX);
        setViewShadow(llStateToFollowUp, NO_CLICK_COLOR_INDEX);
        setViewShadow(llStateTodayFollowUp, NO_CLICK_COLOR_INDEX);
        setViewShadow(llStateOutOfDateFollowUp, NO_CLICK_COLOR_INDEX);
        // Counts and the first page are requested separately; only the list request gets
        // loadingView, so the loading state tracks the list alone.
        getNumApi();
        initDateBeginPicker();
        initDateEndPicker();
        getApi(loadingView);
        // Registers for page-refresh broadcasts of the customer-list type; they arrive in
        // onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CUSTOMER_LIST, this);

        flFilter = (TagFlowLayout) findViewById(R.id.flFilter);
        // The adapter wraps the flowLayoutModels list itself, so addFilter and removeFilter change
        // what it shows and only need to call notifyDataChanged.
        filterAdapter = new CarFlowLayoutFilterAdapter(getContext(), flowLayoutModels);
        flFilter.setAdapter(filterAdapter);
        // Chip taps remove one filter and the reset chip removes all of them; either way the list
        // reloads from page 1 with the remaining filters.
        filterAdapter.setCallbackListener(new CarFlowLayoutFilterAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                removeFilter(position);
                pageNum = 1;
                getApi(null);
            }

            @Override
            public void removeAll() {
                removeFilter(-1);
                pageNum = 1;
                getApi(null);
            }
        });
    }

    /**
     * Requests the per-tab counts for the current merchant and user with no loading view;
     * onSuccess matches the reply by url_cus_get_customer_classifly.
     */
    private void getNumApi() {
        SCApiManager.instance().getCustomerClassifly(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), this);
    }

    /**
     * 设置切换不同选项选中的背景
     *
     * @param view
     * @param index
     */
    private void setViewShadow(View view, int index) {
        // Rebuilds the two-colour array, 7dp radius and shadow colour on every call, then picks
        // the fill by index, so callers only pass NO_CLICK_COLOR_INDEX or CLICKED_COLOR_INDEX.
        mColor = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFE001")};
        mRadius = Utils.dp2px(getContext(), 7f);
        mShadowColor = Color.parseColor("#0D000000");
        ShadowHelper.setShadowBgForView(
                view,
                new ShadowConfig.Builder()
                        .setColor(mColor[index])
                        .setShadowColor(mShadowColor)
                        .setRadius(mRadius)
        );
    }

    /**
     * Every filter field goes into each request, so a reload made after any single change still
     * keeps all other active filters; the reply comes back to this fragment as the listener.
     */
    private void getApi(LayoutLoadingView loadingView) {
        // The unassigned tab keeps its endpoint for every reload, filter and page.
        if (isUndistributed) {
            getApiUndistributed(loadingView);
            return;
        }
        SCApiManager.instance().getCustomerList(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), searchBar, beginTime, endTime, customerManager, source, tag, level, followStatusApi, orderColumns, todayTime, delayTime, tagsArrayList, SCAppConfig.PAGESIZE, pageNum, this);

    }

    /**
     * Takes the same argument list as getCustomerList, so switching tabs never needs to rebuild
     * the filter state.
     */
    private void getApiUndistributed(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCustomerListUndistributed(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), searchBar, beginTime, endTime, customerManager, source, tag, level, followStatusApi, orderColumns, todayTime, delayTime, tagsArrayList, SCAppConfig.PAGESIZE, pageNum, this);

    }

    /**
     * Installs the layout's toolbar as the action bar with an empty title and an up arrow, but
     * only when the host is an AppCompatActivity.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
                toolBar.setTitle("");
                toolBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
                appCompatActivity.setSupportActionBar(toolBar);
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Fills the date bounds, the default owner restriction and the three popup row lists; it must
     * run before anything that reads them.
     */
    private void getData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Users who may view or edit all customers start with no owner id, while all other users
        // are limited to their own id.
        if (SCPermissionsConfig.isFindAllCustomer() || SCPermissionsConfig.isEditAllCustomer()) {
        } else {
            customerManager.add(SCUserInfoConfig.getUserinfo().getUserId());
        }
        // Row order follows the enum's order; the follow popup's click handler treats position 0
        // as the select-all row.
        followStatusList = new ArrayList<>();
        for (SCFollowStatusEnum followStatusEnum : SCFollowStatusEnum.values()) {
            SCPopuIntIndexModel popuIndexModel = new SCPopuIntIndexModel();
            popuIndexModel.setName(followStatusEnum.getStyle());
            popuIndexModel.setId(followStatusEnum.getIndex());
            followStatusList.add(popuIndexModel);
        }
        sortList = new ArrayList<>();
        for (SCCustomerSortEnum sortEnum : SCCustomerSortEnum.values()) {
            SCPopuIntIndexModel popuIndexModel = new SCPopuIntIndexModel();
            popuIndexModel.setName(sortEnum.getStyle());
            popuIndexModel.setId(sortEnum.getIndex());
            sortList.add(popuIndexModel);
        }
        // The first sort row and the first level row start selected, matching the unsorted request
        // and level == null.
        sortList.get(0).setSelect(true);

        levelList = new ArrayList<>();
        for (SCCustomerLevelEnum levelEnum : SCCustomerLevelEnum.values()) {
            SCPopuIntIndexModel popuIndexModel = new SCPopuIntIndexModel();
            popuIndexModel.setName(levelEnum.getStyle());
            popuIndexModel.setId(levelEnum.getIndex());
            levelList.add(popuIndexModel);
        }
        levelList.get(0).setSelect(true);
    }

    /**
     * Applies a keyword from the search screen as a chip and reloads from page 1; an empty keyword
     * removes keyword chips instead, going from the end so removals do not shift the indices still
     * to be checked.
     */
    @Subscribe
    public void onEventMainThread(SCCustomerSearchEventbus eventbus) {
        pageNum = 1;
        this.searchBar = eventbus.getKeyword();
        if (StringUtils.isEmpty(this.searchBar)) {
            for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                    removeFilter(i);
                }
            }
        } else {
            // Keyword is not a multi-value type, so addFilter replaces an existing keyword chip
            // instead of adding a second one.
            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_KEY_WORD, searchBar, 0));
        }
        // When the list is already on screen it reloads in place; otherwise the loading view is
        // passed so it can show loading again.
        if (loadingView.isContent()) {
            getApi(null);
        } else {
            getApi(loadingView);
        }
        tvSearch.setText(searchBar);

    }

    @OnClick({R.id.ivCustomerAdd,
            R.id.llSelectFollow,
            R.id.llSelectSort,
            R.id.llSelectSource,
            R.id.llSelectMore,
            R.id.tvSearch,
            R.id.ll_customer_level,
            R.id.ll_state_all,
            R.id.ll_state_to_no_distribution,
            R.id.ll_state_to_follow_up,
            R.id.ll_state_today_follow_up,
            R.id.ll_state_out_of_date_follow_up
    })
    protected void onViewClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ivCustomerAdd://添加客户
                bundle = new Bundle();
                bundle.putBoolean("add", true);
                startFragmentForResult(this, SCCustomerAddFragment.class, bundle, REQUEST_FOR_ADD_CUSTOMER);
                break;
            // Rebuilds the row flags from the confirmed followStatus each time the popup opens, so
            // rows toggled but not confirmed last time are discarded.
            case R.id.llSelectFollow:
                if (pwFollowStatus != null && pwFollowStatus.isShowing()) {
                    pwFollowStatus.dismiss();
                } else {
                    // Closes any other popup and copies the confirmed dates, tags and employees
                    // into their temp fields before the new popup shows them.
                    dismissPopuWindow();
                    // Must run before followAdapter.notifyDataSetChanged below, because
                    // showPopuFollowStatus creates followAdapter the first time it runs.
                    showPopuFollowStatus();
                    tvSelectFollow.setSelected(true);
                    ivSelectFollow.setSelected(true);
                    for (int i = 0; i < followStatusList.size(); i++) {
                        followStatusList.get(i).setSelect(false);
                        if (followStatus != null) {
                            for (int i2 = 0; i2 < followStatus.size(); i2++) {
                                if (followStatus.get(i2) == followStatusList.get(i).getId()) {
                                    followStatusList.get(i).setSelect(true);
                                }
                            }
                        }
                    }
                    followAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.llSelectSort://排序
                if (pwSort != null && pwSort.isShowing()) {
                    pwSort.dismiss();
                } else {
                    dismissPopuWindow();
                    showPopuSort();
                    ivSelectSort.setSelected(true);
                    tvSelectSort.setSelected(true);
                }
                break;
            case R.id.llSelectSource://来源
                if (pwCustomerSource != null && pwCustomerSource.isShowing()) {
                    pwCustomerSource.dismiss();
                } else {
                    dismissPopuWindow();
                    showPopuCustomerSource();
                    tvSelectSource.setSelected(true);
                    ivSelectSource.setSelected(true);
                }
                break;
            case R.id.ll_customer_level://客户等级
                if (pwCustomerLevel != null && pwCustomerLevel.isShowing()) {
                    pwCustomerLevel.dismiss();
                } else {
                    dismissPopuWindow();
                    showPopupCustomerLevel();
                    tvCustomerLevel.setSelected(true);
                    ivCustomerLevel.setSelected(true);
                }
                break;
            case R.id.llSelectMore:
                if (pwMore != null && pwMore.isShowing()) {
                    pwMore.dismiss();
                } else {
                    dismissPopuWindow();
                    showPopuMore();
                    tvSelectMore.setSelected(true);
                    ivSelectMore.setSelected(true);
                }
                break;
            // Each tab clears every filter via removeFilter(-1), repaints the five backgrounds,
            // sets its own time or status filter and reloads page 1.
            case R.id.ll_state_all://全部
                setViewShadow(llStateAll, CLICKED_COLOR_INDEX);
                setViewShadow(llStateToFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateTodayFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateOutOfDateFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(ll_state_to_no_distribution, NO_CLICK_COLOR_INDEX);
                // Also clears the status filter, so any rows picked in the follow popup stop
                // applying when a tab is tapped.
                removeFilter(-1);
                todayTime = null;
                delayTime = null;
                isUndistributed = false;
                pageNum = 1;
                getApi(null);
                break;
            case R.id.ll_state_to_no_distribution://未分配
                //请求未分配API
                setViewShadow(llStateAll, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateToFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(ll_state_to_no_distribution, CLICKED_COLOR_INDEX);
                setViewShadow(llStateTodayFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateOutOfDateFollowUp, NO_CLICK_COLOR_INDEX);
                removeFilter(-1);
                todayTime = null;
                delayTime = null;
                pageNum = 1;
                // The unassigned tab uses a separate endpoint with the same parameters.
                // Pull-to-refresh, filters and paging afterwards stay on the same endpoint.
                isUndistributed = true;
                getApi(null);
                break;
            // Selects the follow-status rows with ids 1, 2, 7 or 8 and sends those ids; only
            // followStatus is filled, and the follow popup sets its row flags from followStatus
            // when it opens.
            case R.id.ll_state_to_follow_up: //待跟进
                setViewShadow(llStateAll, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateToFollowUp, CLICKED_COLOR_INDEX);
                setViewShadow(llStateTodayFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateOutOfDateFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(ll_state_to_no_distribution, NO_CLICK_COLOR_INDEX);
                removeFilter(-1);
                todayTime = null;
                delayTime = null;
                followStatus = new ArrayList<>();
                for (int i = 0; i < followStatusList.size(); i++) {
                    if (followStatusList.get(i).getId() == 1 || followStatusList.get(i).getId() == 2 || followStatusList.get(i).getId() == 8 || followStatusList.get(i).getId() == 7) {
                        addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CUSTOMER_STATUS, followStatusList.get(i).getName(), followStatusList.get(i).getId()));
                        followStatus.add(followStatusList.get(i).getId());
                    }
                }
                followStatusApi = new ArrayList<>();
                followStatusApi.addAll(followStatus);
                isUndistributed = false;
                pageNum = 1;
                getApi(null);
                break;
            case R.id.ll_state_today_follow_up://今日待跟进
                setViewShadow(llStateAll, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateToFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateTodayFollowUp, CLICKED_COLOR_INDEX);
                setViewShadow(llStateOutOfDateFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(ll_state_to_no_distribution, NO_CLICK_COLOR_INDEX);
                removeFilter(-1);
                // Sends the current time so that rows are matched against the moment the tab was
                // tapped; delayTime is cleared so both are never sent together.
                todayTime = String.valueOf(System.currentTimeMillis());
                delayTime = null;
                isUndistributed = false;
                pageNum = 1;
                getApi(null);
                break;
            case R.id.ll_state_out_of_date_follow_up://已过期待跟进
                setViewShadow(llStateAll, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateToFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateTodayFollowUp, NO_CLICK_COLOR_INDEX);
                setViewShadow(ll_state_to_no_distribution, NO_CLICK_COLOR_INDEX);
                setViewShadow(llStateOutOfDateFollowUp, CLICKED_COLOR_INDEX);
                removeFilter(-1);
                // Same as the today tab but through delayTime, with todayTime cleared.
                delayTime = String.valueOf(System.currentTimeMillis());
                todayTime = null;
                isUndistributed = false;
                pageNum = 1;
                getApi(null);
                break;
            case R.id.tvSearch:
                bundle = new Bundle();
                // The search screen receives the current keyword and the customer origin flag, and
                // it reports back through SCCustomerSearchEventbus, not through onActivityResult.
                bundle.putString("keyword", tvSearch.getText().toString());
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_CUSTOMER);
                startFragment(this, SCSearchFragment.class, bundle);
                // Passing 0 for both animations removes the screen transition.
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Dismisses whatever popup is open and then takes a snapshot of confirmed state into the temp
     * fields, so a popup always starts from what was last confirmed.
     */
    private void dismissPopuWindow() {
        if (pwCustomerSource != null) {
            pwCustomerSource.dismiss();
        }
        if (pwFollowStatus != null) {
            pwFollowStatus.dismiss();
        }
        if (pwSort != null) {
            pwSort.dismiss();
        }
        if (pwMore != null) {
            pwMore.dismiss();
        }
        if (pwCustomerLevel != null) {
            pwCustomerLevel.dismiss();
        }
        // tvTimeBegin is only non-null once the "more" popup exists, so dates are copied only
        // after it has been built.
        if (tvTimeBegin != null) {
            tempBeginTime = beginTime;
            tempEndTime = endTime;
        }
        // Assigns the reference, so pending and confirmed tags share one list until the tag picker
        // or a reset gives tempTagsList a new one.
        tempTagsList = tagsArrayList;
        tempAttrComployees.clear();
        // Clones each employee so that pending edits cannot change the confirmed attrComployees
        // objects.
        for (int i = 0; i < attrComployees.size(); i++) {
            tempAttrComployees.add(attrComployees.get(i).clone());
        }
    }

    /**
     * Builds the level popup on first use, then only re-shows it; the adapter holds levelList, so
     * the selected row stays across openings.
     */
    private void showPopupCustomerLevel() {
        if (pwCustomerLevel == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            // Full-screen window with a dim background drawable; it does not take focus, and it
            // closes through tvBlack, the back key or dismissPopuWindow.
            pwCustomerLevel = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwCustomerLevel.setFocusable(false);
            pwCustomerLevel.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwCustomerLevel.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            customerLevelAdapter = new SCCustomerSortAdapter(getContext(), new ArrayList());
            rvPopuSelect.setAdapter(customerLevelAdapter);
            customerLevelAdapter.setNewData(levelList);
            pwCustomerLevel.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwCustomerLevel.dismiss();
                }
            });

            customerLevelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Single choice: every row is cleared before the tapped one is set.
                    for (int index = 0; index < levelList.size(); index++) {
                        levelList.get(index).setSelect(false);
                    }
                    levelList.get(i).setSelect(true);
                    customerLevelAdapter.notifyDataSetChanged();
                    // Row 0 means any level, so the level chip is removed; other rows replace the
                    // existing level chip, because addFilter does not stack this type.
                    if (i == 0) {
                        for (int index = 0; index < flowLayoutModels.size(); index++) {
                            if (flowLayoutModels.get(index).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_LEVEL) {
                                removeFilter(index);
                            }
                        }
                    } else {
                        FilterFlowLayoutModel flowLayoutModel = new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CUSTOMER_LEVEL, levelList.get(i).getName(), levelList.get(i).getId());
                        addFilter(flowLayoutModel);
                    }


                    if (i == 0) {
                        level = null;
                    } else {
                        // The level sent to the API is the first character of the chosen row's
                        // display name, and row 0 sends null.
                        level = levelList.get(i).getName().substring(0, 1);
                    }
                    pageNum = 1;
                    getApi(null);
                    pwCustomerLevel.dismiss();

                }
            });

        } else {
            pwCustomerLevel.showAsDropDown(vPopuLine);
        }

    }

    /**
     * 客户来源菜单
     */
    private void showPopuCustomerSource() {
        // Builds the dimmed source popup once with its close area and then re-shows it; the source
        // used in requests is chosen through ll_custom_source in the "more" popup.
        if (pwCustomerSource == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwCustomerSource = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwCustomerSource.setFocusable(false);
            pwCustomerSource.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwCustomerSource.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            pwCustomerSource.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwCustomerSource.dismiss();
                }
            });
        } else {
            pwCustomerSource.showAsDropDown(vPopuLine);
        }
    }

    /**
     * 跟进状态菜单
     */
    private void showPopuFollowStatus() {
        // Builds the multi-select follow popup once; its reset and confirm buttons are handled in
        // onClick, which commits the row flags into followStatus and followStatusApi.
        if (pwFollowStatus == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_sort_btn, null);
            pwFollowStatus = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwFollowStatus.setFocusable(false);
            pwFollowStatus.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwFollowStatus.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            btnFollowReset = (Button) contentView.findViewById(R.id.btnFollowReset);
            btnFollowConfirm = (Button) contentView.findViewById(R.id.btnFollowConfirm);
            btnFollowReset.setOnClickListener(this);
            btnFollowConfirm.setOnClickListener(this);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            followAdapter = new SCCustomerFollowStatusAdapter(getContext(), new ArrayList());
            rvPopuSelect.setAdapter(followAdapter);
            followAdapter.setNewData(followStatusList);
            pwFollowStatus.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwFollowStatus.dismiss();
                }
            });

            followAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Toggles the tapped row, then keeps row 0 consistent: tapping another row
                    // sets row 0 exactly when rows 1..n are all selected, and tapping row 0 copies
                    // its new state to every row.
                    followStatusList.get(i).setSelect(!followStatusList.get(i).isSelect());
                    if (i != 0) {
                        boolean isAllOther = true;
                        // For example, with rows 0..3 where 1 and 2 are selected, tapping 3 leaves
                        // 1..3 all selected, so row 0 is selected as well.
                        for (int j = 1; j < followStatusList.size(); j++) {
                            if (!followStatusList.get(j).isSelect()) {
                                isAllOther = false;
                                break;
                            }
                        }
                        if (isAllOther) {
                            followStatusList.get(0).setSelect(true);
                        } else {
                            followStatusList.get(0).setSelect(false);
                        }

                    } else {
                        if (followStatusList.get(0).isSelect()) {
                            for (int j = 0; j < followStatusList.size(); j++) {
                                followStatusList.get(j).setSelect(true);
                            }

                        } else {
                            for (int j = 0; j < followStatusList.size(); j++) {
                                followStatusList.get(j).setSelect(false);
                            }
                        }
                    }
                    followAdapter.notifyDataSetChanged();
                }
            });
        } else {
            pwFollowStatus.showAsDropDown(vPopuLine);
        }
    }

    /**
     * 排序菜单
     */
    private void showPopuSort() {
        // Builds the single-choice sort popup once; each tap replaces orderColumns with one column
        // and direction and reloads from page 1.
        if (pwSort == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_source_sort, null);
            pwSort = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwSort.setFocusable(false);
            pwSort.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwSort.setBackgroundDrawable(dw);
            RecyclerView rvPopuSelect = (RecyclerView) contentView.findViewById(R.id.rvPopuSelect);
            View tvBlack = contentView.findViewById(R.id.tvBlack);
            rvPopuSelect.setLayoutManager(new LinearLayoutManager(getContext()));
            sortAdapter = new SCCustomerSortAdapter(getContext(), new ArrayList());
            rvPopuSelect.setAdapter(sortAdapter);
            sortAdapter.setNewData(sortList);
            pwSort.showAsDropDown(vPopuLine);
            tvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwSort.dismiss();
                }
            });
            sortAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    for (int j = 0; j < sortList.size(); j++) {
                        sortList.get(j).setSelect(false);
                    }
                    sortList.get(i).setSelect(true);
                    sortAdapter.notifyDataSetChanged();

                    orderColumns = new ArrayList<>();
                    SCCarSortModel carSortModel = new SCCarSortModel();

                    // Row 0 is the default order, latest follow time descending, and puts back the
                    // plain "排序" header; rows 1 to 3 sort by create time descending, full name
                    // ascending and next follow time ascending, and show the row's name in the
                    // header.
                    if (i == 0) {
                        carSortModel.setColumn("lastFollowTime");
                        carSortModel.setOrderAsc(false);
                        tvSelectSort.setText("排序");
                    } else if (i == 1) {
                        carSortModel.setColumn("createTime");
                        carSortModel.setOrderAsc(false);
                        tvSelectSort.setText(sortList.get(i).getName());
                    } else if (i == 2) {
                        carSortModel.setColumn("fullname");
                        carSortModel.setOrderAsc(true);
                        tvSelectSort.setText(sortList.get(i).getName());
                    } else if (i == 3) {
                        carSortModel.setColumn("nearFollowTime");
                        carSortModel.setOrderAsc(true);
                        tvSelectSort.setText(sortList.get(i).getName());
                    }
                    orderColumns.add(carSortModel);
                    pageNum = 1;
                    getApi(null);
                    pwSort.dismiss();
                }

            });

        } else {
            pwSort.showAsDropDown(vPopuLine);
        }
    }

    /**
     * 更多菜单
     */
    private void showPopuMore() {
        // The "more" popup collects date range, source, tags and employees into temp fields;
        // nothing is sent until btnMoreConfirm.
        if (pwMore == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popu_customer_more, null);
            pwMore = new SCPopuWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            pwMore.setFocusable(false);
            pwMore.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(ResourceUtils.getColor(getContext(), R.color.transparent60));
            pwMore.setBackgroundDrawable(dw);
            View view = contentView.findViewById(R.id.tvBlack);
            tvAttrEmployee = (TextView) contentView.findViewById(R.id.tvAttrEmployee);
            tvTimeBegin = (TextView) contentView.findViewById(R.id.tvTimeBegin);
            tvTimeEnd = (TextView) contentView.findViewById(R.id.tvTimeEnd);
            tvCustomerSource = (TextView) contentView.findViewById(R.id.tv_custom_source);
            tvCustomerLabel = (TextView) contentView.findViewById(R.id.tvCustomerLabel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwMore.dismiss();
                }
            });

            View llAttrEmployee = contentView.findViewById(R.id.llAttrEmployee);
            View vAttrComployee = contentView.findViewById(R.id.vAttrComployee);
            llAttrEmployee.setOnClickListener(this);
            contentView.findViewById(R.id.llCustomerLabel).setOnClickListener(this);
            contentView.findViewById(R.id.btnMoreConfirm).setOnClickListener(this);
            contentView.findViewById(R.id.btnMoreReset).setOnClickListener(this);
            contentView.findViewById(R.id.rlTimeBegin).setOnClickListener(this);
            contentView.findViewById(R.id.rlTimeEnd).setOnClickListener(this);
            contentView.findViewById(R.id.ll_custom_source).setOnClickListener(this);
            // The employee row is only offered to users who may view or edit all customers,
            // matching the rule in getData.
            if (SCPermissionsConfig.isFindAllCustomer() || SCPermissionsConfig.isEditAllCustomer()) {
                llAttrEmployee.setVisibility(View.VISIBLE);
                vAttrComployee.setVisibility(View.VISIBLE);
                tvAttrEmployee.setText("全部");
            } else {
                llAttrEmployee.setVisibility(View.GONE);
                vAttrComployee.setVisibility(View.GONE);
            }
            pwMore.showAsDropDown(vPopuLine);
        } else {
            // When reopening, fills the fields from confirmed state: tags are joined with "、" or
            // shown as "全部", and employee names come from setAttrEmployee.
            pwMore.showAsDropDown(vPopuLine);

            tvTimeBegin.setText(beginTime);
            tvTimeEnd.setText(endTime);
            if (tagsArrayList != null && tagsArrayList.size() > 0) {
                tvCustomerLabel.setText(StringUtils.listToString(tagsArrayList, "、"));
            } else {
                tvCustomerLabel.setText("全部");
            }
            if (attrComployees != null) {
                // setAttrEmployee also rebuilds customerManager, here from the confirmed
                // attrComployees.
                setAttrEmployee(attrComployees);
            }
        }
    }

    /**
     * 初始化开始日期
     */
    private void initDateBeginPicker() {
        // Date wheel limited to 1 January 1900 up to the day stored by getData; Calendar months
        // are zero-based, so the 0 here is January and month from getData can be passed back
        // unchanged.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        // The chosen day is written as yyyy-MM-dd into tempBeginTime only; beginTime is not
        // changed until btnMoreConfirm.
        pvTimeBeginWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tempBeginTime = sdf.format(date);
                tvTimeBegin.setText(tempBeginTime);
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
                                // returnData passes the wheel's current date to the
                                // OnTimeSelectListener above, and dismiss then closes the dialog.
                                pvTimeBeginWheel.returnData();
                                pvTimeBeginWheel.dismiss();

                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeBeginWheel.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        DialogUtil.getPickerDialog(pvTimeBeginWheel);

    }

    /**
     * 初始化结束日期
     */
    private void initDateEndPicker() {
        // Same setup as the begin picker, but the result goes to tempEndTime and tvTimeEnd.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);
        pvTimeEndWheel = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tempEndTime = sdf.format(date);
                tvTimeEnd.setText(tempEndTime);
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
                                pvTimeEndWheel.returnData();
                                pvTimeEndWheel.dismiss();

                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeEndWheel.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .build();
        DialogUtil.getPickerDialog(pvTimeEndWheel);
    }

    /**
     * Pull-to-refresh reloads the first page with every current filter.
     */
    @Override
    protected void onPullDownRefreshListener() {
        pageNum = 1;
        getApi(null);
    }

    /**
     * pageNum is raised before the request; if that page fails, the footer's retry click in onFail
     * lowers it again.
     */
    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            pageNum = pageNum + 1;
            getApi(null);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Removes every status chip going from the end, drops the reset chip if only it is
            // left, hides the bar when empty, and then re-adds chips from the current row flags.
            case R.id.btnFollowConfirm://跟进状态确定
                if (flowLayoutModels != null && flowLayoutModels.size() > 0) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (FilterFlowLayoutModel.TYPE_CUSTOMER_STATUS == flowLayoutModels.get(i).getType()) {
                            flowLayoutModels.remove(i);
                        }
                    }
                    //如果集合长度为1，则删除重置
                    if (flowLayoutModels.size() == 1) {
                        flowLayoutModels.remove(0);
                    }
                    //如果集合长度为0，则消失
                    if (flowLayoutModels.size() == 0) {
                        flowLayoutModels.clear();
                        flFilter.setVisibility(View.GONE);
                    }
                    filterAdapter.notifyDataChanged();
                }
                followStatus = new ArrayList<>();
                for (int i = 0; i < followStatusList.size(); i++) {
                    if (followStatusList.get(i).isSelect()) {
                        followStatus.add(followStatusList.get(i).getId());
                        // The select-all row gets no chip when its id is 0; its id still goes into
                        // followStatus and is stripped from followStatusApi below.
                        if (i == 0 && followStatusList.get(0).getId() == 0) {

                        } else {
                            addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CUSTOMER_STATUS, followStatusList.get(i).getName(), followStatusList.get(i).getId()));
                        }
                    }
                }
                pwFollowStatus.dismiss();
                ivSelectFollow.setBackgroundResource(R.mipmap.ic_popu_dismiss);
                tvSelectFollow.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                // For example, with rows 0, 1 and 2 all selected, followStatus becomes [0,1,2],
                // chips appear for 1 and 2, and [1,2] is sent; with nothing selected,
                // followStatusApi becomes null so no status is sent.
                if (followStatus != null && followStatus.size() > 0) {
                    followStatusApi = new ArrayList<>();
                    followStatusApi.addAll(followStatus);
                    if (followStatusApi.get(0) == 0) {
                        followStatusApi.remove(0);
                    }
                } else {
                    followStatusApi = null;
                }
                pageNum = 1;
                getApi(null);
                break;
            // Only clears the row flags; the request is unchanged until confirm.
            case R.id.btnFollowReset://跟进状态重置
                for (int i = 0; i < followStatusList.size(); i++) {
                    followStatusList.get(i).setSelect(false);
                }
                followAdapter.notifyDataSetChanged();
                break;
            case R.id.btnMoreConfirm://更多菜单确定
                pwMore.dismiss();
                // Confirms the pending dates; the chip reads "B到E" with both ends, "E之前" with only
                // an end, "B之后" with only a start, and is removed when neither is set.
                beginTime = tempBeginTime;
                endTime = tempEndTime;
                //添加
                StringBuilder sb = new StringBuilder();
                if (tempBeginTime != null && tempEndTime != null) {
                    sb.append(tempBeginTime).append("到").append(tempEndTime);
                } else if (tempBeginTime == null && tempEndTime != null) {
                    sb.append(tempEndTime).append("之前");
                } else if (tempBeginTime != null && tempEndTime == null) {
                    sb.append(tempBeginTime).append("之后");
                }
                if (sb.length() != 0) {
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_DATE, sb.toString(), 0));
                } else {
                    //删除
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                            removeFilter(i);
                        }
                    }
                }


                // Source is a single-value type, so addFilter replaces an existing source chip.
                source = tempSource;
                if (source == null) {
                    for (int i = 0; i < flowLayoutModels.size(); i++) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_SOURCE) {
                            removeFilter(i);
                        }
                    }
                } else {
                    //添加
                    addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CUSTOMER_SOURCE, SCCustomerSourceEnum.getValueByKey(source), source));
                }

                tagsArrayList = tempTagsList;

                // Tag chips are all rebuilt: existing ones are removed from the end, the reset
                // chip is dropped if only it is left, and then one chip is added per confirmed
                // tag.
                if (flowLayoutModels != null && flowLayoutModels.size() > 0) {
                    for (int i = flowLayoutModels.size() - 1; i >= 0; i--) {
                        if (flowLayoutModels.get(i).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_TAG) {
                            flowLayoutModels.remove(i);
                        }
                    }
                    //如果集合长度为1，则删除重置
                    if (flowLayoutModels.size() == 1) {
                        flowLayoutModels.remove(0);
                    }
                    //如果集合长度为0，则消失
                    if (flowLayoutModels.size() == 0) {
                        flowLayoutModels.clear();
                        flFilter.setVisibility(View.GONE);
                    }
                    filterAdapter.notifyDataChanged();
                }
                if (tagsArrayList != null && tagsArrayList.size() > 0) {
                    for (int i = 0; i < tagsArrayList.size(); i++) {
                        addFilter(new FilterFlowLayoutModel(FilterFlowLayoutModel.TYPE_CUSTOMER_TAG, tagsArrayList.get(i), "tag"));
                    }
                }

                // Replaces the confirmed employees with clones of the pending ones;
                // customerManager follows them only for permitted users, while other users keep
                // their own id from getData.
                attrComployees.clear();
                for (int i = 0; i < tempAttrComployees.size(); i++) {
                    attrComployees.add(tempAttrComployees.get(i).clone());
                }
                if (SCPermissionsConfig.isFindAllCustomer() || SCPermissionsConfig.isEditAllCustomer()) {
                    customerManager.clear();
                    for (ItemBean itemBean : attrComployees) {
                        customerManager.add(itemBean.getId());
                    }
                }

                pageNum = 1;
                getApi(null);
                break;
            // Clears the popup's pending fields and display, but sends no request; customerManager
            // and source are also changed directly here and take effect on the next request.
            case R.id.btnMoreReset://重置菜单
                tag = null;
                tempTagsList = new ArrayList<>();
                tvCustomerLabel.setText("全部");

                tempBeginTime = null;
                tempEndTime = null;
                tvTimeBegin.setText(null);
                tvTimeEnd.setText(null);

                // Permitted users reset to no owner restriction; other users go back to their own
                // id only.
                if (SCPermissionsConfig.isFindAllCustomer() || SCPermissionsConfig.isEditAllCustomer()) {

                    tvAttrEmployee.setText("全部");
                    customerManager.clear();
                    tempAttrComployees = new ArrayList<>();
                } else {
                    customerManager.clear();
                    customerManager.add(SCUserInfoConfig.getUserinfo().getUserId());
                }
                tvCustomerSource.setText("全部");

                source = null;
                tempSource = null;
                break;
            // The employee picker receives the ids of the pending selection, so it opens with
            // those employees already chosen.
            case R.id.llAttrEmployee://选择归属员工
                bundle = new Bundle();
                bundle.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                List<Long> ids = new ArrayList<>();
                for (ItemBean itemBean : tempAttrComployees) {
                    ids.add(itemBean.getId());
                }
                bundle.putSerializable("ids", (Serializable) ids);
                bundle.putString("title", "归属员工");
                startFragmentForResult(this, SCMultiplePurchaserSelectFragment.class, bundle, REQUEST_FOR_ATTR_COMPLYEE);
                break;
            case R.id.llCustomerLabel://选择客户标签
                bundle = new Bundle();
                bundle.putString("label", tag);
                startFragmentForResult(this, SCCustomerLabelSelectFragment.class, bundle, REQUEST_FOR_TAG);
                break;
            case R.id.ll_custom_source://选择客户来源
                bundle = new Bundle();
                // The source picker receives the confirmed source, or 0 when no source is set.
                bundle.putInt("sourceId", source != null ? source : 0);
                startFragmentForResult(this, SCCustomerSourceFragment.class, bundle, REQUEST_FOR_CUSTOMER_SOURCE);
                break;
            // The date wheels were built in onCreateListView, so they exist even before the "more"
            // popup is first opened.
            case R.id.rlTimeBegin://选择开始日期
                pvTimeBeginWheel.show();
                break;
            case R.id.rlTimeEnd://选择结束日期
                pvTimeEndWheel.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving every pending value as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_TAG) {
                if (data.getExtras() != null) {
                    tvCustomerLabel.setText(data.getExtras().getString("tag"));
                    // A tag result with no extras means no tags, so the pending list is reset and
                    // the label reads "全部".
                    tempTagsList = data.getExtras().getStringArrayList("tagList");
                } else {
                    tempTagsList = new ArrayList<>();
                    tvCustomerLabel.setText("全部");
                }

            } else if (requestCode == REQUEST_FOR_ADD_CUSTOMER) {
                // After adding a customer both the list and the tab counts are reloaded, since
                // both may change.
                getApi(null);
                getNumApi();
            } else if (requestCode == REQUEST_FOR_ATTR_COMPLYEE) {
                // customerManager and attrComployees are only overwritten on confirm.
                tempAttrComployees = (List<ItemBean>) data.getSerializableExtra("users");
                // setAttrEmployee rewrites customerManager as a side effect, so the confirmed ids
                // are saved and put back, and requests keep using them until confirm.
                List<Long> committedManager = new ArrayList<>(customerManager);
                setAttrEmployee(tempAttrComployees);
                customerManager.clear();
                customerManager.addAll(committedManager);

            } else if (requestCode == REQUEST_FOR_CUSTOMER_SOURCE) {
                if (data != null && data.getExtras() != null) {
                    // Bundle.getInt gives 0 when the key is missing; 0 means all sources and is
                    // stored as null, so no source is sent.
                    Integer sourceId = data.getExtras().getInt("customerSourceId");
                    tvCustomerSource.setText(SCCustomerSourceEnum.getValueByKey(sourceId));
                    tempSource = sourceId != null ? (sourceId == 0 ? null : sourceId) : sourceId;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置归属员工
     *
     * @param tempAttrComployees
     */
    private void setAttrEmployee(List<ItemBean> tempAttrComployees) {
        // Rebuilds customerManager from the given list, then shows the names: none gives "全部", one
        // gives its name, two give "a、b", and three or more give "a、b等".
        customerManager.clear();
        for (ItemBean itemBean : tempAttrComployees) {
            customerManager.add(itemBean.getId());
        }
        StringBuilder sb = new StringBuilder();
        if (tempAttrComployees.size() > 0) {
            sb.append(tempAttrComployees.get(0).getName());
            if (tempAttrComployees.size() == 2) {
                sb.append("、").append(tempAttrComployees.get(1).getName());
            } else if (tempAttrComployees.size() > 2) {
                sb.append("、").append(tempAttrComployees.get(1).getName()).append("等");
            }
        } else {
            sb.append("全部");
        }
        tvAttrEmployee.setText(sb.toString());
    }

    /**
     * The first page replaces the rows and later pages are appended; in both cases the adapter's
     * footer follows isCanLoadMore.
     */
    private void refreshView(SCCustomerListResponse listResponse) {
        List<SCCustomerModel> dataList = listResponse.getResultList();
        if (pageNum == 1) {
            listAdapter.setNewData(dataList);
            listAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            listAdapter.completeLoadMore(isCanLoadMore, null, null);
            listAdapter.notifyDataChangedAfterLoadMore(dataList, isCanLoadMore);
        }
    }

    private void setRequestResult(SCCustomerListResponse listResponse) {
        // Computed before refreshView, which reads it; for example, pageNo 2 of size 20 with 45 in
        // total gives 40 < 45, so more pages load, while pageNo 3 gives 60, which stops paging.
        isCanLoadMore = listResponse.getPageNo() * listResponse.getPageSize() < listResponse.getTotalSize();
        refreshView(listResponse);
    }

    /**
     * 成功
     *
     * @param messageId
     * @param response
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        // Counts and list replies share this listener and are told apart by message id; counts
        // fill the five tab labels.
        if (messageId == R.string.url_cus_get_customer_classifly) {
            SCCustomerStateNumModel model = (SCCustomerStateNumModel) response.getData();
            if (model != null) {
                tvStateAll.setText(String.valueOf(model.getAll()));
                tvStateToFollowUp.setText(String.valueOf(model.getFollowing()));
                tvStateTodayFollowUp.setText(String.valueOf(model.getToday()));
                tvStateOutOfDateFollowUp.setText(String.valueOf(model.getDelay()));
                tv_state_to_no_distribution.setText(String.valueOf(model.getUndistributed()));
            }

        } else if (messageId == R.string.url_cus_get_customer_list) {
            SCCustomerListResponse listResponse = (SCCustomerListResponse) response.getData();
            // A missing or empty result list, on any page, switches the loading view to its empty
            // state; otherwise the rows are shown and paging is updated.
            if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(listResponse);

            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            // Ends the pull-to-refresh indicator whether the reply had rows or not.
            completePullDownRefresh();
        }
    }

    /**
     * 加载缓存
     *
     * @param messageId
     * @param response
     */
    @Override
    public void onLoadCache(int messageId, BaseResponseModel response) {
        if (messageId == R.string.url_cus_get_customer_list) {
            SCCustomerListResponse listResponse = (SCCustomerListResponse) response.getData();
            if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {
                loadingView.showContent();
                // Cached rows are shown with the content marked locked; the empty branch clears
                // that mark.
                loadingView.setIsLockContent(true);
                setRequestResult(listResponse);
            } else {
                loadingView.setIsLockContent(false);
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            completePullDownRefresh();
        }

    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        if (messageId == R.string.url_cus_get_customer_list) {
            // A failed later page shows an error footer; tapping it lowers pageNum and turns
            // load-more back on, so that the next scroll asks for the same page again, for example
            // page 3 again after 3 failed.
            if (pageNum > 1) {
                listAdapter.completeLoadMore(false, errorMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNum = pageNum - 1;
                        listAdapter.removeAllFooterView();
                        listAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // On a failed first page a toast appears only when rows are already on screen.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(errorMsg);
                }
            }
            // The loading view's retry button repeats the request with the current filters and
            // lets it drive the loading view.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getApi(loadingView);
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the first open popup in this order and uses up the key; only with every
        // popup closed does it go to SCBackHandlerHelper.
        if (pwCustomerSource != null && pwCustomerSource.isShowing()) {
            pwCustomerSource.dismiss();
            return true;
        }
        if (pwFollowStatus != null && pwFollowStatus.isShowing()) {
            pwFollowStatus.dismiss();
            return true;
        }
        if (pwSort != null && pwSort.isShowing()) {
            pwSort.dismiss();
            return true;
        }
        if (pwMore != null && pwMore.isShowing()) {
            pwMore.dismiss();
            return true;
        }
        if (pwCustomerLevel != null && pwCustomerLevel.isShowing()) {
            pwCustomerLevel.dismiss();
            return true;
        }
        return SCBackHandlerHelper.handleBackPress(this);
    }

    /**
     * Reloads with the current filters and current pageNum when a page-refresh broadcast arrives,
     * running on the UI thread when there is an activity.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {
        if (getActivity() == null) {
            // Without an activity, the reload goes through mainHandle, whose looper is the one of
            // the thread that created this fragment.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mainHandle.sendEmptyMessage(0);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getApi(null);
                }
            });
        }
    }

    public Handler mainHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getApi(null);
        }
    };

    /**
     * 添加过滤器
     *
     * @param flowLayoutModel
     */
    private void addFilter(FilterFlowLayoutModel flowLayoutModel) {
        // Status, employee and tag chips may appear several times and are always added; any other
        // type replaces the first chip of the same type.
        boolean isAddLast = true;
        int index = 0;
        if (flowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_STATUS ||
                flowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_ATTR_COMPLOYEE ||
                flowLayoutModel.getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_TAG) {
            isAddLast = true;
        } else {
            for (int i = 0; i < flowLayoutModels.size(); i++) {
                if (flowLayoutModels.get(i).getType() == flowLayoutModel.getType()) {
                    isAddLast = false;
                    index = i;
                    break;
                } else {
                    isAddLast = true;

                }
            }
        }
        if (isAddLast) {
            // New chips go just before the last element, which is the reset chip; into an empty
            // list the chip is appended and the reset chip is then added after it.
            if (flowLayoutModels.size() > 1) {
                flowLayoutModels.add(flowLayoutModels.size() - 1, flowLayoutModel);
            } else {
                flowLayoutModels.add(flowLayoutModel);
            }

        } else {
            // For example, with [keyword, date, reset], adding a keyword chip replaces index 0 and
            // leaves the order as it was.
            flowLayoutModels.set(index, flowLayoutModel);
        }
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
     * 删除过滤器
     *
     * @param position
     */
    private void removeFilter(int position) {
        // -1 clears every filter field, the chip list and the header selections; the sort choice
        // and the source header are left unchanged.
        if (position == -1) {
            resetCustomerSource();
            resetCustomerStatusAll();
            resetDate();
            resetTag();
            resetKeyWord();
            resetCustomerAttrAll();
            resetCustomerLevel();
            flowLayoutModels.clear();
            flFilter.setVisibility(View.GONE);
            tvSelectFollow.setSelected(false);
            ivSelectFollow.setSelected(false);
            tvSelectMore.setSelected(false);
            ivSelectMore.setSelected(false);

            tvCustomerLevel.setSelected(false);
            ivCustomerLevel.setSelected(false);
        } else {
            // A single chip clears only its own field, for example one status id or one tag,
            // before the chip itself is removed.
            if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_SOURCE) {
                resetCustomerSource();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_STATUS) {
                resetCustomerStatus(flowLayoutModels.get(position).getId());
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_DATE) {
                resetDate();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_TAG) {
                resetTagList(flowLayoutModels.get(position).getName());
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_KEY_WORD) {
                resetKeyWord();
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_ATTR_COMPLOYEE) {
                resetCustomerAttr(flowLayoutModels.get(position).getLongId());
            } else if (flowLayoutModels.get(position).getType() == FilterFlowLayoutModel.TYPE_CUSTOMER_LEVEL) {
                resetCustomerLevel();
            }
            flowLayoutModels.remove(position);
            //如果集合长度为1，则删除重置
            if (flowLayoutModels.size() == 1) {
                flowLayoutModels.clear();
                flFilter.setVisibility(View.GONE);
            }
        }

        filterAdapter.notifyDataChanged();
    }

    /**
     * 重置等级
     */
    private void resetCustomerLevel() {
        // Goes back to row 0, any level; the adapter is null until the level popup has been opened
        // once.
        level = null;
        for (int i = 0; i < levelList.size(); i++) {
            levelList.get(i).setSelect(false);
        }
        levelList.get(0).setSelect(true);
        if (customerLevelAdapter != null) {
            customerLevelAdapter.notifyDataSetChanged();
        }
        tvCustomerLevel.setSelected(false);
        ivCustomerLevel.setSelected(false);
    }

    /**
     * 重置客户来源
     */
    private void resetCustomerSource() {
        // Clears both confirmed and pending source, so the source picker and the next confirm both
        // see no source.
        tempSource = null;
        source = null;
        if (tvCustomerSource != null) {
            tvCustomerSource.setText("全部");
        }
    }

    /**
     * 重置跟进状态
     *
     * @param type
     */
    private void resetCustomerStatus(int type) {
        // Removing one status means the rows are no longer all selected, so row 0 and its leading
        // 0 in followStatus are cleared; then the first matching id is removed from the row flags,
        // followStatusApi and followStatus.
        followStatusList.get(0).setSelect(false);
        if (followStatus.get(0) == 0) {
            followStatus.remove(0);
        }
        for (int i = 0; i < followStatusList.size(); i++) {
            if (followStatusList.get(i).getId() == type) {
                followStatusList.get(i).setSelect(false);
                break;
            }
        }
        // For example, followStatus [0,1,2] with followStatusApi [1,2] becomes [2] and [2] after
        // removing status 1.
        for (int j = 0; j < followStatusApi.size(); j++) {
            if (followStatusApi.get(j) == type) {
                followStatusApi.remove(j);
                break;
            }
        }
        for (int j = 0; j < followStatus.size(); j++) {
            if (followStatus.get(j) == type) {
                followStatus.remove(j);
                break;
            }
        }
        if (followAdapter != null) {
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置全部跟进状态
     *
     */
    private void resetCustomerStatusAll() {
        // Sets both lists to null so that getApi sends no status, and clears every row flag.
        followStatusApi = null;
        followStatus = null;
        for (int i = 0; i < followStatusList.size(); i++) {
            followStatusList.get(i).setSelect(false);
        }
        if (followAdapter != null) {
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置归属人
     *
     * @param id
     */
    private void resetCustomerAttr(Long id) {
        // Removes the first matching id from the request owners and from the confirmed employees.
        for (int i = 0; i < customerManager.size(); i++) {
            if (customerManager.get(i) == id) {
                customerManager.remove(i);
                break;
            }
        }
        for (int i = 0; i < attrComployees.size(); i++) {
            if (attrComployees.get(i).getId() == id) {
                attrComployees.remove(i);
                break;
            }
        }
    }

    /**
     * 重置所有归属人
     *
     */
    private void resetCustomerAttrAll() {
        // Empties pending, confirmed and request owner lists; the label is only updated once the
        // "more" popup exists.
        tempAttrComployees.clear();
        attrComployees.clear();
        customerManager.clear();
        if (tvAttrEmployee != null) {
            tvAttrEmployee.setText("全部");
        }
    }

    /**
     * 重置日期
     */
    private void resetDate() {
        // Clears both confirmed and pending dates; tvTimeEnd is created together with tvTimeBegin,
        // so one null check covers both.
        beginTime = null;
        tempBeginTime = null;
        endTime = null;
        tempEndTime = null;
        if (tvTimeBegin != null) {
            tvTimeBegin.setText(null);
            tvTimeEnd.setText(null);
        }

    }

    /**
     * 重置标签
     *
     * @param type
     */
    private void resetTagList(String type) {
        // Removes the first matching tag name from the confirmed list and then from the pending
        // list.
        for (int i = 0; i < tagsArrayList.size(); i++) {
            if (tagsArrayList.get(i).equals(type)) {
                tagsArrayList.remove(i);
                break;
            }
        }
        for (int j = 0; j < tempTagsList.size(); j++) {
            if (tempTagsList.get(j).equals(type)) {
                tempTagsList.remove(j);
                break;
            }
        }
        if (followAdapter != null) {
            followAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置全部标签
     */
    private void resetTag() {
        // Both names then point at one new empty list; tvAttrEmployee is created together with
        // tvCustomerLabel, so the label's null check covers both.
        tagsArrayList = new ArrayList<>();
        tempTagsList = tagsArrayList;
        if (tvCustomerLabel != null) {
            tvCustomerLabel.setText("全部");
            tvAttrEmployee.setText("全部");
        }
    }

    /**
     * 重置搜索关键字
     */
    private void resetKeyWord() {
        // Clears the keyword sent to the API and the search box text.
        searchBar = null;
        tvSearch.setText(null);
    }
}
