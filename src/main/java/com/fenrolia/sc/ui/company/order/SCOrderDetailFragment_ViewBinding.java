/*
 * Binds the order-detail fragment's views: the constructor looks up each id in the inflated source
 * view and stores it in the matching field of SCOrderDetailFragment, failing fast on a missing id
 * or wrong type. Three views (vPhone, btnRight and btnLeft) forward clicks to the fragment's
 * single onViewClick(View), which has to branch on the clicked view. Those three are also kept
 * here so that unbind(), which may run once, can remove their listeners after every fragment field
 * is nulled.
 */
package com.fenrolia.sc.ui.company.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

/**
 * Holds the fragment from construction until unbind(); a null target marks the binding as already
 * released.
 */
public class SCOrderDetailFragment_ViewBinding implements Unbinder {
  private SCOrderDetailFragment target;

  /**
   * Handles for the three clickable views exist only so unbind() can remove their listeners.
   */
  private View vPhoneView;

  private View btnRightView;

  private View btnLeftView;

  public SCOrderDetailFragment_ViewBinding(final SCOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Fields bound with findRequiredViewAsType are cast to the given class, and a layout that puts
    // a different widget under the id throws IllegalStateException here.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    // llBuyerInfo, llCountdown, llEndTime and divideEndTime are looked up with findRequiredView
    // and assigned without a cast, so any widget type under these ids binds.
    target.llBuyerInfo = Utils.findRequiredView(source, R.id.llBuyerInfo, "field 'llBuyerInfo'");
    target.ivBuyerLogo = Utils.findRequiredViewAsType(source, R.id.ivBuyerLogo, "field 'ivBuyerLogo'", ImageView.class);
    target.tvBuyerMerchantName = Utils.findRequiredViewAsType(source, R.id.tvBuyerMerchantName, "field 'tvBuyerMerchantName'", TextView.class);
    target.tvBuyerLocation = Utils.findRequiredViewAsType(source, R.id.tvBuyerLocation, "field 'tvBuyerLocation'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.llCountdown = Utils.findRequiredView(source, R.id.llCountdown, "field 'llCountdown'");
    target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tvOrderCountdown, "field 'tvOrderCountdown'", TextView.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", ImageView.class);
    target.tvCarSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvCarSpeciesName, "field 'tvCarSpeciesName'", TextView.class);
    target.tvCarSeriesName = Utils.findRequiredViewAsType(source, R.id.tvCarSeriesName, "field 'tvCarSeriesName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvCarPriceDelete = Utils.findRequiredViewAsType(source, R.id.tvCarPriceDelete, "field 'tvCarPriceDelete'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvExhibitionPrice = Utils.findRequiredViewAsType(source, R.id.tvExhibitionPrice, "field 'tvExhibitionPrice'", TextView.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.tvTail = Utils.findRequiredViewAsType(source, R.id.tvTail, "field 'tvTail'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    // vPhone is stored as an uncast View and also gets a click listener. Its error text names both
    // the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.vPhone, "field 'vPhone' and method 'onViewClick'");
    target.vPhone = view;
    vPhoneView = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llEndTime = Utils.findRequiredView(source, R.id.llEndTime, "field 'llEndTime'");
    target.divideEndTime = Utils.findRequiredView(source, R.id.divideEndTime, "field 'divideEndTime'");
    target.tvInfoEndTime = Utils.findRequiredViewAsType(source, R.id.tvInfoEndTime, "field 'tvInfoEndTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
    // btnRight and btnLeft share onViewClick with vPhone, so what each button does is decided in
    // the fragment from the view passed in.
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvRemark is bound last; the order of lookups only decides which missing id is reported
    // first.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    SCOrderDetailFragment target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views, and fragment code
    // that touches them afterwards sees null.
    target.loadingView = null;
    target.llBuyerInfo = null;
    target.ivBuyerLogo = null;
    target.tvBuyerMerchantName = null;
    target.tvBuyerLocation = null;
    target.tvOrderStatus = null;
    target.llCountdown = null;
    target.tvOrderCountdown = null;
    target.ivCarPic = null;
    target.tvCarSpeciesName = null;
    target.tvCarSeriesName = null;
    target.tvCarPrice = null;
    target.tvCarPriceDelete = null;
    target.tvMerchantName = null;
    target.tvExhibitionPrice = null;
    target.tvUnionPrice = null;
    target.tvOrderPrice = null;
    target.tvDeposit = null;
    target.tvTail = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.vPhone = null;
    target.llEndTime = null;
    target.divideEndTime = null;
    target.tvInfoEndTime = null;
    target.tvEndTime = null;
    target.tvCancelReason = null;
    target.btnRight = null;
    target.btnLeft = null;
    target.tvRemark = null;

    // Each listener captures the fragment, so removing it breaks the link from these views back to
    // the fragment.
    vPhoneView.setOnClickListener(null);
    vPhoneView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
