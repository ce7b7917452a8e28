/*
 * Shows one merchant authorisation per row: the organisation name, the handling person's mobile
 * number, and a border that marks whether the row is selected. Selection itself lives in each
 * bean's check flag, which the owning screen toggles before it refreshes the list.
 */
package com.fenrolia.sc.ui.company.carorder.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.MerchatAuthListBean;
import com.fenrolia.sc.model.SCCarBuyerOrderListModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;

import java.util.List;

/**
 * 商户列表
 */

public class SCMerchantAuthListAdapter extends SCBaseQuickAdapter<MerchatAuthListBean> {

    private Context context;
    public CallbackListener callListener;
    public ConfirmListener listener;

    public SCMerchantAuthListAdapter(Context context, List<MerchatAuthListBean> data) {
        super(context, R.layout.sc_item_merchant_auth_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MerchatAuthListBean model) {
        baseViewHolder.setText(R.id.tv_company_name, model.getOrgName());
        baseViewHolder.setText(R.id.tv_psn_mobile, "经办人：" + model.getPsnMobile());

        // A checked bean gets the yellow border and an unchecked one the gray border. Both cases
        // are set every time because recycled rows would otherwise keep the previous row's
        // background.
        if (model.isCheck()){
            baseViewHolder.setBackgroundRes(R.id.ll_contain,R.drawable.shape_stroke_yellow_6);
        }else {
            baseViewHolder.setBackgroundRes(R.id.ll_contain,R.drawable.shape_stroke_gray_6);
        }
    }


    /**
     * 设置接口回调
     */
    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {

        void callClick(SCCarBuyerOrderListModel model);
        void handleClick(SCCarBuyerOrderListModel model, String btnHandleName);

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(SCCarBuyerOrderListModel model);
    }

}
