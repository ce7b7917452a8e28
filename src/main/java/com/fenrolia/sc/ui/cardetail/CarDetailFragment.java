package com.fenrolia.sc.ui.cardetail;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCClassItemModel;
import com.fenrolia.sc.model.SCEmployeeAssignModel;
import com.fenrolia.sc.model.SCPrepareDetailModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareItemAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.dialog.CarDetailBottomDialog;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCFullPayResponse;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.company.financial.SCFinancialPlanListFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import android.view.ViewTreeObserver;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCPrepareServiceStatusEnum;
import com.fenrolia.sc.config.SCPrepareStatusEnum;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceReportFragment;
import com.fenrolia.sc.ui.prepare.SCCarPrepareEditFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.model.CreateConversationModel;
import com.fenrolia.sc.model.DataPointParams;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCCarBackFragment;
import com.fenrolia.sc.ui.company.car.SCCarBookingFragment;
import com.fenrolia.sc.ui.company.car.SCCarDetailParameterFragment;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.company.car.SCCarUnionPriceEditFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.company.car.maintenance.SCMaintenanceShareRecordListFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderTakeFragment;
import com.fenrolia.sc.utils.ToastShowUtils;
import java.io.Serializable;
import java.util.HashMap;
import android.util.TypedValue;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.company.car.adapter.SCCarDetailDeployLabelAdapter;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import java.util.TimerTask;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCCarSaleStatusEnum;
import com.fenrolia.sc.config.SCCarStatusEnum;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.model.PlanDetails;
import com.fenrolia.sc.model.SCStockCarFinancialPlanModel;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.complaint.SCCarComplaintFragment;
import android.app.Activity;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.eventbus.SCCarDeleteEventbus;
import com.fenrolia.sc.eventbus.SCCarSoldDeleteEventbus;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import org.greenrobot.eventbus.EventBus;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import butterknife.OnClick;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.my.adapter.SCCallSelectDialogAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.DialogUtil;


/**
 * Acts as the listener for most of its own API calls: onSuccess and onFail dispatch on the
 * request's message id, onLoadCache ignores cached data, and the scroll callback drives the
 * toolbar colours and the selected tab.
 */
