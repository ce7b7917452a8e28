package com.fenrolia.sc.ui.buying;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCSubMyListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCSubMyListFragment_ViewBinding implements Unbinder {
  private SCSubMyListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llBottomBtnView;

  public SCSubMyListFragment_ViewBinding(final SCSubMyListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBottomBtn, "field 'llBottomBtn' and method 'onViewClick'");
    target.llBottomBtn = view;
    llBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCSubMyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottomBtn = null;

    llBottomBtnView.setOnClickListener(null);
    llBottomBtnView = null;
  }
}
