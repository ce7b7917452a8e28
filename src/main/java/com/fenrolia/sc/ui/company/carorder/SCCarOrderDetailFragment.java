/*
 * Shows one car trade order and lets the current merchant act on it; orderType 1 gives the buyer
 * view and any other value gives the seller view. The detail is fetched on every onResume, and
 * every reply lands in onSuccess. There it is either rendered through setDataView or, after an
 * action, fetched again silently while a refresh of the order list page is broadcast. setDataView
 * must run its section renderers in order: contact fields feed the pickup and call views, and
 * three complaint flags set along the way decide the complaint button at the end. A countdown
 * re-renders the page when it runs out, and a PAGE_ORDER_DETAILS broadcast closes the page.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.byb.lazynetlibrary.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCOrderCancelReasonEnum;
import com.fenrolia.sc.config.SCOrderReturnCarReasonEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.download.SCDownLoadUtils;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.CreateConversationModel;
import com.fenrolia.sc.model.MerchatAuthListBean;
import com.fenrolia.sc.model.SCCarOrderAfterSalesModel;
import com.fenrolia.sc.model.SCCarOrderComplaintModel;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCMarginHintDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderConfirmDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderContractDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderInputRemarkDialogFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.SCOrderUpdateDialogFragment;
import com.fenrolia.sc.ui.company.evaluate.SCOderEvaluateFragment;
import com.fenrolia.sc.ui.company.order.SCOrderCancelOtherReasonFragment;
import com.fenrolia.sc.ui.complaint.SCCarComplaintFragment;
import com.fenrolia.sc.ui.dialog.SCSingleDialog;
import com.fenrolia.sc.ui.maintenance.upload.adapter.SCCarEditUploadPicAdapter;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.my.dialog.SCSincerityGoldFragment;
import com.fenrolia.sc.ui.poster.SCPosterDetailFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareDialogAdapter;
import com.fenrolia.sc.utils.DateUtils;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCDrawableLeftCenterTextView;
import com.fenrolia.sc.views.SCTimeLine.SCTimeLineStatusModel;
import com.fenrolia.sc.views.SCTimeLine.SCTimeLineView;
import com.fenrolia.sc.views.ScrollViewGridView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 订单详情
 */
