package com.fenrolia.sc.ui.union;

import android.view.View;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionCreateCompanySelectFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionCreateCompanySelectFragment_ViewBinding implements Unbinder {
  private SCUnionCreateCompanySelectFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tvCompleteView;

  public SCUnionCreateCompanySelectFragment_ViewBinding(final SCUnionCreateCompanySelectFragment target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SCClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onViewClick'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionCreateCompanySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvSearch = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
