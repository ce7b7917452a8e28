/*
 * Connects SCCarOrderTakeFragment to its layout. The constructor finds each view in source by id,
 * casts it to the field's type and stores it on the fragment. Four of these views get click
 * listeners that forward to onViewClick. unbind reverses all of this by clearing every field,
 * detaching the four listeners and dropping the fragment reference; it may run only once.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarOrderTakeFragment_ViewBinding implements Unbinder {
  private SCCarOrderTakeFragment target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  private View view7f090a1f;
  private View view7f09066f;
  private View view7f090381;
  private View view7f090a20;

  /**
   * Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming the
   * quoted field or method when an id is missing or the view has the wrong type, so a layout
   * without one of these ids fails right here.
   */
  public SCCarOrderTakeFragment_ViewBinding(final SCCarOrderTakeFragment target, View source) {
    this.target = target;

    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", ImageView.class);
    target.tvCarSeries = Utils.findRequiredViewAsType(source, R.id.tvCarSeries, "field 'tvCarSeries'", TextView.class);
    target.tvCarSpecies = Utils.findRequiredViewAsType(source, R.id.tvCarSpecies, "field 'tvCarSpecies'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.tvCarDateCard = Utils.findRequiredViewAsType(source, R.id.tvCarDateCard, "field 'tvCarDateCard'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    target.tvPickCarCompanyName = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyName, "field 'tvPickCarCompanyName'", TextView.class);
    target.tvPickCarCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyPhone, "field 'tvPickCarCompanyPhone'", TextView.class);
    target.tvPickCarCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyAddress, "field 'tvPickCarCompanyAddress'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, then cast into
    // the field and given the listener, so both refer to the same instance.
    view7f090a1f = Utils.findRequiredView(source, R.id.vPickCarMode, "field 'vPickCarMode' and method 'onViewClick'");
    target.vPickCarMode = Utils.castView(view7f090a1f, R.id.vPickCarMode, "field 'vPickCarMode'", LinearLayout.class);
    ((View) view7f090a1f).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPickMode = Utils.findRequiredViewAsType(source, R.id.tvPickMode, "field 'tvPickMode'", TextView.class);
    view7f09066f = Utils.findRequiredView(source, R.id.switchCompat, "field 'switchCompat' and method 'onViewClick'");
    target.switchCompat = Utils.castView(view7f09066f, R.id.switchCompat, "field 'switchCompat'", Switch.class);
    ((View) view7f09066f).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_earnest_money = Utils.findRequiredViewAsType(source, R.id.tv_earnest_money, "field 'tv_earnest_money'", TextView.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    // llBottom and vPickCarTime are click targets only and have no matching field, so they are
    // held only in the listener slots.
    view7f090381 = Utils.findRequiredView(source, R.id.llBottom, "method 'onViewClick'");
    ((View) view7f090381).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view7f090a20 = Utils.findRequiredView(source, R.id.vPickCarTime, "method 'onViewClick'");
    ((View) view7f090a20).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarOrderTakeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ivCarPic = null;
    target.tvCarSeries = null;
    target.tvCarSpecies = null;
    target.tvCarColor = null;
    target.tvUnionPrice = null;
    target.tvCarDateCard = null;
    target.tvMileage = null;
    target.etRemark = null;
    target.tvLeft = null;
    target.tvPickTime = null;
    target.tvPickCarCompanyName = null;
    target.tvPickCarCompanyPhone = null;
    target.tvPickCarCompanyAddress = null;
    target.vPickCarMode = null;
    target.tvPickMode = null;
    target.switchCompat = null;
    target.tv_earnest_money = null;
    target.tv_service_money = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    view7f090a1f.setOnClickListener(null);
    view7f090a1f = null;
    view7f09066f.setOnClickListener(null);
    view7f09066f = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
  }
}
