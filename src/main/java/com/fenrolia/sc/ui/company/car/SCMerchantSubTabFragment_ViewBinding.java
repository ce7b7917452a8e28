/*
 * Connects a merchant sub-tab fragment to its inflated layout. The constructor looks each id up in
 * the source view, stores the results in the fragment's fields, and wires two rows so that taps
 * reach the fragment's onViewClicked with the tapped view. unbind undoes this once: it clears the
 * fragment fields and removes both listeners through the views kept for that purpose. Construct it
 * once per inflated layout and call unbind at most once, since a second call throws.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMerchantSubTabFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMerchantSubTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private SCMerchantSubTabFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View rl_union_nameView;
  private View rl_search_wordView;

  public SCMerchantSubTabFragment_ViewBinding(final SCMerchantSubTabFragment target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvSearchWord = Utils.findRequiredViewAsType(source, R.id.tv_label_search_word, "field 'tvSearchWord'", TextView.class);
    target.llTopSelectUnion = Utils.findRequiredViewAsType(source, R.id.ll_top_select_union, "field 'llTopSelectUnion'", LinearLayout.class);
    // The description names both the field and the click method, so a missing id reports both
    // uses; castView then checks the type of that same view.
    view = Utils.findRequiredView(source, R.id.rl_union_name, "field 'rlUnionName' and method 'onViewClicked'");
    target.rlUnionName = Utils.castView(view, R.id.rl_union_name, "field 'rlUnionName'", RelativeLayout.class);
    rl_union_nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so one onViewClicked can tell the two rows apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_word, "field 'rlUSearchWord' and method 'onViewClicked'");
    target.rlUSearchWord = Utils.castView(view, R.id.rl_search_word, "field 'rlUSearchWord'", RelativeLayout.class);
    rl_search_wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SCMerchantSubTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvSearchWord = null;
    target.llTopSelectUnion = null;
    target.rlUnionName = null;
    target.rlUSearchWord = null;
    target.line = null;

    rl_union_nameView.setOnClickListener(null);
    rl_union_nameView = null;
    rl_search_wordView.setOnClickListener(null);
    rl_search_wordView = null;
  }
}
