/*
 * Looks up the loading view and the web view container in the contract-sign layout, stores them on
 * the fragment, and clears both fields on unbind. Calling unbind a second time throws, because
 * target is set to null on the first call.
 */
package com.fenrolia.sc.ui.take;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCContractSignFragment_ViewBinding implements Unbinder {
  private SCContractSignFragment target;

  public SCContractSignFragment_ViewBinding(SCContractSignFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.flWebview = Utils.findRequiredViewAsType(source, R.id.flWebview, "field 'flWebview'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SCContractSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.flWebview = null;
  }
}
