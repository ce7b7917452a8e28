/*
 * Minimal animator contract: start with duration, cancel, listen, query state.
 */
package com.fenrolia.sc.ui.upload;

public interface SimpleValueAnimator {
	
	void startAnimation(long duration);
	
	void cancelAnimation();
	
	void addAnimatorListener(SimpleValueAnimatorListener animatorListener);
	
	boolean isAnimationStarted();

}
