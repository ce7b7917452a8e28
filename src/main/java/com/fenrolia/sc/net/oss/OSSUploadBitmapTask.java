/*
 * Background task that compresses and uploads a list of images one after another through a shared
 * OSS client, then reports once on the main thread. Bodies are added with add or addAll, then
 * upload stores the callback and starts the task. An AsyncTask can be executed only once, so each
 * instance serves a single batch. The first failed upload stops the loop.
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

public class OSSUploadBitmapTask extends AsyncTask<String, String, Boolean> {

    private List<OSSRequestBody> requestBodys;
    private List<PutObjectRequest> requests;
    private List<PutObjectResult> results;
    private OSS ossClient;
    private OSSUploadCallback callback;
    private Exception exception;
    /**
     * The request whose upload threw; together with exception it is read in onPostExecute for
     * onFailure.
     */
    private PutObjectRequest failPutObjectResult;

    public OSSUploadBitmapTask(OSS ossClient) {
        this.ossClient = ossClient;
        requestBodys = new ArrayList<>();
        requests = new ArrayList<>();
        results = new ArrayList<>();
    }

    @Override
    protected Boolean doInBackground(String... objects) {
        for (OSSRequestBody body : requestBodys) {
            // Requests are built here rather than in add, so compression runs off the main thread.
            PutObjectRequest request = body.getBitmapRequest();
            requests.add(request);
        }
        for (int i = 0; i < requests.size(); i++) {
            PutObjectRequest request = requests.get(i);
            if (request == null) continue;
            PutObjectResult putObjectResult = didUploadItem(request);
            if (putObjectResult != null) {
                results.add(putObjectResult);
            } else {
                // Remaining requests are not sent. results keeps the ones that succeeded, but
                // onFailure does not receive them.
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
     * Returns null on either exception type after recording the request and cause: ClientException
     * for local or network errors, ServiceException for an error reply from the server.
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

    public void add(OSSRequestBody body) {
        requestBodys.add(body);
    }

    public void addAll(List<OSSRequestBody> bodys) {
        requestBodys.addAll(bodys);
    }

    /**
     * Must follow add or addAll; calling it a second time makes AsyncTask throw
     * IllegalStateException.
     */
    public void upload(OSSUploadCallback callback) {
        this.callback = callback;
        execute();
    }
}
