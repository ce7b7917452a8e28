package com.byb.lazynetlibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;

/**
 * Replaces LazyAppCompatActivity of the lazynetlibrary (not served by any registry).
 * An AppCompatActivity that is its own RequestLifecycleContext. onCreate calls doCreate (where the
 * subclass sets its content view) and then initView.
 */
public abstract class LazyAppCompatActivity extends AppCompatActivity implements RequestLifecycleContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doCreate(savedInstanceState);
        initView();
    }

    public abstract void doCreate(Bundle savedInstanceState);

    public abstract void initView();

    @Override
    public Activity getCurrContext() {
        return this;
    }
}
