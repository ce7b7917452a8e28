/*
 * Butter Knife view binding for SCCarEditUploadDetectionFragment. The constructor finds each
 * annotated view by id, casts it to the field's type and assigns it to the fragment. Six views get
 * debounced click listeners that all call the fragment's onViewClick, which must dispatch on the
 * clicked view's id. Those six views are also kept in this binding's fields so that unbind,
 * allowed once, can clear the fragment's fields and then detach every listener.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCDragGridView;

public class SCCarEditUploadDetectionFragment_ViewBinding implements Unbinder {
  private SCCarEditUploadDetectionFragment target;

  /**
   * Local references to the clickable views, used only by unbind to remove their listeners.
   */
  private View uploadPdfView;
  private View pdfDeleteView;
  private View pdfRadioView;
  private View thirdLinkRadioView;
  private View reportPicsRadioView;
  private View confirmView;

  /**
   * target is final because each anonymous listener captures it.
   */
  public SCCarEditUploadDetectionFragment_ViewBinding(final SCCarEditUploadDetectionFragment target,
      View source) {
    this.target = target;

    target.tvUrlTitle = Utils.findRequiredViewAsType(source, R.id.tvUrlTitle, "field 'tvUrlTitle'", TextView.class);
    target.etMaintenanceUrl = Utils.findRequiredViewAsType(source, R.id.etMaintenanceUrl, "field 'etMaintenanceUrl'", SCClearEditText.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tvPicTitle, "field 'tvPicTitle'", TextView.class);
    // SCDragGridView is a project view type; the cast fails with the field name in the message if
    // the layout uses a different class.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", SCDragGridView.class);
    // The description string names both the field and the handler so a missing id is reported
    // against both.
    View view = Utils.findRequiredView(source, R.id.btn_upload_pdf, "field 'uploadPDF' and method 'onViewClick'");
    target.uploadPDF = Utils.castView(view, R.id.btn_upload_pdf, "field 'uploadPDF'", LinearLayout.class);
    uploadPdfView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.uploadSignIcon = Utils.findRequiredViewAsType(source, R.id.sign_pdf, "field 'uploadSignIcon'", ImageView.class);
    target.tvPdfName = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'tvPdfName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pdf_delete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_pdf_delete, "field 'tvDelete'", TextView.class);
    pdfDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each of the three radio buttons has its own click listener in addition to sitting in
    // rgGroup, so onViewClick sees taps on the buttons directly.
    view = Utils.findRequiredView(source, R.id.rb_pdf, "field 'rbPDF' and method 'onViewClick'");
    target.rbPDF = Utils.castView(view, R.id.rb_pdf, "field 'rbPDF'", RadioButton.class);
    pdfRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The divider lines are plain Views, with no cast, because only visibility or layout is
    // needed.
    target.pdfLine = Utils.findRequiredView(source, R.id.pdf_line, "field 'pdfLine'");
    view = Utils.findRequiredView(source, R.id.rb_third_link, "field 'rbThirdLink' and method 'onViewClick'");
    target.rbThirdLink = Utils.castView(view, R.id.rb_third_link, "field 'rbThirdLink'", RadioButton.class);
    thirdLinkRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.thirdLinkLine = Utils.findRequiredView(source, R.id.third_link_line, "field 'thirdLinkLine'");
    view = Utils.findRequiredView(source, R.id.rb_report_pics, "field 'rbReportPics' and method 'onViewClick'");
    target.rbReportPics = Utils.castView(view, R.id.rb_report_pics, "field 'rbReportPics'", RadioButton.class);
    reportPicsRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.reportPicsLine = Utils.findRequiredView(source, R.id.report_pics_line, "field 'reportPicsLine'");
    // The group is bound as a field only; no checked-change listener is set here.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.llPDF = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'llPDF'", LinearLayout.class);
    target.llThirdLink = Utils.findRequiredViewAsType(source, R.id.ll_third_link, "field 'llThirdLink'", LinearLayout.class);
    target.llReportPics = Utils.findRequiredViewAsType(source, R.id.ll_report_pics, "field 'llReportPics'", LinearLayout.class);
    // The confirm button has no fragment field; this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarEditUploadDetectionFragment target = this.target;
    // Nulling target before the work means a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrlTitle = null;
    target.etMaintenanceUrl = null;
    target.tvPicTitle = null;
    target.gvPics = null;
    target.uploadPDF = null;
    target.uploadSignIcon = null;
    target.tvPdfName = null;
    target.tvDelete = null;
    target.rbPDF = null;
    target.pdfLine = null;
    target.rbThirdLink = null;
    target.thirdLinkLine = null;
    target.rbReportPics = null;
    target.reportPicsLine = null;
    target.rgGroup = null;
    target.llPDF = null;
    target.llThirdLink = null;
    target.llReportPics = null;

    // The listeners capture target, so removing them ends the views' hold on the fragment.
    uploadPdfView.setOnClickListener(null);
    uploadPdfView = null;
    pdfDeleteView.setOnClickListener(null);
    pdfDeleteView = null;
    pdfRadioView.setOnClickListener(null);
    pdfRadioView = null;
    thirdLinkRadioView.setOnClickListener(null);
    thirdLinkRadioView = null;
    reportPicsRadioView.setOnClickListener(null);
    reportPicsRadioView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
