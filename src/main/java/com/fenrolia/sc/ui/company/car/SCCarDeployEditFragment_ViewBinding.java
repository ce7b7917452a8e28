/*
 * Binds three views of SCCarDeployEditFragment and routes clicks on btnSave to its onViewClick.
 * Each view is found by id and cast, and Utils throws when a required view is missing or has the
 * wrong type, naming the field or method. The click goes through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCarDeployEditFragment_ViewBinding implements Unbinder {
  private SCCarDeployEditFragment target;

  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View btnSaveView;

  public SCCarDeployEditFragment_ViewBinding(final SCCarDeployEditFragment target, View source) {
    this.target = target;

    View view;
    target.flDeploy = Utils.findRequiredViewAsType(source, R.id.flDeploy, "field 'flDeploy'", TagFlowLayout.class);
    target.etEditInfoDeploy = Utils.findRequiredViewAsType(source, R.id.etEditInfoDeploy, "field 'etEditInfoDeploy'", EditText.class);
    target.tvLeftInfoDeploy = Utils.findRequiredViewAsType(source, R.id.tvLeftInfoDeploy, "field 'tvLeftInfoDeploy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClick can switch on its id.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarDeployEditFragment target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDeploy = null;
    target.etEditInfoDeploy = null;
    target.tvLeftInfoDeploy = null;

    // Detaching the listener drops its reference to the fragment, so a later click does nothing.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
