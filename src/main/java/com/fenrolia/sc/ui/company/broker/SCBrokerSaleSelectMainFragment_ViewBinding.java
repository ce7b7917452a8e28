package com.fenrolia.sc.ui.company.broker;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBrokerSaleSelectMainFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBrokerSaleSelectMainFragment_ViewBinding implements Unbinder {
  private SCBrokerSaleSelectMainFragment target;

  public SCBrokerSaleSelectMainFragment_ViewBinding(final SCBrokerSaleSelectMainFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SCBrokerSaleSelectMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.vIndicator = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rgGroup = null;
  }
}
