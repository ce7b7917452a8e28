/*
 * Broker fee payment screen that shows what the broker owes and lets the user pay online through
 * Alipay or submit offline proof images. initView reads brokerId and merchantId from the
 * arguments, wires the radio group and the image grid, and fires the order and config requests.
 * Every response comes back through onSuccess and is routed by its request id. Online payment gets
 * an order string, runs PayTask on a worker thread and reports back through mHandler. Offline
 * payment uploads any local proof images with temporary credentials, joins their keys into urlSB,
 * then posts the offline submission; carPictures, carUrlPictures and urlSB are shared across these
 * steps.
 */
package com.fenrolia.sc.ui.my.pay;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alipay.sdk.app.PayTask;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.PayResponse;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCAccountmModel;
import com.fenrolia.sc.model.SCBrokerOrderModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCPayAliResponse;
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
import com.fenrolia.sc.ui.maintenance.upload.adapter.SCCarEditUploadPicAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;
import com.fenrolia.sc.views.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself as the SCResponseListener to every SCApiManager call it makes, so all replies come
 * back to onSuccess or onFail tagged with the request's string resource id.
 */
public class SCPayYearsCostFragment  extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.tv_cost_years)
    TextView tvCostYears;
    @BindView(R.id.tv_cost_ensure)
    TextView tvCostEnsure;
    @BindView(R.id.tv_cost_all)
    TextView tvCostAll;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.radio_zfb)
    RadioButton radioZfb;
    @BindView(R.id.radio_offline)
    RadioButton radioOffline;
    @BindView(R.id.radio_pay)
    RadioGroup radioPay;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.lin_offline)
    LinearLayout linOffline;
    /**
     * Grid bound to carPictures through SCCarEditUploadPicAdapter; a tap opens either the photo
     * picker or the preview, depending on the cell's view type.
     */
    @BindView(R.id.gvPics)
    ScrollViewGridView gvPics;
    /**
     * 车辆图片
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    /**
     * Local paths taken from carPictures, rebuilt on each offline submit; only these are handed to
     * the uploader, and their order must match the order in carPictures for the key mapping in the
     * upload callback.
     */
    private ArrayList<String> carUrlPictures = new ArrayList<>();
    /**
     * Set before the permission check because permissionGranted may run later from a permission
     * callback and must still know which cell was tapped.
     */
    private int picIndex;
    private ProgressDialog proDialog;

    /**
     * Message.what used by the payment thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * One request code shared by the MPermission request, the annotated callbacks and
     * onRequestPermissionsResult.
     */
    private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    SCConfirmDialogFragment confirmDialog;
    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    /**
     * Both permissions are requested together, although only the read permission is checked before
     * a request is made.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Cap on the number of proof images, passed to both the adapter and the picker.
     */
    private int maxSize = 3;
    /**
     * Filled by getData; both stay null when the fragment has no arguments, and they are sent with
     * every broker request.
     */
    private Long brokerId;
    private Long merchantId;
    /**
     * Comma-joined image keys sent by getBrokerOfflinePay; replaced with a fresh buffer on each
     * successful upload.
     */
    private StringBuffer urlSB = new StringBuffer();



    /**
     * Built on the thread that creates the fragment, so the pay result posted from the worker
     * thread is handled there and can update the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    /**
                     * 同步返回需要验证的信息
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastShowUtils.showSuccessToast("支付成功!申请审核中请耐心等待，审核结果将通过短信发送给您");
                        // Once payment has succeeded, the screen is left through the activity
                        // stack manager, found by looking up SCMainActivity.
                        SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class)
                                .finishTopActivity(true);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_pay_years_cost;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears the fragment-level title and sets the title on the hosting CommonActivity
        // instead.
        setTitle("");
        CommonActivity.setTitle("支付费用");
        // Must run before getbBrokerOrder, which sends brokerId and merchantId.
        getData();
        setRadioView();
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                picIndex = position;
                // Only the read permission is checked; if it is missing, an explanation dialog
                // comes first and the system request is made only after the user confirms.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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
                            // The outcome arrives through onRequestPermissionsResult and the
                            // annotated MPermission methods under this request code.
                            MPermission.with(SCPayYearsCostFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA).permissions(BASIC_PERMISSIONS).request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    //有权限，直接可以使用
                    permissionGranted();
                }

            }
        });

        // Binds the grid to the current picture list, which is still empty at this point.
        loadAdapter();
        // These two requests are independent; their replies may arrive in either order and each
        // fills its own views in onSuccess.
        getbBrokerOrder();
        getConfig();
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {

            case R.string.url_broker_order:
                // Splits order items by service type. Type 1 sets tvCostYears, type 2 sets
                // tvCostEnsure, and both add to total; other types are ignored. Example: type 1 at
                // 300 and type 2 at 500 give total 800.0, shown as "800.0". If a type appears
                // twice, the later item overwrites the label, yet both amounts are added to total.
                List<SCBrokerOrderModel> list =( List<SCBrokerOrderModel>)data.getData();
                double total = 0;
                double one = 0;
                double two = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getServiceType()==1) {
                        tvCostYears.setText("￥\t"+list.get(i).getPayTotalAmount());
                        one = list.get(i).getPayTotalAmount();
                        total = total + list.get(i).getPayTotalAmount();
                    }

                    if (list.get(i).getServiceType()==2) {
                        tvCostEnsure.setText("￥\t"+list.get(i).getPayTotalAmount());
                        two = list.get(i).getPayTotalAmount();
                        total = total + list.get(i).getPayTotalAmount();
                    }
                }
                tvCostAll.setText(total+"");
                // Builds the notice from the last type 1 and type 2 amounts; a missing type shows
                // as 0.0.
                tvExplain.setText("申请人需缴纳"+one+"元/年的年费及保证金"+two+"元，获得有效期12个月的经纪人资格。有效期到期后，需重新缴纳下一年年费。");
                break;
            case R.string.url_broker_pay:
                final SCPayAliResponse payAliResponse=(SCPayAliResponse) data.getData();
                // Nothing happens when the pay response carries no data.
                if (payAliResponse==null){return;}
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                // result map is posted to mHandler rather than used here.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(payAliResponse.getOrderString(), true);

                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case R.string.url_config:
                // The account fields are read by position: element 0 fills the name, 1 the bank
                // name and 2 the account, so the server's array order decides which text lands
                // where.
                ArrayList<SCAccountmModel> model = parseData(((SCConfigDepositResponse) data.getData()).getFenroliaAccount());
                tvName.setText(model.get(0).getValue());
                tvBankName.setText(model.get(1).getValue());
                tvAccount.setText(model.get(2).getValue());

                break;
            // Reply to the offline submission sent by getBrokerOfflinePay.
            case R.string.url_broker_offline:
                ToastShowUtils.showTipToast("申请提交成功请耐心等待，审核结果将通过短信发送给您");
                SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class)
                        .finishTopActivity(true);
                break;
            case R.string.url_get_access:
                SCAccessAuthResponse accessAuthResponse = (SCAccessAuthResponse) data.getData();
                LogUtils.i("get-accessKeyId: " + accessAuthResponse.getAccessKeyId());
                // The progress dialog is created once and reused for later uploads.
                if (proDialog == null) {
                    proDialog = new ProgressDialog(getContext());
                    proDialog.setMessage("正在上传图片");
                    proDialog.setCanceledOnTouchOutside(false);
                }
                proDialog.show();

                MultiImagesUploadManager.MultiImagesUploadCallback uploadCallback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> putObjectList) {
                        if (putObjectList != null && putObjectList.size() > 0) {
                            urlSB = new StringBuffer();
                            int urlCount = 0;
                            // Walks carPictures in order. Entries with the image host prefix have
                            // that prefix stripped; each local entry takes the next uploaded
                            // object's key with a leading slash. Example: [remote A, local B,
                            // local C] gives "A,/keyB,/keyC". This works only because
                            // carUrlPictures kept the same relative order as carPictures.
                            for (int i = 0; i < carPictures.size(); i++) {
                                if (carPictures.get(i).contains("https://img.fenrolia.com/") ) {
                                    //说明是网络路径
                                    urlSB.append(carPictures.get(i).replace("https://img.fenrolia.com/", "")).append(",");

                                } else {
                                    urlSB.append("/").append(putObjectList.get(urlCount).getObjectKey()).append(",");
                                    urlCount++;
                                }
                            }
                            // Drops the trailing comma that the loop leaves.
                            if (urlSB.length() > 0) {
                                urlSB.deleteCharAt(urlSB.length() - 1);
                            }

                        }
                        proDialog.dismiss();
                        // The offline submission is sent only after a successful upload, so urlSB
                        // already holds the final key list.
                        getBrokerOfflinePay();
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> putObjectList) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        proDialog.dismiss();
                    }
                };

                MultiImagesUploadManager multiImagesUploadManager = new MultiImagesUploadManager();
                // Uploads only the local paths into the SCAppConfig.OSS_CAR location, using the
                // temporary key id, secret and token from the access response.
                multiImagesUploadManager.startUpload(carUrlPictures, uploadCallback,
                        accessAuthResponse.getAccessKeyId(), accessAuthResponse.getAccessKeySecret(),
                        accessAuthResponse.getSecurityToken(), SCAppConfig.OSS_CAR);
                break;
        }
    }

    /**
     * 平台账户
     */

    public static ArrayList<SCAccountmModel> parseData(String strResult) {
        ArrayList<SCAccountmModel> info = new ArrayList<>();
        try {
            JSONArray eduArray = new JSONArray(strResult);
            Gson gson = new Gson();
            for (int i = 0; i < eduArray.length(); i++) {
                JSONObject obj = eduArray.optJSONObject(i);
                SCAccountmModel eduObj = gson.fromJson(obj.toString(), SCAccountmModel.class);
                info.add(eduObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so a missing brokerId becomes 0. A missing
     * merchantId falls back to the logged-in user's merchant id instead.
     */
    private void getData(){
        if (getArguments() !=null){
            brokerId= getArguments().getLong("brokerId");
            merchantId =getArguments().getLong("merchantId");
            if (!getArguments().containsKey("merchantId")) {
                merchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
            }
        }
    }
    private void getbBrokerOrder(){
        // Its reply is handled in the url_broker_order branch of onSuccess.
        SCApiManager.instance().brokerOrder(this, brokerId, merchantId, this);
    }
    private void getBrokerOrderPay(){
        // Requests the Alipay order string that the url_broker_pay branch hands to PayTask.
        SCApiManager.instance().brokerOrderPay(this, brokerId, merchantId,1, this);
    }
    private void getConfig(){
        // Requests the config value whose fenroliaAccount JSON is parsed into the three account
        // fields.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaAccount", this);
    }
    private void getBrokerOfflinePay(){
        // Sends the joined image keys together with the logged-in username.
        SCApiManager.instance().brokerOfflinePay(this, brokerId, merchantId,urlSB.toString(),
                SCUserInfoConfig.getUserinfo().getUsername(), this);
    }
    private void setRadioView() {
        // The Alipay choice hides the offline panel; any other checked id shows it and relabels
        // the button for submission.
        radioPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.radio_zfb:
                        btnSubmit.setText("立即支付");
                        linOffline.setVisibility(View.GONE);
                        break;
                    case R.id.radio_offline:
                        linOffline.setVisibility(View.VISIBLE);
                        btnSubmit.setText("提交");
                        break;
                    default:
                        linOffline.setVisibility(View.VISIBLE);
                        btnSubmit.setText("提交");
                        break;
                }
            }
        });
    }

    /**
     * A new adapter is built on every call because onActivityResult replaces carPictures with a
     * new list object, which an old adapter would not see. The delete callback edits that list in
     * place and refreshes the grid.
     */
    private void loadAdapter() {

        final SCCarEditUploadPicAdapter adapter = new SCCarEditUploadPicAdapter(getContext(), carPictures, maxSize,true);
        gvPics.setAdapter(adapter);
        adapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
            @Override
            public void delete(int index) {
                carPictures.remove(index);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void permissionGranted() {
        // View type 0 opens the multi-select picker, seeded with the current paths; any other type
        // opens a preview of the list at the tapped position.
        if (gvPics.getAdapter().getItemViewType(picIndex) == 0) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true); // 是否显示拍照
            intent.setMaxTotal(maxSize); // 最多选择照片数量
            intent.setSelectedPaths(carPictures); // 已选中的照片地址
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
            //选择图片回调
            if (requestCode == REQUEST_CODE_CAMERA) {
                //先清空原有的，再增加新选的
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                //删除图片回调
                if (carPictures != null && carPictures.size() > 0) {
                    carPictures.clear();
                }
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denial keeps the picker closed. At the first denial where no rationale should be
        // shown, the settings dialog (created once and reused) is shown and the loop stops; the
        // picker opens only when every permission was granted.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            boolean hasShowConfirmPermissionDialog = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //未获得授权，判断是否要再次申请(false代表申请不再提示)
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        hasShowConfirmPermissionDialog = true;
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(SCPayYearsCostFragment.this);
                        break;
                    }
                    hasShowConfirmPermissionDialog = true;
                }
            }
            if (!hasShowConfirmPermissionDialog) {
                //申请权限成功，直接可以使用
                permissionGranted();
            }
            return;
        }
    }

    /**
     * MPermission callbacks for the same request code; on success the tapped cell is opened as if
     * permission had already been held.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        //权限授权成功,直接使用
        permissionGranted();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The Alipay choice requests an order string; otherwise the offline path needs at least
        // one proof image.
        if (radioZfb.isChecked()){
            getBrokerOrderPay();
        }
        else {

            if (carPictures.size() != 0 && carPictures != null) {
                if (carPictures.size() > 0) {
                    // Collects only the images without the host prefix, because prefixed images
                    // are already stored remotely and need no upload.
                    carUrlPictures.clear();
                    for (int i = 0; i < carPictures.size(); i++) {
                        if (!carPictures.get(i).contains("https://img.fenrolia.com/")) {
                            carUrlPictures.add(carPictures.get(i));
                        }
                    }
                    if (carUrlPictures.size() > 0) {
                        // Fetching credentials starts the chain: the url_get_access branch uploads
                        // the images, and its success callback sends the offline submission.
                        SCApiManager.instance().getAccessAuth(this, this);
                    }
                } else {
                    getBrokerOfflinePay();
                }

            } else {
                ToastShowUtils.showTipToast("请先上传凭证，再提交");
            }
        }

    }
}
