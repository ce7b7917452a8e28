package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;

import java.io.Serializable;

/**
 * Base of the app's fragments: opens other fragment screens in CommonActivity, closes the host
 * activity with a result, builds its own arguments, and is the lifecycle context of its requests.
 */
public class BaseFragment extends Fragment implements RequestLifecycleContext {

    /**
     * Values put by addValues, handed to the arguments by commitAddValues.
     */
    private Bundle mValues;

    @Override
    public Activity getCurrContext() {
        return getActivity();
    }

    /**
     * 打开新的 Fragment 页面（CommonActivity）
     */
    public void startFragment(Fragment fragment, Class<? extends BaseActivityFragment> clazz) {
        startFragment(fragment, clazz, null);
    }

    public void startFragment(Fragment fragment, Class<? extends BaseActivityFragment> clazz, Bundle bundle) {
        LaunchBody.Builder builder = new LaunchBody.Builder(fragment, clazz);
        if (bundle != null) {
            builder.bundle(bundle);
        }
        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(builder);
    }

    /**
     * 打开新的 Fragment 页面，结果回到 fragment 的 onActivityResult
     */
    public void startFragmentForResult(Fragment fragment, Class<? extends BaseActivityFragment> clazz, int requestCode) {
        startFragmentForResult(fragment, clazz, null, requestCode);
    }

    public void startFragmentForResult(Fragment fragment, Class<? extends BaseActivityFragment> clazz, Bundle bundle, int requestCode) {
        LaunchBody.Builder builder = new LaunchBody.Builder(fragment, clazz);
        if (bundle != null) {
            builder.bundle(bundle);
        }
        builder.requestCode(requestCode);
        CommonActivity.launch(builder);
    }

    /**
     * Results of the screens this fragment started reach onFragmentResult as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * startFragmentForResult 打开的页面关闭后的结果
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 关闭所在的 Activity
     */
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishActivity(int resultCode) {
        finishActivity(resultCode, null);
    }

    public void finishActivity(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    /**
     * 关闭所在的 Activity，等共享元素的退场动画结束
     */
    public void finishActivityAfterTransition() {
        Activity activity = getActivity();
        if (activity != null) {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void finishActivityAfterTransition(int resultCode) {
        finishActivityAfterTransition(resultCode, null);
    }

    public void finishActivityAfterTransition(int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /**
     * 添加参数，commitAddValues 后成为 arguments。值按类型放入 Bundle，null 不放
     */
    public void addValues(String key, Object value) {
        if (mValues == null) {
            mValues = new Bundle();
        }
        putValue(mValues, key, value);
    }

    public void commitAddValues() {
        if (mValues == null) {
            return;
        }
        // Arguments already set are kept; the added values are put over them.
        if (getArguments() == null) {
            setArguments(mValues);
        } else {
            getArguments().putAll(mValues);
        }
        mValues = null;
    }

    /**
     * Puts value under key with the Bundle call of its type, so the reading side can use
     * getInt, getLong, getString… as it does.
     */
    static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        }
    }
}
