/*
 * Shows the current merchant's brokers as a paged list. From the list the user can open a broker's
 * detail, dial a broker's phone, or start recruiting through a quota check. The first load uses
 * the loading view. Pull-down resets pageNo to 1, and load-more increments it only while
 * isCanLoadMore is true. onSuccess sends the broker-list response through setRequestResult and
 * refreshView, which replace or append rows. It also handles the recruit-quota check, which opens
 * a web page or shows a toast. pageNo and isCanLoadMore are shared between the request paths and
 * the response and failure handlers.
 */
package com.fenrolia.sc.ui.company.broker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBrokerListResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCPopuWindow;

import java.util.ArrayList;
import java.util.List;

public class SCBrokerListFragment extends BaseListActivityFragment implements SCResponseListener {

    /**
     * Request code that the permission-result switch and the annotated permission callbacks all
     * match on.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;

    private SCBrokerAdapter adapter;
    /**
     * One-based page being requested. It is incremented before each load-more and decremented by
     * the load-more retry after a failure.
     */
    private int pageNo = 1;
    private LayoutLoadingView loadingView;
    /**
     * Stays false until a successful page reports more rows beyond the current one.
     */
    private boolean isCanLoadMore = false;
    private Menu mMenu;
    private SCPopuWindow pwMenu;

    /**
     * Passed unchanged as the final filter array of every broker list request.
     */
    private int[] brokerStatus = new int[]{2, 4};

