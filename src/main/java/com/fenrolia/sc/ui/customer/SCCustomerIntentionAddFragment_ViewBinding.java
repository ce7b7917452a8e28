/*
 * ButterKnife view binding for SCCustomerIntentionAddFragment: the constructor looks up each view
 * by id in the source view, casts it to the field's type and assigns it to the fragment, failing
 * if a required view is absent or of the wrong type. Four views, the delete button and the time,
 * type and car rows, get debounced click listeners that all call the fragment's onViewClick with
 * the clicked view. unbind can run once; it clears every bound field and removes the four
 * listeners.
 */
package com.fenrolia.sc.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;

public class SCCustomerIntentionAddFragment_ViewBinding implements Unbinder {
  private SCCustomerIntentionAddFragment target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View btnDeleteView;
  private View llIntentionTimeView;
  private View llIntentionTypeView;
  private View llIntentionCarView;

  public SCCustomerIntentionAddFragment_ViewBinding(final SCCustomerIntentionAddFragment target,
                                                    View source) {
    this.target = target;

    target.etIntentionTime = Utils
        .findRequiredViewAsType(source, R.id.etIntentionTime, "field 'etIntentionTime'", TextView.class);
    target.etIntentionType = Utils
        .findRequiredViewAsType(source, R.id.etIntentionType, "field 'etIntentionType'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.etIntentionCar = Utils
        .findRequiredViewAsType(source, R.id.etIntentionCar, "field 'etIntentionCar'", TextView.class);
    target.llIntentionSoldPrice = Utils
        .findRequiredView(source, R.id.llIntentionSoldPrice, "field 'llIntentionSoldPrice'");
    target.etIntentionSoldPrice = Utils
        .findRequiredViewAsType(source, R.id.etIntentionSoldPrice, "field 'etIntentionSoldPrice'", EditText.class);
    target.llIntentionBuyPrice = Utils
        .findRequiredView(source, R.id.llIntentionBuyPrice, "field 'llIntentionBuyPrice'");
    target.tvLowest = Utils
        .findRequiredViewAsType(source, R.id.tvLowest, "field 'tvLowest'", EditText.class);
    target.tvHighest = Utils
        .findRequiredViewAsType(source, R.id.tvHighest, "field 'tvHighest'", EditText.class);
    target.etIntentionRemark = Utils.findRequiredViewAsType(source, R.id.etIntentionRemark, "field 'etIntentionRemark'",
        EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    View view;
    // The delete button is both a bound field and a click source, so it is looked up once as a
    // plain view, then cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so onViewClick is not run twice for
    // a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Field and id names differ here: tvName is bound to tvCarName, and tvMarketPrice below to
    // tvSoldPrice.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvName'", TextView.class);
    target.tvCarInfo = Utils
            .findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvMarketPrice = Utils
            .findRequiredViewAsType(source, R.id.tvSoldPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvMerchantName = Utils
            .findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.ivCarPic = Utils
            .findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", RoundedImageView.class);
    target.carDetailsInfo = Utils
            .findRequiredViewAsType(source, R.id.car_details_info, "field 'carDetailsInfo'", RelativeLayout.class);
    // These rows are click targets only and are not stored in the fragment; each one routes to the
    // same onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.llIntentionTime, "method 'onViewClick'");
    llIntentionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntentionType, "method 'onViewClick'");
    llIntentionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntentionCar, "method 'onViewClick'");
    llIntentionCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerIntentionAddFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntentionTime = null;
    target.etIntentionType = null;
    target.tvCar = null;
    target.etIntentionCar = null;
    target.llIntentionSoldPrice = null;
    target.etIntentionSoldPrice = null;
    target.llIntentionBuyPrice = null;
    target.tvLowest = null;
    target.tvHighest = null;
    target.etIntentionRemark = null;
    target.tvLeft = null;
    target.btnDelete = null;
    target.tvName = null;
    target.tvCarInfo = null;
    target.tvMarketPrice = null;
    target.tvMerchantName = null;
    target.ivCarPic = null;
    target.carDetailsInfo = null;

    // Removing the listeners stops clicks from reaching the fragment after unbind, and nulling the
    // view references releases the views.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    llIntentionTimeView.setOnClickListener(null);
    llIntentionTimeView = null;
    llIntentionTypeView.setOnClickListener(null);
    llIntentionTypeView = null;
    llIntentionCarView.setOnClickListener(null);
    llIntentionCarView = null;
  }
}
