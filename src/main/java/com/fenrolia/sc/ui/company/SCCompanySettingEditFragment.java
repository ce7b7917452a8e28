/*
 * Edits a merchant's company profile: it fills the form from a model passed in the fragment
 * arguments, collects region ids from a three-level wheel or from a map result, and sends
 * everything in one edit call when the menu save item is tapped. The logo (camera or gallery,
 * square crop through TakePhoto) and the store picture (photo picker) are uploaded in two steps.
 * First access credentials are requested from the API, then the image is uploaded to object
 * storage, and uploadType decides which path list is uploaded and which field gets the resulting
 * "/"+object key. The fields lat/lon, proviceId/cityId/areaId, merchantLogoPic and storePicPath
 * are shared between these flows and read at save time. Permission grants resume the interrupted
 * flow through permissionType. A company cancellation, after a confirm dialog, clears stored user
 * data and sends the user to login.
 */
package com.fenrolia.sc.ui.company;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCAddressParamsModel;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ObjectUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Implements three callback interfaces. SCResponseListener receives API results keyed by a string
 * resource id, TakeResultListener receives the cropped logo from TakePhoto, and InvokeListener
 * lets the TakePhoto proxy ask this fragment for permission checks.
 */
public class SCCompanySettingEditFragment extends BaseActivityFragment implements SCResponseListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Request code for the map fragment started with startFragmentForResult; its result is handled
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_FOR_ADDRESS = 1237;
    /**
     * Used for the camera-plus-storage MPermission request, and checked in
     * onRequestPermissionsResult to detect a permanent denial.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;//照相和文件存储
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_READ = 1004;//文件存和读

    @BindView(R.id.etCompanyFullName)
    SCClearEditText etCompanyFullName;

    @BindView(R.id.etCompanyShortName)
    SCClearEditText etCompanyShortName;

    @BindView(R.id.etCompanyContact)
    SCClearEditText etCompanyContact;

    @BindView(R.id.etCompanyContactPhone)
    SCClearEditText etEtCompanyContactPhone;

    @BindView(R.id.tvCompanyArea)
    TextView tvCompanyArea;

    @BindView(R.id.etCompanyDetailAddress)
    SCClearEditText etCompanyDetailAddress;

    @BindView(R.id.etCompanyIntroduction)
    EditText etCompanyIntroduction;

    @BindView(R.id.ivCompanyLogo)
    ImageView ivCompanyLogo;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tv_cancellation)
    TextView cancelCompanyTv;

    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.iv_for_store_pic)
    ImageView ivStorePic;

    @BindView(R.id.tv_show_location)
    TextView tvShowLocation;

    /**
     * Filled from the form by checkInputInfoValid just before saving; merchantLogoPic instead
     * comes from the model in setView or from a finished logo upload.
     */
    private String merchantName, merchantAbbreviation, owner, phone, address, merchantProfile, merchantLogoPic;
    /**
     * Region ids sent on save. They are set by setView, by the area wheel or by
     * getLocalCodeToUpload; a null areaId means no district.
     */
    private Integer areaId, cityId, proviceId;

    private OptionsPickerView pvAreaWheel;
    /**
     * These three lists are replaced in getData by the app-wide lists. cityModels is indexed
     * [province][city] and areaModels [province][city][district], matching the wheel positions.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();

    /**
     * Holds the single logo path that is uploaded when uploadType is 0.
     */
    protected ArrayList<String> picList = new ArrayList<>();
    private Dialog picDialog;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    /**
     * Created lazily by getTakePhoto as a permission-checking proxy.
     */
    private TakePhoto takePhoto;
    private ProgressDialog proDialog;

    /**
     * Output Uri for the crop, rebuilt by getImageCropUri before each gallery or camera launch.
     */
    private Uri imageUri;
    /**
     * Kept when TakePhoto's permission check returns WAIT, so handlePermissionsResult can resume
     * the pending call after the user answers.
     */
    private InvokeParam invokeParam;
    private CropOptions cropOptions;// 裁剪参数
    private CompressConfig compressConfig; // 压缩参数

    /**
     * Model read from the "company" argument; when it is null the form starts empty.
     */
    private SCMerchantDetailModel companyModel;
    private String telephone;
    /**
     * Read from the "type" argument, default 1; the value 2 suppresses the business-details
     * refresh broadcast after a save.
     */
    private int type = 1;

    /**
     * Created once and reused each time a camera-related permission is found permanently denied.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * 0 means the logo and 1 means the store picture. It is set before getAccessAuth and read in
     * the credential response and upload callback to pick the list and the target field.
     */
    private int uploadType;
    /**
     * Holds at most one store picture path; it is also passed to the picker as the preselected
     * path.
     */
    protected ArrayList<String> storePicList = new ArrayList<>();
    private String storePicPath;
    /**
     * Longitude and latitude stay null until they come from the model or the map result; saving
     * requires both.
     */
    private Double lon;
    private Double lat;
    private boolean isHasLocation;
    private static final int REQUEST_CODE_FOR_SELECT_PICS = 1090;
    /**
     * 0 resumes the logo dialog and 1 resumes the store picture picker once permission is granted.
     */
    private int permissionType;
    /**
     * Province, city and district names from the map result, matched to ids by
     * getLocalCodeToUpload; cityCode is passed back to the map fragment on the next open.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String cityCode;
    private String adCode;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto proxy through getTakePhoto and hands it the saved state, so it
        // exists before any capture or crop result comes back.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its own state into the bundle, so a capture or crop in progress
        // survives recreation of the fragment.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //解决弹出键盘遮挡控件的问题
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        setTitle("");
        CommonActivity.setTitle("企业设置");
        getData();
        SCEditTextPointUtils.setStringLength(etCompanyFullName, 30);
        SCEditTextPointUtils.setStringLength(etCompanyShortName, 30);
        SCEditTextPointUtils.setStringLength(etCompanyDetailAddress, 50);
        SCEditTextPointUtils.setStringLength(etCompanyIntroduction, 500, tvLeft);
        if (companyModel != null) {
            setView();
        }
        //根据企业的状态 控制编辑名称是否可用
        Integer merchantStatus = SCUserInfoConfig.getUserinfo().getMerchantStatus();
        // A merchant status of 1, 3 or 4 locks the full-name field; a null or any other status
        // leaves it editable.
        if (merchantStatus != null && (merchantStatus == 1 || merchantStatus == 3 || merchantStatus == 4)) {
            etCompanyFullName.setFocusable(false);
            etCompanyFullName.setEnabled(false);
        } else {
            etCompanyFullName.setFocusable(true);
            etCompanyFullName.setEnabled(true);
        }
        initAreaPicker();
        initTakeData();

        // The cancellation entry is shown only when the stored role name equals this literal.
        if ("老板".equals(SCUserInfoConfig.getUserinfo().getRoleName())) {
            cancelCompanyTv.setVisibility(View.VISIBLE);
        } else {
            cancelCompanyTv.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // Without arguments, companyModel stays null and type keeps its default 1.
        if (getArguments() != null) {
            companyModel = (SCMerchantDetailModel) getArguments().getSerializable("company");
            type = getArguments().getInt("type", 1);
        }
        // These are shared references to SCApplication's lists, not copies; if they are empty, the
        // area wheel gets no data and the area click shows a failure toast.
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
        areaModels = SCApplication.areaModels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_company_setting_edit;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    /**
     * On the save item, validation first copies the form into the fields, then all values go out
     * in one call whose result arrives in onSuccess or onFail under url_edit_merchant. The super
     * result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            if (checkInputInfoValid()) {
                SCApiManager.instance().eitdMerchant(this, SCUserInfoConfig.getUserinfo().getMerchantId(),
                        SCUserInfoConfig.getUserinfo().getUserId(), merchantName, merchantAbbreviation, owner,
                        phone, proviceId, cityId, areaId, address, telephone, merchantLogoPic, merchantProfile,
                        SCUserInfoConfig.getUserinfo().getMerchantStatus(), lat, lon, storePicPath, this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * As a side effect, copies trimmed form text into the fields that are sent on save, so it must
     * run before the request. Checks stop at the first failure with a toast, in this order: full
     * name, contact, phone, phone format, area text, location. The short name, detail address and
     * profile may be empty. For example, a phone that fails isPhoneNumbValid stops the save even
     * when every other field is valid.
     */
    private boolean checkInputInfoValid() {
        merchantName = etCompanyFullName.getText().toString().trim();
        merchantAbbreviation = etCompanyShortName.getText().toString().trim();
        owner = etCompanyContact.getText().toString().trim();
        phone = etEtCompanyContactPhone.getText().toString().trim();
        address = etCompanyDetailAddress.getText().toString().trim();
        merchantProfile = etCompanyIntroduction.getText().toString().trim();

        if (StringUtils.isEmpty(merchantName)) {
            ToastShowUtils.showTipToast("请输入公司全称");
            return false;
        } else if (StringUtils.isEmpty(owner)) {
            ToastShowUtils.showTipToast("请输入联系人姓名");
            return false;
        } else if (StringUtils.isEmpty(phone)) {
            ToastShowUtils.showTipToast("请输入联系电话");
            return false;
        } else if (!StringUtils.isPhoneNumbValid(phone)) {
            ToastShowUtils.showTipToast(R.string.error_phone_invalid);
            return false;
        } else if (StringUtils.isEmpty(tvCompanyArea.getText().toString())) {
            ToastShowUtils.showTipToast("请选择地区");
            return false;
        } else if(lat == null || lon == null) {
            ToastShowUtils.showTipToast("请设置定位");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the model into the views and into the fields that are sent on save, so a save without
     * edits resends the stored values.
     */
    private void setView() {
        // The store picture is loaded from the model only when its path contains "http"; a path
        // such as "/a.jpg" shows the default image instead.
        if (ObjectUtils.isNotEmpty(companyModel) && ObjectUtils.isNotEmpty(companyModel.getStorePic())
                && companyModel.getStorePic().contains("http")) {
            GlideUtil.loadImg(getContext(), companyModel.getStorePic(), ivStorePic, R.mipmap.pic_default_store);
        } else {
            GlideUtil.loadImg(R.mipmap.pic_default_store, ivStorePic);
        }

        etCompanyFullName.setText(companyModel.getMerchantFullName());
        etCompanyShortName.setText(companyModel.getMerchantAbbreviation());
        etCompanyContact.setText(companyModel.getOwner());
        etEtCompanyContactPhone.setText(companyModel.getPhone());
        GlideUtil.loadRoundImg(getContext(), companyModel.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo_round);
        // The company model must carry non-null province and city, because intValue() on a null
        // Integer throws. A missing district shows no district name and is kept as a null area id.
        Integer district = companyModel.getDistrict() == null ? null : companyModel.getDistrict().intValue();
        tvCompanyArea.setText(SCProvinceJsonUtils.getProvinceAndCity(companyModel.getProvince().intValue(),
                companyModel.getCity().intValue(), district == null ? -1 : district));
        etCompanyDetailAddress.setText(companyModel.getAddress());
        etCompanyIntroduction.setText(companyModel.getMerchantProfile());
        merchantLogoPic = companyModel.getMerchantLogoPic();
        proviceId = companyModel.getProvince().intValue();
        cityId = companyModel.getCity().intValue();
        areaId = district;
        storePicPath = companyModel.getStorePic();
        // Both coordinates must be present; otherwise lat and lon stay null and the save demands a
        // location first.
        if (companyModel.getLat() != null && companyModel.getLon() != null){
            tvShowLocation.setText("已定位");
            lat = companyModel.getLat();
            lon = companyModel.getLon();
            ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_location));
        } else {
            tvShowLocation.setText("未定位");
            ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_not_location));
        }
    }

    /**
     * Routes the six clickable views to the store picture picker, the map, the area wheel, the
     * logo dialog or the cancellation dialog.
     */
    @OnClick({R.id.llCompanyLogo, R.id.tv_cancellation, R.id.iv_for_store_pic, R.id.llCompanyArea, R.id.iv_location, R.id.tv_show_location})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_for_store_pic:
                // Recorded before any permission request so that onBasicPermissionSuccess knows to
                // open the store picture picker.
                permissionType = 1;
                // Only read storage is checked here. When it is missing, an explanation dialog
                // asks first, and its confirm requests STORAGE_PERMISSIONS under the read code,
                // whose grant handler continues the flow.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写权限，用于选择媒体图片");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCompanySettingEditFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ).permissions(STORAGE_PERMISSIONS).request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Single selection with a camera entry; the chosen path comes back in
                    // onActivityResult under REQUEST_CODE_FOR_SELECT_PICS.
                    PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                    intent.setSelectModel(SelectModel.SINGLE);
                    intent.setShowCarema(true);
                    intent.setSelectedPaths(storePicList);
                    startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_PICS);
                }
                break;
            case R.id.iv_location:
            case R.id.tv_show_location:
                // hasLocation is false when either coordinate is missing; cityCode may still be
                // null before the first map result.
                Bundle bundle = new Bundle();
                if (lon == null || lat == null){
                    bundle.putBoolean("hasLocation", false);
                } else{
                    bundle.putDouble("lon", lon);
                    bundle.putDouble("lat", lat);
                    bundle.putBoolean("hasLocation", true);
                }
                bundle.putString("cityCode", cityCode);
                startFragmentForResult(this, ChooseAddressMapFragment.class, bundle, REQUEST_CODE_FOR_ADDRESS);
                break;
            case R.id.llCompanyArea:
                // Same non-empty condition under which initAreaPicker gave the wheel its data, so
                // the wheel is never shown without data.
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
                    pvAreaWheel.show();
                    hideKeyBoard();
                } else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
            case R.id.llCompanyLogo:
                // Logo flow: recorded so that a later permission grant reopens this dialog.
                permissionType = 0;
                showPicDialog();
                break;
            case R.id.tv_cancellation:
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限
     */
    private void requestPerms() {
        // Asks for camera and both storage permissions under the camera request code.
        MPermission.with(this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
    }


    /**
     * A confirm sends cancellationCompany with the stored merchant id and full name; success
     * reaches doLogout through onSuccess. A cancel does nothing further.
     */
    private void showCancelDialog() {
        SCConfirmDialogFragment fragment = new SCConfirmDialogFragment();
        fragment.addValues("content", ResourceUtils.getString(getContext(), R.string.cancellation_company_hint));
        fragment.addValues("title", "警告");
        fragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.cancellation_company_btn_text));
        fragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        fragment.commitAddValues();
        fragment.showAllowingStateLoss(this);
        fragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                SCApiManager.instance().cancellationCompany(SCCompanySettingEditFragment.this,
                        SCUserInfoConfig.getUserinfo().getMerchantId(),
                        SCUserInfoConfig.getUserinfo().getFullname(), SCCompanySettingEditFragment.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Builds the TakePhotoImpl once and wraps it in the library's invocation proxy, which calls
     * invoke() so that permissions are checked before guarded TakePhoto methods run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initTakeData() {
        takePhoto = getTakePhoto();
        // Crops to a 1:1 aspect ratio; setWithOwnCrop(false) selects the crop path other than
        // TakePhoto's built-in cropper.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    private Uri getImageCropUri() {
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/temp/" + fileName);
        // Creates the temp directory for the path-based variants; the Q branch does not use this
        // file directly.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void takeSuccess(TResult tResult) {
        picList.clear();
        picList.add(tResult.getImage().getOriginalPath());
        uploadType = 0;
        SCApiManager.instance().getAccessAuth(this, this);
    }

    @Override
    public void takeFail(TResult tResult, String s) {
        ToastShowUtils.showFailedToast(s);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionManager.TPermissionType permissionResultType = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), permissionResultType, invokeParam, this);
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 被永久拒绝
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        // Shows the settings dialog for the first permanently denied permission
                        // and stops, so it appears at most once per result.
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Camera plus both storage permissions, requested under the camera request code.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Storage permissions only, requested under the read request code.
     */
    private final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        if (permissionType == 0){
            showPicDialog();
        } else if (permissionType == 1){
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setSelectModel(SelectModel.SINGLE);
            intent.setShowCarema(true);
            intent.setSelectedPaths(storePicList);
            startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_PICS);
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
    public void onReadPermissionSuccess() {
        onBasicPermissionSuccess();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * 使用条件选择器
     */
    private void initAreaPicker() {
        //条件选择器初始化
        pvAreaWheel = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder tx = new StringBuilder(provinceModels.get(options1).getPickerViewText())
                        .append(cityModels.get(options1).get(option2).getPickerViewText())
                        .append(areaModels.get(options1).get(option2).get(options3).getPickerViewText());
                tvCompanyArea.setText(tx);
                proviceId = provinceModels.get(options1).getId();
                cityId = cityModels.get(options1).get(option2).getId();
                areaId = areaModels.get(options1).get(option2).get(options3).getId();
                // A district id of -1 is stored as null, the same form setView uses for a missing
                // district.
                if (areaId == -1) {
                    areaId = null;
                }
            }
        }).setLayoutRes(R.layout.sc_dlg_area_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // With the custom layout and outside taps disabled, the wheel closes only through
                // these two buttons.
                final TextView tvCancel = v.findViewById(R.id.tvCancel);
                final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current positions, so only
                        // confirm changes the area; cancel leaves it untouched.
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
        }).setContentTextSize(16).setOutSideCancelable(false).build();
        // Data is set only when all three lists are non-empty; otherwise the area click shows a
        // failure toast.
        if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
            pvAreaWheel.setPicker(provinceModels, cityModels, areaModels);
        }
    }

    /**
     * The dialog and its three views are inflated once; click listeners are reattached on every
     * show.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            //加载布局
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View layout = inflater.inflate(R.layout.sc_dlg_select_pic, null);
            picDialog = DialogUtil.getDialog(getContext(), layout);
            tvCamera = (TextView) layout.findViewById(R.id.tvCamera);
            tvAlbum = (TextView) layout.findViewById(R.id.tvAlbum);
            tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
        }
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        picDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FOR_SELECT_PICS:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first selected path is used; it replaces storePicList, then
                    // credentials are requested and the upload follows in onSuccess.
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                        String path = stringArrayListExtra.get(0);
                        uploadType = 1;
                        storePicList.clear();
                        storePicList.add(path);
                        SCApiManager.instance().getAccessAuth(SCCompanySettingEditFragment.this, this);
                    }
                }
                break;
            case REQUEST_CODE_FOR_ADDRESS:
                if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FOR_ADDRESS) {
                    if (data != null && data.getExtras() != null) {
                        SCAddressParamsModel model = (SCAddressParamsModel) data.getExtras().getSerializable("address");
                        if (model != null) {
                            //地址选择结果回调
                            if (StringUtils.isEmpty(tvCompanyArea.getText().toString())) {
                                if (!StringUtils.isEmpty(model.getProvince())
                                        && !StringUtils.isEmpty(model.getCity())
                                        && !StringUtils.isEmpty(model.getAdName())) {
                                    tvCompanyArea.setText(model.getProvince() + model.getCity() + model.getAdName());
                                } else {
                                    if(!StringUtils.isEmpty(model.getDistrict())){
                                        tvCompanyArea.setText(model.getDistrict());
                                    }
                                }
                            }
                            // The detail address is filled only while empty, and the cursor is
                            // placed at the end of the new text.
                            if (StringUtils.isEmpty(etCompanyDetailAddress.getText().toString())) {
                                etCompanyDetailAddress.setText(model.getDetailAddress());
                                etCompanyDetailAddress.setSelection(etCompanyDetailAddress.getText().toString().trim().length());
                            }
                            // Coordinates, codes and names are overwritten on every map result,
                            // even when the texts above were kept.
                            lat = model.getLatitude();
                            lon = model.getLongitude();
                            cityCode = model.getCityCode();
                            adCode = model.getAdCode();
                            provinceName = model.getProvince();
                            cityName = model.getCity();
                            areaName = model.getAdName();
                            // Runs after the names are stored, because it reads provinceName,
                            // cityName and areaName to update the ids.
                            getLocalCodeToUpload();

                            tvShowLocation.setText("已定位");
                            ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_location));
                        }
                    } else {
                        // A result without extras only changes the location display; previously
                        // stored coordinates are kept.
                        tvShowLocation.setText("未定位");
                        ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.icon_has_not_location));
                    }
                }
                break;
            default:
                if (resultCode == Activity.RESULT_OK) {
                    // Only successful results are forwarded, so TakePhoto sees completed captures
                    // and crops, which end in takeSuccess.
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * 地址匹配
     */
    private void getLocalCodeToUpload() {
        if (provinceModels != null && provinceModels.size() > 0) {
            for (int i = 0; i < provinceModels.size(); i++) {
                if (provinceModels.get(i).getName().equals(provinceName)) {
                    proviceId = provinceModels.get(i).getId();
                }
                List<SCCityModel> cityModelList = provinceModels.get(i).getSubAreas();
                if (cityModelList != null && cityModelList.size() > 0) {
                    for (int j = 0; j < cityModelList.size(); j++) {
                        if (cityModelList.get(j).getName().equals(cityName)) {
                            cityId = cityModelList.get(j).getId();
                        }
                        List<SCAreaModel> areaModelList = cityModelList.get(j).getSubAreas();
                        if (cityModelList.get(j).getName().equals(cityName) && areaModelList != null && areaModelList.size() > 0) {
                            for (int k = 0; k < areaModelList.size(); k++) {
                                if (areaModelList.get(k).getName().equals(areaName)) {
                                    areaId = areaModelList.get(k).getId();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(int msgId, BaseResponseModel response) {
        switch (msgId) {
            case R.string.cancellation_company:
                doLogout();
                break;
            case R.string.url_edit_merchant:
                // After an edit, the cached merchant name and abbreviation are updated and saved,
                // so other screens read the new values; the returned model also goes back to the
                // caller under "company".
                SCMerchantDetailModel model = (SCMerchantDetailModel) response.getData();
                SCUserInfoResponse sCUserInfoResponse = SCUserInfoConfig.getUserinfo();
                sCUserInfoResponse.setMerchantName(model.getMerchantName());
                sCUserInfoResponse.setMerchantAbbreviation(model.getMerchantAbbreviation());
                SCUserInfoConfig.saveUserinfo(sCUserInfoResponse);
                Bundle bs = new Bundle();
                bs.putSerializable("model", model);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
                if (type != 2) {
                    //type 为 2 时不发送企业详情页刷新广播
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_BUSINESS_DETAILS, bs);
                }
                Intent intent = new Intent();
                intent.putExtra("company", model);
                finishActivity(Activity.RESULT_OK, intent);
                break;
            case R.string.url_get_access:
                // Credentials arrived: the progress dialog is created once and reused, then the
                // upload starts with the list chosen by uploadType.
                SCAccessAuthResponse response1 = (SCAccessAuthResponse) response.getData();
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> uploadFileList) {
                        if (uploadFileList != null) {
                            if(uploadType == 0){
                                // Stores the object key with a leading slash; for example, key
                                // "a/b.jpg" becomes "/a/b.jpg", which is what gets sent on save.
                                merchantLogoPic = "/" + uploadFileList.get(0).getObjectKey();
                                GlideUtil.loadRoundImg(getContext(), merchantLogoPic, ivCompanyLogo, R.mipmap.pic_default_company_logo);
                            } else if (uploadType == 1){
                                storePicPath = "/" + uploadFileList.get(0).getObjectKey();
                                GlideUtil.loadImg(getContext(), storePicPath, ivStorePic, R.mipmap.pic_default_store);
                            }
                        }
                        // The progress dialog is dismissed on both success and failure of the
                        // upload.
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requestList) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                // Both kinds of upload use the same credentials and the same SCAppConfig.OSS_FACE
                // argument; only the path list differs.
                if(uploadType == 0){
                    MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                    multiImagesUploadManager.startUpload(picList, callback, response1.getAccessKeyId(),
                            response1.getAccessKeySecret(), response1.getSecurityToken(), SCAppConfig.OSS_FACE);
                } else if (uploadType == 1){
                    MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                    multiImagesUploadManager.startUpload(storePicList, callback, response1.getAccessKeyId(),
                            response1.getAccessKeySecret(), response1.getSecurityToken(), SCAppConfig.OSS_FACE);
                }
                break;
        }
    }

    @Override
    public void onFail(int msgId, String statusCode, String msg) {
        switch (msgId) {
            case R.string.cancellation_company:
            case R.string.url_edit_merchant:
                ToastShowUtils.showFailedToast(msg);
                break;
            case R.string.url_update_userinfo:
                ToastShowUtils.showFailedToast("上传头像失败，请稍后再试");
                break;
            case R.string.url_get_access:
                ToastShowUtils.showFailedToast("获取认证失败，请稍后再试");
                break;
        }
    }

    /**
     * Handles the logo dialog. The gallery needs read storage and the camera needs camera plus
     * read storage. When a permission is missing, an explanation dialog requests it, and the grant
     * reopens this dialog because permissionType is 0. When granted, a fresh crop Uri is made and
     * TakePhoto is launched.
     */
    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvAlbum:
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，并对选择的图片进行裁剪保存");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCCompanySettingEditFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ).permissions(STORAGE_PERMISSIONS).request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        imageUri = getImageCropUri();
                        // The gallery pick and crop result comes back through onActivityResult to
                        // takeSuccess.
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvCamera:
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请相机拍照权限和文件读写存储权限");
                        dialog.addValues("content", "申请相机拍照权限，用于完成个人头像拍照;\n申请文件读写权限，用于完成拍照后的图片裁剪保存，完成头像上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCCompanySettingEditFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        imageUri = getImageCropUri();
                        // The capture is cropped to the same 1:1 options before takeSuccess
                        // receives it.
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    }
                    break;
                case R.id.tvCancel:
                    picDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Runs after a successful company cancellation. It clears the stored user, company and message
     * data, records the current time under "messageTime", removes the launcher badge count and
     * broadcasts a refresh to four pages. It then returns the main activity to home if it is in
     * the stack and finally starts login.
     */
    private void doLogout() {
        ToastShowUtils.showSuccessToast("注销成功");
        SCUserInfoConfig.deteleUserInfo();
        SCUserInfoConfig.deteleCompanyInfo();
        SCUserInfoConfig.deleteMessageInfo();
        // The stored time uses the yyyy-MM-dd HH:mm:ss pattern in the default locale and time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date());
        SCApplication.getApplication().getPreferenceConfig().setString("messageTime", time);

        ShortcutBadger.removeCount(getContext());
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME);

        SCMainActivity activity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
        if (activity != null) {
            activity.finishTopActivity(true);
            activity.jumpHome();
        }
        SCLoginWrapHelper.starLogintActivity(getActivity());
    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS hides the keyboard unless it was forced
     * open.
     */
    private void hideKeyBoard() {
        View focus = getActivity().getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
