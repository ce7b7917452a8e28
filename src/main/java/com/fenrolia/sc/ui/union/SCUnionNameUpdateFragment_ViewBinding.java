package com.fenrolia.sc.ui.union;

import android.view.View;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionNameUpdateFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionNameUpdateFragment_ViewBinding implements Unbinder {
  private SCUnionNameUpdateFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View menuTvView;

  public SCUnionNameUpdateFragment_ViewBinding(final SCUnionNameUpdateFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.etFullname, "field 'name'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.menuTv, "method 'onViewClick'");
    menuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionNameUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    menuTvView.setOnClickListener(null);
    menuTvView = null;
  }
}
