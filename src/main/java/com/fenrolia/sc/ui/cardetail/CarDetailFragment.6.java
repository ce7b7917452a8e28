package com.fenrolia.sc.ui.cardetail;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.androidkun.xtablayout.XTabLayout;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMaintenanceRecordListResponse;
import com.fenrolia.sc.model.SCMaintenanceRecordResponse;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarDetailDeployLabelAdapter;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Car detail screen for one stock car: it fills the sections from a SCStockCarDetailResponse, then
 * builds one tab per visible section so the tab list and the sections stay in the same order.
 */
public class CarDetailFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener, SCCacheResponseListener {


    @BindView(com.fenrolia.sc.R.id.ll_car_maintenance_and_report)
    LinearLayout llCarMaintenanceAndReport;
    @BindView(com.fenrolia.sc.R.id.line_report_separated)
    View lineViewSeparated;
    @BindView(com.fenrolia.sc.R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;
    @BindView(com.fenrolia.sc.R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;
    @BindView(com.fenrolia.sc.R.id.iv_maintenance_and_report_next)
    ImageView ivReportNext;
    @BindView(R.id.report_line)
    View reportLine;
    @BindView(R.id.vCarPics)
    View vCarPics;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.llSoldView)
    View llSoldView;
    @BindView(R.id.vCarBuyInfo)
    View vCarBuyInfo;
    @BindView(R.id.vCarSaleInfo)
    View vCarSaleInfo;
    @BindView(R.id.financial_money_ll)
    LinearLayout llFinancialMoney;
    @BindView(R.id.etEngine)
    TextView etEngine;
    @BindView(R.id.llPrepare)
    View llPrepare;
    @BindView(R.id.vCarDeploy)
    View vCarDeploy;
    @BindView(R.id.vCarDescription)
    View vCarDescription;
    @BindView(R.id.vCarDefect)
    View vCarDefect;
    @BindView(R.id.tvSeriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.vDeployDivide)
    View vDeployDivide;

    @BindView(R.id.flDeploy)
    TagFlowLayout flDeploy;

    @BindView(R.id.tvTakeDown)
    TextView tvTakeDown;
    @BindView(R.id.tvOldUnionPrice)
    TextView tvOldUnionPrice;


    @BindView(R.id.tvCarOtherFrame)
    TextView tvCarOtherFrame;

    @BindView(R.id.tvCarDeploy)
    TextView tvCarDeploy;

    @BindView(R.id.tvCarOtherCarLicense)
    TextView tvCarOtherCarLicense;
    @BindView(R.id.tvCarStockNum)
    TextView tvCarStockNum;
    @BindView(R.id.tvCarOtherKeys)
    TextView tvCarOtherKeys;
    @BindView(R.id.tvCarAddress)
    TextView tvCarAddress;
    @BindView(R.id.tvInnerNo)
    TextView tvInnerNo;

    @BindView(R.id.tvCarDescription)
    TextView tvCarDescription;


    @BindView(R.id.tvCarDefectDescription)
    TextView tvCarDefectDescription;

    @BindView(R.id.vPayPlain)
    View vPayPlain;


    /**
     * Tab positions of the sections, rewritten by setTabView on each build; a hidden section takes
     * the position of the section before it.
     */
    private int indexDealInfo = 0;
    private int indexFinancialInfo = 0;
    private int indexBaseInfo = 0;
    private int indexMaintenanceInfo = 0;
    private int indexPrepareInfo = 0;
    private int indexPriceInfo = 0;
    private int indexOtherInfo = 0;
    private int indexCarDeployInfo = 0;
    private int indexCarDescriptionInfo = 0;
    private int indexDefectInfo = 0;
    private int indexPayPlain = 0;
    private int indexPicsInfo = 0;

    private boolean isMyCar = false;//标记当前车辆是否是我的在售

    private Timer mTimer;

    private Long merchantId;

    private int memberClass;
    private String upperTime;//车单上架时间

    private List<String> hotDeloys;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.llCreateTime)
    LinearLayout llCreateTime;

