/*
 * Immutable description of one OSS upload that turns itself into a PutObjectRequest. It holds the
 * bucket, object key, local file path, an optional content type and an MD5-check flag. The Builder
 * takes the three required values and the optional ones. getRequest sends the file from its path,
 * while getBitmapRequest sends compressed image bytes from BitmapUtil. Both add metadata only when
 * a content type or MD5 check is set.
 */
package com.fenrolia.sc.net.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.sc.utils.BitmapUtil;

import java.io.IOException;

public class OSSRequestBody {

    private final String mBucketName;
    private final String mObjectKey;
    private final String mUploadFilePath;
    private final String mContentType;
    private final boolean isCheckMD5;

    private OSSRequestBody(Builder builder) {
        mBucketName = builder.bucketName;
        mObjectKey = builder.objectKey;
        mUploadFilePath = builder.uploadFilePath;
        mContentType = builder.contentType;
        isCheckMD5 = builder.isCheckMD5;
    }

    /**
     * Used by OSSUploadManager's plain upload methods. The cache header sets 31104000 seconds,
     * which is 360 days.
     */
    public PutObjectRequest getRequest() {
        PutObjectRequest request = new PutObjectRequest(mBucketName, mObjectKey, mUploadFilePath);
        if (!TextUtils.isEmpty(mContentType) || isCheckMD5) {
            ObjectMetadata meta = new ObjectMetadata();
            meta.setCacheControl("max-age=" + 31104000);
            if (!TextUtils.isEmpty(mContentType)) meta.setContentType(mContentType);
            if (isCheckMD5) {
                try {
                    // On IOException the stack trace is printed and the request still goes out
                    // without Content-MD5.
                    String md5 = BinaryUtil.calculateBase64Md5(mUploadFilePath);
                    meta.setContentMD5(md5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            request.setMetadata(meta);
        }
        return request;
    }

    /**
     * Compresses the image when called, which is why OSSUploadBitmapTask calls it in
     * doInBackground. Unlike getRequest, it sets no cache-control header.
     */
    public PutObjectRequest getBitmapRequest() {

        byte[] imageData = BitmapUtil.getCompressIamgeData(mUploadFilePath);

        PutObjectRequest request = new PutObjectRequest(mBucketName, mObjectKey, imageData);
        if (!TextUtils.isEmpty(mContentType) || isCheckMD5) {
            ObjectMetadata meta = new ObjectMetadata();
            if (!TextUtils.isEmpty(mContentType)) meta.setContentType(mContentType);
            if (isCheckMD5) {
                try {
                    String md5 = BinaryUtil.calculateBase64Md5(mUploadFilePath);
                    meta.setContentMD5(md5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            request.setMetadata(meta);
        }
        return request;
    }

    public static class Builder {
        private String bucketName;
        private String objectKey;
        private String uploadFilePath;

        private String contentType;
        private boolean isCheckMD5;

        public Builder(String bucketName, String objectKey, String uploadFilePath) {
            this.bucketName = bucketName;
            this.objectKey = objectKey;
            this.uploadFilePath = uploadFilePath;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Optional; left unset it is false, and with no content type the request carries no
         * metadata.
         */
        public Builder isCheckMD5(boolean isCheckMD5) {
            this.isCheckMD5 = isCheckMD5;
            return this;
        }

        /**
         * The required values are not checked here.
         */
        public OSSRequestBody build() {
            return new OSSRequestBody(this);
        }
    }
}
