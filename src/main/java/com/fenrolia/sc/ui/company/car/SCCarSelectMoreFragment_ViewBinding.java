/*
 * Binds views from a layout onto a SCCarSelectMoreFragment's fields and sends clicks on nine of
 * them to the fragment's single onViewClicked handler. The constructor looks up each view in the
 * source root by resource id and fails fast if a view is missing or of the wrong type. It also
 * keeps a private reference to every clickable view. unbind() nulls every fragment field and
 * detaches every listener, and may run only once: a second call throws.
 */
package com.fenrolia.sc.ui.company.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.rangeseekbar.RangeSeekBar;

public class SCCarSelectMoreFragment_ViewBinding implements Unbinder {
  private SCCarSelectMoreFragment target;

  /**
   * Clickable views are held here apart from the fragment's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View resetClickView;
  private View confirmClickView;
  private View llMorePurchaserClickView;
  private View radioUnionCarClickView;
  private View radioBrandCarClickView;
  private View cbStrictlyMemberClickView;
  private View cbHonestMemberClickView;
  private View cbAllianceMemberClickView;
  private View cbOrdinaryMemberClickView;

  public SCCarSelectMoreFragment_ViewBinding(final SCCarSelectMoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted string names the field in that error message.
    target.seekBarCarYear = Utils.findRequiredViewAsType(source, R.id.seekBar_car_year, "field 'seekBarCarYear'", RangeSeekBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", RangeSeekBar.class);
    target.tvKilometre = Utils.findRequiredViewAsType(source, R.id.tv_kilometre, "field 'tvKilometre'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.rvMoreOutColor = Utils.findRequiredViewAsType(source, R.id.rvMoreOutColor, "field 'rvMoreOutColor'", RecyclerView.class);
    target.rvMoreCarModel = Utils.findRequiredViewAsType(source, R.id.rvMoreCarModel, "field 'rvMoreCarModel'", RecyclerView.class);
    target.rvMoreTransmission = Utils.findRequiredViewAsType(source, R.id.rvMoreTransmission, "field 'rvMoreTransmission'", RecyclerView.class);
    target.rvMoreEnviStandards = Utils.findRequiredViewAsType(source, R.id.rvMoreEnviStandards, "field 'rvMoreEnviStandards'", RecyclerView.class);
    // Reused for every clickable view. The view is found untyped first so the one reference can be
    // cast into the fragment field, stored for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    resetClickView = view;
    // All nine listeners forward to the same onViewClicked, so the fragment must tell the views
    // apart by the clicked view's id. The debouncing wrapper drops a repeat click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in sequence, so a missing id here aborts the constructor partway. The fields set
    // and the listeners attached before that point stay in place, and no binding object is
    // returned to unbind them.
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.tvUnionMember = Utils.findRequiredViewAsType(source, R.id.tvUnionMember, "field 'tvUnionMember'", TextView.class);
    target.tvMorePurchaser = Utils.findRequiredViewAsType(source, R.id.tvMorePurchaser, "field 'tvMorePurchaser'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llMorePurchaser, "field 'llMorePurchaser' and method 'onViewClicked'");
    target.llMorePurchaser = Utils.castView(view, R.id.llMorePurchaser, "field 'llMorePurchaser'", RelativeLayout.class);
    llMorePurchaserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_union_car, "field 'radioUnionCar' and method 'onViewClicked'");
    target.radioUnionCar = Utils.castView(view, R.id.radio_union_car, "field 'radioUnionCar'", CheckBox.class);
    radioUnionCarClickView = view;
    // The view is cast to CheckBox. CompoundButton toggles its checked state before calling the
    // click listener, so onViewClicked reads the new state, not the old one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_brand_car, "field 'radioBrandCar' and method 'onViewClicked'");
    target.radioBrandCar = Utils.castView(view, R.id.radio_brand_car, "field 'radioBrandCar'", CheckBox.class);
    radioBrandCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_type_title, "field 'tvCarTypeTitle'", TextView.class);
    target.lineCarType = Utils.findRequiredViewAsType(source, R.id.line_car_type, "field 'lineCarType'", LinearLayout.class);
    // Bound as a plain View with findRequiredView, so there is no type check beyond presence.
    target.divider = Utils.findRequiredView(source, R.id.view_divider, "field 'divider'");
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", Switch.class);
    target.memberSelectLl = Utils.findRequiredViewAsType(source, R.id.ll_member_select, "field 'memberSelectLl'", LinearLayout.class);
    // The four member checkboxes follow the same pattern as the buttons above. Each click reaches
    // onViewClicked after the box has already flipped, so handlers that need the previous value
    // must invert isChecked().
    view = Utils.findRequiredView(source, R.id.cb_strictly_member, "field 'cbStrictlyMember' and method 'onViewClicked'");
    target.cbStrictlyMember = Utils.castView(view, R.id.cb_strictly_member, "field 'cbStrictlyMember'", CheckBox.class);
    cbStrictlyMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_honestly_member, "field 'cbHonestMember' and method 'onViewClicked'");
    target.cbHonestMember = Utils.castView(view, R.id.cb_honestly_member, "field 'cbHonestMember'", CheckBox.class);
    cbHonestMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_alliance_member, "field 'cbAllianceMember' and method 'onViewClicked'");
    target.cbAllianceMember = Utils.castView(view, R.id.cb_alliance_member, "field 'cbAllianceMember'", CheckBox.class);
    cbAllianceMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ordinary_member, "field 'cbOrdinaryMember' and method 'onViewClicked'");
    target.cbOrdinaryMember = Utils.castView(view, R.id.cb_ordinary_member, "field 'cbOrdinaryMember'", CheckBox.class);
    cbOrdinaryMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared through it once this.target
    // is set to null.
    SCCarSelectMoreFragment target = this.target;
    // This null check is the only guard. After the first unbind, any further call throws here, so
    // callers must unbind exactly once and only after the constructor finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding object is marked spent even if a later step
    // throws.
    this.target = null;

    // Nulling the fields lets the fragment drop its view references when its view hierarchy is
    // torn down, while the fragment itself lives on.
    target.seekBarCarYear = null;
    target.seekBar = null;
    target.tvKilometre = null;
    target.tvYears = null;
    target.rvMoreOutColor = null;
    target.rvMoreCarModel = null;
    target.rvMoreTransmission = null;
    target.rvMoreEnviStandards = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.llBtn = null;
    target.tvUnionMember = null;
    target.tvMorePurchaser = null;
    target.ivNext = null;
    target.llMorePurchaser = null;
    target.radioUnionCar = null;
    target.radioBrandCar = null;
    target.tvCarTypeTitle = null;
    target.lineCarType = null;
    target.divider = null;
    target.switchCompat = null;
    target.memberSelectLl = null;
    target.cbStrictlyMember = null;
    target.cbHonestMember = null;
    target.cbAllianceMember = null;
    target.cbOrdinaryMember = null;

    // Each anonymous listener captured the fragment through target. Removing the listeners stops
    // views that outlive the fragment from keeping it reachable, and clearing the stored views
    // releases this object's own hold on them.
    resetClickView.setOnClickListener(null);
    resetClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    llMorePurchaserClickView.setOnClickListener(null);
    llMorePurchaserClickView = null;
    radioUnionCarClickView.setOnClickListener(null);
    radioUnionCarClickView = null;
    radioBrandCarClickView.setOnClickListener(null);
    radioBrandCarClickView = null;
    cbStrictlyMemberClickView.setOnClickListener(null);
    cbStrictlyMemberClickView = null;
    cbHonestMemberClickView.setOnClickListener(null);
    cbHonestMemberClickView = null;
    cbAllianceMemberClickView.setOnClickListener(null);
    cbAllianceMemberClickView = null;
    cbOrdinaryMemberClickView.setOnClickListener(null);
    cbOrdinaryMemberClickView = null;
  }
}
