/*
 * A FrameLayout meant for a single child, which can be pinch-zoomed and, once zoomed, dragged.
 * onTouchEvent passes each event to a ViewDragHelper and a ScaleGestureDetector. The scale
 * listener changes mZoomScale by the relative change in finger span, clamps it to 1..4 and applies
 * it with setScaleX/setScaleY to this layout itself. The drag helper reads mZoomScale to decide
 * whether a child may be captured and how far it may move. Scaling does nothing until
 * setIsCanScale(true). onLayout records the child's top, which onScaleEnd uses to place the child
 * again after a pinch ends at the lowest zoom.
 */
package com.fenrolia.sc.imageedit;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrolia.sc.views.rangeseekbar.Utils;

import java.lang.reflect.Field;

/**
 * 一个设置单个子view 并且让孩子view能够缩放和拖动的布局
 */

public class GestureView extends FrameLayout {

    /**
     * Used to build the scale detector and for the dp-to-pixel conversion in onScaleEnd.
     */
    private Context mContext;
    /**
     * 缩放的值
     */
    private float mZoomScale = 1.0f;
    private ScaleGestureDetector mGesture;
    private ViewDragHelper mViewDragHelper;
    /**
     * Refreshed on every onLayout; childView and its measurements are captured only when this is
     * exactly 1.
     */
    private int childCount;
    /**
     * Null until a layout pass runs with exactly one child.
     */
    private View childView;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Snapshot taken in onLayout. childViewGetTop is the base position that onScaleEnd uses to
     * place the child again.
     */
    int childViewHeight = 0;
    int childViewGetTop = 0;
    /**
     * True only when the latest onScale step hit the lower clamp of 1.
     */
    boolean isMinScale = false;
    /**
     * False by default, so pinches change nothing until setIsCanScale(true) is called.
     */
    boolean isCanScale = false;

    public void setIsCanScale(boolean canScale){
        isCanScale = canScale;
    }

    private void init() {
        initViewDrag();

        // ScaleGestureDetector exists only from API level 8, so below that no detector is built.
        if (Build.VERSION.SDK_INT >= 8) {
            //通过手势判断对物体进行缩放处理
            mGesture =
                    new ScaleGestureDetector(mContext, new ScaleGestureDetector.OnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                           // While scaling is disabled, each step returns false and leaves the
                           // zoom unchanged.
                           if (!isCanScale) return  false;
                            // Both branches add (current - last) / last. Spans going from 200 to
                            // 220 add 0.1; spans going from 220 to 200 subtract about 0.09.
                            float lastSpan = detector.getPreviousSpan();
                            float currentSpan = detector.getCurrentSpan();
                            // 手指拉开 与 捏合关闭
                            if (lastSpan < currentSpan) {
                                mZoomScale = mZoomScale + (currentSpan - lastSpan) / lastSpan;
                            } else {
                                mZoomScale = mZoomScale - (lastSpan - currentSpan) / lastSpan;
                            }

                            // The zoom is held within 1 to 4. isMinScale is set only at the lower
                            // clamp and cleared at any larger zoom.
                            if (mZoomScale > 4) {
                                mZoomScale = 4f;
                                isMinScale = false;
                            } else if (mZoomScale < 1) {
                                mZoomScale = 1f;
                                isMinScale = true;
                            } else {
                                isMinScale = false;
                            }
                            //设置缩放大小为刚才的缩小倍数值
                            setScaleX(mZoomScale);
                            setScaleY(mZoomScale);

                            return true;
                        }

                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            return true;
                        }

                        @Override
                        public void onScaleEnd(ScaleGestureDetector detector) {
                            // When a pinch ends at zoom 1, a new layout is requested and the child
                            // is placed at full width and height, 50 dp above its recorded top.
                            if (isMinScale) {
                                if (childView != null) {
                                    GestureView.this.requestLayout();
                                    childView.layout(0, childViewGetTop - Utils.dp2px(mContext, 50), GestureView.this.getWidth(), GestureView.this.getHeight());
                                }
                            }

                        }
                    });

            //设置缩放最小值
            try {
                // Reflection sets the detector's private mMinSpan to 1, so fingers very close
                // together still count as a scale. If the field is absent, the exception is
                // printed and the default remains.
                Field f = mGesture.getClass().getDeclaredField("mMinSpan");
                f.setAccessible(true);
                f.set(mGesture, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the zoom directly without the 1..4 clamp and without updating isMinScale. Drag capture
     * and clamps use the new value at once.
     */
    public void setNormalScale(float mZoomScale) {
        this.mZoomScale = mZoomScale ;
        setScaleX(mZoomScale);
        setScaleY(mZoomScale);
    }
    public void addChildView(final View view){
        // Throws when any child is already present, including one declared in a layout file.
        if (getChildCount() !=0 ){
            throw new IllegalStateException("this view can only have one child!");
        }
        addView(view);
        // Replaces the child's layout params with MATCH_PARENT in both directions, so the child
        // fills this layout.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The recorded top is read later by onScaleEnd, so it reflects the most recent layout.
        childCount = getChildCount();
        if (childCount == 1) {
            childView = getChildAt(0);
            childViewHeight = childView.getHeight();
            childViewGetTop = childView.getTop();
        }
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both the drag helper and the scale detector. Returning true keeps
        // the rest of the gesture coming to this view.
        mViewDragHelper.processTouchEvent(event);
        mGesture.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception happens only when the drag helper decides a drag has begun, which needs
        // mZoomScale above 1.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * 初始化拖拽处理
     */
    private void initViewDrag() {

        // Sensitivity 1F scales the helper's touch slop by one.
        mViewDragHelper = ViewDragHelper.create(GestureView.this, 1F, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View view, int i) {
                //如果当前view被放大的话，则才能移动
                return mZoomScale > 1;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within plus or minus width*(zoom-1)/2. Width 1000 at zoom 2 gives
                // -500 to 500; at zoom 1 both limits are 0.
                if (left < ((float) getWidth() - (float) getWidth() * mZoomScale) / 2f) {
                    return (int) (((float) getWidth() - (float) getWidth() * mZoomScale) / 2f);
                }
                if (left > ((float) getWidth() * mZoomScale - (float) getWidth()) / 2f) {
                    return (int) (((float) getWidth() * mZoomScale - (float) getWidth()) / 2f);
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Same rule vertically; height 1600 at zoom 1.5 gives -400 to 400.
                if (top < ((float) getHeight() - (float) getHeight() * mZoomScale) / 2f) {
                    return (int) (((float) getHeight() - (float) getHeight() * mZoomScale) / 2f);
                }
                if (top > ((float) getHeight() * mZoomScale - (float) getHeight()) / 2f) {
                    return (int) (((float) getHeight() * mZoomScale - (float) getHeight()) / 2f);
                }
                return top;
            }

        });

    }
}
