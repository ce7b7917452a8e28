/*
 * Shows one option per row in a dialog list, with the row text set to the option name and the
 * row's selected state taken from the model's flag.
 */
package com.fenrolia.sc.ui.prepare.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;

import java.util.List;

public class SCPrepareDialogAdapter extends BaseQuickAdapter<SCSelectItemModel> {
    private Context context;

    public SCPrepareDialogAdapter(Context context, List<SCSelectItemModel> data) {
        super(R.layout.sc_item_prepare_dialog_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCSelectItemModel model) {
        helper.setText(R.id.tvSelect, model.getName());
        // Setting selected on each bind stops recycled rows from keeping the previous option's
        // state; changing a choice needs the flag updated and the row bound again.
        helper.getView(R.id.tvSelect).setSelected(model.isSelect());
    }
}
