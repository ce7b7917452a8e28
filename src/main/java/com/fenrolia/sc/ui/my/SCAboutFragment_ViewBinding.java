package com.fenrolia.sc.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCAboutFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCAboutFragment_ViewBinding implements Unbinder {
  private SCAboutFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View rlCheckVersionView;

  public SCAboutFragment_ViewBinding(final SCAboutFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tvCheckVersion, "field 'tvCheckVersion'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tv_temp_content = Utils.findRequiredViewAsType(source, R.id.tv_temp_content, "field 'tv_temp_content'", TextView.class);
    target.tv_temp_h5 = Utils.findRequiredViewAsType(source, R.id.tv_temp_h5, "field 'tv_temp_h5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCheckVersion, "method 'onViewClick'");
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCheckVersion = null;
    target.tvText = null;
    target.tv_temp_content = null;
    target.tv_temp_h5 = null;

    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
  }
}
