/*
 * Uploads a batch of local files to OSS and reports one combined outcome to a
 * MultiImagesUploadCallback. Each start method first filters the paths and resets the shared
 * counters. It then starts one OSSUploadManager task per path, and every task reports to the
 * single mOSSUploadCallback. That callback counts successes against imagePathsLength. It calls the
 * caller's onSuccess once the count matches, or onFailure on the first error. The counters and the
 * success list are fields shared by every start method.
 */
package com.fenrolia.sc.net.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.config.SCAppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MultiImagesUploadManager {

    /**
     * Each start method overwrites this with its callback argument, so a value given to the setter
     * is replaced when a batch starts.
     */
    private MultiImagesUploadCallback mMultiImagesUploadCallback;

    /**
     * Number of uploads reported successful in the current batch; compared with imagePathsLength
     * to decide when to call onSuccess.
     */
    private int length = 0;
    /**
     * Number of uploads started in the current batch, counted after remote and already-uploaded
     * paths are removed.
     */
    private int imagePathsLength = 0;
    /**
     * Requests gathered for the current batch and passed to either caller callback. When
     * preRequests is given it becomes this very list, so new successes are appended to the
     * caller's list.
     */
    private List<PutObjectRequest> successRequests = new ArrayList<>();
    /**
     * Latches the first failure so that the caller's onFailure runs at most once per batch.
     */
    private boolean failureReported = false;

    public interface MultiImagesUploadCallback {
        void onSuccess(List<PutObjectRequest> successRequests);

        void onFailure(List<PutObjectRequest> successRequests);
    }

    public MultiImagesUploadManager() {
    }

    public void setMultiImagesUploadCallback(MultiImagesUploadCallback callback) {
        mMultiImagesUploadCallback = callback;
    }

    /**
     * Passes null preRequests, so every local path is uploaded.
     */
    public void startUpload(ArrayList<String> imagePaths
            , MultiImagesUploadCallback callback
            , String accessKeyId
            , String accessKeySecret
            , String stsToken
            , int ossType) {
        startUpload(imagePaths, null, callback, accessKeyId, accessKeySecret, stsToken, ossType);
    }

    public void startUpload(ArrayList<String> imagePaths
            , List<PutObjectRequest> preRequests
            , MultiImagesUploadCallback callback
            , String accessKeyId
            , String accessKeySecret
            , String stsToken
            , int ossType) {
        LogUtils.i("upload-accessKeyId: " + accessKeyId);
        mMultiImagesUploadCallback = callback;

        // A fresh list keeps requests from an earlier batch out of this batch's callbacks.
        successRequests = new ArrayList<>();

        // Remote paths are already uploaded and are skipped
        Iterator<String> iterator = imagePaths.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.startsWith("http")) {
                iterator.remove();
            }
        }

        if (preRequests != null && preRequests.size() > 0) {

            successRequests = preRequests;

            for (PutObjectRequest item : preRequests) {
                // Matching uses exact string equality on the local path, and List.remove(Object)
                // drops only the first occurrence, so a duplicated path stays in the list and is
                // uploaded.
                if (imagePaths.contains(item.getUploadFilePath())) {
                    imagePaths.remove(item.getUploadFilePath());
                }
            }

        }

        imagePathsLength = imagePaths.size();
        // With nothing left to send, success is reported synchronously with the prior results, and
        // no client is created.
        if (imagePathsLength == 0) {
            mMultiImagesUploadCallback.onSuccess(successRequests);
            return;
        }

        length = 0;
        failureReported = false;

        // One manager, and so one OSS client, serves every path of the batch; each path still gets
        // its own task.
        OSSUploadManager ossUploadManager = new OSSUploadManager(accessKeyId, accessKeySecret, stsToken);

        for (String path : imagePaths) {

            // The key is the type prefix plus the 32 hex characters of a UUID without its four
            // hyphens, e.g. img/face/ followed by 32 characters and .jpg.
            String obj = getImagePathPre(ossType) + UUID.randomUUID().toString().replace("-", "") + ".jpg";

            OSSRequestBody body = new OSSRequestBody.Builder("imgrep", obj, path).build();

            // The bitmap variant compresses the image in the background before sending it.
            ossUploadManager.asyncUploadBitmap(body, mOSSUploadCallback);
        }
    }

    /**
     * Uses the same filtering and counting as startUpload, but sends files unchanged with a PDF
     * content type and builds the key from the MD5 argument.
     */
    public void startUploadPDF(ArrayList<String> imagePaths
            , List<PutObjectRequest> preRequests
            , MultiImagesUploadCallback callback
            , String accessKeyId
            , String accessKeySecret
            , String stsToken
            , int ossType
            , String MD5) {
        LogUtils.i("upload-accessKeyId: " + accessKeyId);
        mMultiImagesUploadCallback = callback;

        successRequests = new ArrayList<>();

        Iterator<String> iterator = imagePaths.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.startsWith("http")) {
                iterator.remove();
            }
        }

        if (preRequests != null && preRequests.size() > 0) {

            successRequests = preRequests;

            for (PutObjectRequest item : preRequests) {
                if (imagePaths.contains(item.getUploadFilePath())) {
                    imagePaths.remove(item.getUploadFilePath());
                }
            }

        }

        imagePathsLength = imagePaths.size();
        if (imagePathsLength == 0) {
            mMultiImagesUploadCallback.onSuccess(successRequests);
            return;
        }

        length = 0;
        failureReported = false;

        OSSUploadManager ossUploadManager = new OSSUploadManager(accessKeyId, accessKeySecret, stsToken);

        for (String path : imagePaths) {

            // The key depends only on ossType and the MD5 argument, not on the path.
            String obj = getPDFPathPre(ossType) + MD5 + ".pdf";

            OSSRequestBody body = new OSSRequestBody.Builder("imgrep", obj, path).contentType("application/pdf").build();

            ossUploadManager.asyncUpload(body, mOSSUploadCallback);
        }
    }

    /**
     * Uploads one file with no filtering, so imagePathsLength is fixed at 1 and the first success
     * completes the batch.
     */
    public void startUploadIMFile(String filePath
            , MultiImagesUploadCallback callback
            , String accessKeyId
            , String accessKeySecret
            , String stsToken
            , int ossType
            , String fileEnd) {
        LogUtils.i("upload-accessKeyId: " + accessKeyId);
        mMultiImagesUploadCallback = callback;

        successRequests.clear();

        imagePathsLength = 1;

        length = 0;
        failureReported = false;

        OSSUploadManager ossUploadManager = new OSSUploadManager(accessKeyId, accessKeySecret, stsToken);

        // Example: for OSS_IM_SOUND and fileEnd "amr" the key is sound/, then the current
        // milliseconds, then 32 hex characters, then .amr.
        String obj = getIMPathPre(ossType) + System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "") + "." + fileEnd;

        OSSRequestBody body = new OSSRequestBody.Builder("scim", obj, filePath).build();

        ossUploadManager.asyncUpload(body, mOSSUploadCallback);
    }

    /**
     * Any type other than media or sound falls into file/.
     */
    public String getIMPathPre(int ossType) {
        String imagePrePath = "";

        if (ossType == SCAppConfig.OSS_IM_MEDIA) {
            imagePrePath += "image/";
        } else if (ossType == SCAppConfig.OSS_IM_SOUND) {
            imagePrePath += "sound/";
        } else {
            imagePrePath += "file/";
        }

        return imagePrePath;
    }

    /**
     * License and face images get fixed folders; every other type goes to a folder named by the
     * current year and month.
     */
    private String getImagePathPre(int ossType) {
        String imagePrePath = "";

        if (ossType == SCAppConfig.OSS_LICENSE) {
            imagePrePath += "img/";
            imagePrePath += "license/";
        } else if (ossType == SCAppConfig.OSS_FACE) {
            imagePrePath += "img/";
            imagePrePath += "face/";
        } else {
            imagePrePath += "img/";
            imagePrePath += new SimpleDateFormat("yyyyMM").format(new Date());
            imagePrePath += "/";
        }

        return imagePrePath;
    }

    /**
     * Every type other than the test report goes to maintainreport/.
     */
    public String getPDFPathPre(int ossType) {
        String imagePrePath = "";
        if (ossType == SCAppConfig.OSS_PDF_TESTREPORT) {
            imagePrePath += "file/car/";
            imagePrePath += "testreport/";
        } else {
            imagePrePath += "file/car/";
            imagePrePath += "maintainreport/";
        }
        return imagePrePath;
    }

    /**
     * Invoked from AsyncTask.onPostExecute, so counter and list updates happen one at a time on
     * the main thread.
     */
    OSSUploadCallback mOSSUploadCallback = new OSSUploadCallback() {
        @Override
        public void onSuccess(List<PutObjectRequest> putObjectRequests, List<PutObjectResult> putObjectResults) {
            LogUtils.i("onSuccess");
            LogUtils.i("ETag=" + putObjectResults.get(0).getETag());
            LogUtils.i("RequestId=" + putObjectResults.get(0).getRequestId());

            // If any upload in the batch fails, length can reach at most one less than
            // imagePathsLength, so onSuccess is never called for that batch.
            length++;

            successRequests.addAll(putObjectRequests);

            if (length == imagePathsLength) {
                mMultiImagesUploadCallback.onSuccess(successRequests);
            }

        }

        @Override
        public void onFailure(PutObjectRequest putObjectRequest, Exception execption) {
            LogUtils.i("onFailure");
            if (failureReported) {
                return;
            }
            failureReported = true;
            // Passes the requests that succeeded so far. Uploads still running go on and append to
            // this same list.
            mMultiImagesUploadCallback.onFailure(successRequests);
        }
    };

}
