package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;

/**
 * Base of the app's activities. onCreate calls doCreate, where the subclass sets its content,
 * and then initView. The activity is the lifecycle context of the requests it makes.
 */
public abstract class BaseActivity extends AppCompatActivity implements RequestLifecycleContext {

    /**
     * This build has no edge-swipe to close a screen; the flag only records what the screen asks.
     */
    private boolean swipeBackEnable = true;

    /**
     * When set, finish() plays the scale-out exit animation.
     */
    private boolean openExitTransition;

    /**
     * 设置布局等
     */
    public abstract void doCreate(Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doCreate(savedInstanceState);
        initView();
    }

    @Override
    public Activity getCurrContext() {
        return this;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    public void setOpenExitTransition(boolean openExitTransition) {
        this.openExitTransition = openExitTransition;
    }

    @Override
    public void finish() {
        super.finish();
        if (openExitTransition) {
            overridePendingTransition(0, R.anim.act_scale_out);
        }
    }
}
