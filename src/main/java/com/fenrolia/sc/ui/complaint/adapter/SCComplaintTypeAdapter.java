/*
 * Binds complaint types into sc_item_select_list rows, writing the value as the name and showing
 * the check icon only on the selected model.
 */
package com.fenrolia.sc.ui.complaint.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCComplaintTypeModel;

import java.util.List;

public class SCComplaintTypeAdapter extends BaseQuickAdapter<SCComplaintTypeModel> {

    private Context context;

    public SCComplaintTypeAdapter(Context context, List<SCComplaintTypeModel> data) {
        super(R.layout.sc_item_select_list, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SCComplaintTypeModel item) {
        helper.setText(R.id.tvName, item.getValue());
        // Both branches set visibility explicitly because rows are recycled; dropping the false
        // case would leave a stale icon on a reused row.
        if (item.isSelected()) {
            helper.setVisible(R.id.ivIsSelect, true);
        } else {
            helper.setVisible(R.id.ivIsSelect, false);
        }
    }
}
