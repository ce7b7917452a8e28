package com.fenrolia.sc.ui.upload;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers of the upload flow.
 */
public class CommonUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs r on the main thread, for callbacks that arrive on an SDK worker thread.
     */
    public static void runOnUIThread(Runnable r) {
        MAIN_HANDLER.post(r);
    }
}
