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
 * Binds the views of SCUnionSubTabFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionSubTabFragment_ViewBinding implements Unbinder {
  private SCUnionSubTabFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View iv_deleteView;

  public SCUnionSubTabFragment_ViewBinding(final SCUnionSubTabFragment target, View source) {
    this.target = target;

    View view;
    target.tvLabelSearchWord = Utils.findRequiredViewAsType(source, R.id.tv_label_search_word, "field 'tvLabelSearchWord'", TextView.class);
    target.rlSearchWord = Utils.findRequiredViewAsType(source, R.id.rl_search_word, "field 'rlSearchWord'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llTopSelectUnion = Utils.findRequiredViewAsType(source, R.id.ll_top_select_union, "field 'llTopSelectUnion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    iv_deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionSubTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelSearchWord = null;
    target.rlSearchWord = null;
    target.line = null;
    target.llTopSelectUnion = null;

    iv_deleteView.setOnClickListener(null);
    iv_deleteView = null;
  }
}
