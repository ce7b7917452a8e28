/*
 * Ties the login fragment to its layout: the phone and code inputs, the get-code and login
 * buttons, toolbar, title, logo images, scroll view, status bar row, a checkbox, and the privacy
 * and service links. The two buttons call onViewClick(View) and the two links call a separate
 * onViewClicked(View), so the fragment has two click handlers, each split by view. Four kept views
 * let unbind drop the listeners after it clears thirteen fragment fields, and a binding can be
 * unbound only once.
 */
package com.fenrolia.sc.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCLoginFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads it to reject a second call.
   */
  private SCLoginFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnGetCodeView;
  private View btnLoginView;
  private View tv_privacyView;
  private View tv_serviceView;

  public SCLoginFragment_ViewBinding(final SCLoginFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The phone and code inputs are bound as SCClearEditText, so the layout must declare that
    // custom class for these ids or the type check fails.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClick'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Get-code and login share onViewClick and pass the tapped view, which leaves the branch
        // on id to the fragment.
        target.onViewClick(p0);
      }
    });
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.etLoginCode, "field 'etLoginCode'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The links go to onViewClicked, a different method from the buttons' onViewClick, so changes
    // to one handler do not affect the other pair.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    tv_privacyView = view;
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
        target.onViewClicked(p0);
      }
    });
    // The checkbox id is cb_login while the field is checkBox; the checkbox gets no listener from
    // this binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SCLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field, so a repeated call is caught by the check above.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.etLoginPhone = null;
    target.btnGetCode = null;
    target.etLoginCode = null;
    target.btnLogin = null;
    target.llStatusBar = null;
    target.imgLogo = null;
    target.imageView = null;
    target.scrollView = null;
    target.tvPrivacy = null;
    target.tvService = null;
    target.checkBox = null;

    // Detached through the kept views because the matching fields are already null at this point.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tv_privacyView.setOnClickListener(null);
    tv_privacyView = null;
    tv_serviceView.setOnClickListener(null);
    tv_serviceView = null;
  }
}
