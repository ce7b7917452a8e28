/*
 * Connects SCSettingFragment to its layout. svIsOpenPush, btnLogout and rlPriProtocol become
 * fragment fields, and ten views get debouncing click listeners that all call target.onViewClick
 * with the tapped view. unbind nulls the three fields, removes the ten listeners through the View
 * fields kept here, and throws IllegalStateException if it is called twice.
 */
package com.fenrolia.sc.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCSettingFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; null after unbind.
   */
  private SCSettingFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View btnLogoutView;
  private View rlPriProtocolView;
  private View rlAboutView;
  private View rl_share_infoView;
  private View rl_permissionView;
  private View rlHaibaoView;
  private View rlCleanerBuyProtocolView;
  private View rlCleanerSaleProtocolView;
  /**
   * Holds the view found for R.id.rlLogOff, under a name that does not follow the id the way its
   * neighbours do.
   */
  private View view2131297687;
  private View rlServiceProView;

  public SCSettingFragment_ViewBinding(final SCSettingFragment target, View source) {
    this.target = target;

    View view;
    // The switch is bound only as a field and gets no listener here; any toggle handling belongs
    // to the fragment.
    target.svIsOpenPush = Utils.findRequiredViewAsType(source, R.id.svIsOpenPush, "field 'svIsOpenPush'", Switch.class);
    // One lookup serves both the btnLogout field and its click listener.
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClick'");
    target.btnLogout = view;
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPriProtocol, "field 'rlPriProtocol' and method 'onViewClick'");
    // castView requires a RelativeLayout here; a different view type with this id throws while
    // binding.
    target.rlPriProtocol = Utils.castView(view, R.id.rlPriProtocol, "field 'rlPriProtocol'", RelativeLayout.class);
    rlPriProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on the views are click-only; the fragment sees them only as the argument to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onViewClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_info, "method 'onViewClick'");
    rl_share_infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_permission, "method 'onViewClick'");
    rl_permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHaibao, "method 'onViewClick'");
    rlHaibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanerBuyProtocol, "method 'onViewClick'");
    rlCleanerBuyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanerSaleProtocol, "method 'onViewClick'");
    rlCleanerSaleProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The rlLogOff view is kept in view2131297687, and unbind detaches it through that field.
    view = Utils.findRequiredView(source, R.id.rlLogOff, "method 'onViewClick'");
    view2131297687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlServicePro, "method 'onViewClick'");
    rlServiceProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCSettingFragment target = this.target;
    // A second unbind finds the target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three views are fragment fields; the other seven bound views exist only in this
    // class.
    target.svIsOpenPush = null;
    target.btnLogout = null;
    target.rlPriProtocol = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlPriProtocolView.setOnClickListener(null);
    rlPriProtocolView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rl_share_infoView.setOnClickListener(null);
    rl_share_infoView = null;
    rl_permissionView.setOnClickListener(null);
    rl_permissionView = null;
    rlHaibaoView.setOnClickListener(null);
    rlHaibaoView = null;
    rlCleanerBuyProtocolView.setOnClickListener(null);
    rlCleanerBuyProtocolView = null;
    rlCleanerSaleProtocolView.setOnClickListener(null);
    rlCleanerSaleProtocolView = null;
    // The rlLogOff listener is removed here, under its numbered field name.
    view2131297687.setOnClickListener(null);
    view2131297687 = null;
    // Last detach; it must stay in step with the listeners set in the constructor.
    rlServiceProView.setOnClickListener(null);
    rlServiceProView = null;
  }
}
