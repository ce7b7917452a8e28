package com.fenrolia.sc.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrolia.sc.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen of the app: a fragment that CommonActivity hosts (or a tab of SCMainActivity). The
 * subclass gives its layout and fills it in initView, after the layout is inflated and its
 * ButterKnife views are bound. inflateActivityContentView gives the host's layout: the common
 * title bar by default, R.layout.sc_fra_empty_container for screens with a toolbar of their own.
 */
public abstract class BaseActivityFragment extends BaseFragment implements SCFragmentBackHandler {

    private Unbinder unbinder;
    private View rootView;
    private boolean viewInitialized;

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面，布局已加载、控件已绑定
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 宿主 Activity 的布局，默认带通用标题栏
     */
    public int inflateActivityContentView() {
        return R.layout.sc_act_common;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen may add items to the title bar through onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once: a tab detached and attached again (SCMainActivity's tabs) gets its view back.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * initView runs here, after onCreateView has returned, so subclasses that bind or inflate in
     * their own onCreateView find their views ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInitialized) {
            viewInitialized = true;
            initView(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Subclasses register themselves; the registration ends with the screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 查找本页面布局中的控件
     */
    public <T extends View> T findViewById(int id) {
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    /**
     * 设置标题栏（ActionBar）自带的标题；通用标题栏居中的标题由 CommonActivity.setTitle 设置
     */
    public void setTitle(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    /**
     * 所在的页面
     */
    public BaseActivity getCurrentPage() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    public void setSwipeBackEnable(boolean enable) {
        BaseActivity page = getCurrentPage();
        if (page != null) {
            page.setSwipeBackEnable(enable);
        }
    }

    /**
     * 在 llStatusBar 顶部加入状态栏高度的占位，背景为 colorRes 的颜色或 drawableRes 的图（0 为不设）
     */
    public void addStatusBarView(LinearLayout llStatusBar, int colorRes, int drawableRes) {
        if (llStatusBar == null || getContext() == null) {
            return;
        }
        View statusBarView = new View(getContext());
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()));
        if (colorRes != 0) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        }
        if (drawableRes != 0) {
            statusBarView.setBackgroundResource(drawableRes);
        }
        llStatusBar.addView(statusBarView, 0);
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 页面刷新：注册了 SCUpdatePageBroadCastReceiver 的页面覆写
     */
    public void onPageRefresh(Bundle bundle) {
    }

    /**
     * 返回键：返回 true 表示已处理
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The title bar's back arrow acts as the back key: the screen may use it, else it closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!onBackPressed()) {
                finishActivity();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
