/*
 * Binds one merchant per row of the sc_item_merchant_list layout. The logo is loaded through
 * GlideUtil with a default placeholder, and the address is joined from province, city, district
 * and street by StringUtils.addString. The on-sale count, the margin icon and the member badge are
 * each set from an optional field of the model. The badge is the only clickable part of the row,
 * and a tap on it passes the row's model to the CallbackListener given to setCallbackListener.
 */
package com.fenrolia.sc.ui.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * 商家列表：logo、全称、地址、在售车辆数、保证金标识和会员等级徽章，点击徽章查看会员等级
 */
public class SCMerchantListAdapter extends SCBaseQuickAdapter<SCMerchantDetailModel> {

    /**
     * Kept only for the GlideUtil image load in convert.
     */
    private Context context;
    /**
     * Null until setCallbackListener is called; until then a badge tap does nothing.
     */
    public CallbackListener callListener;

    public SCMerchantListAdapter(Context context, List<SCMerchantDetailModel> data) {
        super(context, R.layout.sc_item_merchant_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SCMerchantDetailModel item) {
        ImageView ivCompanyLogo = helper.getView(R.id.ivCompanyLogo);
        GlideUtil.loadImg(context, item.getMerchantLogoPic(), ivCompanyLogo, R.mipmap.pic_default_company_logo);
        helper.setText(R.id.tvCompanyName, item.getMerchantFullName());
        helper.setText(R.id.tvAddress, StringUtils.addString(item.getProvinceName(), item.getCityName(),
                item.getDistrictName(), item.getAddress()));
        // Without attribute data the text is cleared, so a recycled row does not keep the previous
        // merchant's count.
        if (item.getAttribute() != null) {
            helper.setText(R.id.tvOnSaleNum, "在售 " + item.getAttribute().getOnSaleNum() + " 辆");
        } else {
            helper.setText(R.id.tvOnSaleNum, null);
        }

        // A null margin flag hides the icon, the same as any value other than 1.
        helper.setVisible(R.id.iv_bao_zheng_jin, item.getIsMarginMerchant() != null && item.getIsMarginMerchant() == 1);

        //商户会员等级icon
        ImageView ivMemberClass = helper.getView(R.id.iv_member_class);
        Integer memberClass = item.getMemberClass();
        // Only classes above 10 show the badge: 20, 30 and 40 each pick their own image, while 5
        // or null hides it.
        if (memberClass != null && memberClass > 10) {
            ivMemberClass.setVisibility(View.VISIBLE);
            if (memberClass == 20) {
                ivMemberClass.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
            } else if (memberClass == 30) {
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
            } else if (memberClass == 40) {
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
            }
            // A new listener is created on each bind and captures this row's item, so a tap
            // reports the merchant shown now, not one from before recycling.
            ivMemberClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callListener != null) {
                        callListener.callBackMemberBadgeClick(item);
                    }
                }
            });
        } else {
            // The listener is cleared as well as the view hidden, so a hidden badge can never
            // report a stale item.
            ivMemberClass.setVisibility(View.GONE);
            ivMemberClass.setOnClickListener(null);
        }
    }

    /**
     * convert reads the field at tap time, so rows that are already bound use a listener set
     * later.
     */
    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Receives the model of the row whose member badge was tapped.
     */
    public interface CallbackListener {
        void callBackMemberBadgeClick(SCMerchantDetailModel model);
    }
}
