/*
 * Connects SCCustomerLabelSelectFragment to its layout: the constructor looks up the four views by
 * id, stores them in the fragment's fields, and routes btnAll clicks to onViewClick. unbind clears
 * those fields and detaches the click listener. A second unbind call throws because the target is
 * already null.
 */
package com.fenrolia.sc.ui.customer;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCCustomerLabelSelectFragment_ViewBinding implements Unbinder {
  private SCCustomerLabelSelectFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnAllView;

  public SCCustomerLabelSelectFragment_ViewBinding(final SCCustomerLabelSelectFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.choosedTagFl = Utils.findRequiredViewAsType(source, R.id.tag_fl_choose_laebl, "field 'choosedTagFl'", TagFlowLayout.class);
    // The same view fills the button field and carries the click handler.
    view = Utils.findRequiredView(source, R.id.btnAll, "field 'btnNoLimit' and method 'onViewClick'");
    target.btnNoLimit = Utils.castView(view, R.id.btnAll, "field 'btnNoLimit'", Button.class);
    btnAllView = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so
    // onViewClick does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SCCustomerLabelSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.loadingView = null;
    target.flowLayout = null;
    target.choosedTagFl = null;
    target.btnNoLimit = null;

    btnAllView.setOnClickListener(null);
    btnAllView = null;
  }
}
