/*
 * Binds each job-role row. It shows an avatar with up to the first two characters of the role
 * name, colored by a seed from the role id, next to the full role name.
 */
package com.fenrolia.sc.ui.company.job.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCJobListModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.views.avatarimgeview.AvatarImageView;

import java.util.List;

public class SCJobAdapter extends SCBaseQuickAdapter<SCJobListModel> {
    
    private Context context;
    
    public SCJobAdapter(Context context, List<SCJobListModel> data) {
        super(context, R.layout.sc_item_job_list, data);
        this.context = context;
    }
    
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCJobListModel item) {
        String name = item.getRoleName();
        AvatarImageView head = baseViewHolder.getView(R.id.head);
        // Names of two or more characters are cut to their first two, so "Manager" becomes "Ma".
        // Shorter names are used whole. Seeding with the role id gives each role the same avatar
        // color on every bind.
        if (name.length() >= 2) {
            head.setTextAndColorSeed(name.substring(0, 2), item.getRoleId());
        } else {
            head.setTextAndColorSeed(name, item.getRoleId());
        }
        baseViewHolder.setText(R.id.tvJob, name);
    }
    
}
