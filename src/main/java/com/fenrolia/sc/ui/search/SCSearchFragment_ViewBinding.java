package com.fenrolia.sc.ui.search;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCSearchFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCSearchFragment_ViewBinding implements Unbinder {
  private SCSearchFragment target;

  public SCSearchFragment_ViewBinding(final SCSearchFragment target, View source) {
    this.target = target;

    target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rlSearchContent, "field 'rlSearchContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SCSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchContent = null;
  }
}
