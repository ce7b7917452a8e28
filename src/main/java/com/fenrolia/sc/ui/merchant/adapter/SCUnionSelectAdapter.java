package com.fenrolia.sc.ui.merchant.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * 商家列表的联盟筛选弹框，选中的联盟高亮
 */
public class SCUnionSelectAdapter extends SCBaseQuickAdapter<SCUnionMoreResponse> {

    public SCUnionSelectAdapter(Context context, List<SCUnionMoreResponse> data) {
        super(context, R.layout.sc_item_union_select_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionMoreResponse item) {
        helper.setText(R.id.tvUnionName, item.getUnionName());
        // Set on every bind, so a recycled row never keeps the previous item's selected look.
        helper.getView(R.id.tvUnionName).setSelected(item.isSelect());
    }
}
