/*
 * Binds the logo, union name and rule text views of SCUnionHotRuleFragment by id, failing if any
 * of them is absent or of another type. unbind nulls the three fields and rejects a second call
 * with IllegalStateException.
 */
package com.fenrolia.sc.ui.union;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCUnionHotRuleFragment_ViewBinding implements Unbinder {
  private SCUnionHotRuleFragment target;

  public SCUnionHotRuleFragment_ViewBinding(SCUnionHotRuleFragment target, View source) {
    this.target = target;

    target.ivUnionLogo = Utils.findRequiredViewAsType(source, R.id.ivUnionLogo, "field 'ivUnionLogo'", ImageView.class);
    target.tvUnionName = Utils.findRequiredViewAsType(source, R.id.tvUnionName, "field 'tvUnionName'", TextView.class);
    target.tvUnionRule = Utils.findRequiredViewAsType(source, R.id.tvUnionRule, "field 'tvUnionRule'", TextView.class);
  }

  @Override
  public void unbind() {
    SCUnionHotRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.ivUnionLogo = null;
    target.tvUnionName = null;
    target.tvUnionRule = null;
  }
}
