/*
 * Connects the maintenance-record list fragment to its layout. The upload button, two state
 * containers, the empty-state image and text, and the toolbar title are copied into the fragment.
 * The upload button and the inquire view both send taps to onViewClick with the tapped view.
 * unbind clears the fields and removes the two listeners, and refuses a second call.
 */
package com.fenrolia.sc.ui.company.car.maintenance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMaintenanceShareRecordListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMaintenanceShareRecordListFragment_ViewBinding implements Unbinder {
  private SCMaintenanceShareRecordListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnUploadVinView;
  private View tvInquireView;

  public SCMaintenanceShareRecordListFragment_ViewBinding(final SCMaintenanceShareRecordListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnUploadVin, "field 'btnUploadVin' and method 'onViewClick'");
    target.btnUploadVin = Utils.castView(view, R.id.btnUploadVin, "field 'btnUploadVin'", Button.class);
    btnUploadVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // vNoVinCode and vHasRecords are bound as plain Views, so any view type in the layout passes.
    target.vNoVinCode = Utils.findRequiredView(source, R.id.vNoVinCode, "field 'vNoVinCode'");
    target.vHasRecords = Utils.findRequiredView(source, R.id.vHasRecords, "field 'vHasRecords'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // The title comes from the toolbar_title id, so the fragment's layout must include a view with
    // that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // tvInquire has a click handler but no field, so it is looked up only to attach the listener
    // and is kept in tvInquireView for unbind.
    view = Utils.findRequiredView(source, R.id.tvInquire, "method 'onViewClick'");
    tvInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCMaintenanceShareRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUploadVin = null;
    target.vNoVinCode = null;
    target.vHasRecords = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.tvTitle = null;

    btnUploadVinView.setOnClickListener(null);
    btnUploadVinView = null;
    tvInquireView.setOnClickListener(null);
    tvInquireView = null;
  }
}
