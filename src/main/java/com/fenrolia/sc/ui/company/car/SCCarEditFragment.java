/*
 * Runs the screen for adding a car to stock or editing a stocked car. It fills a long form from
 * the fragment arguments and, in edit mode, from a SCStockCarDetailResponse. The user picks values
 * through wheel pickers and child selection screens, and the car is saved through
 * SCApiManager.addOrUpdateCar. Child screens report back through onActivityResult, keyed by the
 * REQUEST_ constants, and network replies come back through onSuccess and onFail, keyed by the
 * string resource id of each request. Saving first runs checkMustInputInfoInvalid, which copies
 * every widget into the str* and price fields, rebuilds the picture and colour lists, and returns
 * true only when every check passes. Prices the user may not see are shown as "**", and their real
 * values are kept aside so they can be sent back unchanged.
 */
package com.fenrolia.sc.ui.company.car;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCCarStatusEnum;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCTakeOverNatureEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCRefreshEventbus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCarCategoryModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCSelectItemModel;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUnionListResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceReportFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.select.SCCarBrandDrawerLayoutFragment;
import com.fenrolia.sc.ui.select.SCCarInColorSelectFragment;
import com.fenrolia.sc.ui.select.SCCarOutColorSelectFragment;
import com.fenrolia.sc.ui.select.SCPurchaserSelectFragment;
import com.fenrolia.sc.ui.select.SCUseSelectFragment;
import com.fenrolia.sc.ui.stockcleaner.SCCleanerCarIntentionPriceFragment;
import com.fenrolia.sc.ui.upload.CarUploadActivity;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.SCTransInformation;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCPopuWindow;
import com.fenrolia.sc.views.qrphoto.qr.QrActivity;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.fenrolia.sc.views.switchview.SwitchView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own click listener and its own network listener: almost every SCApiManager
 * call passes this twice, once as the caller and once as the SCResponseListener that gets the
 * reply in onSuccess or onFail.
 */
public class SCCarEditFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener, SCCacheResponseListener {
    Unbinder unbinder;
    /**
     * Request codes for child screens. onActivityResult tells results apart only by these numbers,
     * so each must be unique within this fragment.
     */
    private static final int REQUEST_FOR_USE = 1000;
    private static final int REQUEST_FOR_OUT_COLOR = 1002;
    private static final int REQUEST_FOR_IN_COLOR = 1003;
    private static final int REQUEST_FOR_BRAND = 1001;
    private static final int REQUEST_FOR_PURCHASER = 1004;
    private static final int REQUEST_FOR_CAR_PICTURES = 1005;
    private static final int REQUEST_FRA_SCANNING = 1006;
    private static final int REQUEST_FOR_DEPLOY = 1007;
    private static final int REQUEST_FOR_MAINTENANCE = 1008;
    private static final int REQUEST_FOR_DETECTION = 1009;
    private static final int REQUEST_FOR_CAR_PICTURES_NEW = 1010;

    /**
     * Only the camera is requested. It is used solely by the VIN-scanning path in onClick and is
     * requested under BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA.
     */
    private final String[] BASIC_PERMISSIONS = {
            Manifest.permission.CAMERA,
    };
    /**
     * Dialog that points the user to the permission settings. onRequestPermissionsResult creates
     * it lazily on the first "don't ask again" denial and shows the same instance again on later
     * denials.
     */
    SCConfirmDialogFragment confirmDialog;
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA = 102;
    /**
     * Records which action was waiting for the camera permission, so that permissionGranted can
     * resume it; onClick sets it to SCANNE_VIN just before the permission check.
     */
    private PicTypeEnum PermissionType;

    /**
     * Null while adding a car. In edit mode initView copies it from carDetail, and it is sent to
     * addOrUpdateCar and, for cleaner edits, to the intention-price page after an update.
     */
    private Long carId = null;
    /**
     * Car-age bounds in years, filled by getCarYear just before they are put into the arguments of
     * the purchase-request list.
     */
    int carAgeMin = 0;
    int carAgeMax = 0;

    /**
     * Built as brand#series#species by both the brand picker result and the VIN lookup; for
     * example brand A, series B and species C give "A#B#C".
     */
    private String carName;
    /**
     * The str* fields are snapshots of widget text taken in checkMustInputInfoInvalid. Some are
     * rewritten there; for example a registration date of "2021-06" becomes "2021-06-01" before it
     * is sent.
     */
    private String strCard;
    private String strDateCard;
    private String strBrand;
    private String strDisplacement;
    private String strManufactureDate;
    private String strTransmission;
    private String strBodyModel;
    private String strOutColor;
    private String strInColor;
    private String strStatus;
    private String strFrame;
    private String strMileage;
    private String strBuyPrice;
    private String strBuyPerson;
    private String strBuyDate;
    private String strSaleGuidePrice;
    private String strFuelType;
    private String strEmissionStandards;
    private String strYearInspection;
    private String strUsed;
    private String strInsurance;
    private String strTakeOverRemark;
    private String strMortgage;
    private String strUnionPrice;
    private String strAdvicePrice;
    private String strHallPrice;
    private String strSalePrice;
    private String strDeploy;
    private String strOldMileage;
    private String strInvoicerice;
    private String strKeys;
    private String strNewManufactureDate;
    private String strCarPictures;
    private String strTransferNum;
    private String strDescription;
    private String strVin;
    private String registerDate;
    /**
     * brandId, seriesId and speciesId are set by three paths: initEditViewData from carDetail, the
     * REQUEST_FOR_BRAND result and the url_car_by_vin reply. onSuccess later calls toString on
     * brandId and seriesId, so they must be set before a save succeeds.
     */
    private Long brandId;
    private Long seriesId;
    private String seriesName;
    private String brandName;
    private Long speciesId;
    /**
     * Series name taken from the brand picker result. showDialog puts it into the prompt about
     * other members looking for this car.
     */
    private String titileName;
    /**
     * Feature configuration string from carDetail or the deploy editor. The deploy row shows its
     * "configured" label whenever this is non-empty, and the string is passed back into the editor
     * when it is reopened.
     */
    private String strCarDeploys;

    /**
     * Price fields filled in checkMustInputInfoInvalid from the form text through
     * NumberUtils.forMultiply, or taken from the permission* fields when the text is masked. A
     * null value is sent as "not supplied".
     */
    private Integer purchasePrice;
    private Integer unionFloorPrice;
    private Integer mortgageUnionFloorPrice;
    private Integer advicePrice;
    private Integer markedPrice;
    private Integer saleFloorPrice;
    private Integer guidePrice;
    private Float displacement;
    /**
     * -1 means no purchaser chosen; checkMustInputInfoInvalid turns -1 into null before it is
     * sent.
     */
    private Long purchaserId = -1L;
    /**
     * Province and city ids come from carDetail or from the area picker; the picker writes only
     * these two levels.
     */
    private Integer proviceId;
    private Integer cityId;
    private Integer areaId;
    private String plateNumber;
    private Integer bodyStyleId;
    private Integer gearBoxId;
    /**
     * Unlike the other option ids this one is a String, because car ranks are keyed by codes such
     * as "a0" or "suv", read through getStrId.
     */
    private String carRankId;
    private Integer emissionStdId;
    private Integer fuelTypeId;
    private Integer usedId;
    private Integer mileage;
    private Integer transferNum;
    private String productionDate;
    private String faultDescribe;
    /**
     * Stays null when the commission field is blank; otherwise it is parsed with Long.valueOf at
     * save time.
     */
    private Long commissionPrice;
    private Integer invoicePrice;
    /**
     * Filled only when the union-list reply holds at least one entry; an empty or missing list
     * leaves the previous value.
     */
    private List<SCUnionModel> hornorUnions;
    private int heightCardPrice;
    private int heightUnionPrice;

    private SimpleDraweeView id_item_image;
    private TextView cattitle;
    private SimpleDraweeView id_item_image1;
    private TextView cattitle1;
    private SimpleDraweeView id_item_image2;
    private TextView cattitle2;
    private TextView tvEditBrand;
    private SCClearEditText edEditDisplacement;
    private TextView tvEditTransmission;
    private TextView tvEditCarRank;
    private TextView tvEditBodyModel;
    private TextView tvEditOutColor;
    private TextView tvEditInColor;
    private TextView tvEditStatus;
    //发证日期
    private LinearLayout rlOldEditDateCard;
    private SCClearEditText edEditMileage;
    private SCClearEditText etEngine;
    private SCClearEditText edEditBuyPrice;
    private TextView tvBuyPrice;
    @BindView(R.id.car_edit_et_takeover_remarks)
    EditText carEditEtTakeoverRemarks;
    @BindView(R.id.takeover_remarks_remaining_count)
    TextView takeoverRemarksRemainingCount;
    private TextView tvEditBuyPerson;
    private TextView tvEditBuyDate;
    private SCClearEditText edEditSaleUnionPrice;
    private SCClearEditText edEditSaleMortgage;
    private SCClearEditText edEditSaleAdvicePrice;
    private SCClearEditText edEditSaleHallPrice;
    private SCClearEditText edEditSalePrice;
    //销售佣金
    private SCClearEditText edEditSalesCommission;

    private SCClearEditText edEditSaleGuidePrice;
    private SCClearEditText edEditInfoFrame;
    private TextView tvEditInfoFuelType;
    private TextView tvEditInfoEmissionStandards;
    private TextView tvEditInfoManufacture;
    private SCClearEditText etEditInfoKeys;
    private EditText etEditInfoDescription;
    @BindView(R.id.tvLeftInfoDescription)
    TextView tvLeftInfoDescription;
    private LinearLayout rlNewManufactureDate;
    private LinearLayout rlOldEditInfoUsed;
    private TextView tvOldEditInfoUsed;
    private LinearLayout rlOldYearInspection;
    private TextView tvOldEditInfoYearInspection;
    private TextView tvOldEditInfoInsurance;
    private TextView tvNewManufacture;

    private LinearLayout llOldInfoUsed;
    private LinearLayout llOldInfoInsurance;
    @BindView(R.id.ll_car_edit_et_takeover_nature)
    LinearLayout llCarEditEtTakeoverNature;
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * 1 when the car joins the SC brand, 0 otherwise. It is set by the SC-brand switch, by the
     * member checks in initView and by carDetail in edit mode.
     */
    private Integer joinScBrand = 0;
    /**
     * Last choices returned by the use and colour selection screens. Each is passed back in the
     * bundle when its screen is reopened, so the screen can start from the current choice.
     */
    private SCSelectItemModel use;
    private SCSelectItemModel outColor;
    private SCSelectItemModel inColor;
    /**
     * Real purchase price kept when the user lacks buy-price permission and the field shows "**";
     * checkMustInputInfoInvalid sends it when the text still contains "*".
     */
    private Long permissionPurchasePrice;
    private TextView tvOldEditDateCard;
    private TextView tvNewEditDateCard;
    @BindView(R.id.llNewEditDateCard)
    View llNewEditDateCard;
    @BindView(R.id.rbCarOld)
    RadioButton rbCarOld;
    @BindView(R.id.rbCarNew)
    RadioButton rbCarNew;
    private SCClearEditText edOldEditMileage;
    private LinearLayout llOldOtherCard;
    private View llOldCarDateCard;
    private SCClearEditText edOldEditInfoCard;
    private SCClearEditText etTransferNum;
    private LinearLayout llOldBaseInfo;
    private LinearLayout llNewBaseInfo;
    private LinearLayout rlEditBrand;
    private LinearLayout rlEditTransmission;
    private LinearLayout rlEditBodyModel;
    private LinearLayout rlEditInfoEmissionStandards;
    private LinearLayout rlEditInfoManufactureDate;
    private LinearLayout rlEditOutColor;
    private LinearLayout rlOldInfoInsurance;
    private LinearLayout rlOldTransferNum;
    private LinearLayout rlEditInfoFuelType;
    private LinearLayout rlEditInColor;

