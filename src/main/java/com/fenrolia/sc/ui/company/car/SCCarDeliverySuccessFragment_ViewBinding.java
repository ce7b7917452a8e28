/*
 * Connects three views of SCCarDeliverySuccessFragment to their layout ids and clears them again.
 * The constructor finds each view in source by id and casts it; Utils.findRequiredViewAsType
 * throws when a view is missing or of the wrong type, naming the field in the message. unbind
 * works only once, and a second call throws IllegalStateException.
 */
package com.fenrolia.sc.ui.company.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCCarDeliverySuccessFragment_ViewBinding implements Unbinder {
  private SCCarDeliverySuccessFragment target;

  public SCCarDeliverySuccessFragment_ViewBinding(SCCarDeliverySuccessFragment target,
      View source) {
    this.target = target;

    target.rvMerchants = Utils.findRequiredViewAsType(source, R.id.rv_merchants, "field 'rvMerchants'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolWithCorlorTitle, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SCCarDeliverySuccessFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMerchants = null;
    target.loadingView = null;
    target.toolBarTitle = null;
  }
}
