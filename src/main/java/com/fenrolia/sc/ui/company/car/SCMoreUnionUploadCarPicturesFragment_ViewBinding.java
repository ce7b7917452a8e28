/*
 * Finds the fragment's loading view and union list view in the source view by id, failing when
 * either is missing or of the wrong type, and sets them into the fragment's fields. Unbinding sets
 * both fields back to null.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCGroupList;

public class SCMoreUnionUploadCarPicturesFragment_ViewBinding implements Unbinder {
  private SCMoreUnionUploadCarPicturesFragment target;

  public SCMoreUnionUploadCarPicturesFragment_ViewBinding(
      SCMoreUnionUploadCarPicturesFragment target, View source) {
    this.target = target;

    target.loadingView = Utils
        .findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.unionListView = Utils
        .findRequiredViewAsType(source, R.id.unionlistview, "field 'unionListView'", SCGroupList.class);
  }

  @Override
  public void unbind() {
    SCMoreUnionUploadCarPicturesFragment target = this.target;
    // Unbinding works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.unionListView = null;
  }
}
