package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * Grid of pictures whose cells can be reordered: a press held for the drag response time lifts the
 * cell, which then follows the finger; passing over another cell moves the item there through
 * DragGridBaseAdapter.reorderItems. The grid is as tall as all its rows, so it sits in a scrolling
 * parent.
 */
public class SCDragGridView extends GridView {

    private long dragResponseMS = 1000;
    private boolean isDrag;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private int downX, downY, moveX, moveY;
    /**
     * Offset of the finger inside the lifted cell.
     */
    private int offsetX, offsetY;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public SCDragGridView(Context context) {
        super(context);
    }

    public SCDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                dragPosition = pointToPosition(downX, downY);
                // Only cells with an item are lifted; the add cell has none.
                if (dragPosition != INVALID_POSITION && getAdapter() instanceof DragGridBaseAdapter
                        && getAdapter().getItem(dragPosition) != null) {
                    postDelayed(longPressRunnable, dragResponseMS);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving away before the press time is up is a scroll or a swipe, not a drag.
                if (!isDrag && (Math.abs(ev.getX() - downX) > 20 || Math.abs(ev.getY() - downY) > 20)) {
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag() {
        View cell = getChildAt(dragPosition - getFirstVisiblePosition());
        if (cell == null) {
            return;
        }
        isDrag = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        dragBitmap = Bitmap.createBitmap(Math.max(cell.getWidth(), 1), Math.max(cell.getHeight(), 1), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragBitmap));
        offsetX = downX - cell.getLeft();
        offsetY = downY - cell.getTop();
        moveX = downX;
        moveY = downY;
        ((DragGridBaseAdapter) getAdapter()).setHideItem(dragPosition);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                swapTo(pointToPosition(moveX, moveY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void swapTo(int position) {
        if (position == INVALID_POSITION || position == dragPosition) {
            return;
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        Object dragged = getAdapter().getItem(dragPosition);
        adapter.reorderItems(dragPosition, position);
        // The adapter may refuse the move (the camera cell stays last); then the drag stays put.
        if (getAdapter().getItem(position) != dragged) {
            return;
        }
        adapter.setHideItem(position);
        dragPosition = position;
    }

    private void stopDrag() {
        isDrag = false;
        dragBitmap = null;
        ((DragGridBaseAdapter) getAdapter()).setHideItem(-1);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lifted cell is drawn over the grid under the finger.
        if (isDrag && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, moveX - offsetX, moveY - offsetY, null);
        }
    }

}
