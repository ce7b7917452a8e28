/*
 * Binds each points package to a selectable row showing its maintenance count in items and its
 * price in points.
 */
package com.fenrolia.sc.ui.maintenance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMaintenanceGoodsChildrenResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * 描述：积分套餐
 */

public class ScIntegralMealAdapter extends SCBaseQuickAdapter<SCMaintenanceGoodsChildrenResponse> {

    public ScIntegralMealAdapter(Context context, List<SCMaintenanceGoodsChildrenResponse> data) {
        super(context, R.layout.sc_item_integral_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceGoodsChildrenResponse item) {
        // The count gets the "条" unit suffix, so 10 shows as "10条".
        helper.setText(R.id.tv_item, item.getMaintenanceCount() + "条");
        // The score gets the "积分" points suffix.
        helper.setText(R.id.tv_jifen, item.getScore() + "积分");
        // The container and the check icon both take the item's selected state, so they always
        // change together.
        helper.getView(R.id.lin_check).setSelected(item.isSelect());
        helper.getView(R.id.ivChecked).setSelected(item.isSelect());
    }
}
