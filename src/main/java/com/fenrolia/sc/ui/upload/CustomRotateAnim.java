package com.fenrolia.sc.ui.upload;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * One full turn of a view around its centre: the spinner of a cell still uploading. Duration,
 * repeat and interpolator are set by the caller.
 */
public class CustomRotateAnim extends Animation {

    private float mPivotX;
    private float mPivotY;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mPivotX = width / 2f;
        mPivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setRotate(360 * interpolatedTime, mPivotX, mPivotY);
    }
}
