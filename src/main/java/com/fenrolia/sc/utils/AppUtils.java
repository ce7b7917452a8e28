/*
 * Reports whether one fixed package is installed: getPackageInfo returns when the package manager
 * knows it, and its NameNotFoundException becomes false.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装检查
 */
public class AppUtils {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 判断微信是否已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
