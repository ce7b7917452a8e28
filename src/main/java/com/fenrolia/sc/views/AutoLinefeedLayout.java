package com.fenrolia.sc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits, like
 * words in a paragraph. After each measure the listener gets the size the children take up.
 */
public class AutoLinefeedLayout extends ViewGroup {

    /**
     * Gap between two labels, on a line and between lines, in dp.
     */
    private static final int SPACING_DP = 4;

    private int spacing;
    private int availableWidth;
    private ViewSizeListener listener;

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setListener(ViewSizeListener listener) {
        this.listener = listener;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Callers shrink the layout params to the reported size, so a later spec can be narrower
        // than the room there is: the widest room seen so far stays the line width. With no room
        // known yet (a width of 0), the screen width is used.
        int specWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = Math.max(availableWidth, specWidth);
        int room = availableWidth > 0 ? availableWidth : getResources().getDisplayMetrics().widthPixels;
        int maxWidth = room - getPaddingLeft() - getPaddingRight();

        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(getChildMeasureSpec(childWidthSpec, 0, child.getLayoutParams().width),
                    getChildMeasureSpec(childHeightSpec, 0, child.getLayoutParams().height));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child that does not fit behind the others starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();

        if (listener != null) {
            // The callers copy this size into the layout params, so the view takes it at once.
            listener.getWidth(usedWidth);
            listener.getHeight(usedHeight);
            setMeasuredDimension(usedWidth, usedHeight);
        } else {
            setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(usedHeight, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Gets the width and height, in pixels, that the wrapped children need.
     */
    public interface ViewSizeListener {
        void getWidth(int width);

        void getHeight(int height);
    }
}