    private LinearLayout rlEditCarStatus;
    private LinearLayout rlEditBuyPerson;
    private LinearLayout rlEditBuyDate;
    private View rlEditSaleUnionPrice;
    /**
     * Turbo toggle; its click listener keeps the turbo field at 1 or 0.
     */
    private SwitchView svDisplacement;
    /**
     * Option and time pickers, built once in initView and reused on every click.
     */
    private OptionsPickerView pvCarBodyStyle;
    private OptionsPickerView pvEmissionStd;
    private OptionsPickerView pvTakeoverNature;
    private OptionsPickerView pvFuelType;
    private TimePickerView pvTimeWheelCard;
    private TimePickerView pvTimeWheelInsurance;
    private OptionsPickerView pvCarGearBox;
    private OptionsPickerView pvCarRank;
    /**
     * Visibility of the extra-info block before the last toggle, recorded by startAnimation.
     */
    private boolean bGone;
    private View llEditOtherInfo;
    private View llOpenEditOtherInfo;
    private TextView tvOpen;
    private MyAnimatorUpdateListener mAnimatorUpdateListener;
    private ValueAnimator animation;
    private RotateAnimation rotateReverse;
    private RotateAnimation rotatePositive;
    private int llEditOtherInfoHeight;
    private SCPopuWindow pwTipDialog;
    @BindView(R.id.ivWeibaoTip)
    ImageView ivWeibaoTip;
    @BindView(R.id.svIsSCBrand)
    Switch svIsSCBrand;
    //签约特价车
    @BindView(R.id.sv_is_sign_special)
    Switch svSignSpecial;
    @BindView(R.id.vSCBrand)
    View vSCBrand;
    //车辆类型
    @BindView(R.id.llCarType)
    View llCarType;
    @BindView(R.id.rgCarType)
    RadioGroup rgCarType;
    private Switch svIsOpenUinon;
    private View llJoinUnion;
    /**
     * Defaults to 1, joined to the union, matching the switch being checked by default. initView
     * forces it to 0 for users who have not passed the check, and carDetail overrides it in edit
     * mode.
     */
    private Integer joinUnion = 1;
    /**
     * 1 when the car is signed as a special-price car. It is reset to 0 whenever the special row
     * is hidden or the SC brand is switched off.
     */
    private int isOnSales;
    /**
     * The permission* fields keep the real values of prices that initEditViewData masked with
     * "**", so that a save without edits returns the original numbers.
     */
    private Long permissionUnionPrice;
    private Long permissionAdvicePrice;
    private Long permissionMortgagPrice;
    /**
     * Starts at 1. In add mode initView replaces it with the id of the first takeover-nature
     * option; in edit mode it comes from carDetail.
     */
    private int takeOverNatureId = 1;
    /**
     * Starts at 2, which is the status shown by default when adding; edit mode reads the stored
     * status from carDetail.
     */
    private Integer carStatusId = 2;
    private Long permissionInviocePrice;
    /**
     * Original takeover remark. When the remark field shows "**", the save sends this value in
     * place of the field text.
     */
    private String takeoverNatureStr;
    /**
     * Maintenance report links and files, set from carDetail or from the maintenance screen
     * result, and sent unchanged on save.
     */
    private String reportPcUrl;
    private String reportPdf;
    private String reportPic;
    /**
     * Detection report data; detectionReportPic holds a comma-joined list of picture paths.
     */
    private String detectionReportUrl;
    private String detectionReportPdf;
    private String detectionReportPic;
    @BindView(R.id.tvTestReport)
    TextView tvTestReport;
    private TextView tvJoinUnion;
    @BindView(R.id.llTestReport)
    LinearLayout llTestReport;
    @BindView(R.id.llCarPics)
    View llCarPics;
    @BindView(R.id.ll_sign_special_car)
    LinearLayout llSignSpecialCar;
    @BindView(R.id.iv_special_car_tips)
    ImageView ivSpecialTips;
    @BindView(R.id.tv_car_edit_et_takeover_nature)
    TextView tvCarEditEtTakeoverNature;
    @BindView(R.id.tv_hall_price_title)
    TextView tv_hall_price_title;
    private TextView tvDefect;
    @BindView(R.id.tvLeftDefectDescription)
    TextView tvLeftDefectDescription;
    private EditText etDefectoDescription;
    @BindView(R.id.tvMaintenanceReport)
    TextView tvMaintenanceReport;
    @BindView(R.id.etInnerNo)
    SCClearEditText etInnerNo;
    @BindView(R.id.etFinancialPlan)
    EditText etFinancialPlan;
    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;
    @BindView(R.id.tvLeftFinancialPlan)
    TextView tvLeftFinancialPlan;
    /**
     * turbo is 1 when the turbo switch is on. isOffice becomes 1 in getData when any of the user's
     * unions is official.
     */
    private Integer turbo = 0;
    private Integer isOffice = 0;
    /**
     * Car being edited. It is null when adding, until the add reply replaces it with the saved
     * car.
     */
    private SCStockCarDetailResponse carDetail;
    private boolean isFromHome;
    /**
     * true shows the new-car widgets and false the used-car widgets. It comes from the arguments
     * and changes with the car-type radio group.
     */
    private boolean isNewCar;
    /**
     * Always rebuilt as a single entry holding the outer and inner colour in
     * checkMustInputInfoInvalid.
     */
    private List<SCCarColorModel> colorList = new ArrayList<>();
    /**
     * Picture models sent on save. It is cleared and rebuilt from the eight picture lists on every
     * save attempt.
     */
    private List<SCCarPicsModel> carMainPic = new ArrayList<>();
    /**
     * Kept at 1 in this class, so the registration-date check for used cars in
     * checkMustInputInfoInvalid always runs.
     */
    private Integer isRegister = 1;
    /**
     * true for intake of a new stock car (the "add" argument) and false for editing an existing
     * one; this decides titles, defaults and which API the save uses.
     */
    private boolean isAddCar;
    /**
     * Picker data built in getData from the enums. Each picker callback indexes the same list by
     * wheel position, so list order and wheel order must match.
     */
    private ArrayList<SCSelectOptionModel> gearBoxs = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> carRanks = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> bodyStyles = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> emissionSrds = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> fuelTyps = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> carStatus = new ArrayList<>();
    private ArrayList<SCSelectOptionModel> takeoverNature = new ArrayList<>();

    /**
     * Province, city and area lists shared with SCApplication. cityModels is indexed first by
     * province position and then by city position.
     */
    private List<SCProvinceModel> provinceModels = new ArrayList<>();
    private List<List<SCCityModel>> cityModels = new ArrayList<>();
    private List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();
    /**
     * Set for the cleaner flow. Edit mode then skips filling the form, the car type cannot be
     * changed, and a successful save leads to the intention-price page.
     */
    private boolean isCleaner = false;
    private RadioButton rbL;
    private RadioButton rbT;
    private RadioGroup rgDisplacement;
    private LinearLayout uploadlayout;

