/*
 * Attaches the fragment's views and click handling for ButterKnife. The constructor looks up each
 * id in the source view, fails if a required view is absent or of the wrong type, and assigns it
 * to the fragment's field. It routes clicks on the two age fields and the reset and confirm
 * buttons to onViewClick. unbind reverses this: it nulls the fields and detaches the four
 * listeners, and a second call throws.
 */
package com.fenrolia.sc.ui.buying;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCBuyingSelectMoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets unbind detect that the bindings were already cleared.
   */
  private SCBuyingSelectMoreFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners; btnReset and btnConfirm
   * have no fragment field.
   */
  private View etAgeMinView;
  private View etAgeMaxView;
  private View btnResetView;
  private View btnConfirmView;

  public SCBuyingSelectMoreFragment_ViewBinding(final SCBuyingSelectMoreFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tvTitlePrice, "field 'tvTitlePrice'", TextView.class);
    target.tvTitleAge = Utils.findRequiredViewAsType(source, R.id.tvTitleAge, "field 'tvTitleAge'", TextView.class);
    target.tvTitleMileage = Utils.findRequiredViewAsType(source, R.id.tvTitleMileage, "field 'tvTitleMileage'", TextView.class);
    target.etPriceMin = Utils.findRequiredViewAsType(source, R.id.etPriceMin, "field 'etPriceMin'", EditText.class);
    target.etPriceMax = Utils.findRequiredViewAsType(source, R.id.etPriceMax, "field 'etPriceMax'", EditText.class);
    // The age fields are both fields and click targets, so each is found once, cast to TextView,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.etAgeMin, "field 'etAgeMin' and method 'onViewClick'");
    target.etAgeMin = Utils.castView(view, R.id.etAgeMin, "field 'etAgeMin'", TextView.class);
    etAgeMinView = view;
    // ButterKnife's debouncing listener ignores extra clicks that arrive before the first one is
    // processed, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAgeMax, "field 'etAgeMax' and method 'onViewClick'");
    target.etAgeMax = Utils.castView(view, R.id.etAgeMax, "field 'etAgeMax'", TextView.class);
    etAgeMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.etMileageMin = Utils.findRequiredViewAsType(source, R.id.etMileageMin, "field 'etMileageMin'", EditText.class);
    target.etMileageMax = Utils.findRequiredViewAsType(source, R.id.etMileageMax, "field 'etMileageMax'", EditText.class);
    target.rvOutColor = Utils.findRequiredViewAsType(source, R.id.rvOutColor, "field 'rvOutColor'", RecyclerView.class);
    target.rvInnerColor = Utils.findRequiredViewAsType(source, R.id.rvInnerColor, "field 'rvInnerColor'", RecyclerView.class);
    // The buttons are only click targets, so they are looked up without a cast and never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SCBuyingSelectMoreFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePrice = null;
    target.tvTitleAge = null;
    target.tvTitleMileage = null;
    target.etPriceMin = null;
    target.etPriceMax = null;
    target.etAgeMin = null;
    target.etAgeMax = null;
    target.etMileageMin = null;
    target.etMileageMax = null;
    target.rvOutColor = null;
    target.rvInnerColor = null;

    // Removing the listeners keeps the views from holding the fragment after unbind.
    etAgeMinView.setOnClickListener(null);
    etAgeMinView = null;
    etAgeMaxView.setOnClickListener(null);
    etAgeMaxView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
