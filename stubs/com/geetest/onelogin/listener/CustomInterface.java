package com.geetest.onelogin.listener;

import android.content.Context;

/**
 * Stand-in for the Geetest OneLogin SDK (com.geetest.onelogin, not served): click callback of a
 * view added to the authorization page.
 */
public interface CustomInterface {

    void onClick(Context context);
}
