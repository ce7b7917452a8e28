/*
 * Connects a car-detail fragment to the views of its inflated layout, using the ButterKnife
 * Unbinder contract. The constructor looks up every view by resource id in the given root and
 * writes it into the matching field of the fragment. It also attaches click handlers to three
 * views, and all three forward to the fragment's single onViewClick method. unbind reverses this:
 * it clears the fragment's view fields and detaches the listeners. The constructor must run before
 * unbind, and unbind may run only once per binding.
 */
package com.fenrolia.sc.ui.cardetail;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * One instance serves one fragment and one view hierarchy. Construct it when the fragment's views
 * exist, and call unbind once when those views are discarded. A new instance is needed for each
 * new hierarchy.
 */
public class SCMerchantCarDetailFragment_old_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until unbind clears it. A null value means the bindings are
   * already cleared, and unbind uses that to reject a second call.
   */
  private SCMerchantCarDetailFragment_old target;

  /**
   * The three views that get click listeners are also kept here, apart from the fragment's fields.
   * That lets unbind reach them after the fragment's fields are nulled. The tvlookMoreMaintenance
   * view has no fragment field at all, so this binding holds its only reference.
   */
  private View vMaintenanceMerchantView;
  private View ivEvaluationReportView;
  private View tvlookMoreMaintenanceView;

  /**
   * Every lookup below is required. If an id is missing from source, the ButterKnife helper throws
   * an IllegalStateException whose message includes the quoted description, for example "field
   * 'vLine'". A missing or mistyped view therefore fails here, at bind time, not later as a
   * NullPointerException in the fragment. The source layout must contain every id referenced
   * below.
   */
  public SCMerchantCarDetailFragment_old_ViewBinding(final SCMerchantCarDetailFragment_old target, View source) {
    this.target = target;

    // Plain findRequiredView returns a bare View. It is used where the fragment only needs the
    // view for things like visibility, not a typed widget API.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.llTopInfo = Utils.findRequiredView(source, R.id.llTopInfo, "field 'llTopInfo'");
    target.vCarInfo = Utils.findRequiredView(source, R.id.vCarInfo, "field 'vCarInfo'");
    target.vCarPrepare = Utils.findRequiredView(source, R.id.vCarPrepare, "field 'vCarPrepare'");
    target.vCarBuyInfo = Utils.findRequiredView(source, R.id.vCarBuyInfo, "field 'vCarBuyInfo'");
    target.vCarSaleInfo = Utils.findRequiredView(source, R.id.vCarSaleInfo, "field 'vCarSaleInfo'");
    target.vCarOtherInfo = Utils.findRequiredView(source, R.id.vCarOtherInfo, "field 'vCarOtherInfo'");
    target.vCarDefect = Utils.findRequiredView(source, R.id.vCarDefect, "field 'vCarDefect'");
    target.vPayPlain = Utils.findRequiredView(source, R.id.vPayPlain, "field 'vPayPlain'");
    target.vCarPics = Utils.findRequiredView(source, R.id.vCarPics, "field 'vCarPics'");
    // findRequiredViewAsType also casts the found view to the given class. If the layout declares
    // a different widget type for the id, the cast fails and the error names the field, for
    // example "field 'tabs'".
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", SCObservableScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
    target.llSoldView = Utils.findRequiredView(source, R.id.llSoldView, "field 'llSoldView'");
    target.vPermissionDealPrice = Utils.findRequiredView(source, R.id.vPermissionDealPrice, "field 'vPermissionDealPrice'");
    target.tvCarSaleDealPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleDealPrice, "field 'tvCarSaleDealPrice'", TextView.class);
    target.tvCarSaleDealDate = Utils.findRequiredViewAsType(source, R.id.tvCarSaleDealDate, "field 'tvCarSaleDealDate'", TextView.class);
    target.tvCarSaleSaler = Utils.findRequiredViewAsType(source, R.id.tvCarSaleSaler, "field 'tvCarSaleSaler'", TextView.class);
    target.tvCarSaleClient = Utils.findRequiredViewAsType(source, R.id.tvCarSaleClient, "field 'tvCarSaleClient'", TextView.class);
    target.llCarStatus = Utils.findRequiredView(source, R.id.llCarStatus, "field 'llCarStatus'");
    target.llUnionMember = Utils.findRequiredView(source, R.id.llUnionMember, "field 'llUnionMember'");
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.tvMemberAddress, "field 'tvMemberAddress'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", RoundedImageView.class);
    // The resource id img_next and the field imgNext are spelled differently. The description
    // string always uses the field name, so error messages point at the fragment field and not the
    // layout id.
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.llBottomBtn = Utils.findRequiredView(source, R.id.llBottomBtn, "field 'llBottomBtn'");
    target.llUnionSoldHiden = Utils.findRequiredView(source, R.id.llUnionSoldHiden, "field 'llUnionSoldHiden'");
    target.llUnionBuyHiden1 = Utils.findRequiredView(source, R.id.llUnionBuyHiden1, "field 'llUnionBuyHiden1'");
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tvSeriesName, "field 'tvSeriesName'", TextView.class);
    target.tvSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvSpeciesName, "field 'tvSpeciesName'", TextView.class);
    target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tvLocationStatus, "field 'tvLocationStatus'", TextView.class);
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvSaleStatus, "field 'tvSaleStatus'", TextView.class);
    target.tvAgeStatus = Utils.findRequiredViewAsType(source, R.id.tvAgeStatus, "field 'tvAgeStatus'", TextView.class);
    target.llNewPrice = Utils.findRequiredViewAsType(source, R.id.llNewPrice, "field 'llNewPrice'", LinearLayout.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tvGuidePrice, "field 'tvGuidePrice'", TextView.class);
    target.llOldPrice = Utils.findRequiredViewAsType(source, R.id.llOldPrice, "field 'llOldPrice'", LinearLayout.class);
    target.tvDateCard = Utils.findRequiredViewAsType(source, R.id.tvDateCard, "field 'tvDateCard'", TextView.class);
    target.tvShowMileage = Utils.findRequiredViewAsType(source, R.id.tvShowMileage, "field 'tvShowMileage'", TextView.class);
    target.tvOldUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvOldUnionPrice, "field 'tvOldUnionPrice'", TextView.class);
    target.tvOldBargainPrice = Utils.findRequiredViewAsType(source, R.id.tvOldBargainPrice, "field 'tvOldBargainPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.tvCarStockNum = Utils.findRequiredViewAsType(source, R.id.tvCarStockNum, "field 'tvCarStockNum'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.llOldCarDateCard = Utils.findRequiredViewAsType(source, R.id.llOldCarDateCard, "field 'llOldCarDateCard'", LinearLayout.class);
    target.tvCarDateCard = Utils.findRequiredViewAsType(source, R.id.tvCarDateCard, "field 'tvCarDateCard'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvCarDecoration = Utils.findRequiredViewAsType(source, R.id.tvCarDecoration, "field 'tvCarDecoration'", TextView.class);
    target.tvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tvCarDisplacement, "field 'tvCarDisplacement'", TextView.class);
    target.tvCarTransmission = Utils.findRequiredViewAsType(source, R.id.tvCarTransmission, "field 'tvCarTransmission'", TextView.class);
    target.tvCarRank = Utils.findRequiredViewAsType(source, R.id.tvCarRank, "field 'tvCarRank'", TextView.class);
    target.tvBodyModel = Utils.findRequiredViewAsType(source, R.id.tvBodyModel, "field 'tvBodyModel'", TextView.class);
    // The lookup only requires a TextView here, so any TextView subclass declared in the layout
    // for this id satisfies the cast.
    target.etEngine = Utils.findRequiredViewAsType(source, R.id.etEngine, "field 'etEngine'", TextView.class);
    target.tvCarBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvCarBuyPrice, "field 'tvCarBuyPrice'", TextView.class);
    target.tvCarInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tvCarInvoicePrice, "field 'tvCarInvoicePrice'", TextView.class);
    target.tvCarBuyPerson = Utils.findRequiredViewAsType(source, R.id.tvCarBuyPerson, "field 'tvCarBuyPerson'", TextView.class);
    target.tvCarBuyDate = Utils.findRequiredViewAsType(source, R.id.tvCarBuyDate, "field 'tvCarBuyDate'", TextView.class);
    target.llLookUnionPrice = Utils.findRequiredViewAsType(source, R.id.llLookUnionPrice, "field 'llLookUnionPrice'", LinearLayout.class);
    target.tvCarSaleUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleUnionPrice, "field 'tvCarSaleUnionPrice'", TextView.class);
    target.tvCarSaleNoMortgage = Utils.findRequiredViewAsType(source, R.id.tvCarSaleNoMortgage, "field 'tvCarSaleNoMortgage'", TextView.class);
    target.tvCarSaleAdvicePrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleAdvicePrice, "field 'tvCarSaleAdvicePrice'", TextView.class);
    target.tvCarSaleHallPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleHallPrice, "field 'tvCarSaleHallPrice'", TextView.class);
    target.tvCarSalePrice = Utils.findRequiredViewAsType(source, R.id.tvCarSalePrice, "field 'tvCarSalePrice'", TextView.class);
    target.tvCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.tvCarGuidePrice, "field 'tvCarGuidePrice'", TextView.class);
    target.llCarOtherLicense = Utils.findRequiredViewAsType(source, R.id.llCarOtherLicense, "field 'llCarOtherLicense'", LinearLayout.class);
    target.tvCarOtherCarLicense = Utils.findRequiredViewAsType(source, R.id.tvCarOtherCarLicense, "field 'tvCarOtherCarLicense'", TextView.class);
    target.llCarTransferNum = Utils.findRequiredViewAsType(source, R.id.llCarTransferNum, "field 'llCarTransferNum'", LinearLayout.class);
    target.tvCarTransferNum = Utils.findRequiredViewAsType(source, R.id.tvCarTransferNum, "field 'tvCarTransferNum'", TextView.class);
    target.tvCarOtherFrame = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFrame, "field 'tvCarOtherFrame'", TextView.class);
    target.tvCarOtherFuelType = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFuelType, "field 'tvCarOtherFuelType'", TextView.class);
    target.tvCarOtherEmission = Utils.findRequiredViewAsType(source, R.id.tvCarOtherEmission, "field 'tvCarOtherEmission'", TextView.class);
    target.tvCarOtherDate = Utils.findRequiredViewAsType(source, R.id.tvCarOtherDate, "field 'tvCarOtherDate'", TextView.class);
    target.tvCarOtherKeys = Utils.findRequiredViewAsType(source, R.id.tvCarOtherKeys, "field 'tvCarOtherKeys'", TextView.class);
    target.llOldOtherInfo = Utils.findRequiredViewAsType(source, R.id.llOldOtherInfo, "field 'llOldOtherInfo'", LinearLayout.class);
    target.tvCarOtherUse = Utils.findRequiredViewAsType(source, R.id.tvCarOtherUse, "field 'tvCarOtherUse'", TextView.class);
    target.tvCarOtherYearInspection = Utils.findRequiredViewAsType(source, R.id.tvCarOtherYearInspection, "field 'tvCarOtherYearInspection'", TextView.class);
    target.tvCarOtherInsurance = Utils.findRequiredViewAsType(source, R.id.tvCarOtherInsurance, "field 'tvCarOtherInsurance'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tvCarAddress, "field 'tvCarAddress'", TextView.class);
    target.vCarDeploy = Utils.findRequiredView(source, R.id.vCarDeploy, "field 'vCarDeploy'");
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.vDeployDivide = Utils.findRequiredView(source, R.id.vDeployDivide, "field 'vDeployDivide'");
    target.flDeploy = Utils.findRequiredViewAsType(source, R.id.flDeploy, "field 'flDeploy'", TagFlowLayout.class);
    target.vCarDescription = Utils.findRequiredView(source, R.id.vCarDescription, "field 'vCarDescription'");
    target.tvCarDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDescription, "field 'tvCarDescription'", TextView.class);
    target.llAdviceCall = Utils.findRequiredViewAsType(source, R.id.llAdviceCall, "field 'llAdviceCall'", LinearLayout.class);
    // tvlookDetailParameter is bound as a plain View, not as a TextView. Only View methods are
    // available through this field without a further cast.
    target.tvlookDetailParameter = Utils.findRequiredView(source, R.id.tvlookDetailParameter, "field 'tvlookDetailParameter'");
    target.llTakeDown = Utils.findRequiredViewAsType(source, R.id.llTakeDown, "field 'llTakeDown'", LinearLayout.class);
    target.tvTakeDown = Utils.findRequiredViewAsType(source, R.id.tvTakeDown, "field 'tvTakeDown'", TextView.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.llOtherInfo, "field 'llOtherInfo'", LinearLayout.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tvLookMore, "field 'tvLookMore'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", Button.class);
    target.rvCarPics = Utils.findRequiredViewAsType(source, R.id.rvCarPics, "field 'rvCarPics'", RecyclerView.class);
    target.tvCarDefectDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDefectDescription, "field 'tvCarDefectDescription'", TextView.class);
    target.tvPayPlain = Utils.findRequiredViewAsType(source, R.id.tvPayPlain, "field 'tvPayPlain'", TextView.class);
    target.llPrepare = Utils.findRequiredView(source, R.id.llPrepare, "field 'llPrepare'");
    target.tvCarPrepareStatus = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareStatus, "field 'tvCarPrepareStatus'", TextView.class);
    target.tvCarServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvCarServiceStatus, "field 'tvCarServiceStatus'", TextView.class);
    target.tvCarPreparer = Utils.findRequiredViewAsType(source, R.id.tvCarPreparer, "field 'tvCarPreparer'", TextView.class);
    target.tvCarPrepareTime = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareTime, "field 'tvCarPrepareTime'", TextView.class);
    target.rlPrepareEndTime = Utils.findRequiredView(source, R.id.rlPrepareEndTime, "field 'rlPrepareEndTime'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // The id tvCarPrepareEndTime feeds the field tvPrepareEndTime. Renaming either side means
    // updating this mapping and its description string together.
    target.tvPrepareEndTime = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareEndTime, "field 'tvPrepareEndTime'", TextView.class);
    target.vEndLine = Utils.findRequiredView(source, R.id.vEndLine, "field 'vEndLine'");
    target.rvPrepareItem = Utils.findRequiredViewAsType(source, R.id.rvPrepareItem, "field 'rvPrepareItem'", RecyclerView.class);
    target.tvPrepareLookMore = Utils.findRequiredViewAsType(source, R.id.tvPrepareLookMore, "field 'tvPrepareLookMore'", TextView.class);
    target.llPreparerItem = Utils.findRequiredView(source, R.id.llPreparerItem, "field 'llPreparerItem'");
    target.tvPrepareNoInfo = Utils.findRequiredView(source, R.id.tvPrepareNoInfo, "field 'tvPrepareNoInfo'");
    target.llPreparerInfo = Utils.findRequiredView(source, R.id.llPreparerInfo, "field 'llPreparerInfo'");
    // The id lin_frozen maps to the field linFrozen, another case where id and field spelling
    // differ.
    target.linFrozen = Utils.findRequiredViewAsType(source, R.id.lin_frozen, "field 'linFrozen'", LinearLayout.class);
    target.vInnerNo = Utils.findRequiredView(source, R.id.vInnerNo, "field 'vInnerNo'");
    target.tvInnerNo = Utils.findRequiredViewAsType(source, R.id.tvInnerNo, "field 'tvInnerNo'", TextView.class);
    target.llMaintenance = Utils.findRequiredView(source, R.id.llMaintenance, "field 'llMaintenance'");
    // The description names both the field and the handler method. A missing view is reported
    // against both uses, since this one view is stored and also wired for clicks.
    View view = Utils.findRequiredView(source, R.id.vMaintenanceMerchant, "field 'vMaintenanceMerchant' and method 'onViewClick'");
    // The same View reference goes into the fragment field and into this binding's own field.
    // unbind can then remove the listener even after the fragment field is set to null.
    target.vMaintenanceMerchant = view;
    vMaintenanceMerchantView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending on the main thread. The gate is shared by all such listeners, so rapid taps on
    // different bound views also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view, so onViewClick must branch on its id.
        // Adding a new clickable view requires handling its id there as well.
        target.onViewClick(p0);
      }
    });
    target.ivMaintenanceMerchantLogo = Utils.findRequiredViewAsType(source, R.id.ivMaintenanceMerchantLogo, "field 'ivMaintenanceMerchantLogo'", ImageView.class);
    target.tvMaintenanceMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMerchantName, "field 'tvMaintenanceMerchantName'", TextView.class);
    target.tvMaintenanceMerchantTime = Utils.findRequiredViewAsType(source, R.id.tvMaintenanceMerchantTime, "field 'tvMaintenanceMerchantTime'", TextView.class);
    target.vComplaint = Utils.findRequiredViewAsType(source, R.id.vComplaint, "field 'vComplaint'", ImageView.class);
    // The local variable view is reused for each click-bound lookup. Each result is copied into
    // its dedicated binding field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ivEvaluationReport, "field 'ivEvaluationReport' and method 'onViewClick'");
    // The view was already fetched untyped so the listener can attach to it. castView then
    // performs the ImageView type check on that same instance and reports a mismatch with the
    // field description.
    target.ivEvaluationReport = Utils.castView(view, R.id.ivEvaluationReport, "field 'ivEvaluationReport'", ImageView.class);
    ivEvaluationReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This binding has only a method, so the fragment gets no field for this view. The description
    // string mentions just the method. If the id is missing, the message still tells which handler
    // needed it.
    view = Utils.findRequiredView(source, R.id.tvlookMoreMaintenance, "method 'onViewClick'");
    tvlookMoreMaintenanceView = view;
    // This listener, like the two above, captures target. Until it is removed, the view keeps a
    // reference to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the clearing steps below
    // still have the fragment to work on.
    SCMerchantCarDetailFragment_old target = this.target;
    // A second call, or a call after the target was cleared, fails loudly here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent before any view field is touched. A
    // repeated call then trips the check above.
    this.target = null;

    // Every field the constructor assigned is set back to null. Afterwards the fragment no longer
    // holds views from the discarded hierarchy, and any later access to them throws a
    // NullPointerException instead of touching detached views. Keep this list in step with the
    // constructor when adding or removing bindings.
    target.vLine = null;
    target.llTopInfo = null;
    target.vCarInfo = null;
    target.vCarPrepare = null;
    target.vCarBuyInfo = null;
    target.vCarSaleInfo = null;
    target.vCarOtherInfo = null;
    target.vCarDefect = null;
    target.vPayPlain = null;
    target.vCarPics = null;
    target.tabs = null;
    target.svDetail = null;
    target.loadingView = null;
    target.rpvBananer = null;
    target.llSoldView = null;
    target.vPermissionDealPrice = null;
    target.tvCarSaleDealPrice = null;
    target.tvCarSaleDealDate = null;
    target.tvCarSaleSaler = null;
    target.tvCarSaleClient = null;
    target.llCarStatus = null;
    target.llUnionMember = null;
    target.tvMemberName = null;
    target.tvMemberAddress = null;
    target.ivCompanyLogo = null;
    target.imgNext = null;
    target.llBottomBtn = null;
    target.llUnionSoldHiden = null;
    target.llUnionBuyHiden1 = null;
    target.tvSeriesName = null;
    target.tvSpeciesName = null;
    target.tvLocationStatus = null;
    target.tvSaleStatus = null;
    target.tvAgeStatus = null;
    target.llNewPrice = null;
    target.tvUnionPrice = null;
    target.tvGuidePrice = null;
    target.llOldPrice = null;
    target.tvDateCard = null;
    target.tvShowMileage = null;
    target.tvOldUnionPrice = null;
    target.tvOldBargainPrice = null;
    target.tvStockNum = null;
    target.tvCarStockNum = null;
    target.tvCarStatus = null;
    target.llOldCarDateCard = null;
    target.tvCarDateCard = null;
    target.tvCarMileage = null;
    target.tvCarDecoration = null;
    target.tvCarDisplacement = null;
    target.tvCarTransmission = null;
    target.tvCarRank = null;
    target.tvBodyModel = null;
    target.etEngine = null;
    target.tvCarBuyPrice = null;
    target.tvCarInvoicePrice = null;
    target.tvCarBuyPerson = null;
    target.tvCarBuyDate = null;
    target.llLookUnionPrice = null;
    target.tvCarSaleUnionPrice = null;
    target.tvCarSaleNoMortgage = null;
    target.tvCarSaleAdvicePrice = null;
    target.tvCarSaleHallPrice = null;
    target.tvCarSalePrice = null;
    target.tvCarGuidePrice = null;
    target.llCarOtherLicense = null;
    target.tvCarOtherCarLicense = null;
    target.llCarTransferNum = null;
    target.tvCarTransferNum = null;
    target.tvCarOtherFrame = null;
    target.tvCarOtherFuelType = null;
    target.tvCarOtherEmission = null;
    target.tvCarOtherDate = null;
    target.tvCarOtherKeys = null;
    target.llOldOtherInfo = null;
    target.tvCarOtherUse = null;
    target.tvCarOtherYearInspection = null;
    target.tvCarOtherInsurance = null;
    target.tvCarAddress = null;
    target.vCarDeploy = null;
    target.tvCarDeploy = null;
    target.vDeployDivide = null;
    target.flDeploy = null;
    target.vCarDescription = null;
    target.tvCarDescription = null;
    target.llAdviceCall = null;
    target.tvlookDetailParameter = null;
    target.llTakeDown = null;
    target.tvTakeDown = null;
    target.llOtherInfo = null;
    target.tvLookMore = null;
    target.btnCopy = null;
    target.rvCarPics = null;
    target.tvCarDefectDescription = null;
    target.tvPayPlain = null;
    target.llPrepare = null;
    target.tvCarPrepareStatus = null;
    target.tvCarServiceStatus = null;
    target.tvCarPreparer = null;
    target.tvCarPrepareTime = null;
    target.rlPrepareEndTime = null;
    target.tvEndTime = null;
    target.tvPrepareEndTime = null;
    target.vEndLine = null;
    target.rvPrepareItem = null;
    target.tvPrepareLookMore = null;
    target.llPreparerItem = null;
    target.tvPrepareNoInfo = null;
    target.llPreparerInfo = null;
    target.linFrozen = null;
    target.vInnerNo = null;
    target.tvInnerNo = null;
    target.llMaintenance = null;
    // Nulling this fragment field does not detach the click listener. The view still holds its
    // listener until the steps at the end of this method run.
    target.vMaintenanceMerchant = null;
    target.ivMaintenanceMerchantLogo = null;
    target.tvMaintenanceMerchantName = null;
    target.tvMaintenanceMerchantTime = null;
    target.vComplaint = null;
    // This is the last fragment field cleared. The remaining steps work only on the binding's own
    // copies of the click-bound views.
    target.ivEvaluationReport = null;

    // Listeners are removed through this binding's own fields. The fragment fields are already
    // null, and tvlookMoreMaintenance never had one. Removing each anonymous listener drops the
    // view's captured reference back to the fragment.
    vMaintenanceMerchantView.setOnClickListener(null);
    vMaintenanceMerchantView = null;
    ivEvaluationReportView.setOnClickListener(null);
    ivEvaluationReportView = null;
    // The reference is cleared after its listener is detached, so this binding releases all three
    // views and holds no view references once unbind returns.
    tvlookMoreMaintenanceView.setOnClickListener(null);
    tvlookMoreMaintenanceView = null;
  }
}
