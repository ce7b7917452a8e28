/*
 * A ScrollView whose content can be enlarged with a pinch and dragged while enlarged.
 * dispatchTouchEvent feeds every event to a scale detector and a gesture detector. Each pinch step
 * moves mScale within 0.5 to 1 and applies an instant ScaleAnimation to 1/mScale, so the content
 * shows at 1x to 2x. prevScale, kept in step by the scale listener, both allows ViewDragHelper to
 * capture and sets the drag bounds from the sizes saved in onSizeChanged. In onTouchEvent,
 * multi-finger events are consumed without reaching the drag helper, and single-finger events
 * reach it only 200 ms or more after a pinch ends and while needToHandle is set.
 */
package com.fenrolia.sc.imageedit;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ScrollView;

public class CustomFrameLayout extends ScrollView {

    /**
     * 当前位图放大的倍数
     */
    private float mScale = 1.0f;

    /**
     * Value of mScale before the latest pinch step, and equal to it after onScaleEnd. Drag capture
     * and both clamps read this field, so dragging starts only once a pinch has left it below 1.
     */
    private float prevScale = 1.0f;

    /**
     * 是否需要检测
     */
    private boolean needToHandle = true;
    /**
     * Time in milliseconds when the last pinch ended; onTouchEvent ignores single-finger events
     * for 200 ms after it.
     */
    private long lastMultiTouchTime;

    /**
     * Measured size saved by onSizeChanged. Both are 0 before the first size change, and then both
     * drag clamps return 0.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * 通过该类监测手势
     */
    private ViewDragHelper mDragHelper;
    /**
     * Its result becomes dispatchTouchEvent's return value.
     */
    GestureDetector gestureDetector;

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View view, int i) {
            // At prevScale 1 both clamp bounds are 0, so capture is refused and the content stays
            // put until a pinch has enlarged it.
            return prevScale < 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within plus or minus width*(1/prevScale-1)/2; for example width 1000 and
            // prevScale 0.5 gives -500 to 500.
            if (left < (screenWidth - screenWidth / prevScale) / 2f){
                left = (int) (screenWidth - screenWidth/prevScale)/2;
            }
            if (left > (screenWidth / prevScale - screenWidth)/2f){
                left = (int) (screenWidth / prevScale - screenWidth)/2;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Same rule vertically; height 2000 and prevScale 0.5 gives -1000 to 1000.
            if (top < (screenHeight - screenHeight / prevScale) / 2f){
                top = (int) (screenHeight - screenHeight/prevScale)/2;
            }
            if (top > (screenHeight / prevScale - screenHeight)/2f){
                top = (int) (screenHeight / prevScale - screenHeight)/2;
            }
            return top;
        }
    };

    public CustomFrameLayout(Context context) {
        this(context, null);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this,callback);
        gestureDetector = new GestureDetector(getContext(),new GestureListener());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener(){

            public boolean OnScaleBegin(ScaleGestureDetector s){
                return true;
            }

            public boolean onScale(ScaleGestureDetector s){
                Log.e("chj", "detector = " + s.toString());
                Log.e("chj", "detector.getFocusX() = " + s.getFocusX());
                Log.e("chj", "detector.getFocusY() = " + s.getFocusY());
                // A pinch-out step with factor 1.2 gives mult -0.2, so mScale drops from 1.0 to
                // 0.8 and the content is drawn 1/0.8 = 1.25 times larger. Pinching in raises
                // mScale back toward 1.
                float mult = 1 - s.getScaleFactor();
                prevScale = mScale;
                mScale += mult;
                // Clamping mScale to 0.5..1 limits the drawn magnification 1/mScale to the range
                // 1x to 2x.
                if (mScale < 0.5f){
                    mScale = 0.5f;
                }
                if (mScale > 1.0f){
                    mScale = 1.0f;
                }
                // Scales from the old magnification to the new one about the pinch focus. Duration
                // 0 with fill-after makes this an instant, lasting transform. As a view animation
                // it changes only drawing, not layout or touch coordinates.
                ScaleAnimation animation = new ScaleAnimation(1/prevScale,1/mScale,1/prevScale,1/mScale,s.getFocusX(),s.getFocusY());
                animation.setDuration(0);
                animation.setFillAfter(true);
                startAnimation(animation);
                return true;
            }

            public void onScaleEnd(ScaleGestureDetector s){
                // Brings prevScale in line with the final mScale and starts the 200 ms window in
                // which onTouchEvent ignores drags.
                prevScale = mScale;
                lastMultiTouchTime = System.currentTimeMillis();
            }
        });

    }

    private ScaleGestureDetector mScaleDetector;


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Saved for the drag clamps, which compute their bounds from these sizes and prevScale.
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       // super runs for its effect on ScrollView's own state, but its answer is discarded and only
       // the drag helper decides whether to intercept.
       super.onInterceptTouchEvent(ev);
       return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * onDown returns true, so the gesture detector reports each down as handled.
     * dispatchTouchEvent then returns true and this view keeps receiving the gesture. The other
     * callbacks log and fall back to the default behaviour.
     */
    private class GestureListener extends  GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            Log.e("chj","onDown");
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.e("chj","onDoubleTap");
            return true;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.e("chj","onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.e("chj","onFling");
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //如果有两个手指滑动，则不处理
        if (event.getPointerCount()>1){
            // Only these two actions change needToHandle. Every event with more than one pointer
            // is consumed here and never reaches the drag helper.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    //如果有第二个手指按下，则进行缩放操作，不拖动
                    needToHandle = false;
                    break;
                case MotionEvent.ACTION_POINTER_2_UP:
                    needToHandle = true;
                    break;
            }
            return true;
        }else{
            // Single-finger events within 200 ms of a pinch end fall through to return false, so
            // leftover movement from lifting fingers does not drag the content.
            if (System.currentTimeMillis() - lastMultiTouchTime > 200){
                if (needToHandle){
                        // Exceptions thrown by the drag helper are caught and printed, so a bad
                        // event ends only that step and does not stop the view.
                        try {
                            mDragHelper.processTouchEvent(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return true;
                }
            }
        }
        // ScrollView's own onTouchEvent is never called here, so this view does not scroll by
        // touch.
        return false;
    }

    /**
     * Resets both scales to 1 and applies a 1-to-1 fill-after animation that replaces any earlier
     * zoom transform. With prevScale at 1, drag capture is refused again.
     */
    public void setNormalScale(){
        this.mScale = 1;
        prevScale = 1;
        ScaleAnimation animation = new ScaleAnimation(1/prevScale,1/mScale,1/prevScale,1/mScale,0,0);
        animation.setDuration(0);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so children, interception and onTouchEvent see the event before the
        // detectors do; its return value is ignored.
        super.dispatchTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);

        // Every event goes to both detectors. The gesture detector's result decides whether this
        // view reports the event as handled.
        boolean handled = gestureDetector.onTouchEvent(ev);
        return  handled;

    }

    /**
     * 获取屏幕的宽高
     *
     * @param activity
     * @return
     */
    public static int[] getScreenSize(Activity activity) {
        // Index 0 holds the width and index 1 the height, both in pixels, taken from the
        // activity's default display.
        int[] size = new int[2];

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;

        return size;
    }
}
