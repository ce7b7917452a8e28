/*
 * Binds one ranking row: rank number, item name, a score label whose format depends on listType,
 * and a round logo with a default image.
 */
package com.fenrolia.sc.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCRankingResponse;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class ScUnionDetailsAdapter extends BaseQuickAdapter<SCRankingResponse> {

    Context mContext;


    public ScUnionDetailsAdapter(Context context, List<SCRankingResponse> data) {
        super(R.layout.sc_item_union_details, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCRankingResponse result) {
        baseViewHolder.setText(R.id.tv_union_rank, result.getRankNum() + "");
        baseViewHolder.setText(R.id.tv_name, result.getItemName());
        // Only an item whose name is exactly this fixed text is drawn in gray; all other names are
        // black.
        if (result.getItemName().equals("虚位以待")) {
            baseViewHolder.setTextColor(R.id.tv_name, ResourceUtils.getColor(mContext, R.color.text_gray));
        } else
            baseViewHolder.setTextColor(R.id.tv_name, ResourceUtils.getColor(mContext, R.color.text_black));

        // List types 1 and 2 put the number after a points label; every other type puts a unit
        // after the number.
        if (result.getListType() == 1 || result.getListType() == 2) {
            baseViewHolder.setText(R.id.tv_score, "积分" + result.getItemNum());
        } else {
            baseViewHolder.setText(R.id.tv_score, result.getItemNum() + "台");
        }
        // Runs after the format above so a zero count always shows "-", e.g. listType 1 with
        // itemNum 0 gives "-".
        if (result.getItemNum() == 0) {
            baseViewHolder.setText(R.id.tv_score, "-");
        }
        GlideUtil.loadRoundImg(mContext, result.getItemLogo(), (ImageView) baseViewHolder.getView(R.id.img_logo), R.mipmap.pic_default_company_logo_round);
    }
}
