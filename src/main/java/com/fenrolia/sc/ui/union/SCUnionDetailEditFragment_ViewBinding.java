/*
 * Looks up the loading view and company list of SCUnionDetailEditFragment by id and stores them in
 * its fields. unbind nulls them again and throws IllegalStateException if it is called a second
 * time.
 */
package com.fenrolia.sc.ui.union;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCUnionDetailEditFragment_ViewBinding implements Unbinder {
  private SCUnionDetailEditFragment target;

  public SCUnionDetailEditFragment_ViewBinding(SCUnionDetailEditFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SCUnionDetailEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the check above.
    this.target = null;

    target.loadingView = null;
    target.rvCompany = null;
  }
}
