package com.fenrolia.sc.ui;

import android.view.View;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of ImageTestFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class ImageTestFragment_ViewBinding implements Unbinder {
  private ImageTestFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btn_imageView;

  public ImageTestFragment_ViewBinding(final ImageTestFragment target, View source) {
    this.target = target;

    View view;
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_image, "method 'onViewClick'");
    btn_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_image = null;

    btn_imageView.setOnClickListener(null);
    btn_imageView = null;
  }
}
