/*
 * Lists unions by name: each SCUnionModel row shows only its union name in tv_union. The layout
 * and the data list go to BaseQuickAdapter, which drives binding through convert.
 */
package com.fenrolia.sc.ui.company.business.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;

import java.util.List;

public class SCUnioAdapter extends BaseQuickAdapter<SCUnionModel> {
    Context mContext;

    public SCUnioAdapter(Context context, List<SCUnionModel> data) {
        super(R.layout.sc_item_uion_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SCUnionModel item) {
        viewHolder.setText(R.id.tv_union, item.getUnionName());
    }
}
