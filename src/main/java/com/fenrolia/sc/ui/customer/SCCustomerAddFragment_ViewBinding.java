/*
 * Binds SCCustomerAddFragment's view fields to views found by id in the source hierarchy, failing
 * at once when a required view is missing or has the wrong type. Eight clickable views route taps
 * through a debouncing listener to the fragment's single onViewClick, which must tell them apart
 * by the clicked view's id. Each clickable view is also held here so unbind can remove its
 * listener. unbind then clears the fragment's fields and may run only once.
 */
package com.fenrolia.sc.ui.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCustomerAddFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SCCustomerAddFragment target;

  /**
   * This field and the seven view fields below it are kept only so unbind can remove each view's
   * click listener.
   */
  private View viewCustomerGrade;

  private View viewNextFollowTime;

  private View viewDelete;

  private View viewAddLabel;

  private View viewCustomerIntention;

  private View viewCustomerSource;

  private View viewFollowStatus;

  private View viewFollowDate;

  public SCCustomerAddFragment_ViewBinding(final SCCustomerAddFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into a fragment field where one
    // exists, stored in its view field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the requested class;
    // the quoted name appears in that error.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.etCustomerName, "field 'etCustomerName'", EditText.class);
    target.etCustomerPhone = Utils.findRequiredViewAsType(source, R.id.etCustomerPhone, "field 'etCustomerPhone'", EditText.class);
    target.etCustomerCardId = Utils.findRequiredViewAsType(source, R.id.etCustomerCardId, "field 'etCustomerCardId'", EditText.class);
    target.etCustomerSource = Utils.findRequiredViewAsType(source, R.id.etCustomerSource, "field 'etCustomerSource'", TextView.class);
    target.flCustomerLabel = Utils.findRequiredViewAsType(source, R.id.flCustomerLabel, "field 'flCustomerLabel'", TagFlowLayout.class);
    // Bound as a plain View, so no class check is made.
    target.llAttrEmployee = Utils.findRequiredView(source, R.id.llAttrEmployee, "field 'llAttrEmployee'");
    target.ivAttrComployee = Utils.findRequiredViewAsType(source, R.id.ivAttrComployee, "field 'ivAttrComployee'", ImageView.class);
    target.etAttrEmployee = Utils.findRequiredViewAsType(source, R.id.etAttrEmployee, "field 'etAttrEmployee'", TextView.class);
    target.rvIntention = Utils.findRequiredViewAsType(source, R.id.rvIntention, "field 'rvIntention'", RecyclerView.class);
    target.tvCustomerGrade = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade, "field 'tvCustomerGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_grade, "field 'llCustomerGrade' and method 'onViewClick'");
    target.llCustomerGrade = Utils.castView(view, R.id.ll_customer_grade, "field 'llCustomerGrade'", LinearLayout.class);
    viewCustomerGrade = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, which keeps a double
    // tap from running onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern throughout: every clickable view calls the one onViewClick, so a new handler
    // means a new branch on the id there.
    view = Utils.findRequiredView(source, R.id.ll_next_follow_time, "field 'llNextFollowTime' and method 'onViewClick'");
    target.llNextFollowTime = Utils.castView(view, R.id.ll_next_follow_time, "field 'llNextFollowTime'", LinearLayout.class);
    viewNextFollowTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llAddVisible = Utils.findRequiredView(source, R.id.llAddVisible, "field 'llAddVisible'");
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etFollowStatus = Utils.findRequiredViewAsType(source, R.id.etFollowStatus, "field 'etFollowStatus'", TextView.class);
    target.etFollowDate = Utils.findRequiredViewAsType(source, R.id.etFollowDate, "field 'etFollowDate'", TextView.class);
    target.nextFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_time, "field 'nextFollowTime'", TextView.class);
    target.etFollowDescription = Utils.findRequiredViewAsType(source, R.id.etFollowDescription, "field 'etFollowDescription'", EditText.class);
    // The fragment field textView holds the view with id tvLeft.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_label, "field 'ivAddLabel' and method 'onViewClick'");
    target.ivAddLabel = Utils.castView(view, R.id.iv_add_label, "field 'ivAddLabel'", ImageView.class);
    viewAddLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Click-only bindings: these containers have no fragment field, so the view field kept for
    // unbind is their only reference here.
    view = Utils.findRequiredView(source, R.id.llCustomerIntention, "method 'onViewClick'");
    viewCustomerIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCustomerSource, "method 'onViewClick'");
    viewCustomerSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowStatus, "method 'onViewClick'");
    viewFollowStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowDate, "method 'onViewClick'");
    viewFollowDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerAddFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's old views be collected once its view is gone; code
    // touching them afterwards sees null.
    target.etCustomerName = null;
    target.etCustomerPhone = null;
    target.etCustomerCardId = null;
    target.etCustomerSource = null;
    target.flCustomerLabel = null;
    target.llAttrEmployee = null;
    target.ivAttrComployee = null;
    target.etAttrEmployee = null;
    target.rvIntention = null;
    target.tvCustomerGrade = null;
    target.llCustomerGrade = null;
    target.llNextFollowTime = null;
    target.llAddVisible = null;
    target.btnDelete = null;
    target.etFollowStatus = null;
    target.etFollowDate = null;
    target.nextFollowTime = null;
    target.etFollowDescription = null;
    target.textView = null;
    target.ivAddLabel = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment through target.
    viewCustomerGrade.setOnClickListener(null);
    viewCustomerGrade = null;
    viewNextFollowTime.setOnClickListener(null);
    viewNextFollowTime = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewAddLabel.setOnClickListener(null);
    viewAddLabel = null;
    viewCustomerIntention.setOnClickListener(null);
    viewCustomerIntention = null;
    viewCustomerSource.setOnClickListener(null);
    viewCustomerSource = null;
    viewFollowStatus.setOnClickListener(null);
    viewFollowStatus = null;
    viewFollowDate.setOnClickListener(null);
    viewFollowDate = null;
  }
}
