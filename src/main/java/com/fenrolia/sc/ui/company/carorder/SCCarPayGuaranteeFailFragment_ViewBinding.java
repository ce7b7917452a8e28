package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCarPayGuaranteeFailFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCarPayGuaranteeFailFragment_ViewBinding implements Unbinder {
  private SCCarPayGuaranteeFailFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_rechargeView;
  private View tv_cancelView;

  public SCCarPayGuaranteeFailFragment_ViewBinding(final SCCarPayGuaranteeFailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tv_rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tv_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarPayGuaranteeFailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recharge = null;
    target.tv_cancel = null;

    tv_rechargeView.setOnClickListener(null);
    tv_rechargeView = null;
    tv_cancelView.setOnClickListener(null);
    tv_cancelView = null;
  }
}
