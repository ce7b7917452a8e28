package com.facebook.react.bridge;

import android.content.Context;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): the ReactContext made on the
 * application context.
 */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
