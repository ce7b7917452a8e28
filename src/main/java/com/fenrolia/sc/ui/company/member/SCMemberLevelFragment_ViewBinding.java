/*
 * Binds the fragment's six view fields by id from a source view and clears them again on unbind.
 */
package com.fenrolia.sc.ui.company.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCMemberLevelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  private SCMemberLevelFragment target;

  public SCMemberLevelFragment_ViewBinding(SCMemberLevelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has the wrong type, naming the field in
    // the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_member_level, "field 'viewPager'", ViewPager.class);
    target.ivLevelInfo = Utils.findRequiredViewAsType(source, R.id.iv_level_info, "field 'ivLevelInfo'", ImageView.class);
    target.tvReachCondition = Utils.findRequiredViewAsType(source, R.id.tv_reach_condition, "field 'tvReachCondition'", TextView.class);
    target.merchantLogoIv = Utils.findRequiredViewAsType(source, R.id.merchant_logo, "field 'merchantLogoIv'", ImageView.class);
    target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantNameTv'", TextView.class);
    target.merchantMemberLittleLogoIv = Utils.findRequiredViewAsType(source, R.id.merchant_member_little_logo, "field 'merchantMemberLittleLogoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCMemberLevelFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivLevelInfo = null;
    target.tvReachCondition = null;
    target.merchantLogoIv = null;
    target.merchantNameTv = null;
    target.merchantMemberLittleLogoIv = null;
  }
}
