/*
 * Binds each alliance in the list to a row whose circular menu view is given that alliance's
 * unions; what the menu draws from that list is decided by SCCircleMenuLayout.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCAllianceModel;
import com.fenrolia.sc.views.SCCircleMenuLayout;

import java.util.List;

public class SCUnionAllianceAdapter extends BaseQuickAdapter<SCAllianceModel> {

    private Context mContext;

    public SCUnionAllianceAdapter(Context context, List<SCAllianceModel> datas) {
        super(R.layout.sc_item_alliance, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCAllianceModel item) {
        SCCircleMenuLayout mCircleMenuLayout = helper.getView(R.id.circleMenu);
        // This runs on every bind, recycled rows included, so the menu always receives the unions
        // of the item now shown.
        mCircleMenuLayout.setMenuUnions(item.getUnions());
    }

}
