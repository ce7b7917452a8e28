/*
 * Attaches eleven views of SCCarUnionPriceEditFragment to its fields. Two more views,
 * btnUnionPriceHelp and rlHallPriceHelp, are made clickable without getting fields, and both
 * clicks go to the fragment's onViewClicked with the tapped view. unbind nulls the eleven fields,
 * then detaches the two listeners through the holder fields, and throws on a second call.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.fenrolia.sc.views.SCClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCCarUnionPriceEditFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCCarUnionPriceEditFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated unbind throws.
   */
  private SCCarUnionPriceEditFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View view2131296531;
  /**
   * These two holders are the only references to the help views, since neither view has a field in
   * the fragment. Without them, unbind could not remove the listeners.
   */
  private View view2131297666;

  public SCCarUnionPriceEditFragment_ViewBinding(final SCCarUnionPriceEditFragment target, View source) {
    this.target = target;

    View view;
    target.svIsOpenUinon = Utils.findRequiredViewAsType(source, R.id.svIsOpenUinon, "field 'svIsOpenUinon'", Switch.class);
    target.ll_union_price = Utils.findRequiredViewAsType(source, R.id.ll_union_price, "field 'll_union_price'", LinearLayout.class);
    // btnCancel is bound as a field only and gets no listener here.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // The union, mortgage and advice price inputs are plain EditText. The invoice, hall, min price
    // and commission inputs are SCClearEditText.
    target.edEditSaleUnionPrice = Utils.findRequiredViewAsType(source, R.id.edEditSaleUnionPrice, "field 'edEditSaleUnionPrice'", EditText.class);
    target.edEditSaleMortgage = Utils.findRequiredViewAsType(source, R.id.edEditSaleMortgage, "field 'edEditSaleMortgage'", EditText.class);
    target.edEditSaleAdvicePrice = Utils.findRequiredViewAsType(source, R.id.edEditSaleAdvicePrice, "field 'edEditSaleAdvicePrice'", EditText.class);
    target.editUnionEditInvoicePrice = Utils.findRequiredViewAsType(source, R.id.edit_union_edit_invoice_price, "field 'editUnionEditInvoicePrice'", SCClearEditText.class);
    target.tv_hall_price = Utils.findRequiredViewAsType(source, R.id.tv_hall_price, "field 'tv_hall_price'", TextView.class);
    target.edEditHallPrice = Utils.findRequiredViewAsType(source, R.id.edEditHallPrice, "field 'edEditHallPrice'", SCClearEditText.class);
    target.edEditSaleMinPrice = Utils.findRequiredViewAsType(source, R.id.edEditSaleMinPrice, "field 'edEditSaleMinPrice'", SCClearEditText.class);
    target.edEditSaleCommissione = Utils.findRequiredViewAsType(source, R.id.edEditSaleCommissione, "field 'edEditSaleCommissione'", SCClearEditText.class);
    // The message names only a method, so the view is found as a plain View and never cast.
    view = Utils.findRequiredView(source, R.id.btnUnionPriceHelp, "method 'onViewClicked'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both help views share this handler, so onViewClicked has to branch on the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHallPriceHelp, "method 'onViewClicked'");
    view2131297666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarUnionPriceEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svIsOpenUinon = null;
    target.ll_union_price = null;
    target.btnCancel = null;
    target.edEditSaleUnionPrice = null;
    target.edEditSaleMortgage = null;
    target.edEditSaleAdvicePrice = null;
    target.editUnionEditInvoicePrice = null;
    target.tv_hall_price = null;
    target.edEditHallPrice = null;
    target.edEditSaleMinPrice = null;
    target.edEditSaleCommissione = null;

    // Each listener is detached before its holder is cleared, so the help views stop calling into
    // the fragment after unbind.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
  }
}
