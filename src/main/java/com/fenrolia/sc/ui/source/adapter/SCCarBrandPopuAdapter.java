/*
 * Adapts a list of SCCarBrandResponse items to rows of the shared popup list layout, one row per
 * item.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarBrandResponse;

import java.util.List;

/**
 * This popup row shows the brand name in tvSelect and binds its selected state.
 */
public class SCCarBrandPopuAdapter extends BaseQuickAdapter<SCCarBrandResponse> {

    public SCCarBrandPopuAdapter(Context context, List<SCCarBrandResponse> dataList) {
        // The price and rank adapters use this same row layout, so it must keep a tvSelect view
        // for all three.
        super(R.layout.sc_item_source_popu_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final SCCarBrandResponse carBrandModel) {
        viewHolder.setText(R.id.tvSelect, carBrandModel.getName());
        // The flag is set on every bind, true or false, so a recycled row never keeps an earlier
        // item's selection.
        viewHolder.getView(R.id.tvSelect).setSelected(carBrandModel.isSelect());
    }
}
