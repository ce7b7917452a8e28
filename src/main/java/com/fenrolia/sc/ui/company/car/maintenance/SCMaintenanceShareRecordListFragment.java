/*
 * Shows the maintenance records shared for one VIN, taken from the fragment arguments, as a paged
 * list with pull-down refresh and load-more, or shows a panel when the VIN or the records are
 * missing. Each request goes through SCApiManager with this fragment as both listener. Cached and
 * network results both reach setRequestResult, which decides whether more pages exist, and then
 * refreshView, which replaces or appends rows depending on pageNo. pageNo is the shared paging
 * state: refresh and the pay-order result reset it, load-more raises it, and a failed load-more
 * retry lowers it. Tapping a record opens either a PDF preview or a web page.
 */
package com.fenrolia.sc.ui.company.car.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.company.car.maintenance.adapter.SCMaintenanceShareRecordAdapter;
import com.fenrolia.sc.ui.maintenance.SCPayMaintenanceOrderFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCMaintenanceShareRecordListFragment extends BaseListActivityFragment
        implements SCCacheResponseListener, SCResponseListener {

    /**
     * Matches the pay-order screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    /**
     * Read from the "VIN" argument in getData; when empty, onCreateListView shows the no-VIN panel
     * and never requests data.
     */
    private String VIN;
    /**
     * Recomputed from every successful or cached response and passed to the adapter to keep or
     * drop the load-more footer.
     */
    private boolean isCanLoadMore = false;
    /**
     * One-based page sent with each request; page 1 replaces the list and any higher page appends
     * to it.
     */
    private int pageNo = 1;
    private SCMaintenanceShareRecordAdapter adapter;
    /**
     * Assigned only in the VIN branch of onCreateListView, which is also the only branch that
     * starts requests.
     */
    private LayoutLoadingView loadingView;


    @BindView(R.id.btnUploadVin)
    Button btnUploadVin;
    @BindView(R.id.vNoVinCode)
    View vNoVinCode;
    @BindView(R.id.vHasRecords)
    View vHasRecords;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_maintenace_share_record_list;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Must run first because the branch below depends on VIN.
        getData();
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();

        // Without a VIN the upload button is hidden and no adapter, loading view or request is set
        // up.
        if (StringUtils.isEmpty(VIN)) {
            vNoVinCode.setVisibility(View.VISIBLE);
            vHasRecords.setVisibility(View.GONE);

            ivNoData.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.weibao_no_bg));
            tvNoData.setText("很抱歉，车商暂未填写VIN码");
            btnUploadVin.setVisibility(View.GONE);

        } else {

            tvTitle.setText("VIN码: " + VIN);

            vNoVinCode.setVisibility(View.GONE);
            vHasRecords.setVisibility(View.VISIBLE);

            loadingView = getLayoutLoadingView();

            adapter = new SCMaintenanceShareRecordAdapter(getContext(), new ArrayList());
            // Load-more is enabled with the same page size used in each request.
            adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
            addOnLoadView();
            setAdapter(adapter);

            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // A PDF URL takes priority; otherwise the web view gets a built detail URL
                    // when report pictures exist, or else the record's own wap URL, and with
                    // neither no "url" key is set.
                    if (!StringUtils.isEmpty(adapter.getItem(position).getReportPdf())) {
                        Bundle b = new Bundle();
                        b.putString("netUrl", adapter.getItem(position).getReportPdf());
                        b.putString("vin", adapter.getItem(position).getVcode());
                        b.putString("carName", adapter.getItem(position).getCarName());
                        b.putString("imgLogo", adapter.getItem(position).getBrandLogo());
                        startFragment(SCMaintenanceShareRecordListFragment.this, SCPDFPreviewFragment.class, b);
                    } else {
                        if (adapter.getItem(position).getReportPics() != null && adapter.getItem(position).getReportPics().size() > 0) {
                            // For a record with id 42 this gives URL_MAINTENANCE_DETAIL followed
                            // by "?maintenanceId=42".
                            bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + adapter.getItem(position).getId());
                        } else if (!StringUtils.isEmpty(adapter.getItem(position).getReportWapUrl())) {
                            bundle.putString("url", adapter.getItem(position).getReportWapUrl());
                        }
                        bundle.putBoolean("ChaType", true);
                        bundle.putString("vin", adapter.getItem(position).getVcode());
                        bundle.putString("carName", adapter.getItem(position).getCarName());
                        bundle.putString("imgLogo", adapter.getItem(position).getBrandLogo());
                        startFragment(SCMaintenanceShareRecordListFragment.this, SCWebViewFragment.class, bundle);
                    }
                }
            });

            // The first load passes the loading view so the whole screen shows progress and
            // errors.
            getCarMaintenanceRecordList(loadingView);
        }
    }

    private void initToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // The toolbar is set up only when the host is an AppCompatActivity.
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) fragmentActivity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("");
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            this.VIN = getArguments().getString("VIN");
        }
    }

    private void getCarMaintenanceRecordList(LayoutLoadingView loadingView) {
        // Refresh and load-more pass a null loading view, so only the first load and retries drive
        // the full-screen states.
        SCApiManager.instance().getCarMaintenanceRecordList(this, loadingView, VIN, null, SCAppConfig.PAGESIZE, pageNo, this);
    }


    /**
     * Both buttons open the same pay-order screen with the current VIN.
     */
    @OnClick({R.id.btnUploadVin, R.id.tvInquire})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnUploadVin:
            case R.id.tvInquire:
                Bundle bundle = new Bundle();
                bundle.putString("vin", VIN);
                // A RESULT_OK return under REQUEST_CODE reloads page one in onActivityResult.
                startFragmentForResult(this, SCPayMaintenanceOrderFragment.class, bundle, REQUEST_CODE);
                break;
        }
    }


    private void addOnLoadView() {
        View loadView = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(loadView);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Resetting to 1 makes refreshView replace the list rather than append.
        pageNo = 1;
        getCarMaintenanceRecordList(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Raised before the request; if it fails, the footer retry in onFail lowers it again.
        pageNo++;
        getCarMaintenanceRecordList(null);

    }

    private void setRequestResult(SCMaintenanceRecordListResponse result) {
        // The server's page numbers are used. With pageNo 2, pageSize 10 and totalSize 25, 20 < 25
        // allows more; with pageNo 3, 30 is not below 25, so loading stops.
        isCanLoadMore = (result.getPageNo() * result.getPageSize()) < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCMaintenanceRecordListResponse scListResponse) {
        List<SCMaintenanceRecordResponse> resultList = scListResponse.getResultList();
        // The first page replaces the data and updates the footer; later pages append and end the
        // current load-more.
        if (pageNo == 1) {
            adapter.setNewData(resultList); // 更新当前data
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore); // 更新“正在加载更多”
        } else {
            adapter.notifyDataChangedAfterLoadMore(resultList, isCanLoadMore); // 加入在当前列表之后
            adapter.completeLoadMore(isCanLoadMore);
        }
    }


    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_maintenance_record) {
            SCMaintenanceRecordListResponse resultData = (SCMaintenanceRecordListResponse) data.getData();
            // A null response or an empty list switches to the empty panel instead of the list.
            if (resultData == null || resultData.getResultList() == null || resultData.getResultList().size() == 0) {
                setEmptyView();
            } else {
                vNoVinCode.setVisibility(View.GONE);
                vHasRecords.setVisibility(View.VISIBLE);
                loadingView.showContent();
                setRequestResult(resultData);
            }
            // The refresh indicator is cleared whichever branch ran.
            completePullDownRefresh();
        }
    }


    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        if (messageId == R.string.url_maintenance_record) {
            SCMaintenanceRecordListResponse data = (SCMaintenanceRecordListResponse) cacheData.getData();

            if (data == null || data.getResultList() == null || data.getResultList().size() == 0) {
                setEmptyView();
            } else {
                loadingView.showContent();
                // Unlike onSuccess, cached content also locks the loading view to its content
                // state.
                loadingView.setIsLockContent(true);
                setRequestResult(data);
            }
            completePullDownRefresh();
        }
    }


    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Runs before the message check, so any failed request stops the refresh indicator.
        completePullDownRefresh();

        if (messageId == R.string.url_maintenance_record) {
            // A page above 1 means load-more failed. The footer shows the error, and its click
            // steps pageNo back and re-enables load-more so the same page can be requested again.
            if (pageNo > 1) {
                // 上拉加载失败
                adapter.completeLoadMore(false, error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNo--;
                        adapter.removeAllFooterView();
                        adapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(error);
            }
            // The retry reloads through the loading view using the current pageNo.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCarMaintenanceRecordList(loadingView);
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the pay-order screen reloads, starting again from page
        // one.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                pageNo = 1;
                getCarMaintenanceRecordList(loadingView);
            }
        }
    }

    /**
     * Reuses the no-VIN panel with new text. The upload button is not hidden here, so it stays
     * usable as a link to the pay-order screen.
     */
    private void setEmptyView() {
        vHasRecords.setVisibility(View.GONE);
        vNoVinCode.setVisibility(View.VISIBLE);
        tvNoData.setText("买车查一查，风险降更低");
        btnUploadVin.setText("我要查");
    }
}
