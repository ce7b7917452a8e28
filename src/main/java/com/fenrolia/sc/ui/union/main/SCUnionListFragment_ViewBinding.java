/*
 * Binds the fragment's menu icon and create row to its fields by view id when constructed, with
 * findRequiredViewAsType checking each id and type, and nulls both fields again in unbind.
 */
package com.fenrolia.sc.ui.union.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCUnionListFragment_ViewBinding implements Unbinder {
  private SCUnionListFragment target;

  public SCUnionListFragment_ViewBinding(SCUnionListFragment target, View source) {
    this.target = target;

    target.ivMenuOperator = Utils.findRequiredViewAsType(source, R.id.ivMenuOperator, "field 'ivMenuOperator'", ImageView.class);
    target.topCreateRl = Utils.findRequiredViewAsType(source, R.id.top_create_union_rl, "field 'topCreateRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SCUnionListFragment target = this.target;
    // Clearing target makes unbind single-use, so a second call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuOperator = null;
    target.topCreateRl = null;
  }
}
