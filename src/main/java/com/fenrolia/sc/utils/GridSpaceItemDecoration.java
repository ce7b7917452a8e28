package com.fenrolia.sc.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;
    private int itemNum;
    /**
     * 每列等宽
     */
    private boolean isEqual;

    /***
     *
     * @param itemSpace 内边距
     * @param itemNum   一行内item个数
     */
    public GridSpaceItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    public GridSpaceItemDecoration(int itemSpace, int itemNum, boolean isEqual) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
        this.isEqual = isEqual;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // In equal mode the spacing is split across the columns of a row, so every item loses
        // the same width, the outer edges keep itemSpace and neighbours share a single gap.
        // itemNum must not be 0.
        if (isEqual) {
            int column = parent.getChildLayoutPosition(view) % itemNum;
            outRect.left = itemSpace - column * itemSpace / itemNum;
            outRect.right = (column + 1) * itemSpace / itemNum;
        } else {


            outRect.left = itemSpace;
            outRect.right = itemSpace;


        }
    }
}
