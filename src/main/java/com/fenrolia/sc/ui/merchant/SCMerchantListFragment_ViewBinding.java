package com.fenrolia.sc.ui.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMerchantListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMerchantListFragment_ViewBinding implements Unbinder {
  private SCMerchantListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llUnionView;
  private View tvSearchView;

  public SCMerchantListFragment_ViewBinding(final SCMerchantListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llUnion, "field 'llUnion' and method 'onViewClick'");
    target.llUnion = view;
    llUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUnion = Utils.findRequiredViewAsType(source, R.id.tvUnion, "field 'tvUnion'", TextView.class);
    target.ivUnion = Utils.findRequiredViewAsType(source, R.id.ivUnion, "field 'ivUnion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SCMerchantListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUnion = null;
    target.tvUnion = null;
    target.ivUnion = null;
    target.tvSearch = null;
    target.tvTotal = null;

    llUnionView.setOnClickListener(null);
    llUnionView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
