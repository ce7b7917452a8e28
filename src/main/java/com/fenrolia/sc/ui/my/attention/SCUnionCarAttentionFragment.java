/*
 * Shows the user's collected union cars as a paged list, requested through getUnionCarCollections,
 * with cached and network results handled by this fragment's callbacks. onCreateListView sets the
 * title, reads picUnionId from preferences, builds the adapter and requests page 1. Pull-down
 * resets pageNo, and load-more advances it only while isCanLoadMore is true. Tapping a row opens
 * CarDetailFragment for that car, marked as a union car that is being followed.
 */
package com.fenrolia.sc.ui.my.attention;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.unionstock.adapter.SCUnionStockCarAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 联盟车辆收藏
 */

public class SCUnionCarAttentionFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener {

    private int pageNo = 1;
    private boolean isCanLoadMore = false;
    /**
     * Fixed at 2 and sent as the collection type with every request.
     */
    private Integer type = 2;

    private SCUnionStockCarAdapter stockCarsAdapter;
    private LayoutLoadingView loadingView;

    /**
     * Read per user from preferences. It is null when the stored value is missing or 0, and is
     * passed to the adapter.
     */
    private Long picUnionId;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        // Sets the title on CommonActivity statically, after clearing this fragment's own title.
        CommonActivity.setTitle("我的收藏");

        getData();

        loadingView = getLayoutLoadingView();
        stockCarsAdapter = new SCUnionStockCarAdapter(getContext(), new ArrayList(), null, picUnionId, 1, false, true);
        stockCarsAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(stockCarsAdapter);

        stockCarsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SCStockCarModel carModel = stockCarsAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("carId", carModel.getGoodsId());
                // Bundle.putLong takes a primitive long, so a null merchantId would throw on
                // unboxing; the key is left out in that case.
                if (carModel.getMerchantId() != null) {
                    bundle.putLong("merchantId", carModel.getMerchantId());
                }
                // Passes "attention" as true along with the union car source, so the detail screen
                // is opened from this collection list.
                bundle.putBoolean("attention", true);
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                startFragment(SCUnionCarAttentionFragment.this, CarDetailFragment.class, bundle);
            }
        });

        getRequest(loadingView);
    }

    private void getData() {
        // The preference key joins "picUnionId" with the user id, so each user keeps a separate
        // value; 0 is the default.
        picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), 0L);
        // Maps the default 0 to null.
        picUnionId = picUnionId == 0L ? null : picUnionId;
    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        stockCarsAdapter.setLoadingView(view);
    }

    private void getRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getUnionCarCollections(this,
                    loadingView,
                    SCUserInfoConfig.getUserinfo().getUserId(),
                type,
                    SCAppConfig.PAGESIZE,
                    pageNo,
                    this);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Load-more is ignored once the last response reported no more rows, so pageNo does not
        // move past the end.
        if (isCanLoadMore) {
            pageNo++;
            getRequest(null);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only union collection replies are handled; a null or empty result shows the "暂无数据" empty
        // state.
        if (messageId == R.string.url_get_union_collections) {
            SCStockCarListResponse response = (SCStockCarListResponse) data.getData();
            if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                loadingView.showContent();
                setRequestResult(response);
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
            // Ends the pull-down indicator after every network reply for this list, whether or not
            // it had rows.
            completePullDownRefresh();
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel cacheData) {
        if (messageId == R.string.url_get_union_collections) {
            SCStockCarListResponse response = (SCStockCarListResponse) cacheData.getData();
            if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                loadingView.showContent();
                // Cached rows are shown and the content is locked until the network reply arrives.
                loadingView.setIsLockContent(true);
                setRequestResult(response);
            } else {
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无数据", "");
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String errorMsg) {
        // A failed load-more (pageNo above 1) shows errorMsg in the footer. Its click lowers
        // pageNo and re-enables load-more. A failed first page ends the refresh, with a toast only
        // if content is already visible.
        if (pageNo > 1) {
            stockCarsAdapter.completeLoadMore(false, errorMsg, new View.OnClickListener() {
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
                ToastShowUtils.showFailedToast(errorMsg);
            }
        }
        // The retry button requests the current pageNo again through the loading view.
        loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRequest(loadingView);
            }
        });
    }

    private void setRequestResult(SCStockCarListResponse response) {
        // For example, page 3 of size 10 with totalSize 30 gives 30 < 30, which is false, so
        // load-more stops.
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();
        refreshView(response);
    }

    private void refreshView(SCStockCarListResponse response) {
        List<SCStockCarModel> list = response.getResultList();
        // Page 1 replaces the rows. Later pages append their rows first and then close the
        // load-more state.
        if (pageNo == 1) {
            stockCarsAdapter.setNewData(list);
            stockCarsAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            stockCarsAdapter.notifyDataChangedAfterLoadMore(list, isCanLoadMore);
            stockCarsAdapter.completeLoadMore(isCanLoadMore);
        }
    }

}
