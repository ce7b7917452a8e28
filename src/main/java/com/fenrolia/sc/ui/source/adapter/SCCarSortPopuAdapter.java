/*
 * Binds SCCarRankModel items to rows of sc_item_call_select_dialog_list, putting each name in
 * tvName with its select flag. Unlike the rank popup adapter, only the text view is marked, not a
 * root container.
 */
package com.fenrolia.sc.ui.source.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarRankModel;

import java.util.List;

public class SCCarSortPopuAdapter extends BaseQuickAdapter<SCCarRankModel> {
    private Context context;

    public SCCarSortPopuAdapter(Context context, List<SCCarRankModel> dataList) {
        super(R.layout.sc_item_call_select_dialog_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder,
                           SCCarRankModel carRankModel) {
        viewHolder.setText(R.id.tvName, carRankModel.getName());
        // Set on every bind, true or false, so recycled rows lose an old selection.
        viewHolder.getView(R.id.tvName).setSelected(carRankModel.isSelect());
    }
}
