/*
 * Binds maintenance records to rows showing the car name, VIN, creation date as year-month-day,
 * and a rounded brand logo with a default company logo as the placeholder.
 */
package com.fenrolia.sc.ui.maintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 描述：维保记录
 */

public class SCMaintenanceRecordAdapter extends SCBaseQuickAdapter<SCMaintenanceRecordResponse> {
    public SCMaintenanceRecordAdapter(Context context, List<SCMaintenanceRecordResponse> data) {
        super(context, R.layout.sc_item_maintenance_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceRecordResponse item) {
        String carName=item.getCarName();
        // An empty name shows "-". Otherwise each '#' becomes a space, so "Brand#Series" is shown
        // as "Brand Series".
        helper.setText(R.id.tv_car_name, StringUtils.isEmpty(carName)?"-":carName.replace("#"," "));
        // nullToDef supplies the text shown when the VIN is null.
        helper.setText(R.id.tv_vin, StringUtils.nullToDef(item.getVcode()));
        // Only the year, month and day of the create time are shown.
        helper.setText(R.id.tv_time, SCTimeUtils.parseYearMonthDay(item.getCreateTime()));
        //图片
        GlideUtil.loadRoundImg(mContext, item.getBrandLogo(), (ImageView) helper.getView(R.id.img_logo), R.mipmap.pic_default_company_logo);
    }
}
