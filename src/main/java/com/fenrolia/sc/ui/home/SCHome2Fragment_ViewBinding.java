/*
 * Connects SCHome2Fragment to its layout. The constructor looks up views in the source hierarchy,
 * stores twenty-four of them in the fragment's fields, and attaches a debouncing click listener to
 * sixteen views that all forward to target.onViewClick. Each clicked view is also kept in a
 * private field; seven of them also fill target fields and nine do not. unbind is the counterpart
 * and may run only once after construction: it nulls the fragment's fields, detaches every
 * listener and drops the private references.
 */
package com.fenrolia.sc.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCRollPagerView;

public class SCHome2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private SCHome2Fragment target;

  /**
   * Private references to the sixteen clickable views, kept so unbind can remove their listeners.
   * For the nine views with no target field, these are the only references held here.
   */
  private View view7f090413;

  private View view7f09044e;

  private View view7f090a0c;

  private View view7f0904b3;

  private View view7f090a49;

  private View view7f090a39;

  private View view7f090a10;

  private View view7f090a2e;

  private View view7f090a38;

  private View view7f090a3b;

  private View view7f090560;

  private View view7f0903d2;

  private View view7f090a0e;

  private View view7f0909ed;

  private View view7f09046d;

  private View view7f090485;

  /**
   * Every lookup is required. A missing id makes Utils raise an error naming the quoted field or
   * method, so the layout must contain all of these ids.
   */
  public SCHome2Fragment_ViewBinding(final SCHome2Fragment target, View source) {
    this.target = target;

    View view;
    // The same view fills target.llSearch and the private field, so unbind can null the fragment's
    // field and still detach the listener.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClick'");
    target.llSearch = view;
    view7f090413 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself through a
    // posted callback, so a quick double tap calls onViewClick once. Every listener here forwards
    // the clicked view, so onViewClick must tell the sixteen views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType casts to the given class, so this layout view must be a
    // SmartRefreshLayout or a subclass. The other typed lookups below follow the same rule.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.llNavigation = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation'");
    target.rlHeaderContent = Utils.findRequiredView(source, R.id.rlHeaderContent, "field 'rlHeaderContent'");
    target.rpvBanner = Utils.findRequiredViewAsType(source, R.id.rpvBanner, "field 'rpvBanner'", SCRollPagerView.class);
    target.llManager = Utils.findRequiredView(source, R.id.llManager, "field 'llManager'");
    target.llCreateUnion = Utils.findRequiredView(source, R.id.llCreateUnion, "field 'llCreateUnion'");
    target.llAuthStatus = Utils.findRequiredView(source, R.id.llAuthStatus, "field 'llAuthStatus'");
    target.tvJoinUnionStockNum = Utils.findRequiredViewAsType(source, R.id.tvJoinUnionStockNum, "field 'tvJoinUnionStockNum'", TextView.class);
    target.tvAllUnionStockNum = Utils.findRequiredViewAsType(source, R.id.tvAllUnionStockNum, "field 'tvAllUnionStockNum'", TextView.class);
    // The id and field names differ here: ll_all_union_stock_official_and_honest fills
    // llAllUnionStock. The raw view is found once and then cast with castView for the typed field,
    // while the uncast view keeps the listener.
    view = Utils.findRequiredView(source, R.id.ll_all_union_stock_official_and_honest, "field 'llAllUnionStock' and method 'onViewClick'");
    target.llAllUnionStock = Utils.castView(view, R.id.ll_all_union_stock_official_and_honest, "field 'llAllUnionStock'", LinearLayout.class);
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field and id differ: tv_union_stock_official_and_honest fills
    // tvOfficialAndHonestStockNum.
    target.tvOfficialAndHonestStockNum = Utils.findRequiredViewAsType(source, R.id.tv_union_stock_official_and_honest, "field 'tvOfficialAndHonestStockNum'", TextView.class);
    target.tvAllUnionMemberNum = Utils.findRequiredViewAsType(source, R.id.tvAllUnionMemberNum, "field 'tvAllUnionMemberNum'", TextView.class);
    target.llNoAuthStatus = Utils.findRequiredView(source, R.id.llNoAuthStatus, "field 'llNoAuthStatus'");
    view = Utils.findRequiredView(source, R.id.vMaintenance, "field 'vMaintenance' and method 'onViewClick'");
    target.vMaintenance = Utils.castView(view, R.id.vMaintenance, "field 'vMaintenance'", LinearLayout.class);
    view7f090a0c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // loan_calculation_ll is the id behind llLoanCalculation.
    view = Utils.findRequiredView(source, R.id.loan_calculation_ll, "field 'llLoanCalculation' and method 'onViewClick'");
    target.llLoanCalculation = Utils.castView(view, R.id.loan_calculation_ll, "field 'llLoanCalculation'", LinearLayout.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // viewSpace is stored as a plain View, yet it still receives clicks.
    view = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace' and method 'onViewClick'");
    target.viewSpace = view;
    view7f090a49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vValuation, "field 'vValuation' and method 'onViewClick'");
    target.vValuation = Utils.castView(view, R.id.vValuation, "field 'vValuation'", LinearLayout.class);
    view7f090a39 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // vMovement, like vMaintenance and vValuation, is cast to LinearLayout, so these layout views
    // must be LinearLayouts or subclasses.
    view = Utils.findRequiredView(source, R.id.vMovement, "field 'vMovement' and method 'onViewClick'");
    target.vMovement = Utils.castView(view, R.id.vMovement, "field 'vMovement'", LinearLayout.class);
    view7f090a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four fields get no listener, so unbind only nulls them.
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_real_car_num = Utils.findRequiredViewAsType(source, R.id.tv_real_car_num, "field 'tv_real_car_num'", TextView.class);
    // From here on, the views only get listeners. The target has no field for them, so the private
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.vStockCleaner, "method 'onViewClick'");
    view7f090a2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vUnionSub, "method 'onViewClick'");
    view7f090a38 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vWeibao, "method 'onViewClick'");
    view7f090a3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllUnionMember, "method 'onViewClick'");
    view7f090560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llJoinUnionStock_unlogin, "method 'onViewClick'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vMorePoster, "method 'onViewClick'");
    view7f090a0e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vCarType, "method 'onViewClick'");
    view7f0909ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_store, "method 'onViewClick'");
    view7f09046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_car, "method 'onViewClick'");
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Order matters. target is read into a local and the field is nulled first, so a repeat call
   * hits the guard. Then the twenty-four fragment fields are nulled, and lastly each of the
   * sixteen listeners is removed before its reference is dropped.
   */
  @Override
  public void unbind() {
    SCHome2Fragment target = this.target;
    // A second unbind throws here instead of dereferencing the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use these fields, because they stay null until a new
    // binding is made.
    target.llSearch = null;
    target.refreshView = null;
    target.llStatusBar = null;
    target.llNavigation = null;
    target.rlHeaderContent = null;
    target.rpvBanner = null;
    target.llManager = null;
    target.llCreateUnion = null;
    target.llAuthStatus = null;
    target.tvJoinUnionStockNum = null;
    target.tvAllUnionStockNum = null;
    target.llAllUnionStock = null;
    target.tvOfficialAndHonestStockNum = null;
    target.tvAllUnionMemberNum = null;
    target.llNoAuthStatus = null;
    target.vMaintenance = null;
    target.llLoanCalculation = null;
    target.viewSpace = null;
    target.vValuation = null;
    target.vMovement = null;
    target.appbar_layout = null;
    target.tab_layout = null;
    target.viewpager = null;
    target.tv_real_car_num = null;

    // Setting the listener to null releases the anonymous listener that captures target, so these
    // views no longer hold the fragment after unbind.
    view7f090413.setOnClickListener(null);
    view7f090413 = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f090a0c.setOnClickListener(null);
    view7f090a0c = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f090a49.setOnClickListener(null);
    view7f090a49 = null;
    view7f090a39.setOnClickListener(null);
    view7f090a39 = null;
    view7f090a10.setOnClickListener(null);
    view7f090a10 = null;
    view7f090a2e.setOnClickListener(null);
    view7f090a2e = null;
    view7f090a38.setOnClickListener(null);
    view7f090a38 = null;
    view7f090a3b.setOnClickListener(null);
    view7f090a3b = null;
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f090a0e.setOnClickListener(null);
    view7f090a0e = null;
    view7f0909ed.setOnClickListener(null);
    view7f0909ed = null;
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
  }
}
