/*
 * Drives the merchant home tab: it paints cached company data, refreshes it from the server, and
 * shows or hides feature entries by role and permission. Most API calls report back through the
 * fragment's own onSuccess/onFail, which switch on the request's message id; the member-class call
 * uses its own listener. Each onResume requests score and wallet and runs the store-location
 * check, which either shows a once-a-day dialog or fetches the car list. A non-empty car list
 * leads to a config fetch and then the overdue-stock dialog. Pull-to-refresh and the page-refresh
 * broadcast re-run the merchant, score and member requests, and most clicks sit behind a login
 * check and then a permission check.
 */
package com.fenrolia.sc.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCompanyScoreResponse;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCStockCarListResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.model.SCWalletInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.alerm.SCStockAgeAlermFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerListFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.car.SCCarEditFragment;
import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.company.car.SCCarSoldListFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderMainFragment;
import com.fenrolia.sc.ui.company.employee.SCEmployeeListFragment;
import com.fenrolia.sc.ui.company.financial.SCFinancialPlanListFragment;
import com.fenrolia.sc.ui.company.job.SCJobListFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.company.reportform.SCReportFormFragment;
import com.fenrolia.sc.ui.customer.SCCustomerListFragment;
import com.fenrolia.sc.ui.dialog.SCDoubleDialog;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.prepare.SCCarPrepareListFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.utils.base64.Base64Utils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.ptr.SCPtrClassicDefaultHeader;
import com.fenrolia.sc.views.ptr.SCPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment is the SCResponseListener for most of its requests, so their results all arrive in
 * the single onSuccess/onFail pair below. It is also the RefreshPageObserver that initView
 * registers for the company home page type.
 */
