/*
 * Lets the user look up vehicle maintenance records by a 17-character VIN, either typed or
 * scanned, or switch to a panel that opens a car-library list. On start it requests the surplus
 * count and attaches a text watcher. Each time the VIN field holds exactly 17 characters, the
 * watcher sends a record-list request, and the response fills the RecyclerView adapter and the tip
 * line. Tapping a row opens a PDF preview when the record has a PDF, and a web page otherwise. The
 * select button hands the upper-cased VIN to an order screen for a result: an OK from that screen
 * reloads the record list, and an OK from the payment screen reloads the surplus count.
 */
package com.fenrolia.sc.ui.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceSurplusModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.company.car.maintenance.SCMaintenanceShareRecordListFragment;
import com.fenrolia.sc.ui.maintenance.adapter.SCMatchingRecordsAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCTransInformation;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.qrphoto.qr.QrActivity;

import java.util.ArrayList;

public class SCMaintenanceSelectNewFragment extends BaseActivityFragment implements SCResponseListener, SCCacheResponseListener {
    @BindView(R.id.btn_vin)
    TextView btnVin;
    @BindView(R.id.btn_library_car)
    TextView btnLibraryCar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_surplus_item)
    TextView tvSurplusItem;
    @BindView(R.id.tv_surplus_num)
    TextView tvSurplusNum;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_matching_library)
    RecyclerView rvMatchingLibrary;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.lin_check_library_car)
    LinearLayout lin_check_library_car;
    /**
     * Sent as the page number with every record-list request, alongside the literal 2. Nothing in
     * this class changes it, so every request asks for page 1.
     */
    private int pageNo = 1;
    SCMatchingRecordsAdapter adapter;
    /**
     * One bundle shared by the tv_more and btn_select taps. Keys put by one tap ("VIN" or "vin")
     * stay in it and also reach the other screen.
     */
    Bundle bundle = new Bundle();
    @BindView(R.id.et_vin)
    EditText etVin;
    @BindView(R.id.lin_vin)
    LinearLayout linVin;
    @BindView(R.id.ivScanning)
    ImageView ivScanning;
    /**
     * Negative x offset for the popup menu, computed on its first show and reused for every later
     * show.
     */
    private int right = 0;
    private SCPopuWindow pwMenu;
    /**
     * Only onActivityResult tells these three request codes apart; each one picks what gets
     * reloaded or filled in.
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_ITEM = 102;
    private static final int REQUEST_FRA_SCANNING = 1006;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scmaintenance_select_new;
    }

    /**
     * Attaches the VIN watcher before anything can set text, so a scanned VIN that arrives later
     * also goes through it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保查询");
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        editListener();
        getCarMaintenanceSurplus();
        etVin.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The 17 here matches the exact length that the watcher and btn_select require.
        SCEditTextPointUtils.setStringLength(etVin, 17, tvSurplusNum);
        adapter = new SCMatchingRecordsAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMatchingLibrary.setLayoutManager(manager);
        rvMatchingLibrary.setItemAnimator(new DefaultItemAnimator());
        rvMatchingLibrary.setAdapter(adapter);
        etVin.setTransformationMethod(new SCTransInformation());
        // Row clicks read the tapped record straight from the adapter, so they always reflect the
        // latest setNewData call.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // This local bundle shadows the shared field, so row taps never carry keys left
                // over from button taps.
                Bundle bundle = new Bundle();
                // A non-empty PDF link takes priority. Otherwise the web view opens the record's
                // wap URL if it has one, or else the detail URL built from its id.
                if (!StringUtils.isEmpty(adapter.getItem(i).getReportPdf())) {
                    Bundle bd = new Bundle();
                    bd.putString("netUrl", adapter.getItem(i).getReportPdf());
                    bd.putString("vin", adapter.getItem(i).getVcode());
                    bd.putString("carName", adapter.getItem(i).getCarName());
                    bd.putString("imgLogo", adapter.getItem(i).getBrandLogo());
                    startFragment(SCMaintenanceSelectNewFragment.this, SCPDFPreviewFragment.class, bd);
                } else {
                    if (!StringUtils.isEmpty(adapter.getItem(i).getReportWapUrl())) {
                        bundle.putString("url",adapter.getItem(i).getReportWapUrl());
                    } else {
                        // For example, a record with id 42 opens URL_MAINTENANCE_DETAIL followed
                        // by "?maintenanceId=42".
                        bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + adapter.getItem(i).getId());
                    }
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", adapter.getItem(i).getVcode());
                    bundle.putString("carName", adapter.getItem(i).getCarName());
                    bundle.putString("imgLogo", adapter.getItem(i).getBrandLogo());
                    startFragment(SCMaintenanceSelectNewFragment.this, SCWebViewFragment.class, bundle);
                }
            }
        });
    }


    /**
     * Dispatches on the request's string resource id. Responses for any other request are ignored.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel result) {
        switch (messageId) {
            case R.string.url_maintenance_surplus:
                SCMaintenanceSurplusModel data = (SCMaintenanceSurplusModel) result.getData();
                // If the payload is null, the previous count stays on screen.
                if (data != null) {
                    tvSurplusItem.setText(data.getMaintenanceSurplus() + "");
                }
                break;
            case R.string.url_maintenance_record:
                SCMaintenanceRecordListResponse data2 = (SCMaintenanceRecordListResponse) result.getData();
                // An empty or missing list hides tv_more, clears any rows shown earlier and shows
                // the no-match tip.
                if (data2 != null && data2.getResultList() != null && data2.getResultList().size() != 0) {
                    // tv_more appears only when the list holds more than two rows; with exactly
                    // two rows it is not made visible here.
                    if (data2.getResultList().size() > 2) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                    // The count shown comes from totalSize reported by the server, not from the
                    // number of rows received.
                    tvTip.setText("帅车联盟已为您匹配了" + data2.getTotalSize() + "条维保记录");
                    adapter.setNewData(data2.getResultList());
                } else {
                    tvMore.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<>());
                    tvTip.setText("帅车联盟暂未匹配到维保记录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures and cached responses are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onFail(int messageId, String statusCode, String error) {
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel result) {
    }

    @OnClick({R.id.btn_vin, R.id.btn_library_car, R.id.tv_pay, R.id.tv_more, R.id.btn_select, R.id.lin_check_library_car, R.id.ivScanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the VIN panel and marks btn_vin as the selected tab by swapping the
            // backgrounds and text colours of both tabs.
            case R.id.btn_vin:
                linVin.setVisibility(View.VISIBLE);
                lin_check_library_car.setVisibility(View.GONE);
                btnVin.setBackgroundResource(R.drawable.sc_select_vin_btn_bg_select);
                btnLibraryCar.setBackgroundResource(R.drawable.sc_library_car_btn_bg);
                btnVin.setTextColor(ResourceUtils.getColor(getContext(), R.color.btn_maintenance_click));
                btnLibraryCar.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
                break;
            case R.id.btn_library_car:
                // Acts only when the VIN panel is showing, so repeated taps on the library tab do
                // nothing. The keyboard is hidden first, because the VIN field is about to become
                // GONE.
                if (linVin.getVisibility() == View.VISIBLE) {
                    hideKeyBoard();
                    linVin.setVisibility(View.GONE);
                    lin_check_library_car.setVisibility(View.VISIBLE);
                    btnVin.setBackgroundResource(R.drawable.sc_select_vin_btn_bg);
                    btnLibraryCar.setBackgroundResource(R.drawable.sc_library_car_btn_bg_select);
                    btnVin.setTextColor(ResourceUtils.getColor(getContext(), R.color.white));
                    btnLibraryCar.setTextColor(ResourceUtils.getColor(getContext(), R.color.btn_maintenance_click));
                }
                break;
            case R.id.lin_check_library_car:
                startFragment(this, SCLibraryCarListFragment.class);
                break;
            case R.id.tv_more:
                // Passes the VIN text as typed, without upper-casing, under the key "VIN".
                bundle.putString("VIN", etVin.getText().toString());
                startFragment(this, SCMaintenanceShareRecordListFragment.class, bundle);
                break;
            case R.id.tv_pay:
                startFragmentForResult(this, SCPaymaintenanceByAliFragment.class, REQUEST_ITEM);
                break;
            case R.id.btn_select:
                // Requires exactly 17 characters. For a shorter or longer entry the user sees a
                // toast and no screen opens.
                if (etVin.getText().toString().length() != 17) {
                    ToastShowUtils.showTipToast("请输入正确的VIN码");
                } else {
                    // Upper-cased before it is handed to the order screen, which shows it and
                    // submits it. Any lower-case typing is therefore normalised only on this path.
                    bundle.putString("vin", etVin.getText().toString().toUpperCase());
                    startFragmentForResult(this, SCPayMaintenanceOrderFragment.class, bundle,REQUEST_CODE);
                }
                break;
            case R.id.ivScanning:
                // The scanned text comes back through onActivityResult under REQUEST_FRA_SCANNING.
                startActivityForResult(new Intent(getActivity(), QrActivity.class), REQUEST_FRA_SCANNING);
                break;
        }
    }

    private void getCarMaintenanceSurplus() {
        SCApiManager.instance().getCarMaintenanceSurplus(this, this);
    }

    private void getCarMaintenanceRecordList() {
        // Sends the raw field text, not upper-cased, which differs from the btn_select path.
        SCApiManager.instance().getCarMaintenanceRecordList(this, null, etVin.getText().toString(), null, 2, pageNo, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_more, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.more) {
            showMenuView();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the popup only once and caches it in pwMenu; later calls just show it again at the
     * same offset.
     */
    private void showMenuView() {
        if (pwMenu == null) {
            // 140dp converted to pixels and negated, so the popup is shifted left of the vPopuDown
            // anchor.
            right = Util.dip2px(getContext(), 140) * (-1);
            View contentView = LayoutInflater.from(SCApplication.getApplication()).inflate(R.layout.sc_layout_popu_maintenance_select_more, null);
            int contentWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            int contentHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            pwMenu = new SCPopuWindow(contentView, contentWidth, contentHeight, true, false);
            contentView.findViewById(R.id.btn_maintenance_record).setOnClickListener(new ImageEditMenuClick());
            contentView.findViewById(R.id.btn_histroy_bill).setOnClickListener(new ImageEditMenuClick());
            pwMenu.setFocusable(true);
            pwMenu.setOutsideTouchable(false);
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), right, 0, Gravity.END);
        } else {
            pwMenu.showAsDropDown(findViewById(R.id.vPopuDown), right, 0, Gravity.END);
        }
    }


    /**
     * Each popup button has its own instance. Either choice opens its screen and then dismisses
     * the popup, and pwMenu is always set by the time a button exists.
     */
    class ImageEditMenuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_maintenance_record:
                    startFragment(SCMaintenanceSelectNewFragment.this, SCMaintenanceRecordFragment.class);
                    break;
                case R.id.btn_histroy_bill:
                    startFragment(SCMaintenanceSelectNewFragment.this, SCHistoryBillFragment.class);
                    break;
            }
            pwMenu.dismiss();
        }
    }

    /**
     * afterTextChanged is the only callback used; it re-checks the whole field after every edit,
     * including text set by the scanner.
     */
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
                // Any edit that leaves exactly 17 characters sends a new request. For example,
                // deleting one character and retyping it sends a second request.
                if (etVin.getText().toString().length() == 17) {
                    getCarMaintenanceRecordList();
                    rvMatchingLibrary.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setText("帅车联盟暂未匹配到维保记录");
                    tvMore.setVisibility(View.GONE);
                    rvMatchingLibrary.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etVin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only RESULT_OK results are handled; cancelled screens change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Reloads using the current field text, which is the VIN that was just ordered
                // unless the user edited it in the meantime.
                getCarMaintenanceRecordList();
            } else if (requestCode == REQUEST_ITEM) {
                getCarMaintenanceSurplus();
            } else if (requestCode == REQUEST_FRA_SCANNING) {
                // Expects a non-null Intent with a "result" extra. Setting it on etVin triggers
                // the watcher, which sends a lookup if the text is 17 characters long.
                Bundle extras = data.getExtras();
                String result = extras.getString("result");
                etVin.setText(result);
            }
        }
    }
}
