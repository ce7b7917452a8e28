/*
 * Colors an Activity's status bar from a color resource and, on API 23 and above, picks dark or
 * light status bar icons.
 */
package com.fenrolia.sc.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtil {

    /**
     * @param isDarkText true 深色状态栏文字（浅色背景），false 浅色文字
     * @param colorId    状态栏背景色资源 id
     */
    public static void setStatusBarMode(Activity activity, boolean isDarkText, int colorId) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and system bar backgrounds enabled because the window
        // paints the color from setStatusBarColor only under those flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourceUtils.getColor(activity, colorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Starts from the current flags so OR sets and AND with the complement clears the
            // light-bar bit while the other bits are kept.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
