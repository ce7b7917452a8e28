/*
 * Binds SCCarTakeDownFragment's view fields and the btnTake click to views found in a root view,
 * and releases them again in unbind. The constructor assigns each field by resource id and wires
 * the button to onViewClick; unbind clears the same fields and the button listener, and may run
 * once per binding.
 */
package com.fenrolia.sc.ui.take;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarTakeDownFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private SCCarTakeDownFragment target;

  /**
   * Keeps the btnTake view so unbind can remove its click listener.
   */
  private View view2131296378;

  public SCCarTakeDownFragment_ViewBinding(final SCCarTakeDownFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class; the quoted description is
    // used in the error raised when a required view is missing.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", ScrollView.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", ImageView.class);
    target.tvCarSeriesName = Utils.findRequiredViewAsType(source, R.id.tvCarSeriesName, "field 'tvCarSeriesName'", TextView.class);
    target.tvCarSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvCarSpeciesName, "field 'tvCarSpeciesName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvCarPriceDelete = Utils.findRequiredViewAsType(source, R.id.tvCarPriceDelete, "field 'tvCarPriceDelete'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvExhibitionPrice = Utils.findRequiredViewAsType(source, R.id.tvExhibitionPrice, "field 'tvExhibitionPrice'", TextView.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.etDeposit, "field 'etDeposit'", EditText.class);
    target.etTail = Utils.findRequiredViewAsType(source, R.id.etTail, "field 'etTail'", EditText.class);
    target.tvMerchantNameItem = Utils.findRequiredViewAsType(source, R.id.tvMerchantNameItem, "field 'tvMerchantNameItem'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvTakePrice = Utils.findRequiredViewAsType(source, R.id.tvTakePrice, "field 'tvTakePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTake, "method 'onViewClick'");
    view2131296378 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCCarTakeDownFragment target = this.target;
    // A second unbind throws instead of clearing fields on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop referencing views from a destroyed layout.
    target.svContent = null;
    target.ivCarPic = null;
    target.tvCarSeriesName = null;
    target.tvCarSpeciesName = null;
    target.tvCarPrice = null;
    target.tvCarPriceDelete = null;
    target.tvMerchantName = null;
    target.ivLogo = null;
    target.tvExhibitionPrice = null;
    target.tvUnionPrice = null;
    target.tvOrderPrice = null;
    target.etDeposit = null;
    target.etTail = null;
    target.tvMerchantNameItem = null;
    target.etRemark = null;
    target.tvLeft = null;
    target.tvTakePrice = null;

    // Removing the listener drops the button's reference back to the fragment held through target.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
