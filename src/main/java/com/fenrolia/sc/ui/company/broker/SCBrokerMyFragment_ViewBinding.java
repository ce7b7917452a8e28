/*
 * Binds the fragment's view fields to views found by id in the given root view, and routes clicks
 * on tv_date to onViewClicked. Each lookup fails with an error naming the field when the view is
 * missing or has the wrong type. unbind reverses this: it nulls every bound field and removes the
 * click listener, and it may run only once per binding.
 */
package com.fenrolia.sc.ui.company.broker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.ScoreTrend;

public class SCBrokerMyFragment_ViewBinding implements Unbinder {
    private SCBrokerMyFragment target;

    /**
     * Kept only so unbind can detach the click listener installed on it.
     */
    private View tvDateView;

    public SCBrokerMyFragment_ViewBinding(final SCBrokerMyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // The debouncing listener drops clicks that arrive too soon after an earlier one, so a
        // quick double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.scoreTrend = Utils.findRequiredViewAsType(source, R.id.scoreTrend, "field 'scoreTrend'", ScoreTrend.class);
        target.tvCarAll = Utils.findRequiredViewAsType(source, R.id.tv_car_all, "field 'tvCarAll'", TextView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBrokerType = Utils.findRequiredViewAsType(source, R.id.tvBrokerType, "field 'tvBrokerType'", TextView.class);
        target.tvPostageType = Utils.findRequiredViewAsType(source, R.id.tvPostageType, "field 'tvPostageType'", TextView.class);
        // The two row containers are bound as plain View, since the fragment only toggles their
        // visibility.
        target.llPostageByYear = Utils.findRequiredView(source, R.id.llPostageByYear, "field 'llPostageByYear'");
        target.tvPostageByYearStatus = Utils.findRequiredViewAsType(source, R.id.tvPostageByYearStatus, "field 'tvPostageByYearStatus'", TextView.class);
        target.tvDepositStatus = Utils.findRequiredViewAsType(source, R.id.tvDepositStatus, "field 'tvDepositStatus'", TextView.class);
        target.llInviter = Utils.findRequiredView(source, R.id.llInviter, "field 'llInviter'");
        target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tvInviter, "field 'tvInviter'", TextView.class);
        target.imgZxt = Utils.findRequiredViewAsType(source, R.id.img_zxt, "field 'imgZxt'", ImageView.class);
    }

    @Override
    public void unbind() {
        SCBrokerMyFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.scoreTrend = null;
        target.tvCarAll = null;
        target.tvMerchantName = null;
        target.tvName = null;
        target.tvBrokerType = null;
        target.tvPostageType = null;
        target.llPostageByYear = null;
        target.tvPostageByYearStatus = null;
        target.tvDepositStatus = null;
        target.llInviter = null;
        target.tvInviter = null;
        target.imgZxt = null;

        // The anonymous listener holds the fragment, so removing it lets the view stop pointing at
        // the fragment after unbinding.
        tvDateView.setOnClickListener(null);
        tvDateView = null;

    }
}
