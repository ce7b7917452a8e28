/*
 * Builds one tag view per union name for a TagFlowLayout, showing the name in the item's tvLabel.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 商家所在联盟的名称标签
 */
public class SCUnionLabelAdapter extends TagAdapter<String> {

    private Context context;

    public SCUnionLabelAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        // Passing parent with false gives the item its layout params without attaching it; every
        // call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_union_label, parent, false);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        return view;
    }
}
