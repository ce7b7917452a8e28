/*
 * Shows one merchant's stock-cleaner cars in a paged list: either the cars they released for sale
 * or the cars they bought, chosen by the "carType" argument. onCreateListView reads the arguments,
 * registers for page-refresh broadcasts, builds the adapter and sends the first request.
 * Pull-down, load-more and broadcast refreshes adjust the shared pageNo and send the matching
 * request again. onSuccess and onFail dispatch on the request's string-resource id: page 1
 * replaces the list, later pages are appended, and a failed load-more can be retried by rolling
 * pageNo back. Confirming a price in the cost dialog sends a decide-price request, and its success
 * reloads page 1 of the released list.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.my.dialog.SCCarCheckCostFragment;
import com.fenrolia.sc.ui.stockcleaner.adapter.SCCleanerMyCarAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCCleanerCarListFragment extends BaseListActivityFragment implements SCResponseListener,SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    private SCCleanerMyCarAdapter adapter;
    private LayoutLoadingView loadingView;
    /**
     * Page index starting at 1. It is raised before a load-more request, reset to 1 on a refresh,
     * and lowered by the retry click after a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Recomputed from each successful response; it tells the adapter whether another page exists.
     */
    private boolean isCanLoadMore = false;
    public static final int CLEANER_CAR_TYPE_MY_SALE = 1;
    public static final int CLEANER_CAR_TYPE_MY_BUY = 2;
    /**
     * Defaults to the sale list and is overwritten by getData. It must be set before the adapter
     * is built, because the adapter receives this value.
     */
    private int CAR_TYPE = CLEANER_CAR_TYPE_MY_SALE;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        // Runs first so that CAR_TYPE is final before the adapter and the first request use it.
        getData();
        //注册页面刷新监听
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MY_CAR_LIST, this);
        loadingView = getLayoutLoadingView();
        adapter = new SCCleanerMyCarAdapter(getContext(),new ArrayList<SCStockCarModel>(),CAR_TYPE);
        // Load-more uses SCAppConfig.PAGESIZE, the same page size passed to both list requests.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("carId", adapter.getItem(position).getCleanerCarId());
                bundle.putLong("merchantId", adapter.getItem(position).getSellerMerchantId());
                // Only the released-cars list adds the myCar flag; bought cars open the detail
                // page with just carId and merchantId.
                if (CAR_TYPE == CLEANER_CAR_TYPE_MY_SALE) {
                    bundle.putBoolean("myCar", true);
                }
                startFragment(SCCleanerCarListFragment.this, SCCleanerCarDetailFragment.class, bundle);
            }
        });
        adapter.setListener(new SCCleanerMyCarAdapter.CallListener() {
            @Override
            public void checkPrice(final SCStockCarModel item) {
                // The dialog shows the item's buyout price, margin and service fee, added by key,
                // before it is shown.
                final SCCarCheckCostFragment costFragment = new SCCarCheckCostFragment();
                costFragment.addValues("buyoutPrice",item.getBuyoutPrice());
                costFragment.addValues("marginPrice",item.getMargin());
                costFragment.addValues("servicePrice",item.getServiceFee());
                costFragment.commitAddValues();
                costFragment.showAllowingStateLoss(SCCleanerCarListFragment.this);
                costFragment.setConfirmListener(new SCCarCheckCostFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The request is sent with the merchant id, the car id, the user id and 3;
                        // its result comes back under url_cleaner_decide_price.
                        SCApiManager.instance().cleanerCarDecidePrice(SCCleanerCarListFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(),item.getCleanerCarId(),
                                SCUserInfoConfig.getUserinfo().getUserId(), 3, SCCleanerCarListFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        // The first load passes loadingView so the request can drive the full-page loading state.
        // Later refreshes pass null.
        if (CAR_TYPE == CLEANER_CAR_TYPE_MY_SALE) {
            getMyReleaseApi(loadingView);
        } else {
            getMyBuyCarListApi(loadingView);
        }
    }

    /**
     * 获取跳转参数
     */
    private void getData() {
        // With no arguments, CAR_TYPE stays at its default, the sale list.
        if (getArguments() != null) {
            CAR_TYPE = getArguments().getInt("carType",CLEANER_CAR_TYPE_MY_SALE);
        }
    }

    private void getMyReleaseApi(LayoutLoadingView layoutLoadingView) {
        // Requests the current pageNo of the merchant's released cars, PAGESIZE items per page;
        // this fragment receives the result.
        SCApiManager.instance().cleanerMyReleaseCarList(SCCleanerCarListFragment.this,
                layoutLoadingView,
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCAppConfig.PAGESIZE,
                pageNo,
                this);
    }

    private void getMyBuyCarListApi(LayoutLoadingView layoutLoadingView) {
        SCApiManager.instance().cleanerMyBuyCarList(SCCleanerCarListFragment.this,
                layoutLoadingView,
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCAppConfig.PAGESIZE,
                pageNo,
                this);
    }

    /**
     * Appends twenty default-constructed models to the adapter in a single addData call, without
     * sending any request.
     */
    private void test() {
        List<SCStockCarModel> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new SCStockCarModel());
        }
        adapter.addData(list);
    }

    private void addOnLoadView() {
        // Inflates the footer layout that the adapter shows while the next page is loading.
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(view);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Resets to page 1 so refreshView replaces the data rather than appending to it.
        pageNo = 1;
        if (CAR_TYPE == CLEANER_CAR_TYPE_MY_SALE) {
            getMyReleaseApi(null);
        } else {
            getMyBuyCarListApi(null);
        }
    }

    @Override
    protected void onLoadMoreListener() {
        // Advances the page before the request. If it fails, the retry click in onFail rolls it
        // back, for example 3 back to 2, so the next load-more asks for page 3 again.
        pageNo++;
        if (CAR_TYPE == CLEANER_CAR_TYPE_MY_SALE) {
            getMyReleaseApi(null);
        } else {
            getMyBuyCarListApi(null);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel responseModel) {
        switch (messageId){
            case R.string.url_cleaner_my_release:
                SCStockCarListResponse response = (SCStockCarListResponse) responseModel.getData();
                // A null or empty result list shows the empty state; otherwise the content is
                // shown and the page is applied.
                if (response != null && response.getResultList() != null && response.getResultList().size() != 0) {
                    loadingView.showContent();
                    setRequestResult(response);
                } else {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                }
                // Called on both paths so the pull-down indicator always stops.
                completePullDownRefresh();
                break;
            case R.string.url_cleaner_decide_price:
                // Reloads the released list from page 1 so the decided price appears.
                pageNo = 1;
                getMyReleaseApi(null);
                break;
            case R.string.url_cleaner_my_buy_car_list:
                SCStockCarListResponse listResponse = (SCStockCarListResponse) responseModel.getData();
                if (listResponse != null && listResponse.getResultList() != null && listResponse.getResultList().size() != 0) {
                    loadingView.showContent();
                    setRequestResult(listResponse);
                } else {
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), ResourceUtils.getString(getContext(), R.string.no_data), "");
                }
                completePullDownRefresh();
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        switch (messageId){
            case R.string.url_cleaner_my_release:
                // pageNo above 1 means a load-more failed: the footer shows the error. Its click
                // lowers pageNo, removes the footer and re-enables load-more.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    completePullDownRefresh();
                    // Toasts only when the list content is already showing.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(error);
                    }
                }
                // The retry button re-requests the released list at the current pageNo, with the
                // loading view.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyReleaseApi(loadingView);
                    }
                });
                break;
            case R.string.url_cleaner_decide_price:
                ToastShowUtils.showFailedToast(error);
                break;
            case R.string.url_cleaner_my_buy_car_list:
                // For the bought list, a page-1 failure gets no toast or retry button; only the
                // refresh indicator is stopped.
                if (pageNo > 1) {
                    adapter.completeLoadMore(false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                }
                completePullDownRefresh();
                break;
        }
    }

    private void setRequestResult(SCStockCarListResponse response) {
        // More pages exist while the items covered so far are fewer than the total. Page 2 of size
        // 10 with 25 total gives 20 < 25, so true; page 3 gives 30, so false.
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();
        refreshView(response);
    }

    private void refreshView(SCStockCarListResponse carResourceListResponse) {
        List<SCStockCarModel> carResourceList = carResourceListResponse.getResultList();
        // Page 1 replaces the whole list; any later page is appended to the existing items.
        if (pageNo == 1) {
            adapter.setNewData(carResourceList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.notifyDataChangedAfterLoadMore(carResourceList, isCanLoadMore);
            adapter.completeLoadMore(isCanLoadMore);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // adapter is null if onCreateListView never ran, so the null check avoids calling
            // cancelAllTimers on nothing.
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void onPageRefresh(Bundle params) {
        // A refresh from the broadcast restarts at page 1 and requests the list for CAR_TYPE.
        pageNo = 1;
        if (CAR_TYPE == CLEANER_CAR_TYPE_MY_SALE) {
            getMyReleaseApi(null);
        } else {
            getMyBuyCarListApi(null);
        }
    }
}
