/*
 * Screen for creating a union. The user enters a name (capped at 10 characters) and optional rule
 * text, picks a square-cropped logo from the camera or the gallery, and chooses other merchants to
 * invite before saving. On start it fetches the logged-in user's own merchant. That merchant heads
 * a grid of invited merchants, which ends with two placeholder cells whose ids -1 and -2 open the
 * add and remove pickers. A picked image is uploaded only after an access-credential request
 * succeeds, and the uploaded object key becomes the logo path. Saving sends the name, rule, logo
 * path and invited-id list, and each server reply comes back through onSuccess or onFail keyed by
 * the request's string resource id.
 */
package com.fenrolia.sc.ui.union;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.union.adapter.SCUnionCreateCompanyAdapater;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.decoration.SpacesItemDecoration;
import com.fenrolia.sc.views.SCClearEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own network listener, photo-result listener and permission-invoke listener, so the
 * API manager, the TakePhoto helper and the permission manager all call back into this one object.
 */
public class SCUnionCreateFragment extends BaseActivityFragment implements SCResponseListener,
        TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.ivUnionLogo)
    ImageView ivUnionLogo;
    @BindView(R.id.etUnionName)
    SCClearEditText etUnionName;
    /**
     * Rule text is read as typed when saving; unlike the name it is not checked for emptiness.
     */
    @BindView(R.id.etUnionRule)
    SCClearEditText etUnionRule;
    @BindView(R.id.rvCompany)
    RecyclerView rvCompany;

    /**
     * Settings-redirect dialog, built the first time a camera permission is denied with no
     * rationale left, then reused on later denials.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * Payload for createUnion: one map per invited merchant holding only its merchantId. It is
     * null until a picker returns OK, and null is what save sends in that case.
     */
    private List<Map> invitedMerchantInfoList;

    /**
     * sUnionLogo is set only by a successful upload, as "/" plus the object key; name and rule are
     * re-read from the inputs on every save attempt.
     */
    private String sUnionName, sUnionLogo;
    private String sUnionRule;
    private SCUnionCreateCompanyAdapater companyAdapater;

    /**
     * Backing list for the grid: own merchant first, then invited merchants, then the two
     * placeholder cells. The same list object is given to the adapter and, serialized, to both
     * pickers, so the pickers receive the placeholders too.
     */
    private List<SCMerchantDetailModel> companys = new ArrayList<>();

    /**
     * Request codes for the add and remove picker fragments; both results arrive in
     * onActivityResult.
     */
    private static final int REQUEST_FOR_SELECT_MERCHANT = 10002;
    private static final int REQUEST_FOR_REMOVE_MERCHANT = 10003;

    /**
     * Current user's merchant from the detail request; it is put back at the front each time a
     * picker result rebuilds the list.
     */
    private SCMerchantDetailModel mySelfMerchant;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The TakePhoto helper is created and given the saved bundle before the base class's
        // onCreate runs.
        this.getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across recreation of the fragment.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_union_create;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        setTitle("");
        CommonActivity.setTitle("创建联盟");
        // Limits the union name to 10 characters.
        SCEditTextPointUtils.setStringLength(etUnionName, 10);
        // Five cells per row; the adapter starts empty and is filled once the own-merchant request
        // returns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rvCompany.setLayoutManager(gridLayoutManager);
        companyAdapater = new SCUnionCreateCompanyAdapater(getContext(), new ArrayList<SCMerchantDetailModel>());
        rvCompany.setAdapter(companyAdapater);
        rvCompany.addItemDecoration(new SpacesItemDecoration(ResourceUtils.dipToPx(getContext(), 0), ResourceUtils.dipToPx(getContext(), 5), ResourceUtils.getColor(getContext(), R.color.transparent)));
        // Only the placeholder cells react to taps: id -1 opens the add picker and -2 the remove
        // picker, each with the current list. Taps on real merchant cells do nothing.
        companyAdapater.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Long merchantId = companyAdapater.getItem(i).getMerchantId();
                if (merchantId == -1) { //Add company
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companys", (Serializable) companys);
                    startFragmentForResult(SCUnionCreateFragment.this, SCUnionCreateCompanySelectFragment.class, bundle, REQUEST_FOR_SELECT_MERCHANT);
                } else if (merchantId == -2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("companys", (Serializable) companys);
                    startFragmentForResult(SCUnionCreateFragment.this, SCUnionRemoveCompanySelectFragment.class, bundle, REQUEST_FOR_REMOVE_MERCHANT);
                }
            }
        });
        // Requests the logged-in user's own merchant; the reply in onSuccess seeds the grid.
        Long merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        SCApiManager.instance().getMerchantDetail(this, null, merchantId, this);
        // Builds the crop options that every pick call reads, so it has to run before the chooser
        // can be used.
        initTakeData();
    }

    /**
     * Lazily creates the TakePhoto helper, wrapped by TakePhotoInvocationHandler so that its pick
     * calls first pass through invoke() for a permission check. Both onCreate and initTakeData go
     * through here, so only one instance is made.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri imageUri;

    /**
     * Reuses the existing helper and sets up a 1:1 crop that uses the system cropper rather than
     * the library's own.
     */
    private void initTakeData() {
        takePhoto = this.getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    /**
     * Makes a destination for the cropped image under Pictures/temp, named by the current
     * millisecond time plus ".jpg". Below Android N it returns a plain file Uri. From N up to
     * below Q it inserts a MediaStore row with the absolute path in DATA. On Q and later it
     * inserts a row described by RELATIVE_PATH, DISPLAY_NAME and MIME type, because RELATIVE_PATH
     * only exists from Q.
     */
    private Uri getImageCropUri() {
        String photoName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                , "/temp/" + photoName);
        // Creates the temp folder on first use; both the file Uri and the DATA path point into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(file);
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {// 保存拍照后的图片uri
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            imageUri = getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, photoName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            imageUri = getCurrContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return imageUri;
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // The list is cleared before adding, so the upload sends only this newly picked original
        // image.
        picList.clear();
        picList.add(tResult.getImage().getOriginalPath());
        // The upload cannot start yet: it waits for temporary credentials, and it begins when
        // url_get_access succeeds in onSuccess.
        SCApiManager.instance().getAccessAuth(this, this);
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        ToastShowUtils.showFailedToast(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the requested pick method needs. On WAIT the call is parked in
        // invokeParam so that onRequestPermissionsResult can resume it through
        // handlePermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private InvokeParam invokeParam;

    /**
     * Tapping the logo row opens the camera/album chooser.
     */
    @OnClick({R.id.rlPortrait})
    public void onViewClick(View view) {
        showPicDialog();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu's save item is what triggers the create request.
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // The check returns true only when the name is non-empty, and only then is the
                // union created.
                if (checkMustInputInfoInvalid()) {
                    // Sends user and merchant ids, the invited list, name, logo path and rule; the
                    // two trailing arguments are passed as null.
                    SCApiManager.instance().createUnion(this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), invitedMerchantInfoList, sUnionName, sUnionLogo, sUnionRule, null, null, this);
                }
        }
        // Every item, including save, is also passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * As a side effect it copies both inputs into the fields that createUnion sends, so it must
     * run right before the request. An empty name shows a tip toast and returns false.
     */
    private boolean checkMustInputInfoInvalid() {
        sUnionName = etUnionName.getText().toString();
        sUnionRule = etUnionRule.getText().toString();
        if (StringUtils.isEmpty(sUnionName)) {
            ToastShowUtils.showTipToast("请输入联盟名称");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker leaves the grid and the invite list
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The returned list is treated as the complete selection, so the grid is rebuilt
                // from scratch. For example, choosing merchants 7 and 9 gives [own, 7, 9, -1, -2]
                // and an invite list of [{merchantId: 7}, {merchantId: 9}].
                case REQUEST_FOR_SELECT_MERCHANT://添加商家后刷新列表
                    List<SCMerchantDetailModel> merchants = (List<SCMerchantDetailModel>) data.getExtras().getSerializable("merchant");
                    companys.clear();
                    companys.add(mySelfMerchant);
                    companys.addAll(merchants);
                    // Placeholders are appended after the merchants so the add and remove cells
                    // stay last.
                    addOperatorCompany();
                    companyAdapater.setNewData(companys);
                    // A new list replaces the old invite payload, so it matches the merchants now
                    // shown.
                    invitedMerchantInfoList = new ArrayList<>();
                    for (SCMerchantDetailModel item : merchants) {
                        Map map = new HashMap();
                        map.put("merchantId", item.getMerchantId());
                        invitedMerchantInfoList.add(map);
                    }
                    break;
                // The remove picker's result is handled the same way: whatever it returns becomes
                // the new selection.
                case REQUEST_FOR_REMOVE_MERCHANT:
                    List<SCMerchantDetailModel> merchants1 = (List<SCMerchantDetailModel>) data.getExtras().getSerializable("merchant");
                    companys.clear();
                    companys.add(mySelfMerchant);
                    companys.addAll(merchants1);
                    addOperatorCompany();
                    companyAdapater.setNewData(companys);
                    invitedMerchantInfoList = new ArrayList<>();
                    for (SCMerchantDetailModel item : merchants1) {
                        Map map = new HashMap();
                        map.put("merchantId", item.getMerchantId());
                        invitedMerchantInfoList.add(map);
                    }
                    break;
            }
            // TakePhoto also receives the result so it can finish its capture, gallery and crop
            // steps; it is forwarded here only for OK results.
            this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseResponseModel data) {
        switch (requestId) {
            // Credentials arrived, so the single path in picList is uploaded using the temporary
            // key id, secret and security token.
            case R.string.url_get_access: {
                SCAccessAuthResponse response = (SCAccessAuthResponse) data.getData();
                LogUtils.e("get-accessKeyId: " + response.getAccessKeyId());
                // The progress dialog is built once and then reused. Touches outside do not close
                // it; either upload callback dismisses it.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> putObjectRequestList) {
                        if (putObjectRequestList != null) {
                            // Only the first uploaded object is used. A key such as "a/b.jpg"
                            // gives "/a/b.jpg", which is shown in the logo view and later sent on
                            // save.
                            sUnionLogo = "/" + putObjectRequestList.get(0).getObjectKey();
                            GlideUtil.loadImg(getContext(), sUnionLogo, ivUnionLogo, R.mipmap.pic_default_union_logo);
                        }
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> putObjectRequestList) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                multiImagesUploadManager.startUpload(picList, callback, response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken(), SCAppConfig.OSS_FACE);
                break;
            }
            // After creation the main page is told to refresh. The main activity, if it is still
            // on the activity stack, is then asked through finishTopActivity(true) and jumpUnion3
            // to take over.
            case R.string.url_create_union: {
                ToastShowUtils.showSuccessToast("创建成功");
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
                SCMainActivity mainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
                if (mainActivity != null) {
                    mainActivity.finishTopActivity(true);
                    mainActivity.jumpUnion3();
                }
                break;
            }
            case R.string.url_get_merchant_detail: {
                // This reply is where mySelfMerchant is set, and picker results reuse it. The
                // merchant is marked with pendingAgree 0 and placed first, followed by the
                // placeholders.
                mySelfMerchant = (SCMerchantDetailModel) data.getData();
                mySelfMerchant.setPendingAgree(0);
                companys.add(mySelfMerchant);
                addOperatorCompany();
                companyAdapater.setNewData(companys);
                break;
            }
        }
    }

    @Override
    public void onFail(int requestId, String status, String msg) {
        // Each known failure shows a toast; for the create request the server's own message is
        // shown.
        switch (requestId) {
            case R.string.url_update_userinfo: {
                ToastShowUtils.showFailedToast("上传头像失败，请稍后再试");
                break;
            }
            case R.string.url_get_access: {
                ToastShowUtils.showFailedToast("获取认证失败，请稍后再试");
                break;
            }
            case R.string.url_create_union: {
                ToastShowUtils.showFailedToast(msg);
            }
        }

    }

    /**
     * MPermission request codes. The camera code is also matched by the switch in
     * onRequestPermissionsResult.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_READ = 1004;
    /**
     * The camera flow asks for camera plus storage read and write; the album flow asks only for
     * storage.
     */
    private final String[] BASIC_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    private final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Results go to MPermission and TakePhoto first. The switch handles only the camera request
     * code. A result of -1 is PERMISSION_DENIED. When a
     * denied permission no longer shows a rationale, the settings dialog is shown once and the
     * scan stops. The picker reopens only if everything was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the TakePhoto call that invoke() parked, according to the permission result.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA: {
                boolean hasPermissionDismiss = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        hasPermissionDismiss = true;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            // Created once, then shown again on later denials.
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            break;
                        }
                    }
                }
                if (!hasPermissionDismiss) {
                    showPicDialog();
                }
                break;
            }
        }
    }


    /**
     * Runs through MPermission when the camera request code is granted, and opens the camera with
     * crop at once using a fresh destination Uri.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        imageUri = getImageCropUri();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    /**
     * Album counterpart: once storage permission is granted it opens the gallery with crop.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
    public void onReadPermissionSuccess() {
        imageUri = getImageCropUri();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    /**
     * Denial and never-ask-again for the camera code both end in the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    private Dialog picDialog;
    private TextView tvCamera;
    private TextView tvAlbum;
    private TextView tvCancel;
    private ProgressDialog proDialog;

    /**
     * The chooser view and dialog are inflated once and kept. New listener objects are attached
     * each time it is shown.
     */
    private void showPicDialog() {
        if (picDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_pic, null);
            picDialog = DialogUtil.getDialog(getContext(), view);
            tvCamera = (TextView) view.findViewById(R.id.tvCamera);
            tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        }
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());
        picDialog.show();
    }

    /**
     * Handles the three chooser buttons. Camera needs CAMERA and READ_EXTERNAL_STORAGE already
     * granted, while album needs only READ_EXTERNAL_STORAGE. When granted, the pick starts at once
     * and the chooser closes. Otherwise an explanation dialog appears, and only its confirm button
     * issues the MPermission request, whose grant handler then starts the pick.
     */
    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvCamera://照相获取图片
                    // 判断是否有权限
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Each pick gets a new time-named destination before the crop starts.
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    } else {
                        // The explanation dialog appears before any system prompt, and the chooser
                        // stays open behind it.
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
                                // Requests all three basic permissions under the camera request
                                // code, whose result comes back through
                                // onRequestPermissionsResult.
                                MPermission.with(SCUnionCreateFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                        .permissions(BASIC_PERMISSIONS).request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }


                        });
                    }
                    break;
                // Reading storage alone is enough for the gallery path.
                case R.id.tvAlbum://从相册中获取图片
                    // 判断是否有权限
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    } else {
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
                                // Asks only for storage, under the read request code;
                                // onReadPermissionSuccess runs when it is granted.
                                MPermission.with(SCUnionCreateFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
                                        .permissions(STORAGE_PERMISSIONS).request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }


                        });
                    }
                    break;
                // Cancel just closes the chooser, without changing the logo or the upload list.
                case R.id.tvCancel:
                    picDialog.dismiss();
                    break;
            }
        }
    }


    /**
     * Paths to upload; takeSuccess leaves exactly one path here, the latest original image.
     */
    protected ArrayList<String> picList = new ArrayList<>();


    /**
     * Appends the two placeholder cells that the grid's click listener recognises by id: -1 for
     * add and -2 for remove. Callers add the real merchants first so these stay at the end.
     */
    private void addOperatorCompany() {
        SCMerchantDetailModel addCompany = new SCMerchantDetailModel();
        addCompany.setMerchantId(-1L);
        SCMerchantDetailModel removeCompany = new SCMerchantDetailModel();
        removeCompany.setMerchantId(-2L);
        companys.add(addCompany);
        companys.add(removeCompany);
    }
}