public class CarDetailFragment extends BaseActivityFragment implements
        View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    /**
     * Rotating strip of buying requests for this car; filled by initFullPay once the delayed
     * full-pay request returns.
     */
    @BindView(R.id.vFullPay)
    ViewFlipper vFullPay;
    private ViewFlipper viewFlipper;
    @BindView(R.id.tvMemberAddress)
    TextView tvMemberAddress;

    @BindView(R.id.svDetail)
    SCObservableScrollView svDetail;
    @BindView(R.id.tabs)
    XTabLayout tabs;

    @BindView(R.id.tvBodyModel)
    TextView tvBodyModel;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvDateCard)
    TextView tvDateCard;
    @BindView(R.id.tvCarMileage)
    TextView tvCarMileage;

    /**
     * Bottom action bar for own cars opened from the on-sale or union lists; initBottomView
     * chooses between this and llSaleBottom.
     */
    @BindView(R.id.llMyBottom)
    LinearLayout llMyBottom;
    /**
     * Bottom action bar for own cars from other sources, holding the sale-out, back-to-stock and
     * delete buttons, each gated by permission.
     */
    @BindView(R.id.llSaleBottom)
    LinearLayout llSaleBottom;
    @BindView(R.id.single_call_merchant)
    TextView tvSingleCallMerchant;
    @BindView(R.id.tvCarSaleHallPrice)
    TextView tvCarSaleHallPrice;
    @BindView(R.id.tvCarSalePrice)
    TextView tvCarSalePrice;
    @BindView(R.id.tvCarSaleUnionPrice)
    TextView tvCarSaleUnionPrice;
    @BindView(R.id.tvCarGuidePrice)
    TextView tvCarGuidePrice;
    // 指导价汇总
    @BindView(R.id.ll_car_guide_price)
    LinearLayout llCarGuidePrice;
    @BindView(R.id.llNewPrice)
    LinearLayout llNewPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    // 发票价
    @BindView(R.id.tvCarInvoicePrice)
    TextView tvCarInvoicePrice;
    @BindView(R.id.llCarInvoicePrice)
    LinearLayout llCarInvoicePrice;
    @BindView(R.id.tvCarBuyPrice)
    TextView tvCarBuyPrice;
    @BindView(R.id.ivCompanyLogo)
    RoundedImageView ivCompanyLogo;

    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;
    @BindView(R.id.tvOldUnionPrice)
    TextView tvOldUnionPrice;
    //卖车顾问价
    @BindView(R.id.tvCarSaleAdvicePrice)
    TextView tvCarSaleAdvicePrice;
    // 商家参考折购价
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;

    @BindView(R.id.tvCarTransferNum)
    TextView tvCarTransferNum;
    @BindView(R.id.tvCarRank)
    TextView tvCarRank;
    @BindView(R.id.tvCarDisplacement)
    TextView tvCarDisplacement;
    @BindView(R.id.tvCarTransmission)
    TextView tvCarTransmission;
    @BindView(R.id.tvCarDecoration)
    TextView tvCarDecoration;
    @BindView(R.id.etEngine)
    TextView etEngine;
    @BindView(R.id.flCarDetails)
    FrameLayout flCarDetails;
    @BindView(R.id.tvCarPrepareStatus)
    TextView tvCarPrepareStatus;
    @BindView(R.id.tvCarServiceStatus)
    TextView tvCarServiceStatus;
    @BindView(R.id.tvLocationStatus)
    TextView tvLocationStatus;
    @BindView(R.id.tvPayPlain)
    TextView tvPayPlain;
    @BindView(R.id.tvPurchaseTypeStatus)
    TextView tvPurchaseTypeStatus;
    @BindView(R.id.tvCarAddress)
    TextView tvCarAddress;
    @BindView(R.id.tvInnerNo)
    TextView tvInnerNo;
    @BindView(R.id.vComplaint)
    ImageView vComplaint;
    @BindView(R.id.tvSeriesName)
    TextView tvSeriesName;
    /**
     * Banner of car pictures; its height is added to section tops when scroll positions are
     * computed.
     */
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    @BindView(R.id.rvPrepareItem)
    RecyclerView rvPrepareItem;
    @BindView(R.id.llAdviceCall)
    LinearLayout llAdviceCall;

    /**
     * Feature labels parsed from the front part of the features string in
     * showCarConfigurationView.
     */
    @BindView(R.id.flDeploy)
    TagFlowLayout flDeploy;

    @BindView(R.id.vInnerNo)
    View vInnerNo;
    @BindView(R.id.rvCarPics)
    RecyclerView rvCarPics;
    @BindView(R.id.tvCarPreparer)
    TextView tvCarPreparer;
    @BindView(R.id.tvCarPrepareTime)
    TextView tvCarPrepareTime;
    //整备最后更新时间
    @BindView(R.id.tvCarPrepareEndTime)
    TextView tvPrepareEndTime;
    @BindView(R.id.rlPrepareEndTime)
    View rlPrepareEndTime;

    @BindView(R.id.tvTakeDown)
    TextView tvTakeDown;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.llError)
    LinearLayout llError;

    /**
     * Contact and take-down bar shown only to viewers of other merchants' cars who are not frozen
     * brokers.
     */
    @BindView(R.id.llBottomBtn)
    View llBottomBtn;

    @BindView(R.id.vPayPlain)
    View vPayPlain;

    @BindView(R.id.tvSaleStatus)
    TextView tvSaleStatus;
    @BindView(R.id.tv_for_look_merchant)
    TextView tvLookForMerchantTv;

    @BindView(R.id.btnCopy)
    TextView btnCopy;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.btn_copy_vin)
    TextView btn_copy_vin;
    ImageView ivMenuEdit;
    LinearLayout llStatusBar;
    Toolbar toolbar;

    @BindView(R.id.tv_car_takeover_nature)
    TextView tvTakeoverNature;
    // 接车备注
    @BindView(R.id.et_takeover_remarks)
    TextView tvTakeoverRemarks;
    @BindView(R.id.line_report_separated)
    View lineViewSeparated;
    @BindView(R.id.report_line)
    View reportLine;
    @BindView(R.id.price_line)
    View priceLine;

    @BindView(R.id.ll_new_car_info)
    View ll_new_car_info;
    @BindView(R.id.ll_second_hand_car_info)
    View ll_second_hand_car_info;
    /**
     * 新的展开和收起按钮
     */
    @BindView(R.id.rl_price_expand)
    RelativeLayout rlPriceExpand;
    /**
     * Container of the hideable price rows; showUnionPriceView and onViewClicked hide or show it
     * as a whole.
     */
    @BindView(R.id.ll_price_expand)
    LinearLayout llPriceExpandContent;
    @BindView(R.id.iv_price_expand)
    ImageView ivPriceExpand;
    // 新车预约金
    @BindView(R.id.financial_money_ll)
    LinearLayout llFinancialMoney;
    //新车预约金金额
    @BindView(R.id.tv_financial_money)
    TextView tvFinancialMoney;
    @BindView(R.id.financial_money_view)
    View financialView;

    @BindView(R.id.ll_car_maintenance_and_report)
    LinearLayout llCarMaintenanceAndReport;
    @BindView(R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;
    @BindView(R.id.llCreateTime)
    LinearLayout llCreateTime;


    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.ll_set_price)
    LinearLayout ll_set_price;
    @BindView(R.id.ll_more_options)
    LinearLayout ll_more_options;

    @BindView(R.id.llUnionSoldHiddenExhibitionPrice)
    LinearLayout llUnionSoldHiddenExhibitionPrice;

    @BindView(R.id.llOldPrice)
    LinearLayout llOldPrice;

    @BindView(R.id.tvPrepareLookMore)
    TextView tvPrepareLookMore;

    /**
     * Deal information block; its visibility decides whether setTabView adds a deal tab and where
     * topDealInfo points.
     */
    @BindView(R.id.llSoldView)
    View llSoldView;

    @BindView(R.id.llCarStatus)
    View llCarStatus;

    /**
     * Preparation block; requestPrepareData shows it only for own cars that have preparation data.
     */
    @BindView(R.id.llPrepare)
    View llPrepare;

    @BindView(R.id.vPermissionDealPrice)
    View vPermissionDealPrice;

    @BindView(R.id.view_line_DateCard_new_car)
    View viewLineDateCardNewCar;

    @BindView(R.id.tvDateCard_new_car)
    TextView tvDateCardNewCar;

    @BindView(R.id.ll_DateCard_new_car)
    LinearLayout llDateCardNewCar;

    @BindView(R.id.tvCarMileage_new_car)
    TextView tvCarMileageNewCar;

    @BindView(R.id.view_line_CarMileage_new_car)
    View viewLineCarMileageNewCar;

    @BindView(R.id.ll_CarMileage_new_car)
    LinearLayout ll_CarMileageNewCar;
    //会员等级
    @BindView(R.id.iv_member_class)
    ImageView ivMemberClass;

    @BindView(R.id.ll_back_car)
    LinearLayout ll_back_car;
    /**
     * Blurred cover over the merchant card, shown when setViewVisible decides the viewer may not
     * see the merchant's details.
     */
    @BindView(R.id.rl_vague_bg)
    RelativeLayout vagueBgRl;
    @BindView(R.id.ll_sale_out)
    LinearLayout ll_sale_out;
    @BindView(R.id.ll_car_trace)
    LinearLayout ll_car_trace;
    @BindView(R.id.ll_sale_car)
    LinearLayout ll_sale_car;
    @BindView(R.id.ll_edit_car)
    LinearLayout ll_edit_car;
    @BindView(R.id.ll_delete_car)
    LinearLayout ll_delete_car;
    @BindView(R.id.ll_pre_car)
    LinearLayout ll_pre_car;
    @BindView(R.id.ll_consult_online)
    LinearLayout ll_consult_online;
    @BindView(R.id.tv_top_car_name)
    TextView tvTopCarName;
    @BindView(R.id.iv_new_car_sign)
    ImageView ivNewCarSign;
    /**
     * 信息 布局
     */
    @BindView(R.id.llTopInfo)
    View llTopInfo;
    @BindView(R.id.iv_maintenance_and_report_next)
    ImageView ivReportNext;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.llLookUnionPrice)
    LinearLayout llLookUnionPrice;
    @BindView(R.id.tv_car_recommend)
    TextView tvRecommand;
    @BindView(R.id.tv_brand_shelf)
    TextView tvBrandShelfTag;
    @BindView(R.id.iv_brand_tag)
    ImageView iv_brand_tag;
    @BindView(R.id.iv_bao_zheng_jin_tag)
    ImageView iv_bao_zheng_jin_tag;
    @BindView(R.id.tv_union_shelf)
    TextView tvUnionShelfTag;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    /**
     * Merchant card; hidden for own cars, order cars and frozen brokers, otherwise shown plain or
     * blurred by setViewVisible.
     */
    @BindView(R.id.rlUnionMember)
    View rlUnionMember;
    private static final int REQUEST_CODE = 101;
    /**
     * Measured after layout in getModelHeight. Section tops are measured inside their container
     * below the banner, so this height is added when turning a top into a scroll position.
     */
    private int bannerHeight;
    @BindView(R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;
    /**
     * Set in setViewVisible when the viewer is a merchant broker or user broker.
     */
    private boolean isBrokerSee = false;

    int carAgeMin = 0;
    int carAgeMax = 0;
    /**
     * Expanded state of the price block; toggled by onViewClicked and reapplied by
     * showUnionPriceView on each load.
     */
    private boolean isExpand = false;
    /**
     * Passed on to the recommendation request together with the union flags.
     */
    private boolean isAuth; // 是否已经认证
    /**
     * Request codes for screens opened from here. onActivityResult reacts to each one, and acts
     * only when the result is RESULT_OK.
     */
    private static final int REQUEST_FOR_BOOKING = 1000;
    private static final int REQUEST_FOR_SALE_OUT = 1001;
    private static final int REQUEST_FOR_SALE_UPDATE = 1002;
    private static final int REQUEST_FOR_CAR_BACK = 1003;
    private static final int REQUEST_FOR_CAR_PREPARE = 1004;
    private static final int REQUEST_FOR_CAR_TAKE = 1005;
    private static final int REQUEST_FOR_CAR_CLEANER = 1010;
    private static final int REQUEST_FOR_REFRESH_MEMBER_CLASS = 1017;
    private static final int REQUEST_FOR_UPDATE_MONEY = 1019;
    /**
     * Tab positions read by onObservableScrollViewListener to select the tab matching the section
     * under the toolbar.
     */
    private int indexDealInfo = 0;
    private int indexFinancialInfo = 0;
    private int indexBaseInfo = 0;
    private int indexMaintenanceInfo = 0;
    private int indexPrepareInfo = 0;
    private int indexPriceInfo = 0;
    private int indexBuyInfo = 0;
    private int indexSaleInfo = 0;
    private int indexOtherInfo = 0;
    private int indexCarDeployInfo = 0;
    private int indexCarDescriptionInfo = 0;
    private int indexDefectInfo = 0;
    private int indexPayPlain = 0;
    private int indexPicsInfo = 0;

    /**
     * URLs of the pictures currently shown in the banner, rebuilt by setBananerViewForUnion and
     * passed to the share dialog.
     */
    private List<String> shareMultiPics;
    /**
     * First banner picture's URL after SCImageUrlUtils processing; used as the share image.
     */
    private String shareImage;
    private String shareUrl;
    private String phone;

    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;

    /**
     * Page parameters for the share, rebuilt by setShareContent each time share is tapped.
     */
    private JSONObject paramsJson;
    /**
     * When non-empty the page shows a car from an order: initData reads only the seller's merchant
     * id, getRequest uses the order endpoint, no options menu is created and the merchant card,
     * complaint and bottom bar are hidden.
     */
    private String orderNo;
    private SCConfirmDialogFragment confirmDialog;
    /**
     * Set when opened from the preparation list; setMenuData then offers only the preparation
     * items.
     */
    private boolean isFromPrepare = false;
    /**
     * Set when opened from the collection list; onSuccess covers the page with a removed-car
     * message if the car left the union or is sold.
     */
    private boolean isFromAttention = false;

    /**
     * Position of this car in the list that opened it; -1 means none, and delete or sale events
     * are posted only for other values.
     */
    private int deleteIndex = -1;
    /**
     * True when the car's sale status is 3, set in showCarDetailsLabelsView; it switches the menu
     * label and the isEdit flag sent to the booking screen.
     */
    private boolean isBookingEdit = false;
    /**
     * True while the toolbar is in its transparent, unscrolled state; chooses the white or black
     * collection icon when the collection state changes.
     */
    private boolean isCollectedWhite = true;
    /**
     * Heights measured after layout. topFixedHeight is the status bar plus the toolbar and is set
     * only once both of those are non-zero.
     */
    private int statusBarHeight;
    private int toolBarHeight;
    private int tabLayoutHeight;
    private int topFixedHeight;
    private int topInfoHeight;
    /**
     * Call selection sheet, created on first use and reused; its texts and visibility are updated
     * on each show.
     */
    private Dialog selectDialog;
    /**
     * Phone list dialog, created once; the phone list is chosen when it is first built and the
     * later shows reuse it.
     */
    private Dialog callDialog;
    private TextView tvCallMerchants;
    private TextView tvCallSC;
    private TextView tvCancel;
    /**
     * Number of the user's unions added to the picture picker in initData.
     */
    private int hornorUnionSize = 0;

    private MenuItem menuShare, menuEdit, collectionMenu;
    private String multiContent;
    private String shareContent;
    private String shareTitle;
    private boolean isCollected;
    /**
     * Becomes true after the first successful detail load, so menu items inflated earlier stay
     * hidden until data exists.
     */
    private boolean showMenu;
    private Long carId;
    private Long sellerMerchantId;
    private Long showMerchantId;
    /**
     * Taken from the arguments first, then replaced in initData by the signed-in user's merchant
     * id; the argument value only decides whether isMyCar is recomputed.
     */
    private Long clickMerchantId;
    private Long dataMerchantId;
    /**
     * Union whose pictures the banner shows. It is stored per user in preferences under
     * "picUnionId" plus the user id; 0 or a union the user no longer belongs to becomes null.
     */
    private Long picUnionId;

    private String bizType = "car";
    /**
     * Union the caller opened the car from; the -1 default becomes null, and a non-null value
     * makes showBannerView use that union's pictures.
     */
    private Long unionId;
    private String bizData;
    private CarDetailHelper carDetailHelper;
    private boolean isHotUnion;
    private Long merchantId;
    /**
     * Feature labels parsed from the features string; the field is reassigned only when the label
     * part is non-empty.
     */
    private List<String> hotDeloys;
    /**
     * One-shot timer started in setView that triggers the full-pay request after one second;
     * cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * Membership level of the viewer's merchant. Values below 20 are treated as non-members for
     * contact and price access, and 40 changes price labels and the brand tag.
     */
    private int memberClass;
    /**
     * Listing time of an own car, kept for the refresh prompt in showRefreshDialog.
     */
    private String upperTime;
    @BindView(R.id.tvAgeStatus)
    TextView tvAgeStatus;
    @BindView(R.id.tvCarTransmission_new_car)
    TextView tvCarTransmission_new_car;
    @BindView(R.id.tvCarDisplacement_new_car)
    TextView tvCarDisplacement_new_car;
    @BindView(R.id.tvCarDecoration_new_car)
    TextView tvCarDecoration_new_car;
    @BindView(R.id.tvCarOtherDate_new_car)
    TextView tvCarOtherDate_new_car;
    @BindView(R.id.tvCarOtherFuelType_new_car)
    TextView tvCarOtherFuelType_new_car;
    @BindView(R.id.tvCarOtherEmission_new_car)
    TextView tvCarOtherEmission_new_car;


    /**
     * Top offsets of each section inside the scroll content, set by getModelHeight. A hidden
     * section takes the bottom of the nearest visible section above it, so scroll thresholds stay
     * in page order.
     */
    private int topPrepareInfo;
    private int topBaseInfo;
    private int topMaintenanceInfo;
    private int topFinancialInfo;
    private int topDealInfo;
    private int topPriceInfo;
    private int topOtherInfo;
    private int topCarDescriptionInfo;
    private int topCarDeployInfo;
    private int topCarDefectInfo;
    private int topPayPlain;
    private int topCarPicsInfo;

    /**
     * Full configuration of the car's model, loaded by fetchMoreCarConfigDetails and handed to the
     * parameter screen.
     */
    private List<SCCarDetailConfigModel> configs;
    /**
     * Created with the fragment and reused by every refresh prompt; showRefreshDialog writes new
     * values into it before each show.
     */
    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
    /**
     * Preparation record from requestPrepareData; the edit-preparation action passes it on and
     * "look more" reads its full item list.
     */
    private SCPrepareDetailModel prepareDetail;
    /**
     * Null until the first detail response; click handlers and the show* methods read it and rely
     * on the details having loaded.
     */
    private SCStockCarDetailResponse carDetail;
    private SCPrepareItemAdapter prepareItemAdapter;
    private CarDetailBottomDialog carDetailBottomDialog;
    /**
     * Staff phone entries for the call dialog, loaded by getEmployeeAssignList or built from a
     * single phone in showCallDialog2.
     */
    private List<SCEmployeeAssignModel> employees;
    /**
     * Starts from the arguments, is recomputed in initData, and setView can still turn it true
     * when the car's merchant matches the user's.
     */
    private boolean isMyCar = false;
    private boolean isSold = false;
    private boolean isBuying = false; //是否是求购单
    /**
     * Unions of the signed-in user; used to build the picture picker and to choose which union's
     * pictures the banner shows.
     */
    private List<SCUnionModel> myUnions;
    /**
     * Union picture picker, built in initData only when the user has unions; the picture-change
     * menu item shows it.
     */
    OptionsPickerView pvUnionChangeView;

    @BindView(R.id.vCarInfo)
    View vCarInfo;
    @BindView(R.id.vCarPics)
    View vCarPics;
    @BindView(R.id.vDeployDivide)
    View vDeployDivide;
    @BindView(R.id.vCarDescription)
    View vCarDescription;
    @BindView(R.id.vCarDefect)
    View vCarDefect;
    @BindView(R.id.vCarDeploy)
    View vCarDeploy;
    @BindView(R.id.vCarPrepare)
    View vCarPrepare;
    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;
    @BindView(R.id.llUnionBuyHiden1)
    View llUnionBuyHiden1;
    @BindView(R.id.llPreparerItem)
    View llPreparerItem;
    @BindView(R.id.line_between_name_and_report)
    View nameAndReportLine;
    @BindView(R.id.llCarSalePrice)
    LinearLayout llCarSalePrice;
    @BindView(R.id.tvCarSaleNoMortgage)
    TextView tvCarSaleNoMortgage;
    @BindView(R.id.tvCarSaleSaler)
    TextView tvCarSaleSaler;
    @BindView(R.id.tvCarSaleClient)
    TextView tvCarSaleClient;
    @BindView(R.id.llCarSaleCommission)
    LinearLayout llCarSaleCommission;
    @BindView(R.id.tvCarSaleCommission)
    TextView tvCarSaleCommission;
    @BindView(R.id.tvCarSaleDealPrice)
    TextView tvCarSaleDealPrice;
    @BindView(R.id.tvCarSaleDealDate)
    TextView tvCarSaleDealDate;
    @BindView(R.id.llCarOtherLicense)
    LinearLayout llCarOtherLicense;
    @BindView(R.id.tvCarOtherCarLicense)
    TextView tvCarOtherCarLicense;
    @BindView(R.id.tvCarStockNum)
    TextView tvCarStockNum;
    @BindView(R.id.tvCarOtherDate)
    TextView tvCarOtherDate;
    @BindView(R.id.tvCarOtherYearInspection)
    TextView tvCarOtherYearInspection;
    @BindView(R.id.tvCarOtherFuelType)
    TextView tvCarOtherFuelType;
    @BindView(R.id.tvCarOtherEmission)
    TextView tvCarOtherEmission;
    @BindView(R.id.tvCarOtherInsurance)
    TextView tvCarOtherInsurance;
    @BindView(R.id.tvCarOtherFrame)
    TextView tvCarOtherFrame;
    @BindView(R.id.tvCarOtherKeys)
    TextView tvCarOtherKeys;
    @BindView(R.id.tvCarOtherUse)
    TextView tvCarOtherUse;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.vCarBuyInfo)
    View vCarBuyInfo;
    @BindView(R.id.tvCarBuyPerson)
    TextView tvCarBuyPerson;
    @BindView(R.id.tvCarBuyDate)
    TextView tvCarBuyDate;
    @BindView(R.id.vCarSaleInfo)
    View vCarSaleInfo;
    @BindView(R.id.vCarOtherInfo)
    View vCarOtherInfo;
    @BindView(R.id.tvCarDefectDescription)
    TextView tvCarDefectDescription;
    @BindView(R.id.tvCarDescription)
    TextView tvCarDescription;
    @BindView(R.id.tvlookDetailParameter)
    View tvlookDetailParameter;

    /**
     * Union flag passed through to the recommendation request; defaults to 1 when the argument is
     * absent.
     */
    private Integer isOpenUnion = 1;


    /**
     * Picker entries in the same order as myUnions, so a picker index maps straight to a union id.
     */
    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();
    /**
     * Action menu entries, cleared and rebuilt by setMenuData from source and permissions.
     */
    private List<SCClassItemModel> menus = new ArrayList<>();

    private int fromFragment;


    
    /**
     * Toolbar opacity from 0 to 255, derived from the scroll offset in
     * onObservableScrollViewListener.
     */
    private float alpha = 0;
    
    

    /**
     * 固定在顶部的高度
     */
    

    

    @Override
    public void initView(Bundle savedInstanceState) {
        // The helper is created before anything that loads data, because the banner and
        // recommendations go through it.
        carDetailHelper = new CarDetailHelper(this, getContext());
        // Status bar placeholder tinted semi-transparent black, so the icons stay readable over
        // the banner before the page scrolls.
        llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.transparent_black_30, 0);
        // The toolbar must exist before initData, since the later scroll, measurement and menu
        // code reads it.
        initToolbar();
        // The preparation adapter is created before initData, which may call requestPrepareData;
        // that callback fills the adapter.
        initPrepareView();
        initData();
        // Runs after initData because it reads isMyCar and isSold as computed from the arguments.
        setFromView();
        addListener();
    }

    /**
     * Installs the toolbar as the action bar only when the host is an AppCompatActivity. The title
     * is blank because the car name is shown in tvTopCarName once the page scrolls.
     */
    private void initToolbar() {
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.icon_back_with_gray_bg);
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Lays out preparation items vertically inside the detail page, starting with an empty list
     * until requestPrepareData returns.
     */
    private void initPrepareView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrepareItem.setLayoutManager(linearLayoutManager);
        prepareItemAdapter = new SCPrepareItemAdapter(getContext(), new ArrayList<>(), false);
        rvPrepareItem.setAdapter(prepareItemAdapter);
        // Nested scrolling is off so this list moves with svDetail instead of scrolling on its
        // own.
        rvPrepareItem.setNestedScrollingEnabled(false);
    }

    /**
     * Reads the launch arguments, works out ownership and the banner's union, then starts the
     * chain that loads the car. Arguments come in two shapes: an order number with the seller's
     * merchant id, or a car id with its context flags.
     */
    private void initData() {
        Bundle data = getArguments();
        if (data != null) {
            orderNo = data.getString("orderNo");
            fromFragment = data.getInt("carFrom");
            // Without an order number the car is identified by carId and merchantId, with flags
            // saying where the page was opened from.
            if (StringUtils.isEmpty(orderNo)) {
                carId = data.getLong("carId");
                merchantId = data.getLong("merchantId");
                showMerchantId = data.getLong("showMerchantId");
                isSold = data.getBoolean("isSold", false);
                deleteIndex = data.getInt("deleteIndex", -1);
                isFromPrepare = data.getBoolean("prepare", false);
                isFromAttention = data.getBoolean("attention", false);
                isHotUnion = data.getBoolean("isHotUnion", false);
                isOpenUnion = data.getInt("isOpenUnion", 1);
                isAuth = data.getBoolean("isAuth", false);
                clickMerchantId = data.getLong("clickMerchantId");
                // -1 marks an absent union id so it can be stored as null instead of a real id.
                unionId = data.getLong("unionId", -1L);
                unionId = unionId == -1 ? null : unionId;
                isMyCar = data.getBoolean("isMyCar", false);
                isBuying = data.getBoolean("isBuying", false);
            } else {
                sellerMerchantId = data.getLong("merchantId");
            }
        }

        // clickMerchantId is non-null only when the car-id arguments were read. Ownership is then
        // recomputed: a registered merchant owns the car when its id equals merchantId.
        if (clickMerchantId != null) {
            if (SCUserInfoConfig.isRegisterMerchant()) {
                isMyCar = SCUserInfoConfig.getUserinfo().getMerchantId().equals(merchantId);
            } else {
                isMyCar = false;
            }
            // Cars opened from the on-sale list count as own cars whatever the merchant id
            // comparison gave.
            if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE.intValue()) {
                isMyCar = true;
            }
        }
        // From here on clickMerchantId holds the viewer's merchant id, which the detail requests
        // send.
        clickMerchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        if (SCUserInfoConfig.isLogin()) {
            hornorUnionSize = 0;
            // A stored 0 means no union was ever chosen and becomes null.
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), Long.valueOf(0L));
            picUnionId = picUnionId == 0 ? null : picUnionId;
            // the stored union is kept only if the user still belongs to it
            boolean isContain = false;
            // Each union goes into the picker, and isContain notes whether the stored union is
            // still among them.
            myUnions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (myUnions != null && myUnions.size() > 0) {
                for (int i = 0; i < myUnions.size(); i++) {
                    unionPickers.add(new SCSelectOptionModel(myUnions.get(i).getUnionId(), myUnions.get(i).getUnionName()));
                    hornorUnionSize++;
                    if (myUnions.get(i).getUnionId().equals(picUnionId)) {
                        isContain = true;
                    }
                }
                setShowChangePic();
                initUnionPicker();
            }
            // Also runs when the user has no unions, in which case isContain stays false and the
            // stored choice is dropped.
            picUnionId = isContain ? picUnionId : null;
        }

        // Loads the membership level first; its callbacks call getRequest, so the car details
        // follow the level.
        getMemberClass();

        // Preparation data is fetched only for own cars outside order mode.
        if (isMyCar && StringUtils.isEmpty(orderNo)) {
            requestPrepareData();
        }
    }

    /**
     * Fetches the viewer merchant's membership level, and only when the user has a merchant id.
     * Both callbacks call getRequest, so the details load after the level is set or after the call
     * failed.
     */
    private void getMemberClass() {
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {

                @Override
                public void onSuccess(int messageId, BaseResponseModel data) {
                    SCMerchantMemberResponse response = (SCMerchantMemberResponse) data.getData();
                    if (response != null) {
                        // The level is taken only from a membership with a positive expiry time;
                        // otherwise memberClass keeps its previous value, which starts at 0.
                        if (response.getExpireTime() != null && response.getExpireTime() > 0L) {
                            memberClass = response.getMemberClass();
                        }
                    } else {
                        // No membership record at all sets level 10, which is still below the 20
                        // used as the member threshold.
                        memberClass = 10;
                    }
                    getRequest();
                }

                @Override
                public void onFail(int messageId, String statusCode, String errorMsg) {
                    getRequest();
                }

            });
        }
    }

    /**
     * Shows buying requests that match this car, one row per request. With more than one row the
     * flipper rotates every 4000 ms; with one or none it stays still.
     */
    private void initFullPay(List<SCFullPayResponse> data) {
        if (vFullPay != null) {
            vFullPay.setVisibility(View.VISIBLE);
        }
        getFullChildView(data);
        if (data.size() <= 1) {
            vFullPay.stopFlipping();
        } else {
            vFullPay.setFlipInterval(4000);
            vFullPay.startFlipping();
        }

        // Tapping opens the buying-request list filtered to this car. The year range runs from the
        // registration year Y to Y+1, and mileage and union floor price are passed as exact
        // bounds.
        vFullPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCar", true);
                bundle.putLong("brand", carDetail.getBrand().intValue());
                bundle.putLong("series", carDetail.getSeries().intValue());
                bundle.putLong("species", carDetail.getSpecies().intValue());
                // Assumes parseYear yields a number; a registration year Y gives carAgeMin Y and
                // carAgeMax Y+1.
                bundle.putInt("carAgeMin", Integer.parseInt(SCTimeUtils.parseYear(carDetail.getRegisterDate())));
                bundle.putInt("carAgeMax", Integer.parseInt(SCTimeUtils.parseYear(carDetail.getRegisterDate())) + 1);
                bundle.putInt("mileageMin", carDetail.getMileage().intValue());
                bundle.putInt("mileageMax", carDetail.getMileage().intValue());
                if (carDetail.getUnionFloorPrice() != null) {
                    bundle.putInt("priceMin", carDetail.getUnionFloorPrice().intValue());
                    bundle.putInt("priceMax", carDetail.getUnionFloorPrice().intValue());
                }
                // Uses the first colour entry and assumes the colour list is not empty.
                bundle.putString("innerColor", carDetail.getColor().get(0).getInnerColor());
                bundle.putString("outerColor", carDetail.getColor().get(0).getOuterColor());
                // Province of the viewer's own company, not of the car.
                bundle.putLong("provinceId",
                        Long.parseLong(String.valueOf(SCUserInfoConfig.getCompanyInfo().getProvince())));
                bundle.putString("provinceName", SCUserInfoConfig.getCompanyInfo().getProvinceName());
                startFragment(CarDetailFragment.this, SCSubListFragment.class, bundle);
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Shouye_Qiugou");
                }
                // The strip hides itself after being tapped.
                vFullPay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates one row per buying request with the merchant's short name and round logo. It
     * returns without change for null data or when the fragment is detached.
     */
    private void getFullChildView(List<SCFullPayResponse> data) {
        if (data == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            View fullPay = LayoutInflater.from(getActivity()).inflate(R.layout.sc_item_full_pay, null);
            TextView tvNewMessage = (TextView) fullPay.findViewById(R.id.tvNewMessage);
            ImageView imgAvatar = (ImageView) fullPay.findViewById(R.id.img_avatar);
            // Single line, ellipsized in the middle, so long merchant names keep their start and
            // end.
            tvNewMessage.setText(data.get(i).getMerchantAbbreviation() + " 正在求购这款车");
            tvNewMessage.setLines(1);
            tvNewMessage.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            GlideUtil.loadRoundImg(getContext(), data.get(i).getMerchantLogoPic(), imgAvatar, R.mipmap.pic_default_company_logo_round);
            vFullPay.addView(fullPay);
        }
    }

    /**
     * Wires tab selection to scrolling and routes most buttons to onClick. The financial row opens
     * the plan list with request code 1002, whose result reloads the details.
     */
    private void addListener() {
        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                setTabCheckedEvent(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting also scrolls, so tapping the current tab jumps back to the start of
                // its section.
                setTabCheckedEvent(tab);
            }

        });
        tvTakeDown.setOnClickListener(this);
        llAdviceCall.setOnClickListener(this);
        ll_consult_online.setOnClickListener(this);
        tvSingleCallMerchant.setOnClickListener(this);
        tvlookDetailParameter.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        btn_copy_vin.setOnClickListener(this);
        vMaintenanceMerchant.setOnClickListener(this);
        ivEvaluationReport.setOnClickListener(this);
        tvPrepareLookMore.setOnClickListener(this);
        svDetail.setOnObservableScrollViewListener(this);
        tvFinancialMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putBoolean("needSelect", true);
                data.putSerializable("carDetail", carDetail);
                startFragmentForResult(CarDetailFragment.this, SCFinancialPlanListFragment.class, data, 1002);
            }
        });
        ll_pre_car.setOnClickListener(this);
        ll_edit_car.setOnClickListener(this);
        ll_set_price.setOnClickListener(this);
        ll_sale_car.setOnClickListener(this);
        ll_more_options.setOnClickListener(this);
        ll_sale_out.setOnClickListener(this);
        ll_back_car.setOnClickListener(this);
        ll_delete_car.setOnClickListener(this);
        ll_car_trace.setOnClickListener(this);
    }

    /**
     * Maps the tapped tab, by its text, to a section offset, so these texts must equal the ones
     * setTabView uses. The target is the section top plus the banner height, minus the fixed top
     * bar and the tab bar. For example a top of 800, a banner of 600, a fixed bar of 120 and tabs
     * of 90 scroll to 1190.
     */
    private void setTabCheckedEvent(XTabLayout.Tab tab) {
        if (tab.getText().toString().equals("成交信息")) {
            svDetail.smoothScrollTo(0, topDealInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("基本信息")) {
            svDetail.smoothScrollTo(0, topBaseInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("车辆报告")) {
            svDetail.smoothScrollTo(0, topMaintenanceInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("整备信息")) {
            svDetail.smoothScrollTo(0, topPrepareInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().trim().equals("价格信息")) {
            svDetail.smoothScrollTo(0, topPriceInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("车辆配置")) {
            svDetail.smoothScrollTo(0, topCarDeployInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("车况描述")) {
            svDetail.smoothScrollTo(0, topCarDescriptionInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("更多信息")) {
            svDetail.smoothScrollTo(0, topOtherInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("瑕疵描述")) {
            svDetail.smoothScrollTo(0, topCarDefectInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("金融方案")) {
            svDetail.smoothScrollTo(0, topPayPlain + bannerHeight - topFixedHeight - tabLayoutHeight);
        } else if (tab.getText().toString().equals("相似车源")) {
            svDetail.smoothScrollTo(0, topCarPicsInfo + bannerHeight - topFixedHeight - tabLayoutHeight);
        }
    }

    /**
     * Picks the detail endpoint for how the page was opened: an order number uses the order
     * endpoint, otherwise hot-union, buying-list or stock detail. Each reply reaches onSuccess or
     * onFail under its own message id.
     */
    private void getRequest() {
        SCApiManager carApi = SCApiManager.instance();
        if (StringUtils.isEmpty(orderNo)) {
            if (isHotUnion) {
                // The viewer's merchant id may be null here when there is no user info.
                Long id = SCUserInfoConfig.getUserinfo() == null ? null : SCUserInfoConfig.getUserinfo().getMerchantId();
                carApi.getHotUnionCarDetail(this, loadingView, carId, id, merchantId, this);
            } else if (isBuying) {
                // 购车中列表进入的
                carApi.getBuyCarDetail(this, loadingView, carId, merchantId, clickMerchantId, this);
            } else {
                carApi.getStockOwnCarDetail(this, loadingView, isMyCar, carId, merchantId, clickMerchantId, fromFragment, this);
            }
        } else {
            // 车辆订单信息
            carApi.orderCar(this, loadingView, orderNo, sellerMerchantId, this);
        }
    }

    /**
     * Delivers the timer's message on the thread that created the fragment, so the request and the
     * later view updates run there rather than on the timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Returns without a request when the details or the company info are missing.
                    if (carDetail == null || SCUserInfoConfig.getCompanyInfo() == null
                            || SCUserInfoConfig.getCompanyInfo().getMerchantId() == null) {
                        return;
                    }
                    // full-pay offers are requested only for the own company's unsold cars
                    if (carDetail.getMerchantId().equals(SCUserInfoConfig.getCompanyInfo().getMerchantId())
                            && carDetail.getSaleStatus().intValue() != 4) {
                        // The reply arrives in onSuccess as the full-pay message, which calls
                        // initFullPay for a non-empty list or hides the strip.
                        SCApiManager.instance().getFullPay(CarDetailFragment.this, carDetail.getBrand(),
                                carDetail.getSeries(), carDetail.getSpecies(),
                                SCTimeUtils.parseYearMonthDay(carDetail.getRegisterDate()),
                                carDetail.getMileage(),
                                carDetail.getUnionFloorPrice(),
                                carDetail.getColor(), carDetail.getMerchantId(), CarDetailFragment.this);
                    }
                    break;
            }
        }
    };

    /**
     * Records the heights and vertical offsets of the detail sections once their views have been laid out.
     */


    //各模块的高度及顶部位置
    

    //测量高度
    private void getModelHeight() {

        // Each measurement is posted so it runs after layout, when heights and tops are real.
        // Calling this again after visibility changes, as "look more" does, refreshes the offsets.
        llStatusBar.post(new Runnable() {
            @Override
            public void run() {
                statusBarHeight = llStatusBar.getHeight();
                // Whichever of this and the toolbar runnable runs second sets topFixedHeight,
                // because each waits for the other's height to be non-zero.
                if (0 != toolBarHeight) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });

        toolbar.post(new Runnable() {
            @Override
            public void run() {
                //在Runable中调用getHeight，能够得到真实的view信息
                toolBarHeight = toolbar.getHeight();
                if (0 != statusBarHeight) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });

        //tabs的高度
        tabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the tab bar height after a layout pass, and only while the tabs view still
                // exists.
                if (null != tabs) {
                    tabs.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != tabs) {
                                tabLayoutHeight = tabs.getHeight();
                                tabs.getViewTreeObserver().removeGlobalOnLayoutListener(this::run);
                            }
                        }
                    });
                }
            }
        });

        //bannerView的高度
        rpvBananer.post(new Runnable() {
            @Override
            public void run() {
                // Banner height, added to every section top in the scroll arithmetic.
                bannerHeight = rpvBananer.getHeight();
            }
        });

        //topInfo的高度
        llTopInfo.post(new Runnable() {
            @Override
            public void run() {
                topInfoHeight = llTopInfo.getHeight();
            }
        });
        //维保信息
        llCarMaintenanceAndReport.post(new Runnable() {
            @Override
            public void run() {

                // The report block is the scroll target when either report row is visible;
                // otherwise the target is the bottom of the divider under the name.
                if (vMaintenanceMerchant.getVisibility() == View.VISIBLE) {
                    topMaintenanceInfo = llCarMaintenanceAndReport.getTop();
                } else if (ivEvaluationReport.getVisibility() == View.VISIBLE) {
                    topMaintenanceInfo = llCarMaintenanceAndReport.getTop();
                } else {
                    topMaintenanceInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //成交信息
        llSoldView.post(new Runnable() {
            @Override
            public void run() {
                // Falls through the sections above the deal block in reverse page order and takes
                // the bottom of the first visible one.
                if (llSoldView.getVisibility() == View.VISIBLE) {
                    topDealInfo = llSoldView.getTop();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topDealInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topDealInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topDealInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //价格
        llPrice.post(new Runnable() {
            @Override
            public void run() {
                // Same fallback chain as the deal block, with the deal block itself added as the
                // first candidate.
                if (llPrice.getVisibility() == View.VISIBLE) {
                    topPriceInfo = llPrice.getTop();
                } else if (llSoldView.getVisibility() == View.VISIBLE) {
                    topPriceInfo = llSoldView.getTop() + llSoldView.getHeight();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topPriceInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topPriceInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topPriceInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }

            }
        });
        //首付方案
        llFinancialMoney.post(new Runnable() {
            @Override
            public void run() {
                if (llFinancialMoney.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llFinancialMoney.getTop();
                } else if (llPrice.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llPrice.getTop() + llPrice.getHeight();
                } else if (llSoldView.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = llSoldView.getTop() + llSoldView.getHeight();
                } else if (rlUnionMember.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = rlUnionMember.getTop() + rlUnionMember.getHeight();
                } else if (lineViewSeparated.getVisibility() == View.VISIBLE) {
                    topFinancialInfo = lineViewSeparated.getTop() + lineViewSeparated.getHeight();
                } else {
                    topFinancialInfo = nameAndReportLine.getTop() + nameAndReportLine.getHeight();
                }
            }
        });
        //车辆基本信息
        vCarInfo.post(new Runnable() {
            @Override
            public void run() {
                // No fallback here or for the more-info block, since both are always present in
                // the page.
                topBaseInfo = vCarInfo.getTop();
            }
        });
        //其他信息
        vCarOtherInfo.post(new Runnable() {
            @Override
            public void run() {
                topOtherInfo = vCarOtherInfo.getTop();
            }
        });
        //车辆准备情况
        llPrepare.post(new Runnable() {
            @Override
            public void run() {
                // When preparation is hidden its tab position points at the end of the more-info
                // block, the section before it.
                if (llPrepare.getVisibility() == View.VISIBLE) {
                    topPrepareInfo = llPrepare.getTop();
                } else {
                    topPrepareInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆配置
        vCarDeploy.post(new Runnable() {
            @Override
            public void run() {
                if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDeployInfo = vCarDeploy.getTop();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDeployInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDeployInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆描述
        vCarDescription.post(new Runnable() {
            @Override
            public void run() {
                if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = vCarDescription.getTop();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDescriptionInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDescriptionInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }

            }
        });
        //车辆瑕疵
        vCarDefect.post(new Runnable() {
            @Override
            public void run() {
                if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDefect.getTop();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarDefectInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarDefectInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //首付方案
        vPayPlain.post(new Runnable() {
            @Override
            public void run() {
                if (vPayPlain.getVisibility() == View.VISIBLE) {
                    topPayPlain = vPayPlain.getTop();
                } else if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDefect.getTop() + vCarDefect.getHeight();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topPayPlain = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topPayPlain = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topPayPlain = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
        //车辆图片
        vCarPics.post(new Runnable() {
            @Override
            public void run() {
                if (vCarPics.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarPics.getTop();
                } else if (vPayPlain.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vPayPlain.getTop() + vPayPlain.getHeight();
                } else if (vCarDefect.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDefect.getTop() + vCarDefect.getHeight();
                } else if (vCarDescription.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDescription.getTop() + vCarDescription.getHeight();
                } else if (vCarDeploy.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = vCarDeploy.getTop() + vCarDeploy.getHeight();
                } else if (llPrepare.getVisibility() == View.VISIBLE) {
                    topCarPicsInfo = llPrepare.getTop() + llPrepare.getHeight();
                } else {
                    topCarPicsInfo = vCarOtherInfo.getTop() + vCarOtherInfo.getHeight();
                }
            }
        });
    }


    // 准备项状态
     // 车id和商铺id
     // 车辆详情
     // 车辆切换
     //是否已收藏
     //是否展示菜单按钮
    
    /**
     * Shared by every refresh prompt, not by the delete prompt.
     */
          //分享的标题
        //分享的内容
     //多图分享
     //多图内容
     //分享的图片
      //分享的链接

    //b端车辆详情分享
    

    private void requestPrepareData() {
        // Loads the preparation record for this car. The callbacks fill the status fields and item
        // list, and the block shows only for own cars that have a record.
        SCApiManager.instance().getPrepareDetial(this, carId, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                prepareDetail = (SCPrepareDetailModel) data.getData();
                if (prepareDetail != null) {
                    tvCarPrepareStatus.setText(SCPrepareStatusEnum.getValueByKey(prepareDetail.getPrepareStatus()));
                    tvCarServiceStatus.setText(SCPrepareServiceStatusEnum.getValueByKey(prepareDetail.getRepairStatus()));
                    tvCarPreparer.setText(prepareDetail.getPrepareUserName());
                    tvCarPrepareTime.setText(prepareDetail.getPrepareBeginTime());
                    // Status 1 shows the predicted finish time and status 2 the actual finish
                    // time, each only when the time is present; other statuses hide the row.
                    if (1 == prepareDetail.getPrepareStatus()) {
                        if (prepareDetail.getPredictFinishTime() != null) {
                            rlPrepareEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText("预计完成时间");
                            tvPrepareEndTime.setText(prepareDetail.getPredictFinishTime());
                        }
                    } else if (2 == prepareDetail.getPrepareStatus()) {
                        if (prepareDetail.getFinishTime() != null) {
                            rlPrepareEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText("完成时间");
                            tvPrepareEndTime.setText(prepareDetail.getFinishTime());
                        }
                    } else {
                        rlPrepareEndTime.setVisibility(View.GONE);
                    }
                    //准备项加载
                    if (prepareDetail.getPrepareItems() != null && prepareDetail.getPrepareItems().size() > 0) {
                        // Up to five items are shown inline. Six or more show the first five,
                        // since subList's end is exclusive, plus a look-more button; 8 items show
                        // 5.
                        if (prepareDetail.getPrepareItems().size() < 6) {
                            prepareItemAdapter.setNewData(prepareDetail.getPrepareItems());
                            tvPrepareLookMore.setVisibility(View.GONE);
                        } else {
                            prepareItemAdapter.setNewData(prepareDetail.getPrepareItems().subList(0, 5));
                            tvPrepareLookMore.setVisibility(View.VISIBLE);
                        }
                        llPreparerItem.setVisibility(View.VISIBLE);
                    } else {
                        prepareItemAdapter.setNewData(new ArrayList<>());
                        llPreparerItem.setVisibility(View.GONE);
                    }

                    // Visibility is decided after the data is filled, so an empty or failed record
                    // leaves the block hidden.
                    if (isMyCar) {
                        llPrepare.setVisibility(View.VISIBLE);
                    } else {
                        llPrepare.setVisibility(View.GONE);
                    }

                } else {
                    llPrepare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {
                // A failed request hides the whole preparation block.
                llPrepare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取车辆责任人列表
     *
     * @param merchantId
     */
    private void getEmployeeAssignList(Long merchantId) {
        // The reply arrives in onSuccess as the staff list and fills employees, which
        // showCallDialog2 uses for its phone list.
        SCApiManager.instance().getEmployeeAssignList(this, merchantId, this);
    }

    // 请求商铺详情
    private void getMerchantDetailApi(Long merchantId) {
        // The reply arrives in onSuccess as merchant detail and redraws the merchant card with
        // that merchant's data.
        SCApiManager.instance().getMerchantDetail(this, null,  merchantId, this);
    }

    //刷新上架
    private void refreshTime() {
        // Refreshing the listing always goes through the confirmation prompt.
        showRefreshDialog();
    }

    /**
     * 刷新弹出框
     */
    private void showRefreshDialog() {
        // Builds the prompt from how long ago the car was listed: an empty compareTime uses the
        // standard text, otherwise the minutes go into the message. Confirming calls the refresh
        // API; its success reloads the details and its failure shows the server message.
        String compareTime = SCTimeUtils.compareTime(upperTime);
        String msgString ;
        if (StringUtils.isEmpty(compareTime)){
            msgString  =  ResourceUtils.getString(getContext(), R.string.refresh_up_time);
        } else {
            msgString  =  "该车辆"+compareTime+"分钟前刚上架，刷新上架要再消耗5积分，您确定要继续吗？";
        }
        // The values are written into the shared dialog before it is shown again.
        dialog.addValues("content", msgString);
        dialog.addValues("title", ResourceUtils.getString(getContext(), R.string.refresh_up_time_title));
        dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.yes));
        dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // Sends the viewer company's merchant name along with the car and merchant ids.
                SCApiManager.instance().refreshTime(CarDetailFragment.this, carId, merchantId,SCUserInfoConfig.getCompanyInfo().getMerchantName(), CarDetailFragment.this);
            }

            @Override
            public void cancel() {

            }
        });

    }

    private void setFromView() {
        // The source screen decides whether the deal block shows. The message source is decided
        // later, in showSoldCarView, once the sale status is known.
        if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE) {
            // 在售车辆
            llSoldView.setVisibility(View.GONE);
            llCarStatus.setVisibility(View.VISIBLE);
        } else if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {
            // 已售车辆
            llSoldView.setVisibility(View.VISIBLE);
            llCarStatus.setVisibility(View.VISIBLE);
        } else if (fromFragment == SCAppConfig.CAR_FROM_UINION) {
            // 联盟车辆
            llSoldView.setVisibility(View.GONE);
            llCarStatus.setVisibility(View.VISIBLE);
        }

        // Uses ownership as known from the arguments, before any details have loaded.
        if(isMyCar) {
            vFullPay.setVisibility(View.VISIBLE);
            vCarBuyInfo.setVisibility(View.VISIBLE);
        } else {
            vCarBuyInfo.setVisibility(View.GONE);
            vFullPay.setVisibility(View.GONE);
        }

        // The financial placeholder shows only for own unsold cars; showFinancialView fills its
        // text after the details load.
        if(isMyCar && !isSold) {
            //金融费用占位
            llFinancialMoney.setVisibility(View.VISIBLE);
            financialView.setVisibility(View.VISIBLE);
        } else{
            llFinancialMoney.setVisibility(View.GONE);
            financialView.setVisibility(View.GONE);
        }

        // The more-options dialog is built once here; its callbacks read carDetail only when they
        // run.
        initCarDetailBottomDialog();
    }

    /**
     * Chooses the bottom bar after each detail load: llMyBottom for own cars from the on-sale or
     * union lists, llSaleBottom for other own-car sources, none for other cars.
     */
    private void initBottomView(){
        if(isMyCar) {

            if(fromFragment == SCAppConfig.CAR_FROM_ON_SALE|| fromFragment == SCAppConfig.CAR_FROM_UINION){
                //我的车辆 里的联盟车辆 在售 库存
                llMyBottom.setVisibility(View.VISIBLE);
                llSaleBottom.setVisibility(View.GONE);
            } else {
                //我的车辆 其他来源车辆
                llSaleBottom.setVisibility(View.VISIBLE);
                llMyBottom.setVisibility(View.GONE);

                // With sale channel 2 the sale-out and back buttons keep their layout defaults.
                if (carDetail.getSaleChannel() == null || carDetail.getSaleChannel() !=2) {//销售渠道非2时可以撤回和售出
                    //权限配置：发布销售
                    if(SCPermissionsConfig.isSaleCar()){
                        ll_sale_out.setVisibility(View.VISIBLE);
                    } else{
                        ll_sale_out.setVisibility(View.GONE);
                    }
                    //权限配置：撤回
                    if(SCPermissionsConfig.isCarBack()) {
                        ll_back_car.setVisibility(View.VISIBLE);
                    } else {
                        ll_back_car.setVisibility(View.GONE);
                    }
                }

                // Delete is gated only by the delete permission, whatever the sale channel.
                if(SCPermissionsConfig.isDeleteCar()) {
                    ll_delete_car.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_car.setVisibility(View.GONE);
                }
            }
        } else {
            // Other merchants' cars get neither own-car bar.
            llMyBottom.setVisibility(View.GONE);
            llSaleBottom.setVisibility(View.GONE);
        }
    }

    private void initCarDetailBottomDialog(){
        // Bottom-sheet actions; each callback reads carDetail when tapped, which relies on the
        // details having loaded.
        carDetailBottomDialog = new CarDetailBottomDialog(getCurrContext());
        carDetailBottomDialog.setSelectCallBack(new CarDetailBottomDialog.SelectCallBack() {
            @Override
            public void refreshUp() {
                refreshTime();
            }
            @Override
            public void uploadWeibao() {
                // Maintenance upload uses request 1002, so a successful return reloads the details
                // and refreshes the car lists.
                Bundle bundle = new Bundle();
                bundle.putString("vin", carDetail.getVcode());
                bundle.putLong("carId", carId);
                //保养卡回调
                startFragmentForResult(CarDetailFragment.this, SCMaintenanceReportFragment.class, bundle, 1002);
            }
            @Override
            public void editSet() {
                // prepareDetail is null when the preparation request has not returned or found
                // nothing.
                Bundle prepareBundle = new Bundle();
                prepareBundle.putLong("carId", carDetail.getCarId());
                prepareBundle.putSerializable("prepareDetail",prepareDetail);
                //车辆编辑跳转回调
                startFragmentForResult(CarDetailFragment.this, SCCarPrepareEditFragment.class, prepareBundle, REQUEST_FOR_CAR_PREPARE);
            }

            @Override
            public void carTrajectory() {
                // Opens the React page with typepage "1006" and the car id as a string, the same
                // target as the trace button.
                Intent intent = new Intent();
                intent.setClass(getCurrContext(), MyReactActivity.class);
                intent.putExtra("typepage", "1006");
                intent.putExtra("carId",carId+"");
                startActivity(intent);
            }

            @Override
            public void deleteCar() {
                // Same confirmation and delete request as the delete button; the result arrives in
                // onSuccess as delete-car.
                SCConfirmDialogFragment confirmDialogFragment = new SCConfirmDialogFragment();
                confirmDialogFragment.addValues("content", "确定删除该车辆吗");
                confirmDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                confirmDialogFragment.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                confirmDialogFragment.commitAddValues();
                confirmDialogFragment.showAllowingStateLoss(CarDetailFragment.this);
                confirmDialogFragment.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().deleteCar(CarDetailFragment.this, merchantId, SCUserInfoConfig.getUserinfo().getUserId(), carId, CarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }

                });
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Pages for an order car get no options menu.
        if (!StringUtils.isEmpty(orderNo)) {
            return;
        }
        // Own cars with at least one management permission get the action menu. Sold cars need
        // delete, back or edit rights for the full menu and fall back to share plus picture change
        // otherwise.
        if (isMyCar) { //自己车辆详情
            if(SCPermissionsConfig.isEditCar() || SCPermissionsConfig.isBookingCar() || SCPermissionsConfig.isSaleCar() ||
                    SCPermissionsConfig.isDeleteCar() || SCPermissionsConfig.isCleaner() || SCPermissionsConfig.isCarBack() ||
                    SCPermissionsConfig.isAddCar() || SCPermissionsConfig.isPrepare()) {
                if(fromFragment == SCAppConfig.CAR_FROM_SOLD) {
                    // 已售可以切换图片
                    if(SCPermissionsConfig.isDeleteCar() ||
                            SCPermissionsConfig.isCarBack() ||
                            SCPermissionsConfig.isEditCar()) {
                        inflater.inflate(R.menu.menu_my_car_detail, menu);// 权限按钮
                        // Depends on the item order in the menu resources: share is the second
                        // item in these menus and the first in the share-only menu.
                        menuShare = menu.getItem(1);
                    } else {
                        inflater.inflate(R.menu.menu_share_change_pic, menu);// 分享
                        menuShare = menu.getItem(1);
                    }
                } else{
                    inflater.inflate(R.menu.menu_my_car_detail, menu);// 权限按钮
                    menuShare = menu.getItem(1);
                }
            } else {// 仅分享
                inflater.inflate(R.menu.menu_share, menu);
                menuShare = menu.getItem(0);
            }
        } else { // 他人车辆详情
            // Other merchants' cars get collection as the first item and share as the second.
            inflater.inflate(R.menu.menu_other_car_detail_share, menu);
            collectionMenu = menu.getItem(0);
            menuShare = menu.getItem(1);
        }

        // Items stay hidden until a detail load sets showMenu.
        if (menuShare != null) {
            menuShare.setVisible(showMenu);
        }
        if (collectionMenu != null) {
            collectionMenu.setVisible(showMenu);
        }
        setShowChangePic();
        if (collectionMenu != null) {
            // White icons fit the unscrolled, transparent toolbar; the scroll callback swaps them
            // later.
            collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
        }
        if (menuShare != null) {
            menuShare.setIcon(R.mipmap.icon_share_white_with_bg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Collection and share both run only after a login check succeeds.
        switch (item.getItemId()) {
            case R.id.menuCollection://收藏
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int messageId, BaseActivity target, Bundle bundle) {
                        //是否已收藏
                        if (isCollected) {
                            // Picks add or cancel from the last known state; the replies update
                            // the icon and isCollected in onSuccess.
                            SCApiManager.instance().cancelCollection(CarDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, CarDetailFragment.this);
                        } else {
                            SCApiManager.instance().addCollection(CarDetailFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, CarDetailFragment.this);
                        }
                    }
                });
                break;
            case R.id.menuShare://分享车辆
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int messageId, BaseActivity target, Bundle bundle) {
                        // Share text is rebuilt from the current details on each tap.
                        setShareContent(carDetail);
                        ShareObj shareObj = new ShareObj.ShareObjBuilder(shareTitle,shareContent,shareUrl).picUrls(shareMultiPics).multiContent(multiContent).bizType(bizType).dataMerchantId(carDetail.getMerchantId()).bizData(bizData).paramsJson(paramsJson).shareImage(shareImage).build();
                        shareObj.setShareType(1);
                        SCShareDialogFragment.newInstance(shareObj, false).showAllowingStateLoss(CarDetailFragment.this);
                    }
                });
                break;
            case R.id.menuPicChange://切换图片
                // The picker exists only when the user has unions, which initData checks before
                // building it.
                pvUnionChangeView.show();
                break;
            default:
                break;
        }
        // Every case also passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }


    private void setMenuData() {
        // Rebuilds the action list from scratch according to the source and permissions. The
        // preparation source gets only preparation items; on-sale and union sources get edit,
        // maintenance, union price, booking, refresh, sale-out, preparation and delete, each gated
        // except maintenance; other sources get edit-out and back when the sale channel is not 2,
        // plus delete.
        menus.clear();

        SCClassItemModel menuEdit = new SCClassItemModel(SCClassItemModel.MenuType.EDIT, "编辑车辆", R.mipmap.ic_car_menu_edit);
        SCClassItemModel menuEditUnionPrice;
        // The union price item reads edit when the car has joined a union, otherwise set.
        if (carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
            menuEditUnionPrice = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_UNION_PRICE, "编辑联盟价格", R.mipmap.ic_car_menu_union_price);
        } else {
            menuEditUnionPrice = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_UNION_PRICE, "设置联盟价格", R.mipmap.ic_car_menu_union_price);
        }
        SCClassItemModel menuMaintenance = new SCClassItemModel(SCClassItemModel.MenuType.MAINTENANCE, "上传维保报告", R.mipmap.ic_car_menu_maintenance);
        SCClassItemModel menuBook;
        // The booking item switches to edit when the car is already booked, which
        // showCarDetailsLabelsView records.
        if (isBookingEdit) {
            menuBook = new SCClassItemModel(SCClassItemModel.MenuType.BOOK, "编辑预定", R.mipmap.ic_car_menu_book);
        } else {

            menuBook = new SCClassItemModel(SCClassItemModel.MenuType.BOOK, "预定", R.mipmap.ic_car_menu_book);
        }
        SCClassItemModel menuSaleOut = new SCClassItemModel(SCClassItemModel.MenuType.SALE_OUT, "销售出库", R.mipmap.ic_car_menu_sale_out);
        SCClassItemModel menuEditOut = new SCClassItemModel(SCClassItemModel.MenuType.EDIT_OUT, "编辑出库", R.mipmap.ic_car_menu_sale_out);
        SCClassItemModel menuPrepare = new SCClassItemModel(SCClassItemModel.MenuType.PREPARE, "编辑整备", R.mipmap.ic_car_menu_prepare);
        SCClassItemModel menuDeletePrepare = new SCClassItemModel(SCClassItemModel.MenuType.DELETE_PREPARE, "删除整备记录", R.mipmap.ic_car_menu_delete);
        SCClassItemModel menuDelete = new SCClassItemModel(SCClassItemModel.MenuType.DELETE_CAR, "删除车辆", R.mipmap.ic_car_menu_delete);
        SCClassItemModel menuBack = new SCClassItemModel(SCClassItemModel.MenuType.BACK_CAR, "车辆回库", R.mipmap.ic_car_menu_back);
        SCClassItemModel menuRefresh = new SCClassItemModel(SCClassItemModel.MenuType.REFRESH, "刷新上架", R.mipmap.icon_car_refresh);

        if (isFromPrepare) {
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuPrepare);
            }
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuDeletePrepare);
            }

        } else if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE || fromFragment == SCAppConfig.CAR_FROM_UINION) {
            if (SCPermissionsConfig.isEditCar()) {
                menus.add(menuEdit);
            }
            menus.add(menuMaintenance);
            if (SCPermissionsConfig.isSetUnionPrice()) {
                menus.add(menuEditUnionPrice);
            }

            if (SCPermissionsConfig.isBookingCar()) {
                menus.add(menuBook);
            }
            if (SCPermissionsConfig.isEditCar()) {
                menus.add(menuRefresh);
            }
            if (SCPermissionsConfig.isSaleCar()) {
                menus.add(menuSaleOut);
            }
            if (SCPermissionsConfig.isPrepare()) {
                menus.add(menuPrepare);
            }

            if (SCPermissionsConfig.isDeleteCar()) {
                menus.add(menuDelete);
            }

        } else {
            if (carDetail.getSaleChannel() == null || carDetail.getSaleChannel() != 2) {
                if (SCPermissionsConfig.isSaleCar()) {
                    menus.add(menuEditOut);
                }
                if (SCPermissionsConfig.isCarBack()) {
                    menus.add(menuBack);
                }
            }
            if (SCPermissionsConfig.isDeleteCar()) {
                menus.add(menuDelete);
            }
        }
    }


    private void setDataPoint() {
        // Records a merchant-contact click for this car and merchant; the reply is ignored either
        // way.
        DataPointParams dataPointParams = new DataPointParams();
        dataPointParams.setCarId(carId.toString());
        dataPointParams.setLinkMerchantId(carDetail.getMerchantId().toString());
        dataPointParams.setEventId("MerchantContactClick");
        dataPointParams.setTargetPage("app:carDetail");
        SCApiManager.instance().setDataPoint(this, dataPointParams, new SCResponseListener() {
            @Override
            public void onSuccess(int requestCmd, BaseResponseModel model) {
            }

            @Override
            public void onFail(int requestCmd, String code, String msg) {
            }
        });
    }

    private void callPhonePer() {// 控制不同客户点击按钮跳转
        // Decides how contact works. A car in the viewer's union, or a viewer at level 20 or
        // above, gets the direct phone list. Merchant brokers also get it when quarantined with
        // this merchant as inviter, or for broker union cars. Everyone else gets the selection
        // sheet.
        if (!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20) {
            //非本商家跟非联盟车 且非联盟会员   引导客户或者经纪人加入联盟
            if (SCUserInfoConfig.isMerchantBroker()) {
                // A merchant broker with an inviter who falls through the checks gets the sheet
                // with its merchant row hidden.
                if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
                    if (SCUserInfoConfig.getUserinfo().getIsQuarantine() == 1 && SCUserInfoConfig.getUserinfo().getBrokerInviter().equals(carDetail.getMerchantId())) {
                        //出现弹窗A 该商家是我的邀请商可以打电话
                        showCallDialog2();
                    } else {
                        if (carDetailHelper.isBrokerUnionCar(carDetail)) {
                            showCallDialog2();
                        } else {
                            showCallPhoneSelectBottom(true);
                        }
                    }
                } else {
                    if (carDetailHelper.isBrokerUnionCar(carDetail)) {
                        showCallDialog2();
                    } else {
                        showCallPhoneSelectBottom(false);
                    }
                }
            } else {
                // Viewers who are not merchant brokers see the sheet with its join-union row.
                showCallPhoneSelectBottom(false);
            }


        } else {
            //是本店车或者会员
            showCallDialog2();
        }
    }

    private void consultOnLineClick() {
        // Reads the level from the cached user info, not memberClass. Level 20 or above opens a
        // chat; below that the call selection sheet opens.
        if (SCUserInfoConfig.getUserinfo().getMemberClass() >= 20) {
            SCApiManager.instance().createConversation(this, carDetail.getMerchantId(), carId, new SCResponseListener() {
                @Override
                public void onSuccess(int requestCmd, BaseResponseModel model) {
                    CreateConversationModel result = (CreateConversationModel) model.getData();
                    Intent it = new Intent(getCurrContext(), MyReactActivity.class);
                    // Opens the React chat page with the group id from the reply; a failed request
                    // does nothing.
                    it.putExtra("typepage", "1027");
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("imGroupId", result.getImGroupId());
                    paramsMap.put("type", "1");
                    paramsMap.put("carId", "" + carId);
                    it.putExtra("paramsMap", paramsMap);
                    startActivity(it);
                }

                @Override
                public void onFail(int requestCmd, String code, String msg) {
                }
            });
        } else {
            showCallPhoneSelectBottom(false);
        }

    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        // Handles every button registered with this listener; several cases read carDetail, so
        // they rely on a finished detail load.
        switch (view.getId()) {

            // Both call buttons record the contact event before choosing the contact route.
            case R.id.llAdviceCall:
            case R.id.single_call_merchant:
                setDataPoint();
                callPhonePer();
                break;
            case R.id.ll_consult_online:
                consultOnLineClick();
                break;
            case R.id.ivEvaluationReport:
                if (carDetail != null) {
                    bundle = new Bundle();
                    // A PDF report wins: it opens in the PDF preview and the web report is
                    // skipped.
                    if (!StringUtils.isEmpty(carDetail.getDetectionReportPdf())) {
                        bundle.putString("netUrl", carDetail.getDetectionReportPdf());
                        bundle.putString("vin", carDetail.getVcode());
                        bundle.putString("carName", carDetail.getCarName());
                        bundle.putString("imgLogo", carDetail.getMainPic());
                        bundle.putBoolean("fromTestReport", true);
                        startFragment(CarDetailFragment.this, SCPDFPreviewFragment.class, bundle);
                        return;
                    }
                    // Without a report URL the page falls back to the report page URL built from
                    // URL_CAR_REPORT and the car id.
                    if (StringUtils.isEmpty(carDetail.getDetectionReportUrl())) {
                        bundle.putString("url", SCAppConfig.URL_CAR_REPORT + "?carId=" + carDetail.getCarId());
                    } else {
                        bundle.putString("url", carDetail.getDetectionReportUrl());
                    }
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", carDetail.getVcode());
                    bundle.putString("carName", carDetail.getCarName());
                    bundle.putString("imgLogo", carDetail.getMainPic());
                    bundle.putInt("ReportType", 300);
                    startFragment(CarDetailFragment.this, SCWebViewFragment.class, bundle);
                }
                break;
            //车辆回库
            case R.id.ll_back_car:
                bundle = new Bundle();
                bundle.putLong("carId", carDetail.getCarId());
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                // Returning from the back-to-stock page uses REQUEST_FOR_CAR_BACK. The analytics
                // event fires when the page opens, not when it completes.
                startFragmentForResult(this, SCCarBackFragment.class, bundle, REQUEST_FOR_CAR_BACK);
                SCMobclickUtil.onEvent(getContext(), "Company_Yishoucheliang_Huiku");

                break;
            //编辑车辆
            case R.id.ll_edit_car:
                // Request 1002: a successful return reloads the details and refreshes the car
                // lists.
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("add", false);
                bundle.putSerializable("carDetail", carDetail);
                startFragmentForResult(this, SCCarEditFragment.class, bundle, 1002);
                break;
            //编辑联盟价格
            case R.id.ll_set_price:
                // Also request 1002, so a saved union price shows after the reload.
                bundle = new Bundle();
                bundle.putSerializable("car", carDetail);
                startFragmentForResult(this, SCCarUnionPriceEditFragment.class, bundle, 1002);
                break;
            //删除车辆
            case R.id.ll_delete_car:
                // Deletion runs only after confirmation; the reply arrives in onSuccess or onFail
                // as delete-car.
                final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("content", "确定删除该车辆吗");
                dialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
                dialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(this);
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().deleteCar(CarDetailFragment.this, merchantId, SCUserInfoConfig.getUserinfo().getUserId(), carId, CarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tvlookDetailParameter:
                // configs comes from fetchMoreCarConfigDetails, which shows this button only when
                // configs is non-empty.
                bundle = new Bundle();
                bundle.putInt("species", carDetail.getSpecies());
                bundle.putString("carName", carDetail.getSeriesName() + " " + carDetail.getSpeciesName());
                bundle.putSerializable("configs", (Serializable) configs);
                startFragment(CarDetailFragment.this, SCCarDetailParameterFragment.class, bundle);

                break;
            case R.id.ll_sale_car:
                // Opens the booking screen in sale mode; a successful return under
                // REQUEST_FOR_SALE_OUT refreshes the lists and closes this page.
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", false);
                bundle.putLong("carId", carId);
                bundle.putSerializable("car", carDetail);
                bundle.putLong("merchantId", merchantId);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("carName", carDetail.getCarName());
                bundle.putString("vcode", carDetail.getVcode());

                // The first car picture goes along as the thumbnail when there is one.
                if (carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
                    bundle.putString("carPic", carDetail.getCarPics().get(0).getPicUrl());
                }
                startFragmentForResult(this, SCCarBookingFragment.class, bundle, REQUEST_FOR_SALE_OUT);
                break;
            case R.id.ll_sale_out:
                // Edit-out mode of the same screen, with request 1002, so the page stays open and
                // reloads.
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", false);
                bundle.putLong("carId", carId);
                bundle.putLong("merchantId", merchantId);
                bundle.putBoolean("isEditOut", true);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("carName", carDetail.getCarName());
                startFragmentForResult(this, SCCarBookingFragment.class, bundle, 1002);
                SCMobclickUtil.onEvent(getContext(), "Company_Yishoucheliang_Bianjichuku");
                break;

            case R.id.ll_pre_car:
                // Booking mode; isEdit tells the screen whether a booking exists. The return
                // reruns updateForOperate.
                bundle = new Bundle();
                bundle.putBoolean("isNewCar", 1 == carDetail.getCarType());
                bundle.putBoolean("isBookCar", true);
                bundle.putLong("carId", carId);
                bundle.putLong("merchantId", merchantId);

                bundle.putBoolean("isEdit", isBookingEdit);
                bundle.putInt("saleStatus", carDetail.getSaleStatus());
                bundle.putString("vcode", carDetail.getVcode());

                startFragmentForResult(this, SCCarBookingFragment.class, bundle, REQUEST_FOR_BOOKING);
                break;
            case R.id.ll_car_trace:
                // Same React trace page as the bottom-sheet action.
                Intent it = new Intent();
                it.setClass(getCurrContext(), MyReactActivity.class);
                it.putExtra("typepage", "1006");
                it.putExtra("carId", "" + carId);
                startActivity(it);

                break;

            case R.id.btnCopy:
                try {
                    // Copies the car id; the toast shows after the try block, whether or not the
                    // copy succeeded.
                    ClipData clipData = ClipData.newPlainText("Label", StringUtils.nullToDef(carDetail.getCarId()));
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                ToastShowUtils.showTipToast("复制成功");
                break;
            case R.id.btn_copy_vin:
                try {
                    ClipData clipData = ClipData.newPlainText("Label", StringUtils.nullToDef(carDetail.getVcode()));
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(clipData);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }

                ToastShowUtils.showTipToast("复制成功");
                break;
            case R.id.ll_more_options:
                // The bottom sheet is built in setFromView during initView, so it exists by the
                // time this is tapped.
                if (carDetailBottomDialog != null) carDetailBottomDialog.show();
                break;

            case R.id.tvPrepareLookMore:
                // Shows the whole item list and hides the button.
                if (prepareDetail != null) {
                    prepareItemAdapter.setNewData(prepareDetail.getPrepareItems());
                }
                tvPrepareLookMore.setVisibility(View.GONE);
                // The longer list moves every section below it, so the offsets are measured again.
                getModelHeight();
                break;
            case R.id.vMaintenanceMerchant:
                SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int requestCode, BaseActivity baseActivity, Bundle data) {
                        // Brokers open the latest maintenance report directly; other users get the
                        // shared record list under request 101, whose return reloads the details.
                        if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                            getReportList();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("VIN", carDetail.getVcode());
                            startFragmentForResult(CarDetailFragment.this, SCMaintenanceShareRecordListFragment.class, bundle, 101);
                        }
                    }
                });
                break;
            case R.id.tvTakeDown:
                // Non-members outside the car's union are sent to authentication or payment;
                // members still need the order permission.
                if (memberClass < 20 && !carDetailHelper.isMyUnionCar(carDetail)) {
                    guideToMember();
                } else {
                    if (SCPermissionsConfig.isOrderManager()) {
                        bundle = new Bundle();
                        bundle.putSerializable("car_detail", carDetail);
                        startFragmentForResult(this, SCCarOrderTakeFragment.class, bundle, REQUEST_FOR_CAR_TAKE);
                        SCMobclickUtil.onEvent(getContext(), "Shouye_Lianmengkucun_Naxia");
                    } else {
                        ToastShowUtils.showTipToast("您暂无权限");
                    }
                }
                break;
        }
    }




    /**
     * Tab positions of the sections, rewritten by setTabView on each build; a hidden section takes
     * the position of the section before it.
     */
    //标记当前车辆是否是我的在售

    //车单上架时间

    

    private void getReportList() {
        // Fetches the first page of maintenance records for this VIN and opens only the first
        // record. A PDF opens in the PDF preview. Otherwise a record with report pictures uses the
        // maintenance detail page with its id, else its web URL. An empty list or a failure opens
        // nothing.
        SCApiManager.instance().getCarMaintenanceRecordList(this, null, carDetail.getVcode(), null, SCAppConfig.PAGESIZE, 1, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
                // Only the maintenance-record message id is acted on.
                if (messageId == R.string.url_maintenance_record) {
                    SCMaintenanceRecordListResponse response = (SCMaintenanceRecordListResponse) data.getData();
                    if (response == null || response.getResultList() == null || response.getResultList().size() == 0) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    SCMaintenanceRecordResponse carReportListResponse = response.getResultList().get(0);
                    if (carReportListResponse == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(carReportListResponse.getReportPdf())) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("netUrl", carReportListResponse.getReportPdf());
                        bundle2.putString("vin", carReportListResponse.getVcode());
                        bundle2.putString("carName", carReportListResponse.getCarName());
                        bundle2.putString("imgLogo", carReportListResponse.getBrandLogo());
                        startFragment(CarDetailFragment.this, SCPDFPreviewFragment.class, bundle2);
                        return;
                    }

                    // Pictures take precedence over the record's own web URL.
                    if (null != carReportListResponse.getReportPics() && carReportListResponse.getReportPics().size() > 0) {
                        bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + carReportListResponse.getId());
                    } else {
                        if (!StringUtils.isEmpty(carReportListResponse.getReportWapUrl())) {
                            bundle.putString("url", carReportListResponse.getReportWapUrl());
                        }
                    }
                    // The web view opens even when neither URL branch set a url.
                    bundle.putBoolean("ChaType", true);
                    bundle.putString("vin", carReportListResponse.getVcode());
                    bundle.putString("carName", carReportListResponse.getCarName());
                    bundle.putString("imgLogo", carReportListResponse.getBrandLogo());
                    startFragment(CarDetailFragment.this, SCWebViewFragment.class, bundle);


                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String error) {

            }
        });
    }


    private void setTabView() {
        // titleCount counts only the report and deal tabs, the two that decide whether the price
        // tab gets index 0.
        int titleCount = 0;
        // Tabs are rebuilt from current visibilities, so this must run after every show* method;
        // setView calls it after setViewVisible.
        tabs.removeAllTabs();
        // The report tab shows when either the maintenance row or the evaluation report row is
        // visible.
        if (vMaintenanceMerchant.getVisibility() == View.VISIBLE || ivEvaluationReport.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("车辆报告"));
            titleCount++;
        }

        // The report section is treated as position 0 whether or not its tab was added.
        indexMaintenanceInfo = 0;

        if (llSoldView.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("成交信息"));
            // Example with report, deal, price and financial all shown: report 0, deal 1, price 2,
            // financial 3, then base 4 and more info 5, matching the tab order.
            indexDealInfo = titleCount > 0 ? (indexMaintenanceInfo + 1) : 0;
            titleCount++;
        }


        if (vCarBuyInfo.getVisibility() == View.VISIBLE || vCarSaleInfo.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("价格信息"));
            // The price tab follows the buy or sale price block; with no earlier tab it takes
            // index 0.
            indexPriceInfo = (titleCount > 0) ? (indexDealInfo + 1) : 0;
        } else {
            indexPriceInfo = indexDealInfo;
        }

        if (llFinancialMoney.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("金融方案"));
            indexFinancialInfo = indexPriceInfo + 1;
        }
        // Base info and more info are added on every build.
        tabs.addTab(tabs.newTab().setText("基本信息"));
        indexBaseInfo = indexFinancialInfo + 1;
        tabs.addTab(tabs.newTab().setText("更多信息"));
        indexOtherInfo = indexBaseInfo + 1;

        if (llPrepare.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("整备信息"));
            indexPrepareInfo = indexOtherInfo + 1;
        } else {
            indexPrepareInfo = indexOtherInfo;
        }


        if (vCarDeploy.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("车辆配置"));
            indexCarDeployInfo = indexPrepareInfo + 1;
        } else {
            indexCarDeployInfo = indexPrepareInfo;
        }


        if (vCarDescription.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("车况描述"));
            indexCarDescriptionInfo = indexCarDeployInfo + 1;
        } else {
            indexCarDescriptionInfo = indexCarDeployInfo;
        }


        if (vCarDefect.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("瑕疵描述"));
            indexDefectInfo = indexCarDescriptionInfo + 1;
        } else {
            indexDefectInfo = indexCarDescriptionInfo;
        }

        if (vPayPlain.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("金融方案"));
            indexPayPlain = indexDefectInfo + 1;
        } else {
            indexPayPlain = indexDefectInfo;
        }

        // Recommendations form the last tab; indexPicsInfo is updated only when the section shows.
        if (vCarPics.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("相似车源"));
            indexPicsInfo = indexPayPlain + 1;
        }


    }


    private void setView(SCStockCarDetailResponse item) {

        Long carMerchantId;
        // A merchant id from the arguments wins; zero or absent falls back to the response.
        if (merchantId != null && merchantId != 0) {
            carMerchantId = merchantId;
        } else {
            carMerchantId = item.getMerchantId();
        }

        // Ownership can only become true here, and it must be settled before the show* methods
        // below read it.
        if (SCUserInfoConfig.getUserinfo().getMerchantId() != null && SCUserInfoConfig.getUserinfo().getMerchantId().equals(carMerchantId)) {
            isMyCar = true;
        }


        // A locked car gets a grey, unclickable take-down button.
        if (item.getIsLocked() != null && item.getIsLocked() == 1) {
            tvTakeDown.setBackgroundResource(R.mipmap.bg_takedown_gray);
            tvTakeDown.setClickable(false);
        }
        // Schedules a single task after 1000 ms that posts message 0, and mHandler then asks for
        // full-pay offers.
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(timerTask, 1000);
        // Loads the model's full configuration in the background; the reply only toggles the
        // parameter button.
        fetchMoreCarConfigDetails(item);

        fetchRecommendCarData();

        // Runs before the other sections because it may show the deal block, which the later tab
        // and offset code reads.
        showSoldCarView(item);

        showNewCarView(item);

        // Picks which union's pictures to show and fills the share picture list.
        showBannerView(item);

        tvSeriesName.setText(item.getSeriesName() + " " + item.getSpeciesName());
        tv_area_name.setText(item.getCityName());
        showCarDetailsLabelsView(item);

        showPurchaseStatusView(item);
        showCarAgeViewAndStatus(item);
        // Shelf tags are shown only for own cars.
        if (isMyCar) {
            showCarBrandOrUnionIsShelf(item);
        }
        showFromSoldCarView(item);

        // Marked price with the number drawn at size 18 in red.
        String markedPrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
        String markedPriceStr = "展厅标价 " + markedPrice;
        tvOldUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(), markedPriceStr, markedPrice, 18, ResourceUtils.getColor(getContext(), R.color.text_red)));
        showFinancialView(item);
        showBaseInfoView(item);
        showPriceInfoView(item);
        showCarMoreInfoView(item);
        String fullAddress = item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress();

        SCUserInfoResponse userInfoResponse = SCUserInfoConfig.getUserinfo();
        // A quarantined user's merchant card shows the inviter's merchant, fetched asynchronously;
        // others see the car's merchant at once.
        if (null != userInfoResponse.getIsQuarantine() && 1 == userInfoResponse.getIsQuarantine()) {
            getMerchantDetailApi(userInfoResponse.getBrokerInviter());
        } else {
            setCarMerchantInfoView(item.getMerchantName(), carMerchantId, item.getMerchantLogoPic(), fullAddress, item.getIsMarginMerchant(), item.getIsScBrand(), item.getAuthenCode(), item.getIsOfficial(), item.getUnionType(), item.getMemberClass());
        }
        // Runs after the section visibilities above because setViewVisible and showUnionPriceView
        // read them.
        showCarConfigurationView(item);

        showCarDetailsBottomInfoView(item);

        showMaintenanceRecordView(item);

        // Applies ownership and permission visibilities, which override some set by earlier show
        // methods.
        setViewVisible();

        // Tabs are built from the final visibilities, and offsets are measured after them.
        setTabView();

        getModelHeight();
    }

    /**
     * Shows shelf status tags for own cars. The union tag needs the viewer's company to have
     * joined a union. The brand tag needs level 40 or a company flagged as brand or margin
     * merchant; each tag is green-lit when the car has joined that channel.
     */
    private void showCarBrandOrUnionIsShelf(SCStockCarDetailResponse item) {

        if (SCUserInfoConfig.isJoinUnion()) {
            tvUnionShelfTag.setVisibility(View.VISIBLE);
            if (item.getJoinUnion() != null && item.getJoinUnion() == 1) {
                tvUnionShelfTag.setText("联盟已上架");
                tvUnionShelfTag.setTextColor(ResourceUtils.getColor(getContext(), R.color.table_filling_union_shelf_alert));
                tvUnionShelfTag.setBackgroundResource(R.drawable.sc_table_highlight_union_shelf);
            } else {
                tvUnionShelfTag.setText("联盟未上架");
                tvUnionShelfTag.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                tvUnionShelfTag.setBackgroundResource(R.drawable.sc_table_normal_union_shelf);
            }
            tvUnionShelfTag.setVisibility(View.VISIBLE);
            tvUnionShelfTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            tvUnionShelfTag.setVisibility(View.GONE);
        }

        // Reads company flags of the viewer, not of the car.
        if (40 == memberClass || 1 == SCUserInfoConfig.getCompanyInfo().getIsScBrand() || 1 == SCUserInfoConfig.getCompanyInfo().getIsMarginMerchant()) {
            tvBrandShelfTag.setVisibility(View.VISIBLE);
            if (item.getJoinScBrand() != null && item.getJoinScBrand() == 1) {
                tvBrandShelfTag.setText("品牌已上架");
                tvBrandShelfTag.setTextColor(ResourceUtils.getColor(getContext(), R.color.table_filling_brand_shelf_alert));
                tvBrandShelfTag.setBackgroundResource(R.drawable.sc_table_highlight_brand_shelf);
            } else {
                tvBrandShelfTag.setText("品牌未上架");
                tvBrandShelfTag.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                tvBrandShelfTag.setBackgroundResource(R.drawable.sc_table_normal_union_shelf);
            }
            tvBrandShelfTag.setVisibility(View.VISIBLE);
            tvBrandShelfTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            tvBrandShelfTag.setVisibility(View.GONE);
        }
    }


    private void showMaintenanceRecordView(SCStockCarDetailResponse item) {
        // Relies on showNewCarView having already set the evaluation report row, since the rules
        // below read its visibility.
        if (item.getMaintenanceRecord() == null) {
            vMaintenanceMerchant.setVisibility(View.GONE);
        } else {
            vMaintenanceMerchant.setVisibility(View.VISIBLE);
        }


        // With both rows shown a divider separates them and the single arrow is hidden.
        if (vMaintenanceMerchant.getVisibility() == View.VISIBLE && ivEvaluationReport.getVisibility() == View.VISIBLE) {
            ivReportNext.setVisibility(View.GONE);
            reportLine.setVisibility(View.VISIBLE);
        } else {
            ivReportNext.setVisibility(View.VISIBLE);
            reportLine.setVisibility(View.GONE);
        }

        // With neither row shown the whole report block and its separator are hidden, and
        // setTabView then drops the report tab.
        if (vMaintenanceMerchant.getVisibility() == View.GONE && ivEvaluationReport.getVisibility() == View.GONE) {
            llCarMaintenanceAndReport.setVisibility(View.GONE);
            lineViewSeparated.setVisibility(View.GONE);
        } else {
            llCarMaintenanceAndReport.setVisibility(View.VISIBLE);
            lineViewSeparated.setVisibility(View.VISIBLE);
        }
    }

    private void showCarDetailsBottomInfoView(SCStockCarDetailResponse item) {
        // Description and defect blocks show only for non-empty text; setViewVisible may still
        // hide the defect block for non-members.
        if (StringUtils.isEmpty(item.getCarCondition())) {
            vCarDescription.setVisibility(View.GONE);
        } else {
            vCarDescription.setVisibility(View.VISIBLE);
            tvCarDescription.setText(StringUtils.nullToDef(item.getCarCondition()));
        }
        if (StringUtils.isEmpty(item.getFaultDescribe())) {
            vCarDefect.setVisibility(View.GONE);
        } else {
            vCarDefect.setVisibility(View.VISIBLE);
            tvCarDefectDescription.setText(item.getFaultDescribe());
        }
        // The payment plan block is hidden on every load.
        vPayPlain.setVisibility(View.GONE);
    }

    private void showCarConfigurationView(SCStockCarDetailResponse item) {
        // An empty value hides the configuration block, and so does the bare "_." separator.
        if (StringUtils.isEmpty(item.getFeatures())) {
            vCarDeploy.setVisibility(View.GONE);
        } else {
            String configurationString;
            // With the separator and no text on either side there is nothing to show.
            if ("_.".equals(item.getFeatures())) {
                vCarDeploy.setVisibility(View.GONE);
                configurationString = "";
            } else {
                vCarDeploy.setVisibility(View.VISIBLE);
                // features: comma separated labels, the separator, then the free configuration text
                if (item.getFeatures().contains("_.")) {
                    // Example: "a,b_.leather seats" yields the labels a and b and the free text
                    // "leather seats".
                    String[] arrayString = item.getFeatures().split("_.", -1);
                    if (arrayString[0].length() > 0) {
                        String[] labelArr = arrayString[0].split(",", -1);
                        hotDeloys = new ArrayList<>();
                        if (labelArr.length > 0) {
                            for (String aLabelArr : labelArr) {
                                hotDeloys.add(aLabelArr);
                            }
                        }
                    }
                    // contains found the separator, so the split has at least two parts.
                    configurationString = arrayString[1];
                } else {
                    configurationString = item.getFeatures();
                }
            }
            // Counts the shown parts, labels and free text, so the divider shows only when both
            // are present.
            int viewCount = 0;
            if (hotDeloys != null && hotDeloys.size() > 0) {
                flDeploy.setVisibility(View.VISIBLE);
                SCCarDetailDeployLabelAdapter labelAdapter = new SCCarDetailDeployLabelAdapter(getContext(), hotDeloys);
                flDeploy.setAdapter(labelAdapter);
                viewCount++;
            } else {
                flDeploy.setVisibility(View.GONE);
            }

            if (configurationString != null && configurationString.length() > 0) {
                tvCarDeploy.setVisibility(View.VISIBLE);
                tvCarDeploy.setText(configurationString);
                viewCount++;
            } else {
                tvCarDeploy.setVisibility(View.GONE);
            }

            // the divider only separates the labels from the text when both are shown
            vDeployDivide.setVisibility(viewCount == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void showCarMoreInfoView(SCStockCarDetailResponse item) {
        // The VIN is shown in upper case; a null VIN falls to nullToDef's default.
        tvCarOtherFrame.setText(StringUtils.nullToDef(item.getVcode() != null ? item.getVcode().toUpperCase() : item.getVcode()));
        tvCarOtherCarLicense.setText(StringUtils.nullToDef(item.getPlateNumber()));
        tvCarStockNum.setText(StringUtils.nullToDef(item.getCarId()));
        etEngine.setText(StringUtils.nullToDef(item.getEcode()));
        // Key count with its unit, or "--" when unknown.
        if (item.getKeyNum() != null) {
            tvCarOtherKeys.setText(item.getKeyNum() + "把");
        } else {
            String sc = "--";
            tvCarOtherKeys.setText(sc);
        }
        tvCarAddress.setText(StringUtils.nullToDef(SCProvinceJsonUtils.getProvinceAndCity(item.getCarProvince(), item.getCarCity())));
        // Listing time is shown and remembered only for own cars; others hide that row.
        if (isMyCar) {
            tvCreateTime.setText(item.getUpperTime());
            upperTime = item.getUpperTime();
        } else {
            llCreateTime.setVisibility(View.GONE);
        }


        // The internal stock number shows only for own cars.
        if (isMyCar) {
            vInnerNo.setVisibility(View.VISIBLE);
            tvInnerNo.setText(StringUtils.nullToDef(item.getInnerNo()));
        } else {
            vInnerNo.setVisibility(View.GONE);
        }
    }


	
	

	/**
	 * Formats the price rows in units of ten thousand yuan; missing values go through nullToDef.
	 * setViewVisible and showUnionPriceView decide later which rows remain visible.
	 */
	private void showPriceInfoView(SCStockCarDetailResponse carDetails) {
		tvCarInvoicePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getInvoicePrice())));
		tvCarSaleUnionPrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails
						.getMortgageUnionFloorPrice())));
		tvCarSaleNoMortgage.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getUnionFloorPrice())));
		tvCarSaleAdvicePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getAdvicePrice())));
		tvCarSaleHallPrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getMarkedPrice())));
		tvCarGuidePrice.setText(StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getGuidePrice())));
		// Other merchants' cars from the union list hide the invoice price.
		if (fromFragment == SCAppConfig.CAR_FROM_UINION && !isMyCar) {
			tvCarInvoicePrice.setVisibility(View.GONE);
		}
	}

	private void showFinancialView(SCStockCarDetailResponse data) {
		// Plan id 0 means no plan exists, and the row offers to create one.
		if (data.getCarFinancePlanId() == 0) {
			tvFinancialMoney.setText("去生成");
		} else {
			// Without a marked price no instalment can be computed, and the row keeps its previous
			// text.
			if (carDetail.getMarkedPrice() == null) {
				return;
			}
			String downPaymentStr = NumberUtils
					.formatWanYuanAmount(data.getDownPayment()).replace(
							"元", "");
			SCStockCarFinancialPlanModel scStockCarFinancialPlanModel = data
					.getCarFinancePlan();
			if (scStockCarFinancialPlanModel == null) {
				return;
			}
			List<PlanDetails> planDetails = scStockCarFinancialPlanModel
					.getFinancePlanDeatil();

			if (scStockCarFinancialPlanModel != null && planDetails != null) {
				if (planDetails.size() > 0) {
					// use the plan with the longest term
					int months = planDetails.get(0).getPeriods();
					// Starts from the first plan detail and switches to any with more periods, so
					// ties keep the earlier entry.
					double yearRate = planDetails.get(0).getInterestRate();

					for (int i = 0; i < planDetails.size(); i++) {
						if (months < planDetails.get(i).getPeriods()) {
							months = planDetails.get(i).getPeriods();
							yearRate = planDetails.get(i).getInterestRate();
						}
					}
					// The annual percentage becomes a monthly fraction: 6 gives 0.005.
					double monthLv = yearRate * 0.01 / 12;
					long mortgageTime = months;

					long carPrice = carDetail.getMarkedPrice();
					long downPayment = data.getDownPayment();

					// equal monthly installment (annuity) formula
					double lendMoney = (carPrice - downPayment) * monthLv;
					// Example: price 100000, down payment 30000, 36 periods at 6 gives 350 ×
					// 1.19668 / 0.19668, about 2129.56 per month.
					double monthPay = lendMoney
							* Math.pow(1 + monthLv, mortgageTime)
							/ (Math.pow(1 + monthLv, mortgageTime) - 1);

					// Two decimals, followed by the term in periods.
					String monthPayStr = String.format("%.2f", monthPay);
					tvFinancialMoney.setText("首付 " + downPaymentStr + "  "
							+ "月供" + monthPayStr + "元*" + months + "期");
				}
			}
		}
	}

	private void showBaseInfoView(SCStockCarDetailResponse carDetails) {
		// Each value goes to both the used-car and new-car fields; showNewCarView decides which
		// group is visible.
		String registerDateStr = StringUtils.nullToDef(StringUtils
				.modifyYearMonth(carDetails.getRegisterDate()));
		tvDateCard.setText(registerDateStr);
		tvDateCardNewCar.setText(registerDateStr);

		tvCarMileage.setText(StringUtils.nullToDef(NumberUtils
				.formatWanKmAmount(carDetails.getMileage())));
		tvCarMileageNewCar.setText(StringUtils.nullToDef(NumberUtils
				.formatWanKmAmount(carDetails.getMileage())));

		String displacementStr;
		// A displacement gets T when the turbo flag is non-zero and L otherwise; a missing
		// displacement shows "--".
		if (carDetails.getDisplacement() != null) {
			if (carDetails.getTurbo() != null && carDetails.getTurbo() != 0) {
				displacementStr = StringUtils.nullToDef(carDetails
						.getDisplacement()) + "T";
			} else {
				displacementStr = StringUtils.nullToDef(carDetails
						.getDisplacement()) + "L";
			}
		} else {
			displacementStr = "--";
		}
		String gearboxTypeStr = StringUtils.nullToDef(SCGearboxTypeEnum
				.getValueByKey(carDetails.getGearboxType()));
		tvCarTransmission.setText(gearboxTypeStr);
		tvCarTransmission_new_car.setText(gearboxTypeStr);

		tvCarDisplacement.setText(displacementStr);
		tvCarDisplacement_new_car.setText(displacementStr);

		if (carDetails.getTransferTimes() != null) {
			tvCarTransferNum.setText(carDetails.getTransferTimes() + "次");
		} else {
			tvCarTransferNum.setText("--");
		}

		// Only the first colour entry is shown, as outer/inner; an empty list leaves both fields
		// unchanged.
		if (carDetails.getColor() != null && !carDetails.getColor().isEmpty()) {
			SCCarColorModel scCarColorModel = carDetails.getColor()
					.get(0);
			String outerColorStr = StringUtils.nullToDef(scCarColorModel
					.getOuterColor());
			String innerColorStr = StringUtils.nullToDef(scCarColorModel
					.getInnerColor());
			tvCarDecoration.setText(StringUtils.addString(outerColorStr,
					"/", innerColorStr));

			tvCarDecoration_new_car.setText(StringUtils.addString(outerColorStr,
					"/", innerColorStr));

		}

		tvCarRank.setText(StringUtils.nullToDef(SCCarRankEnum
				.getValueByKey(carDetails.getCarRank())));

		tvBodyModel.setText(StringUtils.nullToDef(SCCarBodyStyleEnum
				.getValueByKey(carDetails.getBodyStyle())));

		String productionDateStr = StringUtils.nullToDef(StringUtils
				.modifyYearMonth(carDetails.getProductionDate()));
		tvCarOtherDate.setText(productionDateStr);
		tvCarOtherDate_new_car.setText(productionDateStr);

		String energyTypeStr = StringUtils.nullToDef(SCEnergyTypeEnum
				.getValueByKey(carDetails.getEnergyType()));
		tvCarOtherFuelType.setText(energyTypeStr);
		tvCarOtherFuelType_new_car.setText(energyTypeStr);
		String emissionStr = StringUtils.nullToDef(SCEmissionStdEnum
				.getValueByKey(carDetails.getEmissionStd()));
		tvCarOtherEmission.setText(emissionStr);
		tvCarOtherEmission_new_car.setText(emissionStr);
		tvCarOtherUse.setText(StringUtils.nullToDef(SCCarUseNatureEnum
				.getValueByKey(carDetails.getUseNature())));
		tvCarOtherYearInspection.setText(StringUtils.nullToDef(carDetails
				.getAnnualInspectionDate()));
		tvCarOtherInsurance.setText(StringUtils.nullToDef(carDetails
				.getInsuranceDate()));
	}

	private void showFromSoldCarView(SCStockCarDetailResponse carDetails) {
		// Deal details are filled only for cars opened from the sold list; the deal price row
		// needs its permission.
		if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {
			if (SCPermissionsConfig.isSeeDealPrice()) {
				vPermissionDealPrice.setVisibility(View.VISIBLE);
			} else {
				vPermissionDealPrice.setVisibility(View.GONE);
			}

			String dealPriceStr = NumberUtils.formatWanYuanAmount(carDetails
					.getTradePrice());
			tvCarSaleDealPrice.setText(dealPriceStr);
			tvCarSaleDealDate.setText(StringUtils.nullToDef(carDetails
					.getTradeDate()));
			tvCarSaleSaler.setText(StringUtils.nullToDef(carDetails
					.getSellerName()));
			tvCarSaleClient.setText(StringUtils.nullToDef(carDetails
					.getBuyerName()));
		}
	}

	private void showCarAgeViewAndStatus(SCStockCarDetailResponse carDetails) {
		// The stock age badge needs a purchase date and an own car. setViewVisible later sets this
		// badge's visibility again for own cars.
		if (carDetails.getPurchaseDate() != null && isMyCar) {
			int alarmLevel = SCTimeUtils.getStockAlerm(carDetails
					.getPurchaseDate());
			tvAgeStatus.setText("库龄" + SCTimeUtils.getStockAge(carDetails.getPurchaseDate()) + "天");
			// Alert level 0 is normal, 1 yellow, and any other value red.
			if (alarmLevel == 0) {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_normal_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_normal_alerm));
			} else if (alarmLevel == 1) {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_yellow_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_yellow_alerm));
			} else {
				tvAgeStatus.setTextColor(ResourceUtils.getColor(getContext(),
						R.color.table_txt_red_alerm));
				tvAgeStatus.setBackgroundDrawable(ResourceUtils.getDrawable(
						getContext(), R.drawable.sc_table_red_alerm));
			}
		} else {
			tvAgeStatus.setVisibility(View.GONE);
		}
	}

	private void showPurchaseStatusView(SCStockCarDetailResponse carDetails) {
		tvPurchaseTypeStatus.setVisibility(View.VISIBLE);
		// Purchase type 2 is cooperation and 3 consignment, each with its badge; other types hide
		// the badge.
		if (carDetails.getPurchaseType() == 2) {
			tvPurchaseTypeStatus.setText("合作");

			tvPurchaseTypeStatus.setTextColor(ResourceUtils.getColor(
					getContext(), R.color.text_red));
			tvPurchaseTypeStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tvPurchaseTypeStatus
					.setBackgroundResource(R.drawable.sc_table_combined);
		} else if (carDetails.getPurchaseType() == 3) {
			tvPurchaseTypeStatus.setText("寄售");

			tvPurchaseTypeStatus.setTextColor(ResourceUtils.getColor(
					getContext(), R.color.table_txt_booked));
			tvPurchaseTypeStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tvPurchaseTypeStatus
					.setBackgroundResource(R.drawable.sc_table_booked);
		} else {
			tvPurchaseTypeStatus.setVisibility(View.GONE);
		}

		// The takeover field reads full payment for any type other than 2 or 3.
		if (carDetails.getPurchaseType() == 2) {
			tvTakeoverNature.setText("合作");
		} else if (carDetails.getPurchaseType() == 3) {
			tvTakeoverNature.setText("寄售");
		} else {
			tvTakeoverNature.setText("全款");
		}
		// Purchase remarks need the buy-price permission and non-empty text.
		if (SCPermissionsConfig.isSeeBuyPrice()
				&& !StringUtils.isEmpty(carDetails.getPurchaseRemark())) {
			tvTakeoverRemarks.setVisibility(View.VISIBLE);
			tvTakeoverRemarks.setText(carDetails.getPurchaseRemark());
		} else {
			tvTakeoverRemarks.setVisibility(View.GONE);
		}
		tvCarBuyPerson.setText(StringUtils.nullToDef(carDetails
				.getPurchaserName()));
		tvCarBuyDate.setText(StringUtils.nullToDef(carDetails.getPurchaseDate()));
		String buyPriceStr = StringUtils.nullToDef(NumberUtils
				.formatWanYuanAmount(carDetails.getPurchasePrice()));
		tvCarBuyPrice.setText(buyPriceStr);
	}

	private void showCarDetailsLabelsView(
			SCStockCarDetailResponse carDetails) {
		// A non-zero store status shows as a tag, except for cars opened from the sold list.
		if (carDetails.getStoreStatus() != null
				&& carDetails.getStoreStatus() != 0
				&& fromFragment != SCAppConfig.CAR_FROM_SOLD) {
			tvLocationStatus.setVisibility(View.VISIBLE);
			tvCarStatus.setText(SCCarStatusEnum
					.getValueByKey(carDetails.getStoreStatus()));
			tvLocationStatus.setText(SCCarStatusEnum
					.getValueByKey(carDetails.getStoreStatus()));
		} else {
			tvLocationStatus.setVisibility(View.GONE);
		}
		// Reported flag 1 shows the bond tag.
		if (carDetails.getIsReported() != null
				&& carDetails.getIsReported() == 1) {
			tvBond.setVisibility(View.VISIBLE);
		} else {
			tvBond.setVisibility(View.GONE);
		}
		// Sale status 3 marks a booked car: the status tag shows and later booking actions become
		// edits.
		if (carDetails.getSaleStatus() != null
				&& carDetails.getSaleStatus() == 3) {
			isBookingEdit = true;
			tvSaleStatus.setVisibility(View.VISIBLE);
			tvSaleStatus.setText(SCCarSaleStatusEnum
					.getValueByKey(carDetails.getSaleStatus()));
		} else {
			isBookingEdit = false;
			tvSaleStatus.setVisibility(View.GONE);
		}
	}

	private void showBannerView(SCStockCarDetailResponse carDetails) {
		// A union the user chose in the picker wins over every other source.
		if (picUnionId != null && picUnionId != 0) {
			Long resultUnionId = picUnionId;
			setBananerViewForUnion(resultUnionId);
		} else if (unionId == null) {
			// Without a caller union, the union is derived from the car's union picture list.
			String unionPics = carDetails.getUnionPics();
			Long resultUnionId = null;
			if (unionPics != null && carDetails.getUnionPics().length() > 0) {
				// entries look like "<id>#..." separated by commas
				String[] unionPicArray = carDetails.getUnionPics().split(",",
						-1);
				// Walks my unions in list order and stops at the first one whose id is the text before
				// '#' of a picture entry. That id is passed on.
				if (myUnions != null) {
					// Example: entries "7#x,9#y" with the user's unions in order 9 then 7 give 9.
					// Matching uses the id followed by '#', so union 1 does not match "12#".
					for (int i = 0; i < myUnions.size(); i++) {
						boolean success = false;
						for (int j = 0; j < unionPicArray.length; j++) {
							if (unionPicArray[j].startsWith(String.valueOf(myUnions
									.get(i).getUnionId()) + "#")) {
								success = true;
								resultUnionId = Long.valueOf(unionPicArray[j]
										.split("#", -1)[0]);
							}
							if (success) {
								break;
							}
						}
						if (success) {
							break;
						}
					}
				}
				// When none of the user's unions has pictures, the first entry's id is used if it
				// has a '#'.
				if (resultUnionId == null && unionPicArray[0].contains("#")) {
					resultUnionId = Long
							.valueOf(unionPicArray[0].split("#", -1)[0]);
				}
				setBananerViewForUnion(resultUnionId);
			} else {
				setBananerViewForUnion(null);
			}
		} else {
			// A union passed by the caller decides the pictures.
			setBananerViewForUnion(unionId);
		}
	}

    /**
     * Car detail screen. Which sections and prices show depends on ownership, permissions, membership
     * level, union ties and the source screen in fromFragment.
     */
