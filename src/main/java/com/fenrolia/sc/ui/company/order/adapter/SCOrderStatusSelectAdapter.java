/*
 * Shows a list of selectable names, where each row displays one item's name and reflects its
 * select flag.
 */
package com.fenrolia.sc.ui.company.order.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSelectItemModel;

import java.util.List;

public class SCOrderStatusSelectAdapter extends BaseQuickAdapter<SCSelectItemModel> {
    private Context context;
    public SCOrderStatusSelectAdapter(Context context,List<SCSelectItemModel> datas) {
        super(R.layout.sc_item_call_select_dialog_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCSelectItemModel item) {
        helper.setText(R.id.tvName, item.getName());
        // The selected state is set to true or false on every bind, so a highlight left on a
        // recycled row is cleared.
        helper.getView(R.id.tvName).setSelected(item.isSelect());
    }

}
