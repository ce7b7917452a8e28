package com.fenrolia.sc.ui.company.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCOrderCancelOtherReasonFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCOrderCancelOtherReasonFragment_ViewBinding implements Unbinder {
  private SCOrderCancelOtherReasonFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tvSureView;

  public SCOrderCancelOtherReasonFragment_ViewBinding(final SCOrderCancelOtherReasonFragment target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onViewClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCOrderCancelOtherReasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvLeft = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
