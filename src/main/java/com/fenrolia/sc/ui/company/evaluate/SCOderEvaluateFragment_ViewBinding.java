/*
 * Binds seven views of the evaluation screen's layout into the fragment's fields by id. Clicks on
 * the anonymous checkbox and on the submit button both go to the fragment's single onViewClicked
 * handler, which has to tell them apart by view id. The constructor does every lookup, so a
 * missing id or a wrong view type fails at bind time. unbind reverses the work and may run only
 * once.
 */
package com.fenrolia.sc.ui.company.evaluate;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.willy.ratingbar.BaseRatingBar;

public class SCOderEvaluateFragment_ViewBinding implements Unbinder {
  private SCOderEvaluateFragment target;

  /**
   * The two clickable views are kept here, not just in the target, so unbind can still reach them
   * to detach their listeners after the target's fields are nulled.
   */
  private View tvAnonymousView;
  private View tvSubmitView;

  public SCOderEvaluateFragment_ViewBinding(final SCOderEvaluateFragment target, View source) {
    this.target = target;

    View view;
    target.barAll = Utils.findRequiredViewAsType(source, R.id.bar_all, "field 'barAll'", BaseRatingBar.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", ScrollViewGridView.class);
    // The view is fetched as a plain View so the click listener can be attached to it. castView
    // then checks that it really is a CheckBox before storing it in the target.
    view = Utils.findRequiredView(source, R.id.tv_anonymous, "field 'tvAnonymous' and method 'onViewClicked'");
    target.tvAnonymous = Utils.castView(view, R.id.tv_anonymous, "field 'tvAnonymous'", CheckBox.class);
    tvAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barCar = Utils.findRequiredViewAsType(source, R.id.bar_car, "field 'barCar'", BaseRatingBar.class);
    target.carBusiness = Utils.findRequiredViewAsType(source, R.id.car_business, "field 'carBusiness'", BaseRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCOderEvaluateFragment target = this.target;
    // Clearing target first means a second unbind call fails fast here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barAll = null;
    target.etEvaluate = null;
    target.gvPics = null;
    target.tvAnonymous = null;
    target.barCar = null;
    target.carBusiness = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // fragment.
    tvAnonymousView.setOnClickListener(null);
    tvAnonymousView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
