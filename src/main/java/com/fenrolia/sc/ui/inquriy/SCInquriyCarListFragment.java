/*
 * Shows a paged list of batch cars and lets the user phone a configured number about them.
 * onCreateListView builds the adapter, a single sort on isBatchCar in descending order and the
 * phone filter, then requests page 1; pull-down refresh resets to page 1 and load-more advances
 * pageNo. Both cached and network replies come back through onLoadCache and onSuccess, which share
 * pageNo and isCanLoadMore to decide whether to replace or append adapter data. The call icon
 * fetches the phone number from a config request and, if one is returned, shows a dialog that
 * opens the dialer. Permission callbacks for request code 1003 either show a settings dialog or
 * repeat that config fetch.
 */
package com.fenrolia.sc.ui.inquriy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarSortModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCSCListResponse;
import com.fenrolia.sc.model.SCSCModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.inquriy.adapter.SCCarInquriyAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

public class SCInquriyCarListFragment extends BaseListActivityFragment implements SCCacheResponseListener, SCResponseListener {

    /**
     * One-based page currently requested; request, cache, success and failure handlers all read it
     * to choose between replacing the list and appending to it.
     */
    private int pageNo = 1;
    /**
     * Recomputed from every non-empty list reply; false until the first such reply arrives, so
     * load-more does nothing before then.
     */
    private boolean isCanLoadMore = false;
    private SCCarInquriyAdapter adapter;
    /**
     * Taken from the base class in onCreateListView and reused by every callback to switch between
     * content, empty and error states.
     */
    private LayoutLoadingView loadingView;

