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

/**
 * This fragment gets click events, network responses, scroll changes from the observable scroll
 * view, and cached responses through the listeners it implements.
 */
public class CarDetailFragment extends BaseActivityFragment implements
        View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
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

    @BindView(R.id.llMyBottom)
    LinearLayout llMyBottom;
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
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    @BindView(R.id.rvPrepareItem)
    RecyclerView rvPrepareItem;
    @BindView(R.id.llAdviceCall)
    LinearLayout llAdviceCall;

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

    @BindView(R.id.llSoldView)
    View llSoldView;

    @BindView(R.id.llCarStatus)
    View llCarStatus;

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
    @BindView(R.id.rlUnionMember)
    View rlUnionMember;
    /**
     * This value is another activity request code. It must not equal any REQUEST_FOR_* value or
     * the permission code.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Zero until assigned. Scroll calculations that use it before then treat the banner as having
     * no height.
     */
    private int bannerHeight;
    @BindView(R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;
    private boolean isBrokerSee = false;

    int carAgeMin = 0;
    int carAgeMax = 0;
    private boolean isExpand = false;
    private boolean isAuth; // 是否已经认证
    /**
     * Activity request codes for the screens started from here. Each must stay unique within this
     * fragment. When a support fragment starts an activity for a result, the code must fit in the
     * lower 16 bits (0 to 65535), or the call throws IllegalArgumentException.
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
     * All of these start at 0 and stay 0 until assigned.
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

    private List<String> shareMultiPics;
    private String shareImage;
    private String shareUrl;
    private String phone;

    /**
     * This is the permission request code. It has to differ from REQUEST_CODE and the
     * REQUEST_FOR_* values so each result can be told apart. A code shared by two requests would
     * route one result into the other's handling.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;

    private JSONObject paramsJson;
    private String orderNo;
    private SCConfirmDialogFragment confirmDialog;
    private boolean isFromPrepare = false;
    private boolean isFromAttention = false;

    /**
     * Starts at -1, a value no list position can equal, so it never matches a real item before it
     * is set.
     */
    private int deleteIndex = -1;
    private boolean isBookingEdit = false;
    private boolean isCollectedWhite = true;
    /**
     * These heights are 0 until set. Any layout math done before then works with zero sizes.
     */
    private int statusBarHeight;
    private int toolBarHeight;
    private int tabLayoutHeight;
    private int topFixedHeight;
    private int topInfoHeight;
    private Dialog selectDialog;
    private Dialog callDialog;
    private TextView tvCallMerchants;
    private TextView tvCallSC;
    private TextView tvCancel;
    private int hornorUnionSize = 0;

    private MenuItem menuShare, menuEdit, collectionMenu;
    private String multiContent;
    private String shareContent;
    private String shareTitle;
    private boolean isCollected;
    private boolean showMenu;
    /**
     * These ids are boxed Long, so each can hold null, and they do until assigned. Passing one
     * where a primitive long is expected unboxes it and throws a NullPointerException when it is
     * null.
     */
    private Long carId;
    private Long sellerMerchantId;
    private Long showMerchantId;
    private Long clickMerchantId;
    private Long dataMerchantId;
    private Long picUnionId;

    /**
     * Starts as "car" rather than null, so it always has a value before anything overrides it.
     */
    private String bizType = "car";
    private Long unionId;
    private String bizData;
    private CarDetailHelper carDetailHelper;
    private boolean isHotUnion;
    private Long merchantId;
    private List<String> hotDeloys;
    /**
     * A java.util.Timer runs its tasks on its own background thread, which lives until cancel() is
     * called. Views must not be changed directly from those tasks, because Android only allows
     * view updates on the main thread.
     */
    private Timer mTimer;
    private int memberClass;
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
     * These start at 0, so any section whose value has not been set yet reads as offset 0.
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

    private List<SCCarDetailConfigModel> configs;
    /**
     * Created once when the fragment is built and reused for its whole life. confirmDialog, by
     * contrast, starts as null.
     */
    SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
    private SCPrepareDetailModel prepareDetail;
    private SCStockCarDetailResponse carDetail;
    private SCPrepareItemAdapter prepareItemAdapter;
    private CarDetailBottomDialog carDetailBottomDialog;
    private List<SCEmployeeAssignModel> employees;
    private boolean isMyCar = false;
    private boolean isSold = false;
    private boolean isBuying = false; //是否是求购单
    private List<SCUnionModel> myUnions;
    /**
     * The picker is not injected and not created here, so it is null until built.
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
     * This is a boxed Integer that starts at 1. If it is ever set to null, comparing it with == to
     * an int or passing it as an int throws a NullPointerException.
     */
    private Integer isOpenUnion = 1;


    /**
     * These lists start empty rather than null, so they can be iterated or sized before any data
     * arrives.
     */
    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();
    private List<SCClassItemModel> menus = new ArrayList<>();

    private int fromFragment;

}
