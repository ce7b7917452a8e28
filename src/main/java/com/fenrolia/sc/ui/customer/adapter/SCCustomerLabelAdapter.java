/*
 * Renders customer labels in a FlowLayout. Selected labels are underlined, use one text color and
 * have no background; unselected labels use another text color on a bordered gray background.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCustomerLabelModel;
import com.fenrolia.sc.utils.ResourceUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SCCustomerLabelAdapter extends TagAdapter<SCCustomerLabelModel> {

    private Context context;

    public SCCustomerLabelAdapter(Context context, List<SCCustomerLabelModel> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, SCCustomerLabelModel label) {

        // A fresh view is inflated on each call, so the underline and background never need
        // resetting for unselected labels.
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_customer_label, flowLayout, false);
        TextView textView = (TextView) view.findViewById(R.id.tvLabel);
        // The model's select flag also sets the view's selected state before the explicit styling
        // below.
        textView.setSelected(label.isSelect());
        textView.setText(label.getLabel());
        if (label.isSelect()) {
            textView.setTextColor(context.getResources().getColor(R.color.text_more));
            // The underline flag is added to the paint's existing flags, which are kept.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
            // Removing the background leaves a selected label as underlined text only.
            textView.setBackgroundDrawable(null);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.sc_selector_customer_txt_color));
            textView.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_circle_solid_gray_border_label));
        }

        return view;
    }

}
