/*
 * Binds SCCompanyFragment's dashboard: a pull-to-refresh container, logo and company name, order,
 * balance and membership views, and a set of entry rows and texts. Twenty-two views send clicks to
 * the fragment's one onViewClick handler, which gets the clicked view; eight of them also fill
 * fields, and fourteen have no field at all, so the fragment meets them only through that
 * handler's argument. Eighteen fields are filled in total, and unbind nulls those eighteen and
 * detaches the twenty-two listeners. If a lookup throws partway, fields set earlier stay on the
 * fragment and no binding is returned.
 */
package com.fenrolia.sc.ui.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCompanyFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and used by unbind to refuse a second call.
   */
  private SCCompanyFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View ivRecruitBrokerView;
  private View llCarOrderView;
  private View tvCompanyIntegralView;
  private View llPreparerView;
  private View ll_business_detailsView;
  private View tv_member_classView;
  private View iv_member_classView;
  private View financial_plan_llView;
  private View llStockAlermView;
  private View llJobView;
  private View llEmployeeView;
  private View llAuthView;
  private View tvStockView;
  private View tvSoldCarView;
  private View tvCustomerView;
  private View llCompanySettingView;
  private View tv_score_titleView;
  private View tvAddCarView;
  private View tvBrokerManagerView;
  private View llWeChatStoreView;
  private View tv_company_reportsView;
  private View ll_wallet_infoView;

  /**
   * Runs the lookups in a fixed order; the text passed with each names the field, the method or
   * both, so a failure points at the binding involved.
   */
  public SCCompanyFragment_ViewBinding(final SCCompanyFragment target, View source) {
    this.target = target;

    View view;
    // The pull-to-refresh view is bound by its custom class SCPtrFrameLayout, so the layout must
    // use that class or a subclass at refreshView.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SCPtrFrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    // ivRecruitBroker is the first of eight views that are both fields and click targets; each
    // gets a fresh listener instance and a holder field.
    view = Utils.findRequiredView(source, R.id.ivRecruitBroker, "field 'ivRecruitBroker' and method 'onViewClick'");
    target.ivRecruitBroker = Utils.castView(view, R.id.ivRecruitBroker, "field 'ivRecruitBroker'", ImageView.class);
    ivRecruitBrokerView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag for all instances: a click
    // turns it off and a post to the main thread turns it back on, so two taps on any of these
    // views within that gap yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llCarOrder gets the raw found view with no castView, so the field is typed View and any view
    // class at that id is accepted.
    view = Utils.findRequiredView(source, R.id.llCarOrder, "field 'llCarOrder' and method 'onViewClick'");
    target.llCarOrder = view;
    llCarOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Like vAccess below, these are plain View lookups: only presence is checked, not type, and
    // they take no clicks.
    target.vOrderDivide = Utils.findRequiredView(source, R.id.vOrderDivide, "field 'vOrderDivide'");
    target.vOrderTip = Utils.findRequiredView(source, R.id.vOrderTip, "field 'vOrderTip'");
    // tvCompanyIntegral fills a TextView field and takes clicks, so a view of another class at
    // that id throws in castView.
    view = Utils.findRequiredView(source, R.id.tvCompanyIntegral, "field 'tvCompanyIntegral' and method 'onViewClick'");
    target.tvCompanyIntegral = Utils.castView(view, R.id.tvCompanyIntegral, "field 'tvCompanyIntegral'", TextView.class);
    tvCompanyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vAccess = Utils.findRequiredView(source, R.id.vAccess, "field 'vAccess'");
    // llPreparer must be a LinearLayout; castView checks this after the untyped lookup that the
    // listener needs.
    view = Utils.findRequiredView(source, R.id.llPreparer, "field 'llPreparer' and method 'onViewClick'");
    target.llPreparer = Utils.castView(view, R.id.llPreparer, "field 'llPreparer'", LinearLayout.class);
    llPreparerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_use_money = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tv_use_money'", TextView.class);
    target.tv_account_money = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tv_account_money'", TextView.class);
    // Here the id and field name differ: id ll_business_details fills field llBusinessDetails,
    // typed RelativeLayout, while the holder keeps the id's spelling; the same holds for the next
    // three click bindings.
    view = Utils.findRequiredView(source, R.id.ll_business_details, "field 'llBusinessDetails' and method 'onViewClick'");
    target.llBusinessDetails = Utils.castView(view, R.id.ll_business_details, "field 'llBusinessDetails'", RelativeLayout.class);
    ll_business_detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The membership text and icon are separate click targets with separate listeners, both ending
    // in onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_member_class, "field 'tvMemberJoin' and method 'onViewClick'");
    target.tvMemberJoin = Utils.castView(view, R.id.tv_member_class, "field 'tvMemberJoin'", TextView.class);
    tv_member_classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_class, "field 'ivMemberSign' and method 'onViewClick'");
    target.ivMemberSign = Utils.castView(view, R.id.iv_member_class, "field 'ivMemberSign'", ImageView.class);
    iv_member_classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Field-only images; no listener is attached, so unbind just nulls them.
    target.ivBaoZhengJin = Utils.findRequiredViewAsType(source, R.id.iv_bao_zheng_jin, "field 'ivBaoZhengJin'", ImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    // financialPlanLL is the last view bound as both field and click target.
    view = Utils.findRequiredView(source, R.id.financial_plan_ll, "field 'financialPlanLL' and method 'onViewClick'");
    target.financialPlanLL = Utils.castView(view, R.id.financial_plan_ll, "field 'financialPlanLL'", LinearLayout.class);
    financial_plan_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the views are bound for clicks alone: the text names only the method, no target
    // field is written, and the holder is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.llStockAlerm, "method 'onViewClick'");
    llStockAlermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llJob, "method 'onViewClick'");
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmployee, "method 'onViewClick'");
    llEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuth, "method 'onViewClick'");
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvStock, tvSoldCar and tvCustomer are read by id only; nothing here checks their view type.
    view = Utils.findRequiredView(source, R.id.tvStock, "method 'onViewClick'");
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSoldCar, "method 'onViewClick'");
    tvSoldCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomer, "method 'onViewClick'");
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCompanySetting, "method 'onViewClick'");
    llCompanySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_score_title is clickable but, unlike tvCompanyIntegral above, has no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.tv_score_title, "method 'onViewClick'");
    tv_score_titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCar, "method 'onViewClick'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBrokerManager, "method 'onViewClick'");
    tvBrokerManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeChatStore, "method 'onViewClick'");
    llWeChatStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_reports, "method 'onViewClick'");
    tv_company_reportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last of the fourteen click-only views; after it the constructor returns with all twenty-two
    // listeners live.
    view = Utils.findRequiredView(source, R.id.ll_wallet_info, "method 'onViewClick'");
    ll_wallet_infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: fields on the fragment, then listeners on the views.
   */
  @Override
  public void unbind() {
    SCCompanyFragment target = this.target;
    // A second unbind throws here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen fields set in the constructor are nulled; the fourteen click-only views
    // never had one.
    target.refreshView = null;
    target.ivLogo = null;
    target.tvCompanyName = null;
    target.ivRecruitBroker = null;
    target.llCarOrder = null;
    target.vOrderDivide = null;
    target.vOrderTip = null;
    target.tvCompanyIntegral = null;
    target.vAccess = null;
    target.llPreparer = null;
    target.tv_use_money = null;
    target.tv_account_money = null;
    target.llBusinessDetails = null;
    target.tvMemberJoin = null;
    target.ivMemberSign = null;
    target.ivBaoZhengJin = null;
    target.ivBrand = null;
    target.financialPlanLL = null;

    // Detaching is needed for all twenty-two views, since each anonymous listener captured the
    // target parameter and would keep calling onViewClick on the fragment after its fields are
    // gone.
    ivRecruitBrokerView.setOnClickListener(null);
    ivRecruitBrokerView = null;
    llCarOrderView.setOnClickListener(null);
    llCarOrderView = null;
    tvCompanyIntegralView.setOnClickListener(null);
    tvCompanyIntegralView = null;
    llPreparerView.setOnClickListener(null);
    llPreparerView = null;
    ll_business_detailsView.setOnClickListener(null);
    ll_business_detailsView = null;
    tv_member_classView.setOnClickListener(null);
    tv_member_classView = null;
    iv_member_classView.setOnClickListener(null);
    iv_member_classView = null;
    financial_plan_llView.setOnClickListener(null);
    financial_plan_llView = null;
    // The click-only views are reachable only through these holders, so this is the one place
    // their listeners are removed.
    llStockAlermView.setOnClickListener(null);
    llStockAlermView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llEmployeeView.setOnClickListener(null);
    llEmployeeView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
    tvSoldCarView.setOnClickListener(null);
    tvSoldCarView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    llCompanySettingView.setOnClickListener(null);
    llCompanySettingView = null;
    tv_score_titleView.setOnClickListener(null);
    tv_score_titleView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvBrokerManagerView.setOnClickListener(null);
    tvBrokerManagerView = null;
    llWeChatStoreView.setOnClickListener(null);
    llWeChatStoreView = null;
    tv_company_reportsView.setOnClickListener(null);
    tv_company_reportsView = null;
    ll_wallet_infoView.setOnClickListener(null);
    ll_wallet_infoView = null;
  }
}
