package com.fenrolia.sc.views.SCTimeLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal time line of an order's stages: one point per stage, evenly spread and joined by a
 * line, with each stage's name above or below its point. Stages up to the current step (1-based)
 * are drawn in the highlight colour, the rest in grey.
 */
public class SCTimeLineView extends View {

    private static final int DONE_COLOR = Color.parseColor("#FFB400");
    private static final int TODO_COLOR = Color.parseColor("#CCCCCC");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<SCTimeLineStatusModel> points = new ArrayList<>();
    private int step;

    public SCTimeLineView(Context context) {
        this(context, null);
    }

    public SCTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPointStrings(List<SCTimeLineStatusModel> points, int step) {
        this.points = points == null ? new ArrayList<SCTimeLineStatusModel>() : points;
        this.step = step;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a line of text above and below the points.
        int wanted = (int) (60 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = points.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / count;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = 5 * density;
        float textGap = 10 * density;

        for (int i = 0; i < count; i++) {
            float cx = left + cellWidth * (i + 0.5f);
            boolean done = i < step;
            // The segment to the next point is coloured when the next stage is reached too.
            if (i < count - 1) {
                paint.setColor(i + 1 < step ? DONE_COLOR : TODO_COLOR);
                canvas.drawLine(cx, cy, cx + cellWidth, cy, paint);
            }
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);

            SCTimeLineStatusModel point = points.get(i);
            textPaint.setColor(done ? TEXT_COLOR : TODO_COLOR);
            if (point.getTextPosition() == 1) {
                canvas.drawText(point.getName(), cx, cy - radius - textGap, textPaint);
            } else {
                canvas.drawText(point.getName(), cx, cy + radius + textGap - textPaint.ascent(), textPaint);
            }
        }
    }
}
