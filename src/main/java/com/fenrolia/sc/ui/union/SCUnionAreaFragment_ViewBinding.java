/*
 * Butter Knife binding that finds the map view in the inflated layout and stores it in the
 * fragment's field. unbind clears that field and throws if it is called a second time.
 */
package com.fenrolia.sc.ui.union;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.svg.view.ChinaMapView;

public class SCUnionAreaFragment_ViewBinding implements Unbinder {
  private SCUnionAreaFragment target;

  public SCUnionAreaFragment_ViewBinding(SCUnionAreaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.chinaMapView = Utils.findRequiredViewAsType(source, R.id.chinaMapView, "field 'chinaMapView'", ChinaMapView.class);
  }

  @Override
  public void unbind() {
    SCUnionAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chinaMapView = null;
  }
}
