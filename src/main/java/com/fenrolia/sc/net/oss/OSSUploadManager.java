/*
 * Obtains an OSS client from the application for the given temporary credentials and hands request
 * bodies to a new background task on each call. Plain methods build PutObjectRequests from file
 * paths on the calling thread and use OSSUploadTask. Bitmap methods pass the bodies to
 * OSSUploadBitmapTask, which compresses them in the background. List methods report once for the
 * whole list, and single methods report once per body.
 */
package com.fenrolia.sc.net.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.sc.SCApplication;

import java.util.ArrayList;
import java.util.List;

public class OSSUploadManager {

    private OSS ossClient;

    public OSSUploadManager(String mTestAccressKeyID, String mTestAccressKeySecret, String mSessionToken) {
        ossClient = SCApplication.getApplication().getOssClient(mTestAccressKeyID, mTestAccressKeySecret, mSessionToken);
    }

    public void asyncUploadList(List<OSSRequestBody> bodys, OSSUploadCallback callback) {
        OSSUploadTask uploadTask = new OSSUploadTask(ossClient);
        List<PutObjectRequest> requests = new ArrayList<>();
        for (OSSRequestBody body : bodys) {
            PutObjectRequest request = body.getRequest();
            requests.add(request);
        }
        uploadTask.addAll(requests);
        uploadTask.upload(callback);
    }

    public void asyncUploadBitmapList(List<OSSRequestBody> bodys, OSSUploadCallback callback) {
        OSSUploadBitmapTask uploadBitmapTask = new OSSUploadBitmapTask(ossClient);
        uploadBitmapTask.addAll(bodys);
        uploadBitmapTask.upload(callback);
    }

    public void asyncUpload(OSSRequestBody body, OSSUploadCallback callback) {
        OSSUploadTask uploadTask = new OSSUploadTask(ossClient);
        uploadTask.add(body.getRequest());
        uploadTask.upload(callback);
    }

    public void asyncUploadBitmap(OSSRequestBody body, OSSUploadCallback callback) {
        OSSUploadBitmapTask uploadBitmapTask = new OSSUploadBitmapTask(ossClient);
        uploadBitmapTask.add(body);
        uploadBitmapTask.upload(callback);
    }

}
