/*
 * Lets the user pick up to nine images to share from a grid. The grid mixes remote car pictures, a
 * QR code card and local photos; the chosen images are saved and then handed to a messaging app.
 * getData reads a ShareObj from the arguments, builds the list model and requests a short link.
 * Both callbacks of that request draw the QR card, snapshot it into qrCodeBitmap and call
 * loadAdapter, which runs again after the photo picker returns. Picking photos and saving both
 * check storage read permission first and ask for it through a confirm dialog.
 */
package com.fenrolia.sc.ui.multishare;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMultiShareSelectModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.ui.multishare.adapter.SCMultiCarPicsSelectAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.my.dialog.SCShareMultiContentDialogFragment;
import com.fenrolia.sc.utils.AppUtils;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCQRCodeUtil;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.utils.saveImg.SCSavePictureListener;
import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

public class SCMultiShareSelectFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener {

    /**
     * Query parameters for the share link, taken from the ShareObj or created empty; they receive
     * the sharer's user and merchant ids and are sent Base64-encoded as the params value.
     */
    private JSONObject paramsJson;
    private String zxingUrl;
    /**
     * Remote picture URLs plus the QR entry, filled only in getData; the grid itself is driven by
     * multiShares.
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    private View zxingView;
    private String content;
    private View rootView;
    /**
     * Snapshot of the inflated QR card, holding the code, merchant name and caption; it is passed
     * to the adapter and to the picture saver.
     */
    private Bitmap qrCodeBitmap;
    private RecyclerView rvCarPics;
    private SCMultiCarPicsSelectAdapter adapter;
    /**
     * Backing list of the grid and the source of what gets saved: remote pictures, the QR entry
     * and local photos flagged as local, each with its own selected flag.
     */
    private ArrayList<SCMultiShareSelectModel> multiShares;
    private Long dataMerchantId;
    private String bizData;
    private Button btnSaveShare;
    private DefaultLoadingView loadingView;
    /**
     * Request code used for every storage permission request here, from both the picker flow and
     * the save flow, and matched by the MPermission handlers.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 1002;
    private final static int REQUEST_CODE_CAMERA = 103;
    private final static int REQUEST_CODE_PREVIEW = 104;
    /**
     * Used when launching the messaging app; any return with this code finishes the host activity.
     */
    private final static int REQUEST_CODE_MULTI_SHARE = 105;
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Settings prompt for permanently denied permissions, created on first need and then reused.
     */
    SCConfirmDialogFragment confirmDialog;
    private String bizType = "carPic";
    SCShareMultiContentDialogFragment dialog;
    /**
     * Paths last returned by the photo picker; they are passed back to it so earlier choices show
     * as selected.
     */
    private ArrayList<String> localPictures = new ArrayList<>();
    ArrayList<Uri> imageUris;
    private List<String> savePics = new ArrayList<>();

