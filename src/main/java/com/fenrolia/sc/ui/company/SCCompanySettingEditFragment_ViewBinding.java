/*
 * Links SCCompanySettingEditFragment to its layout by finding each required view, casting it to
 * its declared type and storing it in the fragment's fields. Thirteen views become fields. Six
 * views send their clicks to the fragment's onViewClick: four that are also fields, and
 * llCompanyLogo and llCompanyArea, which are not. unbind clears the fields and listeners and may
 * run only once.
 */
package com.fenrolia.sc.ui.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCompanySettingEditFragment_ViewBinding implements Unbinder {
  private SCCompanySettingEditFragment target;

  /**
   * References to the six click targets, kept so unbind can detach their listeners after the
   * fragment fields are set to null.
   */
  private View ivLocationView;
  private View cancelCompanyTvView;
  private View tvShowLocationView;
  private View ivStorePicView;
  private View llCompanyLogoView;
  private View llCompanyAreaView;

  public SCCompanySettingEditFragment_ViewBinding(final SCCompanySettingEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type, so the layout and the field types must stay matched.
    target.etCompanyFullName = Utils.findRequiredViewAsType(source, R.id.etCompanyFullName, "field 'etCompanyFullName'", SCClearEditText.class);
    target.etCompanyShortName = Utils.findRequiredViewAsType(source, R.id.etCompanyShortName, "field 'etCompanyShortName'", SCClearEditText.class);
    target.etCompanyContact = Utils.findRequiredViewAsType(source, R.id.etCompanyContact, "field 'etCompanyContact'", SCClearEditText.class);
    // The field etEtCompanyContactPhone is bound to the etCompanyContactPhone id; the description
    // string gives the field name for error messages.
    target.etEtCompanyContactPhone = Utils.findRequiredViewAsType(source, R.id.etCompanyContactPhone, "field 'etEtCompanyContactPhone'", SCClearEditText.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tvCompanyArea, "field 'tvCompanyArea'", TextView.class);
    target.etCompanyDetailAddress = Utils.findRequiredViewAsType(source, R.id.etCompanyDetailAddress, "field 'etCompanyDetailAddress'", SCClearEditText.class);
    // The introduction is bound as a plain EditText, unlike the other text fields.
    target.etCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.etCompanyIntroduction, "field 'etCompanyIntroduction'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // A view that is both a field and a click target is found once, cast into its field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    // All six listeners call the same onViewClick, which tells the views apart by id;
    // DebouncingOnClickListener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'cancelCompanyTv' and method 'onViewClick'");
    target.cancelCompanyTv = Utils.castView(view, R.id.tv_cancellation, "field 'cancelCompanyTv'", TextView.class);
    cancelCompanyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_location, "field 'tvShowLocation' and method 'onViewClick'");
    target.tvShowLocation = Utils.castView(view, R.id.tv_show_location, "field 'tvShowLocation'", TextView.class);
    tvShowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_for_store_pic, "field 'ivStorePic' and method 'onViewClick'");
    target.ivStorePic = Utils.castView(view, R.id.iv_for_store_pic, "field 'ivStorePic'", ImageView.class);
    ivStorePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llCompanyLogo and llCompanyArea only take clicks and get no fragment field.
    view = Utils.findRequiredView(source, R.id.llCompanyLogo, "method 'onViewClick'");
    llCompanyLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCompanyArea, "method 'onViewClick'");
    llCompanyAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCompanySettingEditFragment target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are set to null so the fragment holds no views after unbind.
    target.etCompanyFullName = null;
    target.etCompanyShortName = null;
    target.etCompanyContact = null;
    target.etEtCompanyContactPhone = null;
    target.ivCompanyLogo = null;
    target.tvCompanyArea = null;
    target.etCompanyDetailAddress = null;
    target.etCompanyIntroduction = null;
    target.tvLeft = null;
    target.ivLocation = null;
    target.cancelCompanyTv = null;
    target.tvShowLocation = null;
    target.ivStorePic = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    cancelCompanyTvView.setOnClickListener(null);
    cancelCompanyTvView = null;
    tvShowLocationView.setOnClickListener(null);
    tvShowLocationView = null;
    ivStorePicView.setOnClickListener(null);
    ivStorePicView = null;
    llCompanyLogoView.setOnClickListener(null);
    llCompanyLogoView = null;
    llCompanyAreaView.setOnClickListener(null);
    llCompanyAreaView = null;
  }
}
