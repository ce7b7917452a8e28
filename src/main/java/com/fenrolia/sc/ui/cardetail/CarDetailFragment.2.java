package com.fenrolia.sc.ui.cardetail;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import com.androidkun.xtablayout.XTabLayout;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarColorModel;
import com.fenrolia.sc.model.SCFullPayResponse;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCSelectOptionModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.http.cache.SCCacheResponseListener;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.company.financial.SCFinancialPlanListFragment;
import com.fenrolia.sc.ui.prepare.adapter.SCPrepareItemAdapter;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.SCTimeUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import java.util.ArrayList;
import java.util.List;

/**
 * Car detail screen. It works in two modes: car mode, keyed by carId and merchantId from the
 * arguments, and order mode, keyed by a non-empty "orderNo".
 */
public class CarDetailFragment extends BaseActivityFragment
        implements
        View.OnClickListener,
        SCResponseListener, SCObservableScrollView.OnObservableScrollViewListener,
        SCCacheResponseListener {

    @BindView(R.id.svDetail)
    SCObservableScrollView svDetail;
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.btnCopy)
    TextView btnCopy;
    @BindView(R.id.btn_copy_vin)
    TextView btn_copy_vin;
    @BindView(R.id.vFullPay)
    ViewFlipper vFullPay;
    @BindView(R.id.single_call_merchant)
    TextView tvSingleCallMerchant;
    @BindView(R.id.ll_back_car)
    LinearLayout ll_back_car;
    @BindView(R.id.tvlookDetailParameter)
    View tvlookDetailParameter;
    @BindView(R.id.tvTakeDown)
    TextView tvTakeDown;
    @BindView(R.id.vMaintenanceMerchant)
    View vMaintenanceMerchant;
    @BindView(R.id.tvPrepareLookMore)
    TextView tvPrepareLookMore;
    @BindView(R.id.tv_financial_money)
    TextView tvFinancialMoney;
    @BindView(R.id.ll_pre_car)
    LinearLayout ll_pre_car;
    @BindView(R.id.ll_more_options)
    LinearLayout ll_more_options;
    @BindView(R.id.ll_edit_car)
    LinearLayout ll_edit_car;
    @BindView(R.id.ll_set_price)
    LinearLayout ll_set_price;
    @BindView(R.id.ll_sale_car)
    LinearLayout ll_sale_car;
    @BindView(R.id.ll_sale_out)
    LinearLayout ll_sale_out;
    @BindView(R.id.ll_delete_car)
    LinearLayout ll_delete_car;
    @BindView(R.id.ll_car_trace)
    LinearLayout ll_car_trace;
    @BindView(R.id.ll_consult_online)
    LinearLayout ll_consult_online;
    @BindView(R.id.rvPrepareItem)
    RecyclerView rvPrepareItem;
    Toolbar toolbar;
    LinearLayout llStatusBar;
    /**
     * carId, merchantId and showMerchantId come from Bundle.getLong, so a missing argument becomes
     * 0, not null.
     */
    private Long carId;
    private Long merchantId;
    private Long picUnionId;
    private Long showMerchantId;
    private int fromFragment;

    private boolean isFromPrepare = false;
    private boolean isFromAttention = false;
    @BindView(R.id.llAdviceCall)
    LinearLayout llAdviceCall;
    @BindView(R.id.ivEvaluationReport)
    LinearLayout ivEvaluationReport;
    private float alpha = 0;
    /**
     * -1 means no list position was passed in the arguments.
     */
    private int deleteIndex = -1;
    /**
     * Offset of each section inside the scroll content. setTabCheckedEvent turns these into scroll
     * targets.
     */
    private int topBaseInfo;
    private int topOtherInfo;
    private int topDealInfo;
    private int topPriceInfo;
    private int topPrepareInfo;
    private int topMaintenanceInfo;
    private int topCarDeployInfo;
    private int topCarDescriptionInfo;
    private int topCarDefectInfo;
    private int topPayPlain;
    private int topCarPicsInfo;

    /**
     * 固定在顶部的高度
     */
    private int topFixedHeight;

    private int bannerHeight;

    private List<SCUnionModel> myUnions;

    private int tabLayoutHeight;

    private List<SCSelectOptionModel> unionPickers = new ArrayList<>();

    /**
     * Defaults to 1 when the "isOpenUnion" argument is absent.
     */
    private Integer isOpenUnion = 1;
    private boolean isHotUnion;

    private SCStockCarDetailResponse carDetail;

    private int hornorUnionSize = 0;
    private boolean isMyCar = false;
    private boolean isSold = false;
    private boolean isBuying = false;
    private Long clickMerchantId;
    private Long unionId;
    private SCPrepareItemAdapter prepareItemAdapter;
    private Long sellerMerchantId;
    private boolean isAuth;
    private CarDetailHelper carDetailHelper;
    private String orderNo;
    private int memberClass;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order of these steps matters. The adapter must exist before initData, which can call
        // requestPrepareData. setFromView and addListener run after the flags have been read from
        // the arguments.
        carDetailHelper = new CarDetailHelper(this, getContext());
        llStatusBar = (LinearLayout) findViewById(R.id.llStatusBar);
        addStatusBarView(llStatusBar, R.color.transparent_black_30, 0);
        initToolbar();
        initPrepareView();
        initData();
        setFromView();
        addListener();
    }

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

    private void initPrepareView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrepareItem.setLayoutManager(linearLayoutManager);
        prepareItemAdapter = new SCPrepareItemAdapter(getContext(), new ArrayList<>(), false);
        rvPrepareItem.setAdapter(prepareItemAdapter);
        rvPrepareItem.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Bundle data = getArguments();
        if (data != null) {
            orderNo = data.getString("orderNo");
            fromFragment = data.getInt("carFrom");
            // An order number switches to order mode. In that mode only the seller's merchant id
            // is read, and every other flag keeps its field default.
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
                // -1 marks "no union"; it is turned into null so requests can tell it apart from a
                // real id.
                unionId = data.getLong("unionId", -1L);
                unionId = unionId == -1 ? null : unionId;
                isMyCar = data.getBoolean("isMyCar", false);
                isBuying = data.getBoolean("isBuying", false);
            } else {
                sellerMerchantId = data.getLong("merchantId");
            }
        }

        // getLong above always boxes a value, so this block runs whenever car-mode arguments were
        // read. It replaces the passed "isMyCar": a car counts as own only for a registered
        // merchant whose id matches the car's merchant. A car opened from the on-sale list always
        // counts as own.
        if (clickMerchantId != null) {
            if (SCUserInfoConfig.isRegisterMerchant()) {
                isMyCar = SCUserInfoConfig.getUserinfo().getMerchantId().equals(merchantId);
            } else {
                isMyCar = false;
            }
            if (fromFragment == SCAppConfig.CAR_FROM_ON_SALE.intValue()) {
                isMyCar = true;
            }
        }
        // From here on clickMerchantId is the viewer's merchant id, not the argument value.
        // getRequest sends it with the detail request.
        clickMerchantId = SCUserInfoConfig.getUserinfo().getMerchantId();
        if (SCUserInfoConfig.isLogin()) {
            hornorUnionSize = 0;
            // The preference key is per user id. A stored 0 means no union was chosen.
            picUnionId = SCApplication.getApplication().getPreferenceConfig().getLong("picUnionId" + SCUserInfoConfig.getUserinfo().getUserId(), Long.valueOf(0L));
            picUnionId = picUnionId == 0 ? null : picUnionId;
            // the stored union is kept only if the user still belongs to it
            boolean isContain = false;
            myUnions = SCUserInfoConfig.getUserinfo().getScUnions();
            if (myUnions != null && myUnions.size() > 0) {
                // unionPickers is only appended to, and hornorUnionSize ends equal to the number
                // of unions the user belongs to.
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
            picUnionId = isContain ? picUnionId : null;
        }

        getMemberClass();

        // Prepare data is loaded only for an own car in car mode.
        if (isMyCar && StringUtils.isEmpty(orderNo)) {
            requestPrepareData();
        }
    }

    /**
     * The detail request is started only from these callbacks. If there is no merchant id, no
     * request is issued here.
     */
    private void getMemberClass() {
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {

                @Override
                public void onSuccess(int messageId, BaseResponseModel data) {
                    SCMerchantMemberResponse response = (SCMerchantMemberResponse) data.getData();
                    if (response != null) {
                        // A membership without a positive expiry time leaves memberClass at its
                        // current value. Only a null response sets the fixed class 10.
                        if (response.getExpireTime() != null && response.getExpireTime() > 0L) {
                            memberClass = response.getMemberClass();
                        }
                    } else {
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

    private void initFullPay(List<SCFullPayResponse> data) {
        if (vFullPay != null) {
            vFullPay.setVisibility(View.VISIBLE);
        }
        getFullChildView(data);
        // With zero or one offer nothing flips. With more, the flipper shows each offer for 4000
        // ms.
        if (data.size() <= 1) {
            vFullPay.stopFlipping();
        } else {
            vFullPay.setFlipInterval(4000);
            vFullPay.startFlipping();
        }

        vFullPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCar", true);
                bundle.putLong("brand", carDetail.getBrand().intValue());
                bundle.putLong("series", carDetail.getSeries().intValue());
                bundle.putLong("species", carDetail.getSpecies().intValue());
                // The year range covers the registration year and the next one. A car registered
                // in 2015 searches 2015 to 2016.
                bundle.putInt("carAgeMin", Integer.parseInt(SCTimeUtils.parseYear(carDetail.getRegisterDate())));
                bundle.putInt("carAgeMax", Integer.parseInt(SCTimeUtils.parseYear(carDetail.getRegisterDate())) + 1);
                // Mileage is passed as an exact value, with min equal to max.
                bundle.putInt("mileageMin", carDetail.getMileage().intValue());
                bundle.putInt("mileageMax", carDetail.getMileage().intValue());
                // The price range is set only when the car has a union floor price.
                if (carDetail.getUnionFloorPrice() != null) {
                    bundle.putInt("priceMin", carDetail.getUnionFloorPrice().intValue());
                    bundle.putInt("priceMax", carDetail.getUnionFloorPrice().intValue());
                }
                // Both colours come from the first entry of the car's colour list.
                bundle.putString("innerColor", ((SCCarColorModel) carDetail.getColor().get(0)).getInnerColor());
                bundle.putString("outerColor", ((SCCarColorModel) carDetail.getColor().get(0)).getOuterColor());
                bundle.putLong("provinceId",
                        Long.parseLong(String.valueOf(SCUserInfoConfig.getCompanyInfo().getProvince())));
                bundle.putString("provinceName", SCUserInfoConfig.getCompanyInfo().getProvinceName());
                startFragment(CarDetailFragment.this, SCSubListFragment.class, bundle);
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Shouye_Qiugou");
                }
                // The flipper is hidden once the user has opened the matching list.
                vFullPay.setVisibility(View.GONE);
            }
        });
    }

    private void getFullChildView(List<SCFullPayResponse> data) {
        if (data == null) {
            return;
        }
        // No views are inflated once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            View fullPay = LayoutInflater.from(getActivity()).inflate(R.layout.sc_item_full_pay, null);
            TextView tvNewMessage = (TextView) fullPay.findViewById(R.id.tvNewMessage);
            ImageView imgAvatar = (ImageView) fullPay.findViewById(R.id.img_avatar);
            // "正在求购这款车" means "is looking to buy this car". Middle ellipsis keeps both the start
            // of a long merchant name and this suffix visible on one line.
            tvNewMessage.setText(data.get(i).getMerchantAbbreviation() + " 正在求购这款车");
            tvNewMessage.setLines(1);
            tvNewMessage.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            GlideUtil.loadRoundImg(getContext(), data.get(i).getMerchantLogoPic(), imgAvatar, R.mipmap.pic_default_company_logo_round);
            vFullPay.addView(fullPay);
        }
    }

    private void addListener() {
        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                setTabCheckedEvent(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Reselecting a tab scrolls again, so a tap returns to the section after the user has
            // scrolled away.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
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
                // Request code 1002 identifies the result of the financial plan picker.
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
     * Tabs are matched by their visible label, so a label text change breaks the scroll. Only the
     * price label is trimmed before comparing. An unknown label does nothing.
     */
    private void setTabCheckedEvent(XTabLayout.Tab tab) {
        if (tab.getText().toString().equals("成交信息")) {
            // Target y = section top + banner height − fixed top height − tab bar height. With
            // section top 800, banner 500, fixed 120 and tab 90, the view scrolls to 1090, which
            // puts the section just under the tab bar.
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
     * Picks one detail endpoint. Order mode uses the order number and seller. Car mode chooses
     * between the hot-union, buying and stock endpoints, in that priority.
     */
    private void getRequest() {
        SCApiManager carApi = SCApiManager.instance();
        if (StringUtils.isEmpty(orderNo)) {
            if (isHotUnion) {
                // When no user info is present the viewer id is sent as null.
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
     * The no-argument Handler uses the looper of the thread that creates the fragment.
     * handleMessage therefore runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled, and it asks for full-pay offers matching this car. Other
            // message codes are ignored.
            switch (msg.what) {
                case 0:
                    // Nothing is requested until the detail and the company's merchant id are both
                    // known.
                    if (carDetail == null || SCUserInfoConfig.getCompanyInfo() == null
                            || SCUserInfoConfig.getCompanyInfo().getMerchantId() == null) {
                        return;
                    }
                    // full-pay offers are requested only for the own company's unsold cars
                    if (carDetail.getMerchantId().equals(SCUserInfoConfig.getCompanyInfo().getMerchantId())
                            && carDetail.getSaleStatus().intValue() != 4) {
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

}
