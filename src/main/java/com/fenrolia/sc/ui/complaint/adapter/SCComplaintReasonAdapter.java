/*
 * Renders each complaint type as a tag in a flow layout, showing its value and copying its
 * selected flag onto the tag view's selected state.
 */
package com.fenrolia.sc.ui.complaint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCComplaintTypeModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SCComplaintReasonAdapter extends TagAdapter<SCComplaintTypeModel> {
    private Context context;

    public SCComplaintReasonAdapter(Context context, List<SCComplaintTypeModel> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SCComplaintTypeModel scComplaintTypeModel) {
        // A new tag view is inflated on each call against the parent without attaching it, leaving
        // the flow layout to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.sc_item_complaint_reason, parent, false);
        TextView tvReason = (TextView) view.findViewById(R.id.tvComplaintReason);
        tvReason.setText(scComplaintTypeModel.getValue());
        // Selection is read from the model, so after isSelected changes the adapter data must be
        // refreshed for the tag to update.
        tvReason.setSelected(scComplaintTypeModel.isSelected());
        return view;
    }
}
