package com.lzy.okhttputils.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;

/**
 * Replaces FileCallback of okhttputils (com.lzy, not served by any registry).
 * Saves the answer's body to a file in the download folder of the external storage, named after
 * the last segment of the url, and hands that file to onSuccess.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER);
        dir.mkdirs();
        List<String> segments = response.request().url().pathSegments();
        String fileName = segments.get(segments.size() - 1);
        if (fileName.isEmpty()) {
            fileName = "download_" + System.currentTimeMillis();
        }
        File file = new File(dir, fileName);
        InputStream in = response.body().byteStream();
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
        return file;
    }
}
