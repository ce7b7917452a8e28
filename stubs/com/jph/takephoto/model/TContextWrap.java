package com.jph.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Replaces TContextWrap of the TakePhoto library (com.jph, not served by any registry).
 * The fragment TakePhoto works for: its activity, and where results and permission answers go.
 */
public class TContextWrap {

    private Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
