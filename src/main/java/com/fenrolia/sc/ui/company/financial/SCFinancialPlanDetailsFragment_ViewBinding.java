/*
 * Connects the detail fragment's fields and its click method to views found in a given layout, and
 * undoes that link. The constructor looks up each id in source, checks the view's type and assigns
 * it to the matching field of target. The two buttons also get listeners that forward to
 * onViewClicked. unbind clears every field and listener and may run only once.
 */
package com.fenrolia.sc.ui.company.financial;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCFinancialPlanDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind call sees this and throws.
     */
    private SCFinancialPlanDetailsFragment target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    private View deletePlanView;
    private View addPlanView;

    public SCFinancialPlanDetailsFragment_ViewBinding(final SCFinancialPlanDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given type. The text names the field in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
        target.tvDownPaymentRatio = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_ratio, "field 'tvDownPaymentRatio'", TextView.class);
        target.tvPeriods = Utils.findRequiredViewAsType(source, R.id.tv_periods, "field 'tvPeriods'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.tvFirstLinePeriods = Utils.findRequiredViewAsType(source, R.id.tv_first_line_periods, "field 'tvFirstLinePeriods'", TextView.class);
        target.tvFirstLineRate = Utils.findRequiredViewAsType(source, R.id.tv_first_line_rate, "field 'tvFirstLineRate'", TextView.class);
        target.trFirstLine = Utils.findRequiredViewAsType(source, R.id.tr_first_line, "field 'trFirstLine'", TableRow.class);
        target.tvSecondLinePeriods = Utils.findRequiredViewAsType(source, R.id.tv_second_line_periods, "field 'tvSecondLinePeriods'", TextView.class);
        target.tvSecondLineRate = Utils.findRequiredViewAsType(source, R.id.tv_second_line_rate, "field 'tvSecondLineRate'", TextView.class);
        target.trSecondLine = Utils.findRequiredViewAsType(source, R.id.tr_second_line, "field 'trSecondLine'", TableRow.class);
        target.trThirdLinePeriods = Utils.findRequiredViewAsType(source, R.id.tr_third_line_periods, "field 'trThirdLinePeriods'", TextView.class);
        target.trThirdLineRate = Utils.findRequiredViewAsType(source, R.id.tr_third_line_rate, "field 'trThirdLineRate'", TextView.class);
        target.trThirdLine = Utils.findRequiredViewAsType(source, R.id.tr_third_line, "field 'trThirdLine'", TableRow.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TableLayout.class);
        // The button is looked up once and then serves both as the field value and as the holder
        // of the listener.
        View view = Utils.findRequiredView(source, R.id.btn_delete_plan, "field 'btnDeletePlan' and method 'onViewClicked'");
        target.btnDeletePlan = Utils.castView(view, R.id.btn_delete_plan, "field 'btnDeletePlan'", Button.class);
        deletePlanView = view;
        // DebouncingOnClickListener ignores taps that follow another too quickly, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_plan, "field 'btnAddPlan' and method 'onViewClicked'");
        target.btnAddPlan = Utils.castView(view, R.id.btn_add_plan, "field 'btnAddPlan'", Button.class);
        addPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and cleared first, so a repeated call fails at once instead of clearing
        // the fields again.
        SCFinancialPlanDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null and must not be used until it binds
        // again.
        target.tvName = null;
        target.tvDefault = null;
        target.tvDownPaymentRatio = null;
        target.tvPeriods = null;
        target.tvRemarks = null;
        target.tvFirstLinePeriods = null;
        target.tvFirstLineRate = null;
        target.trFirstLine = null;
        target.tvSecondLinePeriods = null;
        target.tvSecondLineRate = null;
        target.trSecondLine = null;
        target.trThirdLinePeriods = null;
        target.trThirdLineRate = null;
        target.trThirdLine = null;
        target.tableLayout = null;
        target.btnDeletePlan = null;
        target.btnAddPlan = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        deletePlanView.setOnClickListener(null);
        deletePlanView = null;
        addPlanView.setOnClickListener(null);
        addPlanView = null;
    }
}
