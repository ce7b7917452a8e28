/*
 * Supplies tag views for a flow layout of editable car configuration labels. getView inflates each
 * label fresh. An add entry shows only its add prompt. Other labels show their text and selected
 * state, plus a delete icon when they are not default ones. Tapping that icon passes the label's
 * position to the TabListener given through setListener, so the owner decides how to remove it and
 * redraw the tags.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarDeployLabelModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 配置标签
 */
public class SCCarEditDeployLabelAdapter extends TagAdapter<SCCarDeployLabelModel> {

    /**
     * Used only to get the LayoutInflater for each tag view.
     */
    private Context context;

    public SCCarEditDeployLabelAdapter(Context context, List<SCCarDeployLabelModel> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, final int position, SCCarDeployLabelModel item) {
        // Inflating with attachToRoot false still applies the flow layout's params but leaves
        // adding the view to the flow layout itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.sc_item_car_edit_deploy_label, parent, false);
        TextView tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
        TextView tvAddLabel = (TextView) itemView.findViewById(R.id.tvAddLabel);
        ImageView ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        if(item.isAdd()){
            tvAddLabel.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
        }else{
            tvAddLabel.setVisibility(View.GONE);
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getDeploy());
            tvLabel.setSelected(item.isSelected());
            // Default labels cannot be deleted, so their delete icon is hidden and gets no click
            // handler.
            if(item.isDefault()){
                ivDelete.setVisibility(View.GONE);
            }else{
                ivDelete.setVisibility(View.VISIBLE);
                // The position captured here is the one passed for this build. The listener must
                // be set before any delete icon is tapped, because the click calls it directly.
                ivDelete.setOnClickListener(view -> listener.delete(position));
            }
        }
        return itemView;
    }

    private TabListener listener;

    public TabListener getListener() {
        return listener;
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public interface TabListener {
        void delete(int position);
    }
}
