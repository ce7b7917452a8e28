package com.fenrolia.sc.ui.my;

import android.view.View;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPersonalUpdateFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPersonalUpdateFragment_ViewBinding implements Unbinder {
  private SCPersonalUpdateFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnUpdateView;

  public SCPersonalUpdateFragment_ViewBinding(final SCPersonalUpdateFragment target, View source) {
    this.target = target;

    View view;
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.etFullname, "field 'etFullname'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onViewClick'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCPersonalUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullname = null;

    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
