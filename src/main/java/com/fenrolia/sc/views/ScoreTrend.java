/*
 * Setters only store the values and upadate() invalidates; onDraw then works out a plot box inside
 * the padding. It draws the guide lines for max, min and 0, then the series as one stroked path,
 * then a dot and a label per point. yOf maps each value to a y inside that box. The two paints are
 * shared between these steps, and their alignment and style are switched as the steps need.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line chart of a series of counts, oldest first. The vertical axis runs from 0 to the max score;
 * dashed guide lines mark the min score and the max score, labelled at the left. Each point shows
 * its value above it. Values are set first, then upadate() redraws.
 */
public class ScoreTrend extends View {

    private static final int LINE_COLOR = Color.parseColor("#FFB400");
    private static final int GUIDE_COLOR = Color.parseColor("#DDDDDD");
    private static final int TEXT_COLOR = Color.parseColor("#999999");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] score = new int[0];
    private int maxScore = 100;
    private int minScore = 50;

    public ScoreTrend(Context context) {
        this(context, null);
    }

    public ScoreTrend(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(GUIDE_COLOR);
        guidePaint.setStrokeWidth(density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(10 * density);
    }

    /**
     * None of the setters invalidates, so nothing changes on screen until upadate() is called; a
     * null array becomes empty, and then only the guides are drawn.
     */
    public void setScore(int[] score) {
        this.score = score == null ? new int[0] : score;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public void upadate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left margin is the width of the max label plus 6dp, so the right-aligned guide
        // labels, drawn 4dp left of the axis, fit inside it.
        float labelWidth = textPaint.measureText(String.valueOf(maxScore)) + 6 * density;
        float left = getPaddingLeft() + labelWidth;
        float right = getWidth() - getPaddingRight() - 10 * density;
        // 16dp at the top leaves room for the value label above a point at the max score.
        float top = getPaddingTop() + 16 * density;
        float bottom = getHeight() - getPaddingBottom() - 10 * density;

        drawGuide(canvas, maxScore, left, right, top, bottom);
        drawGuide(canvas, minScore, left, right, top, bottom);
        drawGuide(canvas, 0, left, right, top, bottom);

        // With maxScore <= 0 yOf puts every value on the bottom edge, so the series is skipped,
        // though the guides are still drawn there.
        if (score.length == 0 || maxScore <= 0) {
            return;
        }
        // Points are spread evenly from left to right: 300px of width and 4 scores give a step of
        // 100 and x values of left, +100, +200 and +300. A single score is centred instead.
        float step = score.length > 1 ? (right - left) / (score.length - 1) : 0;
        Path path = new Path();
        // drawGuide leaves the alignment at RIGHT, so it is set to CENTER only after all three
        // guides are drawn.
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < score.length; i++) {
            float x = score.length > 1 ? left + step * i : (left + right) / 2;
            float y = yOf(score[i], top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        // FILL makes the dots solid; the stroke style is restored at the end so the path on the
        // next draw stays a line.
        linePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < score.length; i++) {
            float x = score.length > 1 ? left + step * i : (left + right) / 2;
            float y = yOf(score[i], top, bottom);
            canvas.drawCircle(x, y, 3 * density, linePaint);
            canvas.drawText(String.valueOf(score[i]), x, y - 6 * density, textPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void drawGuide(Canvas canvas, int value, float left, float right, float top, float bottom) {
        float y = yOf(value, top, bottom);
        canvas.drawLine(left, y, right, y, guidePaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Moving by minus half of ascent plus descent centres the label vertically on the guide
        // line.
        canvas.drawText(String.valueOf(value), left - 4 * density, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    private float yOf(int value, float top, float bottom) {
        if (maxScore <= 0) {
            return bottom;
        }
        // With top 16, bottom 216 and maxScore 100, a value of 50 gives 216 - 200 * 50 / 100 =
        // 116; a value above maxScore is drawn at the top.
        return bottom - (bottom - top) * Math.min(value, maxScore) / maxScore;
    }
}
