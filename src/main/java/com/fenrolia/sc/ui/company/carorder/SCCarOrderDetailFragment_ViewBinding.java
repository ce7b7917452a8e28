/*
 * Connects SCCarOrderDetailFragment to the views of an already inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id under a root
 * View, stores it in a fragment field, and hooks twenty clickable views to the fragment's single
 * onViewClick method. The instance keeps the fragment in target and keeps its own references to
 * the clickable views. That lets unbind later null the fragment's view fields, detach every click
 * listener it set, and drop those references. Construct it after the layout exists and before the
 * fragment reads any bound field; after unbind those fields are null again.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCDrawableLeftCenterTextView;
import com.fenrolia.sc.views.SCTimeLine.SCTimeLineView;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Holds only the fragment and the click-target views it wired, which is all that unbind needs to
 * reverse the constructor's work.
 */
public class SCCarOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call
   * and throw instead of clearing twice.
   */
  private SCCarOrderDetailFragment target;

  /**
   * Private references to each view that gets a click listener. They are needed because several of
   * these views have no fragment field, and because unbind nulls the fragment fields before it
   * removes the listeners; unbind walks these slots to call setOnClickListener(null).
   */
  private View tvInputRemarkView;
  private View tvCancelOrderView;
  private View tvConfirmOrderView;
  private View tvSignContractView;
  private View finishDealView;
  private View tvPayEarnestMoneyView;
  private View tvCompaintView;
  private View tvCallView;
  private View tvEvaluateView;
  private View linBusinessDetailsView;
  private View tvConsultOnlineView;
  private View tvDownloadContractView;
  /**
   * From here down the views are bound for clicks only: the constructor stores them nowhere on the
   * fragment, so these fields are the only handle unbind has on them.
   */
  private View tvUpdateOrderView;
  private View tvSendCarView;
  private View tvPickCarView;
  private View tvApplyReturnCarView;
  private View tvCheckCarView;
  private View tvRefuseReturnCarView;
  private View tvAgreeReturnCarView;
  private View vCarInfoView;

  /**
   * source is the root searched for every id. Each lookup goes through a required-view helper, so
   * an absent id throws IllegalStateException naming the quoted field or method rather than
   * leaving a null field behind.
   */
  public SCCarOrderDetailFragment_ViewBinding(final SCCarOrderDetailFragment target, View source) {
    this.target = target;

    // Reused slot for each clickable view, so the same instance can be cast into the fragment
    // field, saved for unbind and given its listener.
    View view;
    // Typed lookups cast the found view to the given class. If the layout element under this id
    // has another type, binding fails here with IllegalStateException instead of a later
    // ClassCastException in the fragment.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
    // Untyped lookups such as this one accept any View subclass, so the fragment field is a plain
    // View and only View methods apply to it without a cast.
    target.vCountDown = Utils.findRequiredView(source, R.id.vCountDown, "field 'vCountDown'");
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.vComplaint = Utils.findRequiredView(source, R.id.vComplaint, "field 'vComplaint'");
    target.vComplaintResult = Utils.findRequiredView(source, R.id.vComplaintResult, "field 'vComplaintResult'");
    target.tvComplaintResultTitle = Utils.findRequiredViewAsType(source, R.id.tvComplaintResultTitle, "field 'tvComplaintResultTitle'", TextView.class);
    target.tvComplaintResult = Utils.findRequiredViewAsType(source, R.id.tvComplaintResult, "field 'tvComplaintResult'", TextView.class);
    target.tvCompainter = Utils.findRequiredViewAsType(source, R.id.tvCompainter, "field 'tvCompainter'", TextView.class);
    target.vComplaintContent = Utils.findRequiredView(source, R.id.vComplaintContent, "field 'vComplaintContent'");
    target.tvComplaintReason = Utils.findRequiredViewAsType(source, R.id.tvComplaintReason, "field 'tvComplaintReason'", TextView.class);
    target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tvComplaintContent, "field 'tvComplaintContent'", TextView.class);
    target.tvCompaintLookPic = Utils.findRequiredViewAsType(source, R.id.tvCompaintLookPic, "field 'tvCompaintLookPic'", TextView.class);
    target.tvCompaintCancel = Utils.findRequiredViewAsType(source, R.id.tvCompaintCancel, "field 'tvCompaintCancel'", TextView.class);
    target.tvCompaintClose = Utils.findRequiredViewAsType(source, R.id.tvCompaintClose, "field 'tvCompaintClose'", TextView.class);
    // The second complaint block repeats the first with a 1 suffix on each id, plus two judgement
    // text views the first block lacks; both sets are separate views and must both exist in the
    // layout.
    target.vComplaint1 = Utils.findRequiredView(source, R.id.vComplaint1, "field 'vComplaint1'");
    target.vComplaintResult1 = Utils.findRequiredView(source, R.id.vComplaintResult1, "field 'vComplaintResult1'");
    target.tvComplaintResultTitle1 = Utils.findRequiredViewAsType(source, R.id.tvComplaintResultTitle1, "field 'tvComplaintResultTitle1'", TextView.class);
    target.tvComplaintJudgement = Utils.findRequiredViewAsType(source, R.id.tvComplaintJudgement, "field 'tvComplaintJudgement'", TextView.class);
    target.tvComplaintJudgement1 = Utils.findRequiredViewAsType(source, R.id.tvComplaintJudgement1, "field 'tvComplaintJudgement1'", TextView.class);
    target.tvComplaintResult1 = Utils.findRequiredViewAsType(source, R.id.tvComplaintResult1, "field 'tvComplaintResult1'", TextView.class);
    target.tvCompainter1 = Utils.findRequiredViewAsType(source, R.id.tvCompainter1, "field 'tvCompainter1'", TextView.class);
    target.vComplaintContent1 = Utils.findRequiredView(source, R.id.vComplaintContent1, "field 'vComplaintContent1'");
    target.tvComplaintReason1 = Utils.findRequiredViewAsType(source, R.id.tvComplaintReason1, "field 'tvComplaintReason1'", TextView.class);
    target.tvComplaintContent1 = Utils.findRequiredViewAsType(source, R.id.tvComplaintContent1, "field 'tvComplaintContent1'", TextView.class);
    target.tvCompaintLookPic1 = Utils.findRequiredViewAsType(source, R.id.tvCompaintLookPic1, "field 'tvCompaintLookPic1'", TextView.class);
    target.tvCompaintCancel1 = Utils.findRequiredViewAsType(source, R.id.tvCompaintCancel1, "field 'tvCompaintCancel1'", TextView.class);
    target.tvCompaintClose1 = Utils.findRequiredViewAsType(source, R.id.tvCompaintClose1, "field 'tvCompaintClose1'", TextView.class);
    // Return-car group: two untyped containers, vReturnCar and vReturnCarReuslt, each paired with
    // the typed text views bound right after it.
    target.vReturnCar = Utils.findRequiredView(source, R.id.vReturnCar, "field 'vReturnCar'");
    target.tvReturnStatus = Utils.findRequiredViewAsType(source, R.id.tvReturnStatus, "field 'tvReturnStatus'", TextView.class);
    target.tvReturnReason = Utils.findRequiredViewAsType(source, R.id.tvReturnReason, "field 'tvReturnReason'", TextView.class);
    target.vReturnCarReuslt = Utils.findRequiredView(source, R.id.vReturnCarReuslt, "field 'vReturnCarReuslt'");
    target.tvReturnResult = Utils.findRequiredViewAsType(source, R.id.tvReturnResult, "field 'tvReturnResult'", TextView.class);
    // vTimeLineView is the untyped holder, while timeLineView is the typed SCTimeLineView under
    // its own id; both ids must be present.
    target.vTimeLineView = Utils.findRequiredView(source, R.id.vTimeLineView, "field 'vTimeLineView'");
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.timeLineView, "field 'timeLineView'", SCTimeLineView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.ivCarPic, "field 'ivCarPic'", ImageView.class);
    target.tvCarSeries = Utils.findRequiredViewAsType(source, R.id.tvCarSeries, "field 'tvCarSeries'", TextView.class);
    target.tvCarSpecies = Utils.findRequiredViewAsType(source, R.id.tvCarSpecies, "field 'tvCarSpecies'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    target.tvCarDateCard = Utils.findRequiredViewAsType(source, R.id.tvCarDateCard, "field 'tvCarDateCard'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tvOrderRemark, "field 'tvOrderRemark'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.vPaymentInfo = Utils.findRequiredView(source, R.id.vPaymentInfo, "field 'vPaymentInfo'");
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvTailDesc = Utils.findRequiredViewAsType(source, R.id.tvTailDesc, "field 'tvTailDesc'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.tvTailPrice = Utils.findRequiredViewAsType(source, R.id.tvTailPrice, "field 'tvTailPrice'", TextView.class);
    // The resource id seller_remark_content differs from the field name remarkContentLl, so search
    // the layout by the id, not the field, when tracing this view. The same split applies to
    // no_remark_ll and click_to_input_ll just below.
    target.remarkContentLl = Utils.findRequiredViewAsType(source, R.id.seller_remark_content, "field 'remarkContentLl'", LinearLayout.class);
    target.tvSellerMessage = Utils.findRequiredViewAsType(source, R.id.tvSellerMessage, "field 'tvSellerMessage'", TextView.class);
    target.noInputAreaLl = Utils.findRequiredViewAsType(source, R.id.no_remark_ll, "field 'noInputAreaLl'", LinearLayout.class);
    target.clickToInput = Utils.findRequiredViewAsType(source, R.id.click_to_input_ll, "field 'clickToInput'", LinearLayout.class);
    // Clickable views are first fetched untyped, with a description naming both the field and
    // onViewClick, so a missing id reports both uses in one message.
    view = Utils.findRequiredView(source, R.id.tv_input_remark, "field 'tvInputRemark' and method 'onViewClick'");
    // castView narrows the view already found to TextView for the fragment field, without a second
    // lookup.
    target.tvInputRemark = Utils.castView(view, R.id.tv_input_remark, "field 'tvInputRemark'", TextView.class);
    // Saved so that unbind can remove the listener even after the fragment's tvInputRemark has
    // been set to null.
    tvInputRemarkView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it by posting back to the main thread. A second tap on any of these twenty views
    // that arrives before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view routes to this same method with the tapped View, so onViewClick has
        // to tell the twenty sources apart from that argument alone.
        target.onViewClick(p0);
      }
    });
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tvPickTime, "field 'tvPickTime'", TextView.class);
    target.tvPickCarCompanyName = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyName, "field 'tvPickCarCompanyName'", TextView.class);
    target.tvPickCarCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyPhone, "field 'tvPickCarCompanyPhone'", TextView.class);
    target.tvPickCarCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvPickCarCompanyAddress, "field 'tvPickCarCompanyAddress'", TextView.class);
    target.tvTakeCompanyName = Utils.findRequiredViewAsType(source, R.id.tvTakeCompanyName, "field 'tvTakeCompanyName'", TextView.class);
    target.tvTakeCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tvTakeCompanyPhone, "field 'tvTakeCompanyPhone'", TextView.class);
    target.tvTakeCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvTakeCompanyAddress, "field 'tvTakeCompanyAddress'", TextView.class);
    target.tvSincerityGold = Utils.findRequiredViewAsType(source, R.id.tv_sincerity_gold, "field 'tvSincerityGold'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    // Two guarantee pairs are bound here. tvBuyerGuarantee and tvSellerGuarantee come from
    // buyer_deposit_guarantee and seller_deposit_guarantee, while tv_buyer_guarantee and
    // tv_seller_guarantee come from ids of their own names; all four are distinct views.
    target.tvBuyerGuarantee = Utils.findRequiredViewAsType(source, R.id.buyer_deposit_guarantee, "field 'tvBuyerGuarantee'", TextView.class);
    target.tvSellerGuarantee = Utils.findRequiredViewAsType(source, R.id.seller_deposit_guarantee, "field 'tvSellerGuarantee'", TextView.class);
    target.ll_seller_deposit_guarantee = Utils.findRequiredViewAsType(source, R.id.ll_seller_deposit_guarantee, "field 'll_seller_deposit_guarantee'", LinearLayout.class);
    target.tv_seller_guarantee = Utils.findRequiredViewAsType(source, R.id.tv_seller_guarantee, "field 'tv_seller_guarantee'", TextView.class);
    target.tv_buyer_guarantee = Utils.findRequiredViewAsType(source, R.id.tv_buyer_guarantee, "field 'tv_buyer_guarantee'", TextView.class);
    target.ll_buyer_deposit_guarantee = Utils.findRequiredViewAsType(source, R.id.ll_buyer_deposit_guarantee, "field 'll_buyer_deposit_guarantee'", LinearLayout.class);
    target.tv_service_money = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tv_service_money'", TextView.class);
    // Three untyped row containers, each paired with a typed text view bound a few lines below
    // under a matching name.
    target.vCreateTime = Utils.findRequiredView(source, R.id.vCreateTime, "field 'vCreateTime'");
    target.vSellerConfirmTime = Utils.findRequiredView(source, R.id.vSellerConfirmTime, "field 'vSellerConfirmTime'");
    target.vBuyerConfirmTime = Utils.findRequiredView(source, R.id.vBuyerConfirmTime, "field 'vBuyerConfirmTime'");
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvSellerConfirmTime = Utils.findRequiredViewAsType(source, R.id.tvSellerConfirmTime, "field 'tvSellerConfirmTime'", TextView.class);
    target.tvBuyerConfirmTime = Utils.findRequiredViewAsType(source, R.id.tvBuyerConfirmTime, "field 'tvBuyerConfirmTime'", TextView.class);
    // The id buyer_dealtime feeds buyerDealTimeLl as a LinearLayout, and seller_dealtime feeds
    // sellerDealTimeLl the same way; the text views use the tv_ prefixed ids.
    target.buyerDealTimeLl = Utils.findRequiredViewAsType(source, R.id.buyer_dealtime, "field 'buyerDealTimeLl'", LinearLayout.class);
    target.sellerDealTimeLl = Utils.findRequiredViewAsType(source, R.id.seller_dealtime, "field 'sellerDealTimeLl'", LinearLayout.class);
    target.tvBuyerDealTimer = Utils.findRequiredViewAsType(source, R.id.tv_buyer_dealtime, "field 'tvBuyerDealTimer'", TextView.class);
    target.tvSellerDealTimer = Utils.findRequiredViewAsType(source, R.id.tv_seller_dealtime, "field 'tvSellerDealTimer'", TextView.class);
    target.tvFirstFinish = Utils.findRequiredViewAsType(source, R.id.tv_first_finish, "field 'tvFirstFinish'", TextView.class);
    target.tvSecondFinish = Utils.findRequiredViewAsType(source, R.id.tv_second_finish, "field 'tvSecondFinish'", TextView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    // tvCancelOrder gets the plain View returned by the lookup with no cast, so the fragment field
    // must be declared as View or a supertype. The same holds for tvConfirmOrder and tvCompaint.
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClick'");
    target.tvCancelOrder = view;
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmOrder, "field 'tvConfirmOrder' and method 'onViewClick'");
    target.tvConfirmOrder = view;
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvSignContract and the typed clickable views after it follow the same three steps: find
    // untyped, cast into the fragment field, then keep the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.tvSignContract, "field 'tvSignContract' and method 'onViewClick'");
    target.tvSignContract = Utils.castView(view, R.id.tvSignContract, "field 'tvSignContract'", TextView.class);
    tvSignContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The id finish_deal feeds the fragment field tvFinishOrderDeal, while the private slot
    // finishDealView is named after the id.
    view = Utils.findRequiredView(source, R.id.finish_deal, "field 'tvFinishOrderDeal' and method 'onViewClick'");
    target.tvFinishOrderDeal = Utils.castView(view, R.id.finish_deal, "field 'tvFinishOrderDeal'", TextView.class);
    finishDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_earnest_money, "field 'tvPayEarnestMoney' and method 'onViewClick'");
    target.tvPayEarnestMoney = Utils.castView(view, R.id.tv_pay_earnest_money, "field 'tvPayEarnestMoney'", TextView.class);
    tvPayEarnestMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompaint, "field 'tvCompaint' and method 'onViewClick'");
    target.tvCompaint = view;
    tvCompaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onViewClick'");
    target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPickMode = Utils.findRequiredViewAsType(source, R.id.tvPickMode, "field 'tvPickMode'", TextView.class);
    // Bound as a RelativeLayout, so changing the element under rv_evaluate to another ViewGroup
    // type would fail the cast here.
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RelativeLayout.class);
    // tv_evaluate sits among the evaluation views bound around it; only it gets a click listener,
    // and the others are display-only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvEvaluateOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_order_status, "field 'tvEvaluateOrderStatus'", TextView.class);
    target.tvEvaluateMiddleContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_middle_content, "field 'tvEvaluateMiddleContent'", TextView.class);
    target.linEvaluateDetails = Utils.findRequiredViewAsType(source, R.id.lin_evaluate_details, "field 'linEvaluateDetails'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEvaluateDetails = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_details, "field 'tvEvaluateDetails'", TextView.class);
    // The element under bar_car must be BaseRatingBar from the willy ratingbar library, or a
    // subclass of it.
    target.barCar = Utils.findRequiredViewAsType(source, R.id.bar_car, "field 'barCar'", BaseRatingBar.class);
    // The element under gvPics must be the app's ScrollViewGridView or a subclass of it.
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", ScrollViewGridView.class);
    // Unlike the other clickable views this is a LinearLayout container, so taps inside it that
    // its children do not consume reach onViewClick.
    view = Utils.findRequiredView(source, R.id.lin_business_details, "field 'linBusinessDetails' and method 'onViewClick'");
    target.linBusinessDetails = Utils.castView(view, R.id.lin_business_details, "field 'linBusinessDetails'", LinearLayout.class);
    linBusinessDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // img_tip and img_gold_tip are bound for display only; neither gets a listener here.
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.imgGoldTip = Utils.findRequiredViewAsType(source, R.id.img_gold_tip, "field 'imgGoldTip'", ImageView.class);
    target.linSuncerityGold = Utils.findRequiredViewAsType(source, R.id.lin_sincerity_gold, "field 'linSuncerityGold'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConsultOnline, "field 'tvConsultOnline' and method 'onViewClick'");
    // Cast to the app's SCDrawableLeftCenterTextView, so turning this layout element into a plain
    // TextView would fail the cast.
    target.tvConsultOnline = Utils.castView(view, R.id.tvConsultOnline, "field 'tvConsultOnline'", SCDrawableLeftCenterTextView.class);
    tvConsultOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The private slot tvDownloadContractView and the snake_case fragment field
    // tv_download_contract hold the same view from one id.
    view = Utils.findRequiredView(source, R.id.tv_download_contract, "field 'tv_download_contract' and method 'onViewClick'");
    target.tv_download_contract = Utils.castView(view, R.id.tv_download_contract, "field 'tv_download_contract'", TextView.class);
    tvDownloadContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This description names only the method because no fragment field receives the view, so the
    // private slot set next is the only reference kept. The seven lookups after it follow the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.tvUpdateOrder, "method 'onViewClick'");
    tvUpdateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendCar, "method 'onViewClick'");
    tvSendCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickCar, "method 'onViewClick'");
    tvPickCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyReturnCar, "method 'onViewClick'");
    tvApplyReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckCar, "method 'onViewClick'");
    tvCheckCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefuseReturnCar, "method 'onViewClick'");
    tvRefuseReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreeReturnCar, "method 'onViewClick'");
    tvAgreeReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last of the eight click-only views, a container under vCarInfo; its listener is also the
    // last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.vCarInfo, "method 'onViewClick'");
    vCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor and leaves this instance unusable; the fragment's onViewClick stays
   * reachable from these views only until the listeners below are detached.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the long run of assignments.
    SCCarOrderDetailFragment target = this.target;
    // A second call finds target null and throws, so the owner may call unbind no more than once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step threw, a repeat call would be rejected rather than
    // re-running half the work.
    this.target = null;

    // The fragment fields set in the constructor are reset to null, dropping the fragment's
    // references to the view tree. Fragment code that dereferences them after unbind gets a
    // NullPointerException.
    target.loadingView = null;
    target.vCountDown = null;
    target.tvCountDown = null;
    target.vComplaint = null;
    target.vComplaintResult = null;
    target.tvComplaintResultTitle = null;
    target.tvComplaintResult = null;
    target.tvCompainter = null;
    target.vComplaintContent = null;
    target.tvComplaintReason = null;
    target.tvComplaintContent = null;
    target.tvCompaintLookPic = null;
    target.tvCompaintCancel = null;
    target.tvCompaintClose = null;
    target.vComplaint1 = null;
    target.vComplaintResult1 = null;
    target.tvComplaintResultTitle1 = null;
    target.tvComplaintJudgement = null;
    target.tvComplaintJudgement1 = null;
    target.tvComplaintResult1 = null;
    target.tvCompainter1 = null;
    target.vComplaintContent1 = null;
    target.tvComplaintReason1 = null;
    target.tvComplaintContent1 = null;
    target.tvCompaintLookPic1 = null;
    target.tvCompaintCancel1 = null;
    target.tvCompaintClose1 = null;
    target.vReturnCar = null;
    target.tvReturnStatus = null;
    target.tvReturnReason = null;
    target.vReturnCarReuslt = null;
    target.tvReturnResult = null;
    target.vTimeLineView = null;
    target.timeLineView = null;
    target.ivLogo = null;
    target.tvMerchantName = null;
    target.tvOrderStatus = null;
    target.ivCarPic = null;
    target.tvCarSeries = null;
    target.tvCarSpecies = null;
    target.tvCarColor = null;
    target.tvCarDateCard = null;
    target.tvMileage = null;
    target.tvOrderRemark = null;
    target.tvOrderPrice = null;
    target.vPaymentInfo = null;
    target.tvPaymentType = null;
    target.tvTailDesc = null;
    target.tvDeposit = null;
    target.tvTailPrice = null;
    target.remarkContentLl = null;
    target.tvSellerMessage = null;
    target.noInputAreaLl = null;
    target.clickToInput = null;
    target.tvInputRemark = null;
    target.tvPickTime = null;
    target.tvPickCarCompanyName = null;
    target.tvPickCarCompanyPhone = null;
    target.tvPickCarCompanyAddress = null;
    target.tvTakeCompanyName = null;
    target.tvTakeCompanyPhone = null;
    target.tvTakeCompanyAddress = null;
    target.tvSincerityGold = null;
    target.tvPayState = null;
    target.tvBuyerGuarantee = null;
    target.tvSellerGuarantee = null;
    target.ll_seller_deposit_guarantee = null;
    target.tv_seller_guarantee = null;
    target.tv_buyer_guarantee = null;
    target.ll_buyer_deposit_guarantee = null;
    target.tv_service_money = null;
    target.vCreateTime = null;
    target.vSellerConfirmTime = null;
    target.vBuyerConfirmTime = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvSellerConfirmTime = null;
    target.tvBuyerConfirmTime = null;
    target.buyerDealTimeLl = null;
    target.sellerDealTimeLl = null;
    target.tvBuyerDealTimer = null;
    target.tvSellerDealTimer = null;
    target.tvFirstFinish = null;
    target.tvSecondFinish = null;
    target.llBottom = null;
    target.tvCancelOrder = null;
    target.tvConfirmOrder = null;
    target.tvSignContract = null;
    target.tvFinishOrderDeal = null;
    target.tvPayEarnestMoney = null;
    target.tvCompaint = null;
    target.tvCall = null;
    target.tvPickMode = null;
    target.rvEvaluate = null;
    target.tvEvaluate = null;
    target.tvEvaluateOrderStatus = null;
    target.tvEvaluateMiddleContent = null;
    target.linEvaluateDetails = null;
    target.tvTime = null;
    target.tvEvaluateDetails = null;
    target.barCar = null;
    target.gvPics = null;
    target.linBusinessDetails = null;
    target.imgTip = null;
    target.imgGoldTip = null;
    target.linSuncerityGold = null;
    target.tvConsultOnline = null;
    target.tv_download_contract = null;

    // Listeners are detached through the private slots, not the fragment fields nulled above,
    // which is why this binding kept its own references. This also covers the eight click-only
    // views the fragment never held.
    tvInputRemarkView.setOnClickListener(null);
    // Each slot is nulled right after its detach, so the binding no longer keeps the view
    // reachable.
    tvInputRemarkView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
    tvSignContractView.setOnClickListener(null);
    tvSignContractView = null;
    finishDealView.setOnClickListener(null);
    finishDealView = null;
    tvPayEarnestMoneyView.setOnClickListener(null);
    tvPayEarnestMoneyView = null;
    tvCompaintView.setOnClickListener(null);
    tvCompaintView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    linBusinessDetailsView.setOnClickListener(null);
    linBusinessDetailsView = null;
    tvConsultOnlineView.setOnClickListener(null);
    tvConsultOnlineView = null;
    tvDownloadContractView.setOnClickListener(null);
    tvDownloadContractView = null;
    tvUpdateOrderView.setOnClickListener(null);
    tvUpdateOrderView = null;
    tvSendCarView.setOnClickListener(null);
    tvSendCarView = null;
    tvPickCarView.setOnClickListener(null);
    tvPickCarView = null;
    tvApplyReturnCarView.setOnClickListener(null);
    tvApplyReturnCarView = null;
    tvCheckCarView.setOnClickListener(null);
    tvCheckCarView = null;
    tvRefuseReturnCarView.setOnClickListener(null);
    tvRefuseReturnCarView = null;
    tvAgreeReturnCarView.setOnClickListener(null);
    tvAgreeReturnCarView = null;
    // After this final detach, no bound view holds a listener that calls back into the fragment
    // through this binding.
    vCarInfoView.setOnClickListener(null);
    vCarInfoView = null;
  }
}
