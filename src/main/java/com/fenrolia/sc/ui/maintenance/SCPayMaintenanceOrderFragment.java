/*
 * Shows the car that matches the VIN passed in the "vin" argument and submits a paid maintenance
 * lookup for it. On start it requests the car's category chain and the surplus count. The category
 * response builds a dash-joined car name and a logo. The surplus response decides whether the
 * count or the purchase link is visible, and btn_sure_select branches on that visibility: it
 * either submits the VIN or shows a purchase dialog. A successful submit opens a loading screen
 * for a result; an OK from that screen finishes this activity.
 */
package com.fenrolia.sc.ui.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarCategoryModel;
import com.fenrolia.sc.model.SCMaintenanceByVinResponse;
import com.fenrolia.sc.model.SCMaintenanceSurplusModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.dialog.SCSingleDialog;
import com.fenrolia.sc.ui.maintenance.loading.SCMaintenanceLoadingFragment;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.List;

public class SCPayMaintenanceOrderFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_surplus_num)
    TextView tvSurplusNum;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_sure_select)
    Button btnSureSelect;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    Unbinder unbinder;
    private String vin;
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_PAY = 102;
    /**
     * Holds the dash-joined car name; it is also passed as carName to the loading screen.
     */
    StringBuffer sb = new StringBuffer();
    private LayoutLoadingView loadingView;
    /**
     * Starts empty, so the placeholder image covers the case where no category entry supplies a
     * logo.
     */
    private String logo="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scpay_maintenance_order_fragement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保订单");
        vin = getArguments().getString("vin");
        getCarByVin(vin);
        getCarMaintenanceSurplus();
        loadingView = getLayoutLoadingView();
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        switch (messageId) {
            case R.string.url_car_by_vin:
                // Only levels "1", "3" and "5" add to the name. Level 1 always sets the logo,
                // while levels 3 and 5 replace it only with a non-empty one. For example, entries
                // A(1), B(3), C(5) give "A-B-C-" and the last non-empty logo.
                List<SCCarCategoryModel> dates = (List<SCCarCategoryModel>) result.getData();
                for (int i = 0; i < dates.size(); i++) {
                    if ("1".equals(dates.get(i).getLevel())) {
                        sb.append(dates.get(i).getName());
                        sb.append("-");
                        logo=dates.get(i).getLogo();
                    }
                    if ("3".equals(dates.get(i).getLevel())) {
                        if(!StringUtils.isEmpty(dates.get(i).getLogo())){
                            logo=dates.get(i).getLogo();
                        }
                        sb.append(dates.get(i).getName());
                        sb.append("-");
                    }
                    if ("5".equals(dates.get(i).getLevel())) {
                        if(!StringUtils.isEmpty(dates.get(i).getLogo())){
                            logo=dates.get(i).getLogo();
                        }
                        sb.append(dates.get(i).getName());
                        sb.append("-");
                    }
                    // Runs on every loop pass with the logo found so far, so the final image is
                    // the one left after the last entry.
                    GlideUtil.loadRoundImg(getContext(), logo,  imgLogo, R.mipmap.pic_default_company_logo);
                }
                loadingView.showContent();
                // Trims a trailing dash, for example "A-B-" becomes "A-B". An empty buffer gives
                // -1 and is left alone, so the name shows as "-".
                if (sb.indexOf("-", sb.length() - 1) > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                tvCarName.setText(StringUtils.isEmpty(sb.toString())?"-":sb.toString());
                tvVin.setText(StringUtils.isEmpty(vin)?"-":vin);
                break;
            case R.string.url_maintenance_select:
                SCMaintenanceByVinResponse data = (SCMaintenanceByVinResponse) result.getData();
                // A null payload ends the flow silently, and no loading screen opens.
                if (data == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.getOrderId());
                bundle.putString("vin", data.getVcode());
                bundle.putString("carName", sb.toString());
                startFragmentForResult(this, SCMaintenanceLoadingFragment.class, bundle, REQUEST_CODE);
                break;
            case R.string.url_maintenance_surplus:
                SCMaintenanceSurplusModel surplus = (SCMaintenanceSurplusModel) result.getData();
                // A null or zero count shows the purchase link and hides the count.
                // btn_sure_select later reads that visibility to decide what to do.
                if (surplus == null || surplus.getMaintenanceSurplus() == 0) {
                    tvPayNum.setVisibility(View.VISIBLE);
                    tvSurplusNum.setVisibility(View.GONE);
                } else {
                    tvSurplusNum.setText(surplus.getMaintenanceSurplus() + "条");
                }
                break;
        }
    }

    /**
     * Every failed request, whichever it was, shows the server's error text as a toast.
     */
    @Override
    public void onFail(int messageId, String statusCode, String error) {
        ToastShowUtils.showFailedToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // -1 is the value of Activity.RESULT_OK.
                finishActivity(-1);
            }
            if (requestCode == REQUEST_PAY) {
                getCarMaintenanceSurplus();
            }
        }
    }

    private void getCarMaintenanceSurplus(){
        SCApiManager.instance().getCarMaintenanceSurplus(this, this);
    }

    private void getCarByVin(String vin){
        SCApiManager.instance().getCarCategoryByVin(this,loadingView, vin,this);
    }

    @OnClick({R.id.tv_pay_num, R.id.btn_sure_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_num:
                startFragmentForResult(this, SCPaymaintenanceByAliFragment.class, REQUEST_PAY);
                break;
            case R.id.btn_sure_select:
                // The count view is the only signal used here. It stays visible until a surplus
                // response reports zero, so a tap before that response arrives submits the VIN.
                if (tvSurplusNum.getVisibility() == View.VISIBLE) {
                    paySelectMaintenanceRecord();
                } else {
                    onBasicPermissionSuccess();
                }
                break;
        }
    }

    private void paySelectMaintenanceRecord() {
        SCApiManager.instance().paySelectMaintenanceRecord(this, vin, this);
    }

    /**
     * 可查询条数不足时提示购买
     */
    public void onBasicPermissionSuccess() {
        SCSingleDialog sCSingleDialog = new SCSingleDialog();
        sCSingleDialog.addValues("content", "很遗憾，您的账户暂无可查询条数");
        sCSingleDialog.addValues("btn", "立即购买");
        sCSingleDialog.commitAddValues();

        sCSingleDialog.showAllowingStateLoss(this);
        // Confirming opens the payment screen without asking for a result, so the count is not
        // reloaded afterwards as it is on the tv_pay_num path.
        sCSingleDialog.setConfirmListener(new SCSingleDialog.ConfirmListener() {
            @Override
            public void confim() {
                startFragment(SCPayMaintenanceOrderFragment.this, SCPaymaintenanceByAliFragment.class);
            }

            @Override
            public void cancel() {
            }

        });
    }

    /**
     * Looks up the loading view on the first call and caches it in the field; later calls return
     * the cached view.
     */
    protected LayoutLoadingView getLayoutLoadingView() {
        if (loadingView == null) {
            loadingView = (LayoutLoadingView) this.findViewById(R.id.loadingView);
        }
        return loadingView;
    }
}
