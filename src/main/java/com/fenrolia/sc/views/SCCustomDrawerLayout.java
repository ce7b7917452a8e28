/*
 * A DrawerLayout with no scrim dimming that, while the end drawer is open, declines to intercept a
 * down press landing on the content view. That press then reaches the content view instead of
 * being taken by DrawerLayout to close the drawer. Hit-testing walks the children from topmost to
 * bottommost, and the gravity in each child's layout params separates content from drawers.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 侧滑菜单DrawerLayout
 */
public class SCCustomDrawerLayout extends DrawerLayout {

    public SCCustomDrawerLayout(Context context) {
        this(context, null);
    }

    public SCCustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so the zero scrim colour applies however the layout is
     * created; a colour value of 0 is fully transparent.
     */
    public SCCustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //侧滑菜单内外阴影初始化
        setScrimColor(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                final View topChild = findTopChildUnder(x, y);
                if (topChild != null) {
                    //内容视图区,且右侧拉已经打开,禁止点击其他区域关闭侧滑菜单
                    if(isContentView(topChild) && isDrawerOpen(GravityCompat.END)){
                        // Returning false declines interception for this DOWN only; later events
                        // of the gesture come back through this method.
                        return false;
                    }
                }
                break;
            }
        }
        // All other actions, and DOWN presses on a drawer or while the end drawer is closed, get
        // DrawerLayout's normal interception.
        return super.onInterceptTouchEvent(ev);
    }

    public View findTopChildUnder(final int x, final int y) {
        final int childCount = getChildCount();
        // Iterates from the last child, which is drawn on top, so the first match is the topmost
        // view; bounds are half-open in parent coordinates, and null means no child contains the
        // point.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() &&
                    y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }


    /**
     * Determine whether the given View is a content view.
     */
    boolean isContentView(View child) {
        // Content views are the children whose DrawerLayout layout params have no gravity set.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * Determine whether the given View is a drawer view (that is
     * is not a content view). Drawer views can be aligned to either the left or right edge
     * of the window.
     */
    boolean isDrawerView(View child) {
        final int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        // Gravity is first resolved against the child's layout direction, so START and END become
        // LEFT or RIGHT before the bit test.
        final int absGravity = GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(child));
        return (absGravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

}
