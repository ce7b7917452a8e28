package com.fenrolia.sc.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item spacing with coloured dividers. The work is handed to an entrust picked from the
 * RecyclerView's layout manager on first use: GridEntrust for a grid, LinearEntrust otherwise.
 *
 * @param leftRight 左右间距 px
 * @param topBottom 上下间距 px
 * @param mColor    分割线颜色，0 不绘制
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private SpacesItemDecorationEntrust mEntrust;
    private int leftRight;
    private int topBottom;
    private int mColor;

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mEntrust == null) {
            mEntrust = getEntrust(parent.getLayoutManager());
        }
        mEntrust.onDraw(c, parent, state);
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mEntrust == null) {
            mEntrust = getEntrust(parent.getLayoutManager());
        }
        mEntrust.getItemOffsets(outRect, view, parent, state);
    }

    // GridLayoutManager extends LinearLayoutManager, so the grid check comes first.
    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            return new GridEntrust(leftRight, topBottom, mColor);
        }
        return new LinearEntrust(leftRight, topBottom, mColor);
    }
}
