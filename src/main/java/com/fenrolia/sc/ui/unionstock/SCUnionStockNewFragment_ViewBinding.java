/*
 * Connects SCUnionStockNewFragment to its layout. Six views are looked up into fields, and the
 * back image and the navigation row are stored in fields and also given click listeners. Both
 * listeners call onViewClicked with the tapped view, and unbind() nulls all eight fields and
 * removes both listeners.
 */
package com.fenrolia.sc.ui.unionstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fenrolia.sc.views.NoAnimationViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionStockNewFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionStockNewFragment_ViewBinding implements Unbinder {
  private SCUnionStockNewFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View iv_backView;
  private View llNavigationView;

  public SCUnionStockNewFragment_ViewBinding(final SCUnionStockNewFragment target, View source) {
    this.target = target;

    View view;
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // The layout id iv_back differs from the field name ivBack; the description string names the
    // field, and that name is what a lookup or cast failure reports.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbMyUnion = Utils.findRequiredViewAsType(source, R.id.rb_my_union, "field 'rbMyUnion'", RadioButton.class);
    target.rbOfficial = Utils.findRequiredViewAsType(source, R.id.rb_official, "field 'rbOfficial'", RadioButton.class);
    target.rgFragmentTabs = Utils.findRequiredViewAsType(source, R.id.rg_fragment_tabs, "field 'rgFragmentTabs'", RadioGroup.class);
    target.unionViewpager = Utils.findRequiredViewAsType(source, R.id.union_viewpager, "field 'unionViewpager'", NoAnimationViewPager.class);
    // Cast to TextView, so the layout must hold a TextView or a subclass under this id.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.llTitleBar, "field 'llTitleBar'", TextView.class);
    // One lookup serves both the field and the listener, so the view passed to onViewClicked is
    // the same object the fragment holds.
    view = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = Utils.castView(view, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionStockNewFragment target = this.target;
    // Cleared before the fields, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ivBack = null;
    target.rbMyUnion = null;
    target.rbOfficial = null;
    target.rgFragmentTabs = null;
    target.unionViewpager = null;
    target.llTitleBar = null;
    target.llNavigation = null;

    // Removing the listeners releases each view's hold on the fragment that its anonymous listener
    // captured.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
  }
}
