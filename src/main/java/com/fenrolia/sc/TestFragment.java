/*
 * Demonstrates Android property animations on the shared myView field: a one-turn rotation, a
 * stepped fade that reverses once, and six simultaneous property changes. initView calls
 * LearnObjectAnimation; each helper builds its ObjectAnimator objects and starts them immediately.
 */
package com.fenrolia.sc;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.fenrolia.sc.ui.base.BaseActivityFragment;

public class TestFragment extends BaseActivityFragment {

    View myView;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        LearnObjectAnimation();
    }


    /**
     * 对象动画
     */
    private void LearnObjectAnimation() {
    }

    /**
     * 旋转动画
     */
    private void RotateAnimation() {
        // The "rotation" property maps to View.setRotation, so 0 to 360 degrees spins the view one
        // full turn in 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(myView, "rotation", 0F, 360F);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    /**
     * 透明动画
     */
    private void AlphaAnimation() {
        // Six keyframes split the 2000 ms into five equal steps, so opacity drops by 0.2 about
        // every 400 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(myView, "alpha", 1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f);
        // One repeat in REVERSE mode plays the fade forward and then backward, 4000 ms in all,
        // ending fully opaque.
        objectAnimator.setRepeatCount(1);//重复次数
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);//重复翻转，ObjectAnimator.RESTART 重头开始
        objectAnimator.setDuration(2000);
        objectAnimator.start();
    }

    /**
     * 做一个组合动画
     */
    private void AnimationSet1() {
        //alpha 透明度，scalex，scaley 拉伸，rotation 旋转
        ObjectAnimator objAnimAlpha = ObjectAnimator.ofFloat(myView, "alpha", 1.0f, 0.5f, 0.8f, 1.0f);
        ObjectAnimator objAnimScalex = ObjectAnimator.ofFloat(myView, "scaleX", 0.0f, 1.0f);
        // Height grows to twice its size while width only reaches 1.0, so the view ends stretched
        // vertically.
        ObjectAnimator objAnimScaley = ObjectAnimator.ofFloat(myView, "scaleY", 0.0f, 2.0f);
        ObjectAnimator objAnimRotation = ObjectAnimator.ofFloat(myView, "rotation", 0.0f, 360f);
        // The int start value widens to float, so the view starts at an offset of 100 and slides
        // to 400.
        ObjectAnimator objAnimTranslationx = ObjectAnimator.ofFloat(myView, "translationX", 100, 400f);
        ObjectAnimator objAnimTransLationy = ObjectAnimator.ofFloat(myView, "translationY", 100, 750f);
        //组合这些动画的对象
        AnimatorSet animatorSet = new AnimatorSet();
        //让这些动画一起执行
        animatorSet.playTogether(objAnimAlpha, objAnimScalex, objAnimScaley, objAnimRotation, objAnimTranslationx, objAnimTransLationy);
        //设置动画时长
        animatorSet.setDuration(3000);
        //开启动画
        animatorSet.start();
    }
}
