/*
 * Makes an ExpandableListView measure tall enough for every group and child row, instead of
 * scrolling on its own.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView as tall as all its rows, for use inside a ScrollView.
 */
public class SCExpandableListView extends ExpandableListView {

    public SCExpandableListView(Context context) {
        super(context);
    }

    public SCExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list report the full height of its rows. The value is
        // shifted right by two because the top two bits of a measure spec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
