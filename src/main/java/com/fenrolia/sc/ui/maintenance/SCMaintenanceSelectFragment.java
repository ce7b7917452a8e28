/*
 * Lets the user type a VIN, see whether a shared maintenance report already exists for it, and go
 * on to the order screen, while showing the remaining count. Each edit that brings the VIN to
 * exactly 17 characters sends a lookup, and its reply in onSuccess fills or hides the share row;
 * any other length hides the row. The remaining count is fetched when the view starts and again on
 * every refresh event posted on the EventBus. A tap on the share row opens the report in a PDF or
 * web view, the query button opens SCPayMaintenanceOrderFragment with the VIN, and the menu popup
 * leads to the record and bill lists.
 */
package com.fenrolia.sc.ui.maintenance;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.eventbus.SCRefreshEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCByVinCodeModel;
import com.fenrolia.sc.model.SCMaintenanceSurplusModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCPopuWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 维保查询
 */

public class SCMaintenanceSelectFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.tv_pay)//付费查询维保信息
    TextView tvPay;
    Unbinder unbinder;
    @BindView(R.id.tv_share)//有分享的VIN码
    TextView tvShare;
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.btn_select)//查询
    Button btnSelect;
    @BindView(R.id.tv_surplus_item)//剩余份数
    TextView tvSurplusItem;
    @BindView(R.id.tv_surplus_num)//剩余字母
    TextView tvSurplusNum;
    @BindView(R.id.lin_share)
    LinearLayout linShare;

    /**
     * Starts as an empty model so a tap on the share row has an object to read; each VIN lookup
     * reply replaces it.
     */
    SCByVinCodeModel scByVinCodeModel = new SCByVinCodeModel();//分享对象

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保查询");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘
        // Ties the VIN field to a length of 17, the same length the lookup and the query button
        // require.
        SCEditTextPointUtils.setStringLength(etVin, 17, tvSurplusNum);
        // Registered here so onEventMainThread receives refresh events and fetches the remaining
        // count again.
        EventBus.getDefault().register(this);
        editListener();
        getCarMaintenanceSurplus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_more, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more:
                showMenuView();
                break;
            default:
                break;
        }
        // The menu item is handled here and still passed to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_by_vin_code) {//判断本VIN码是否有了分享记录
            scByVinCodeModel = (SCByVinCodeModel) data.getData();
            // A null payload means no shared report for this VIN, so the row is hidden.
            if (scByVinCodeModel == null) {
                linShare.setVisibility(View.GONE);
            } else {
                linShare.setVisibility(View.VISIBLE);
                String showTime = SCTimeUtils.showTime(scByVinCodeModel.getCreateTime());
                String companyName = scByVinCodeModel.getMerchantName();
                // Only the text between "(" and ")" is shown, e.g. "Alpha(Beta)" gives "Beta". A
                // name without ")" after "(" is shown whole.
                int indexStart = companyName.indexOf("(");
                int indexEnd = companyName.indexOf(")");
                if (indexEnd > indexStart) {
                    companyName = companyName.substring(indexStart + 1, indexEnd);
                }
                // The row text is the time, the company part and a fixed suffix joined without
                // spaces.
                tvShare.setText(showTime + companyName + "二手车分享了维保记录");
                // Adds the underline flag to the paint's existing flag set.
                tvShare.getPaint().setFlags(tvShare.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
        if (messageId == R.string.url_maintenance_surplus) {//剩余份数
            SCMaintenanceSurplusModel scMaintenanceSurplusModel = (SCMaintenanceSurplusModel) data.getData();
            // A missing payload shows 0 rather than keeping the old count.
            if (scMaintenanceSurplusModel == null) {
                tvSurplusItem.setText("0");
            } else {
                // Appending an empty string hands setText text, so a numeric count is not read as
                // a string resource id.
                tvSurplusItem.setText(scMaintenanceSurplusModel.getMaintenanceSurplus() + "");
            }
        }

    }

    /**
     * A failed VIN lookup hides the share row; other failures keep the remaining count's previous state.
     */
    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId == R.string.url_by_vin_code) {
            linShare.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for every posted SCRefreshEventbus while this fragment is registered.
     */
    @Subscribe
    public void onEventMainThread(SCRefreshEventbus eventbus) {
        getCarMaintenanceSurplus();
    }

    @OnClick({R.id.tv_share, R.id.btn_select, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share://分享的记录
                Bundle bundle = new Bundle();
                // PDF reports go to the PDF viewer. Otherwise the web view opens the mobile report
                // page or, without one, the report image URL completed by appendImageUrl under the
                // title 报告详情.
                if (!StringUtils.isEmpty(scByVinCodeModel.getReportPdf())) {
                    bundle = new Bundle();
                    bundle.putString("netUrl", scByVinCodeModel.getReportPdf());
                    bundle.putString("vin", scByVinCodeModel.getVcode());
                    bundle.putString("carName", scByVinCodeModel.getCarName());
                    bundle.putString("imgLogo", scByVinCodeModel.getBrandLogo());
                    startFragment(SCMaintenanceSelectFragment.this, SCPDFPreviewFragment.class, bundle);
                } else {
                    if (!StringUtils.isEmpty(scByVinCodeModel.getReportWapUrl())) {
                        bundle.putString("url", scByVinCodeModel.getReportWapUrl());
                    } else {
                        bundle.putString("url", SCImageUrlUtils.appendImageUrl(scByVinCodeModel.getReportPic()));
                        bundle.putString("title", "报告详情");
                    }
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", scByVinCodeModel.getVcode());
                    bundle.putString("carName", scByVinCodeModel.getCarName());
                    bundle.putString("imgLogo", scByVinCodeModel.getBrandLogo());
                    startFragment(SCMaintenanceSelectFragment.this, SCWebViewFragment.class, bundle);
                }
                break;
            case R.id.btn_select://查询
                // Checks only that the text is 17 characters long; it goes to the order screen as
                // typed, without upper-casing.
                if (etVin.getText().toString().length() != 17) {
                    ToastShowUtils.showTipToast("请输入正确的VIN码");
                } else {
                    Bundle pay = new Bundle();
                    pay.putString("vin", etVin.getText().toString());
                    startFragment(SCMaintenanceSelectFragment.this, SCPayMaintenanceOrderFragment.class, pay);
                }
                break;
            case R.id.tv_pay://付费查询维保信息
                startFragment(SCMaintenanceSelectFragment.this, SCLibraryCarListFragment.class);
                break;
        }
    }

    private SCPopuWindow pwMenu;
    private int right = 0;

    /**
     * Creates the popup once and reuses it afterwards; only the first call wires both menu buttons
     * to ImageEditMenuClick.
     */
    private void showMenuView() {
        if (pwMenu == null) {
            // Shifts the popup 140 dp left of the anchor, converted to pixels; at a density of 2
            // that is about -280 px.
            right = -Util.dip2px(getContext(), 140);
            View menuView = LayoutInflater.from(SCApplication.getApplication())
                    .inflate(R.layout.sc_layout_popu_maintenance_select_more, null);
            pwMenu = new SCPopuWindow(menuView,
                    ViewFlipper.LayoutParams.WRAP_CONTENT,
                    ViewFlipper.LayoutParams.WRAP_CONTENT, true, false);


            View btn_maintenance_record = menuView.findViewById(R.id.btn_maintenance_record);
            View btn_histroy_bill = menuView.findViewById(R.id.btn_histroy_bill);
            btn_maintenance_record.setOnClickListener(new ImageEditMenuClick());
            btn_histroy_bill.setOnClickListener(new ImageEditMenuClick());

            pwMenu.setFocusable(true);
            pwMenu.setOutsideTouchable(false);
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), right, 0, Gravity.END);
        } else {
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), right, 0, Gravity.END);
        }
    }

    /**
     * Opens the record list or the bill list for the tapped menu button, and closes the popup
     * after any tap.
     */
    class ImageEditMenuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_maintenance_record:
                    startFragment(SCMaintenanceSelectFragment.this, SCMaintenanceRecordFragment.class);
                    break;
                case R.id.btn_histroy_bill:
                    startFragment(SCMaintenanceSelectFragment.this, SCHistoryBillFragment.class);
                    break;
                default:
                    break;
            }
            pwMenu.dismiss();
        }
    }

    /**
     * The reply arrives in onSuccess or onFail under url_by_vin_code.
     */
    private void getByVinCode(String vin) {
        SCApiManager.instance().getByVinCode(this, vin, this);
    }

    private void getCarMaintenanceSurplus() {
        SCApiManager.instance().getCarMaintenanceSurplus(this, this);
    }

    private void editListener() {
        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves exactly 17 characters sends a new lookup; any other length
                // hides the share row at once, without waiting for a reply.
                if (etVin.getText().toString().length() == 17) {
                    getByVinCode(etVin.getText().toString());
                } else {
                    linShare.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scmaintenance_select;
    }
}
