/*
 * Shows the screen that follows a successful car storage: a header reports success, a row links to
 * a buyer list for the same brand and series when the server reports subscribers, and a list of
 * recommended merchants follows. initView reads brand and series from the arguments and builds the
 * list and header. Unless the user is a broker, it then asks SCApiManager for merchants, with this
 * fragment as the listener. onSuccess routes each reply by its actionId. Tapping a merchant's call
 * button saves that merchant's phone and owner and fetches its assigned employees. Their reply
 * feeds callPhone, which shows a picker, then a confirm dialog, then the phone dialer.
 */
package com.fenrolia.sc.ui.company.car;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAfterAddCarModel;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarVehicleStorageMerchantAdapter;
import com.fenrolia.sc.ui.my.adapter.SCCallSelectDialogAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆入库
 */
public class SCCarVehicleStorageFragment extends BaseActivityFragment implements SCResponseListener{
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_vehicle_storage;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * These two fields are filled by the generated view binding, so they are only usable after
     * binding and before unbind.
     */
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.rv_merchants)
    RecyclerView rvMerchants;
    private SCCarVehicleStorageMerchantAdapter adapter;
    private TextView tvForCarBrand;
    private RelativeLayout rlForLook;
    private TextView showForLookMerchant;
    private String brandName;
    private String seriesName;
    /**
     * Parsed from string arguments in getData, sent with the merchant request, and passed on,
     * widened to long, when the buyer list is opened.
     */
    private Integer brandId;
    private Integer seriesId;
    /**
     * Holds the last merchant reply and stays null until the first success, in which case
     * updateHeaderView hides both hint rows.
     */
    private SCAfterAddCarModel model;
    /**
     * This is the list given to the adapter at construction, and it is refilled only when a reply
     * carries at least one merchant.
     */
    private List<SCUnionMemberResponse> merchantList = new ArrayList<>();
    /**
     * Holds the call targets for the most recently tapped merchant; each employee reply replaces
     * it, and the dialog's item clicks index into it by position.
     */
    private List<SCEmployeeAssignModel> employees;
    /**
     * Built on the first callPhone and reused afterwards, with its adapter given fresh data each
     * time.
     */
    private Dialog callDialog;
    SCCallSelectDialogAdapter callDialogAdapter;
    private String phone;
    /**
     * Saved on a call-button tap so the employee reply can fall back to a single entry built from
     * the merchant's own phone and owner.
     */
    private String merchantPhone;
    private String owner;
    /**
     * Created on the first permanent denial and shown again on later ones.
     */
    private SCConfirmDialogFragment confirmDialog;
    /**
     * 拨打电话的权限
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 1015;

    @Override
    public void initView(Bundle savedInstanceState) {
        //处理透明状态栏
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white, 0);
        initToolbar();
        // Must run before getMerchantList below, which sends brandId and seriesId.
        getData();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMerchants.setLayoutManager(manager);
        adapter = new SCCarVehicleStorageMerchantAdapter(getContext(),merchantList);
        rvMerchants.setAdapter(adapter);
        // initHeaderView also stores the header's hint views in fields, and updateHeaderView
        // relies on them being set.
        adapter.addHeaderView(initHeaderView());
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                SCUnionMemberResponse merchant = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The business details screen receives only the merchant id, under the key
                // "merchantId".
                bundle.putLong("merchantId", merchant.getMerchantId());
                startFragment(SCCarVehicleStorageFragment.this, SCBusinessDetailsFragment.class,
                        bundle);
            }
        });
        adapter.setCallPhoneListener(new SCCarVehicleStorageMerchantAdapter.CallPhoneListener() {
            @Override
            public void callPhone(SCUnionMemberResponse merchant) {
                // The employee request's result arrives in onSuccess under
                // url_employee_assign_list, where these two values serve as the fallback.
                merchantPhone = merchant.getPhone();
                owner = merchant.getOwner();
                getEmployeeAssignList(merchant.getMerchantId());
            }
        });
        // Brokers of either kind never request merchants, so the list stays empty and
        // updateHeaderView is never called.
        if (!SCUserInfoConfig.isMerchantBroker() && !SCUserInfoConfig.isUserBroker()) {
            getMerchantList();
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // Precondition: when arguments exist, brandId and seriesId must be decimal strings, or
            // Integer.parseInt throws NumberFormatException; for example "12" becomes 12.
            brandId = Integer.parseInt(getArguments().getString("brandId"));
            seriesId = Integer.parseInt(getArguments().getString("seriesId"));
            brandName = getArguments().getString("brandName");
            seriesName = getArguments().getString("seriesName");
        }
    }

    /**
     * 初始化头布局
     */
    private View initHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.sc_after_add_car_list_header, null);
        RelativeLayout rvVehicleSuccess = (RelativeLayout) headerView.findViewById(R.id.rv_vehicle_success);
        TextView tvBack = (TextView) headerView.findViewById(R.id.tv_back);
        TextView tvSuccess = (TextView) headerView.findViewById(R.id.tv_success);
        tvSuccess.setVisibility(View.VISIBLE);
        // The header layout is shared with other screens, so the success text is made visible and
        // set here.
        tvSuccess.setText("入库成功!");
        // These header views are kept in fields so updateHeaderView can toggle them after the
        // merchant reply.
        rlForLook = (RelativeLayout) headerView.findViewById(R.id.rl_look_car);
        tvForCarBrand = (TextView) headerView.findViewById(R.id.tv_buy_brands);
        TextView tvForLook = (TextView) headerView.findViewById(R.id.tv_for_look);
        showForLookMerchant = (TextView) headerView.findViewById(R.id.tv_success_vehicle_look_merchant);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                finishActivity();
            }
        });
        tvForLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The buyer list gets the stored brand and series under the keys "brand" and
                // "series", plus a flag asking it to use merchant ids.
                bundle.putLong("brand",brandId);
                bundle.putLong("series",seriesId);
                bundle.putBoolean("needMerchantIds",true);
                startFragment(SCCarVehicleStorageFragment.this, SCSubListFragment.class, bundle);
            }
        });
        return headerView;
    }

    private void getMerchantList() {
        // Sends brand, series and the logged-in user's merchant id; the reply comes back to
        // onSuccess or onFail with actionId get_merchant_after_add_car.
        SCApiManager.instance().getMerchantAfterAddCar(this,brandId,seriesId,
                SCUserInfoConfig.getUserinfo().getMerchantId(),this);
    }

    private void getEmployeeAssignList(Long merchantId) {
        SCApiManager.instance().getEmployeeAssignList(this,merchantId,this);
    }

    /**
     * 配置标题栏
     */
    private void initToolbar() {
        FragmentActivity fragmentActivity = getActivity();
        // The toolbar is configured only when the host is an AppCompatActivity; under any other
        // host it is left as inflated.
        if (fragmentActivity != null && fragmentActivity instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) fragmentActivity;
            //设置标题
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The title is left blank, so enabling the title display below shows no text.
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void updateHeaderView() {
        // The look row appears only for a positive subscriber count; for example, subscribeNum 3
        // shows it, while 0 or a null model hides it.
        if (model != null && model.getSubscribeNum() > 0) {
            rlForLook.setVisibility(View.VISIBLE);
            // The series name is wrapped in a dark, larger font tag and inserted into the string
            // resource; Html.fromHtml then renders that markup.
            String start = "<font color='#333333'><big>" +  seriesName + "</big></font> ";
            String str = getResources().getString(R.string.vehicle_storage_success_recommend_brand_hint,start);
            tvForCarBrand.setText(Html.fromHtml(str));
        }else{
            rlForLook.setVisibility(View.GONE);
        }
        // The merchant hint shows only when the reply has at least one merchant, and it names the
        // series via the string resource.
        if (model != null && model.getMerchantList() != null && model.getMerchantList().size() > 0) {
            showForLookMerchant.setVisibility(View.VISIBLE);
            showForLookMerchant.setText(getResources().getString(R.string.vehicle_recommend_brand_hint,seriesName));
        }else{
            showForLookMerchant.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int actionId, BaseResponseModel response) {
        // Each actionId is the string resource id that SCApiManager uses as the request key, which
        // lets one listener serve both requests.
        switch (actionId) {
            case R.string.get_merchant_after_add_car:
                loadingView.showContent();
                SCAfterAddCarModel mode = (SCAfterAddCarModel) response.getData();
                // For example, a reply with 4 merchants replaces merchantList and the adapter data
                // with those 4.
                if(mode != null && mode.getMerchantList() != null && mode.getMerchantList().size() > 0){
                    merchantList.clear();
                    merchantList.addAll(mode.getMerchantList());
                    adapter.setNewData(mode.getMerchantList());
                }else{
                    // With an empty reply, the adapter gets the reply's own list, or a new empty
                    // list when there is no payload, so old rows are cleared.
                    adapter.setNewData(mode != null ? mode.getMerchantList() : new ArrayList<SCUnionMemberResponse>());
                }
                // The model is stored before updateHeaderView so the header reflects this reply.
                model = mode;
                updateHeaderView();
                break;
            case R.string.url_employee_assign_list:
                employees =  (List<SCEmployeeAssignModel>) response.getData();
                // When no employees are assigned, a single entry built from the tapped merchant's
                // phone and owner is used, so the picker is never empty.
                if(employees == null || (employees != null && employees.size() == 0)){
                    SCEmployeeAssignModel emp = new SCEmployeeAssignModel();
                    employees = new ArrayList<SCEmployeeAssignModel>();
                    emp.setPhone(merchantPhone);
                    emp.setFullname(owner);
                    employees.add(emp);
                }
                callPhone();
                break;
        }
    }

    @Override
    public void onFail(int actionId, String code, String message) {
       // Both failures only show the server message, and the loading view and list are left
       // unchanged.
       switch (actionId) {
           case R.string.get_merchant_after_add_car:
               ToastShowUtils.showFailedToast(message);
               break;
           case R.string.url_employee_assign_list:
               ToastShowUtils.showFailedToast(message);
               break;
       }
    }

    private void callPhone() {
        // The first call inflates the bottom dialog and wires its list and cancel button; later
        // calls only swap the data and show it.
        if (callDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            callDialog = DialogUtil.getDialog(getContext(), view);
            RecyclerView rvDialog = (RecyclerView) view.findViewById(R.id.rvDialog);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(manager);
            // The adapter starts with the employees list of this first call, and later lists
            // arrive through setNewData in the else branch.
            callDialogAdapter = new SCCallSelectDialogAdapter(getContext(), employees);
            rvDialog.setAdapter(callDialogAdapter);
            callDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The phone is read from the employees field by position, so it always refers
                    // to the most recently loaded list.
                    phone = employees.get(position).getPhone();
                    callDialog.dismiss();
                    final SCCallDialogFragment callFragment = new SCCallDialogFragment();
                    callFragment.addValues("content", phone);
                    callFragment.addValues("confirm", ResourceUtils.getString(getContext(),R.string.btn_call_phone));
                    callFragment.commitAddValues();
                    callFragment.showAllowingStateLoss(SCCarVehicleStorageFragment.this);
                    callFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call, so no call permission is needed for this step.
                            Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // With FLAG_ACTIVITY_NEW_TASK, the dialer opens in its own task.
                            intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentCall);
                        }
                    });
                }
            });
            view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        } else {
            callDialogAdapter.setNewData(employees);
            callDialog.show();
        }
    }

    /**
     * 权限请求结果回调
     * 用户拒绝并勾选了"不再询问"时，弹出去设置权限的对话框
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                // Each result is checked in turn, and the first permanently denied permission
                // shows the settings dialog and ends the method.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//"PERMISSION_DENIED" 用户拒绝
                        // 用户选择了"拒绝"并且勾选了"不再询问"的提示
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if(confirmDialog == null){
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 权限申请被拒绝回调方法
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * 权限申请被允许回调方法
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {}
}
