/*
 * Attaches the views of SCBuyingEditFragment and sends taps on five of them to its onViewClick.
 * Seventeen fields are assigned by id and type. etAgeMin and etAgeMax get both a field and a
 * debounced listener, while llCarName, llFindRrange and btnAdd get only a listener and are held
 * only in this class's own fields. unbind nulls the fields, then detaches all five listeners
 * through the saved views, and throws if called twice.
 */
package com.fenrolia.sc.ui.buying;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCBuyingEditFragment_ViewBinding implements Unbinder {
  private SCBuyingEditFragment target;

  private View etAgeMinView;
  private View etAgeMaxView;
  /**
   * For views with no field on the fragment, these are the only references, and unbind needs them
   * to remove the listeners.
   */
  private View llCarNameView;
  private View llFindRangeView;
  private View btnAddView;

  public SCBuyingEditFragment_ViewBinding(final SCBuyingEditFragment target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvFindRange = Utils.findRequiredViewAsType(source, R.id.tvFindRange, "field 'tvFindRange'", TextView.class);
    target.etPriceMin = Utils.findRequiredViewAsType(source, R.id.etPriceMin, "field 'etPriceMin'", EditText.class);
    target.etPriceMax = Utils.findRequiredViewAsType(source, R.id.etPriceMax, "field 'etPriceMax'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etAgeMin, "field 'etAgeMin' and method 'onViewClick'");
    // castView only requires a TextView here, so any TextView in the layout is accepted under this
    // id.
    target.etAgeMin = Utils.castView(view, R.id.etAgeMin, "field 'etAgeMin'", TextView.class);
    etAgeMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAgeMax, "field 'etAgeMax' and method 'onViewClick'");
    target.etAgeMax = Utils.castView(view, R.id.etAgeMax, "field 'etAgeMax'", TextView.class);
    etAgeMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etMileageMin = Utils.findRequiredViewAsType(source, R.id.etMileageMin, "field 'etMileageMin'", EditText.class);
    target.etMileageMax = Utils.findRequiredViewAsType(source, R.id.etMileageMax, "field 'etMileageMax'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.rvOutColor = Utils.findRequiredViewAsType(source, R.id.rvOutColor, "field 'rvOutColor'", RecyclerView.class);
    target.rvInnerColor = Utils.findRequiredViewAsType(source, R.id.rvInnerColor, "field 'rvInnerColor'", RecyclerView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvCarAge = Utils.findRequiredViewAsType(source, R.id.tvCarAge, "field 'tvCarAge'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    // No field on the fragment: the description names only the method, and the view is kept only
    // in llCarNameView.
    view = Utils.findRequiredView(source, R.id.llCarName, "method 'onViewClick'");
    llCarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The id is llFindRrange as spelled; the view is stored in llFindRangeView.
    view = Utils.findRequiredView(source, R.id.llFindRrange, "method 'onViewClick'");
    llFindRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnAdd shares onViewClick with the other four views, and the fragment tells them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCBuyingEditFragment target = this.target;
    // Clearing target first makes a second unbind call throw rather than touch freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvTitleLeft = null;
    target.tvCarName = null;
    target.tvFindRange = null;
    target.etPriceMin = null;
    target.etPriceMax = null;
    target.etAgeMin = null;
    target.etAgeMax = null;
    target.etMileageMin = null;
    target.etMileageMax = null;
    target.etRemark = null;
    target.tvLeft = null;
    target.rvOutColor = null;
    target.rvInnerColor = null;
    target.tvCarPrice = null;
    target.tvCarAge = null;
    target.tvMileage = null;

    // Each listener captured the fragment, so detaching them also releases that reference.
    etAgeMinView.setOnClickListener(null);
    etAgeMinView = null;
    etAgeMaxView.setOnClickListener(null);
    etAgeMaxView = null;
    llCarNameView.setOnClickListener(null);
    llCarNameView = null;
    llFindRangeView.setOnClickListener(null);
    llFindRangeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
