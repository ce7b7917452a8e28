/*
 * Binds each permission row for the picker screen. The model's isSelect flag sets the selected
 * state of the checkmark and the name, next to the permission name.
 */
package com.fenrolia.sc.ui.company.job.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCJobPermissionAdapter extends SCBaseQuickAdapter<SCJobPermissionModel> {
    
    private Context context;
    
    public SCJobPermissionAdapter(Context context, List<SCJobPermissionModel> data) {
        super(context, R.layout.sc_item_job_permission_list, data);
        this.context = context;
    }
    
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCJobPermissionModel model) {
        // Selected state has to be set on every bind, because recycled views would otherwise keep
        // another row's state.
        baseViewHolder.getView(R.id.ivChecked).setSelected(model.isSelect());
        baseViewHolder.getView(R.id.tvName).setSelected(model.isSelect());
        baseViewHolder.setText(R.id.tvName, model.getPermName());
    }

}
