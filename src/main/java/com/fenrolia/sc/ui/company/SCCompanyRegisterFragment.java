/*
 * Collects a company's name, contact person, contact phone, region, detail address and map
 * coordinates, checks them, and registers the merchant through SCApiManager. The region comes from
 * a three-level picker fed by the province, city and district lists held on SCApplication.
 * Coordinates and a suggested address come back from ChooseAddressMapFragment through
 * onActivityResult. Submitting runs a chain: registerMerchant succeeds, then getUserInfo is
 * requested, and only when that succeeds is the user info saved, the "my" and company home pages
 * told to refresh, and control handed to the registration callback (after a certification check if
 * needed) or the activity closed. Both requests report to this fragment's onSuccess and onFail,
 * told apart by their URL string resource tag.
 */
package com.fenrolia.sc.ui.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.byb.lazynetlibrary.utils.StringUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAddressParamsModel;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.login.SCCertificationWrapHelper;
import com.fenrolia.sc.ui.login.SCCompanyRegisterWrapHelper;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCAddSpaceTextWatcher;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 公司入口注册页面
 */

public class SCCompanyRegisterFragment extends BaseActivityFragment implements SCResponseListener{

    /**
     * These views are assigned by SCCompanyRegisterFragment_ViewBinding and set to null on unbind,
     * so they can only be used while the binding is in place.
     */
    @BindView(R.id.etCompany)
    SCClearEditText etCompany;
    @BindView(R.id.etContact)
    SCClearEditText etContact;
    @BindView(R.id.etContactPhone)
    SCClearEditText etContactPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etDetailAddress)
    SCClearEditText etDetailAddress;
    @BindView(R.id.tv_show_location)
    TextView tvShowLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;

    /**
     * Copies of the text inputs, read again from the fields each time checkInputInfoValid runs and
     * then passed to registerMerchant.
     */
    private String sCompany;
    private String sContact;
    private String sPhone;
    private String sDetalAddress;
    /**
     * Boxed so that null means no location has been chosen yet; only onActivityResult sets them,
     * and submitting is refused while either is null.
     */
    private Double lon;
    private Double lat;
    /**
     * Ids of the chosen province, city and district; null until the picker confirms a choice, and
     * areaId is also null when the chosen district has id -1.
     */
    private Integer proviceId, cityId, areaId;

    private OptionsPickerView pvAreaWheel;
    /**
     * The three lists line up by index: cityModels.get(p) holds the cities of province p, and
     * areaModels.get(p).get(c) the districts of city c in that province; getData replaces these
     * empty lists with the ones shared on SCApplication.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();

    /**
     * Request code that routes the map chooser's result to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_LAT_LON = 1107;
    /** 为企业注册时,是否需要权限认证*/
    private Boolean needAuth;
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_company_register;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_toolbar, 0);
        initToolbar();
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // getData must run before initAreaPicker, because the picker is filled from the lists it
        // copies in.
        getData();
        SCEditTextPointUtils.setStringLength(etCompany, 30);
        // Spaces the phone number as it is typed; checkInputInfoValid strips the spaces again
        // before sending.
        SCAddSpaceTextWatcher addSpaceTextWatcher = new SCAddSpaceTextWatcher(etContactPhone, 13);
        addSpaceTextWatcher.setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        initAreaPicker();
    }
    private void getData() {
        // Takes the SCApplication lists by reference; if any of them is empty, the picker is left
        // without data.
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
        areaModels = SCApplication.areaModels;
        // needAuth is set only when arguments exist, with false when the key is missing; without
        // arguments it stays null, and onSuccess treats null the same as false.
        if (getArguments() != null) {
            needAuth = getArguments().getBoolean("needAuth", false);
        }
    }
    private void initToolbar() {
        FragmentActivity context = getActivity();

        // Only an AppCompatActivity host can take the toolbar as its action bar; any other host
        // leaves the toolbar unconfigured.
        if (context != null && context instanceof AppCompatActivity) {
            AppCompatActivity mActivity = (AppCompatActivity) context;

            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("");
            mActivity.setSupportActionBar(toolbar);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    /**
     * description:选择地址级联选择器
     */
    private void initAreaPicker() {
        //条件选择器
        pvAreaWheel = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            // Called with the chosen index at each level; the names are joined with no separator,
            // so province "A", city "B" and district "C" show as "ABC", and the same indices pick
            // the ids that registerMerchant sends.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder addOptionResult = new StringBuilder(provinceModels.get(options1).getPickerViewText())
                        .append(cityModels.get(options1).get(option2).getPickerViewText())
                        .append(areaModels.get(options1).get(option2).get(options3).getPickerViewText());
                tvArea.setText(addOptionResult);
                proviceId = provinceModels.get(options1).getId();
                cityId = cityModels.get(options1).get(option2).getId();
                areaId = areaModels.get(options1).get(option2).get(options3).getId();
                // A district id of -1 is sent as a null areaId.
                if (areaId == -1) {
                    areaId = null;
                }
            }
        }).setLayoutRes(R.layout.sc_dlg_area_select, new CustomListener() {
            // Supplies the dialog layout, whose own cancel and confirm buttons close the picker.
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker call onOptionsSelect with the current
                        // positions, so the choice is stored before dismiss; cancel closes without
                        // it and keeps any earlier choice.
                        pvAreaWheel.returnData();
                        pvAreaWheel.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvAreaWheel.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        // Data is attached only when all three lists are non-empty; onViewClick checks the same
        // condition before showing the picker.
        if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
            pvAreaWheel.setPicker(provinceModels, cityModels, areaModels);
        }
    }

    @OnClick({R.id.btnSubmit, R.id.llArea, R.id.tv_show_location})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llArea:
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
                    pvAreaWheel.show();
                    hideKeyBoard();
                } else {
                    // With no region data, a failure toast is shown instead of an empty picker.
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
            case R.id.btnSubmit:
                //信息返回前对输入信息校验
                if (checkInputInfoValid()) {
                    // Starts the request chain with the stored user's id; the result comes back in
                    // onSuccess under url_register_merchant, or in onFail.
                    SCApiManager.instance().registerMerchant(this, SCUserInfoConfig.getUserinfo().getUserId(), sCompany, sContact, sPhone, proviceId, cityId, areaId, sDetalAddress, lat, lon, this);
                }
                break;
            case R.id.tv_show_location:
                // Passes any current coordinates so the map can start from them, and hasLocation
                // tells it whether they were supplied.
                Bundle bundle = new Bundle();
                if (lon != null && lat != null) {
                    bundle.putDouble("lon", lon);
                    bundle.putDouble("lat", lat);
                    bundle.putBoolean("hasLocation", true);
                }else{
                    bundle.putBoolean("hasLocation", false);
                }
                startFragmentForResult(this, ChooseAddressMapFragment.class, bundle, REQUEST_CODE_FOR_LAT_LON);
                break;
        }
    }

    /**
     * description:信息返回前对输入信息校验
     */
    private boolean checkInputInfoValid() {

        sCompany = etCompany.getText().toString();
        sContact = etContact.getText().toString();
        // The phone is trimmed and all its spaces removed, so a field showing "138 1234 5678" is
        // checked and sent as "13812345678".
        sPhone = (etContactPhone.getText().toString().trim()).replace(" ", "");
        sDetalAddress = etDetailAddress.getText().toString();

        // Checks run in order and stop at the first failure, so each attempt shows one tip; the
        // region is checked by its label text, not by the ids.
        if (StringUtils.isEmpty(sCompany)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        }
        if (StringUtils.isEmpty(sContact)) {
            ToastShowUtils.showTipToast("请输入联系人姓名");
            return false;
        }
        if (StringUtils.isEmpty(sPhone)) {
            ToastShowUtils.showTipToast("请输入联系人手机");
            return false;
        }
        if (!com.fenrolia.sc.utils.StringUtils.isPhoneNumbValid(sPhone)) {
            ToastShowUtils.showTipToast(R.string.error_phone_invalid);
            return false;
        }
        if (StringUtils.isEmpty(tvArea.getText().toString())) {
            ToastShowUtils.showTipToast("请选择地区");
            return false;
        }
        // Coordinates are required and can only be set through the map chooser.
        if (lat==null || lon==null) {
            ToastShowUtils.showTipToast("请设置定位");
            return false;
        }
        return true;
    }

    /**
     * description:
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // Nothing is hidden when no view has focus, since there is then no window token to pass.
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onSuccess(int tag, BaseResponseModel model) {

        // Each tag is the URL string resource of its request, which sends each response to its
        // step in the chain.
        switch (tag) {
            case R.string.url_register_merchant:
                // After registration the user info is fetched again, so it is saved anew before
                // the pages are refreshed.
                SCApiManager.instance().getUserInfo(this, this);
                break;
            case R.string.url_get_userinfo:
                SCUserInfoResponse response = (SCUserInfoResponse) model.getData();
                SCUserInfoConfig.saveUserinfo(response);
                //刷新“我的”页面
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                //刷新公司入口页面
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
                // With no registration callback set, the activity just closes; otherwise the
                // callback gets RESULT_OK and the activity closes after it.
                if (SCCompanyRegisterWrapHelper.getRegisterResponseCallback() != null) {
                    // When needAuth is true, the callback waits until the certification check
                    // succeeds and gets that check's args instead of the merchant status.
                    if (Boolean.TRUE.equals(needAuth)) {
                        SCCertificationWrapHelper.checkCertification(this, true, new SCCertificationWrapHelper.OnCertificationResponseCallback() {
                            @Override
                            public void onCertificationSuccess(int requestCode, BaseActivityFragment activityFragment, Bundle args) {
                                SCCompanyRegisterWrapHelper.getRegisterResponseCallback().onRegisterSuccess(Activity.RESULT_OK, ((BaseActivity) getActivity()), args);
                                finishActivityAfterTransition();
                            }
                        });
                    } else {
                        // Without certification, the callback gets a bundle holding the merchant
                        // status from the new user info under "status".
                        Bundle authData = new Bundle();
                        authData.putInt("status", response.getMerchantStatus());
                        SCCompanyRegisterWrapHelper.getRegisterResponseCallback().onRegisterSuccess(Activity.RESULT_OK, (BaseActivity) getActivity(), authData);
                        finishActivityAfterTransition();
                    }
                } else {
                    finishActivityAfterTransition();
                }
                break;
        }
    }

    @Override
    public void onFail(int tag, String strCode, String message) {
        // A failure of either request only shows the server message; the entered data stays, so
        // the user can submit again.
        ToastShowUtils.showFailedToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FOR_LAT_LON:
                // A result other than OK only switches the indicator to "not located"; lat and lon
                // keep any earlier values.
                if (resultCode != Activity.RESULT_OK){
                    tvShowLocation.setText("未定位");
                    ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_not_location));
                }else if(data!=null && data.getExtras()!=null) {
                    tvShowLocation.setText("已定位");
                    ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_location));
                    SCAddressParamsModel model = (SCAddressParamsModel) data.getExtras().getSerializable("address");
                    if (model != null) {
                        // The map's address fills the detail field only when it is empty, so typed
                        // text is kept; the cursor then goes to the length of the trimmed text.
                        if (StringUtils.isEmpty(etDetailAddress.getText().toString())) {
                            etDetailAddress.setText(model.getDetailAddress());
                            etDetailAddress.setSelection(etDetailAddress.getText().toString().trim().length());
                        }
                        // Coordinates are taken only when an address model came back.
                        lat = model.getLatitude();
                        lon = model.getLongitude();
                    }
                }
                break;
        }
    }
}
