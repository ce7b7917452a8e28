/*
 * Connects the follow-up form fragment to its layout. It looks up the description input and the
 * date, status, grade and next-follow-time views into the fragment's fields, and routes taps on
 * four rows to the fragment's single onViewClick handler. unbind clears those fields and detaches
 * the listeners, and it may run only once per binding.
 */
package com.fenrolia.sc.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCustomerFollowFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCustomerFollowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that rejects a second
   * unbind.
   */
  private SCCustomerFollowFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ll_customer_gradeView;
  private View ll_next_follow_timeView;
  private View llFollowDateView;
  private View llFollowStatusView;

  /**
   * source is the view tree searched for each id. Lookups run top to bottom, so the first missing
   * id stops binding and leaves every later field unset.
   */
  public SCCustomerFollowFragment_ViewBinding(final SCCustomerFollowFragment target, View source) {
    this.target = target;

    View view;
    target.etFollowDescription = Utils.findRequiredViewAsType(source, R.id.etFollowDescription, "field 'etFollowDescription'", EditText.class);
    target.tvFollowDate = Utils.findRequiredViewAsType(source, R.id.tvFollowDate, "field 'tvFollowDate'", TextView.class);
    target.tvFollowStatus = Utils.findRequiredViewAsType(source, R.id.tvFollowStatus, "field 'tvFollowStatus'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // Found once as a plain view and then cast to LinearLayout for the field, so the same instance
    // both fills llCustomerGrade and receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_customer_grade, "field 'llCustomerGrade' and method 'onViewClick'");
    target.llCustomerGrade = Utils.castView(view, R.id.ll_customer_grade, "field 'llCustomerGrade'", LinearLayout.class);
    ll_customer_gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the tapped view along, so the one handler has to tell the four rows
        // apart from that view.
        target.onViewClick(p0);
      }
    });
    target.tvCustomerGrade = Utils.findRequiredViewAsType(source, R.id.tv_customer_grade, "field 'tvCustomerGrade'", TextView.class);
    target.tvNextFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_time, "field 'tvNextFollowTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_follow_time, "field 'llNextFollowTime' and method 'onViewClick'");
    target.llNextFollowTime = Utils.castView(view, R.id.ll_next_follow_time, "field 'llNextFollowTime'", LinearLayout.class);
    ll_next_follow_timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound for its click only: no fragment field receives this view, so unbind has nothing to
    // clear for it except the listener.
    view = Utils.findRequiredView(source, R.id.llFollowDate, "method 'onViewClick'");
    llFollowDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowStatus, "method 'onViewClick'");
    llFollowStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.etFollowDescription = null;
    target.tvFollowDate = null;
    target.tvFollowStatus = null;
    target.tvLeft = null;
    target.llCustomerGrade = null;
    target.tvCustomerGrade = null;
    target.tvNextFollowTime = null;
    target.llNextFollowTime = null;

    // Listeners are removed through the kept views because the fragment fields are already null
    // here, and two of the rows never had fields.
    ll_customer_gradeView.setOnClickListener(null);
    ll_customer_gradeView = null;
    ll_next_follow_timeView.setOnClickListener(null);
    ll_next_follow_timeView = null;
    llFollowDateView.setOnClickListener(null);
    llFollowDateView = null;
    llFollowStatusView.setOnClickListener(null);
    llFollowStatusView = null;
  }
}
