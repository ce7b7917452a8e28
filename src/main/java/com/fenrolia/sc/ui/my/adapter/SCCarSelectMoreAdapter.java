/*
 * Fills the rows of a car-source filter popup: each row shows an option's name and shows its
 * selected state on both the text and the row root.
 */
package com.fenrolia.sc.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;

import java.util.List;

/**
 * Desc：车源详情，车源入库状态筛选
 */

public class SCCarSelectMoreAdapter extends BaseQuickAdapter<SCSelectItemModel> {
    private Context context;

    public SCCarSelectMoreAdapter(Context context, List<SCSelectItemModel> list) {
        super(R.layout.sc_item_source_popu_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCSelectItemModel model) {
        View vRoot=helper.getView(R.id.vRoot);
        TextView tvSelect = helper.getView(R.id.tvSelect);
        tvSelect.setText(model.getName());
        // Both the text and the root are given the model's selected flag, so their state-based
        // backgrounds and colours follow the model on every bind.
        tvSelect.setSelected(model.isSelect());
        vRoot.setSelected(model.isSelect());
    }
}