    private void getgetCarListPay() {
        SCApiManager.instance().getCarListPay(this, brandId == null ? null : brandId.intValue(), seriesId == null ? null : seriesId.intValue(), speciesId == null ? null : speciesId.intValue(), SCTimeUtils.parseYearMonthDay(registerDate), mileage == null ? null : mileage.longValue(), unionFloorPrice == null ? null : unionFloorPrice.longValue(), colorList, SCUserInfoConfig.getCompanyInfo().getMerchantId(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        // Must run first, because the code below reads isAddCar, carDetail, isNewCar and the
        // option lists that getData fills.
        getData();
        setTitle("");
        if (isAddCar) {
            CommonActivity.setTitle("入库");
        } else {
            CommonActivity.setTitle("编辑车辆");
            // In edit mode the maintenance-report tip icon is hidden from the start.
            ivWeibaoTip.setVisibility(View.GONE);
        }
        id_item_image = (SimpleDraweeView) findViewById(R.id.id_item_image);
        cattitle = (TextView) findViewById(R.id.cattitle);
        id_item_image1 = (SimpleDraweeView) findViewById(R.id.id_item_image1);
        cattitle1 = (TextView) findViewById(R.id.cattitle1);
        id_item_image2 = (SimpleDraweeView) findViewById(R.id.id_item_image2);
        cattitle2 = (TextView) findViewById(R.id.cattitle2);
        tvEditBrand = (TextView) findViewById(R.id.tvEditBrand);
        edEditDisplacement = (SCClearEditText) findViewById(R.id.edEditDisplacement);
        SCEditTextPointUtils.setNumPoint(edEditDisplacement, 1, 9.9f);
        tvEditTransmission = (TextView) findViewById(R.id.tvEditTransmission);
        tvEditCarRank = (TextView) findViewById(R.id.tvEditCarRank);
        tvEditBodyModel = (TextView) findViewById(R.id.tvEditBodyModel);
        tvEditOutColor = (TextView) findViewById(R.id.tvEditOutColor);
        tvEditInColor = (TextView) findViewById(R.id.tvEditInColor);
        tvEditStatus = (TextView) findViewById(R.id.tvEditStatus);

        //第一个基础信息布局
        llNewBaseInfo = (LinearLayout) findViewById(R.id.llNewBaseInfo);
        rlNewManufactureDate = (LinearLayout) findViewById(R.id.rlNewManufactureDate);
        rlEditCarMileage = (LinearLayout) findViewById(R.id.rlEditCarMileage);
        edEditMileage = (SCClearEditText) findViewById(R.id.edEditMileage);
        SCEditTextPointUtils.setNumPoint(edEditMileage, 2);

        etEngine = (SCClearEditText) findViewById(R.id.etEngine);
        SCEditTextPointUtils.setStringLength(etEngine, 20);

        edEditBuyPrice = (SCClearEditText) findViewById(R.id.edEditBuyPrice);
        SCEditTextPointUtils.setNumPoint(edEditBuyPrice, 2);
        tvBuyPrice = (TextView) findViewById(R.id.tvBuyPrice);
        SCEditTextPointUtils.setStringLength(carEditEtTakeoverRemarks, 500, takeoverRemarksRemainingCount);
        tvEditBuyPerson = (TextView) findViewById(R.id.tvEditBuyPerson);
        tvEditBuyDate = (TextView) findViewById(R.id.tvEditBuyDate);
        edEditSaleUnionPrice = (SCClearEditText) findViewById(R.id.edEditSaleUnionPrice);
        SCEditTextPointUtils.setNumPoint(edEditSaleUnionPrice, 2);
        edEditSaleMortgage = (SCClearEditText) findViewById(R.id.edEditSaleMortgage);
        SCEditTextPointUtils.setNumPoint(edEditSaleMortgage, 2);
        edEditSaleAdvicePrice = (SCClearEditText) findViewById(R.id.edEditSaleAdvicePrice);
        SCEditTextPointUtils.setNumPoint(edEditSaleAdvicePrice, 2);
        edEditSaleHallPrice = (SCClearEditText) findViewById(R.id.edEditSaleHallPrice);
        SCEditTextPointUtils.setNumPoint(edEditSaleHallPrice, 2);
        edEditSalePrice = (SCClearEditText) findViewById(R.id.edEditSalePrice);
        SCEditTextPointUtils.setNumPoint(edEditSalePrice, 2);
        edEditSaleGuidePrice = (SCClearEditText) findViewById(R.id.edEditSaleGuidePrice);
        SCEditTextPointUtils.setNumPoint(edEditSaleGuidePrice, 2);
        edEditInfoFrame = (SCClearEditText) findViewById(R.id.edEditInfoFrame);
        // The 17 here matches the VIN checks below: the text watcher looks the VIN up once it has
        // 17 characters, and saving rejects a non-empty VIN shorter than 17.
        SCEditTextPointUtils.setStringLength(edEditInfoFrame, 17);
        tvEditInfoFuelType = (TextView) findViewById(R.id.tvEditInfoFuelType);
        tvEditInfoEmissionStandards = (TextView) findViewById(R.id.tvEditInfoEmissionStandards);
        tvEditInfoManufacture = (TextView) findViewById(R.id.tvEditInfoManufacture);
        etEditInfoKeys = (SCClearEditText) findViewById(R.id.etEditInfoKeys);
        SCEditTextPointUtils.setNumPoint(etEditInfoKeys, 0, 20f);
        edEditSalesCommission = (SCClearEditText) findViewById(R.id.et_sales_commission);
        // 2147483647 is Integer.MAX_VALUE written as a float; the commission text is later parsed
        // with Long.valueOf.
        SCEditTextPointUtils.setNumPoint(edEditSalesCommission, 0, 2147483647f);

        etEditInfoDescription = (EditText) findViewById(R.id.etEditInfoDescription);
        SCEditTextPointUtils.setStringLength(etEditInfoDescription, 2000, tvLeftInfoDescription);

        rlOldTransferNum = (LinearLayout) findViewById(R.id.rlOldTransferNum);
        etTransferNum = (SCClearEditText) findViewById(R.id.etTransferNum);
        SCEditTextPointUtils.setNumPoint(etTransferNum, 0, 50f);

        llOldBaseInfo = (LinearLayout) findViewById(R.id.llOldBaseInfo);

        tvOldEditDateCard = (TextView) findViewById(R.id.tvOldEditDateCard);
        tvNewEditDateCard = (TextView) findViewById(R.id.tvNewEditDateCard);
        edOldEditMileage = (SCClearEditText) findViewById(R.id.edOldEditMileage);
        SCEditTextPointUtils.setNumPoint(edOldEditMileage, 2);
        llOldOtherCard = (LinearLayout) findViewById(R.id.llOldOtherCard);
        edOldEditInfoCard = (SCClearEditText) findViewById(R.id.edOldEditInfoCard);
        SCEditTextPointUtils.setStringLength(edOldEditInfoCard, 10);

        llOldInfoUsed = (LinearLayout) findViewById(R.id.llOldInfoUsed);
        tvOldEditInfoUsed = (TextView) findViewById(R.id.tvOldEditInfoUsed);
        llOldInfoInsurance = (LinearLayout) findViewById(R.id.llOldInfoInsurance);
        tvOldEditInfoYearInspection = (TextView) findViewById(R.id.tvOldEditInfoYearInspection);
        tvOldEditInfoInsurance = (TextView) findViewById(R.id.tvOldEditInfoInsurance);
        edEditInvoicerice = (SCClearEditText) findViewById(R.id.edEditInvoicerice);
        SCEditTextPointUtils.setNumPoint(edEditInvoicerice, 2);

        tvCarPlace = (TextView) findViewById(R.id.tvCarPlace);
        tvNewManufacture = (TextView) findViewById(R.id.tvNewManufacture);
        svDisplacement = (SwitchView) findViewById(R.id.svDisplacement);
        // Keeps turbo in step with the switch after each click: checked gives 1 and unchecked
        // gives 0. That value is what addOrUpdateCar receives.
        svDisplacement.setOnClickCheckedListener(() -> {
            if (svDisplacement.isChecked()) {
                turbo = 1;
            } else {
                turbo = 0;
            }
        });

        llJoinUnion = findViewById(R.id.llJoinUnion);
        rlEditSaleUnionPrice = findViewById(R.id.rlEditSaleUnionPrice);
        llOldCarDateCard = findViewById(R.id.llOldCarDateCard);
        svIsOpenUinon = (Switch) findViewById(R.id.svIsOpenUinon);
        tvJoinUnion = (TextView) findViewById(R.id.tv_join_union);
        // Checked by default to match joinUnion starting at 1.
        svIsOpenUinon.setChecked(true);

        // Users who have not passed the check cannot join the union. joinUnion is forced to 0, the
        // switch is locked and the union-price row is hidden, so the union-price checks in
        // checkMustInputInfoInvalid are skipped for them.
        if (!SCUserInfoConfig.isCheckPass()) {
            joinUnion = 0;
            svIsOpenUinon.setChecked(false);
            svIsOpenUinon.setClickable(false);
            tvJoinUnion.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
            rlEditSaleUnionPrice.setVisibility(View.GONE);
        } else {
            tvJoinUnion.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_333333));
            // The click listener runs after the switch has toggled, so isChecked already gives the
            // new state; the union-price row follows it.
            svIsOpenUinon.setOnClickListener(view -> {
                if (!svIsOpenUinon.isChecked()) {
                    joinUnion = 0;
                    rlEditSaleUnionPrice.setVisibility(View.GONE);

                } else {
                    joinUnion = 1;
                    rlEditSaleUnionPrice.setVisibility(View.VISIBLE);
                }
            });
        }
        // 会员等级 40 显示一口价，否则显示展厅标价
        if (SCUserInfoConfig.getMemberClass() == 40) {
            tv_hall_price_title.setText("一口价");
        } else {
            tv_hall_price_title.setText("展厅标价");
        }
        // 是否加入 SC 品牌
        if ((SCUserInfoConfig.getMemberClass() == 40 && SCUserInfoConfig.getExpireTime()) || SCUserInfoConfig.isScBrand() || SCUserInfoConfig.isIsMarginMerchant()) {
            vSCBrand.setVisibility(View.VISIBLE);
            svIsSCBrand.setChecked(true);
            joinScBrand = 1;
            // Switching the SC brand off hides the special-price row and clears isOnSales.
            // Switching it on shows the row again only for a car already on sale, or for a
            // class-40 member whose getExpireTime is true.
            svIsSCBrand.setOnClickListener(view -> {
                if (!svIsSCBrand.isChecked()) {
                    joinScBrand = 0;
                    llSignSpecialCar.setVisibility(View.GONE);
                    isOnSales = 0;
                } else {
                    joinScBrand = 1;
                    // 是否显示签约特价车配置项
                    if (carDetail != null && carDetail.getIsOnSales() != null && carDetail.getIsOnSales() == 1) {
                        llSignSpecialCar.setVisibility(View.VISIBLE);
                    } else {
                        if (SCUserInfoConfig.getMemberClass() == 40 && SCUserInfoConfig.getExpireTime()) {
                            llSignSpecialCar.setVisibility(View.VISIBLE);
                        } else {
                            llSignSpecialCar.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            vSCBrand.setVisibility(View.GONE);
            joinScBrand = 0;
            llSignSpecialCar.setVisibility(View.GONE);
            isOnSales = 0;
        }
        // 签约特价车
        if (isAddCar) {
            // In add mode the special-price row and its listener are set up only for a class-40
            // member whose getExpireTime is true and whose car joins the SC brand; everyone else
            // gets isOnSales 0.
            if (SCUserInfoConfig.getMemberClass() == 40 && SCUserInfoConfig.getExpireTime() && joinScBrand == 1) {
                llSignSpecialCar.setVisibility(View.VISIBLE);
                svSignSpecial.setOnClickListener(view -> {
                    if (!svSignSpecial.isChecked()) {
                        isOnSales = 0;
                    } else {
                        isOnSales = 1;
                    }
                });
            } else {
                llSignSpecialCar.setVisibility(View.GONE);
                isOnSales = 0;
            }
        } else {
            // 已签约特价车
            if (carDetail.getIsOnSales() != null && carDetail.getIsOnSales() == 1) {
                llSignSpecialCar.setVisibility(View.VISIBLE);
                svSignSpecial.setChecked(true);
                isOnSales = carDetail.getIsOnSales();
            } else {
                if (SCUserInfoConfig.getMemberClass() == 40 && SCUserInfoConfig.getExpireTime() && carDetail.getJoinScBrand() == 1) {
                    llSignSpecialCar.setVisibility(View.VISIBLE);
                } else {
                    llSignSpecialCar.setVisibility(View.GONE);
                    isOnSales = 0;
                }
            }
            // In edit mode the listener is always registered, so the switch writes isOnSales
            // whenever the row is visible.
            svSignSpecial.setOnClickListener(view -> {
                if (!svSignSpecial.isChecked()) {
                    isOnSales = 0;
                } else {
                    isOnSales = 1;
                }
            });
        }
        tvDefect = (TextView) findViewById(R.id.tvDefect);
        etDefectoDescription = (EditText) findViewById(R.id.etDefectoDescription);
        SCEditTextPointUtils.setStringLength(etDefectoDescription, 500, tvLeftDefectDescription);
        tvDefect.setText(StringUtils.modifyStrColorAndImg(getContext(), "瑕疵描述(图填写内容仅联盟成员可见)", "填写内容仅联盟成员可见", ResourceUtils.getColor(getContext(), R.color.text_gray)));

        SCEditTextPointUtils.setStringLength(etFinancialPlan, 300, tvLeftFinancialPlan);

        // initOpenOtherInfoView must come before initView() because initView() uses
        // llEditOtherInfo and tvOpen. The pickers are built before the form is filled so that
        // later clicks find them ready.
        initOpenOtherInfoView();
        initClickView();
        initDateCardPicker();
        initDateInsurancePicker();
        initGearBoxPicker();
        initCarRankPicker();
        initBodyStylePicker();
        initEmissionStdPicker();
        initFuelTypePicker();
        initCarStatusPicker();
        // Uses the province data copied in getData; with no data the picker is built without
        // options, and the rlCarPlace click shows a failure toast instead.
        initAreaPicker();
        initTakeoverNaturePicker();
        initView();
        // 是否是新增车源
        if (isAddCar) {
            // Add-mode defaults: today's date as the purchase date in yyyy-MM-dd form, the
            // signed-in user as purchaser, the default status label and the first takeover-nature
            // option.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            tvEditBuyDate.setText(formatter.format(new Date()));
            tvEditBuyPerson.setText(SCUserInfoConfig.getUserinfo().getFullname());
            purchaserId = SCUserInfoConfig.getUserinfo().getUserId();
            tvEditStatus.setText(SCCarStatusEnum.getValueByKey(carStatusId));

            llCarType.setVisibility(View.VISIBLE);
            if (isNewCar) {
                rbCarNew.setChecked(true);
                rbCarNew.setSelected(true);
            }

            // get(0) relies on SCTakeOverNatureEnum having at least one value, since getData
            // builds takeoverNature from it.
            String pickerViewText = takeoverNature.get(0).getPickerViewText();
            tvCarEditEtTakeoverNature.setText(pickerViewText);
            takeOverNatureId = takeoverNature.get(0).getId();
        } else {
            if (isNewCar) {
                rbCarNew.setChecked(true);
                rbCarNew.setSelected(true);
            } else {
                rbCarOld.setChecked(true);
                rbCarOld.setSelected(true);
            }
            // The cleaner flow in edit mode leaves the form empty but still needs carDetail for
            // carId on the next line.
            if (!isCleaner) {
                initEditViewData();
            }
            carId = carDetail.getCarId();
            // 显示车辆类型
            llCarType.setVisibility(View.VISIBLE);
        }
        if (isCleaner) {
            rbCarOld.setEnabled(false);
            rbCarNew.setEnabled(false);
        }
        // Copies the registration date, manufacture date and mileage between the new-car and
        // used-car widgets so a value typed under one type carries over; for example a used-car
        // date of "2019-03" appears in the new-car date when switching to new. initView() then
        // swaps the visible blocks.
        rgCarType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbCarNew:
                    isNewCar = true;
                    tvNewEditDateCard.setText(tvOldEditDateCard.getText());
                    tvNewManufacture.setText(tvEditInfoManufacture.getText());
                    edEditMileage.setText(edOldEditMileage.getText());
                    break;
                case R.id.rbCarOld:
                    isNewCar = false;
                    tvOldEditDateCard.setText(tvNewEditDateCard.getText());
                    tvEditInfoManufacture.setText(tvNewManufacture.getText());
                    edOldEditMileage.setText(edEditMileage.getText());
                    break;
            }
            initView();
        });
        edEditInfoFrame.setTransformationMethod(new SCTransInformation());
        etEngine.setTransformationMethod(new SCTransInformation());

        llCarPics.setOnClickListener(this);
        loadCarPicAdapter();
        // Loads the merchant's unions; the reply is stored in onSuccess under url_get_union_list.
        getUnionApi();

        // VIN 输入满 17 位后查询车型
        edEditInfoFrame.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                if (len >= 17) {
                    getInfoByVINApi();
                }
            }
        });

    }

    private void getUnionApi() {
        SCApiManager.instance().getUnionList(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), 200, 1, this);
    }

    private void getInfoByVINApi() {
        // Sends the VIN as typed; the reply arrives in onSuccess under url_car_by_vin and is used
        // only when it holds exactly brand, series and species.
        SCApiManager.instance().getCarCategoryByVin(this, null, edEditInfoFrame.getText().toString(), this);
    }


    /**
     * Reads the launch arguments and builds all option lists. Missing flags default to false, so
     * without arguments the screen is in edit mode with a null carDetail.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromHome = bundle.getBoolean("isFromHome", false);
            isNewCar = bundle.getBoolean("isNewCar", false);
            isAddCar = bundle.getBoolean("add", false);
            carDetail = (SCStockCarDetailResponse) bundle.getSerializable("carDetail");
            isCleaner = bundle.getBoolean("cleaner", false);
        }
        // 联盟官方
        List<SCUnionModel> scUnions = SCUserInfoConfig.getUserinfo().getScUnions();
        // Sets isOffice to 1 at the first union flagged official and stops; for example flags 0,
        // 1, 0 give 1 after the second entry.
        if (scUnions != null) {
            for (int i = 0; i < scUnions.size(); i++) {
                if (scUnions.get(i).getIsOfficial() == 1) {
                    isOffice = 1;
                    break;
                }
            }
        }
        // 变速箱
        for (SCGearboxTypeEnum scGearboxTypeEnum : SCGearboxTypeEnum.values()) {
            gearBoxs.add(new SCSelectOptionModel(scGearboxTypeEnum.getIndex(), scGearboxTypeEnum.getStyle()));
        }
        for (SCCarRankEnum carRank : SCCarRankEnum.values()) {
            carRanks.add(new SCSelectOptionModel(carRank.getId(), carRank.getRank()));
        }
        for (SCCarBodyStyleEnum scCarBodyStyleEnum : SCCarBodyStyleEnum.values()) {
            bodyStyles.add(new SCSelectOptionModel(scCarBodyStyleEnum.getIndex(), scCarBodyStyleEnum.getStyle()));
        }
        // 环保
        for (SCEmissionStdEnum scEmissionStdEnum : SCEmissionStdEnum.values()) {
            emissionSrds.add(new SCSelectOptionModel(scEmissionStdEnum.getIndex(), scEmissionStdEnum.getStyle()));
        }
        // 能源
        for (SCEnergyTypeEnum scEnergyTypeEnum : SCEnergyTypeEnum.values()) {
            fuelTyps.add(new SCSelectOptionModel(scEnergyTypeEnum.getIndex(), scEnergyTypeEnum.getStyle()));
        }
        // 库存状态
        for (SCCarStatusEnum scCarStatusEnum : SCCarStatusEnum.values()) {
            carStatus.add(new SCSelectOptionModel(scCarStatusEnum.getIndex(), scCarStatusEnum.getStyle()));
        }
        // 过户性质
        for (SCTakeOverNatureEnum scTakeOverNatureEnum : SCTakeOverNatureEnum.values()) {
            takeoverNature.add(new SCSelectOptionModel(scTakeOverNatureEnum.getIndex(), scTakeOverNatureEnum.getStyle()));
        }
        // Assigns the SCApplication lists themselves, not copies.
        provinceModels = SCApplication.provinceModels;
        cityModels = SCApplication.cityModels;
        areaModels = SCApplication.areaModels;

    }

    /**
     * Shows the block for the current car type and collapses the extra-info section, resetting its
     * label and arrow to the expand state. The car-type listener calls this again on every switch.
     */
    private void initView() {
        if (isNewCar) {
            // 显示新车信息 控件
            llOldOtherCard.setVisibility(View.GONE);
            llOldBaseInfo.setVisibility(View.GONE);
            llOldInfoUsed.setVisibility(View.GONE);
            llOldInfoInsurance.setVisibility(View.GONE);
            rlNewManufactureDate.setVisibility(View.VISIBLE);
            llNewBaseInfo.setVisibility(View.VISIBLE);
            rlOldTransferNum.setVisibility(View.GONE);
            llNewEditDateCard.setVisibility(View.VISIBLE);
        } else { // 二手车
            // 显示二手车信息 控件
            llOldOtherCard.setVisibility(View.VISIBLE);
            llOldBaseInfo.setVisibility(View.VISIBLE);
            llOldInfoUsed.setVisibility(View.VISIBLE);
            llOldInfoInsurance.setVisibility(View.VISIBLE);
            rlNewManufactureDate.setVisibility(View.GONE);
            llNewBaseInfo.setVisibility(View.GONE);
            rlOldTransferNum.setVisibility(View.VISIBLE);
            llTestReport.setVisibility(View.VISIBLE);
            llNewEditDateCard.setVisibility(View.GONE);
        }
        // Every call collapses the extra-info section, so switching the car type also closes it.
        // The reverse rotation is created only on the first call.
        llEditOtherInfo.setVisibility(View.GONE);
        tvOpen.setText("展开");
        Drawable dlOpenEdit = ResourceUtils.getDrawable(getContext(), R.mipmap.pic_open);
        dlOpenEdit.setBounds(0, 0, dlOpenEdit.getMinimumWidth(), dlOpenEdit.getMinimumHeight());
        tvOpen.setCompoundDrawables(null, null, dlOpenEdit, null);
        if (rotateReverse == null) {
            rotateReverse = new RotateAnimation(180, 0, ResourceUtils.dipToPx(getContext(), 6f),
                    ResourceUtils.dipToPx(getContext(), 3.25f));
            rotateReverse.setDuration(500);
            rotateReverse.setFillAfter(true);
        }
    }

    /**
     * Fills the form from carDetail in edit mode, or again after a sold-detail reply. It needs
     * carDetail to be non-null and to hold at least one colour entry, because getColor().get(0) is
     * read without checks.
     */
    private void initEditViewData() {
        if (carDetail.getCarPics() != null) {
            for (SCCarPicsModel picsModel : carDetail.getCarPics()) {
                // Sorts pictures by title and, for certificates, by description. Anything with an
                // unknown title goes to the car pictures. Each stored path gets the image-host
                // prefix, and checkMustInputInfoInvalid strips it again when it rebuilds
                // carMainPic.
                if ("CAR_PIC".equals(picsModel.getTitle())) {
                    piclist.add("https://img.carstock.example" + picsModel.getPicUrl());
                } else if ("CERT_PIC".equals(picsModel.getTitle())) {
                    if ("ID_FRONT".equals(picsModel.getDescription())) {
                        IDAList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    } else if ("ID_BACK".equals(picsModel.getDescription())) {
                        IDBList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    } else if ("CAR_LICENSE_FRONT".equals(picsModel.getDescription())) {
                        licenseAList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    } else if ("CAR_LICENSE_BACK".equals(picsModel.getDescription())) {
                        licenseBList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    } else if ("CAR_REG_BOOK".equals(picsModel.getDescription())) {
                        ConfirmCarList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    } else if ("OTHER_CERT".equals(picsModel.getDescription())) {
                        ConfirmOtherList.add("https://img.carstock.example" + picsModel.getPicUrl());
                    }
                } else if ("OTHER_PIC".equals(picsModel.getTitle())) {
                    OtherList.add("https://img.carstock.example" + picsModel.getPicUrl());
                } else {
                    piclist.add("https://img.carstock.example" + picsModel.getPicUrl());
                }
            }
            setCarPicInfo();
        }

        // The brand row shows series and species separated by " · ", the same format as the brand
        // picker and the VIN lookup use.
        tvEditBrand.setText(carDetail.getSeriesName() + " · " + carDetail.getSpeciesName());
        carName = carDetail.getCarName();
        brandId = (long) carDetail.getBrand();
        seriesId = (long) carDetail.getSeries();
        speciesId = (long) carDetail.getSpecies();
        if (carDetail.getRegisterDate() != null) {
            // Keeps only the year and month; for example "2019-03-15" becomes "2019-03", matching
            // the yyyy-MM format of the month picker.
            tvOldEditDateCard.setText(carDetail.getRegisterDate().substring(0, 7));
            tvNewEditDateCard.setText(carDetail.getRegisterDate().substring(0, 7));
        }
        edEditDisplacement.setText(carDetail.getDisplacement() + "");
        if (carDetail.getProductionDate() != null) {
            tvNewManufacture.setText(carDetail.getProductionDate().substring(0, 7));
            tvEditInfoManufacture.setText(carDetail.getProductionDate().substring(0, 7));
        }
        if (carDetail.getMileage() != null) {
            edEditMileage.setText(NumberUtils.formatWanAmount(carDetail.getMileage()));
            edOldEditMileage.setText(NumberUtils.formatWanAmount(carDetail.getMileage()));
        }
        // Only the first colour entry is shown, matching the single entry that saving builds.
        String outerColor = carDetail.getColor().get(0).getOuterColor();
        tvEditOutColor.setText(outerColor);
        String innerColor = carDetail.getColor().get(0).getInnerColor();
        tvEditInColor.setText(innerColor);
        // The assignment inside the call stores the id and looks up its label in one step; the
        // emission standard and takeover nature below follow the same pattern.
        tvEditTransmission.setText(SCGearboxTypeEnum.getValueByKey(gearBoxId = carDetail.getGearboxType()));
        tvEditInfoEmissionStandards.setText(SCEmissionStdEnum.getValueByKey(emissionStdId = carDetail.getEmissionStd()));
        etEditInfoKeys.setText(carDetail.getKeyNum() + "");
        etTransferNum.setText(carDetail.getTransferTimes() + "");
        // The VIN is shown in upper case. The text watcher is not registered yet, so this does not
        // trigger a lookup.
        if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(carDetail.getVcode())) {
            edEditInfoFrame.setText(carDetail.getVcode().toUpperCase());
        }
        etEngine.setText(carDetail.getEcode());
        carMainPic = carDetail.getCarPics();
        unionPics = carDetail.getUnionPics();
        loadCarPicAdapter();
        strCarDeploys = carDetail.getFeatures();
        if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strCarDeploys)) {
            tvCarDeploy.setText("已配置");
        }
        etEditInfoDescription.setText(carDetail.getCarCondition());
        etFinancialPlan.setText(carDetail.getPayPlan());
        etDefectoDescription.setText(carDetail.getFaultDescribe());

        // 过户性质
        tvCarEditEtTakeoverNature.setText(SCTakeOverNatureEnum.getValueByKey(takeOverNatureId = carDetail.getPurchaseType()));
        takeoverNatureStr = carDetail.getPurchaseRemark();
        carEditEtTakeoverRemarks.setText(takeoverNatureStr);
        // Puts the cursor at the end of the remark; the empty check avoids calling length on a
        // null remark.
        if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(takeoverNatureStr)) {
            carEditEtTakeoverRemarks.setSelection(takeoverNatureStr.length());
        }
        if (carDetail.getPurchasePrice() != null) {
            edEditBuyPrice.setText(NumberUtils.formatWanAmount(carDetail.getPurchasePrice()));
        }
        // Without buy-price permission the buy price and the takeover remark are masked. The real
        // price is kept in permissionPurchasePrice and the real remark in takeoverNatureStr, and
        // saving sends them while the fields still contain "*".
        if (!SCPermissionsConfig.isSeeBuyPrice()) { //无买入价权限时隐藏
            edEditBuyPrice.setText("**");
            permissionPurchasePrice = carDetail.getPurchasePrice();
            carEditEtTakeoverRemarks.setText("**");
        }

        // The purchaser defaults to the current user and is replaced by the stored purchaser when
        // carDetail has one; that id arrives as a String and is parsed to a long.
        tvEditBuyPerson.setText(SCUserInfoConfig.getUserinfo().getFullname());
        purchaserId = SCUserInfoConfig.getUserinfo().getUserId();
        if (carDetail.getInvoicePrice() != null) {
            edEditInvoicerice.setText(NumberUtils.formatWanAmount(carDetail.getInvoicePrice()));
        }
        if (carDetail.getPurchaser() != null) {
            purchaserId = Long.parseLong(carDetail.getPurchaser());
            tvEditBuyPerson.setText(carDetail.getPurchaserName());
        }
        tvEditBuyDate.setText(carDetail.getPurchaseDate());
        if (carDetail.getGuidePrice() != null) {
            edEditSaleGuidePrice.setText(NumberUtils.formatWanAmount(carDetail.getGuidePrice()));
        }
        if (carDetail.getUnionFloorPrice() != null) {
            edEditSaleUnionPrice.setText(NumberUtils.formatWanAmount(carDetail.getUnionFloorPrice()));
        }
        // Without union-price permission, the union, invoice, mortgage and advice prices are each
        // masked with "**" and their real values stored in the matching permission* field.
        if (!SCPermissionsConfig.isLookUnionPrice()) { //无联盟价权限时隐藏
            edEditSaleUnionPrice.setText("**");
            permissionUnionPrice = carDetail.getUnionFloorPrice();
        }
        if (!SCPermissionsConfig.isLookUnionPrice()) { //无联盟价权限时隐藏
            edEditInvoicerice.setText("**");
            permissionInviocePrice = carDetail.getInvoicePrice();
        }
        if (carDetail.getMortgageUnionFloorPrice() != null) {
            edEditSaleMortgage.setText(NumberUtils.formatWanAmount(carDetail.getMortgageUnionFloorPrice()));
        }
        if (!SCPermissionsConfig.isLookUnionPrice()) { //无联盟价权限时隐藏
            edEditSaleMortgage.setText("**");
            permissionMortgagPrice = carDetail.getMortgageUnionFloorPrice();
        }
        if (carDetail.getAdvicePrice() != null) {
            edEditSaleAdvicePrice.setText(NumberUtils.formatWanAmount(carDetail.getAdvicePrice()));
        }
        if (!SCPermissionsConfig.isLookUnionPrice()) { //无联盟价权限时隐藏
            edEditSaleAdvicePrice.setText("**");
            permissionAdvicePrice = carDetail.getAdvicePrice();
        }
        if (carDetail.getMarkedPrice() != null) {
            edEditSaleHallPrice.setText(NumberUtils.formatWanAmount(carDetail.getMarkedPrice()));
        }
        // The sale floor price is masked by its own permission, and no copy is kept here;
        // checkMustInputInfoInvalid reformats it from carDetail when the field still holds "*".
        if (carDetail.getSaleFloorPrice() != null) {
            if (SCPermissionsConfig.isSeeSalePrice()) {
                edEditSalePrice.setText(NumberUtils.formatWanAmount(carDetail.getSaleFloorPrice()));
            } else {
                edEditSalePrice.setText("**");
            }
        }
        // A commission of 0 or less leaves the field blank, and a blank field is saved as a null
        // commission.
        if (carDetail.getCommission() > 0) {
            edEditSalesCommission.setText(String.valueOf(carDetail.getCommission()));
        }
        carStatusId = carDetail.getStoreStatus();
        tvEditStatus.setText(SCCarStatusEnum.getValueByKey(carStatusId));
        edOldEditInfoCard.setText(carDetail.getPlateNumber());
        fuelTypeId = carDetail.getEnergyType();
        tvEditInfoFuelType.setText(SCEnergyTypeEnum.getValueByKey(fuelTypeId));
        carRankId = carDetail.getCarRank();
        tvEditCarRank.setText(SCCarRankEnum.getValueByKey(carRankId));
        bodyStyleId = carDetail.getBodyStyle();
        tvEditBodyModel.setText(SCCarBodyStyleEnum.getValueByKey(bodyStyleId));
        proviceId = carDetail.getCarProvince();
        cityId = carDetail.getCarCity();
        tvCarPlace.setText(SCProvinceJsonUtils.getProvinceAndCity(proviceId, cityId));
        usedId = carDetail.getUseNature();
        tvOldEditInfoUsed.setText(SCCarUseNatureEnum.getValueByKey(usedId));
        tvOldEditInfoYearInspection.setText(carDetail.getAnnualInspectionDate());
        tvOldEditInfoInsurance.setText(carDetail.getInsuranceDate());
        carMainPic = carDetail.getCarPics();
        // Null values from the server fall back to turbo 0, joinUnion 1, joinScBrand 0 and
        // isOnSales 0.
        turbo = carDetail.getTurbo() == null ? 0 : carDetail.getTurbo();
        joinUnion = carDetail.getJoinUnion() == null ? 1 : carDetail.getJoinUnion();
        joinScBrand = carDetail.getJoinScBrand() == null ? 0 : carDetail.getJoinScBrand();
        isOnSales = carDetail.getIsOnSales() == null ? 0 : carDetail.getIsOnSales();
        // Sets the four switches 300 ms later from the fields just read. setChecked does not fire
        // the click listeners registered earlier, so the fields keep the loaded values.
        new Handler().postDelayed(() -> {
            if (turbo == 0) {
                svDisplacement.setChecked(false);
            } else {
                svDisplacement.setChecked(true);
            }
            if (joinUnion == 0) {
                svIsOpenUinon.setChecked(false);
            } else {
                svIsOpenUinon.setChecked(true);
            }
            if (joinScBrand == 0) {
                svIsSCBrand.setChecked(false);
            } else {
                svIsSCBrand.setChecked(true);
            }
            if (isOnSales == 1) {
                svSignSpecial.setChecked(true);
            } else {
                svSignSpecial.setChecked(false);
            }
        }, 300);


        // 维修报告
        if (carDetail.getMaintenanceRecord() != null) {
            // A stored maintenance record marks the row as uploaded and keeps its links, so they
            // are passed into the maintenance screen and sent again on save.
            tvMaintenanceReport.setText("已上传");
            reportPcUrl = carDetail.getMaintenanceRecord().getReportWapUrl();
            reportPic = carDetail.getMaintenanceRecord().getReportPic();
            reportPdf = carDetail.getMaintenanceRecord().getReportPdf();
        }
        etInnerNo.setText(carDetail.getInnerNo());

        // 检测报告数据
        detectionReportUrl = carDetail.getDetectionReportUrl();
        detectionReportPdf = carDetail.getDetectionReportPdf();
        List<String> detectionReportPics = carDetail.getDetectionReportPics();
        // Joins the detection picture paths with commas and drops the trailing one; for example
        // "a" and "b" become "a,b," and then "a,b".
        if (detectionReportPics != null && detectionReportPics.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < detectionReportPics.size(); i++) {
                sb.append(detectionReportPics.get(i)).append(",");
            }
            detectionReportPic = sb.deleteCharAt(sb.length() - 1).toString();
        }
        // The detection row counts as uploaded when any one of link, pictures or PDF is present.
        if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(detectionReportUrl) || !com.byb.lazynetlibrary.utils.StringUtils.isEmpty(detectionReportPic) || !com.byb.lazynetlibrary.utils.StringUtils.isEmpty(detectionReportPdf)) {
            tvTestReport.setText("已上传");
        }
    }

    private void initOpenOtherInfoView() {
        // Header row that toggles the extra-info block through onClick.
        llOpenEditOtherInfo = findViewById(R.id.llOpenEditOtherInfo);
        llOpenEditOtherInfo.setOnClickListener(this);
        llEditOtherInfo = findViewById(R.id.llEditOtherInfo);
        tvOpen = (TextView) findViewById(R.id.tvOpen);
    }

    private void initClickView() {
        // Every row registered here is handled in onClick by its view id; rows bound with @OnClick
        // are handled in onViewClick and onViewClicked.
        rlNewManufactureDate.setOnClickListener(this);
        findViewById(R.id.rlEditBrand).setOnClickListener(this);
        findViewById(R.id.rlEditTransmission).setOnClickListener(this);
        findViewById(R.id.rlEditCarRank).setOnClickListener(this);
        findViewById(R.id.rlEditBodyModel).setOnClickListener(this);
        findViewById(R.id.rlEditOutColor).setOnClickListener(this);
        findViewById(R.id.rlEditInColor).setOnClickListener(this);
        findViewById(R.id.rlEditCarStatus).setOnClickListener(this);
        findViewById(R.id.rlOldEditDateCard).setOnClickListener(this);
        findViewById(R.id.llNewEditDateCard).setOnClickListener(this);
        findViewById(R.id.rlEditBuyPerson).setOnClickListener(this);
        findViewById(R.id.rlEditBuyDate).setOnClickListener(this);
        findViewById(R.id.rlEditInfoFuelType).setOnClickListener(this);
        findViewById(R.id.rlEditInfoEmissionStandards).setOnClickListener(this);
        findViewById(R.id.rlEditInfoManufactureDate).setOnClickListener(this);
        findViewById(R.id.rlOldEditInfoUsed).setOnClickListener(this);
        findViewById(R.id.rlOldYearInspection).setOnClickListener(this);
        findViewById(R.id.rlOldInfoInsurance).setOnClickListener(this);
        findViewById(R.id.rlCarPlace).setOnClickListener(this);
        findViewById(R.id.ivScanning).setOnClickListener(this);
        findViewById(R.id.rl_upload_car_pic).setOnClickListener(this);
        findViewById(R.id.rl_upload_cert_pic).setOnClickListener(this);
        findViewById(R.id.rl_upload_other_pic).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScanning:
                PermissionType = PicTypeEnum.SCANNE_VIN;
                // Without the camera permission an explanation dialog is shown first, and break
                // leaves without opening the scanner. Once the permission is granted,
                // permissionGranted opens it using PermissionType.
                if (ContextCompat.checkSelfPermission(getCurrContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 先说明用途，再申请相机权限
                    SCConfirmDialogFragment permissionDialog = new SCConfirmDialogFragment();
                    permissionDialog.addValues("title", "申请相机拍照权限");
                    permissionDialog.addValues("content", "申请相机拍照权限，用于拍摄图片识别vin码;");
                    permissionDialog.addValues("confirm", "申请权限");
                    permissionDialog.addValues("cancel", "拒绝");
                    permissionDialog.commitAddValues();
                    permissionDialog.showAllowingStateLoss(getCurrContext());
                    permissionDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Only a confirm in the explanation dialog starts the real permission
                            // request, using the same request code that the callbacks below check.
                            MPermission.with(SCCarEditFragment.this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
                                    .permissions(BASIC_PERMISSIONS).request();
                            permissionDialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            permissionDialog.dismiss();
                        }
                    });
                    break;
                }
                startActivityForResult(new Intent(getActivity(), QrActivity.class), REQUEST_FRA_SCANNING);
                break;
            case R.id.llCarPics:
            // The whole picture area and each of the three upload rows open the same upload
            // screen. uploadPicType, 0 for car, 1 for certificate and 2 for other pictures, tells
            // it which tab to start on.
            case R.id.rl_upload_car_pic:
                uploadPicType = 0;
                jumptoupload();
                break;
            case R.id.llNewEditDateCard:
                // The shared month picker writes into whatever TextView is passed to show, so one
                // picker serves both registration dates and both manufacture dates.
                pvTimeWheelCard.show(tvNewEditDateCard);
                hideKeyBoard();
                break;
            case R.id.llOpenEditOtherInfo:
                startAnimation(llEditOtherInfo, llOpenEditOtherInfo, llEditOtherInfoHeight);
                break;
            case R.id.rlCarPlace:
                // The area picker is shown only when all three levels of location data exist;
                // otherwise a failure toast is shown.
                if (provinceModels.size() > 0 && cityModels.size() > 0 && areaModels.size() > 0) {
                    pvAreaWheel.show();
                    hideKeyBoard();
                } else {
                    ToastShowUtils.showFailedToast("城市初始化失败");
                }
                break;
            case R.id.rlEditBodyModel:
                pvCarBodyStyle.show();
                hideKeyBoard();
                break;
            case R.id.rlEditBrand:
                Bundle brand = new Bundle();
                // The flag tells the brand screen it was opened from car entry; its brand, series
                // and species come back under REQUEST_FOR_BRAND.
                brand.putBoolean("isFromAddCar", true);
                startFragmentForResult(this, SCCarBrandDrawerLayoutFragment.class, brand, REQUEST_FOR_BRAND);
                break;
            case R.id.rlEditBuyDate:
                // The day-level picker is shared by the purchase date, the insurance date and the
                // annual-inspection date, each written into the TextView passed here.
                pvTimeWheelInsurance.show(tvEditBuyDate);
                hideKeyBoard();
                break;
            case R.id.rlEditBuyPerson:
                Bundle select = new Bundle();
                // Passes the merchant and the current purchaser id so the list can mark the
                // current choice; the result comes back under REQUEST_FOR_PURCHASER.
                select.putLong("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                select.putLong("purchaserId", purchaserId);
                select.putString("title", "收购员");
                startFragmentForResult(this, SCPurchaserSelectFragment.class, select, REQUEST_FOR_PURCHASER);
                break;
            case R.id.rlEditCarRank:
                pvCarRank.show();
                hideKeyBoard();
                break;
            case R.id.rlEditCarStatus:
                pvCarStatus.show();
                hideKeyBoard();
                break;
            case R.id.rlEditInColor:
                Bundle inColor = new Bundle();
                inColor.putSerializable("color", this.inColor);
                startFragmentForResult(this, SCCarInColorSelectFragment.class, inColor, REQUEST_FOR_IN_COLOR);
                break;
            case R.id.rlEditInfoEmissionStandards:
                pvEmissionStd.show();
                hideKeyBoard();
                break;
            case R.id.rlEditInfoFuelType:
                pvFuelType.show();
                hideKeyBoard();
                break;
            case R.id.rlEditInfoManufactureDate:
                pvTimeWheelCard.show(tvEditInfoManufacture);
                hideKeyBoard();
                break;
            case R.id.rlEditOutColor:
                Bundle outColor = new Bundle();
                outColor.putSerializable("color", this.outColor);
                startFragmentForResult(this, SCCarOutColorSelectFragment.class, outColor, REQUEST_FOR_OUT_COLOR);
                break;
            case R.id.rlEditTransmission:
                pvCarGearBox.show();
                hideKeyBoard();
                break;
            case R.id.rlNewManufactureDate:
                pvTimeWheelCard.show(tvNewManufacture);
                hideKeyBoard();
                break;
            case R.id.rlOldEditDateCard:
                pvTimeWheelCard.show(tvOldEditDateCard);
                hideKeyBoard();
                break;
            case R.id.rlOldEditInfoUsed:
                Bundle used = new Bundle();
                used.putSerializable("use", this.use);
                startFragmentForResult(this, SCUseSelectFragment.class, used, REQUEST_FOR_USE);
                break;
            case R.id.rlOldInfoInsurance:
                pvTimeWheelInsurance.show(tvOldEditInfoInsurance);
                hideKeyBoard();
                break;
            case R.id.rlOldYearInspection:
                pvTimeWheelInsurance.show(tvOldEditInfoYearInspection);
                hideKeyBoard();
                break;
            case R.id.rl_upload_cert_pic:
                uploadPicType = 1;
                jumptoupload();
                break;
            case R.id.rl_upload_other_pic:
                uploadPicType = 2;
                jumptoupload();
                break;
            default:
                break;
        }
    }


    private void showTipsDialog() {
        // Shows the special-price explanation in a popup anchored under the tip icon and shifted 2
        // dp to the left.
        View tipView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_broker_settings_hint_dialog_layout, null);
        TextView tvContent = (TextView) tipView.findViewById(R.id.tv_content);
        tvContent.setText("标为特价后会在严选商城网站特价区陈列。");
        pwTipDialog = new SCPopuWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        pwTipDialog.setFocusable(true);
        pwTipDialog.setOutsideTouchable(false);
        pwTipDialog.showAsDropDown(ivSpecialTips, -Utils.dp2px(getContext(), 2f), 0);
    }

    // View 点击事件注入
    @OnClick({R.id.ivWeibaoTip, R.id.llTestReport, R.id.rlCarDeploy, R.id.rlMaintenanceReport})
    protected void onViewClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.ivWeibaoTip:
                ivWeibaoTip.setVisibility(View.GONE);
                break;
            case R.id.llTestReport:
                Bundle bundle = new Bundle();
                // Passes the current detection data so the detection screen opens with what is
                // already uploaded; its result replaces all three fields.
                bundle.putString("detectionReportPic", detectionReportPic);
                bundle.putString("detectionReportUrl", detectionReportUrl);
                bundle.putString("detectionReportPdf", detectionReportPdf);
                startFragmentForResult(this, SCCarEditUploadDetectionFragment.class, bundle, REQUEST_FOR_DETECTION);
                break;
            case R.id.rlCarDeploy:

                Bundle bundles = new Bundle();
                bundles.putString("deploys", strCarDeploys);
                startFragmentForResult(this, SCCarDeployEditFragment.class, bundles, REQUEST_FOR_DEPLOY);
                break;

            case R.id.rlMaintenanceReport:
                hideKeyBoard();
                Bundle bundle1 = new Bundle();
                ivWeibaoTip.setVisibility(View.GONE);
                // Passes the upper-cased VIN and the current report. The maintenance result sends
                // a VIN back, which replaces the VIN field.
                bundle1.putString("vin", edEditInfoFrame.getText().toString().toUpperCase());
                bundle1.putString("reportPcUrl", reportPcUrl);
                bundle1.putString("reportPdf", reportPdf);
                bundle1.putString("reportPic", reportPic);
                startFragmentForResult(this, SCMaintenanceReportFragment.class, bundle1, REQUEST_FOR_MAINTENANCE);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the year-and-month picker, starting at the current date. The range of 1 Jan 1900 to
     * 31 Dec 2050 uses month 11 for December because Calendar months count from 0.
     */
    private void initDateCardPicker() {//Dialog 时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar movieStartDate = Calendar.getInstance();
        movieStartDate.set(1900, 0, 1);
        Calendar movieEndDate = Calendar.getInstance();
        movieEndDate.set(2050, 11, 31);
        pvTimeWheelCard = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(new SimpleDateFormat("yyyy-MM").format(date));
            }
        }).setDate(selectedDate)
                .setRangDate(movieStartDate, movieEndDate)//起始终止年月日设定
                .setLayoutRes(R.layout.sc_wheel_select_time, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    // The custom confirm button must call returnData so the select listener
                    // receives the wheel value before the picker closes; cancel just closes it.
                    tvConfirm.setOnClickListener(view1 -> {
                        pvTimeWheelCard.returnData();
                        pvTimeWheelCard.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvTimeWheelCard.dismiss());
                }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间的label
                .setOutSideCancelable(true) //点击外面取消
                .build();
    }

    /**
     * Same construction as the month picker, but with a day wheel and yyyy-MM-dd output, used for
     * full dates.
     */
    private void initDateInsurancePicker() {//Dialog 时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar movieStartDate = Calendar.getInstance();
        movieStartDate.set(1900, 0, 1);
        Calendar movieEndDate = Calendar.getInstance();
        movieEndDate.set(2050, 11, 31);
        pvTimeWheelInsurance = new TimePickerBuilder(getContext(), (date, v) -> ((TextView) v).setText(new SimpleDateFormat("yyyy-MM-dd").format(date)))
                .setDate(selectedDate)
                .setRangDate(movieStartDate, movieEndDate)//起始终止年月日设定
                .setLayoutRes(R.layout.sc_wheel_select_time, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvTimeWheelInsurance.returnData();
                        pvTimeWheelInsurance.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvTimeWheelInsurance.dismiss());
                }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间的label
                .setOutSideCancelable(true) //点击外面取消
                .build();
    }

    private void initGearBoxPicker() {
        // On confirm, the selected position indexes gearBoxs to set both the label and gearBoxId;
        // the other option pickers follow the same shape with their own list and field.
        pvCarGearBox = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = gearBoxs.get(options1).getPickerViewText();
            tvEditTransmission.setText(tx);
            gearBoxId = gearBoxs.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvCarGearBox.returnData();
                        pvCarGearBox.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvCarGearBox.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvCarGearBox.setPicker(gearBoxs);//添加数据源
    }

    private void initCarRankPicker() {
        pvCarRank = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = carRanks.get(options1).getPickerViewText();
            tvEditCarRank.setText(tx);
            // Ranks are stored by their String code through getStrId, not by a numeric id.
            carRankId = carRanks.get(options1).getStrId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvCarRank.returnData();
                        pvCarRank.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvCarRank.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvCarRank.setPicker(carRanks);//添加数据源
    }

    private void initBodyStylePicker() {
        pvCarBodyStyle = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = bodyStyles.get(options1).getPickerViewText();
            tvEditBodyModel.setText(tx);
            bodyStyleId = bodyStyles.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvCarBodyStyle.returnData();
                        pvCarBodyStyle.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvCarBodyStyle.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvCarBodyStyle.setPicker(bodyStyles);//添加数据源
    }

    private void initTakeoverNaturePicker() {
        // Writes the takeover nature label and id; add mode seeds both from the first option in
        // initView.
        pvTakeoverNature = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = takeoverNature.get(options1).getPickerViewText();
            tvCarEditEtTakeoverNature.setText(tx);
            takeOverNatureId = takeoverNature.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvTakeoverNature.returnData();
                        pvTakeoverNature.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvTakeoverNature.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvTakeoverNature.setPicker(takeoverNature);//添加数据源
    }

    private void initEmissionStdPicker() {
        pvEmissionStd = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = emissionSrds.get(options1).getPickerViewText();
            tvEditInfoEmissionStandards.setText(tx);
            emissionStdId = emissionSrds.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvEmissionStd.returnData();
                        pvEmissionStd.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvEmissionStd.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvEmissionStd.setPicker(emissionSrds);//添加数据源
    }

    private void initFuelTypePicker() {
        pvFuelType = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = fuelTyps.get(options1).getPickerViewText();
            tvEditInfoFuelType.setText(tx);
            fuelTypeId = fuelTyps.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvFuelType.returnData();
                        pvFuelType.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvFuelType.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvFuelType.setPicker(fuelTyps);//添加数据源
    }

    private void initCarStatusPicker() {
        // Writes the stock status label and carStatusId, which is sent on save.
        pvCarStatus = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            String tx = carStatus.get(options1).getPickerViewText();
            tvEditStatus.setText(tx);
            carStatusId = carStatus.get(options1).getId();
        })
                .setLayoutRes(R.layout.sc_wheel_select_option, view -> {
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
                    TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
                    tvConfirm.setOnClickListener(view1 -> {
                        pvCarStatus.returnData();
                        pvCarStatus.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> pvCarStatus.dismiss());
                })
                .setOutSideCancelable(true)
                .build();
        pvCarStatus.setPicker(carStatus);//添加数据源
    }

    private TextView tvCarPlace;
    private SCClearEditText edEditInvoicerice;
    private LinearLayout rlEditCarMileage;
    private OptionsPickerView pvCarStatus;

    private OptionsPickerView pvAreaWheel;

    private void initAreaPicker() {
        // A two-level province and city picker. The label joins the two names with no separator,
        // for example "X" and "Y" give "XY". Only province and city ids are stored.
        pvAreaWheel = new OptionsPickerBuilder(getContext(), (options1, option2, options3, view) -> {
            //返回的分别是三个级别的选中位置
            StringBuilder stringBuilder = new StringBuilder(provinceModels.get(options1).getPickerViewText()).append(cityModels.get(options1).get(option2).getPickerViewText());
            tvCarPlace.setText(stringBuilder);
            proviceId = provinceModels.get(options1).getId();
            cityId = cityModels.get(options1).get(option2).getId();
        })

                .setLayoutRes(R.layout.sc_dlg_area_select, v -> {
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                    final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);
                    tvConfirm.setOnClickListener(v1 -> {
                        pvAreaWheel.returnData();
                        pvAreaWheel.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvAreaWheel.dismiss());

                })

                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .build();


        // Options are attached only when data exists; the rlCarPlace click guard keeps an empty
        // picker from being shown.
        if (provinceModels.size() > 0
                && cityModels.size() > 0) {
            pvAreaWheel.setPicker(provinceModels, cityModels);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the save action, handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_car_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving validates first. checkMustInputInfoInvalid also fills the fields this call sends,
        // so it must run before the request is built.
        if (item.getItemId() == R.id.save) {//提交编辑车辆.
            if (checkMustInputInfoInvalid()) {
                // A blank commission is sent as null, and anything else is parsed as a Long.
                if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(edEditSalesCommission.getText().toString().trim())) {
                    commissionPrice = null;
                } else {
                    commissionPrice = Long.valueOf(edEditSalesCommission.getText().toString().trim());
                }
                // Edit mode keeps the car's finance plan id; add mode sends 0.
                int carFinancePlanId = 0;
                if (carDetail != null) {
                    carFinancePlanId = carDetail.getCarFinancePlanId();
                }
                // The car type is sent as 1 for new and 2 for used. strKeys is already "0" when
                // the keys field was blank. A remark still containing "*" means it was masked, so
                // the stored original remark is sent in its place.
                SCApiManager.instance().addOrUpdateCar(this, isAddCar, carId, isNewCar ? 1 : 2,
                        SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), carName, brandId, seriesId,
                        speciesId, displacement, colorList, emissionStdId,
                        gearBoxId, Integer.parseInt(strKeys), carRankId, mileage, bodyStyleId, carMainPic, unionPics,
                        purchasePrice, unionFloorPrice, mortgageUnionFloorPrice, advicePrice, markedPrice,
                        transferNum, strVin, etEngine.getText().toString().toUpperCase(), strCarDeploys, etEditInfoDescription.getText().toString(),
                        etFinancialPlan.getText().toString(),
                        invoicePrice, purchaserId, strBuyDate,
                        guidePrice, saleFloorPrice, fuelTypeId, proviceId, cityId,
                        usedId, strYearInspection, strInsurance, turbo, joinUnion,
                        strCard, productionDate, strDateCard, carStatusId, isRegister,
                        isOffice, etDefectoDescription.getText().toString(), etInnerNo.getText().toString(),
                        reportPcUrl, reportPic, reportPdf, detectionReportUrl,
                        detectionReportPic, detectionReportPdf == null ? "" : detectionReportPdf, joinScBrand, takeOverNatureId,
                        carEditEtTakeoverRemarks.getText().toString().trim().contains("*") ? takeoverNatureStr : carEditEtTakeoverRemarks.getText().toString().trim(), commissionPrice,
                        isOnSales, carFinancePlanId, this);
            }
        }
        // Falls through to the superclass for every item, including save, after any request has
        // been started.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when every check passes, and shows a toast and returns false at the first
     * failure. Along the way it copies all widget text into fields, parses prices and ids,
     * restores masked values, and rebuilds carMainPic and colorList, so its side effects are
     * needed even on success.
     */
    private boolean checkMustInputInfoInvalid() {

        // Turns the -1 "no purchaser" marker into null so the request sends no purchaser.
        if (purchaserId != null && purchaserId == -1) {
            purchaserId = null;
        }

        //基本信息
        strBrand = tvEditBrand.getText().toString();
        strDisplacement = edEditDisplacement.getText().toString();
        strTransmission = tvEditTransmission.getText().toString();
        strBodyModel = tvEditBodyModel.getText().toString();
        strOutColor = tvEditOutColor.getText().toString();
        strInColor = tvEditInColor.getText().toString();
        strStatus = tvEditStatus.getText().toString();
        strTransferNum = etTransferNum.getText().toString();
        strMileage = edEditMileage.getText().toString();

        //采购信息
        strBuyPrice = edEditBuyPrice.getText().toString();
        strBuyPerson = tvEditBuyPerson.getText().toString();
        strBuyDate = tvEditBuyDate.getText().toString();
        strMortgage = edEditSaleMortgage.getText().toString();
        strUnionPrice = edEditSaleUnionPrice.getText().toString();

        strAdvicePrice = edEditSaleAdvicePrice.getText().toString();
        strHallPrice = edEditSaleHallPrice.getText().toString();
        strInvoicerice = edEditInvoicerice.getText().toString();
        //销售信息
        if (edEditSalePrice.getText().toString().contains("*")) {
            strSalePrice = NumberUtils.formatWanAmount(carDetail.getSaleFloorPrice());
        } else {
            strSalePrice = edEditSalePrice.getText().toString();
        }
        strSaleGuidePrice = edEditSaleGuidePrice.getText().toString();
        strFrame = edEditInfoFrame.getText().toString().toUpperCase();
        strFuelType = tvEditInfoFuelType.getText().toString();
        strEmissionStandards = tvEditInfoEmissionStandards.getText().toString();
        strManufactureDate = tvEditInfoManufacture.getText().toString();
        strNewManufactureDate = tvNewManufacture.getText().toString();
        strKeys = etEditInfoKeys.getText().toString();
        // A blank key count becomes "0" so the Integer.parseInt at save time gets a number.
        if(TextUtils.isEmpty(strKeys)) {
            strKeys = "0";
        }
        strDescription = etEditInfoDescription.getText().toString();
        //上牌日期
        if (!isNewCar) {
            strDateCard = tvOldEditDateCard.getText().toString();
        } else {
            strDateCard = tvNewEditDateCard.getText().toString();
        }

        strOldMileage = edOldEditMileage.getText().toString();
        strCard = edOldEditInfoCard.getText().toString();
        strUsed = tvOldEditInfoUsed.getText().toString();
        strYearInspection = tvOldEditInfoYearInspection.getText().toString();
        strInsurance = tvOldEditInfoInsurance.getText().toString();
        strVin = edEditInfoFrame.getText().toString();

        // Rebuilds the picture models from the eight lists, tagging each with the title and
        // description that initEditViewData reads. The image-host prefix and its slash are removed
        // and a leading slash is added, so a stored path "/a/b.jpg" shown with the prefix comes
        // back as "/a/b.jpg".
        carMainPic.clear();
        for (String url : piclist) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CAR_PIC");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : licenseAList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("CAR_LICENSE_FRONT");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : licenseBList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("CAR_LICENSE_BACK");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : ConfirmCarList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("CAR_REG_BOOK");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : IDAList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("ID_FRONT");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : IDBList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("ID_BACK");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : ConfirmOtherList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("CERT_PIC");
            scCarPicsModel.setDescription("OTHER_CERT");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        for (String url : OtherList) {
            SCCarPicsModel scCarPicsModel = new SCCarPicsModel();
            scCarPicsModel.setTitle("OTHER_PIC");
            scCarPicsModel.setPicUrl("/" + url.replace("https://img.carstock.example/", ""));
            carMainPic.add(scCarPicsModel);
        }
        // At least one picture of any kind is required.
        if (carMainPic == null || carMainPic.size() == 0) {

            ToastShowUtils.showTipToast(R.string.car_edit_hint_upload_pic);
            return false;
        }
        // A blank VIN is accepted. A non-empty VIN must have at least 17 characters, so 16
        // characters are rejected.
        if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strVin) && strVin.length() < 17) {
            ToastShowUtils.showTipToast("请输入正确的VIN码");
            return false;
        } else if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strBrand)) {
            ToastShowUtils.showTipToast(R.string.car_edit_hint_brand);
            return false;
        } else {
            // Used cars need a registration date, because isRegister is 1, and a mileage. Dates
            // gain "-01" to become full days; for example "2020-05" is sent as "2020-05-01".
            if (!isNewCar) {
                // 二手车上牌日期
                if (isRegister == 1) {
                    if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strDateCard)) {
                        ToastShowUtils.showTipToast(R.string.car_edit_hint_date_card);
                        return false;
                    } else {
                        strDateCard = strDateCard + "-01";
                    }
                }
                // 二手车生产日期
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strManufactureDate)) {
                    productionDate = strManufactureDate + "-01";
                }
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strOldMileage)) {
                    mileage = NumberUtils.forMultiply(strOldMileage);
                } else {
                    ToastShowUtils.showTipToast(R.string.car_edit_hint_mileage);
                    return false;
                }
            }
            // For new cars the manufacture date, mileage and registration date are optional, and
            // each gets the same "-01" day suffix when present.
            if (isNewCar) {
                // 新车生产日期
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strNewManufactureDate)) {
                    productionDate = strNewManufactureDate + "-01";
                }
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strMileage)) {
                    mileage = NumberUtils.forMultiply(strMileage);
                }
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strDateCard)) {
                    strDateCard = strDateCard + "-01";
                }
            }
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strDisplacement)) {
                displacement = Float.parseFloat(strDisplacement);
            }
            if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strOutColor)) {
                ToastShowUtils.showTipToast(R.string.car_edit_hint_out_color);
                return false;
            }
            // The transfer count is parsed only for used cars.
            if (!isNewCar && !com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strTransferNum)) {
                transferNum = Integer.parseInt(strTransferNum);
            }

            // When joining the union the union price is required and the other union-side prices
            // are optional. Each price is parsed from the text unless the user lacks permission
            // and the text still contains "*", in which case the kept original is used.
            if (joinUnion == 1) {
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strMortgage)) {
                    if (SCPermissionsConfig.isLookUnionPrice()) { //有联盟权限处理
                        mortgageUnionFloorPrice = NumberUtils.forMultiply(strMortgage);
                    } else {
                        if (strMortgage.contains("*")) {
                            mortgageUnionFloorPrice = permissionMortgagPrice == null ? null : permissionMortgagPrice.intValue();
                        } else {
                            mortgageUnionFloorPrice = NumberUtils.forMultiply(strMortgage);

                        }
                    }
                }
                if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strUnionPrice)) {
                    ToastShowUtils.showTipToast(R.string.car_edit_hint_sale_union_price);
                    return false;
                } else if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strUnionPrice)) {
                    if (SCPermissionsConfig.isLookUnionPrice()) { //有联盟权限处理
                        unionFloorPrice = NumberUtils.forMultiply(strUnionPrice);
                    } else {
                        if (strUnionPrice.contains("*")) {
                            unionFloorPrice = permissionUnionPrice == null ? null : permissionUnionPrice.intValue();
                        } else {
                            unionFloorPrice = NumberUtils.forMultiply(strUnionPrice);
                        }
                    }
                }
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strAdvicePrice)) {
                    if (SCPermissionsConfig.isLookUnionPrice()) { //有联盟权限处理
                        advicePrice = NumberUtils.forMultiply(strAdvicePrice);
                    } else {
                        if (strAdvicePrice.contains("*")) {
                            advicePrice = permissionAdvicePrice == null ? null : permissionAdvicePrice.intValue();
                        } else {
                            advicePrice = NumberUtils.forMultiply(strAdvicePrice);
                        }
                    }
                }
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strInvoicerice)) {
                    if (SCPermissionsConfig.isLookUnionPrice()) { //有联盟权限处理
                        invoicePrice = NumberUtils.forMultiply(strInvoicerice);
                    } else {
                        if (strInvoicerice.contains("*")) {
                            invoicePrice = permissionInviocePrice == null ? null : permissionInviocePrice.intValue();
                        } else {
                            invoicePrice = NumberUtils.forMultiply(strInvoicerice);
                        }
                    }
                }
            } else {
                // Not joining clears only unionFloorPrice.
                unionFloorPrice = null;
            }

            // Exactly one colour entry is sent, pairing the outer and inner colour labels.
            colorList.clear();
            SCCarColorModel carColorModel = new SCCarColorModel();
            carColorModel.setOuterColor(strOutColor);
            carColorModel.setInnerColor(strInColor);
            colorList.add(carColorModel);
            // A masked buy price sends the kept original, and any other text is parsed.
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strBuyPrice)) {
                if (SCPermissionsConfig.isSeeBuyPrice()) {
                    purchasePrice = NumberUtils.forMultiply(strBuyPrice);
                } else {
                    if (strBuyPrice.contains("*")) {
                        purchasePrice = permissionPurchasePrice != null ? permissionPurchasePrice.intValue() : null;
                    } else {
                        purchasePrice = NumberUtils.forMultiply(strBuyPrice);
                    }
                }
            }
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strTakeOverRemark)) {
                SCPermissionsConfig.isSeeBuyPrice();
            }
            if (!TextUtils.isEmpty(strHallPrice)) {
                markedPrice = NumberUtils.forMultiply(strHallPrice);
            }
            // The guide price is skipped when blank or when it still shows the no-quote
            // placeholder text.
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strSaleGuidePrice) && !"暂无报价".equals(strSaleGuidePrice)) {
                guidePrice = NumberUtils.forMultiply(strSaleGuidePrice);
            }
            if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strSalePrice)) {
                saleFloorPrice = NumberUtils.forMultiply(strSalePrice);
            }
            // A use chosen in the selection screen replaces the use id loaded from carDetail.
            if (use != null) {
                usedId = use.getId();
            }

            //填写完数据后点击提交判断展厅标价是否大于联盟价或者按揭价
            if (markedPrice != null && unionFloorPrice != null) {
                if (markedPrice <= unionFloorPrice) {
                    ToastShowUtils.showTipToast("展厅标价应大于联盟价或者按揭价");
                    return false;
                }
            }
            if (markedPrice != null && mortgageUnionFloorPrice != null) {
                if (markedPrice <= mortgageUnionFloorPrice) {
                    ToastShowUtils.showTipToast("展厅标价应大于联盟价或者按揭价");
                    return false;
                }
            }
            // For example a marked price of 150000, union price 120000 and mortgage price 130000
            // pass the two marked-price checks but fail here because 120000 < 130000.
            if (unionFloorPrice != null && mortgageUnionFloorPrice != null) {
                if (unionFloorPrice < mortgageUnionFloorPrice) {
                    ToastShowUtils.showTipToast("联盟价应大于等于按揭价");
                    return false;
                }
            }

            return true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FOR_USE) {
                use = (SCSelectItemModel) data.getExtras().getSerializable("use");
                tvOldEditInfoUsed.setText(use.getName());
            } else if (requestCode == REQUEST_FOR_OUT_COLOR) {
                outColor = (SCSelectItemModel) data.getExtras().getSerializable("color");
                tvEditOutColor.setText(outColor.getName());
            } else if (requestCode == REQUEST_FOR_IN_COLOR) {
                inColor = (SCSelectItemModel) data.getExtras().getSerializable("color");
                tvEditInColor.setText(inColor.getName());
            } else if (requestCode == REQUEST_FOR_PURCHASER) {
                // The purchaser screen returns an ItemBean under "users", which replaces both
                // purchaserId and the label.
                ItemBean purchaser = (ItemBean) data.getExtras().getSerializable("users");
                purchaserId = purchaser.getId();
                tvEditBuyPerson.setText(purchaser.getName());
            } else if (requestCode == REQUEST_FOR_CAR_PICTURES) {
                // Replaces the picture models and the union picture string with those returned by
                // the picture screen.
                carMainPic = (List<SCCarPicsModel>) data.getExtras().getSerializable("oss");
                unionPics = data.getExtras().getString("mainPic");
                loadCarPicAdapter();

            } else if (requestCode == REQUEST_FOR_BRAND) {
                // The brand screen returns brand, series and species. They set the ids, the label
                // and carName, then the car's configuration is fetched to prefill the empty
                // fields.
                ItemBean brand = (ItemBean) data.getExtras().getSerializable("brand");
                ItemBean series = (ItemBean) data.getExtras().getSerializable("series");
                ItemBean species = (ItemBean) data.getExtras().getSerializable("species");
                brandId = brand.getId();
                brandName = brand.getName();
                seriesId = series.getId();
                seriesName = series.getName();
                speciesId = species.getId();
                titileName = series.getName();
                tvEditBrand.setText(series.getName() + " · " + species.getName());
                carName = brand.getName() + "#" + series.getName() + "#" + species.getName();//车名：品牌#车系#车型
                //根据车款id请求配置信息
                SCApiManager.instance().getCarDetailConfig(this, null, speciesId, new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel baseResponseModel) {
                        List<SCCarDetailConfigModel> details = (List<SCCarDetailConfigModel>) baseResponseModel.getData();
                        // Each configuration entry fills its field only while that field is still
                        // empty, so values the user already chose are never overwritten.
                        for (SCCarDetailConfigModel detail : details) {
                            if (detail.getDetailName().contains("能源类型")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(tvEditInfoFuelType.getText().toString())) {
                                // Energy types are matched exactly against known labels, giving
                                // ids 1 to 8; an unknown label keeps the current fuelTypeId.
                                if (detail.getDetailValue().equals("油电混合")) {
                                    fuelTypeId = 3;
                                } else if (detail.getDetailValue().equals("柴油")) {
                                    fuelTypeId = 2;
                                } else if (detail.getDetailValue().equals("汽油")) {
                                    fuelTypeId = 1;
                                } else if (detail.getDetailValue().equals("纯电动")) {
                                    fuelTypeId = 4;
                                } else if (detail.getDetailValue().equals("氢燃料电池")) {
                                    fuelTypeId = 5;
                                } else if (detail.getDetailValue().equals("插电式混合动力")) {
                                    fuelTypeId = 6;
                                } else if (detail.getDetailValue().equals("增程式")) {
                                    fuelTypeId = 7;
                                } else if (detail.getDetailValue().equals("汽油+48V轻混系统")) {
                                    fuelTypeId = 8;
                                }
                                tvEditInfoFuelType.setText(SCEnergyTypeEnum.getValueByKey(fuelTypeId));
                            } else if (detail.getDetailName().contains("排量")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(edEditDisplacement.getText().toString())) {
                                try {
                                    // 毫升换算为升，保留一位小数
                                    BigDecimal b = new BigDecimal((Float.parseFloat(detail.getDetailValue()) / 1000.0f)).setScale(1, BigDecimal.ROUND_HALF_UP);
                                    edEditDisplacement.setText(String.valueOf(b));
                                    if (detail.getDetailName().contains("进气形式") && detail.getDetailValue().contains("自然吸气")) {
                                        svDisplacement.setChecked(false);
                                    } else {
                                        svDisplacement.setChecked(true);
                                    }
                                } catch (Exception e) {
                                    Log.e("CarEditFrament", "Exception" + e.getMessage());
                                }
                            } else if (detail.getDetailName().contains("变速箱")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(tvEditTransmission.getText().toString())) {
                                // Matching uses contains, and the first branch that matches wins,
                                // so the order of the checks decides labels that contain more than
                                // one key; a value matching none gets id 9.
                                if (detail.getDetailValue().contains("手动")) {
                                    gearBoxId = 1;
                                } else if (detail.getDetailValue().contains("自动")) {
                                    gearBoxId = 2;
                                } else if (detail.getDetailValue().contains("手自一体")) {
                                    gearBoxId = 3;
                                } else if (detail.getDetailValue().contains("双离合")) {
                                    gearBoxId = 4;
                                } else if (detail.getDetailValue().contains("无级变速")) {
                                    gearBoxId = 5;
                                } else if (detail.getDetailValue().contains("AMT")) {
                                    gearBoxId = 6;
                                } else {
                                    gearBoxId = 9;
                                }
                                tvEditTransmission.setText(SCGearboxTypeEnum.getValueByKey(gearBoxId));
                            } else if (detail.getDetailName().contains("车身结构")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(tvEditBodyModel.getText().toString())) {
                                // An unmatched body-style value keeps the previous bodyStyleId,
                                // and its label is shown again.
                                if (detail.getDetailValue().contains("两厢")) {
                                    bodyStyleId = 1;
                                } else if (detail.getDetailValue().contains("三厢")) {
                                    bodyStyleId = 2;
                                } else if (detail.getDetailValue().contains("掀背")) {
                                    bodyStyleId = 3;
                                } else if (detail.getDetailValue().contains("旅行版")) {
                                    bodyStyleId = 4;
                                } else if (detail.getDetailValue().contains("硬顶敞篷")) {
                                    bodyStyleId = 5;
                                } else if (detail.getDetailValue().contains("软顶敞篷")) {
                                    bodyStyleId = 6;
                                } else if (detail.getDetailValue().contains("硬顶跑车")) {
                                    bodyStyleId = 7;
                                } else if (detail.getDetailValue().contains("客车")) {
                                    bodyStyleId = 8;
                                } else if (detail.getDetailValue().contains("货车")) {
                                    bodyStyleId = 9;
                                }
                                tvEditBodyModel.setText(SCCarBodyStyleEnum.getValueByKey(bodyStyleId));
                            } else if (detail.getDetailName().contains("级别")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(tvEditCarRank.getText().toString())) {
                                // Ranks are matched with contains in this order, and the first
                                // match gives the String code stored in carRankId.
                                if (detail.getDetailValue().contains("微型")) {
                                    carRankId = "a00";
                                } else if (detail.getDetailValue().contains("小型车")) {
                                    carRankId = "a0";
                                } else if (detail.getDetailValue().contains("紧凑")) {
                                    carRankId = "a";
                                } else if (detail.getDetailValue().contains("中型车")) {
                                    carRankId = "b";
                                } else if (detail.getDetailValue().contains("大型车")) {
                                    carRankId = "d";
                                } else if (detail.getDetailValue().contains("SUV")) {
                                    carRankId = "suv";
                                } else if (detail.getDetailValue().contains("MPV")) {
                                    carRankId = "mpv";
                                } else if (detail.getDetailValue().contains("跑车")) {
                                    carRankId = "s";
                                } else if (detail.getDetailValue().contains("皮卡")) {
                                    carRankId = "pk";
                                }
                                tvEditCarRank.setText(SCCarRankEnum.getValueByKey(carRankId));
                            } else if (detail.getDetailName().contains("环保标准")
                                    && com.byb.lazynetlibrary.utils.StringUtils.isEmpty(tvEditInfoEmissionStandards.getText().toString())) {
                                // Emission standards use exact equals, so a shorter label never
                                // matches a longer one and the order of the checks does not matter
                                // here.
                                if (detail.getDetailValue().equals("国VI")) {
                                    emissionStdId = 6;
                                } else if (detail.getDetailValue().equals("国V")) {
                                    emissionStdId = 5;
                                } else if (detail.getDetailValue().equals("国IV")) {
                                    emissionStdId = 4;
                                } else if (detail.getDetailValue().equals("国III")) {
                                    emissionStdId = 3;
                                } else if (detail.getDetailValue().equals("国II")) {
                                    emissionStdId = 2;
                                } else if (detail.getDetailValue().equals("国I")) {
                                    emissionStdId = 1;
                                }
                                tvEditInfoEmissionStandards.setText(SCEmissionStdEnum.getValueByKey(emissionStdId));
                            } else if (detail.getDetailName().contains("厂商指导价")
                                    && !TextUtils.isEmpty(detail.getDetailValue()) && NumberUtils.isNumeric(detail.getDetailValue())) {
                                edEditSaleGuidePrice.setText(detail.getDetailValue());
                            }
                        }
                    }

                    @Override
                    public void onFail(int messageId, String statusCode, String error) {

                    }
                });
            } else if (requestCode == REQUEST_FOR_CAR_PICTURES_NEW) {
                // All eight picture lists are replaced by the upload screen's lists, then the
                // thumbnails and counts are refreshed.
                if (data != null) {
                    piclist = data.getStringArrayListExtra("piclist");
                    licenseAList = data.getStringArrayListExtra("licenseAList");
                    licenseBList = data.getStringArrayListExtra("licenseBList");
                    ConfirmCarList = data.getStringArrayListExtra("ConfirmCarList");
                    IDAList = data.getStringArrayListExtra("IDAList");
                    IDBList = data.getStringArrayListExtra("IDBList");
                    ConfirmOtherList = data.getStringArrayListExtra("ConfirmOtherList");
                    OtherList = data.getStringArrayListExtra("OtherList");
                    setCarPicInfo();
                }
            } else if (requestCode == REQUEST_FRA_SCANNING) {
                // Setting the scanned VIN also triggers the VIN lookup once it has 17 characters.
                // The keyboard opens after 300 ms and the cursor moves to the end.
                edEditInfoFrame.setText(data.getExtras().getString("result"));
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) edEditInfoFrame.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edEditInfoFrame, 0);
                    }
                }, 300);
                edEditInfoFrame.setSelection(edEditInfoFrame.getText().toString().length());
            } else if (requestCode == REQUEST_FOR_DEPLOY) {
                // Stores the returned feature string and marks the row as configured when it is
                // non-empty.
                strCarDeploys = data.getExtras().getString("deploys");
                if (!com.byb.lazynetlibrary.utils.StringUtils.isEmpty(strCarDeploys)) {
                    tvCarDeploy.setText("已配置");
                }
            } else if (requestCode == REQUEST_FOR_MAINTENANCE) {
                // The returned VIN replaces the field, which can trigger a lookup, and the report
                // links are kept for saving.
                hideKeyBoard();
                edEditInfoFrame.setText(data.getStringExtra("VIN"));
                reportPcUrl = data.getStringExtra("reportPcUrl");
                reportPdf = data.getStringExtra("reportPdf");
                reportPic = data.getStringExtra("reportPic");
                tvMaintenanceReport.setText("已上传");
            } else if (requestCode == REQUEST_FOR_DETECTION) {
                // The detection screen's three values replace the current ones, and the row is
                // marked as uploaded.
                detectionReportPic = data.getStringExtra("detectionReportPic");
                detectionReportUrl = data.getStringExtra("detectionReportUrl");
                detectionReportPdf = data.getStringExtra("detectionReportPdf");
                tvTestReport.setText("已上传");
            }

        }
        // Always passed on to the superclass, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_edit;
    }

    /**
     * Refreshes the three picture summaries: car, certificate and other. A title shows its count
     * in brackets when pictures exist, and each summary shows its first image or the add-picture
     * placeholder.
     */
    private void setCarPicInfo() {
        if (piclist != null && piclist.size() > 0) {
            cattitle.setText("车辆图片(" + piclist.size() + ")");
            Uri uri = Uri.parse(piclist.get(0));
            id_item_image.setImageURI(uri);
        } else {
            cattitle.setText("车辆图片");
            id_item_image.setImageResource(R.drawable.addpic);
        }
        if (ConfirmOtherList != null && ConfirmOtherList.size() > 0) {
            Uri uri = Uri.parse(ConfirmOtherList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        if (IDBList != null && IDBList.size() > 0) {
            Uri uri = Uri.parse(IDBList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        if (IDAList != null && IDAList.size() > 0) {
            Uri uri = Uri.parse(IDAList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        if (ConfirmCarList != null && ConfirmCarList.size() > 0) {
            Uri uri = Uri.parse(ConfirmCarList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        if (licenseBList != null && licenseBList.size() > 0) {
            Uri uri = Uri.parse(licenseBList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        if (licenseAList != null && licenseAList.size() > 0) {
            Uri uri = Uri.parse(licenseAList.get(0));
            id_item_image1.setImageURI(uri);
        } else {
            id_item_image1.setImageResource(R.drawable.addpic);
        }
        // The certificate count adds all six certificate lists; for example one front, one back
        // and two registration-book images give "(4)".
        int piclistnum = licenseAList.size() + licenseBList.size() + ConfirmCarList.size() + IDAList.size() + IDBList.size() + ConfirmOtherList.size();
        if (piclistnum > 0) {
            cattitle1.setText("证件图片(" + piclistnum + ")");
        } else {
            cattitle1.setText("证件图片");
        }

        if (OtherList != null && OtherList.size() > 0) {
            cattitle2.setText("其他图片(" + OtherList.size() + ")");
            Uri uri = Uri.parse(OtherList.get(0));
            id_item_image2.setImageURI(uri);
        } else {
            cattitle2.setText("其他图片");
            id_item_image2.setImageResource(R.drawable.addpic);
        }
    }

    private void loadCarPicAdapter() {

    }

    /**
     * Toggles the extra-info block at once rather than animating its height. If it is hidden it is
     * shown with the collapse label and icon; otherwise it is hidden with the expand label and
     * icon.
     */
    private void startAnimation(View animatorView, View clickedView, int animatorViewHeight) {
        bGone = animatorView.getVisibility() == View.GONE ? true : false;
        if (bGone) {
            llEditOtherInfo.setVisibility(View.VISIBLE);
            tvOpen.setText("收起");
            Drawable dlCloseEdit = ResourceUtils.getDrawable(getContext(), R.mipmap.pic_close);
            dlCloseEdit.setBounds(0, 0, dlCloseEdit.getMinimumWidth(), dlCloseEdit.getMinimumHeight());
            tvOpen.setCompoundDrawables(null, null, dlCloseEdit, null);
            if (rotatePositive == null) {
                rotatePositive = new RotateAnimation(0, 180, ResourceUtils.dipToPx(getContext(), 6f),
                        ResourceUtils.dipToPx(getContext(), 3.25f));
                rotatePositive.setDuration(500);
                rotatePositive.setFillAfter(true);
            }
        } else {
            llEditOtherInfo.setVisibility(View.GONE);
            tvOpen.setText("展开");
            Drawable dlOpenEdit = ResourceUtils.getDrawable(getContext(), R.mipmap.pic_open);
            dlOpenEdit.setBounds(0, 0, dlOpenEdit.getMinimumWidth(), dlOpenEdit.getMinimumHeight());
            tvOpen.setCompoundDrawables(null, null, dlOpenEdit, null);
            if (rotateReverse == null) {
                rotateReverse = new RotateAnimation(180, 0, ResourceUtils.dipToPx(getContext(), 6f),
                        ResourceUtils.dipToPx(getContext(), 3.25f));
                rotateReverse.setDuration(500);
                rotateReverse.setFillAfter(true);
            }
        }
    }

    class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private int animatorViewHeight;
        private View animatorView;
        private View clickedView;
        private boolean bGone;

        public void setValues(View animatorView, View clickedView, boolean bGone, int animatorViewHeight) {
            this.animatorView = animatorView;
            this.clickedView = clickedView;
            this.bGone = bGone;
            this.animatorViewHeight = animatorViewHeight;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float value = (float) animator.getAnimatedValue();
            ViewGroup.LayoutParams animatorViewLayoutParams = animatorView.getLayoutParams();
            if (bGone) {
                animatorViewLayoutParams.height = (int) (animatorViewHeight * value);
            } else {
                animatorViewLayoutParams.height = (int) (animatorViewHeight * (1 - value));
            }
            if (value == 1) {
                clickedView.setClickable(true);
                if (!bGone) {
                    animatorView.setVisibility(View.GONE);
                }
            }
            animatorView.setLayoutParams(animatorViewLayoutParams);
        }
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_add_car:
                // 保存车辆信息
                carDetail = (SCStockCarDetailResponse) data.getData();
                if (isAddCar && isCleaner) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car", carDetail);
                    startFragment(this, SCCleanerCarIntentionPriceFragment.class, bundle);
                } else {
                    EventBus.getDefault().post(new SCRefreshEventbus());
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
                }
                // Every successful add then opens the storage page with the brand and series and
                // closes this screen. This needs brandId and seriesId to be non-null.
                Bundle bundle = new Bundle();
                bundle.putString("brandName", brandName);
                bundle.putString("brandId", brandId.toString());
                bundle.putString("seriesId", seriesId.toString());
                bundle.putString("seriesName", seriesName);
                startFragment(this, SCCarVehicleStorageFragment.class, bundle);
                finishActivity(Activity.RESULT_OK);

                break;
            case R.string.url_union_get_own_car_sold_detail:
                // A sold-detail reply replaces carDetail and fills the form again.
                carDetail = (SCStockCarDetailResponse) data.getData();
                initEditViewData();
                break;
            case R.string.url_update_car:
                // A cleaner update opens the intention-price page for carId. In every case the
                // screen then closes with RESULT_OK and a refresh event is posted.
                if (isCleaner) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("carId", carId);
                    startFragment(this, SCCleanerCarIntentionPriceFragment.class, bundle1);
                } else {
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ON_SALE);
                }
                finishActivity(Activity.RESULT_OK, new Intent());
                EventBus.getDefault().post(new SCRefreshEventbus());
                break;

            case R.string.url_get_union_list:
                SCUnionListResponse unionListResponse = (SCUnionListResponse) data.getData();
                // Stores the union list only when it is non-empty.
                if (unionListResponse != null && unionListResponse.getResultList() != null && unionListResponse.getResultList().size() > 0) {
                    hornorUnions = unionListResponse.getResultList();
                }

                break;
            case R.string.url_car_by_vin:
                List<SCCarCategoryModel> list = (List<SCCarCategoryModel>) data.getData();
                // The lookup is used only when it returns exactly three levels, in the order
                // brand, series, species. It then fills the ids, the label and carName, and
                // requests the guide price for the species.
                if (list != null && list.size() == 3) {
                    brandId = list.get(0).getId();
                    seriesId = list.get(1).getId();
                    speciesId = list.get(2).getId();
                    tvEditBrand.setText(list.get(1).getName() + " · " + list.get(2).getName());
                    carName = list.get(0).getName() + "#" + list.get(1).getName() + "#" + list.get(2).getName();
                    //查询厂商指导价：
                    SCApiManager.instance().getCarGuidePrice(this, speciesId + "", this);
                }
                break;
            case R.string.url_car_guide_price:
                String strGuidePrice = (String) data.getData();
                // The guide price is copied only when it is numeric.
                if (strGuidePrice != null && NumberUtils.isNumeric(strGuidePrice)) {
                    edEditSaleGuidePrice.setText(strGuidePrice);
                }
                break;
            case R.string.url_car_list_pay:
                // The reply carries a Double count; any positive count asks whether to view
                // matching purchase requests, and zero closes the screen.
                Double count = (Double) data.getData();
                if (count.intValue() > 0) {
                    showDialog();
                } else {
                    finishActivity(Activity.RESULT_OK);
                }
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        if (messageId != R.string.url_car_list_pay) {
            ToastShowUtils.showFailedToast(error);
        } else {
            finishActivity(Activity.RESULT_OK);

        }
    }


    /**
     * Actions that can wait for the camera permission; permissionGranted resumes the one stored in
     * PermissionType.
     */
    public enum PicTypeEnum {UPLOAD_PIC, SCANNE_VIN}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadCache(int messageId, BaseResponseModel data) {
    }

    @OnClick({R.id.iv_special_car_tips, R.id.ll_car_edit_et_takeover_nature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_special_car_tips:
                showTipsDialog();
                break;
            case R.id.ll_car_edit_et_takeover_nature:
                pvTakeoverNature.show();
                hideKeyBoard();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                    if (!showRequestPermission) {
                        // 显示权限不足提示dialog
                        if (confirmDialog == null) {
                            confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());

                        }
                        confirmDialog.showAllowingStateLoss(this);
                        break;
                    }
                }
            }
            if (isAllGranted) {
                permissionGranted();
            }
        }
    }

    /**
     * Resumes the action stored in PermissionType: the VIN scanner or the upload screen.
     */
    private void permissionGranted() {
        switch (PermissionType) {
            case SCANNE_VIN:
                startActivityForResult(new Intent(getActivity(), QrActivity.class), REQUEST_FRA_SCANNING);
                break;
            case UPLOAD_PIC:
                jumptoupload();
                break;
            default:
                break;
        }
    }

    /**
     * Sends all eight picture lists and the starting tab to the upload screen; its edited lists
     * come back under REQUEST_FOR_CAR_PICTURES_NEW.
     */
    private void jumptoupload() {
        Intent intent = new Intent(getActivity(), CarUploadActivity.class);
        intent.putExtra("piclist", piclist);
        intent.putExtra("licenseAList", licenseAList);
        intent.putExtra("licenseBList", licenseBList);
        intent.putExtra("ConfirmCarList", ConfirmCarList);
        intent.putExtra("IDAList", IDAList);
        intent.putExtra("IDBList", IDBList);
        intent.putExtra("ConfirmOtherList", ConfirmOtherList);
        intent.putExtra("OtherList", OtherList);
        intent.putExtra("uploadPicType", uploadPicType);
        startActivityForResult(intent, REQUEST_FOR_CAR_PICTURES_NEW);
    }


    /**
     * Grant callback for the camera request; it resumes the pending action through
     * permissionGranted.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionSuccess() {
        permissionGranted();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CAMERA)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    /**
     * Starting tab for the upload screen, set by the three upload rows: 0, 1 or 2.
     */
    private int uploadPicType;

    private void hideKeyBoard() {
        // getCurrentFocus can be null when no view has focus, and the catch absorbs that case so a
        // picker still opens.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onBackPressed() { // 退出前弹出确认对话框
        SCConfirmDialogFragment confirmDialog = new SCConfirmDialogFragment();
        confirmDialog.addValues("content", "确定取消本次操作");
        confirmDialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_confirm));
        confirmDialog.addValues("cancel", ResourceUtils.getString(getContext(), R.string.btn_cancel));
        confirmDialog.commitAddValues();
        confirmDialog.showAllowingStateLoss(this);
        confirmDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                finishActivity();
            }

            @Override
            public void cancel() {

            }
        });

        return true;
    }

    private void showDialog() {
        // Asks whether to view purchase requests matching the car just stored, naming it by
        // titileName. Both buttons close this screen with RESULT_OK; confirm first opens the
        // purchase-request list.
        dialog = new SCLogoutDialogFragment();
        dialog.addValues("tittle1", "提示");
        dialog.addValues("tittle", "您刚入库的" + titileName + "，有联盟兄弟正在求购哦，要不要去看一看？");
        dialog.addValues("confirm", "立即去看");
        dialog.addValues("cancel", "不看了");

        dialog.commitAddValues();
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.showAllowingStateLoss(this);
        } else {
            dialog.showAllowingStateLoss(this);
        }
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                // Builds exact-match filters. getCarYear sets the age range from carDetail,
                // mileage and union price are used as both the minimum and the maximum, and the
                // price pair is set only when a union price exists. The province comes from the
                // company info.
                getCarYear();
                Bundle arguments = new Bundle();
                arguments.putBoolean("isCar", true);
                arguments.putLong("brand", brandId);
                arguments.putLong("series", seriesId);
                arguments.putLong("species", speciesId);
                arguments.putInt("carAgeMin", carAgeMin);
                arguments.putInt("carAgeMax", carAgeMax);
                arguments.putInt("mileageMin", mileage);
                arguments.putInt("mileageMax", mileage);
                arguments.putString("innerColor", colorList.get(0).getInnerColor());
                arguments.putString("outerColor", colorList.get(0).getOuterColor());
                if (unionFloorPrice != null) {
                    arguments.putInt("priceMin", unionFloorPrice);
                    arguments.putInt("priceMax", unionFloorPrice);
                }
                arguments.putLong("provinceId", Long.parseLong(String.valueOf(SCUserInfoConfig.getCompanyInfo().getProvince())));
                arguments.putString("provinceName", SCUserInfoConfig.getCompanyInfo().getProvinceName());
                startFragment(SCCarEditFragment.this, SCSubListFragment.class, arguments);
                SCMobclickUtil.onEvent(getContext(), "Shouye_Qiugou");
                finishActivity(Activity.RESULT_OK);
            }

            @Override
            public void cancle() {
                finishActivity(Activity.RESULT_OK);
            }
        });
    }

    private SCLogoutDialogFragment dialog;


    /**
     * Maps the months since registration to a car-age range in years. It returns early, leaving 0
     * to 0, when there is no registration date. For example 0 months gives 0 to 1, 12 gives 1 to
     * 2, 30 gives 2 to 3 and 130 gives 10 to 10.
     */
    private void getCarYear() {

        if (com.byb.lazynetlibrary.utils.StringUtils.isEmpty(carDetail.getRegisterDate())) {
            return;
        }
        int differMothCar = SCTimeUtils.getDifferMonth(carDetail.getRegisterDate());
        if (differMothCar <= 0) {
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (differMothCar > 0 && differMothCar < 12) { //车龄
            carAgeMin = 0;
            carAgeMax = 1;
        }
        if (differMothCar == 12) { //车龄
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (differMothCar > 12 && differMothCar <= 24) { //车龄
            carAgeMin = 1;
            carAgeMax = 2;
        } else if (differMothCar > 24 && differMothCar <= 36) { //车龄
            carAgeMin = 2;
            carAgeMax = 3;
        } else if (differMothCar > 36 && differMothCar <= 48) { //车龄
            carAgeMin = 3;
            carAgeMax = 4;
        } else if (differMothCar > 48 && differMothCar <= 60) { //车龄
            carAgeMin = 4;
            carAgeMax = 5;
        } else if (differMothCar > 60 && differMothCar <= 72) { //车龄
            carAgeMin = 5;
            carAgeMax = 6;
        } else if (differMothCar > 72 && differMothCar <= 84) { //车龄
            carAgeMin = 6;
            carAgeMax = 7;
        } else if (differMothCar > 84 && differMothCar <= 96) { //车龄
            carAgeMin = 7;
            carAgeMax = 8;
        } else if (differMothCar > 96 && differMothCar <= 108) { //车龄
            carAgeMin = 8;
            carAgeMax = 9;
        } else if (differMothCar > 108 && differMothCar <= 120) { //车龄
            carAgeMin = 9;
            carAgeMax = 10;
        } else if (differMothCar >= 120) { //车龄
            carAgeMin = 10;
            carAgeMax = 10;
        }
    }



    /**
     * Picture URLs, each list feeding one tag when saving: car pictures, licence front and back,
     * registration book, ID front and back, other certificates, and other pictures.
     * initEditViewData fills them, the upload screen replaces them, and checkMustInputInfoInvalid
     * turns them into carMainPic.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    private ArrayList<String> licenseAList = new ArrayList<>();
    private ArrayList<String> licenseBList = new ArrayList<>();
    private ArrayList<String> ConfirmCarList = new ArrayList<>();
    private ArrayList<String> IDAList = new ArrayList<>();
    private ArrayList<String> IDBList = new ArrayList<>();
    private ArrayList<String> ConfirmOtherList = new ArrayList<>();
    private ArrayList<String> OtherList = new ArrayList<>();
    /**
     * Union picture string from carDetail or the picture result, sent unchanged on save.
     */
    private String unionPics;
}
