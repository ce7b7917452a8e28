/*
 * Binds the order payment screen: car name, VIN, pay-count and remaining-count labels, pay and
 * confirm buttons, and logo. Taps on the pay-count label and the confirm button both call
 * onViewClicked(View) with the tapped view. The fragment may use these fields only between the
 * constructor and unbind, which clears them, removes both listeners and throws if run twice.
 */
package com.fenrolia.sc.ui.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPayMaintenanceOrderFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPayMaintenanceOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it first and uses the null to refuse a second call.
   */
  private SCPayMaintenanceOrderFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_pay_numView;
  private View btn_sure_selectView;

  public SCPayMaintenanceOrderFragment_ViewBinding(final SCPayMaintenanceOrderFragment target, View source) {
    this.target = target;

    View view;
    // Display-only labels are found and checked for type in one step, since they need no listener.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    // tvPayNum is a TextView that takes taps, so it is found once, cast, stored and kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum' and method 'onViewClicked'");
    target.tvPayNum = Utils.castView(view, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    tv_pay_numView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    // btnPay gets a field but no listener in this class, unlike btnSureSelect just below.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_select, "field 'btnSureSelect' and method 'onViewClicked'");
    target.btnSureSelect = Utils.castView(view, R.id.btn_sure_select, "field 'btnSureSelect'", Button.class);
    btn_sure_selectView = view;
    // The debounce gate is shared with every other such listener, so a double tap on confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCPayMaintenanceOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are cleared after the target, so a repeated call stops at the check above.
    this.target = null;

    target.tvCarName = null;
    target.tvVin = null;
    target.tvPayNum = null;
    target.tvSurplusNum = null;
    target.btnPay = null;
    target.btnSureSelect = null;
    target.imgLogo = null;

    // Both listeners capture the fragment and are detached before the view references are dropped.
    tv_pay_numView.setOnClickListener(null);
    tv_pay_numView = null;
    btn_sure_selectView.setOnClickListener(null);
    btn_sure_selectView = null;
  }
}
