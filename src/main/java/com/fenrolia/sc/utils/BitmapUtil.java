/*
 * Turns images into what other code needs. getCompressIamgeData reads a file twice, first only its
 * size and then a subsampled bitmap, and returns JPEG bytes. The view methods draw a view into a
 * new ARGB_8888 bitmap, and bitmap2file hands saving to SCSavePictureUtils.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.fenrolia.sc.utils.saveImg.SCSavePictureUtils;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：视图截图、上传前压缩、保存到相册
 */
public class BitmapUtil {
    /**
     * 上传图片的最长边，超过时按 2 的幂缩小
     */
    private static final int MAX_UPLOAD_SIDE = 1280;
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int UPLOAD_QUALITY = 80;

    /**
     * 把图片保存到相册（Pictures/sc），返回文件路径；bitmap 为 null 时返回 ""
     */
    public static String bitmap2file(Context context, Bitmap bitmap) {
        return SCSavePictureUtils.saveImage(context, bitmap);
    }

    /**
     * 读取本地图片并压缩为 JPEG 数据用于上传。The file is decoded at the smallest power-of-two
     * sample size that brings its longer side to MAX_UPLOAD_SIDE or below. Returns null when the
     * file cannot be decoded. Blocking: run off the main thread.
     */
    public static byte[] getCompressIamgeData(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int inSampleSize = 1;
        // Example: a 4000x3000 photo has longSide 4000; 4000/1 and 4000/2 stay above 1280, but
        // 4000/4 is 1000, so it decodes at 1000x750. An unreadable file leaves this at 1, and the
        // second decode returns null.
        while (longSide / inSampleSize > MAX_UPLOAD_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, baos);
        // Frees the pixels right after compressing; the bitmap must not be used after this.
        bitmap.recycle();
        return baos.toByteArray();
    }

    /**
     * 截取一个没有加到界面上的视图：先按内容测量并布局，再绘制
     */
    public static Bitmap loadBitmapFromView(View view) {
        // UNSPECIFIED lets the view take the size its content asks for. layout then places it at
        // the origin, so getWidth and getHeight are set for loadBitmapFromView1.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return loadBitmapFromView1(view);
    }

    /**
     * 按视图当前的大小截图，视图须已布局（宽高不为 0）
     */
    public static Bitmap loadBitmapFromView1(View view) {
        // createBitmap throws IllegalArgumentException when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
