/*
 * Binds unions to list rows that show the name, creation date, member count and total stock behind
 * fixed labels, plus a logo loaded through GlideUtil. A corner sign image is chosen from two
 * fields. Official unions get the official icon, other unions of type 2 get the member icon, and
 * all the rest hide the sign.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCUnionListAdapter extends SCBaseQuickAdapter<SCUnionModel> {

    private Context context;

    public SCUnionListAdapter(Context context, List<SCUnionModel> datas) {
        super(context, R.layout.sc_item_union_list, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionModel item) {
        helper.setText(R.id.tvUnionName, item.getUnionName());
        helper.setText(R.id.tvCreateTime, "创建日期：" + item.getCreateTime());
        helper.setText(R.id.tvUnionSize, "成员数量：" + item.getMemberNum());
        helper.setText(R.id.tvUnionStore, "总库存：" + item.getStockNum());
        // Official status is checked first, so a union with isOfficial 1 and unionType 2 still
        // shows the official icon.
        if ((item.getIsOfficial().intValue() == 1)) {
            helper.setImageResource(R.id.iv_logo_sign, R.mipmap.icon_official_union);
            helper.setVisible(R.id.iv_logo_sign, true);
        } else {
            if ((item.getUnionType().intValue() == 2)) {
                helper.setVisible(R.id.iv_logo_sign, true);
                helper.setImageResource(R.id.iv_logo_sign, R.mipmap.icon_union_member);
            } else {
                helper.setVisible(R.id.iv_logo_sign, false);
            }
        }
        // The logo is loaded on every bind, with a default union logo as the fallback image.
        GlideUtil.loadImg(context, item.getUnionLogo(), (ImageView) helper.getView(R.id.ivLogo), R.mipmap.pic_default_union_logo);
    }

}
