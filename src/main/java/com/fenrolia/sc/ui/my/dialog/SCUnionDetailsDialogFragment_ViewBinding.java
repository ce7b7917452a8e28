package com.fenrolia.sc.ui.my.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.fenrolia.sc.views.preview.wight.BezierBannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionDetailsDialogFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionDetailsDialogFragment_ViewBinding implements Unbinder {
  private SCUnionDetailsDialogFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View img_closeView;

  public SCUnionDetailsDialogFragment_ViewBinding(final SCUnionDetailsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    img_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bezier = Utils.findRequiredViewAsType(source, R.id.bezier, "field 'bezier'", BezierBannerView.class);
  }

  @Override
  public void unbind() {
    SCUnionDetailsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.imgClose = null;
    target.bezier = null;

    img_closeView.setOnClickListener(null);
    img_closeView = null;
  }
}
