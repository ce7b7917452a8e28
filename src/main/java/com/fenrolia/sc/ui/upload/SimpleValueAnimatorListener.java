/*
 * Receives start, per-frame ratio and finish events from SimpleValueAnimator.
 */
package com.fenrolia.sc.ui.upload;

public interface SimpleValueAnimatorListener {

	public void onAnimationStarted();

	public void onAnimationUpdated(float ratio);

	public void onAnimationFinished();
	
}
