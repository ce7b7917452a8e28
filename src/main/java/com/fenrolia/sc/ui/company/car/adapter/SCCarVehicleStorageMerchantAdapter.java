/*
 * Lists union member merchants, each with a short name, a round logo and a call button, and styles
 * each row as the top, middle or bottom of one rounded card. The row position comes from comparing
 * the item's merchant id with the first and last ids of the list given to the constructor. A tap
 * on the call icon is forwarded to the listener registered through setCallPhoneListener, if one is
 * set.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.utils.GlideUtil;

import java.util.List;

public class SCCarVehicleStorageMerchantAdapter extends BaseQuickAdapter<SCUnionMemberResponse> {

    private Context mContext;
    /**
     * Same list the base adapter displays, kept only to look up the first and last merchant ids.
     */
    private List<SCUnionMemberResponse> mData;
    private CallPhoneListener listener;

    public SCCarVehicleStorageMerchantAdapter(Context context, List<SCUnionMemberResponse> data) {
        super(R.layout.sc_item_merchant_for_call_after_addcar, data);
        mContext = context;
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SCUnionMemberResponse item) {
        LinearLayout ll_root = helper.getView(R.id.ll_root);

        // 默认
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        // The divider is reset to visible before this check because recycled rows may carry a
        // hidden one. A one-item list matches the first-entry branch, so it gets the top-rounded
        // background and keeps its divider. An item with a null merchant id keeps whatever
        // background the recycled view had.
        if (mData != null && mData.size() > 0) {
            if (item.getMerchantId() != null && item.getMerchantId()
                    .equals(mData.get(0).getMerchantId())) {// 第一个
                ll_root.setBackgroundResource(R.drawable.sc_corner_6_top_left_right_white_solid);
            } else if (item.getMerchantId() != null && item.getMerchantId()
                    .equals(mData.get(mData.size() - 1).getMerchantId())) {// 最后一个
                ll_root.setBackgroundResource(R.drawable.bg_white_r6_bottom);
                helper.getView(R.id.line).setVisibility(View.GONE);
            } else {// 中间
                ll_root.setBackgroundResource(R.color.white);
            }
        }

        //商家名称
        helper.setText(R.id.tv_merchant_company_name, item.getMerchantAbbreviation());

        //商家Logo
        GlideUtil.loadRoundImg(mContext, item.getMerchantLogoPic(),
                (ImageView) helper.getView(R.id.iv_merchant_logo_pic), R.mipmap.pic_default_company_logo_round);

        //拨打电话事件
        helper.getView(R.id.iv_call_phone).setOnClickListener((v) -> {
            // Taps do nothing until a listener is set. The item passed is the one captured for
            // this bind.
            if (listener != null) {
                listener.callPhone(item);
            }
        });
    }

    public void setCallPhoneListener(CallPhoneListener listener) {
        this.listener = listener;
    }

    public interface CallPhoneListener {
        void callPhone(SCUnionMemberResponse item);
    }
}
