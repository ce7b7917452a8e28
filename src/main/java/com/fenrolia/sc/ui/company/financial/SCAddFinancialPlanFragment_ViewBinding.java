/*
 * Binds thirteen views of the add-plan layout into the fragment's fields. Five of them (plan name,
 * ratio text, remark, remaining-length text and save button) also get click listeners that all
 * call onViewClicked, which dispatches on view id. Every lookup is required, so a layout that
 * lacks any of these ids, or uses another view type, fails in the constructor. unbind nulls the
 * fragment's fields, detaches the five listeners and may run only once.
 */
package com.fenrolia.sc.ui.company.financial;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCAddFinancialPlanFragment_ViewBinding implements Unbinder {
  private SCAddFinancialPlanFragment target;

  /**
   * These are held so unbind can remove listeners from exactly the views that received them, even
   * after the target's fields are cleared.
   */
  private View etInputPlanNameView;
  private View tvPayRatioView;
  private View etInputRemarkView;
  private View tvRightBottomMaxLengthView;
  private View btnSaveView;

  public SCAddFinancialPlanFragment_ViewBinding(final SCAddFinancialPlanFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped, cast with a type check and then given a listener.
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view = Utils.findRequiredView(source, R.id.et_input_plan_name, "field 'etInputPlanName' and method 'onViewClicked'");
    target.etInputPlanName = Utils.castView(view, R.id.et_input_plan_name, "field 'etInputPlanName'", SCClearEditText.class);
    etInputPlanNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_ratio, "field 'tvPayRatio' and method 'onViewClicked'");
    target.tvPayRatio = Utils.castView(view, R.id.tv_pay_ratio, "field 'tvPayRatio'", TextView.class);
    tvPayRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_remark, "field 'etInputRemark' and method 'onViewClicked'");
    target.etInputRemark = Utils.castView(view, R.id.et_input_remark, "field 'etInputRemark'", EditText.class);
    etInputRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bottom_max_length, "field 'tvRightBottomMaxLength' and method 'onViewClicked'");
    target.tvRightBottomMaxLength = Utils.castView(view, R.id.tv_right_bottom_max_length, "field 'tvRightBottomMaxLength'", TextView.class);
    tvRightBottomMaxLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no bound click handler are fetched and type-checked in one call. The fragment
    // attaches any listeners they need itself.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", Switch.class);
    target.cb12Issue = Utils.findRequiredViewAsType(source, R.id.cb_12_issue, "field 'cb12Issue'", CheckBox.class);
    target.etInput12Issue = Utils.findRequiredViewAsType(source, R.id.et_input_12_issue, "field 'etInput12Issue'", EditText.class);
    target.cb24Issue = Utils.findRequiredViewAsType(source, R.id.cb_24_issue, "field 'cb24Issue'", CheckBox.class);
    target.etInput24Issue = Utils.findRequiredViewAsType(source, R.id.et_input_24_issue, "field 'etInput24Issue'", EditText.class);
    target.cb36Issue = Utils.findRequiredViewAsType(source, R.id.cb_36_issue, "field 'cb36Issue'", CheckBox.class);
    target.etInput36Issue = Utils.findRequiredViewAsType(source, R.id.et_input_36_issue, "field 'etInput36Issue'", EditText.class);
    target.addPlanLl = Utils.findRequiredViewAsType(source, R.id.add_plan_ll, "field 'addPlanLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SCAddFinancialPlanFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPlanName = null;
    target.tvPayRatio = null;
    target.etInputRemark = null;
    target.tvRightBottomMaxLength = null;
    target.btnSave = null;
    target.svSwitch = null;
    target.cb12Issue = null;
    target.etInput12Issue = null;
    target.cb24Issue = null;
    target.etInput24Issue = null;
    target.cb36Issue = null;
    target.etInput36Issue = null;
    target.addPlanLl = null;

    // The listeners are removed so these views stop holding the fragment through the anonymous
    // listener objects.
    etInputPlanNameView.setOnClickListener(null);
    etInputPlanNameView = null;
    tvPayRatioView.setOnClickListener(null);
    tvPayRatioView = null;
    etInputRemarkView.setOnClickListener(null);
    etInputRemarkView = null;
    tvRightBottomMaxLengthView.setOnClickListener(null);
    tvRightBottomMaxLengthView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
