/*
 * Lists stock cars page by page under the title 车辆选择 so the user can pick one, and returns the
 * pick to the calling activity as its result. Paging works through the shared pageNo and
 * isCanLoadMore fields: the first load and pull-down request page 1, load-more requests the next
 * page, and setRequestResult then refreshView apply each non-empty reply. A car without a vcode
 * first needs a 17-character VIN from a dialog, which insertVcode sends. When url_insert_vin
 * succeeds, the list reloads and SCMaintenanceReportFragment opens with the saved vin and carId.
 * Users with the add-car permission get a menu entry, and an empty list offers a button; both open
 * SCCarEditFragment.
 */
package com.fenrolia.sc.ui.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.maintenance.adapter.SCLibraryCarAdapter;
import com.fenrolia.sc.ui.my.dialog.SCEditVinDialogFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * description 创建服务单选车页面
 */
public class SCLibraryCarListFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    private SCLibraryCarAdapter mLibraryCarAdapter;
    private LayoutLoadingView loadingView;
    private int pageNo = 1;
    private boolean isCanLoadMore = false;
    /**
     * Set in the VIN dialog just before insertVcode, and read when the insert succeeds to fill the
     * report page's bundle.
     */
    private String vin;
    /**
     * Written together with vin, from the clicked row, and unboxed into the bundle on insert
     * success.
     */
    private Long carId;
    /**
     * Bundle key that is set to false whenever SCCarEditFragment is opened from this page.
     */
    public static final String IS_NEW_CAR = "isNewCar";

    @SuppressWarnings("DanglingJavadoc")
    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        com.fenrolia.sc.ui.base.CommonActivity.setTitle("车辆选择");
        loadingView = getLayoutLoadingView();
        mLibraryCarAdapter = new SCLibraryCarAdapter(getContext(), new ArrayList<>());
        // Load-more uses the same page size that every list request sends.
        mLibraryCarAdapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(mLibraryCarAdapter);
        addOnLoadView();
        // Every list request, this first load included, passes the loadingView field to the API
        // call.
        getCarOnSaleList();
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.backgroundColor)));
        mLibraryCarAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(final View view, final int i) {

                // A car with an empty vcode is not returned; the dialog asks for a VIN first.
                if (StringUtils.isEmpty(mLibraryCarAdapter.getItem(i).getVcode())) {
                    final SCEditVinDialogFragment fragment = new SCEditVinDialogFragment();
                    fragment.commitAddValues();
                    fragment.showAllowingStateLoss(SCLibraryCarListFragment.this);
                    fragment.setConfirmListener(new SCEditVinDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm(String content) {
                            // Only the length is checked. 17 characters are accepted and
                            // upper-cased; anything else shows a tip toast and keeps the dialog
                            // open.
                            if (content.length() == 17) {
                                content = content.toUpperCase();
                                vin = content;
                                carId = mLibraryCarAdapter.getItem(i).getCarId();
                                // Sends the car id, the code and the logged-in user's full name.
                                // The dialog closes right after sending, before the reply arrives.
                                insertVcode(carId, content, SCUserInfoConfig.getUserinfo().getFullname());
                                fragment.dismiss();
                            } else {
                                ToastShowUtils.showTipToast("请输入正确的VIN码");
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    SCStockCarModel scStockCarModel = mLibraryCarAdapter.getItem(i);
                    // The whole model is serialized to JSON under the carJson extra and returned
                    // with RESULT_OK, so the caller receives it as a string.
                    Gson gson = new Gson();
                    String carJson = gson.toJson(scStockCarModel);
                    Intent intent = new Intent();
                    intent.putExtra("carJson", carJson);
                    finishActivity(Activity.RESULT_OK, intent);
                }

            }
        });
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel outputData) {
        SCStockCarListResponse scStockCarListResponse;
        switch (messageId) {
            case R.string.url_car_on_sale_list:
                scStockCarListResponse = (SCStockCarListResponse) outputData.getData();
                // A missing or empty list shows an error view with the car_null text. Its 发布车源
                // button opens SCCarEditFragment with the same three flags as the menu entry.
                if (scStockCarListResponse != null && scStockCarListResponse.getResultList() != null && scStockCarListResponse.getResultList().size() != 0) {
                    loadingView.showContent();
                    setRequestResult(scStockCarListResponse);
                } else {
                    loadingView.setIsLockContent(false);
                    loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.weibao_group), ResourceUtils.getString(getContext(), R.string.car_null), "", "发布车源", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(IS_NEW_CAR, false);
                            bundle.putBoolean("isFromHome", true);
                            bundle.putBoolean("add", true);
                            startFragment(SCLibraryCarListFragment.this, SCCarEditFragment.class, bundle);

                        }
                    });
                }
                completePullDownRefresh();
                break;
            case R.string.url_insert_vin:
                // After a VIN is stored, the list reloads from page 1 so the car now carries its
                // code. The report page then opens with the vin and carId kept from the dialog.
                pageNo = 1;
                getCarOnSaleList();
                Bundle bundle = new Bundle();
                bundle.putString("vin", vin);
                bundle.putLong("carId", carId);
                startFragment(this, SCMaintenanceReportFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel outputData) {
        SCStockCarListResponse scStockCarListResponse;
        switch (messageId) {
            case R.string.url_car_on_sale_list:
                scStockCarListResponse = (SCStockCarListResponse) outputData.getData();
                if (scStockCarListResponse != null && scStockCarListResponse.getResultList() != null && scStockCarListResponse.getResultList().size() != 0) {
                    loadingView.showContent();
                    // Cached rows are shown with the content lock set; an empty cache only clears
                    // the lock.
                    loadingView.setIsLockContent(true);
                    setRequestResult(scStockCarListResponse);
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
    public void onFail(int messageId, String errorCode, final String errorMessage) {
        switch (messageId) {
            case R.string.url_car_on_sale_list:
                // A failed load-more puts the error in the footer. The footer click steps pageNo
                // back so the next load-more, which increments it again, requests the same page.
                if (pageNo > 1) {
                    mLibraryCarAdapter.completeLoadMore(false, errorMessage, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            mLibraryCarAdapter.removeAllFooterView();
                            mLibraryCarAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    // When the first page fails, a toast appears only if rows are already
                    // displayed, for example rows from cache.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(errorMessage);
                    }
                }
                // The retry reloads whatever pageNo currently holds.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCarOnSaleList();
                    }
                });
                completePullDownRefresh();
                break;
            case R.string.url_insert_vin:
                // A failed VIN insert only shows a toast. vin and carId stay set, and the dialog
                // has already closed.
                ToastShowUtils.showFailedToast("添加失败");
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求获取车辆列表
     *
     */
    private void getCarOnSaleList() {
        // Passes the string "2,3" and the user's merchant id; every other filter argument is null.
        SCApiManager.instance().getCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, "2,3", SCUserInfoConfig.getUserinfo().getMerchantId(), null,null,null,null,null,null
                ,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,this);

    }


    /**
     * 更新vin查询详单
     *
     */
    private void insertVcode(long carId, String vCode, String userName) {
        SCApiManager.instance().insertVcode(this, carId, vCode, userName, this);

    }

    private void setRequestResult(SCStockCarListResponse scListResponse) {
        // Example: pageNo 1, pageSize 10 and totalSize 10 give 10 < 10, which is false, so
        // load-more stays off after a single full page.
        isCanLoadMore = (scListResponse.getPageNo() * scListResponse.getPageSize()) < scListResponse.getTotalSize();
        refreshView(scListResponse);
    }

    private void refreshView(SCStockCarListResponse scListResponse) {
        List<SCStockCarModel> listModelsList = scListResponse.getResultList();
        // Page 1 replaces all rows. Later pages finish the pending load-more and then append their
        // rows.
        if (pageNo == 1) {
            mLibraryCarAdapter.setNewData(listModelsList);
            mLibraryCarAdapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            mLibraryCarAdapter.completeLoadMore(isCanLoadMore, null, null);
            mLibraryCarAdapter.notifyDataChangedAfterLoadMore(listModelsList, isCanLoadMore);
        }
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getCarOnSaleList();
    }

    @Override
    protected void onLoadMoreListener() {
        // Past the last page, nothing is requested and pageNo is not raised.
        if (isCanLoadMore) {
            pageNo++;
            getCarOnSaleList();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The add-car menu entry is inflated only when the user has the add-car permission.
        if(SCPermissionsConfig.isAddCar()){
            inflater.inflate(R.menu.menu_start_car, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_start) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_NEW_CAR, false);
            bundle.putBoolean("isFromHome", true);
            bundle.putBoolean("add", true);
            startFragment(SCLibraryCarListFragment.this, SCCarEditFragment.class, bundle);

        }
        // After opening the editor, the handled click still returns the super call's value.
        return super.onOptionsItemSelected(item);
    }

    private void addOnLoadView() {
        View inflate = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        mLibraryCarAdapter.setLoadingView(inflate);

    }

}