    /**
     * Sets the title, wires the save button and a four-column grid, then builds the data; the
     * adapter is attached only once the short-link request answers.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("所有图片");
        multiShares = new ArrayList<>();
        btnSaveShare = (Button) findViewById(R.id.btnSaveShare);
        btnSaveShare.setOnClickListener(this);
        loadingView = new DefaultLoadingView(getContext());
        rvCarPics = (RecyclerView) findViewById(R.id.rvCarPics);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvCarPics.setLayoutManager(manager);
        getData();
    }

    /**
     * Does nothing without arguments. With them, it copies the ShareObj fields, prepares the
     * off-screen QR card, builds multiShares and then requests a short link whose callback
     * finishes the setup.
     */
    private void getData() {
        if (getArguments() != null) {
            final ShareObj shareObj = (ShareObj) getArguments().getSerializable("shareObj");
            zxingUrl = shareObj.getShareUrl();
            content = shareObj.getMultiContent();
            bizData = shareObj.getBizData();
            dataMerchantId = shareObj.getDataMerchantId();
            paramsJson = shareObj.getParamsJson();
            bizType = shareObj.getBizType() == null ? "carPic" : shareObj.getBizType();

            // Inflated without a parent and never attached; it exists only to be drawn into
            // qrCodeBitmap.
            zxingView = LayoutInflater.from(getContext())
                    .inflate(R.layout.sc_dlg_car_list_qrcode, null);
            rootView = zxingView.findViewById(R.id.vRoot);
            final ImageView zxing = (ImageView) zxingView.findViewById(R.id.ivQRCode);
            final TextView tvMerchantName = (TextView) zxingView.findViewById(R.id.tv_merchant_name);
            final TextView tvDescription = (TextView) zxingView.findViewById(R.id.tvDescription);

            if (dataMerchantId == null) {
                tvDescription.setText("长按查看车辆列表");
            } else {
                tvDescription.setText("长按查看车辆详情");
            }
            if (SCUserInfoConfig.isRegisterMerchant()) {
                tvMerchantName.setVisibility(View.VISIBLE);
                tvMerchantName.setText(SCUserInfoConfig.getCompanyInfo().getMerchantName());
            } else {
                tvMerchantName.setVisibility(View.GONE);
            }
            ArrayList<String> pics = (ArrayList<String>) (ArrayList) shareObj.getPicUrls();
            for (String pic : pics) {
                carPictures.add(pic);
                // Every remote picture starts selected and not local.
                SCMultiShareSelectModel imageSelectModel = new SCMultiShareSelectModel(pic, true, false);
                multiShares.add(imageSelectModel);
            }
            // placeholder entry for the QR code image, placed fifth when there are enough pictures
            if (carPictures.size() >= 5) {
                // With 6 pictures the QR entry lands at index 4, giving 7 entries; with 3 pictures
                // it is appended at index 3. Both lists receive it at the same index because they
                // were filled together.
                carPictures.add(4, "sccache");
                SCMultiShareSelectModel qrCodeSelectModel = new SCMultiShareSelectModel("sccache", true, false);
                multiShares.add(4, qrCodeSelectModel);
            } else {
                carPictures.add("sccache");
                SCMultiShareSelectModel qrCodeSelectModel = new SCMultiShareSelectModel("sccache", true, false);
                multiShares.add(qrCodeSelectModel);
            }

            // Only the first nine entries stay selected: with 12 pictures plus the QR entry there
            // are 13 entries, and indexes 9 to 12 are cleared.
            int maxSelectPicCount = 9;
            if (multiShares.size() > maxSelectPicCount) {
                for (int i = maxSelectPicCount; i < multiShares.size(); i++) {
                    multiShares.get(i).setSelect(false);
                }
            }

            final StringBuffer shareUrl = new StringBuffer(zxingUrl);
            // Both branches add the same ids; the only difference is that a missing paramsJson is
            // created first. An id is added only when the user is logged in or is a registered
            // merchant, so a guest share carries an empty object.
            if (paramsJson != null) {
                if (SCUserInfoConfig.isLogin()) {
                    paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                }
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                }
            } else {
                paramsJson = new JSONObject();
                if (SCUserInfoConfig.isLogin()) {
                    paramsJson.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                }
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    paramsJson.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                }
            }
            // The whole JSON string is Base64-encoded into a single params value appended after
            // '?'.
            shareUrl.append("?params=" + Base64Utils.encodeToString(paramsJson.toJSONString().getBytes()));
            // Success and failure lead to the same setup and differ only in the encoded text: the
            // short URL from the response, or the full long URL on failure.
            SCApiManager.instance().getShortUrl(this, shareUrl.toString(), new SCResponseListener() {
                @Override
                public void onSuccess(int messageId, BaseResponseModel data) {
                    Bitmap bitmap = SCQRCodeUtil.createQRCodeBitmap((String) data.getData(), 480, 480);
                    zxing.setImageBitmap(bitmap);
                    // Must come after setImageBitmap so the snapshot includes the new code, and
                    // before loadAdapter, which hands the bitmap to the adapter.
                    qrCodeBitmap = BitmapUtil.loadBitmapFromView(rootView);
                    loadAdapter();
                }

                @Override
                public void onFail(int messageId, String statusCode, String error) {
                    Bitmap bitmap = SCQRCodeUtil.createQRCodeBitmap(shareUrl.toString(), 480, 480);
                    zxing.setImageBitmap(bitmap);
                    qrCodeBitmap = BitmapUtil.loadBitmapFromView(rootView);
                    loadAdapter();
                }
            });
        }
    }


    /**
     * load adapter
     */
    private void loadAdapter() {
        // Drops entries whose URL is empty; the i-- after each removal makes the loop recheck the
        // index the next entry slid into.
        if (multiShares != null && multiShares.size() > 0) {
            for (int i = 0; i < multiShares.size(); i++) {
                if ("".equals(multiShares.get(i).getUrl())) {
                    multiShares.remove(i);
                    i--;
                }
            }
        }
        // A new adapter replaces any previous one on every call, including after the picker
        // returns, and its listener edits multiShares in place.
        adapter = new SCMultiCarPicsSelectAdapter(getContext(), multiShares, qrCodeBitmap);
        rvCarPics.setAdapter(adapter);
        adapter.setCallbackListener(new SCMultiCarPicsSelectAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                int viewType = adapter.getItemViewType(position);
                // View type 2 is the cell that opens the photo picker. Without read access it
                // first shows an explanation dialog and requests both storage permissions, so
                // after granting the user must tap again.
                if (2 == viewType) {
                    if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                        dialog.addValues("title", "申请文件读写存储权限");
                        dialog.addValues("content", "申请文件读写权限，读取本地媒体文件，用于选择新的图片");
                        dialog.addValues("confirm", "申请权限");
                        dialog.addValues("cancel", "拒绝");
                        dialog.commitAddValues();
                        dialog.showAllowingStateLoss(getCurrContext());
                        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MPermission.with(SCMultiShareSelectFragment.this)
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
                        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        // The nine-image limit is applied afterwards through selection flags in
                        // onActivityResult and itemClick.
                        intent.setMaxTotal(-1); // 最多选择照片数量
                        intent.setSelectedPaths(localPictures); // 已选中的照片地址， 用于回显选中状态
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }
                } else {
                    // Toggles first, then counts; if that makes ten selected, the new selection is
                    // reverted and a toast is shown. Deselecting never triggers the limit.
                    multiShares.get(position).setSelect(!multiShares.get(position).isSelect());
                    int count = 0;
                    for (SCMultiShareSelectModel imageSelectModel : multiShares) {
                        if (imageSelectModel.isSelect()) count++;
                    }
                    if (count > 9) {
                        ToastShowUtils.showTipToast("最多选择9张图片");
                        multiShares.get(position).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // Runs after every rebuild; showing the save button here means it appears only once
        // qrCodeBitmap exists.
        loadingView.loadSuccess(0, null);
        btnSaveShare.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_multi_share_select;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are merged into multiShares: new paths are appended as local entries,
        // local entries no longer in the result are removed, and then the grid is rebuilt.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (localPictures != null && localPictures.size() > 0) {
                localPictures.clear();
            }
            // Replaced by the picker's list under select_result; the clear above empties the
            // previous list object before the reference is swapped.
            localPictures = data.getStringArrayListExtra("select_result");
            // count1 is the number of picked paths and count2 the number of non-local entries,
            // selected or not; both are taken before any additions.
            int count2 = 0;
            int count1 = localPictures.size();
            for (SCMultiShareSelectModel x : multiShares) {
                if (!x.isLocal()) {
                    count2++;
                }
            }
            // A path is added only when it matches no existing URL; is_exist becomes true only
            // when the last entry is reached without a match.
            for (int i = 0; i < localPictures.size(); i++) {
                boolean is_exist = false;
                for (int j = 0; j < multiShares.size(); j++) {
                    if (localPictures.get(i).equals(multiShares.get(j).getUrl())) {
                        is_exist = false;
                        break;
                    } else {
                        if (j == multiShares.size() - 1) {
                            is_exist = true;
                        }
                    }
                }
                if (is_exist) {
                    // The same test applies to every new path. With 6 remote pictures plus the QR
                    // entry (count2 7) and 2 picks the total is 9, so both start selected; with 3
                    // picks it is 10, so all three start unselected.
                    if (count1 + count2 <= 9) {
                        multiShares.add(new SCMultiShareSelectModel(localPictures.get(i), true, true));
                    } else {
                        multiShares.add(new SCMultiShareSelectModel(localPictures.get(i), false, true));
                    }
                }
            }
            // Walks backwards so that a removal does not shift entries still to be checked.
            for (int i = multiShares.size() - 1; i >= 0; i--) {
                boolean is_delete = false;
                for (int j = 0; j < localPictures.size(); j++) {
                    if (localPictures.get(j).equals(multiShares.get(i).getUrl())) {
                        is_delete = false;
                        break;
                    } else {
                        // Only local entries can be deleted; they are marked when the last picked
                        // path is reached without a match.
                        if ((multiShares.get(i).isLocal() == true) && (j == localPictures.size() - 1)) {
                            is_delete = true;
                        }
                    }
                }
                // An empty picker result removes every local entry, since the inner loop does not
                // run.
                if (localPictures.size() == 0 && (multiShares.get(i).isLocal() == true)) {
                    is_delete = true;
                }
                if (is_delete) {
                    multiShares.remove(i);
                }
            }
            loadAdapter();
        } else if (requestCode == REQUEST_CODE_MULTI_SHARE) {
            finishActivity(Activity.RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSaveShare:
                // Saving needs read storage access; without it the same kind of explanation dialog
                // is shown, and the save is not retried after granting.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写权限，用于保存图片到本地");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCMultiShareSelectFragment.this)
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
                    savePic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the multi-share text in a non-cancelable dialog; its copy action opens the messaging
     * app and its close action does nothing more.
     */
    private void openShareContentDialog() {
        dialog = SCShareMultiContentDialogFragment
                .newInstance(content);
        dialog.setCancelable(false);
        dialog.showAllowingStateLoss(this);
        dialog.setShareCopyListener(new SCShareMultiContentDialogFragment.ShareCopyListener() {
            @Override
            public void shareCopy() {
                openWeixin();
            }

            @Override
            public void closeDialog() {

            }
        });
    }

    private void deleteLocalPic() {
        for (Uri uri : imageUris) {
            getContext().getContentResolver().delete(uri, null, null);
            String[] args = {uri.getPath()};
            getContext().getContentResolver().delete(uri, "_data LIKE ?", args);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only a denial with no rationale, meaning one marked never ask again, shows the
            // settings dialog; the first such permission returns early, so the dialog is shown
            // once per result.
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            permissions[i])) {
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; the short-link result is handled by the listener created in getData.
     */
    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {

    }

    /**
     * Granting does nothing further; the user repeats the tap that asked for permission.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Either outcome closes the host activity before showing the toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        finishActivity();
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Collects selected URLs in grid order, which can include the QR entry and local paths; with
     * none selected it shows a toast and stops.
     */
    private void savePic() {
        savePics.clear();
        for (int i = 0; i < multiShares.size(); i++) {
            if (multiShares.get(i).isSelect()) {
                savePics.add(multiShares.get(i).getUrl());
            }
        }
        if (savePics.size() == 0) {
            ToastShowUtils.showTipToast("请选择车辆图片");
            return;
        }
        // The saver receives qrCodeBitmap along with the URLs. When it finishes, registered
        // merchants see the share text dialog first and others go straight to the messaging app.
        SCSavePictureUtils.getInstance().saveImage(getContext(), savePics, qrCodeBitmap, new SCSavePictureListener() {
            @Override
            public void onFinish() {
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    openShareContentDialog();
                } else {
                    openWeixin();
                }
            }
        });
    }


    private void openWeixin() {
        // Opens the messaging app's launcher activity by explicit component when AppUtils reports
        // it installed; otherwise it shows a toast.
        if (AppUtils.isWeixinAvilible(getContext())) {
            Intent intent = new Intent();
            // 设置go组件
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // Started for result under REQUEST_CODE_MULTI_SHARE so that returning closes the host
            // activity in onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_MULTI_SHARE);
        } else {
            ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(), R.string.toast_no_weixin));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the saver singleton's progress display so it does not remain after the
        // fragment is gone.
        SCSavePictureUtils.getInstance().dismissProgressHUD();
    }
}
