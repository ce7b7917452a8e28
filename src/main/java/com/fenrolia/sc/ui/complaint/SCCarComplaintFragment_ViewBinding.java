/*
 * Connects SCCarComplaintFragment's annotated view fields and its click handler to the views under
 * a given root. The constructor looks up each required view by id, stores it on the target, and
 * routes btnConfirm clicks to onViewClick. unbind reverses all of this.
 */
package com.fenrolia.sc.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCarComplaintFragment_ViewBinding implements Unbinder {
  private SCCarComplaintFragment target;

  private View btnConfirm;

  public SCCarComplaintFragment_ViewBinding(final SCCarComplaintFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing; the description string names the field in that
    // error.
    target.vAnonymous = Utils.findRequiredView(source, R.id.vAnonymous, "field 'vAnonymous'");
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", Switch.class);
    target.flComplaintReason = Utils.findRequiredViewAsType(source, R.id.flComplaintReason, "field 'flComplaintReason'", TagFlowLayout.class);
    target.etComplaintContent = Utils.findRequiredViewAsType(source, R.id.etComplaintContent, "field 'etComplaintContent'", EditText.class);
    target.tvLeftComplaintContent = Utils.findRequiredViewAsType(source, R.id.tvLeftComplaintContent, "field 'tvLeftComplaintContent'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", ScrollViewGridView.class);
    btnConfirm = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    // The debouncing listener drops a rapid repeat click, which keeps a double tap from starting
    // two submits.
    btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarComplaintFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAnonymous = null;
    target.switchCompat = null;
    target.flComplaintReason = null;
    target.etComplaintContent = null;
    target.tvLeftComplaintContent = null;
    target.gvPics = null;

    // The listener is removed so the button no longer refers to the fragment.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
