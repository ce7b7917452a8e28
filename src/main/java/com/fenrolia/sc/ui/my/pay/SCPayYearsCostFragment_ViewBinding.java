/*
 * Looks up each field view of the payment fragment by id, checks its widget type and stores it in
 * the fragment. The submit button also gets a debouncing click listener that calls onViewClicked.
 * unbind reverses all of this, clearing every field, removing the listener and dropping the
 * target, so it can run only once per binding.
 */
package com.fenrolia.sc.ui.my.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fenrolia.sc.views.ScrollViewGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPayYearsCostFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPayYearsCostFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks a binding that has already been
   * cleared.
   */
  private SCPayYearsCostFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_submitView;

  public SCPayYearsCostFragment_ViewBinding(final SCPayYearsCostFragment target, View source) {
    this.target = target;

    // Holds the raw View for the one lookup that is both a field and a click target.
    View view;
    target.tvCostYears = Utils.findRequiredViewAsType(source, R.id.tv_cost_years, "field 'tvCostYears'", TextView.class);
    target.tvCostEnsure = Utils.findRequiredViewAsType(source, R.id.tv_cost_ensure, "field 'tvCostEnsure'", TextView.class);
    target.tvCostAll = Utils.findRequiredViewAsType(source, R.id.tv_cost_all, "field 'tvCostAll'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.radioZfb = Utils.findRequiredViewAsType(source, R.id.radio_zfb, "field 'radioZfb'", RadioButton.class);
    target.radioOffline = Utils.findRequiredViewAsType(source, R.id.radio_offline, "field 'radioOffline'", RadioButton.class);
    target.radioPay = Utils.findRequiredViewAsType(source, R.id.radio_pay, "field 'radioPay'", RadioGroup.class);
    // The submit button is fetched as a plain View first so that the same reference can take the
    // listener and be cast for btnSubmit; the description string names both uses, so an error
    // message points at the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btn_submitView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has
    // finished being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These lookups are as strict as the ones above; a layout missing any of these ids makes the
    // constructor throw, leaving the later fields unset.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.linOffline = Utils.findRequiredViewAsType(source, R.id.lin_offline, "field 'linOffline'", LinearLayout.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", ScrollViewGridView.class);
  }

  @Override
  public void unbind() {
    SCPayYearsCostFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's view references while the fragment object lives on;
    // the fragment must not touch these fields after this.
    target.tvCostYears = null;
    target.tvCostEnsure = null;
    target.tvCostAll = null;
    target.tvExplain = null;
    target.radioZfb = null;
    target.radioOffline = null;
    target.radioPay = null;
    target.btnSubmit = null;
    target.tvName = null;
    target.tvBankName = null;
    target.tvAccount = null;
    target.linOffline = null;
    target.gvPics = null;

    // Removing the listener stops the view from holding the anonymous class, which captures the
    // fragment.
    btn_submitView.setOnClickListener(null);
    btn_submitView = null;
  }
}
