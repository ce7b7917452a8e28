/*
 * Binds each common maintenance package to a selectable row showing its maintenance count and a
 * "￥" price, with the selection state changing both the check container and the price colour.
 */
package com.fenrolia.sc.ui.maintenance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMaintenanceGoodsResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

/**
 * 描述：常用套餐
 */

public class SCCommonMealAdapter extends SCBaseQuickAdapter<SCMaintenanceGoodsResponse> {
    public SCCommonMealAdapter(Context context, List<SCMaintenanceGoodsResponse> data) {
        super(context, R.layout.sc_item_common_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceGoodsResponse item) {
        // Appending "" turns the numeric count into text before it is set on the row.
        helper.setText(R.id.tv_num,item.getMaintenanceCount()+"");
        helper.setText(R.id.tv_price,"￥"+item.getPrice());
        // The selected flag drives the container's selected drawable state; the price colour below
        // follows the same flag, yellow when selected and gray otherwise.
        helper.getView(R.id.lin_check).setSelected(item.isSelect());
        if (item.isSelect()){
            helper.setTextColor(R.id.tv_price, ResourceUtils.getColor(getContext(),R.color.text_yellow));
        }else {
            helper.setTextColor(R.id.tv_price, ResourceUtils.getColor(getContext(),R.color.text_gray));
        }

    }
}
