/*
 * Binds shared maintenance records to rows showing who shared them, the formatted share time, and
 * the merchant's rounded logo.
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
 * Uses the same record model as the maintenance record list, but with its own row layout.
 */
public class SCMatchingRecordsAdapter extends SCBaseQuickAdapter<SCMaintenanceRecordResponse> {

    public SCMatchingRecordsAdapter(Context context, List<SCMaintenanceRecordResponse> data) {
        super(context, R.layout.layout_mathing_record_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SCMaintenanceRecordResponse item) {
        final String time = SCTimeUtils.showTime(item.getCreateTime());
        // The share line takes the text between the first "(" and the first ")", so "Shop(North)"
        // gives "North". When ")" is not after "(", for instance when both are missing or only "("
        // exists, the whole name is used. The suffix is added in both cases, and an empty name
        // shows just "-".
        String merchantName = item.getMerchantName();
        // 取商户名称括号内的部分作为分享人
        helper.setText(R.id.tv_share_name, StringUtils.isEmpty(merchantName) ? "-"
        : (merchantName.indexOf(")") <= merchantName.indexOf("(") ? merchantName
        : merchantName.substring(merchantName.indexOf("(")+1,
                merchantName.indexOf(")")))+ "分享了维保记录");
        // The time was formatted once above with SCTimeUtils.showTime.
        helper.setText(R.id.tv_date, time);
        //图片
        GlideUtil.loadRoundImg(mContext, item.getMerchantLogoPic(), (ImageView) helper.getView(R.id.img_logo), R.mipmap.pic_default_company_logo_round);

    }
}
