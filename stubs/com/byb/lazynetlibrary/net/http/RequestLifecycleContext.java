package com.byb.lazynetlibrary.net.http;

import android.app.Activity;

/**
 * Replaces RequestLifecycleContext of the lazynetlibrary (not served by any registry).
 * The page a request belongs to: it gives the screen's context (for loading dialogs) and is the
 * tag under which the page's requests are sent and cancelled.
 */
public interface RequestLifecycleContext {

    /**
     * 当前页面
     */
    Activity getCurrContext();
}
