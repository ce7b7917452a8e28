package com.fenrolia.sc.ui.company.broker;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCBrokerSaleSelectOtherFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCBrokerSaleSelectOtherFragment_ViewBinding implements Unbinder {
  private SCBrokerSaleSelectOtherFragment target;

  public SCBrokerSaleSelectOtherFragment_ViewBinding(final SCBrokerSaleSelectOtherFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SCBrokerSaleSelectOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
