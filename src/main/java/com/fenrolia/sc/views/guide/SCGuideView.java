package com.fenrolia.sc.views.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-use guide: dims the whole screen except a hole around a target view, and shows a guide
 * view (usually a picture) next to the hole. A tap anywhere calls the click callback, or hides the
 * guide when there is none. Built with Builder; show() puts it over the activity's window.
 */
public class SCGuideView extends FrameLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int bgColor = 0xCC000000;
    private int offsetX, offsetY;
    private OnClickCallback onClickCallback;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The target's bounds in this view's coordinates.
     */
    private final RectF targetRect = new RectF();

    private SCGuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        // Waits for the target's layout, so its place on screen is known.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null || !(getContext() instanceof Activity)) {
                    return;
                }
                ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                decor.addView(SCGuideView.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        targetView.getLocationOnScreen(target);
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        targetRect.set(l, t, l + targetView.getWidth(), t + targetView.getHeight());

        if (customGuideView != null) {
            // The guide view sits against the hole on the chosen side, centred along it.
            int w = customGuideView.getMeasuredWidth();
            int h = customGuideView.getMeasuredHeight();
            float x;
            float y;
            switch (direction) {
                case TOP:
                    x = targetRect.centerX() - w / 2f;
                    y = targetRect.top - h;
                    break;
                case LEFT:
                    x = targetRect.left - w;
                    y = targetRect.centerY() - h / 2f;
                    break;
                case RIGHT:
                    x = targetRect.right;
                    y = targetRect.centerY() - h / 2f;
                    break;
                default:
                    x = targetRect.centerX() - w / 2f;
                    y = targetRect.bottom;
                    break;
            }
            int gx = (int) (x + offsetX);
            int gy = (int) (y + offsetY);
            customGuideView.layout(gx, gy, gx + w, gy + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == MyShape.CIRCULAR) {
            float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
            path.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW);
        } else {
            path.addRect(targetRect, Path.Direction.CW);
        }
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public static class Builder {
        private final SCGuideView guideView;

        private Builder(Context context) {
            guideView = new SCGuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        /**
         * Shifts the guide view by x, y pixels from its place against the hole.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public SCGuideView build() {
            if (guideView.customGuideView != null) {
                ViewGroup.LayoutParams params = guideView.customGuideView.getLayoutParams();
                guideView.addView(guideView.customGuideView, new LayoutParams(
                        params == null ? LayoutParams.WRAP_CONTENT : params.width,
                        params == null ? LayoutParams.WRAP_CONTENT : params.height));
            }
            return guideView;
        }
    }
}
