/*
 * Draws a pill-shaped track in the on or off colour, with a white knob at the right end when
 * checked and at the left end otherwise. The checked flag is the only state. The click handler set
 * in the constructor flips it through setChecked, which redraws, and only then calls the outside
 * listener, so that listener already reads the new state from isChecked.
 */
package com.fenrolia.sc.views.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round toggle switch drawn in code: a track with a white knob, on at the right. A click flips it
 * and then calls the click listener; setChecked changes it without calling the listener.
 */
public class SwitchView extends View {

    private static final int ON_COLOR = Color.parseColor("#FFB400");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private onClickCheckedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which is 144 by 84 px on a 3x screen, unless the parent's spec
        // limits it.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the inner height, so both track ends are full half-circles.
        float radius = height / 2;
        RectF track = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is inset by a tenth of the height. At an 84 px height the radius is 42 and the
        // knob radius is 42 - 8.4 = 33.6.
        float inset = height / 10;
        // The knob centre sits one radius in from the track end, so it shares a centre with that
        // end's half-circle.
        float cx = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }

    public interface onClickCheckedListener {
        void onClick();
    }
}
