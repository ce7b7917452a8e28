/*
 * Looks up the navigation view and the alliance layout, text and image views of
 * SCMultiUnionStockShareSelectFragment and stores them in its fields; unbind nulls the same four
 * fields.
 */
package com.fenrolia.sc.ui.multishare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCMultiUnionStockShareSelectFragment_ViewBinding implements Unbinder {
  private SCMultiUnionStockShareSelectFragment target;

  public SCMultiUnionStockShareSelectFragment_ViewBinding(
      SCMultiUnionStockShareSelectFragment target, View source) {
    this.target = target;

    target.llNavigation = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation'");
    // The AsType lookups also check the view's class and throw if it does not match, as every
    // lookup here does when the id is missing.
    target.llAlliance = Utils.findRequiredViewAsType(source, R.id.llAlliance, "field 'llAlliance'", RelativeLayout.class);
    target.tvAlliance = Utils.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView.class);
    target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCMultiUnionStockShareSelectFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNavigation = null;
    target.llAlliance = null;
    target.tvAlliance = null;
    target.ivAlliance = null;
  }
}
