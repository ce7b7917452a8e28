package com.byb.lazynetlibrary.net.http.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.byb.lazynetlibrary.net.http.core.HttpError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replaces DownloadManager of the lazynetlibrary (not served by any registry).
 * Downloads a url through okhttp3 into the download folder under the given file name. The bytes
 * go to "name.tmp" in the temp folder first and are moved to the download folder when complete.
 * Progress, speed and the outcome reach the DownLoadListening on the main thread.
 */
public class DownloadManager {

    /**
     * Progress is reported at most this often.
     */
    private static final long PROGRESS_INTERVAL = 300;

    private OkHttpClient client;
    private Handler handler;
    private String downPath;
    private String tempPath;
    private Map<Integer, Call> calls = new ConcurrentHashMap<>();

    public DownloadManager(Context context) {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        downPath = new File(context.getFilesDir(), "download").getPath();
        tempPath = "";
    }

    /**
     * @param downPath 下载目录
     * @param tempPath 临时文件目录, empty for the download folder itself
     */
    public void setDownPath(String downPath, String tempPath) {
        this.downPath = downPath;
        this.tempPath = tempPath;
    }

    public String getDownPath() {
        return downPath;
    }

    /**
     * 添加下载任务
     */
    public void addHandler(final int messageId, String url, final String fileName, final DownLoadListening listening) {
        final File target = new File(downPath, fileName);
        final File temp = new File(tempPath == null || tempPath.isEmpty() ? downPath : tempPath, fileName + ".tmp");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listening.onStart(messageId);
            }
        });
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(messageId, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(messageId);
                if (!call.isCanceled()) fail(messageId, HttpError.getErrorCode(e), listening);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    calls.remove(messageId);
                    response.close();
                    fail(messageId, response.code(), listening);
                    return;
                }
                final long total = response.body().contentLength();
                long current = 0;
                long lastTime = SystemClock.uptimeMillis();
                long lastSize = 0;
                try {
                    temp.getParentFile().mkdirs();
                    target.getParentFile().mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastTime >= PROGRESS_INTERVAL) {
                                progress(messageId, total, current, (current - lastSize) * 1000 / (now - lastTime), listening);
                                lastTime = now;
                                lastSize = current;
                            }
                        }
                    } finally {
                        out.close();
                        response.close();
                    }
                    if (target.exists()) target.delete();
                    if (!temp.renameTo(target)) throw new IOException("无法保存文件 " + target);
                } catch (IOException e) {
                    calls.remove(messageId);
                    temp.delete();
                    if (!call.isCanceled()) fail(messageId, HttpError.IO_ERROR, listening);
                    return;
                }
                calls.remove(messageId);
                final long size = current;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listening.onLoading(messageId, total, size);
                        listening.onSuccess(messageId);
                    }
                });
            }
        });
    }

    /**
     * 取消下载; the listener gets onCancel
     */
    public void cancel(final int messageId, final DownLoadListening listening) {
        Call call = calls.remove(messageId);
        if (call != null) {
            call.cancel();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listening.onCancel(messageId);
                }
            });
        }
    }

    private void progress(final int messageId, final long total, final long current, final long speed,
                          final DownLoadListening listening) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listening.onLoading(messageId, total, current);
                listening.onSpeed(messageId, speed);
            }
        });
    }

    private void fail(final int messageId, final int code, final DownLoadListening listening) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listening.onFailure(messageId, code, HttpError.getMessageByStatusCode(code));
            }
        });
    }
}
