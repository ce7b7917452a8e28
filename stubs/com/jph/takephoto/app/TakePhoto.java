package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Replaces TakePhoto of the TakePhoto library (com.jph, not served by any registry).
 * Takes a picture with the camera or picks one from the gallery through the system's intents,
 * optionally cropped by the system's crop screen; the page forwards its onActivityResult here and
 * gets the image path through its TakeResultListener.
 */
public interface TakePhoto {

    /**
     * 从相册中获取图片（不裁剪）
     */
    void onPickFromGallery();

    /**
     * 从相册中获取图片并裁剪
     *
     * @param outPutUri 裁剪后图片的保存位置
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * 从相机获取图片（不裁剪）
     *
     * @param outPutUri 图片保存的路径
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * 从相机获取图片并裁剪
     *
     * @param outPutUri 裁剪后图片的保存位置
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 拍照结果监听接口
     */
    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
