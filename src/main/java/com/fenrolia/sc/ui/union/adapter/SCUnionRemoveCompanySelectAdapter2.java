/*
 * Renders the removal selection list for union detail members rather than merchant details,
 * sharing the row layout and removal selector of the other select lists. The leader's row hides
 * its checkbox and ignores taps, while every other row forwards a tap to the CallbackListener with
 * the item and its adapter position at click time. The name shows the abbreviation when one exists
 * and the full merchant name otherwise. Selection is only displayed from isSelect; the caller
 * changes the model and rebinds.
 */
package com.fenrolia.sc.ui.union.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCUnionDetailMemberModel;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

public class SCUnionRemoveCompanySelectAdapter2 extends BaseQuickAdapter<SCUnionDetailMemberModel> {

    public interface CallbackListener {
        /**
         * Receives the tapped member and the holder's adapter position, read when the click
         * happens.
         */
        void checkItem(SCUnionDetailMemberModel merchantDetailModel, int position);
    }

    private Context context;
    public CallbackListener callListener;

    public SCUnionRemoveCompanySelectAdapter2(Context context, List<SCUnionDetailMemberModel> datas) {
        super(R.layout.sc_item_union_company_select_list, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SCUnionDetailMemberModel item) {
        // The checkbox is hidden for the leader and shown for everyone else, set both ways because
        // rows are reused.
        helper.setVisible(R.id.ivChecked, !item.isLeader());
        helper.setBackgroundRes(R.id.ivChecked, R.drawable.sc_selector_company_remove_item);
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
        // An empty abbreviation falls back to the full name, so a member with no short name still
        // shows a label.
        helper.setText(R.id.tvCompanyName, StringUtils.isEmpty(item.getMerchantAbbreviation()) ? item.getMerchantName() : item.getMerchantAbbreviation());
        helper.setText(R.id.tvCompanyAddress, StringUtils.addString(item.getProvinceName(), item.getCityName(), item.getDistrictName()));

        // A pendingAgree of 1 shows the badge; 0 and null both hide it.
        if (item.getPendingAgree() != null && item.getPendingAgree() == 1) {
            helper.setVisible(R.id.tvPendingAgree, true);
        } else if (item.getPendingAgree() != null && item.getPendingAgree() == 0) {
            helper.setVisible(R.id.tvPendingAgree, false);
        } else {
            helper.setVisible(R.id.tvPendingAgree, false);
        }

        // 盟主不可选,设为不可点击.
        if (!item.isLeader()) {
            // Setting a listener makes the row clickable again after it was turned off for a
            // leader in an earlier bind.
            helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callListener.checkItem(item, helper.getAdapterPosition());
                }
            });
        } else {
            helper.getView(R.id.rlItem).setOnClickListener(null);
            // The listener is cleared and clickability turned off, so the leader row gives no tap
            // response at all.
            helper.getView(R.id.rlItem).setClickable(false);
        }
    }


    /**
     * This must be set before rows are tapped, because non-leader rows call callListener directly.
     */
    public void setCallbackListener(CallbackListener listener) {
        callListener = listener;
    }

}
