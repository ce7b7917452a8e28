package com.fenrolia.sc.ui.company.broker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.fenrolia.sc.ui.brandselectbar.widget.IndexBar;
import com.fenrolia.sc.views.LayoutLoadingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBrokerSaleSelectOwnFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBrokerSaleSelectOwnFragment_ViewBinding implements Unbinder {
  private SCBrokerSaleSelectOwnFragment target;

  public SCBrokerSaleSelectOwnFragment_ViewBinding(final SCBrokerSaleSelectOwnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
  }

  @Override
  public void unbind() {
    SCBrokerSaleSelectOwnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSideBarHint = null;
    target.indexBar = null;
    target.loadingView = null;
  }
}
