/*
 * Finds every view the car detail fragment uses inside a given root view, stores each one in the
 * fragment's fields, and later clears them again. The constructor does all lookups in one pass and
 * throws IllegalStateException as soon as an id is missing or a view is not of the requested
 * class. Because of that, the root must come from a layout that contains every id listed. Only the
 * price-expand row gets a click listener, which forwards debounced taps to the fragment's
 * onViewClicked. unbind must be called exactly once, after the views are no longer needed; it
 * nulls every field, detaches that listener, and throws if called again.
 */
package com.fenrolia.sc.ui.cardetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the fragment it filled plus the one view that carries a listener. Whoever creates this
 * must keep it and call unbind when the views go away, since nothing here clears the fields on its
 * own.
 */
public class CarDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that the
   * bindings were already cleared.
   */
  private CarDetailFragment target;

  /**
   * Kept separately because the listener sits on the view itself, and unbind nulls
   * target.rlPriceExpand before it gets to removing that listener.
   */
  private View rlPriceExpandView;

  /**
   * source is the root that every id is searched under. Lookups run top to bottom. If one throws,
   * fields assigned before it stay set, later ones keep their old values, and no binding object is
   * returned that could unbind them.
   */
  public CarDetailFragment_ViewBinding(final CarDetailFragment target, View source) {
    // Stored before any lookup, so the instance counts as bound from the start; unbind depends on
    // this being non-null.
    this.target = target;

    // Used only for rl_price_expand, which needs both a field assignment and a listener on the
    // same view object.
    View view;
    // findRequiredView returns a plain View with no cast. The quoted string is used only in the
    // exception message when the id is not found under source, so it should name the field being
    // filled.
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
    // findRequiredViewAsType also casts to the given class. A view of another type throws
    // IllegalStateException here at construction, instead of failing later at first use; for
    // example, tabs must really be an XTabLayout in the layout.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.svDetail, "field 'svDetail'", SCObservableScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    // Field names and id names are paired by hand on each line. Renaming a field in the fragment
    // means editing both the assignment and the quoted name here. Renaming an id means editing the
    // R.id reference too.
    target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
    target.llSoldView = Utils.findRequiredView(source, R.id.llSoldView, "field 'llSoldView'");
    target.vPermissionDealPrice = Utils.findRequiredView(source, R.id.vPermissionDealPrice, "field 'vPermissionDealPrice'");
    target.tvCarSaleDealPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleDealPrice, "field 'tvCarSaleDealPrice'", TextView.class);
    target.tvCarSaleDealDate = Utils.findRequiredViewAsType(source, R.id.tvCarSaleDealDate, "field 'tvCarSaleDealDate'", TextView.class);
    target.tvCarSaleSaler = Utils.findRequiredViewAsType(source, R.id.tvCarSaleSaler, "field 'tvCarSaleSaler'", TextView.class);
    target.tvCarSaleClient = Utils.findRequiredViewAsType(source, R.id.tvCarSaleClient, "field 'tvCarSaleClient'", TextView.class);
    target.llCarStatus = Utils.findRequiredView(source, R.id.llCarStatus, "field 'llCarStatus'");
    target.rlUnionMember = Utils.findRequiredView(source, R.id.rlUnionMember, "field 'rlUnionMember'");
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberAddress = Utils.findRequiredViewAsType(source, R.id.tvMemberAddress, "field 'tvMemberAddress'", TextView.class);
    // Must be a RoundedImageView, not just an ImageView: a plain ImageView under ivCompanyLogo
    // fails this cast.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.ivCompanyLogo, "field 'ivCompanyLogo'", RoundedImageView.class);
    // Here the id (img_next) and the field (imgNext) differ, so searching the layout for the field
    // name will not find the view. Several later lines do the same, such as single_call_merchant
    // and et_takeover_remarks.
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.llBottomBtn = Utils.findRequiredView(source, R.id.llBottomBtn, "field 'llBottomBtn'");
    target.tvSingleCallMerchant = Utils.findRequiredViewAsType(source, R.id.single_call_merchant, "field 'tvSingleCallMerchant'", TextView.class);
    target.tvTakeDown = Utils.findRequiredViewAsType(source, R.id.tvTakeDown, "field 'tvTakeDown'", TextView.class);
    target.llAdviceCall = Utils.findRequiredViewAsType(source, R.id.llAdviceCall, "field 'llAdviceCall'", LinearLayout.class);
    target.llUnionSoldHiddenExhibitionPrice = Utils.findRequiredViewAsType(source, R.id.llUnionSoldHiddenExhibitionPrice, "field 'llUnionSoldHiddenExhibitionPrice'", LinearLayout.class);
    target.llUnionBuyHiden1 = Utils.findRequiredView(source, R.id.llUnionBuyHiden1, "field 'llUnionBuyHiden1'");
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tvSeriesName, "field 'tvSeriesName'", TextView.class);
    target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tvLocationStatus, "field 'tvLocationStatus'", TextView.class);
    target.tvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvSaleStatus, "field 'tvSaleStatus'", TextView.class);
    target.tvAgeStatus = Utils.findRequiredViewAsType(source, R.id.tvAgeStatus, "field 'tvAgeStatus'", TextView.class);
    target.tvPurchaseTypeStatus = Utils.findRequiredViewAsType(source, R.id.tvPurchaseTypeStatus, "field 'tvPurchaseTypeStatus'", TextView.class);
    // The requested class is a lower bound, not an exact type. Any TextView subclass under
    // et_takeover_remarks passes the cast, and the field only sees it as a TextView.
    target.tvTakeoverRemarks = Utils.findRequiredViewAsType(source, R.id.et_takeover_remarks, "field 'tvTakeoverRemarks'", TextView.class);
    target.tvUnionShelfTag = Utils.findRequiredViewAsType(source, R.id.tv_union_shelf, "field 'tvUnionShelfTag'", TextView.class);
    target.tvBrandShelfTag = Utils.findRequiredViewAsType(source, R.id.tv_brand_shelf, "field 'tvBrandShelfTag'", TextView.class);
    target.llNewPrice = Utils.findRequiredViewAsType(source, R.id.llNewPrice, "field 'llNewPrice'", LinearLayout.class);
    target.ivNewCarSign = Utils.findRequiredViewAsType(source, R.id.iv_new_car_sign, "field 'ivNewCarSign'", ImageView.class);
    target.tvUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionPrice, "field 'tvUnionPrice'", TextView.class);
    target.tvCommissionPrice = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.llOldPrice = Utils.findRequiredViewAsType(source, R.id.llOldPrice, "field 'llOldPrice'", LinearLayout.class);
    target.tvDateCard = Utils.findRequiredViewAsType(source, R.id.tvDateCard, "field 'tvDateCard'", TextView.class);
    // Ids in this block mix underscores and camel case, for example ll_DateCard_new_car. The R.id
    // constant must be spelled exactly as in the layout.
    target.llDateCardNewCar = Utils.findRequiredViewAsType(source, R.id.ll_DateCard_new_car, "field 'llDateCardNewCar'", LinearLayout.class);
    target.ll_CarMileageNewCar = Utils.findRequiredViewAsType(source, R.id.ll_CarMileage_new_car, "field 'll_CarMileageNewCar'", LinearLayout.class);
    target.viewLineDateCardNewCar = Utils.findRequiredView(source, R.id.view_line_DateCard_new_car, "field 'viewLineDateCardNewCar'");
    target.viewLineCarMileageNewCar = Utils.findRequiredView(source, R.id.view_line_CarMileage_new_car, "field 'viewLineCarMileageNewCar'");
    target.tvDateCardNewCar = Utils.findRequiredViewAsType(source, R.id.tvDateCard_new_car, "field 'tvDateCardNewCar'", TextView.class);
    target.tvOldUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvOldUnionPrice, "field 'tvOldUnionPrice'", TextView.class);
    // ll_new_car_info and ll_second_hand_car_info are both looked up unconditionally, so the
    // layout must contain both ids.
    target.ll_new_car_info = Utils.findRequiredView(source, R.id.ll_new_car_info, "field 'll_new_car_info'");
    target.ll_second_hand_car_info = Utils.findRequiredView(source, R.id.ll_second_hand_car_info, "field 'll_second_hand_car_info'");
    target.tvCarStockNum = Utils.findRequiredViewAsType(source, R.id.tvCarStockNum, "field 'tvCarStockNum'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvCarOtherDate_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarOtherDate_new_car, "field 'tvCarOtherDate_new_car'", TextView.class);
    target.tvCarOtherEmission_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarOtherEmission_new_car, "field 'tvCarOtherEmission_new_car'", TextView.class);
    target.tvCarTransmission_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarTransmission_new_car, "field 'tvCarTransmission_new_car'", TextView.class);
    target.tvCarDisplacement_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarDisplacement_new_car, "field 'tvCarDisplacement_new_car'", TextView.class);
    target.tvCarOtherFuelType_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFuelType_new_car, "field 'tvCarOtherFuelType_new_car'", TextView.class);
    target.tvCarDecoration_new_car = Utils.findRequiredViewAsType(source, R.id.tvCarDecoration_new_car, "field 'tvCarDecoration_new_car'", TextView.class);
    target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
    target.tvCarMileageNewCar = Utils.findRequiredViewAsType(source, R.id.tvCarMileage_new_car, "field 'tvCarMileageNewCar'", TextView.class);
    target.tvCarDecoration = Utils.findRequiredViewAsType(source, R.id.tvCarDecoration, "field 'tvCarDecoration'", TextView.class);
    target.tvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tvCarDisplacement, "field 'tvCarDisplacement'", TextView.class);
    target.tvCarTransmission = Utils.findRequiredViewAsType(source, R.id.tvCarTransmission, "field 'tvCarTransmission'", TextView.class);
    target.tvCarRank = Utils.findRequiredViewAsType(source, R.id.tvCarRank, "field 'tvCarRank'", TextView.class);
    target.tvBodyModel = Utils.findRequiredViewAsType(source, R.id.tvBodyModel, "field 'tvBodyModel'", TextView.class);
    // etEngine is bound as a TextView; as with the takeover remarks, any subclass at this id is
    // accepted.
    target.etEngine = Utils.findRequiredViewAsType(source, R.id.etEngine, "field 'etEngine'", TextView.class);
    target.tvCarBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvCarBuyPrice, "field 'tvCarBuyPrice'", TextView.class);
    target.tvCarInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tvCarInvoicePrice, "field 'tvCarInvoicePrice'", TextView.class);
    target.tvCarBuyPerson = Utils.findRequiredViewAsType(source, R.id.tvCarBuyPerson, "field 'tvCarBuyPerson'", TextView.class);
    target.tvCarBuyDate = Utils.findRequiredViewAsType(source, R.id.tvCarBuyDate, "field 'tvCarBuyDate'", TextView.class);
    target.tvTakeoverNature = Utils.findRequiredViewAsType(source, R.id.tv_car_takeover_nature, "field 'tvTakeoverNature'", TextView.class);
    target.llCarInvoicePrice = Utils.findRequiredViewAsType(source, R.id.llCarInvoicePrice, "field 'llCarInvoicePrice'", LinearLayout.class);
    target.llLookUnionPrice = Utils.findRequiredViewAsType(source, R.id.llLookUnionPrice, "field 'llLookUnionPrice'", LinearLayout.class);
    target.tvCarSaleUnionPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleUnionPrice, "field 'tvCarSaleUnionPrice'", TextView.class);
    target.tvCarSaleNoMortgage = Utils.findRequiredViewAsType(source, R.id.tvCarSaleNoMortgage, "field 'tvCarSaleNoMortgage'", TextView.class);
    target.tvCarSaleAdvicePrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleAdvicePrice, "field 'tvCarSaleAdvicePrice'", TextView.class);
    target.tvCarSaleHallPrice = Utils.findRequiredViewAsType(source, R.id.tvCarSaleHallPrice, "field 'tvCarSaleHallPrice'", TextView.class);
    target.tvCarSalePrice = Utils.findRequiredViewAsType(source, R.id.tvCarSalePrice, "field 'tvCarSalePrice'", TextView.class);
    target.llCarSalePrice = Utils.findRequiredViewAsType(source, R.id.llCarSalePrice, "field 'llCarSalePrice'", LinearLayout.class);
    target.tvCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.tvCarGuidePrice, "field 'tvCarGuidePrice'", TextView.class);
    target.llCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.ll_car_guide_price, "field 'llCarGuidePrice'", LinearLayout.class);
    target.llCarSaleCommission = Utils.findRequiredViewAsType(source, R.id.llCarSaleCommission, "field 'llCarSaleCommission'", LinearLayout.class);
    target.tvCarSaleCommission = Utils.findRequiredViewAsType(source, R.id.tvCarSaleCommission, "field 'tvCarSaleCommission'", TextView.class);
    target.priceLine = Utils.findRequiredView(source, R.id.price_line, "field 'priceLine'");
    target.llCarOtherLicense = Utils.findRequiredViewAsType(source, R.id.llCarOtherLicense, "field 'llCarOtherLicense'", LinearLayout.class);
    target.tvCarOtherCarLicense = Utils.findRequiredViewAsType(source, R.id.tvCarOtherCarLicense, "field 'tvCarOtherCarLicense'", TextView.class);
    target.tvCarTransferNum = Utils.findRequiredViewAsType(source, R.id.tvCarTransferNum, "field 'tvCarTransferNum'", TextView.class);
    target.tvCarOtherFrame = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFrame, "field 'tvCarOtherFrame'", TextView.class);
    target.tvCarOtherFuelType = Utils.findRequiredViewAsType(source, R.id.tvCarOtherFuelType, "field 'tvCarOtherFuelType'", TextView.class);
    target.tvCarOtherEmission = Utils.findRequiredViewAsType(source, R.id.tvCarOtherEmission, "field 'tvCarOtherEmission'", TextView.class);
    target.tvCarOtherDate = Utils.findRequiredViewAsType(source, R.id.tvCarOtherDate, "field 'tvCarOtherDate'", TextView.class);
    target.tvCarOtherKeys = Utils.findRequiredViewAsType(source, R.id.tvCarOtherKeys, "field 'tvCarOtherKeys'", TextView.class);
    target.tvCarOtherUse = Utils.findRequiredViewAsType(source, R.id.tvCarOtherUse, "field 'tvCarOtherUse'", TextView.class);
    target.tvCarOtherYearInspection = Utils.findRequiredViewAsType(source, R.id.tvCarOtherYearInspection, "field 'tvCarOtherYearInspection'", TextView.class);
    target.tvCarOtherInsurance = Utils.findRequiredViewAsType(source, R.id.tvCarOtherInsurance, "field 'tvCarOtherInsurance'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tvCarAddress, "field 'tvCarAddress'", TextView.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.llCreateTime, "field 'llCreateTime'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.vCarDeploy = Utils.findRequiredView(source, R.id.vCarDeploy, "field 'vCarDeploy'");
    target.tvCarDeploy = Utils.findRequiredViewAsType(source, R.id.tvCarDeploy, "field 'tvCarDeploy'", TextView.class);
    target.vDeployDivide = Utils.findRequiredView(source, R.id.vDeployDivide, "field 'vDeployDivide'");
    // flDeploy must be a TagFlowLayout; any other ViewGroup at this id fails the cast.
    target.flDeploy = Utils.findRequiredViewAsType(source, R.id.flDeploy, "field 'flDeploy'", TagFlowLayout.class);
    target.vCarDescription = Utils.findRequiredView(source, R.id.vCarDescription, "field 'vCarDescription'");
    target.tvCarDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDescription, "field 'tvCarDescription'", TextView.class);
    // Bound with findRequiredView, which returns View, so any view type is accepted here. The
    // fragment's field must be declared as View for this assignment to compile.
    target.tvlookDetailParameter = Utils.findRequiredView(source, R.id.tvlookDetailParameter, "field 'tvlookDetailParameter'");
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", TextView.class);
    target.btn_copy_vin = Utils.findRequiredViewAsType(source, R.id.btn_copy_vin, "field 'btn_copy_vin'", TextView.class);
    // rvCarPics is only located here. No adapter or layout manager is set in this class, so the
    // list shows nothing until those are supplied.
    target.rvCarPics = Utils.findRequiredViewAsType(source, R.id.rvCarPics, "field 'rvCarPics'", RecyclerView.class);
    target.tvRecommand = Utils.findRequiredViewAsType(source, R.id.tv_car_recommend, "field 'tvRecommand'", TextView.class);
    target.tvCarDefectDescription = Utils.findRequiredViewAsType(source, R.id.tvCarDefectDescription, "field 'tvCarDefectDescription'", TextView.class);
    target.tvPayPlain = Utils.findRequiredViewAsType(source, R.id.tvPayPlain, "field 'tvPayPlain'", TextView.class);
    target.llPrepare = Utils.findRequiredView(source, R.id.llPrepare, "field 'llPrepare'");
    target.tvCarPrepareStatus = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareStatus, "field 'tvCarPrepareStatus'", TextView.class);
    target.tvCarServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvCarServiceStatus, "field 'tvCarServiceStatus'", TextView.class);
    target.tvCarPreparer = Utils.findRequiredViewAsType(source, R.id.tvCarPreparer, "field 'tvCarPreparer'", TextView.class);
    target.tvCarPrepareTime = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareTime, "field 'tvCarPrepareTime'", TextView.class);
    target.rlPrepareEndTime = Utils.findRequiredView(source, R.id.rlPrepareEndTime, "field 'rlPrepareEndTime'");
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvPrepareEndTime = Utils.findRequiredViewAsType(source, R.id.tvCarPrepareEndTime, "field 'tvPrepareEndTime'", TextView.class);
    // Another RecyclerView; like rvCarPics, it is only located here and gets no adapter in this
    // class.
    target.rvPrepareItem = Utils.findRequiredViewAsType(source, R.id.rvPrepareItem, "field 'rvPrepareItem'", RecyclerView.class);
    target.tvPrepareLookMore = Utils.findRequiredViewAsType(source, R.id.tvPrepareLookMore, "field 'tvPrepareLookMore'", TextView.class);
    target.llPreparerItem = Utils.findRequiredView(source, R.id.llPreparerItem, "field 'llPreparerItem'");
    target.vInnerNo = Utils.findRequiredView(source, R.id.vInnerNo, "field 'vInnerNo'");
    target.tvInnerNo = Utils.findRequiredViewAsType(source, R.id.tvInnerNo, "field 'tvInnerNo'", TextView.class);
    target.vMaintenanceMerchant = Utils.findRequiredView(source, R.id.vMaintenanceMerchant, "field 'vMaintenanceMerchant'");
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tvBond, "field 'tvBond'", TextView.class);
    // The cast is to ViewFlipper, so that is the type the field holds.
    target.vFullPay = Utils.findRequiredViewAsType(source, R.id.vFullPay, "field 'vFullPay'", ViewFlipper.class);
    target.vComplaint = Utils.findRequiredViewAsType(source, R.id.vComplaint, "field 'vComplaint'", ImageView.class);
    // The cast is to LinearLayout, so that is the type this field holds, whatever its prefix
    // suggests.
    target.ivEvaluationReport = Utils.findRequiredViewAsType(source, R.id.ivEvaluationReport, "field 'ivEvaluationReport'", LinearLayout.class);
    target.iv_bao_zheng_jin_tag = Utils.findRequiredViewAsType(source, R.id.iv_bao_zheng_jin_tag, "field 'iv_bao_zheng_jin_tag'", ImageView.class);
    target.iv_brand_tag = Utils.findRequiredViewAsType(source, R.id.iv_brand_tag, "field 'iv_brand_tag'", ImageView.class);
    target.ivMemberClass = Utils.findRequiredViewAsType(source, R.id.iv_member_class, "field 'ivMemberClass'", ImageView.class);
    // llError and tvError are required like every other view. A failure earlier in this
    // constructor therefore happens before these are available to show anything.
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.flCarDetails = Utils.findRequiredViewAsType(source, R.id.flCarDetails, "field 'flCarDetails'", FrameLayout.class);
    target.llCarMaintenanceAndReport = Utils.findRequiredViewAsType(source, R.id.ll_car_maintenance_and_report, "field 'llCarMaintenanceAndReport'", LinearLayout.class);
    target.lineViewSeparated = Utils.findRequiredView(source, R.id.line_report_separated, "field 'lineViewSeparated'");
    target.ivReportNext = Utils.findRequiredViewAsType(source, R.id.iv_maintenance_and_report_next, "field 'ivReportNext'", ImageView.class);
    target.reportLine = Utils.findRequiredView(source, R.id.report_line, "field 'reportLine'");
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTopCarName = Utils.findRequiredViewAsType(source, R.id.tv_top_car_name, "field 'tvTopCarName'", TextView.class);
    target.ivPriceExpand = Utils.findRequiredViewAsType(source, R.id.iv_price_expand, "field 'ivPriceExpand'", ImageView.class);
    // The lookup message names both the field and onViewClicked, so a missing rl_price_expand also
    // reports that the click handler could not be wired.
    view = Utils.findRequiredView(source, R.id.rl_price_expand, "field 'rlPriceExpand' and method 'onViewClicked'");
    // castView type-checks the view that was already found, which keeps the raw reference in view
    // for the listener and for unbind. A view that is not a RelativeLayout throws
    // IllegalStateException.
    target.rlPriceExpand = Utils.castView(view, R.id.rl_price_expand, "field 'rlPriceExpand'", RelativeLayout.class);
    // Saved so unbind can detach the listener after target.rlPriceExpand has been nulled.
    rlPriceExpandView = view;
    // DebouncingOnClickListener passes one click through, then ignores further clicks until a
    // re-enable posted to the main thread runs. Two taps delivered in the same frame therefore
    // call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target. Clearing this.target
        // in unbind would not stop these calls, which is why unbind also removes the listener.
        target.onViewClicked();
      }
    });
    // Assigned after the listener is attached. Clicks are delivered later by the main thread's
    // event loop, so when construction runs on that thread, onViewClicked cannot run before this
    // and the remaining fields are set.
    target.llPriceExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_price_expand, "field 'llPriceExpandContent'", LinearLayout.class);
    target.nameAndReportLine = Utils.findRequiredView(source, R.id.line_between_name_and_report, "field 'nameAndReportLine'");
    // rl_vague_bg must be a RelativeLayout; any other layout class here fails the cast at
    // construction.
    target.vagueBgRl = Utils.findRequiredViewAsType(source, R.id.rl_vague_bg, "field 'vagueBgRl'", RelativeLayout.class);
    target.tvLookForMerchantTv = Utils.findRequiredViewAsType(source, R.id.tv_for_look_merchant, "field 'tvLookForMerchantTv'", TextView.class);
    target.tvFinancialMoney = Utils.findRequiredViewAsType(source, R.id.tv_financial_money, "field 'tvFinancialMoney'", TextView.class);
    target.llFinancialMoney = Utils.findRequiredViewAsType(source, R.id.financial_money_ll, "field 'llFinancialMoney'", LinearLayout.class);
    target.financialView = Utils.findRequiredView(source, R.id.financial_money_view, "field 'financialView'");
    // The bottom-bar containers below are only stored. In this class only rl_price_expand receives
    // a listener, so taps on these do nothing unless listeners are added elsewhere.
    target.llMyBottom = Utils.findRequiredViewAsType(source, R.id.llMyBottom, "field 'llMyBottom'", LinearLayout.class);
    target.ll_pre_car = Utils.findRequiredViewAsType(source, R.id.ll_pre_car, "field 'll_pre_car'", LinearLayout.class);
    target.ll_edit_car = Utils.findRequiredViewAsType(source, R.id.ll_edit_car, "field 'll_edit_car'", LinearLayout.class);
    target.ll_set_price = Utils.findRequiredViewAsType(source, R.id.ll_set_price, "field 'll_set_price'", LinearLayout.class);
    target.ll_sale_car = Utils.findRequiredViewAsType(source, R.id.ll_sale_car, "field 'll_sale_car'", LinearLayout.class);
    target.ll_more_options = Utils.findRequiredViewAsType(source, R.id.ll_more_options, "field 'll_more_options'", LinearLayout.class);
    // Second group of bottom containers, bound the same way; each must be a LinearLayout or the
    // cast throws.
    target.llSaleBottom = Utils.findRequiredViewAsType(source, R.id.llSaleBottom, "field 'llSaleBottom'", LinearLayout.class);
    target.ll_sale_out = Utils.findRequiredViewAsType(source, R.id.ll_sale_out, "field 'll_sale_out'", LinearLayout.class);
    target.ll_back_car = Utils.findRequiredViewAsType(source, R.id.ll_back_car, "field 'll_back_car'", LinearLayout.class);
    target.ll_delete_car = Utils.findRequiredViewAsType(source, R.id.ll_delete_car, "field 'll_delete_car'", LinearLayout.class);
    target.ll_car_trace = Utils.findRequiredViewAsType(source, R.id.ll_car_trace, "field 'll_car_trace'", LinearLayout.class);
    target.tv_area_name = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
    // This is the last lookup. A missing ll_consult_online leaves every other field already
    // assigned when the exception is thrown.
    target.ll_consult_online = Utils.findRequiredViewAsType(source, R.id.ll_consult_online, "field 'll_consult_online'", LinearLayout.class);
  }

  /**
   * Call once per binding. A second call throws IllegalStateException with "Bindings already
   * cleared." because target is null by then.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the fragment stays reachable for
    // the nulling below.
    CarDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees null and throws instead of
    // nulling fields a second time.
    this.target = null;

    // Nulls each reference in the same order the constructor assigned them, so the fragment stops
    // holding the old view tree and those views can be collected while the fragment object lives
    // on. A field added to the constructor needs a matching line here, or its view stays
    // referenced.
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
    target.rlUnionMember = null;
    target.tvMemberName = null;
    target.tvMemberAddress = null;
    target.ivCompanyLogo = null;
    target.imgNext = null;
    target.llBottomBtn = null;
    target.tvSingleCallMerchant = null;
    target.tvTakeDown = null;
    target.llAdviceCall = null;
    target.llUnionSoldHiddenExhibitionPrice = null;
    target.llUnionBuyHiden1 = null;
    target.tvSeriesName = null;
    target.tvLocationStatus = null;
    target.tvSaleStatus = null;
    target.tvAgeStatus = null;
    target.tvPurchaseTypeStatus = null;
    target.tvTakeoverRemarks = null;
    target.tvUnionShelfTag = null;
    target.tvBrandShelfTag = null;
    target.llNewPrice = null;
    target.ivNewCarSign = null;
    target.tvUnionPrice = null;
    target.tvCommissionPrice = null;
    target.llOldPrice = null;
    target.tvDateCard = null;
    target.llDateCardNewCar = null;
    target.ll_CarMileageNewCar = null;
    target.viewLineDateCardNewCar = null;
    target.viewLineCarMileageNewCar = null;
    target.tvDateCardNewCar = null;
    target.tvOldUnionPrice = null;
    // Both car-info containers are cleared together, matching their unconditional lookup in the
    // constructor.
    target.ll_new_car_info = null;
    target.ll_second_hand_car_info = null;
    target.tvCarStockNum = null;
    target.tvCarStatus = null;
    target.tvCarOtherDate_new_car = null;
    target.tvCarOtherEmission_new_car = null;
    target.tvCarTransmission_new_car = null;
    target.tvCarDisplacement_new_car = null;
    target.tvCarOtherFuelType_new_car = null;
    target.tvCarDecoration_new_car = null;
    target.tvCarMileage = null;
    target.tvCarMileageNewCar = null;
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
    target.tvTakeoverNature = null;
    target.llCarInvoicePrice = null;
    target.llLookUnionPrice = null;
    target.tvCarSaleUnionPrice = null;
    target.tvCarSaleNoMortgage = null;
    target.tvCarSaleAdvicePrice = null;
    target.tvCarSaleHallPrice = null;
    target.tvCarSalePrice = null;
    target.llCarSalePrice = null;
    target.tvCarGuidePrice = null;
    target.llCarGuidePrice = null;
    target.llCarSaleCommission = null;
    target.tvCarSaleCommission = null;
    // Divider views bound as plain View are cleared the same way as typed ones; the cast type
    // makes no difference here.
    target.priceLine = null;
    target.llCarOtherLicense = null;
    target.tvCarOtherCarLicense = null;
    target.tvCarTransferNum = null;
    target.tvCarOtherFrame = null;
    target.tvCarOtherFuelType = null;
    target.tvCarOtherEmission = null;
    target.tvCarOtherDate = null;
    target.tvCarOtherKeys = null;
    target.tvCarOtherUse = null;
    target.tvCarOtherYearInspection = null;
    target.tvCarOtherInsurance = null;
    target.tvCarAddress = null;
    target.llCreateTime = null;
    target.tvCreateTime = null;
    target.vCarDeploy = null;
    target.tvCarDeploy = null;
    target.vDeployDivide = null;
    target.flDeploy = null;
    target.vCarDescription = null;
    target.tvCarDescription = null;
    target.tvlookDetailParameter = null;
    target.btnCopy = null;
    target.btn_copy_vin = null;
    target.rvCarPics = null;
    target.tvRecommand = null;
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
    target.rvPrepareItem = null;
    target.tvPrepareLookMore = null;
    target.llPreparerItem = null;
    target.vInnerNo = null;
    target.tvInnerNo = null;
    // Every reference is set to null without any check, since the constructor either assigned all
    // of them or threw before a binding object existed.
    target.vMaintenanceMerchant = null;
    target.tvBond = null;
    target.vFullPay = null;
    target.vComplaint = null;
    target.ivEvaluationReport = null;
    target.iv_bao_zheng_jin_tag = null;
    target.iv_brand_tag = null;
    target.ivMemberClass = null;
    target.llError = null;
    target.tvError = null;
    target.flCarDetails = null;
    target.llCarMaintenanceAndReport = null;
    target.lineViewSeparated = null;
    target.ivReportNext = null;
    target.reportLine = null;
    target.llPrice = null;
    target.tvTopCarName = null;
    target.ivPriceExpand = null;
    // Only the field is cleared here. The listener stays on the view until the end of this method,
    // which reaches it through rlPriceExpandView.
    target.rlPriceExpand = null;
    target.llPriceExpandContent = null;
    target.nameAndReportLine = null;
    target.vagueBgRl = null;
    target.tvLookForMerchantTv = null;
    target.tvFinancialMoney = null;
    target.llFinancialMoney = null;
    target.financialView = null;
    // Bottom-bar fields are cleared like the rest; none of them had a listener in this class to
    // remove.
    target.llMyBottom = null;
    target.ll_pre_car = null;
    target.ll_edit_car = null;
    target.ll_set_price = null;
    target.ll_sale_car = null;
    target.ll_more_options = null;
    target.llSaleBottom = null;
    target.ll_sale_out = null;
    target.ll_back_car = null;
    target.ll_delete_car = null;
    target.ll_car_trace = null;
    target.tv_area_name = null;
    // After this line the fragment holds no view from this binding; anything that reads these
    // fields later sees null.
    target.ll_consult_online = null;

    // Removing the listener drops the anonymous class, which holds the fragment through its
    // captured parameter. Otherwise the view would keep the fragment reachable and could still
    // call onViewClicked.
    rlPriceExpandView.setOnClickListener(null);
    // Cleared last, so this object no longer holds any view either and can be discarded after
    // unbind returns.
    rlPriceExpandView = null;
  }
}
