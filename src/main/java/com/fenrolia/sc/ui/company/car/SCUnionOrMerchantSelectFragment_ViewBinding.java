/*
 * Connects the union-or-merchant selection fragment to its layout. The constructor copies the
 * radio group, its two buttons, an indicator view, a pager and a search field into the fragment,
 * and wires the cancel and confirm texts to the fragment's onViewClicked. Both taps share that
 * single method, which receives the tapped view to tell them apart. unbind clears every field it
 * set and detaches both listeners, and throws if called after a previous unbind.
 */
package com.fenrolia.sc.ui.company.car;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCUnionOrMerchantSelectFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCUnionOrMerchantSelectFragment_ViewBinding implements Unbinder {
  private SCUnionOrMerchantSelectFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_cancelView;
  private View tv_confirmView;

  public SCUnionOrMerchantSelectFragment_ViewBinding(final SCUnionOrMerchantSelectFragment target, View source) {
    this.target = target;

    View view;
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    // vIndicator is bound as a plain View, so no type check is made for it.
    target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SCClearEditText.class);
    // findRequiredView fetches the view untyped, so the same reference can be cast into tvCancel
    // and also kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tv_cancelView = view;
    // A DebouncingOnClickListener lets one click through and ignores further ones until its
    // re-enable runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tv_confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCUnionOrMerchantSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind hits the null check and throws
    // instead of running twice.
    this.target = null;

    target.rgGroup = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.vIndicator = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    tv_cancelView.setOnClickListener(null);
    tv_cancelView = null;
    tv_confirmView.setOnClickListener(null);
    tv_confirmView = null;
  }
}
