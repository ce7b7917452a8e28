/*
 * A form collects a broker application: shop name, owner name, phone, region, address, ID number,
 * both sides of an ID photo, an inviter, a remark and a postage type. initView reads the fragment
 * arguments and the application-wide region lists, then prefills the form when a merchant detail
 * model was passed in. Postage types load the first time the fragment becomes visible. On submit,
 * checkValid reads and checks every field. If an ID photo has no remote path yet, the code fetches
 * access credentials, uploads the local images, and only then calls apply or update. Otherwise it
 * calls apply or update at once. Every server reply comes back through onSuccess or onFail, keyed
 * by the request's resource id.
 */
package com.fenrolia.sc.ui.company.broker;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCBrokerPostageTypeResponse;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerPostageAdapter;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.dialog.SCBrokerQuestionDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCAddSpaceTextWatcher;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SCResponseListener for every SCApiManager request it makes, so one onSuccess switch
 * on the request id handles postage types, credentials, apply and update replies.
 */
public class SCBrokerApplyPersonFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.et_input_remarks)
    EditText etInputRemarks;// 留言板输入内容
    @BindView(R.id.tv_input_remaining_words)
    TextView tvInputRemainingWords;// 剩余字数

    /**
     * Set in onCreateView when ButterKnife binds the views, and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.etMerchantName)
    SCClearEditText etMerchantName;
    @BindView(R.id.etName)
    SCClearEditText etName;
    @BindView(R.id.etContactPhone)
    SCClearEditText etContactPhone;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etAddress)
    SCClearEditText etAddress;
    @BindView(R.id.etLegalId)
    SCClearEditText etLegalId;
    @BindView(R.id.ivPicLegalPositive)
    ImageView ivPicLegalPositive;
    @BindView(R.id.ivPicLegalOpposite)
    ImageView ivPicLegalOpposite;
    @BindView(R.id.btnApply)
    Button btnApply;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById, so it stays null until
     * initView has run.
     */
    TextView etPersonInvitations;
    @BindView(R.id.rvPostage)
    RecyclerView rvPostage;


    /**
     * One of these values is stored in PIC_TYPE before the photo picker opens; onActivityResult
     * and showPic read it to decide which ID side the picked photo fills.
     */
    private static final int PIC_TYPE_LEGAL_POSITIVE = 3;//身份证正面路径
    private static final int PIC_TYPE_LEGAL_OPPOSITE = 4;//身份证反面路径


    /**
     * Passed to MPermission as the request code; onRequestPermissionsResult and the annotated
     * grant and deny callbacks match on it.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int REQUEST_CODE_CAMERA = 103;// 获取本地照片
    private static final int REQUEST_CODE_FOR_INVITE = 1008; // 邀请人选择结果反馈

    /**
     * Both storage permissions are requested together, but requestPermissions checks only the read
     * permission to decide whether to ask.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Created on the first permanent denial and then shown again on later denials without being
     * rebuilt.
     */
    SCConfirmDialogFragment confirmDialog;
    private ProgressDialog proDialog;

    /**
     * Comes from the "data" argument; when null, the form starts empty and a submit can only send
     * a new application.
     */
    private SCMerchantDetailModel merchantDetailModel;

    /**
     * 保存用户信息
     */
    private String name, contactPhone, location, address, legalId;
    private Long merchantId;
    private String merchantName;
    private String cityName;
    private Long mInviterId; // 邀请人ID
    private String mInviteName; // 邀请人姓名
    /**
     * The oss fields hold server-side object paths and the img fields hold local file paths from
     * the picker. A side counts as provided when either one is set. Picking a new photo clears the
     * oss path, so that side is uploaded again.
     */
    private String ossLegalPositive, ossLegalOpposite;
    private String imgLegalPositive, imgLegalOpposite;
    /**
     * Filled by prefill or by the area picker; areaId becomes null when the picker reports -1.
     */
    private Integer proviceId, cityId, areaId;
    /**
     * Defaults to 1 until setPostageData matches the prefill value or the user taps a row.
     */
    private Integer postageType = 1;
    /**
     * Rebuilt by each checkValid call: the local paths of newly picked photos, front before back.
     * The upload callback relies on this order when it assigns object keys.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * getData replaces these with the SCApplication lists. The lists are index-aligned:
     * cityModels.get(p) holds the cities of province p, and areaModels.get(p).get(c) holds the
     * areas of that city.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();

    private int PIC_TYPE;
    private static final int PIC_TYPE_BUSINESS = 1;//营业执照路径
    private static final int PIC_TYPE_STORE = 2;//门店照路径
    private static final int MAX_REMARKS_INPUT = 500; // 备注最大输入字数

    private OptionsPickerView pvAreaWheel;
    /**
     * Set to true once an apply request succeeds.
     */
    private boolean updateState = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // 避免软键盘冲掉添加项目的底布局
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run before setDataView and initAreaPicker, because both read merchantDetailModel
        // and the region lists that getData assigns.
        getData();
        etPersonInvitations = (TextView) findViewById(R.id.et_person_invitations);
        SCEditTextPointUtils.setStringLength(etMerchantName, 30);
        SCEditTextPointUtils.setStringLength(etName, 10);
        // Inserts spaces as the user types a phone number, which is why checkValid strips spaces
        // before validating.
        new SCAddSpaceTextWatcher(etContactPhone, 13).setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        SCEditTextPointUtils.setStringLength(etAddress, 50);
        SCEditTextPointUtils.setStringLength(etLegalId, 18);
        // Caps the remark at MAX_REMARKS_INPUT characters and updates the remaining-words label.
        SCEditTextPointUtils.setStringLength(etInputRemarks, MAX_REMARKS_INPUT, tvInputRemainingWords);
        initAreaPicker();
        // Creates the adapter with an empty list; the rows arrive later through setPostageData.
        setPostageView();
        if (merchantDetailModel != null) {
            // An audit status of 6 only changes the button label here; the submit routing in
            // onViewClick checks the status again.
            if (merchantDetailModel.getBrokerAuditStatus() == 6) {
                btnApply.setText("提交申请");
            }
            setDataView(merchantDetailModel);
        }
        // The inviter is locked when the detail already names one and the status is 6 or 3. In
        // every other case, tapping the field opens the inviter search, and the pick comes back
        // under REQUEST_CODE_FOR_INVITE.
        if (merchantDetailModel != null &&
                !StringUtils.isEmpty(merchantDetailModel.getInviterName()) && (merchantDetailModel.getBrokerAuditStatus() == 6 || merchantDetailModel.getBrokerAuditStatus() == 3)) {
            etPersonInvitations.setOnClickListener(null);
        } else {
            etPersonInvitations.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // If the field still shows the placeholder prompt, an empty search word is passed
                // instead of the prompt text.
                bundle.putString("searchWord", "请输入店铺名称与老板姓名".equals(etPersonInvitations.getText().toString().trim()) ? "" : etPersonInvitations.getText().toString().trim());
                startFragmentForResult(this, SCBrokerInviteSelectFragment.class, bundle, REQUEST_CODE_FOR_INVITE);
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has inflated the layout from getLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (getArguments() != null) {
            // The detail model is read as a Serializable under the "data" key.
            merchantDetailModel = (SCMerchantDetailModel) getArguments().getSerializable("data");
        }
        // Assigns the application's list references, so the picker and the click checks read
        // whatever SCApplication holds at that moment.
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
        areaModels = SCApplication.areaModels;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag limits the postage request to the first time this fragment instance becomes
        // visible.
        if (isVisibleToUser && !isLoadPostage) {
            getBrokerPostageApi();
            isLoadPostage = true;
        }
    }

    private boolean isLoadPostage = false;

    private void getBrokerPostageApi() {
        // The reply is handled in onSuccess under url_broker_postage_type.
        SCApiManager.instance().brokerPostageType(this, this);
    }

    private SCBrokerPostageAdapter postageAdapter;
    private List<SCBrokerPostageTypeResponse> postageTypes;

    /**
     * 快递方式
     */
    private void setPostageView() {
        postageAdapter = new SCBrokerPostageAdapter(getContext(), new ArrayList<>());
        rvPostage.setAdapter(postageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostage.setLayoutManager(layoutManager);
        // A tap records the row's postage type, clears the selection flag on every entry, marks
        // only the tapped entry, and redraws. This keeps exactly one row selected, and that row
        // matches postageType.
        postageAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            postageType = postageAdapter.getItem(i).getPostageType();
            for (int j = 0; j < postageTypes.size(); j++) {
                postageTypes.get(j).setSelect(false);
            }
            postageTypes.get(i).setSelect(true);
            postageAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Preselects the row whose type equals the prefill value. For example, with a prefill of 2 and
     * rows of types [1, 2], row 1 is marked and postageType becomes 2. If no row matches, none is
     * marked and postageType keeps its previous value. Without a prefill, the first row is marked
     * and postageType keeps its default.
     */
    private void setPostageData() {
        if (postageTypes != null) {
            if (merchantDetailModel != null && merchantDetailModel.getPostageType() != null) {
                for (int k = 0; k < postageTypes.size(); k++) {
                    if (merchantDetailModel.getPostageType().equals(postageTypes.get(k).getPostageType())) {
                        postageTypes.get(k).setSelect(true);
                        postageType = postageTypes.get(k).getPostageType();
                        break;
                    }
                }
            } else {
                postageTypes.get(0).setSelect(true);
            }
            // Hands the same list to the adapter, so later flag changes in the click handler show
            // after notifyDataSetChanged.
            postageAdapter.setNewData(postageTypes);
        }
    }

    /**
     * 设置旧数据
     *
     * @param merchantDetailModel
     */
    private void setDataView(SCMerchantDetailModel merchantDetailModel) {
        etMerchantName.setText(merchantDetailModel.getMerchantName());
        etName.setText(merchantDetailModel.getOwner());
        etContactPhone.setText(merchantDetailModel.getPhone());
        // The location label is the province, city and district names joined together; checkValid
        // only requires it to be non-empty.
        tvLocation.setText(StringUtils.addString(merchantDetailModel.getProvinceName(), merchantDetailModel.getCityName(), merchantDetailModel.getDistrictName()));
        proviceId = merchantDetailModel.getProvince();
        cityId = merchantDetailModel.getCity();
        areaId = merchantDetailModel.getDistrict();
        etAddress.setText(merchantDetailModel.getAddress());
        cityName = merchantDetailModel.getCityName();
        etLegalId.setText(merchantDetailModel.getIdNo());
        // Remote ID photo paths from the server; the checks below may clear them.
        ossLegalPositive = merchantDetailModel.getIdFrontPic();
        ossLegalOpposite = merchantDetailModel.getIdBackPic();
        if (!StringUtils.isEmpty(merchantDetailModel.getInviterName())) {
            etPersonInvitations.setText(merchantDetailModel.getInviterName());
            etPersonInvitations.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            mInviteName = merchantDetailModel.getInviterName();
        }
        if (merchantDetailModel.getInviter() != null) {
            mInviterId = merchantDetailModel.getInviter();
        }
        if (!StringUtils.isEmpty(merchantDetailModel.getRemark())) {
            etInputRemarks.setText(merchantDetailModel.getRemark());
        }

        // A path that is empty or contains "ver_facade" counts as no front photo. It is reset to
        // null, so checkValid demands a new pick. Otherwise the image is loaded with the front
        // placeholder.
        if (!StringUtils.isEmpty(ossLegalPositive) && !ossLegalPositive.contains("ver_facade")) {
            GlideUtil.loadImg(getContext(), ossLegalPositive, ivPicLegalPositive, R.mipmap.pic_auth_legal_positive);
        } else {
            ossLegalPositive = null;
        }
        // Same rule for the back side, using the "ver_back" marker.
        if (!StringUtils.isEmpty(ossLegalOpposite) && !ossLegalOpposite.contains("ver_back")) {
            GlideUtil.loadImg(getContext(), ossLegalOpposite, ivPicLegalOpposite, R.mipmap.pic_auth_legal_opposite);
        } else {
            ossLegalOpposite = null;
        }


    }

    /**
     * One click handler serves all the views bound in the annotation; it branches on the view id.
     */
    @OnClick({R.id.llLocation, R.id.ivPicLegalPositive, R.id.ivPicLegalOpposite, R.id.btnApply, R.id.tvHelp})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llLocation:
                // The region picker opens only when all three region lists are non-empty, matching
                // the condition under which initAreaPicker gave it data.
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
                    pvAreaWheel.show();
                    hideKeyBoard();
                } else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
            case R.id.ivPicLegalPositive:
                // PIC_TYPE is recorded before the permission flow, because the side is needed only
                // when the picker returns, possibly after a permission dialog.
                PIC_TYPE = PIC_TYPE_LEGAL_POSITIVE;
                requestPermissions();
                break;
            case R.id.ivPicLegalOpposite:
                PIC_TYPE = PIC_TYPE_LEGAL_OPPOSITE;
                requestPermissions();
                break;
            case R.id.btnApply:

                // Besides validating, checkValid copies every field into member variables and
                // rebuilds imagePaths, which the requests below use.
                if (!checkValid()) {
                    return;
                }
                // A missing remote path means at least one side has only a local file. Credentials
                // are requested first, and the upload continues in onSuccess under url_get_access.
                if (ossLegalPositive == null || ossLegalOpposite == null) {
                    //获取oss信息
                    SCApiManager.instance().getAccessAuth(this, this);
                } else {
                    // With both remote paths present and no detail model, nothing is sent.
                    if (merchantDetailModel == null) {
                        return;
                    }
                    // Both branches send an update when the status is 6 or 5; any other status
                    // sends a new application.
                    if (updateState && merchantDetailModel.getBrokerAuditStatus() == 6) {
                        updateApi();
                    } else if (merchantDetailModel.getBrokerAuditStatus() == 6 || merchantDetailModel.getBrokerAuditStatus() == 5) {
                        updateApi();
                    } else {
                        applyApi();
                    }
                }
                break;
            case R.id.tvHelp:
                // Shows a help dialog that loads the broker question page URL from the app config.
                SCBrokerQuestionDialogFragment dialogFragment = new SCBrokerQuestionDialogFragment();
                dialogFragment.addValues("url", SCAppConfig.URL_BROKER_QUESTION);
                dialogFragment.commitAddValues();
                dialogFragment.showAllowingStateLoss(this);
                break;
        }
    }

    /**
     * 申请渠道
     */
    private int mChannel = 2;

    private void applyApi() {
        if (!StringUtils.isEmpty(mInviteName)) { // 如果有邀请人，渠道是邀请码
            mChannel = 3;
        } else {
            mChannel = 2;
        }
        // Sends the values checkValid collected. It passes the fixed value 1 in the second slot
        // and null in several unused slots, and the response arrives under url_broker_apply.
        SCApiManager.instance().brokerApply(this,
                SCUserInfoConfig.getUserinfo().getUserId(), 1,
                merchantId, merchantName, contactPhone, proviceId, cityId, areaId, cityName, address, legalId, ossLegalPositive, ossLegalOpposite, null, null, name, null, null, postageType, SCUserInfoConfig.getUserinfo().getUsername(), mInviteName, mInviterId, mRemarkContent, mChannel, this);
    }

    /**
     * Holds the trimmed remark from the last checkValid call.
     */
    private String mRemarkContent;

    /**
     * 修改经纪人API
     */
    private void updateApi() {
        // Uses the same channel rule as applyApi and also sends the detail model's broker id. Both
        // callers reach it only when merchantDetailModel is non-null.
        if (!StringUtils.isEmpty(mInviteName)) { // 如果有邀请人，渠道是邀请码
            mChannel = 3;
        } else {
            mChannel = 2;
        }
        // The response arrives under url_broker_update.
        SCApiManager.instance().brokerUpdate(this,
                SCUserInfoConfig.getUserinfo().getUserId(), 1,
                merchantId, merchantName, contactPhone, proviceId, cityId, areaId, cityName, address, legalId, ossLegalPositive, ossLegalOpposite, null, null, name, null, null, postageType, SCUserInfoConfig.getUserinfo().getUsername(), merchantDetailModel.getBrokerId(), mInviteName, mInviterId, mRemarkContent, mChannel, this);
    }

    private boolean checkValid() {
        // Clearing first keeps repeated submits from queuing the same photo twice.
        imagePaths.clear();
        merchantName = etMerchantName.getText().toString().trim();
        name = etName.getText().toString().trim();
        // Removes the spaces the phone text watcher inserted, so the digits alone are validated
        // and sent.
        contactPhone = etContactPhone.getText().toString().trim().replace(" ", "");
        location = tvLocation.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        legalId = etLegalId.getText().toString().trim();
        mRemarkContent = etInputRemarks.getText().toString().trim();
        // The checks run in form order, and the first failure shows its prompt and stops. The
        // address is read but has no check.
        if (StringUtils.isEmpty(merchantName)) {
            ToastShowUtils.showTipToast("请输入店铺名称");
            return false;
        }
        if (StringUtils.isEmpty(name)) {
            ToastShowUtils.showTipToast("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(contactPhone)) {
            ToastShowUtils.showTipToast("请输入联系电话");
            return false;
        }
        if (!StringUtils.isPhoneNumbValid(contactPhone)) {
            ToastShowUtils.showTipToast("请输入正确的联系电话");
            return false;
        }
        if (StringUtils.isEmpty(location)) {
            ToastShowUtils.showTipToast("请选择地区");
            return false;
        }


        if (StringUtils.isEmpty(legalId)) {
            ToastShowUtils.showTipToast("请输入身份证号");
            return false;
        }
        if (!StringUtils.isIdCardValid(legalId)) {
            ToastShowUtils.showTipToast("请输入正确的身份证号");
            return false;
        }
        // A side passes when it has either a local pick or a remote path. Only local picks go into
        // imagePaths. For example, a newly picked back with a prefilled front gives imagePaths =
        // [back].
        if (StringUtils.isEmpty(imgLegalPositive) && ossLegalPositive == null) {
            ToastShowUtils.showTipToast("请上传身份证正面");
            return false;
        }
        if (!StringUtils.isEmpty(imgLegalPositive)) {
            imagePaths.add(imgLegalPositive);
        }

        if (StringUtils.isEmpty(imgLegalOpposite) && ossLegalOpposite == null) {
            ToastShowUtils.showTipToast("请上传身份证反面");
            return false;
        }
        if (!StringUtils.isEmpty(imgLegalOpposite)) {
            imagePaths.add(imgLegalOpposite);
        }
        return true;
    }

    /**
     * 获取地区
     */
    private void initAreaPicker() {
        //条件选择器初始化，自定义布局
        pvAreaWheel = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            StringBuilder areaStr = new StringBuilder(provinceModels.get(options1).getPickerViewText()).append(cityModels.get(options1).get(option2).getPickerViewText()).append(areaModels.get(options1).get(option2).get(options3).getPickerViewText());
            tvLocation.setText(areaStr.toString());
            proviceId = provinceModels.get(options1).getId();
            cityId = cityModels.get(options1).get(option2).getId();
            areaId = areaModels.get(options1).get(option2).get(options3).getId();
            cityName = cityModels.get(options1).get(option2).getPickerViewText();
            // An area id of -1 marks a city with no area level, and it is sent as null.
            if (areaId == -1) {//不级联的情况
                areaId = null;
            }
        }).setLayoutRes(R.layout.sc_dlg_area_select, v -> {
            TextView tvCancel = v.findViewById(R.id.tvCancel);
            TextView tvConfirm = v.findViewById(R.id.tvConfirm);
            tvConfirm.setOnClickListener(v1 -> {//点击确定，并消失
                // returnData triggers the selection callback above, so the label and ids update
                // before the dialog closes.
                pvAreaWheel.returnData();
                pvAreaWheel.dismiss();
            });
            tvCancel.setOnClickListener(v12 -> pvAreaWheel.dismiss());//点击取消，直接消失
        }).setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
        // Data is attached only when every level is loaded; otherwise the llLocation click shows a
        // failure toast instead of opening the picker.
        if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
            pvAreaWheel.setPicker(provinceModels, cityModels, areaModels);
        }
    }


    /**
     * 请求获取图片权限
     */
    private void requestPermissions() {
        // If the read permission is missing, an explanation dialog comes first, and only its
        // confirm button starts the MPermission request. If the permission is already granted, the
        // picker opens directly.
        if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
            dialog.addValues("title", "申请文件读写存储权限");
            dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，上传图片");
            dialog.addValues("confirm", "申请权限");
            dialog.addValues("cancel", "拒绝");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(getCurrContext());
            dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    MPermission.with(SCBrokerApplyPersonFragment.this)
                            .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                            .permissions(BASIC_PERMISSIONS)
                            .request();
                    dialog.dismiss();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
        } else {
            openPicSelectActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isHasDeniedPermission = false;
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA:
                // Any denied permission blocks the picker. A denial whose rationale the system
                // will no longer show means the user refused permanently, so the settings dialog
                // appears and the loop stops.
                for (int j = 0; j < grantResults.length; j++) {
                    if (grantResults[j] == PackageManager.PERMISSION_DENIED) {
                        isHasDeniedPermission = true;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[j])) {
                            // 权限不存在，用户禁止过，提示用户去设置页设置
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            break;
                        }
                    }
                }
                // The picker opens only when every requested permission was granted.
                if (!isHasDeniedPermission) {
                    openPicSelectActivity();
                }
                break;
        }
    }

    /**
     * MPermission calls this when this request code is granted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        openPicSelectActivity();
    }

    /**
     * Called by MPermission both for a plain denial and for a never-ask-again denial of this
     * request code.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * 获取照片的界面
     */
    private void openPicSelectActivity() {
        // Opens the picker in single-selection mode with the camera option and passes the current
        // imagePaths as preselected items.
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        intent.setSelectedPaths(imagePaths);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) { // 照片
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, which fits the single-selection mode.
                String path = selectedPhotos.get(0);
                // The recorded PIC_TYPE decides which side receives the path. Clearing that side's
                // oss path makes checkValid queue the file for upload.
                switch (PIC_TYPE) {
                    case PIC_TYPE_LEGAL_POSITIVE:
                        imgLegalPositive = path;
                        ossLegalPositive = null;
                        break;
                    case PIC_TYPE_LEGAL_OPPOSITE:
                        imgLegalOpposite = path;
                        ossLegalOpposite = null;
                        break;
                }
                showPic();
            }
        } else if (requestCode == REQUEST_CODE_FOR_INVITE) {
            // The inviter pick comes back as strings. The id is parsed with Long.valueOf, which
            // throws on non-numeric text.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getStringExtra("inviteName") != null) {
                    mInviteName = data.getStringExtra("inviteName");
                    etPersonInvitations.setText(mInviteName);
                    etPersonInvitations.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                if (data.getStringExtra("inviterId") != null) {
                    mInviterId = Long.valueOf(data.getStringExtra("inviterId"));
                }
            }
        }
    }

    /**
     * 显示图片
     */
    private void showPic() {
        // Uses the PIC_TYPE set before picking to show the new local file on the matching side.
        switch (PIC_TYPE) {
            case PIC_TYPE_LEGAL_POSITIVE:
                ivPicLegalPositive.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(imgLegalPositive, ivPicLegalPositive);
                break;
            case PIC_TYPE_LEGAL_OPPOSITE:
                ivPicLegalOpposite.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(imgLegalOpposite, ivPicLegalOpposite);
                break;
        }
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        // Without a focused view there is no window token, so no keyboard is hidden.
        if (focusView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                // 隐藏输入法
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public int getLayoutId() {
        // The base fragment inflates this layout in onCreateView before ButterKnife binds it.
        return R.layout.sc_fra_broker_apply_person;
    }

    @Override
    public void onSuccess(int id, BaseResponseModel baseResponseModel) {
        switch (id) {
            case R.string.url_broker_apply:
                // Set before the result check, so the flag is true even when the response has no
                // data.
                updateState = true;
                if (baseResponseModel != null && baseResponseModel.getData() != null) {
                    // A specific apply result code shows the inviter-quota message; any other code
                    // shows the success message. Both cases then finish the top activity through
                    // the main activity's stack manager.
                    if (((SCMerchantDetailModel) baseResponseModel.getData()).getApplyResultCode() == -2010820) {
                        ToastShowUtils.showTipToast(getString(R.string.inviter_quota_is_full));
                    } else {
                        ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                    }
                    SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class).finishTopActivity(true);
                }
                break;
            case R.string.url_get_access:
                // These temporary credentials are used only to upload imagePaths for this submit.
                SCAccessAuthResponse accessAuth = (SCAccessAuthResponse) baseResponseModel.getData();
                LogUtils.i("get-accessKeyId: " + accessAuth.getAccessKeyId());
                // The progress dialog is created once and reused on later submits.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                //上传图片
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {

                    @Override
                    public void onSuccess(List<PutObjectRequest> requests) {
                        if (requests != null) {
                            // Assigns object keys in imagePaths order: each key fills the front
                            // when it is still null, and the back otherwise. For example, with
                            // [front, back], key 0 goes to the front and key 1 to the back; with
                            // only [back], the prefilled front is non-null, so key 0 goes to the
                            // back.
                            for (int i = 0; i < imagePaths.size(); i++) {
                                if (ossLegalPositive == null) {
                                    ossLegalPositive = "/" + requests.get(i).getObjectKey();
                                } else {
                                    ossLegalOpposite = "/" + requests.get(i).getObjectKey();
                                }
                            }
                            // Uses the same status routing as the direct path in onViewClick,
                            // except that a null detail model still sends a new application.
                            if (merchantDetailModel != null) {
                                if (merchantDetailModel.getBrokerAuditStatus() == 6 || merchantDetailModel.getBrokerAuditStatus() == 5) {
                                    updateApi();
                                } else {
                                    applyApi();
                                }
                            } else {
                                applyApi();
                            }
                        }
                        // The dialog closes after both success and failure, including when
                        // requests is null.
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requests) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                MultiImagesUploadManager manager = new MultiImagesUploadManager();
                // Starts the upload of the local files with the credentials from this reply and
                // the OSS setting from the app config; the results arrive in the callback above.
                manager.startUpload(imagePaths, callback, accessAuth.getAccessKeyId(), accessAuth.getAccessKeySecret(), accessAuth.getSecurityToken(), SCAppConfig.OSS_LICENSE);
                break;
            case R.string.url_broker_update:
                // With status 6, only this activity is closed. Any other status finishes through
                // the main activity's stack manager, as after an apply.
                if (merchantDetailModel.getBrokerAuditStatus() == 6) {
                    ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                    finishActivity();
                } else {
                    ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                    SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class).finishTopActivity(true);
                }
                break;
            case R.string.url_broker_postage_type:
                // The cast assumes the postage reply carries a list of postage types;
                // setPostageData then marks the default selection.
                postageTypes = (List<SCBrokerPostageTypeResponse>) baseResponseModel.getData();
                setPostageData();
                break;
        }
    }

    @Override
    public void onFail(int id, String code, String message) {
        // Every failed request, whatever its id, only shows the server message.
        ToastShowUtils.showFailedToast(message);
    }
}
