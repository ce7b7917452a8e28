/*
 * Declares the cropped-bitmap success callback alongside the inherited error callback.
 */
package com.fenrolia.sc.ui.upload;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);
    @Override
    void onError();
}
