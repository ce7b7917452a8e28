/*
 * Connects the four view fields of SCBuyingAreaSelectFragment to the views in its inflated layout,
 * and clears them again. The constructor looks each view up by id and type and fails with the
 * quoted field name if one is missing or has the wrong type. unbind nulls the fields; because it
 * clears target first, a second call throws.
 */
package com.fenrolia.sc.ui.buying;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;

public class SCBuyingAreaSelectFragment_ViewBinding implements Unbinder {
  private SCBuyingAreaSelectFragment target;

  public SCBuyingAreaSelectFragment_ViewBinding(SCBuyingAreaSelectFragment target,
      View source) {
    this.target = target;

    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    SCBuyingAreaSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
    target.recyclerView = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
  }
}
