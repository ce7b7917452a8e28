/*
 * Binds each union member's merchant name into a list row and marks the name view selected when
 * `isSelect` is true, so its selected styling reflects the member's selection.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * @describe 选择成员适配器
 */
public class SCUnionMemberListAdapter extends SCBaseQuickAdapter<SCUnionMemberResponse> {

    public SCUnionMemberListAdapter(Context context, List<SCUnionMemberResponse> data) {
        super(context, R.layout.sc_item_union_select_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCUnionMemberResponse unionMemberResponses) {
        baseViewHolder.setText(R.id.tvUnionName, unionMemberResponses.getMerchantName());
        baseViewHolder.getView(R.id.tvUnionName).setSelected(unionMemberResponses.isSelect());
    }
}
