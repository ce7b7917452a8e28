package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;

/**
 * Base of the app's dialogs. The subclass gives its layout and fills it in initView, which runs
 * once onCreateView has returned (a subclass binding ButterKnife in onCreateView finds its views
 * bound). Arguments are built with addValues and commitAddValues, and the dialog is shown with
 * showAllowingStateLoss, which also works after the host saved its state.
 */
public abstract class BaseDialogFragment extends DialogFragment implements RequestLifecycleContext {

    private Bundle mValues;
    private boolean isFullWidth;
    private int windowGravity = Gravity.CENTER;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Width and gravity are applied once the dialog's window holds its content.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (isFullWidth) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        window.setGravity(windowGravity);
    }

    public <T extends View> T findViewById(int id) {
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public Activity getCurrContext() {
        return getActivity();
    }

    /**
     * 弹窗宽度是否占满屏幕
     */
    public void setDialogFullWidth(boolean isFullWidth) {
        this.isFullWidth = isFullWidth;
    }

    /**
     * 弹窗位置，如 Gravity.BOTTOM
     */
    public void setDialogWindowGravity(int gravity) {
        this.windowGravity = gravity;
    }

    /**
     * 添加参数，commitAddValues 后成为 arguments
     */
    public void addValues(String key, Object value) {
        if (mValues == null) {
            mValues = new Bundle();
        }
        BaseFragment.putValue(mValues, key, value);
    }

    public void commitAddValues() {
        if (mValues == null) {
            return;
        }
        if (getArguments() == null) {
            setArguments(mValues);
        } else {
            getArguments().putAll(mValues);
        }
        mValues = null;
    }

    /**
     * 在 fragment 上显示
     */
    public void showAllowingStateLoss(Fragment fragment) {
        showAllowingStateLoss(fragment.getChildFragmentManager(), getClass().getSimpleName());
    }

    public void showAllowingStateLoss(Fragment fragment, String tag) {
        showAllowingStateLoss(fragment.getChildFragmentManager(), tag);
    }

    /**
     * 在 Activity 上显示
     */
    public void showAllowingStateLoss(Activity activity) {
        if (activity instanceof FragmentActivity) {
            showAllowingStateLoss(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    private void showAllowingStateLoss(FragmentManager fragmentManager, String tag) {
        // A dialog already shown is not added a second time.
        if (isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
