package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Replaces willy's BaseRatingBar (library not served): a row of stars showing a rating, partly
 * filled for a fraction; touching or dragging across the stars sets the rating in steps of the
 * step size and tells the OnRatingChangeListener.
 * Layouts may give app:srb_numStars, app:srb_rating, app:srb_stepSize, app:srb_isIndicator,
 * app:srb_scrollable, app:srb_drawableEmpty and app:srb_drawableFilled; without the drawables
 * plain stars are drawn.
 */
public class BaseRatingBar extends LinearLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private int mNumStars = 5;
    private float mRating;
    private float mStepSize = 1f;
    private boolean mIsIndicator;
    // dragging across the stars changes the rating; a tap always does
    private boolean mScrollable = true;
    private Drawable mEmptyDrawable;
    private Drawable mFilledDrawable;
    private OnRatingChangeListener mOnRatingChangeListener;

    private final int mStarSize;
    private final int mStarPadding;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Stars are a fixed 20dp with 4dp gaps; the library reads srb_starWidth, srb_starHeight
        // and srb_starPadding, which this stub ignores.
        mStarSize = dp(20);
        mStarPadding = dp(4);
        // Without srb_drawableEmpty and srb_drawableFilled, this stub paints a path star in these
        // two colours, where the library falls back to its own star drawables.
        mEmptyPaint.setColor(Color.parseColor("#dddddd"));
        mFilledPaint.setColor(Color.parseColor("#ffb400"));
        if (attrs != null) {
            mNumStars = attrs.getAttributeIntValue(APP_NS, "srb_numStars", mNumStars);
            mStepSize = attrs.getAttributeFloatValue(APP_NS, "srb_stepSize", mStepSize);
            mIsIndicator = attrs.getAttributeBooleanValue(APP_NS, "srb_isIndicator", false);
            mScrollable = attrs.getAttributeBooleanValue(APP_NS, "srb_scrollable", true);
            mEmptyDrawable = drawableAttr(attrs, "srb_drawableEmpty");
            mFilledDrawable = drawableAttr(attrs, "srb_drawableFilled");
            mRating = Math.max(0, Math.min(mNumStars, attrs.getAttributeFloatValue(APP_NS, "srb_rating", 0)));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(mNumStars, rating));
        invalidate();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + mNumStars * mStarSize + Math.max(0, mNumStars - 1) * mStarPadding;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < mNumStars; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            // how much of this star is filled, 0 to 1
            float fill = Math.max(0, Math.min(1, mRating - i));
            drawStar(canvas, left, top, 1f, false);
            if (fill > 0) {
                drawStar(canvas, left, top, fill, true);
            }
        }
    }

    private void drawStar(Canvas canvas, int left, int top, float fraction, boolean filled) {
        canvas.save();
        canvas.clipRect(left, top, left + mStarSize * fraction, top + mStarSize);
        Drawable drawable = filled ? mFilledDrawable : mEmptyDrawable;
        if (drawable != null) {
            drawable.setBounds(left, top, left + mStarSize, top + mStarSize);
            drawable.draw(canvas);
        } else {
            canvas.translate(left, top);
            canvas.drawPath(starPath(), filled ? mFilledPaint : mEmptyPaint);
        }
        canvas.restore();
    }

    // A five-pointed star filling a mStarSize square
    private Path starPath() {
        if (mStarPath.isEmpty()) {
            float r = mStarSize / 2f;
            float inner = r * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float radius = i % 2 == 0 ? r : inner;
                float x = (float) (r + radius * Math.cos(angle));
                float y = (float) (r + radius * Math.sin(angle));
                if (i == 0) {
                    mStarPath.moveTo(x, y);
                } else {
                    mStarPath.lineTo(x, y);
                }
            }
            mStarPath.close();
        }
        return mStarPath;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mScrollable) {
                    return true;
                }
                // falls through
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                float rating = ratingAt(event.getX());
                if (rating != mRating) {
                    setRating(rating);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // The rating for a touch at x: the stars up to x, rounded up to the step size
    private float ratingAt(float x) {
        float offset = x - getPaddingLeft();
        int index = (int) Math.floor(offset / (mStarSize + mStarPadding));
        float inStar = Math.max(0, Math.min(1, (offset - index * (mStarSize + mStarPadding)) / mStarSize));
        float raw = Math.max(0, Math.min(mNumStars, index + inStar));
        float step = mStepSize > 0 ? mStepSize : 1f;
        return Math.min(mNumStars, (float) Math.ceil(raw / step) * step);
    }

    private Drawable drawableAttr(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        return res == 0 ? null : ContextCompat.getDrawable(getContext(), res);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
