/*
 * Draws a thin, single-colored divider after each visible row or column of a RecyclerView.
 * getItemOffsets reserves mDividerHeight pixels below each item (VERTICAL) or to its right (any
 * other orientation value), and onDraw paints a rectangle into exactly that gap. The rectangle
 * spans the list's inner width or height inside its padding.
 */
package com.fenrolia.sc.ui.brandselectbar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.ResourceUtils;

/**
 * 列表行之间的分割线。orientation 为 LinearLayoutManager.VERTICAL（1）时画在每行下方，
 * 为 HORIZONTAL（0）时画在每列右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    /**
     * Thickness in pixels, converted from 0.5 dp; both the reserved gap and the painted bar use
     * it, so they always match.
     */
    private int mDividerHeight;
    private Paint mPaint;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mDividerHeight = ResourceUtils.dipToPx(context, 0.5f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ResourceUtils.getColor(context, R.color.divide_light_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included, so a divider also follows the final
            // row.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so dividers are drawn for the rows on screen.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts past the bottom margin, where the gap reserved in getItemOffsets begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerHeight, mPaint);
            } else {
                // The horizontal case mirrors the vertical one along x, stopping at the parent's
                // top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
