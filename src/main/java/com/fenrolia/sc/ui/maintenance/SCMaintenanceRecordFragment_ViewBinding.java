/*
 * Looks up the record screen's search field, list, pull-to-refresh frame, navigation row, add
 * icon, toolbar and status bar row in the fragment's root view and stores each in the matching
 * fragment field. Taps on the search field go to the fragment's no-argument onViewClicked. The
 * constructor needs the fragment's view to exist already. unbind undoes both steps once, clearing
 * the fields and removing the listener.
 */
package com.fenrolia.sc.ui.maintenance;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMaintenanceRecordFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMaintenanceRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here is how unbind tells that it has
   * already run.
   */
  private SCMaintenanceRecordFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View etSearchView;

  public SCMaintenanceRecordFragment_ViewBinding(final SCMaintenanceRecordFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is absent, so it
    // names both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", SCClearEditText.class);
    etSearchView = view;
    // The debouncing listener drops a tap that comes before the re-enable task posted by an
    // earlier tap has run, and that gate is shared by every such listener, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SCPtrFrameLayout.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    target.tvEmployeeAdd = Utils.findRequiredViewAsType(source, R.id.tvEmployeeAdd, "field 'tvEmployeeAdd'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SCMaintenanceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.refreshView = null;
    target.llNavigation = null;
    target.tvEmployeeAdd = null;
    target.toolbar = null;
    target.llStatusBar = null;

    // The anonymous listener holds the fragment, so leaving it on the view would keep the fragment
    // reachable through its old view.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