//展厅标价1
    //两行价格中间的线
                 //车辆价格内容的容器
                           //车辆价格展开收起的图片
    //收车价1
    //车龄
    //评估报告
    //给商家打电话
    //商家信息
    //查看车辆详细配置
    
    /**
     * Compared against the SCAppConfig CAR_FROM_* constants to vary the layout by caller.
     */
     //界面来源标识
    //车辆ID
    //车辆是否热联盟车辆
    //经纪人查看
    //车辆详细配置
    
    


    private void showNewCarView(SCStockCarDetailResponse model){
        // The headline price uses the marked price, not the union floor price, despite the
        // variable's name.
        String unionFloorPriceStr =
                NumberUtils.formatWanYuanAmount(model.getMarkedPrice());

        // For own cars the viewer's level decides the label: 40 shows a fixed price, otherwise a
        // showroom price; an empty or unset price shows the label without a number.
        if(isMyCar){ // 如果是自己的车

            if(SCUserInfoConfig.getUserinfo().getMemberClass() == 40){
                if (TextUtils.isEmpty(unionFloorPriceStr) ||"未定价".equals(unionFloorPriceStr)){
                    tvUnionPrice.setText("一口价 未定价");
                }else {
                    String price = "一口价 "+unionFloorPriceStr;
                    tvUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(),price,unionFloorPriceStr,18,
                            ResourceUtils.getColor(getContext(),R.color.color_A56348)));
                }
            }else {
                if (TextUtils.isEmpty(unionFloorPriceStr) ||"未定价".equals(unionFloorPriceStr)){
                    tvUnionPrice.setText("展厅标价 未定价");
                }else {
                    String price = "展厅标价 "+unionFloorPriceStr;
                    tvUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(),price,unionFloorPriceStr,18,
                            ResourceUtils.getColor(getContext(),R.color.color_A56348)));
                }
            }

        }else {//不是自己的车
            // For other cars the car merchant's level decides the label, and the formatted price
            // is shown as it is.
            if(model.getMemberClass() == 40){ //经纪人
                String price = "一口价 "+unionFloorPriceStr;
                tvUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(),price,unionFloorPriceStr,18,
                        ResourceUtils.getColor(getContext(),R.color.color_A56348)));
            }else {
                String price = "展厅标价 "+unionFloorPriceStr;
                tvUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(),price,unionFloorPriceStr,18,
                        ResourceUtils.getColor(getContext(),R.color.color_A56348)));
            }
        }
        // The commission row is reused to show the union floor price.
        tvCommissionPrice.setVisibility(View.VISIBLE);

        carDetail.getCommission();
        StringBuilder commissionStr = new StringBuilder();
        commissionStr.append("联盟价 ");
        commissionStr.append(NumberUtils.formatWanYuanAmount(carDetail.getUnionFloorPrice()));

        tvCommissionPrice.setText(commissionStr);

        // The evaluation report row shows when the car has any report URL, report picture or
        // report PDF; showMaintenanceRecordView depends on this.
        if(StringUtils.isEmpty(carDetail.getDetectionReportUrl())
                && ((carDetail.getDetectionReportPics() == null) || (carDetail.getDetectionReportPics().size() == 0))
                && StringUtils.isEmpty(carDetail.getDetectionReportPdf())){
            ivEvaluationReport.setVisibility(View.GONE);//隐藏商家信息部分的评估报告
        }else{
            ivEvaluationReport.setVisibility(View.VISIBLE);//显示商家信息部分的评估报告
        }

        // Car type 1 shows the new-car field group and badge and hides the licence row; other
        // types show the used-car group.
        if(1 == model.getCarType().intValue()){ //新车
            ll_new_car_info.setVisibility(View.VISIBLE);
            ll_second_hand_car_info.setVisibility(View.GONE);
            llCarOtherLicense.setVisibility(View.GONE);

            ivNewCarSign.setVisibility(View.VISIBLE);
            ll_CarMileageNewCar.setVisibility(View.VISIBLE);
            llDateCardNewCar.setVisibility(View.VISIBLE);
            viewLineCarMileageNewCar.setVisibility(View.VISIBLE);
            viewLineDateCardNewCar.setVisibility(View.VISIBLE);
        }else { //二手车、展车
            ll_new_car_info.setVisibility(View.GONE);
            ll_second_hand_car_info.setVisibility(View.VISIBLE);
            llCarOtherLicense.setVisibility(View.VISIBLE);
            ivNewCarSign.setVisibility(View.GONE);
            ll_CarMileageNewCar.setVisibility(View.GONE);
            llDateCardNewCar.setVisibility(View.GONE);
            viewLineCarMileageNewCar.setVisibility(View.GONE);
            viewLineDateCardNewCar.setVisibility(View.GONE);
        }
    }

    private void showSoldCarView(SCStockCarDetailResponse model) {
        // Only cars opened from a message are handled; sale status 4 shows the deal block with the
        // deal price gated by permission.
        Integer saleStatus = carDetail.getSaleStatus();//车辆销售状态
        if (fromFragment == SCAppConfig.CAR_FROM_MESSAGE) {//车辆来源是消息界面
            if (saleStatus != null && saleStatus == 4) {//车辆销售状态为已售
                llSoldView.setVisibility(View.VISIBLE);//已售车辆的信息容器设置为显示
                llCarStatus.setVisibility(View.VISIBLE);
                if (SCPermissionsConfig.isSeeDealPrice()) {
                    vPermissionDealPrice.setVisibility(View.VISIBLE);
                } else {
                    vPermissionDealPrice.setVisibility(View.GONE);
                }
                //用模型数据更新控件
                String tradePrice = NumberUtils.formatWanYuanAmount(model.getTradePrice());
                tvCarSaleDealPrice.setText(tradePrice);
                tvCarSaleDealDate.setText(model.getTradeDate());
                tvCarSaleSaler.setText(model.getSellerName());
                tvCarSaleClient.setText(model.getBuyerName());//更新买家的显示信息
            } else {
                //非已售车辆界面隐藏已售车辆信息容器
                llSoldView.setVisibility(View.GONE);
                llCarStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取推荐的车辆信息
    private void fetchRecommendCarData() {
        // The recommendation request is issued by the helper, which also handles vCarPics.
        if (SCUserInfoConfig.isRegisterMerchant() && !isMyCar && StringUtils.isEmpty(orderNo)) {  //如果用户注册了车商信息，
            //并且用户查看的车辆不是他自己的车且不是交易单上的车，则显示相关推荐车辆
            carDetailHelper.getRecommendDataInitRV(carDetail, rvCarPics, vCarPics, loadingView, isHotUnion, isOpenUnion, isAuth, unionId, false);
        } else {
            if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {//车辆为已售车辆
                tvRecommand.setText("补仓推荐");
                //已售车辆显示补仓推荐车辆
                carDetailHelper.getRecommendDataInitRV(carDetail, rvCarPics, vCarPics, loadingView, isHotUnion, isOpenUnion, isAuth, unionId, true);
            } else {
                // Other cases hide the recommendation section, so setTabView leaves out its tab.
                vCarPics.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 获取更多的车辆详情配置信息
     */
    private void fetchMoreCarConfigDetails(SCStockCarDetailResponse model) {
        if (model == null) return;
        // species plus 0L widens the id to long for the request.
        SCApiManager.instance().getCarDetailConfig(CarDetailFragment.this, null, model.getSpecies() + 0L,
                new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel responseModel) {
                        // The parameter button shows only for a non-empty configuration list; a
                        // failure hides it.
                        configs = (List<SCCarDetailConfigModel>) responseModel.getData();
                        if (tvlookDetailParameter != null) {
                            if (configs != null && configs.size() > 0) {
                                tvlookDetailParameter.setVisibility(View.VISIBLE);       //设置查看车辆详细配置可见
                            } else {
                                tvlookDetailParameter.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int messageId, String status, String s1) {
                        if (tvlookDetailParameter != null) {
                            tvlookDetailParameter.setVisibility(View.GONE);   //设置查看车辆详细配置不可见
                        }
                    }
                });
    }

    /*
    * 设置控件的显示
    */
    private void setViewVisible() {
        //被查看车辆是用户自己的车辆
        if (isMyCar) {
            // Own cars: no complaint button, invoice and exhibition price rows shown, other rows
            // gated by permissions.
            vComplaint.setVisibility(View.GONE);
            llUnionSoldHiddenExhibitionPrice.setVisibility(View.VISIBLE);
            llCarInvoicePrice.setVisibility(View.VISIBLE);

            // The sale floor price row needs its permission.
            if (SCPermissionsConfig.isSeeSalePrice()) {
                llCarSalePrice.setVisibility(View.VISIBLE);
                if (carDetail != null) {
                    tvCarSalePrice.setText(StringUtils.nullToDef(NumberUtils.formatWanYuanAmount(carDetail.getSaleFloorPrice())));
                }
            } else {
                llCarSalePrice.setVisibility(View.GONE);
            }

            //是已售状态时车龄不显示
            if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {
                // Sold cars never show the stock age badge.
                tvAgeStatus.setVisibility(View.GONE);
            } else {
                tvAgeStatus.setVisibility(View.VISIBLE);
            }

            if (SCPermissionsConfig.isSeeBuyPrice()) {
                llUnionBuyHiden1.setVisibility(View.VISIBLE);
            } else {
                llUnionBuyHiden1.setVisibility(View.GONE);
            }
            // Own cars have no contact bar and no merchant card.
            llBottomBtn.setVisibility(View.GONE);
            rlUnionMember.setVisibility(View.GONE);//隐藏法人信息

            // The union price row needs the permission and a car that has joined a union.
            if (SCPermissionsConfig.isLookUnionPrice() && carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
                llLookUnionPrice.setVisibility(View.VISIBLE);
            } else {
                llLookUnionPrice.setVisibility(View.GONE);
            }
            //预测佣金
            llCarSaleCommission.setVisibility(View.VISIBLE);
            // Uses integer arithmetic: commission 2000 at rate 30 gives 2000 × 30 / 100 = 600
            // yuan. A non-positive commission shows as negotiable.
            int commission = carDetail.getCommission();//佣金值
            StringBuilder commissionStr = new StringBuilder();
            if (commission > 0) {
                //有经纪邀请者且佣金比例大于0时按比例计算佣金
                if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter().intValue() > 0 && carDetail.getCommissionRate() > 0){
                    commission = commission * carDetail.getCommissionRate() / 100;
                    commissionStr.append(commission + "元");
                }else {
                    commissionStr.append(commission + "元");
                }
            } else {
                commissionStr.append("待议");
            }
            tvCarSaleCommission.setText(commissionStr);

        } else {  //被查看车辆不是用户自己的车辆
            // Other cars: a complaint button that needs login, and every own-car price row hidden.
            vComplaint.setVisibility(View.VISIBLE);
            vComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SCLoginWrapHelper.checkLogin(CarDetailFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int fromActivity, BaseActivity fromActivityClass, Bundle data) {
                            Bundle bundleComplaint = new Bundle();
                            bundleComplaint.putInt("complaintBizType", 1);
                            bundleComplaint.putString("complaintBizId", carId + "");//复制被投诉的车辆ID
                            bundleComplaint.putLong("respondentMerchantId", carDetail.getMerchantId());
                            bundleComplaint.putString("respondentMerchantName", carDetail.getMerchantName());
                            startFragment(CarDetailFragment.this, SCCarComplaintFragment.class, bundleComplaint);
                        }
                    });
                }
            });
            llUnionSoldHiddenExhibitionPrice.setVisibility(View.GONE);
            llCarSalePrice.setVisibility(View.GONE);
            llCarSaleCommission.setVisibility(View.GONE);
            llCarInvoicePrice.setVisibility(View.GONE);
            llUnionBuyHiden1.setVisibility(View.GONE);
            tvAgeStatus.setVisibility(View.GONE);
            // Frozen brokers see no merchant card, union price or contact bar.
            if (SCUserInfoConfig.isBrokerFreeze()) {
                rlUnionMember.setVisibility(View.GONE);
                llLookUnionPrice.setVisibility(View.GONE);
                llBottomBtn.setVisibility(View.GONE);
            } else {
                llBottomBtn.setVisibility(View.VISIBLE);
                llAdviceCall.setVisibility(View.VISIBLE);

                if (SCUserInfoConfig.isMerchantBroker() || SCUserInfoConfig.isUserBroker()) {
                    isBrokerSee = true;
                } else {
                    isBrokerSee = false;
                }

                // Without an inviter the take-down button and advice call show and the single call
                // button hides; with an inviter take-down is hidden.
                if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getBrokerInviter() == null) {
                    tvTakeDown.setVisibility(View.VISIBLE);
                    llAdviceCall.setVisibility(View.VISIBLE);
                    tvSingleCallMerchant.setVisibility(View.GONE);
                } else {
                    tvTakeDown.setVisibility(View.GONE);
                }
                // The union price needs membership of the car's union or level 20 or above, plus
                // the permission and a joined car.
                if (carDetailHelper.isMyUnionCar(carDetail) || memberClass >= 20) {
                    if (SCPermissionsConfig.isLookUnionPrice() && carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
                        llLookUnionPrice.setVisibility(View.VISIBLE);

                    } else {
                        llLookUnionPrice.setVisibility(View.GONE);
                    }
                } else {
                    llLookUnionPrice.setVisibility(View.GONE);
                }
                // The defect block is hidden from viewers outside the car's union below level 20.
                if ((!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20)) {//查看非自己联盟的车，或非一级以上的车
                    vCarDefect.setVisibility(View.GONE);
                }

                // A quarantined user's staff list comes from the inviter's merchant; otherwise
                // from the car's merchant.
                SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();
                if (userinfo.getIsQuarantine() != null && userinfo.getIsQuarantine() == 1) {
                    getEmployeeAssignList(userinfo.getBrokerInviter());
                } else {
                    getEmployeeAssignList(merchantId);
                }
                // blur hides the merchant's details behind an overlay; needHideMerchants false
                // removes the merchant card entirely.
                boolean blur = false;
                boolean needHideMerchants = true;
                // Union members and level 20+ viewers see the card clearly unless they lack the
                // merchant-info permission.
                if (!(!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20)) {//该车是我自己所处的联盟下的车或我为一级以上会员的车
                    if (!SCPermissionsConfig.isCarMerchantInfo()) {
                        blur = true;
                    }
                } else {//该车不是我自己所处的联盟下的车且我非一级以上会员的车
                    if (SCUserInfoConfig.isMerchantBroker()) {//小B
                        // A merchant broker with an inviter never gets the blur; the card is kept
                        // for the inviter's own or union cars and removed otherwise.
                        if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {//有经纪邀请者
                            //且这辆车是他所在的车行的车
                            if ((SCUserInfoConfig.getUserinfo().getIsQuarantine() != null && SCUserInfoConfig.getUserinfo().getIsQuarantine() == 1 && carDetail.getMerchantId() == SCUserInfoConfig.getUserinfo().getBrokerInviter()) || carDetailHelper.isBrokerUnionCar(carDetail)) {
                                blur = false;
                            } else {
                                blur = false;
                                needHideMerchants = false;
                            }
                        } else {//无经纪邀请者
                            //这辆车不是他所在联盟的车
                            if (!carDetailHelper.isBrokerUnionCar(carDetail)) {
                                blur = true;
                            } else {
                                blur = false;
                            }
                        }
                    } else {//非小B
                        // Viewers who are not merchant brokers and lack union access get the blur.
                        blur = true;
                    }
                }

                if (!needHideMerchants) {
                    rlUnionMember.setVisibility(View.GONE);
                } else {
                    rlUnionMember.setVisibility(View.VISIBLE);
                    // Tapping the blur sends unauthenticated users to company authentication and
                    // others to the annual fee, both under 1017, which reloads the level and the
                    // details.
                    if (blur) {//显示商家模糊信息
                        vagueBgRl.setVisibility(View.VISIBLE);
                        tvLookForMerchantTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //未认证跳到认证界面
                                if (SCUserInfoConfig.getUserinfo().getMerchantStatus() == null || SCUserInfoConfig.getUserinfo().getMerchantStatus() == 0) {
                                    startFragmentForResult(CarDetailFragment.this, SCCompanyAuthFragment.class, 1017); //公司认证
                                } else { //已认证跳到缴费界面
                                    startFragmentForResult(CarDetailFragment.this, SCMemberPayAnnualFeeFragment.class, 1017);
                                }
                            }
                        });
                    } else {
                        vagueBgRl.setVisibility(View.GONE);
                        // A clear card opens the business details of the merchant from the
                        // arguments.
                        rlUnionMember.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("merchantId", merchantId);//法人id
                                startFragment(CarDetailFragment.this, SCBusinessDetailsFragment.class, bundle);
                            }
                        });
                    }
                }
            }
        }

        // Order cars hide merchant, complaint and contact whatever was decided above.
        if (!StringUtils.isEmpty(orderNo)) {//订单车辆，不显示 车商信息、投诉、底部按钮
            rlUnionMember.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
            vComplaint.setVisibility(View.GONE);
        }

        // Must run last, since it reads the row visibilities set above.
        showUnionPriceView();
    }


    /**
     * 控制价格显示的具体逻辑
     */
    private void showUnionPriceView() {
        // The divider between the two price lines is hidden when isShowPrice reports a hidden
        // group.
        if (isShowPrice()) {
            priceLine.setVisibility(View.GONE);
        } else {
            priceLine.setVisibility(View.VISIBLE);
        }


        // With no price row visible the expandable container is hidden.
        if (llLookUnionPrice.getVisibility() == View.GONE &&
                llUnionSoldHiddenExhibitionPrice.getVisibility() == View.GONE &&
                llCarSalePrice.getVisibility() == View.GONE &&
                llCarInvoicePrice.getVisibility() == View.GONE &&
                llCarSaleCommission.getVisibility() == View.GONE) {
            llPriceExpandContent.setVisibility(View.GONE);      //用户权限看不到任何价格，则隐藏收起展开的容器
        } else {
            llPriceExpandContent.setVisibility(View.VISIBLE);   //否则就显示收起展开的容器
        }

        // The sale info block is hidden only when both the price container and the buy info are
        // hidden.
        if (llPriceExpandContent.getVisibility() == View.GONE && vCarBuyInfo.getVisibility() == View.GONE) {
            vCarSaleInfo.setVisibility(View.GONE);
        } else {
            vCarSaleInfo.setVisibility(View.VISIBLE);
        }

        // Others' cars cannot collapse the prices, so the arrow is hidden; own cars follow
        // isExpand, collapsed by default.
        if (!isMyCar) { //查看联盟车价格权限判断,如果不是自己的车则，取消展开收起的控制
            ivPriceExpand.setVisibility(View.GONE);
        } else {
            ivPriceExpand.setVisibility(View.VISIBLE);
            //如果是自己的车，则根据展开收起的状态，显示或隐藏查看联盟车的价格,替换图片的显示
            ivPriceExpand.setImageDrawable(isExpand ? ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_up_arrow) : ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_down_arrow));
            // For own cars the expand state overrides the container visibility set above.
            llPriceExpandContent.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            vCarBuyInfo.setVisibility(isExpand & isMyCar ? View.VISIBLE : View.GONE);
        }
    }//分配员工数据
    
    /**
     * && binds tighter than ||, so this is true when all four own-car price rows are hidden, or
     * when the union price row is hidden.
     */
    private boolean isShowPrice(){

        if(llUnionSoldHiddenExhibitionPrice.getVisibility()==View.GONE&&llCarSalePrice.getVisibility()==View.GONE&&
                llCarInvoicePrice.getVisibility()==View.GONE&&llCarSaleCommission.getVisibility()==View.GONE
                ||llLookUnionPrice.getVisibility()==View.GONE){
            return true;
        }
        return false;
    }

    /**
     * Fills the merchant card. The margin and brand badges show only for flag 1, and the level
     * badge for 20, 30 or 40. Tapping the level badge opens the level page with that level.
     */
    private void setCarMerchantInfoView(String merchantName, final Long merchantId, String merchantLogoPic, String fullAddress, Integer isMarginMerchant, Integer isScBrand, String authenCode, Integer isOfficial, int unionType, final int memberClass) {
        tvMemberName.setText(StringUtils.nullToDef(merchantName));
        // An empty address leaves the previous text in place.
        if (!StringUtils.isEmpty(fullAddress)){
            tvMemberAddress.setText(StringUtils.nullToDef(StringUtils.addString(fullAddress)));
        }
        GlideUtil.loadRoundImg(getContext(), merchantLogoPic, ivCompanyLogo, R.mipmap.pic_default_company_logo_round);

        if (isMarginMerchant != null && isMarginMerchant == 1){
            iv_bao_zheng_jin_tag.setVisibility(View.VISIBLE);
        }else {
            iv_bao_zheng_jin_tag.setVisibility(View.GONE);
        }
        if (isScBrand != null && isScBrand == 1){
            iv_brand_tag.setVisibility(View.VISIBLE);
        }else {
            iv_brand_tag.setVisibility(View.GONE);
        }

        //车商等级带牌
        if(memberClass >= 20){
            // A level of 20 or above other than 20, 30 or 40 keeps the badge visible with whatever
            // image it had.
            ivMemberClass.setVisibility(View.VISIBLE);
            if(memberClass == 20){
                ivMemberClass.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
            }else if(memberClass == 30){
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_honest_member_badge);
            }else if(memberClass == 40){
                ivMemberClass.setImageResource(R.mipmap.sc_member_class_strictly_member_badge);
            }
        }else{
            ivMemberClass.setVisibility(View.GONE);
        }

        //车商等级带牌点击
        ivMemberClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The parameter memberClass is the merchant's level, not the field of the same
                // name.
                bundle.putInt("memberClass",memberClass);
                startFragment(CarDetailFragment.this, SCMemberLevelFragment.class,bundle);
            }
        });
    }

    private void setBananerViewForUnion(Long unionId) {
        // Stores the union so the share parameters and later reloads use the same pictures.
        this.picUnionId = unionId;
        List<SCCarPicsModel> carPics = carDetail.getCarPics();
        if (carPics != null && carPics.size() > 0) {

            // The first picture's union is the last fallback below.
            Long unionIdFirst = carPics.get(0).getUnionId();
            List<SCCarPicsModel> unionPics = new ArrayList<>();
            for (SCCarPicsModel carPic : carPics) {
                // Step one: pictures tagged with the requested union; a null union matches nothing
                // here.
                if (carPic.getUnionId() != null && carPic.getUnionId().equals(unionId)) {
                    unionPics.add(carPic);
                }
            }
            // 未匹配到时，按联盟图片串中第一个id再查找
            if (unionPics.size() == 0 && !StringUtils.isEmpty(carDetail.getUnionPics())) {
                // Step two: the id before '#' in the first union picture entry; a parse failure is
                // logged and leaves secId null, which matches no picture.
                String cu[] = carDetail.getUnionPics().split(",", -1);
                Long secId = null;
                try {
                    secId = Long.valueOf(cu[0].split("#", -1)[0]);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                for (SCCarPicsModel carPic : carPics) {
                    if (carPic.getUnionId() != null && carPic.getUnionId().equals(secId)) {
                        unionPics.add(carPic);
                    }
                }
            }
            //如果未设置,或图片未加入联盟需要显示原图片
            if (unionPics.size() == 0) {
                // Step three: pictures sharing the first picture's union, or all untagged pictures
                // when the first one is untagged.
                for (SCCarPicsModel pic : carPics) {
                    if (unionIdFirst == null && pic.getUnionId() == null) {
                        unionPics.add(pic);
                    } else if (unionIdFirst != null && unionIdFirst.equals(pic.getUnionId())) {
                        unionPics.add(pic);
                    }
                }
            }
            // The banner and the share pictures always come from the same list.
            carDetailHelper.setBannerView(rpvBananer, unionPics);
            shareMultiPics = new ArrayList<>();
            for (SCCarPicsModel pic : unionPics) {
                shareMultiPics.add(pic.getPicUrl());
            }
           // The share image is left unchanged when no picture matched.
           if (unionPics.size() > 0) {
                shareImage = SCImageUrlUtils.appendImageUrl(unionPics.get(0).getPicUrl());
            }
        }
    }


    /**
     * 组装分享内容
     */
    private void setShareContent(SCStockCarDetailResponse model) {
        // Builds the title, text, multi-picture text and page parameters for the share dialog. A
        // missing marked price counts as 0.
        String markPrice = model.getMarkedPrice() != null ? model.getMarkedPrice().toString() : "0";
        // The price is divided as a double: 123000 gives "12.3万元", 120000 gives "12.0万元".
        shareTitle = model.getSeriesName() + " · " + model.getSpeciesName() + "\t" + Double.parseDouble(markPrice) / 10000 + "万元";
        // A registered merchant's name is appended to the title.
        if (SCUserInfoConfig.isRegisterMerchant()) {
            shareTitle += "--" + SCUserInfoConfig.getUserinfo().getMerchantName();
        }
        // 如果是新车
        if (1 == model.getCarType().intValue()) {
            // New cars share guide and sale price; used cars share price, registration and
            // mileage.
            shareContent = "【指导价】：" + NumberUtils.formatWanYuanAmount(model.getGuidePrice())
                    + "\r\n【售价】：" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice());
            shareUrl = SCAppConfig.H5_SHARE_CAR_DETAIL;
            multiContent = "【车辆信息】" + model.getSeriesName() + " · " + model.getSpeciesName()
                    + "\r\n【车辆价格】" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                    + "\r\n【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername();
            if (SCUserInfoConfig.isRegisterMerchant()) {
                multiContent += "\r\n【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName();
            }
        } else {
            shareContent = "【售价】：" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                    + "\r\n【上牌】：" + StringUtils.modifyYearMonth(model.getRegisterDate())
                    + "\r\n【里程】：" + NumberUtils.formatWanKmAmount(model.getMileage());
            shareUrl = SCAppConfig.H5_SHARE_CAR_DETAIL;
            // A sold used car gets a sales announcement instead of the car card.
            if (isSold) {
                multiContent = "销售很给力！！\r\n" + SCUserInfoConfig.getUserinfo().getMerchantName()
                        + "-今日已售" + model.getSeriesName() + " · " + model.getSpeciesName();
            } else {
                multiContent = "【车辆信息】" + model.getSeriesName() + " · " + model.getSpeciesName()
                        + "\r\n【上牌日期】" + StringUtils.modifyYearMonth(model.getRegisterDate())
                        + "\r\n【行驶里程】" + NumberUtils.formatWanKmAmount(model.getMileage())
                        + "\r\n【车辆价格】" + NumberUtils.formatWanYuanAmount(model.getMarkedPrice())
                        + "\r\n【联系方式】" + SCUserInfoConfig.getUserinfo().getUsername();
                //带上信誉车商
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    multiContent += "\r\n【诚信车商】" + SCUserInfoConfig.getUserinfo().getMerchantName();
                }
            }
        }

        //添加页面参数
        paramsJson = new JSONObject();
        // Identifies the car and the sharing user; the merchant id is added only for registered
        // merchants.
        paramsJson.put("carId", carDetail.getCarId());
        paramsJson.put("userId", SCUserInfoConfig.getUserinfo().getUserId());
        if (SCUserInfoConfig.isRegisterMerchant()) {
            paramsJson.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        }

        //添加车辆联盟页面id
        if (unionId != null) {
            paramsJson.put("unionId",unionId);
        }
        // Put even when null, so the share records the picture union in use.
        paramsJson.put("picUnionId",picUnionId);
        //添加被浏览车源的车商id
        dataMerchantId = model.getMerchantId();

        //添加业务id
        bizData = model.getCarId()+"";

    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Dispatches on the request's message id; unlisted ids are ignored.
        switch (messageId) {
            // Deleting a preparation record refreshes the preparation list and closes the page.
            case R.string.url_prepare_delete:
                ToastShowUtils.showSuccessToast("删除整备成功");
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_PREPARE);
                finishActivityAfterTransition();
                break;
            case R.string.url_refresh_upperTime:
                // A refreshed listing reloads the details to show the new time.
                getRequest();
                ToastShowUtils.showSuccessToast("刷新成功");
                break;
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
            case R.string.url_order_car_detail:
                // All detail endpoints share this path; the menu items become visible once data
                // exists.
                showMenu=true;
                if(menuShare!=null){
                    menuShare.setVisible(true);
                }
                if(menuEdit!=null){
                    menuEdit.setVisible(showMenu);
                }
                carDetail = (SCStockCarDetailResponse) data.getData();

                if (collectionMenu != null) {
                    collectionMenu.setVisible(showMenu);
                }
                // From the collection list, a car not in a union or with sale status 4 is covered
                // by a removed-car view instead of being rendered.
                if (isFromAttention) {
                    // 如果状态不正确或者已下架，以提示形式把内容盖住
                    if (carDetail.getJoinUnion() == null
                            || carDetail.getJoinUnion() != 1
                            || carDetail.getSaleStatus() == 4) {
                        if(menuShare!=null){
                            menuShare.setVisible(false);
                        }
                        List<Integer> visibleBroken = new ArrayList<>();
                        visibleBroken.add(R.id.errorStateContentTextView);
                        loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), "车辆已下架", null, visibleBroken);
                    } else {
                        setView(carDetail);
                    }
                } else {
                    setView(carDetail);
                }
                // The collection state is checked only for others' cars and signed-in users.
                if (!isMyCar && SCUserInfoConfig.isLogin()) {
                    SCApiManager.instance().checkCollection(this, SCUserInfoConfig.getUserinfo().getUserId(), carId, SCAppConfig.ATTENTION_TYPE_CAR, this);
                }
                // Runs even when the page is covered, and depends on the isMyCar value setView
                // left.
                initBottomView();
                break;
            case R.string.url_check_collection:
                // The unchecked icon follows the toolbar state so it matches the current
                // background.
                boolean isCollect = (boolean) data.getData();
                isCollected = isCollect;
                if (isCollect) {
                    collectionMenu.setIcon(R.mipmap.icon_collection_checked);
                } else {
                    if (isCollectedWhite) {
                        collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
                    } else {
                        collectionMenu.setIcon(R.mipmap.icon_collection_black_with_bg);
                    }
                }
                break;
            case R.string.url_add_collection:
                ToastShowUtils.showSuccessToast("收藏成功");
                collectionMenu.setIcon(R.mipmap.icon_collection_checked);
                isCollected = true;
                break;
            case R.string.url_cancel_collection:
                ToastShowUtils.showSuccessToast("已取消收藏");
                if (isCollectedWhite) {
                    collectionMenu.setIcon(R.mipmap.icon_collection_white_with_bg);
                } else {
                    collectionMenu.setIcon(R.mipmap.icon_collection_black_with_bg);
                }
                isCollected = false;
                break;
            case R.string.url_employee_assign_list:
                employees = (List<SCEmployeeAssignModel>) data.getData();
                break;
            case R.string.url_delete_car:
                // The page closes first, then the list that opened it is told which row to drop:
                // the sold list or the general list, by source.
                ToastShowUtils.showSuccessToast("删除成功");
                finishActivityAfterTransition();
                if (fromFragment == SCAppConfig.CAR_FROM_SOLD.intValue()) {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarSoldDeleteEventbus(deleteIndex));
                    }
                } else {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarDeleteEventbus(deleteIndex));
                    }
                }
                // The home and union pages are refreshed in all cases.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
                break;
            case R.string.url_get_merchant_detail:
                SCMerchantDetailModel temp = (SCMerchantDetailModel) data.getData();
                String fullAddress = temp.getProvinceName() + temp.getCityName() + temp.getDistrictName() + temp.getAddress();
                // Redraws the merchant card with the inviter's merchant for quarantined users.
                setCarMerchantInfoView(temp.getMerchantName(), temp.getMerchantId(), temp.getMerchantLogoPic(), fullAddress, temp.getIsMarginMerchant(), temp.getIsScBrand(), temp.getAuthenCode(), temp.getIsOffcial(), temp.getUnionType(),temp.getMemberClass());
                break;
            case R.string.url_full_pay:
                // A non-empty list starts the strip; an empty one hides it.
                List list = (List) data.getData();
                if (list.size() > 0){
                    initFullPay(list);
                }else {
                    if (vFullPay != null){
                        vFullPay.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending one-shot task, so no message reaches mHandler after
        // destruction.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Detail failures hide every menu item and replace the content with the error text.
        switch (messageId) {
            case R.string.url_prepare_delete:
                ToastShowUtils.showFailedToast("删除失败");
                break;
            case R.string.url_refresh_upperTime:
                ToastShowUtils.showTipToast(error);
                break;
            case R.string.url_hot_union_car_detail:
            case R.string.url_union_get_own_car_detail:
            case R.string.url_union_get_other_car_detail:
            case R.string.url_union_get_own_car_sold_detail:
            case R.string.url_order_car_detail:
                this.loadingView.showEmpty(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_list_empty), error, "");
                if(menuEdit!=null){
                    menuEdit.setVisible(false);
                }
                if(menuShare!=null){
                    menuShare.setVisible(false);
                }

                if (collectionMenu != null) {
                    collectionMenu.setVisible(false);
                }
                llError.setVisibility(View.VISIBLE);
                flCarDetails.setVisibility(View.GONE);
                tvError.setText(error);
                break;
            case R.string.url_delete_car:
                ToastShowUtils.showFailedToast("删除失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled; the superclass is called either way.
        if (resultCode == Activity.RESULT_OK) {
            // A finished booking reloads through updateForOperate only.
            if (requestCode == REQUEST_FOR_BOOKING) {
                updateForOperate();


            } else if (requestCode == REQUEST_FOR_SALE_OUT) {
                // 刷新列表并关闭页面
                if (deleteIndex != -1) {
                    // A completed sale removes this car from the list that opened it, refreshes
                    // the union and sold pages, and closes this page with a refresh flag.
                    EventBus.getDefault().post(new SCCarDeleteEventbus(deleteIndex));
                }
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SOLD);
                Intent intent = new Intent();
                intent.putExtra("isNeedRefresh", true);
                finishActivity(Activity.RESULT_OK, intent);
            } else if (requestCode == 101) {
                getRequest();
            } else if (requestCode == 1002) {
                //刷新车辆详情
                getRequest();
                // The details are reloaded and updateForOperate also runs, unlike for
                // REQUEST_FOR_BOOKING, which only runs updateForOperate.
                updateForOperate();
            } else if (requestCode == REQUEST_FOR_CAR_BACK) {
                // data must be non-null for REQUEST_FOR_CAR_BACK, or getBooleanExtra throws. The page
                // closes whether or not the flag is set.
                if (data.getBooleanExtra("isNeedRefresh", false)) {
                    if (deleteIndex != -1) {
                        EventBus.getDefault().post(new SCCarSoldDeleteEventbus(deleteIndex));
                    }
                }
                finishActivityAfterTransition();
            } else if (requestCode == REQUEST_FOR_CAR_PREPARE) {
                // A preparation edit reloads only the preparation block and refreshes the
                // preparation list.
                requestPrepareData();
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_PREPARE);
            } else if (requestCode == REQUEST_FOR_CAR_TAKE) {
                // A taken order refreshes the on-sale list and reloads the details.
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
                getRequest();
            }else if (requestCode == 1010) {
                if(menuEdit!=null){
                    menuEdit.setVisible(false);
                }
            }else if(requestCode == 1017){
                // After authentication or payment both the level and the details are reloaded.
                getMemberClass();
                getRequest();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    
    

    /**
     * 联盟选择的下拉框
     */
    

    @Override
    public void onLoadCache(int thisMessageId, BaseResponseModel data) {
    }

    /**
     * Reloads through the stock detail endpoint whatever endpoint getRequest chose, then tells the
     * on-sale, union and sold lists to refresh.
     */
    private void updateForOperate() {
        SCApiManager.instance().getStockOwnCarDetail(this, loadingView, isMyCar, carId, merchantId, clickMerchantId, fromFragment, this);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION);
        SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SOLD);
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // The ×255/255 cancels, so alpha is the scroll distance past the fixed bar: with a bar of
        // 120, t = 300 gives 180 and t = 375 reaches the solid state.
        if (t - topFixedHeight > 0) {
            alpha = (t - topFixedHeight) / 255f * 255f;
        } else {
            alpha = 0;
        }
        // At full opacity the toolbar turns white with black icons and the tabs and car name
        // appear; below it the transparent style returns.
        if (alpha >= 255) {
            // The collection icon is swapped only when not collected, so the checked icon stays.
            isCollectedWhite = false;
            alpha = 255;
            vLine.setVisibility(View.VISIBLE);
            //普通颜色
            toolbar.setNavigationIcon(R.mipmap.icon_back_black_with_bg);
            if(menuShare!=null){
                menuShare.setIcon(R.mipmap.icon_share_black_with_bg);
            }
            if(menuEdit!=null){
                ivMenuEdit.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.icon_menu_black_with_bg));
            }
            if(collectionMenu!=null&&!isCollected){
                collectionMenu.setIcon(R.mipmap.pic_collection);
            }

            toolbar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            llStatusBar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            tabs.setVisibility(View.VISIBLE);
            tvTopCarName.setVisibility(View.VISIBLE);
            if(carDetail!=null){
                tvTopCarName.setText(carDetail.getSeriesName() + " " + carDetail.getSpeciesName());
            }


        } else {
            // Marks the transparent state for the collection icon chosen in onSuccess.
            isCollectedWhite = true;
            vLine.setVisibility(View.GONE);
            //白色颜色
            toolbar.setNavigationIcon(R.mipmap.icon_back_with_gray_bg);
            if(menuShare!=null){
                menuShare.setIcon(R.mipmap.icon_share_white_with_bg);
            }
            if(menuEdit!=null){
                ivMenuEdit.setImageDrawable(ResourceUtils.getDrawable(getContext(),R.mipmap.icon_menu_white_with_bg));
            }
            if(collectionMenu!=null&&!isCollected){
                collectionMenu.setIcon(R.mipmap.pic_collection_white);
            }
            // Tabs hide until the solid state.
            toolbar.setBackgroundResource(R.drawable.sc_gradient_toolbar);
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent_black_30));
            tabs.setVisibility(View.GONE);
            tvTopCarName.setVisibility(View.GONE);

        }


        // Checked from the last section upwards, so the deepest section whose threshold is passed
        // wins. The threshold is the same target setTabCheckedEvent scrolls to, so a tapped tab
        // stays selected after the scroll.
        if ((t - topCarPicsInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPicsInfo, 0f, true);
        } else if ((t - topPayPlain - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPayPlain, 0f, true);
        } else if ((t - topCarDefectInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexDefectInfo, 0f, true);
        } else if ((t - topCarDescriptionInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexCarDescriptionInfo, 0f, true);
        } else if ((t - topCarDeployInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexCarDeployInfo, 0f, true);
        } else if ((t - topPrepareInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPrepareInfo, 0f, true);
        } else if ((t - topOtherInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexOtherInfo, 0f, true);
        } else if ((t - topBaseInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexBaseInfo, 0f, true);
        } else if ((t - topFinancialInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexFinancialInfo, 0f, true);
        } else if ((t - topPriceInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexPriceInfo, 0f, true);
        } else if ((t - topDealInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexDealInfo, 0f, true);
        } else if ((t - topMaintenanceInfo - bannerHeight + topFixedHeight + tabLayoutHeight) >= 0) {
            tabs.setScrollPosition(indexMaintenanceInfo, 0f, true);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_detail;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Request 100: for the first denied permission that may no longer be requested, shows the
        // settings dialog, created once, and stops.
        switch (requestCode) {
            case 100:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean b = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                        if (!b) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            return;
                        }
                    }
                }
                break;
        }
    }

    private void callPhone() {
        // Shows the phone number for confirmation before dialling.
        SCCallDialogFragment callDialogFragment = new SCCallDialogFragment();
        callDialogFragment.addValues("content", phone);
        callDialogFragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        callDialogFragment.commitAddValues();
        callDialogFragment.showAllowingStateLoss(this);
        callDialogFragment.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    /**
     * Permission callbacks for request 100; a grant needs no action.
     */
    @OnMPermissionGranted(100)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(100)
    @OnMPermissionNeverAskAgain(100)
    public void onBasicPermissionFailed() {
        // Denial or never-ask-again shows a tip asking for the permission.
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    private void showCallPhoneSelectBottom(boolean isMerchantBroker) {
        // The sheet is built once; its texts, visibility and listeners are set again on each show.
        if (selectDialog == null) {
            //创建选择拨打电话的对话框
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sc_select_bottom_call_phone, null);
            selectDialog = DialogUtil.getDialog(getContext(), dialogView);
            tvCallSC = (TextView) dialogView.findViewById(R.id.tv_call_sc);
            tvCallMerchants = (TextView) dialogView.findViewById(R.id.tv_call_merchant);
            tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

        }
        // The platform phone is fetched on each show; a non-empty value replaces phone and the
        // sheet's label, and a failure keeps the previous values.
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCConfigDepositResponse data = (SCConfigDepositResponse) response.getData();
                if (data != null) {
                    String fenroliaTelephone = data.getFenroliaTelephone();
                    if (!TextUtils.isEmpty(fenroliaTelephone)) {
                        phone = fenroliaTelephone;
                        tvCallSC.setText("联系星驰"+fenroliaTelephone);
                    }
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String message) {

            }
        });
        //设置显示哪个联系电话电话
        if (!isMerchantBroker) {
            // true hides the join-union row, so brokers with an inviter see only the platform line
            // and cancel.
            tvCallMerchants.setVisibility(View.VISIBLE);
            tvCallMerchants.setText("加入联盟会员，直接联系商家");
        } else {
            tvCallMerchants.setVisibility(View.GONE);
        }

        //添加单击事件,利用内部类的形式来写
        DialogClick dialogClick = new DialogClick();
        // A new click handler is attached on each show.
        tvCallSC.setOnClickListener(dialogClick);
        tvCallMerchants.setOnClickListener(dialogClick);
        tvCancel.setOnClickListener(dialogClick);
        selectDialog.show();
    }

    /**
     * Handles the sheet's buttons; the platform button dials whatever phone holds, which is the
     * fetched platform number once that request succeeded.
     */
    class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_call_sc:
                    //调用拨打电话的方法
                    selectDialog.dismiss();
                    callPhone();
                    break;

                // The merchant row leads to authentication or payment rather than a call.
                case R.id.tv_call_merchant:
                    guideToMember();
                    selectDialog.dismiss();
                    break;
                case R.id.tvCancel:
                    selectDialog.dismiss();
                    break;
            }

        }

    }

    /**
     * 判断如果没有实名认证去作实名认证，有的话则去缴费
     */
    private void guideToMember() {
        // Status null or 0 means the company is not authenticated. Both targets return under 1017,
        // which reloads the level and the details.
        if (SCUserInfoConfig.getUserinfo().getMerchantStatus() == null || SCUserInfoConfig.getUserinfo().getMerchantStatus() == 0) {
            startFragmentForResult(this, SCCompanyAuthFragment.class, 1017);
        } else {
            //跳转到支付年费
            startFragmentForResult(this, SCMemberPayAnnualFeeFragment.class, 1017);
        }
    }

    //拨打商家电话的选择对话框
    private void showCallDialog2() {
        // Built on first use only. An on-sale car uses its on-sale phone, or the merchant phone
        // when that is empty; otherwise the loaded staff list, or the merchant phone when the list
        // is missing or empty.
        if (callDialog == null) {
            if (carDetail.getIsOnSales() == 1 && !StringUtils.isEmpty(carDetail.getOnSalesPhone())) {
                phone = carDetail.getOnSalesPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            } else if (carDetail.getIsOnSales() == 1 && StringUtils.isEmpty(carDetail.getOnSalesPhone())) {
                phone = carDetail.getMerchantPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            } else if (employees == null || employees.size() == 0) {
                phone = carDetail.getMerchantPhone();

                SCEmployeeAssignModel employee = new SCEmployeeAssignModel();
                employees = new ArrayList<>();
                employee.setPhone(phone);
                employees.add(employee);
            }
            //创建选择电话的对话框
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_call_bottom_recyclerview, null);
            // The list shows one row per entry in employees; tapping a row dials that entry's
            // phone after confirmation.
            callDialog = DialogUtil.getDialog(getContext(), dialogView);
            RecyclerView rvDialog = (RecyclerView) dialogView.findViewById(R.id.rvDialog);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDialog.setLayoutManager(linearLayoutManager);
            SCCallSelectDialogAdapter adapter = new SCCallSelectDialogAdapter(getContext(), employees);
            rvDialog.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    //调用拨打电话的方法
                    phone = employees.get(i).getPhone();
                    callDialog.dismiss();
                    callPhone();
                }
            });
            dialogView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.show();
        } else {
            // Later taps reuse the dialog and its list.
            callDialog.show();
        }

    }

    private void initUnionPicker() {
        // Picks which union's pictures the banner shows. A selection redraws the banner, stores
        // the choice for this user and broadcasts it so other pages can pick it up.
        pvUnionChangeView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                picUnionId = unionPickers.get(options1).getLongId();
                setBananerViewForUnion(picUnionId);
                // Stored under the same per-user key initData reads.
                SCApplication.getApplication().getPreferenceConfig().setLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), picUnionId.longValue());
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_REFRESH_PIC_UNION_ID);
            }
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel position to
                                // onOptionsSelect before the picker closes.
                                pvUnionChangeView.returnData();
                                pvUnionChangeView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvUnionChangeView.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(true)
                .build();
        // The entries follow myUnions' order, matching the index used on select.
        pvUnionChangeView.setPicker(unionPickers);
    }

    @OnClick(R.id.rlPriceExpand)
    public void onViewClicked() {
        // Toggles the own-car price block; for other cars the buy info stays hidden since isMyCar
        // is false.
        isExpand = !isExpand;
        ivPriceExpand.setImageDrawable(isExpand ? ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_up_arrow) : ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_down_arrow));
        llPriceExpandContent.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        vCarBuyInfo.setVisibility((isExpand & isMyCar) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int inflateActivityContentView() {
        // Layout for the host container, separate from the detail layout in getLayoutId.
        return R.layout.sc_fra_empty_container;
    }

    private void setShowChangePic() {
    }
}
