/*
 * Looks up ten views of SCBrokerDetailFragment into its fields when constructed and nulls them all
 * again in unbind. None of these views takes clicks, so no listener holders are kept or removed.
 * unbind may run once per binding, since it clears target first and throws on a later call.
 */
package com.fenrolia.sc.ui.company.broker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBrokerDetailFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBrokerDetailFragment_ViewBinding implements Unbinder {
  private SCBrokerDetailFragment target;

  /**
   * Lookups run in the order written, so the first missing id throws and leaves every later field
   * unset.
   */
  public SCBrokerDetailFragment_ViewBinding(final SCBrokerDetailFragment target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSaleScore = Utils.findRequiredViewAsType(source, R.id.tvSaleScore, "field 'tvSaleScore'", TextView.class);
    target.tvJoinDate = Utils.findRequiredViewAsType(source, R.id.tvJoinDate, "field 'tvJoinDate'", TextView.class);
    target.tvInviterName = Utils.findRequiredViewAsType(source, R.id.tvInviterName, "field 'tvInviterName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llInviter = Utils.findRequiredViewAsType(source, R.id.llInviter, "field 'llInviter'", LinearLayout.class);
    // inviterLine stays a plain View and is never cast, so any view type at line_invite is
    // accepted; its id also differs from the field name.
    target.inviterLine = Utils.findRequiredView(source, R.id.line_invite, "field 'inviterLine'");
  }

  @Override
  public void unbind() {
    SCBrokerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvMerchantName = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvSaleScore = null;
    target.tvJoinDate = null;
    target.tvInviterName = null;
    target.tvStatus = null;
    target.llInviter = null;
    target.inviterLine = null;
  }
}
