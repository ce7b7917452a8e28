/*
 * Wires the btnGoStockCleaner view to SCCleanerCarCommitFragment.onViewClick through a debouncing
 * click listener. unbind detaches that listener and drops both references.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCleanerCarCommitFragment_ViewBinding implements Unbinder {
  private SCCleanerCarCommitFragment target;

  private View view2131296354;

  public SCCleanerCarCommitFragment_ViewBinding(final SCCleanerCarCommitFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGoStockCleaner, "method 'onViewClick'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
