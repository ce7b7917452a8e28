/*
 * Binds the newer selection screen: VIN and library-car switch labels, pay and more labels, two
 * remaining-count labels, a tip, the matching-library list, the select button, the library-car
 * check row, the VIN input and its row, and a scanning icon. Seven of these views send taps to one
 * onViewClicked(View), which gets the tapped view to tell them apart. Lookups run top to bottom.
 * If one id is absent, the constructor throws after the earlier fields and listeners are already
 * set, and no binding object reaches the caller to undo them. unbind clears the thirteen fields
 * and seven listeners and may run only once.
 */
package com.fenrolia.sc.ui.maintenance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMaintenanceSelectNewFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMaintenanceSelectNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind reads and clears it before anything else.
   */
  private SCMaintenanceSelectNewFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_vinView;
  private View btn_library_carView;
  private View tv_payView;
  private View tv_moreView;
  private View btn_selectView;
  /**
   * This field keeps the layout id's spelling, lin_check_library_car, just as the fragment field
   * it fills does.
   */
  private View lin_check_library_carView;
  private View ivScanningView;

  public SCMaintenanceSelectNewFragment_ViewBinding(final SCMaintenanceSelectNewFragment target, View source) {
    this.target = target;

    View view;
    // btnVin is found as a plain view and then cast to TextView; a view of another type makes
    // castView throw with this message.
    view = Utils.findRequiredView(source, R.id.btn_vin, "field 'btnVin' and method 'onViewClicked'");
    target.btnVin = Utils.castView(view, R.id.btn_vin, "field 'btnVin'", TextView.class);
    btn_vinView = view;
    // Every listener here calls the same onViewClicked, so adding a tappable view only needs its
    // id handled there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_library_car, "field 'btnLibraryCar' and method 'onViewClicked'");
    target.btnLibraryCar = Utils.castView(view, R.id.btn_library_car, "field 'btnLibraryCar'", TextView.class);
    btn_library_carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tv_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tv_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so no View field is kept for them and unbind only nulls
    // them.
    target.tvSurplusItem = Utils.findRequiredViewAsType(source, R.id.tv_surplus_item, "field 'tvSurplusItem'", TextView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rvMatchingLibrary = Utils.findRequiredViewAsType(source, R.id.rv_matching_library, "field 'rvMatchingLibrary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btn_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener sits on the whole row, a LinearLayout, so a tap anywhere in it reaches
    // onViewClicked with the row as the view.
    view = Utils.findRequiredView(source, R.id.lin_check_library_car, "field 'lin_check_library_car' and method 'onViewClicked'");
    target.lin_check_library_car = Utils.castView(view, R.id.lin_check_library_car, "field 'lin_check_library_car'", LinearLayout.class);
    lin_check_library_carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etVin and linVin are bound for reading and layout only and get no listener.
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    target.linVin = Utils.findRequiredViewAsType(source, R.id.lin_vin, "field 'linVin'", LinearLayout.class);
    // This is the last lookup; if ivScanning is absent, the six listeners set above stay on their
    // views.
    view = Utils.findRequiredView(source, R.id.ivScanning, "field 'ivScanning' and method 'onViewClicked'");
    target.ivScanning = Utils.castView(view, R.id.ivScanning, "field 'ivScanning'", ImageView.class);
    ivScanningView = view;
    // The debounce gate is shared with every other such listener, so two tappable views touched in
    // the same moment deliver only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCMaintenanceSelectNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second call throws at the check above.
    this.target = null;

    target.btnVin = null;
    target.btnLibraryCar = null;
    target.tvPay = null;
    target.tvMore = null;
    target.tvSurplusItem = null;
    target.tvSurplusNum = null;
    target.tvTip = null;
    target.rvMatchingLibrary = null;
    target.btnSelect = null;
    target.lin_check_library_car = null;
    target.etVin = null;
    target.linVin = null;
    target.ivScanning = null;

    // The seven listeners are removed one by one because each anonymous listener holds the
    // fragment.
    btn_vinView.setOnClickListener(null);
    btn_vinView = null;
    btn_library_carView.setOnClickListener(null);
    btn_library_carView = null;
    tv_payView.setOnClickListener(null);
    tv_payView = null;
    tv_moreView.setOnClickListener(null);
    tv_moreView = null;
    btn_selectView.setOnClickListener(null);
    btn_selectView = null;
    lin_check_library_carView.setOnClickListener(null);
    lin_check_library_carView = null;
    ivScanningView.setOnClickListener(null);
    ivScanningView = null;
  }
}
