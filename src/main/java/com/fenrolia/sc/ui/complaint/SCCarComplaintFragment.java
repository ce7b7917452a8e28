/*
 * Collects a complaint from the user and submits it through SCApiManager. The user toggles one or
 * more reason tags, types free text, picks photos and can switch anonymity on or off. On confirm,
 * invalid() builds the reason and content strings. If photos are chosen, temporary upload
 * credentials are requested first, the images are uploaded with MultiImagesUploadManager, and the
 * joined object keys are then sent with addComplaint; otherwise addComplaint runs at once. Every
 * server reply comes back through onSuccess or onFail, keyed by message id. The arguments read in
 * getData set the business type, which fixes the photo limit and whether the anonymity row shows.
 */
package com.fenrolia.sc.ui.complaint;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCComplaintTypeModel;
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
import com.fenrolia.sc.ui.complaint.adapter.SCComplaintPicAdapter;
import com.fenrolia.sc.ui.complaint.adapter.SCComplaintReasonAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;
import com.fenrolia.sc.views.photopicker.intent.PhotoPreviewIntent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SCCarComplaintFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.vAnonymous)
    View vAnonymous;
    @BindView(R.id.switchCompat)
    Switch switchCompat;
    @BindView(R.id.flComplaintReason)
    TagFlowLayout flComplaintReason;
    @BindView(R.id.etComplaintContent)
    EditText etComplaintContent;
    @BindView(R.id.tvLeftComplaintContent)
    TextView tvLeftComplaintContent;
    @BindView(R.id.gvPics)
    ScrollViewGridView gvPics;
    /**
     * Paths of the chosen images. Picker and preview results replace this list as a whole, and
     * whether it is empty decides if submitting goes through the upload step.
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Grid position last tapped; permissionGranted reads it later, possibly after a permission
     * prompt has finished.
     */
    private int picIndex;
    private StringBuffer complaintContent;
    private SCUserInfoResponse userInfoConfig;
    private Long merchantId;
    private String merchantName;
    private StringBuffer complaintType;
    private StringBuffer complaintTypeDes;
    private SCComplaintTypeModel complaintTypeModel;
    private SCComplaintReasonAdapter reasonAdapter;
    /**
     * Sent to the server as 1 or 0; it starts at 1 to match the switch being checked in initView.
     */
    private Integer isAnonymous = 1;
    SCConfirmDialogFragment confirmDialog;
    /**
     * 1 shows the anonymity row and allows up to 16 photos; any other value hides the row and
     * allows 6.
     */
    private int complaintBizType = 1;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;

    private List<SCComplaintTypeModel> types = new ArrayList<>();
    public static final String COMPLAINT_BIZ_TYPE = "complaintBizType";
    public static final String COMPLAINT_BIZ_ID = "complaintBizId";
    public static final String RESPONDDENTMERCHANTID = "respondentMerchantId";
    public static final String RESPONDDENTMERCHANTNAME = "respondentMerchantName";
    private String complaintBizId;
    private Long respondentMerchantId;
    private String respondentMerchantName;
    private ProgressDialog proDialog;
    /**
     * Comma-joined uploaded object keys, each prefixed with "/", or null when the complaint has no
     * photos; addComplaint sends it as is.
     */
    private StringBuffer urlSB;
    private int maxSize = 16;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_complaint;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getData runs first because the picture adapter, the complaint-type request and the
        // anonymity row all depend on complaintBizType and maxSize.
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        getData();
        setTitle("");
        CommonActivity.setTitle("我要投诉");
        // Gives the content box a length limit of 100 and the counter view that goes with it.
        SCEditTextPointUtils.setStringLength(etComplaintContent, 100, tvLeftComplaintContent);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAnonymous = isChecked ? 1 : 0;
            }
        });
        // The listener is registered before the switch is checked, so any toggle from here on
        // updates isAnonymous; the initial checked state agrees with the field's starting value of
        // 1.
        switchCompat.setChecked(true);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picIndex = position;
                // Only read access is checked here, but both storage permissions are requested if
                // it is missing.
                int hasReadPermission = ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写权限，用于选择媒体图片上传");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // The result can arrive through the annotated MPermission callbacks or
                            // through onRequestPermissionsResult; both paths lead to
                            // permissionGranted.
                            MPermission.with(SCCarComplaintFragment.this)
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
                    // Permission already held, so the picker or preview opens at once for the
                    // tapped position.
                    permissionGranted();
                }
            }
        });
        flComplaintReason.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the tapped reason, so several reasons can be selected at once; the
                // selected flags on the models are what invalid() later reads.
                types.get(position).setSelected(!types.get(position).isSelected());
                reasonAdapter.notifyDataChanged();
                return false;
            }
        });
        // Asynchronous call: the reason tags appear only when onSuccess receives the type list and
        // builds reasonAdapter.
        getComplaintTypeApi();
        loadAdapter();
        if (complaintBizType == 1) {
            vAnonymous.setVisibility(View.VISIBLE);
        } else {
            vAnonymous.setVisibility(View.GONE);
        }
    }

    private void getData() {
        if (getArguments() != null) {
            // A missing bizType falls back to 1; a missing merchant id reads as 0 because getLong
            // has a primitive default.
            this.complaintBizType = getArguments().getInt(COMPLAINT_BIZ_TYPE, 1);
            this.complaintBizId = getArguments().getString(COMPLAINT_BIZ_ID);
            this.respondentMerchantId = getArguments().getLong(RESPONDDENTMERCHANTID);
            this.respondentMerchantName = getArguments().getString(RESPONDDENTMERCHANTNAME);
            // For example, bizType 2 gives maxSize 6, which caps both the grid adapter and the
            // picker.
            if (complaintBizType == 1) {
                this.maxSize = 16;
            } else {
                this.maxSize = 6;
            }
        }
        // Merchant and user details of the complainant come from the stored user info and are sent
        // with the complaint.
        userInfoConfig = SCUserInfoConfig.getUserinfo();
        merchantId = userInfoConfig.getMerchantId();
        merchantName = userInfoConfig.getMerchantName();
    }

    private void loadAdapter() {
        // A fresh adapter is created each time, because picker results replace the carPictures
        // reference instead of changing the old list.
        SCComplaintPicAdapter adapter = new SCComplaintPicAdapter(getContext(), carPictures, maxSize, true);
        gvPics.setAdapter(adapter);
    }

    private void setComplaintView() {
        reasonAdapter = new SCComplaintReasonAdapter(getContext(), types);
        flComplaintReason.setAdapter(reasonAdapter);
    }

    private void getComplaintTypeApi() {
        SCApiManager.instance().complaintType(this, complaintBizType, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or preview leaves the current pictures
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // The picker returns the full selection, which replaces the previous list.
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                // The preview returns the list that remains, which replaces the previous list.
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            }
        }
    }

    @OnClick(R.id.btnConfirm)
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // invalid() returns true when the input is acceptable.
                if (invalid()) {
                    if (carPictures != null && carPictures.size() > 0) {
                        // With photos, credentials are fetched first; the upload and the final
                        // submit continue in onSuccess.
                        SCApiManager.instance().getAccessAuth(this, this);
                    } else {
                        // Cleared so that keys left over from an earlier upload are not sent with
                        // a complaint that has no photos.
                        urlSB = null;
                        addComplaint();
                    }
                }
                break;
        }
    }

    private boolean invalid() {
        // The buffers are rebuilt on every confirm, so a second attempt does not repeat earlier
        // reasons.
        complaintContent = new StringBuffer();
        complaintType = new StringBuffer();
        complaintTypeDes = new StringBuffer();
        // For example, with reasons A (type 3) and B (type 5) selected: complaintType "3,5",
        // complaintTypeDes "A,B", and complaintContent "A,B" followed by "_." and the typed text.
        for (SCComplaintTypeModel model : types) {
            if (model.isSelected()) {
                complaintContent.append(model.getValue()).append(",");
                complaintType.append(model.getType()).append(",");
                complaintTypeDes.append(model.getValue()).append(",");
            }
        }
        // Trailing commas are removed only when at least one reason was added; deleting from an
        // empty buffer would throw.
        if (complaintContent.length() > 0) {
            complaintContent.deleteCharAt(complaintContent.length() - 1);
            complaintType.deleteCharAt(complaintType.length() - 1);
            complaintTypeDes.deleteCharAt(complaintTypeDes.length() - 1);
        }
        // The "_." separator is always appended, so a length of 2 means no reason was selected and
        // no text was typed; "_.x" (length 3) passes.
        complaintContent.append("_.").append(etComplaintContent.getText().toString());
        if (complaintContent.length() <= 2) {
            ToastShowUtils.showTipToast("请选择投诉原因或者填写投诉内容");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the direct system callback for the same request code used with MPermission.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            boolean isSuccess = true;
            // Any denial fails the request. The first denial for which no rationale may be shown
            // opens the settings dialog, and the loop then stops.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isSuccess = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        // The settings dialog is created once and reused on later denials.
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        break;
                    }
                }
            }
            if (isSuccess) {
                permissionGranted();
            }
        }
    }

    /**
     * MPermission route for a granted request; it also leads to permissionGranted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {

    }

    private void permissionGranted() {
        // The adapter's view type at the tapped position decides: 0 opens the multi-select picker
        // with the current selection and maxSize as the limit, and any other type opens the
        // preview at that position.
        int itemViewType = gvPics.getAdapter().getItemViewType(picIndex);
        if (itemViewType == 0) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true); // 是否显示拍照
            intent.setMaxTotal(maxSize); // 最多选择照片数量
            intent.setSelectedPaths(carPictures); // 已选中的照片地址， 用于回显选中状态
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            // 预览图片
            PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
            intent.setCurrentItem(picIndex);  // 当前要显示图片的位置
            intent.setPhotoPaths(carPictures);  // 所有图片的路径
            intent.setShowMainPic(false);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_complaint_type:
                // The server list replaces types, and a new reason adapter is built over it.
                types = (List<SCComplaintTypeModel>) data.getData();
                setComplaintView();
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse model = (SCAccessAuthResponse) data.getData();
                String accessKeyId = model.getAccessKeyId();
                // The progress dialog is created once and reused on later submits; a tap outside
                // it does not close it.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> requests) {
                        if (requests != null && requests.size() > 0) {
                            urlSB = new StringBuffer();
                            // The loop counts carPictures but indexes requests, so it relies on
                            // one request per picture in the same order. Keys "a" and "b" give
                            // "/a,/b".
                            for (int i = 0; i < carPictures.size(); i++) {
                                PutObjectRequest req = requests.get(i);
                                urlSB.append("/" + req.getObjectKey()).append(",");
                            }
                            if (urlSB.length() > 0) {
                                urlSB.deleteCharAt(urlSB.length() - 1);
                            }
                        }
                        // Submitting happens only after a successful upload; on failure nothing is
                        // sent, and confirming again requests new credentials.
                        proDialog.dismiss();
                        addComplaint();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> requests) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };
                MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                // The temporary key, secret and token from the access reply are passed with the
                // OSS_CAR setting as an int.
                multiImagesUploadManager.startUpload(carPictures, callback,
                        model.getAccessKeyId(),
                        model.getAccessKeySecret(),
                        model.getSecurityToken(),
                        SCAppConfig.OSS_CAR.intValue());
                break;
            case R.string.url_compaint_add:
                ToastShowUtils.showSuccessToast("投诉提交成功");
                // Closes the screen with RESULT_OK so the caller can react to the new complaint.
                finishActivity(Activity.RESULT_OK);
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // The same handling covers a failed type list, credential request or submit: the server's
        // error text is shown, and nothing is retried.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * Depends on invalid() having filled the three buffers. The full name falls back to the
     * username when it is null, and urlSB is null when there are no photos.
     */
    private void addComplaint() {
        SCApiManager.instance().complaintAdd(this,
                complaintBizType,
                complaintBizId,
                merchantId,
                merchantName,
                complaintType.toString(),
                complaintTypeDes.toString(),
                userInfoConfig.getUserId(),
                (userInfoConfig.getFullname() == null ? userInfoConfig.getUsername() : userInfoConfig.getFullname()),
                (userInfoConfig.getUsername()),
                isAnonymous,
                complaintContent.toString(),
                urlSB == null ? null : urlSB.toString(),
                respondentMerchantId,
                respondentMerchantName,
                this);
    }
}
