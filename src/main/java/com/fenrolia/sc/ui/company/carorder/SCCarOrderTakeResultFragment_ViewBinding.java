package com.fenrolia.sc.ui.company.carorder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Generated Butter Knife binding: wires the tvOrderDetail click to onViewClick and undoes it in
 * unbind.
 */
public class SCCarOrderTakeResultFragment_ViewBinding implements Unbinder {
  private SCCarOrderTakeResultFragment target;

  private View tvOrderDetail;

  public SCCarOrderTakeResultFragment_ViewBinding(final SCCarOrderTakeResultFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tvOrderDetail. The string names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.tvOrderDetail, "method 'onViewClick'");
    tvOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvOrderDetail.setOnClickListener(null);
    tvOrderDetail = null;
  }
}
