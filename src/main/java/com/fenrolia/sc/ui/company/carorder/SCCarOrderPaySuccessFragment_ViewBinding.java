/*
 * Finds the look-order-details button and sends its debounced clicks to onViewClick. unbind
 * detaches the listener, and a second unbind call throws.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarOrderPaySuccessFragment_ViewBinding implements Unbinder {
  private SCCarOrderPaySuccessFragment target;

  private View btnLookOrderDetailsView;

  public SCCarOrderPaySuccessFragment_ViewBinding(final SCCarOrderPaySuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no such id, so a missing button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_look_order_details, "method 'onViewClick'");
    btnLookOrderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLookOrderDetailsView.setOnClickListener(null);
    btnLookOrderDetailsView = null;
  }
}
