/*
 * Binds the three price EditText fields of SCOrderUpdatePriceFragment by id when constructed, and
 * sets them back to null on unbind.
 */
package com.fenrolia.sc.ui.company.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCOrderUpdatePriceFragment_ViewBinding implements Unbinder {
  private SCOrderUpdatePriceFragment target;

  public SCOrderUpdatePriceFragment_ViewBinding(SCOrderUpdatePriceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText, naming the field in the message.
    target.etOrderPrice = Utils.findRequiredViewAsType(source, R.id.etOrderPrice, "field 'etOrderPrice'", EditText.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.etDeposit, "field 'etDeposit'", EditText.class);
    target.etTail = Utils.findRequiredViewAsType(source, R.id.etTail, "field 'etTail'", EditText.class);
  }

  @Override
  public void unbind() {
    SCOrderUpdatePriceFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrderPrice = null;
    target.etDeposit = null;
    target.etTail = null;
  }
}
