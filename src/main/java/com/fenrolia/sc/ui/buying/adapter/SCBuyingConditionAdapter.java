/*
 * Turns each condition string into a label view for a FlowLayout tag list: TagAdapter keeps the
 * list given to the constructor and calls getView once per item.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 求购条件标签（车龄、里程、颜色等）
 */
public class SCBuyingConditionAdapter extends TagAdapter<String> {

    private Context context;

    public SCBuyingConditionAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        // Inflating with the parent but attachToRoot false gives the label the FlowLayout's layout
        // params and leaves adding it to the tag layout.
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_buying_condition, parent, false);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        tvLabel.setText(label);
        return view;
    }
}
