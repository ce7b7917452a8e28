/*
 * Connects SCUnionMemberCarListFragment to its layout. The constructor looks up twenty-three views
 * into the fragment's fields and attaches a click listener to five more, and unbind() undoes both.
 * The fragment must be bound before it touches those fields and may call unbind() only once;
 * afterwards the fields are null again. All five listeners call the same onViewClick with the
 * tapped view, so the fragment has to tell the five apart by that view.
 */
package com.fenrolia.sc.ui.union;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionMemberCarListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionMemberCarListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to mark the binding as already
   * released.
   */
  private SCUnionMemberCarListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llSelectBrandView;
  private View llSelectPriceView;
  private View llSelectSortView;
  private View llSelectMoreView;
  private View llSearchView;

  /**
   * The lookups run in order. If one throws, the fields assigned before it stay set on the
   * fragment, and because no Unbinder is returned, nothing clears them.
   */
  public SCUnionMemberCarListFragment_ViewBinding(final SCUnionMemberCarListFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view; the binding's own per-view fields keep
    // what unbind() needs.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tvSelectBrand, "field 'tvSelectBrand'", TextView.class);
    target.ivSelectBrand = Utils.findRequiredViewAsType(source, R.id.ivSelectBrand, "field 'ivSelectBrand'", ImageView.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
    target.ivSelectPrice = Utils.findRequiredViewAsType(source, R.id.ivSelectPrice, "field 'ivSelectPrice'", ImageView.class);
    target.tvSelectSort = Utils.findRequiredViewAsType(source, R.id.tvSelectSort, "field 'tvSelectSort'", TextView.class);
    target.ivSelectSort = Utils.findRequiredViewAsType(source, R.id.ivSelectSort, "field 'ivSelectSort'", ImageView.class);
    target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView.class);
    target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SCPtrFrameLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.flUnion = Utils.findRequiredViewAsType(source, R.id.flUnion, "field 'flUnion'", TagFlowLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", ImageView.class);
    // Taken as a plain View with no cast, so a widget of any type with this id passes.
    target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
    // Click-only binding: the fragment gets no field for this view, so the binding's field is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.llSelectBrand, "method 'onViewClick'");
    llSelectBrandView = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind() removes the listener. Debouncing makes quick repeated taps reach the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each clickable view gets its own listener instance, but every one forwards to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.llSelectPrice, "method 'onViewClick'");
    llSelectPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectSort, "method 'onViewClick'");
    llSelectSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectMore, "method 'onViewClick'");
    llSelectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionMemberCarListFragment target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment lives
    // on; code that reads these fields after unbind() sees null.
    target.toolbar = null;
    target.tvSelectBrand = null;
    target.ivSelectBrand = null;
    target.tvSelectPrice = null;
    target.ivSelectPrice = null;
    target.tvSelectSort = null;
    target.ivSelectSort = null;
    target.tvSelectMore = null;
    target.ivSelectMore = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.tvTotal = null;
    target.refreshView = null;
    target.tvSearch = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.flUnion = null;
    target.appBar = null;
    target.llSelect = null;
    target.headLayout = null;
    target.tvCompanyName = null;
    target.ivCompanyLogo = null;
    target.vPopuLine = null;

    // Detaching the listeners drops each view's reference to the fragment. These fields are read
    // without a null check, which holds because the constructor either set all five or threw.
    llSelectBrandView.setOnClickListener(null);
    llSelectBrandView = null;
    llSelectPriceView.setOnClickListener(null);
    llSelectPriceView = null;
    llSelectSortView.setOnClickListener(null);
    llSelectSortView = null;
    llSelectMoreView.setOnClickListener(null);
    llSelectMoreView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
