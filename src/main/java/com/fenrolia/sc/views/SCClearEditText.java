/*
 * Keeps a clear button in the right compound-drawable slot. The constructor picks the button,
 * focus and text changes put it into that slot or take it out, and onTouchEvent empties the field
 * when a finger lifts over it. Whether the button is showing is read only from the slot itself,
 * not from a separate flag.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear button at its right end. The button shows while the field has focus and
 * text, and a tap on it empties the field. A right drawable from the layout is used as the button;
 * without one a grey round cross is drawn.
 */
public class SCClearEditText extends AppCompatEditText {

    /**
     * The button drawable, kept even while hidden so it can be put back in the slot.
     */
    private Drawable clearDrawable;

    public SCClearEditText(Context context) {
        this(context, null);
    }

    public SCClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SCClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable in the order left, top, right, bottom, so a drawable
        // placed there by the layout becomes the button.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = new ClearDrawable((int) (18 * getResources().getDisplayMetrics().density));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here. For
        // example, at density 2 the default button is 36 px square.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // A new field has no focus, so the button starts hidden.
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a finger counts, and only while the button is actually in the slot.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap between the button's left edge and the right padding clears the field.
            boolean touched = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touched) {
                setText("");
            }
        }
        // The event still goes to super after clearing, so cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the button. Gaining focus shows it only when there is text.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables stay in place and only the right one is swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called while the super constructor sets the layout's text, before clearDrawable.
        if (clearDrawable != null && isFocused()) {
            // While focused, typing the first character shows the button and deleting the last one
            // hides it, including after the clear tap's setText("").
            setClearIconVisible(text.length() > 0);
        }
    }

    /**
     * Grey disc with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        /**
         * Side length in pixels, reported as both the intrinsic width and the intrinsic height.
         */
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // The radius fits the smaller side of the bounds, so the disc stays round inside a box
            // that is not square.
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C8C8C8"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            // The stroke is a fifth of the radius and each arm reaches r / 2.5 from the centre.
            // For r = 18 that gives a 3.6 px stroke and arms reaching 7.2 px each way.
            paint.setStrokeWidth(r / 5);
            float d = r / 2.5f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // The filter is set on the single paint used for both the disc and the cross.
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the disc is left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
