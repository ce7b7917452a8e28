/*
 * Reserves a gap after every item but the last through getItemOffsets and paints mDivider into
 * that gap in onDraw, both keyed on the orientation of the parent's layout manager, which is cast
 * to LinearLayoutManager. Vertical lists also get leftRight insets on both sides and horizontal
 * lists get topBottom insets above and below, but those side insets are never painted.
 */
package com.fenrolia.sc.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing and divider drawing for a RecyclerView with a LinearLayoutManager: a gap of topBottom
 * between rows (vertical) or of leftRight between columns (horizontal), none after the last item.
 */
public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // mDivider is null when the colour was 0, so nothing is painted, yet the gaps set by
        // getItemOffsets still apply.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // No gap is reserved after the last adapter item, so no divider is drawn there.
            if (parent.getChildAdapterPosition(child) == itemCount - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // 纵向：绘制在每一项的下方
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                // The bar starts at the edge of the child's bottom margin and is topBottom tall,
                // so it fills the reserved gap exactly: a child ending at 200 px with no margin
                // and topBottom 10 gets a bar from 200 to 210.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + topBottom);
            } else {
                // 横向：绘制在每一项的右侧
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + leftRight, bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // The count here comes from RecyclerView.State, while onDraw uses the adapter's count.
        int itemCount = state.getItemCount();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.left = leftRight;
            outRect.right = leftRight;
            if (position != itemCount - 1) {
                outRect.bottom = topBottom;
            }
        } else {
            outRect.top = topBottom;
            outRect.bottom = topBottom;
            if (position != itemCount - 1) {
                outRect.right = leftRight;
            }
        }
    }
}
