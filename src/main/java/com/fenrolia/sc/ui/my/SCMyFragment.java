/*
 * Builds the personal "my" screen: it reads the cached user profile, fills the header, broker and
 * membership views according to the login and role flags in SCUserInfoConfig, then requests
 * merchant detail and membership class to update the membership badge and text. initView must load
 * userInfo through getData before the views are filled, and it registers for page-refresh
 * broadcasts that rerun the same two steps; onResume also requests fresh user info. Network
 * replies for the broker, merchant-detail and user-info requests come back through this fragment's
 * own onSuccess and onFail and are told apart by requestCode, while the membership query uses its
 * own anonymous listener. onViewClick sends each tap to another screen, a web page, an image
 * preview or the login flow.
 */
package com.fenrolia.sc.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byb.lazynetlibrary.utils.LogUtils;
import com.byb.lazynetlibrary.utils.StringUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerApplyMainFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerMyFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerResultFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.home.SCRestrictedFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.attention.SCUnionCarAttentionFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.preview.GPreviewBuilder;
import com.fenrolia.sc.views.preview.enitity.ThumbViewInfo;

import java.util.ArrayList;

/**
 * Acts as the refresh observer for PAGE_MY_FRAGMENT broadcasts and as the shared response listener
 * for the requests it starts with "this".
 */
