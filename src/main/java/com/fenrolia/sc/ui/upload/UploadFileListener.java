/*
 * Upload progress callback that reports success or failure by key.
 */
package com.fenrolia.sc.ui.upload;

public interface UploadFileListener {
    void success(String key);

    void fail(String key);

    void progress(int progress);
}
