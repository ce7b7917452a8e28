/*
 * Links SCCompanyRegisterFragment to its layout: the constructor finds each required view, casts
 * it and stores it in the fragment's fields, and sends clicks on tv_show_location, btnSubmit and
 * llArea to onViewClick. unbind undoes this and may run only once.
 */
package com.fenrolia.sc.ui.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCompanyRegisterFragment_ViewBinding implements Unbinder {
  private SCCompanyRegisterFragment target;

  /**
   * Click targets are kept here so unbind can detach their listeners after the fragment fields are
   * set to null.
   */
  private View tvShowLocationView;
  private View btnSubmitView;
  private View llAreaView;

  public SCCompanyRegisterFragment_ViewBinding(final SCCompanyRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", SCClearEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", SCClearEditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.etContactPhone, "field 'etContactPhone'", SCClearEditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", SCClearEditText.class);
    // tv_show_location is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_show_location, "field 'tvShowLocation' and method 'onViewClick'");
    target.tvShowLocation = Utils.castView(view, R.id.tv_show_location, "field 'tvShowLocation'", TextView.class);
    tvShowLocationView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, and all three views call the same
    // onViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llArea, "method 'onViewClick'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCompanyRegisterFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompany = null;
    target.etContact = null;
    target.etContactPhone = null;
    target.tvArea = null;
    target.etDetailAddress = null;
    target.tvShowLocation = null;
    target.ivLocation = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    tvShowLocationView.setOnClickListener(null);
    tvShowLocationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
  }
}
