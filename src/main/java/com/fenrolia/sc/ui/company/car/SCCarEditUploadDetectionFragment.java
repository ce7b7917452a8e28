/*
 * Lets the user attach a vehicle inspection report as a PDF, a third-party link and/or
 * screenshots, and returns the result to the calling activity. Arguments seed the existing picture
 * list, link and PDF key, and three tabs switch between the PDF, link and picture panels. On
 * confirm, a link is first checked with an HTTP HEAD request on a worker thread. Pictures not yet
 * on the image host are then uploaded, then the PDF, and finally the comma-joined picture keys,
 * link and PDF URL go back as activity result extras. The uploadType field decides which upload
 * path handles the storage credentials, and mainHandler brings worker-thread results back to the
 * UI thread.
 */
package com.fenrolia.sc.ui.company.car;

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

/**
 * Implements SCResponseListener so the PDF branch of the upload can receive the storage
 * credentials in this class's own onSuccess; the picture branch uses a separate inline listener.
 */
public class SCCarEditUploadDetectionFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.tv_pdf_name) TextView tvPdfName;
    @BindView(R.id.sign_pdf) ImageView uploadSignIcon;
    @BindView(R.id.tv_pdf_delete) TextView tvDelete;
    @BindView(R.id.btn_upload_pdf) LinearLayout uploadPDF;
    @BindView(R.id.gvPics) SCDragGridView gvPics;

    /**
     * Mixed list of full image-host URLs (already uploaded, recognised by the host prefix) and
     * local file paths picked by the user; the grid adapter and the picker both work on this list.
     */
    private ArrayList<String> carPictures = new ArrayList<>();

    /**
     * Storage permissions asked for before opening the picture picker or preview, under request
     * code 102.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Storage permissions asked for before choosing or previewing a PDF, under request code 106;
     * the annotated handlers further down use the same numbers.
     */
    private final String[] BASIC_PERMISSIONS_FILE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_FILE = 106;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_PREVIEW = 104;

    /**
     * Grid position last tapped; kept in a field because permissionGranted may run only after the
     * asynchronous permission result arrives.
     */
    private int picIndex;
    private ArrayList<String> reportPics = new ArrayList<>();
    /**
     * Local PDF paths handed to the uploader; a path is added by upLoadToOSS and the list is
     * cleared when the PDF is deleted.
     */
    private ArrayList<String> pdfPaths = new ArrayList<>();
    SCConfirmDialogFragment confirmDialog;
    /**
     * Upper limit on pictures, passed both to the grid adapter and to the multi-select picker.
     */
    private int maxSize = 30;

    /**
     * Starts as the comma-joined picture keys from the arguments and has the freshly built key
     * list appended after a picture upload.
     */
    private StringBuffer urlAll;
    /**
     * Comma-joined image keys without the host prefix, rebuilt on each confirm; this is the value
     * returned as detectionReportPic.
     */
    private StringBuffer urlSB = new StringBuffer();
    @BindView(R.id.etMaintenanceUrl) SCClearEditText etMaintenanceUrl;
    @BindView(R.id.rg_group) RadioGroup rgGroup;
    @BindView(R.id.rb_pdf) RadioButton rbPDF;
    @BindView(R.id.rb_third_link) RadioButton rbThirdLink;
    @BindView(R.id.rb_report_pics) RadioButton rbReportPics;

    @BindView(R.id.ll_pdf) LinearLayout llPDF;
    @BindView(R.id.ll_third_link) LinearLayout llThirdLink;
    @BindView(R.id.ll_report_pics) LinearLayout llReportPics;

    @BindView(R.id.pdf_line) View pdfLine;
    @BindView(R.id.third_link_line) View thirdLinkLine;
    @BindView(R.id.report_pics_line) View reportPicsLine;

    @BindView(R.id.tvPicTitle) TextView tvPicTitle;
    @BindView(R.id.tvUrlTitle) TextView tvUrlTitle;
    private String reportPcUrl,pdfFileName;
    private final static int REQUEST_CODE_FILE = 105;
    private SCMaintenanceRecordResponse maintenanceRecord;
    /**
     * Path of a PDF picked on this device; set only by showViewByGetPath and cleared by delete. A
     * non-empty value means a PDF upload is still pending.
     */
    private String localPdfPath;
    private String detectionReportPic;
    /**
     * PDF key or URL already on the server; starts from the arguments and is replaced after an
     * upload or after a match is found on the host.
     */
    private String detectionReportPdf;
    private ProgressDialog proDialog;
    private ArrayList<String> carUrlPictures = new ArrayList<>();
    /**
     * 0 while pictures upload through the inline listener, 1 while the PDF uploads through this
     * fragment's own onSuccess; each callback checks it before acting.
     */
    private int uploadType;
    /**
     * Bound to the main looper so the worker threads in checkUrlValid and checkFileAndUpload can
     * post their UI updates and follow-up calls back to the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("上传检测报告");
        // Must run first: the code below reads detectionReportPic, reportPcUrl and
        // detectionReportPdf, which getData fills from the arguments.
        getData();
        gvPics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                picIndex = position;
                // Only the read permission is checked; when it is missing, an explanation dialog
                // comes first, and its confirm button starts the request whose result arrives
                // later under code 102.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写存储权限，用于选择上传媒体图片");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCarEditUploadDetectionFragment.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                    .permissions(BASIC_PERMISSIONS).request();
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
        urlAll = new StringBuffer();
        if (!StringUtils.isEmpty(detectionReportPic)){
            urlAll.append(detectionReportPic);
            // The limit -1 keeps empty pieces, so "a.jpg,b.jpg" gives two entries, each prefixed
            // with the image host, while "a.jpg," would also add an entry that is just the host
            // prefix.
            String[] picUrls = detectionReportPic.split(",", -1);
            for (String picUrl : picUrls) {
                carPictures.add("https://img.carhost.example/" + picUrl);
            }
        }
        etMaintenanceUrl.setText(reportPcUrl);

        tvPicTitle.setText("检测报告截图");
        tvUrlTitle.setText("第三方链接");

        etMaintenanceUrl.setHint("请输入车辆检测报告链接");
        // Builds the grid only after the stored pictures are in carPictures, since the adapter is
        // created over that list.
        loadAdapter();

        // A PDF stored earlier is shown by its file name; detectionReportPdf keeps its value, so
        // gotoSelectFile will open a preview of it.
        if (!StringUtils.isEmpty(detectionReportPdf)){
            setHasPDFDataView(detectionReportPdf);
        }
    }

    /**
     * Any of the three values stays null when the fragment has no arguments or a key is absent;
     * later code checks them with StringUtils.isEmpty.
     */
    private void getData() {
        if (getArguments() != null) {
            reportPcUrl = getArguments().getString("detectionReportUrl");
            detectionReportPic = getArguments().getString("detectionReportPic");
            detectionReportPdf = getArguments().getString("detectionReportPdf");
        }
    }

    /**
     * Handles the three tabs, the confirm button and the PDF pick and delete controls; the tabs
     * keep their checked state, underline and panel visibility in step by hand rather than through
     * the RadioGroup.
     */
    @OnClick({R.id.btnConfirm, R.id.rb_pdf, R.id.rb_third_link, R.id.rb_report_pics,
            R.id.btn_upload_pdf, R.id.tv_pdf_delete})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_pdf:
                rbPDF.setChecked(true);
                rbThirdLink.setChecked(false);
                rbReportPics.setChecked(false);

                // Grays out the two inactive tab labels; the label of the chosen tab is not
                // changed here.
                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));

                pdfLine.setVisibility(View.VISIBLE);
                thirdLinkLine.setVisibility(View.GONE);
                reportPicsLine.setVisibility(View.GONE);

                llPDF.setVisibility(View.VISIBLE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.GONE);
                break;
            case R.id.rb_third_link:
                clickUrlRadio();
                break;
            case R.id.rb_report_pics:
                rbPDF.setChecked(false);
                rbThirdLink.setChecked(false);
                rbReportPics.setChecked(true);

                rbThirdLink.setTextColor(getResources().getColor(R.color.color_999999));
                rbPDF.setTextColor(getResources().getColor(R.color.color_999999));

                pdfLine.setVisibility(View.GONE);
                thirdLinkLine.setVisibility(View.GONE);
                reportPicsLine.setVisibility(View.VISIBLE);

                llPDF.setVisibility(View.GONE);
                llThirdLink.setVisibility(View.GONE);
                llReportPics.setVisibility(View.VISIBLE);
                break;
            case R.id.btnConfirm:
                // Reads the link every time, so clearing the field removes the link from the
                // result.
                reportPcUrl = etMaintenanceUrl.getText().toString();
                if (!StringUtils.isEmpty(reportPcUrl) && !reportPcUrl.startsWith("http")) {
                    reportPcUrl = "https://" + reportPcUrl;
                }
                // A PDF counts whether it is a new local file or one already on the server.
                boolean uploadReportInfo = false;
                if (!StringUtils.isEmpty(localPdfPath) || !StringUtils.isEmpty(detectionReportPdf)){
                    uploadReportInfo = true;
                }

                // Refuses to continue only when there is no PDF, no link and no picture; any one
                // of the three is enough.
                if (!uploadReportInfo && (StringUtils.isEmpty(reportPcUrl))) {
                    if (carPictures == null || carPictures.size() == 0){
                        ToastShowUtils.showTipToast("请上传PDF文件或车辆检测报告链接或者截图");
                        return;
                    }
                }
                // A non-empty link is checked first, and uploadPicsAndPDF runs only after the link
                // passes; without a link the uploads start straight away.
                if (!StringUtils.isEmpty(reportPcUrl)){
                    checkUrlValid();
                }else {
                    uploadPicsAndPDF();
                }
                break;
            case R.id.btn_upload_pdf:
                // Same flow as the grid tap, with the file request code, so a grant ends in
                // gotoSelectFile.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                    dialog.addValues("title", "申请文件读写存储权限");
                    dialog.addValues("content", "申请文件读写存储权限，用于选择上传pdf文件");
                    dialog.addValues("confirm", "申请权限");
                    dialog.addValues("cancel", "拒绝");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(getCurrContext());
                    dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            MPermission.with(SCCarEditUploadDetectionFragment.this)
                                    .setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_FILE)
                                    .permissions(BASIC_PERMISSIONS_FILE).request();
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
            case R.id.tv_pdf_delete:
                // Puts the PDF panel back to its empty state and clears both the local path and
                // the server key, so confirm will send no PDF unless a new one is picked.
                tvDelete.setText("仅支持PDF文件");
                tvPdfName.setText("点击上传文件");
                uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
                localPdfPath = "";
                detectionReportPdf = "";
                pdfFileName = "";
                if (pdfPaths != null && pdfPaths.size() > 0){
                    pdfPaths.clear();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Switches to the link tab; checkUrlValid also calls it so that a rejected link is brought on
     * screen.
     */
    private void clickUrlRadio(){
        rbPDF.setChecked(false);
        rbThirdLink.setChecked(true);
        rbReportPics.setChecked(false);

        rbPDF.setTextColor(getResources().getColor(R.color.color_999999));
        rbReportPics.setTextColor(getResources().getColor(R.color.color_999999));

        pdfLine.setVisibility(View.GONE);
        thirdLinkLine.setVisibility(View.VISIBLE);
        reportPicsLine.setVisibility(View.GONE);

        llPDF.setVisibility(View.GONE);
        llThirdLink.setVisibility(View.VISIBLE);
        llReportPics.setVisibility(View.GONE);
    }

    /**
     * Runs the upload chain: sorts pictures into hosted and local ones, uploads the local ones if
     * there are any, then either checks and uploads the local PDF or finishes. Each branch ends in
     * uploadMaintenanceReport, directly or after an upload.
     */
    private void uploadPicsAndPDF(){
        // Both buffers are reset so a second confirm after a failure does not keep keys or paths
        // from the first try.
        urlSB = new StringBuffer();
        carUrlPictures.clear();
        if (carPictures != null && carPictures.size() > 0) {
            //这个类型已经是加工之后的图片
            for (int i = 0; i < carPictures.size(); i++) {
                if (carPictures.get(i).contains("https://img.carhost.example/")) {
                    // Hosted picture: stripping the host prefix leaves the key, for example host
                    // prefix plus "/car/a.jpg" adds "/car/a.jpg,".
                    urlSB.append(carPictures.get(i).replace("https://img.carhost.example/", "")).append(",");
                } else {
                    carUrlPictures.add(carPictures.get(i));
                }
            }
            if (carUrlPictures.size() > 0) {
                uploadType = 0;
                // Credentials are fetched with an inline listener, so the picture upload never
                // reaches this fragment's own onSuccess, which handles only the PDF.
                SCApiManager.instance()
                        .getAccessAuth(this, new SCResponseListener() {
                            @Override
                            public void onSuccess(int messageId, BaseResponseModel data) {
                                SCAccessAuthResponse scAccessAuthResponse = (SCAccessAuthResponse) data.getData();
                                LogUtils.i("get-accessKeyId: " + scAccessAuthResponse.getAccessKeyId());
                                if (proDialog == null) {
                                    proDialog = new ProgressDialog(getContext());
                                    proDialog.setMessage("正在上传报告");
                                    proDialog.setCanceledOnTouchOutside(false);
                                }
                                proDialog.show();
                                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                                    @Override
                                    public void onSuccess(List<PutObjectRequest> requests) {
                                        // Rebuilds the key list in the grid's order: index moves
                                        // forward only on local entries, so the n-th local picture
                                        // takes the n-th request's object key. For [hosted A,
                                        // local B, hosted C] the result is "A,/keyB,C".
                                        if (requests != null && requests.size() > 0) {
                                            int index = 0;
                                            urlSB = new StringBuffer();
                                            for (int i = 0; i < carPictures.size(); i++) {
                                                if (carPictures.get(i).contains("https://img.carhost.example/")) {
                                                    urlSB.append(carPictures.get(i).replace("https://img.carhost.example/", "")).append(",");
                                                } else {
                                                    urlSB.append("/" + requests.get(index).getObjectKey()).append(",");
                                                    index++;
                                                }
                                            }
                                            // Removes the trailing comma; the length check covers
                                            // an empty buffer.
                                            if (urlSB.length() > 0){
                                                urlSB.deleteCharAt(urlSB.length() - 1);
                                            }
                                            if (urlSB != null){
                                                urlAll.append(urlSB);
                                            }
                                             proDialog.dismiss();
                                            if (!StringUtils.isEmpty(localPdfPath)) {
                                                // The PDF step comes after the pictures so that
                                                // urlSB is complete before any path reaches
                                                // uploadMaintenanceReport.
                                                checkFileAndUpload();
                                            }else {
                                                uploadMaintenanceReport();
                                                ToastShowUtils.showSuccessToast("上传成功");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(List<PutObjectRequest> request) {
                                        ToastShowUtils.showFailedToast("上传失败");
                                        proDialog.dismiss();
                                    }
                                };
                                if (uploadType == 0) {
                                    new MultiImagesUploadManager().startUpload(carUrlPictures, callback, scAccessAuthResponse.getAccessKeyId(),
                                            scAccessAuthResponse.getAccessKeySecret(), scAccessAuthResponse.getSecurityToken(),
                                            SCAppConfig.OSS_CAR);
                                }
                            }

                            @Override
                            public void onFail(int messageId, String statusCode, String result) {
                                ToastShowUtils.showFailedToast(result);
                            }
                        });

            }else {
                // In this branch every picture was already hosted, so urlSB holds at least one key
                // with a trailing comma, which is removed here.
                urlSB.deleteCharAt(urlSB.length() - 1);
                if (!StringUtils.isEmpty(localPdfPath)) {
                    checkFileAndUpload();
                }else {
                    uploadMaintenanceReport();
                }
            }

        }else {
            // With no pictures, urlSB stays empty and the result carries an empty picture list.
            if (!StringUtils.isEmpty(localPdfPath)) {
                checkFileAndUpload();
            }else {
                uploadMaintenanceReport();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers leave the state untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (carPictures != null && carPictures.size() > 0){
                    carPictures.clear();
                }
                // The returned selection replaces the list object; loadAdapter then builds a new
                // adapter over it, because the old adapter still refers to the cleared list.
                carPictures = data.getStringArrayListExtra("select_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                if (carPictures != null && carPictures.size() > 0){
                    carPictures.clear();
                }
                // The preview screen returns the list after the user's edits, which replaces the
                // current one in the same way.
                carPictures = data.getStringArrayListExtra("preview_result");
                loadAdapter();
            } else if (requestCode == REQUEST_CODE_FILE) {
                Uri uri = data.getData();
                Log.e("chj", "uri = " + uri);
                // A file: URI already holds the path. Other URIs are resolved by FileUtils, with
                // one helper for API levels above 19 and another for 19 and below.
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    String path = uri.getPath();
                    showViewByGetPath(path);
                    Log.e("chj", "获得地址1" + path);
                    return;
                }
                if (Build.VERSION.SDK_INT > 19) {

                    String path = FileUtils.getPath(getActivity(), uri);
                    Log.e("chj", "获得地址2" + path);
                    showViewByGetPath(path);
                }
                // 4.4及以下系统调用方法
                else {
                    String path = FileUtils.getRealPathFromURI(uri, getActivity());
                    Log.e("chj", "获得地址3" + path);
                    showViewByGetPath(path);
                }
            }
        }
    }

    private void setHasPDFDataView(String path){
        uploadSignIcon.setImageResource(R.mipmap.pic_uploaded_pdf);
        // Takes the text after the last separator as the shown name, for example
        // "/storage/Download/report.pdf" gives "report.pdf"; a server key is handled the same way.
        pdfFileName = path.substring(path.lastIndexOf(File.separator) + 1, path.length());
        tvPdfName.setText(pdfFileName);
        tvDelete.setText("删除");
    }

    public void showViewByGetPath(String path) {
        LogUtils.e("chj", "path = " + path);
        // The check is case-sensitive, so "REPORT.PDF" is rejected. A rejected pick changes only
        // the view and leaves any earlier localPdfPath as it was.
        if (!StringUtils.isEmpty(path) && path.endsWith(".pdf")) {
            localPdfPath = path;
            setHasPDFDataView(path);
        } else {

            uploadSignIcon.setImageResource(R.mipmap.pic_unupload_pdf);
            tvPdfName.setText("点击上传文件");
            tvDelete.setText("仅支持PDF文件");
            ToastShowUtils.showFailedToast("请选择PDF文件上传！");
        }
    }

    /**
     * Network access is not allowed on the Android main thread, so the HEAD check runs on its own
     * thread with 4 s timeouts, and the upload or the error UI is posted back through mainHandler. Only 200, 301,
     * 302 and 304 count as a valid link. Anything else, including a timeout, switches to the link
     * tab and shows an error.
     */
    private void checkUrlValid() {
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(reportPcUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    conn.setRequestMethod("HEAD");
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(4000);
                    conn.setReadTimeout(4000);
                    int response = conn.getResponseCode();
                    Log.e("chj", "response = " + response);

                    if (response == HttpURLConnection.HTTP_OK
                            || response == HttpURLConnection.HTTP_MOVED_TEMP
                            || response == HttpURLConnection.HTTP_MOVED_PERM
                            || response == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        mainHandler.post(() -> uploadPicsAndPDF());
                    } else {
                        // 用于显示错误
                        mainHandler.post(() -> {
                            clickUrlRadio();
                            ToastShowUtils.showFailedToast("填写地址无效，请填写正确的报告地址！");
                        });
                    }
                } catch (Exception e) {
                    // 用于显示错误
                    Log.e("chj","Exception");
                    Log.e("chj","Exception = " + e.toString());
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
     * Looks for the PDF on the image host under a name made from its MD5. If a HEAD request
     * returns 200, the existing key is reused and no upload happens; any other status, or an
     * exception such as a 2 s timeout, leads to a real upload.
     */
    private void checkFileAndUpload(){
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL("https://img.carhost.example/" + uploadHalfPDFPath());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    conn.setRequestMethod("HEAD");
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(2000);
                    conn.setReadTimeout(2000);
                    Log.e("chj", "conn.getResponseCode() = " + conn.getResponseCode());
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The key is computed on the worker thread, while the field is set on the
                        // main thread together with the finish, so the UI code sees it only on
                        // that thread.
                        final String pdfPath = uploadHalfPDFPath();
                        mainHandler.post(() -> {
                            detectionReportPdf = pdfPath;
                            uploadMaintenanceReport();
                        });
                    } else {
                        mainHandler.post(() -> {
                            upLoadToOSS(localPdfPath);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 用于显示错误
                    mainHandler.post(() -> {
                        upLoadToOSS(localPdfPath);
                    });
                }
            }
        }.start();
    }

    /**
     * Appends the path, marks the PDF phase and requests credentials with this fragment as the
     * listener, so the reply reaches onSuccess below.
     */
    private void upLoadToOSS(String path){
        pdfPaths.add(path);
        uploadType = 1;
        SCApiManager.instance().getAccessAuth(SCCarEditUploadDetectionFragment.this, SCCarEditUploadDetectionFragment.this);
    }

    /**
     * Creates a new adapter over the current carPictures object each time; the delete callback
     * removes the item from that same list and refreshes the grid.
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

    private void gotoSelectFile() {
        // When a PDF is already set, a tap opens the preview instead of the picker; a server PDF
        // is preferred over a local one, and another file can be picked only after a delete.
        if (!StringUtils.isEmpty(localPdfPath) || !StringUtils.isEmpty(detectionReportPdf)) { // 跳转到PDF预览
            Bundle bundle = new Bundle();
            if (!StringUtils.isEmpty(detectionReportPdf)){
                bundle .putString("netUrl", detectionReportPdf);
                bundle .putBoolean("showShare",false);
            }else if (!StringUtils.isEmpty(localPdfPath)){
                bundle.putString("localPath", localPdfPath);
            }
            startFragment(this, SCPDFPreviewFragment.class, bundle);
        }else {
            // The system content picker is limited to the PDF MIME type and to openable items, and
            // its result comes back through onActivityResult under REQUEST_CODE_FILE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            // 类型为OPENABLE
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_FILE);
        }
    }

    private void permissionGranted() {
        // Item view type 0 opens the multi-select picker with the current pictures preselected and
        // capped at maxSize; any other type opens the preview on the tapped position.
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
     * Ends the flow by returning the extras to the calling activity. The picture list is the
     * current urlSB, or "" when empty, and the PDF extra is added only when a key or URL is set.
     */
    private void uploadMaintenanceReport() {
        Intent intent = new Intent();
        intent.putExtra("detectionReportPic",String.valueOf(urlSB));
        intent.putExtra("detectionReportUrl",reportPcUrl);

        if (!StringUtils.isEmpty(detectionReportPdf)) {
            // A bare key gets the host prefix, for example "pdf/abc.pdf" becomes the host prefix
            // plus "pdf/abc.pdf"; a value that already names the host is left as it is.
            if (!detectionReportPdf.contains("img.carhost.example")){
                detectionReportPdf = "https://img.carhost.example/" + detectionReportPdf;
            }
            intent.putExtra("detectionReportPdf", detectionReportPdf);
        }
        Log.e("chj","回传的PDF链接 <<<<< detectionReportPdf = " + detectionReportPdf);

        finishActivity(Activity.RESULT_OK, intent);
    }
    /**
     * Gets credentials only for the PDF phase; replies with any other messageId are ignored.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse scAccessAuthResponse = (SCAccessAuthResponse) data.getData();
            LogUtils.i("get-accessKeyId: " + scAccessAuthResponse.getAccessKeyId());
            if (proDialog == null){
                proDialog = new ProgressDialog(getContext());
                proDialog.setMessage("正在上传报告");
                proDialog.setCanceledOnTouchOutside(false);
            }
            proDialog.show();
            MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                @Override
                public void onSuccess(List<PutObjectRequest> requests) {
                    // Takes the first request's key as the PDF key and finishes; the uploadType
                    // check keeps this callback from acting outside the PDF phase.
                    if (requests != null && requests.size() > 0 && uploadType == 1) { //pdf
                        detectionReportPdf = requests.get(0).getObjectKey();
                        Log.e("chj","<<<<< path = " + detectionReportPdf);
                        uploadMaintenanceReport();
                    }
                    // The dialog closes and the success toast shows whenever the uploader reports
                    // success, even when the request list is empty.
                    proDialog.dismiss();
                    ToastShowUtils.showSuccessToast("上传成功");
                }

                @Override
                public void onFailure(List<PutObjectRequest> request) {
                    ToastShowUtils.showFailedToast("上传失败");
                    proDialog.dismiss();
                }
            };
            if (uploadType == 1 ) { //pdf上传
                Log.e("chj","<<<<<<<< MD5 = " + getMD5String());
                // The MD5 passed here is the one checkFileAndUpload used in its lookup, which lets
                // a later run find the same file on the host.
                new MultiImagesUploadManager().startUploadPDF(pdfPaths, null,callback,scAccessAuthResponse.getAccessKeyId(),
                        scAccessAuthResponse.getAccessKeySecret(),scAccessAuthResponse.getSecurityToken(),
                        SCAppConfig.OSS_PDF_TESTREPORT,getMD5String());
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String result) {
        ToastShowUtils.showFailedToast(result);
    }

    /**
     * Reads localPdfPath, so it must be called only while a local PDF is set.
     */
    private String getMD5String(){
        File file = new File(localPdfPath);
        return FileUtils.getFileMD5(file);
    }
    /**
     * Builds the expected object path as the uploader's PDF prefix, then the MD5, then ".pdf", for
     * example prefix plus "<md5>.pdf".
     */
    private String uploadHalfPDFPath(){
        return new MultiImagesUploadManager().getPDFPathPre(SCAppConfig.OSS_PDF_TESTREPORT) + getMD5String() + ".pdf";
    }

    /**
     * Opens the picker with the current pictures preselected under REQUEST_CODE_CAMERA, so its
     * result goes through the same branch of onActivityResult as the grid's picker.
     */
    private void selectPic() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setSelectedPaths(carPictures);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Handles the platform result for both request codes. A denial with no rationale to show means
     * the user chose never to ask again, so the settings dialog appears (created once and reused)
     * and the loop stops; the picker or file flow continues only when every permission was
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            // 判断是否已经赋予权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        //弹出自定义的Dialog
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        isAllGranted = false;
                        break;
                    } else {
                        isAllGranted = false;
                    }
                }
            }
            // 如果全部获取权限，那么打开图片选择
            if (isAllGranted) {
                permissionGranted();
            }
        }else if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_FILE) {
            // 判断是否已经赋予权限
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        //弹出自定义的Dialog
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                        }
                        confirmDialog.showAllowingStateLoss(this);
                        isAllGranted = false;
                        break;
                    } else {
                        isAllGranted = false;
                    }
                }
            }
            // 如果全部获取权限，那么打开文件选择
            if (isAllGranted) {
                gotoSelectFile();
            }
        }
    }

    /**
     * Called through the MPermission annotations when the picture permissions from request code
     * 102 are granted.
     */
    @OnMPermissionGranted(102)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    /**
     * Grant handler for the PDF request code 106, which continues to the file picker or preview.
     */
    @OnMPermissionGranted(106)
    public void onBasicSuccess() {
        gotoSelectFile();
    }

    /**
     * Runs for a plain denial and for never-ask-again alike, and only shows a tip.
     */
    @OnMPermissionDenied(102)
    @OnMPermissionNeverAskAgain(102)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnMPermissionDenied(106)
    @OnMPermissionNeverAskAgain(106)
    public void onBasicFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @Override
    public int getLayoutId () {
        return R.layout.sc_fra_maintenance_report_upload_2;
    }
}
