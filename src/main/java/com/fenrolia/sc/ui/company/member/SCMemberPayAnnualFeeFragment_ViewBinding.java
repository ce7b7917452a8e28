/*
 * Looks up the annual-fee payment fragment's views by id in the inflated source view and assigns
 * each to the matching field of SCMemberPayAnnualFeeFragment. Lookup fails fast when a required
 * view is missing or has the wrong type. Five clickable views all forward to the fragment's single
 * onViewClicked(View), so the fragment has to tell them apart by the clicked view. Those five
 * views are also kept here so that unbind() can detach their listeners, and unbind() may run only
 * once after construction.
 */
package com.fenrolia.sc.ui.company.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Created once per fragment view, with the fragment as target. It holds the target until unbind()
 * clears it, and the cleared target marks the binding as spent.
 */
public class SCMemberPayAnnualFeeFragment_ViewBinding implements Unbinder {
  private SCMemberPayAnnualFeeFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the fragment's own llAlipay field is
   * nulled separately.
   */
  private View llAlipayView;

  private View llWxpayView;

  private View tvPayMemberProtocolView;

  private View tvGoToPayView;

  /**
   * ll_xjpay has no matching field on the fragment, so this reference is the only handle to it and
   * exists only for listener removal in unbind().
   */
  private View llXjpayView;

  public SCMemberPayAnnualFeeFragment_ViewBinding(final SCMemberPayAnnualFeeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if source lacks the id
    // or the view is not the given class. A layout change that drops an id therefore fails here
    // rather than later with a null.
    target.payMerchantLogo = Utils.findRequiredViewAsType(source, R.id.pay_merchant_logo, "field 'payMerchantLogo'", ImageView.class);
    target.payMerchantName = Utils.findRequiredViewAsType(source, R.id.pay_merchant_name, "field 'payMerchantName'", TextView.class);
    target.payMerchantMemberLittleLogo = Utils.findRequiredViewAsType(source, R.id.pay_merchant_member_little_logo, "field 'payMerchantMemberLittleLogo'", ImageView.class);
    target.tvTitleMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_title_member_level, "field 'tvTitleMemberLevel'", TextView.class);
    target.rvShowMemberSet = Utils.findRequiredViewAsType(source, R.id.rv_show_member_set, "field 'rvShowMemberSet'", RecyclerView.class);
    View view;
    // Clickable views are fetched as a plain View first so one reference can serve the field cast,
    // the listener and the stored handle.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onViewClicked'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    llWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberLevelProfit = Utils.findRequiredViewAsType(source, R.id.member_level_profit, "field 'memberLevelProfit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_member_protocol, "field 'tvPayMemberProtocol' and method 'onViewClicked'");
    target.tvPayMemberProtocol = Utils.castView(view, R.id.tv_pay_member_protocol, "field 'tvPayMemberProtocol'", TextView.class);
    tvPayMemberProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onViewClicked'");
    target.tvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
    tvGoToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.ivWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
    target.ivXjCheck = Utils.findRequiredViewAsType(source, R.id.iv_xj_check, "field 'ivXjCheck'", ImageView.class);
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    // Only the click is bound for ll_xjpay; with no target field, the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_xjpay, "method 'onViewClicked'");
    llXjpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind() throw instead of touching released
    // views.
    SCMemberPayAnnualFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payMerchantLogo = null;
    target.payMerchantName = null;
    target.payMerchantMemberLittleLogo = null;
    target.tvTitleMemberLevel = null;
    target.rvShowMemberSet = null;
    target.llAlipay = null;
    target.llWxpay = null;
    target.memberLevelProfit = null;
    target.tvPayMemberProtocol = null;
    target.tvNeedPayMoney = null;
    target.tvGoToPay = null;
    target.ivAlipayCheck = null;
    target.ivWxCheck = null;
    target.ivXjCheck = null;
    target.tv_use_money = null;

    // Each anonymous listener captures the fragment, so it is removed to break the link from these
    // views back to the fragment.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWxpayView.setOnClickListener(null);
    llWxpayView = null;
    tvPayMemberProtocolView.setOnClickListener(null);
    tvPayMemberProtocolView = null;
    tvGoToPayView.setOnClickListener(null);
    tvGoToPayView = null;
    llXjpayView.setOnClickListener(null);
    llXjpayView = null;
  }
}
