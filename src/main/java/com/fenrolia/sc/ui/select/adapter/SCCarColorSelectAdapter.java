/*
 * Binds SCSelectItemModel color options into sc_item_select_list rows. Each row shows the name and
 * a swatch image from colorId. The selected row shows ivIsSelect and red text; the others hide it
 * and use black.
 */
package com.fenrolia.sc.ui.select.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCCarColorSelectAdapter extends BaseQuickAdapter<SCSelectItemModel> {
    private Context context;

    public SCCarColorSelectAdapter(Context context, List<SCSelectItemModel> data) {
        super(R.layout.sc_item_select_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCSelectItemModel model) {
        baseViewHolder.setText(R.id.tvName, model.getName());
        // ivColor is made visible on every bind because SCUseSelectAdapter uses the same row
        // layout without touching it.
        baseViewHolder.setVisible(R.id.ivColor, true);
        baseViewHolder.setImageResource(R.id.ivColor, model.getColorId());
        // Both branches set visibility and text color, since recycled rows would otherwise keep
        // the previous item's look.
        if (model.isSelect()) {
            baseViewHolder.setVisible(R.id.ivIsSelect, true);
            baseViewHolder.setTextColor(R.id.tvName, ResourceUtils.getColor(context, R.color.text_red));
        } else {
            baseViewHolder.setVisible(R.id.ivIsSelect, false);
            baseViewHolder.setTextColor(R.id.tvName, ResourceUtils.getColor(context, R.color.text_black));
        }
    }
}
