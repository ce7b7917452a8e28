/*
 * Binds the fragment's views as ButterKnife-generated code. The constructor finds the loading view
 * and merchant list in the given root view and assigns them to the fragment's fields, throwing if
 * either is missing or of the wrong type. unbind clears both fields, and a second call throws
 * IllegalStateException.
 */
package com.fenrolia.sc.ui.company.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCCarVehicleStorageFragment_ViewBinding implements Unbinder {
  private SCCarVehicleStorageFragment target;

  public SCCarVehicleStorageFragment_ViewBinding(SCCarVehicleStorageFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.rvMerchants = Utils.findRequiredViewAsType(source, R.id.rv_merchants, "field 'rvMerchants'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SCCarVehicleStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rvMerchants = null;
  }
}
