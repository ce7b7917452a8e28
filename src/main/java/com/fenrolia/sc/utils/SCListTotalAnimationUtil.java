/*
 * Builds view animations for a list total display: a 2000 ms set of vertical translations, and a
 * 1000 ms slide up into place.
 */
package com.fenrolia.sc.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class SCListTotalAnimationUtil {

    public static AnimationSet moveToViewBottom() {
        // True makes the three children share the set's interpolator. None has a start offset, so
        // all three run together over the same 2000 ms, while the alpha stays at 1.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 120);
        trans.setDuration(2000);

        AlphaAnimation alpha = new AlphaAnimation(1, 1);
        alpha.setDuration(2000);

        TranslateAnimation trans1 = new TranslateAnimation(0, 0, 120, 0);
        trans1.setDuration(2000);

        set.addAnimation(trans);
        set.addAnimation(alpha);
        set.addAnimation(trans1);
        return set;
    }

    public static TranslateAnimation moveToViewLocation() {
        // RELATIVE_TO_SELF values scale by the view's own height, so the view starts 30 heights
        // below its place and slides up to it.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 30f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
