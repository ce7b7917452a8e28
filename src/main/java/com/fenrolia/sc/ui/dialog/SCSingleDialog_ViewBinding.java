/*
 * Binds the single-action dialog's views: a title, content text, web view, top image, progress
 * bar, privacy texts, and the agree row's layout, icon and tap frame. Five views (submit, service,
 * privacy, the agree frame and cancel) send taps to one onViewClicked(View) handler. Each of these
 * five is also kept in a private field here, so unbind can remove its listener after clearing the
 * dialog's fields. A binding is single use: unbind throws if it is called again.
 */
package com.fenrolia.sc.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCSingleDialog that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCSingleDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; null means the bindings are gone.
   */
  private SCSingleDialog target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_submitView;
  private View tv_serviceView;
  private View tv_privacyView;
  private View fl_agreeView;
  private View btn_cancelView;

  /**
   * Lookups run in source order, so a missing id aborts at that point and leaves every later field
   * unassigned by this binding.
   */
  public SCSingleDialog_ViewBinding(final SCSingleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btn_submitView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run on
    // the main thread, so a quick double tap on submit does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tv_serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Service, privacy, agree and cancel share this handler, which can tell them apart only
        // from the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tv_privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTopPic'", ImageView.class);
    // tv_privacy_1, tv_privacy_2 and tv_privacy_4 are bound as plain fields without listeners;
    // only tv_privacy gets a click handler.
    target.tv_privacy_1 = Utils.findRequiredViewAsType(source, R.id.tv_privacy_1, "field 'tv_privacy_1'", TextView.class);
    target.tv_privacy_2 = Utils.findRequiredViewAsType(source, R.id.tv_privacy_2, "field 'tv_privacy_2'", TextView.class);
    target.tv_privacy_4 = Utils.findRequiredViewAsType(source, R.id.tv_privacy_4, "field 'tv_privacy_4'", TextView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    // fl_agree is both a field and a click target, while ll_agree and iv_agree above get no
    // listener from this binding.
    view = Utils.findRequiredView(source, R.id.fl_agree, "field 'fl_agree' and method 'onViewClicked'");
    target.fl_agree = Utils.castView(view, R.id.fl_agree, "field 'fl_agree'", FrameLayout.class);
    fl_agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named cancelBtn while the id is btn_cancel; the message string names the field,
    // so a failed lookup points to the right declaration.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", Button.class);
    btn_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCSingleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running again.
    this.target = null;

    target.btnSubmit = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.progressBar1 = null;
    target.webview = null;
    target.ivTopPic = null;
    target.tv_privacy_1 = null;
    target.tv_privacy_2 = null;
    target.tv_privacy_4 = null;
    target.ll_agree = null;
    target.iv_agree = null;
    target.fl_agree = null;
    target.cancelBtn = null;

    // Each listener is removed from the kept view, since the dialog's fields were cleared just
    // above.
    btn_submitView.setOnClickListener(null);
    btn_submitView = null;
    tv_serviceView.setOnClickListener(null);
    tv_serviceView = null;
    tv_privacyView.setOnClickListener(null);
    tv_privacyView = null;
    fl_agreeView.setOnClickListener(null);
    fl_agreeView = null;
    btn_cancelView.setOnClickListener(null);
    btn_cancelView = null;
  }
}
