/*
 * Wires a fixed set of views from an inflated layout into fields of SCSelfCarDetailFragment, and
 * later releases them. The constructor looks up each view by resource id under the given root and
 * assigns it to the matching fragment field, so the fragment can read those fields only after this
 * object exists. unbind reverses this by nulling the same fields, so the two lists must stay in
 * step: a field added to only one of them is either never set or never released. Construction
 * comes first, and unbind may follow once.
 */
package com.fenrolia.sc.ui.source;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCRollPagerView;

public class SCSelfCarDetailFragment_ViewBinding implements Unbinder {
  /**
   * The only link back to the fragment; null here means the bindings are already cleared, which
   * unbind checks.
   */
  private SCSelfCarDetailFragment target;

  /**
   * source is the root that every lookup searches under; it is not kept, so after construction
   * only the fragment's fields refer to the found views.
   */
  public SCSelfCarDetailFragment_ViewBinding(SCSelfCarDetailFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // absent or the view has another type, ButterKnife throws an exception naming the quoted
    // field, so the error shows up here rather than as a null field later.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    // rpvBananer is typed as the project's SCRollPagerView, so the element with this id must be
    // that class or a subclass for the cast to pass.
    target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvCarSpeciesName, "field 'tvCarSpeciesName'", TextView.class);
    // Containers such as llOldInfo are bound as LinearLayout; turning one into another ViewGroup
    // type in the layout breaks this cast even if the id stays the same.
    target.llOldInfo = Utils.findRequiredViewAsType(source, R.id.llOldInfo, "field 'llOldInfo'", LinearLayout.class);
    target.tvDateCard = Utils.findRequiredViewAsType(source, R.id.tvDateCard, "field 'tvDateCard'", TextView.class);
    target.tvShowMileage = Utils.findRequiredViewAsType(source, R.id.tvShowMileage, "field 'tvShowMileage'", TextView.class);
    target.tvBoardPrice = Utils.findRequiredViewAsType(source, R.id.tvBoardPrice, "field 'tvBoardPrice'", TextView.class);
    target.tvCarStockNum = Utils.findRequiredViewAsType(source, R.id.tvCarStockNum, "field 'tvCarStockNum'", TextView.class);
    target.llOldCarDateCard = Utils.findRequiredViewAsType(source, R.id.llOldCarDateCard, "field 'llOldCarDateCard'", LinearLayout.class);
    target.tvCarDateCard = Utils.findRequiredViewAsType(source, R.id.tvCarDateCard, "field 'tvCarDateCard'", TextView.class);
    target.tvCarOtherDate = Utils.findRequiredViewAsType(source, R.id.tvCarOtherDate, "field 'tvCarOtherDate'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tvCarDisplacement, "field 'tvCarDisplacement'", TextView.class);
    target.tvCarDecoration = Utils.findRequiredViewAsType(source, R.id.tvCarDecoration, "field 'tvCarDecoration'", TextView.class);
    target.tvCarTransmission = Utils.findRequiredViewAsType(source, R.id.tvCarTransmission, "field 'tvCarTransmission'", TextView.class);
    target.tvCarOtherEmission = Utils.findRequiredViewAsType(source, R.id.tvCarOtherEmission, "field 'tvCarOtherEmission'", TextView.class);
    target.tvCarOtherKeys = Utils.findRequiredViewAsType(source, R.id.tvCarOtherKeys, "field 'tvCarOtherKeys'", TextView.class);
    target.tvCarTransferNum = Utils.findRequiredViewAsType(source, R.id.tvCarTransferNum, "field 'tvCarTransferNum'", TextView.class);
    target.tvCarOtherFrame = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFrame, "field 'tvCarOtherFrame'", TextView.class);
    target.tvEngineNum = Utils.findRequiredViewAsType(source, R.id.tvEngineNum, "field 'tvEngineNum'", TextView.class);
    target.tvCarBoardPrice = Utils.findRequiredViewAsType(source, R.id.tvCarBoardPrice, "field 'tvCarBoardPrice'", TextView.class);
    target.tvCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.tvCarGuidePrice, "field 'tvCarGuidePrice'", TextView.class);
    target.tvCarCooperationPrice = Utils.findRequiredViewAsType(source, R.id.tvCarCooperationPrice, "field 'tvCarCooperationPrice'", TextView.class);
    target.tvCarRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvCarRetailPrice, "field 'tvCarRetailPrice'", TextView.class);
    target.tvCarOtherCarLicense = Utils.findRequiredViewAsType(source, R.id.tvCarOtherCarLicense, "field 'tvCarOtherCarLicense'", TextView.class);
    target.tvCarOtherFuelType = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFuelType, "field 'tvCarOtherFuelType'", TextView.class);
    target.tvCarRank = Utils.findRequiredViewAsType(source, R.id.tvCarRank, "field 'tvCarRank'", TextView.class);
    target.tvBodyModel = Utils.findRequiredViewAsType(source, R.id.tvBodyModel, "field 'tvBodyModel'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tvCarAddress, "field 'tvCarAddress'", TextView.class);
    target.tvCarOtherUse = Utils.findRequiredViewAsType(source, R.id.tvCarOtherUse, "field 'tvCarOtherUse'", TextView.class);
    target.tvCarOtherYearInspection = Utils.findRequiredViewAsType(source, R.id.tvCarOtherYearInspection, "field 'tvCarOtherYearInspection'", TextView.class);
    target.tvCarOtherInsurance = Utils.findRequiredViewAsType(source, R.id.tvCarOtherInsurance, "field 'tvCarOtherInsurance'", TextView.class);
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.tvCarDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDescription, "field 'tvCarDescription'", TextView.class);
    target.llCarTransferNum = Utils.findRequiredViewAsType(source, R.id.llCarTransferNum, "field 'llCarTransferNum'", LinearLayout.class);
    target.llCarOtherLicense = Utils.findRequiredViewAsType(source, R.id.llCarOtherLicense, "field 'llCarOtherLicense'", LinearLayout.class);
    // The lookups do not depend on each other, but a failure on any one leaves the fields before
    // it set and those after it untouched.
    target.llOldOtherInfo = Utils.findRequiredViewAsType(source, R.id.llOldOtherInfo, "field 'llOldOtherInfo'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to its views; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the nulling below can still reach the fragment after the field is
    // cleared.
    SCSelfCarDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above and throws instead of running twice.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; only the fragment's
    // fields change, not the views themselves.
    target.loadingView = null;
    target.rpvBananer = null;
    target.tvCarName = null;
    target.tvCarSpeciesName = null;
    target.llOldInfo = null;
    target.tvDateCard = null;
    target.tvShowMileage = null;
    target.tvBoardPrice = null;
    target.tvCarStockNum = null;
    target.llOldCarDateCard = null;
    target.tvCarDateCard = null;
    target.tvCarOtherDate = null;
    target.tvCarMileage = null;
    target.tvCarDisplacement = null;
    target.tvCarDecoration = null;
    target.tvCarTransmission = null;
    target.tvCarOtherEmission = null;
    target.tvCarOtherKeys = null;
    target.tvCarTransferNum = null;
    target.tvCarOtherFrame = null;
    target.tvEngineNum = null;
    target.tvCarBoardPrice = null;
    target.tvCarGuidePrice = null;
    target.tvCarCooperationPrice = null;
    target.tvCarRetailPrice = null;
    target.tvCarOtherCarLicense = null;
    target.tvCarOtherFuelType = null;
    target.tvCarRank = null;
    target.tvBodyModel = null;
    target.tvCarAddress = null;
    target.tvCarOtherUse = null;
    target.tvCarOtherYearInspection = null;
    target.tvCarOtherInsurance = null;
    target.tvCarDeploy = null;
    target.tvCarDescription = null;
    target.llCarTransferNum = null;
    target.llCarOtherLicense = null;
    target.llOldOtherInfo = null;
  }
}
