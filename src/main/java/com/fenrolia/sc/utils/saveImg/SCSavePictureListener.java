package com.fenrolia.sc.utils.saveImg;

/**
 * Called on the main thread once a batch save has run through every item.
 */
public interface SCSavePictureListener {
    void onFinish();
}
