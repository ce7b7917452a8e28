/*
 * Shows one customer's detail screen. On every resume it loads the customer record, the follow-up
 * history and the intention list, then fills the header fields, the tag flow and two recycler
 * lists. Scroll callbacks move the tab group between its slot in the content and a fixed bar at
 * the top. Tab clicks switch which list is visible and which add screen the add bar opens. Child
 * screens are opened for a result, and an OK result refreshes the customer list page and reloads
 * the data that child affects. Network results come back through onSuccess and onFail, keyed by
 * the request's url string id; customerDetail stays null until the detail request succeeds, and
 * several click paths read it.
 */
package com.fenrolia.sc.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCCustomerSourceEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCustomerFollowListResponse;
import com.fenrolia.sc.model.SCCustomerIntentionListResponse;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.model.SCCustomerModel;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.model.SCIntentionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerAddLabelAdapter;
import com.fenrolia.sc.ui.customer.adapter.SCCustomerIntentionAdapter;
import com.fenrolia.sc.ui.customer.detail.adapter.SCFollowHistoryAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll listener and as the response listener for all three API requests, so
 * every result is dispatched by request id in onSuccess and onFail.
 */
public class SCCustomerDetailFragment extends BaseActivityFragment
        implements ObservableScrollView.OnObservableScrollViewScrollChanged, SCResponseListener {

    @BindView(R.id.line_intention)
    View lineIntention;
    @BindView(R.id.vIntention)
    View vIntention;
    @BindView(R.id.line_follow_history)
    View lineHistory;
    @BindView(R.id.vHistory)
    View vHistory;
    @BindView(R.id.vHeight)
    View vHeight;
    @BindView(R.id.llAddType)
    LinearLayout llAddType;
    @BindView(R.id.rlHistory)
    View rlHistory;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.rlIntention)
    View rlIntention;
    @BindView(R.id.rvIntention)
    RecyclerView rvIntention;
    @BindView(R.id.llFixedView)
    LinearLayout llFixedView;
    @BindView(R.id.llFixHead)
    LinearLayout llFixHead;
    @BindView(R.id.svContentView)
    ObservableScrollView svContentView;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.etCustomerName)
    TextView etCustomerName;
    @BindView(R.id.etCustomerPhone)
    TextView etCustomerPhone;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.etCustomerCardId)
    TextView etCustomerCardId;
    @BindView(R.id.etCustomerAttr)
    TextView etCustomerAttr;
    @BindView(R.id.etCustomerSource)
    TextView etCustomerSource;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.flCustomerLabel)
    TagFlowLayout flCustomerLabel;
    @BindView(R.id.tv_add_follow)
    TextView tv_add_follow;
    @BindView(R.id.ll_edit_customer)
    LinearLayout ll_edit_customer;
    @BindView(R.id.ll_distribution)
    LinearLayout ll_distribution;
    @BindView(R.id.llFollowHistory)
    LinearLayout llFollowHistory;
    @BindView(R.id.llIntention)
    LinearLayout llIntention;
    @BindView(R.id.tvFollowHistory)
    TextView tvFollowHistory;
    @BindView(R.id.tvIntention)
    TextView tvIntention;
    @BindView(R.id.tvAddType)
    TextView tvAddType;


    /**
     * Shared with labelAdapter: setDetailView mutates this same list in place and then notifies
     * the adapter, so the list must not be replaced with a new instance.
     */
    private List<SCCustomerLabelModel> labels = new ArrayList<>();
    private SCCustomerAddLabelAdapter labelAdapter;

    SCConfirmDialogFragment confirmDialog;

    /**
     * Read from the "id" argument in getData; every API request and every child-screen bundle uses
     * it.
     */
    private Long customerId;

    /**
     * Null until the first successful detail response; several click handlers and setDetailView
     * read it.
     */
    private SCCustomerModel customerDetail;

    /**
     * Set only when the loaded customer has a non-empty phone; the call dialog and the dial intent
     * both read it.
     */
    private String phone;

    private MenuItem menuItem;
    private boolean showMenu;

    private Handler handler;

    /**
     * Top of llFixHead in scroll coordinates; once the scroll position reaches it, the tab group
     * is pinned to llFixedView.
     */
    private int mHeight = 0;

    /**
     * vHistory's top minus 50dp, so a scroll leaves the tab header 50dp above the section; e.g. a
     * top of 900px at density 3 gives 900 - 150 = 750.
     */
    private int vHistoryHeight = 0;

    private int vIntentionHeight = 0;

    private SCFollowHistoryAdapter historyAdapter;
    private SCCustomerIntentionAdapter intentionAdapter;

    /**
     * Distinct request codes let onActivityResult tell which child returned; 1008 has no branch of
     * its own there and only triggers the shared list refresh.
     */
    private static final int REQUEST_FOR_EDIT_INTENTION = 1001;
    private static final int REQUEST_FOR_EDIT_INFO = 1002;
    private static final int REQUEST_FOR_ADD_INTENTION = 1003;
    private static final int REQUEST_FOR_ADD_FOLLOW = 1000;
    private static final int REQUEST_FOR_DISTRIBUTION_CUSTOMER = 1008;

    /**
     * True while the follow-history tab is selected, which is the starting tab; the add bar reads
     * it to choose between the follow screen and the intention screen.
     */
    private boolean addFollow = true;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle(ResourceUtils.getString(getContext(), R.string.cus_info));
        // customerId must be read here, before onResume fires the requests that send it.
        getData();
        svContentView.setOnObservableScrollViewScrollChanged(this);
        labelAdapter = new SCCustomerAddLabelAdapter(getContext(), labels, false);
        flCustomerLabel.setAdapter(labelAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter = new SCFollowHistoryAdapter(getContext(), new ArrayList<SCFollowHistoryModel>());
        rvHistory.setAdapter(historyAdapter);
        int space = ResourceUtils.dipToPx(getContext(), 15);
        rvHistory.addItemDecoration(new SpacesItemDecoration(0, space,
                ResourceUtils.getColor(getContext(), R.color.white)));
        // Turning off nested scrolling lets both lists scroll with the outer ObservableScrollView
        // instead of consuming the gestures themselves.
        rvHistory.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvIntention.setLayoutManager(layoutManager2);
        intentionAdapter = new SCCustomerIntentionAdapter(getContext(), new ArrayList<SCIntentionModel>());
        rvIntention.setAdapter(intentionAdapter);
        int space2 = ResourceUtils.dipToPx(getContext(), 15);
        rvIntention.addItemDecoration(new SpacesItemDecoration(0, space2,
                ResourceUtils.getColor(getContext(), R.color.white)));
        rvIntention.setNestedScrollingEnabled(false);
        // Tapping an intention opens the intention editor in edit mode (add=false) with the model;
        // the car link opens the car detail screen.
        intentionAdapter.setCallbackListener(new SCCustomerIntentionAdapter.CallbackListener() {
            @Override
            public void itemClick(SCIntentionModel model) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("add", false);
                bundle.putBoolean("isFromDetail", true);
                bundle.putLong("customerId", customerId);
                bundle.putSerializable("intentionModel", model);
                startFragmentForResult(SCCustomerDetailFragment.this, SCCustomerIntentionAddFragment.class,
                        bundle, REQUEST_FOR_EDIT_INTENTION);
            }

            @Override
            public void carDetailClick(SCIntentionModel model) {
                Bundle bundle = new Bundle();
                // The ids are boxed Longs, so each is put into the bundle only when it is
                // non-null; this avoids unboxing a null into putLong, and the car screen then sees
                // the key as absent.
                if (model.getCarId() != null) {
                    bundle.putLong("carId", model.getCarId());
                }
                if (model.getCarMerchantId() != null) {
                    bundle.putLong("merchantId", model.getCarMerchantId());
                }
                startFragment(SCCustomerDetailFragment.this, CarDetailFragment.class, bundle);
            }
        });

        // measure the header positions once the layout has settled
        handler = new Handler();
        runnable = new getHeightHandler();
        // Runs the measurement after 1000 ms, so tab clicks made before any scroll still have
        // offsets to use; onDestroy removes it.
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Reloads the detail, the history and the intentions every time the fragment resumes, so
     * returning from another screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes no loading view, so this request is made without a loading overlay from this
        // screen.
        getApi(null);
        getFollowHistory();
        getIntentionHistory();
    }

    private void getData() {
        if (getArguments() != null) {
            customerId = getArguments().getLong("id");
        }
    }

    /**
     * Sends the current user's merchant and user ids with customerId; the result arrives in
     * onSuccess or onFail under url_cus_get_customer_detail.
     */
    private void getApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCustomerDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getUserinfo().getUserId(), customerId, this);
    }

    private void getFollowHistory() {
        // Sends the fixed arguments 200 and 1 after customerId; only the result list of the
        // response is used, in onSuccess.
        SCApiManager.instance().getCustomerFollowHistory(this,
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getUserinfo().getUserId(),
                customerId, 200, 1, this);
    }

    private void getIntentionHistory() {
        // Same argument pattern as the follow-history request; results are dispatched under
        // url_cus_get_intention_history.
        SCApiManager.instance().getCustomerIntentionHistory(this,
                SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getUserinfo().getUserId(),
                customerId, 200, 1, this);
    }

    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 108;

    /**
     * For the call permission code, the first permission that is denied with no rationale to show
     * opens a settings dialog and stops the scan. The dialog is created once and reused on later
     * denials. An empty grantResults, as on a cancelled request, skips the loop, and other request
     * codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Entry point called by the permission annotations for code 108; nothing extra is needed on
     * grant.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Denied and never-ask-again both end here with a tip toast asking the user to grant the
     * permission first.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnClick({R.id.iv_call_phone, R.id.tv_add_follow, R.id.ll_edit_customer, R.id.ll_distribution,
            R.id.llFollowHistory, R.id.llIntention, R.id.llAddType})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // The confirm button opens the dialer through ACTION_DIAL with the stored phone.
                // ACTION_DIAL only pre-fills the number and does not itself need the call
                // permission; NEW_TASK is set on the intent.
                SCCallDialogFragment callDialog = new SCCallDialogFragment();
                callDialog.addValues("content", phone);
                callDialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                callDialog.commitAddValues();
                callDialog.showAllowingStateLoss(this);
                callDialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.tv_add_follow:
                // The newest history row, item 0, is passed as "follow" when the list has rows; an
                // empty list passes null.
                SCFollowHistoryModel follow = null;
                if (historyAdapter.getItemCount() > 0) {
                    follow = historyAdapter.getItem(0);
                }
                Bundle bundle = new Bundle();
                // Needs customerDetail from a successful detail request; the tap does nothing
                // until then.
                if (customerDetail == null) {
                    break;
                }
                bundle.putLong("customerId", customerDetail.getCustomerId());
                bundle.putSerializable("follow", follow);
                startFragmentForResult(this, SCCustomerFollowFragment.class, bundle, REQUEST_FOR_ADD_FOLLOW);
                break;
            // Hands the whole loaded customer to the add/edit screen as "customer"; the result
            // comes back under REQUEST_FOR_EDIT_INFO.
            case R.id.ll_edit_customer:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("customer", customerDetail);
                startFragmentForResult(this, SCCustomerAddFragment.class, bundle2, REQUEST_FOR_EDIT_INFO);
                break;
            case R.id.ll_distribution:
                // The assigning screen gets the merchant, the current staff id as purchaserId, and
                // the customer's name and id.
                Bundle bundle1 = new Bundle();
                bundle1.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                bundle1.putLong("purchaserId", customerDetail.getStaffId());
                bundle1.putString("customerName", customerDetail.getFullname());
                bundle1.putLong("customerId", customerDetail.getCustomerId());
                startFragmentForResult(this, SCCustomerDistributionFragment.class, bundle1, REQUEST_FOR_DISTRIBUTION_CUSTOMER);
                break;
            // Selects the follow tab: the history list is shown, the intention list is hidden, the
            // bold and colour styling is swapped, and the add bar is set up for a follow-up.
            case R.id.llFollowHistory:
                tvAddType.setText("客户跟进");
                addFollow = true;
                rlHistory.setVisibility(View.VISIBLE);
                rlIntention.setVisibility(View.GONE);
                // Both tab handlers scroll to vHistoryHeight, which puts the tab header 50dp below
                // the top.
                svContentView.smoothScrollTo(0, vHistoryHeight);
                tvFollowHistory.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvIntention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvFollowHistory.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
                tvIntention.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                lineHistory.setVisibility(View.VISIBLE);
                lineIntention.setVisibility(View.GONE);
                llFollowHistory.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.sc_bottom_line_select));
                llIntention.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.sc_bottom_line_unselect));
                break;
            // Mirror of the follow tab: the intention list becomes visible and the add bar
            // switches to adding an intention.
            case R.id.llIntention:
                addFollow = false;
                tvAddType.setText("新增客户意向");
                rlHistory.setVisibility(View.GONE);
                rlIntention.setVisibility(View.VISIBLE);
                svContentView.smoothScrollTo(0, vHistoryHeight);
                tvFollowHistory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvIntention.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvIntention.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
                tvFollowHistory.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                lineHistory.setVisibility(View.GONE);
                lineIntention.setVisibility(View.VISIBLE);
                llFollowHistory.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.sc_bottom_line_unselect));
                llIntention.setBackgroundDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.sc_bottom_line_select));
                break;
            case R.id.llAddType:
                // addFollow, set by the last tab click, decides which add screen opens; the follow
                // branch passes the newest history row the same way tv_add_follow does.
                if (addFollow) {
                    SCFollowHistoryModel follow1 = null;
                    if (historyAdapter.getItemCount() > 0) {
                        follow1 = historyAdapter.getItem(0);
                    }
                    Bundle bundle4 = new Bundle();
                    bundle4.putLong("customerId", customerDetail.getCustomerId());
                    bundle4.putSerializable("follow", follow1);
                    startFragmentForResult(this, SCCustomerFollowFragment.class, bundle4, REQUEST_FOR_ADD_FOLLOW);
                } else {
                    // Opens the intention editor in add mode with no model; the result comes back
                    // as REQUEST_FOR_ADD_INTENTION.
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("add", true);
                    bundle3.putBoolean("isFromDetail", true);
                    bundle3.putLong("customerId", customerDetail.getCustomerId());
                    startFragmentForResult(this, SCCustomerIntentionAddFragment.class, bundle3, REQUEST_FOR_ADD_INTENTION);
                }
                break;
        }
    }

    /**
     * Only toggles the edit entry's visibility; if the detail has not loaded yet, the visibility
     * is left as it was.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (customerDetail != null) {
            // The edit entry is visible to users with the edit-all permission or to the customer's
            // own staff member. That means staffId equals the current user id; a customer with no
            // staff has no own staff member.
            if (SCPermissionsConfig.isEditAllCustomer()) {
                ll_edit_customer.setVisibility(View.VISIBLE);
            } else if (customerDetail.getStaffId() != null
                    && customerDetail.getStaffId().equals(SCUserInfoConfig.getUserinfo().getUserId())) {
                ll_edit_customer.setVisibility(View.VISIBLE);
            } else {
                ll_edit_customer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Item id 1 opens the same edit screen as ll_edit_customer; the superclass result is returned
     * in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("customer", customerDetail);
            startFragmentForResult(this, SCCustomerAddFragment.class, bundle, REQUEST_FOR_EDIT_INFO);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offsets are recomputed on each scroll because the layout height changes once the data loads;
     * t is the new vertical scroll position.
     */
    @Override
    public void onObservableScrollViewScrollChanged(int l, int t, int oldl, int oldt) {
        mHeight = llFixHead.getTop();
        vHistoryHeight = vHistory.getTop() - Util.dip2px(getContext(), 50);
        vIntentionHeight = vIntention.getTop() - Util.dip2px(getContext(), 50);
        // pin the tab group to the fixed bar once it scrolls past its header slot
        if (t >= mHeight) {
            if (llGroup.getParent() != llFixedView) {
                llFixHead.removeView(llGroup);
                llFixedView.addView(llGroup);
            }
        } else {
            if (llGroup.getParent() != llFixHead) {
                llFixedView.removeView(llGroup);
                llFixHead.addView(llGroup);
            }
        }
    }

    /**
     * Needs customerDetail to be non-null. The same rule as the edit entry (edit-all permission,
     * or the customer's own staff) shows the add bar and hides the vHeight spacer; otherwise the
     * spacer takes the bar's place.
     */
    private void setDetailView() {
        if (SCPermissionsConfig.isEditAllCustomer()) {
            llAddType.setVisibility(View.VISIBLE);
            vHeight.setVisibility(View.GONE);
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        } else {
            if (customerDetail.getStaffId() != null
                    && customerDetail.getStaffId().equals(SCUserInfoConfig.getUserinfo().getUserId())) {
                llAddType.setVisibility(View.VISIBLE);
                vHeight.setVisibility(View.GONE);
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
            } else {
                llAddType.setVisibility(View.GONE);
                vHeight.setVisibility(View.VISIBLE);
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
            }
        }
        etCustomerName.setText(customerDetail.getFullname());
        // The call icon shows only for a non-empty phone, and phone is updated only in that case.
        if (!StringUtils.isEmpty(customerDetail.getPhone())) {
            etCustomerPhone.setText(customerDetail.getPhone());
            ivCallPhone.setVisibility(View.VISIBLE);
            phone = customerDetail.getPhone();
        } else {
            ivCallPhone.setVisibility(View.GONE);
        }
        etCustomerCardId.setText(customerDetail.getIdCard());
        etCustomerAttr.setText(customerDetail.getStaffName());
        // The raw source key is mapped to display text through SCCustomerSourceEnum.
        etCustomerSource.setText(SCCustomerSourceEnum.getValueByKey(customerDetail.getSource()));
        List<String> tags = customerDetail.getTags();
        // Null tags keep the previous labels, while an empty list clears them; the adapter is
        // notified in both cases.
        if (tags != null) {
            labels.clear();
            for (int i = 0; i < tags.size(); i++) {
                labels.add(new SCCustomerLabelModel(tags.get(i), true));
            }
        }
        labelAdapter.notifyDataChanged();
        // Passes the owning staff id to the intention adapter on every detail load.
        intentionAdapter.setStaffId(customerDetail.getStaffId());
    }

    /**
     * Each branch casts response.getData() to the model type for its request id, so a new request
     * must add its own case with the matching type.
     */
    @Override
    public void onSuccess(int requestId, BaseResponseModel response) {
        switch (requestId) {
            case R.string.url_cus_get_customer_detail:
                // Makes the menu item visible whenever menuItem is set; setDetailView may then
                // hide it again based on permissions.
                showMenu = true;
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
                customerDetail = (SCCustomerModel) response.getData();
                setDetailView();
                break;
            case R.string.url_cus_get_follow_history:
                SCCustomerFollowListResponse follow = (SCCustomerFollowListResponse) response.getData();
                // A null body or result list keeps whatever the adapter already shows.
                if (follow != null && follow.getResultList() != null) {
                    historyAdapter.setNewData(follow.getResultList());
                }
                break;
            case R.string.url_cus_get_intention_history:
                SCCustomerIntentionListResponse intention = (SCCustomerIntentionListResponse) response.getData();
                if (intention != null && intention.getResultList() != null) {
                    intentionAdapter.setNewData(intention.getResultList());
                }
                break;
        }
    }

    /**
     * Only a detail failure is handled, by hiding the menu item and showing the empty state;
     * history and intention failures leave their lists as they were.
     */
    @Override
    public void onFail(int requestId, String statusCode, String errorMessage) {
        switch (requestId) {
            case R.string.url_cus_get_customer_detail:
                showMenu = false;
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
                loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "暂无相关数据", "");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK result first broadcasts a refresh of the customer list page, whichever child
        // returned, including the distribution screen.
        if (resultCode == Activity.RESULT_OK) {
            SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CUSTOMER_LIST);
            if (requestCode == REQUEST_FOR_ADD_FOLLOW) {
                getFollowHistory();
            } else if (requestCode == REQUEST_FOR_EDIT_INTENTION) {
                getIntentionHistory();
            } else if (requestCode == REQUEST_FOR_EDIT_INFO) {
                // An edit result carrying "finish"=true closes the hosting activity; any other
                // edit result reloads the detail.
                if (data != null && data.getBooleanExtra("finish", false)) {
                    finishActivity();
                } else {
                    getApi(null);
                }
            } else if (requestCode == REQUEST_FOR_ADD_INTENTION) {
                getIntentionHistory();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_customer_detail;
    }

    /**
     * Removes the pending measurement so it cannot touch the views after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    /**
     * Does the same offset calculation as the scroll callback, once after the initial delay.
     */
    class getHeightHandler implements Runnable {

        @Override
        public void run() {
            mHeight = llFixHead.getTop();
            vHistoryHeight = vHistory.getTop() - Util.dip2px(getContext(), 50);
            vIntentionHeight = vIntention.getTop() - Util.dip2px(getContext(), 50);
        }
    }

    /**
     * Kept in a field so that onDestroy can remove the exact instance that was posted.
     */
    private getHeightHandler runnable;
}
