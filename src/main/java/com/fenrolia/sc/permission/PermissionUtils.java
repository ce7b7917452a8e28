/*
 * Asks the application's PackageManager whether this app's own package holds a named permission.
 */
package com.fenrolia.sc.permission;

import android.content.pm.PackageManager;

import com.fenrolia.sc.SCApplication;

/**
 * 有关权限的工具类
 */
public class PermissionUtils {

    /**
     * Returns true only for PERMISSION_GRANTED; any other result from the check gives false.
     */
    public static boolean checkPermission(String permissionName) {
        PackageManager pm = SCApplication.getApplication().getPackageManager();
        boolean permission = PackageManager.PERMISSION_GRANTED == pm
                .checkPermission(permissionName, SCApplication.getApplication().getPackageName());
        return permission;
    }

}
