/*
 * Binds customer-source options to rows of a popup list. Each option's name goes into tvSelect,
 * and that view's selected state is set from the model's flag, so selected styling follows the
 * data.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPopuIntIndexModel;

import java.util.List;

/**
 *          客户来源
 */
public class SCCustomerSourceAdapter extends BaseQuickAdapter<SCPopuIntIndexModel> {
    private Context context;

    public SCCustomerSourceAdapter(Context context, List<SCPopuIntIndexModel> data) {
        super(R.layout.sc_item_source_popu_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCPopuIntIndexModel item) {
        helper.setText(R.id.tvSelect, item.getName());
        // The selected state is set on every bind, so a recycled view never keeps the state from
        // an earlier option.
        helper.getView(R.id.tvSelect).setSelected(item.isSelect());
    }
}
