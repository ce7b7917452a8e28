/*
 * Binds SCBrokerSettingsFragment to its views: the ratio input and the info icon are looked up as
 * required views in the source view. Clicks on the icon go through a debouncing listener to
 * onViewClicked. unbind clears both fields and the click listener, and it can run only once.
 */
package com.fenrolia.sc.ui.company.broker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCBrokerSettingsFragment_ViewBinding implements Unbinder {
  private SCBrokerSettingsFragment target;

  private View commissionInfomationView;

  public SCBrokerSettingsFragment_ViewBinding(final SCBrokerSettingsFragment target, View source) {
    this.target = target;

    target.etInputRatios = Utils.findRequiredViewAsType(source, R.id.et_input_ratios, "field 'etInputRatios'", SCClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_commission_infomation, "field 'ivCommissionInfomation' and method 'onViewClicked'");
    target.ivCommissionInfomation = Utils.castView(view, R.id.iv_commission_infomation, "field 'ivCommissionInfomation'", ImageView.class);
    // Kept so that unbind can detach the click listener from the same view.
    commissionInfomationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SCBrokerSettingsFragment target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputRatios = null;
    target.ivCommissionInfomation = null;

    commissionInfomationView.setOnClickListener(null);
    commissionInfomationView = null;
  }
}
