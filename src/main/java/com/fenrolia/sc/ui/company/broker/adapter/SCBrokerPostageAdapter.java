/*
 * Binds postage type options to list rows, showing each option's name and description and marking
 * the row group selected from the model's select flag.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCBrokerPostageTypeResponse;

import java.util.List;

public class SCBrokerPostageAdapter extends BaseQuickAdapter<SCBrokerPostageTypeResponse> {
    private Context context;
    public SCBrokerPostageAdapter(Context context, List<SCBrokerPostageTypeResponse> list) {
        super(R.layout.sc_item_broker_postage, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SCBrokerPostageTypeResponse model) {
        // The flag is applied on every bind, true or false, so a recycled row cannot keep another
        // option's selection state.
        holder.getView(R.id.rlGroup).setSelected(model.isSelect());
        holder.setText(R.id.tvPostageType,model.getPostageName());
        holder.setText(R.id.tvPostageTypeDes,model.getPostageDes());

    }
}
