package com.fenrolia.sc.ui.unionstock.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that remembers the Y of the touch event before the current one. The union stock
 * lists read it in their touch listener (which runs before this is updated) to move their top bar
 * by the distance of each finger move.
 */
public class CustomRecyclerView extends RecyclerView {

    private int touchPointY;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        touchPointY = (int) ev.getY();
        return handled;
    }

    public int getTouchPointY() {
        return touchPointY;
    }
}
