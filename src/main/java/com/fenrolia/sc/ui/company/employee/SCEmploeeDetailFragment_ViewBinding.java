/*
 * Connects the detail fragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type.
 * unbind nulls the stored target before it clears the fields, so a second call is detected and
 * refused.
 */
package com.fenrolia.sc.ui.company.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCEmploeeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards to mark that the bindings are gone.
   */
  private SCEmploeeDetailFragment target;

  public SCEmploeeDetailFragment_ViewBinding(SCEmploeeDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.ivEmployeeHead = Utils.findRequiredViewAsType(source, R.id.ivEmployeeHead, "field 'ivEmployeeHead'", ImageView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeJob = Utils.findRequiredViewAsType(source, R.id.tvEmployeeJob, "field 'tvEmployeeJob'", TextView.class);
    target.tvEmployeeDate = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDate, "field 'tvEmployeeDate'", TextView.class);
    target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
    target.tvEmployeeRemark = Utils.findRequiredViewAsType(source, R.id.tvEmployeeRemark, "field 'tvEmployeeRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    SCEmploeeDetailFragment target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so no path reaches the field clearing a second time.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views of the released
    // layout.
    target.loadingView = null;
    target.ivEmployeeHead = null;
    target.tvEmployeeName = null;
    target.tvEmployeePhone = null;
    target.tvEmployeeJob = null;
    target.tvEmployeeDate = null;
    target.tvEmployeeStatus = null;
    target.tvEmployeeRemark = null;
  }
}
