/*
 * Shows the user's collected cars for the kind given by the "type" argument as a paged list,
 * requested through SCApiManager, with cached and network results both coming back to this
 * fragment's listener callbacks. onCreateListView reads the type, registers on the EventBus,
 * builds the adapter and requests the first page. Pull-down resets pageNo to 1, and load-more
 * raises it before each request. A row can be removed in two ways: a cancel request whose success
 * names url_cancel_collection, or an SCCancelCollentEventbus event carrying an index. pageNo and
 * isCanLoadMore, shared by all callbacks, decide whether a page replaces the list or is appended
 * to it.
 */
package com.fenrolia.sc.ui.my.attention;

import android.os.Bundle;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCCancelCollentEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAttentionListItemModel;
import com.fenrolia.sc.model.SCAttentionListResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.my.adapter.SCCollectionsAdapter;
import com.fenrolia.sc.ui.source.SCCarDetailFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注
 */

public class SCAttentionFragment extends BaseListActivityFragment implements SCCacheResponseListener,SCResponseListener {

    /**
     * Read from the "type" argument, or 0 when that key is absent. It picks the detail screen
     * opened on click and is sent with both the list request and the cancel request.
     */
    private int type;

    /**
     * One-based page number of the next request. refreshView replaces the data when it is 1 and
     * appends otherwise, and onFail treats values above 1 as a failed load-more.
     */
    private Integer pageNo = 1;
    /**
     * Taken from the latest response and reused when rows are removed, so the load-more footer
     * keeps the same state.
     */
    private boolean isCanLoadMore = false;

    /**
     * Written in deleteItem and read when the cancel succeeds. Only one value is kept, so a second
     * delete made before the first reply overwrites it.
     */
    private int cancelCollectIndex;//取消收藏的Index

