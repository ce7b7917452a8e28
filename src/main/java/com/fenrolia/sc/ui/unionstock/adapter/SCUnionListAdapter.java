/*
 * Binds each SCUnionModel to one row of the sc_item_union_select_list layout, writing its name
 * into tvUnionName.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * 联盟车商列表
 */

public class SCUnionListAdapter extends SCBaseQuickAdapter<SCUnionModel> {

    public SCUnionListAdapter(Context context, List<SCUnionModel> unionData) {
        super(context, R.layout.sc_item_union_select_list, unionData);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionModel item) {
        helper.setText(R.id.tvUnionName, item.getUnionName());

        View tvUnionName = helper.getView(R.id.tvUnionName);
        // The view's selected flag is set from the model on every bind, so a recycled row never
        // keeps the state of an earlier item.
        tvUnionName.setSelected(item.isSelect());
    }
}
