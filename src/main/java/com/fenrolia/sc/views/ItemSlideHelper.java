package com.fenrolia.sc.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a RecyclerView row slide left to show the buttons behind it (such as delete). The row's
 * content is scrolled by up to Callback.getHorizontalRange; on release it snaps fully open or
 * shut. Only one row is open at a time, and touching elsewhere closes it.
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

    private final Callback callback;
    private final int touchSlop;
    private View targetView;
    private float downX, downY, lastX;
    private boolean isDragging;
    private ValueAnimator animator;

    public ItemSlideHelper(Context context, Callback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                isDragging = false;
                View touched = callback.findTargetView(x, y);
                // A touch on another row closes the open one and is taken.
                if (targetView != null && touched != targetView && targetView.getScrollX() != 0) {
                    smoothScrollTo(targetView, 0);
                    targetView = null;
                    return true;
                }
                targetView = touched;
                break;
            case MotionEvent.ACTION_MOVE:
                if (targetView != null && !isDragging && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(y - downY) && getRange() > 0) {
                    isDragging = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (targetView == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    break;
                }
                int scrollX = (int) (targetView.getScrollX() + lastX - e.getX());
                targetView.scrollTo(Math.max(0, Math.min(getRange(), scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Past half way opens the row, otherwise it shuts.
                    smoothScrollTo(targetView, targetView.getScrollX() > getRange() / 2 ? getRange() : 0);
                }
                isDragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int getRange() {
        RecyclerView.ViewHolder holder = callback.getChildViewHolder(targetView);
        return holder == null ? 0 : callback.getHorizontalRange(holder);
    }

    private void smoothScrollTo(final View view, int toX) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(view.getScrollX(), toX);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    public interface Callback {
        /**
         * How far, in pixels, the row of this holder can slide.
         */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        /**
         * The row under (x, y), in RecyclerView coordinates, or null.
         */
        View findTargetView(float x, float y);
    }
}
