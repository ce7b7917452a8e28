package com.fenrolia.sc.ui.company.car.maintenance.adapter;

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
 * Each row shows the merchant's round logo, a title ending in "分享了维保记录" and the formatted update
 * time.
 */
public class SCMaintenanceShareRecordAdapter extends SCBaseQuickAdapter<SCMaintenanceRecordResponse> {
    private Context context;

    public SCMaintenanceShareRecordAdapter(Context context, List<SCMaintenanceRecordResponse> data) {
        super(context, R.layout.sc_item_maintenance_share_record_list,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCMaintenanceRecordResponse item) {
        GlideUtil.loadRoundImg(context, item.getMerchantLogoPic(), (ImageView) helper.getView(R.id.ivLogo), R.mipmap.pic_default_company_logo_round);
        // The title uses only the text between the first "(" and the first ")" when both are present in
        // that order, else the whole name; for "A(B)" it
        // shows "B". A null or empty name gives null, and no cut is made.
        String companyName  = item.getMerchantName();
        int start = StringUtils.isEmpty(companyName) ? -1 : companyName.indexOf("(");
        int end = StringUtils.isEmpty(companyName) ? -1 : companyName.indexOf(")");
        // 取括号内的名称
        String realCompanyName = !StringUtils.isEmpty(companyName)?(start >= 0 && end > start ? companyName.substring(start+1,end) : companyName):null;
        helper.setText(R.id.tvName, realCompanyName+"分享了维保记录");
        helper.setText(R.id.tvTime, SCTimeUtils.showTime(item.getUpdateTime()));
    }
}
