/*
 * Shows one stock-clearing car and lets the user act on it. It also fetches the car from the
 * server. initView reads the arguments and sends the detail request with this fragment as
 * listener. onSuccess stores the response in carDetail and calls setView, which fills the picture
 * pager, the spec rows and a price/action area. That area takes one of two layouts: the owner's
 * layout follows the car's status, and the buyer's follows its sale status. The buttons wired
 * there open dialogs or fragments. Their results come back through onSuccess, onFail or
 * onActivityResult, which refetch the car, broadcast a page refresh or close the screen. Scroll
 * callbacks from svDetail switch the toolbar between a gradient and opaque white.
 */
package com.fenrolia.sc.ui.stockcleaner.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.company.car.SCCarPicsAdapter;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCCarCheckCostFragment;
import com.fenrolia.sc.ui.my.dialog.SCCarPayDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPanicBuyingDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.stockcleaner.SCCleanerCarIntentionPriceFragment;
import com.fenrolia.sc.utils.DialogUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.utils.SCScreenUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.SCTextHintView;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets scroll offsets through onObservableScrollViewListener. Gets network results through
 * onSuccess and onFail, which tell requests apart by their R.string tag.
 */
public class SCCleanerCarDetailFragment extends BaseActivityFragment implements SCObservableScrollView.OnObservableScrollViewListener, SCResponseListener {

