/*
 * Binds the payment screen's total-points and remaining-items labels, the goods and points lists,
 * the pay label, tip, pay and score rows, and an image. Only the pay label takes taps, and it
 * calls the fragment's no-argument onViewClicked. unbind clears all nine fields and the one
 * listener and throws if called twice.
 */
package com.fenrolia.sc.ui.maintenance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPaymaintenanceByAliFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPaymaintenanceByAliFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; the null test in unbind relies on it.
   */
  private SCPaymaintenanceByAliFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_payView;

  public SCPaymaintenanceByAliFragment_ViewBinding(final SCPaymaintenanceByAliFragment target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and type-checked in one step, so a wrong type throws
    // before the field is set.
    target.tvIntegralAll = Utils.findRequiredViewAsType(source, R.id.tv_integral_all, "field 'tvIntegralAll'", TextView.class);
    target.tvSurplusItems = Utils.findRequiredViewAsType(source, R.id.tv_surplus_items, "field 'tvSurplusItems'", TextView.class);
    target.gdGoods = Utils.findRequiredViewAsType(source, R.id.gd_goods, "field 'gdGoods'", RecyclerView.class);
    target.rvIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'rvIntegral'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tv_payView = view;
    // With only one tappable view, the tapped view is not passed on and onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.linPay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    target.linScore = Utils.findRequiredViewAsType(source, R.id.lin_score, "field 'linScore'", LinearLayout.class);
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCPaymaintenanceByAliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.tvIntegralAll = null;
    target.tvSurplusItems = null;
    target.gdGoods = null;
    target.rvIntegral = null;
    target.tvPay = null;
    target.tvTip = null;
    target.linPay = null;
    target.linScore = null;
    target.imgZfb = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    tv_payView.setOnClickListener(null);
    tv_payView = null;
  }
}