public class SCCarOrderDetailFragment extends BaseActivityFragment implements SCResponseListener,
        SCUpdatePageBroadCastReceiver.RefreshPageObserver{

    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;

    /**
     * Bottom action bar. setButtonInfo makes it visible at the start of every render and then
     * hides it for statuses or viewers that have no action to offer.
     */
    @BindView(R.id.llBottom)
    View llBottom;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.ivCarPic)
    ImageView ivCarPic;
    @BindView(R.id.tvCarSeries)
    TextView tvCarSeries;
    @BindView(R.id.tvCarSpecies)
    TextView tvCarSpecies;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvReturnReason)
    TextView tvReturnReason;
    @BindView(R.id.vReturnCar)
    View vReturnCar;
    @BindView(R.id.tvReturnStatus)
    TextView tvReturnStatus;
    @BindView(R.id.vReturnCarReuslt)
    View vReturnCarReuslt;
    @BindView(R.id.tvReturnResult)
    TextView tvReturnResult;
    @BindView(R.id.tvPickCarCompanyName)
    TextView tvPickCarCompanyName;
    @BindView(R.id.tvPickCarCompanyPhone)
    TextView tvPickCarCompanyPhone;
    @BindView(R.id.tvPickCarCompanyAddress)
    TextView tvPickCarCompanyAddress;
    @BindView(R.id.tvSellerMessage)
    TextView tvSellerMessage;
    @BindView(R.id.tvTakeCompanyName)
    TextView tvTakeCompanyName;
    @BindView(R.id.tvTakeCompanyPhone)
    TextView tvTakeCompanyPhone;
    @BindView(R.id.tvTakeCompanyAddress)
    TextView tvTakeCompanyAddress;
    @BindView(R.id.vCreateTime)
    View vCreateTime;
    @BindView(R.id.tvSellerConfirmTime)
    TextView tvSellerConfirmTime;
    @BindView(R.id.vSellerConfirmTime)
    View vSellerConfirmTime;
    @BindView(R.id.tvBuyerConfirmTime)
    TextView tvBuyerConfirmTime;
    @BindView(R.id.vBuyerConfirmTime)
    View vBuyerConfirmTime;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    /**
     * Holds the completion time listed first. setOrderTimeInfo puts the buyer's time here when the
     * comparison puts the buyer first, the seller's time when the result is 1, and the only time
     * present when just one side has completed.
     */
    @BindView(R.id.tv_buyer_dealtime)
    TextView tvBuyerDealTimer;
    /**
     * Holds the completion time listed second, so it is filled only when both buyer and seller
     * completion times are present.
     */
    @BindView(R.id.tv_seller_dealtime)
    TextView tvSellerDealTimer;
    @BindView(R.id.buyer_dealtime)
    LinearLayout buyerDealTimeLl;
    @BindView(R.id.seller_dealtime)
    LinearLayout sellerDealTimeLl;
    /**
     * Label for the first completion row. Its wording switches between buyer and seller to match
     * the time placed in tvBuyerDealTimer.
     */
    @BindView(R.id.tv_first_finish)
    TextView tvFirstFinish;
    @BindView(R.id.tv_second_finish)
    TextView tvSecondFinish;
    /**
     * Complete-deal button. In the trading status it is visible only until the viewer's own side
     * has a completion time.
     */
    @BindView(R.id.finish_deal)
    TextView tvFinishOrderDeal;
    @BindView(R.id.tvConsultOnline)
    SCDrawableLeftCenterTextView tvConsultOnline;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvConfirmOrder)
    View tvConfirmOrder;
    @BindView(R.id.tvCancelOrder)
    View tvCancelOrder;
    @BindView(R.id.tvPickTime)
    TextView tvPickTime;
    @BindView(R.id.tvPickMode)
    TextView tvPickMode;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvMerchantName)
    TextView tvMerchantName;
    @BindView(R.id.tvOrderRemark)
    TextView tvOrderRemark;
    @BindView(R.id.tvCarDateCard)
    TextView tvCarDateCard;
    @BindView(R.id.buyer_deposit_guarantee)
    TextView tvBuyerGuarantee;
    @BindView(R.id.seller_deposit_guarantee)
    TextView tvSellerGuarantee;
    @BindView(R.id.lin_evaluate_details)
    LinearLayout linEvaluateDetails;
    @BindView(R.id.lin_business_details)
    LinearLayout linBusinessDetails;

    /**
     * A value of 1 selects the buyer endpoints, texts and deposit fields. Every other value is
     * treated as the seller view, including the 0 left when no arguments were passed.
     */
    private int orderType;
    /**
     * Order number from the arguments; every request this page sends identifies the order by it.
     */
    private String orderNo;
    private SCOrderConfirmDialogFragment sellerOrderConfirmDlg;
    private SCOrderUpdateDialogFragment sellerUpdateDlg;
    private SCConfirmDialogFragment refuseCarReturnDlg;
    private SCConfirmDialogFragment sellerSendCarConfirmDlg;
    private SCConfirmDialogFragment buyerOrderConfirmDlg;
    private SCConfirmDialogFragment cancelOrderDlg;
    private SCConfirmDialogFragment buyerPickConfirmDlg;
    private SCConfirmDialogFragment buyerCheckCarConfirmDlg;
    private SCConfirmDialogFragment finishFragment;
    private SCOrderInputRemarkDialogFragment inputRemarkDialog;
    /**
     * Permission settings dialog, created on first need in onRequestPermissionsResult and reused
     * afterwards.
     */
    SCConfirmDialogFragment confirmDialog;

    //请求投诉
    private static final int REQUEST_FOR_COMPLAINT = 1000;
    //请求退车
    private static final int REQUEST_FOR_RETURN_CAR_REASON = 1001;
    //评价
    private static final int REQUEST_FOR_EVALUATE = 1003;
    //确认订单
    private static final int REQUEST_CONFIRM_ORDER = 1004;
    /**
     * Car source merchant shown in the header with its logo. setDataView takes it from the seller
     * or from the third merchant, depending on the quarantine flag and on who is viewing.
     */
    private String carSourceMerchantName;
    private String carSourceMerchantLogo;
    /**
     * Number offered by the call button. setDataView sets it to the counterpart's phone, or to the
     * third merchant's phone in some quarantine cases.
     */
    private String phone;
    /**
     * One-shot success message. The cancel confirm sets it, and the buyer cancel or handle success
     * branch shows it once and then clears it, so a later success shows no toast.
     */
    private String tipToast;
    /**
     * Pickup party fields. setDataView writes them before setPickCarInfo copies them into the
     * pickup section, so those two steps must keep that order.
     */
    private String pickCarMerchantName;
    private String pickCarPhone;
    private String pickAddress;
    /**
     * Last fetched detail, null until the first detail reply. onSuccess assigns it before calling
     * setDataView, so the renderers can read it, including the third-party complaint branch. Click
     * handlers that read it rely on a detail having loaded.
     */
    private SCCarOrderDetailResponse orderDetail;
    private SCMarginHintDialogFragment marginDialogFragment;

    /**
     * Confirm dialog for withdrawing a complaint. showCancelComplaint builds it once, and both
     * complaint cards reuse it.
     */
    private SCConfirmDialogFragment cancelComplaintDialog;
    //评分调圆点
    @BindView(R.id.bar_car)
    BaseRatingBar barCar;
    //编辑照片
    @BindView(R.id.gvPics)
    ScrollViewGridView gvPics;

    /**
     * Upper bound on the pictures handed to the evaluation grid adapter.
     */
    private int maxSize = 6;

    private int picIndex;
    private int isNeedDeposit = 1;
    /**
     * Text for the sincerity gold tip dialog. It stays empty until the config reply builds it. The
     * tip click reads it at tap time, so a reply that arrives after the first render is still
     * used.
     */
    private String content = "";

    // 评价状态 界面
    @BindView(R.id.rv_evaluate)
    RelativeLayout rvEvaluate;
    @BindView(R.id.tv_evaluate_order_status)
    TextView tvEvaluateOrderStatus;
    @BindView(R.id.tv_evaluate_middle_content)
    TextView tvEvaluateMiddleContent;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    //评价时间
    @BindView(R.id.tv_time)
    TextView tvTime;
    //评价内容
    @BindView(R.id.tv_evaluate_details)
    TextView tvEvaluateDetails;
    @BindView(R.id.tv_buyer_guarantee)
    TextView tv_buyer_guarantee;
    @BindView(R.id.tv_seller_guarantee)
    TextView tv_seller_guarantee;

    //时间轴状态
    @BindView(R.id.vTimeLineView)
    View vTimeLineView;
    @BindView(R.id.timeLineView)
    SCTimeLineView timeLineView;
    /**
     * Timeline labels, rebuilt from scratch on every render that has a non-zero step.
     */
    private List<SCTimeLineStatusModel> timeLineList;

    @BindView(R.id.ll_buyer_deposit_guarantee)
    LinearLayout ll_buyer_deposit_guarantee;
    @BindView(R.id.ll_seller_deposit_guarantee)
    LinearLayout ll_seller_deposit_guarantee;

    //是否展示投诉信息
    private boolean isShowCompaint = false;
    /**
     * setComplaintView clears this when a first complaint exists. It is set again when the viewer
     * is the respondent, when the viewer is an initiator who has confirmed, or when the complaint
     * is withdrawn and the viewer is not the respondent. Being fields, these flags keep their
     * values between renders.
     */
    private boolean isShowBuyerCompaint = true;
    /**
     * Plays the same role as the flag above for the second complaint and is maintained by
     * setComplaintView1.
     */
    private boolean isShowSellerCompaint = true;

    @BindView(R.id.tvCompaint)
    View tvCompaint;
    @BindView(R.id.vComplaint)
    View vComplaint;
    @BindView(R.id.tvCompaintCancel)
    TextView tvCompaintCancel;
    @BindView(R.id.tvCompaintClose)
    TextView tvCompaintClose;
    @BindView(R.id.vComplaintContent)
    View vComplaintContent;
    @BindView(R.id.tvComplaintReason)
    TextView tvComplaintReason;
    @BindView(R.id.tvComplaintContent)
    TextView tvComplaintContent;
    @BindView(R.id.vComplaintResult)
    View vComplaintResult;
    @BindView(R.id.tvComplaintResult)
    TextView tvComplaintResult;
    @BindView(R.id.tvComplaintJudgement)
    TextView tvComplaintJudgement;
    @BindView(R.id.tvCompaintLookPic)
    TextView tvCompaintLookPic;
    @BindView(R.id.tvCompainter)
    TextView tvCompainter;
    @BindView(R.id.tvComplaintResultTitle)
    TextView tvComplaintResultTitle;

    //投诉第二方
    @BindView(R.id.vComplaint1)
    View vComplaint1;
    @BindView(R.id.tvCompaintCancel1)
    TextView tvCompaintCancel1;
    @BindView(R.id.tvCompaintClose1)
    TextView tvCompaintClose1;
    @BindView(R.id.vComplaintContent1)
    View vComplaintContent1;
    @BindView(R.id.tvComplaintReason1)
    TextView tvComplaintReason1;
    @BindView(R.id.tvComplaintContent1)
    TextView tvComplaintContent1;
    @BindView(R.id.vComplaintResult1)
    View vComplaintResult1;
    @BindView(R.id.tvComplaintResult1)
    TextView tvComplaintResult1;
    @BindView(R.id.tvComplaintJudgement1)
    TextView tvComplaintJudgement1;
    @BindView(R.id.tvCompaintLookPic1)
    TextView tvCompaintLookPic1;
    @BindView(R.id.tvCompainter1)
    TextView tvCompainter1;
    @BindView(R.id.tvComplaintResultTitle1)
    TextView tvComplaintResultTitle1;
    @BindView(R.id.no_remark_ll)
    LinearLayout noInputAreaLl;
    @BindView(R.id.click_to_input_ll)
    LinearLayout clickToInput;
    @BindView(R.id.tv_input_remark)
    TextView tvInputRemark;
    @BindView(R.id.seller_remark_content)
    LinearLayout remarkContentLl;
    @BindView(R.id.tvSignContract)
    TextView tvSignContract;

    @BindView(R.id.tv_pay_earnest_money)
    TextView tvPayEarnestMoney;

    @BindView(R.id.vCountDown)
    View vCountDown;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    /**
     * The single running order countdown. setOrderCountdown cancels any previous timer before
     * starting a new one, and onDestroy cancels whatever is left.
     */
    private SCOrderCountDownUtils orderCountDownUtils;

    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvTailPrice)
    TextView tvTailPrice;
    @BindView(R.id.tvTailDesc)
    TextView tvTailDesc;
    @BindView(R.id.vPaymentInfo)
    View vPaymentInfo;

    @BindView(R.id.tv_download_contract)
    TextView tv_download_contract;

    /**
     * Return-car reason dialog. showreturnCarReasonDialog builds it lazily, once, together with
     * its adapter and list view.
     */
    private Dialog cancelDialog;

    private SCPrepareDialogAdapter cancelDialogAdapter;

    /**
     * Built in getData from the return-car enum values in declaration order. Each item takes the
     * enum's style as its name and the enum's index as its id.
     */
    private List<SCSelectItemModel> returnCarReasons;

    private RecyclerView rvDialog;

    private Integer type;

    private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 10002;

    private SCOrderContractDialogFragment contractDialog;
    private final static int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    private Long expireTime;
    @BindView(R.id.img_gold_tip)
    ImageView imgGoldTip;
    @BindView(R.id.lin_sincerity_gold)
    LinearLayout linSuncerityGold;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_sincerity_gold)
    TextView tvSincerityGold;

    @BindView(R.id.tv_service_money)
    TextView tv_service_money;

    private static final int REQUEST_CODE_CAMERA = 103;
    /**
     * Poster menu item. It can be created before or after the first detail arrives, so both
     * onCreateOptionsMenu and setDataView set its visibility.
     */
    private MenuItem menuPoster;

    private final String[] BASIC_PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        // Arguments must be read before the texts below, because orderType picks the contact
        // button label and the page title.
        getData();
        if (orderType == 1) {
            tvCall.setText("联系卖家");
            CommonActivity.setTitle("收购订单详情");
        } else {
            tvCall.setText("联系买家");
            CommonActivity.setTitle("销售订单详情");
        }
        // Starts the deposit config request. Its reply under url_config builds the sincerity gold
        // text kept in content.
        getConfigDeposit();
        //为TextView设置下划线
        tvCompaintLookPic.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //为TextView设置抗锯齿
        tvCompaintLookPic.getPaint().setAntiAlias(true);
        //为TextView设置下划线
        tvCompaintLookPic1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //为TextView设置抗锯齿
        tvCompaintLookPic1.getPaint().setAntiAlias(true);

        //注册刷新监听
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_ORDER_DETAILS, this);
    }

    private void getData() {
        // Without arguments, orderType stays 0 (the seller view), orderNo stays null and type
        // keeps its null initial value.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
            orderNo = getArguments().getString("orderNo");
            type = getArguments().getInt("type");
        }
        returnCarReasons = new ArrayList<>();
        // Each enum value becomes one selectable item, and the reason dialog lists them in this
        // order.
        for (SCOrderReturnCarReasonEnum reason : SCOrderReturnCarReasonEnum.values()) {
            SCSelectItemModel model = new SCSelectItemModel();
            model.setName(reason.getStyle());
            model.setId(reason.getIndex());
            returnCarReasons.add(model);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the detail on every resume, with the loading view. The page therefore shows
        // changes made on child pages opened without a result code, such as the seller deposit
        // page.
        getOrderDetailApi(loadingView);
    }

    private void getOrderDetailApi(LayoutLoadingView loadingView) {
        // Buyer and seller details come from different endpoints, both keyed by the current
        // merchant id and orderNo. onSuccess handles both reply ids the same way. A null
        // loadingView argument makes the refresh silent.
        if (orderType == 1) {
            SCApiManager.instance().carBuyerOrderDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
        } else {
            SCApiManager.instance().carSellerOrderDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // onOptionsItemSelected recognises the poster item by its id, Menu.FIRST.
        menuPoster = menu.add(0, Menu.FIRST, 0, "生成海报");
        menuPoster.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Before the first detail arrives the item keeps its default visibility; setDataView
        // corrects it once a reply is rendered.
        if (orderDetail != null) {
            if (orderDetail.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderSuccess.getValue()) {
                menuPoster.setVisible(true);
            } else {
                menuPoster.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST: {
                // Opens the poster page. jump2Poster does nothing while no detail is loaded.
                jump2Poster();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 跳转到海报页
     */
    private void jump2Poster() {
        Bundle bundle = new Bundle();
        // The poster page gets source marker 2, the buyer merchant name, the main car picture, and
        // a car name that joins series and species with no separator. For example, series "X" and
        // species "Y" give "XY".
        bundle.putInt("from", 2);
        if (orderDetail != null) {
            bundle.putString("coSaleMerchantName", orderDetail.getBuyerMerchantName());
            bundle.putString("carName", orderDetail.getCarSeriesName() + orderDetail.getCarSpeciesName());
            bundle.putString("carPic", orderDetail.getCarMainPic());
            // The complete-order success branch also reaches this method, so finishing a deal
            // leads straight to the poster page.
            startFragment(this, SCPosterDetailFragment.class, bundle);
        }
    }


    private void loadAdapter() {
        // Builds a new adapter on every call from the current carPictures list, so the caller must
        // fill that list first.
        SCCarEditUploadPicAdapter mAdapter = new SCCarEditUploadPicAdapter(getContext(), carPictures, maxSize, false);
        gvPics.setAdapter(mAdapter);

        // The preview list is cleared and refilled in the same order as carPictures. A grid
        // position is therefore also the index of that picture in the preview.
        mThumbViewInfoList.clear();
        for (int i = 0; i < carPictures.size(); i++) {
            mThumbViewInfoList.add((new ThumbViewInfo(carPictures.get(i))));
        }

        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the preview at the tapped position with a numeric indicator.
                GPreviewBuilder.from(SCCarOrderDetailFragment.this)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }

    private void setEvaluateDetails(SCCarOrderDetailResponse orderResponse) {
        // setDataView calls this only for statuses 106 and 110. The seller view needs a seller
        // completion time and the buyer view a buyer completion time. Without it, nothing in the
        // evaluation area changes.
        if (orderType == 2 && !StringUtils.isEmpty(orderResponse.getSellerCompleteTime())) {
            if (orderResponse.getOrderStatus() == 106) {

                // For status 106 in the seller view, the prompt card is hidden. The written
                // evaluation is shown only when evaluateType is 1 or 2.
                rvEvaluate.setVisibility(View.GONE);

                if (!(orderResponse.getEvaluateType() == 1 || orderResponse.getEvaluateType() == 2)) {
                    linEvaluateDetails.setVisibility(View.GONE);
                } else {
                    linEvaluateDetails.setVisibility(View.VISIBLE);
                    tvTime.setText(SCTimeUtils.parseYearMonthDay(orderResponse.getEvaluate().getCreateTime()));
                    barCar.setRating((float)orderResponse.getEvaluate().getTotalScore());
                    tvEvaluateDetails.setText(StringUtils.isEmpty(orderResponse.getEvaluate().getEvaluateContent()) ? "暂无评价内容" : orderResponse.getEvaluate().getEvaluateContent());
                    String evaluatePic = orderResponse.getEvaluate().getEvaluatePic();
                    // Pictures arrive as one comma-separated string of names, and each name gets
                    // the fixed image host prefix; "a.jpg,b.jpg" yields two URLs. An empty string
                    // leaves the list empty, and loadAdapter still runs, so the grid is cleared.
                    carPictures.clear();
                    if (!StringUtils.isEmpty(evaluatePic)) {
                        String[] split = evaluatePic.split(",");
                        for (String s : split) {
                            carPictures.add("https://img.example/" + s);
                        }
                    }
                    loadAdapter();
                }
            } else if (orderResponse.getOrderStatus() == 110) {
                // Status 110 in the seller view shows the waiting card without an evaluate button
                // and hides the written evaluation.
                rvEvaluate.setVisibility(View.VISIBLE);
                tvEvaluateOrderStatus.setText("您已经确认完成");
                tvEvaluateMiddleContent.setText("待买家确认完成后完成交易");
                tvEvaluate.setVisibility(View.GONE);
                linEvaluateDetails.setVisibility(View.GONE);
            }
        } else if (orderType == 1 && !StringUtils.isEmpty(orderResponse.getBuyerCompleteTime())) {//买方确认完成
            // Buyer view: evaluateType 0 shows the prompt card, and 1 or 2 shows the written
            // evaluation. Any other value changes nothing.
            if (orderResponse.getEvaluateType() == 0) {
                rvEvaluate.setVisibility(View.VISIBLE);
                // The buyer has completed but the seller has not, so the evaluate button is greyed
                // out and its listener removed.
                if (!StringUtils.isEmpty(orderResponse.getBuyerCompleteTime()) && StringUtils.isEmpty(orderResponse.getSellerCompleteTime())) {
                    tvEvaluateOrderStatus.setText("您已经确认完成");
                    tvEvaluateMiddleContent.setText("待卖家确认完成后，您可对该交易进行评价");
                    tvEvaluate.setBackgroundResource(R.drawable.sc_corner_gray_4dp);
                    tvEvaluate.setTextColor(getResources().getColor(R.color.text_gray));
                    // The listener must be removed because an earlier render may have attached the
                    // evaluate listener to this same view, and a View holds only one click
                    // listener.
                    tvEvaluate.setOnClickListener(null);
                } else if (!StringUtils.isEmpty(orderResponse.getBuyerCompleteTime()) && !StringUtils.isEmpty(orderResponse.getSellerCompleteTime())) {//交易成功
                    tvEvaluateOrderStatus.setText("交易成功");
                    tvEvaluateMiddleContent.setText("评价本次的交易体验吧~赚取积分");
                    tvEvaluate.setBackgroundResource(R.drawable.sc_corner_orange_solid_4dp);
                    tvEvaluate.setTextColor(getResources().getColor(R.color.text_more));
                    tvEvaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The evaluation page receives the whole detail as a serializable,
                            // plus type 2.
                            bundle.putSerializable("details", orderDetail);
                            bundle.putInt("type", 2);
                            startFragmentForResult(SCCarOrderDetailFragment.this, SCOderEvaluateFragment.class, bundle, REQUEST_FOR_EVALUATE);
                        }
                    });
                }
                linEvaluateDetails.setVisibility(View.GONE);
            } else if (orderResponse.getEvaluateType() == 1 || orderResponse.getEvaluateType() == 2) {//评论详情

                rvEvaluate.setVisibility(View.GONE);

                linEvaluateDetails.setVisibility(View.VISIBLE);
                tvTime.setText(SCTimeUtils.parseYearMonthDay(orderResponse.getEvaluate().getCreateTime()));
                barCar.setRating((float)orderResponse.getEvaluate().getTotalScore());
                tvEvaluateDetails.setText(StringUtils.isEmpty(orderResponse.getEvaluate().getEvaluateContent()) ? "暂无评价内容" : orderResponse.getEvaluate().getEvaluateContent());
                String evaluatePic = orderResponse.getEvaluate().getEvaluatePic();
                carPictures.clear();
                if (!StringUtils.isEmpty(evaluatePic)) {
                    String[] split = evaluatePic.split(",");
                    for (String s : split) {
                        carPictures.add("https://img.example/" + s);
                    }
                }
                loadAdapter();
            }
        }
    }

    private void setDataView(SCCarOrderDetailResponse model) {
        // These renderers run in this order on every detail reply and when the countdown ends.
        // Later steps depend on earlier ones. The contact block fills the fields that
        // setPickCarInfo copies. setButtonInfo and both complaint renderers set the flags read by
        // the complaint-button decision near the end.
        setCountDownView(model);
        setOrderStatusTimeLine(model.getStatusStep());
        // Null while the options menu has not been created yet.
        if (menuPoster != null) {
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderSuccess.getValue()) {
                menuPoster.setVisible(true);
            } else {
                menuPoster.setVisible(false);
            }
        }
        if (model.getOrderStatus() == 106 || model.getOrderStatus() == 110) {
            setEvaluateDetails(model);
        }
        tv_service_money.setText("￥" + model.getBuyerServiceFeeYuan());
        // Deposit block. The buyer view reads the buyer deposit fields and the seller view the
        // seller ones. Status 1 shows pending in red, and 2 or 3 shows paid in green. Status 4
        // shows the refunded total, so an amount of 500 with a refund of 500 gives "500元" and
        // "已退回500元". Other statuses leave the previous texts in place.
        if (orderType == 1) {
            if (model.getIsNeedDeposit() == 0) {
                isNeedDeposit = 0;
                //模块隐藏
                linSuncerityGold.setVisibility(View.GONE);
            } else {
                if (model.getBuyerDepositStatus() == 1) {
                    tvPayState.setText("待支付");
                    tvSincerityGold.setText(model.getBuyerDepositAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                } else if (model.getBuyerDepositStatus() == 2 || model.getBuyerDepositStatus() == 3) {
                    tvPayState.setText("已支付");
                    tvSincerityGold.setText(model.getBuyerDepositAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_green_state));
                } else if (model.getBuyerDepositStatus() == 4) {//已经退回
                    tvSincerityGold.setText(model.getBuyerDepositAmount() + "元");
                    tvPayState.setText("已退回" + model.getRefundTotalAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_more));
                }
            }
            ivLogo.setVisibility(View.VISIBLE);
            tvMerchantName.setVisibility(View.VISIBLE);
        } else {
            if (model.getIsNeedDeposit() == 0) {
                isNeedDeposit = 0;
                //模块隐藏
                linSuncerityGold.setVisibility(View.GONE);
            } else {
                if (model.getSellerDepositStatus() == 1) {
                    tvPayState.setText("待支付");
                    tvSincerityGold.setText(model.getSellerDepositAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                } else if (model.getSellerDepositStatus() == 2 || model.getSellerDepositStatus() == 3) {
                    tvPayState.setText("已支付");
                    tvSincerityGold.setText(model.getSellerDepositAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_green_state));
                } else if (model.getSellerDepositStatus() == 4) {//已经退回
                    tvSincerityGold.setText(model.getSellerDepositAmount() + "元");
                    tvPayState.setText("已退回" + model.getRefundTotalAmount() + "元");
                    tvPayState.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_more));
                }
            }
            ivLogo.setVisibility(View.GONE);
            tvMerchantName.setVisibility(View.INVISIBLE);
        }
        // Contacts when a third merchant is set and isQuarantine is 1; the null check comes before
        // the comparison so the Integer is never unboxed while null. In the buyer view, if the
        // current merchant is the buyer, pickup is the buyer and the source is the third merchant.
        // Otherwise pickup is the third merchant and the source is the seller. The seller view
        // always uses the third merchant for pickup and phone, and the seller as the source.
        if (model.getThirdMerchantId() != null && model.getIsQuarantine() != null && model.getIsQuarantine() == 1) {
            if (orderType == 1) {
                if (model.getBuyerMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                    pickCarMerchantName = model.getBuyerMerchantName();
                    pickCarPhone = model.getBuyerPhone();
                    pickAddress = model.getBuyerAddress();
                    carSourceMerchantName = model.getThirdMerchantName();
                    carSourceMerchantLogo = model.getThirdMerchantLogo();
                    phone = model.getThirdPhone();
                } else {
                    pickCarMerchantName = model.getThirdMerchantName();
                    pickCarPhone = model.getThirdPhone();
                    pickAddress = model.getThirdAddress();
                    carSourceMerchantName = model.getSellerMerchantName();
                    carSourceMerchantLogo = model.getSellerMerchantLogo();
                    phone = model.getSellerPhone();
                }
            } else {
                pickCarMerchantName = model.getThirdMerchantName();
                pickCarPhone = model.getThirdPhone();
                pickAddress = model.getThirdAddress();
                carSourceMerchantName = model.getSellerMerchantName();
                carSourceMerchantLogo = model.getSellerMerchantLogo();
                phone = model.getThirdPhone();
            }
        } else {
            // Without quarantine, the source is the seller and pickup is the buyer. The phone
            // belongs to the other party: the seller's in the buyer view, the buyer's in the
            // seller view.
            carSourceMerchantName = model.getSellerMerchantName();
            carSourceMerchantLogo = model.getSellerMerchantLogo();
            if (orderType == 1) {
                phone = model.getSellerPhone();
            } else {
                phone = model.getBuyerPhone();
            }
            pickCarMerchantName = model.getBuyerMerchantName();
            pickCarPhone = model.getBuyerPhone();
            pickAddress = model.getBuyerAddress();
        }
        tvMerchantName.setText(carSourceMerchantName);
        GlideUtil.loadRoundImg(getContext(), carSourceMerchantLogo, ivLogo, R.mipmap.pic_default_company_logo_round);
        tvOrderRemark.setText(model.getBuyerRemark());

        // The buyer guarantee row is hidden for statuses 102 and 107 and shown for every other
        // status.
        if (model.getOrderStatus() == 102 || model.getOrderStatus() == 107) {
            ll_buyer_deposit_guarantee.setVisibility(View.GONE);
        } else {
            ll_buyer_deposit_guarantee.setVisibility(View.VISIBLE);
        }

        tv_buyer_guarantee.setText("￥" + model.getBuyerDepositAmount());

        setCarInfoView(model);
        setOrderStatus(model);
        tvPickTime.setText(SCTimeUtils.parseMonthDay(model.getReceiveTime()));
        if (model.getReceiveType() == 1) {
            tvPickMode.setText("卖家配送");
        } else {
            tvPickMode.setText("上门自提");
        }
        // Only wires the tip click; the dialog text comes from content at tap time.
        setSincerityGoldView();
        // Must stay after the contact block above, which fills the fields this method copies.
        setPickCarInfo();
        setOrderTimeInfo(model);
        // Must run before the complaint-button decision below, since it sets isShowCompaint.
        setButtonInfo(model);
        //显示卖家留言
        if (orderType == 2) {
            if (!StringUtils.isEmpty(model.getSellerRemark())) {
                remarkContentLl.setVisibility(View.VISIBLE);
                noInputAreaLl.setVisibility(View.GONE);
                tvSellerMessage.setText(model.getSellerRemark());
            } else {
                if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue()){
                    remarkContentLl.setVisibility(View.GONE);
                    noInputAreaLl.setVisibility(View.VISIBLE);
                }else {
                    noInputAreaLl.setVisibility(View.GONE);
                }
            }
        } else {
            noInputAreaLl.setVisibility(View.GONE);
            remarkContentLl.setVisibility(View.GONE);
        }

        // The seller guarantee row is shown only for seller deposit status 2.
        if (model.getSellerDepositStatus() == 2) {
            ll_seller_deposit_guarantee.setVisibility(View.VISIBLE);
        } else {
            ll_seller_deposit_guarantee.setVisibility(View.GONE);
        }
        tv_seller_guarantee.setText("￥" + model.getSellerDepositAmount());

        // Renders the first and then the second complaint card. Each can reset its own flag, which
        // is used just below.
        setComplaintView(model);
        setComplaintView1(model);
        //自己发起的投诉了，隐藏投诉按钮
        if (isShowCompaint && isShowBuyerCompaint && isShowSellerCompaint) {
            tvCompaint.setVisibility(View.VISIBLE);
        } else {
            tvCompaint.setVisibility(View.GONE);
        }
        // In the buyer view, a viewer who is the order's third merchant never sees the complaint
        // button, the countdown or the evaluation card. This check runs last so that it wins over
        // all earlier steps.
        if (orderType == 1 && model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
            tvCompaint.setVisibility(View.GONE);
            vCountDown.setVisibility(View.GONE);
            rvEvaluate.setVisibility(View.GONE);
        }
    }

    /**
     * 添加订单进行状态的时间轴展示
     *
     * @param step 0.默认没有状态
     */
    private void setOrderStatusTimeLine(int step) {

        // Step 0 hides the timeline; any other step is handed to the view together with four fixed
        // labels.
        if (step == 0) {
            vTimeLineView.setVisibility(View.GONE);
        } else {
            // A fresh list is built on each call, so repeated renders do not append the labels
            // twice. The second constructor values are passed as written.
            timeLineList = new ArrayList<>();
            timeLineList.add(new SCTimeLineStatusModel("待买家确认", 1));
            timeLineList.add(new SCTimeLineStatusModel("待卖家确认", 0));
            timeLineList.add(new SCTimeLineStatusModel("交易中", 1));
            timeLineList.add(new SCTimeLineStatusModel("交易成功", 0));

            timeLineView.setPointStrings(timeLineList, step);
        }

    }

    private void setCarInfoView(SCCarOrderDetailResponse model) {
        // The car picture loads with the default list placeholder, and series and species go
        // straight from the detail into their views.
        GlideUtil.loadImg(getContext(), model.getCarMainPic(), ivCarPic, R.mipmap.glide_default_list_left);
        tvCarSeries.setText(model.getCarSeriesName());
        tvCarSpecies.setText(model.getCarSpeciesName());
        // Only the first colour's outer colour is shown; a null or empty colour list shows "-".
        if (model.getColors() != null && !model.getColors().isEmpty()) {
            tvCarColor.setText(model.getColors().get(0).getOuterColor());
        } else {
            tvCarColor.setText("-");
        }
        // The price goes through NumberUtils.formatWanYuanAmount with the prefix "成交价 ". The
        // registration date passes through modifyYearMonth and then nullToDef, and the mileage
        // through formatWanKmAmount.
        tvOrderPrice.setText("成交价 " + NumberUtils.formatWanYuanAmount(model.getTradePrice()));
        tvCarDateCard.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(model.getRegisterDate())));
        tvMileage.setText(NumberUtils.formatWanKmAmount(model.getMileage()));
    }

    private void setAfterSalesView(SCCarOrderDetailResponse model) {

        if (null == model.getAfterSalesList() || model.getAfterSalesList().size() == 0 || model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderSuccess.getValue()
                || model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderCancel.getValue()) {
            vReturnCar.setVisibility(View.GONE);
            return;
        }

        SCCarOrderAfterSalesModel returnCarView = model.getAfterSalesList().get(0);

        if (returnCarView.getStatus() == 3) {
            if (orderType == 1) {
                if (model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                    tvReturnStatus.setText("买家已申请退车");
                } else {
                    tvReturnStatus.setText("您已申请退车");
                }
                vReturnCarReuslt.setVisibility(View.VISIBLE);
                tvReturnReason.setVisibility(View.GONE);
                tvReturnResult.setText("卖家拒绝退车");
            } else {
                vReturnCar.setVisibility(View.GONE);
            }
            return;
        }

        if (returnCarView.getStatus() == 2) {
            if (orderType == 1) {
                if (model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                    tvReturnStatus.setText("买家已申请退车");
                } else {
                    tvReturnStatus.setText("您已申请退车");
                }
                vReturnCarReuslt.setVisibility(View.VISIBLE);
                tvReturnReason.setVisibility(View.GONE);
                tvReturnResult.setText("卖家已同意退车，待收车");
            } else {
                vReturnCarReuslt.setVisibility(View.GONE);
                tvReturnReason.setVisibility(View.VISIBLE);
                tvReturnStatus.setText("已同意退车，待收车");
                tvReturnStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_yellow));
                tvReturnReason.setText("理由：" + returnCarView.getReason());
            }
            return;
        }


        if (returnCarView.getStatus() == 1) {
            vReturnCar.setVisibility(View.VISIBLE);
            if (orderType == 1) {
                if (model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                    tvReturnStatus.setText("买家已申请退车，待卖家同意");
                } else {
                    tvReturnStatus.setText("您已申请退车，待卖家同意");
                }
                tvReturnReason.setVisibility(View.GONE);
            } else {
                tvReturnStatus.setText("待处理退车申请");
                tvReturnReason.setVisibility(View.VISIBLE);
                tvReturnReason.setText("理由：" + returnCarView.getReason());
            }
            vReturnCarReuslt.setVisibility(View.GONE);
        } else {
            vReturnCar.setVisibility(View.GONE);
        }
    }

    private void setComplaintView(SCCarOrderDetailResponse model) {
        // A null or empty complaint list hides the first card and leaves isShowBuyerCompaint
        // unchanged.
        if ( model.getComplaintList() == null || model.getComplaintList().size() == 0) {
            vComplaint.setVisibility(View.GONE);
        } else {
            // Any complaint first blocks the complaint button; the branches below unblock it for
            // certain roles and states.
            isShowBuyerCompaint = false;
            SCCarOrderComplaintModel complaintModel = model.getComplaintList().get(0);
            // The role comes from comparing the complaint's merchant id and respondent id with the
            // current merchant id. The initiator match is checked first, so a merchant matching
            // both counts as the initiator.
            int complaintRole = 3;//complaintRole=1为发起人，2为被投诉人，3.->不是重要人
            if (complaintModel.getMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                complaintRole = 1;
            } else if (complaintModel.getRespondentMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                complaintRole = 2;
            }
            //投诉状态 0=处理中/未处理，1=处理完成, 2=投诉已撤销
            if (complaintModel.getComplaintStatus() == 0) {
                // Status 0: the card is shown without a result. Initiator and respondent both get
                // the cancel button, which opens the withdraw confirm for this complaint; any
                // other viewer has it hidden.
                vComplaint.setVisibility(View.VISIBLE);
                vComplaintResult.setVisibility(View.GONE);
                if (complaintRole == 3) {
                    tvCompaintCancel.setVisibility(View.GONE);
                } else {
                    tvCompaintCancel.setVisibility(View.VISIBLE);
                    tvCompaintCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCancelComplaint(complaintModel);
                        }
                    });
                }
            } else if (complaintModel.getComplaintStatus() == 1) {
                // Status 1: the handling result and the judgement are shown, only the two parties
                // get the close button, and the cancel button is hidden.
                vComplaint.setVisibility(View.VISIBLE);
                vComplaintResult.setVisibility(View.VISIBLE);
                tvComplaintResult.setText("处理详情:" + complaintModel.getComplaintResult());
                tvComplaintJudgement.setText("投诉判定:" + complaintModel.getDecideTypeDes());
                if (complaintRole == 3) {
                    tvCompaintClose.setVisibility(View.GONE);
                } else {
                    tvCompaintClose.setVisibility(View.VISIBLE);
                }
                tvCompaintCancel.setVisibility(View.GONE);
            } else if (complaintModel.getComplaintStatus() == 2) {
                // Status 2: the respondent keeps the card, with a withdrawn title that names the
                // other side according to orderType. Everyone else loses the card and gets the
                // complaint button and its flag back.
                if (complaintModel.getRespondentMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId()) ){
                    tvCompaintClose.setVisibility(View.VISIBLE);
                    tvComplaintResult.setVisibility(View.GONE);
                    if (orderType == 1){
                        tvComplaintResultTitle.setText("卖家已撤销投诉");
                    }else {
                        tvComplaintResultTitle.setText("买家已撤销投诉");
                    }
                }else {
                    vComplaint.setVisibility(View.GONE);
                    tvCompaint.setVisibility(View.VISIBLE);
                    isShowBuyerCompaint = true;
                }
            }

            // Declared as Integer so that the party not confirming is sent as null; at most one of
            // the two becomes 1 below.
            Integer isInitiatorConfirm = null;
            Integer isRespondentConfirm = null;

            // Respondent: the button is unblocked, and the card hides once the respondent has
            // confirmed. The content block is hidden. The red headline names the other side by
            // orderType and by whether the platform has handled the complaint.
            if (complaintRole == 2) {//被投诉人
                isShowBuyerCompaint = true;
                if (complaintModel.getIsRespondentConfirm() != null && complaintModel.getIsRespondentConfirm() == 1) {
                    vComplaint.setVisibility(View.GONE);
                }
                isRespondentConfirm = 1;
                vComplaintContent.setVisibility(View.GONE);
                tvCompainter.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                if (orderType ==1){
                    tvCompainter.setText(complaintModel.getComplaintStatus() == 1 ? "卖家发起投诉，平台已处理" : "卖家已发起投诉，待平台处理");
                }else {
                    tvCompainter.setText(complaintModel.getComplaintStatus() == 1 ? "买家发起投诉，平台已处理" : "买家已发起投诉，待平台处理");
                }
            } else if (complaintRole == 1) {//发起人
                // Initiator: once the initiator has confirmed, the card hides and the button is
                // unblocked. The headline distinguishes status 1 from every other status, and the
                // complaint content is shown.
                if (complaintModel.getIsInitiatorConfirm() != null && complaintModel.getIsInitiatorConfirm() == 1) {
                    vComplaint.setVisibility(View.GONE);
                    isShowBuyerCompaint = true;
                }

                isInitiatorConfirm = 1;
                tvCompainter.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                if (complaintModel.getComplaintStatus() == 1) {
                    tvCompainter.setText("您发起的投诉，平台已处理");
                } else {
                    tvCompainter.setText("您已发起投诉，待平台处理");
                }
                vComplaintContent.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(complaintModel.getComplaintContent())) {
                    tvComplaintReason.setText("投诉原因：");
                    tvComplaintContent.setVisibility(View.GONE);
                } else {
                    if ( StringUtils.isEmpty(complaintModel.getComplaintTypeDes())) {
                        tvComplaintJudgement.setVisibility(View.GONE);
                    } else {
                        tvComplaintJudgement.setVisibility(View.VISIBLE);
                        tvComplaintJudgement.setText("投诉判定"+":"+complaintModel.getDecideTypeDes());
                    }

                    // Content containing "_." is shown as a reason and a description. "价格不符_.车况差"
                    // gives the reason "价格不符" and the description "车况差". Content without it is
                    // shown entirely as the reason.
                    if (complaintModel.getComplaintContent().contains("_.")){
                        tvComplaintReason.setText("投诉原因："+complaintModel.getComplaintContent().split("_.", -1)[0]);
                        tvComplaintContent.setVisibility(View.VISIBLE);
                        tvComplaintContent.setText("内容描述："+complaintModel.getComplaintContent().split("_.", -1)[1]);
                    }else {
                        tvComplaintReason.setText("投诉原因："+complaintModel.getComplaintContent());
                        tvComplaintContent.setVisibility(View.GONE);
                    }
                }
            } else {//第三方
                // Neither party: the headline depends on whether the respondent is the seller.
                // orderDetail is already set here, because onSuccess assigns it before rendering.
                if (complaintModel.getRespondentMerchantId().equals(orderDetail.getSellerMerchantId())) {//被投诉方是卖家
                    if (complaintModel.getIsInitiatorConfirm() != null && complaintModel.getIsInitiatorConfirm() == 1) {
                        vComplaint.setVisibility(View.GONE);
                    }

                    tvCompainter.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    tvCompainter.setText("买家已发起投诉，待平台处理");
                    vComplaintContent.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(complaintModel.getComplaintContent())) {
                        tvComplaintReason.setText("投诉原因：");
                        tvComplaintContent.setVisibility(View.GONE);
                    } else {
                        if ( StringUtils.isEmpty(complaintModel.getComplaintTypeDes())) {
                            tvComplaintJudgement.setVisibility(View.GONE);
                        } else {
                            tvComplaintJudgement.setVisibility(View.VISIBLE);
                            tvComplaintJudgement.setText("投诉判定"+":"+complaintModel.getDecideTypeDes());
                        }
                        if (complaintModel.getComplaintContent().contains("_.")){
                            tvComplaintReason.setText("投诉原因："+complaintModel.getComplaintContent().split("_.", -1)[0]);
                            tvComplaintContent.setVisibility(View.VISIBLE);
                            tvComplaintContent.setText("内容描述："+complaintModel.getComplaintContent().split("_.", -1)[1]);
                        }else {
                            tvComplaintReason.setText("投诉原因："+complaintModel.getComplaintContent());
                            tvComplaintContent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The respondent is not the seller: the content is hidden, and the red
                    // headline says the seller filed. The card hides once the respondent has
                    // confirmed.
                    if (complaintModel.getIsRespondentConfirm() != null && complaintModel.getIsRespondentConfirm() == 1) {
                        vComplaint.setVisibility(View.GONE);
                    }
                    vComplaintContent.setVisibility(View.GONE);
                    tvCompainter.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                    tvCompainter.setText("卖家已发起投诉，待平台处理");
                }

            }

            // Copies are needed because an anonymous listener can capture only effectively final
            // locals, and the two flags were reassigned above.
            Integer finalIsInitiatorConfirm = isInitiatorConfirm;
            Integer finalIsRespondentConfirm = isRespondentConfirm;
            // The close button confirms the complaint for the viewer's role, and the reply under
            // url_complaint_handle triggers a fetch. The listener is set again on every render, so
            // it always acts on the current complaint.
            tvCompaintClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SCApiManager.instance().complaintHandl(SCCarOrderDetailFragment.this,
                            complaintModel.getId(), finalIsInitiatorConfirm, finalIsRespondentConfirm, null,
                            SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(), SCCarOrderDetailFragment.this);
                }
            });
            // Pictures are split on commas with limit -1, which keeps trailing empty entries, so
            // "a,b," gives three entries. The list is a local captured by the listener and
            // separate from the mThumbViewInfoList field. The preview starts at the first picture.
            if (!StringUtils.isEmpty(complaintModel.getPicDescribe())) {
                tvCompaintLookPic.setVisibility(View.VISIBLE);
                final ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
                String[] split = complaintModel.getPicDescribe().split(",", -1);
                for (int i = 0; i < split.length; i++) {
                    mThumbViewInfoList.add(new ThumbViewInfo(split[i]));
                }
                tvCompaintLookPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GPreviewBuilder.from(SCCarOrderDetailFragment.this)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(0)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
            } else {
                tvCompaintLookPic.setVisibility(View.GONE);
            }

        }
    }

    private void showCancelComplaint(SCCarOrderComplaintModel complaintModel) {
        // The dialog is built only once. The listener below is replaced on every call, so confirm
        // always acts on the complaint passed in this time.
        if (cancelComplaintDialog == null) {
            cancelComplaintDialog = new SCConfirmDialogFragment();
            cancelComplaintDialog.addValues("title", "撤销投诉");
            cancelComplaintDialog.addValues("content", "确认撤销投诉吗？");
            cancelComplaintDialog.addValues("confirm", "确认撤销");
            cancelComplaintDialog.addValues("cancel", "不撤销");
            cancelComplaintDialog.commitAddValues();
            cancelComplaintDialog.showAllowingStateLoss(this);
        } else {
            cancelComplaintDialog.showAllowingStateLoss(this);
        }

        cancelComplaintDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                if (complaintModel != null) {
                    // Sends the withdraw request with 1, null and 2 in the flag positions, whereas
                    // the close button passes null in the last of them. The reply triggers a fetch
                    // through url_complaint_handle.
                    SCApiManager.instance().complaintHandl(SCCarOrderDetailFragment.this,
                            complaintModel.getId(), 1, null,2,
                            SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(), SCCarOrderDetailFragment.this);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void setComplaintView1(SCCarOrderDetailResponse model) {

        // The second card needs at least two complaints. It renders the complaint at index 1 into
        // the views suffixed 1, mirroring setComplaintView, with isShowSellerCompaint as its flag.
        if ( model.getComplaintList() == null || model.getComplaintList().size() < 2) {
            vComplaint1.setVisibility(View.GONE);
        } else {
            isShowSellerCompaint = false;
            SCCarOrderComplaintModel complaintModel = model.getComplaintList().get(1);
            int complaintRole = 3;//complaintRole=1为发起人，2为被投诉人，3.->不是重要人
            if (complaintModel.getMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                complaintRole = 1;
            } else if (complaintModel.getRespondentMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                complaintRole = 2;
            }
            //投诉状态 0=处理中/未处理，1=处理完成, 2=投诉已撤销
            if (complaintModel.getComplaintStatus() == 0) {
                vComplaint1.setVisibility(View.VISIBLE);
                vComplaintResult1.setVisibility(View.GONE);
                if (complaintRole == 3) {
                    tvCompaintCancel1.setVisibility(View.GONE);
                } else {
                    tvCompaintCancel1.setVisibility(View.VISIBLE);
                }
                // Unlike the first card, this card sets the cancel listener for every role; a role
                // 3 viewer cannot reach it because the button is hidden.
                tvCompaintCancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelComplaint(complaintModel);
                    }
                });
            } else if (complaintModel.getComplaintStatus() == 1) {
                vComplaint1.setVisibility(View.VISIBLE);
                vComplaintResult1.setVisibility(View.VISIBLE);
                tvComplaintResult1.setText("处理详情："+complaintModel.getComplaintResult());
                tvComplaintJudgement1.setText("投诉判定："+complaintModel.getDecideTypeDes());
                if (complaintRole == 3) {
                    tvCompaintClose1.setVisibility(View.GONE);
                } else {
                    tvCompaintClose1.setVisibility(View.VISIBLE);
                }
                tvCompaintCancel1.setVisibility(View.GONE);
            } else if (complaintModel.getComplaintStatus() == 2) {
                if (complaintModel.getRespondentMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId()) ) {
                    tvCompaintClose1.setVisibility(View.VISIBLE);
                    tvComplaintResult1.setVisibility(View.GONE);
                    if (orderType == 1){
                        tvComplaintResultTitle1.setText("卖家已撤销投诉");
                    }else {
                        tvComplaintResultTitle1.setText("买家已撤销投诉");
                    }
                }else {
                    // A withdrawn complaint seen by anyone but the respondent hides this card and
                    // restores its flag, but leaves the complaint button itself to the decision in
                    // setDataView.
                    vComplaint1.setVisibility(View.GONE);
                    isShowSellerCompaint = true;
                }

            }

            Integer isInitiatorConfirm = null;
            Integer isRespondentConfirm = null;

            if (complaintRole == 2) {//被投诉人
                isShowSellerCompaint = true;
                if (complaintModel.getIsRespondentConfirm() != null && complaintModel.getIsRespondentConfirm() == 1) {
                    vComplaint1.setVisibility(View.GONE);
                }
                // The complaint button's final visibility is decided in setDataView after this
                // method returns, so this setting can be overridden there.
                tvCompaint.setVisibility(View.VISIBLE);
                isRespondentConfirm = 1;
                vComplaintContent1.setVisibility(View.GONE);
                tvCompainter1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));

                if (orderType ==1){
                    tvCompainter1.setText(complaintModel.getComplaintStatus() == 1 ? "卖家发起投诉，平台已处理" : "卖家已发起投诉，待平台处理");
                }else {
                    tvCompainter1.setText(complaintModel.getComplaintStatus() == 1 ? "买家发起投诉，平台已处理" : "买家已发起投诉，待平台处理");
                }
            } else if (complaintRole == 1) {//发起人
                if (complaintModel.getIsInitiatorConfirm() != null && complaintModel.getIsInitiatorConfirm() == 1) {
                    vComplaint1.setVisibility(View.GONE);
                    isShowSellerCompaint = true;
                }

                isInitiatorConfirm = 1;
                tvCompainter1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                if (complaintModel.getComplaintStatus() == 1) {
                    tvCompainter1.setText("您发起的投诉，平台已处理");
                } else {
                    tvCompainter1.setText("您已发起投诉，待平台处理");
                }
                vComplaintContent1.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(complaintModel.getComplaintContent())) {
                    tvComplaintReason1.setText("投诉原因：");
                    tvComplaintContent1.setVisibility(View.GONE);
                }  else  {
                    if (complaintModel.getComplaintContent().contains("_.")){
                        tvComplaintReason1.setText("投诉原因："+complaintModel.getComplaintContent().split("_.", -1)[0]);
                        tvComplaintContent1.setVisibility(View.VISIBLE);
                        tvComplaintContent1.setText("内容描述："+complaintModel.getComplaintContent().split("_.", -1)[1]);
                    }else {
                        tvComplaintReason1.setText("投诉原因："+complaintModel.getComplaintContent());
                        tvComplaintContent1.setVisibility(View.GONE);
                    }
                }
            } else {//第三方
                // The third-party branch relies on orderDetail having been assigned before
                // rendering, just as in the first card.
                if (complaintModel.getRespondentMerchantId().equals(orderDetail.getSellerMerchantId())) {//被投诉方是卖家
                    if (complaintModel.getIsInitiatorConfirm() != null && complaintModel.getIsInitiatorConfirm() == 1) {
                        vComplaint1.setVisibility(View.GONE);
                    }

                    tvCompainter1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    tvCompainter1.setText("买家已发起投诉，待平台处理");
                    vComplaintContent1.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(complaintModel.getComplaintContent())) {
                        tvComplaintReason1.setText("投诉原因：");
                        tvComplaintContent1.setVisibility(View.GONE);
                    }  else  {
                        if (complaintModel.getComplaintContent().contains("_.")){
                            tvComplaintReason1.setText("投诉原因："+complaintModel.getComplaintContent().split("_.", -1)[0]);
                            tvComplaintContent1.setVisibility(View.VISIBLE);
                            tvComplaintContent1.setText("内容描述："+complaintModel.getComplaintContent().split("_.", -1)[1]);
                        }else {
                            tvComplaintReason1.setText("投诉原因："+complaintModel.getComplaintContent());
                            tvComplaintContent1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (complaintModel.getIsRespondentConfirm() != null && complaintModel.getIsRespondentConfirm() == 1) {
                        vComplaint1.setVisibility(View.GONE);
                    }
                    vComplaintContent1.setVisibility(View.GONE);
                    tvCompainter1.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                    tvCompainter1.setText("卖家已发起投诉，待平台处理");
                }

            }
            Integer finalIsInitiatorConfirm = isInitiatorConfirm;
            Integer finalIsRespondentConfirm = isRespondentConfirm;
            tvCompaintClose1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SCApiManager.instance().complaintHandl(SCCarOrderDetailFragment.this,
                            complaintModel.getId(), finalIsInitiatorConfirm, finalIsRespondentConfirm, null,
                            SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(), SCCarOrderDetailFragment.this);
                }
            });
            if (!StringUtils.isEmpty(complaintModel.getPicDescribe())) {
                tvCompaintLookPic1.setVisibility(View.VISIBLE);
                final ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
                String[] split = complaintModel.getPicDescribe().split(",", -1);
                for (int i = 0; i < split.length; i++) {
                    mThumbViewInfoList.add(new ThumbViewInfo(split[i]));
                }
                tvCompaintLookPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GPreviewBuilder.from(SCCarOrderDetailFragment.this)
                                .setData(mThumbViewInfoList)
                                .setCurrentIndex(0)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
            } else {
                tvCompaintLookPic1.setVisibility(View.GONE);
            }

        }

    }

    private void setCountDownView(SCCarOrderDetailResponse model) {
        vCountDown.setVisibility(View.GONE);
        // Statuses 101 and 102 start the countdown from the detail's expireTime, and all other
        // statuses hide it. A status of 107, as set by the timer, therefore starts no new timer.
        if (model.getOrderStatus() == 102 || model.getOrderStatus() == 101) {
            vCountDown.setVisibility(View.VISIBLE);
            imgTip.setImageResource(R.mipmap.ic_radio);
            setOrderCountdown(model.getExpireTime());
        } else {
            vCountDown.setVisibility(View.GONE);
        }
    }

    private void setCountDownInfo(SCCarOrderDetailResponse model) {
        vCountDown.setVisibility(View.GONE);
        if (orderType == 1) {
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitBuyerConfirm.getValue()) {
                if (model.getExpireTime() != null && model.getExpireTime() < 0) {
                    vCountDown.setVisibility(View.VISIBLE);
                    imgTip.setImageResource(R.mipmap.ic_radio);
                    tvCountDown.setText("订单已取消");
                    model.setOrderStatus(107);
                } else {
                    vCountDown.setVisibility(View.VISIBLE);
                    imgTip.setImageResource(R.mipmap.ic_radio);
                    setOrderCountdown(model.getExpireTime());
                }
            }
        } else {
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue()) {
                if (model.getExpireTime() != null && model.getExpireTime() < 0) {
                    vCountDown.setVisibility(View.VISIBLE);
                    imgTip.setImageResource(R.mipmap.ic_radio);
                    tvCountDown.setText("订单已取消");
                    model.setOrderStatus(107);
                } else {
                    vCountDown.setVisibility(View.VISIBLE);
                    setOrderCountdown(model.getExpireTime());
                }
            }
        }
    }

    private void setOrderStatus(SCCarOrderDetailResponse model) {
        // Status colours: yellow by default, green for 106, grey for 107, red for 108 and 109.
        int color = ResourceUtils.getColor(getContext(), R.color.text_yellow);
        if (model.getOrderStatus() == 106) {
            color = ResourceUtils.getColor(getContext(), R.color.text_green);
        } else if (model.getOrderStatus() == 107) {
            color = ResourceUtils.getColor(getContext(), R.color.text_gray);
        } else if (model.getOrderStatus() == 108 || model.getOrderStatus() == 109) {
            color = ResourceUtils.getColor(getContext(), R.color.text_red);
        }

        // For status 109 whose first after-sales entry has status 4, a green success text replaces
        // the server description. The size check keeps get(0) off an empty list.
        if (model.getOrderStatus() == 109 && null != model.getAfterSalesList()
                && model.getAfterSalesList().size() > 0
               && model.getAfterSalesList().get(0).getStatus() == 4) {
            tvOrderStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_green));
            tvOrderStatus.setText("退车成功");
        } else {
            tvOrderStatus.setTextColor(color);
            // The description text comes from the detail model, chosen by orderType.
            tvOrderStatus.setText(model.getOrderStatusDesc(orderType));

        }
    }

    private void setPickCarInfo() {
        // Copies the fields that setDataView fills just before calling this method.
        tvPickCarCompanyName.setText(pickCarMerchantName);
        tvPickCarCompanyPhone.setText(pickCarPhone);
        tvPickCarCompanyAddress.setText(pickAddress);
    }

    private void setTakeOrderInfo(SCCarOrderDetailResponse model) {
        if (orderType == 1 && model.getThirdMerchantId() != null && model.getThirdMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
            tvTakeCompanyName.setText(model.getBuyerMerchantName());
            tvTakeCompanyPhone.setText(model.getBuyerPhone());
            tvTakeCompanyAddress.setText(model.getBuyerAddress());
        }
    }

    private void setOrderTimeInfo(SCCarOrderDetailResponse model) {
        // Each time row is hidden when its text is empty and otherwise shows the raw server
        // string.
        if (StringUtils.isEmpty(model.getCreateTime())) {
            vCreateTime.setVisibility(View.GONE);
        } else {
            vCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(model.getCreateTime());
        }

        if (StringUtils.isEmpty(model.getSellerConfirmTime())) {
            vSellerConfirmTime.setVisibility(View.GONE);
        } else {
            vSellerConfirmTime.setVisibility(View.VISIBLE);
            tvSellerConfirmTime.setText(model.getSellerConfirmTime());
        }

        if (StringUtils.isEmpty(model.getBuyerConfirmTime())) {
            vBuyerConfirmTime.setVisibility(View.GONE);
        } else {
            vBuyerConfirmTime.setVisibility(View.VISIBLE);
            tvBuyerConfirmTime.setText(model.getBuyerConfirmTime());
        }


        // With both completion times present, DateUtils.compare of the parsed dates decides the
        // row order. A result of 1 lists the seller first, -1 or 2 lists the buyer first, and 0
        // leaves the completion rows untouched.
        if (!StringUtils.isEmpty(model.getBuyerCompleteTime()) && !StringUtils.isEmpty(model.getSellerCompleteTime())) {
            String buyerTime = model.getBuyerCompleteTime();
            String sellerTime = model.getSellerCompleteTime();

            int compareResult = DateUtils.compare(TimeUtil.toDate(buyerTime), TimeUtil.toDate(sellerTime));
            switch (compareResult) {
                case 0:
                    return;
                case -1:
                case 2: {
                    buyerDealTimeLl.setVisibility(View.VISIBLE);
                    tvFirstFinish.setText("买家确认完成时间");
                    tvBuyerDealTimer.setText(buyerTime);
                    sellerDealTimeLl.setVisibility(View.VISIBLE);
                    tvSecondFinish.setText("卖家确认完成时间");
                    tvSellerDealTimer.setText(sellerTime);
                }
                break;
                case 1: {
                    buyerDealTimeLl.setVisibility(View.VISIBLE);
                    tvFirstFinish.setText("卖家确认完成时间");
                    tvBuyerDealTimer.setText(sellerTime);
                    sellerDealTimeLl.setVisibility(View.VISIBLE);
                    tvSecondFinish.setText("买家确认完成时间");
                    tvSellerDealTimer.setText(buyerTime);
                }
                break;
            }

        } else {
            // With one time present, it goes into the first row with the matching label. With
            // none, both rows are hidden.
            if (!StringUtils.isEmpty(model.getBuyerCompleteTime())) {
                buyerDealTimeLl.setVisibility(View.VISIBLE);
                tvFirstFinish.setText("买家确认完成时间");
                tvBuyerDealTimer.setText(model.getBuyerCompleteTime());
            } else if (!StringUtils.isEmpty(model.getSellerCompleteTime())) {
                buyerDealTimeLl.setVisibility(View.VISIBLE);
                tvFirstFinish.setText("卖家确认完成时间");
                tvBuyerDealTimer.setText(model.getSellerCompleteTime());
            } else {
                buyerDealTimeLl.setVisibility(View.GONE);
                sellerDealTimeLl.setVisibility(View.GONE);
            }
        }

        tvOrderNo.setText(model.getOrderNo());
    }

    private void setPayMentTypeInfo(SCCarOrderDetailResponse model) {
        if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue() || model.getPaymentType() == null) {
            vPaymentInfo.setVisibility(View.GONE);
        } else {
            vPaymentInfo.setVisibility(View.VISIBLE);
            if (model.getPaymentType() == 1) {
                tvPaymentType.setText("支付方式");
                tvDeposit.setText("全款支付");
                tvTailDesc.setText("全款金额");
                tvTailPrice.setText(NumberUtils.formatWanYuanAmount(model.getTradePrice()));
            } else {
                tvPaymentType.setText("定金");
                tvDeposit.setText("尾款");
                tvDeposit.setText(NumberUtils.formatWanYuanAmount(model.getEarnestPayment()));
                tvTailPrice.setText(NumberUtils.formatWanYuanAmount(model.getTailPayment()));

            }


        }
    }

    private void setButtonInfo(SCCarOrderDetailResponse model) {
        // Shown by default, then each status branch adds buttons or hides the bar. Statuses
        // without a branch keep the bar and leave isShowCompaint as it was.
        llBottom.setVisibility(View.VISIBLE);
        if (orderType == 1) {
            // In the buyer view, only the order's buyer gets actions. Any other viewer, such as
            // the third merchant, gets no bar and no complaint button.
            if (model.getBuyerMerchantId().equals(SCUserInfoConfig.getUserinfo().getMerchantId())) {
                if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue()) {
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    isShowCompaint = false;
                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitBuyerConfirm.getValue()) {
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    tvPayEarnestMoney.setVisibility(View.VISIBLE);
                    isShowCompaint = false;
                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderTrading.getValue()) {
                    // Trading: the complete button and the bar stay only until the buyer has
                    // completed. Complaints are allowed, and the contract download appears when a
                    // contract number exists.
                    tvFinishOrderDeal.setVisibility(StringUtils.isEmpty(model.getBuyerCompleteTime()) ? View.VISIBLE : View.GONE);
                    llBottom.setVisibility(StringUtils.isEmpty(model.getBuyerCompleteTime()) ? View.VISIBLE : View.GONE);

                    isShowCompaint = true;

                    if (!TextUtils.isEmpty(model.getContractNo())) {
                        tv_download_contract.setVisibility(View.VISIBLE);
                    }

                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderSuccess.getValue()) {
                    // Success: the bar remains only when there is a contract to download;
                    // complaints are allowed.
                    if (TextUtils.isEmpty(model.getContractNo())) {
                        llBottom.setVisibility(View.GONE);
                    } else {
                        llBottom.setVisibility(View.VISIBLE);
                        tv_download_contract.setVisibility(View.VISIBLE);
                    }

                    isShowCompaint = true;
                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderCancel.getValue()) {
                    llBottom.setVisibility(View.GONE);
                    tvCompaint.setVisibility(View.GONE);
                    isShowCompaint = false;
                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitBuyerSign.getValue()) {
                    // Waiting for the buyer's signature: the cancel and sign buttons are shown,
                    // and complaints are allowed.
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    tvSignContract.setVisibility(View.VISIBLE);
                    isShowCompaint = true;
                } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerSign.getValue()) {
                    tvSignContract.setVisibility(View.GONE);
                    isShowCompaint = true;
                }
            } else {
                llBottom.setVisibility(View.GONE);
                isShowCompaint = false;
            }
        } else {
            linEvaluateDetails.setVisibility(View.GONE);
            // Seller view: waiting for seller confirmation shows the confirm button, and waiting
            // for buyer confirmation hides the bar. Trading and success mirror the buyer rules,
            // using the seller completion time.
            if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerConfirm.getValue()) {
                tvConfirmOrder.setVisibility(View.VISIBLE);
                isShowCompaint = false;
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitBuyerConfirm.getValue()) {
                llBottom.setVisibility(View.GONE);
                isShowCompaint = false;
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderTrading.getValue()) {
                tvFinishOrderDeal.setVisibility(StringUtils.isEmpty(model.getSellerCompleteTime()) ? View.VISIBLE : View.GONE);
                llBottom.setVisibility(StringUtils.isEmpty(model.getSellerCompleteTime()) ? View.VISIBLE : View.GONE);
                tvConfirmOrder.setVisibility(View.GONE);
                isShowCompaint = true;

                if (!TextUtils.isEmpty(model.getContractNo())) {
                    tv_download_contract.setVisibility(View.VISIBLE);
                }

            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderSuccess.getValue()) {

                if (TextUtils.isEmpty(model.getContractNo())) {
                    llBottom.setVisibility(View.GONE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    tv_download_contract.setVisibility(View.VISIBLE);
                }

                isShowCompaint = true;
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.orderCancel.getValue()) {
                llBottom.setVisibility(View.GONE);
                isShowCompaint = false;
            } else if (model.getOrderStatus() == SCCarOrderDetailResponse.OrderStatus.waitSellerSign.getValue()) {
                tvSignContract.setVisibility(View.VISIBLE);
                isShowCompaint = true;
            }
        }
    }

    private void setSincerityGoldView() {
        // A new dialog is created on each tap and reads content at that moment. Its confirm
        // handler does nothing beyond closing.
        imgGoldTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SCSincerityGoldFragment fragment = new SCSincerityGoldFragment();
                fragment.addValues("content", content);
                fragment.commitAddValues();
                fragment.showAllowingStateLoss(getActivity());
                fragment.setConfirmListener(new SCSincerityGoldFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                    }
                });
            }
        });
    }


    private void showFinishDialog() {
        // Built once, with its listener set again on each call; confirm completes the order.
        if (finishFragment == null) {
            finishFragment = new SCConfirmDialogFragment();
            finishFragment.addValues("title", "完成交易");
            finishFragment.addValues("content", "完成交易后，安途交易担保服务即刻终结，交易双方保证金将各自原路退还。确认完成交易吗？");
            finishFragment.addValues("confirm", "确定");
            finishFragment.addValues("cancel", "取消");
            finishFragment.commitAddValues();
            finishFragment.showAllowingStateLoss(this);
        } else {
            finishFragment.showAllowingStateLoss(this);
        }
        finishFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                completeOrder();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void completeOrder() {
        // The seller view sends status 1 and every other view sends 2. The merchant id comes from
        // the company info rather than the user info used elsewhere. On success the detail is
        // fetched again, the list refresh is broadcast and the poster page opens.
        int currentStatus = 0;
        if (orderType == 2) {
            currentStatus = 1;
        } else {
            currentStatus = 2;
        }

        SCApiManager.instance().carCompleteOrder(this, null, SCUserInfoConfig.getUserinfo().getFullname(),
                orderNo, SCUserInfoConfig.getCompanyInfo().getMerchantId(), currentStatus, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {

        // Replies are routed by the string resource id of the request URL.
        switch (messageId) {
            case R.string.url_car_seller_order_detail:
            case R.string.url_car_buyer_order_detail: {
                // Stored before rendering, so code reached from setDataView can read orderDetail.
                orderDetail = (SCCarOrderDetailResponse) data.getData();
                setDataView(orderDetail);
            }
            break;
            // Buyer cancel or handle: the one-shot toast, a silent fetch, and a PAGE_CAR_ORDER
            // broadcast so the order list page refreshes too.
            case R.string.url_car_buyer_cancel_order:
            case R.string.url_car_buyer_order_handle:
                if (!StringUtils.isEmpty(tipToast)) {
                    ToastShowUtils.showSuccessToast(tipToast);
                    tipToast = null;
                }
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);

                break;
            // A handled return request triggers a fetch and a list refresh, with no toast.
            case R.string.url_car_seller_order_return: {
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
            }
            break;
            case R.string.url_car_seller_order_update_info: {
                // Success of the seller remark request: toast, silent fetch and list refresh.
                ToastShowUtils.showSuccessToast("添加备注成功！");
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
            }
            break;
            case R.string.url_car_seller_order_confirm: {
                // Seller confirmation reply: toast, silent fetch and list refresh.
                ToastShowUtils.showSuccessToast("订单确认成功");
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
            }
            break;
            case R.string.url_car_seller_order_handle: {
                if (!StringUtils.isEmpty(tipToast)) {
                    tipToast = null;
                    ToastShowUtils.showSuccessToast(null);
                }
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
            }
            break;
            case R.string.url_car_buyer_order_return: {
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
            }
            break;
            case R.string.url_car_buyer_complete_order:
            case R.string.url_car_seller_complete_order: {
                getOrderDetailApi(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER);
                jump2Poster();
            }
            break;
            case R.string.url_complaint_handle: {
                // A complaint reply only triggers a fetch; the list page is not notified.
                getOrderDetailApi(null);
            }
            break;
            case R.string.url_config: {
                SCConfigDepositResponse model = (SCConfigDepositResponse) data.getData();
                // A deposit of 500, for example, builds a sentence stating 500元; the sincerity
                // gold tip shows this text.
                content = "联盟保为交易安全保驾护航。为确保联盟车商兄弟间的诚信交易，买卖双方均需缴纳一笔诚意金作为交易保障。诚意金金额" + model.getDeposit() + "元，诚意金将在交易结束后3个工作日内退回。";
            }
            break;
            case R.string.url_get_contract_sign_url:
                String url = (String) data.getData();
                // Buyer view with no URL: a contract dialog lets the user pick an auth entry, and
                // confirming opens React page 1039 with orderNo and the entry id. A buyer with a
                // URL, and a seller in every case, open the URL directly.
                if (orderType == 1) {//买家需要读取身份信息
                    if (TextUtils.isEmpty(url)) {
                        // A new dialog is built each time this reply arrives.
                        contractDialog = new SCOrderContractDialogFragment();
                        contractDialog.setConfirmListener(new SCOrderContractDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm(MerchatAuthListBean bean) {
                                Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
                                intent.putExtra("typepage", "1039");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("orderNo", orderNo);
                                map.put("buyerEsignAuthId", bean.getId());
                                intent.putExtra("paramsMap", map);
                                startActivity(intent);
                            }
                        });
                        contractDialog.showAllowingStateLoss(this);
                    } else {
                        openContractUrl(url);
                    }
                } else {//卖方直接签署
                    openContractUrl(url);
                }
                break;
            default:
                break;
        }
    }

    private void openContractUrl(String url) {
        // An empty link shows a toast instead of firing an intent with an empty URI.
        if (TextUtils.isEmpty(url)) {
            ToastShowUtils.showTextToast("获取合同链接为空");
            return;
        }
        // ACTION_VIEW lets the system choose an app that can open the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Every failure, from any request sent with this fragment as listener, only shows the
        // server's error text, and the page state is kept.
        ToastShowUtils.showFailedToast(error);
    }

    /**
     * Ids without a case fall through to default and do nothing. setEvaluateDetails gives
     * tv_evaluate its own listener, which replaces this bound one because a View keeps only one
     * click listener.
     */
    @OnClick({R.id.tvCancelOrder, R.id.tvUpdateOrder, R.id.tvConfirmOrder, R.id.tvSendCar, R.id.tvCompaint,
            R.id.tvPickCar, R.id.tvApplyReturnCar, R.id.tvCheckCar, R.id.tvRefuseReturnCar, R.id.tvAgreeReturnCar,
            R.id.tvCall, R.id.vCarInfo, R.id.tv_evaluate, R.id.lin_business_details, R.id.finish_deal,
            R.id.tv_pay_earnest_money, R.id.tv_input_remark, R.id.tvConsultOnline, R.id.tvSignContract,
            R.id.tv_download_contract})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Opens the deposit page with orderType 2 and no result code. The fetch in onResume
            // picks up any change when the user returns.
            case R.id.tvConfirmOrder://确认订单
                Bundle confirmArgs = new Bundle();
                confirmArgs.putString("orderNo", orderNo);
                confirmArgs.putInt("orderType", 2);
                startFragment(this, SCCarPaySincerityGoldFragment.class, confirmArgs);
                break;
            case R.id.tvCancelOrder://取消订单
                // The dialog and its listener are set up on first use only. In the buyer view,
                // confirm sends the cancel request, and tipToast is shown once when it succeeds.
                if (cancelOrderDlg == null) {
                    cancelOrderDlg = new SCConfirmDialogFragment();
                    cancelOrderDlg.addValues("title", "取消订单");
                    cancelOrderDlg.addValues("content", "确认取消订单吗?");
                    cancelOrderDlg.addValues("cancel", "不取消");
                    cancelOrderDlg.addValues("confirm", "确认取消");
                    cancelOrderDlg.commitAddValues();
                    cancelOrderDlg.showAllowingStateLoss(this);
                    cancelOrderDlg.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            if (orderType == 1) {
                                buyerHandleApi(107);
                            }
                            tipToast = "订单已取消!";
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    cancelOrderDlg.showAllowingStateLoss(this);
                }
                break;
            case R.id.tvCompaint://投诉
                // The complaint page gets biz type 2 in the buyer view and 3 in the seller view,
                // the order number, and the counterpart as respondent. An OK result triggers a
                // fetch.
                Bundle args2 = new Bundle();
                if (orderType == 1) {
                    args2.putInt("complaintBizType", 2);
                } else {
                    args2.putInt("complaintBizType", 3);
                }

                args2.putString("complaintBizId", orderNo);
                if (orderType == 1) {
                    args2.putLong("respondentMerchantId", orderDetail.getSellerMerchantId());
                    args2.putString("respondentMerchantName", orderDetail.getSellerMerchantName());
                } else {
                    args2.putLong("respondentMerchantId", orderDetail.getBuyerMerchantId());
                    args2.putString("respondentMerchantName", orderDetail.getBuyerMerchantName());
                }

                startFragmentForResult(this, SCCarComplaintFragment.class, args2, REQUEST_FOR_COMPLAINT);
                break;
            case R.id.tvRefuseReturnCar: //拒绝退车
                // Confirming the refusal sends return status 3. Agreeing, below, sends status 2
                // without any dialog.
                if (refuseCarReturnDlg == null) {
                    refuseCarReturnDlg = new SCConfirmDialogFragment();
                    refuseCarReturnDlg.addValues("title", "拒绝退车");
                    refuseCarReturnDlg.addValues("content", "确认拒绝退车吗?");
                    refuseCarReturnDlg.commitAddValues();
                    refuseCarReturnDlg.showAllowingStateLoss(this);
                    refuseCarReturnDlg.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            sellerReturnCarApi(3);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    refuseCarReturnDlg.showAllowingStateLoss(this);
                }
                break;
            case R.id.tvAgreeReturnCar: //同意退车
                sellerReturnCarApi(2);
                break;
            case R.id.tvApplyReturnCar: //申请退车
                // Choosing a reason either sends it at once or opens the free-text page.
                showreturnCarReasonDialog();
                break;
            case R.id.lin_business_details:
                Bundle bundle = new Bundle();
                // Opens the seller's business page.
                bundle.putLong("merchantId", orderDetail.getSellerMerchantId());
                startFragment(this, SCBusinessDetailsFragment.class, bundle);
                break;
            case R.id.tvConsultOnline:
                // Opens the chat for this order between buyer and seller. On success the chat page
                // gets type "0" in the buyer view and "1" in the seller view, and this page
                // closes. A failed request leaves the user on this page and shows the error text.
                SCApiManager.instance().createConversation(this, orderDetail.getBuyerUserId(), orderDetail.getBuyerMerchantId(),
                        orderDetail.getSellerMerchantId(), orderDetail.getCarId(), new SCResponseListener() {
                            @Override
                            public void onSuccess(int messageId, BaseResponseModel data) {
                                CreateConversationModel conversationModel = (CreateConversationModel) data.getData();
                                Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
                                intent.putExtra("typepage", "1027");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("imGroupId", conversationModel.getImGroupId());
                                if (orderType == 1) {//买家
                                    map.put("type", "0");
                                } else {//卖家
                                    map.put("type", "1");
                                }
                                map.put("orderNo", orderNo);
                                intent.putExtra("paramsMap", map);
                                startActivity(intent);
                                //关闭本页面
                                finishActivity();
                            }

                            @Override
                            public void onFail(int messageId, String statusCode, String error) {
                                ToastShowUtils.showFailedToast(error);
                            }
                        });
                break;
            case R.id.tvCall://拨打电话
                // A new dialog is created on each tap to show the phone, and confirm opens the
                // dialer with a tel: URI. ACTION_DIAL only fills in the dialer, so it needs no
                // call permission.
                SCSingleDialog callFragment = new SCSingleDialog();
                callFragment.addValues("content", phone);
                callFragment.addValues("btn", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                callFragment.commitAddValues();
                callFragment.showAllowingStateLoss(this);
                callFragment.setConfirmListener(new SCSingleDialog.ConfirmListener() {
                    @Override
                    public void confim() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_download_contract://下载合同
                SCApiManager.instance().downloadContractUrl(this, orderDetail.getContractNo(), new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel data) {
                        // A reply can reach onSuccess and still carry a failure flag, so isSuccess
                        // is checked; on failure the server message is shown.
                        if (data.isSuccess()) {
                            String url = (String) data.getData();
                            // The current time in milliseconds makes each download's file name
                            // unique; contract C1 gives "合同编号_C1_" followed by the millis and
                            // ".pdf".
                            String fileName = "合同编号_" + orderDetail.getContractNo() + "_" + System.currentTimeMillis() + ".pdf";
                            SCDownLoadUtils.downLoadAndShare(getCurrContext(), fileName, url);
                        } else {
                            ToastShowUtils.showTextToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int messageId, String statusCode, String error) {
                        ToastShowUtils.showTextToast(error);
                    }
                });
                break;
            case R.id.tv_input_remark:
                // Built once with its listener. Confirm sends the remark through
                // carSellerOrderUpdatePrice with this fragment as listener, so the reply comes
                // back to onSuccess.
                if (inputRemarkDialog == null) {
                    inputRemarkDialog = new SCOrderInputRemarkDialogFragment();
                    inputRemarkDialog.showAllowingStateLoss(this);
                    inputRemarkDialog.setConfirmListener(new SCOrderInputRemarkDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm(String remark) {

                            SCApiManager.instance().carSellerOrderUpdatePrice(SCCarOrderDetailFragment.this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId()
                                    , remark, SCUserInfoConfig.getUserinfo().getFullname(), SCCarOrderDetailFragment.this);

                        }
                    });
                } else {
                    inputRemarkDialog.showAllowingStateLoss(this);
                }
                break;
            case R.id.tv_pay_earnest_money://支付保证金
                // Opens the buyer deposit payment page for a result; an OK result triggers a
                // fetch.
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderNo", orderNo);
                bundle2.putInt("orderType", 1);
                startFragmentForResult(this, SCCarPaySincerityGoldFragment.class, bundle2, REQUEST_CONFIRM_ORDER);
                break;
            case R.id.vCarInfo:
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderNo", orderNo);
                bundle1.putLong("merchantId", orderDetail.getSellerMerchantId());
                startFragment(this, CarDetailFragment.class, bundle1);
                break;
            case R.id.finish_deal:
                // An open complaint (isComplaint 1) blocks completion with a tip; otherwise the
                // confirm dialog opens.
                if (orderDetail.getIsComplaint() == 1){
                    ToastShowUtils.showTipToast("当前订单已发起投诉，投诉处理完成前，订单无法进行下一步操作!");
                }else{
                    showFinishDialog();
                }
                break;
            case R.id.tvSignContract:
                // Requests the signing URL with the party label 买方 or 卖方 according to the view;
                // the reply is handled under url_get_contract_sign_url.
                if(orderType==1){
                    getContractSignUrl("买方");
                }else{
                    getContractSignUrl("卖方");
                }
                break;
            default:
                break;
        }
    }

    private void btnConfirmOrder() {
        if (orderType != 1) {//确认卖出
            if (orderDetail.getIsSellerMarginMerchant() == 1) {
                showDialog();
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("orderNo", orderNo);
                bundle2.putInt("orderType", 2);
                startFragment(this, SCCarPaySincerityGoldFragment.class, bundle2);
            }

        }
    }

    /**
     * 保证金合同弹窗
     */
    private void showDialog() {
        if (marginDialogFragment == null) {
            marginDialogFragment = new SCMarginHintDialogFragment();
            marginDialogFragment.showAllowingStateLoss(this);
            marginDialogFragment.setConfirmListener(new SCMarginHintDialogFragment.ConfirmListener() {
                @Override
                public void confirm() {
                    if (marginDialogFragment.getCheckBoxClick()) {
                        sellerConfirmOrder();
                        marginDialogFragment.dismissDialog();
                    } else {
                        ToastShowUtils.showTipToast("请阅读并勾选《保证金约定条款》");
                    }

                }

                @Override
                public void cancel() {
                    marginDialogFragment.dismissDialog();
                }

                @Override
                public void jumpToAgreement() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", SCAppConfig.URL_SINCERITY_GOLD);
                    startFragment(SCCarOrderDetailFragment.this, SCWebViewFragment.class, bundle);
                }
            });
        } else {
            marginDialogFragment.showAllowingStateLoss(this);
        }
    }

    private void sellerConfirmOrder() {
        SCApiManager.instance().carSellerOrderConfirm(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId()
                , SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    private void buyerHandleApi(int handleType) {
        SCApiManager.instance().buyerCancelOrder(this, SCUserInfoConfig.getUserinfo().getFullname(), orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    private void sellerHandleApi(int handleType) {
        SCApiManager.instance().carSellerOrderHandle(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(),
                handleType, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    //status 2=同意，3=拒绝
    private void sellerReturnCarApi(int status) {
        // Uses the first after-sales entry's number, so it needs a loaded detail with a non-empty
        // after-sales list.
        SCApiManager.instance().carSellerOrderReturn(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), status,
                SCUserInfoConfig.getUserinfo().getFullname(), orderDetail.getAfterSalesList().get(0).getAfterSalesNo(), this);
    }

    private void returnCarApi(String reason) {
        // Buyer return request with the fixed value 1 and the chosen reason text. The text is
        // either an enum style or the free text returned by the other-reason page.
        SCApiManager.instance().carBuyerOrderReturn(this, orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), 1, reason, SCUserInfoConfig.getUserinfo().getFullname(), this);
    }

    private void getConfigDeposit() {
        // Asks for the config entry under the key "deposit"; the reply is handled as url_config.
        SCApiManager.instance().getConfigDeposit(this, "deposit", this);
    }

    private void getContractSignUrl(String bizSourceType) {
        SCApiManager.instance().getContractSignUrl(this, orderNo, bizSourceType, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child page leaves the detail as it is.
        if (resultCode == Activity.RESULT_OK) {
            // Complaint, evaluation and deposit payment results trigger a fetch. The free-text
            // reason result starts the return request with its "reason" extra.
            switch (requestCode) {
                case REQUEST_FOR_COMPLAINT:
                case REQUEST_FOR_EVALUATE:
                    getOrderDetailApi(null);
                    break;
                case REQUEST_FOR_RETURN_CAR_REASON:
                    returnCarApi(data.getExtras().getString("reason"));
                    break;
                case REQUEST_CONFIRM_ORDER:
                    getOrderDetailApi(null);
                    break;
            }
        }
    }

    private void showreturnCarReasonDialog() {
        if (cancelDialog == null) {
            // The dialog and adapter are built on first use and reused; later calls only show the
            // dialog again.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            cancelDialog = DialogUtil.getDialog(getContext(), view);
            rvDialog = (RecyclerView) view.findViewById(R.id.rvDialog);
            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(linearLayoutManager);
            cancelDialogAdapter = new SCPrepareDialogAdapter(getContext(), returnCarReasons);
            rvDialog.setAdapter(cancelDialogAdapter);
            cancelDialogAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    cancelDialog.dismiss();
                    // The dialog is dismissed first, then the item id is compared with the index
                    // of SCOrderCancelReasonEnum.REASON_3. A match opens the free-text page for a
                    // result, and any other item sends its name directly.
                    if (cancelDialogAdapter.getItem(position).getId() == SCOrderCancelReasonEnum.REASON_3.getIndex()) {
                        startFragmentForResult(SCCarOrderDetailFragment.this, SCOrderCancelOtherReasonFragment.class, REQUEST_FOR_RETURN_CAR_REASON);
                    } else {
                        returnCarApi(cancelDialogAdapter.getItem(position).getName());
                    }
                }
            });
            view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL: {
                // The value -1 is PackageManager.PERMISSION_DENIED. When a denied permission
                // should not show a rationale, the settings dialog is shown once and the loop
                // stops at that permission.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {//PackageManager.PERMISSION_DENIED
                        //如果用户在申请权限时，勾选了 Never ask again 但却没通过权限申请，则这里应该给用户一些提示
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            // 勾选了不再询问
                            if (null == confirmDialog) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {

    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        // Shared by the denied and never-ask-again callbacks of the call request.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    //设置订单倒计时
    private void setOrderCountdown(Long time){
        imgTip.setImageResource(R.mipmap.ic_contract_tip);
        // The previous timer is cancelled first, so only one countdown writes to tvCountDown.
        if (orderCountDownUtils != null) {
            orderCountDownUtils.cancel();
        }
        // Ticks every 1000 ms on tvCountDown, starting from the given time; the last argument is
        // passed as written.
        orderCountDownUtils = new SCOrderCountDownUtils(time, 1000L, tvCountDown, 2);
        orderCountDownUtils.start();
        orderCountDownUtils.setCallbackListener(new SCOrderCountDownUtils.CallbackListener() {
            @Override
            public void finish() {
                // On expiry the status is set to 107 locally, with no fetch, and the page is
                // re-rendered. setCountDownView hides the countdown for 107, so no new timer
                // starts and the cycle ends.
                orderDetail.setOrderStatus(107);
                setDataView(orderDetail);
                orderCountDownUtils.cancel();
                orderCountDownUtils = null;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the fragment is destroyed, so the finish callback cannot re-render
        // views that no longer exist.
        if (orderCountDownUtils != null) {
            orderCountDownUtils.cancel();
            orderCountDownUtils = null;
        }
    }

    /**
     * Evaluation picture URLs, filled by setEvaluateDetails. Field initializers run at
     * construction, so the list exists before any method uses it.
     */
    private ArrayList<String> carPictures = new ArrayList<>();
    /**
     * Preview items for the evaluation grid; complaint previews build their own local lists.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();


    @Override
    public void onPageRefresh(Bundle bundle) {
        // Any PAGE_ORDER_DETAILS refresh closes this page instead of reloading it, and the bundle
        // is not read.
        finishActivity();
    }

}
