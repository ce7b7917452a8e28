/*
 * Binds SCSelectItemModel use options into sc_item_select_list rows, showing only the name. The
 * selected row shows ivIsSelect and red text; the others hide it and use black.
 */
package com.fenrolia.sc.ui.select.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCUseSelectAdapter extends BaseQuickAdapter<SCSelectItemModel> {
    private Context context;

    public SCUseSelectAdapter(Context context, List<SCSelectItemModel> data) {
        super(R.layout.sc_item_select_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCSelectItemModel model) {
        baseViewHolder.setText(R.id.tvName, model.getName());
        // Both branches set visibility and text color because recycled rows would otherwise keep
        // the previous item's selected look.
        if (model.isSelect()) {
            baseViewHolder.setVisible(R.id.ivIsSelect, true);
            baseViewHolder.setTextColor(R.id.tvName, ResourceUtils.getColor(context, R.color.text_red));
        } else {
            baseViewHolder.setVisible(R.id.ivIsSelect, false);
            baseViewHolder.setTextColor(R.id.tvName, ResourceUtils.getColor(context, R.color.text_black));
        }
    }
}
