/*
 * Binds a car-detail fragment's view fields to views looked up by resource id inside a source
 * view, and routes clicks on the pay view to the fragment's onViewClick. The constructor does
 * every lookup and attaches the click listener in one pass. unbind clears every bound field and
 * detaches that listener. The two calls are paired: bind once, unbind at most once, and a second
 * unbind throws IllegalStateException because the stored target has already been cleared.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;

public class SCCleanerCarDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, and that null marks the
   * bindings as released.
   */
  private SCCleanerCarDetailFragment target;

  /**
   * Holds the pay view only so unbind can remove its click listener; the fragment has no field for
   * this view.
   */
  private View viewTvPay;

  /**
   * source must be the inflated layout that contains every id below. If any lookup fails, the
   * constructor throws before any later field is assigned or the click listener is attached.
   */
  public SCCleanerCarDetailFragment_ViewBinding(final SCCleanerCarDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class. The quoted
    // description is used in the exception message when the id is absent or the view is of another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Fields typed as plain View use findRequiredView, which checks presence but does no cast.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.rlWaitPayView = Utils.findRequiredView(source, R.id.rlWaitPayView, "field 'rlWaitPayView'");
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", SCObservableScrollView.class);
    // The field name rpvBananer must match the fragment's field exactly, because the assignment is
    // made by name.
    target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
    target.tvFinalPricePic = Utils.findRequiredViewAsType(source, R.id.tvFinalPricePic, "field 'tvFinalPricePic'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.ivFinalPriceHelp = Utils.findRequiredViewAsType(source, R.id.ivFinalPriceHelp, "field 'ivFinalPriceHelp'", ImageView.class);
    target.tvIntentionPrice = Utils.findRequiredViewAsType(source, R.id.tvIntentionPrice, "field 'tvIntentionPrice'", TextView.class);
    target.llMarginPrice = Utils.findRequiredView(source, R.id.llMarginPrice, "field 'llMarginPrice'");
    target.tvMarginPrice = Utils.findRequiredViewAsType(source, R.id.tvMarginPrice, "field 'tvMarginPrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.llRefuseReason = Utils.findRequiredView(source, R.id.llRefuseReason, "field 'llRefuseReason'");
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tvRefuseReason, "field 'tvRefuseReason'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvShortDesc = Utils.findRequiredViewAsType(source, R.id.tvShortDesc, "field 'tvShortDesc'", TextView.class);
    target.tvDateCard = Utils.findRequiredViewAsType(source, R.id.tvDateCard, "field 'tvDateCard'", TextView.class);
    target.tvManufactureDate = Utils.findRequiredViewAsType(source, R.id.tvManufactureDate, "field 'tvManufactureDate'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvEmissionStd = Utils.findRequiredViewAsType(source, R.id.tvEmissionStd, "field 'tvEmissionStd'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tvDisplacement, "field 'tvDisplacement'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    target.tvFuelType = Utils.findRequiredViewAsType(source, R.id.tvFuelType, "field 'tvFuelType'", TextView.class);
    target.tvTransferNum = Utils.findRequiredViewAsType(source, R.id.tvTransferNum, "field 'tvTransferNum'", TextView.class);
    target.tvCarUse = Utils.findRequiredViewAsType(source, R.id.tvCarUse, "field 'tvCarUse'", TextView.class);
    target.tvYearInspection = Utils.findRequiredViewAsType(source, R.id.tvYearInspection, "field 'tvYearInspection'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.tvCarLocal = Utils.findRequiredViewAsType(source, R.id.tvCarLocal, "field 'tvCarLocal'", TextView.class);
    target.vCarDeploy = Utils.findRequiredView(source, R.id.vCarDeploy, "field 'vCarDeploy'");
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.vCarDescription = Utils.findRequiredView(source, R.id.vCarDescription, "field 'vCarDescription'");
    target.tvCarDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDescription, "field 'tvCarDescription'", TextView.class);
    target.vCarPics = Utils.findRequiredView(source, R.id.vCarPics, "field 'vCarPics'");
    target.rvCarPics = Utils.findRequiredViewAsType(source, R.id.rvCarPics, "field 'rvCarPics'", RecyclerView.class);
    target.llSaleStatus = Utils.findRequiredView(source, R.id.llSaleStatus, "field 'llSaleStatus'");
    target.tvAdviceCall = Utils.findRequiredViewAsType(source, R.id.tvAdviceCall, "field 'tvAdviceCall'", TextView.class);
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvSaleStatus, "field 'tvSaleStatus'", TextView.class);
    target.vMyPanicBuying = Utils.findRequiredView(source, R.id.vMyPanicBuying, "field 'vMyPanicBuying'");
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.ivEvaluationReport = Utils.findRequiredViewAsType(source, R.id.ivEvaluationReport, "field 'ivEvaluationReport'", ImageView.class);
    // The description names the method rather than a field, because this view is looked up only to
    // attach the click handler.
    View view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClick'");
    viewTvPay = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive too quickly, so a fast
    // double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than this.target, so the listener keeps
        // working until unbind detaches it.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local, then nulls the field before clearing. Nulling first makes a
    // second unbind hit the null check and throw instead of silently clearing again.
    SCCleanerCarDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to views from the layout it was bound to. Any
    // code that reads these fields afterwards sees null.
    target.tvTitle = null;
    target.vLine = null;
    target.rlWaitPayView = null;
    target.tvDeposit = null;
    target.tvCountdown = null;
    target.ivHelp = null;
    target.loadingView = null;
    target.svDetail = null;
    target.rpvBananer = null;
    target.tvFinalPricePic = null;
    target.tvFinalPrice = null;
    target.ivFinalPriceHelp = null;
    target.tvIntentionPrice = null;
    target.llMarginPrice = null;
    target.tvMarginPrice = null;
    target.tvServicePrice = null;
    target.llRefuseReason = null;
    target.tvRefuseReason = null;
    target.tvCarName = null;
    target.tvShortDesc = null;
    target.tvDateCard = null;
    target.tvManufactureDate = null;
    target.tvCarMileage = null;
    target.tvEmissionStd = null;
    target.tvDisplacement = null;
    target.tvColor = null;
    target.tvFuelType = null;
    target.tvTransferNum = null;
    target.tvCarUse = null;
    target.tvYearInspection = null;
    target.tvInsurance = null;
    target.tvCarLocal = null;
    target.vCarDeploy = null;
    target.tvCarDeploy = null;
    target.vCarDescription = null;
    target.tvCarDescription = null;
    target.vCarPics = null;
    target.rvCarPics = null;
    target.llSaleStatus = null;
    target.tvAdviceCall = null;
    target.tvSaleStatus = null;
    target.vMyPanicBuying = null;
    target.tvCarStatus = null;
    target.ivEvaluationReport = null;

    // Detaches the listener, because the anonymous listener holds the fragment; then drops the
    // view reference.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
