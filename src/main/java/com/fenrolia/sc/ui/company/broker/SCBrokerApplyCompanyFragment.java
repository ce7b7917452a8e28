/*
 * Runs a form fragment in which a broker applies to join a company, collecting contact, company,
 * legal-person, region, postage, inviter and remark fields plus four photos. When the "data"
 * argument holds a merchant detail model, the form is prefilled from it, including any usable
 * remote photo paths. On submit, checkValid copies the fields into member state and queues newly
 * picked local photos in imagePaths. If all four remote paths already exist, the form is sent at
 * once through brokerApply or brokerUpdate. Otherwise upload credentials are fetched, the photos
 * are uploaded, the empty remote paths are filled in, and then the form is sent. Every server
 * reply arrives in onSuccess, keyed by the string resource id of its request.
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
 * @Describe 经纪人-申请加入公司
 */
public class SCBrokerApplyCompanyFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * Request code shared by the MPermission request, onRequestPermissionsResult and the annotated
     * permission handlers; the permissions it asks for are the two storage permissions in
     * BASIC_PERMISSIONS.
     */
    private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private final String[] BASIC_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Settings-prompt dialog, created the first time a permission is permanently denied and reused
     * after that.
     */
    SCConfirmDialogFragment confirmDialog;
    /**
     * Request code for the photo picker activity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 103;
    /**
     * Request code for the inviter selection fragment, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_INVITE = 1009;

    private static final int PIC_TYPE_BUSINESS = 1;//营业执照照片
    private static final int PIC_TYPE_STORE = 2;//门店照片
    private static final int PIC_TYPE_LEGAL_POSITIVE = 3;//法人身份证正面照
    private static final int PIC_TYPE_LEGAL_OPPOSITE = 4;//法人身份证反面照
    /**
     * Photo slot the current pick is for; onViewClick sets it before the permission and picker
     * flow, and onActivityResult and showPic read it once the picker returns.
     */
    private int PIC_TYPE;

    @BindView(R.id.etContactName)
    SCClearEditText etContactName;
    @BindView(R.id.etContactPhone)
    SCClearEditText etContactPhone;
    @BindView(R.id.etCompanyFullName)
    SCClearEditText etCompanyFullName;
    @BindView(R.id.etLegalName)
    SCClearEditText etLegalName;
    @BindView(R.id.etLegalId)
    SCClearEditText etLegalId;
    @BindView(R.id.etCompanyLicense)
    SCClearEditText etCompanyLicense;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etAddress)
    SCClearEditText etAddress;

    @BindView(R.id.ivPicBuisness)
    ImageView ivPicBuisness;
    @BindView(R.id.ivPicStore)
    ImageView ivPicStore;
    @BindView(R.id.ivPicLegalPositive)
    ImageView ivPicLegalPositive;
    @BindView(R.id.ivPicLegalOpposite)
    ImageView ivPicLegalOpposite;

    @BindView(R.id.rvPostage)
    RecyclerView rvPostage;
    Unbinder unbinder;
    @BindView(R.id.btnApply)
    Button btnApply;
    /**
     * Not bound by ButterKnife; initView looks it up with findViewById.
     */
    TextView companyEtInvitations;
    @BindView(R.id.et_company_input_remarks)
    EditText etCompanyInputRemarks;
    @BindView(R.id.tv_company_input_remaining_words)
    TextView tvCompanyInputRemainingWords;

    private SCBrokerPostageAdapter postageAdapter;
    /**
     * The three region lists are index-aligned: cityModels.get(i) holds the cities of province i,
     * and areaModels.get(i).get(j) holds the areas of city j in that province. getData replaces
     * them with the application-wide lists.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();
    /**
     * When null, applyApi uses the merchant id of the logged-in user instead.
     */
    private Long merchantId;
    private String merchantName;
    private String contactPhone;
    private Integer proviceId;
    private Integer cityId;
    private Integer areaId;
    private String cityName;
    private String address;
    private String legalId;
    /**
     * The four oss* fields hold remote object paths. A null value means that slot still needs an
     * upload, and the upload callback fills null slots in the order business license, store, ID
     * front, ID back.
     */
    private String ossLegalPositive;
    private String ossLegalOpposite;
    private String ossBusinessPath;
    private String ossStorePath;
    private String name;
    private String legalName;
    private String companyLicense;
    /**
     * Stays 1 until a postage option is tapped or setPostageData matches the model's postage type.
     */
    private Integer postageType = 1;//邮寄方式
    private List<SCBrokerPostageTypeResponse> postageTypes;//邮寄方式
    /**
     * Makes only the first visible setUserVisibleHint call request postage types; initView
     * requests them separately in any case.
     */
    private boolean isLoadPostage = false;//是否请求了邮寄方式

    private OptionsPickerView pvAreaWheel;

    /**
     * Local files waiting for upload, rebuilt on every checkValid in slot order; it is also handed
     * to the picker as the already selected paths.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Local paths of newly picked photos. A non-empty value makes checkValid queue that file for
     * upload.
     */
    private String imgBusinessPath;
    private String imgStorePath;
    private String imgLegalPositive;
    private String imgLegalOpposite;
    private String location;
    private ProgressDialog proDialog;
    private SCMerchantDetailModel merchantDetailModel;
    private String mInviteName;//邀请人姓名
    private long mInviterId;//邀请人ID
    /**
     * Recomputed before each apply or update request from whether an inviter name is set.
     */
    private int mChannel = 2;//2:自由开拓  3:被邀请
    private String mRemarkContent;//备注信息
    private static final int MAX_REMARKS_INPUT = 500; //最大输入数量

    /**
     * Set to true after any successful brokerApply reply, so the upload callback then routes later
     * submissions to updateApi.
     */
    private boolean updateState = false;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_apply_company;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //输入法遮挡输入框
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run first, so that the merchant model and region lists exist before the picker is
        // built and the form is prefilled.
        getData();
        companyEtInvitations = (TextView) findViewById(R.id.company_et_invitations);
        SCEditTextPointUtils.setStringLength(etCompanyFullName, 30);
        SCEditTextPointUtils.setStringLength(etContactName, 10);
        SCEditTextPointUtils.setStringLength(etLegalName, 10);
        // The watcher inserts spaces into the phone number as it is typed; checkValid strips them
        // again before validation.
        new SCAddSpaceTextWatcher(etContactPhone, 13).setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        SCEditTextPointUtils.setStringLength(etAddress, 50);
        SCEditTextPointUtils.setStringLength(etLegalId, 18);
        // Caps remarks at MAX_REMARKS_INPUT characters and shows the remaining count in
        // tvCompanyInputRemainingWords.
        SCEditTextPointUtils.setStringLength(etCompanyInputRemarks,MAX_REMARKS_INPUT,tvCompanyInputRemainingWords);
        initAreaPicker();
        // The adapter must exist before the postage request goes out, because the reply calls
        // setNewData on it through setPostageData.
        setPostageView();
        getBrokerPostageApi();
        if (merchantDetailModel != null) {
            setDataView(merchantDetailModel);
            // For audit status 6 the button is relabelled to the submit-application text.
            if (merchantDetailModel.getBrokerAuditStatus() == 6) {
                btnApply.setText("提交申请");
            }
        }
        //已有邀请人且审核状态为6或3时，邀请人不可修改
        if (merchantDetailModel != null) {
            // The inviter can be changed when no inviter name is recorded, or when the audit
            // status is neither 6 nor 3; otherwise its click listener is removed.
            if (StringUtils.isEmpty(merchantDetailModel.getInviterName()) || (merchantDetailModel.getBrokerAuditStatus() != 6 && merchantDetailModel.getBrokerAuditStatus() != 3)) {
                companyEtInvitations.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    // The placeholder prompt text counts as an empty search word, so only a real
                    // inviter name is passed to the selection fragment.
                    bundle.putString("searchWord", "请输入店铺名称与老板姓名".equals(companyEtInvitations.getText().toString().trim()) ? "" :
                            companyEtInvitations.getText().toString().trim());
                    startFragmentForResult(this, SCBrokerInviteSelectFragment.class, bundle, REQUEST_CODE_FOR_INVITE);
                });
            } else {
                companyEtInvitations.setOnClickListener(null);
            }
        } else {
            // Without a merchant model, the inviter can always be chosen.
            companyEtInvitations.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("searchWord", "请输入店铺名称与老板姓名".equals(companyEtInvitations.getText().toString().trim()) ? "" :
                        companyEtInvitations.getText().toString().trim());
                startFragmentForResult(this, SCBrokerInviteSelectFragment.class, bundle, REQUEST_CODE_FOR_INVITE);
            });
        }

    }

    private void getData() {
        if (getArguments() != null) {
            // The model is read from the serializable "data" argument and stays null when there
            // are no arguments.
            merchantDetailModel = (SCMerchantDetailModel) getArguments().getSerializable("data");
        }
        // Takes references to the region lists loaded by SCApplication; all three must be
        // non-empty for the area picker to work.
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
        areaModels = SCApplication.areaModels;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoadPostage) {
            getBrokerPostageApi();
            isLoadPostage = true;
        }
    }

    private void getBrokerPostageApi() {
        SCApiManager.instance().brokerPostageType(this, this);
    }

    private void setPostageView() {
        postageAdapter = new SCBrokerPostageAdapter(getContext(), new ArrayList<>());
        rvPostage.setAdapter(postageAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPostage.setLayoutManager(manager);
        // Saves the tapped item's postage type, clears every select flag and marks only the tapped
        // entry, using the adapter position as the index into postageTypes.
        postageAdapter.setOnRecyclerViewItemClickListener((view1, i) -> {
            postageType = postageAdapter.getItem(i).getPostageType();
            for (int j = 0; j < postageTypes.size(); j++) {
                postageTypes.get(j).setSelect(false);
            }
            postageTypes.get(i).setSelect(true);
            postageAdapter.notifyDataSetChanged();
        });

    }

    /**
     * When the model carries a postage type, the matching entry is marked and its value adopted;
     * if none matches, nothing is marked and postageType keeps its value. Without a model value,
     * the first entry is marked and postageType is left unchanged. That branch needs at least one
     * entry in the list.
     */
    private void setPostageData() {
        if (postageTypes != null) {
            //无已选邮寄方式时默认选择第一个
            if (merchantDetailModel != null && merchantDetailModel.getPostageType() != null) {
                for (int i = 0; i < postageTypes.size(); i++) {
                    if (merchantDetailModel.getPostageType().equals(postageTypes.get(i).getPostageType())) {
                        postageTypes.get(i).setSelect(true);
                        postageType = postageTypes.get(i).getPostageType();
                        break;
                    }
                }
            } else {
                postageTypes.get(0).setSelect(true);
            }
            postageAdapter.setNewData(postageTypes);
        }
    }

    private void setDataView(SCMerchantDetailModel data) {
        etCompanyFullName.setText(data.getMerchantFullName());
        etContactName.setText(data.getOwner());
        etContactPhone.setText(data.getPhone());
        etLegalName.setText(data.getLegalPerson());
        etLegalId.setText(data.getIdNo());
        etCompanyLicense.setText(data.getLicense());
        // The location label joins the province, city and district names, and the matching ids are
        // kept for the request.
        tvLocation.setText(StringUtils.addString(data.getProvinceName(), data.getCityName(), data.getDistrictName()));
        proviceId = data.getProvince();
        cityId = data.getCity();
        areaId = data.getDistrict();
        etAddress.setText(data.getAddress());
        cityName = data.getCityName();

        ossBusinessPath = data.getLicensePic();
        ossStorePath = data.getStorePic();
        ossLegalPositive = data.getIdFrontPic();
        ossLegalOpposite = data.getIdBackPic();

        if (!StringUtils.isEmpty(data.getInviterName())) {
            companyEtInvitations.setText(data.getInviterName());
            companyEtInvitations.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            mInviteName = data.getInviterName();
        }

        // The inviter id is copied only when present; otherwise mInviterId keeps its earlier
        // value, which starts at 0.
        if (data.getInviter() != null) {
            mInviterId = data.getInviter();
        }
        if (!StringUtils.isEmpty(data.getRemark())) {
            etCompanyInputRemarks.setText(data.getRemark());
        }

        // A stored photo path is shown and kept only when it is non-empty and lacks its slot's
        // marker substring, such as "ver_certifiacation" for the license. Otherwise the path is
        // set to null, so checkValid demands a new photo for that slot.
        if (!StringUtils.isEmpty(ossBusinessPath) && !ossBusinessPath.contains("ver_certifiacation")) {
            GlideUtil.loadImg(getContext(), ossBusinessPath, ivPicBuisness, R.mipmap.pic_auth_license);
        } else {
            ossBusinessPath = null;
        }
        if (!StringUtils.isEmpty(ossStorePath) && !ossStorePath.contains("ver_store")) {
            GlideUtil.loadImg(getContext(), ossStorePath, ivPicStore, R.mipmap.pic_auth_store);
        } else {
            ossStorePath = null;
        }
        if (!StringUtils.isEmpty(ossLegalPositive) && !ossLegalPositive.contains("ver_facade")) {
            GlideUtil.loadImg(getContext(), ossLegalPositive, ivPicLegalPositive, R.mipmap.pic_auth_legal_positive);
        } else {
            ossLegalPositive = null;
        }
        if (!StringUtils.isEmpty(ossLegalOpposite) && !ossLegalOpposite.contains("ver_back")) {
            GlideUtil.loadImg(getContext(), ossLegalOpposite, ivPicLegalOpposite, R.mipmap.pic_auth_legal_opposite);
        } else {
            ossLegalOpposite = null;
        }
    }

    /**
     * Sends a new application. The channel becomes 3 when an inviter name is set and 2 otherwise,
     * and the merchant id falls back to the logged-in user's when merchantId is null.
     */
    private void applyApi() {
        if (!StringUtils.isEmpty(mInviteName)) {
            mChannel = 3;
        } else {
            mChannel = 2;
        }
        SCApiManager.instance().
                brokerApply(this, SCUserInfoConfig.getUserinfo().getUserId(),
                        2,
                        (merchantId == null ? SCUserInfoConfig.getUserinfo().getMerchantId() : merchantId),
                        merchantName,
                        contactPhone,
                        proviceId,
                        cityId,
                        areaId,
                        cityName,
                        address,
                        legalId,
                        ossLegalPositive,
                        ossLegalOpposite,
                        ossBusinessPath,
                        ossStorePath,
                        name,
                        legalName,
                        companyLicense,
                        postageType,
                        SCUserInfoConfig.getUserinfo().getUsername(),
                        mInviteName,
                        mInviterId,
                        mRemarkContent,
                        mChannel,
                        this);
    }

    /**
     * Resubmits an existing application, using the logged-in user's merchant id and the broker id
     * from merchantDetailModel, so the model must not be null here.
     */
    private void updateApi() {
        if (!StringUtils.isEmpty(mInviteName)) {
            mChannel = 3;
        } else {
            mChannel = 2;
        }
        SCApiManager.instance().
                brokerUpdate(this, SCUserInfoConfig.getUserinfo().getUserId(),
                        2,
                        SCUserInfoConfig.getUserinfo().getMerchantId(),
                        merchantName,
                        contactPhone,
                        proviceId,
                        cityId,
                        areaId,
                        cityName,
                        address,
                        legalId,
                        ossLegalPositive,
                        ossLegalOpposite,
                        ossBusinessPath,
                        ossStorePath,
                        name,
                        legalName,
                        companyLicense,
                        postageType,
                        SCUserInfoConfig.getUserinfo().getUsername(),
                        merchantDetailModel.getBrokerId(),
                        mInviteName,
                        mInviterId,
                        mRemarkContent,
                        mChannel,
                        this);
    }

    @OnClick({R.id.btnApply, R.id.llLocation, R.id.ivPicStore, R.id.ivPicLegalPositive, R.id.ivPicLegalOpposite, R.id.ivPicBuisness, R.id.tvHelp})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Each photo slot records its PIC_TYPE first, so the picker result goes into the right
            // field.
            case R.id.ivPicBuisness:
                PIC_TYPE = PIC_TYPE_BUSINESS;
                requestPermissions();
                break;
            case R.id.ivPicStore:
                PIC_TYPE = PIC_TYPE_STORE;
                requestPermissions();
                break;
            case R.id.ivPicLegalPositive:
                PIC_TYPE = PIC_TYPE_LEGAL_POSITIVE;
                requestPermissions();
                break;
            case R.id.ivPicLegalOpposite:
                PIC_TYPE = PIC_TYPE_LEGAL_OPPOSITE;
                requestPermissions();
                break;
            case R.id.btnApply:

                // checkValid also refreshes every field value and rebuilds imagePaths, which the
                // upload step below depends on.
                if (checkValid()) {
                    // With all four remote paths present, nothing is uploaded. Otherwise upload
                    // credentials are requested, and the flow continues in the url_get_access
                    // branch of onSuccess.
                    if (ossBusinessPath != null && ossStorePath != null && ossLegalPositive != null && ossLegalOpposite != null) {
                        if (merchantDetailModel == null) {
                            return;
                        }
                        // Across both branches, updateApi runs exactly when the audit status is 6
                        // or 5, and applyApi runs otherwise. For example, status 5 updates and
                        // status 3 applies, whatever updateState is.
                        if (!updateState || merchantDetailModel.getBrokerAuditStatus() != 6) {
                            if (merchantDetailModel.getBrokerAuditStatus() == 6 || merchantDetailModel.getBrokerAuditStatus() == 5) {
                                updateApi();
                            } else {
                                applyApi();
                            }
                        } else {
                            updateApi();
                        }
                    } else {
                        SCApiManager.instance().getAccessAuth(SCBrokerApplyCompanyFragment.this, SCBrokerApplyCompanyFragment.this);
                    }
                }
                break;
            case R.id.llLocation:
                // This uses the same guard as initAreaPicker, because the wheel only has data when
                // all three lists are non-empty.
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
                    pvAreaWheel.show();
                    hideKeyBoard();
                } else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
            case R.id.tvHelp:
                // Opens the help dialog at the broker question URL from SCAppConfig.
                SCBrokerQuestionDialogFragment fragment = new SCBrokerQuestionDialogFragment();
                fragment.addValues("url", SCAppConfig.URL_BROKER_QUESTION);
                fragment.commitAddValues();
                fragment.showAllowingStateLoss(this);
                break;
            default:
                break;
        }
    }

    /**
     * Copies every input into its member field, then runs the checks in order; the first failure
     * shows a tip toast and returns false. A photo slot passes when a local file was picked or a
     * remote path exists, and local files are appended in slot order. For example, if only the
     * store photo and the ID back were newly picked, imagePaths becomes [store, ID back].
     */
    private boolean checkValid() {
        imagePaths.clear();
        name = etContactName.getText().toString().trim();
        // Strips the spaces inserted by the phone watcher, so "138 0000 0000" is validated as
        // eleven digits.
        contactPhone = etContactPhone.getText().toString().trim().replace(" ", "");
        merchantName = etCompanyFullName.getText().toString().trim();
        legalName = etLegalName.getText().toString().trim();
        legalId = etLegalId.getText().toString().trim();
        companyLicense = etCompanyLicense.getText().toString().trim();
        location = tvLocation.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        mRemarkContent = etCompanyInputRemarks.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastShowUtils.showTipToast("请输入联系人姓名");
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
        if (StringUtils.isEmpty(merchantName)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        }
        if (StringUtils.isEmpty(merchantName)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        }
        if (StringUtils.isEmpty(legalName)) {
            ToastShowUtils.showTipToast("请输入法人姓名");
            return false;
        }
        if (StringUtils.isEmpty(legalId)) {
            ToastShowUtils.showTipToast("请输入法人身份证号");
            return false;
        }
        if (!StringUtils.isIdCardValid(legalId)) {
            ToastShowUtils.showTipToast("请输入正确的身份证号");
            return false;
        }
        if (StringUtils.isEmpty(companyLicense)) {
            ToastShowUtils.showTipToast("请输入营业执照编号");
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
        if (StringUtils.isEmpty(imgBusinessPath) && ossBusinessPath == null) {
            ToastShowUtils.showTipToast("请上传营业执照");
            return false;
        } else {
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgBusinessPath))
                imagePaths.add(imgBusinessPath);

        }
        if (StringUtils.isEmpty(imgStorePath) && ossStorePath == null) {
            ToastShowUtils.showTipToast("请上传门店照片");
            return false;
        } else {
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgStorePath))
                imagePaths.add(imgStorePath);
        }
        if (StringUtils.isEmpty(imgLegalPositive) && ossLegalPositive == null) {
            ToastShowUtils.showTipToast("请上传法人身份证正面照片");
            return false;
        } else {
            if (!StringUtils.isEmpty(imgLegalPositive))
                imagePaths.add(imgLegalPositive);
        }
        if (StringUtils.isEmpty(imgLegalOpposite) && ossLegalOpposite == null) {
            ToastShowUtils.showTipToast("请上传法人身份证反面照片");
            return false;
        } else {
            if (!StringUtils.isEmpty(imgLegalOpposite))
                imagePaths.add(imgLegalOpposite);
        }
        return true;
    }

    private void initAreaPicker() {
        //省市区选择器，使用自定义布局 R.layout.sc_dlg_area_select
        pvAreaWheel = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {

            StringBuilder builder = new StringBuilder("");
            builder.append(provinceModels.get(options1).getPickerViewText())
                    .append(cityModels.get(options1).get(options2).getPickerViewText())
                    .append(areaModels.get(options1).get(options2).get(options3).getPickerViewText());
            tvLocation.setText(builder);

            proviceId = provinceModels.get(options1).getId();
            cityId = cityModels.get(options1).get(options2).getId();
            areaId = areaModels.get(options1).get(options2).get(options3).getId();
            cityName = cityModels.get(options1).get(options2).getPickerViewText();
            // An area id of -1 is sent as null.
            if (areaId == -1)
                areaId = null;
        }).setLayoutRes(R.layout.sc_dlg_area_select, v -> {
            TextView tvCancel = v.findViewById(R.id.tvCancel);
            TextView tvConfirm = v.findViewById(R.id.tvConfirm);

            tvConfirm.setOnClickListener(view -> {
                // Passes the current wheel positions to the selection callback above, then closes
                // the picker.
                pvAreaWheel.returnData();
                pvAreaWheel.dismiss();
            });
            tvCancel.setOnClickListener(v1 -> pvAreaWheel.dismiss());
        })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();

        // Wheel data is set only when all three lists are non-empty; otherwise llLocation shows a
        // failure toast instead of the picker.
        if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
            /*设置三级联动数据*/
            pvAreaWheel.setPicker(provinceModels, cityModels, areaModels);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseModel response) {
        // Replies are routed by the string resource id identifying each request.
        switch (requestCode) {
            case R.string.url_broker_apply:
                // Set before the reply body is checked, so any later submission made through the
                // upload callback goes to updateApi.
                updateState = true;
                if (response != null && response.getData() != null) {
                    // This particular result code shows the inviter-quota message instead of the
                    // success text; both outcomes then close the screen through the main
                    // activity's stack.
                    if (((SCMerchantDetailModel) response.getData()).getApplyResultCode() == -2010820) {
                        ToastShowUtils.showTipToast(getString(R.string.inviter_quota_is_full));
                    } else {
                        ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");

                    }
                    SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class).finishTopActivity(true);
                }
                break;

            case R.string.url_broker_postage_type:
                // The reply is cast to the postage list and applied to the adapter; a null reply
                // leaves the list empty.
                postageTypes = (List<SCBrokerPostageTypeResponse>) response.getData();
                setPostageData();
                break;
            case R.string.url_broker_update:
                // For audit status 6 only this activity finishes; other statuses close through the
                // main activity's stack.
                if (merchantDetailModel.getBrokerAuditStatus() == 6) {
                    ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                    finishActivity();
                } else {
                    ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                    SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class).finishTopActivity(true);
                }
                break;
            case R.string.url_get_access:
                // Temporary credentials used by the image upload below.
                SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) response.getData();
                LogUtils.i("get-accessKeyId: " + accessAuthResponse.getAccessKeyId());
                // The progress dialog is built once and reused on later uploads.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> requests) {
                        if (requests != null) {
                            // Upload j fills the first remote path that is still null, in the same
                            // slot order that checkValid used to build imagePaths. For example,
                            // with the license and ID front missing, imagePaths is [license, ID
                            // front]: j=0 fills ossBusinessPath, and j=1 skips the set store path
                            // and fills ossLegalPositive. Each stored path is "/" plus the object
                            // key.
                            for (int j = 0; j < imagePaths.size(); j++) {
                                if (ossBusinessPath == null)
                                    ossBusinessPath = "/" + requests.get(j).getObjectKey();
                                else if (ossStorePath == null)
                                    ossStorePath = "/" + requests.get(j).getObjectKey();
                                else if (ossLegalPositive == null)
                                    ossLegalPositive = "/" + requests.get(j).getObjectKey();
                                else
                                    ossLegalOpposite = "/" + requests.get(j).getObjectKey();
                            }
                            if (merchantDetailModel == null) {
                                return;
                            }
                            // After a successful apply, the resubmission always goes through
                            // updateApi.
                            if (updateState) {
                                updateApi();
                                return;
                            }
                            // This uses the same status routing as the submit button: status 6 or
                            // 5 updates, anything else applies.
                            if (merchantDetailModel.getBrokerAuditStatus() == 6 || merchantDetailModel.getBrokerAuditStatus() == 5) {
                                updateApi();
                            } else {
                                applyApi();
                            }
                        }
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> request) {
                        // The remote paths stay null, so the next submit queues and uploads the
                        // same files again.
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }

                };
                MultiImagesUploadManager manager = new MultiImagesUploadManager();
                // Uploads every queued file with the temporary key, secret and security token to
                // the OSS_LICENSE target from SCAppConfig.
                manager.startUpload(imagePaths, callback, accessAuthResponse.getAccessKeyId(), accessAuthResponse
                        .getAccessKeySecret(), accessAuthResponse.getSecurityToken(),
                        SCAppConfig.OSS_LICENSE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int requestCode, String responseCode, String msg) {
        // Every failed request, whatever its kind, only shows the server message.
        ToastShowUtils.showFailedToast(msg);
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Only READ_EXTERNAL_STORAGE is checked. When it is missing, an explanation dialog appears
        // first, and only its confirm button asks the system for both storage permissions; when it
        // is granted, the picker opens at once.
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
                    MPermission.with(SCBrokerApplyCompanyFragment.this)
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
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA:
                boolean hasPermissionDismiss = false;
                for (int i = 0, len = grantResults.length; i < len; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                        //判断应用是否需要提示用户授权
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(SCBrokerApplyCompanyFragment.this);
                            break;
                        }
                    }
                }
                if (!hasPermissionDismiss) {//如果没有失败权限
                    openPicSelectActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by MPermission on grant for the shared request code.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        openPicSelectActivity();
    }

    /**
     * Both a denial and a permanent denial show the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Opens the picker in single-select mode with the camera option, passing imagePaths as the
     * already selected paths.
     */
    private void openPicSelectActivity() {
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
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                // Single-select mode means only the first entry of "select_result" is used.
                String imagePath = list.get(0);
                switch (PIC_TYPE) {
                    case PIC_TYPE_BUSINESS:
                        imgBusinessPath = imagePath;
                        // Clearing the remote path makes checkValid queue the new file and lets
                        // the upload callback refill this slot; the same applies to each case
                        // below.
                        ossBusinessPath = null;
                        break;
                    case PIC_TYPE_STORE:
                        imgStorePath = imagePath;
                        ossStorePath = null;
                        break;
                    case PIC_TYPE_LEGAL_POSITIVE:
                        imgLegalPositive = imagePath;
                        ossLegalPositive = null;
                        break;
                    case PIC_TYPE_LEGAL_OPPOSITE:
                        imgLegalOpposite = imagePath;
                        ossLegalOpposite = null;
                        break;

                }
                // Shows the chosen file in the slot named by PIC_TYPE, which still holds the value
                // set before the picker opened.
                showPic();
            }
        } else if (requestCode == REQUEST_CODE_FOR_INVITE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getStringExtra("inviteName") != null) {
                        mInviteName = data.getStringExtra("inviteName");
                        companyEtInvitations.setText(mInviteName);
                        companyEtInvitations.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                    }
                    if (data.getStringExtra("inviterId") != null) {
                        // The inviter id arrives as a string and is parsed as a decimal long; a
                        // non-numeric value throws NumberFormatException.
                        mInviterId = Long.valueOf(data.getStringExtra("inviterId"));
                    }
                }
            }
        }
    }

    /**
     * Loads the newly picked local file into the view for the current slot and makes that view
     * visible.
     */
    private void showPic() {
        switch (PIC_TYPE) {
            case PIC_TYPE_BUSINESS:
                ivPicBuisness.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(imgBusinessPath, ivPicBuisness);
                break;
            case PIC_TYPE_STORE:
                ivPicStore.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(imgStorePath, ivPicStore);
                break;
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

    /**
     * Hides the soft keyboard using the focused view's window token, and does nothing when no view
     * has focus.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focusView = getActivity().getCurrentFocus();
        if (focusView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
