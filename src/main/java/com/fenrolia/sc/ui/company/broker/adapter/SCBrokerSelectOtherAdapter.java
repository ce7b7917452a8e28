/*
 * Binds merchant records to rows of a selection list, showing the full merchant name, the owner
 * and the phone; the shown code adds no click handling of its own.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCBrokerSelectOtherAdapter extends SCBaseQuickAdapter<SCMerchantDetailModel> {
    private Context context;
    public SCBrokerSelectOtherAdapter(Context context, List<SCMerchantDetailModel> list) {
        super(context, R.layout.sc_item_broker_select, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCMerchantDetailModel model) {
        // This row shows the full merchant name, while the broker list shows the shorter merchant
        // name.
        baseViewHolder.setText(R.id.tvMerchantName,model.getMerchantFullName());
        baseViewHolder.setText(R.id.tvUsername,model.getOwner());
        baseViewHolder.setText(R.id.tvPhone,model.getPhone());

    }
}
