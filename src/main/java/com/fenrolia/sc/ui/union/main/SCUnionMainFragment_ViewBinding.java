/*
 * Finds the fragment's bound views in the given root view and stores them in its fields, then
 * routes view_space clicks to onViewClick. unbind clears those fields and removes the listener.
 */
package com.fenrolia.sc.ui.union.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCUnionMainFragment_ViewBinding implements Unbinder {
  private SCUnionMainFragment target;

  /**
   * Holds the view that received the click listener so that unbind can remove it again.
   */
  private View view7f090a49;

  /**
   * Each lookup fails with an error naming the field when the id is missing or the view has the
   * wrong type.
   */
  public SCUnionMainFragment_ViewBinding(final SCUnionMainFragment target, View source) {
    this.target = target;

    View view;
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.rbUnionMy = Utils.findRequiredViewAsType(source, R.id.rb_union_my, "field 'rbUnionMy'", RadioButton.class);
    target.rbUnionOfficial = Utils.findRequiredViewAsType(source, R.id.rb_union_official, "field 'rbUnionOfficial'", RadioButton.class);
    target.rbUnionAuth = Utils.findRequiredViewAsType(source, R.id.rb_union_auth, "field 'rbUnionAuth'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace' and method 'onViewClick'");
    target.viewSpace = view;
    view7f090a49 = view;
    // DebouncingOnClickListener drops a second click posted before the first one is handled, so
    // rapid taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionMainFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusBar = null;
    target.rbUnionMy = null;
    target.rbUnionOfficial = null;
    target.rbUnionAuth = null;
    target.rgGroup = null;
    target.viewPager = null;
    target.viewSpace = null;

    // Removing the listener drops its reference to the fragment.
    view7f090a49.setOnClickListener(null);
    view7f090a49 = null;
  }
}
