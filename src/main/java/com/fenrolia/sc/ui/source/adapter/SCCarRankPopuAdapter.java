/*
 * Binds each SCCarRankModel to the shared popup row. It writes the name into tvSelect and mirrors
 * the item's select flag on both tvSelect and the vRoot container.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarRankModel;

import java.util.List;

public class SCCarRankPopuAdapter extends BaseQuickAdapter<SCCarRankModel> {

    public SCCarRankPopuAdapter(Context context, List<SCCarRankModel> dataList) {
        super(R.layout.sc_item_source_popu_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final SCCarRankModel carRankModel) {
        View vRoot = viewHolder.getView(R.id.vRoot);
        // Fetching tvSelect once as a TextView lets the text and the selection go through one
        // reference; the result matches the price adapter's holder calls.
        TextView tvSelect = viewHolder.getView(R.id.tvSelect);
        tvSelect.setText(carRankModel.getName());
        tvSelect.setSelected(carRankModel.isSelect());
        // Row and text take their state from the same flag on each bind, so they always show the
        // same selection.
        vRoot.setSelected(carRankModel.isSelect());
    }
}
