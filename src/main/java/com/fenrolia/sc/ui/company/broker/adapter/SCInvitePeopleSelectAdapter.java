/*
 * Binds merchant records to rows of the list used to choose whom to invite. Each row shows the
 * full company name, the owner's name, the address and a round logo. The logo is loaded through
 * GlideUtil with the stored context. All four views are set on every bind, so a recycled row shows
 * only the current merchant's data.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

/**
 * 邀请他人主页选择人员界面适配器
 */

public class SCInvitePeopleSelectAdapter extends SCBaseQuickAdapter<SCMerchantDetailModel> {
    /**
     * Kept because convert has no Context parameter and the logo loader needs one.
     */
    private Context mContext;

    public SCInvitePeopleSelectAdapter(Context context, List<SCMerchantDetailModel> list) {
        super(context, R.layout.sc_item_invite_people_select_list, list);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SCMerchantDetailModel scMerchantDetailModel) {
        baseViewHolder.setText(R.id.tv_merchant_company_name, scMerchantDetailModel.getMerchantFullName());
        baseViewHolder.setText(R.id.tv_merchant_owner_name, scMerchantDetailModel.getOwner());
        baseViewHolder.setText(R.id.tv_merchant_address, scMerchantDetailModel.getAddress());
        // The default round company logo resource is passed together with the logo URL and the
        // target view.
        GlideUtil.loadRoundImg(mContext, scMerchantDetailModel.getMerchantLogoPic(), (ImageView) baseViewHolder.getView(R.id.iv_merchant_logo_pic), R.mipmap.pic_default_company_logo_round);
    }

}
