/*
 * Renders a selectable list of merchants for choosing the companies of a union, with a checkbox,
 * logo, verification label, name, address and pending badge on each row. A tap on a row is
 * forwarded to the CallbackListener registered through setCallbackListener, together with the
 * row's adapter position. The adapter never changes isSelect itself, so the checkbox only changes
 * when the caller updates the model and the row is bound again. Rows whose pendingAgree is 0 show
 * a fixed checked icon and take no taps.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCUnionCreateCompanySelectAdapter extends BaseQuickAdapter<SCMerchantDetailModel> {

    /**
     * Receives the tapped merchant and the holder's adapter position, read at the moment of the
     * click.
     */
    public interface CallbackListener {
        void checkItem(SCMerchantDetailModel merchantDetailModel, int position);
    }

    private Context context;
    public CallbackListener callListener;

    public SCUnionCreateCompanySelectAdapter(Context context, List<SCMerchantDetailModel> datas) {
        super(R.layout.sc_item_union_company_select_list, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SCMerchantDetailModel item) {
        // The selector background is reset first because the pendingAgree 0 branch below swaps it
        // for a fixed icon, and a recycled view would otherwise keep that icon.
        helper.setBackgroundRes(R.id.ivChecked, R.drawable.sc_selector_company_item);
        // The selector drawable picks its look from the view's selected state, which mirrors the
        // model's isSelect flag.
        helper.getView(R.id.ivChecked).setSelected(item.isSelect());
        GlideUtil.loadImg(context, item.getMerchantLogoPic(), (ImageView) helper.getView(R.id.ivCompanyLogo), R.mipmap.pic_default_company_logo);

        // A null status, or any status other than 1, gets the unverified label and the gray
        // background.
        if (item.getStatus() != null && item.getStatus() == 1) {
            helper.setText(R.id.tvAuth, "已认证");
            helper.setBackgroundRes(R.id.tvAuth, R.drawable.sc_corner_yellow_table);
        } else {
            helper.setText(R.id.tvAuth, "未认证");
            helper.setBackgroundRes(R.id.tvAuth, R.drawable.sc_corner_gray_table);
        }
        helper.setText(R.id.tvCompanyName, item.getMerchantName());
        // The address line is built from the province, city and district names by
        // StringUtils.addString.
        helper.setText(R.id.tvCompanyAddress, StringUtils.addString(item.getProvinceName(), item.getCityName(), item.getDistrictName()));

        // pendingAgree has three states. A value of 1 shows the badge and is clickable, 0 shows
        // the fixed checked icon and clears any click listener here, and null is clickable without a
        // badge.
        if (item.getPendingAgree() != null && item.getPendingAgree() == 1) {
            helper.setVisible(R.id.tvPendingAgree, true);
            helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // the row if items shift.
                    callListener.checkItem(item, helper.getAdapterPosition());
                }
            });

        } else if (item.getPendingAgree() != null && item.getPendingAgree() == 0) {
            helper.setVisible(R.id.tvPendingAgree, false);
            helper.setBackgroundRes(R.id.ivChecked, R.mipmap.icon_selector_checked_unchange);
            // Clearing the listener matters because a recycled view may still carry one from an
            // earlier item.
            helper.getView(R.id.rlItem).setOnClickListener(null);

        } else {
            helper.setVisible(R.id.tvPendingAgree, false);
            helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callListener.checkItem(item, helper.getAdapterPosition());
                }
            });
        }

    }


    /**
     * This must be called before any row is tapped, since the click handlers call callListener
     * directly.
     */
    public void setCallbackListener(CallbackListener listener) {
        callListener = listener;
    }

}
