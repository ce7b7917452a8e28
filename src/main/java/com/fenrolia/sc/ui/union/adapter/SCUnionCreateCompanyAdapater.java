/*
 * Fills the grid of merchants used when creating a union, where the list can also hold marker
 * entries. A merchant id of -1 renders a local add tile and -2 a local delete tile in place of a
 * remote logo. Every cell shows the merchant name, and a pending badge appears only when
 * pendingAgree is 1.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCUnionCreateCompanyAdapater extends BaseQuickAdapter<SCMerchantDetailModel> {

    private Context context;

    public SCUnionCreateCompanyAdapater(Context context, List<SCMerchantDetailModel> datas) {
        super(R.layout.sc_item_union_create_grid, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCMerchantDetailModel item) {
        ImageView ivCompanyLogo = helper.getView(R.id.ivCompanyLogo);
        // Only real merchants start an image load; the two marker tiles use local resources.
        if (item.getMerchantId() == -1) {
            ivCompanyLogo.setImageResource(R.mipmap.pic_union_add);
        } else if (item.getMerchantId() == -2) {
            ivCompanyLogo.setImageResource(R.mipmap.pic_union_delete);
        } else {
            GlideUtil.loadImg(context, item.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo);
        }
        helper.setText(R.id.tvCompanyName, item.getMerchantName());
        // Both branches set visibility because rows are recycled; a null pendingAgree counts as
        // not pending and hides the badge.
        if (item.getPendingAgree() != null && item.getPendingAgree() == 1) {
            helper.setVisible(R.id.tvPendingAgree, true);
        } else {
            helper.setVisible(R.id.tvPendingAgree, false);
        }

    }

}