    /**
     * Username of the logged-in user, or null when logged out; sent with every list request.
     */
    private String phone;
    /**
     * Holds the single sort rule rebuilt in onCreateListView and sent with each page request.
     */
    private List<SCCarSortModel> inquriyCarSorts = new ArrayList<>();
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    Unbinder unbinder;
    private String callPhone;
    /**
     * Must equal the 1003 used by the permission annotations below so both paths handle the same
     * request.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 1003;
    /**
     * Created lazily on the first permanent denial and reused for later ones.
     */
    SCConfirmDialogFragment confirmDialog;

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("批量车源");
        loadingView = getLayoutLoadingView();
        adapter = new SCCarInquriyAdapter(getContext(), new ArrayList<SCSCModel>());
        // Load-more is opened with the same page size that getApiRequest sends, keeping the
        // adapter's page boundary aligned with the server's.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        addOnLoadView();
        setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The clicked car's id goes to the detail fragment under key "carId" as a long.
                bundle.putLong("carId", adapter.getItem(position).getCarId());
                startFragment(SCInquriyCarListFragment.this, SCInquriyCarDetailFragment.class, bundle);
            }
        });

        if (SCUserInfoConfig.isLogin()) {
            phone = SCUserInfoConfig.getUserinfo().getUsername();
        } else {
            phone = null;
        }
        // Cleared first so that if this runs again the list still holds exactly one sort rule.
        inquriyCarSorts.clear();
        SCCarSortModel carSortModel = new SCCarSortModel();
        carSortModel.setColumn("isBatchCar");
        carSortModel.setOrderAsc(false);
        inquriyCarSorts.add(carSortModel);
        // Only this first call and the error retry pass loadingView; refresh and load-more pass
        // null and rely on the pull and footer indicators instead.
        getApiRequest(loadingView);
    }

    /**
     * Passes this fragment as both the cache listener and the response listener, so replies arrive
     * in onLoadCache, onSuccess or onFail keyed by request id.
     */
    private void getApiRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getInquriyCarList(this, loadingView, SCAppConfig.PAGESIZE, pageNo, phone, inquriyCarSorts, this);
    }

    private void addOnLoadView() {
        View view = View.inflate(getContext(), R.layout.sc_comm_pull_up_loadmore, null);
        adapter.setLoadingView(view);
    }

    @Override
    protected void onPullDownRefreshListener() {
        // Resetting to 1 makes refreshView replace the adapter data rather than append.
        pageNo = 1;
        getApiRequest(null);
    }

    @Override
    protected void onLoadMoreListener() {
        if (isCanLoadMore) {
            // Advanced before the request; a failed page later undoes this through the footer
            // retry in onFail.
            pageNo++;
            getApiRequest(null);
        }
    }

    @Override
    public void onSuccess(int id, BaseResponseModel data) {
        switch (id) {
            case R.string.url_inquriy_car_list:
                SCSCListResponse result = (SCSCListResponse) data.getData();
                // A null reply, null list or empty list all show the empty state with the no-data
                // picture and text.
                if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {
                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_inquriy_no_data), ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    loadingView.showContent();
                    setRequestResult(result);
                }
                // Run for both branches so the pull-down indicator always stops.
                completePullDownRefresh();
                break;
            case R.string.url_config:
                String telephone = ((SCConfigDepositResponse) data.getData()).getScBatchCarAskPhoneNum();
                // An empty or null number shows a failure toast instead of the dialog.
                if (!TextUtils.isEmpty(telephone)) {
                    SCCallDialogFragment fragment = new SCCallDialogFragment();
                    fragment.addValues("content", telephone);
                    fragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                    fragment.commitAddValues();
                    fragment.showAllowingStateLoss(this);
                    fragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in, without placing the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastShowUtils.showFailedToast("暂无配置电话号码");
                }
                break;
        }
    }

    @Override
    public void onLoadCache(int id, BaseResponseModel cacheData) {
        switch (id) {
            case R.string.url_inquriy_car_list:
                // Later pages are appended only from the network reply.
                if (pageNo > 1) {
                    break;
                }
                SCSCListResponse result = (SCSCListResponse) cacheData.getData();
                if (result == null || result.getResultList() == null || result.getResultList().size() == 0) {

                    loadingView.setIsLockContent(false);
                    loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_inquriy_no_data), ResourceUtils.getString(getContext(), R.string.no_data), "");
                } else {
                    loadingView.showContent();
                    // Only the cached path locks the content here; the network success path leaves
                    // that flag as it was.
                    loadingView.setIsLockContent(true);
                    setRequestResult(result);
                }
                completePullDownRefresh();
                break;
        }
    }

    @Override
    public void onFail(int id, String statusCode, String message) {
        // Stops the pull-down indicator first, whatever request failed.
        completePullDownRefresh();
        switch (id) {
            case R.string.url_config:
                ToastShowUtils.showFailedToast("电话获取失败，请重试");
                break;
            case R.string.url_inquriy_car_list:
                if (pageNo > 1) {
                    // For a later page the footer shows the error; tapping it steps pageNo back
                    // and reopens load-more, so the next trigger requests the same page again
                    // (pageNo 3 fails, tap sets it to 2, load-more sets it back to 3).
                    adapter.completeLoadMore(false, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNo--;
                            adapter.removeAllFooterView();
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }
                    });
                } else {
                    // On page 1 a toast appears only when content is already on screen.
                    if (loadingView.isContent()) {
                        ToastShowUtils.showFailedToast(message);
                    }
                }
                // The retry button reloads the current pageNo through the loading view, for both
                // page 1 and later pages.
                loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getApiRequest(loadingView);
                    }
                });
                break;
        }
    }

    private void setRequestResult(SCSCListResponse result) {
        // Uses the reply's own page fields: page 2 of size 20 with 45 total gives 40 < 45, so more
        // can load; page 3 gives 60 ≥ 45, so load-more stops.
        isCanLoadMore = result.getPageNo() * result.getPageSize() < result.getTotalSize();
        refreshView(result);
    }

    private void refreshView(SCSCListResponse carListResponse) {


        List<SCSCModel> carList = carListResponse.getResultList();
        // Branches on the field pageNo rather than the reply's page number: page 1 replaces the
        // adapter data, any later page appends to it.
        if (pageNo == 1) {
            adapter.setNewData(carList);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            // Closes the pending footer state before appending the new rows.
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(carList, isCanLoadMore);
        }
    }

    @OnClick(R.id.iv_call_phone)
    public void onViewClicked() {
        // The reply arrives in onSuccess under url_config, where the number is read and the dial
        // dialog is shown.
        SCApiManager.instance().getConfigDeposit(this, "scBatchCarAskPhoneNum", this);
    }

    @OnMPermissionGranted(1003)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Both an ordinary denial and a "never ask again" denial show the same tip toast.
     */
    @OnMPermissionDenied(1003)
    @OnMPermissionNeverAskAgain(1003)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fragment_inquriy_car_list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL: {
                boolean showSet = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        showSet = true;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            // Leaves the loop after the first permanent denial, so the dialog is
                            // shown at most once per callback.
                            break;
                        }
                    }
                }
                if (!showSet) {
                    // 权限全部授予后获取电话号码
                    SCApiManager.instance().getConfigDeposit(this, "scBatchCarAskPhoneNum", this);

                }
                break;
            }
        }
    }

}
