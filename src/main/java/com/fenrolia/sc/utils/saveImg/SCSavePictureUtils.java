/*
 * Saves one or more images to the device on a background task while a modal progress HUD counts
 * them off. The list method runs an AsyncTask that, for each entry, either loads the remote image
 * through Glide or uses the supplied bitmap when the entry is "sccache", and hands the result to
 * BitmapUtil.bitmap2file. A static method writes a bitmap as PNG under Pictures/sc and asks the
 * media scanner to index it. The class is a lazy singleton, and its HUD field is shared by the
 * list method, its task callbacks and dismissProgressHUD.
 */
package com.fenrolia.sc.utils.saveImg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.fenrolia.sc.utils.BitmapUtil;
import com.fenrolia.sc.utils.SCImageUrlUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 保存图片数组
 */
public class SCSavePictureUtils {
    /**
     * Declared volatile so the double-checked locking in getInstance sees a fully built instance;
     * only the first caller to take the lock creates it.
     */
    private static volatile SCSavePictureUtils instance = null;
    /**
     * Each list save replaces this field, and the task callbacks read it on the main thread.
     */
    private KProgressHUD progressHUD;

    private SCSavePictureUtils() {

    }

    public static SCSavePictureUtils getInstance() {
        if (instance == null) {
            synchronized (SCSavePictureUtils.class) {
                if (instance == null) {
                    instance = new SCSavePictureUtils();
                }
            }
        }
        return instance;
    }

    public void dismissProgressHUD(){
        if(progressHUD!=null&&progressHUD.isShowing()){
            progressHUD.dismiss();
        }
    }

    public void saveImage(final Context context, final List<String> uriS, final Bitmap bitmap, final SCSavePictureListener listener) {
        // A null or empty list does nothing: no HUD, no task, and listener.onFinish is never
        // called.
        if (uriS != null && uriS.size() > 0) {
            final int size = uriS.size();
            progressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setLabel("0/" + size)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setSize(120, 120);

            // onPreExecute shows the HUD, doInBackground loads and saves each entry in order, and
            // onProgressUpdate relabels the HUD. onPostExecute dismisses it and calls the
            // listener, so the listener must not be null.
            new AsyncTask<Void, Integer, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    for (int i = 0; i < uriS.size(); i++) {

                        // Progress is published before the save, so with 3 entries the label reads
                        // (1/3) while the first image is still being fetched.
                        publishProgress(i + 1);

                        // Every entry receives the same bitmap, but only entries equal to
                        // "sccache" use it.
                        saveImage(context, uriS.get(i), bitmap);
                    }
                    return null;
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    if (progressHUD != null) {
                        progressHUD.setLabel("(" + values[0] + "/" + size + ")");
                    }
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (progressHUD != null) {
                        if (progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                    }
                    listener.onFinish();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (progressHUD != null) {
                        if (!progressHUD.isShowing()) {
                            progressHUD.show();
                        }
                    }
                }
            }.execute();
        }
    }

    public void saveImage(Context context, String uri, Bitmap bp) {
        // Any other value is resolved through SCImageUrlUtils and fetched synchronously at
        // original size. The call blocks, which is why the list method runs it from
        // doInBackground.
        if (!"sccache".equals(uri)) {
            try {
                bp = Glide.with(context).load(SCImageUrlUtils.getImgUrl(uri)).asBitmap()
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // On interruption or a failed load the bitmap becomes null, and that null is still
                // handed to bitmap2file.
                bp = null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                bp = null;
            }
        }
        BitmapUtil.bitmap2file(context, bp);
    }

    /**
     * Writes a PNG under the public Pictures/sc folder named by the current millisecond; returns
     * "" for a null bitmap or a failed write.
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        String filePath = "";
        if (bitmap != null) {
            File appDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            appDir = new File(appDir, "sc");
            if (!appDir.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, opening the file
                // below throws and the method returns "".
                appDir.mkdirs();
            }
            // Two saves in the same millisecond get the same name, and FileOutputStream then
            // replaces the earlier file.
            String fileName = System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole image is encoded in memory first. PNG is lossless, so the quality of 100
            // has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                bis = new BufferedInputStream(new ByteArrayInputStream(stream.toByteArray()));
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // The encoded bytes are copied to the file in 1024-byte chunks.
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = bis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                    bos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                // A write error returns "" once the streams are closed; nothing is scanned.
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            filePath = file.getPath();
            // The scan broadcast is sent only after a successful write so the gallery can list the
            // new file. The returned path is absolute because appDir was made absolute.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }

        return filePath;
    }
}
