/*
 * Lets the user attach a maintenance report for a car as any mix of screenshots, one PDF and a
 * third-party link, and then submits it. initView seeds the images, PDF and link from either a
 * passed maintenance record or loose string arguments. Images already on the image host carry its
 * address prefix, while local picks do not. On confirm, a typed link is first probed with a HEAD
 * request. uploadPicsAndPDF then uploads local images, checkFileAndUpload reuses or uploads the
 * PDF by its MD5-based key, and uploadMaintenanceReport either returns the result to the calling
 * activity or posts it to the server. Probes run on plain threads and hop back through
 * mainHandler, and uploadType tells the shared access-key callback which upload it belongs to.
 */
package com.fenrolia.sc.ui.maintenance.upload;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.maintenance.upload.adapter.SCCarEditUploadPicAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.FileUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCDragGridView;
import com.fenrolia.sc.views.photopicker.SelectModel;
import com.fenrolia.sc.views.photopicker.intent.PhotoPickerIntent;
import com.fenrolia.sc.views.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SCCarEditUploadMaintenance2Fragment extends BaseActivityFragment  implements SCResponseListener {

    /**
     * Request codes for the image picker, the image preview and the system file chooser;
     * onActivityResult branches on these three.
     */
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;
    private static final int REQUEST_CODE_FILE = 105;

    /**
     * Both codes go to MPermission and are matched again in onRequestPermissionsResult and the
     * annotated handlers. The camera code leads to permissionGranted and the file code to
     * gotoSelectFile, so they must stay distinct.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;// 用于选择图片时请求文件读写权限的请求码
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_FILE = 106;// 用于请求文件读写权限的请求码

    // 用于存放的车图片
    private ArrayList<String> carPictures = new ArrayList<>();

    /**
     * Local image paths, meaning entries without the image host prefix, that uploadPicsAndPDF
     * collects for OSS upload; the list is rebuilt on every submit.
     */
    private ArrayList<String> carUrlPictures = new ArrayList<>();

    /**
     * Both arrays ask for the same storage pair; they differ only in which request code carries
     * them.
     */
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private final String[] BASIC_PERMISSIONS_FILE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Grid position last tapped; permissionGranted reads it to choose between picker and preview,
     * also after a permission round trip.
     */
    private int picIndex;
    /**
     * Cap on selected images, passed both to the grid adapter and to the picker.
     */
    private int maxSize = 30;

    private ArrayList<String> reportPics = new ArrayList<>();

    @BindView(R.id.gvPics)
    SCDragGridView gvPics;
    @BindView(R.id.etMaintenanceUrl)
    SCClearEditText etMaintenanceUrl;

    @BindView(R.id.rb_report_pics)
    RadioButton rbReportPics;
    @BindView(R.id.rb_pdf)
    RadioButton rbPDF;
    @BindView(R.id.rb_third_link)
    RadioButton rbThirdLink;

    @BindView(R.id.ll_report_pics)
    LinearLayout llReportPics;
    @BindView(R.id.ll_pdf)
    LinearLayout llPDF;
    @BindView(R.id.ll_third_link)
    LinearLayout llThirdLink;

    @BindView(R.id.report_pics_line)
    View reportPicsLine;
    @BindView(R.id.third_link_line)
    View thirdLinkLine;
    @BindView(R.id.pdf_line)
    View pdfLine;

    @BindView(R.id.tv_pdf_name)
    TextView tvPdfName;
    @BindView(R.id.tv_pdf_delete)
    TextView tvDelete;
    @BindView(R.id.sign_pdf)
    ImageView uploadSignIcon;
    @BindView(R.id.btn_upload_pdf)
    LinearLayout uploadPDF;

    @BindView(R.id.tvPicTitle)
    TextView tvPicTitle;
    @BindView(R.id.tvUrlTitle)
    TextView tvUrlTitle;

    SCConfirmDialogFragment confirmDialog;

    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    /**
     * Stays null when no arguments bundle is given, and Bundle.getLong yields 0 for a missing key;
     * uploadMaintenanceReport treats both null and 0 as "no car, just hand the data back".
     */
    private Long carId;
    private String vinCode;
    private SCMaintenanceRecordResponse maintenanceRecord;

    /**
     * Server object key or full address of the PDF; it becomes an empty string after deletion.
     */
    private String reportPdf;
    private String reportPcUrl;
    /**
     * Comma-joined image keys sent as reportPic; uploadMaintenanceReport and onSuccess both read
     * whatever it holds at that moment.
     */
    private StringBuffer urlSB = new StringBuffer();

    /**
     * Set only by showViewByGetPath for a path ending in .pdf. While it is non-empty, submit goes
     * through checkFileAndUpload before the report is sent.
     */
    private String localPdfPath;//点击上传到本地选择地址

    private String pdfFileName;

    private ProgressDialog proDialog;

    /**
     * Bound to the main looper so the probe threads can post UI work and further uploads back to
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed whole to startUploadPDF; upLoadToOSS appends to it and only the delete action clears
     * it.
     */
    private ArrayList<String> pdfPaths = new ArrayList<>();

    /**
     * 0 marks a pending credential request for images, 1 for the PDF; the fragment's own onSuccess
     * starts an upload only when it is 1.
     */
    private int uploadType;
    /**
     * Reset here in initView, then extended with existing image keys and later with the keys of
     * uploaded images.
     */
    private StringBuffer urlAll;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_maintenance_report_upload_2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Clears the fragment title, then sets the host activity's title.
        setTitle("");
        CommonActivity.setTitle("上传维保报告");
        // Must run before the seeding below, since it fills maintenanceRecord, reportPdf and the
        // deliver fields.
        getData();
        gvPics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Each tap stores its position. If storage read permission is missing, a confirm dialog
        // explains why before MPermission asks with the camera code; otherwise it goes straight to
        // permissionGranted.
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picIndex = position;
                if (ContextCompat.checkSelfPermission(getCurrContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title",
                            "申请文件读写存储权限");
                    dialog.addValues("content",
                            "申请文件读写权限，用于选择媒体图片上传");
                    dialog.addValues("confirm",
                            "申请权限");
                    dialog.addValues("cancel",
                            "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCarEditUploadMaintenance2Fragment.this)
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
                    permissionGranted();
                }
            }
        });
        urlAll = new StringBuffer();

        // A maintenance record takes priority over loose arguments. It supplies the link, plus
        // either its image list or, when that list is null, its single image.
        if(maintenanceRecord != null){
            reportPcUrl = maintenanceRecord.getReportWapUrl();
            // Keys are shown with the image host prefix so the adapter can load them. That prefix
            // is also what uploadPicsAndPDF later uses to tell already-hosted images apart. Empty
            // entries are skipped.
            if(maintenanceRecord.getReportPics() == null){
                if(!StringUtils.isEmpty(maintenanceRecord.getReportPic())){
                    carPictures.add("https://img.carshop.example/"+maintenanceRecord.getReportPic());
                    urlAll.append(maintenanceRecord.getReportPic()).append(",");
                }
            }else{
                for(int i=0; i < maintenanceRecord.getReportPics().size(); i++){
                    if(!StringUtils.isEmpty(maintenanceRecord.getReportPics().get(i))){
                        carPictures.add("https://img.carshop.example/"+maintenanceRecord.getReportPics().get(i));
                        urlAll.append(maintenanceRecord.getReportPics().get(i)).append(",");
                    }
                }
            }
            etMaintenanceUrl.setText(reportPcUrl);
        }else{
            // Without a record, the values handed back by an earlier run of this screen are
            // restored instead.
            if(!StringUtils.isEmpty(deliverPDF)){
                reportPdf = deliverPDF;
            }

            if(!StringUtils.isEmpty(deliverUrl)){
                reportPcUrl = deliverUrl;
                etMaintenanceUrl.setText(reportPcUrl);
            }

            if(!StringUtils.isEmpty(deliverPics)){
                urlAll.append(deliverPics);

                // Limit -1 keeps trailing empty entries, so "a,b" gives two items and "a,b," gives
                // three, the last one empty. Each item becomes one prefixed picture.
                String[] deliverPicStr = deliverPics.split(",", -1);
                for(String picPath : deliverPicStr){
                    carPictures.add("https://img.carshop.example/"+picPath);
                }
            }

        }
        // The adapter is built after seeding so the grid shows the restored images.
        loadAdapter();

        // A non-empty reportPdf, from the record or from the arguments, shows the PDF panel as
        // already attached.
        if(!StringUtils.isEmpty(reportPdf)){
            setHasPDFDataView(reportPdf);
        }
    }

    /**
     * Reads the car id, VIN, the serialized record and three loose strings; with no arguments
     * every one of them stays null.
     */
    private void getData(){
        if(getArguments() != null) {
            carId = getArguments().getLong("carId");
            vinCode = getArguments().getString("vinCode");
            maintenanceRecord = (SCMaintenanceRecordResponse) (getArguments().getSerializable("maintenance"));
            if(maintenanceRecord != null){
                reportPdf = maintenanceRecord.getReportPdf();
            }

            deliverPDF = getArguments().getString("reportPdf");
            deliverPics = getArguments().getString("reportPic");
            deliverUrl = getArguments().getString("reportPcUrl");
        }
    }

    /**
     * Report values returned by a previous run when there is no car record; only initView reads
     * them.
     */
    private String deliverPDF;
    private String deliverPics;
    private String deliverUrl;

    /**
     * Single handler for confirm, the three tab radios, the PDF chooser button and the PDF delete
     * action.
     */
    @OnClick({R.id.btnConfirm, R.id.rb_report_pics, R.id.rb_pdf, R.id.rb_third_link, R.id.btn_upload_pdf, R.id.tv_pdf_delete})
    protected void onViewClick(View view){
        int id = view.getId();
        switch (id){
            case R.id.btnConfirm:
                reportPcUrl = etMaintenanceUrl.getText().toString();
                if(!StringUtils.isEmpty(reportPcUrl) && !reportPcUrl.contains("http")){
                    reportPcUrl = "https://"+reportPcUrl;
                }
                boolean isHasPDF = false;
                // A PDF counts as present whether it was picked locally and not yet uploaded, or
                // is already held as a key or address.
                if(!StringUtils.isEmpty(localPdfPath) || !StringUtils.isEmpty(reportPdf)){
                    isHasPDF = true;
                }

                // Submit needs at least one of link, picture or PDF; otherwise only a tip toast is
                // shown and nothing is sent.
                if(StringUtils.isEmpty(reportPcUrl) && (carPictures == null || carPictures.size() == 0) && !isHasPDF){
                    ToastShowUtils.showTipToast("请上传PDF文件或车辆检测报告链接或者截图");
                }else{
                    // A link must pass the HEAD probe first, and the probe itself calls
                    // uploadPicsAndPDF on success.
                    if(!StringUtils.isEmpty(reportPcUrl)){
                        checkUrlValid();
                    }else{
                        uploadPicsAndPDF();
                    }
                }
                break;

            // Each tab switch checks the chosen radio, greys the other two, and shows only the
            // matching underline and panel.
            case R.id.rb_report_pics:
                rbReportPics.setChecked(true);
                rbPDF.setChecked(false);
                rbThirdLink.setChecked(false);
                rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                reportPicsLine.setVisibility(View.VISIBLE);
                pdfLine.setVisibility(View.GONE);
                thirdLinkLine.setVisibility(View.GONE);
                llReportPics.setVisibility(View.VISIBLE);
                llPDF.setVisibility(View.GONE);
                llThirdLink.setVisibility(View.GONE);

                break;

            case R.id.rb_pdf:
                rbReportPics.setChecked(false);
                rbPDF.setChecked(true);
                rbThirdLink.setChecked(false);
                rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                reportPicsLine.setVisibility(View.GONE);
                pdfLine.setVisibility(View.VISIBLE);
                thirdLinkLine.setVisibility(View.GONE);
                llReportPics.setVisibility(View.GONE);
                llPDF.setVisibility(View.VISIBLE);
                llThirdLink.setVisibility(View.GONE);

                break;

            case R.id.rb_third_link:
                clickUrlRadio();
                break;

            // Resets the PDF panel to its empty look and forgets every PDF source. The next
            // chooser tap then opens the system picker rather than the preview.
            case R.id.tv_pdf_delete:
                tvDelete.setText("仅支持PDF文件");
                tvPdfName.setText("点击上传文件");
                uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
                localPdfPath = "";
                reportPdf = "";
                pdfFileName = "";
                if(pdfPaths != null && pdfPaths.size() > 0)
                    pdfPaths.clear();
                break;

            // Same permission dialog flow as the image grid, but with the file request code so
            // that a grant leads to gotoSelectFile.
            case R.id.btn_upload_pdf:

                if (ContextCompat.checkSelfPermission(getCurrContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title",
                            "申请文件读写存储权限");
                    dialog.addValues("content",
                            "申请文件读写权限，用于选择pdf文件上传");
                    dialog.addValues("confirm",
                            "申请权限");
                    dialog.addValues("cancel",
                            "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCarEditUploadMaintenance2Fragment.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
                                    .permissions(BASIC_PERMISSIONS_FILE)
                                    .request();
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    gotoSelectFile();
                }
                break;
        }
    }

    /**
     * Splits pictures into already-hosted keys and local files. Local files are uploaded first,
     * then the PDF, then the report.
     */
    private void uploadPicsAndPDF(){
        // 重新提交时不保留上一次拼接的结果
        urlSB = new StringBuffer();
        // Cleared as well, so a resubmit does not queue the previous local files twice.
        carUrlPictures.clear();
        if(carPictures != null && carPictures.size() > 0){
            for(int i=0; i<carPictures.size(); i++){
                // Removing the prefix turns a displayed address back into its key. For example,
                // [prefix+"p1", "/sdcard/y.jpg"] gives urlSB "p1," and carUrlPictures
                // ["/sdcard/y.jpg"].
                if(carPictures.get(i).contains("https://img.carshop.example/")){
                    urlSB.append(carPictures.get(i).replace("https://img.carshop.example/", "")).append(",");
                }else{
                    carUrlPictures.add(carPictures.get(i));
                }
            }

            if(carUrlPictures.size() > 0){
                // The image callback is passed inline here, so the fragment's own onSuccess does
                // not handle this response.
                uploadType = 0;

                // 从服务器获取上传秘钥；上传成功获取accessKeyId与accessKeySecret数据
                SCApiManager.instance().getAccessAuth(SCCarEditUploadMaintenance2Fragment.this,
                        new SCResponseListener() {
                            @Override
                            public void onSuccess(int messageId, BaseResponseModel data) {

                                // The response carries temporary OSS credentials, which go
                                // straight to the upload manager.
                                SCAccessAuthResponse response = (SCAccessAuthResponse) data.getData();
                                LogUtils.i("get-accessKeyId: "+response.getAccessKeyId());
                                // The progress dialog is created once and reused by the PDF
                                // upload.
                                if (proDialog == null) {
                                    proDialog = new ProgressDialog(getContext());
                                    proDialog.setMessage("正在上传报告");
                                    proDialog.setCanceledOnTouchOutside(false);
                                }
                                proDialog.show();

                                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                                    @Override
                                    public void onSuccess(List<PutObjectRequest> list) {

                                        if(list != null && list.size() > 0){
                                            // Rebuilds urlSB in picture order. Hosted entries keep
                                            // their key, and index steps through list once per
                                            // local entry; with object key k, the example above
                                            // becomes "p1,/k" once the trailing comma is removed.
                                            urlSB = new StringBuffer();
                                            int index = 0;
                                            for(int i=0; i<carPictures.size(); i++){
                                                if(carPictures.get(i).contains("https://img.carshop.example/")){
                                                    urlSB.append(carPictures.get(i).replace("https://img.carshop.example/", "")).append(",");
                                                }else{
                                                    urlSB.append("/"+list.get(index).getObjectKey()).append(",");
                                                    index ++;
                                                }
                                            }

                                            if(urlSB.length() > 0){
                                                // Drops the final comma so the value is a plain
                                                // comma-separated list.
                                                urlSB.deleteCharAt(urlSB.length()-1);
                                            }

                                            if(urlSB != null)
                                                urlAll.append(urlSB);
                                            proDialog.dismiss();

                                            // With a local PDF still pending, the report is sent
                                            // only after checkFileAndUpload finishes; otherwise it
                                            // is sent now.
                                            if(!StringUtils.isEmpty(localPdfPath)){
                                                checkFileAndUpload();
                                            }else{
                                                uploadMaintenanceReport();
                                                ToastShowUtils.showSuccessToast("上传成功");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(List<PutObjectRequest> list) {
                                        ToastShowUtils.showFailedToast("上传失败");
                                        proDialog.dismiss();

                                    }
                                };

                                if (uploadType == 0) {
                                    // Uploads only the local paths, into the car image folder,
                                    // using the returned credentials.
                                    new MultiImagesUploadManager().startUpload(carUrlPictures, callback,
                                            response.getAccessKeyId(),
                                            response.getAccessKeySecret(),
                                            response.getSecurityToken(), SCAppConfig.OSS_CAR);
                                }
                            }

                            @Override
                            public void onFail(int messageId, String errorCode, String error) {
                                ToastShowUtils.showFailedToast(error);
                            }
                        });
            }else{//没有本地图片，直接上传第三方链接和pdf
                // Here every picture is already hosted, so urlSB holds at least one "key," pair
                // and its trailing comma is dropped.
                urlSB.deleteCharAt(urlSB.length()-1);

                if(!StringUtils.isEmpty(localPdfPath)){
                    checkFileAndUpload();
                }else{
                    uploadMaintenanceReport();
                }
            }
        }else{

            // With no pictures at all, urlSB stays empty and only the link and PDF are sent.
            if(!StringUtils.isEmpty(localPdfPath)){
                checkFileAndUpload();
            }else{
                uploadMaintenanceReport();
            }
        }
    }

    /**
     * Switches to the link tab. It is also called after a failed link probe, so the user sees the
     * field to correct.
     */
    private void clickUrlRadio(){
        rbReportPics.setChecked(false);
        rbPDF.setChecked(false);
        rbThirdLink.setChecked(true);
        rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));
        rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
        reportPicsLine.setVisibility(View.GONE);
        pdfLine.setVisibility(View.GONE);
        thirdLinkLine.setVisibility(View.VISIBLE);
        llReportPics.setVisibility(View.GONE);
        llPDF.setVisibility(View.GONE);
        llThirdLink.setVisibility(View.VISIBLE);
    }

    /**
     * Network I/O stays off the main thread, and results return through mainHandler.
     */
    private void checkUrlValid(){

        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(reportPcUrl);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setUseCaches(false);
                    // HEAD fetches only the status line, with redirects followed and 4-second
                    // connect and read limits.
                    conn.setRequestMethod("HEAD");
                    conn.setInstanceFollowRedirects(true);

                    conn.setConnectTimeout(4000);
                    conn.setReadTimeout(4000);

                    int response = conn.getResponseCode();

                    Log.e("report", "response = "+response);
                    // These status codes count as reachable. Any other code, or any exception such
                    // as a malformed address or a timeout, shows the link tab with a failure
                    // toast.
                    if(response == 200
                            || response == 301
                            || response == 302
                            || response == 304) {
                        mainHandler.post(() -> uploadPicsAndPDF());
                    }else{
                        mainHandler.post(() -> {
                            clickUrlRadio();
                            ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                        });
                    }

                } catch (Exception e) {
                    Log.e("report", "Exception");
                    Log.e("report", "Exception = "+e.toString());
                    mainHandler.post(() -> {
                        clickUrlRadio();
                        ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker or chooser leaves all state untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Picker and preview both return the full new selection, which replaces the list
                // and rebuilds the adapter.
                if(carPictures != null && carPictures.size() > 0)
                    carPictures.clear();
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();

            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if(carPictures != null && carPictures.size() > 0)
                    carPictures.clear();
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            }else if(requestCode == REQUEST_CODE_FILE){

                // file: URIs give a path directly. Other URIs are resolved through FileUtils, with
                // getPath above API 19 and getRealPathFromURI otherwise.
                Uri uri = data.getData();
                if ("file".equalsIgnoreCase(uri.getScheme())) {//使用第三方应用打开
                    String path = uri.getPath();
                    showViewByGetPath(path);
                    Log.e("report", "获得地址1"+path);
                    return;
                }
               if (Build.VERSION.SDK_INT > 19) {
                    String path = FileUtils.getPath(getActivity(), uri);
                   Log.e("report", "获得地址2"+path);
                   showViewByGetPath(path);
                } else {//4.4及以下系统调用方法
                       String realPathFromURI = FileUtils.getRealPathFromURI(uri, getActivity());
                       Log.e("report", "获得地址3"+realPathFromURI);
                       showViewByGetPath(realPathFromURI);
                }
            }
        }
    }

    /**
     * Shows the attached state. The name is the text after the last separator, so
     * "/sdcard/docs/report.pdf" shows "report.pdf", and a path with no separator is shown whole.
     */
    private void setHasPDFDataView(String path){
        uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);//已上传pdf
        pdfFileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        tvPdfName.setText(pdfFileName);
        tvDelete.setText("删除");
    }

    /**
     * Accepts only paths ending in lowercase ".pdf". "A.PDF" or a null path resets the panel and
     * shows a failure toast, but leaves any earlier localPdfPath in place.
     */
    public void showViewByGetPath(String path) {

        LogUtils.e("report", "path = "+path);

        if (!StringUtils.isEmpty(path) && path.endsWith(".pdf")) {
            localPdfPath = path;
            setHasPDFDataView(localPdfPath);
        }else {
            uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
            tvPdfName.setText("点击上传文件");
            tvDelete.setText("仅支持PDF文件");
            ToastShowUtils.showFailedToast("请选择PDF文件上传！");
        }
    }

    /**
     * Names the PDF by its file MD5, so a HEAD request can find an identical file already on the
     * host and reuse it instead of uploading again.
     */
    private void checkFileAndUpload(){
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL("https://img.carshop.example/"+uploadHalfPDFPath());

                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setUseCaches(false);
                    conn.setRequestMethod("HEAD");
                    conn.setInstanceFollowRedirects(true);

                    // 2-second limits apply. A 200 means the object exists, and its key becomes
                    // reportPdf.
                    conn.setConnectTimeout(2000);
                    conn.setReadTimeout(2000);

                    Log.e("report","conn.getResponseCode() = "+conn.getResponseCode()+"");
                    if(conn.getResponseCode() == 200) {
                        reportPdf = uploadHalfPDFPath();
                        mainHandler.post(() -> {
                            uploadMaintenanceReport();
                        });
                    }else{
                        // Any other status, or an exception, falls back to uploading the local
                        // file.
                        mainHandler.post(() -> {
                            upLoadToOSS(localPdfPath);
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(() -> {
                        upLoadToOSS(localPdfPath);
                    });
                }
            }
        }.start();
    }

    /**
     * Queues the path and asks for credentials with this fragment as listener; onSuccess then sees
     * uploadType 1 and starts the PDF upload.
     */
    private void upLoadToOSS(String path){
        pdfPaths.add(path);

        uploadType = 1;
        SCApiManager.instance().getAccessAuth(SCCarEditUploadMaintenance2Fragment.this, this);
    }

    /**
     * Each call builds a new adapter over carPictures itself, so a delete in the grid removes the
     * item from the same list that submit reads.
     */
    private void loadAdapter() {
        final SCCarEditUploadPicAdapter adapter = new SCCarEditUploadPicAdapter(getContext(), carPictures, maxSize, true);

        gvPics.setAdapter(adapter);

        adapter.setListener(new SCCarEditUploadPicAdapter.deleteCallBackListener() {
            @Override
            public void delete(int position) {

                carPictures.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With no PDF yet, opens the system chooser for PDF documents. Otherwise it opens the preview,
     * preferring the server copy over the local file.
     */
    private void gotoSelectFile() {
        if(StringUtils.isEmpty(localPdfPath) && StringUtils.isEmpty(reportPdf)){
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_FILE);
        }else{
            Bundle bundle = new Bundle();

            if(!StringUtils.isEmpty(reportPdf)){
                bundle.putString("netUrl", reportPdf);
                bundle.putBoolean("showShare", false);
            }else if(!StringUtils.isEmpty(localPdfPath)){
                bundle.putString("localPath", localPdfPath);
            }
            startFragment(SCCarEditUploadMaintenance2Fragment.this, SCPDFPreviewFragment.class, bundle);
        }
    }

    /**
     * Runs only once storage permission is held. View type 0 opens the multi-select picker; any
     * other type opens the preview at the tapped position.
     */
    private void permissionGranted() {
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

    /**
     * Final step of every submit path, so urlSB and reportPdf must already hold their final
     * values.
     */
    private void uploadMaintenanceReport(){

        // With no car id, the link, image keys and PDF go back to the caller with no network call.
        if(carId == null || carId == 0){
            Intent intent = new Intent();
            intent.putExtra("reportPcUrl", reportPcUrl);
            intent.putExtra("reportPic", String.valueOf(urlSB));
            if(!StringUtils.isEmpty(reportPdf)){
                // A key without the image host gets the host prefix, so the PDF value returned is
                // a full address.
                if(!reportPdf.contains("img.carshop.example"))
                    reportPdf = "https://img.carshop.example/"+reportPdf;
                intent.putExtra("reportPdf", reportPdf);
            }

            finishActivity(Activity.RESULT_OK, intent);
        }else{

            if(!StringUtils.isEmpty(reportPdf) && !reportPdf.contains("img.carshop.example")){
                reportPdf = "https://img.carshop.example/"+reportPdf;
            }
            // An empty link is sent as null. The response arrives in onSuccess with
            // url_car_maintenance_upload.
            SCApiManager.instance().carMaintenanceUpload(this, carId, SCUserInfoConfig.getUserinfo().getUserId(), vinCode,
                    StringUtils.isEmpty(reportPcUrl) ? null : reportPcUrl, urlSB.toString(), reportPdf, this);
        }
    }



    /**
     * Handles both the report post and the PDF credential request, told apart by messageId.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Returns the same three values as the no-car path, so the caller receives them either
        // way.
        if(messageId == R.string.url_car_maintenance_upload){//上传成功
                ToastShowUtils.showSuccessToast("上传成功");

                Intent intent = new Intent();
                intent.putExtra("reportPic", String.valueOf(urlSB));
                intent.putExtra("reportPcUrl", reportPcUrl);
                intent.putExtra("reportPdf", reportPdf);
                finishActivity(Activity.RESULT_OK, intent);
        } else if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse response = (SCAccessAuthResponse) data.getData();
            LogUtils.i("get-accessKeyId: "+response.getAccessKeyId());
            if (proDialog == null) {
                proDialog = new ProgressDialog(getContext());
                proDialog.setMessage("正在上传报告");
                proDialog.setCanceledOnTouchOutside(false);
            }
            proDialog.show();

            MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                @Override
                public void onSuccess(List<PutObjectRequest> list) {

                    // Only the first returned object key is used as the PDF key, and the report is
                    // then submitted with it.
                    if(list != null && list.size() > 0 && uploadType == 1){
                        reportPdf = list.get(0).getObjectKey();
                        Log.e("report", "<<<<< path = "+reportPdf);
                        uploadMaintenanceReport();
                    }
                    // The dialog is dismissed and a success toast shown whether or not the list
                    // held any object.
                    proDialog.dismiss();
                    ToastShowUtils.showSuccessToast("上传成功");
                }

                @Override
                public void onFailure(List<PutObjectRequest> list) {
                    ToastShowUtils.showFailedToast("上传失败");
                    proDialog.dismiss();
                }
            };

            if (uploadType == 1) {
                // The file's MD5 is passed along with the PDF report folder constant.
                Log.e("report", "<<<<<<<< MD5 = "+getMD5String());
                new MultiImagesUploadManager().startUploadPDF(pdfPaths, null, callback,
                        response.getAccessKeyId(),
                        response.getAccessKeySecret(),
                        response.getSecurityToken(), SCAppConfig.OSS_PDF_MAINTAINREPORT, getMD5String());
            }
        }
    }

    /**
     * Shared failure path for every request made with this fragment as listener; it shows the
     * server message.
     */
    @Override
    public void onFail(int messageId, String errorCode, String error) {
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * Callers reach this only after localPdfPath has been set by showViewByGetPath.
     */
    private String getMD5String(){
        return FileUtils.getFileMD5(new File(localPdfPath));
    }

    private String uploadHalfPDFPath(){
        // Expected object key of the local PDF: the folder prefix from the upload manager, then
        // the MD5, then ".pdf".
        return new MultiImagesUploadManager().getPDFPathPre(SCAppConfig.OSS_PDF_MAINTAINREPORT)+getMD5String()+".pdf";
    }

    private void selectPic() {

        // The second setSelectModel call comes later, so SINGLE is the mode left in the intent; no
        // maximum is set here.
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setSelectedPaths(carPictures);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grantResults value of -1 is PERMISSION_DENIED. For a denial marked "don't ask again",
        // the settings dialog is built once, reused, and shown.
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            boolean hasAllPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasAllPermission = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {//选择了“不再询问”
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }

                        confirmDialog.showAllowingStateLoss(SCCarEditUploadMaintenance2Fragment.this);
                        break;

                    }
                }
            }
            // Proceeds only when every requested permission was granted.
            if (hasAllPermission) {
                permissionGranted();
            }
        }else if(requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_FILE){
            boolean hasAllPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    hasAllPermission = false;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {//选择了“不再询问”
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }

                        confirmDialog.showAllowingStateLoss(SCCarEditUploadMaintenance2Fragment.this);
                        break;

                    }
                }
            }
            if (hasAllPermission) {
                gotoSelectFile();
            }
        }
    }

    /**
     * MPermission's annotated grant callbacks route to the same actions as the system callback
     * above.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicSuccess() {
        gotoSelectFile();
    }

    /**
     * Denial and never-ask-again both end in the same tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
    public void onBasicFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

}