    @BindView(R.id.vInnerNo)
    View vInnerNo;
    @BindView(R.id.tv_union_shelf)
    TextView tvUnionShelfTag;
    @BindView(R.id.tv_brand_shelf)
    TextView tvBrandShelfTag;


    private SCStockCarDetailResponse carDetail;

    private void getReportList() {
        // Requests only the first page and opens only the first record of it.
        SCApiManager.instance().getCarMaintenanceRecordList(this, null, carDetail.getVcode(), null, SCAppConfig.PAGESIZE, 1, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel data) {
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
                    // A PDF report takes priority over the web report, so the web view branch
                    // below is reached only when the PDF URL is empty.
                    if (!StringUtils.isEmpty(carReportListResponse.getReportPdf())) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("netUrl", carReportListResponse.getReportPdf());
                        bundle2.putString("vin", carReportListResponse.getVcode());
                        bundle2.putString("carName", carReportListResponse.getCarName());
                        bundle2.putString("imgLogo", carReportListResponse.getBrandLogo());
                        startFragment(CarDetailFragment.this, SCPDFPreviewFragment.class, bundle2);
                        return;
                    }

                    // A record with report pictures opens the maintenance detail page by its id;
                    // otherwise the record's own report URL is used when it is not empty.
                    if (null != carReportListResponse.getReportPics() && carReportListResponse.getReportPics().size() > 0) {
                        bundle.putString("url", SCAppConfig.URL_MAINTENANCE_DETAIL + "?maintenanceId=" + carReportListResponse.getId());
                    } else {
                        if (!StringUtils.isEmpty(carReportListResponse.getReportWapUrl())) {
                            bundle.putString("url", carReportListResponse.getReportWapUrl());
                        }
                    }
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


    /**
     * Reads the current visibility of each section, so it must run after every show method and
     * setViewVisible; calling it earlier builds tabs for the wrong sections.
     */
    private void setTabView() {
        int titleCount = 0;
        tabs.removeAllTabs();
        // The report tab always comes first when shown, which is why the maintenance position is
        // fixed at 0.
        if (vMaintenanceMerchant.getVisibility() == View.VISIBLE || ivEvaluationReport.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("车辆报告"));
            titleCount++;
        }

        indexMaintenanceInfo = 0;

        if (llSoldView.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("成交信息"));
            indexDealInfo = titleCount > 0 ? (indexMaintenanceInfo + 1) : 0;
            titleCount++;
        }