    /**
     * Request code shared by onRequestPermissionsResult and the permission-annotated methods at
     * the end of the class.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
    /**
     * Its scroll offset decides the toolbar style in onObservableScrollViewListener.
     */
    @BindView(R.id.svDetail)
    SCObservableScrollView svDetail;
    /**
     * Picture pager at the top; its adapter is created on the first setView and updated on later
     * ones.
     */
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;
    /**
     * Picture list under the pager; nested scrolling is turned off in initView.
     */
    @BindView(R.id.rvCarPics)
    RecyclerView rvCarPics;
    @BindView(R.id.ivEvaluationReport)
    ImageView ivEvaluationReport;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShortDesc)
    TextView tvShortDesc;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvEmissionStd)
    TextView tvEmissionStd;
    @BindView(R.id.tvDisplacement)
    TextView tvDisplacement;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.tvCarUse)
    TextView tvCarUse;
    @BindView(R.id.tvFuelType)
    TextView tvFuelType;
    @BindView(R.id.tvIntentionPrice)
    TextView tvIntentionPrice;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;
    @BindView(R.id.tvDateCard)
    TextView tvDateCard;
    @BindView(R.id.tvCarMileage)
    TextView tvCarMileage;
    @BindView(R.id.tvYearInspection)
    TextView tvYearInspection;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvCarLocal)
    TextView tvCarLocal;
    @BindView(R.id.tvManufactureDate)
    TextView tvManufactureDate;
    @BindView(R.id.tvTransferNum)
    TextView tvTransferNum;
    /**
     * Container for the features text; hidden when the car has no features.
     */
    @BindView(R.id.vCarDeploy)
    View vCarDeploy;
    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;
    /**
     * Container for the condition text; hidden when the car has no condition description.
     */
    @BindView(R.id.vCarDescription)
    View vCarDescription;
    @BindView(R.id.tvCarDescription)
    TextView tvCarDescription;
    @BindView(R.id.vLine)
    View vLine;
    /**
     * Holds the margin and service fee lines. In the owner's view it is visible only for statuses
     * 2, 3, 4 and -2; in the buyer's view it is hidden whenever a sale status is present.
     */
    @BindView(R.id.llMarginPrice)
    View llMarginPrice;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.ivFinalPriceHelp)
    ImageView ivFinalPriceHelp;
    @BindView(R.id.tvMarginPrice)
    TextView tvMarginPrice;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvRefuseReason)
    TextView tvRefuseReason;
    @BindView(R.id.llRefuseReason)
    View llRefuseReason;
    @BindView(R.id.vCarPics)
    View vCarPics;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    /**
     * Holds the two action buttons, tvAdviceCall and tvSaleStatus. setView rewrites their text and
     * click listeners for each status.
     */
    @BindView(R.id.llSaleStatus)
    View llSaleStatus;
    @BindView(R.id.tvAdviceCall)
    TextView tvAdviceCall;
    @BindView(R.id.tvSaleStatus)
    TextView tvSaleStatus;
    @BindView(R.id.tvFinalPricePic)
    TextView tvFinalPricePic;
    /**
     * Pending-payment block with the deposit amount and countdown. Shown only to a buyer whose
     * sale status is 1 and whose expire time is set.
     */
    @BindView(R.id.vMyPanicBuying)
    View vMyPanicBuying;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.rlWaitPayView)
    View rlWaitPayView;

    private Toolbar toolbar;
    private LinearLayout llStatusBar;
    /**
     * Stays 0 until the post in getModelHeight runs after layout.
     */
    private int statusBarHeight;//状态栏的高度
    private int toolBarHeight;//toolBar的高度
    /**
     * Set only once both heights are measured and non-zero; until then it is 0, so the toolbar
     * switch depends on the raw scroll offset.
     */
    private int topFixedHeight;//statusBarHeight+toolBarHeight

    private SCCarPicsAdapter carPicsAdapter;
    private SCHomeBananersAdapter rpvAdapter;
    /**
     * Preview data for the full-screen picture viewer. Both the list and the pager click handlers
     * read it, and setView rebuilds it on every load, so its indices follow the picture order.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Null until the first detail response arrives. Every click handler set in setView
     * dereferences it, so they must not run before a load.
     */
    private SCStockCarDetailResponse carDetail;
    private String title;
    /**
     * Read from the arguments with Bundle.getLong, which gives 0 when the key is absent.
     */
    private Long carId;
    private Long activityId;
    private Long carMerchantId;
    /**
     * Toolbar alpha kept in the range 0 to 255 by onObservableScrollViewListener.
     */
    private float alpha = 0;
    /**
     * Running countdown for the payment deadline; onDestroy cancels it and clears it.
     */
    private SCOrderCountDownUtils countDownUtils;
    /**
     * Picks the owner's layout (true) or the buyer's layout (false) in setView.
     */
    private Boolean isMyCar = false;
    /**
     * Request code used by both the edit and resubmit screens. onActivityResult refetches only for
     * this code.
     */
    private static final int REQUEST_FOR_CAR_UPDATE = 10001;
    private static final int REQUEST_FOR_CAR_CLEANER = 10002;

    // 电话弹层
    private Dialog callDialog;
    private TextView tvCall;
    private TextView tvLeave;
    private TextView tvCancel;
    // 支付弹层
    private SCCarPayDialogFragment payDialog;
    /**
     * When true, setView opens the pay dialog at the end of every successful render, refetches
     * included.
     */
    private boolean openDlg;
    private PopupWindow buyoutPriceWindow;
    private SCPanicBuyingDialogFragment panicBuyingDlg;
    private SCCarCheckCostFragment acceptPriceDlg;
    private SCConfirmDialogFragment refusePrice;
    /**
     * Set just before the decide-price request. onSuccess then either closes the screen (refusal)
     * or reloads the car (acceptance).
     */
    private boolean isRefusePrice;
    /**
     * Settings dialog shown after a call permission is denied with never-ask-again; created once
     * and reshown.
     */
    SCConfirmDialogFragment confirmDialog;

    /**
     * Cancels the countdown so it stops writing to tvCountdown after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownUtils != null) {
            countDownUtils.cancel();
            countDownUtils = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_cleaner_car_detail;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Order matters here. getData must run before getRequest because the request needs carId.
     * initToolbar must run before getModelHeight because that method posts to the toolbar.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        llStatusBar = (LinearLayout)findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.transparent_black_30, 0);
        initToolbar();
        getModelHeight();
        svDetail.setOnObservableScrollViewListener(this);
        // Starts empty; setView supplies the pictures through setNewData.
        carPicsAdapter = new SCCarPicsAdapter(getContext(), new ArrayList<>());
        rvCarPics.setAdapter(carPicsAdapter);
        // Turning off nested scrolling makes the list move with svDetail instead of scrolling on
        // its own.
        rvCarPics.setNestedScrollingEnabled(false);
        // 浏览大图
        carPicsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GPreviewBuilder.from(SCCleanerCarDetailFragment.this)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();//启动
            }
        });
        //获取车辆详情
        getRequest(loadingView);
    }

    /**
     * The toolbar title stays blank because tvTitle shows the car name once the page scrolls. The
     * back icon starts white over the picture area.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof AppCompatActivity){
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Missing keys fall back to 0 for ids and false for the two flags.
     */
    private void getData() {
        // 如果有传递参数进来
        if(getArguments() != null){
            Bundle arg = getArguments();
            carId = arg.getLong("carId");
            carMerchantId = arg.getLong("merchantId");
            activityId = arg.getLong("activityId");
            isMyCar = arg.getBoolean("myCar", false);
            openDlg = arg.getBoolean("openDlg", false);
        }
    }

    /**
     * Sends the current user's merchant id with carId. onSuccess and onFail handle the reply under
     * the car detail tag.
     */
    private void getRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getCleanerCarDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), carId, this);
    }

    /**
     * Each post runs after its view is laid out, and whichever runs second finds the other height
     * non-zero and stores the sum. Example: a 72 px status bar and a 144 px toolbar give
     * topFixedHeight 216. If either height measures 0, the sum is never stored.
     */
    private void getModelHeight() {
        llStatusBar.post(new Runnable() {
            @Override
            public void run() {
                statusBarHeight = llStatusBar.getHeight();
                if (toolBarHeight != 0) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolBarHeight = toolbar.getHeight();
                if (statusBarHeight != 0) {
                    topFixedHeight = statusBarHeight + toolBarHeight;
                }
            }
        });
    }

    /**
     * Counts down from countdownTime, ticking every 1000 ms into tvCountdown.
     */
    private void setCountdown(Long countdownTime) {
        countDownUtils = new SCOrderCountDownUtils(countdownTime, 1000, tvCountdown, 1);
        countDownUtils.start();
    }

    /**
     * ScrollView的回调监听
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // t是scrollView距离顶部的高度
        if (t - topFixedHeight > 0) {
            // Dividing by 255 and multiplying by 255 cancel out, so alpha is just the distance
            // scrolled past topFixedHeight. Example: with topFixedHeight 216, t=300 gives 84 and
            // t=471 gives 255.
            alpha = ((float)(t - topFixedHeight) / (float)255) * 255;
        } else {
            alpha = 0;
        }
        // Only this branch applies alpha, and here it is always 255. The bar therefore switches
        // straight from the gradient to opaque white with a dark back icon, a visible title and a
        // divider, rather than fading step by step.
        if (alpha >= 255) {
            alpha = 255;
            vLine.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setBackgroundColor(Color.argb((int)alpha, 255, 255, 255));
            llStatusBar.setBackgroundColor(Color.argb((int)alpha, 255, 255, 255));
        } else {
            vLine.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
            tvTitle.setVisibility(View.GONE);
            // Below the threshold the gradient, the white icon and the translucent black status
            // bar come back, and the title and divider are hidden.
            toolbar.setBackgroundResource(R.drawable.sc_gradient_toolbar);
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent_black_30));
        }
    }

    /**
     * Needs a non-null carDetail. Called from onSuccess each time the detail loads, it resets the
     * pictures, the spec rows and the price/action area.
     */
    private void setView() {
        // The report button is shown only when a report URL exists; tapping it opens that URL in
        // the web view fragment.
        if(StringUtils.isEmpty(carDetail.getAssessmentReport())) {
            ivEvaluationReport.setVisibility(View.GONE);
        } else {
            ivEvaluationReport.setVisibility(View.VISIBLE);
            ivEvaluationReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putString("url", carDetail.getAssessmentReport());
                    startFragment(SCCleanerCarDetailFragment.this, SCWebViewFragment.class, args);
                }
            });
        }

        // Replaces the list contents on every load.
        carPicsAdapter.setNewData(carDetail.getCarPics());
        // 判断轮播图下的点点能不能用
        List<SCCarPicsModel> picsModelList = carDetail.getCarPics();
        // The page hint appears only for two or more pictures; with zero or one picture it is
        // removed.
        if(picsModelList != null && picsModelList.size() > 1) {
            rpvBananer.setHintView(new SCTextHintView(getContext(), ResourceUtils.getColor(getContext(), R.color.text_black)));
        } else {
            rpvBananer.setHintView(null);
        }

        // The first load creates the pager adapter. Later loads keep it, rebuild the preview list,
        // rebind the click listener and hand over the new pictures through setData.
        if(rpvAdapter == null) {
            rpvAdapter = new SCHomeBananersAdapter(getContext(), rpvBananer, picsModelList);
            rpvBananer.setAdapter(rpvAdapter);
            mThumbViewInfoList.clear();
            // Checking for null in the loop condition turns a missing picture list into an empty
            // preview list.
            for (int i = 0; picsModelList != null && i < picsModelList.size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(picsModelList.get(i).getPicUrl()));
            }
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int pos) {
                    GPreviewBuilder.from(SCCleanerCarDetailFragment.this)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(pos)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动
                }
            });
        } else {
            mThumbViewInfoList.clear();
            for (int i = 0; picsModelList != null && i < picsModelList.size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(picsModelList.get(i).getPicUrl()));
            }
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int pos) {
                    GPreviewBuilder.from(SCCleanerCarDetailFragment.this)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(pos)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动
                }
            });
            rpvAdapter.setData(picsModelList);
        }


        // Both values fill the short description line and their own rows, so they are computed
        // once.
        String dateCard = StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDate()));
        String mileage = StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileage()));
        title = carDetail.getSeriesName() + carDetail.getSpeciesName();
        tvTitle.setText(title);
        tvCarName.setText(title);
        tvShortDesc.setText(dateCard + " | " + mileage);
        tvDateCard.setText(dateCard);
        tvCarMileage.setText(mileage);

        tvEmissionStd.setText(StringUtils.nullToDef(SCEmissionStdEnum.getValueByKey(carDetail.getEmissionStd())));
        // A missing displacement shows "-". Otherwise the unit letter comes from turbo: null or 0
        // gives "L", anything else gives "T". Example: 1.5 with turbo 1 shows "1.5T".
        if(carDetail.getDisplacement()==null){
            tvDisplacement.setText("-");
        }else {
            if (carDetail.getTurbo()==null||carDetail.getTurbo() == 0) {
                tvDisplacement.setText(StringUtils.nullToDef(carDetail.getDisplacement()) + "L");
            } else {
                tvDisplacement.setText(StringUtils.nullToDef(carDetail.getDisplacement()) + "T");
            }
        }
        // Only the outer color of the first color entry is shown; a null or empty list shows "-".
        if(carDetail.getColor()!=null && !carDetail.getColor().isEmpty()){
            SCCarColorModel carColorModel = carDetail.getColor().get(0);
            tvColor.setText(StringUtils.nullToDef(carColorModel.getOuterColor()));
        }else{
            tvColor.setText("-");
        }
        tvFuelType.setText(StringUtils.nullToDef(SCEnergyTypeEnum.getValueByKey(carDetail.getEnergyType())));
        tvYearInspection.setText(StringUtils.nullToDef(carDetail.getAnnualInspectionDate()));
        tvInsurance.setText(StringUtils.nullToDef(carDetail.getInsuranceDate()));
        tvCarLocal.setText(StringUtils.nullToDef(SCProvinceJsonUtils.getCity(carDetail.getCarProvince(), carDetail.getCarCity())));
        tvManufactureDate.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getProductionDate())));
        // A null transfer count shows "-"; otherwise the count is followed by the unit 次.
        if(carDetail.getTransferTimes()==null){
            tvTransferNum.setText("-");
        }else {
            tvTransferNum.setText(carDetail.getTransferTimes() + "次");
        }
        tvCarUse.setText(StringUtils.nullToDef(SCCarUseNatureEnum.getValueByKey(carDetail.getUseNature())));

        // 判断车辆配置能不能用
        if(StringUtils.isEmpty(carDetail.getFeatures())) {
            vCarDeploy.setVisibility(View.GONE);
        } else {
            vCarDeploy.setVisibility(View.VISIBLE);
            tvCarDeploy.setText(StringUtils.nullToDef(carDetail.getFeatures()));
        }
        // 判断车辆描述能不能用
        if(StringUtils.isEmpty(carDetail.getCarCondition())) {
            vCarDescription.setVisibility(View.GONE);
        } else {
            vCarDescription.setVisibility(View.VISIBLE);
            tvCarDescription.setText(StringUtils.nullToDef(carDetail.getCarCondition()));
        }

        // Owner's view: shows the intention price and lets getStatus() pick the price text, status
        // label and buttons.
        if (isMyCar) {
            // 意向价
            String intentionPriceStr = NumberUtils.formatWanAmount(carDetail.getIntentionPrice());
            SpannableString intentionPriceSS = StringUtils.modifyStrBoldSize("意向价 " + intentionPriceStr + " 万元", intentionPriceStr, 16);
            tvIntentionPrice.setText(intentionPriceSS);
            // 帮助按钮
            ivFinalPriceHelp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    /**
                     * 判断是否是按下事件
                     */
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showTipPopupWindow(ivFinalPriceHelp, "一口价指的是由帅车根据车况评估\n的价格", null);
                    }
                    return false;
                }
            });

            vMyPanicBuying.setVisibility(View.GONE);
            // Placeholder price text for statuses that have no buyout price yet.
            SpannableString statusSS = StringUtils.modifyStrSize("待定", "待定", 20);
            // 审核状态
            llRefuseReason.setVisibility(View.GONE);
            // Statuses 0 and 1 show the placeholder price and a status label, and hide both the
            // action bar and the fee lines.
            if (carDetail.getStatus() == 0) {
                tvFinalPrice.setText(statusSS);
                tvCarStatus.setVisibility(View.VISIBLE);
                tvCarStatus.setText("待审核");
                llSaleStatus.setVisibility(View.GONE);
                llMarginPrice.setVisibility(View.GONE);
            } else if (carDetail.getStatus() == 1) {
                tvFinalPrice.setText(statusSS);
                tvCarStatus.setVisibility(View.VISIBLE);
                tvCarStatus.setText("待定价");
                llSaleStatus.setVisibility(View.GONE);
                llMarginPrice.setVisibility(View.GONE);
            } else if (carDetail.getStatus() == 2) {
                String buyoutPriceStr = NumberUtils.formatWanAmount(carDetail.getBuyoutPrice());
                SpannableString buyoutPriceSS = StringUtils.modifyStrBoldSize(buyoutPriceStr + " 万元", buyoutPriceStr, 20);
                tvFinalPrice.setText(buyoutPriceSS);
                tvCarStatus.setVisibility(View.GONE);
                llSaleStatus.setVisibility(View.VISIBLE);
                llMarginPrice.setVisibility(View.VISIBLE);
                tvMarginPrice.setText("诚意金：" + NumberUtils.getDecimals(carDetail.getMargin().doubleValue(), 2) + "元");
                tvServicePrice.setText("服务费：" + NumberUtils.getDecimals(carDetail.getServiceFee().doubleValue(), 2) + "元");
                tvAdviceCall.setText("拒绝定价");
                tvSaleStatus.setText("确认定价");
                tvSaleStatus.setOnClickListener(new AcceptPriceClick());
                tvAdviceCall.setOnClickListener(new RefusePriceClick());
            } else if (carDetail.getStatus() == 3 || carDetail.getStatus() == 4) {
                String buyoutPriceStr = NumberUtils.formatWanAmount(carDetail.getBuyoutPrice());
                SpannableString buyoutPriceSS = StringUtils.modifyStrBoldSize(buyoutPriceStr + " 万元", buyoutPriceStr, 26);
                tvFinalPrice.setText(buyoutPriceSS);
                tvCarStatus.setVisibility(View.VISIBLE);
                tvCarStatus.setText("已定价");
                llSaleStatus.setVisibility(View.GONE);
                llMarginPrice.setVisibility(View.VISIBLE);
                tvMarginPrice.setText("诚意金：" + NumberUtils.getDecimals(carDetail.getMargin().doubleValue(), 2) + "元");
                tvServicePrice.setText("服务费：" + NumberUtils.getDecimals(carDetail.getServiceFee().doubleValue(), 2) + "元");
                // 已售出时显示成交价
                if(carDetail.getSaleStatus() != null && carDetail.getSaleStatus() == 3) {
                    tvFinalPricePic.setVisibility(View.VISIBLE);
                    SpannableString dealPriceSS = StringUtils.modifyStrBoldSize("成交价 " + buyoutPriceStr + " 万元", buyoutPriceStr, 26);
                    tvFinalPricePic.setText(dealPriceSS);
                }
            } else if (carDetail.getStatus() == -2) {
                String buyoutPriceStr = NumberUtils.formatWanAmount(carDetail.getBuyoutPrice());
                SpannableString buyoutPriceSS = StringUtils.modifyStrBoldSize(buyoutPriceStr + " 万元", buyoutPriceStr, 20);
                tvFinalPrice.setText(buyoutPriceSS);
                tvCarStatus.setVisibility(View.VISIBLE);
                tvCarStatus.setText("拒绝定价");
                llSaleStatus.setVisibility(View.GONE);
                llMarginPrice.setVisibility(View.VISIBLE);
                tvMarginPrice.setText("诚意金：" + NumberUtils.getDecimals(carDetail.getMargin().doubleValue(), 2) + "元");
                tvServicePrice.setText("服务费：" + NumberUtils.getDecimals(carDetail.getServiceFee().doubleValue(), 2) + "元");
            } else  {
                tvFinalPrice.setText(statusSS);
                tvCarStatus.setVisibility(View.GONE);
                llSaleStatus.setVisibility(View.VISIBLE);
                llMarginPrice.setVisibility(View.GONE);
                if (StringUtils.isEmpty(carDetail.getAuditReason())) {
                    llRefuseReason.setVisibility(View.GONE);
                } else {
                    llRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText("您的车辆未通过帅车审核: " + carDetail.getAuditReason());
                }
                tvAdviceCall.setText("车辆编辑");
                tvSaleStatus.setText("重新提交");
                tvAdviceCall.setOnClickListener(new EditCarClick());
                tvSaleStatus.setOnClickListener(new ReConfirmClick());
            }
        } else {
            // Buyer's view: the buyout price is always shown, and the owner-only status label and
            // help icon are hidden.
            String buyoutPriceStr = NumberUtils.formatWanAmount(carDetail.getBuyoutPrice());
            SpannableString buyoutPriceSS = StringUtils.modifyStrBoldSize(buyoutPriceStr + " 万元", buyoutPriceStr, 20);
            tvFinalPrice.setText(buyoutPriceSS);
            tvCarStatus.setVisibility(View.GONE);
            ivFinalPriceHelp.setVisibility(View.GONE);

            // With a null sale status none of the branches below run, so the sale views and
            // buttons keep their current state.
            if(carDetail.getSaleStatus() != null) {
                llMarginPrice.setVisibility(View.GONE);
                tvIntentionPrice.setVisibility(View.GONE);
                vMyPanicBuying.setVisibility(View.GONE);
                // Sale status 1 with an expire time shows the pending-payment block instead of the
                // action bar. A positive expire time starts the countdown; 0 or less shows the
                // timed-out text in red. Without an expire time the action bar stays visible.
                if(carDetail.getSaleStatus() == 1) {
                    if (carDetail.getExpireTime() != null) {
                        vMyPanicBuying.setVisibility(View.VISIBLE);
                        tvDeposit.setText("待支付诚意金 " + NumberUtils.getDecimals(carDetail.getMargin().doubleValue(), 2) + "元");
                        llSaleStatus.setVisibility(View.GONE);
                        if(carDetail.getExpireTime() > 0) {
                            tvCountdown.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                            setCountdown(carDetail.getExpireTime());
                        } else {
                            tvCountdown.setText("已超时");
                            tvCountdown.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_red));
                        }
                        ivHelp.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                /**
                                 * 判断是否是按下事件
                                 */
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    showTipPopupWindow(ivHelp, "请在该时间内支付车辆诚意金，\n以免影响您的交易", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });

                                }
                                return false;
                            }
                        });
                    } else {
                        llSaleStatus.setVisibility(View.VISIBLE);
                    }
                    // For sale statuses 1 to 3 the call button stays active. The right button is
                    // greyed out and gets no click listener here.
                    tvAdviceCall.setOnClickListener(new CallClick());
                    tvSaleStatus.setText("已抢购");
                    tvSaleStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                    tvSaleStatus.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.button_gray_normal));
                } else if (carDetail.getSaleStatus() == 2) {
                    // The label depends only on whether an expire time is present.
                    if(carDetail.getExpireTime() == null) {
                        tvSaleStatus.setText("已抢购");
                    } else {
                        tvSaleStatus.setText("已购");
                    }
                    tvAdviceCall.setOnClickListener(new CallClick());
                    tvSaleStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                    tvSaleStatus.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.button_gray_normal));
                } else if (carDetail.getSaleStatus() == 3) {
                    tvAdviceCall.setOnClickListener(new CallClick());
                    if(carDetail.getExpireTime() == null) {
                        tvSaleStatus.setText("已售");
                    } else {
                        tvSaleStatus.setText("已购");
                        tvFinalPricePic.setVisibility(View.VISIBLE);
                        SpannableString dealPriceSS = StringUtils.modifyStrBoldSize("成交价 " + buyoutPriceStr + " 万元", buyoutPriceStr, 26);
                        tvFinalPricePic.setText(dealPriceSS);
                    }
                    tvSaleStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_gray));
                    tvSaleStatus.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.button_gray_normal));
                } else {
                    tvAdviceCall.setOnClickListener(new CallClick());
                    tvSaleStatus.setText("立即抢购");
                    tvSaleStatus.setTextColor(ResourceUtils.getColor(getContext(), R.color.text_black));
                    tvSaleStatus.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.button_normal));
                    tvSaleStatus.setOnClickListener(new PanicBuyingClick());
                }
            }
        }
        // Runs after the layout is filled so the dialog can read the margin and car id from
        // carDetail.
        if (openDlg) {
            openPayDlg();
        }
    }

    /**
     * Tells the replies apart by the request tag. A detail reply is stored and rendered. A price
     * decision refreshes the owner's car list, then closes the screen after a refusal or reloads
     * after an acceptance. A panic buy reloads the car, refreshes the main page and opens the pay
     * dialog.
     */
    @Override
    public void onSuccess(int tag, BaseResponseModel data) {
        switch (tag){
            case R.string.url_cleaner_car_detail:
                //获取车辆详情
                carDetail = (SCStockCarDetailResponse) data.getData();
                //填充数据
                setView();
                break;
            case R.string.url_cleaner_decide_price:
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MY_CAR_LIST);
                if (isRefusePrice) {
                    finishActivity();
                } else {
                    getRequest(null);
                }
                break;
            case R.string.url_cleaner_panic_buy:
                getRequest(null);
                SCUpdatePageBroadCastReceiver.refreshPage(getContext(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MAIN);
                openPayDlg();
                break;
        }
    }

    /**
     * A failed detail load puts a retry button on the loading view that repeats the request with
     * that view. Failed price or buy requests show the server's message in a toast.
     */
    @Override
    public void onFail(int tag, String state, String message) {
        switch (tag) {
            case R.string.url_cleaner_car_detail:
                loadingView.setOnErrorButtonClickListener("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getRequest(loadingView);
                    }
                });
                break;
            case R.string.url_cleaner_decide_price:
            case R.string.url_cleaner_panic_buy:
                ToastShowUtils.showFailedToast(message);
                break;
        }
    }

    /**
     * The pay button on the pending-payment block reopens the pay dialog.
     */
    @OnClick({R.id.tvPay})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                openPayDlg();
                break;
        }
    }

    /**
     * carDetail must be loaded the first time this runs, since the margin and car id are bound to
     * the dialog then.
     */
    private void openPayDlg(){
        if (payDialog == null) {
            payDialog = new SCCarPayDialogFragment();
            payDialog.addValues("amount", carDetail.getMargin());
            payDialog.addValues("cleanerCarId", carDetail.getCleanerCarId());
            payDialog.commitAddValues();
            payDialog.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
        } else {
            payDialog.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
        }
    }

    /**
     * 显示电话弹窗
     */
    private void showCallDialog() {
        if (callDialog == null) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.sc_dlg_clearstock_contact, null);
            callDialog = DialogUtil.getDialog(getContext(), content);
            tvCall = (TextView) content.findViewById(R.id.tvCall);
            tvLeave = (TextView) content.findViewById(R.id.tvLeave);
            tvCancel = (TextView) content.findViewById(R.id.tvCancel);
        }

        // Asks for confirmation first. Confirming starts ACTION_CALL with the number from
        // resources, which Android allows only once the CALL_PHONE permission is granted.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SCCallDialogFragment callDlg = new SCCallDialogFragment();
                callDlg.addValues("content", ResourceUtils.getString(getContext(), R.string.cleaner_phone_num));
                callDlg.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                callDlg.commitAddValues();
                callDlg.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
                callDlg.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ResourceUtils.getString(getContext(), R.string.cleaner_phone_num)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                callDialog.dismiss();
            }
        });

        // Opens the leave-message screen for this car and closes the dialog.
        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("carId", carDetail.getCleanerCarId());
                startFragment(SCCleanerCarDetailFragment.this, SCLeaveMessageFragment.class, bundle);
                callDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });

        callDialog.show();
    }

    /**
     * Only a successful edit or resubmit, both opened with REQUEST_FOR_CAR_UPDATE, reloads the car
     * and refreshes the owner's car list. Every result is still passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_CAR_UPDATE) {
            getRequest(null);
            SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MY_CAR_LIST);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a short tip under or over anchorView; the position comes from SCScreenUtils using the
     * anchor and the measured content. The window is created focusable and then set to not
     * focusable. It closes when the tip is tapped, which also forwards the tap to onClickListener,
     * and on its own after 2000 ms.
     */
    public PopupWindow showTipPopupWindow(final View anchorView, String tip, final View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.sc_layout_popu_tip, null);

        TextView tvTip = (TextView) contentView.findViewById(R.id.tip_text);
        tvTip.setText(tip);

        // Measuring first gives the content a size before it is shown, which calculatePopWindowPos
        // needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000L);

        // Adjusts the arrow after the first layout pass, then removes itself so it runs only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, contentView, anchorView);
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A background drawable is set along with outside-touchable, so that taps outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The popup is shifted 20 dp left, the same offset autoAdjustArrowPos gives the arrow.
        // This puts the arrow near the anchor's left edge.
        int[] position = SCScreenUtils.calculatePopWindowPos(anchorView, contentView, true);
        popupWindow.showAtLocation(anchorView, Gravity.TOP|Gravity.START,
                position[0] - Util.dip2px(getContext(), 20),
                position[1]);

        return popupWindow;
    }

    /**
     * Sets the down arrow's left margin to 20 dp so it matches the left shift applied in
     * showTipPopupWindow.
     */
    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        View upArrow = contentView.findViewById(R.id.up_arrow);
        View downArrow = contentView.findViewById(R.id.down_arrow);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int windowLeft = location[0];
        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];
        RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams)downArrow.getLayoutParams();
        childParams.leftMargin = Util.dip2px(getContext(), 20);
        downArrow.setLayoutParams(childParams);
    }

    /**
     * For the call request code, a result of -1 is PackageManager.PERMISSION_DENIED. If Android
     * also says no rationale should be shown, the user chose never to be asked again, so the
     * settings dialog is shown. The break leaves the loop, so the dialog is shown at most once per
     * result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == -1) {
                        // 如果用户点了拒绝,并且不再提醒
                        if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])){
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Runs for both the denied and the never-ask-again outcomes of the call permission request,
     * and asks the user in a toast to grant the permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed(){
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess(){
    }

    /**
     * Opens the contact dialog; used by every buyer-side sale status.
     */
    class CallClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showCallDialog();
        }
    }

    // 点击抢购
    class PanicBuyingClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (panicBuyingDlg == null) {
                panicBuyingDlg = new SCPanicBuyingDialogFragment();
                panicBuyingDlg.addValues("amount", carDetail.getMargin());
                panicBuyingDlg.commitAddValues();
                panicBuyingDlg.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
                panicBuyingDlg.setConfirmListener(new SCPanicBuyingDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        SCApiManager.instance().cleanerCarPanicBuy(SCCleanerCarDetailFragment.this, activityId, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), carDetail.getCleanerCarId(), SCCleanerCarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                panicBuyingDlg.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
            }
        }
    }

    // 重新提交审核
    class ReConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("car", carDetail);
            startFragmentForResult(SCCleanerCarDetailFragment.this, SCCleanerCarIntentionPriceFragment.class, bundle, REQUEST_FOR_CAR_UPDATE);
        }
    }

    // 编辑车辆，只能编辑尚未审核通过的车辆
    class EditCarClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (SCPermissionsConfig.isEditCar()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNewCar", false);
                bundle.putBoolean("add", false);
                bundle.putSerializable("carDetail", carDetail);
                bundle.putBoolean("cleaner", true);
                startFragmentForResult(SCCleanerCarDetailFragment.this, SCCarEditFragment.class, bundle, REQUEST_FOR_CAR_UPDATE);
            } else {
                ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
            }
        }
    }

    /**
     * The dialog shows the buyout price, margin and fee captured on first creation. Confirming
     * clears isRefusePrice and then sends decision 3, the code setView shows as priced, so
     * onSuccess reloads the car.
     */
    class AcceptPriceClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (acceptPriceDlg == null) {
                acceptPriceDlg = new SCCarCheckCostFragment();
                acceptPriceDlg.addValues("buyoutPrice", carDetail.getBuyoutPrice());
                acceptPriceDlg.addValues("marginPrice", carDetail.getMargin());
                acceptPriceDlg.addValues("servicePrice", carDetail.getServiceFee());
                acceptPriceDlg.commitAddValues();
                acceptPriceDlg.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
                acceptPriceDlg.setConfirmListener(new SCCarCheckCostFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        isRefusePrice = false;
                        SCApiManager.instance().cleanerCarDecidePrice(SCCleanerCarDetailFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), carDetail.getCleanerCarId(), SCUserInfoConfig.getUserinfo().getUserId(), 3, SCCleanerCarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                acceptPriceDlg.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
            }
        }
    }

    /**
     * Confirming sets isRefusePrice before sending decision -2, the code setView shows as refused,
     * so onSuccess closes the screen.
     */
    class RefusePriceClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (refusePrice == null) {
                refusePrice = new SCConfirmDialogFragment();
                refusePrice.addValues("title", "拒绝本次帅车定价？");
                refusePrice.addValues("content", "拒绝定价后，可重新选择该车辆参与清库宝活动");
                refusePrice.addValues("confirm", "拒绝");
                refusePrice.addValues("cancel", "取消");
                refusePrice.commitAddValues();
                refusePrice.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
                refusePrice.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        isRefusePrice = true;
                        SCApiManager.instance().cleanerCarDecidePrice(SCCleanerCarDetailFragment.this, SCUserInfoConfig.getUserinfo().getMerchantId(), carDetail.getCleanerCarId(), SCUserInfoConfig.getUserinfo().getUserId(), -2, SCCleanerCarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                refusePrice.showAllowingStateLoss(SCCleanerCarDetailFragment.this);
            }
        }
    }

    /**
     * Pager adapter for the car pictures. Each page loads its URL with Glide using a default
     * placeholder, and attaches the base adapter's click listener.
     */
    private class SCHomeBananersAdapter extends BaseBoopPagerAdapter<SCCarPicsModel> {

        public SCHomeBananersAdapter(Context context, SCRollPagerView viewPager,
                                     List<SCCarPicsModel> data) {
            super(context, viewPager, data);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.sc_item_bananer, null);
            ImageView ivBananer = (ImageView) view.findViewById(R.id.ivBananer);
            ivBananer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = data.get(position).getPicUrl();
            GlideUtil.loadImg(SCCleanerCarDetailFragment.this.getContext(), url, ivBananer, R.mipmap.glide_default_big);
            view.setOnClickListener(listener);
            return view;
        }
    }
}
