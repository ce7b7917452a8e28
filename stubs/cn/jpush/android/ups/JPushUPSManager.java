package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JPush SDK's UPS interface (cn.jpush.android, not served). Stopping push is
 * local and succeeds (0); turning it on needs a JPush registration, which cannot happen here, so it
 * fails (-1). The answer comes on the main thread after the call has returned.
 */
public class JPushUPSManager {

    private static boolean pushStopped;

    public static void turnOnPush(Context context, final UPSTurnCallBack callback) {
        pushStopped = false;
        answer(callback, new TokenResult(null, -1));
    }

    public static void turnOffPush(Context context, final UPSTurnCallBack callback) {
        pushStopped = true;
        answer(callback, new TokenResult(null, 0));
    }

    public static boolean isPushStopped() {
        return pushStopped;
    }

    private static void answer(final UPSTurnCallBack callback, final TokenResult result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
