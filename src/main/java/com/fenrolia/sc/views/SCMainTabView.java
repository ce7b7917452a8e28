/*
 * Custom view that, on every draw, fills itself black and then draws in red an arc in a zero-size
 * rectangle and a diagonal line from (150,10) to (250,110).
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SCMainTabView extends View {
    public SCMainTabView(Context context) {
        super(context);
    }

    public SCMainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCMainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // A new Paint is allocated on every draw, and only its colour is set, so it keeps the
        // default fill style and hairline stroke width.
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        RectF oval3 = new RectF(0, 0, 0, 0);// 设置个新的长方形

        canvas.drawArc(oval3, 0, 45, true, paint);
        canvas.drawLine(150, 10, 250, 110, paint);

    }
}
