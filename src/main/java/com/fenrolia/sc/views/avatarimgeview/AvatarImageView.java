package com.fenrolia.sc.views.avatarimgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Round avatar that shows a short text (the first characters of a name) on a coloured disc. The
 * colour is picked from a fixed palette by a seed such as the record's id, so one person keeps
 * one colour.
 */
public class AvatarImageView extends AppCompatImageView {

    private static final int[] COLORS = {
            Color.parseColor("#F5A623"), Color.parseColor("#4A90E2"), Color.parseColor("#7ED321"),
            Color.parseColor("#BD10E0"), Color.parseColor("#50E3C2"), Color.parseColor("#D0021B"),
            Color.parseColor("#8B572A"), Color.parseColor("#417505")};

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextAndColorSeed(String text, Object colorSeed) {
        this.text = text;
        int index = colorSeed == null ? 0 : Math.abs(colorSeed.hashCode() % COLORS.length);
        bgPaint.setColor(COLORS[index]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        // Two characters fill about half the disc's width.
        textPaint.setTextSize(text.length() > 1 ? radius * 0.7f : radius);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
