/*
 * Collects an evaluation of an order and posts it: three star ratings, a text, up to six pictures
 * and an anonymity flag. The order number and both merchants come from either a "details" or a
 * "listModel" argument. A tap on a picture slot passes a storage permission check, then opens a
 * picker or a preview whose result replaces the picture list. On submit, local pictures are
 * uploaded with access keys fetched from the API, and addEvaluate is called afterwards with the
 * comma-joined paths. Success opens SCEvaluateSuccessFragment for result, and its RESULT_OK closes
 * this screen as well.
 */
package com.fenrolia.sc.ui.company.evaluate;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCCarBuyerOrderListModel;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.maintenance.upload.adapter.SCCarEditUploadPicAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;
import com.fenrolia.sc.views.photopicker.intent.PhotoPreviewIntent;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

public class SCOderEvaluateFragment extends BaseActivityFragment implements SCResponseListener {

    /**
     * The permission, picker, preview and success-screen request codes must stay distinct, because
     * onRequestPermissionsResult and onActivityResult branch on them.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    private static final int REQUEST_FOR_EVALUATE = 1003;
    @BindView(R.id.bar_all)
    BaseRatingBar barAll;
    @BindView(R.id.bar_car)
    BaseRatingBar barCar;
    @BindView(R.id.car_business)
    BaseRatingBar carBusiness;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.gvPics)
    ScrollViewGridView gvPics;
    @BindView(R.id.tv_anonymous)
    CheckBox tvAnonymous;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    private SCCarOrderDetailResponse orderDetail;
    private SCCarBuyerOrderListModel listModel;
    private String orderNo, fromMerchantName, toMerchantName, fromMerchantLogo;
    private Long fromMerchantId, toMerchantId;
    /**
     * carPictures is what the grid shows, mixing remote entries with the image host prefix and
     * local paths; carUrlPictures holds only the local ones and is rebuilt on each submit.
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    private ArrayList<String> carUrlPictures = new ArrayList<>();

    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };
    /**
     * The grid position last tapped; it is read later, after permission is granted, to choose
     * between picker and preview.
     */
    private int picIndex;
    /**
     * Caps both the adapter's slots and the picker's total selection.
     */
    private int maxSize = 6;
    private int type;
    SCConfirmDialogFragment confirmDialog;
    private ProgressDialog proDialog;
    /**
     * Comma-joined image paths sent with the evaluation; it is reset to empty when no pictures are
     * attached.
     */
    private StringBuffer urlSB = new StringBuffer();
    /**
     * Starts at 1 and stays there when the anonymity box is hidden; when the box is shown,
     * initView sets it to 0 and the checkbox then toggles it between 1 and 0.
     */
    private Integer isAnonymous = 1;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("交易评价");
        getData();

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the permission check, because permissionGranted may run later from
                // a permission callback instead of right here.
                picIndex = position;
                // Only read access is checked, but the dialog's confirm requests both storage
                // permissions.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写存储权限，用于选择媒体图片上传");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCOderEvaluateFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    permissionGranted();
                }
            }
        });
        // Users who are not merchant-invite brokers see the anonymity box and start as not
        // anonymous.
        if (!SCUserInfoConfig.isMerchantInviteBroker()) {
            tvAnonymous.setVisibility(View.VISIBLE);
            isAnonymous = 0;
        }
        // The ratings listeners installed by isSubmit are what enable the submit button.
        loadAdapter();
        isSubmit();

    }


    @Override
    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
        switch (messageId) {
            case R.string.url_add_evaluate:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                bundle.putInt("type", type);
                // The success screen is started for result so that its RESULT_OK reaches
                // onActivityResult and closes this screen.
                startFragmentForResult(this, SCEvaluateSuccessFragment.class, bundle, REQUEST_FOR_EVALUATE);
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse response = (SCAccessAuthResponse) baseResponseModel.getData();
                LogUtils.i("get-accessKeyId: " + response.getAccessKeyId());
                // The progress dialog is created once and reused for later uploads.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> putObjectRequests) {
                        // Rebuilds the paths in carPictures order: remote entries lose the host
                        // prefix, and local ones take the next uploaded key, so the upload results
                        // must come back in carUrlPictures order. Example: remote ".../a.jpg",
                        // local x, local y with keys k1, k2 gives "a.jpg,/k1,/k2". With null or
                        // empty results, urlSB keeps its earlier content.
                        if (putObjectRequests != null && putObjectRequests.size() > 0) {
                            urlSB = new StringBuffer();
                            int index = 0;
                            for (int j = 0; j < carPictures.size(); j++) {
                                // already uploaded pictures keep their path, new ones take the uploaded object key
                                if (carPictures.get(j).contains("https://img.carshop.example/")) {
                                    urlSB.append(carPictures.get(j).replace("https://img.carshop.example/", "")).append(",");
                                } else {
                                    urlSB.append("/" + putObjectRequests.get(index).getObjectKey()).append(",");

                                    index++;
                                }
                            }
                            // Drops the trailing comma left by the loop.
                            if (urlSB.length() > 0) {
                                urlSB.deleteCharAt(urlSB.length() - 1);
                            }
                        }
                        proDialog.dismiss();
                        // The evaluation is posted only after a successful upload; on failure the
                        // user sees a toast and must submit again.
                        addEvaluateApi();

                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> putObjectRequests) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };

                MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
                // Only the local pictures are uploaded, using the temporary key, secret and token
                // from the access response.
                uploadManager.startUpload(carUrlPictures, callback, response.getAccessKeyId(), response.getAccessKeySecret(), response.getSecurityToken(), SCAppConfig.OSS_CAR.intValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String code, String msg) {
        ToastShowUtils.showFailedToast(msg);
    }

    /**
     * A new adapter is built on each call because onActivityResult replaces the carPictures
     * reference; delete removes from that same list and redraws.
     */
    private void loadAdapter() {
        SCCarEditUploadPicAdapter uploadAdapter = new SCCarEditUploadPicAdapter(getContext(), carPictures, maxSize, true);
        gvPics.setAdapter(uploadAdapter);
        uploadAdapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
            @Override
            public void delete(int position) {
                carPictures.remove(position);
                uploadAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        if (getArguments() != null) {
            orderDetail = (SCCarOrderDetailResponse) getArguments().getSerializable("details");
            // type defaults to 1 when the argument is missing, and is passed on unchanged to the
            // success screen.
            type = getArguments().getInt("type", 1);
            if (orderDetail != null) {

                orderNo = orderDetail.getOrderNo();
                fromMerchantId = orderDetail.getBuyerMerchantId();
                toMerchantId = orderDetail.getSellerMerchantId();
                fromMerchantName = orderDetail.getBuyerMerchantName();
                toMerchantName = orderDetail.getSellerMerchantName();
                // The logo always comes from the logged-in user, whichever argument supplied the
                // order.
                fromMerchantLogo = SCUserInfoConfig.getUserinfo().getMerchantLogoPic();
            } else {
                listModel = (SCCarBuyerOrderListModel) getArguments().getSerializable("listModel");
                orderNo = listModel.getOrderNo();
                fromMerchantId = listModel.getBuyerMerchantId();
                toMerchantId = listModel.getSellerMerchantId();
                fromMerchantName = listModel.getBuyerMerchantName();
                toMerchantName = listModel.getSellerMerchantName();
                fromMerchantLogo = SCUserInfoConfig.getUserinfo().getMerchantLogoPic();
            }
        }
    }

    private void permissionGranted() {
        // View type 0 is taken as the add slot and opens the multi-select picker preloaded with
        // the current pictures; any other slot opens the preview at the tapped position.
        if (gvPics.getAdapter().getItemViewType(picIndex) == 0) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true);
            intent.setMaxTotal(maxSize);
            intent.setSelectedPaths(carPictures);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(getContext());
            intent.setCurrentItem(picIndex);
            intent.setPhotoPaths(carPictures);
            intent.setShowMainPic(false);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Clears the old list object, which the current adapter still holds, before the
                // returned list replaces it and a new adapter is bound.
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            } else if (requestCode == REQUEST_FOR_EVALUATE) {
                finishActivity(Activity.RESULT_OK);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            // An empty result array, as in a cancelled request, counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                // The first permission denied with "never ask again" shows the settings dialog
                // once. permissionGranted is called after the loop only if all were granted.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    // The settings dialog appears only for a permission denied with no rationale
                    // left to show, and only for the first such permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        // The settings dialog is created once and reused on later denials.
                        confirmDialog.showAllowingStateLoss(this);
                        break;
                    }
                }
            }
            if (granted) {
                permissionGranted();
            } else {
                onBasicPermissionFailed();
            }
        }
    }

    /**
     * MPermission dispatches to these annotated methods for the same request code that the confirm
     * dialog uses.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnClick({R.id.tv_anonymous, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anonymous:
                // The checked state maps to 1 and unchecked to 0.
                isAnonymous = tvAnonymous.isChecked() ? 1 : 0;
                break;
            case R.id.tv_submit:
                // Local pictures are collected for upload, and access keys are requested only when
                // at least one exists; the post then follows from the upload callback.
                if (carPictures.size() > 0) {
                    carUrlPictures.clear();
                    // only local pictures need uploading
                    for (int i = 0; i < carPictures.size(); i++) {
                        if (!carPictures.get(i).contains("https://img.carshop.example/")) {
                            carUrlPictures.add(carPictures.get(i));
                        }
                    }
                    if (carUrlPictures.size() > 0) {
                        SCApiManager.instance().getAccessAuth(this, this);
                    }
                } else {
                    // With no pictures, the image field is sent as an empty string.
                    urlSB = new StringBuffer();
                    addEvaluateApi();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the three ratings and the text at call time, and sends urlSB as built by the upload
     * callback or the no-picture branch.
     */
    private void addEvaluateApi() {
        SCApiManager.instance().addEvaluate(this,
                SCUserInfoConfig.getUserinfo().getFullname(),
                SCUserInfoConfig.getUserinfo().getUserId(),
                orderNo,
                fromMerchantId,
                fromMerchantName,
                toMerchantId,
                toMerchantName,
                barAll.getRating(),
                barCar.getRating(),
                carBusiness.getRating(),
                etEvaluate.getText().toString(),
                String.valueOf(urlSB),
                isAnonymous,
                fromMerchantLogo,
                this);

    }

    /**
     * Each listener checks its own new value together with the other two bars' current ratings.
     * For example, ratings 4, 0 and 5 keep submit disabled and grey, and raising the middle one to
     * 3 enables it with the yellow background.
     */
    private void isSubmit() {
        barAll.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
                if (v > 0 && barCar.getRating() > 0 && carBusiness.getRating() > 0) {
                    tvSubmit.setBackgroundResource(R.drawable.sc_corner_yellow_solid_4dp);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                }
            }
        });
        barCar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
                if (v > 0 && barAll.getRating() > 0 && carBusiness.getRating() > 0) {
                    tvSubmit.setBackgroundResource(R.drawable.sc_corner_yellow_solid_4dp);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                }
            }
        });
        carBusiness.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar baseRatingBar, float v) {
                if (v > 0 && barAll.getRating() > 0 && barCar.getRating() > 0) {
                    tvSubmit.setBackgroundResource(R.drawable.sc_corner_yellow_solid_4dp);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                    tvSubmit.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_layout_order_evaluate;
    }
}
