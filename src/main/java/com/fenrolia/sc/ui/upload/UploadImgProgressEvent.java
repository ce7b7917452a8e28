package com.fenrolia.sc.ui.upload;

/**
 * Payload of the upload events that ImageFileUpService posts (EventBusSkip 43 progress, 44 success,
 * 45 failure): the local path, the progress in percent and, on success, the uploaded address.
 */
public class UploadImgProgressEvent {

    private String filepath;
    private int progress;
    private String result;

    public UploadImgProgressEvent(String filepath, int progress, String result) {
        this.filepath = filepath;
        this.progress = progress;
        this.result = result;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getProgress() {
        return progress;
    }

    public String getResult() {
        return result;
    }
}
