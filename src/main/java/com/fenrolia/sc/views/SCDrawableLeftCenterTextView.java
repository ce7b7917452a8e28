package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * TextView whose left drawable and text are centred together as one block, instead of the drawable
 * sticking to the left edge.
 */
public class SCDrawableLeftCenterTextView extends AppCompatTextView {

    public SCDrawableLeftCenterTextView(Context context) {
        this(context, null);
    }

    public SCDrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw does the horizontal centring, so the text itself starts at the left.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // The text is drawn from the left padding, so shifting by half the free room centres
            // drawable and text together.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            canvas.save();
            canvas.translate(Math.max(free, 0) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
