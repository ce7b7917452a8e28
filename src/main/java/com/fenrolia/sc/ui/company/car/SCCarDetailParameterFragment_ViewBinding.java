/*
 * Butter Knife view binding for SCCarDetailParameterFragment: the constructor finds the car-name
 * TextView and the config RecyclerView in the source view and stores them in the fragment's
 * fields, and unbind clears them again.
 */
package com.fenrolia.sc.ui.company.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarDetailParameterFragment_ViewBinding implements Unbinder {
  private SCCarDetailParameterFragment target;

  public SCCarDetailParameterFragment_ViewBinding(SCCarDetailParameterFragment target,
      View source) {
    this.target = target;

    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.rvCarConfig = Utils.findRequiredViewAsType(source, R.id.rvCarConfig, "field 'rvCarConfig'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SCCarDetailParameterFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarName = null;
    target.rvCarConfig = null;
  }
}
