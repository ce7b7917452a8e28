/*
 * Finds the report screen's content area, no-VIN placeholder, maintenance list, two buttons, three
 * text labels and logo, and stores them in the fragment's fields. Taps on the upload,
 * confirm-selection and upload-VIN views all go to the one onViewClicked(View), which receives the
 * tapped view so it can tell them apart. Lookups run in the written order, so the first absent id
 * stops binding and leaves every later field unset. unbind may run only once; afterwards the
 * fields are null and no listener remains.
 */
package com.fenrolia.sc.ui.maintenance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMaintenanceReportFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMaintenanceReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; the null check in unbind depends on it.
   */
  private SCMaintenanceReportFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_uploadView;
  private View btn_sure_selectView;
  private View btnUploadVinView;

  public SCMaintenanceReportFragment_ViewBinding(final SCMaintenanceReportFragment target, View source) {
    this.target = target;

    View view;
    // svContent and vNoVinCode are stored as plain View, so their types are not checked.
    target.svContent = Utils.findRequiredView(source, R.id.svContent, "field 'svContent'");
    target.vNoVinCode = Utils.findRequiredView(source, R.id.vNoVinCode, "field 'vNoVinCode'");
    target.rvMaintenance = Utils.findRequiredViewAsType(source, R.id.rv_maintenance, "field 'rvMaintenance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btn_uploadView = view;
    // The anonymous class captures the final constructor parameter, not this.target, so it still
    // reaches the fragment if a tap arrives after unbind has cleared the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_select, "field 'btnSureSelect' and method 'onViewClicked'");
    target.btnSureSelect = Utils.castView(view, R.id.btn_sure_select, "field 'btnSureSelect'", Button.class);
    btn_sure_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // btnUploadVin has no field in the fragment, so this binding holds the only reference, kept
    // for the listener and for removing it later.
    view = Utils.findRequiredView(source, R.id.btnUploadVin, "method 'onViewClicked'");
    btnUploadVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCMaintenanceReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field, so a repeated call throws at the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.svContent = null;
    target.vNoVinCode = null;
    target.rvMaintenance = null;
    target.btnUpload = null;
    target.btnSureSelect = null;
    target.tvTip = null;
    target.tvCarName = null;
    target.tvVin = null;
    target.imgLogo = null;

    btn_uploadView.setOnClickListener(null);
    btn_uploadView = null;
    btn_sure_selectView.setOnClickListener(null);
    btn_sure_selectView = null;
    // The listener is removed from the upload-VIN view as well, which the fragment cannot reach
    // through any field.
    btnUploadVinView.setOnClickListener(null);
    btnUploadVinView = null;
  }
}
