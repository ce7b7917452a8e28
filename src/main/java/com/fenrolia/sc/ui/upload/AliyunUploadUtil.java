/*
 * Wraps an OSS client that puts files, content URIs, image files and byte arrays into a bucket,
 * and reports results to one shared UploadFileListener. init builds the client from temporary STS
 * credentials. It has to run before any upload, because every upload method reads the oss field
 * that init sets. The async methods build a PutObjectRequest and pass it to asyncPutObject. On
 * completion they either build a URL from the object name and pass it to the listener's success,
 * or call fail and show the exception text as toasts. syncUploadImg does the same put on the
 * calling thread and returns the URL instead of using the listener.
 */
package com.fenrolia.sc.ui.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class AliyunUploadUtil {
    /**
     * Kept from init only so that the failure toasts have a Context to show in.
     */
    private Context context;
    private OSS oss;

    /**
     * One listener is shared by every upload of this instance. Callbacks read this field when they
     * fire, so uploads running at the same time all report to whichever listener is set at that
     * moment, and the URL passed to success is the only thing that tells them apart.
     */
    private UploadFileListener uploadFileListener;

    /**
     * The credentials are the key pair plus the session token of a temporary STS grant. Calling
     * init again replaces the client, so later uploads use the new grant.
     */
    public void init(Context context, String endpoint, String keyId, String secret, String stsToken) {
        this.context=context;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, secret, stsToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    //异步上传文件
    public void asyncUploadFile(String bucketName, final String objectName, String uploadFilePath) {

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        // This progress callback is left empty, so the listener's progress is never called for
        // this kind of upload; only the two image methods report progress.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // Without a prior init the method returns here silently: no request is sent, and the
        // listener hears neither success nor fail.
        if (oss == null) {
            return;
        }


        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is a fixed host prefix with the object name appended as it stands. No
                // encoding is applied, and the bucket name plays no part in it.
                String url = "https://upload.example/" + objectName;
                if(uploadFileListener!=null){
                    uploadFileListener.success(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener gets a fixed generic message first; the exception details only
                // reach the user through the toasts below.
                if(uploadFileListener!=null){
                    uploadFileListener.fail("上传失败");
                }

                // Either exception, or both, may be present. Each non-null one is shown as its own
                // toast, so a single failure can produce two.
                try {
                    if (clientExcepion != null) {
                        // The toast is handed to CommonUtils.runOnUIThread rather than shown
                        // directly from this completion callback.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appending an empty string turns a null message into the text
                                // "null" instead of passing null to makeText.
                                Toast.makeText(context, clientExcepion.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (serviceException != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    //异步上传文件uri
    public void asyncUploadFileByUri(String bucketName, final String objectName, Uri uri) {

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uri);
        // The request is given the uri itself, so the content is read through it rather than
        // through a file path.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // As in the path-based version, a missing init ends the call here without any listener
        // callback.
        if (oss == null) {
            return;
        }

        // Apart from the extra log line, success and failure handling match the path-based
        // asyncUploadFile.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String url = "https://upload.example/" + objectName;
                Log.e("pdfurl=",url);
                if(uploadFileListener!=null){
                    uploadFileListener.success(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if(uploadFileListener!=null){
                    uploadFileListener.fail("上传失败");
                }
                try {
                    if (clientExcepion != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, clientExcepion.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (serviceException != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //异步上传文件（带url参数）
    public void asyncUploadFile(String bucketName, final String objectName, String uploadFilePath, String urlHost) {

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        if (oss == null) {
            return;
        }

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // urlHost is joined directly to the object name with no separator, so it must end
                // with one: host "h/" and object "a.pdf" give "h/a.pdf", while host "h" would give
                // "ha.pdf".
                String url = urlHost + objectName;
                if(uploadFileListener!=null){
                    uploadFileListener.success(url);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if(uploadFileListener!=null){
                    uploadFileListener.fail("上传失败");
                }
                try {
                    if (clientExcepion != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, clientExcepion.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (serviceException != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    //异步上传图片
    public void asyncUploadImg(String bucketName, final String objectName, String uploadFilePath, final String url) {
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        // The content type is fixed to image/jpeg whatever the file holds, so a PNG path is still
        // labelled image/jpeg.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The whole percentage is computed in long arithmetic before the int cast, so
                // large sizes don't overflow. For example, 512 of 2048 bytes gives 51200 / 2048 =
                // 25.
                if(uploadFileListener!=null){
                    uploadFileListener.progress((int) (currentSize * 100 / totalSize));
                }
            }
        });

        if (oss == null) {
            return;
        }

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Here the caller supplies the URL prefix, which is joined to the object name in
                // the same way as urlHost above.
                Log.e("uploadResult=", url + objectName);
                if(uploadFileListener!=null){
                    uploadFileListener.success(url + objectName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if(uploadFileListener!=null){
                    uploadFileListener.fail("上传失败");
                }
                try {
                    if (clientExcepion != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, clientExcepion.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (serviceException != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //异步上传图片byte
    public void asyncUploadImgByByte(String bucketName, final String objectName, byte[] imgData, final String url) {
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, imgData);
        // From here on the request is built as in asyncUploadImg; only its body differs, being the
        // in-memory byte array rather than a file read from a path.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(uploadFileListener!=null){
                    uploadFileListener.progress((int) (currentSize * 100 / totalSize));
                }
            }
        });

        if (oss == null) {
            return;
        }

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("uploadResult=", url + objectName);
                if(uploadFileListener!=null){
                    uploadFileListener.success(url + objectName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if(uploadFileListener!=null){
                    uploadFileListener.fail("上传失败");
                }
                try {
                    if (clientExcepion != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, clientExcepion.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (serviceException != null) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, serviceException.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //同步上传图片
    public String syncUploadImg(String bucketName, final String objectName, String uploadFilePath, final String url) {
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);

        try {
            // putObject blocks until the upload finishes, so this method belongs on a background
            // thread. If init never ran, oss is null, and the resulting exception is caught below
            // like any upload failure.
            PutObjectResult putResult = oss.putObject(put);

            Log.d("Put", "UploadSuccess");
            Log.d("ETag", putResult.getETag());
            Log.d("getStatusCode", putResult.getStatusCode() + "");

            // The listener is not used here; success is signalled only by this return value.
            return url + objectName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, client or service, collapses to an empty-string return with only a
            // stack trace.
            return "";
        }

    }

    public UploadFileListener getUploadFileListener() {
        return uploadFileListener;
    }

    public void setUploadFileListener(UploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }
}
