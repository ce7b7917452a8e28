/*
 * Receives the outcome of one upload task: all requests with their results, or the failed request
 * and its cause.
 */
package com.fenrolia.sc.net.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

public interface OSSUploadCallback { void onSuccess(List<PutObjectRequest> requests, List<PutObjectResult> results);

    void onFailure(PutObjectRequest request, Exception exception);
}
