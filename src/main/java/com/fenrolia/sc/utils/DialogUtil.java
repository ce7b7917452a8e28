/*
 * Builds the app's dialogs: a bottom sheet that fills the screen width, a confirm box, a
 * repositioned time-picker dialog, and an update prompt that downloads an installer. In the update
 * flow, getUpdateDialog replaces the positive button's click handler once the dialog shows. The
 * click calls downloadApk, which registers callbacks with the application's DownloadManager. Each
 * callback posts its UI work through runOnUiThread: progress text goes through showMessage, and on
 * success installApk opens the system installer. The callbacks share the dialog and the update
 * button. The button stays disabled while a download runs and is enabled again on success, failure
 * or cancel.
 */
package com.fenrolia.sc.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.byb.lazynetlibrary.net.http.download.DownLoadListening;
import com.byb.lazynetlibrary.net.http.download.DownloadManager;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.SCUpdateResponse;

import java.io.File;

/**
 * 对话框工具：底部弹出框、确认框、时间选择框和版本更新框
 */
public class DialogUtil {
    /**
     * 下载安装包的消息 id（合同下载用 1001）
     */
    private static final int DOWNLOAD_APK_ID = 1002;

    /**
     * 底部弹出、宽度铺满的对话框，内容为 view，点外面可取消。Returned unshown.
     */
    public static Dialog getDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background drops the default window frame, so the view's own
            // background reaches the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 显示确认框：positive 执行 listener，negative 只关闭
     */
    public static AlertDialog getAlertDialog(Context context, String title, String message, String positive,
                                             String negative, DialogInterface.OnClickListener listener) {
        // show() builds and displays in one step, so the caller gets a dialog that is already on
        // screen. A null negative listener still closes it, because AlertDialog buttons dismiss by
        // default.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .show();
    }

    /**
     * 以对话框方式显示的时间选择器放到屏幕底部并铺满宽度（选择器须用 isDialog(true) 创建）
     */
    public static void getPickerDialog(TimePickerView pickerView) {
        // getDialog() gives null when the picker was not built as a dialog, and then nothing is
        // changed.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            // The container gets full width, bottom gravity and zero side margins, so the picker
            // sits flush with both edges.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * 版本更新框。"立即更新" 把安装包下载到 downPath，下载中在对话框里显示进度，完成后打开安装界面。
     *
     * @param focre    1 强制更新：不能取消，没有 "以后再说"，下载失败后可再次点击更新
     * @param downPath 下载目录（外部缓存目录），需在 FileProvider 的路径内
     */
    public static Dialog getUpdateDialog(final Activity activity, final SCUpdateResponse update, int focre,
                                         final String downPath) {
        // Only the value 1 forces the update; 0, 2 or any other value gives a dialog the user can
        // cancel.
        final boolean isForce = focre == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + StringUtils.addString(update.getVersion()))
                .setMessage(StringUtils.isEmpty(update.getContent()) ? "有新版本可以更新" : update.getContent())
                .setCancelable(!isForce)
                // The click is handled in the show listener below so the dialog stays open while
                // the download runs.
                .setPositiveButton("立即更新", null);
        // A forced update shows only the positive button, so the user cannot decline.
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        // create() is used instead of show() so the show listener is attached before the dialog
        // first appears.
        final AlertDialog dialog = builder.create();
        // This matches setCancelable. For an optional update it also lets a touch outside close
        // the dialog.
        dialog.setCanceledOnTouchOutside(!isForce);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Buttons only exist once the dialog is shown, so they are fetched here. Setting
                // the button's own click listener replaces AlertDialog's handler, and the dialog
                // stays open after the tap.
                final Button btnUpdate = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no URL the button stays enabled and nothing is downloaded; the user
                        // only sees a toast.
                        if (StringUtils.isEmpty(update.getUrl())) {
                            ToastShowUtils.showFailedToast("下载地址无效");
                            return;
                        }
                        // Disabling the button keeps a second tap from starting another download.
                        // The onSuccess, onFailure and onCancel callbacks enable it again.
                        btnUpdate.setEnabled(false);
                        downloadApk(activity, dialog, btnUpdate, update, downPath);
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }

    private static void downloadApk(final Activity activity, final AlertDialog dialog, final Button btnUpdate,
                                     SCUpdateResponse update, String downPath) {
        // The APK file name carries the version text. The directory always ends with a slash, so
        // "/cache" becomes "/cache/" and "/cache/" stays as it is.
        final String fileName = "sc_" + StringUtils.addString(update.getVersion()) + ".apk";
        final String dir = downPath.endsWith("/") ? downPath : downPath + "/";
        // The shared manager gets its target directory before the handler is added, and the file
        // is written under dir with fileName.
        DownloadManager downloadManager = SCApplication.getApplication().getDownloadManager();
        downloadManager.setDownPath(dir, "");
        // DOWNLOAD_APK_ID is passed as the message id for this download. The callbacks receive it
        // but do not use it.
        downloadManager.addHandler(DOWNLOAD_APK_ID, update.getUrl(), fileName, new DownLoadListening() {
            @Override
            public void onStart(int messageId) {
                showMessage(activity, dialog, "正在下载 0%");
            }

            @Override
            public void onLoading(int messageId, long totalSize, long currentSize) {
                // Progress is shown only when the total size is known, which also avoids dividing
                // by zero. For example, 512 of 2048 bytes gives 512*100/2048 = 25, shown as "正在下载
                // 25%". The multiplication is done in long before the integer division.
                if (totalSize > 0) {
                    showMessage(activity, dialog, "正在下载 " + (currentSize * 100 / totalSize) + "%");
                }
            }

            @Override
            public void onSpeed(int messageId, long speed) {
            }

            @Override
            public void onSuccess(int messageId) {
                // The UI is changed through runOnUiThread, whatever thread the manager calls back
                // on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setMessage("下载完成");
                        btnUpdate.setEnabled(true);
                        // The installer gets the same dir and fileName the download was written
                        // to.
                        installApk(activity, new File(dir, fileName));
                    }
                });
            }

            @Override
            public void onFailure(int messageId, int error, final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Enabling the button again lets the user retry, even on a forced dialog
                        // that cannot be closed. The manager's error text is shown as a toast.
                        dialog.setMessage("下载失败，请重试");
                        btnUpdate.setEnabled(true);
                        ToastShowUtils.showFailedToast(msg);
                    }
                });
            }

            @Override
            public void onCancel(int messageId) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On cancel only the button is enabled again; the last progress text stays
                        // in the dialog.
                        btnUpdate.setEnabled(true);
                    }
                });
            }
        });
    }

    private static void showMessage(Activity activity, final AlertDialog dialog, final String message) {
        // Progress callbacks go through this helper, so setMessage always runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(message);
            }
        });
    }

    /**
     * 打开系统安装界面。From Android 7 the file is shared through the app's FileProvider.
     */
    private static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.fenrolia.sc.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work from a non-Activity context and starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
