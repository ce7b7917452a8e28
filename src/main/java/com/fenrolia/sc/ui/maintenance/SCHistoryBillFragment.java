/*
 * Shows a paged list of maintenance orders under the title 历史账单. onCreateListView builds the
 * adapter and requests page 1. Pull-down resets pageNo to 1 and load-more raises it, and every
 * request goes through getHistoryBillList with the shared pageNo. Replies come back through
 * onLoadCache, onSuccess and onFail, keyed by the url_maintenance_order message id. Non-empty
 * results pass through setRequestResult, which recomputes isCanLoadMore, and then refreshView,
 * which replaces or appends rows depending on pageNo.
 */
package com.fenrolia.sc.ui.maintenance;

import android.os.Bundle;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMaintenanceOrderListResponse;
import com.fenrolia.sc.model.SCMaintenanceOrderResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.maintenance.adapter.SCHistoryBillAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * description 历史账单
 */
@SuppressWarnings("ConstantConditions")
public class SCHistoryBillFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver, SCResponseListener {

    private SCHistoryBillAdapter adapter;
    private LayoutLoadingView loadingView;
    /**
     * Page of the latest request, starting at 1. Pull-down resets it, load-more raises it, the
     * load-more error footer lowers it, and refreshView reads it to choose between replacing and
     * appending rows.
     */
    private int pageNo = 1;
    /**
     * 判断是否可以加载更多
     */
    private boolean isCanLoadMore = false;

    @SuppressWarnings("DanglingJavadoc")
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        com.fenrolia.sc.ui.base.CommonActivity.setTitle("历史账单");
        loadingView = getLayoutLoadingView();
        adapter = new SCHistoryBillAdapter(getContext(), new ArrayList<>());
        // Load-more uses the same page size that every request sends.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);
        addOnLoadView();
        // Only this first load and the error-button retry pass the loading view; pull-down and
        // load-more pass null.
        getHistoryBillList(loadingView);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 1), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getHistoryBillList(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Once the last page is reached, no request is sent and pageNo stays where it is.
        if (isCanLoadMore) {
            pageNo++;
            getHistoryBillList(null);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        SCMaintenanceOrderListResponse response;
        switch (messageId) {
            case R.string.url_maintenance_order:
                //历史帐单
                response = (SCMaintenanceOrderListResponse) data.getData();
                // A missing or empty result list clears the content lock and shows the empty state
                // with the no_data text, on a later page as well as on the first.
                if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                    loadingView.showContent();
                    setRequestResult(response);
                } else {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.weibao_group), ResourceUtils.getString(getContext(), R.string.no_data), "");
                }
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        SCMaintenanceOrderListResponse response;
        switch (messageId) {
            case R.string.url_maintenance_order:
                response = (SCMaintenanceOrderListResponse) cacheData.getData();
                // Cached rows are shown and the loading view's content lock is set; an empty cache
                // only clears the lock and leaves the view as it was.
                if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                    loadingView.showContent();
                    loadingView.setIsLockContent(true);
                    setRequestResult(response);
                } else {
                    loadingView.setIsLockContent(false);
                }
                completePullDownRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String code, final String errorMessage) {
        completePullDownRefresh();
        switch (messageId) {
            case R.string.url_maintenance_order:
                // A pageNo above 1 means a load-more request failed. The footer shows the error,
                // and its click steps pageNo back so that the next load-more, which increments it
                // again, asks for the same page.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, errorMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    // When a first page fails, a toast appears only if rows are already on screen,
                    // for example rows from cache.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(errorMessage);
                    }
                }
                // The retry reloads the current pageNo and passes the loading view to the request.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getHistoryBillList(loadingView);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {

    }

    private void getHistoryBillList(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCarMaintenanceOrderList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, this);

    }

    private void addOnLoadView() {
        View inflate = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(inflate);

    }

    private void setRequestResult(SCMaintenanceOrderListResponse scListResponse) {
        // Example: pageNo 2, pageSize 10 and totalSize 25 give 20 < 25, so more can load; on page
        // 3, 30 < 25 is false and load-more stops. All three values come from the response, not
        // from the fragment's own pageNo.
        isCanLoadMore = (scListResponse.getPageNo() * scListResponse.getPageSize()) < scListResponse.getTotalSize();
        refreshView(scListResponse);
    }

    private void refreshView(SCMaintenanceOrderListResponse scListResponse) {
        List<SCMaintenanceOrderResponse> listModelsList = scListResponse.getResultList();
        // Page 1 replaces every row, so a pull-down drops pages loaded earlier. Later pages first
        // complete the pending load-more and then append their rows.
        if (pageNo == 1) {
            adapter.setNewData(listModelsList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(listModelsList, isCanLoadMore);
        }
    }
}
