package com.fenrolia.sc.views.preview.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots for a ViewPager. The dot of the current page is filled, and while the pages slide it
 * stretches towards the next dot along a curved (Bezier) outline, like a drop of ink moving
 * across.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = Color.parseColor("#80FFFFFF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int position;
    private float offset;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 12 * density;
    }

    public void attachToViewpager(ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        position = viewPager.getCurrentItem();
        offset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float startX = (getWidth() - rowWidth) / 2 + radius;
        float cy = getHeight() / 2f;
        paint.setColor(NORMAL_COLOR);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * (2 * radius + gap), cy, radius, paint);
        }

        // The moving dot: its head runs ahead in the first half of the slide, its tail catches up
        // in the second half; the waist between them narrows along two quadratic curves.
        float from = startX + position * (2 * radius + gap);
        float distance = 2 * radius + gap;
        float head = from + distance * Math.min(1, offset * 2);
        float tail = from + distance * Math.max(0, offset * 2 - 1);
        paint.setColor(SELECTED_COLOR);
        canvas.drawCircle(head, cy, radius, paint);
        canvas.drawCircle(tail, cy, radius, paint);
        if (head - tail > 0) {
            float waist = radius * (1 - 0.6f * (float) Math.sin(Math.PI * offset));
            float mid = (head + tail) / 2;
            Path path = new Path();
            path.moveTo(tail, cy - radius);
            path.quadTo(mid, cy - waist, head, cy - radius);
            path.lineTo(head, cy + radius);
            path.quadTo(mid, cy + waist, tail, cy + radius);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = position < count - 1 ? positionOffset : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
