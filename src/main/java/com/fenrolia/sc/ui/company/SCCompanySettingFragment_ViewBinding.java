/*
 * Connects SCCompanySettingFragment's view fields to its layout. The constructor looks up each id
 * in the given root view and assigns the result to the matching field. unbind sets those same
 * fields back to null. Each lookup is required, so a missing view or a view of the wrong type
 * fails while binding rather than later. unbind works once per instance; a second call throws
 * because the target is already cleared.
 */
package com.fenrolia.sc.ui.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCCompanySettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SCCompanySettingFragment target;

  public SCCompanySettingFragment_ViewBinding(SCCompanySettingFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.tvCompanyFullName = Utils.findRequiredViewAsType(source, R.id.tvCompanyFullName, "field 'tvCompanyFullName'", TextView.class);
    target.tvCompanyShortName = Utils.findRequiredViewAsType(source, R.id.tvCompanyShortName, "field 'tvCompanyShortName'", TextView.class);
    target.tvCompanyContact = Utils.findRequiredViewAsType(source, R.id.tvCompanyContact, "field 'tvCompanyContact'", TextView.class);
    target.tvCompanyContactPhone = Utils.findRequiredViewAsType(source, R.id.tvCompanyContactPhone, "field 'tvCompanyContactPhone'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", ImageView.class);
    // The layout id iv_for_store_pic differs from the field name ivStorePic; the quoted text names
    // the field in the error raised if the view is absent.
    target.ivStorePic = Utils.findRequiredViewAsType(source, R.id.iv_for_store_pic, "field 'ivStorePic'", ImageView.class);
    target.tvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tvCompanyArea, "field 'tvCompanyArea'", TextView.class);
    target.tvCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyDetailAddress, "field 'tvCompanyDetailAddress'", TextView.class);
    target.tvCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.tvCompanyIntroduction, "field 'tvCompanyIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    SCCompanySettingFragment target = this.target;
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // reset through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment drops its references to every bound view, in the same set the constructor
    // assigned.
    target.loadingView = null;
    target.tvCompanyFullName = null;
    target.tvCompanyShortName = null;
    target.tvCompanyContact = null;
    target.tvCompanyContactPhone = null;
    target.ivCompanyLogo = null;
    target.ivStorePic = null;
    target.tvCompanyArea = null;
    target.tvCompanyDetailAddress = null;
    target.tvCompanyIntroduction = null;
  }
}
