/*
 * Takes a picture with the system camera and decodes it. onCreate hands the camera a FileProvider
 * URI for a new cache file. onActivityResult loads that file scaled down, runs zxing over it, sets
 * the result, deletes the file and finishes. The file path is the only state kept between the two
 * calls, and it is saved in the instance state so a recreated activity can still find the picture
 * the camera wrote.
 */
package com.fenrolia.sc.views.qrphoto.qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.fenrolia.sc.utils.ToastShowUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a VIN barcode or a QR code: the system camera takes a picture, which is decoded here
 * (zxing). The text found comes back under "result" with RESULT_OK. When the camera is cancelled
 * or no code is found, it finishes with RESULT_CANCELED (the latter with a toast).
 */
public class QrActivity extends AppCompatActivity {

    /**
     * This is the request code onActivityResult matches; results for any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final String FILE_PROVIDER = "com.fenrolia.sc.fileprovider";
    private static final String STATE_PHOTO = "photo";
    /**
     * Longest side the picture is decoded at; enough for a VIN barcode, small enough for memory.
     */
    private static final int MAX_SIDE = 1600;

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On recreation the camera was already started, so only the saved path is restored and no
        // second camera is launched; the result still arrives through onActivityResult.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PHOTO);
            return;
        }
        // The external cache is used when it exists, otherwise the internal cache. The millisecond
        // timestamp keeps file names apart between scans.
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File photo = new File(base, "scan_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER, photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The camera app writes the picture through this content URI rather than a file path, so
        // it is granted read and write access to that one URI.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Decoding runs only for RESULT_OK. A cancelled camera leaves text null and ends in the
        // cancelled branch without a toast.
        String text = resultCode == Activity.RESULT_OK ? decode(loadPhoto()) : null;
        if (text == null) {
            if (resultCode == Activity.RESULT_OK) {
                ToastShowUtils.showTipToast("未识别到条形码或二维码，请重新拍摄");
            }
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", text);
            setResult(Activity.RESULT_OK, intent);
        }
        // The picture is removed in both outcomes, after its text has been read.
        new File(photoPath).delete();
        finish();
    }

    private Bitmap loadPhoto() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        // The sample size stays a power of two and doubles until the longest side divided by it is
        // at most MAX_SIDE. A 4000x3000 photo gives 2000 at 2 and 1000 at 4, so sample 4 and about
        // 1000x750 pixels.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    /**
     * The text of the first QR code or barcode found in the picture, or null.
     */
    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, row after row, with the stride equal to the width, as
        // RGBLuminanceSource reads them.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // VIN labels carry Code 39 or Code 128; the rest are QR codes.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
