/*
 * Copies the fragment's label text field and two tag flow layouts out of an inflated view into the
 * fragment, then clears those references on unbind.
 */
package com.fenrolia.sc.ui.customer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCustomerAddLabelSelectFragment_ViewBinding implements Unbinder {
  private SCCustomerAddLabelSelectFragment target;

  public SCCustomerAddLabelSelectFragment_ViewBinding(SCCustomerAddLabelSelectFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when source holds no view with that id or it
    // has another type.
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.etLabel, "field 'etLabel'", EditText.class);
    target.flSelectLabel = Utils.findRequiredViewAsType(source, R.id.flSelectLabel, "field 'flSelectLabel'", TagFlowLayout.class);
    target.flAllLabel = Utils.findRequiredViewAsType(source, R.id.flAllLabel, "field 'flAllLabel'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SCCustomerAddLabelSelectFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views it no longer shows.
    target.etLabel = null;
    target.flSelectLabel = null;
    target.flAllLabel = null;
  }
}
