/*
 * Wires the views of SCCustomerListFragment's layout into the fragment's fields and sends taps on
 * the search box, the state tabs, the filter bars, the add icon and the customer-level bar to the
 * fragment's one onViewClick method. The constructor looks up every view in the given source view
 * at once. Views that get a click listener are also kept in private reference fields so unbind can
 * detach those listeners, since some of them are never stored on the fragment. unbind must run
 * once, after the constructor, and clears both the fragment's fields and this object's references.
 */
package com.fenrolia.sc.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCustomerListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SCCustomerListFragment target;

  /**
   * Views carrying a click listener, kept so unbind can remove it; for the method-only bindings
   * (the four llSelect bars, the add icon and the level bar) these fields are the only reference
   * this class holds.
   */
  private View searchViewRef;
  private View stateAllViewRef;
  private View stateToFollowUpViewRef;
  private View stateTodayFollowUpViewRef;
  private View stateOutOfDateFollowUpViewRef;
  private View stateToNoDistributionViewRef;
  private View selectSourceViewRef;
  private View selectFollowViewRef;
  private View selectSortViewRef;
  private View selectMoreViewRef;
  private View customerAddViewRef;
  private View customerLevelViewRef;

  /**
   * Every lookup is required: if source has no view with the id, or it is of the wrong class,
   * ButterKnife throws and uses the description string (for example "field 'tvSearch' and method
   * 'onViewClick'") to name what failed, leaving the fragment partly bound.
   */
  public SCCustomerListFragment_ViewBinding(final SCCustomerListFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the same
    // object is cast onto the fragment, kept in a reference field and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    searchViewRef = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts to
    // the view has run, so a fast double tap calls onViewClick once; every listener passes the
    // tapped view on, so onViewClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These text and icon views get no listener; taps reach onViewClick through the llSelect and
    // ll_customer_level views bound further down, not through these.
    target.tvSelectSource = Utils.findRequiredViewAsType(source, R.id.tvSelectSource, "field 'tvSelectSource'", TextView.class);
    target.ivSelectSource = Utils.findRequiredViewAsType(source, R.id.ivSelectSource, "field 'ivSelectSource'", ImageView.class);
    target.tvSelectFollow = Utils.findRequiredViewAsType(source, R.id.tvSelectFollow, "field 'tvSelectFollow'", TextView.class);
    target.ivSelectFollow = Utils.findRequiredViewAsType(source, R.id.ivSelectFollow, "field 'ivSelectFollow'", ImageView.class);
    target.tvSelectSort = Utils.findRequiredViewAsType(source, R.id.tvSelectSort, "field 'tvSelectSort'", TextView.class);
    target.ivSelectSort = Utils.findRequiredViewAsType(source, R.id.ivSelectSort, "field 'ivSelectSort'", ImageView.class);
    target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView.class);
    target.tvCustomerLevel = Utils.findRequiredViewAsType(source, R.id.tv_customer_level, "field 'tvCustomerLevel'", TextView.class);
    target.ivCustomerLevel = Utils.findRequiredViewAsType(source, R.id.iv_customer_level, "field 'ivCustomerLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_all, "field 'llStateAll' and method 'onViewClick'");
    target.llStateAll = Utils.castView(view, R.id.ll_state_all, "field 'llStateAll'", LinearLayout.class);
    stateAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStateAll = Utils.findRequiredViewAsType(source, R.id.tv_state_all, "field 'tvStateAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_to_follow_up, "field 'llStateToFollowUp' and method 'onViewClick'");
    target.llStateToFollowUp = Utils.castView(view, R.id.ll_state_to_follow_up, "field 'llStateToFollowUp'", LinearLayout.class);
    stateToFollowUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStateToFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_state_to_follow_up, "field 'tvStateToFollowUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_today_follow_up, "field 'llStateTodayFollowUp' and method 'onViewClick'");
    target.llStateTodayFollowUp = Utils.castView(view, R.id.ll_state_today_follow_up, "field 'llStateTodayFollowUp'", LinearLayout.class);
    stateTodayFollowUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStateTodayFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_state_today_follow_up, "field 'tvStateTodayFollowUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state_out_of_date_follow_up, "field 'llStateOutOfDateFollowUp' and method 'onViewClick'");
    target.llStateOutOfDateFollowUp = Utils.castView(view, R.id.ll_state_out_of_date_follow_up, "field 'llStateOutOfDateFollowUp'", LinearLayout.class);
    stateOutOfDateFollowUpViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvStateOutOfDateFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_state_out_of_date_follow_up, "field 'tvStateOutOfDateFollowUp'", TextView.class);
    // Bound without a typed cast, so the fragment's vPopuLine field must be declared as View or a
    // supertype of it.
    target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
    view = Utils.findRequiredView(source, R.id.ll_state_to_no_distribution, "field 'll_state_to_no_distribution' and method 'onViewClick'");
    target.ll_state_to_no_distribution = Utils.castView(view, R.id.ll_state_to_no_distribution, "field 'll_state_to_no_distribution'", LinearLayout.class);
    stateToNoDistributionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_state_to_no_distribution = Utils.findRequiredViewAsType(source, R.id.tv_state_to_no_distribution, "field 'tv_state_to_no_distribution'", TextView.class);
    // Method-only binding: the view is not assigned to the fragment, so the reference field is the
    // only handle unbind has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.llSelectSource, "method 'onViewClick'");
    selectSourceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectFollow, "method 'onViewClick'");
    selectFollowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectSort, "method 'onViewClick'");
    selectSortViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectMore, "method 'onViewClick'");
    selectMoreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCustomerAdd, "method 'onViewClick'");
    customerAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_level, "method 'onViewClick'");
    customerLevelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above throws IllegalStateException on any later
    // call.
    this.target = null;

    target.tvSearch = null;
    target.tvSelectSource = null;
    target.ivSelectSource = null;
    target.tvSelectFollow = null;
    target.ivSelectFollow = null;
    target.tvSelectSort = null;
    target.ivSelectSort = null;
    target.tvSelectMore = null;
    target.ivSelectMore = null;
    target.tvCustomerLevel = null;
    target.ivCustomerLevel = null;
    target.llStateAll = null;
    target.tvStateAll = null;
    target.llStateToFollowUp = null;
    target.tvStateToFollowUp = null;
    target.llStateTodayFollowUp = null;
    target.tvStateTodayFollowUp = null;
    target.llStateOutOfDateFollowUp = null;
    target.tvStateOutOfDateFollowUp = null;
    target.vPopuLine = null;
    target.ll_state_to_no_distribution = null;
    target.tv_state_to_no_distribution = null;

    // Removing the listeners stops these views from keeping the anonymous listener classes, and
    // through them the fragment, reachable after the binding is released.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    stateAllViewRef.setOnClickListener(null);
    stateAllViewRef = null;
    stateToFollowUpViewRef.setOnClickListener(null);
    stateToFollowUpViewRef = null;
    stateTodayFollowUpViewRef.setOnClickListener(null);
    stateTodayFollowUpViewRef = null;
    stateOutOfDateFollowUpViewRef.setOnClickListener(null);
    stateOutOfDateFollowUpViewRef = null;
    stateToNoDistributionViewRef.setOnClickListener(null);
    stateToNoDistributionViewRef = null;
    selectSourceViewRef.setOnClickListener(null);
    selectSourceViewRef = null;
    selectFollowViewRef.setOnClickListener(null);
    selectFollowViewRef = null;
    selectSortViewRef.setOnClickListener(null);
    selectSortViewRef = null;
    selectMoreViewRef.setOnClickListener(null);
    selectMoreViewRef = null;
    customerAddViewRef.setOnClickListener(null);
    customerAddViewRef = null;
    customerLevelViewRef.setOnClickListener(null);
    customerLevelViewRef = null;
  }
}
