/*
 * Binds SCCarBackFragment's views from a root view with ButterKnife. The constructor looks up each
 * view by id, casts it to the field's type and stores it in the fragment. It then gives the
 * back-type and back-date rows debounced click listeners, and both call the fragment's
 * onViewClick. unbind undoes every step, clearing the fragment's fields and removing both
 * listeners, and may be called only once.
 */
package com.fenrolia.sc.ui.company.car;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCCarBackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SCCarBackFragment target;

  /**
   * The two clickable rows are not fragment fields, so they are held here only to detach their
   * listeners in unbind.
   */
  private View llCarBackTypeView;
  private View llCarBackDateView;

  public SCCarBackFragment_ViewBinding(final SCCarBackFragment target, View source) {
    this.target = target;

    View view;
    target.tvDealDate = Utils.findRequiredViewAsType(source, R.id.tvDealDate, "field 'tvDealDate'", TextView.class);
    target.tvDealSaler = Utils.findRequiredViewAsType(source, R.id.tvDealSaler, "field 'tvDealSaler'", TextView.class);
    target.llSaleInfo = Utils.findRequiredViewAsType(source, R.id.llSaleInfo, "field 'llSaleInfo'", LinearLayout.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tvBookPrice, "field 'tvBookPrice'", TextView.class);
    target.tvTailPrice = Utils.findRequiredViewAsType(source, R.id.tvTailPrice, "field 'tvTailPrice'", TextView.class);
    target.tvBackType = Utils.findRequiredViewAsType(source, R.id.tvBackType, "field 'tvBackType'", TextView.class);
    target.tvBackDate = Utils.findRequiredViewAsType(source, R.id.tvBackDate, "field 'tvBackDate'", TextView.class);
    target.llCarBackPrice = Utils.findRequiredView(source, R.id.llCarBackPrice, "field 'llCarBackPrice'");
    // Bound as an EditText; findRequiredViewAsType throws if the view under this id is of another
    // type, as it does when the id is absent.
    target.tvBackPrice = Utils.findRequiredViewAsType(source, R.id.tvBackPrice, "field 'tvBackPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCarBackType, "method 'onViewClick'");
    llCarBackTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClick tells the two rows apart by view
        // id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCarBackDate, "method 'onViewClick'");
    llCarBackDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCCarBackFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDealDate = null;
    target.tvDealSaler = null;
    target.llSaleInfo = null;
    target.tvDealPrice = null;
    target.tvBookPrice = null;
    target.tvTailPrice = null;
    target.tvBackType = null;
    target.tvBackDate = null;
    target.llCarBackPrice = null;
    target.tvBackPrice = null;
    target.etRemark = null;
    target.tvLeft = null;

    // Removing the listener also drops the anonymous listener's reference to the fragment.
    llCarBackTypeView.setOnClickListener(null);
    llCarBackTypeView = null;
    llCarBackDateView.setOnClickListener(null);
    llCarBackDateView = null;
  }
}
