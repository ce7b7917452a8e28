package com.fenrolia.sc.ui.cardetail;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarDetailConfigModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.complaint.SCCarComplaintFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import java.util.List;

/**
 * Car detail screen. Which sections and prices show depends on ownership, permissions, membership
 * level, union ties and the source screen in fromFragment.
 */
public class CarDetailFragment extends BaseActivityFragment implements View.OnClickListener,
        SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener,
        SCCacheResponseListener {
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;

    @BindView(R.id.rl_vague_bg)
    RelativeLayout vagueBgRl;
    @BindView(R.id.tv_for_look_merchant)
    TextView tvLookForMerchantTv;

    @BindView(R.id.tvCarSaleClient)
    TextView tvCarSaleClient;
    @BindView(R.id.tvCarSaleSaler)
    TextView tvCarSaleSaler;
    @BindView(R.id.tvCarSaleDealDate)
    TextView tvCarSaleDealDate;
    @BindView(R.id.tvCarSaleDealPrice)
    TextView tvCarSaleDealPrice;
    @BindView(R.id.vPermissionDealPrice)
    View vPermissionDealPrice;
    @BindView(R.id.llSoldView)
    View llSoldView;
    @BindView(R.id.llCarStatus)
    View llCarStatus;
    @BindView(R.id.vCarPics)
    View vCarPics;
    @BindView(R.id.vCarDefect)
    View vCarDefect;
    @BindView(R.id.vCarSaleInfo)
    View vCarSaleInfo;

    @BindView(R.id.vCarBuyInfo)
    View vCarBuyInfo;
    @BindView(R.id.llCarInvoicePrice)
    LinearLayout llCarInvoicePrice;
    @BindView(R.id.llCarOtherLicense)
    LinearLayout llCarOtherLicense;

    @BindView(R.id.llCarSalePrice)
    LinearLayout llCarSalePrice;
    @BindView(R.id.tvCarSalePrice)
    TextView tvCarSalePrice;

    @BindView(R.id.llCarSaleCommission)
    LinearLayout llCarSaleCommission;
    @BindView(R.id.tvCarSaleCommission)
    TextView tvCarSaleCommission;

    @BindView(R.id.llLookUnionPrice)
    LinearLayout llLookUnionPrice;
    @BindView(R.id.tvUnionPrice)
    TextView tvUnionPrice;
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;
    @BindView(R.id.llUnionSoldHiddenExhibitionPrice)
    LinearLayout llUnionSoldHiddenExhibitionPrice;//展厅标价1
    @BindView(R.id.price_line)
    View priceLine;//两行价格中间的线
    @BindView(R.id.ll_price_expand)
    LinearLayout llPriceExpandContent;             //车辆价格内容的容器
    @BindView(R.id.iv_price_expand)
    ImageView ivPriceExpand;                       //车辆价格展开收起的图片
    @BindView(R.id.llUnionBuyHiden1)
    View llUnionBuyHiden1;//收车价1
    @BindView(R.id.tvAgeStatus)
    TextView tvAgeStatus;//车龄
    @BindView(R.id.llBottomBtn)
    View llBottomBtn;
    @BindView(R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;//评估报告
    @BindView(R.id.single_call_merchant)
    TextView tvSingleCallMerchant;
    @BindView(R.id.llAdviceCall)
    LinearLayout llAdviceCall;//给商家打电话
    @BindView(R.id.tvTakeDown)
    TextView tvTakeDown;
    @BindView(R.id.rlUnionMember)
    View rlUnionMember;//商家信息
    @BindView(R.id.tvlookDetailParameter)
    View tvlookDetailParameter;//查看车辆详细配置
    @BindView(R.id.rvCarPics)
    RecyclerView rvCarPics;
    @BindView(R.id.tv_car_recommend)
    TextView tvRecommand;
    @BindView(R.id.vComplaint)
    ImageView vComplaint;
    @BindView(R.id.iv_new_car_sign)
    ImageView ivNewCarSign;
    @BindView(R.id.view_line_DateCard_new_car)
    View viewLineDateCardNewCar;
    @BindView(R.id.ll_DateCard_new_car)
    LinearLayout llDateCardNewCar;
    @BindView(R.id.view_line_CarMileage_new_car)
    View viewLineCarMileageNewCar;
    @BindView(R.id.ll_CarMileage_new_car)
    LinearLayout ll_CarMileageNewCar;
    @BindView(R.id.ll_new_car_info)
    View ll_new_car_info;
    @BindView(R.id.ll_second_hand_car_info)
    View ll_second_hand_car_info;
    private CarDetailHelper carDetailHelper;
    private SCStockCarDetailResponse carDetail;
    /**
     * Compared against the SCAppConfig CAR_FROM_* constants to vary the layout by caller.
     */
    private int fromFragment; //界面来源标识
    private Long carId;//车辆ID
    private String orderNo;
    private boolean isAuth;
    private boolean isHotUnion;//车辆是否热联盟车辆
    private boolean isBrokerSee = false;//经纪人查看
    private List<SCCarDetailConfigModel> configs;//车辆详细配置
    /**
     * Only consulted for your own car.
     */
    private boolean isExpand = false;
    private int memberClass;
    private Long merchantId;
    private Long unionId;
    /**
     * Passed through to the recommendation loader. Defaults to 1.
     */
    private Integer isOpenUnion = 1;
    private boolean isMyCar = false;


    /**
     * Fills the price labels, the report entry and the new-versus-second-hand rows from model.
     */
    private void showNewCarView(SCStockCarDetailResponse model){
        // The formatted amount is used twice: appended to the label and passed as the substring
        // that modifyTypefaceFonts styles at size 18 in the accent color. So the label must
        // contain it verbatim.
        String unionFloorPriceStr =
                NumberUtils.formatWanYuanAmount(model.getMarkedPrice());

        if(isMyCar){ // 如果是自己的车

            // For your own car, the label follows the logged-in user's member class. Otherwise it
            // follows the member class on the car record. Class 40 gets the 一口价 label; all others
            // get 展厅标价.
            if(SCUserInfoConfig.getUserinfo().getMemberClass() == 40){
                // TextUtils.isEmpty covers both null and "". The explicit 未定价 check catches the
                // formatter's own unpriced text, so the label is not styled.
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
        // In this view the second price line always shows, with the union floor price.
        tvCommissionPrice.setVisibility(View.VISIBLE);

        carDetail.getCommission();
        StringBuilder commissionStr = new StringBuilder();
        commissionStr.append("联盟价 ");
        commissionStr.append(NumberUtils.formatWanYuanAmount(carDetail.getUnionFloorPrice()));

        tvCommissionPrice.setText(commissionStr);

        // The report entry is hidden only when all three sources are absent: URL, picture list
        // (null or empty) and PDF.
        if(StringUtils.isEmpty(carDetail.getDetectionReportUrl())
                && ((carDetail.getDetectionReportPics() == null) || (carDetail.getDetectionReportPics().size() == 0))
                && StringUtils.isEmpty(carDetail.getDetectionReportPdf())){
            ivEvaluationReport.setVisibility(View.GONE);//隐藏商家信息部分的评估报告
        }else{
            ivEvaluationReport.setVisibility(View.VISIBLE);//显示商家信息部分的评估报告
        }

        // intValue() unboxes carType, so it must be non-null here. Type 1 shows the new-car rows;
        // every other value shows the second-hand rows.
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

    /**
     * This only acts when the screen was opened from messages. From any other source the sold and
     * status views are left as they are.
     */
    private void showSoldCarView(SCStockCarDetailResponse model) {
        Integer saleStatus = carDetail.getSaleStatus();//车辆销售状态
        if (fromFragment == SCAppConfig.CAR_FROM_MESSAGE) {//车辆来源是消息界面
            // Null-check before the unboxed comparison. Status 4 is the sold state.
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
        // Recommendations load only for a registered merchant viewing another merchant's car that
        // is not on an order. The final false flag distinguishes this from the restock path below,
        // which passes true.
        if (SCUserInfoConfig.isRegisterMerchant() && !isMyCar && StringUtils.isEmpty(orderNo)) {  //如果用户注册了车商信息，
            //并且用户查看的车辆不是他自己的车且不是交易单上的车，则显示相关推荐车辆
            carDetailHelper.getRecommendDataInitRV(carDetail, rvCarPics, vCarPics, loadingView, isHotUnion, isOpenUnion, isAuth, unionId, false);
        } else {
            // When opened from the sold screen, the heading is relabeled and restock
            // recommendations are requested.
            if (fromFragment == SCAppConfig.CAR_FROM_SOLD) {//车辆为已售车辆
                tvRecommand.setText("补仓推荐");
                //已售车辆显示补仓推荐车辆
                carDetailHelper.getRecommendDataInitRV(carDetail, rvCarPics, vCarPics, loadingView, isHotUnion, isOpenUnion, isAuth, unionId, true);
            } else {
                vCarPics.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 获取更多的车辆详情配置信息
     */
    private void fetchMoreCarConfigDetails(SCStockCarDetailResponse model) {
        if (model == null) return;
        // Adding 0L makes the species argument a long.
        SCApiManager.instance().getCarDetailConfig(CarDetailFragment.this, null, model.getSpecies() + 0L,
                new SCResponseListener() {
                    @Override
                    public void onSuccess(int messageId, BaseResponseModel responseModel) {
                        // The response data is cast unchecked and kept in configs for later use.
                        configs = (List<SCCarDetailConfigModel>) responseModel.getData();
                        // ButterKnife nulls bound views on unbind, and the response can arrive
                        // after that.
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
            // On your own car the complaint button is hidden, and the internal price rows
            // (exhibition, invoice) are shown.
            vComplaint.setVisibility(View.GONE);
            llUnionSoldHiddenExhibitionPrice.setVisibility(View.VISIBLE);
            llCarInvoicePrice.setVisibility(View.VISIBLE);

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
                tvAgeStatus.setVisibility(View.GONE);
            } else {
                tvAgeStatus.setVisibility(View.VISIBLE);
            }

            // The buy-price row follows the buy-price permission only.
            if (SCPermissionsConfig.isSeeBuyPrice()) {
                llUnionBuyHiden1.setVisibility(View.VISIBLE);
            } else {
                llUnionBuyHiden1.setVisibility(View.GONE);
            }
            llBottomBtn.setVisibility(View.GONE);
            rlUnionMember.setVisibility(View.GONE);//隐藏法人信息

            // joinUnion is null-checked before unboxing. Only 1 shows the union price row.
            if (SCPermissionsConfig.isLookUnionPrice() && carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
                llLookUnionPrice.setVisibility(View.VISIBLE);
            } else {
                llLookUnionPrice.setVisibility(View.GONE);
            }
            //预测佣金
            llCarSaleCommission.setVisibility(View.VISIBLE);
            // A commission of zero or less shows 待议 instead of an amount.
            int commission = carDetail.getCommission();//佣金值
            StringBuilder commissionStr = new StringBuilder();
            if (commission > 0) {
                //有经纪邀请者且佣金比例大于0时按比例计算佣金
                if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter().intValue() > 0 && carDetail.getCommissionRate() > 0){
                    // Integer math: the amount is multiplied before dividing, so only the final
                    // result is truncated. For example, 3000 at a rate of 15 gives 450, and 150 at
                    // a rate of 33 gives 4950 / 100 = 49.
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
            vComplaint.setVisibility(View.VISIBLE);
            vComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SCLoginWrapHelper.checkLogin(CarDetailFragment.this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int fromActivity, BaseActivity fromActivityClass, Bundle data) {
                            Bundle bundleComplaint = new Bundle();
                            bundleComplaint.putInt("complaintBizType", 1);
                            // Concatenation passes the car id as text, as the complaint page
                            // expects in complaintBizId.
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
            // A frozen broker sees no merchant row, union price or bottom bar. Everything below,
            // including the employee list request, is skipped.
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

                // A user without an inviter gets the take-down button and the advice-call row. In
                // the other case tvSingleCallMerchant is left as it was.
                if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getBrokerInviter() == null) {
                    tvTakeDown.setVisibility(View.VISIBLE);
                    llAdviceCall.setVisibility(View.VISIBLE);
                    tvSingleCallMerchant.setVisibility(View.GONE);
                } else {
                    tvTakeDown.setVisibility(View.GONE);
                }
                // The union price needs a union car of yours or memberClass >= 20, and also the
                // permission and a joined union.
                if (carDetailHelper.isMyUnionCar(carDetail) || memberClass >= 20) {
                    if (SCPermissionsConfig.isLookUnionPrice() && carDetail.getJoinUnion() != null && carDetail.getJoinUnion() == 1) {
                        llLookUnionPrice.setVisibility(View.VISIBLE);

                    } else {
                        llLookUnionPrice.setVisibility(View.GONE);
                    }
                } else {
                    llLookUnionPrice.setVisibility(View.GONE);
                }
                // This only ever hides the defect section. It is never set visible in this method.
                if ((!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20)) {//查看非自己联盟的车，或非一级以上的车
                    vCarDefect.setVisibility(View.GONE);
                }

                SCUserInfoResponse userinfo = SCUserInfoConfig.getUserinfo();
                // A quarantined user (isQuarantine == 1) loads the employee list for the inviter's
                // id instead of merchantId.
                if (userinfo.getIsQuarantine() != null && userinfo.getIsQuarantine() == 1) {
                    getEmployeeAssignList(userinfo.getBrokerInviter());
                } else {
                    getEmployeeAssignList(merchantId);
                }
                boolean blur = false;
                boolean needHideMerchants = true;
                if (!(!carDetailHelper.isMyUnionCar(carDetail) && memberClass < 20)) {//该车是我自己所处的联盟下的车或我为一级以上会员的车
                    if (!SCPermissionsConfig.isCarMerchantInfo()) {
                        blur = true;
                    }
                } else {//该车不是我自己所处的联盟下的车且我非一级以上会员的车
                    if (SCUserInfoConfig.isMerchantBroker()) {//小B
                        if (SCUserInfoConfig.getUserinfo().getBrokerInviter() != null && SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {//有经纪邀请者
                            //且这辆车是他所在的车行的车
                            if ((SCUserInfoConfig.getUserinfo().getIsQuarantine() != null && SCUserInfoConfig.getUserinfo().getIsQuarantine() == 1 && carDetail.getMerchantId() == SCUserInfoConfig.getUserinfo().getBrokerInviter()) || carDetailHelper.isBrokerUnionCar(carDetail)) {
                                // Both results here clear the blur. They differ only in whether
                                // the merchant row stays visible.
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
                        blur = true;
                    }
                }

                // A false needHideMerchants hides the whole merchant row. The only path that sets
                // it false is a merchant broker with an inviter whose car is neither the
                // quarantined inviter's car nor a broker union car.
                if (!needHideMerchants) {
                    rlUnionMember.setVisibility(View.GONE);
                } else {
                    rlUnionMember.setVisibility(View.VISIBLE);
                    if (blur) {//显示商家模糊信息
                        vagueBgRl.setVisibility(View.VISIBLE);
                        tvLookForMerchantTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //未认证跳到认证界面
                                if (SCUserInfoConfig.getUserinfo().getMerchantStatus() == null || SCUserInfoConfig.getUserinfo().getMerchantStatus() == 0) {
                                    // Both targets use request code 1017. A null or 0 merchant
                                    // status leads to company authentication; any other status
                                    // leads to the annual fee page.
                                    startFragmentForResult(CarDetailFragment.this, SCCompanyAuthFragment.class, 1017); //公司认证
                                } else { //已认证跳到缴费界面
                                    startFragmentForResult(CarDetailFragment.this, SCMemberPayAnnualFeeFragment.class, 1017);
                                }
                            }
                        });
                    } else {
                        vagueBgRl.setVisibility(View.GONE);
                        rlUnionMember.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // merchantId is read when the row is clicked, not when the
                                // listener is set. putLong unboxes it.
                                bundle.putLong("merchantId", merchantId);//法人id
                                startFragment(CarDetailFragment.this, SCBusinessDetailsFragment.class, bundle);
                            }
                        });
                    }
                }
            }
        }

        // This runs after both branches, so for a car tied to an order it overrides whatever they
        // set for these three views. It must stay after them.
        if (!StringUtils.isEmpty(orderNo)) {//订单车辆，不显示 车商信息、投诉、底部按钮
            rlUnionMember.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
            vComplaint.setVisibility(View.GONE);
        }

        // This must come last, because it reads the visibility of the price rows set above.
        showUnionPriceView();
    }


    /**
     * 控制价格显示的具体逻辑
     */
    private void showUnionPriceView() {
        if (isShowPrice()) {
            priceLine.setVisibility(View.GONE);
        } else {
            priceLine.setVisibility(View.VISIBLE);
        }


        // The expand container is hidden only when all five price rows are GONE. Any one visible
        // row keeps it shown.
        if (llLookUnionPrice.getVisibility() == View.GONE &&
                llUnionSoldHiddenExhibitionPrice.getVisibility() == View.GONE &&
                llCarSalePrice.getVisibility() == View.GONE &&
                llCarInvoicePrice.getVisibility() == View.GONE &&
                llCarSaleCommission.getVisibility() == View.GONE) {
            llPriceExpandContent.setVisibility(View.GONE);      //用户权限看不到任何价格，则隐藏收起展开的容器
        } else {
            llPriceExpandContent.setVisibility(View.VISIBLE);   //否则就显示收起展开的容器
        }

        // This depends on the container visibility decided just above. Reordering these blocks
        // would read a stale value.
        if (llPriceExpandContent.getVisibility() == View.GONE && vCarBuyInfo.getVisibility() == View.GONE) {
            vCarSaleInfo.setVisibility(View.GONE);
        } else {
            vCarSaleInfo.setVisibility(View.VISIBLE);
        }

        if (!isMyCar) { //查看联盟车价格权限判断,如果不是自己的车则，取消展开收起的控制
            ivPriceExpand.setVisibility(View.GONE);
        } else {
            ivPriceExpand.setVisibility(View.VISIBLE);
            //如果是自己的车，则根据展开收起的状态，显示或隐藏查看联盟车的价格,替换图片的显示
            ivPriceExpand.setImageDrawable(isExpand ? ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_up_arrow) : ResourceUtils.getDrawable(getContext(), R.mipmap.icon_yellow_down_arrow));
            // isExpand starts false, so your own car's price block and buy info open collapsed.
            llPriceExpandContent.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            vCarBuyInfo.setVisibility(isExpand & isMyCar ? View.VISIBLE : View.GONE);
        }
    }



}
