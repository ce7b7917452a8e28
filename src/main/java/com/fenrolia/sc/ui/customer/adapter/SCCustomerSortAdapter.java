/*
 * Binds sort options to rows of a selection list. Each row shows the option's name, and the row's
 * selected state comes from the model's flag, so the layout's selected styling shows the current
 * choice.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPopuIntIndexModel;

import java.util.List;

public class SCCustomerSortAdapter extends BaseQuickAdapter<SCPopuIntIndexModel> {
    private Context context;

    public SCCustomerSortAdapter(Context context, List<SCPopuIntIndexModel> data) {
        super(R.layout.sc_item_call_select_dialog_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCPopuIntIndexModel item) {
        helper.setText(R.id.tvName, item.getName());
        // Selection is read only from the model, so a new choice needs the model flag changed and
        // the row rebound.
        helper.getView(R.id.tvName).setSelected(item.isSelect());
    }
}
