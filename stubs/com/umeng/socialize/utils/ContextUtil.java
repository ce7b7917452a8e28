package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served): holds the application context
 * that UMShareAPI.get was given.
 */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Null until UMShareAPI.get has been called, as in the SDK.
     */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
