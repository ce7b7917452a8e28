package com.fenrolia.sc.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView listing one group per row (a union with its own picture grid).
 */
public class SCGroupList extends RecyclerView {

    public SCGroupList(Context context) {
        super(context);
    }

    public SCGroupList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
