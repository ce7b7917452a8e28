/*
 * Binds each historical maintenance order to a bill row showing its goods description, its total
 * fee as a deduction, and its formatted creation time.
 */
package com.fenrolia.sc.ui.maintenance.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMaintenanceOrderResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.SCTimeUtils;

import java.util.List;

/**
 * 描述：历史账单adapter
 */

public class SCHistoryBillAdapter extends SCBaseQuickAdapter<SCMaintenanceOrderResponse> {
    private Context context;
    public SCHistoryBillAdapter(Context context, List<SCMaintenanceOrderResponse> data) {
        super(context, R.layout.sc_item_histroy_bill, data);
        this.context=context;

    }
    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceOrderResponse item) {

        helper.setText(R.id.tv_maintenance_num,item.getGoodsDesc());
        // A minus sign is prefixed to the fee, so a total fee of 30 is shown as -30.
        helper.setText(R.id.tv_price,"-"+item.getTotalFee());
        // The raw create time is formatted by SCTimeUtils.showTime before display.
        helper.setText(R.id.tv_time, SCTimeUtils.showTime(item.getCreateTime()));
    }
}
