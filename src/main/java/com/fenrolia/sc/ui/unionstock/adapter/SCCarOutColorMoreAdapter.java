/*
 * Binds rows of a colour choice list, showing each SCSelectItemModel's name and colour image. A
 * row whose id is null is laid out as a centred text-only option; every other row shows its colour
 * swatch and only gets the highlight background when selected.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;

import java.util.List;

/**
 * 出车颜色列表
 */
public class SCCarOutColorMoreAdapter extends BaseQuickAdapter<SCSelectItemModel> {

    private Context context;
    public SCCarOutColorMoreAdapter(Context context, List<SCSelectItemModel> data) {
        super(R.layout.sc_item_more_select_color_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCSelectItemModel item) {
        helper.setText(R.id.tvName, item.getName());
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.llItem);
        // Null-id row: text is centred, the swatch is hidden, and the selector background follows
        // the item's select flag.
        if (item.getId() == null) {
            llItem.setGravity(Gravity.CENTER);
            helper.setVisible(R.id.ivColor, false);
            llItem.setBackgroundResource(R.drawable.sc_selector_popu_bg);
            helper.getView(R.id.llItem).setSelected(item.isSelect());
        } else {
            llItem.setGravity(Gravity.CENTER_VERTICAL);
            helper.setVisible(R.id.ivColor, true);
            // A selected colour row gets the selector background; an unselected row has its
            // background removed by passing 0.
            if (item.isSelect()) {
                helper.getView(R.id.llItem).setSelected(true);
                llItem.setBackgroundResource(R.drawable.sc_selector_popu_bg);
            } else {
                llItem.setBackgroundResource(0);
            }
        }
        // The image is set even when the swatch is hidden, so every item needs a valid colour
        // resource id.
        helper.setImageResource(R.id.ivColor, item.getColorId());
        // The name's selected state follows the model, letting a text colour selector mark the
        // choice.
        helper.getView(R.id.tvName).setSelected(item.isSelect());
    }
}