        if (vCarBuyInfo.getVisibility() == View.VISIBLE || vCarSaleInfo.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("价格信息"));
            indexPriceInfo = (titleCount > 0) ? (indexDealInfo + 1) : 0;
        } else {
            indexPriceInfo = indexDealInfo;
        }

        if (llFinancialMoney.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("金融方案"));
            indexFinancialInfo = indexPriceInfo + 1;
        }
        // Base info and more info are always added, so at least these two tabs exist.
        tabs.addTab(tabs.newTab().setText("基本信息"));
        indexBaseInfo = indexFinancialInfo + 1;
        tabs.addTab(tabs.newTab().setText("更多信息"));
        indexOtherInfo = indexBaseInfo + 1;

        // If more info is at 4, prepare is hidden and deploy and description are shown, then
        // prepare stays 4, deploy becomes 5 and description 6.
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

        if (vCarPics.getVisibility() == View.VISIBLE) {
            tabs.addTab(tabs.newTab().setText("相似车源"));
            indexPicsInfo = indexPayPlain + 1;
        }


    }


    private void setView(SCStockCarDetailResponse item) {

        Long carMerchantId;
        // A non-zero merchantId held by the fragment takes precedence over the merchant id in the
        // car detail.
        if (merchantId != null && merchantId != 0) {
            carMerchantId = merchantId;
        } else {
            carMerchantId = item.getMerchantId();
        }

        // isMyCar is only ever set to true here, and it must be decided before the shelf tags and
        // the more-info section are filled, since both read it.
        if (SCUserInfoConfig.getUserinfo().getMerchantId() != null && SCUserInfoConfig.getUserinfo().getMerchantId().equals(carMerchantId)) {
            isMyCar = true;
        }


        // A locked car gets the grey take-down background and the button stops taking clicks.
        if (item.getIsLocked() != null && item.getIsLocked() == 1) {
            tvTakeDown.setBackgroundResource(R.mipmap.bg_takedown_gray);
            tvTakeDown.setClickable(false);
        }
        mTimer = new Timer();
        // TimerTask runs on the timer thread, so it only posts message 0 to mHandler instead of
        // touching views itself.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        // One-shot: fires once after 1000 ms.
        mTimer.schedule(timerTask, 1000);
        fetchMoreCarConfigDetails(item);

        fetchRecommendCarData();

        showSoldCarView(item);

        showNewCarView(item);

        showBannerView(item);

        tvSeriesName.setText(item.getSeriesName() + " " + item.getSpeciesName());
        tv_area_name.setText(item.getCityName());
        showCarDetailsLabelsView(item);

        showPurchaseStatusView(item);
        showCarAgeViewAndStatus(item);
        if (isMyCar) {
            showCarBrandOrUnionIsShelf(item);
        }
        showFromSoldCarView(item);

        String markedPrice = NumberUtils.formatWanYuanAmount(item.getMarkedPrice());
        String markedPriceStr = "展厅标价 " + markedPrice;
        tvOldUnionPrice.setText(StringUtils.modifyTypefaceFonts(getContext(), markedPriceStr, markedPrice, 18, ResourceUtils.getColor(getContext(), R.color.text_red)));
        showFinancialView(item);
        showBaseInfoView(item);
        showPriceInfoView(item);
        showCarMoreInfoView(item);
        String fullAddress = item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress();

        SCUserInfoResponse userInfoResponse = SCUserInfoConfig.getUserinfo();
        // When the user's isQuarantine flag is 1, merchant info is loaded through the broker
        // inviter rather than taken from this car's merchant fields.
        if (null != userInfoResponse.getIsQuarantine() && 1 == userInfoResponse.getIsQuarantine()) {
            getMerchantDetailApi(userInfoResponse.getBrokerInviter());
        } else {
            setCarMerchantInfoView(item.getMerchantName(), carMerchantId, item.getMerchantLogoPic(), fullAddress, item.getIsMarginMerchant(), item.getIsScBrand(), item.getAuthenCode(), item.getIsOfficial(), item.getUnionType(), item.getMemberClass());
        }
        showCarConfigurationView(item);

        showCarDetailsBottomInfoView(item);

        showMaintenanceRecordView(item);

        // The order matters: all visibilities are set first, the tabs are built from them, and the
        // height measurement comes last.
        setViewVisible();

        setTabView();

        getModelHeight();
    }

    /**
     * Called only for the user's own car. The union tag appears only when the user has joined the
     * union, and the brand tag only for memberClass 40 or a company flagged as brand or margin
     * merchant. A flag value of 1 means listed; any other value, or null, means not listed.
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


    /**
     * ivEvaluationReport's visibility must already be set when this runs, because the arrow,
     * divider and row rules below depend on both entries.
     */
    private void showMaintenanceRecordView(SCStockCarDetailResponse item) {
        if (item.getMaintenanceRecord() == null) {
            vMaintenanceMerchant.setVisibility(View.GONE);
        } else {
            vMaintenanceMerchant.setVisibility(View.VISIBLE);
        }


        // With both entries shown, a divider separates them and the arrow is hidden; with only one
        // shown, the arrow is shown instead.
        if (vMaintenanceMerchant.getVisibility() == View.VISIBLE && ivEvaluationReport.getVisibility() == View.VISIBLE) {
            ivReportNext.setVisibility(View.GONE);
            reportLine.setVisibility(View.VISIBLE);
        } else {
            ivReportNext.setVisibility(View.VISIBLE);
            reportLine.setVisibility(View.GONE);
        }

        // The whole report row and its separator disappear only when both entries are gone.
        if (vMaintenanceMerchant.getVisibility() == View.GONE && ivEvaluationReport.getVisibility() == View.GONE) {
            llCarMaintenanceAndReport.setVisibility(View.GONE);
            lineViewSeparated.setVisibility(View.GONE);
        } else {
            llCarMaintenanceAndReport.setVisibility(View.VISIBLE);
            lineViewSeparated.setVisibility(View.VISIBLE);
        }
    }

    private void showCarDetailsBottomInfoView(SCStockCarDetailResponse item) {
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
        // The pay plan section is hidden here; setTabView adds its tab only if it is visible when
        // the tabs are built.
        vPayPlain.setVisibility(View.GONE);
    }

    private void showCarConfigurationView(SCStockCarDetailResponse item) {
        if (StringUtils.isEmpty(item.getFeatures())) {
            vCarDeploy.setVisibility(View.GONE);
        } else {
            String configurationString;
            // A value of exactly "_." means no labels and no text, so the section stays hidden.
            if ("_.".equals(item.getFeatures())) {
                vCarDeploy.setVisibility(View.GONE);
                configurationString = "";
            } else {
                vCarDeploy.setVisibility(View.VISIBLE);
                // features: comma separated labels, the separator, then the free configuration text
                if (item.getFeatures().contains("_.")) {
                    // Limit -1 keeps trailing empty parts, so element 1 always exists once the
                    // separator is present. For example, "a,b_.c" gives the labels a and b and the
                    // text "c", and "a,b_." gives the labels with empty text.
                    String[] arrayString = item.getFeatures().split("_.", -1);
                    if (arrayString[0].length() > 0) {
                        // Limit -1 also keeps empty labels, so "a,,b" yields an empty label
                        // between a and b.
                        String[] labelArr = arrayString[0].split(",", -1);
                        hotDeloys = new ArrayList<>();
                        if (labelArr.length > 0) {
                            for (String aLabelArr : labelArr) {
                                hotDeloys.add(aLabelArr);
                            }
                        }
                    }
                    configurationString = arrayString[1];
                } else {
                    // Without the separator, the whole value is shown as text and no labels are
                    // parsed.
                    configurationString = item.getFeatures();
                }
            }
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
        // The VIN is shown in upper case; a null VIN goes to nullToDef unchanged.
        tvCarOtherFrame.setText(StringUtils.nullToDef(item.getVcode() != null ? item.getVcode().toUpperCase() : item.getVcode()));
        tvCarOtherCarLicense.setText(StringUtils.nullToDef(item.getPlateNumber()));
        tvCarStockNum.setText(StringUtils.nullToDef(item.getCarId()));
        etEngine.setText(StringUtils.nullToDef(item.getEcode()));
        // A key count is shown with the unit 把 appended; a null count shows "--".
        if (item.getKeyNum() != null) {
            tvCarOtherKeys.setText(item.getKeyNum() + "把");
        } else {
            String sc = "--";
            tvCarOtherKeys.setText(sc);
        }
        tvCarAddress.setText(StringUtils.nullToDef(SCProvinceJsonUtils.getProvinceAndCity(item.getCarProvince(), item.getCarCity())));
        // The listing time is shown and kept in upperTime only for the user's own car; for other
        // cars its row is hidden.
        if (isMyCar) {
            tvCreateTime.setText(item.getUpperTime());
            upperTime = item.getUpperTime();
        } else {
            llCreateTime.setVisibility(View.GONE);
        }


        // The inner number is shown only for the user's own car.
        if (isMyCar) {
            vInnerNo.setVisibility(View.VISIBLE);
            tvInnerNo.setText(StringUtils.nullToDef(item.getInnerNo()));
        } else {
            vInnerNo.setVisibility(View.GONE);
        }
    }





}
