/*
 * Binds the views of the car detail layout to the fields of SCInquriyCarDetailFragment, and later
 * clears those fields. The constructor looks up each view id under the given root view and stores
 * the result in the matching package-visible field of the target. unbind() then sets every one of
 * those fields back to null. Calls must come in that order, constructor first, and unbind() may
 * run only once per instance, because a second call throws.
 */
package com.fenrolia.sc.ui.inquriy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;

/**
 * Pairs with a single fragment instance; the target reference is what lets unbind() find the
 * fields it must clear.
 */
public class SCInquriyCarDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private SCInquriyCarDetailFragment target;

  /**
   * source must be the root that contains every id below; ButterKnife's Utils throws
   * IllegalStateException naming the field if an id is missing or its view is not of the requested
   * class, so a layout change that drops any id fails here instead of later.
   */
  public SCInquriyCarDetailFragment_ViewBinding(SCInquriyCarDetailFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted; the same
    // holds for llOldCarVisiable, vCarDeploy, vCarDescription and lineView.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", SCObservableScrollView.class);
    target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvShortDesc = Utils.findRequiredViewAsType(source, R.id.tvShortDesc, "field 'tvShortDesc'", TextView.class);
    target.tvDateCardDes = Utils.findRequiredViewAsType(source, R.id.tvDateCardDes, "field 'tvDateCardDes'", TextView.class);
    target.tvDateCard = Utils.findRequiredViewAsType(source, R.id.tvDateCard, "field 'tvDateCard'", TextView.class);
    // Some ids here differ from their field names (tv_remain_count to tvRemainCount,
    // location_address to tvLocationAddress), so a rename on either side must be mirrored in both
    // the bind and the unbind lists.
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'tvLocationAddress'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvEmissionStd = Utils.findRequiredViewAsType(source, R.id.tvEmissionStd, "field 'tvEmissionStd'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tvDisplacement, "field 'tvDisplacement'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tvTransmission, "field 'tvTransmission'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    target.tvFuelType = Utils.findRequiredViewAsType(source, R.id.tvFuelType, "field 'tvFuelType'", TextView.class);
    target.tvBodyStyle = Utils.findRequiredViewAsType(source, R.id.tvBodyStyle, "field 'tvBodyStyle'", TextView.class);
    target.llOldCarVisiable = Utils.findRequiredView(source, R.id.llOldCarVisiable, "field 'llOldCarVisiable'");
    target.tvYearInspection = Utils.findRequiredViewAsType(source, R.id.tvYearInspection, "field 'tvYearInspection'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.vCarDeploy = Utils.findRequiredView(source, R.id.vCarDeploy, "field 'vCarDeploy'");
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.vCarDescription = Utils.findRequiredView(source, R.id.vCarDescription, "field 'vCarDescription'");
    target.tvCarDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDescription, "field 'tvCarDescription'", TextView.class);
    target.tvAdviceCall = Utils.findRequiredViewAsType(source, R.id.tvAdviceCall, "field 'tvAdviceCall'", TextView.class);
    target.tvInquriy = Utils.findRequiredViewAsType(source, R.id.tvInquriy, "field 'tvInquriy'", TextView.class);
    // Unlike the View-typed fields, this one and llBatchCar and llTopInfo must be LinearLayout in
    // the layout, or the cast check throws.
    target.llBaseInfoLineOne = Utils.findRequiredViewAsType(source, R.id.ll_base_info_line_1, "field 'llBaseInfoLineOne'", LinearLayout.class);
    target.tvWholeSale = Utils.findRequiredViewAsType(source, R.id.tv_wholesale_price, "field 'tvWholeSale'", TextView.class);
    target.llBatchCar = Utils.findRequiredViewAsType(source, R.id.ll_tv_batch_car, "field 'llBatchCar'", LinearLayout.class);
    target.tvBatchCarDateRange = Utils.findRequiredViewAsType(source, R.id.tv_batch_car_date_range, "field 'tvBatchCarDateRange'", TextView.class);
    target.tvBatchCarMillage = Utils.findRequiredViewAsType(source, R.id.tv_batch_car_millage, "field 'tvBatchCarMillage'", TextView.class);
    target.tvBatchCarColor = Utils.findRequiredViewAsType(source, R.id.tv_batch_car_color, "field 'tvBatchCarColor'", TextView.class);
    // The field name and id do not match here (iv_no_pic_line is stored as lineView), so search by
    // id, not by field name, when tracing this view.
    target.lineView = Utils.findRequiredView(source, R.id.iv_no_pic_line, "field 'lineView'");
    target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
  }

  /**
   * Releases every view reference taken in the constructor, so the fragment no longer points at
   * this view hierarchy.
   */
  @Override
  public void unbind() {
    SCInquriyCarDetailFragment target = this.target;
    // Guards against double unbinding; a second call finds target already null and throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step failed the instance would
    // still count as unbound.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list must be added to
    // the other.
    target.tvTitle = null;
    target.vLine = null;
    target.loadingView = null;
    target.svDetail = null;
    target.rpvBananer = null;
    target.tvCarName = null;
    target.tvShortDesc = null;
    target.tvDateCardDes = null;
    target.tvDateCard = null;
    target.tvRemainCount = null;
    target.tvLocationAddress = null;
    target.tvCarMileage = null;
    target.tvEmissionStd = null;
    target.tvDisplacement = null;
    target.tvCarModel = null;
    target.tvTransmission = null;
    target.tvColor = null;
    target.tvFuelType = null;
    target.tvBodyStyle = null;
    target.llOldCarVisiable = null;
    target.tvYearInspection = null;
    target.tvInsurance = null;
    target.vCarDeploy = null;
    target.tvCarDeploy = null;
    target.vCarDescription = null;
    target.tvCarDescription = null;
    target.tvAdviceCall = null;
    target.tvInquriy = null;
    target.llBaseInfoLineOne = null;
    target.tvWholeSale = null;
    target.llBatchCar = null;
    target.tvBatchCarDateRange = null;
    target.tvBatchCarMillage = null;
    target.tvBatchCarColor = null;
    target.lineView = null;
    target.llTopInfo = null;
  }
}
