/*
 * Downloads a file through the application-wide DownloadManager into external storage. downLoad
 * saves the URL as contract.pdf under an SC folder at the external storage root and only logs
 * progress. downLoadAndShare saves under an SC folder in the public Downloads directory, using the
 * caller's file name, and on success offers the file to other apps through a share chooser. Both
 * set the shared manager's download path before queuing with message id 1001. onSuccess reads that
 * path back from the manager rather than keeping its own copy.
 */
package com.fenrolia.sc.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.byb.lazynetlibrary.net.http.download.DownLoadListening;
import com.byb.lazynetlibrary.net.http.download.DownloadManager;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.File;

public class SCDownLoadUtils {
    public static void downLoad(final Context context, String downUrl){
        // Built from the external storage root, so this folder differs from the Downloads-based
        // folder that downLoadAndShare uses.
        String sDownPath = Environment.getExternalStorageDirectory() + "/SC/";
        LogUtils.e("sDownPath="+sDownPath);
        DownloadManager downloadManager = SCApplication.getApplication().getDownloadManager();
        // The manager is shared, so this path stays in effect for later downloads until the next
        // setDownPath call. onSuccess rebuilds the file location from whatever path is set when
        // the download completes.
        downloadManager.setDownPath(sDownPath,"");
        // Uses the fixed message id 1001 and the fixed file name contract.pdf; the callbacks below
        // only log and report nothing to the user.
        downloadManager.addHandler(1001, downUrl, "contract.pdf",  new DownLoadListening() {
            @Override
            public void onStart(int messageId) {
            }

            @Override
            public void onLoading(int messageId, long totalSize, long currentSize) {
                LogUtils.e("sDownPath=onLoading");
            }

            @Override
            public void onSpeed(int messageId, long speed) {
                LogUtils.e("sDownPath=onSpeed");
            }

            @Override
            public void onSuccess(int messageId) {
                LogUtils.e("sDownPath=onSuccess");
                LogUtils.e(SCApplication.getApplication().getDownloadManager().getDownPath());
                File file = new File(SCApplication.getApplication().getDownloadManager().getDownPath(),"contract.pdf");
            }

            @Override
            public void onFailure(int messageId, int error, String msg) {

            }

            @Override
            public void onCancel(int messageId) {

            }
        });
    }


    public static void downLoadAndShare(final Context context, final String fileName, String downUrl){
        // Resolves the absolute path of the public Downloads directory and appends an SC
        // subfolder, keeping the trailing slash.
        String sDownPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile().getAbsolutePath()+"/SC/";
        LogUtils.e("sDownPath="+sDownPath);
        DownloadManager downloadManager = SCApplication.getApplication().getDownloadManager();
        downloadManager.setDownPath(sDownPath,"");
        downloadManager.addHandler(1001, downUrl, fileName,  new DownLoadListening() {
            @Override
            public void onStart(int messageId) {
            }

            @Override
            public void onLoading(int messageId, long totalSize, long currentSize) {
                LogUtils.e("sDownPath=onLoading");
            }

            @Override
            public void onSpeed(int messageId, long speed) {
                LogUtils.e("sDownPath=onSpeed");
            }

            @Override
            public void onSuccess(int messageId) {
                LogUtils.e("sDownPath=onSuccess");
                LogUtils.e(SCApplication.getApplication().getDownloadManager().getDownPath());
                // The file is located from the manager's current path plus the caller's name, so
                // both must still match the queued download.
                File file = new File(SCApplication.getApplication().getDownloadManager().getDownPath(),fileName);
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority, so those paths must cover the SC download
                // folder.
                Uri uri = FileProvider.getUriForFile(context, "com.fenrolia.sc.fileprovider", file);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The MIME type is looked up through the content resolver for the provider URI,
                // and it decides which apps the chooser lists.
                intent.setType(context.getContentResolver().getType(uri));
                //授予接收方读取该URI的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "分享文件"));
            }

            @Override
            public void onFailure(int messageId, int error, String msg) {
                // Only this variant reports a failure, showing the manager's message text as a
                // toast.
                ToastShowUtils.showTextToast(msg);
            }

            @Override
            public void onCancel(int messageId) {

            }
        });
    }

}
