/*
 * Read-only detail view of a broker. It takes the merchant model from the "data" argument and
 * fills in the logo, names, phone, sales count and join time, plus an optional inviter row and an
 * audit-status label.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 经纪人详情
 */
public class SCBrokerDetailFragment extends BaseActivityFragment {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSaleScore)
    TextView tvSaleScore;
    @BindView(R.id.tvJoinDate)
    TextView tvJoinDate;
    @BindView(R.id.tvInviterName)
    TextView tvInviterName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;


    @BindView(R.id.llInviter)
    LinearLayout llInviter;
    @BindView(R.id.line_invite)
    View inviterLine;

    private SCMerchantDetailModel model;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("经纪人详情");
        getData();
        setViewData();
    }

    private void getData() {
        if (getArguments() != null) {
            model = (SCMerchantDetailModel) getArguments().getSerializable("data");
        }
    }

    /**
     * The model is used without a null check, so the fragment needs a "data" argument holding an
     * SCMerchantDetailModel before initView runs.
     */
    private void setViewData() {
        GlideUtil.loadRoundImg(getContext(), model.getMerchantLogoPic(), ivLogo, R.mipmap.pic_default_company_logo_round);
        tvMerchantName.setText(model.getMerchantName());
        tvUsername.setText(model.getOwner());
        tvPhone.setText(model.getPhone());
        // Appends the unit 辆 to the performance value, so for example 12 becomes "12辆".
        tvSaleScore.setText(model.getPerformance() + "辆");
        tvJoinDate.setText(model.getCreateTime());

        // The inviter row and its divider line are hidden or shown together, and the name is only
        // written when there is one.
        if (StringUtils.isEmpty(model.getInviterName())) {
            llInviter.setVisibility(View.GONE);
            inviterLine.setVisibility(View.GONE);
        } else {
            llInviter.setVisibility(View.VISIBLE);
            inviterLine.setVisibility(View.VISIBLE);
            tvInviterName.setText(model.getInviterName());
        }

        String status = null;
        // Status codes 0 to 4 map to the five labels. A null, -1 or any other value leaves status
        // null, so the label shows no text.
        if (model.getBrokerAuditStatus() != null && model.getBrokerAuditStatus() != -1) {
            if (model.getBrokerAuditStatus() == 0) {
                status = "退出";
            } else if (model.getBrokerAuditStatus() == 1) {
                status = "待审核";
            } else if (model.getBrokerAuditStatus() == 2) {
                status = "正常";
            } else if (model.getBrokerAuditStatus() == 3) {
                status = "审核失败";
            } else if (model.getBrokerAuditStatus() == 4) {
                status = "冻结";
            }
        }
        tvStatus.setText(status);


    }
}
