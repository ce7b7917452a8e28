/*
 * Attaches the views of an inflated SCCleanerCarIntentionPriceFragment layout to the fragment's
 * fields and routes btnConfirm clicks to onViewClick through a debouncing listener. The
 * constructor fills every field, so they are ready once it returns. unbind clears them all and
 * detaches the click listener. After unbind, the fragment must not touch these fields, since each
 * one is null.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCleanerCarIntentionPriceFragment_ViewBinding implements Unbinder {
  private SCCleanerCarIntentionPriceFragment target;

  private View view2131296345;

  public SCCleanerCarIntentionPriceFragment_ViewBinding(
      final SCCleanerCarIntentionPriceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id inside source and casts it to the field's type; ButterKnife throws
    // if a required view is missing or has another type.
    target.etIntentionPrice = Utils.findRequiredViewAsType(source, R.id.etIntentionPrice, "field 'etIntentionPrice'", EditText.class);
    target.llCarInfo = Utils.findRequiredView(source, R.id.llCarInfo, "field 'llCarInfo'");
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvCarSpeciesName, "field 'tvCarSpeciesName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.etEvaluationReport = Utils.findRequiredViewAsType(source, R.id.etEvaluationReport, "field 'etEvaluationReport'", EditText.class);
    // The confirm button is looked up once and kept twice: as the fragment's field and in
    // view2131296345, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the guard can reject a repeated unbind before any
    // field is cleared.
    SCCleanerCarIntentionPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntentionPrice = null;
    target.llCarInfo = null;
    target.ivCarPic = null;
    target.tvCarName = null;
    target.tvCarSpeciesName = null;
    target.tvCarInfo = null;
    target.tvUnionPrice = null;
    target.etEvaluationReport = null;
    target.btnConfirm = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // click callback.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
