package com.fenrolia.sc.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * What CommonActivity.launch opens: the fragment class, its arguments, how the screen is reused
 * and, for a result, the request code. Started from a Fragment, the result goes back to that
 * fragment's onActivityResult; started from a Context, to the activity.
 */
public class LaunchBody {

    /**
     * STANDARD opens a new screen every time. SINGLE_TOP reuses the top screen when it already
     * shows the same fragment class. SINGLE_TASK goes back to the screen that shows the fragment
     * class, closing the screens above it, and opens a new one only when there is none.
     */
    public enum LaunchType {
        STANDARD, SINGLE_TOP, SINGLE_TASK
    }

    /**
     * No request code: the screen is started without waiting for a result.
     */
    public static final int NO_REQUEST_CODE = -1;

    private final Context context;
    private final Fragment fragment;
    private final Class<?> clazz;
    private final Bundle bundle;
    private final LaunchType launchType;
    private final int requestCode;

    private LaunchBody(Builder builder) {
        this.context = builder.context;
        this.fragment = builder.fragment;
        this.clazz = builder.clazz;
        this.bundle = builder.bundle;
        this.launchType = builder.launchType;
        this.requestCode = builder.requestCode;
    }

    /**
     * The context to start from: the given one, or the activity of the given fragment.
     */
    public Context getContext() {
        return fragment != null ? fragment.getActivity() : context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public LaunchType getLaunchType() {
        return launchType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private Context context;
        private Fragment fragment;
        private Class<?> clazz;
        private Bundle bundle;
        private LaunchType launchType = LaunchType.STANDARD;
        private int requestCode = NO_REQUEST_CODE;

        public Builder(Context context, Class<?> clazz) {
            this.context = context;
            this.clazz = clazz;
        }

        public Builder(Fragment fragment, Class<?> clazz) {
            this.fragment = fragment;
            this.clazz = clazz;
        }

        public Builder bundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder launchType(LaunchType launchType) {
            this.launchType = launchType;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public LaunchBody build() {
            return new LaunchBody(this);
        }
    }
}
