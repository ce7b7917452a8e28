package com.fenrolia.sc.ui.upload;

/**
 * One cell of the photo upload grid: the local path, the upload state in tag ("blank" for the
 * add cell, "wait", "upload", "success", "fail"), the progress and the uploaded address.
 */
public class UploadImgBean {

    private String originUrl;
    private String tag;
    private int progress;
    private String uploadUrl;

    public UploadImgBean(String originUrl, String tag) {
        this.originUrl = originUrl;
        this.tag = tag;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
