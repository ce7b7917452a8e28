package com.fenrolia.sc.ui.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCustomerSourceFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCustomerSourceFragment_ViewBinding implements Unbinder {
  private SCCustomerSourceFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tvBlackView;

  public SCCustomerSourceFragment_ViewBinding(final SCCustomerSourceFragment target, View source) {
    this.target = target;

    View view;
    target.rvPopuSelect = Utils.findRequiredViewAsType(source, R.id.rvPopuSelect, "field 'rvPopuSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBlack, "field 'tvBlack' and method 'onViewClicked'");
    target.tvBlack = view;
    tvBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPopuSelect = null;
    target.tvBlack = null;

    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
  }
}
