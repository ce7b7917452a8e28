/*
 * Binds the maintenance upload form: a draggable picture grid, a URL field, a radio group with
 * report-pictures, PDF and third-link buttons, the panel and divider line for each option, the PDF
 * name label, delete text and upload row, two titles and a confirm button. Taps on the three radio
 * buttons, the PDF delete text, the PDF upload row and the confirm button all call
 * onViewClick(View) with the tapped view. Lookups run in order, so an absent id throws after the
 * earlier fields and listeners are already set. unbind clears eighteen fields and six listeners
 * and may run only once.
 */
package com.fenrolia.sc.ui.maintenance.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCDragGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCarEditUploadMaintenance2Fragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCarEditUploadMaintenance2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind reads and clears it first.
   */
  private SCCarEditUploadMaintenance2Fragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View rb_report_picsView;
  private View rb_pdfView;
  private View rb_third_linkView;
  private View tv_pdf_deleteView;
  private View btn_upload_pdfView;
  /**
   * btnConfirm has no field in the fragment, so this is the only reference kept to remove its
   * listener.
   */
  private View btnConfirmView;

  public SCCarEditUploadMaintenance2Fragment_ViewBinding(final SCCarEditUploadMaintenance2Fragment target, View source) {
    this.target = target;

    View view;
    // gvPics and etMaintenanceUrl are the app's own view classes; the type check still applies to
    // them.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", SCDragGridView.class);
    target.etMaintenanceUrl = Utils.findRequiredViewAsType(source, R.id.etMaintenanceUrl, "field 'etMaintenanceUrl'", SCClearEditText.class);
    // The radio buttons take a plain tap listener, so onViewClick runs on every tap, including a
    // tap on the button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_report_pics, "field 'rbReportPics' and method 'onViewClick'");
    target.rbReportPics = Utils.castView(view, R.id.rb_report_pics, "field 'rbReportPics'", RadioButton.class);
    rb_report_picsView = view;
    // The debounce gate is shared with every other such listener, so switching options quickly can
    // drop a tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pdf, "field 'rbPDF' and method 'onViewClick'");
    target.rbPDF = Utils.castView(view, R.id.rb_pdf, "field 'rbPDF'", RadioButton.class);
    rb_pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_third_link, "field 'rbThirdLink' and method 'onViewClick'");
    target.rbThirdLink = Utils.castView(view, R.id.rb_third_link, "field 'rbThirdLink'", RadioButton.class);
    rb_third_linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three panels, one for each option, get no listener and are only stored.
    target.llReportPics = Utils.findRequiredViewAsType(source, R.id.ll_report_pics, "field 'llReportPics'", LinearLayout.class);
    target.llPDF = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'llPDF'", LinearLayout.class);
    target.llThirdLink = Utils.findRequiredViewAsType(source, R.id.ll_third_link, "field 'llThirdLink'", LinearLayout.class);
    // The three divider lines are stored as plain View, with no type check.
    target.reportPicsLine = Utils.findRequiredView(source, R.id.report_pics_line, "field 'reportPicsLine'");
    target.thirdLinkLine = Utils.findRequiredView(source, R.id.third_link_line, "field 'thirdLinkLine'");
    target.pdfLine = Utils.findRequiredView(source, R.id.pdf_line, "field 'pdfLine'");
    target.tvPdfName = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'tvPdfName'", TextView.class);
    // The field is named tvDelete but is found by the id tv_pdf_delete; only the id is used in the
    // lookup.
    view = Utils.findRequiredView(source, R.id.tv_pdf_delete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_pdf_delete, "field 'tvDelete'", TextView.class);
    tv_pdf_deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // uploadSignIcon is found by the id sign_pdf, not by a name like its own.
    target.uploadSignIcon = Utils.findRequiredViewAsType(source, R.id.sign_pdf, "field 'uploadSignIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_pdf, "field 'uploadPDF' and method 'onViewClick'");
    // The upload target is a LinearLayout row, so a tap anywhere in the row reaches onViewClick
    // with the row as the view.
    target.uploadPDF = Utils.castView(view, R.id.btn_upload_pdf, "field 'uploadPDF'", LinearLayout.class);
    btn_upload_pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tvPicTitle, "field 'tvPicTitle'", TextView.class);
    target.tvUrlTitle = Utils.findRequiredViewAsType(source, R.id.tvUrlTitle, "field 'tvUrlTitle'", TextView.class);
    // The RadioGroup gets no listener here; its buttons' taps are handled by the listeners above.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    // The message names only the method, since the confirm button fills no field.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarEditUploadMaintenance2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second call fail at the check above.
    this.target = null;

    target.gvPics = null;
    target.etMaintenanceUrl = null;
    target.rbReportPics = null;
    target.rbPDF = null;
    target.rbThirdLink = null;
    target.llReportPics = null;
    target.llPDF = null;
    target.llThirdLink = null;
    target.reportPicsLine = null;
    target.thirdLinkLine = null;
    target.pdfLine = null;
    target.tvPdfName = null;
    target.tvDelete = null;
    target.uploadSignIcon = null;
    target.uploadPDF = null;
    target.tvPicTitle = null;
    target.tvUrlTitle = null;
    target.rgGroup = null;

    // Each of the six listeners captures the fragment, so each is detached before its view
    // reference is dropped.
    rb_report_picsView.setOnClickListener(null);
    rb_report_picsView = null;
    rb_pdfView.setOnClickListener(null);
    rb_pdfView = null;
    rb_third_linkView.setOnClickListener(null);
    rb_third_linkView = null;
    tv_pdf_deleteView.setOnClickListener(null);
    tv_pdf_deleteView = null;
    btn_upload_pdfView.setOnClickListener(null);
    btn_upload_pdfView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
