/*
 * Binds the customer detail fragment's views. The constructor looks up each view by id under the
 * given root view, casts it, and stores it in a field on the target fragment. Seven of those views
 * also get a debouncing click listener that forwards to the fragment's single onViewClick handler,
 * and those views are kept in this class's own fields. unbind reverses the constructor: it nulls
 * every target field, then detaches and drops the seven listeners. unbind may run only once per
 * instance, and the cleared target reference is what marks that.
 */
package com.fenrolia.sc.ui.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCustomerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value here is how unbind
   * detects that it has already run.
   */
  private SCCustomerDetailFragment target;

  /**
   * The views that get click listeners are also kept here. unbind clears the target's fields
   * before touching listeners, so these fields are the only remaining way to reach those views.
   */
  private View viewIvCallPhone;

  private View viewLlFollowHistory;

  private View viewLlIntention;

  private View viewLlAddType;

  private View viewLlEditCustomer;

  private View viewLlDistribution;

  private View viewTvAddFollow;

  /**
   * source is the root the ids are searched under. Every lookup is the required kind, so an id
   * missing from the layout throws at bind time, and the quoted description names the field in the
   * exception message.
   */
  public SCCustomerDetailFragment_ViewBinding(final SCCustomerDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. If the found view is not the requested
    // class, the error names the field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.etCustomerName, "field 'etCustomerName'", TextView.class);
    target.etCustomerPhone = Utils.findRequiredViewAsType(source, R.id.etCustomerPhone, "field 'etCustomerPhone'", TextView.class);
    // Views that carry both a field and a click method are bound in two steps. The raw view is
    // fetched once, with a description naming both the field and the method, then cast for the
    // field. The same uncast reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClick'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    viewIvCallPhone = view;
    // The debouncing listener calls doClick instead of onClick, and it ignores clicks that come
    // too soon after the previous one. All seven listeners call the same target.onViewClick, so
    // that method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etCustomerCardId = Utils.findRequiredViewAsType(source, R.id.etCustomerCardId, "field 'etCustomerCardId'", TextView.class);
    target.etCustomerSource = Utils.findRequiredViewAsType(source, R.id.etCustomerSource, "field 'etCustomerSource'", TextView.class);
    target.flCustomerLabel = Utils.findRequiredViewAsType(source, R.id.flCustomerLabel, "field 'flCustomerLabel'", TagFlowLayout.class);
    target.etCustomerAttr = Utils.findRequiredViewAsType(source, R.id.etCustomerAttr, "field 'etCustomerAttr'", TextView.class);
    target.svContentView = Utils.findRequiredViewAsType(source, R.id.svContentView, "field 'svContentView'", ObservableScrollView.class);
    target.llFixHead = Utils.findRequiredViewAsType(source, R.id.llFixHead, "field 'llFixHead'", LinearLayout.class);
    target.llFixedView = Utils.findRequiredViewAsType(source, R.id.llFixedView, "field 'llFixedView'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.tvFollowHistory = Utils.findRequiredViewAsType(source, R.id.tvFollowHistory, "field 'tvFollowHistory'", TextView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tvIntention, "field 'tvIntention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFollowHistory, "field 'llFollowHistory' and method 'onViewClick'");
    target.llFollowHistory = Utils.castView(view, R.id.llFollowHistory, "field 'llFollowHistory'", LinearLayout.class);
    viewLlFollowHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntention, "field 'llIntention' and method 'onViewClick'");
    target.llIntention = Utils.castView(view, R.id.llIntention, "field 'llIntention'", LinearLayout.class);
    viewLlIntention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain View fields need no cast, so findRequiredView alone is enough.
    target.lineHistory = Utils.findRequiredView(source, R.id.line_follow_history, "field 'lineHistory'");
    target.lineIntention = Utils.findRequiredView(source, R.id.line_intention, "field 'lineIntention'");
    target.vHeight = Utils.findRequiredView(source, R.id.vHeight, "field 'vHeight'");
    view = Utils.findRequiredView(source, R.id.llAddType, "field 'llAddType' and method 'onViewClick'");
    target.llAddType = Utils.castView(view, R.id.llAddType, "field 'llAddType'", LinearLayout.class);
    viewLlAddType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tvAddType, "field 'tvAddType'", TextView.class);
    target.rlHistory = Utils.findRequiredView(source, R.id.rlHistory, "field 'rlHistory'");
    target.rlIntention = Utils.findRequiredView(source, R.id.rlIntention, "field 'rlIntention'");
    target.vHistory = Utils.findRequiredView(source, R.id.vHistory, "field 'vHistory'");
    target.vIntention = Utils.findRequiredView(source, R.id.vIntention, "field 'vIntention'");
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.rvIntention = Utils.findRequiredViewAsType(source, R.id.rvIntention, "field 'rvIntention'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_customer, "field 'll_edit_customer' and method 'onViewClick'");
    target.ll_edit_customer = Utils.castView(view, R.id.ll_edit_customer, "field 'll_edit_customer'", LinearLayout.class);
    viewLlEditCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distribution, "field 'll_distribution' and method 'onViewClick'");
    target.ll_distribution = Utils.castView(view, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);
    viewLlDistribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'tv_add_follow' and method 'onViewClick'");
    target.tv_add_follow = Utils.castView(view, R.id.tv_add_follow, "field 'tv_add_follow'", TextView.class);
    viewTvAddFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below can still
    // reach the fragment.
    SCCustomerDetailFragment target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds no view references after unbinding.
    target.loadingView = null;
    target.etCustomerName = null;
    target.etCustomerPhone = null;
    target.ivCallPhone = null;
    target.etCustomerCardId = null;
    target.etCustomerSource = null;
    target.flCustomerLabel = null;
    target.etCustomerAttr = null;
    target.svContentView = null;
    target.llFixHead = null;
    target.llFixedView = null;
    target.llGroup = null;
    target.tvFollowHistory = null;
    target.tvIntention = null;
    target.llFollowHistory = null;
    target.llIntention = null;
    target.lineHistory = null;
    target.lineIntention = null;
    target.vHeight = null;
    target.llAddType = null;
    target.tvAddType = null;
    target.rlHistory = null;
    target.rlIntention = null;
    target.vHistory = null;
    target.vIntention = null;
    target.rvHistory = null;
    target.rvIntention = null;
    target.ll_edit_customer = null;
    target.ll_distribution = null;
    target.tv_add_follow = null;

    // Each anonymous listener captures target. Removing the listener breaks the link from view to
    // fragment, and nulling the field drops this binding's hold on the view.
    viewIvCallPhone.setOnClickListener(null);
    viewIvCallPhone = null;
    viewLlFollowHistory.setOnClickListener(null);
    viewLlFollowHistory = null;
    viewLlIntention.setOnClickListener(null);
    viewLlIntention = null;
    viewLlAddType.setOnClickListener(null);
    viewLlAddType = null;
    viewLlEditCustomer.setOnClickListener(null);
    viewLlEditCustomer = null;
    viewLlDistribution.setOnClickListener(null);
    viewLlDistribution = null;
    viewTvAddFollow.setOnClickListener(null);
    viewTvAddFollow = null;
  }
}