    private SCCollectionsAdapter collectionsAdapter;
    private LayoutLoadingView loadingView;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Runs first because the item callbacks and the request at the end of this method both
        // read type.
        getData();
        // Registering here is what lets onEventMainThread receive SCCancelCollentEventbus events.
        EventBus.getDefault().register(this);
        loadingView = getLayoutLoadingView();
        // Starts with an empty list; rows arrive only through refreshView.
        collectionsAdapter = new SCCollectionsAdapter(getContext(), new ArrayList(), getRecyclerView());
        collectionsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(collectionsAdapter);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(),5), ResourceUtils.getColor(getContext(), R.color.divide_light_gray)));
        collectionsAdapter.setCallbackListener(new SCCollectionsAdapter.CallbackListener() {
            @Override
            public void itemClick(SCAttentionListItemModel data, int index) {
                // The car-source type opens SCCarDetailFragment and passes the row index under
                // "cancelCollectIndex". Every other type opens CarDetailFragment as a union car,
                // together with its merchantId.
                if (type == SCAppConfig.ATTENTION_TYPE_CAR_SOURCE) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", data.getCarId());
                    bundle.putInt("cancelCollectIndex", index);
                    startFragment(SCAttentionFragment.this, SCCarDetailFragment.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("carId", data.getCarId());
                    bundle.putLong("merchantId", data.getMerchantId());
                    bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                    startFragment(SCAttentionFragment.this,CarDetailFragment.class,bundle);
                }
            }

            @Override
            public void deleteItem(SCAttentionListItemModel data, int index) {
                // The row is not removed yet; removal waits for onSuccess with
                // url_cancel_collection, which reads cancelCollectIndex.
                SCApiManager.instance().cancelCollection(SCAttentionFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), data.getCarId(),type, SCAttentionFragment.this);
                cancelCollectIndex = index;
            }
        });
        // Only this first load, and the retry button, pass loadingView; pull-down and load-more
        // pass null.
        getApiRequest(loadingView);
    }

    private void getData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        collectionsAdapter.setLoadingView(view);
    }

    /**
     * Removes the row at the event's index and notifies the rows after it, so the positions they
     * hold stay correct. When the list becomes empty it requests again; otherwise it re-sets the
     * remaining data and restores the footer from isCanLoadMore.
     */
    @Subscribe
    public void onEventMainThread(SCCancelCollentEventbus event) {
        int index = event.getIndex();
        collectionsAdapter.remove(index);
        collectionsAdapter.notifyItemRemoved(index);
        collectionsAdapter.notifyItemRangeChanged(index, collectionsAdapter.getItemCount());
        if (collectionsAdapter.getItemCount() == 0) {
            // Requests with the current pageNo, which is not reset here.
            getApiRequest(null);
        } else {
            List<SCAttentionListItemModel> list = collectionsAdapter.getData();
            collectionsAdapter.setNewData(list);
            collectionsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        }
    }

    private void getApiRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCollections(this, loadingView, SCUserInfoConfig.getUserinfo().getUserId(), type, SCAppConfig.PAGESIZE, pageNo, this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getApiRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Raised without checking isCanLoadMore. If the request fails, the footer's retry click
        // lowers pageNo again.
        pageNo++;
        getApiRequest(null);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Same removal steps as onEventMainThread, but at the index stored by deleteItem.
        if (messageId == R.string.url_cancel_collection) {
            collectionsAdapter.remove(cancelCollectIndex);
            collectionsAdapter.notifyItemRemoved(cancelCollectIndex);
            collectionsAdapter.notifyItemRangeChanged(cancelCollectIndex, collectionsAdapter.getItemCount());
            if (collectionsAdapter.getItemCount() == 0) {
                getApiRequest(null);
            } else {
                List<SCAttentionListItemModel> list = collectionsAdapter.getData();
                collectionsAdapter.setNewData(list);
                collectionsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
            }
        } else if (messageId == R.string.url_get_collections
                || messageId == R.string.url_get_union_collections) {
            // Both list message ids are handled alike. A null or empty result shows the empty
            // state with the text "暂无数据" instead of touching the adapter.
            SCAttentionListResponse attentionResponse = (SCAttentionListResponse) data.getData();
            if (attentionResponse != null && attentionResponse.getResultList() != null && attentionResponse.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(attentionResponse);
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            // Ends the pull-down indicator only after a network reply; onLoadCache leaves it
            // running.
            completePullDownRefresh();
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        if (messageId == R.string.url_get_collections
                || messageId == R.string.url_get_union_collections) {
            SCAttentionListResponse attentionResponse = (SCAttentionListResponse) cacheData.getData();
            if (attentionResponse != null && attentionResponse.getResultList() != null && attentionResponse.getResultList().size() != 0) {
                loadingView.showContent();
                // Cached rows are shown at once, with the content locked, while the network reply
                // is still pending.
                loadingView.setIsLockContent(true);
                setRequestResult(attentionResponse);
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        // A pageNo above 1 means a load-more failed. The footer then shows errorMsg, and clicking
        // it lowers pageNo, drops the footers and re-enables load-more. Otherwise the refresh is
        // ended, and a toast appears only if content is already on screen.
        if (pageNo > 1) {
            collectionsAdapter.completeLoadMore(false, errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageNo--;
                    collectionsAdapter.removeAllFooterView();
                    collectionsAdapter.notifyDataChangedAfterLoadMore(true);
                }
            });
        } else {
            completePullDownRefresh();
            if (loadingView.isContent()) {
                ToastShowUtils.showFailedToast(errorMsg);
            }
        }
        // The retry button re-requests the current pageNo with the loading view.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApiRequest(loadingView);
            }
        });
    }

    private void setRequestResult(SCAttentionListResponse response) {
        // For example, pageNo 2, pageSize 10 and totalSize 25 give 20 < 25, so more pages remain.
        // With totalSize 20 the result is false.
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();
        refreshView(response);
    }

    private void refreshView(SCAttentionListResponse response) {
        List<SCAttentionListItemModel> list = response.getResultList();
        // Page 1 replaces the list. Later pages first close the load-more state and then append
        // their rows.
        if (pageNo == 1) {
            collectionsAdapter.setNewData(list);
            collectionsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            collectionsAdapter.completeLoadMore(isCanLoadMore,null, null);
            collectionsAdapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
        }
    }
}
