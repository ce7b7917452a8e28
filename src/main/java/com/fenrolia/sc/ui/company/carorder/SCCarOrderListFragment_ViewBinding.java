package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCarOrderListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCarOrderListFragment_ViewBinding implements Unbinder {
  private SCCarOrderListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llSelectOrderStatusView;
  private View llSelectTimeView;

  public SCCarOrderListFragment_ViewBinding(final SCCarOrderListFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelectOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvSelectOrderStatus, "field 'tvSelectOrderStatus'", TextView.class);
    target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectOrderStatus, "method 'onViewClick'");
    llSelectOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectTime, "method 'onViewClick'");
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectOrderStatus = null;
    target.vPopuLine = null;
    target.tvSelectTime = null;

    llSelectOrderStatusView.setOnClickListener(null);
    llSelectOrderStatusView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
