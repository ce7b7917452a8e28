/*
 * Gives the running app's version name by delegating to ResourceUtils.getVersion, which yields ""
 * when it cannot be read.
 */
package com.fenrolia.sc.utils;

import android.content.Context;

/**
 * 应用包信息
 */
public class PackageUtils {

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        return ResourceUtils.getVersion(context);
    }
}
