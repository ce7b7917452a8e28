/*
 * Binds SCCarBookingFragment's booking form from a root view. The constructor finds each view by
 * id and stores it, cast to the field's type, in the fragment. It attaches debounced click
 * listeners to eight views, and all of them call the same onViewClick, so the fragment must tell
 * them apart by view id. Views that are both fields and click sources are looked up once and
 * reused for both. unbind must follow the constructor and run once: it clears every fragment
 * field, then detaches each listener through the private references kept here.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCarBookingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it.
   */
  private SCCarBookingFragment target;

  /**
   * One reference per clickable view; llDealDate, llSaler and ivScanning are reachable only
   * through these, since the fragment gets no field for them.
   */
  private View llCrossAreaView;
  private View llHelpMerchantView;
  private View llSaleTypeView;
  private View llBrokerView;
  private View llSaleOutClientView;
  private View llDealDateView;
  /**
   * Named differently from its neighbours but used the same way, holding the llSaler view for
   * unbind.
   */
  private View llSalerViewBinding;
  private View ivScanningView;

  public SCCarBookingFragment_ViewBinding(final SCCarBookingFragment target, View source) {
    this.target = target;

    View view;
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tvSaleType, "field 'tvSaleType'", TextView.class);
    // Bound with findRequiredView, which does no cast, so the fragment field receives a plain
    // View.
    target.llHelpSaleInfo = Utils.findRequiredView(source, R.id.llHelpSaleInfo, "field 'llHelpSaleInfo'");
    target.tvCrossArea = Utils.findRequiredViewAsType(source, R.id.tvCrossArea, "field 'tvCrossArea'", TextView.class);
    target.tvHelpMerchant = Utils.findRequiredViewAsType(source, R.id.tvHelpMerchant, "field 'tvHelpMerchant'", TextView.class);
    // Found once as a View for the click listener and cast separately to LinearLayout for the
    // field; a view of another type under this id makes castView throw with an error naming the
    // field.
    view = Utils.findRequiredView(source, R.id.llCrossArea, "field 'llCrossArea' and method 'onViewClick'");
    target.llCrossArea = Utils.castView(view, R.id.llCrossArea, "field 'llCrossArea'", LinearLayout.class);
    llCrossAreaView = view;
    // Each listener forwards the clicked view itself, and debouncing ignores a second click while
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelpMerchant, "field 'llHelpMerchant' and method 'onViewClick'");
    target.llHelpMerchant = Utils.castView(view, R.id.llHelpMerchant, "field 'llHelpMerchant'", LinearLayout.class);
    llHelpMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSaleType, "field 'llSaleType' and method 'onViewClick'");
    // Unlike llCrossArea, this row and llBroker are stored uncast as View.
    target.llSaleType = view;
    llSaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBroker, "field 'llBroker' and method 'onViewClick'");
    target.llBroker = view;
    llBrokerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvBroker = Utils.findRequiredViewAsType(source, R.id.tvBroker, "field 'tvBroker'", TextView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.ivRight1, "field 'ivRight1'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.ivRight2, "field 'ivRight2'", ImageView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.ivRight3, "field 'ivRight3'", ImageView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.ivRight4, "field 'ivRight4'", ImageView.class);
    // The four imgXing and four ivRight images are bound only as fields; none of them receives a
    // listener here.
    target.imgXing1 = Utils.findRequiredViewAsType(source, R.id.imgXing1, "field 'imgXing1'", ImageView.class);
    target.imgXing2 = Utils.findRequiredViewAsType(source, R.id.imgXing2, "field 'imgXing2'", ImageView.class);
    target.imgXing3 = Utils.findRequiredViewAsType(source, R.id.imgXing3, "field 'imgXing3'", ImageView.class);
    target.imgXing4 = Utils.findRequiredViewAsType(source, R.id.imgXing4, "field 'imgXing4'", ImageView.class);
    target.llBookPrice = Utils.findRequiredView(source, R.id.llBookPrice, "field 'llBookPrice'");
    // The cast type here must match the fragment's SCClearEditText field declarations for these
    // amount inputs.
    target.etDealPrice = Utils.findRequiredViewAsType(source, R.id.etDealPrice, "field 'etDealPrice'", SCClearEditText.class);
    target.etBookPrice = Utils.findRequiredViewAsType(source, R.id.etBookPrice, "field 'etBookPrice'", SCClearEditText.class);
    target.tvDealDate = Utils.findRequiredViewAsType(source, R.id.tvDealDate, "field 'tvDealDate'", TextView.class);
    target.llSalerParent = Utils.findRequiredView(source, R.id.llSalerParent, "field 'llSalerParent'");
    target.tvSaler = Utils.findRequiredViewAsType(source, R.id.tvSaler, "field 'tvSaler'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.llSaleOutBookPrice = Utils.findRequiredView(source, R.id.llSaleOutBookPrice, "field 'llSaleOutBookPrice'");
    // Every id looked up with a required lookup must exist in the inflated layout, or construction
    // throws before the listeners further down are attached.
    target.etSaleOutBookPrice = Utils.findRequiredViewAsType(source, R.id.etSaleOutBookPrice, "field 'etSaleOutBookPrice'", SCClearEditText.class);
    target.etSaleOutTailPrice = Utils.findRequiredViewAsType(source, R.id.etSaleOutTailPrice, "field 'etSaleOutTailPrice'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.llSaleOutClient, "field 'llSaleOutClient' and method 'onViewClick'");
    target.llSaleOutClient = view;
    llSaleOutClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Cast only to TextView, so the layout may hold a TextView or any subclass such as EditText
    // under this id.
    target.etSaleOutClient = Utils.findRequiredViewAsType(source, R.id.etSaleOutClient, "field 'etSaleOutClient'", TextView.class);
    target.llFrameNumParent = Utils.findRequiredView(source, R.id.llFrameNumParent, "field 'llFrameNumParent'");
    target.etFrameNum = Utils.findRequiredViewAsType(source, R.id.etFrameNum, "field 'etFrameNum'", EditText.class);
    target.llEditCarStatus = Utils.findRequiredView(source, R.id.llEditCarStatus, "field 'llEditCarStatus'");
    target.rgCarStatus = Utils.findRequiredViewAsType(source, R.id.rgCarStatus, "field 'rgCarStatus'", RadioGroup.class);
    target.rbOnSale = Utils.findRequiredViewAsType(source, R.id.rbOnSale, "field 'rbOnSale'", RadioButton.class);
    target.rbBooking = Utils.findRequiredViewAsType(source, R.id.rbBooking, "field 'rbBooking'", RadioButton.class);
    target.rbSold = Utils.findRequiredViewAsType(source, R.id.rbSold, "field 'rbSold'", RadioButton.class);
    target.llBookingContent = Utils.findRequiredView(source, R.id.llBookingContent, "field 'llBookingContent'");
    target.llRemarks = Utils.findRequiredView(source, R.id.llRemarks, "field 'llRemarks'");
    // Field and resource id differ: commissionEt and incidentalEt take the views with ids
    // etSaleOutCommission and etSaleOutIncidental, and the description string names the field,
    // which is what a missing-view error reports.
    target.commissionEt = Utils.findRequiredViewAsType(source, R.id.etSaleOutCommission, "field 'commissionEt'", SCClearEditText.class);
    target.incidentalEt = Utils.findRequiredViewAsType(source, R.id.etSaleOutIncidental, "field 'incidentalEt'", SCClearEditText.class);
    // llDealDate, llSaler and ivScanning get listeners but no fragment field, so the fragment
    // reaches them only through the View passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.llDealDate, "method 'onViewClick'");
    llDealDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSaler, "method 'onViewClick'");
    llSalerViewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScanning, "method 'onViewClick'");
    ivScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarBookingFragment target = this.target;
    // Throws on a second call, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call is rejected even if a step below
    // throws.
    this.target = null;

    target.tvSaleType = null;
    target.llHelpSaleInfo = null;
    target.tvCrossArea = null;
    target.tvHelpMerchant = null;
    target.llCrossArea = null;
    target.llHelpMerchant = null;
    target.llSaleType = null;
    target.llBroker = null;
    target.tvBroker = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.ivRight3 = null;
    target.ivRight4 = null;
    target.imgXing1 = null;
    target.imgXing2 = null;
    target.imgXing3 = null;
    target.imgXing4 = null;
    target.llBookPrice = null;
    target.etDealPrice = null;
    target.etBookPrice = null;
    target.tvDealDate = null;
    target.llSalerParent = null;
    target.tvSaler = null;
    target.etRemark = null;
    target.tvLeft = null;
    target.llSaleOutBookPrice = null;
    target.etSaleOutBookPrice = null;
    target.etSaleOutTailPrice = null;
    target.llSaleOutClient = null;
    target.etSaleOutClient = null;
    target.llFrameNumParent = null;
    target.etFrameNum = null;
    target.llEditCarStatus = null;
    target.rgCarStatus = null;
    target.rbOnSale = null;
    target.rbBooking = null;
    target.rbSold = null;
    target.llBookingContent = null;
    target.llRemarks = null;
    target.commissionEt = null;
    target.incidentalEt = null;

    // Each listener is detached before its reference is dropped, which also releases the anonymous
    // listener's hold on the fragment.
    llCrossAreaView.setOnClickListener(null);
    llCrossAreaView = null;
    llHelpMerchantView.setOnClickListener(null);
    llHelpMerchantView = null;
    llSaleTypeView.setOnClickListener(null);
    llSaleTypeView = null;
    llBrokerView.setOnClickListener(null);
    llBrokerView = null;
    llSaleOutClientView.setOnClickListener(null);
    llSaleOutClientView = null;
    llDealDateView.setOnClickListener(null);
    llDealDateView = null;
    llSalerViewBinding.setOnClickListener(null);
    llSalerViewBinding = null;
    ivScanningView.setOnClickListener(null);
    ivScanningView = null;
  }
}
