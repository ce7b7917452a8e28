/*
 * Builds the camera intent that saves a photo under Pictures/fenrolia and supplies timestamp file
 * names. takePhoto stores the requested name in the static picName, creates the folder, then
 * chooses how to pass the output location by Android version; getPhotoFileName gives a name to
 * pass in.
 */
package com.fenrolia.sc.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtil {
    /**
     * 手机相册相片存放路径
     */
    public static final File PHOTO_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/fenrolia");
    public static String picName = "";

    public static Intent takePhoto(Context context, String photoPath) {
        try {
            //使用系统自带拍照功能
            picName = photoPath;
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(PHOTO_DIR, photoPath);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Below Android 7 a plain file Uri is passed; from 7 on a MediaStore row is inserted
            // instead, located by absolute DATA path before Android 10 and by RELATIVE_PATH and
            // DISPLAY_NAME from 10 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, PHOTO_DIR + "/" + picName);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "fenrolia");
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }


            return intent;
        } catch (Exception e) {
            Toast.makeText(context, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
        return null;
    }


    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The name contains a space and hyphens, for example "2020-03-29 14-05-09.jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        return dateFormat.format(date) + ".jpg";
    }
}
