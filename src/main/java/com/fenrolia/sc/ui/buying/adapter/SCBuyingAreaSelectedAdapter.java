/*
 * Shows each selected area ItemBean as a grid cell that holds only its name, using the
 * quick-adapter's layout-and-convert pattern.
 */
package com.fenrolia.sc.ui.buying.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;

import java.util.List;

public class SCBuyingAreaSelectedAdapter extends BaseQuickAdapter<ItemBean> {

    private Context context;
    public SCBuyingAreaSelectedAdapter(Context context, List<ItemBean> data) {
        super(R.layout.sc_item_buying_area_select_gridview, data);
        this.context= context;

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ItemBean model) {
        // Only the name is bound, so the selection state and the other ItemBean fields have no
        // effect on the cell.
        baseViewHolder.setText(R.id.tvName,model.getName());

    }

}
