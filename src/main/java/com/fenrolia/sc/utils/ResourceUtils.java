/*
 * Thin wrappers that read colors, drawables, strings, dimensions, screen density and the app's
 * version name from a Context. Colors and drawables go through ContextCompat so one call works
 * across API levels, while the rest read Resources or PackageManager directly.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 资源获取工具类
 */
public class ResourceUtils {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static String getString(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    public static int getDimensionPixelOffset(Context context, int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dipToPx(Context context, float dip) {
        // Multiplying by density gives pixels, and adding 0.5 before the int cast rounds: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当前应用的版本名，例如 "2.3.1"；取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName becomes "", so together with the catch branch this method
            // never returns null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
