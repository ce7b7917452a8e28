/*
 * Shows the signed-in user's cached profile (avatar, full name and username) and lets the user
 * change the name or the avatar. Tapping the name row opens SCPersonalUpdateFragment for a result,
 * and onActivityResult reads the new profile back from the "userinof" extra. Tapping the avatar
 * opens a camera/album picker. After a runtime permission check, TakePhoto captures or picks an
 * image and crops it to 1:1 into a URI built by getImageCropUri. On success a chain of
 * SCResponseListener callbacks fetches upload credentials, uploads the file, saves the new face
 * path, reloads the user info and broadcasts a refresh.
 */
package com.fenrolia.sc.ui.my;

import android.Manifest;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.byb.lazynetlibrary.utils.LogUtils;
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
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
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
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays three callback roles: SCResponseListener for server replies, TakePhoto.TakeResultListener
 * for picked images, and InvokeListener so the TakePhoto proxy can check permissions before it
 * runs a call.
 */
public class SCPersonalInfoFragment extends BaseActivityFragment implements SCResponseListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llCompany)
    View llCompany;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvCompanyDesc)
    TextView tvCompanyDesc;


    /**
     * Request code for the name editor; onActivityResult matches it first, so TakePhoto only
     * receives the other request codes.
     */
    private static final int REQUEST_UPDATE = 1003;
    /**
     * Profile shown here; it is loaded from SCUserInfoConfig at start and replaced by the edit
     * result or by a fresh server fetch.
     */
    private SCUserInfoResponse userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the proxy if needed, and TakePhoto restores the state it saved in
        // onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        CommonActivity.setTitle("个人资料");
        setTitle("");
        // getData must run before initData, which binds the loaded profile; a null profile leaves
        // the views as laid out.
        getData();
        initData();
        // Also builds cropOptions, which every pick call passes, so no pick may run before
        // initView.
        initTakeData();
    }

    private void initData() {
        if (this.userInfo != null) {
            tvName.setText(userInfo.getFullname());
            tvPhone.setText(userInfo.getUsername());
            GlideUtil.loadRoundImg(getContext(), userInfo.getFace(), ivHead, R.mipmap.my_default_head);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_persional_info;
    }

    @OnClick({R.id.llFullname, R.id.llHead})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llFullname:
                // The result comes back through onActivityResult under REQUEST_UPDATE.
                startFragmentForResult(this, SCPersonalUpdateFragment.class, REQUEST_UPDATE);
                break;
            case R.id.llHead:
                showPicDialog();
                break;
        }
    }

    private void getData() {
        this.userInfo = SCUserInfoConfig.getUserinfo();
    }

    /**
     * Created on the first denial the system will no longer ask about, then reused for later ones.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * Every result goes to the MPermission handlers and to TakePhoto. For the camera request, if
     * any permission is denied, the picker is not reopened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permission helpers get every result: MPermission calls the annotated methods below,
        // and TakePhoto resumes a call it parked in invoke.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA: //拍照权限回调
                boolean getPermissionFail = false;
                // Stops at the first denied permission the system will no longer ask about and
                // shows the settings dialog for it; a denial that can still be asked again only
                // marks failure, and the loop goes on.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        getPermissionFail = true;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(SCPersonalInfoFragment.this);
                            break;
                        }
                    }
                }
                if (!getPermissionFail) {
                    showPicDialog();
                }
                break;
        }
    }

    /**
     * Picker dialog and its three options; they are inflated once on first use and reused after
     * that.
     */
    private Dialog picDialog;
    private TextView tvCamera, tvAlbum, tvCancel;


    /**
     * Shared by MPermission's annotated handlers and by the switch in onRequestPermissionsResult.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_READ = 1004;

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        // Runs when the camera request is granted; each pick gets a fresh output URI from
        // getImageCropUri.
        this.imageUri = getImageCropUri();

        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
    public void onReadPermissionSuccess() {
        // Album counterpart, reached when STORAGE_PERMISSIONS are granted under
        // BASIC_PERMISSION_REQUEST_CODE_FOR_READ.
        this.imageUri = getImageCropUri();

        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        // Handles both a plain denial and never-ask-again for the camera request; the album
        // request has no such handler.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    private void showPicDialog() {
        if (picDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_select_pic, null);
            this.picDialog = DialogUtil.getDialog(getContext(), view);
            this.tvCamera = (TextView) view.findViewById(R.id.tvCamera);
            this.tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
            this.tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        }
        // Listeners are set again on every show, each time as a new DialogClick.
        tvCamera.setOnClickListener(new DialogClick());
        tvAlbum.setOnClickListener(new DialogClick());
        tvCancel.setOnClickListener(new DialogClick());

        picDialog.show();
    }

    /**
     * Handles the three picker options. Camera needs CAMERA and READ_EXTERNAL_STORAGE already
     * granted; album needs READ_EXTERNAL_STORAGE. Without them it first shows an explaining
     * confirm dialog and requests permissions only on confirm, leaving the picker open.
     */
    class DialogClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvCamera: //拍照
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    } else {
                        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请相机拍照权限和文件读写存储权限");
                        dialog.addValues("content", "申请相机拍照权限，用于完成个人头像拍照;\n申请文件读写权限，用于完成拍照后的图片裁剪保存，完成头像上传");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();

                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Requests CAMERA plus both storage permissions; MPermission then
                                // routes the result to onBasicPermissionSuccess or
                                // onBasicPermissionFailed.
                                MPermission.with(SCPersonalInfoFragment.this)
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
                    }
                    break;
                case R.id.tvAlbum: //相册
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        picDialog.dismiss();
                    } else {
                        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，用于选择媒体图片，并对选择的图片进行裁剪保存");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();

                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Requests read and write storage; a grant leads to
                                // onReadPermissionSuccess.
                                MPermission.with(SCPersonalInfoFragment.this)
                                        .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_READ)
                                        .permissions(STORAGE_PERMISSIONS)
                                        .request();
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                case R.id.tvCancel:
                    picDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending state so that onCreate can restore it.
        this.getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult=", "onActivityResult--" + requestCode);
        // REQUEST_UPDATE is handled here; every other code is passed to TakePhoto, which handles
        // the capture, gallery and crop results it started.
        switch (requestCode) {
            case REQUEST_UPDATE:
                // no result data when the update page is left without saving
                if (data == null || data.getExtras() == null) {
                    break;
                }
                // Reads the profile that SCPersonalUpdateFragment stored under the same "userinof"
                // key; only the name view is refreshed here.
                userInfo = (SCUserInfoResponse) data.getExtras().getSerializable("userinof");
                tvName.setText(userInfo.getFullname());
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                break;
            default:
                this.getTakePhoto().onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private InvokeParam invokeParam;
    private Uri imageUri;
    /**
     * Paths to upload; takeSuccess clears the list and adds one path, so each upload sends a
     * single image.
     */
    protected ArrayList<String> picList = new ArrayList<>();

    /**
     * Creates the TakePhoto proxy lazily. TakePhotoInvocationHandler wraps a TakePhotoImpl that
     * has this fragment as both host and result listener, and it can check permissions through
     * invoke before forwarding a call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initTakeData() {
        takePhoto = getTakePhoto();
        // Every pick is cropped to a 1:1 square, without the library's own crop screen.
        cropOptions = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(false)
                .create();
    }

    /**
     * Builds the crop output target under Pictures/temp on shared storage, named after the current
     * time in milliseconds plus ".jpg". Below API 24 it returns a plain file URI. From 24 to 28 it
     * inserts a MediaStore row that points at the absolute file path. From 29 on it inserts a row
     * described by relative path, display name and the JPEG MIME type.
     */
    private Uri getImageCropUri() {
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/temp/" + fileName);
        // Creates Pictures/temp when it does not exist yet.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        } else if (Build.VERSION.SDK_INT < 29) {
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

    private final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] BASIC_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void takeSuccess(TResult result) {
        // No compression is configured, so the original path is the one uploaded.
        picList.clear();
        picList.add(result.getImage().getOriginalPath());
        // Uploading first needs credentials; the flow continues in onSuccess under url_get_access.
        SCApiManager.instance().getAccessAuth(this, SCPersonalInfoFragment.this);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastShowUtils.showFailedToast(msg);
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(SCPersonalInfoFragment.this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onSuccess(int messageId, BaseResponseModel dataModel) {
        switch (messageId) {
            case R.string.url_get_userinfo:
                userInfo = (SCUserInfoResponse) dataModel.getData();
                SCUserInfoConfig.saveUserinfo(userInfo);
                GlideUtil.loadRoundImg(getContext(), userInfo.getFace(), ivHead, R.mipmap.my_default_head);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse accessAuth = (SCAccessAuthResponse) dataModel.getData();
                LogUtils.e("get-accessKeyId: " + accessAuth.getAccessKeyId());
                // The progress dialog is created once and reused on later uploads.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback
                        = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> uploadedFiles) {
                        if (uploadedFiles != null) {
                            //获取上传文件的路径
                            String objectPath = "/" + uploadedFiles.get(0).getObjectKey();
                            SCApiManager.instance().updateUserInfo(SCPersonalInfoFragment.this,userInfo.getUserId(),objectPath,null, SCPersonalInfoFragment.this);
                        }
                        proDialog.dismiss();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> failFiles) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };

                // Uploads picList with the key id, secret and security token from the credentials
                // reply, targeting SCAppConfig.OSS_FACE.
                new MultiImagesUploadManager().startUpload(picList, callback, accessAuth.getAccessKeyId(), accessAuth.getAccessKeySecret(),
                        accessAuth.getSecurityToken(), SCAppConfig.OSS_FACE);
                break;
            case R.string.url_update_userinfo:
                SCApiManager.instance().getUserInfo(this, this);
                break;

        }

    }

    private ProgressDialog proDialog;

    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        switch (messageId) {
            case R.string.url_get_access:
                ToastShowUtils.showFailedToast("获取认证失败，请稍后再试");
                break;
            case R.string.url_update_userinfo:
                ToastShowUtils.showFailedToast("上传头像失败，请稍后再试");
                break;
        }
    }
}
