/*
 * Binds each debug account entry to one row of the sc_item_debug_list layout, showing its title
 * and account text.
 */
package com.fenrolia.sc.ui.login;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCDebugAccountModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCDebugAdapter extends SCBaseQuickAdapter<SCDebugAccountModel> {

    public SCDebugAdapter(Context mContext, List<SCDebugAccountModel> data) {
        super(mContext, R.layout.sc_item_debug_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCDebugAccountModel item) {
        // Both views are set on every bind, so a reused row never shows values from an earlier
        // item.
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvAccount, item.getAccount());
    }

}
