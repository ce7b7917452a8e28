/*
 * Background task that uploads prebuilt PutObjectRequests one after another with a shared OSS
 * client and reports once on the main thread. Requests are queued with add or addAll, then upload
 * stores the callback and executes the task, which can happen only once per instance. Uploading
 * stops at the first failing request, which is reported with its exception.
 */
package com.fenrolia.sc.net.oss;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

public class OSSUploadTask extends AsyncTask<String, String, Boolean> {

    private List<PutObjectRequest> requests;
    private List<PutObjectResult> results;
    private OSS ossClient;
    private OSSUploadCallback callback;
    private Exception exception;
    private PutObjectRequest failPutObjectResult;

    public OSSUploadTask(OSS ossClient) {
        this.ossClient = ossClient;
        requests = new ArrayList<>();
        results = new ArrayList<>();
    }

    @Override
    protected Boolean doInBackground(String... objects) {
        // Null entries are skipped, so an empty or all-null list counts as success and onSuccess
        // gets an empty results list.
        for (int i = 0; i < requests.size(); i++) {
            PutObjectRequest request = requests.get(i);
            if (request == null) continue;
            PutObjectResult putObjectResult = didUploadItem(request);
            if (putObjectResult != null) {
                results.add(putObjectResult);
            } else {
                // The remaining requests are not attempted once one fails.
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        ossClient = null;

        if (result) {
            callback.onSuccess(requests, results);
        } else {
            callback.onFailure(failPutObjectResult, exception);
        }
    }

    /**
     * Returns null on either exception type after recording the failing request and its cause for
     * onPostExecute.
     */
    private PutObjectResult didUploadItem(PutObjectRequest put) {
        PutObjectResult putResult = null;
        try {
            putResult = ossClient.putObject(put);

            Log.d("PutObject", "UploadSuccess");
            Log.d("ETag", putResult.getETag());
            Log.d("RequestId", putResult.getRequestId());
        } catch (ClientException e) {
            failPutObjectResult = put;
            exception = e;
            e.printStackTrace();
        } catch (ServiceException e) {
            failPutObjectResult = put;
            exception = e;
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
        }
        return putResult;
    }

    public void add(PutObjectRequest put) {
        requests.add(put);
    }

    public void addAll(List<PutObjectRequest> put) {
        requests.addAll(put);
    }

    /**
     * Queue requests first, because the task reads requests only when it runs.
     */
    public void upload(OSSUploadCallback callback) {
        this.callback = callback;
        execute();
    }
}
