package com.fenrolia.sc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The in-app browser. JavaScript is on, because the pages call the app through the interfaces
 * the screens add and the screens run their own scripts through loadUrl("javascript:...").
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
