/*
 * Binds each merchant record to a broker list row showing its logo, a frozen label, owner, phone,
 * merchant name and a sales-performance line, plus a call button. The performance line has two
 * looks, a count in yellow or the no-performance text in red, chosen from the performance value. A
 * tap on the call button passes that row's model to the CallListener given through setListener.
 * The listener has to be set before any tap, because the click handler calls it without a check.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.SCBaseQuickAdapter;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;

import java.util.List;

public class SCBrokerAdapter extends SCBaseQuickAdapter<SCMerchantDetailModel> {
    private Context context;
    public CallListener listener;
    public SCBrokerAdapter(Context context, List<SCMerchantDetailModel> list) {
        super(context, R.layout.sc_item_broker_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SCMerchantDetailModel model) {
        GlideUtil.loadRoundImg(context, model.getMerchantLogoPic(), (ImageView) baseViewHolder.getView(R.id.ivLogo), R.mipmap.pic_default_company_logo_round);
        // audit status 4 shows the frozen label
        if (model.getBrokerAuditStatus()!=null && model.getBrokerAuditStatus() == 4) {
            baseViewHolder.setVisible(R.id.tvFreeze, true);
        }else {
            baseViewHolder.setVisible(R.id.tvFreeze, false);
        }
        baseViewHolder.setText(R.id.tvUsername,model.getOwner());
        baseViewHolder.setText(R.id.tvPhone,model.getPhone());
        baseViewHolder.setText(R.id.tvMerchantName,model.getMerchantName());

        // A null value and any value of zero or below both fall to the no-performance text in red;
        // for example, 3 gives the count followed by the vehicle unit, in yellow.
        if (model.getPerformance()!=null) {
            if (model.getPerformance() > 0) {
                baseViewHolder.setText(R.id.tvSaleScore, "销售业绩: " + model.getPerformance()+"辆" );
                // Colour is set in every branch so a recycled row never keeps the colour of its
                // earlier binding.
                baseViewHolder.setTextColor(R.id.tvSaleScore, ResourceUtils.getColor(getContext(),R.color.text_yellow));
            }else{
                baseViewHolder.setText(R.id.tvSaleScore, "销售业绩: 暂无");
                baseViewHolder.setTextColor(R.id.tvSaleScore, ResourceUtils.getColor( getContext(),R.color.button_red_normal));
            }
        }else {
            baseViewHolder.setText(R.id.tvSaleScore, "销售业绩: 暂无");
            baseViewHolder.setTextColor(R.id.tvSaleScore, ResourceUtils.getColor( getContext(),R.color.button_red_normal));

        }
        // A new listener is attached on each bind so the click sends the model of the row shown
        // now, not the one the view held before.
        baseViewHolder.getView(R.id.ivCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.call(model);
            }
        });
    }
    /**
     * Callback the hosting screen supplies to act on the merchant whose call button was tapped.
     */
    public interface CallListener{
        void call(SCMerchantDetailModel model);
    }
    public void setListener(CallListener listener) {
        this.listener = listener;
    }

}
