package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served). No share client (WeChat) is
 * installed here, so every share ends as the SDK ends it then: onStart, then onError with the
 * SDK's "not installed" message. The shares asked for are kept for whoever wants to read them.
 */
public class UMShareAPI {

    /**
     * The text of the SDK's UmengErrorCode.NotInstall.
     */
    public static final String ERROR_NOT_INSTALL = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI instance;

    private final List<ShareAction> shareActions = new ArrayList<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        ContextUtil.setContext(context);
        return instance;
    }

    /**
     * Called by ShareAction.share(). The callbacks arrive on the main thread, after share() has
     * returned, as with the SDK.
     */
    public void doShare(Activity activity, final ShareAction action, final UMShareListener listener) {
        shareActions.add(action);
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = action.getPlatform();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(ERROR_NOT_INSTALL));
            }
        });
    }

    /**
     * Every share asked for, oldest first.
     */
    public List<ShareAction> getShareActions() {
        return shareActions;
    }
}
