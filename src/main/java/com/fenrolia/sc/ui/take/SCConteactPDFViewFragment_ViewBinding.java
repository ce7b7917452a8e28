/*
 * Wires the views of a PDF-view fragment's layout into its fields, and routes clicks on the
 * contract text view to the fragment's onViewClick. unbind releases them later. The constructor
 * must run once the layout exists, because each required lookup fails if its id is missing. unbind
 * may run only once per binding.
 */
package com.fenrolia.sc.ui.take;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCConteactPDFViewFragment_ViewBinding implements Unbinder {
  private SCConteactPDFViewFragment target;

  /**
   * Kept separately so that unbind can still remove the click listener after the fragment's own
   * field has been nulled.
   */
  private View viewTvContract;

  public SCConteactPDFViewFragment_ViewBinding(final SCConteactPDFViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.llCountdown = Utils.findRequiredView(source, R.id.llCountdown, "field 'llCountdown'");
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContract, "field 'tvContract' and method 'onViewClick'");
    target.tvContract = Utils.castView(view, R.id.tvContract, "field 'tvContract'", TextView.class);
    viewTvContract = view;
    // The debouncing listener filters rapid repeat clicks, so one quick double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvPdfImg = Utils.findRequiredViewAsType(source, R.id.rvPdfImg, "field 'rvPdfImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SCConteactPDFViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.llCountdown = null;
    target.tvCountdown = null;
    target.tvContract = null;
    target.rvPdfImg = null;

    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
  }
}
