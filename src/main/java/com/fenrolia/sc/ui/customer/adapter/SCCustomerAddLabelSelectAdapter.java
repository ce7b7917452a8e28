/*
 * Renders each customer label in a FlowLayout as a newly inflated select-layout view that shows
 * only the label text; the label's select flag is not read here.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SCCustomerAddLabelSelectAdapter extends TagAdapter<SCCustomerLabelModel> {

    private Context context;

    public SCCustomerAddLabelSelectAdapter(Context context, List<SCCustomerLabelModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, SCCustomerLabelModel label) {

        // A fresh view is inflated on every call, so no state from an earlier tag carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_customer_add_label_select, flowLayout, false);
        TextView title = (TextView) view.findViewById(R.id.tvLabel);
        title.setText(label.getLabel());
        return view;
    }
}
