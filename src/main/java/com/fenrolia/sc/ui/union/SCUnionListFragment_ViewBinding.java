package com.fenrolia.sc.ui.union;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionListFragment_ViewBinding implements Unbinder {
  private SCUnionListFragment target;

  public SCUnionListFragment_ViewBinding(final SCUnionListFragment target, View source) {
    this.target = target;

    target.ivMenuOperator = Utils.findRequiredViewAsType(source, R.id.ivMenuOperator, "field 'ivMenuOperator'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCUnionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuOperator = null;
  }
}
