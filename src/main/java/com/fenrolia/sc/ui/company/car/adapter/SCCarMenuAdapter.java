/*
 * Fills a grid of car menu entries using one fixed cell layout. Each cell gets its name text and
 * the drawable resource returned by getPic.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCClassItemModel;

import java.util.List;

public class SCCarMenuAdapter extends BaseQuickAdapter<SCClassItemModel> {

    private Context context;

    public SCCarMenuAdapter(Context context, List<SCClassItemModel> data) {
        super(R.layout.sc_item_car_menu_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCClassItemModel item) {
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        tvName.setText(item.getName());
        // getPic must return a drawable resource id, because it goes to setImageResource rather
        // than being loaded as a picture address.
        baseViewHolder.setImageResource(R.id.ivMenu, item.getPic());
    }
}
