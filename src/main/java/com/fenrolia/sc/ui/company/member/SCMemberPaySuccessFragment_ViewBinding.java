package com.fenrolia.sc.ui.company.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMemberPaySuccessFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMemberPaySuccessFragment_ViewBinding implements Unbinder {
  private SCMemberPaySuccessFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_confrimView;

  public SCMemberPaySuccessFragment_ViewBinding(final SCMemberPaySuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confrim, "field 'tvConfrim' and method 'onViewClicked'");
    target.tvConfrim = Utils.castView(view, R.id.tv_confrim, "field 'tvConfrim'", TextView.class);
    tv_confrimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SCMemberPaySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfrim = null;

    tv_confrimView.setOnClickListener(null);
    tv_confrimView = null;
  }
}
