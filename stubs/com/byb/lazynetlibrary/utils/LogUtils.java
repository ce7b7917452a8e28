package com.byb.lazynetlibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces LogUtils of the lazynetlibrary (not served by any registry).
 * Writes to the Android log under one tag. Errors and warnings are always written; debug, info and
 * json lines only once setIsHandShow(true) has switched them on (the app does so when the title of
 * "my" page is tapped twice).
 */
public class LogUtils {

    private static final String TAG = "LazyNet";

    private static boolean isHandShow;

    public static void setIsHandShow(boolean isHandShow) {
        LogUtils.isHandShow = isHandShow;
    }

    public static void d(Object msg) {
        if (isHandShow) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isHandShow) Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        if (isHandShow) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isHandShow) Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable, String msg) {
        Log.e(TAG, msg, throwable);
    }

    /**
     * Logs a JSON text indented; any other text as it is.
     */
    public static void json(String json) {
        if (!isHandShow || json == null) return;
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON after all: logged as it is
        }
        Log.d(TAG, text);
    }
}
