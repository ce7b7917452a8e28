/*
 * Binds each follow-history record to one card row of a list through BaseQuickAdapter's convert
 * callback, which runs once per item bound. Each bind first gives the row's root layout a rounded
 * shadow background. It then shows or hides the grade, next-follow time, follower, status label,
 * follow date and detail text, depending on which fields are present. The follow status code
 * decides both the status label and its colour, and whether grade and next-follow time may appear
 * at all. The Context given at construction is used for colour resources and dp conversion.
 */
package com.fenrolia.sc.ui.customer.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCFollowHistoryModel;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.fenrolia.sc.views.shadowView.ShadowConfig;
import com.fenrolia.sc.views.shadowView.ShadowHelper;

import java.util.List;

/**
 * 跟进历史的RecyclerView的adapter
 * <p>
 */

public class SCFollowHistoryAdapter extends BaseQuickAdapter<SCFollowHistoryModel> {
    /**
     * Kept from the constructor for getResources() colour lookups and for Utils.dp2px in
     * setViewShadow.
     */
    private Context context;


    public SCFollowHistoryAdapter(Context  context , List<SCFollowHistoryModel> data) {

        // Every row is inflated from this one layout; the data list is handed to the base adapter.
        super(R.layout.sc_item_follow_history_list, data);
        this.context = context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SCFollowHistoryModel item) {
        // Applied on every bind because rows are recycled views.
        setViewShadow((LinearLayout) helper.getView(R.id.ll_total));
        // Grade and next-follow time appear only for status 1, 2, 7 or 8 with a non-empty grade.
        // For example, status 3 with grade "A" hides both, and so does a null status. The null
        // test comes first because the later comparisons unbox the Integer.
        if (item.getFollowStatus() == null || (item.getFollowStatus() != 1 && item.getFollowStatus() != 2 && item.getFollowStatus() != 7 && item.getFollowStatus() != 8) ||StringUtils.isEmpty(item.getGrade())){
            helper.setVisible(R.id.tv_level,false);
            helper.setVisible(R.id.tv_next_follow_time,false);
        }else {
            helper.setVisible(R.id.tv_level,true);
            // A grade of "A" is shown as "A级".
            helper.setText(R.id.tv_level,item.getGrade()+"级");
            // The next-follow time is checked only inside the grade branch, so a time on a record
            // with status 3 is never shown.
            if (!StringUtils.isEmpty(item.getNextFollowTime())){
                helper.setVisible(R.id.tv_next_follow_time,true);
                helper.setText(R.id.tv_next_follow_time,"下次跟进时间："+item.getNextFollowTime());
            }else {
                helper.setVisible(R.id.tv_next_follow_time,false);
            }

        }


        if (!StringUtils.isEmpty(item.getFollowUserName())){
            helper.setVisible(R.id.tv_follow_people,true);
            helper.setText(R.id.tv_follow_people,"跟进人："+item.getFollowUserName());
        }else {
            helper.setVisible(R.id.tv_follow_people,false);
        }

        TextView tvStatus = helper.getView(R.id.tvStatus);
        // A null status hides the label entirely; otherwise the code picks the label text and
        // colour below.
        if (item.getFollowStatus() != null) {
            tvStatus.setVisibility(View.VISIBLE);
            // Codes 1 and 5 use text_red, 2 uses text_more, 3, 4, 7 and 8 use color_2CE454, and 6
            // uses color_999999.
            switch (item.getFollowStatus()) {
                case 1:
                    tvStatus.setText("待跟进");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .text_red));
                    break;
                case 2:
                    tvStatus.setText("跟进中");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .text_more));
                    break;
                case 3:
                    tvStatus.setText("已成交");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .color_2CE454));
                    break;
                case 4:
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .color_2CE454));
                    break;
                case 5:
                    tvStatus.setText("已战败");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .text_red));
                    break;
                case 6:
                    tvStatus.setText("已失效");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .color_999999));
                    break;
                case 7:
                    tvStatus.setText("已到店");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .color_2CE454));
                    break;
                case 8:
                    tvStatus.setText("已预定");
                    tvStatus.setTextColor(context.getResources().getColor(R.color
                            .color_2CE454));
                    break;
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // The follow date is written as text into the ivTime view, and the view is hidden when the
        // date is empty.
        if (!StringUtils.isEmpty(item.getFollowDate())) {
            helper.setVisible(R.id.ivTime, true);
            helper.setText(R.id.ivTime, item.getFollowDate());
        } else {
            helper.setVisible(R.id.ivTime, false);
        }

        // Detail text is hidden when empty, so an empty record collapses to its header fields.
        if (!StringUtils.isEmpty(item.getFollowDetail())) {
            helper.setVisible(R.id.tvContent, true);
            helper.setText(R.id.tvContent, item.getFollowDetail());
        } else {
            helper.setVisible(R.id.tvContent, false);
        }


    }

    /**
     * 设置阴影
     */
    private void setViewShadow(View view) {
        // Builds a ShadowConfig with a white fill, the same colour as both the shadow and a
        // one-entry gradient array, and a 6dp corner radius converted to pixels for this device.
        ShadowHelper.setShadowBgForView(view,
                new ShadowConfig.Builder()
                        .setColor(context.getResources().getColor(R.color.white))
                        .setShadowColor(Color.parseColor("#0D000000"))
                        .setGradientColorArray(new int[]{Color.parseColor("#0D000000")})
                        .setRadius(Utils.dp2px(context, 6)));

    }


}
