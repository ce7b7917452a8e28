/*
 * Connects SCMyFragment to its layout. The constructor looks up each view by id and stores the
 * ones the fragment uses as its fields. It also attaches a debouncing click listener to thirteen
 * views, and each listener forwards to target.onViewClick with the tapped view, so the fragment
 * tells the views apart by id. unbind is meant to run once, after the constructor: it nulls the
 * fragment's fields and detaches every listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.fenrolia.sc.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCMyFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SCMyFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View llBrokerView;
  /**
   * Each View field here mirrors one view that got a click listener, whether or not the fragment
   * also holds that view as a field.
   */
  private View llCompanyIntegralView;
  private View llContactUsView;
  private View llMyOrderView;
  private View llMyWalletView;
  private View llStatusView;
  private View llQuotePriceView;
  private View llOnlineAssessmentView;
  private View llFeadbackView;
  private View llSettingView;
  private View llRestrictedView;
  private View rlTitleView;
  private View llAttentionView;

  public SCMyFragment_ViewBinding(final SCMyFragment target, View source) {
    this.target = target;

    // A scratch slot reused for each view that gets a listener; every block overwrites it.
    View view;
    target.ivBrokerLabel = Utils.findRequiredViewAsType(source, R.id.ivBrokerLabel, "field 'ivBrokerLabel'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // The description string names both the field and the method, and it appears only in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.llBroker, "field 'llBroker' and method 'onViewClick'");
    target.llBroker = view;
    llBrokerView = view;
    // DebouncingOnClickListener instances share one enabled flag, so a second tap on any bound
    // view before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvBrokerApply = Utils.findRequiredViewAsType(source, R.id.tvBrokerApply, "field 'tvBrokerApply'", TextView.class);
    // vBrokerDivide is stored as a plain View, with no type check.
    target.vBrokerDivide = Utils.findRequiredView(source, R.id.vBrokerDivide, "field 'vBrokerDivide'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCompanyIntegral, "field 'llCompanyIntegral' and method 'onViewClick'");
    // castView checks that the view already found is a RelativeLayout. A different type throws
    // while binding, even though the lookup itself succeeded.
    target.llCompanyIntegral = Utils.castView(view, R.id.llCompanyIntegral, "field 'llCompanyIntegral'", RelativeLayout.class);
    llCompanyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContactUs, "field 'llContactUs' and method 'onViewClick'");
    // The same two-step lookup as above, checked here against LinearLayout.
    target.llContactUs = Utils.castView(view, R.id.llContactUs, "field 'llContactUs'", LinearLayout.class);
    llContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Field and id names differ here: the id tv_member_class fills tvMemberJoin, and
    // iv_member_class fills ivMemberSign.
    target.tvMemberJoin = Utils.findRequiredViewAsType(source, R.id.tv_member_class, "field 'tvMemberJoin'", TextView.class);
    target.ivMemberSign = Utils.findRequiredViewAsType(source, R.id.iv_member_class, "field 'ivMemberSign'", ImageView.class);
    // From here on, views are bound only for clicks; the fragment has no field for them and sees
    // each one only as the argument to onViewClick.
    view = Utils.findRequiredView(source, R.id.llMyOrder, "method 'onViewClick'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyWallet, "method 'onViewClick'");
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStatus, "method 'onViewClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQuotePrice, "method 'onViewClick'");
    llQuotePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnlineAssessment, "method 'onViewClick'");
    llOnlineAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeadback, "method 'onViewClick'");
    llFeadbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onViewClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRestricted, "method 'onViewClick'");
    llRestrictedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTitle, "method 'onViewClick'");
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the last listener. A new clickable view needs a matching View field here and a
    // detach line in unbind.
    view = Utils.findRequiredView(source, R.id.llAttention, "method 'onViewClick'");
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the field be nulled first, so any later unbind reaches
    // the null check and throws.
    SCMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that are also fragment fields are nulled here; click-only views have no field in
    // the fragment.
    target.ivBrokerLabel = null;
    target.ivHead = null;
    target.llBroker = null;
    target.tvBrokerApply = null;
    target.vBrokerDivide = null;
    target.tvName = null;
    target.tvCompany = null;
    target.llCompanyIntegral = null;
    target.llContactUs = null;
    target.tvMemberJoin = null;
    target.ivMemberSign = null;

    // Each listener is removed before its reference is dropped, so views that are still attached
    // no longer call into the released fragment.
    llBrokerView.setOnClickListener(null);
    llBrokerView = null;
    llCompanyIntegralView.setOnClickListener(null);
    llCompanyIntegralView = null;
    llContactUsView.setOnClickListener(null);
    llContactUsView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
    llQuotePriceView.setOnClickListener(null);
    llQuotePriceView = null;
    llOnlineAssessmentView.setOnClickListener(null);
    llOnlineAssessmentView = null;
    llFeadbackView.setOnClickListener(null);
    llFeadbackView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llRestrictedView.setOnClickListener(null);
    llRestrictedView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    // Closes the detach list; it has to stay in step with the listeners set in the constructor.
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
  }
}
