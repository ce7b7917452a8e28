/*
 * Shows a bottom dialog that collects an optional price, a phone number and a province/city pair,
 * then passes them to a ConfirmListener. initView reads the shared province and city lists, shows
 * or hides the guest section by login and merchant state, wires the buttons and builds the area
 * picker. A picker selection writes provinceId and cityId directly. Tapping confirm runs
 * invalid(), which fills price and phone and, for merchants, replaces the area with company data
 * before calling the listener. setConfirmListener must be called before confirm is tapped.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

public class SCInquriyPriceCarDialogFragment extends BaseDialogFragment
        implements OnClickListener {

    private EditText etInquriyPrice;
    private EditText etPhoneNum;
    private TextView tvProvince;
    private OptionsPickerView pvAreaWheel;
    /**
     * Replaced in getData by the lists held on SCApplication; cityModels.get(i) must hold the
     * cities of provinceModels.get(i), because the picker indexes both lists with the same
     * province position.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private ConfirmListener listener;
    private View rlNoLogin;
    /**
     * price, phone, provinceId and cityId carry the values passed to the listener; provinceId and
     * cityId keep the last picker choice, since invalid() overwrites them only for merchants.
     */
    private Long price;
    private String phone;
    private Integer provinceId;
    private Integer cityId;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_inquriy_price_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        // getData runs before initAreaPicker further down, so the picker is built with the loaded
        // lists.
        getData();
        etInquriyPrice = (EditText) findViewById(R.id.etInquriyPrice);
        rlNoLogin = findViewById(R.id.rlNoLogin);
        etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
        tvProvince = (TextView) findViewById(R.id.tvProvince);
        // Merchants get their phone and area from their account, so the guest section is hidden.
        // Other logged-in users keep the section but lose the phone field, since invalid() takes
        // their phone from the user info. Guests see both.
        if (SCUserInfoConfig.isLogin()) {
            if (SCUserInfoConfig.isRegisterMerchant()) {
                rlNoLogin.setVisibility(View.GONE);
            } else {
                rlNoLogin.setVisibility(View.VISIBLE);
                etPhoneNum.setVisibility(View.GONE);
            }
        } else {
            rlNoLogin.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvProvince).setOnClickListener(this);
        initAreaPicker();
    }

    private void getData() {
        getArguments();
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (invalid()) {
                    // invalid() returns true when the input may be sent, so the listener fires and
                    // the dialog closes only on acceptable input.
                    listener.confirm(price, phone, provinceId, cityId);
                    dismiss();
                }
                break;
            case R.id.tvCancel:
                // Cancel closes the dialog without calling the listener's cancel().
                dismiss();
                break;
            case R.id.tvProvince:
                // This is the same check that guards setPicker in initAreaPicker, so the picker is
                // shown only once it holds data.
                if (provinceModels.size() > 0 && cityModels.size() > 0) {
                    pvAreaWheel.show();
                } else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(Long price, String phone, Integer provinceId, Integer cityId);

        void cancel();
    }

    private boolean invalid() {
        // Reset on each attempt, so a cleared price field sends null rather than an earlier value.
        price = null;
        if (!StringUtils.isEmpty(etInquriyPrice.getText().toString())) {
            price = NumberUtils.forMultiplyLong(etInquriyPrice.getText().toString());
        }
        // Logged-in users send their username as the phone. Merchants also send their company's
        // province and city, which replaces any picker choice.
        if (SCUserInfoConfig.isLogin()) {
            phone = SCUserInfoConfig.getUserinfo().getUsername();
            if (SCUserInfoConfig.isRegisterMerchant()) {
                provinceId = SCUserInfoConfig.getCompanyInfo().getProvince();
                cityId = SCUserInfoConfig.getCompanyInfo().getCity();
            }
        } else {
            // Only guests must type a phone; an empty field shows a tip and keeps the dialog open.
            if (StringUtils.isEmpty(etPhoneNum.getText().toString())) {
                ToastShowUtils.showTipToast("请输入手机号");
                return false;
            }
            phone = etPhoneNum.getText().toString();
        }
        return true;
    }

    private void initAreaPicker() {
        pvAreaWheel = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 2 and option2 = 0 show the third province's text followed by
                // its first city's text, and store both ids.
                tvProvince.setText(provinceModels.get(options1).getPickerViewText() + cityModels.get
                        (options1).get(option2).getPickerViewText());
                provinceId = provinceModels.get(options1).getId();
                cityId = cityModels.get(options1).get(option2).getId();
            }
        }).setLayoutRes(R.layout.sc_dlg_area_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheels' current positions to the
                        // OnOptionsSelectListener above, so a choice is applied only on confirm
                        // and not while scrolling.
                        pvAreaWheel.returnData();
                        pvAreaWheel.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvAreaWheel.dismiss();
                    }
                });
            }
        }).setContentTextSize(16).setOutSideCancelable(true).isDialog(true).build();

        // With empty lists setPicker is skipped, and onClick then refuses to show the picker.
        if (provinceModels.size() > 0 && cityModels.size() > 0) {
            pvAreaWheel.setPicker(provinceModels, cityModels);
        }
    }

    private void hideKeyBoard() {
        // Does nothing when no view in the activity holds focus.
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

}
