/*
 * Fills the list rows of the employee call-picker dialog, showing each employee's name and phone
 * number on a single text line.
 */
package com.fenrolia.sc.ui.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCEmployeeAssignModel;

import java.util.List;

/**
 * Desc：拨打员工电话列表
 */

public class SCCallSelectDialogAdapter extends BaseQuickAdapter<SCEmployeeAssignModel> {
    private Context context;

    public SCCallSelectDialogAdapter(Context context, List<SCEmployeeAssignModel> employeeLists) {
        super(R.layout.sc_item_call_select_dialog_list, employeeLists);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCEmployeeAssignModel model) {
        // With no name, only the phone number shows; otherwise the name and the number are joined
        // by one space, and a name that is empty but not null still takes that second branch.
        if (model.getFullname() == null) {
            helper.setText(R.id.tvName, model.getPhone());
        } else {
            helper.setText(R.id.tvName, model.getFullname() + " " + model.getPhone());
        }
    }
}
