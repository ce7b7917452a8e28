/*
 * Shows short messages through two cached application-level Toast objects. The first is a centered
 * custom toast whose inflated layout shows an icon chosen by drawableId and a text line. The
 * second is a plain centered text toast. The failed, success and tip helpers all route to
 * showCustomToast, with icons 3, 1 and 2 and duration 0. Their String overloads skip empty
 * messages, while the resource-id overloads always show.
 */
package com.fenrolia.sc.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;

/**
 * Toast 显示工具类
 */

public class ToastShowUtils {

    /**
     * Created lazily on the first showCustomToast call and reused after that; gravity is set only
     * at creation.
     */
    private static Toast customToast;
    /**
     * Plain text toast shared by both showTextToast overloads.
     */
    private static Toast toast;

    private View toastView;

    /**
     * 失败的 Toast
     *
     * @param msg
     */
    public static void showFailedToast(String msg) {
        if (!StringUtils.isEmpty(msg))
            showCustomToast(msg, 0, 3,0);
    }

    public static void showFailedToast(int msg) {
        showCustomToast(null, msg, 3,0);
    }

    /**
     * 成功的 Toast
     *
     * @param msg
     */
    public static void showSuccessToast(String msg) {
        if (!StringUtils.isEmpty(msg))
            showCustomToast(msg, 0, 1,0);
    }

    public static void showSuccessToast(int msg) {
        showCustomToast(null, msg, 1,0);
    }

    /**
     * 提示的 Toast
     *
     * @param msg
     */
    public static void showTipToast(String msg) {
        if (!StringUtils.isEmpty(msg))
            showCustomToast(msg, 0, 2,0);
    }

    public static void showTipToast(int msg) {
        showCustomToast(null, msg, 2,0);
    }

    /**
     * @param duration 显示时长，仅在首次创建时设置
     * @param msg  显示的文字
     * @param resId  msg 为 null 时显示的文字 res ID
     * @param drawableId 图标类型 0 不显示 1 成功 2 提示 3 失败
     *
     */
    public static void showCustomToast(String msg, int resId, int drawableId, int duration) {
        if (customToast == null) {
            customToast = new Toast(SCApplication.getApplication());
            customToast.setGravity(Gravity.CENTER, 0, 0);
            customToast.setDuration(duration);

        }
        // A fresh view is inflated on every call and replaces the toast's view, so the icon and
        // text never carry over from a previous message.
        View view = LayoutInflater.from(SCApplication.getApplication()).inflate(R.layout.sc_layout_toast, null);
        ImageView img_custom_toast = (ImageView) view.findViewById(R.id.ivToast);
        TextView txt_custom_toast = (TextView) view.findViewById(R.id.tvToast);
        if (drawableId == 0) {
            img_custom_toast.setVisibility(View.GONE);
        } else {
            img_custom_toast.setVisibility(View.VISIBLE);
            // A drawableId other than 0 to 3 leaves the icon visible with whatever image the
            // layout supplies.
            if (drawableId == 3) {
                img_custom_toast.setImageResource(R.mipmap.ic_toast_failed);
            } else if (drawableId == 1) {
                img_custom_toast.setImageResource(R.mipmap.ic_toast_success);
            } else if (drawableId == 2) {
                img_custom_toast.setImageResource(R.mipmap.ic_toast_tip);
            }
        }

        // A non-null msg takes priority, even an empty one; resId is looked up only when msg is
        // null.
        txt_custom_toast.setText((msg == null ? ResourceUtils.getString(SCApplication.getApplication(),resId) : msg));
        customToast.setView(view);
        customToast.show();
    }


    public static void showTextToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The first call creates the toast with this text, and later calls only replace its
            // text before showing it again.
            if (toast == null) {
                toast = Toast.makeText(SCApplication.getApplication(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * Has no emptiness check; the string is looked up from the resource id on every call.
     */
    public static void showTextToast(int id) {
        if (toast == null) {
            toast = Toast.makeText(SCApplication.getApplication(), ResourceUtils.getString(SCApplication.getApplication(),id), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(ResourceUtils.getString(SCApplication.getApplication(),id));
        }
        toast.show();
    }
}
