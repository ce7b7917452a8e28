/*
 * Looks up ChooseAddressMapFragment's search EditText, map, results frame, two RecyclerViews and
 * two hint texts, stores them in the fragment's fields, and sends clicks on the cancel text and
 * the location button to the fragment's onViewClicked. The constructor runs on the inflated root
 * before the fragment uses those fields. unbind reverses it by nulling every field it set and
 * detaching both listeners, after which the fragment's view fields are null.
 */
package com.fenrolia.sc.ui.company;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

/**
 * Binds the views of ChooseAddressMapFragment that its @BindView fields and @OnClick methods name. Every lookup is
 * required: a missing id or a view of the wrong type throws while binding.
 */
public class ChooseAddressMapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ChooseAddressMapFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View tv_cancelView;
  private View ib_locationView;

  public ChooseAddressMapFragment_ViewBinding(final ChooseAddressMapFragment target, View source) {
    this.target = target;

    View view;
    target.etInputSearch = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    // A view that is both a field and a click target is first found untyped, so the same reference
    // can be cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tv_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets call the same method with the clicked view, so the fragment can only
        // tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The MapView is only assigned here; this binding calls none of its methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.choose_map_view, "field 'mapView'", MapView.class);
    target.flInputSearch = Utils.findRequiredViewAsType(source, R.id.fl_input_search_list, "field 'flInputSearch'", FrameLayout.class);
    target.noInputSearchHint = Utils.findRequiredViewAsType(source, R.id.no_result_hint, "field 'noInputSearchHint'", TextView.class);
    target.noLocationSearchHint = Utils.findRequiredViewAsType(source, R.id.no_location_result_hint, "field 'noLocationSearchHint'", TextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.inputSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_input_search_list, "field 'inputSearchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_location, "field 'ibLocation' and method 'onViewClicked'");
    target.ibLocation = Utils.castView(view, R.id.ib_location, "field 'ibLocation'", ImageButton.class);
    ib_locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddressMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputSearch = null;
    target.tvCancel = null;
    target.mapView = null;
    target.flInputSearch = null;
    target.noInputSearchHint = null;
    target.noLocationSearchHint = null;
    target.rlMap = null;
    target.rvSearchList = null;
    target.inputSearchRecyclerView = null;
    target.ibLocation = null;

    // The listeners capture the constructor's target parameter rather than the field, so nulling
    // the field alone would still let a click reach the fragment; detaching them ends that.
    tv_cancelView.setOnClickListener(null);
    tv_cancelView = null;
    ib_locationView.setOnClickListener(null);
    ib_locationView = null;
  }
}
