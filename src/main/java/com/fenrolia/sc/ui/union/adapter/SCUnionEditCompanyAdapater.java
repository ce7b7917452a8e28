/*
 * Binds union members to grid cells for editing a union. As in the create grid, merchant ids of -1
 * and -2 turn a cell into an add or a delete tile, and every other member gets a logo loaded
 * through GlideUtil. Each cell shows the short name, the invite time, a pending badge, a
 * member-class badge, a styled total score, and icons for margin, brand and frozen status. Each
 * indicator is set to shown or hidden on every bind because grid cells are reused.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionDetailMemberModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;

import java.util.ArrayList;

public class SCUnionEditCompanyAdapater extends BaseQuickAdapter<SCUnionDetailMemberModel> {

    private Context context;

    public SCUnionEditCompanyAdapater(Context context, ArrayList<SCUnionDetailMemberModel> data) {
        super(R.layout.sc_item_union_edit_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCUnionDetailMemberModel item) {
        ImageView ivCompanyLogo = helper.getView(R.id.ivCompanyLogo);
        //-1和-2根据MerchantId判断
        if (item.getMerchantId() == -1) {
            ivCompanyLogo.setImageResource(R.mipmap.pic_union_add);
        } else if (item.getMerchantId() == -2) {
            ivCompanyLogo.setImageResource(R.mipmap.pic_union_delete);
        } else {
            GlideUtil.loadImg(context, item.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo);
        }

        // The cell shows the abbreviation, not the full merchant name.
        helper.setText(R.id.tvCompanyName, item.getMerchantAbbreviation());
        helper.setText(R.id.tvTime, item.getInviTime());

        if (item.getPendingAgree() != null && item.getPendingAgree() == 1) {
            helper.setVisible(R.id.tvPendingAgree, true);
        } else {
            helper.setVisible(R.id.tvPendingAgree, false);
        }

        ImageView ivMemberClass = helper.getView(R.id.iv_member_class);
        //商户会员等级icon
        if (item.getMemberClass() > 10) {
            ivMemberClass.setVisibility(View.VISIBLE);
            if (item.getMemberClass() == 20) {
                ivMemberClass.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
            } else if (item.getMemberClass() == 30) {
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
            } else if (item.getMemberClass() == 40) {
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
            }
        } else {
            ivMemberClass.setVisibility(View.GONE);
        }
        // The score is turned into text by concatenation before StringUtils.modifyTypefaceFonts
        // styles it for the score view.
        helper.setText(R.id.tvScore, StringUtils.modifyTypefaceFonts(context,"" + item.getTotalScore()));

        // A null margin flag is treated like 0 and hides the icon.
        if (item.getIsMarginMerchant() != null && item.getIsMarginMerchant() == 1) {
            helper.getView(R.id.iv_bao_zheng_jin).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_bao_zheng_jin).setVisibility(View.GONE);
        }

        if (item.getIsScBrand() == 1) {
            helper.getView(R.id.iv_brand).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_brand).setVisibility(View.GONE);
        }
        // Only status 3 shows the frozen icon; null and every other status hide it.
        if (item.getStatus() != null && item.getStatus() == 3) {
            helper.getView(R.id.iv_freeze).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_freeze).setVisibility(View.GONE);
        }
    }
}
