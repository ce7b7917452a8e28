package com.fenrolia.sc.ui.inquriy;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCInquriyCarListFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCInquriyCarListFragment_ViewBinding implements Unbinder {
  private SCInquriyCarListFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View iv_call_phoneView;

  public SCInquriyCarListFragment_ViewBinding(final SCInquriyCarListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    iv_call_phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SCInquriyCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCallPhone = null;

    iv_call_phoneView.setOnClickListener(null);
    iv_call_phoneView = null;
  }
}
