/*
 * Binds the selection screen's pay and share labels, VIN input, select button, two remaining-count
 * labels and share row into the fragment's fields. Taps on pay, share and select all call
 * onViewClicked(View) with the tapped view. The fragment reaches its views only through these
 * fields, so they hold views only between the constructor and unbind. unbind clears every field
 * and listener and throws on a second call.
 */
package com.fenrolia.sc.ui.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMaintenanceSelectFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMaintenanceSelectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; the null test in unbind relies on it.
   */
  private SCMaintenanceSelectFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_payView;
  private View tv_shareView;
  private View btn_selectView;

  public SCMaintenanceSelectFragment_ViewBinding(final SCMaintenanceSelectFragment target, View source) {
    this.target = target;

    View view;
    // A view that both fills a field and takes a tap is found once and then type-checked by
    // castView, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tv_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etVin, the two remaining-count labels and linShare get no listener, so no extra View field
    // is kept for them.
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btn_selectView = view;
    // All three listeners call the same method; because of the shared debounce gate, pay, share
    // and select cannot fire in the same short burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSurplusItem = Utils.findRequiredViewAsType(source, R.id.tv_surplus_item, "field 'tvSurplusItem'", TextView.class);
    target.tvSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tvSurplusNum'", TextView.class);
    target.linShare = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'linShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SCMaintenanceSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second call fail at the check above.
    this.target = null;

    target.tvPay = null;
    target.tvShare = null;
    target.etVin = null;
    target.btnSelect = null;
    target.tvSurplusItem = null;
    target.tvSurplusNum = null;
    target.linShare = null;

    // Each tap listener captures the fragment, so each is detached before the reference to its
    // view is dropped.
    tv_payView.setOnClickListener(null);
    tv_payView = null;
    tv_shareView.setOnClickListener(null);
    tv_shareView = null;
    btn_selectView.setOnClickListener(null);
    btn_selectView = null;
  }
}