    /**
     * Created on first use in the permission handler and reused afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fragment_broker_list;
    }

    @Override
    protected void onCreateListView(Bundle savedInstanceState) {
        CommonActivity.setTitle("经纪人管理");
        setTitle("");
        loadingView = getLayoutLoadingView();
        adapter = new SCBrokerAdapter(getContext(), new ArrayList<>());

        // Enables the adapter's load-more footer, using the same page size that the requests use.
        adapter.openLoadMore(SCAppConfig.PAGESIZE, true);
        setAdapter(adapter);
        // Opens the detail screen with the tapped model serialized under "data".
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            SCMerchantDetailModel model = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            startFragment(SCBrokerListFragment.this, SCBrokerDetailFragment.class, bundle);
        });

        adapter.setListener(model -> {
            // The number is kept in a field so that the confirm callback below dials the broker
            // that was tapped.
            phone = model.getPhone();

            SCCallDialogFragment dialog = new SCCallDialogFragment();
            dialog.addValues("content", phone);
            dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(SCBrokerListFragment.this);
            dialog.setConfirmListener(() -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so placing the call
                // is left to the user.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        });
        // Only this first load passes the loading view. Refresh and load-more pass null.
        getBrokerListApi(loadingView);
    }

    @Override
    protected void onPullDownRefreshListener() {
        pageNo = 1;
        getBrokerListApi(null);
    }

    @Override
    protected void onLoadMoreListener() {
        // Scrolling to the end does nothing once the last page has been reached.
        if (isCanLoadMore) {
            pageNo++;
            getBrokerListApi(null);
        }
    }

    private void getBrokerListApi(LayoutLoadingView loadingView) {

        // Sends the logged-in user's merchant id, the shared page size, a fixed 1 and two nulls
        // along with the status filter.
        SCApiManager.instance().brokerList(this, loadingView, pageNo, SCAppConfig.PAGESIZE, null,
                SCUserInfoConfig.getUserinfo().getMerchantId(), 1, null,
                brokerStatus, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // The quota check returns a Boolean. A null response or null data is ignored without any
        // message.
        if (messageId == R.string.url_broker_allow_inviter_merchant) {
            if (data == null || data.getData() == null) {
                return;
            } else if ((Boolean) data.getData()) {
                // The merchant name and username are URL-encoded into the mName and uName query
                // parameters of the recruit page.
                String url = SCAppConfig.URL_BROKER_RECRUIT
                        + "?mName=" + Uri.encode(SCUserInfoConfig.getUserinfo().getMerchantName())
                        + "&uName=" + Uri.encode(SCUserInfoConfig.getUserinfo().getUsername());
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startFragment(this, SCWebViewFragment.class, bundle);
            } else {
                ToastShowUtils.showTipToast("您招募的经纪人名额已满，如有需要，请向帅车官方申请名额。");
            }
        } else if (messageId == R.string.url_broker_list) {
            SCBrokerListResponse response = (SCBrokerListResponse) data.getData();
            // An empty page shows the no-brokers view, whose button goes straight to the quota
            // check in inviteManagers.
            if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                loadingView.setIsLockContent(false);
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.pic_broker_no_data), "哎呀，您还没有经纪人哦，快去招募吧", "", "招募经纪人", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteManagers();

                    }
                });
            } else {
                loadingView.showContent();
                setRequestResult(response);
            }
            // Runs for both the empty and non-empty results, so the refresh spinner always stops
            // after a list response.
            completePullDownRefresh();
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId == R.string.url_broker_allow_inviter_merchant) {
            ToastShowUtils.showFailedToast(error);
        } else if (messageId == R.string.url_broker_list) {
            // Failures while loading more show a retry footer. Failures on the first page stop the
            // refresh instead.
            if (pageNo > 1) {
                adapter.completeLoadMore(false, error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps back to the page that last loaded. Re-enabling load-more then
                        // requests the failed page again: a failure on page 3 sets pageNo to 2,
                        // and the next scroll asks for page 3.
                        --pageNo;
                        adapter.removeAllFooterView();
                        adapter.notifyDataChangedAfterLoadMore(true);
                    }
                });
            } else {
                completePullDownRefresh();
                // The toast is shown only when rows are already visible; otherwise the loading
                // view's own error state is what the user sees.
                if (loadingView.isContent()) {
                    ToastShowUtils.showFailedToast(error);
                }
            }
            // The error button reloads the current pageNo through the loading view.
            loadingView.setOnErrorButtonClickListener("点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重试
                    getBrokerListApi(loadingView);
                }
            });
        }

    }

    /**
     * Recruiting always starts with the quota check, whose answer arrives in onSuccess.
     */
    private void inviteManagers() {
        SCApiManager.instance().getBrokerAllowInviterMerchant(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    private void setRequestResult(SCBrokerListResponse response) {
        // With pageNo 2, pageSize 20 and a total of 45, 40 < 45 allows more pages. On page 3, 60
        // >= 45 stops loading.
        isCanLoadMore = response.getPageNo() * response.getPageSize() < response.getTotalSize();
        refreshView(response);
    }


    private void refreshView(SCBrokerListResponse response) {
        List<SCMerchantDetailModel> models = response.getResultList();
        // Branches on the local pageNo, not on the page number in the response. Page 1 replaces
        // the rows and later pages append.
        if (pageNo == 1) {
            adapter.setNewData(models);
            adapter.notifyDataChangedAfterLoadMore(isCanLoadMore);
        } else {
            adapter.completeLoadMore(isCanLoadMore, null, null);
            adapter.notifyDataChangedAfterLoadMore(models, isCanLoadMore);
        }
    }

    private String phone;

    /**
     * If a denial comes with no rationale to show, meaning the user can no longer be asked again,
     * the app-settings dialog is shown once and the loop stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {

                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            return;
                        }
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        // Shared by both the denied and never-ask-again callbacks for the call request code.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_operate, menu);
        // The inflated menu is kept in mMenu.
        mMenu = menu;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the operate item opens the popup. The super call still runs for every item.
        if (item.getItemId() == R.id.menuOperate) {
            showMenuView();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMenuView() {
        // The popup and its click handlers are built on the first tap only. Later taps reuse it
        // and show it again under vPopuDown.
        if (pwMenu == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_layout_popup_broker_settings_menu, null);

            pwMenu = new SCPopuWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true, false);
            view.findViewById(R.id.ll_menu_recruiting_broker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pwMenu != null) {
                        // Each menu item dismisses the popup before it runs its action.
                        pwMenu.dismiss();
                    }
                    inviteManagers();

                }
            });
            view.findViewById(R.id.ll_menu_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pwMenu != null) {
                        pwMenu.dismiss();
                    }
                    startFragment(SCBrokerListFragment.this, SCBrokerSettingsFragment.class);

                }
            });
            pwMenu.setFocusable(true);
            pwMenu.setOutsideTouchable(false);
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), 0, 0);
        } else {
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), 0, 0);
        }
    }


}
