package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replaces TakePhotoImpl of the TakePhoto library (com.jph, not served by any registry).
 * Starts the system's camera (MediaStore.ACTION_IMAGE_CAPTURE), gallery (ACTION_PICK, else
 * ACTION_GET_CONTENT) and crop ("com.android.camera.action.CROP") screens from the fragment, and
 * turns their results into the path of the picture: a file uri gives its path, a content uri the
 * file MediaStore names for it, or else a copy in the app's cache folder. For a camera picture to be
 * cropped, the camera writes into the cache folder through the app's FileProvider
 * (package + ".fileprovider").
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CROP = 1001;
    private static final int RC_PICK_PICTURE_FROM_GALLERY_CROP = 1002;
    private static final int RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL = 1004;
    private static final int RC_PICK_PICTURE_FROM_CAPTURE_CROP = 1007;
    private static final int RC_PICK_PICTURE_FROM_CAPTURE = 1008;

    private TContextWrap contextWrap;
    private TakeResultListener listener;
    /**
     * 图片或裁剪结果的保存位置
     */
    private Uri outPutUri;
    /**
     * 拍照后待裁剪的图片
     */
    private Uri tempUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            tempUri = savedInstanceState.getParcelable("tempUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("tempUri", tempUri);
    }

    @Override
    public void onPickFromGallery() {
        pick(RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        pick(RC_PICK_PICTURE_FROM_GALLERY_CROP);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        capture(outPutUri, RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Context context = contextWrap.getActivity();
        File file = new File(context.getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        tempUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        capture(tempUri, RC_PICK_PICTURE_FROM_CAPTURE_CROP);
    }

    /**
     * Results of other request codes are left alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL:
            case RC_PICK_PICTURE_FROM_GALLERY_CROP:
            case RC_PICK_PICTURE_FROM_CAPTURE:
            case RC_PICK_PICTURE_FROM_CAPTURE_CROP:
            case RC_CROP:
                break;
            default:
                return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        switch (requestCode) {
            case RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL:
                if (data == null || data.getData() == null) {
                    listener.takeFail(TResult.of(TImage.of(null)), "没有获取到照片");
                } else {
                    takeResult(data.getData());
                }
                break;
            case RC_PICK_PICTURE_FROM_GALLERY_CROP:
                if (data == null || data.getData() == null) {
                    listener.takeFail(TResult.of(TImage.of(null)), "没有获取到照片");
                } else {
                    crop(data.getData());
                }
                break;
            case RC_PICK_PICTURE_FROM_CAPTURE:
            case RC_CROP:
                takeResult(outPutUri);
                break;
            case RC_PICK_PICTURE_FROM_CAPTURE_CROP:
                crop(tempUri);
                break;
        }
    }

    private void pick(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            start(content, requestCode, "没有可用的相册");
        }
    }

    private void capture(Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, requestCode, "没有可用的相机");
    }

    /**
     * The system's crop screen, from inUri into outPutUri.
     */
    private void crop(Uri inUri) {
        // isWithOwnCrop() of the crop options is never read, so the system crop screen is always
        // used. The library opens its own cropper when that flag is true.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", "true");
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", cropOptions.getAspectX());
            intent.putExtra("aspectY", cropOptions.getAspectY());
        }
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, RC_CROP, "没有可用的裁剪程序");
    }

    private void start(Intent intent, int requestCode, String failMessage) {
        try {
            contextWrap.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of(null)), failMessage);
        }
    }

    private void takeResult(Uri uri) {
        String path = getPath(uri);
        if (TextUtils.isEmpty(path)) {
            listener.takeFail(TResult.of(TImage.of(null)), "无法读取图片");
        } else {
            listener.takeSuccess(TResult.of(TImage.of(path)));
        }
    }

    /**
     * The file behind uri, or null when it can be neither found nor copied.
     */
    private String getPath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = contextWrap.getActivity();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // a provider without a DATA column: the picture is copied below
        } finally {
            if (cursor != null) cursor.close();
        }
        File file = new File(context.getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return file.getPath();
    }
}
