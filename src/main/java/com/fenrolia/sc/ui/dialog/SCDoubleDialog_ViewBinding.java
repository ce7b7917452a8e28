/*
 * Wires the two-button dialog's views. A submit button and a cancel text both go to the dialog's
 * onViewClicked with the tapped view, while the title, content and a progress bar are held as
 * plain fields. unbind nulls all of them and removes both listeners, and a second unbind throws.
 */
package com.fenrolia.sc.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCDoubleDialog that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCDoubleDialog_ViewBinding implements Unbinder {
  private SCDoubleDialog target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_submitView;
  private View tv_cancelView;

  public SCDoubleDialog_ViewBinding(final SCDoubleDialog target, View source) {
    this.target = target;

    View view;
    // The submit button is bound before the title and content, so a layout without btn_submit
    // fails binding before any text field is set.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btn_submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler and the same listener type; the view argument is what
        // separates submit from cancel.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tv_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SCDoubleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.progressBar1 = null;

    // Listeners are detached through the saved views rather than the dialog fields, which were set
    // to null just above.
    btn_submitView.setOnClickListener(null);
    btn_submitView = null;
    tv_cancelView.setOnClickListener(null);
    tv_cancelView = null;
  }
}
