/*
 * Pairs an uploaded file's name with its storage path. Both are set through the only constructor,
 * though the setters still let either be changed later.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * IM 文件上传结果，发给 RN 页面
 */
public class IMFileUploadResult implements Serializable {

    private String fileName;
    private String fileOssPath;

    public IMFileUploadResult(String fileName, String fileOssPath) {
        this.fileName = fileName;
        this.fileOssPath = fileOssPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOssPath() {
        return fileOssPath;
    }

    public void setFileOssPath(String fileOssPath) {
        this.fileOssPath = fileOssPath;
    }
}