public class SCCompanyFragment extends BaseActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    /**
     * Pull-to-refresh container. Every response that reaches onSuccess or onFail calls
     * refreshComplete on it, whichever request produced that response.
     */
    @BindView(R.id.refreshView)
    SCPtrFrameLayout refreshView;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    /**
     * Recruit-broker banner. Its visibility comes from the office-union check and then from the
     * url_broker_is_apply response or failure.
     */
    @BindView(R.id.ivRecruitBroker)
    ImageView ivRecruitBroker;
    @BindView(R.id.llCarOrder)
    View llCarOrder;
    @BindView(R.id.vOrderDivide)
    View vOrderDivide;
    /**
     * Order tip marker. Only showMessageDot toggles it, and it does so in inverse sense to its
     * boolean argument.
     */
    @BindView(R.id.vOrderTip)
    View vOrderTip;
    @BindView(R.id.tvCompanyIntegral)
    TextView tvCompanyIntegral;
    @BindView(R.id.vAccess)
    View vAccess;
    @BindView(R.id.llPreparer)
    LinearLayout llPreparer;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    @BindView(R.id.tv_account_money)
    TextView tv_account_money;
    @BindView(R.id.ll_business_details)
    RelativeLayout llBusinessDetails;
    /**
     * Shows either the membership expiry date or a join/renew prompt. Whether it is visible at all
     * is decided in onResume.
     */
    @BindView(R.id.tv_member_class)
    TextView tvMemberJoin;
    @BindView(R.id.iv_member_class)
    ImageView ivMemberSign;
    /**
     * Margin-merchant badge, shown only when the merchant detail response reports isMarginMerchant
     * as 1.
     */
    @BindView(R.id.iv_bao_zheng_jin)
    ImageView ivBaoZhengJin;
    /**
     * Brand badge, shown only when the merchant detail response reports isScBrand as 1.
     */
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.financial_plan_ll)
    LinearLayout financialPlanLL;
    private SCUserInfoResponse userInfo;
    Unbinder unbinder;
    /**
     * Main activity found on the activity stack. getData reads its message-dot flag.
     */
    private SCMainActivity scMainActivity;
    /**
     * Cached company info. The server response in onSuccess replaces it, and onPageRefresh rereads
     * it from the cache. It also travels as a Serializable to the settings edit screen.
     */
    private SCMerchantDetailModel merchantDetail;
    /**
     * Stays 0 until a member-class response arrives. The member click handler treats any value
     * below 20 as a non-member.
     */
    private int memberClass;//10:注册会员;20:联盟会员;30:诚信会员;40:严选会员
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_company;
    }

    @Override
    public void initView(Bundle arguments) {
        // Installs the refresh handler and header before any request can finish and call
        // refreshComplete.
        initWJPtrFrameLayout();
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.background_company_head, 0);

        // Looked up before getData, which dereferences it to read the message-dot flag.
        scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
        getData();
        // From here on, page-refresh broadcasts for the company home page call onPageRefresh.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_COMPANY_HOME, this);
        userInfo = SCUserInfoConfig.getUserinfo();
        merchantDetail = SCUserInfoConfig.getCompanyInfo();
        // Without cached company info, the name, logo and member line stay empty until a later
        // page refresh finds data in the cache.
        if (merchantDetail != null) {
            getMerchantInfoApi();
            setViewData();
        }
        // Only office-union merchants ask the server about recruiting. Everyone else has the
        // banner hidden right away.
        if (SCUserInfoConfig.isOfficeUnion()) {
            //认证办经纪人联盟，可以招募经纪人
            brokerIsApplyApi();
        } else {
            ivRecruitBroker.setVisibility(View.GONE);
        }
        // The order entry and its divider are shown or hidden together, and onPageRefresh repeats
        // this check.
        if (SCPermissionsConfig.isOrderManager()) {
            llCarOrder.setVisibility(View.VISIBLE);
            vOrderDivide.setVisibility(View.VISIBLE);
        } else {
            llCarOrder.setVisibility(View.GONE);
            vOrderDivide.setVisibility(View.GONE);
        }
    }

    //我的界面显示加入会员或有效期至
    private void showMemberClassInfo() {
        // Without a user or merchant id there is nothing to query, and memberClass keeps its
        // previous value.
        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getMerchantId() == null) {
            return;
        }
        // This call uses a separate anonymous listener, so its result bypasses the fragment's
        // onSuccess and never calls refreshComplete.
        SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel dataModel) {
                SCMerchantMemberResponse memberResponse = (SCMerchantMemberResponse) dataModel.getData();
                if (memberResponse != null) {
                    // expireTime is checked for null before it is unboxed and compared.
                    if (memberResponse.getExpireTime() != null && memberResponse.getExpireTime() > 0) {
                        // 日期未过期
                        memberClass = memberResponse.getMemberClass();
                        tvMemberJoin.setText("有效期至" + memberResponse.getEffectiveDate());
                        if (memberClass == 20) {
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_honest_member_label);
                        } else if (memberClass == 30) {
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_honest_member_label);
                        } else if (memberClass == 40) {
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_strictly_member_label);
                        } else {
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                        }
                    } else if (memberResponse.getExpireTime() != null && memberResponse.getExpireTime() <= 0) {
                        // 日期已过期
                        memberClass = memberResponse.getMemberClass();
                        // A class other than 20, 30 or 40 adds no prefix, so the text is just the
                        // renew suffix.
                        StringBuilder sb = new StringBuilder();
                        if (memberResponse.getMemberClass() == 20) {
                            sb.append("联盟会员");
                        } else if (memberResponse.getMemberClass() == 30) {
                            sb.append("诚信会员");
                        } else if (memberResponse.getMemberClass() == 40) {
                            sb.append("严选会员");
                        }
                        tvMemberJoin.setText(sb.append("已过期，立即续费"));
                        ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    } else {
                        memberClass = 10; // 10,注册会员
                        tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                        ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    }
                } else {
                    memberClass = 10; // 10,注册会员
                    tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                    ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                }
            }

            // A failure changes the text and badge back to the join prompt but leaves memberClass
            // as it was.
            @Override
            public void onFail(int messageId, String code, String errorMsg) {
                ToastShowUtils.showFailedToast(errorMsg);
                tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
            }
        });
    }

    /**
     * The location prompt needs three things: the company-setting permission, known merchant
     * details, and both lat and lon null. Otherwise the car list is fetched.
     */
    private void showDialog() {
        if (SCPermissionsConfig.isCompanySetting() && merchantDetail != null) {
            // If only one coordinate is null, this branch is skipped and the car list is fetched
            // instead.
            if (merchantDetail.getLat() == null && merchantDetail.getLon() == null) {
                // The local date as a yyyy-MM-dd string is compared with the stored
                // "location_time". showLocationTip saves today's date, so the first check of a day
                // shows the dialog and later checks that day fetch the car list. The pass that
                // shows the dialog fetches no car list.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(new Date());
                String savedTime = SCApplication.getApplication().getPreferenceConfig().getString("location_time", "");
                if (!time.equals(savedTime)) {
                    showLocationTip();
                } else {
                    getRequest(null);
                }
                return;
            }
        }
        getRequest(null);
    }

    /**
     * Copies the main activity's current message flag into the order tip.
     */
    private void getData() {
        showMessageDot(scMainActivity.getMessageDot());
    }

    /**
     * True from onResume until onPause. The merchant-detail response re-runs showDialog only while
     * this is true, so a response that arrives while paused opens no dialog.
     */
    private boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        getScoreApi();
        getWalletApi();
        showDialog();
        if (SCUserInfoConfig.getUserinfo()!=null&& SCUserInfoConfig.getUserinfo().getBrokerInviter()!=null&&SCUserInfoConfig.getUserinfo().getBrokerInviter()>0){
            //如果是受邀加入的经纪人 不显示会员相关信息 隐藏UI 和事件
            ivMemberSign.setVisibility(View.GONE);
            tvMemberJoin.setVisibility(View.GONE);
        }else {
            ivMemberSign.setVisibility(View.VISIBLE);
            tvMemberJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Callers must ensure merchantDetail is non-null first. vAccess appears only for a logged-in
     * user whose check has not passed. Each call also starts a new member-class request.
     */
    private void setViewData() {
        tvCompanyName.setText(merchantDetail.getMerchantName());
        GlideUtil.loadRoundImg(getContext(), merchantDetail.getMerchantLogoPic(), ivLogo, R.mipmap.pic_default_company_logo_round);
        if (SCUserInfoConfig.isCheckPass()) {
            vAccess.setVisibility(View.GONE);
        } else if (SCUserInfoConfig.isLogin()) {
            vAccess.setVisibility(View.VISIBLE);
        } else {
            vAccess.setVisibility(View.GONE);
        }
        showMemberClassInfo();
    }

    //是否认证办经纪人联盟成功
    private void brokerIsApplyApi() {
        // The fragment is both the tag and the listener, so the answer arrives in onSuccess under
        // url_broker_is_apply.
        SCApiManager.instance().brokerIsApply(SCCompanyFragment.this, SCCompanyFragment.this);
    }

    //获取企业积分
    private void getScoreApi() {
        // Both a login and a registered merchant are required before the merchant id is read.
        if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
            SCApiManager.instance().getCompanyScore(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
        }
    }


    private void getWalletApi() {
        if (SCUserInfoConfig.isLogin()) {
            // The merchant id is concatenated with an empty string to turn it into the string
            // parameter the wallet call takes.
            SCApiManager.instance().getWalletInfo(this, SCUserInfoConfig.getUserinfo().getMerchantId() + "", this);
        }
    }

    private void getMerchantInfoApi() {
        // The result arrives in onSuccess under url_get_merchant_detail, where it replaces and
        // re-caches merchantDetail.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMerchantDetail(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
        }
    }

    //获取商家库存列表
    private void getRequest(LayoutLoadingView layoutLoadingView) {
        if (SCUserInfoConfig.getUserinfo() == null || SCUserInfoConfig.getUserinfo().getMerchantId() == null) {
            return;
        }
        //获取在架车辆数量共用这个api
        SCApiManager.instance().getCarList(this, layoutLoadingView, SCAppConfig.PAGESIZE, 1, "2"
                , SCUserInfoConfig.getUserinfo().getMerchantId(), null, null, null, null
                , null, null, null, null, null
                , null, null, null, null, null
                , null, null, null, null, null, null, null, null, null, null, null, 1, null, this);
    }

    /**
     * Holds the car count from the list response until the config response arrives, because the
     * overdue dialog needs both the count and the day limit.
     */
    private int totaSize;

    private void getUpperDays() {
        // Requests the "upperAgeWarning" config value. The reply arrives under url_config and
        // feeds showOvertimePopu.
        SCApiManager.instance().getConfigDeposit(this, "upperAgeWarning", this);
    }

    //弹出添车权限提示
    private void showAuthGuide() {
        if (!SCUserInfoConfig.isCheckPass()) {
            SCDoubleDialog alertDialog = new SCDoubleDialog();
            alertDialog.addValues("title", "提示");
            alertDialog.addValues("content", "完成实名认证后，车辆可以上架到联盟，全网车商可见，是否先进行实名认证？");
            alertDialog.addValues("btn", "实名认证");
            alertDialog.addValues("btn2", "继续入库");
            alertDialog.commitAddValues();
            alertDialog.showAllowingStateLoss(SCCompanyFragment.this);
            alertDialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
                @Override
                public void confim() {
                    gotoAuth();
                }

                @Override
                public void cancle() {
                    jumpToAddCar();
                }
            });
        } else {
            jumpToAddCar();
        }
    }

    /**
     * The three flags mark this as a used-car add started from the home page rather than an edit.
     */
    private void jumpToAddCar() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewCar", false);
        bundle.putBoolean("isFromHome", true);
        bundle.putBoolean("add", true);//区分添加和编辑
        startFragment(this, SCCarEditFragment.class, bundle);
        SCMobclickUtil.onEvent(getContext(), "Company_Fache");
    }

    /**
     * 去实名认证
     */
    private void gotoAuth() {
        // After login, the certification result screen opens only if the user has the
        // company-setting permission and the callback supplied a bundle. With a null bundle
        // nothing happens.
        SCLoginWrapHelper.checkLogin(this, true, true, new SCLoginWrapHelper.OnLoginResponseCallback() {

            @Override
            public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                if (SCPermissionsConfig.isCompanySetting()) {
                    if (bundle != null) {
                        startFragment(SCCompanyFragment.this, SCCertificationResultFragment.class, bundle);
                        SCMobclickUtil.onEvent(getContext(), "Company_Zizhirenzheng");
                    }
                } else {
                    ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                }
            }
        });
    }

    /**
     * One handler covers every clickable entry and dispatches on the view id. Most branches wrap
     * navigation in checkLogin and then test a permission from SCPermissionsConfig, showing a
     * no-permission toast when it is missing.
     */
    @OnClick({R.id.ivRecruitBroker, R.id.llStockAlerm, R.id.llPreparer, R.id.llJob, R.id.llEmployee, R.id.llAuth, R.id.tvStock, R.id.tvSoldCar, R.id.tvCustomer, R.id.llCompanySetting, R.id.tvCompanyIntegral,
            R.id.tv_score_title,
            R.id.llCarOrder, R.id.tvAddCar, R.id.tvBrokerManager, R.id.llWeChatStore, R.id.ll_business_details, R.id.tv_member_class, R.id.iv_member_class,R.id.financial_plan_ll
            ,R.id.tv_company_reports, R.id.ll_wallet_info})
    protected void onViewClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_wallet_info:
                // The wallet entry opens the React host activity with a "typepage" extra instead
                // of pushing a fragment.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyReactActivity.class);
                intent.putExtra("typepage", "1000");
                startActivity(intent);
                break;
            case R.id.financial_plan_ll:
                startFragment(this, SCFinancialPlanListFragment.class); //金融方案
                break;
            case R.id.ivRecruitBroker:
                bundle = new Bundle();
                // The recruit banner opens a fixed web page in the in-app web view.
                String url = SCAppConfig.URL_BROKER_RECRUIT;
                bundle.putString("url", url);
                startFragment(this, SCWebViewFragment.class, bundle);
                SCMobclickUtil.onEvent(getContext(), "Company_Guanggao1");
                break;
            case R.id.tvCustomer://点击潜在客户
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        startFragment(SCCompanyFragment.this, SCCustomerListFragment.class);
                        SCMobclickUtil.onEvent(getContext(), "Company_Kehuguanli");
                    }
                });
                break;
            case R.id.ll_business_details://点击经营明细
                startFragment(this, SCBusinessDetailsFragment.class);
                break;
            case R.id.tvAddCar://点击添车
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isAddCar()) {
                            showAuthGuide();
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.llJob:
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isJobManager()) {
                            startFragment(SCCompanyFragment.this, SCJobListFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Zhiwuguanli");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.llPreparer:
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isPrepare()) {
                            startFragment(SCCompanyFragment.this, SCCarPrepareListFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Zhengbeicheliang");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
        break;
            case R.id.llEmployee:
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isEmployeeManager()) {
                            startFragment(SCCompanyFragment.this, SCEmployeeListFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Yuangongguanli");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.tvBrokerManager://经纪人管理
                // This branch has no login wrapper. Office or honor union members get the broker
                // list, a merchant broker gets a short refusal, and everyone else gets a prompt to
                // join the union.
                if (SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions()) {
                    SCMobclickUtil.onEvent(getContext(), "Company_Jingjirenguanli");
                    startFragment(SCCompanyFragment.this, SCBrokerListFragment.class);
                } else if (SCUserInfoConfig.isMerchantBroker()) {
                    ToastShowUtils.showTipToast("您暂无权限");
                } else {
                    ToastShowUtils.showTipToast("您暂时没有权限招募经纪人，请先加入帅车官方认证联盟");
                }
                break;
            case R.id.tv_company_reports://数据报表
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        //数据报表权限是否展示
                        if (SCPermissionsConfig.isSeeCompanyReports()) {
                            startFragment(SCCompanyFragment.this, SCReportFormFragment.class);
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.llAuth:
                gotoAuth();
                break;
            case R.id.llStockAlerm:
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isCompanySetting()) {
                            startFragment(SCCompanyFragment.this, SCStockAgeAlermFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Kulingguanli");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.llCompanySetting:
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isCompanySetting()) {
                            startFragment(SCCompanyFragment.this, SCCompanySettingFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Qiyeshezhi");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.tvStock://当前车辆
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        startFragment(SCCompanyFragment.this, SCCarOnSaleListFragment.class);
                        SCMobclickUtil.onEvent(getContext(), "Company_Zaikucheliang");
                    }
                });
                break;
            case R.id.tvSoldCar://已售车辆
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        startFragment(SCCompanyFragment.this, SCCarSoldListFragment.class);
                        SCMobclickUtil.onEvent(getContext(), "Company_Yishoucheliang");
                    }
                });
                break;
            case R.id.tvCompanyIntegral:
            case R.id.tv_score_title:
                // The score is requested again before the login check, so the label can update
                // even when the login flow takes over.
                getScoreApi();
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        JSONObject object = new JSONObject();
                        object.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                        object.put("sId", SCUserInfoConfig.getUserinfo().getUserId());
                        Bundle bundle1 = new Bundle();
                        // The score page URL carries the session id and merchant id as query
                        // parameters. The user is read without a null check, which depends on the
                        // login callback having run.
                        String url=SCAppConfig.URL_MERCHANT_SCORE+"?sId="+SCUserInfoConfig.getUserinfo().getSessionId()+"&merchantId="+SCUserInfoConfig.getUserinfo().getMerchantId();
                        bundle1.putString("url", url);
                        startFragment(SCCompanyFragment.this, SCWebViewFragment.class, bundle1);
                        SCMobclickUtil.onEvent(getContext(), "Company_Jifen");
                    }
                });

                break;
            case R.id.llCarOrder://车辆订单
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {

                    @Override
                    public void onLoginSuccess(int tag, BaseActivity activity, Bundle bundle) {
                        if (SCPermissionsConfig.isOrderManager()) {
                            startFragment(SCCompanyFragment.this, SCCarOrderMainFragment.class);
                            SCMobclickUtil.onEvent(getContext(), "Company_Dingdan");
                        } else {
                            ToastShowUtils.showTipToast("您暂无权限，请联系管理员开通权限");
                        }
                    }
                });
                break;
            case R.id.llWeChatStore: {//微店页面
                String storeUrl = SCAppConfig.H5_MERCHANT_PAGE;
                // When logged in with a merchant id, the share data becomes JSON (merchant id
                // twice and user id), is Base64-encoded from bytes in the default charset, and is
                // appended as "params". Otherwise the bare store page URL is opened.
                if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
                    JSONObject object = new JSONObject();
                    object.put("shareMerchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                    object.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
                    object.put("shareUserId", SCUserInfoConfig.getUserinfo().getUserId());
                    String params = Base64Utils.encodeToString(object.toString().getBytes());
                    storeUrl += "?params=" + params;
                }
                bundle = new Bundle();
                bundle.putString("url", storeUrl);
                startFragment(this, SCWebViewFragment.class, bundle);
                SCMobclickUtil.onEvent(getContext(), "Company_Weidian");
                break;
            }
            /**
             * 加入联盟会员
             */
            case R.id.tv_member_class:
            case R.id.iv_member_class:
                // memberClass is set from the response in the expired branch too, so an expired
                // member of class 30 still opens the level page here rather than the payment page.
                if (memberClass >= 20) {
                    // 会员权益页面
                    startFragment(this, SCMemberLevelFragment.class);
                } else {
                    // getUserinfo() may be null, since this branch is not wrapped in a
                    // login check; a null user counts as unverified.
                    if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != 0) {
                        // 已认证
                        // 加入联盟会员页面
                        startFragment(this, SCMemberPayAnnualFeeFragment.class);
                    } else {
                        // 未认证
                        startFragment(this, SCCompanyAuthFragment.class);
                    }
                }
                break;
        }
    }

    /**
     * refreshComplete runs first for every response, so a pull-to-refresh ends when the first of
     * its requests answers.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel dataModel) {
        refreshView.refreshComplete();
        switch (messageId) {
            case R.string.url_broker_is_apply:
                // The flag comes back as a JSON number and is read as a Double. A null value
                // counts as not 1.
                Double value = (Double) dataModel.getData();
                if (value != null && value == 1) {
                    //认证办经纪人联盟，没招募经纪人
                    ivRecruitBroker.setVisibility(View.VISIBLE);
                } else {
                    //认证办经纪人联盟，招募经纪人
                    ivRecruitBroker.setVisibility(View.GONE);
                }
                break;
            case R.string.url_car_on_sale_list://在架车辆
            case R.string.url_car_sold_list://已售车辆
                // Only the total count is kept. A positive count leads to a fetch of the overdue
                // day limit, while zero ends the chain with no dialog.
                SCStockCarListResponse response = (SCStockCarListResponse) dataModel.getData();
                totaSize = response.getTotalSize();
                if (totaSize > 0) {
                    getUpperDays();
                }
                break;
            case R.string.url_config://获取超期时间
                // The count stored earlier and the returned day limit fill in the overdue dialog
                // text.
                SCConfigDepositResponse resp = (SCConfigDepositResponse) dataModel.getData();
                showOvertimePopu(totaSize, resp.getUpperAgeWarning());
                break;
            case R.string.url_merchant_account_detail://经纪账户详情
                SCWalletInfoResponse response1 = (SCWalletInfoResponse) dataModel.getData();
                if (response1 != null) {
                    // The total and available amounts are both formatted by
                    // StringUtils.moneyToShow before display.
                    tv_account_money.setText(StringUtils.moneyToShow(response1.getTotalAmount()));
                    tv_use_money.setText(StringUtils.moneyToShow(response1.getAvailAmount()));

                }
                break;
            case R.string.url_company_score:
                SCCompanyScoreResponse response2 = (SCCompanyScoreResponse) dataModel.getData();
                if (response2 != null) {
                    // The usable score is turned into a string and passed through nullToDef before
                    // the "积分 " prefix is added.
                    tvCompanyIntegral.setText("积分 " + StringUtils.nullToDef(String.valueOf(response2.getUseScore())));
                }
                break;
            case R.string.url_get_merchant_detail:
                // The fresh detail replaces the field, is saved to the cache and repainted. It
                // also re-runs the location check while resumed, so that check sees the new
                // coordinates.
                merchantDetail = (SCMerchantDetailModel) dataModel.getData();
                if (merchantDetail.getIsMarginMerchant() == 1) {
                    ivBaoZhengJin.setVisibility(View.VISIBLE);
                } else {
                    ivBaoZhengJin.setVisibility(View.GONE);
                }
                if (merchantDetail.getIsScBrand()==1){
                    ivBrand.setVisibility(View.VISIBLE);
                }else {
                    ivBrand.setVisibility(View.GONE);
                }
                SCUserInfoConfig.saveCompanyInfo(merchantDetail);
                setViewData();
                if (this.isResume) {
                    showDialog();
                }
                break;
        }
    }


    /**
     * Every failure ends the refresh and shows the server message as a toast. A failed broker
     * check also hides the recruit banner.
     */
    @Override
    public void onFail(int messageId, String code, String errorMsg) {
        refreshView.refreshComplete();
        ToastShowUtils.showFailedToast(errorMsg);
        if (messageId == R.string.url_broker_is_apply) {
            ivRecruitBroker.setVisibility(View.GONE);
        }
    }

    /**
     * A pull starts the merchant, score and member requests. Whichever reply reaches onSuccess or
     * onFail first stops the animation, and the member-class reply never does.
     */
    private void initWJPtrFrameLayout() {
        refreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getMerchantInfoApi();
                getScoreApi();
                showMemberClassInfo();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library default, which allows a pull only when the content
                // cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The header is added both as the view and as a UI handler, so it receives the pull and
        // refresh state changes it animates.
        SCPtrClassicDefaultHeader header = new SCPtrClassicDefaultHeader(getContext());

        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
    }

    /**
     * Runs when the page-refresh broadcast fires. A detached fragment ignores it. A logged-out
     * user gets blank company fields and "--" as the score, with no requests made.
     */
    @Override
    public void onPageRefresh(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        if (!SCUserInfoConfig.isLogin()) {
            tvCompanyName.setText(null);
            ivLogo.setImageResource(R.mipmap.pic_default_company_logo_round);
            tvCompanyIntegral.setText("--");
            return;
        }
        getScoreApi();
        if (SCUserInfoConfig.isOfficeUnion()) {
            //认证办经纪人联盟，可以招募经纪人
            brokerIsApplyApi();
        } else {
            // Unlike initView, this path checks the view for null before hiding it.
            if (ivRecruitBroker != null) {
                ivRecruitBroker.setVisibility(View.GONE);
            }

        }

        // 延迟500毫秒后重新读取并刷新商家信息
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                merchantDetail = SCUserInfoConfig.getCompanyInfo();
                if (merchantDetail != null) {
                    getMerchantInfoApi();
                    setViewData();
                    showMemberClassInfo();
                }
            }
        };
        handler.postDelayed(runnable, 500);
        // The order entry and its divider are checked again here, using the current order-manager
        // permission.
        if (llCarOrder != null && vOrderDivide != null) {
            if (SCPermissionsConfig.isOrderManager()) {
                llCarOrder.setVisibility(View.VISIBLE);
                vOrderDivide.setVisibility(View.VISIBLE);
            } else {
                llCarOrder.setVisibility(View.GONE);
                vOrderDivide.setVisibility(View.GONE);
            }
        }
        getData();
    }

    /**
     * Public so it can be called from outside as well as from getData.
     */
    public void showMessageDot(boolean isShowDot) {
        // SCMainActivity.initMessageData sets the flag when there is no contract order, so true
        // hides the tip and false shows it.
        if (isShowDot) {
            vOrderTip.setVisibility(View.GONE);
        } else {
            vOrderTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built and shown only on the first overdue warning. Later calls reuse the same instance and
     * only replace its confirm listener.
     */
    private SCDoubleDialog doubleDialog;

    private void showOvertimePopu(Integer totaSize, String upperAgeWarning) {
        if (doubleDialog == null) {
            doubleDialog = new SCDoubleDialog();
            doubleDialog.addValues("title", "提示");
            // For example, 3 cars and a day limit of "30" give "您的库存中有3台车即将超出30天上…", with line
            // breaks built into the text.
            doubleDialog.addValues("content", "您的库存中有" + totaSize + "台车即将超出" + upperAgeWarning + "天上\n架时限，超出后系统将会强制下架，\n如果需要保留，请在车辆详情刷新上架。");
            doubleDialog.addValues("btn", "立即处理");
            doubleDialog.addValues("btn2", "取消");
            doubleDialog.commitAddValues();
            doubleDialog.showAllowingStateLoss(this);
        }
        doubleDialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
            @Override
            public void confim() {
                Bundle bundle = new Bundle();
                // Opens the on-sale list with isUpperTimeout set to 1.
                bundle.putInt("isUpperTimeout", 1);
                startFragment(SCCompanyFragment.this, SCCarOnSaleListFragment.class, bundle);
            }

            @Override
            public void cancle() {
            }
        });
    }

    /**
     * Rebuilt on every call to showLocationTip. The field keeps only the most recent dialog.
     */
    private SCDoubleDialog locationDialog;

    private void showLocationTip() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        // The date is stored before the dialog shows, so the prompt appears at most once a day
        // whichever button is pressed.
        SCApplication.getApplication().getPreferenceConfig().setString("location_time", time);
        locationDialog = new SCDoubleDialog();
        locationDialog.addValues("title", "提示");
        locationDialog.addValues("content", "您的门店还未设置定位，为了方便客户来店，建议立即设置定位。");
        locationDialog.addValues("btn", "前往设置");
        locationDialog.addValues("btn2", "下次再说");
        locationDialog.commitAddValues();
        locationDialog.showAllowingStateLoss(this);
        locationDialog.setConfirmListener(new SCDoubleDialog.ConfirmListener() {
            @Override
            public void confim() {
                Bundle bundle = new Bundle();
                // The settings edit screen receives the merchantDetail that is current when
                // confirm is pressed.
                bundle.putSerializable("company", merchantDetail);
                startFragment(SCCompanyFragment.this, SCCompanySettingEditFragment.class, bundle);
            }

            @Override
            public void cancle() {
            }
        });
    }
}
