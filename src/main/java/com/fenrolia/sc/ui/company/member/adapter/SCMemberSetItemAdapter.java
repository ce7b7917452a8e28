/*
 * Fills rows of sc_member_set_item from SCMemberPackageGoodsResponse items. convert sets the
 * title, the current price, an optional short-name badge and an optional struck-through original
 * price, and switches backgrounds on the item's select flag. Each branch sets its view state
 * explicitly because rows are reused between items.
 */
package com.fenrolia.sc.ui.company.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMemberPackageGoodsResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCMemberSetItemAdapter extends SCBaseQuickAdapter<SCMemberPackageGoodsResponse> {


    /**
     * Kept for resolving drawables in convert.
     */
    private Context context;

    public SCMemberSetItemAdapter(Context context, List<SCMemberPackageGoodsResponse> list) {
        super(context, R.layout.sc_member_set_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SCMemberPackageGoodsResponse item) {
        RelativeLayout rlTotal = holder.getView(R.id.rl_total);
        TextView tvSetDiscountInfo = holder.getView(R.id.tv_set_discount_info);
        TextView tvPrice = holder.getView(R.id.tv_member_set_price_original);
        TextView tvTitle = holder.getView(R.id.tv_member_set_title);
        TextView tvPriceAll = holder.getView(R.id.tv_member_set_price);
        // The title is set to empty rather than left alone, so a reused row never shows a previous
        // item's name.
        if (!StringUtils.isEmpty(item.getGoodsName())) {
            tvTitle.setText(item.getGoodsName());
        } else {
            tvTitle.setText("");
        }
        // The shown value is the present price divided by 100, so a stored 19900 displays as 199.
        // Unlike the original price, it gets no currency prefix.
        tvPriceAll.setText("" + item.getPresentPrice() / 100);
        // Both backgrounds are set in each branch, so toggling selection on a reused row fully
        // replaces the previous look.
        if (item.isSelect()) {
            rlTotal.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.mipmap.sc_member_set_item_bg));
            tvSetDiscountInfo.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_corner_half_bottom_d76a03_solid));
        } else {
            tvSetDiscountInfo.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_corner_half_bottom_cccccc_solid));
            rlTotal.setBackgroundDrawable(ResourceUtils.getDrawable(context, R.drawable.sc_corner_999_r6_bg));
        }
        // The badge is hidden with GONE when there is no short name, so it takes no space in the
        // row.
        if (!StringUtils.isEmpty(item.getGoodsShortName())) {
            tvSetDiscountInfo.setVisibility(View.VISIBLE);
            tvSetDiscountInfo.setText(item.getGoodsShortName());
        } else {
            tvSetDiscountInfo.setVisibility(View.GONE);
        }

        // A null or zero original price hides the struck-through price with INVISIBLE, which keeps
        // its space so the row layout does not shift.
        if (item.getOriginalPrice() != null && item.getOriginalPrice() != 0) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("￥" + item.getOriginalPrice() / 100);
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }


    }
}
