/*
 * Reserves spacing around the items of a RecyclerView laid out by a GridLayoutManager, in either
 * orientation, and paints the inherited mDivider drawable into those gaps. getItemOffsets gives
 * each item a left and bottom gap (vertical) or a right and top gap (horizontal), and adds the
 * opposite gap only on the outer edge: the first row or column and the last span. onDraw then
 * draws bars for the children currently attached. Both methods use the same first-positions test
 * and last-span test, so a change to one must be mirrored in the other.
 */
package com.fenrolia.sc.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

        // Nothing is drawn without a divider drawable or when no children are laid out; the cast
        // above already requires a GridLayoutManager and throws ClassCastException otherwise.
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }
        int colCount = gridLayoutManager.getSpanCount();
        final int childCount = parent.getChildCount();

        int position = 0;
        View child = null;
        RecyclerView.LayoutParams params = null;
        int spanSize = 0;
        int spanIndex = 0;
        float leftOffset = 0;
        float topOffset = 0;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // 纵向布局时
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                position = parent.getChildAdapterPosition(child);

                spanSize = spanSizeLookup.getSpanSize(position);
                spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());

                // The int expression is divided before it is stored, so the half-gap is truncated:
                // a left decoration of 10 with leftRight 10 gives (11 - 10) / 2 = 0. The vertical
                // half-gap comes from the bottom decoration height.
                leftOffset = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2;
                topOffset = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                // An item counts as first row when position + spanSize - 1 < spanCount; with 3
                // spans, positions 0 to 2 qualify and position 3 does not. Only the spanIndex 0
                // item of each later row draws, so each such row gets one full-width bar above it.
                if (position + spanSize - 1 < gridLayoutManager.getSpanCount() || spanIndex != 0) {//判断是否需要顶部绘制

                } else {
                    //非第一行的行首，绘制整行上方的分割线
                    left = gridLayoutManager.getLeftDecorationWidth(child);
                    right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    // The bar is topBottom high and ends topOffset above the child's top. It spans
                    // the parent minus the left decoration width at each side.
                    top = (int) (child.getTop() - topOffset) - topBottom;
                    bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                // An item whose spans end at the last column (spanIndex + spanSize == spanCount)
                // draws no right bar, since its right gap is the outer edge.
                if (spanIndex + spanSize == colCount) {//判断是否需要右侧绘制

                } else {//需要绘制右侧
                    left = (int) (child.getRight() + leftOffset);
                    right = left + leftRight;

                    // First-row bars start at the child's top, as no horizontal bar sits above
                    // them; lower rows extend up by topOffset to meet the bar above.
                    if (position + spanSize - 1 < gridLayoutManager.getSpanCount()) {//判断第一行
                        top = child.getTop();
                    } else {
                        top = (int) (child.getTop() - topOffset);
                    }

                    bottom = (int) (child.getBottom() + topOffset);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            //横向布局时
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                position = parent.getChildAdapterPosition(child);

                spanSize = spanSizeLookup.getSpanSize(position);
                spanIndex = spanSizeLookup.getSpanIndex(position, gridLayoutManager.getSpanCount());

                // Horizontal grids swap roles: the right decoration width and top decoration
                // height give the half-gaps, truncated as in the vertical case.
                leftOffset = (gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                topOffset = (gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;

                // The same first-positions test here marks the first column. Only the spanIndex 0
                // item of each later column draws a full-height bar to its left.
                if (position + spanSize - 1 < gridLayoutManager.getSpanCount() || spanIndex != 0) {//判断是否需要左侧绘制

                } else {
                    //非第一列的列首，绘制整列左侧的分割线
                    left = (int) (child.getLeft() - leftOffset) - leftRight;
                    right = left + leftRight;
                    top = gridLayoutManager.getTopDecorationHeight(child);
                    bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                if (spanIndex + spanSize == colCount) {//判断是否需要底部绘制

                } else {//需要绘制底部
                    // First-column items start the bar at their own left edge; later columns
                    // extend it left by leftOffset.
                    if (position + spanSize - 1 < gridLayoutManager.getSpanCount()) {//判断第一列
                        left = child.getLeft();
                    } else {
                        left = (int) (child.getLeft() - leftOffset);
                    }

                    right = (int) (child.getRight() + topOffset);
                    top = (int) (child.getBottom() + leftOffset);
                    bottom = top + topBottom;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Span index and span size come from the layout params that GridLayoutManager fills in
        // during layout; position comes from the adapter.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spancount = gridLayoutManager.getSpanCount();
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Only items within the first spanCount positions get the outer top gap. Every item
            // gets a bottom and left gap, and only the last span gets a right gap: with 3 spans,
            // an item at spanIndex 2 with spanSize 1 gets right = leftRight.
            if ((position + params.getSpanSize()) - 1 < spancount) {
                //第一行设置顶部间距
                outRect.top = topBottom;
            }
            //最后一列设置右侧间距
            if (params.getSpanIndex() + params.getSpanSize() == spancount) {
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // This mirrors the vertical case: the first column gets the outer left gap, the last
            // span the outer bottom gap, and every item a right and top gap.
            if ((position + params.getSpanSize()) - 1 < spancount) {
                //第一列设置左侧间距
                outRect.left = leftRight;
            }
            if (params.getSpanIndex() + params.getSpanSize() == spancount) {
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }
}
