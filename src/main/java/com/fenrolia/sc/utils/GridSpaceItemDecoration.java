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
        // Every item gets itemSpace on the right. Only the first item of each row (position
        // divisible by itemNum) also gets it on the left, so neighbours share a single gap.
        // itemNum must not be 0.
        if (isEqual) {
            outRect.left = itemSpace;
            outRect.right = itemSpace;

            if (parent.getChildLayoutPosition(view) % itemNum != 0) {
                outRect.left = 0;
            }
        } else {


            outRect.left = itemSpace;
            outRect.right = itemSpace;


        }
    }
}
