/*
 * Connects the fragment's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls the
 * same fields, so the fragment must not touch those views afterwards.
 */
package com.fenrolia.sc.ui.area;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.views.SCCustomDrawerLayout;

public class SCAreaListFragment_ViewBinding implements Unbinder {
  private SCAreaListFragment target;

  public SCAreaListFragment_ViewBinding(SCAreaListFragment target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", SCCustomDrawerLayout.class);
    target.llSecondContent = Utils.findRequiredViewAsType(source, R.id.llSecondContent, "field 'llSecondContent'", LinearLayout.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rvSecond, "field 'rvSecond'", RecyclerView.class);
    // The layout id rv fills the field named firstListView.
    target.firstListView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'firstListView'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    SCAreaListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.llSecondContent = null;
    target.rvSecond = null;
    target.firstListView = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
  }
}
