/*
 * Looks up the llSelectDesc view of SCMultiCarShareSelectFragment in its root view, stores it in
 * that field, and clears the field again on unbind.
 */
package com.fenrolia.sc.ui.multishare;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCMultiCarShareSelectFragment_ViewBinding implements Unbinder {
  private SCMultiCarShareSelectFragment target;

  public SCMultiCarShareSelectFragment_ViewBinding(SCMultiCarShareSelectFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the source view.
    target.llSelectDesc = Utils.findRequiredView(source, R.id.llSelectDesc, "field 'llSelectDesc'");
  }

  @Override
  public void unbind() {
    SCMultiCarShareSelectFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectDesc = null;
  }
}
