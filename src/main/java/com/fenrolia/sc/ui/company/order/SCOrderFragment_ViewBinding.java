package com.fenrolia.sc.ui.company.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCOrderFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCOrderFragment_ViewBinding implements Unbinder {
  private SCOrderFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ivSearchView;

  public SCOrderFragment_ViewBinding(final SCOrderFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
