/*
 * Shows the detail page for one car fetched by the id passed in the fragment arguments, and lets
 * the user share it, phone about it or send a price offer. initView reads the arguments and login
 * name, sets up the status bar and toolbar, measures their heights and then requests the detail.
 * onSuccess for the detail request stores the response in carDetail and calls setView, which fills
 * the banner and the text fields from it. The scroll listener and setView both restyle the
 * toolbar, status bar and share icon, so they rely on menuShare from onCreateOptionsMenu and on
 * topFixedHeight measured after layout. The call button, the permission handler and the inquiry
 * dialog send further requests whose results come back through the same SCResponseListener
 * callbacks, told apart by the string resource id used as request id.
 */
package com.fenrolia.sc.ui.inquriy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCCarBodyStyleEnum;
import com.fenrolia.sc.config.SCCarRankEnum;
import com.fenrolia.sc.config.SCEmissionStdEnum;
import com.fenrolia.sc.config.SCEnergyTypeEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCCarPicsModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCSelfCarDetailResponse;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCShareDialogFragment;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCInquriyPriceCarDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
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
 * 批发车详情
 */

public class SCInquriyCarDetailFragment extends BaseActivityFragment implements SCObservableScrollView.OnObservableScrollViewListener, SCResponseListener {

    /**
     * Image carousel for the car photos; setView hides it when the detail has no pictures.
     */
    @BindView(R.id.rpvBananer)
    SCRollPagerView rpvBananer;//轮播广告容器
    //滚动标题
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Divider under the toolbar, shown only while the toolbar is in its opaque style after
     * scrolling.
     */
    @BindView(R.id.vLine)
    View vLine;
    //底部占位控制器
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    //滚动
    @BindView(R.id.svDetail)
    SCObservableScrollView svDetail;
    //详情标题
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    //批发价
    @BindView(R.id.tv_wholesale_price)
    TextView tvWholeSale;
    //当前省份
    @BindView(R.id.location_address)
    TextView tvLocationAddress;
    //里程
    @BindView(R.id.tvCarMileage)
    TextView tvCarMileage;
    //描述
    @BindView(R.id.tvShortDesc)
    TextView tvShortDesc;
    /**
     * Annual inspection and insurance dates, filled only for carType 2 inside the llOldCarVisiable
     * block.
     */
    @BindView(R.id.tvYearInspection)
    TextView tvYearInspection;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    //排放标准
    @BindView(R.id.tvEmissionStd)
    TextView tvEmissionStd;
    //批发
    @BindView(R.id.ll_tv_batch_car)
    LinearLayout llBatchCar;
    //详情控制器
    @BindView(R.id.tv_batch_car_date_range)
    TextView tvBatchCarDateRange;
    /**
     * Mileage range for batch cars, written as start - end, where a missing or zero side is left
     * blank.
     */
    @BindView(R.id.tv_batch_car_millage)
    TextView tvBatchCarMillage;
    /**
     * Remaining stock text, shown only for batch cars; for example a residueStock of 5 gives 剩余5台.
     */
    @BindView(R.id.tv_remain_count)
    TextView tvRemainCount;
    @BindView(R.id.tv_batch_car_color)
    TextView tvBatchCarColor;
    //上牌日期
    @BindView(R.id.tvDateCard)
    TextView tvDateCard;
    @BindView(R.id.tvDateCardDes)
    TextView tvDateCardDes;
    //排量
    @BindView(R.id.tvDisplacement)
    TextView tvDisplacement;
    //车型分类
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    //变速箱
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;
    //颜色
    @BindView(R.id.tvColor)
    TextView tvColor;
    //燃料类型
    @BindView(R.id.tvFuelType)
    TextView tvFuelType;
    //车身结构
    @BindView(R.id.tvBodyStyle)
    TextView tvBodyStyle;
    //车辆配置
    @BindView(R.id.vCarDeploy)
    View vCarDeploy;
    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;
    //车辆描述
    @BindView(R.id.vCarDescription)
    View vCarDescription;
    @BindView(R.id.tvCarDescription)
    TextView tvCarDescription;
    @BindView(R.id.tvInquriy)
    TextView tvInquriy;
    /**
     * Status bar placeholder inside this layout, looked up by id rather than bound; its measured
     * height feeds topFixedHeight.
     */
    private LinearLayout llStatusBar;
    private Toolbar toolbar;
    @BindView(R.id.tvAdviceCall)
    TextView tvAdviceCall;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.iv_no_pic_line)
    View lineView;
    /**
     * Heights of the status bar placeholder and the toolbar, measured after layout; both stay zero
     * until their posted runnables run.
     */
    private int statusBarHeight;
    private int toolBarHeight;
    private SCSelfCarDetailResponse carDetail;

    //广告
    private SCHomeBananersAdapter rpvAdapter;
    /**
     * Preview entries built from the same pictures as the banner and rebuilt on each setView, so a
     * banner tap opens the full-screen preview on the current list.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Toolbar opacity from 0 to 255, derived from the scroll offset.
     */
    private float alpha = 0;
    /**
     * Sum of the two heights above once both are known. Scroll offsets below it keep the toolbar
     * transparent, and it sets the top margin of the info block when there are no pictures.
     */
    private int topFixedHeight;
    //底部文字数据控制
    @BindView(R.id.ll_base_info_line_1)
    LinearLayout llBaseInfoLineOne;
    @BindView(R.id.llOldCarVisiable)
    View llOldCarVisiable;
    /**
     * Car id from the fragment arguments; sent with the detail request and the offer request, and
     * put in the share parameters.
     */
    private Long carId;
    //标题
    private String title;
    //分享
    private String shareTitle, shareContent, shareUrl, shareImage;
    /**
     * Share parameters, rebuilt on each share tap and carrying only carId.
     */
    private JSONObject paramsJson;
    /**
     * Full name of the logged-in user, read once in getData and sent with the price offer; stays
     * null when nobody is logged in.
     */
    private String fullname;
    /**
     * Share action item set in onCreateOptionsMenu; the scroll listener and setView switch its
     * icon between the white and the dark version.
     */
    MenuItem menuShare;
    /**
     * Request code that the permission callbacks and onRequestPermissionsResult match on.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;
    /**
     * Request code for a car edit result; a RESULT_OK with it reloads the detail.
     */
    private static final int REQUEST_FOR_CAR_UPDATE = 10001;
    private static final int REQUEST_FOR_CAR_CLEANER = 10002;
    /**
     * Permission settings dialog, created on the first permanent denial and reused after that.
     */
    SCConfirmDialogFragment confirmDialog;
    /**
     * Price inquiry dialog, created on the first tap and shown again on later taps, so its confirm
     * listener is attached once.
     */
    private SCInquriyPriceCarDialogFragment inquriyPriceDlg;

    /**
     * Layout of the page content itself.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_inquriy_car_detail;
    }

    /**
     * Container layout id handed to the base class.
     */
    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * The order matters: getData must set carId before the request goes out, and initToolbar must
     * assign toolbar before getModelHeight posts to it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.transparent_black_30, 0);
        initToolbar();
        getModelHeight();
        //滚动事件监听
        svDetail.setOnObservableScrollViewListener(this);
        getRequest(loadingView);

    }

    /**
     * Installs the toolbar as the support action bar with an empty title and a white back arrow,
     * so the options menu and back navigation go through the activity. Nothing is done if the host
     * is not an AppCompatActivity.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof AppCompatActivity) {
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
     * Bundle.getLong yields 0 when the key is missing, while carId stays null when there are no
     * arguments at all.
     */
    private void getData() {
        if (getArguments() != null) {
            carId = getArguments().getLong("carId");
        }
        if (SCUserInfoConfig.isLogin()) {
            fullname = SCUserInfoConfig.getUserinfo().getFullname();
        }
    }

    /**
     * Requests the car detail with this fragment as both host and listener; the result arrives in
     * onSuccess or onFail under R.string.url_sc_car_detail.
     */
    private void getRequest(LayoutLoadingView loadingView) {
        SCApiManager.instance().getSCDetail(this, loadingView, carId, this);
    }

    /**
     * Both heights are known only after layout, so each view posts a runnable that reads its own
     * height. Whichever runnable runs second sees the other height as non-zero and sets
     * topFixedHeight; for example 24 and 56 give 80.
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
     * Only the vertical offset t is used. Because the division and the multiplication by 255
     * cancel, alpha is the number of pixels scrolled past topFixedHeight. With topFixedHeight 80,
     * t 200 gives 120 and the gradient style stays. t 400 gives 320, capped to 255, which switches
     * to a white toolbar with dark icons, the divider and the title. Any value below 255 uses the
     * gradient, so the change is a switch, not a fade.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t - topFixedHeight > 0) {
            alpha = (((float) (t - topFixedHeight)) / (255f)) * 255f;
        } else {
            alpha = 0;
        }

        if (alpha >= 255) {
            alpha = 255;
            vLine.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            llStatusBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            menuShare.setIcon(R.mipmap.pic_share);
        } else {
            vLine.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
            tvTitle.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.drawable.sc_gradient_toolbar);
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent_black_30));
            menuShare.setIcon(R.mipmap.pic_share_white);
        }
    }

    /**
     * 根据车辆详情填充页面
     */
    private void setView() {
        // The number indicator is shown only when there is more than one picture.
        List<SCCarPicsModel> carPics = carDetail.getCarPics();
        if (carPics != null && carPics.size() > 1) {
            rpvBananer.setHintView(new SCTextHintView(getContext(), ResourceUtils.getColor(getContext(), R.color.text_black)));// 设置指示器
        } else {
            rpvBananer.setHintView(null);
        }
        // The adapter is created on the first detail result; later results, such as a reload after
        // an edit, reuse it and pass it the new picture list.
        if (rpvAdapter == null) {
            rpvAdapter = new SCHomeBananersAdapter(getContext(), rpvBananer, carPics);
            rpvBananer.setAdapter(rpvAdapter);
            mThumbViewInfoList.clear();
            // The preview list follows the picture URLs in order, so a banner position maps to the
            // same preview index.
            for (int i = 0; carPics != null && i < carPics.size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(carPics.get(i).getPicUrl()));
            }
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int layoutPosition) {
                    GPreviewBuilder.from(SCInquriyCarDetailFragment.this)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(layoutPosition)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        } else {
            mThumbViewInfoList.clear();
            for (int i = 0; carPics != null && i < carPics.size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(carPics.get(i).getPicUrl()));
            }
            rpvAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int layoutPosition) {
                    GPreviewBuilder.from(SCInquriyCarDetailFragment.this)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(layoutPosition)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
            rpvAdapter.setData(carPics);
        }
        // With no pictures the banner is hidden and the info block is pushed below the fixed bars
        // plus 30 pixels. The toolbar gets a solid background with dark icons, since no image lies
        // behind it.
        if (carPics == null || carPics.size() == 0) {
            rpvBananer.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, topFixedHeight + 30, 0, 0);
            llTopInfo.setLayoutParams(params);

            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.background_toolbar));
            menuShare.setIcon(R.mipmap.pic_share);
        } else {
            // With pictures the toolbar keeps the gradient over the banner, and the no-picture
            // divider is hidden.
            rpvBananer.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
            toolbar.setBackgroundResource(R.drawable.sc_gradient_toolbar);
            llStatusBar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent_black_30));
            menuShare.setIcon(R.mipmap.pic_share_white);
        }

        // Formatted register date and mileage, used by the carType 2 summary and the date field.
        String registerDate = StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDate()));
        String  mileageStr = StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileage()));

        // The title joins the series and species names, with a null part taken as empty; only when
        // both are empty does it fall back to carName, then to an empty string. For example series
        // A with a null species gives A.
        if (StringUtils.isEmpty(carDetail.getSeriesName()) && StringUtils.isEmpty(carDetail.getSpeciesName())) {

            if (!StringUtils.isEmpty(carDetail.getCarName())) {
                title = carDetail.getCarName();
            } else {
                title = "";
            }
        } else {
            title = (carDetail.getSeriesName() == null ? "" : carDetail.getSeriesName())
                    + (carDetail.getSpeciesName() == null ? "" : carDetail.getSpeciesName());
        }
        tvTitle.setText(title);
        tvCarName.setText(title);
        tvCarMileage.setText(mileageStr);
        tvEmissionStd.setText(StringUtils.nullToDef(SCEmissionStdEnum.getValueByKey(carDetail.getEmissionStd())));
        //子项是否显示
        llBatchCar.setVisibility(View.GONE);
        llBaseInfoLineOne.setVisibility(View.VISIBLE);
        // carType 1 shows the label 新车 and the production date. carType 2 shows the inspection
        // date, insurance date, register date and a summary line. Any other value leaves these
        // fields as they were.
        if (carDetail.getCarType() == 1) {
            //新车
            tvRemainCount.setVisibility(View.GONE);
            tvShortDesc.setVisibility(View.VISIBLE);
            tvShortDesc.setText("新车");
            llOldCarVisiable.setVisibility(View.GONE);
            tvDateCardDes.setText("出厂日期");
            tvDateCard.setText(StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getProductionDate())));
        } else if (carDetail.getCarType() == 2) {
            //老车
            tvRemainCount.setVisibility(View.GONE);
            tvShortDesc.setVisibility(View.VISIBLE);
            llOldCarVisiable.setVisibility(View.VISIBLE);

            tvYearInspection.setText(StringUtils.nullToDef(carDetail.getAnnualInspectionDate()));
            tvInsurance.setText(StringUtils.nullToDef(carDetail.getInsuranceDate()));

            tvDateCardDes.setText("上牌日期");

            // Mileage is appended after a separator only when it is neither empty nor "-"; for
            // example date D and mileage M give "D | M", and date D alone gives "D".
            String mileageShowStr = StringUtils.isEmpty(mileageStr) || "-".equals(mileageStr) ? "" : (" | " + mileageStr);
            tvShortDesc.setText(registerDate + mileageShowStr);
            tvDateCard.setText(registerDate);
        }
        //批发车拓展信息
        if (carDetail.getIsBatchCar() == 1) {
            tvRemainCount.setVisibility(View.VISIBLE);
            tvRemainCount.setText("剩余" + carDetail.getResidueStock() + "台");
            tvShortDesc.setVisibility(View.GONE);
            llBatchCar.setVisibility(View.VISIBLE);
            llBaseInfoLineOne.setVisibility(View.GONE);
            llOldCarVisiable.setVisibility(View.GONE);

            String dateBartchStart = StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDateStart()));
            // The end date is added after " 至 " only when present, so a lone start date shows by
            // itself.
            String dateBartchEnd = !StringUtils.isEmpty(carDetail.getRegisterDateEnd()) ? " 至 " + StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDateEnd())) : "";
            tvBatchCarDateRange.setText(dateBartchStart + dateBartchEnd);
            // A null or zero mileage leaves that side blank, so a missing start with end E shows "
            // - E".
            String milageStart = (carDetail.getMileageStart() != null && carDetail.getMileageStart() != 0) ? StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileageStart())) : "";
            String milageEnd = (carDetail.getMileageEnd() != null && carDetail.getMileageEnd() != 0) ? StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileageEnd())) : "";
            tvBatchCarMillage.setText(milageStart + " - " + milageEnd);
            // The outer colour of each colour entry is joined with 、; with no entries the field
            // keeps its previous text.
            if (carDetail.getColor() != null && carDetail.getColor().size() > 0) {
                List<String> colorList = new ArrayList<>();
                for (int i = 0; i < carDetail.getColor().size(); i++) {
                    colorList.add(carDetail.getColor().get(i).getOuterColor());
                }
                tvBatchCarColor.setText(StringUtils.listToString(colorList, "、"));
            }
        }
        tvLocationAddress.setText(carDetail.getCarCityName());

        if (carDetail.getIsBatchCar() == 1) {
            if (carDetail.getWholesalePrice() != null) {
                // Batch prices show in 万 as the whole-number quotient followed by a literal .xx.
                // For example 123456 becomes 12.xx万元, because long division drops the remainder. A
                // null price leaves the field unchanged.
                Long wanPrice = carDetail.getWholesalePrice() / 10000;
                tvWholeSale.setText(StringUtils.modifyTypefaceFonts(getContext(), "批发价 " + wanPrice + ".xx万元", wanPrice + ".xx万元", 18, ResourceUtils.getColor(getContext(), R.color.color_A56348)));
            }
        } else {
            // Other cars show the amount as formatted by NumberUtils.
            String wholeSalePrice = NumberUtils.formatWanYuanAmount(carDetail.getWholesalePrice());
            tvWholeSale.setText(StringUtils.modifyTypefaceFonts(getContext(), "批发价 " + wholeSalePrice, wholeSalePrice, 18, ResourceUtils.getColor(getContext(), R.color.color_A56348)));
        }

        // A non-null, non-zero turbo value gives the displacement a T suffix and anything else an
        // L suffix; for example 1.5 with turbo 1 shows 1.5T.
        if (carDetail.getDisplacement() == null) {
            tvDisplacement.setText("-");
        } else if (carDetail.getTurbo() != null && carDetail.getTurbo() != 0) {
            tvDisplacement.setText(StringUtils.nullToDef(carDetail.getDisplacement()) + "T");
        } else {
            tvDisplacement.setText(StringUtils.nullToDef(carDetail.getDisplacement()) + "L");
        }
        tvCarModel.setText(StringUtils.nullToDef(SCCarRankEnum.getValueByKey(carDetail.getCarRank())));
        tvTransmission.setText(StringUtils.nullToDef(SCGearboxTypeEnum.getValueByKey(carDetail.getGearboxType())));
        // Only the first colour entry appears in the base info section.
        if (carDetail.getColor() != null && carDetail.getColor().size() > 0) {
            SCCarColorModel color = carDetail.getColor().get(0);
            tvColor.setText(StringUtils.nullToDef(color.getOuterColor()));
        } else {
            tvColor.setText("-");
        }

        tvFuelType.setText(StringUtils.nullToDef(SCEnergyTypeEnum.getValueByKey(carDetail.getEnergyType())));
        tvBodyStyle.setText(StringUtils.nullToDef(SCCarBodyStyleEnum.getValueByKey(carDetail.getBodyStyle())));

        if (StringUtils.isEmpty(carDetail.getFeatures())) {
            vCarDeploy.setVisibility(View.GONE);
        } else {
            String confData;
            // contains looks for the literal text _. but split reads _. as a regex, an underscore
            // followed by any character. The second piece is displayed; for example "abc_.def"
            // gives "def".
            if (carDetail.getFeatures().contains("_.")) {
                String[] dataList = carDetail.getFeatures().split("_.", -1);
                int nameLen = dataList[0].length();
                confData = dataList[1];
            } else {
                confData = carDetail.getFeatures();
            }
            // When the chosen text is empty, the section keeps whatever visibility it had before.
            if (!StringUtils.isEmpty(confData)) {
                vCarDeploy.setVisibility(View.VISIBLE);
                tvCarDeploy.setText(confData);
            }
        }
        if (StringUtils.isEmpty(carDetail.getCarCondition())) {
            vCarDescription.setVisibility(View.GONE);
        } else {
            vCarDescription.setVisibility(View.VISIBLE);
            tvCarDescription.setText(StringUtils.nullToDef(carDetail.getCarCondition()));
        }
        tvAdviceCall.setOnClickListener(new CallClick());
        tvInquriy.setOnClickListener(new InquriyPriceClick());
    }


    /**
     * The detail result fills the page. The config result supplies the fallback phone number for
     * the call dialog, shown with an empty owner name.
     */
    @Override
    public void onSuccess(int requestId, BaseResponseModel result) {
        switch (requestId) {
            case R.string.url_inquriy_offer:
                //报价成功
                ToastShowUtils.showSuccessToast("报价成功");
                break;
            case R.string.url_sc_car_detail:
                //车辆详情
                carDetail = (SCSelfCarDetailResponse) result.getData();
                setView();
                break;

            case R.string.url_config:
                //获取配置电话
                SCConfigDepositResponse config = (SCConfigDepositResponse) result.getData();
                showCallPhoneDialog(config.getScBatchCarAskPhoneNum(), "");
                break;
        }
    }

    /**
     * Shows a confirm dialog with the owner name and the number. Confirming opens the dialer with
     * the number filled in, which needs no call permission. An empty number shows a failure toast
     * instead of the dialog.
     */
    private void showCallPhoneDialog(String number, String user) {

        if (TextUtils.isEmpty(number)) {
            ToastShowUtils.showFailedToast("暂无配置电话号码");
            return;
        }
        final String telephone = number;
        SCCallDialogFragment callDialog = new SCCallDialogFragment();
        callDialog.addValues("content", user + "  " + telephone);
        callDialog.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
        callDialog.commitAddValues();
        callDialog.showAllowingStateLoss(this);
        callDialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + telephone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * A failed detail load only sets a retry button on the loading view that sends the same
     * request again; the offer and config failures show toasts.
     */
    @Override
    public void onFail(int requestId, String errorCode, String errormsg) {
        switch (requestId) {
            case R.string.url_inquriy_offer:
                //报价失败
                ToastShowUtils.showFailedToast(errormsg);
                break;
            case R.string.url_sc_car_detail:
                //车辆详情
                loadingView.setOnErrorButtonClickListener("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRequest(loadingView);
                    }
                });
                break;

            case R.string.url_config:
                //获取配置电话
                ToastShowUtils.showFailedToast("电话获取失败，请重试");
                break;
        }
    }

    /**
     * The share item is the first entry of menu_share and is kept as menuShare. It starts with the
     * white icon to match the transparent toolbar over the banner.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
        menuShare = menu.getItem(0);
        menuShare.setIcon(R.mipmap.pic_share_white);
    }

    /**
     * The share data is built from the current carDetail at tap time, so sharing before the detail
     * arrives uses the bare title prefix and no image.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuShare) {
            setShareContent();
            SCShareDialogFragment dialogFragment = SCShareDialogFragment.newInstance(
                    new ShareObj.ShareObjBuilder(shareTitle, shareContent, shareUrl)
                            .shareImage(shareImage)
                            .paramsJson(paramsJson)
                            .build(), false);
            dialogFragment.showAllowingStateLoss(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title prefers series plus species, then carName, then the bare prefix. The content
     * depends on the batch flag and carType. Other carType values leave shareContent from the
     * previous share, and so does shareImage when there are no pictures.
     */
    private void setShareContent() {
        paramsJson = new JSONObject();
        paramsJson.put("carId", carId);
        if (null != carDetail && (!StringUtils.isEmpty(carDetail.getSeriesName()) || !StringUtils.isEmpty(carDetail.getSpeciesName()))) {
            shareTitle = "示例批量车 " + (carDetail.getSeriesName() == null ? "" : carDetail.getSeriesName())
                    + (carDetail.getSpeciesName() == null ? "" : carDetail.getSpeciesName());
        } else if (null != carDetail && !StringUtils.isEmpty(carDetail.getCarName())) {
            shareTitle = "示例批量车 " + carDetail.getCarName();
        } else {
            shareTitle = "示例批量车 ";
        }

        shareUrl = SCAppConfig.H5_INQURIY_CAR_DETAIL;
        if (carDetail != null && carDetail.getCarPics() != null && carDetail.getCarPics().size() > 0) {
            shareImage = SCImageUrlUtils.appendImageUrl(carDetail.getCarPics().get(0).getPicUrl());
        }

        if (carDetail != null && carDetail.getIsBatchCar() == 1) {
            if (carDetail.getCarType() == 1) {
                //新车
                shareContent = "示例独家资源，欢迎合作。";
            } else if (carDetail.getCarType() == 2) {
                // Content for batch used cars lists the register date range and the mileage range,
                // with blank sides for missing values, as on the page.
                shareContent = (
                        "【上牌日期】：" + StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDateStart()))
                                + (!StringUtils.isEmpty(carDetail.getRegisterDateEnd()) ? ("至" + StringUtils.nullToDef(StringUtils.modifyYearMonth(carDetail.getRegisterDateEnd()))) : "")
                                + "\r\n【里程】：" + (carDetail.getMileageStart() != null && carDetail.getMileageStart() != 0 ? StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileageStart())) : "")
                                + " - " + (carDetail.getMileageEnd() != null && carDetail.getMileageEnd() != 0 ? StringUtils.nullToDef(NumberUtils.formatWanKmAmount(carDetail.getMileageEnd())) : "")
                );
            }
        } else if (carDetail != null) {
            if (carDetail.getCarType() == 1) {
                //新车
                shareContent = "示例独家资源，欢迎合作。";
            } else if (carDetail.getCarType() == 2) {
                // Content for single used cars puts in the formatted values without passing them
                // through nullToDef.
                shareContent = ("【上牌日期】："
                        + StringUtils.modifyYearMonth(carDetail.getRegisterDate())
                        + "\r\n【里程】："
                        + NumberUtils.formatWanKmAmount(carDetail.getMileage()));
            }
        }
    }

    /**
     * Only REQUEST_FOR_CAR_UPDATE with RESULT_OK is acted on; the result is passed to the
     * superclass either way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_CAR_UPDATE:
                    //数据刷新
                    getRequest(null);
                    //刷新清洗车列表
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_CLEANER_MY_CAR_LIST);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Grant callback for the call permission request code; it does nothing.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Both a denial and a never-ask-again choice show a tip asking for the permission.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * isNeverAsk ends true only when no entry is denied, which includes an empty result array, and
     * the call flow then runs. On a denial the flag turns false. If the system will show no
     * rationale, the settings dialog opens and the loop stops; a denial that still allows a
     * rationale ends with nothing shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BASIC_PERMISSION_REQUEST_CODE_FOR_CALL:
                boolean isNeverAsk = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isNeverAsk = false;
                        //选择了拒绝并勾选不在询问
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (null == confirmDialog) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());//权限设置
                            }
                            confirmDialog.showAllowingStateLoss(this);
                            break;
                        }
                    }
                }
                if (isNeverAsk) {
                    //权限均已授予，获取电话
                    if (carDetail != null && !StringUtils.isEmpty(carDetail.getContactNumber())) {
                        showCallPhoneDialog(carDetail.getContactNumber(), carDetail.getOwner());
                    } else {
                        SCApiManager.instance().getConfigDeposit(this, "scBatchCarAskPhoneNum", this);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 联系电话点击事件
     */
    class CallClick implements View.OnClickListener {

        /**
         * Uses the car's own contact number and owner when present. Otherwise it asks the server
         * for the configured number under the key scBatchCarAskPhoneNum, which onSuccess then
         * shows.
         */
        @Override
        public void onClick(View v) {
            if (carDetail != null && !StringUtils.isEmpty(carDetail.getContactNumber())) {
                showCallPhoneDialog(carDetail.getContactNumber(), carDetail.getOwner());
            } else {
                SCApiManager.instance().getConfigDeposit(SCInquriyCarDetailFragment.this, "scBatchCarAskPhoneNum", SCInquriyCarDetailFragment.this);
            }
        }
    }

    //询价点击事件
    class InquriyPriceClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (inquriyPriceDlg == null) {
                inquriyPriceDlg = new SCInquriyPriceCarDialogFragment();
                inquriyPriceDlg.commitAddValues();
                inquriyPriceDlg.showAllowingStateLoss(SCInquriyCarDetailFragment.this);
                inquriyPriceDlg.setConfirmListener(new SCInquriyPriceCarDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm(Long price, String phone, Integer province, Integer city) {
                        // The offer carries carId, the entered price, phone, province and city,
                        // and the logged-in full name; the outcome is shown as a toast in
                        // onSuccess or onFail.
                        SCApiManager.instance().inquriyOffer(SCInquriyCarDetailFragment.this, carId, price, phone, fullname, province, city, SCInquriyCarDetailFragment.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                inquriyPriceDlg.showAllowingStateLoss(SCInquriyCarDetailFragment.this);
            }
        }
    }

    /**
     * Banner adapter for the car pictures. Each page loads its picture URL with a default
     * placeholder, cropped to fill.
     */
    private class SCHomeBananersAdapter extends BaseBoopPagerAdapter<SCCarPicsModel> {

        public SCHomeBananersAdapter(Context context, SCRollPagerView viewPager, List<SCCarPicsModel> data) {
            super(context, viewPager, data);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.sc_item_bananer, null);
            ImageView iv = (ImageView) view.findViewById(R.id.ivBananer);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadImg(SCInquriyCarDetailFragment.this.getContext(), data.get(position).getPicUrl(), iv, R.mipmap.glide_default_big);
            // A tap on a page goes to the base adapter's listener.
            view.setOnClickListener(listener);
            return view;
        }
    }
}
