/*
 * Wires SCUnionCreateFragment's views from an inflated layout and releases them later. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and routes
 * clicks on the logo image to onViewClick. unbind clears those fields and detaches that listener,
 * and it may be called only once.
 */
package com.fenrolia.sc.ui.union;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCUnionCreateFragment_ViewBinding implements Unbinder {
  private SCUnionCreateFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the logo view.
   */
  private View ivUnionLogoView;

  public SCUnionCreateFragment_ViewBinding(final SCUnionCreateFragment target, View source) {
    this.target = target;

    View view;
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.etUnionName = Utils.findRequiredViewAsType(source, R.id.etUnionName, "field 'etUnionName'", SCClearEditText.class);
    target.etUnionRule = Utils.findRequiredViewAsType(source, R.id.etUnionRule, "field 'etUnionRule'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivUnionLogo, "field 'ivUnionLogo' and method 'onViewClick'");
    target.ivUnionLogo = Utils.castView(view, R.id.ivUnionLogo, "field 'ivUnionLogo'", ImageView.class);
    ivUnionLogoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards the clicked view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionCreateFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCompany = null;
    target.etUnionName = null;
    target.etUnionRule = null;
    target.ivUnionLogo = null;

    ivUnionLogoView.setOnClickListener(null);
    ivUnionLogoView = null;
  }
}
