/*
 * Binds SCCarConfirmOrderFragment's view fields to their layout views by id, sends submit-button
 * clicks to onViewClicked, and clears everything again in unbind.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarConfirmOrderFragment_ViewBinding implements Unbinder {
  private SCCarConfirmOrderFragment target;

  private View btnSubmitView;

  public SCCarConfirmOrderFragment_ViewBinding(final SCCarConfirmOrderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source layout or when the view
    // is not of the given class, so a layout change fails here and not later as a null field.
    target.radioEarnestMoney = Utils.findRequiredViewAsType(source, R.id.radio_earnest_money, "field 'radioEarnestMoney'", RadioButton.class);
    target.radioTotalPrice = Utils.findRequiredViewAsType(source, R.id.radio_total_price, "field 'radioTotalPrice'", RadioButton.class);
    target.etEarnestMoney = Utils.findRequiredViewAsType(source, R.id.et_earnest_money, "field 'etEarnestMoney'", EditText.class);
    target.etTailMoney = Utils.findRequiredViewAsType(source, R.id.et_tail_money, "field 'etTailMoney'", EditText.class);
    target.etEmarks = Utils.findRequiredViewAsType(source, R.id.et_emarks, "field 'etEmarks'", EditText.class);
    View view;
    // btn_submit is looked up only once and used both for the field and for the listener; it is
    // also kept in btnSubmitView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters out quick repeated taps, so one tap does not start two
    // detail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linEarnestMoney = Utils.findRequiredViewAsType(source, R.id.lin_earnest_money, "field 'linEarnestMoney'", LinearLayout.class);
    target.linTailMoney = Utils.findRequiredViewAsType(source, R.id.lin_tail_money, "field 'linTailMoney'", LinearLayout.class);
    target.etTotalMoney = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'etTotalMoney'", TextView.class);
    target.linTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_total_money, "field 'linTotalMoney'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SCCarConfirmOrderFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioEarnestMoney = null;
    target.radioTotalPrice = null;
    target.etEarnestMoney = null;
    target.etTailMoney = null;
    target.etEmarks = null;
    target.btnSubmit = null;
    target.linEarnestMoney = null;
    target.linTailMoney = null;
    target.etTotalMoney = null;
    target.linTotalMoney = null;
    target.radioGroup = null;

    // Removing the listener means the button no longer refers to the fragment through this
    // binding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
