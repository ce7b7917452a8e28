/*
 * Binds the stock-clearing main screen. Each required view is found by id and stored in the
 * fragment's fields. Debouncing click listeners on seven views all route to the single
 * onViewClick(View) method, which receives the tapped view. Two of those click targets are also
 * fields; the other five are click-only and referenced only here. unbind clears every field,
 * detaches all seven listeners and drops the target, and a second call throws.
 */
package com.fenrolia.sc.ui.stockcleaner;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCStockCleanerMainFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCStockCleanerMainFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard at the start of unbind relies on this.
   */
  private SCStockCleanerMainFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ivCleanerRuleView;
  /**
   * Like the field above, each holds the raw View of one click target; tvOffMyCleaner,
   * tvWaitMyCleaner, tvLookRule, btnOffAdd and btnWaitAdd have no fragment field, so these are the
   * only references to them.
   */
  private View ivMenuOperatorView;
  private View tvOffMyCleanerView;
  private View tvWaitMyCleanerView;
  private View tvLookRuleView;
  private View btnOffAddView;
  private View btnWaitAddView;

  public SCStockCleanerMainFragment_ViewBinding(final SCStockCleanerMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, so these fields are declared as View and no cast or
    // type check happens.
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.vCleanerOff = Utils.findRequiredView(source, R.id.vCleanerOff, "field 'vCleanerOff'");
    target.vCleanerWait = Utils.findRequiredView(source, R.id.vCleanerWait, "field 'vCleanerWait'");
    target.vCleanerOn = Utils.findRequiredView(source, R.id.vCleanerOn, "field 'vCleanerOn'");
    // Fetched first as a plain View so it can take the listener and also be cast into the
    // ImageView field; a view of another type fails the cast with an error naming ivCleanerRule.
    view = Utils.findRequiredView(source, R.id.ivCleanerRule, "field 'ivCleanerRule' and method 'onViewClick'");
    target.ivCleanerRule = Utils.castView(view, R.id.ivCleanerRule, "field 'ivCleanerRule'", ImageView.class);
    ivCleanerRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClick must branch on its id to tell the seven
        // targets apart.
        target.onViewClick(p0);
      }
    });
    target.vOnCountDown = Utils.findRequiredView(source, R.id.vOnCountDown, "field 'vOnCountDown'");
    target.vWaitCountdown = Utils.findRequiredView(source, R.id.vWaitCountdown, "field 'vWaitCountdown'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    // Same two-step pattern as ivCleanerRule: one lookup serves both the ImageView field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivMenuOperator, "field 'ivMenuOperator' and method 'onViewClick'");
    target.ivMenuOperator = Utils.castView(view, R.id.ivMenuOperator, "field 'ivMenuOperator'", ImageView.class);
    ivMenuOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // If any of these ids is missing, the constructor throws here, before the click-only views
    // below get their listeners.
    target.ivCleanerTitle = Utils.findRequiredViewAsType(source, R.id.ivCleanerTitle, "field 'ivCleanerTitle'", ImageView.class);
    target.rlAppBarHead = Utils.findRequiredView(source, R.id.rlAppBarHead, "field 'rlAppBarHead'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SCPtrFrameLayout.class);
    target.rvCleanerCar = Utils.findRequiredViewAsType(source, R.id.rvCleanerCar, "field 'rvCleanerCar'", RecyclerView.class);
    // Click-only view: the description names only the method, no field is set, and
    // tvOffMyCleanerView keeps the sole reference.
    view = Utils.findRequiredView(source, R.id.tvOffMyCleaner, "method 'onViewClick'");
    tvOffMyCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvWaitMyCleaner and tvLookRule follow the same click-only pattern and share onViewClick.
    view = Utils.findRequiredView(source, R.id.tvWaitMyCleaner, "method 'onViewClick'");
    tvWaitMyCleanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookRule, "method 'onViewClick'");
    tvLookRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two add buttons are also click-only; every listener in this constructor calls
    // onViewClick with the tapped view, never a fixed one.
    view = Utils.findRequiredView(source, R.id.btnOffAdd, "method 'onViewClick'");
    btnOffAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWaitAdd, "method 'onViewClick'");
    btnWaitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled first, so the guard rejects any
    // repeated call.
    SCStockCleanerMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null at this
    // point.
    target.vRoot = null;
    target.vCleanerOff = null;
    target.vCleanerWait = null;
    target.vCleanerOn = null;
    target.ivCleanerRule = null;
    target.vOnCountDown = null;
    target.vWaitCountdown = null;
    target.loadingView = null;
    target.ivMenuOperator = null;
    target.ivCleanerTitle = null;
    target.rlAppBarHead = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.refreshView = null;
    target.rvCleanerCar = null;

    // Removing each listener breaks the link from the view to the fragment through the anonymous
    // class that captured target, and nulling the stored view drops the binding's own reference.
    ivCleanerRuleView.setOnClickListener(null);
    ivCleanerRuleView = null;
    ivMenuOperatorView.setOnClickListener(null);
    ivMenuOperatorView = null;
    tvOffMyCleanerView.setOnClickListener(null);
    tvOffMyCleanerView = null;
    tvWaitMyCleanerView.setOnClickListener(null);
    tvWaitMyCleanerView = null;
    tvLookRuleView.setOnClickListener(null);
    tvLookRuleView = null;
    btnOffAddView.setOnClickListener(null);
    btnOffAddView = null;
    btnWaitAddView.setOnClickListener(null);
    btnWaitAddView = null;
  }
}
