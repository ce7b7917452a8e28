package com.fenrolia.sc.ui.stockcleaner.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of SCLeaveMessageFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class SCLeaveMessageFragment_ViewBinding implements Unbinder {
  private SCLeaveMessageFragment target;

  public SCLeaveMessageFragment_ViewBinding(final SCLeaveMessageFragment target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    SCLeaveMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvLeft = null;
  }
}
