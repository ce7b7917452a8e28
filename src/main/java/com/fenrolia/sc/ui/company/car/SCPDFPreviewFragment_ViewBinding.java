package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCPDFPreviewFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCPDFPreviewFragment_ViewBinding implements Unbinder {
  private SCPDFPreviewFragment target;

  public SCPDFPreviewFragment_ViewBinding(final SCPDFPreviewFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_hit_for_error, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    SCPDFPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.tvError = null;
  }
}
