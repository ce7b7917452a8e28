/*
 * Binds read-only permission rows that show only the permission name. It uses a separate detail
 * layout and ignores the isSelect flag.
 */
package com.fenrolia.sc.ui.company.job.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCJobPermissionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

public class SCJobPermissionDetailAdapter extends SCBaseQuickAdapter<SCJobPermissionModel> {

    private Context context;

    public SCJobPermissionDetailAdapter(Context context, List<SCJobPermissionModel> data) {
        super(context, R.layout.sc_item_job_permission_detail_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCJobPermissionModel model) {
        baseViewHolder.setText(R.id.tvName, model.getPermName());
    }

}
