/*
 * Connects SCCompanyAuthFragment to the views of its authentication form: four text inputs, a
 * submit button, four image slots, layout rows, labels and two type choices. Seven views both fill
 * a field and send clicks to the fragment's single onViewClick handler, which receives the clicked
 * view; the rest only fill fields. Lookups run in source order, and if one throws, fields assigned
 * before it stay set on the fragment while no binding is returned to unbind them. A second unbind
 * throws.
 */
package com.fenrolia.sc.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCompanyAuthFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCompanyAuthFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound or unbound flag: set by the constructor and nulled first thing in unbind.
   */
  private SCCompanyAuthFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnSubmitView;
  private View ivPicBuisnessView;
  private View ivPicStoreView;
  private View ivPicLegalPositiveView;
  private View ivPicLegalOppositeView;
  private View ll_type_personView;
  private View ll_type_companyView;

  public SCCompanyAuthFragment_ViewBinding(final SCCompanyAuthFragment target, View source) {
    this.target = target;

    View view;
    // These inputs must be SCClearEditText or a subclass in the layout; a plain EditText at the
    // same id fails the type check.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", SCClearEditText.class);
    target.etCompanyLegal = Utils.findRequiredViewAsType(source, R.id.etCompanyLegal, "field 'etCompanyLegal'", SCClearEditText.class);
    target.etCompanyLicense = Utils.findRequiredViewAsType(source, R.id.etCompanyLicense, "field 'etCompanyLicense'", SCClearEditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.etIdNo, "field 'etIdNo'", SCClearEditText.class);
    // Each clickable field view is found once untyped, cast for the field, remembered in its
    // holder and given its own listener instance.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances,
    // so a click that comes before the main thread re-enables it is dropped, even on a different
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onViewClick, so that method sees only the
        // clicked view to tell the seven sources apart.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicBuisness, "field 'ivPicBuisness' and method 'onViewClick'");
    target.ivPicBuisness = Utils.castView(view, R.id.ivPicBuisness, "field 'ivPicBuisness'", ImageView.class);
    ivPicBuisnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicStore, "field 'ivPicStore' and method 'onViewClick'");
    target.ivPicStore = Utils.castView(view, R.id.ivPicStore, "field 'ivPicStore'", ImageView.class);
    ivPicStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicLegalPositive, "field 'ivPicLegalPositive' and method 'onViewClick'");
    target.ivPicLegalPositive = Utils.castView(view, R.id.ivPicLegalPositive, "field 'ivPicLegalPositive'", ImageView.class);
    ivPicLegalPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicLegalOpposite, "field 'ivPicLegalOpposite' and method 'onViewClick'");
    target.ivPicLegalOpposite = Utils.castView(view, R.id.ivPicLegalOpposite, "field 'ivPicLegalOpposite'", ImageView.class);
    ivPicLegalOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The containers and labels below are field-only: no listener is set, and unbind only nulls
    // their fields.
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.llCompanyStore = Utils.findRequiredViewAsType(source, R.id.llCompanyStore, "field 'llCompanyStore'", LinearLayout.class);
    target.ll_CompanyLicense = Utils.findRequiredViewAsType(source, R.id.ll_CompanyLicense, "field 'll_CompanyLicense'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The two type rows take clicks on the whole row layout, while their images at iv_type_person
    // and iv_type_company are bound only as fields.
    view = Utils.findRequiredView(source, R.id.ll_type_person, "field 'll_type_person' and method 'onViewClick'");
    target.ll_type_person = Utils.castView(view, R.id.ll_type_person, "field 'll_type_person'", LinearLayout.class);
    ll_type_personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_company, "field 'll_type_company' and method 'onViewClick'");
    target.ll_type_company = Utils.castView(view, R.id.ll_type_company, "field 'll_type_company'", LinearLayout.class);
    ll_type_companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_type_person = Utils.findRequiredViewAsType(source, R.id.iv_type_person, "field 'iv_type_person'", ImageView.class);
    target.iv_type_company = Utils.findRequiredViewAsType(source, R.id.iv_type_company, "field 'iv_type_company'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCCompanyAuthFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen fields the constructor set, including the seven clickable ones, so later
    // reads of them on the fragment give null.
    target.etCompany = null;
    target.etCompanyLegal = null;
    target.etCompanyLicense = null;
    target.etIdNo = null;
    target.btnSubmit = null;
    target.ivPicBuisness = null;
    target.ivPicStore = null;
    target.ivPicLegalPositive = null;
    target.ivPicLegalOpposite = null;
    target.llCompanyName = null;
    target.llCompanyStore = null;
    target.ll_CompanyLicense = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_name = null;
    target.ll_type_person = null;
    target.ll_type_company = null;
    target.iv_type_person = null;
    target.iv_type_company = null;

    // Removes the seven listeners; they hold the constructor's target parameter directly, so
    // without this a later click would still call onViewClick on the unbound fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivPicBuisnessView.setOnClickListener(null);
    ivPicBuisnessView = null;
    ivPicStoreView.setOnClickListener(null);
    ivPicStoreView = null;
    ivPicLegalPositiveView.setOnClickListener(null);
    ivPicLegalPositiveView = null;
    ivPicLegalOppositeView.setOnClickListener(null);
    ivPicLegalOppositeView = null;
    ll_type_personView.setOnClickListener(null);
    ll_type_personView = null;
    ll_type_companyView.setOnClickListener(null);
    ll_type_companyView = null;
  }
}
