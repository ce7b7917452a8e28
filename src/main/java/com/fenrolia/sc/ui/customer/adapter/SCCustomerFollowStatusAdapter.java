/*
 * Binds each SCPopuIntIndexModel of a multiple-choice follow-status list, showing its name and
 * applying the model's select flag as the selected state of both the name and the check icon.
 */
package com.fenrolia.sc.ui.customer.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCPopuIntIndexModel;

import java.util.List;

public class SCCustomerFollowStatusAdapter extends BaseQuickAdapter<SCPopuIntIndexModel> {
    private Context context;

    public SCCustomerFollowStatusAdapter(Context context, List<SCPopuIntIndexModel> datas) {
        super(R.layout.sc_item_multiple_choice, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCPopuIntIndexModel scPopuIntIndexModel) {

        baseViewHolder.setText(R.id.tvName, scPopuIntIndexModel.getName());
        // setSelected only toggles view state; any change in appearance comes from state-list
        // resources in the layout.
        baseViewHolder.getView(R.id.tvName).setSelected(scPopuIntIndexModel.isSelect());

        baseViewHolder.getView(R.id.ivIsSelect).setSelected(scPopuIntIndexModel.isSelect());
    }
}
