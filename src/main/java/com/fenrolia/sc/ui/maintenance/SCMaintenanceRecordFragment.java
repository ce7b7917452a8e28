/*
 * Shows a paged, searchable list of maintenance records for the merchant id in SCUserInfoConfig,
 * fetched through SCApiManager. onCreateListView builds the adapter and requests page 1. Pull-down
 * refresh resets pageNo to 1, and load-more advances pageNo only while isCanLoadMore allows it;
 * setRequestResult recomputes that flag from each non-empty page. Results come back through
 * onSuccess, onLoadCache or onFail, which replace rows, append rows, end load-more or show the
 * empty view. A keyword posted on the EventBus restarts the list from page 1, and tapping a row
 * opens either a PDF preview or a web page for that record.
 */
package com.fenrolia.sc.ui.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCMaintenanceEventBus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.maintenance.adapter.SCMaintenanceRecordAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SCMaintenanceRecordFragment extends BaseListActivityFragment implements View.OnClickListener, SCCacheResponseListener
    , SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {
    
    @BindView(R.id.etSearch)
    SCClearEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SCPtrFrameLayout refreshView;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    @BindView(R.id.tvEmployeeAdd)
    ImageView tvEmployeeAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    /**
     * Search text sent with every request; it starts null, so the first request from
     * onCreateListView carries no keyword until a refresh, load-more, retry or event sets it.
     */
    private String keyWord;
    private SCMaintenanceRecordAdapter adapter;
    /**
     * Stays false until a successful page shows that more rows remain, and onLoadMoreListener does
     * nothing while it is false.
     */
    private boolean isCanLoadMore = false;
    /**
     * One-based page index shared by the request and response paths; the handlers read it to tell
     * a first page, which replaces rows, from a later page, which appends them.
     */
    private int pageNo = 1;
    private LayoutLoadingView loadingView;
    Unbinder unbinder;
    
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        tvEmployeeAdd.setVisibility(View.GONE);
        etSearch.setHint("请输入关键字");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(linearLayout, R.color.background_toolbar, 0);
        // Registers this fragment so onEventMainThread receives SCMaintenanceEventBus posts.
        EventBus.getDefault().register(this);
        initToolbar();
        loadingView = getLayoutLoadingView();
        adapter = new SCMaintenanceRecordAdapter(getContext(), new ArrayList<>());
        // Load-more uses SCAppConfig.PAGESIZE, the same page size sent with each request.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        /*添加上拉刷新lodingView*/
        addOnLoadView();
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // A non-empty report PDF takes priority and opens the PDF preview. Otherwise a web
                // view opens the report wap url, or falls back to the detail url built from the
                // record id; for example, id 42 gives URL_MAINTENANCE_DETAIL +
                // "?maintenanceId=42".
                if (!StringUtils.isEmpty(adapter.getItem(i).getReportPdf())) {
                    Bundle bd1 = new Bundle();
                    bd1.putString("netUrl", adapter.getItem(i).getReportPdf());
                    bd1.putString("vin", adapter.getItem(i).getVcode());
                    bd1.putString("carName", adapter.getItem(i).getCarName());
                    bd1.putString("imgLogo", adapter.getItem(i).getBrandLogo());
                    startFragment(SCMaintenanceRecordFragment.this, SCPDFPreviewFragment.class, bd1);
                } else {
                    if (!StringUtils.isEmpty(adapter.getData().get(i).getReportWapUrl())) {
                        bundle.putString("url", adapter.getData().get(i).getReportWapUrl());
                    } else {
                        bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + adapter.getItem(i).getId());
                    }
                    // Only the web-view route sends the ChaType flag.
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", adapter.getData().get(i).getVcode());
                    bundle.putString("carName", adapter.getData().get(i).getCarName());
                    bundle.putString("imgLogo", adapter.getData().get(i).getBrandLogo());
                    startFragment(SCMaintenanceRecordFragment.this, SCWebViewFragment.class, bundle);
                }
            }
            
        });
        // The first load passes loadingView and uses pageNo 1.
        getCarMaintenanceRecordList(loadingView);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etSearch:
                ToastShowUtils.showTextToast("11111111");
                break;
        }
    }
    
    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        // The listener receives responses for several request ids, so results for any other
        // request are ignored.
        if (messageId != R.string.url_maintenance_record) {
            return;
        }
        SCMaintenanceRecordListResponse response = (SCMaintenanceRecordListResponse) responseModel.getData();
        // Past page 1, a null or empty list ends load-more and keeps the rows already shown.
        // Otherwise a null response, a null list and an empty list all show the same empty view.
        if (pageNo > 1 && (response == null || response.getResultList() == null || response.getResultList().size() == 0)) {
            isCanLoadMore = false;
            // Stops the footer without an error, and passing false stops further load-more
            // triggers.
            adapter.completeLoadMore(false, null, null);
            adapter.notifyDataChangedAfterLoadMore(false);
        } else if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
            // Clears the content lock that onLoadCache sets when it shows cached rows, so the
            // empty view can replace them.
            loadingView.setIsLockContent(false);
            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.weibao_group), ResourceUtils.getString(getContext(), R.string.my_record), "");
        } else {
            loadingView.showContent();
            setRequestResult(response);
        }
        // The pull-down spinner is stopped after every branch.
        completePullDownRefresh();
    }
    
    @Override
    public void onLoadCache(int messageId, BaseResponseModel responseModel) {
        if (messageId != R.string.url_maintenance_record) {
            return;
        }
        SCMaintenanceRecordListResponse response = (SCMaintenanceRecordListResponse) responseModel.getData();
        // Unlike onSuccess, this check ignores pageNo, so any empty cached result shows the empty
        // view.
        if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
            loadingView.setIsLockContent(false);
            loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.weibao_group), ResourceUtils.getString(getContext(), R.string.my_record), "");
        } else {
            loadingView.showContent();
            // Locks the content once cached rows are shown; onSuccess clears the lock only on its
            // empty-list path.
            loadingView.setIsLockContent(true);
            setRequestResult(response);
        }
        completePullDownRefresh();
    }
    
    @Override
    public void onFail(int messageId, String code, String message) {
        // Called before the id check, so a failure of any request ends the pull-down refresh.
        completePullDownRefresh();
        if (messageId != R.string.url_maintenance_record) {
            return;
        }
        // Past page 1, the error appears in the load-more footer with a retry tap. The tap steps
        // pageNo back because the next onLoadMoreListener call increments it again; for example, a
        // failed page 3 drops pageNo to 2, and the retry requests page 3.
        if (pageNo > 1) {
            adapter.completeLoadMore(false, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNo--;
                    //失败以后删掉底部View重新加载
                    adapter.removeAllFooterView();
                    adapter.notifyDataChangedAfterLoadMore(true);
                }
            });
        } else {
            // A failed first page raises a toast only when rows are already showing.
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(message);
            }
        }
        // The retry button re-reads the search box and requests the current pageNo through
        // loadingView.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyWord = etSearch.getText().toString();
                getCarMaintenanceRecordList(loadingView);
            }
        });
    }
    
    @Override
    protected void onPullDownRefreshListener() {
        // Resetting to page 1 makes refreshView replace the rows instead of appending to them.
        pageNo = 1;
        keyWord = etSearch.getText().toString();
        getCarMaintenanceRecordList(null);
    }
    
    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            pageNo++;
            keyWord = etSearch.getText().toString();
            getCarMaintenanceRecordList(null);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_employee_list;
    }
    
    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }
    
    @Override
    public void onPageRefresh(Bundle result) {
    
    }
    
    /**
     * Returns early unless the host is an AppCompatActivity, because setSupportActionBar needs
     * one.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity app = (AppCompatActivity) activity;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
        toolbar.setTitle("");
        app.setSupportActionBar(toolbar);
        app.getSupportActionBar().setDisplayShowTitleEnabled(true);
        app.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    private void addOnLoadView() {
        View loadingView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(loadingView);
    }
    
    private void setRequestResult(SCMaintenanceRecordListResponse scListResponse) {
        // Uses the page number and size returned by the server, not the local pageNo. For example,
        // pageNo 2, pageSize 10 and totalSize 25 give 20 < 25, so more pages remain; page 3 gives
        // 30 < 25, which is false.
        isCanLoadMore = scListResponse.getPageNo() * scListResponse.getPageSize() < scListResponse.getTotalSize();
        refreshView(scListResponse);
    }
    
    private void refreshView(SCMaintenanceRecordListResponse scListResponse) {
        List<SCMaintenanceRecordResponse> carList = scListResponse.getResultList();
        // Decides between replace and append by the local pageNo, which the caller has already set
        // for this request.
        if (pageNo == 1) {
            adapter.setNewData(carList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            // Closes the footer for this page before appending, and passes on whether more pages
            // remain.
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(carList, isCanLoadMore);
        }
    }
    
    private void getCarMaintenanceRecordList(LayoutLoadingView loadingView) {
        // Sends the current keyWord and pageNo, so callers must set both before calling.
        SCApiManager.instance().getCarMaintenanceRecordList(this, loadingView, keyWord, SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCAppConfig.PAGESIZE, pageNo, this);
    }
    
    private void editListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                getCarMaintenanceRecordList(loadingView);
            }
            
        });
    }
    
    @Subscribe
    public void onEventMainThread(SCMaintenanceEventBus scMaintenanceEventBus) {
        // Each new keyword starts again from page 1. The request passes loadingView only when the
        // content is not already showing.
        pageNo = 1;
        keyWord = scMaintenanceEventBus.getKeyword();
        if (loadingView.isContent()) {
            getCarMaintenanceRecordList(null);
        } else {
            getCarMaintenanceRecordList(loadingView);
        }
        // The search box shows the keyword that came with the event.
        etSearch.setText(keyWord);
    }
    
    @OnClick(R.id.etSearch)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Tells the search screen that it was opened from the maintenance list.
        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_MAINTENANCE);
        startFragment(this, SCSearchFragment.class, bundle);
        // Zero resources turn off the activity transition animation.
        getActivity().overridePendingTransition(0, 0);
    }
}
