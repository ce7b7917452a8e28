/*
 * Connects the sincerity-money payment fragment to its layout. Amount texts, a countdown row, a
 * pay-state text, a tip image and three clickable views are copied into the fragment. The contract
 * text, the submit button and the contract check box all route taps into the one onViewClicked,
 * passing the tapped view so it can branch by id. unbind clears all twelve fields and detaches the
 * three listeners through the views kept for that, and throws if the binding was already cleared.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCarPaySincerityGoldFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCarPaySincerityGoldFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind swaps it to null first.
   */
  private SCCarPaySincerityGoldFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_to_contractView;
  private View btn_submitView;
  private View tv_contractView;

  public SCCarPaySincerityGoldFragment_ViewBinding(final SCCarPaySincerityGoldFragment target, View source) {
    this.target = target;

    View view;
    target.ll_service_money = Utils.findRequiredViewAsType(source, R.id.ll_service_money, "field 'll_service_money'", LinearLayout.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    target.tv_guarantee_money = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_money, "field 'tv_guarantee_money'", TextView.class);
    target.tv_balance_total = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tv_balance_total'", TextView.class);
    // The description string names both the field and the method, so a lookup error points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_to_contract, "field 'tvToContract' and method 'onViewClicked'");
    target.tvToContract = Utils.castView(view, R.id.tv_to_contract, "field 'tvToContract'", TextView.class);
    tv_to_contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    // vCountDown is declared as a LinearLayout here, so the layout's view with that id must be one
    // or a subclass.
    target.vCountDown = Utils.findRequiredViewAsType(source, R.id.vCountDown, "field 'vCountDown'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btn_submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsPay = Utils.findRequiredViewAsType(source, R.id.tv_is_pay, "field 'tvIsPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    // The tv_contract id is cast to CheckBox, so the layout must declare a check box there.
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", CheckBox.class);
    tv_contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    SCCarPaySincerityGoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_service_money = null;
    target.tv_service_money = null;
    target.tv_guarantee_money = null;
    target.tv_balance_total = null;
    target.tvToContract = null;
    target.tvCountDown = null;
    target.vCountDown = null;
    target.tvMoney = null;
    target.btnSubmit = null;
    target.tvIsPay = null;
    target.tvContract = null;
    target.imgTip = null;

    // Listeners are detached through the kept views rather than the fragment fields, which are
    // already null at this point.
    tv_to_contractView.setOnClickListener(null);
    tv_to_contractView = null;
    btn_submitView.setOnClickListener(null);
    btn_submitView = null;
    tv_contractView.setOnClickListener(null);
    tv_contractView = null;
  }
}
