/*
 * Callback interface with one argument-free upload method.
 */
package com.fenrolia.sc.ui.upload;

public interface UploadListner {
    public void upload();
}
