/*
 * Binds each SCCarPriceModel to a popup row. The name goes in tvSelect, and the select flag marks
 * both that text and the vRoot container, so text and row change state together.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarPriceModel;

import java.util.List;

public class SCCarPricePopuAdapter extends BaseQuickAdapter<SCCarPriceModel> {

    public SCCarPricePopuAdapter(Context context, List<SCCarPriceModel> dataList) {
        super(R.layout.sc_item_source_popu_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final SCCarPriceModel carPriceModel) {
        View vRoot = viewHolder.getView(R.id.vRoot);
        viewHolder.setText(R.id.tvSelect, carPriceModel.getName());
        viewHolder.getView(R.id.tvSelect).setSelected(carPriceModel.isSelect());
        // Root selection is set on every bind, true or false, so a recycled row drops an earlier
        // item's highlight.
        vRoot.setSelected(carPriceModel.isSelect());
    }
}
