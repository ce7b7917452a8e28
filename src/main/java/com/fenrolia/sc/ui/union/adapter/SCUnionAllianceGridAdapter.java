/*
 * Shows each union as a grid cell with its member count, its name and a rounded logo loaded
 * through GlideUtil, falling back to a default round union logo when the image can't be shown.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCUnionAllianceGridAdapter extends BaseQuickAdapter<SCUnionModel> {

    private Context mContext;

    public SCUnionAllianceGridAdapter(Context context, List<SCUnionModel> datas) {
        super(R.layout.sc_item_alliance_grid, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionModel item) {
        // The count is joined to a fixed suffix, so a member count of 12 shows as "12家".
        helper.setText(R.id.tvCount, item.getMemberNum() + "家");
        helper.setText(R.id.tvUnionName, item.getUnionName());
        // The cast is needed because GlideUtil takes an ImageView, and the stored context is used
        // for the image request.
        GlideUtil.loadRoundImg(mContext, item.getUnionLogo(), (ImageView) helper.getView(R.id.ivLogo), R.mipmap.pic_default_union_logo_round);

    }

}
