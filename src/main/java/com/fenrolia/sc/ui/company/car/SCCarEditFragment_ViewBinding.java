/*
 * Butter Knife view binding for SCCarEditFragment. The constructor looks up every annotated view
 * by id in the source view, casts it to the field's type and stores it on the fragment. Six views
 * also get debounced click listeners: two call the fragment's onViewClicked and four call
 * onViewClick. The binding keeps those six views in its own fields so that unbind, called once,
 * can null the fragment's fields and detach each listener.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCarEditFragment_ViewBinding implements Unbinder {
  private SCCarEditFragment target;

  /**
   * Kept only so unbind can remove the click listener; llCarEditEtTakeoverNature itself lives on
   * the fragment.
   */
  private View takeoverNatureView;
  private View testReportView;
  private View weibaoTipView;
  private View specialTipsView;
  private View maintenanceReportView;
  private View carDeployView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SCCarEditFragment_ViewBinding(final SCCarEditFragment target, View source) {
    this.target = target;

    // Bound as a plain View, with no cast, since the field needs no widget-specific type.
    target.llCarType = Utils.findRequiredView(source, R.id.llCarType, "field 'llCarType'");
    target.rgCarType = Utils.findRequiredViewAsType(source, R.id.rgCarType, "field 'rgCarType'", RadioGroup.class);
    target.rbCarOld = Utils.findRequiredViewAsType(source, R.id.rbCarOld, "field 'rbCarOld'", RadioButton.class);
    target.rbCarNew = Utils.findRequiredViewAsType(source, R.id.rbCarNew, "field 'rbCarNew'", RadioButton.class);
    // The quoted description appears in the exception message when the id is missing from the
    // layout; findRequiredView throws rather than returning null.
    View view = Utils.findRequiredView(source, R.id.ll_car_edit_et_takeover_nature, "field 'llCarEditEtTakeoverNature' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and reports the field name if the type
    // does not match.
    target.llCarEditEtTakeoverNature = Utils.castView(view, R.id.ll_car_edit_et_takeover_nature, "field 'llCarEditEtTakeoverNature'", LinearLayout.class);
    takeoverNatureView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarEditEtTakeoverNature = Utils.findRequiredViewAsType(source, R.id.tv_car_edit_et_takeover_nature, "field 'tvCarEditEtTakeoverNature'", TextView.class);
    target.takeoverRemarksRemainingCount = Utils.findRequiredViewAsType(source, R.id.takeover_remarks_remaining_count, "field 'takeoverRemarksRemainingCount'", TextView.class);
    target.carEditEtTakeoverRemarks = Utils.findRequiredViewAsType(source, R.id.car_edit_et_takeover_remarks, "field 'carEditEtTakeoverRemarks'", EditText.class);
    target.tvLeftInfoDescription = Utils.findRequiredViewAsType(source, R.id.tvLeftInfoDescription, "field 'tvLeftInfoDescription'", TextView.class);
    target.llCarPics = Utils.findRequiredView(source, R.id.llCarPics, "field 'llCarPics'");
    target.tvMaintenanceReport = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceReport, "field 'tvMaintenanceReport'", TextView.class);
    target.etInnerNo = Utils.findRequiredViewAsType(source, R.id.etInnerNo, "field 'etInnerNo'", SCClearEditText.class);
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.tvLeftDefectDescription = Utils.findRequiredViewAsType(source, R.id.tvLeftDefectDescription, "field 'tvLeftDefectDescription'", TextView.class);
    target.etFinancialPlan = Utils.findRequiredViewAsType(source, R.id.etFinancialPlan, "field 'etFinancialPlan'", EditText.class);
    target.tvLeftFinancialPlan = Utils.findRequiredViewAsType(source, R.id.tvLeftFinancialPlan, "field 'tvLeftFinancialPlan'", TextView.class);
    // Unlike the takeover-nature row, this view routes to onViewClick, a separate handler on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.llTestReport, "field 'llTestReport' and method 'onViewClick'");
    target.llTestReport = Utils.castView(view, R.id.llTestReport, "field 'llTestReport'", LinearLayout.class);
    testReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTestReport = Utils.findRequiredViewAsType(source, R.id.tvTestReport, "field 'tvTestReport'", TextView.class);
    target.vSCBrand = Utils.findRequiredView(source, R.id.vSCBrand, "field 'vSCBrand'");
    target.svIsSCBrand = Utils.findRequiredViewAsType(source, R.id.svIsSCBrand, "field 'svIsSCBrand'", Switch.class);
    target.llNewEditDateCard = Utils.findRequiredView(source, R.id.llNewEditDateCard, "field 'llNewEditDateCard'");
    view = Utils.findRequiredView(source, R.id.ivWeibaoTip, "field 'ivWeibaoTip' and method 'onViewClick'");
    target.ivWeibaoTip = Utils.castView(view, R.id.ivWeibaoTip, "field 'ivWeibaoTip'", ImageView.class);
    weibaoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llSignSpecialCar = Utils.findRequiredViewAsType(source, R.id.ll_sign_special_car, "field 'llSignSpecialCar'", LinearLayout.class);
    // Routes to onViewClicked, like the takeover-nature row; the fragment must tell the two apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.iv_special_car_tips, "field 'ivSpecialTips' and method 'onViewClicked'");
    target.ivSpecialTips = Utils.castView(view, R.id.iv_special_car_tips, "field 'ivSpecialTips'", ImageView.class);
    specialTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svSignSpecial = Utils.findRequiredViewAsType(source, R.id.sv_is_sign_special, "field 'svSignSpecial'", Switch.class);
    target.tv_hall_price_title = Utils.findRequiredViewAsType(source, R.id.tv_hall_price_title, "field 'tv_hall_price_title'", TextView.class);
    // Bound for its click only; the fragment has no field for this view, so the local reference is
    // the only one kept.
    view = Utils.findRequiredView(source, R.id.rlMaintenanceReport, "method 'onViewClick'");
    maintenanceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern as the maintenance-report row: no fragment field, click goes to onViewClick.
    view = Utils.findRequiredView(source, R.id.rlCarDeploy, "method 'onViewClick'");
    carDeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarEditFragment target = this.target;
    // Nulling target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCarType = null;
    target.rgCarType = null;
    target.rbCarOld = null;
    target.rbCarNew = null;
    target.llCarEditEtTakeoverNature = null;
    target.tvCarEditEtTakeoverNature = null;
    target.takeoverRemarksRemainingCount = null;
    target.carEditEtTakeoverRemarks = null;
    target.tvLeftInfoDescription = null;
    target.llCarPics = null;
    target.tvMaintenanceReport = null;
    target.etInnerNo = null;
    target.tvCarDeploy = null;
    target.tvLeftDefectDescription = null;
    target.etFinancialPlan = null;
    target.tvLeftFinancialPlan = null;
    target.llTestReport = null;
    target.tvTestReport = null;
    target.vSCBrand = null;
    target.svIsSCBrand = null;
    target.llNewEditDateCard = null;
    target.ivWeibaoTip = null;
    target.llSignSpecialCar = null;
    target.ivSpecialTips = null;
    target.svSignSpecial = null;
    target.tv_hall_price_title = null;

    // Each listener holds the fragment through the captured target, so detaching it stops the
    // views from keeping the fragment reachable after unbind.
    takeoverNatureView.setOnClickListener(null);
    takeoverNatureView = null;
    testReportView.setOnClickListener(null);
    testReportView = null;
    weibaoTipView.setOnClickListener(null);
    weibaoTipView = null;
    specialTipsView.setOnClickListener(null);
    specialTipsView = null;
    maintenanceReportView.setOnClickListener(null);
    maintenanceReportView = null;
    carDeployView.setOnClickListener(null);
    carDeployView = null;
  }
}
