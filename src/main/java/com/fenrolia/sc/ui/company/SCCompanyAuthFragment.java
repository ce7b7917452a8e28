/*
 * Collects and submits the merchant real-name verification form, either as a company (type 0) or
 * as an individual (type 1), with text fields and up to four identity photos. On start it
 * pre-fills the form from the cached user info and, when a merchant id exists, from the merchant
 * detail request. Each photo slot follows one path: permission check, single-image picker, local
 * path stored, and on submit a validation pass that collects the new local files into imagePaths.
 * If a required slot still lacks a server path, an upload credential is requested and the files
 * are uploaded; the returned object keys fill the empty server-path fields before the auth request
 * is sent. Every network reply arrives in onSuccess keyed by its request id, which drives the next
 * step and finally refreshes the user info and closes the screen.
 */
package com.fenrolia.sc.ui.company;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.login.SCCompanyRegisterWrapHelper;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */

public class SCCompanyAuthFragment extends BaseActivityFragment implements SCResponseListener {

    @BindView(R.id.etCompany)
    SCClearEditText etCompany;

    @BindView(R.id.etCompanyLegal)
    SCClearEditText etCompanyLegal;

    @BindView(R.id.etCompanyLicense)
    SCClearEditText etCompanyLicense;

    @BindView(R.id.etIdNo)
    SCClearEditText etIdNo;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.ivPicBuisness)
    ImageView ivPicBuisness;

    @BindView(R.id.ivPicStore)
    ImageView ivPicStore;

    @BindView(R.id.ivPicLegalPositive)
    ImageView ivPicLegalPositive;

    @BindView(R.id.ivPicLegalOpposite)
    ImageView ivPicLegalOpposite;

    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;

    @BindView(R.id.llCompanyStore)
    LinearLayout llCompanyStore;

    @BindView(R.id.ll_CompanyLicense)
    LinearLayout ll_CompanyLicense;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ll_type_person)
    LinearLayout ll_type_person;

    @BindView(R.id.ll_type_company)
    LinearLayout ll_type_company;

    @BindView(R.id.iv_type_person)
    ImageView iv_type_person;

    @BindView(R.id.iv_type_company)
    ImageView iv_type_company;


    /**
     * Slot identifiers for the four photos; PIC_TYPE holds one of them between the image click and
     * the picker result so the chosen file lands in the right slot.
     */
    private static final int PIC_TYPE_BUSINESS = 1;
    private static final int PIC_TYPE_STORE = 2;
    private static final int PIC_TYPE_LEGAL_POSITIVE = 3;
    private static final int PIC_TYPE_LEGAL_OPPOSITE = 4;

    /**
     * Set just before the permission request and read again in onActivityResult and showPic, so it
     * must not change while the picker is open.
     */
    private int PIC_TYPE;

    /**
     * Local file paths picked on this screen; a non-empty value means that photo still has to be
     * uploaded.
     */
    private String imgBusinessPath;
    private String imgStorePath;
    private String imgLegalPositive;
    private String imgLegalOpposite;


    /**
     * Server-side paths, filled from the merchant detail or from the upload result; null means the
     * slot has no usable photo on the server and must be uploaded before submitting.
     */
    private String ossBusinessPath;
    private String ossStorePath;
    private String ossLegalPositive;
    private String ossLegalOpposite;

    //OSS上传进度框
    private ProgressDialog proDialog;

    /**
     * Trimmed form values captured by the validation methods and read later by authApi, possibly
     * after an asynchronous upload.
     */
    private String sCompanyName;
    private String sCompanyLegal;
    private String sCompanyLegalId;
    private String sLicense;

    private static final int REQUEST_CODE_CAMERA = 103;
    private SCUserInfoResponse userInfo;

    /**
     * Rebuilt on every validation pass with only the slots that have a local file, in slot order,
     * and handed to both the uploader and the picker.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * 0 selects the company form and 1 the individual form; it decides which validator runs and
     * the merchant type sent to the server.
     */
    private int type = 0;
    private boolean isFromBroker = false;


    /**
     * Builds the screen; the merchant detail request is only issued when the cached user info
     * carries a merchant id, otherwise the form keeps just the pre-filled company name.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout fragmentContent = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(fragmentContent, R.color.background_toolbar, 0);
        initToolbar();
        setTitle("");
        if (SCUserInfoConfig.getUserinfo() != null) {
            etCompany.setText(SCUserInfoConfig.getUserinfo().getFullMerchantName());
        }

        // Caps the input lengths: 30 characters for the company name, 20 for the licence number
        // and ID number, 10 for the legal person name.
        SCEditTextPointUtils.setStringLength(etCompany, 30);
        SCEditTextPointUtils.setStringLength(etCompanyLicense, 20);
        SCEditTextPointUtils.setStringLength(etCompanyLegal, 10);
        SCEditTextPointUtils.setStringLength(etIdNo, 20);

        // Without the company-setting permission the company name is read-only and the submit
        // button is hidden, and the image click handlers below also ignore taps.
        if(SCPermissionsConfig.isCompanySetting()) {
            etCompany.setEnabled(true);
            etCompany.setFocusable(true);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            etCompany.setEnabled(false);
            etCompany.setFocusable(false);
            btnSubmit.setVisibility(View.GONE);
        }

        userInfo = SCUserInfoConfig.getUserinfo();
        // Stores the user info for getApi, which reads its merchant id; returning here skips the
        // detail request when there is none.
        if(userInfo == null || userInfo.getMerchantId() == null) {
            return;
        }
        getApi(null);
    }

    /**
     * Uses the layout's toolbar as the action bar only when hosted by an AppCompatActivity; the
     * built-in title is hidden and the up arrow shown.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            toolbar.setTitle("实名认证");
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_company_auth;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * The reply is delivered to onSuccess under the merchant-detail request id; passing null means
     * no loading view is driven.
     */
    private void getApi(LayoutLoadingView lay) {
        SCApiManager.instance().getMerchantDetail(this, lay, userInfo.getMerchantId(), this);
    }


    /**
     * Reads the ids from the cached user info at call time rather than the field, and sends
     * whatever the s* and oss* fields hold, so validation and upload must have finished first.
     */
    private void authApi() {
        // Maps the form type to the server value: company (0) sends "1", individual (1) sends "2".
        String merchantType = type == 0 ? "1": "2";
        SCApiManager.instance().authMerchant(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                SCUserInfoConfig.getUserinfo().getUserId(), sCompanyName, sCompanyLegal, sCompanyLegalId, sLicense,
                ossBusinessPath, ossStorePath, ossLegalPositive, ossLegalOpposite, merchantType,this);
    }

    /**
     * Fills the fields from the server's merchant record and keeps its photo paths as the current
     * server paths.
     */
    private void setMerchantView(SCMerchantDetailModel merchantDetail) {
        etCompany.setText(merchantDetail.getMerchantFullName());
        etCompanyLegal.setText(merchantDetail.getLegalPerson());
        etIdNo.setText(merchantDetail.getIdNo());
        etCompanyLicense.setText(merchantDetail.getLicense());

        this.ossBusinessPath = merchantDetail.getLicensePic();
        this.ossStorePath = merchantDetail.getStorePic();
        this.ossLegalPositive = merchantDetail.getIdFrontPic();
        this.ossLegalOpposite = merchantDetail.getIdBackPic();

        // A server path that is empty or contains the marker substring is treated as no photo: the
        // field is cleared so the slot must be uploaded again, and the placeholder image stays;
        // the same rule repeats for the other three slots with their own markers.
        if(!StringUtils.isEmpty(ossBusinessPath) && !ossBusinessPath.contains("ver_certifiacation")) {
            GlideUtil.loadImg(getContext(), ossBusinessPath, ivPicBuisness, R.mipmap.pic_auth_license);
        } else {
            ossBusinessPath = null;
        }

        if(!StringUtils.isEmpty(ossStorePath) && !ossStorePath.contains("ver_store")) {
            GlideUtil.loadImg(getContext(), ossStorePath, ivPicStore, R.mipmap.pic_auth_store);
        } else {
            ossStorePath = null;
        }

        if(!StringUtils.isEmpty(ossLegalPositive) && !ossLegalPositive.contains("ver_facade")) {
            GlideUtil.loadImg(getContext(), ossLegalPositive, ivPicLegalPositive, R.mipmap.pic_auth_legal_positive);
        } else {
            ossLegalPositive = null;
        }

        if(!StringUtils.isEmpty(ossLegalOpposite) && !ossLegalOpposite.contains("ver_back")) {
            GlideUtil.loadImg(getContext(), ossLegalOpposite, ivPicLegalOpposite, R.mipmap.pic_auth_legal_opposite);
        } else {
            ossLegalOpposite = null;
        }
    }

    /**
     * Handles submit, the four photo slots and the two type selectors.
     */
    @OnClick({R.id.btnSubmit, R.id.ivPicBuisness, R.id.ivPicStore, R.id.ivPicLegalPositive, R.id.ivPicLegalOpposite,
            R.id.ll_type_person,R.id.ll_type_company})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Runs the validator matching the current type; a failed check has already shown a
                // toast, so nothing else happens.
                if(type == 0 ? checkInputInfoValid() : checkInputInfoValid2()){
                    // The credential request and upload run only when a required photo has no server
                    // path. Otherwise the stored server paths are submitted straight away. This
                    // relies on the validation above having filled the s* fields and imagePaths.
                    if((type == 0 && (ossBusinessPath == null || ossStorePath == null))
                            || ossLegalPositive == null || ossLegalOpposite == null) {
                        // The credential reply arrives in onSuccess under the access request id,
                        // where the upload and then authApi run.
                        SCApiManager.instance().getAccessAuth(this, this);
                    } else {
                        authApi();
                    }
                }
                break;
            case R.id.ivPicBuisness:
                // Photo slots only respond for users with the company-setting permission; the slot
                // is remembered before the permission flow starts.
                if(SCPermissionsConfig.isCompanySetting()) {
                    PIC_TYPE = PIC_TYPE_BUSINESS;
                    requestPermissions();
                }
                break;
            case R.id.ivPicStore:
                if(SCPermissionsConfig.isCompanySetting()) {
                    PIC_TYPE = PIC_TYPE_STORE;
                    requestPermissions();
                }
                break;
            case R.id.ivPicLegalPositive:
                if(SCPermissionsConfig.isCompanySetting()) {
                    PIC_TYPE = PIC_TYPE_LEGAL_POSITIVE;
                    requestPermissions();
                }
                break;
            case R.id.ivPicLegalOpposite:
                if(SCPermissionsConfig.isCompanySetting()) {
                    PIC_TYPE = PIC_TYPE_LEGAL_OPPOSITE;
                    requestPermissions();
                }
                break;
            // Switches to the company form: shows the company name, licence and store sections and
            // sets the legal-person labels and hints.
            case R.id.ll_type_company:
                type = 0;
                iv_type_company.setImageResource(R.drawable.icon_selector_checked_2);
                iv_type_person.setImageResource(R.drawable.icon_selector_unchecked_2);
                llCompanyName.setVisibility(View.VISIBLE);
                ll_CompanyLicense.setVisibility(View.VISIBLE);
                llCompanyStore.setVisibility(View.VISIBLE);
                tv_title.setText("请上传公司证件信息");
                tv_des.setText("(温馨提示:为了能够快速通过审核，请准确填写公司全称)");
                tv_name.setText("法人姓名");
                etCompanyLegal.setHint("请输入法人姓名");
                etIdNo.setHint("请输入法人身份证号");
                break;
            // Switches to the individual form: hides the company-only sections, so only name, ID
            // number and the two ID photos are validated and uploaded.
            case R.id.ll_type_person:
                type = 1;
                iv_type_person.setImageResource(R.drawable.icon_selector_checked_2);
                iv_type_company.setImageResource(R.drawable.icon_selector_unchecked_2);
                llCompanyName.setVisibility(View.GONE);
                ll_CompanyLicense.setVisibility(View.GONE);
                llCompanyStore.setVisibility(View.GONE);
                tv_title.setText("请上传个人证件信息");
                tv_des.setText("   ");
                tv_name.setText("姓名");
                etCompanyLegal.setHint("请输入个人姓名");
                etIdNo.setHint("请输入个人身份证号");
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片所需的文件读写权限
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    /**
     * Storage permissions asked for together through MPermission; the request code ties the reply
     * to the annotated callbacks below.
     */
    private final
    @NonNull
    String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Shows an explanation dialog before asking for storage access, or opens the picker right away
     * if access is already granted.
     */
    private void requestPermissions() {
        // Only read access is checked, so a device with read granted goes straight to the picker.
        if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
            dialog.addValues("title", "申请文件读写存储权限");
            dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，上传图片完善身份信息");
            dialog.addValues("confirm", "申请权限");
            dialog.addValues("cancel", "拒绝");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(getCurrContext());
            dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    // The system result comes back through onRequestPermissionsResult and the
                    // MPermission annotated methods; the dialog is closed after the request is
                    // issued.
                    MPermission.with(SCCompanyAuthFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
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

    /**
     * Settings-guide dialog, created once on the first permanent denial and reused afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * Checks each result for the storage request code; the picker opens only when no permission in
     * the batch was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA: {
                // -1 表示权限被拒绝
                boolean hasCameraPermission = false;
                for (int i = 0; i < grantResults.length; i++) {
                    // -1 is PackageManager.PERMISSION_DENIED.
                    if (grantResults[i] == -1) {
                        // When no rationale should be shown (the user chose not to be asked
                        // again), the settings dialog is shown once and the scan stops; a plain
                        // denial just marks the batch as denied.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]) ) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(SCCompanyAuthFragment.this);
                            hasCameraPermission = true;
                            break;
                        } else {
                            hasCameraPermission = true;
                        }
                    }
                }
                //没有权限被拒绝时打开图片选择
                if (!hasCameraPermission) {
                    openPicSelectActivity();
                }
                break;
            }
        }
    }

    /**
     * Opens the picker once MPermission reports the storage permissions as granted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        openPicSelectActivity();
    }

    /**
     * Both a plain denial and a never-ask-again denial end with the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Opens the picker in single-selection mode with the camera option enabled; the result returns
     * to onActivityResult under REQUEST_CODE_CAMERA.
     */
    private void openPicSelectActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        // Passes the paths collected by the last validation as the preselected set.
        intent.setSelectedPaths(imagePaths);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Takes the picked file for the slot saved in PIC_TYPE; cancelled or unrelated results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // The picker returns its selection under "select_result"; in single mode only the
            // first entry is used.
            List<String> paths = data.getStringArrayListExtra("select_result");
            String path = paths.get(0);
            switch (PIC_TYPE) {
                case PIC_TYPE_BUSINESS:
                    // Clearing the server path for the slot makes the next submit upload this
                    // local file instead of reusing the old one; each case does the same for its
                    // slot.
                    imgBusinessPath = path;
                    ossBusinessPath = null;
                    break;
                case PIC_TYPE_STORE:
                    imgStorePath = path;
                    ossStorePath = null;
                    break;
                case PIC_TYPE_LEGAL_POSITIVE:
                    imgLegalPositive = path;
                    ossLegalPositive = null;
                    break;
                case PIC_TYPE_LEGAL_OPPOSITE:
                    imgLegalOpposite = path;
                    ossLegalOpposite = null;
                    break;
            }
            // Shows the local file in the slot that was just updated.
            showPic();
        }
    }

    /**
     * Makes the slot visible and loads the local file into it, choosing the slot from PIC_TYPE.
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
     * Validates the company form in screen order, stopping at the first gap with a toast; each
     * photo passes if it has a local file or a server path, and only local files are queued.
     */
    private boolean checkInputInfoValid() {
        // Cleared first so a second submit does not queue files twice.
        imagePaths.clear();
        sCompanyName = etCompany.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sCompanyName)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        }
        sCompanyLegal = etCompanyLegal.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sCompanyLegal)) {
            ToastShowUtils.showTipToast("请输入公司法人姓名");
            return false;
        }
        sCompanyLegalId = etIdNo.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sCompanyLegalId)) {
            ToastShowUtils.showTipToast("请输入法人身份证号");
            return false;
        }
        sLicense = etCompanyLicense.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sLicense)) {
            ToastShowUtils.showTipToast("请输入营业执照编号");
            return false;
        }
        // For example, a business licence already on the server and not re-picked passes here and
        // adds nothing to imagePaths.
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgBusinessPath) && ossBusinessPath == null) {
            ToastShowUtils.showTipToast("请上传营业执照");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgBusinessPath)) {
            imagePaths.add(imgBusinessPath);
        }
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgStorePath) && ossStorePath == null) {
            ToastShowUtils.showTipToast("请上传门店照片");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgStorePath)) {
            imagePaths.add(imgStorePath);
        }
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalPositive) && ossLegalPositive == null) {
            ToastShowUtils.showTipToast("请上传法人身份证正面照片");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalPositive)) {
            imagePaths.add(imgLegalPositive);
        }
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalOpposite) && ossLegalOpposite == null) {
            ToastShowUtils.showTipToast("请上传法人身份证反面照片");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalOpposite)) {
            imagePaths.add(imgLegalOpposite);
        }
        return true;
    }

    /**
     * Validates the individual form: name, ID number and both ID photos, with the same
     * local-or-server rule and queueing as the company validator.
     */
    private boolean checkInputInfoValid2() {
        imagePaths.clear();
        sCompanyLegal = etCompanyLegal.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sCompanyLegal)) {
            ToastShowUtils.showTipToast("请输入姓名");
            return false;
        }
        sCompanyLegalId = etIdNo.getText().toString().trim();
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(sCompanyLegalId)) {
            ToastShowUtils.showTipToast("请输入身份证号");
            return false;
        }
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalPositive) && ossLegalPositive == null) {
            ToastShowUtils.showTipToast("请上传身份证正面照片");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalPositive)) {
            imagePaths.add(imgLegalPositive);
        }
        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalOpposite) && ossLegalOpposite == null) {
            ToastShowUtils.showTipToast("请上传身份证反面照片");
            return false;
        }
        if(!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(imgLegalOpposite)) {
            imagePaths.add(imgLegalOpposite);
        }
        return true;
    }

    /**
     * Dispatches each reply by its request id, so one listener carries the whole submit chain:
     * detail, credential and upload, auth, then user info.
     */
    @Override
    public void onSuccess(int funcId, BaseResponseModel msg) {
        switch (funcId) {
            case R.string.url_get_merchant_detail:
                setMerchantView((SCMerchantDetailModel) msg.getData());
                break;
            case R.string.url_get_access:
                // The credential reply holds the temporary access key, secret and security token
                // passed to the uploader below.
                SCAccessAuthResponse access = (SCAccessAuthResponse) msg.getData();
                LogUtils.i("get-accessKeyId: " + access.getAccessKeyId());
                // The progress dialog is built once and reused; it cannot be dismissed by touching
                // outside.
                if(proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> imagesOssPath) {
                        // The keys are matched to slots by order: each uploaded key fills the
                        // first slot whose server path is still null. For example, with business
                        // and store already on the server and imagePaths holding the two ID
                        // photos, key 0 becomes "/key0" for the front and key 1 "/key1" for the
                        // back.
                        if(imagesOssPath != null) {
                            if(type == 0) {
                                for(int i = 0;i<imagePaths.size();i++){
                                    if (ossBusinessPath == null) {
                                        ossBusinessPath = "/"+imagesOssPath.get(i).getObjectKey();
                                    } else if (ossStorePath == null) {
                                        ossStorePath = "/"+imagesOssPath.get(i).getObjectKey();
                                    } else if (ossLegalPositive == null) {
                                        ossLegalPositive = "/"+imagesOssPath.get(i).getObjectKey();
                                    } else {
                                        ossLegalOpposite = "/"+imagesOssPath.get(i).getObjectKey();
                                    }
                                }
                            }else {
                                // On the individual form only the two ID slots exist, so the first
                                // key fills the front and any later one the back.
                                for(int i = 0;i<imagePaths.size();i++){
                                    if (ossLegalPositive == null) {
                                        ossLegalPositive = "/"+imagesOssPath.get(i).getObjectKey();
                                    } else {
                                        ossLegalOpposite = "/"+imagesOssPath.get(i).getObjectKey();
                                    }
                                }
                            }


                            // Submits the form only after every queued file has a server path; a
                            // null result list skips the submit but still closes the progress
                            // dialog.
                            authApi();
                        }
                        proDialog.dismiss();
                    }
                    @Override
                    public void onFailure(List<PutObjectRequest> imagesOssPath) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                MultiImagesUploadManager imagesUploadManager = new MultiImagesUploadManager();
                // Uploads the queued local files with the temporary credential into the licence
                // location set in the app config.
                imagesUploadManager.startUpload(imagePaths, callback,
                        access.getAccessKeyId(), access.getAccessKeySecret(), access.getSecurityToken(),
                        SCAppConfig.OSS_LICENSE);
                break;
            // After a successful auth the user info is refreshed, the company home page is told to
            // reload and the annual fee page is opened.
            case R.string.url_auth_merchant:
                SCApiManager.instance().getUserInfo(this, this);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);
                startFragment(this, SCMemberPayAnnualFeeFragment.class);
                break;
            case R.string.url_get_userinfo:
                // Saves the fresh user info so the status read below and other pages see the new
                // merchant state, then asks three pages to reload.
                SCUserInfoResponse userinfo = (SCUserInfoResponse) msg.getData();
                SCUserInfoConfig.saveUserinfo(userinfo);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);

                ToastShowUtils.showSuccessToast("资料已提交，工作人员正在拼命审核中，预计3天内完成");

                // Read from the config that was just saved, so it reflects the status returned
                // with this reply.
                Integer status = SCUserInfoConfig.getUserinfo().getMerchantStatus();
                if (status != null) {
                    Bundle bundle = new Bundle();
                    // Statuses 0 and 1 both map to 1; 2 and 3 carry a rejection toast, 4 a
                    // pending-review toast; any other value leaves the bundle empty.
                    switch (status) {
                        case 0:
                        case 1:
                            bundle.putInt("status", 1);
                            break;
                    /* 审核不通过 */
                        case 2:
                            bundle.putInt("status", 2);
                            bundle.putString("toast", "对不起，您的审核未通过");
                            break;
                        case 3:
                            bundle.putInt("status", 3);
                            bundle.putString("toast", "对不起，您的审核未通过");
                            break;
                    /* 商家正在等待审核 */
                        case 4:
                            bundle.putInt("status", 4);
                            bundle.putString("toast", "正在审核中");
                            break;
                    }
                    // The login callback takes precedence over the register callback; if neither
                    // is set the bundle is not delivered, but the screen still closes.
                    if (SCLoginWrapHelper.getLoginResponseCallback() != null) {
                        SCLoginWrapHelper.getLoginResponseCallback().onLoginSuccess(-1, (BaseActivity) getActivity(), bundle);
                    } else if (SCCompanyRegisterWrapHelper.getRegisterResponseCallback() != null) {
                        SCCompanyRegisterWrapHelper.getRegisterResponseCallback().onRegisterSuccess(-1, (BaseActivity) getActivity(), bundle);
                    }
                    // Closes the screen with RESULT_OK only when a status was present; a null
                    // status leaves the screen open.
                    finishActivityAfterTransition(Activity.RESULT_OK);
                }

                break;
        }
    }

    /**
     * Every failed request, whatever its id, only shows the server message, leaving the form and
     * progress state as they were.
     */
    @Override
    public void onFail(int funcId, String statusCode, String msg) {
        ToastShowUtils.showFailedToast(msg);
    }
}