public class SCMyFragment extends BaseActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver,
        SCResponseListener {


    @BindView(R.id.ivBrokerLabel)
    ImageView ivBrokerLabel;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.llBroker)
    View llBroker;
    @BindView(R.id.tvBrokerApply)
    TextView tvBrokerApply;
    @BindView(R.id.vBrokerDivide)
    View vBrokerDivide;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.llCompanyIntegral)
    RelativeLayout llCompanyIntegral;
    @BindView(R.id.llContactUs)
    LinearLayout llContactUs;

    //添加到联盟会员
    @BindView(R.id.tv_member_class)
    TextView tvMemberJoin;
    @BindView(R.id.iv_member_class)
    ImageView ivMemberSign;
    /**
     * Looked up from the application's activity stack when the view is created, not passed in.
     */
    private SCMainActivity scMainActivity;
    /**
     * Snapshot of the user profile read from the preference store by getData; the logged-in branch
     * of initView reads it directly, so getData has to run before each initView.
     */
    private SCUserInfoResponse userInfo;
    private int messageNum = -1;
    /**
     * Stays null until a merchant-detail response arrives; while it is null, initView does not
     * make llCompanyIntegral visible and does not start a membership query.
     */
    private SCMerchantDetailModel merchantDetail;
    /**
     * Last membership class from the membership query, or 10 when the user is treated as a
     * non-member; it is 0 until the first query answers, and the llCompanyIntegral tap uses it to
     * pick a screen.
     */
    private int memberClass;

    @Override
    public void initView(Bundle bundle) {
        scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
        ButterKnife.bind(getActivity());
        // Must come before initView() below, which reads the userInfo field that this loads.
        getData();
        // 这里特殊处理了沉浸式状态栏
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.backgroundColor, 0);
        initView();
        //具体的刷新逻辑每个页面单独管理
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT, this);
    }

    /**
     * Fills the header and broker row from userInfo and the SCUserInfoConfig flags; when logged in
     * it also starts the merchant-detail request, whose reply in onSuccess triggers the membership
     * query.
     */
    private void initView() {
        if (SCUserInfoConfig.isLogin()) {
            GlideUtil.loadRoundImg(getContext(), userInfo.getFace(), ivHead, R.mipmap.my_default_head);
            tvName.setText(userInfo.getFullname());
            if (!StringUtils.isEmpty(userInfo.getRoleName())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(userInfo.getRoleName());
            } else {
                tvCompany.setVisibility(View.GONE);
            }

            // Users with either union flag never see the broker entry, whatever their broker
            // status is.
            if (SCUserInfoConfig.isOfficeUnion() || SCUserInfoConfig.isHornorUnions()) {
                //不显示二手车经纪人
                llBroker.setVisibility(View.GONE);
                vBrokerDivide.setVisibility(View.GONE);
                ivBrokerLabel.setVisibility(View.GONE);
            } else {
                //非加盟商、非直营
                if (SCUserInfoConfig.isMerchantBroker()) {
                    //普通二手车商家
                    if (SCUserInfoConfig.isUserBroker()) {
                        //普通二手车经纪人
                        llBroker.setVisibility(View.VISIBLE);
                        vBrokerDivide.setVisibility(View.VISIBLE);
                        tvBrokerApply.setVisibility(View.GONE);
                        ivBrokerLabel.setVisibility(View.VISIBLE);
                        // The null check comes first because the status is boxed; only status 4
                        // selects the ic_broker_freeze drawable, and every other value, including
                        // null, gets the normal broker label.
                        if (userInfo.getBrokerAuditStatus() != null && userInfo.getBrokerAuditStatus() == 4) {
                            ivBrokerLabel.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.ic_broker_freeze));
                        } else {
                            ivBrokerLabel.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.mipmap.ic_broker_label));

                        }
                    } else {
                        //不是二手车经纪人
                        llBroker.setVisibility(View.GONE);
                        vBrokerDivide.setVisibility(View.GONE);
                        ivBrokerLabel.setVisibility(View.GONE);
                    }
                } else {
                    //企业未认证，个人用户
                    llBroker.setVisibility(View.GONE);
                    // Here the broker row itself is hidden, but its divider and tvBrokerApply are
                    // set visible.
                    vBrokerDivide.setVisibility(View.VISIBLE);
                    tvBrokerApply.setVisibility(View.VISIBLE);
                    ivBrokerLabel.setVisibility(View.GONE);
                }
            }
            // On the first pass merchantDetail is still null, so the row and membership query wait
            // for a later refresh after a merchant-detail reply has been stored.
            if (merchantDetail != null) {
                llCompanyIntegral.setVisibility(View.VISIBLE);
                //获取会员等级等信息
                showMemberClassInfo();
            }
            // Runs on every logged-in refresh; its success path calls showMemberClassInfo, so one
            // refresh can query membership twice.
            getMerchantInfoApi();
        } else {
            // Logged-out state resets the header to the login prompt with the default avatar and
            // shows the default "join" text and badge.
            tvCompany.setVisibility(View.GONE);
            tvName.setText(ResourceUtils.getString(getContext(), R.string.my_login));
            GlideUtil.loadRoundImg(getContext(), null, ivHead, R.mipmap.my_default_head);
            llBroker.setVisibility(View.GONE);
            vBrokerDivide.setVisibility(View.GONE);
            ivBrokerLabel.setVisibility(View.GONE);

            tvMemberJoin.setText("加入联盟会员，拥有更多权益");
            ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
        }
    }

    /**
     * 获取商家信息接口
     */
    private void getMerchantInfoApi() {
        // Sends the request only when a profile with a merchant id exists; otherwise nothing is
        // requested and merchantDetail keeps its old value.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMerchantDetail(this, null, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
        }
    }

    /**
     * Queries the membership class for the current merchant and sets tvMemberJoin and ivMemberSign
     * from the reply; with no merchant id it shows the default join text and leaves memberClass
     * unchanged.
     */
    private void showMemberClassInfo(){
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null){
            SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener(){

                @Override
                public void onSuccess(int requestCode, BaseResponseModel response) {
                    SCMerchantMemberResponse classResponse = (SCMerchantMemberResponse) response.getData();
                    if (classResponse != null) {
                        // A positive expireTime counts as active: the text shows the effective
                        // date and the badge depends on the class, with 20 and 30 sharing one
                        // label, 40 another, and any other class getting the default badge.
                        if (classResponse.getExpireTime() != null && classResponse.getExpireTime() > 0) {
                            memberClass = classResponse.getMemberClass();
                            tvMemberJoin.setText("有效期至" + classResponse.getEffectiveDate());
                            if (memberClass == 20) {
                                ivMemberSign.setImageResource(R.drawable.sc_member_class_honest_member_label);
                            } else if (memberClass == 30) {
                                ivMemberSign.setImageResource(R.drawable.sc_member_class_honest_member_label);
                            } else if (memberClass == 40) {
                                ivMemberSign.setImageResource(R.drawable.sc_member_class_strictly_member_label);
                            } else {
                                ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                            }
                        } else if (classResponse.getExpireTime() != null && classResponse.getExpireTime() <= 0) {
                            memberClass = classResponse.getMemberClass();
                            // For example, class 40 with expireTime 0 yields the class 40 label
                            // followed by the expired text; a class other than 20, 30 or 40 yields
                            // only the expired text.
                            StringBuilder memberClassText = new StringBuilder();
                            if (classResponse.getMemberClass() == 20){
                                memberClassText.append("联盟会员");
                            }else if (classResponse.getMemberClass() == 30){
                                memberClassText.append("诚信会员");
                            }else if (classResponse.getMemberClass() == 40){
                                memberClassText.append("严选会员");
                            }
                            tvMemberJoin.setText(memberClassText.append("已过期，立即续费"));
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                        }else {
                            // A null expireTime, like a null reply, makes the user a non-member,
                            // so memberClass 10 sends a llCompanyIntegral tap to the payment or
                            // auth screen instead.
                            memberClass = 10;
                            tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                            ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                        }
                    } else {
                        memberClass = 10;
                        tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                        ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                    }
                }

                @Override
                public void onFail(int requestCode, String statusCode, String msg) {
                    // On failure the server message is shown and the default join text and badge
                    // are restored; memberClass keeps its earlier value.
                    ToastShowUtils.showFailedToast(msg);
                    tvMemberJoin.setText("加入联盟会员，拥有更多权益");
                    ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
                }
            });
        } else {
            tvMemberJoin.setText("加入联盟会员，拥有更多权益");
            ivMemberSign.setImageResource(R.drawable.sc_member_class_alliance_member_badge);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the user profile every time the fragment resumes, with this fragment as the
        // listener.
        SCApiManager.instance().getUserInfo(this, this);
    }

    private void getData() {
        // Reads the profile stored in the preference config rather than calling the network.
        userInfo = SCApplication.getApplication().getPreferenceConfig().getConfig(SCUserInfoResponse.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_my;
    }

    /**
     * Time of the last title tap that did not count as the second of a pair; 0 at first, so the
     * first tap always just records the time.
     */
    private long lastTime;

    @OnClick({R.id.llMyOrder, R.id.llMyWallet, R.id.llStatus, R.id.llQuotePrice, R.id.llOnlineAssessment, R.id.llFeadback, R.id.llSetting, R.id.llRestricted, R.id.llCompanyIntegral, R.id.llBroker, R.id.rlTitle, R.id.llAttention, R.id.llContactUs})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llMyOrder:
                // The lambda runs only once the user is logged in, either at once or after the
                // login flow.
                SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, bundle) -> {
                    Intent intent = new Intent(getActivity(), MyReactActivity.class);
                    intent.putExtra("typepage", "1018");
                    startActivity(intent);
                });
                break;
            case R.id.llMyWallet:
                SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, bundle) -> {
                    Intent intent = new Intent(getActivity(), MyReactActivity.class);
                    intent.putExtra("typepage", "1024");
                    startActivity(intent);
                });
                break;
            case R.id.llAttention:
                SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, bundle) -> {
                    startFragment(this, SCUnionCarAttentionFragment.class);
                    SCMobclickUtil.onEvent(getContext(), "Wode_Wodeshoucang");
                });
                break;

            case R.id.llStatus:
                if (SCUserInfoConfig.isLogin()) {
                    startFragment(this, SCPersonalInfoFragment.class);
                    SCMobclickUtil.onEvent(getContext(), "Wode_Gerenziliao");
                } else {
                    // Logged-out users only get the login flow here; the empty callback means
                    // nothing opens after logging in.
                    SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, bundle) -> {
                    });
                }
                break;
            case R.id.llBroker:
                // The analytics event is recorded before the login check, so taps by logged-out
                // users are counted as well.
                SCMobclickUtil.onEvent(getContext(), "Wode_Jingjiren");
                SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, bundle) -> {
                    // The reply is handled in onSuccess under R.string.url_broker_apply_info,
                    // which picks the broker screen from the audit status.
                    SCApiManager.instance().brokerApplyInfo(this, SCUserInfoConfig.getUserinfo().getUserId(), this);
                });
                break;
            case R.id.llQuotePrice:
                // Both web entries open SCWebViewFragment with a "title" and "url" pair in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "报价大全");
                bundle.putString("url", "https://price.m.yiche.com/");
                startFragment(this, SCWebViewFragment.class, bundle);
                SCMobclickUtil.onEvent(getContext(), "Wode_Baojiadaquan");
                break;
            case R.id.llOnlineAssessment:
                SCMobclickUtil.onEvent(getContext(), "Wode_Zaixiangujia");
                Bundle b = new Bundle();
                b.putString("title", "在线估价");
                b.putString("url", SCAppConfig.URL_ONLINT_VALUATION);
                startFragment(this, SCWebViewFragment.class, b);
                break;
            case R.id.llContactUs:
                // Opens the image previewer on a one-item list, starting at index 0 with a number
                // indicator.
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                list.add(new ThumbViewInfo("https://img.example/img/statics/app/service_wework.jpg"));
                GPreviewBuilder.from(getActivity())
                        .setData(list)
                        .setCurrentIndex(0)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
            case R.id.llFeadback:
                startFragment(this, SCFeedbackFragment.class);
                SCMobclickUtil.onEvent(getContext(), "Wode_Yijianfankui");
                break;
            case R.id.llSetting:
                startFragment(this, SCSettingFragment.class);
                SCMobclickUtil.onEvent(getContext(), "Wode_Shezhi");
                break;

            case R.id.llRestricted:
                startFragment(this, SCRestrictedFragment.class);
                SCMobclickUtil.onEvent(getContext(), "Wode_Xianqian");
                break;
            case R.id.llCompanyIntegral:
                if (SCUserInfoConfig.isLogin()) {
                    // Members of class 20 or above open the level screen; otherwise a non-null,
                    // non-zero merchant status leads to the annual-fee screen, and anything else
                    // leads to company auth.
                    if (memberClass >= 20) {
                        startFragment(this, SCMemberLevelFragment.class);
                    } else if (SCUserInfoConfig.getUserinfo().getMerchantStatus() != null && SCUserInfoConfig.getUserinfo().getMerchantStatus() != 0) {
                        startFragment(this, SCMemberPayAnnualFeeFragment.class);
                    } else {
                        startFragment(this, SCCompanyAuthFragment.class);
                    }
                } else {
                    SCLoginWrapHelper.checkLogin(this, false, false, (requestCode, activity, extras) -> {
                    });
                }
                break;
            case R.id.rlTitle:
                // 两秒内连续点击标题栏时打开日志显示
                if ((System.currentTimeMillis() - lastTime) < 2000) {
                    LogUtils.setIsHandShow(true);
                    Log.e("MyFragment", "==========显示日志log=========");
                } else {
                    lastTime = System.currentTimeMillis();
                }
                break;
        }
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // The broadcast reruns the same load-then-fill order as creation, so an update saved to
        // the preference store shows up without recreating the fragment.
        getData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the receiver stops calling back into a destroyed
        // fragment.
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT, this);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseModel response) {
        // Only the broker-info and merchant-detail request codes are handled; responses with any
        // other request code change nothing.
        if (requestCode == R.string.url_broker_apply_info) {
            SCMerchantDetailModel detailModel = (SCMerchantDetailModel) response.getData();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", detailModel);
            // 按经纪人审核状态跳转到对应页面
            if (detailModel != null && detailModel.getBrokerAuditStatus() != null) {
                if (detailModel.getBrokerAuditStatus() == 0) {
                    startFragment(this, SCBrokerApplyMainFragment.class, bundle);
                } else if (detailModel.getBrokerAuditStatus() == 1 || detailModel.getBrokerAuditStatus() == 3) {
                    startFragment(this, SCBrokerResultFragment.class, bundle);
                } else if (detailModel.getBrokerAuditStatus() == 2 || detailModel.getBrokerAuditStatus() == 4) {
                    startFragment(this, SCBrokerMyFragment.class);
                } else if (detailModel.getBrokerAuditStatus() == 5) {
                    startFragment(this, SCBrokerApplyMainFragment.class, bundle);
                } else if (detailModel.getBrokerAuditStatus() == 6) {
                    startFragment(this, SCBrokerResultFragment.class, bundle);
                } else if (detailModel.getBrokerAuditStatus() == 7) {
                    startFragment(this, SCBrokerApplyMainFragment.class, bundle);
                }
            } else {
                // A missing model or status is treated as no application yet and opens the apply
                // screen without data.
                startFragment(this, SCBrokerApplyMainFragment.class);
            }
        } else if (requestCode == R.string.url_get_merchant_detail) {
            SCMerchantDetailModel model = (SCMerchantDetailModel) response.getData();
            // Kept so the next initView makes llCompanyIntegral visible; it is also saved to the
            // user config before the membership query starts.
            merchantDetail = model;
            //获取商家信息
            SCUserInfoConfig.saveCompanyInfo(model);
            showMemberClassInfo();
        }
    }

    @Override
    public void onFail(int requestCode, String statusCode, String msg) {
        // User-info failures are only logged, so the request repeated on each resume never shows a
        // toast; every other failure shows the server message.
        if (requestCode == R.string.url_get_userinfo) {
            LogUtils.e("get_user_info_failed");
        } else {
            ToastShowUtils.showFailedToast(msg);
        }
    }
}
