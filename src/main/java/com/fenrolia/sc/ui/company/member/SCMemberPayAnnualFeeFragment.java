/*
 * Lets a merchant pick a membership package and pay for it with Alipay, WeChat or the wallet
 * balance. initView stops brokers, reads the transfer level from the arguments, and registers for
 * the WeChat pay broadcast. It then starts the member-info and wallet requests. The member-info
 * callback sets memberType and runs initData, initMerchantInfo and fetchData in that order; the
 * package response then preselects the first package. goodsId, bodyInfo and totalAmount hold the
 * current selection that go2Pay sends. The order response starts the Alipay or WeChat flow: Alipay
 * results come back through mHandler, and the WeChat broadcast finishes the page through
 * onPageRefresh.
 */
package com.fenrolia.sc.ui.company.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.Util;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.PayResponse;
import com.fenrolia.sc.model.SCMemberPackageGoodsResponse;
import com.fenrolia.sc.model.SCMemberSetPayOrderInfo;
import com.fenrolia.sc.model.SCMemberSetPayResponse;
import com.fenrolia.sc.model.SCMerchantMemberResponse;
import com.fenrolia.sc.model.SCWalletInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.DialogLoadding;
import com.fenrolia.sc.ui.company.member.adapter.SCMemberSetItemAdapter;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.AppUtils;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StatusBarUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.qrphoto.qr.ScreenUtils;
import com.fenrolia.sc.views.rangeseekbar.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SCMemberPayAnnualFeeFragment extends BaseActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {

    /**
     * Level banner images; initData shows HONEST_MEMBERSHIP unless memberType is 40, which
     * switches it to STRICTLY_MEMBERSHIP.
     */
    private static final String ALLIANCE_MEMBERSHIP = "http://img.autoshop.example/img/statics/app/member/member_buy_20_new.png";
    private static final String HONEST_MEMBERSHIP = "https://img.autoshop.example/img/statics/app/member/member_buy_30_4.1.png";
    private static final String STRICTLY_MEMBERSHIP = "https://img.autoshop.example/img/statics/app/member/member_buy_40_4.0.png";

    /**
     * The what value that tags Alipay result messages posted from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The three check icons act as one radio group: onViewClicked keeps exactly one selected, and
     * the pay button reads isSelected to choose payType. initData selects the Alipay icon first.
     */
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.iv_wx_check)
    ImageView ivWxCheck;
    @BindView(R.id.iv_xj_check)
    ImageView ivXjCheck;

    @BindView(R.id.rv_show_member_set)
    RecyclerView rvShowMemberSet;
    @BindView(R.id.tv_need_pay_money)
    TextView tvNeedPayMoney;
    @BindView(R.id.member_level_profit)
    ImageView memberLevelProfit;
    @BindView(R.id.tv_pay_member_protocol)
    TextView tvPayMemberProtocol;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;


    @BindView(R.id.pay_merchant_logo)
    ImageView payMerchantLogo;
    @BindView(R.id.pay_merchant_name)
    TextView payMerchantName;
    @BindView(R.id.pay_merchant_member_little_logo)
    ImageView payMerchantMemberLittleLogo;
    @BindView(R.id.tv_title_member_level)
    TextView tvTitleMemberLevel;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.tv_use_money)
    TextView tv_use_money;
    Unbinder unbinder;

    /**
     * Created in initData over setModelList, so it stays null until the member-info request
     * succeeds.
     */
    private SCMemberSetItemAdapter adapter;
    private int memberType; //非核心用的服务器返回的会员套餐，即当前商家所属的会员等级，用来显示套餐说明和品牌图等
    private int transferMemberClass;//如果转返佣，则把转传过来的等级存为transferMemberClass
    /**
     * Shared with the adapter, which reads each item's select flag; item clicks and the package
     * response change those flags in place and then refresh the adapter.
     */
    private List<SCMemberPackageGoodsResponse> setModelList;
    private List<SCMemberPackageGoodsResponse> selectSets;
    /**
     * 1 is Alipay, 2 is WeChat and 3 is the wallet balance; onViewClicked sets it just before
     * go2Pay sends it with the order.
     */
    private int payType = 1;
    private DialogLoadding dialogLoadding;

    /*
    * 数据
    * */

    private Long goodsId; //商品id
    private String bodyInfo; //商品描述信息
    /**
     * Stays null until a package is selected, either by the first-item preselect or by a click;
     * the balance path checks for null before comparing.
     */
    private Long totalAmount; //实际显示的价格（单位：分）
    /**
     * Balance in cents from the wallet response; it is 0 when the server sends an empty value.
     */
    private int availAmount; //会员的客户端可用余额——用于判断实际应付款小于等于可用余额
    private float rote;
    private SCMerchantMemberResponse memberResponse;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(getActivity(), false, R.color.color_373737);
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.color_373737, 0);
        initToolbar();
        // Users whose brokerInviter is positive get a toast and the activity closes before any
        // request is sent or any observer is registered.
        if (SCUserInfoConfig.getUserinfo() != null &&
                SCUserInfoConfig.getUserinfo().getBrokerInviter() != null &&
                SCUserInfoConfig.getUserinfo().getBrokerInviter() > 0) {
            ToastShowUtils.showTipToast("该功能暂未对经纪人开放，请联系运营人员了解详情。");
            finishActivityAfterTransition();
            return;
        }
        getData();
        // payByWX needs this API object, and it exists before any order response can arrive.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        // onPageRefresh finishes the activity when this broadcast arrives; onDestroy removes the
        // registration.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_WX_PAY_SUCCESS, this);

        // The two requests run independently, so the balance may show before or after the package
        // list.
        fetchMemberInfo();
        getWalletApi();
    }

    /*
     * 读取传递过来的转返佣等级
     * */
    private void getData() {
        if (getArguments() != null) {
            // 0 means a normal purchase. Any other value switches initMerchantInfo to its transfer
            // branch and is passed to the package request.
            transferMemberClass = getArguments().getInt("transferMember", 0);
        }
    }


    /*
     * 获取得到memberType以后才显示，显示商家信息模块
     * */
    private void initMerchantInfo() {
        // The company name and logo come from the stored company info; without that info these
        // views keep their layout defaults.
        if (SCUserInfoConfig.getCompanyInfo() != null) {
            payMerchantName.setText(SCUserInfoConfig.getCompanyInfo().getMerchantName());
            GlideUtil.loadRoundImg(getContext(), SCUserInfoConfig.getCompanyInfo().getMerchantLogoPic(), payMerchantLogo, R.mipmap.pic_default_company_logo_round);
        }
        //转返佣
        if (transferMemberClass != 0) {
            // In the transfer branch a transfer level of 30 wins over memberType. For example, a
            // transfer level of 20 with memberType 40 shows the strict-selection title, and a
            // transfer level of 20 with memberType 30 shows the alliance title.
            if (transferMemberClass == 30) {
                tvTitleMemberLevel.setText("星途联盟会员");
            } else if (memberType == 40) {
                //当前商家的等级是 40
                tvTitleMemberLevel.setText("星途严选会员");
            } else {
                tvTitleMemberLevel.setText("星途联盟会员");
            }
        } else { //正常购买
            if (memberType == 30) {
                tvTitleMemberLevel.setText("星途联盟会员");
            } else if (memberType == 40) {
                tvTitleMemberLevel.setText("星途严选会员");
            } else {
                tvTitleMemberLevel.setText("星途联盟会员");
            }
        }

        // The level label only follows memberType when the membership has a positive expire time.
        // 20 and 30 share the honest label and 40 uses the strict label; anything else, or no
        // expiry, gets the ordinary label.
        if (memberResponse != null && memberResponse.getExpireTime() != null && memberResponse.getExpireTime() > 0) {
            if (memberType == 20) {
                payMerchantMemberLittleLogo.setImageResource(R.drawable.sc_member_class_honest_member_label);
            } else if (memberType == 30) {
                payMerchantMemberLittleLogo.setImageResource(R.drawable.sc_member_class_honest_member_label);
            } else if (memberType == 40) {
                payMerchantMemberLittleLogo.setImageResource(R.drawable.sc_member_class_strictly_member_label);
            } else {
                payMerchantMemberLittleLogo.setImageResource(R.drawable.sc_member_class_oridinary_member_label);
            }
        } else {
            payMerchantMemberLittleLogo.setImageResource(R.drawable.sc_member_class_oridinary_member_label);
        }
    }

    /*
     * 获取当前用户的memberType等数据
     * */
    private void fetchMemberInfo() {
        // Without a user or merchant id nothing is requested, so initData never runs and the
        // package list stays empty.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getMerchantId() != null) {
            SCApiManager.instance().getMemberClassByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), new SCResponseListener() {
                @Override
                public void onSuccess(int messageId, BaseResponseModel data) {
                    // initData must come before fetchData, because the package response fills
                    // setModelList and the adapter, which initData creates.
                    memberResponse = (SCMerchantMemberResponse) data.getData();
                    if (memberResponse != null) {
                        memberType = memberResponse.getMemberClass();
                        initData();
                        initMerchantInfo();
                        fetchData();
                    } else {
                        // A null member record is treated as level 10, so the page shows the
                        // ordinary label and the honest banner.
                        memberType = 10;
                        initData();
                        initMerchantInfo();
                        fetchData();
                    }
                }

                @Override
                public void onFail(int messageId, String statusCode, String error) {
                    // On failure only a toast appears; initData and fetchData are skipped, so no
                    // packages load.
                    ToastShowUtils.showFailedToast(error);
                }
            });
        }
    }

    private void initToolbar() {
        FragmentActivity activity = getActivity();
        // Only an AppCompatActivity host gets the toolbar as its action bar with an up arrow;
        // other hosts leave the toolbar unconfigured.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.color_373737));
            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_member_pay_fragment;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    private void fetchData() {
        // Sends the merchant id and transferMemberClass; the reply is handled in onSuccess under
        // get_member_package_goods.
        SCApiManager.instance().getPackageGoodsByMerchantId(this, SCUserInfoConfig.getUserinfo().getMerchantId(), transferMemberClass, this);
    }

    private void initData() {
        // New lists and a new adapter are built on every call, which replaces any earlier
        // selection state.
        setModelList = new ArrayList<>();
        selectSets = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShowMemberSet.setLayoutManager(layoutManager);
        // Left padding only, so the first horizontal card is inset by 10dp and the last one runs
        // to the edge.
        rvShowMemberSet.setPadding(Util.dip2px(getContext(), 10f), 0, 0, 0);
        adapter = new SCMemberSetItemAdapter(getContext(), setModelList);
        rvShowMemberSet.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared first, then the tapped item is marked
                // and its id, name and price become the order fields.
                for (int i = 0; i < setModelList.size(); i++) {
                    setModelList.get(i).setSelect(false);
                }
                if (setModelList.get(position) != null) {
                    setModelList.get(position).setSelect(true);
                    goodsId = setModelList.get(position).getId();
                    bodyInfo = setModelList.get(position).getGoodsName();
                    //这里是应付款
                    totalAmount = setModelList.get(position).getPresentPrice();
                    // The price is in cents and is shown as whole yuan through long division, so
                    // 12990 displays as 129.
                    tvNeedPayMoney.setText(String.valueOf(totalAmount / 100));
                }
                adapter.notifyDataSetChanged();
            }
        });

        ivAlipayCheck.setSelected(true);
        // memberType values 10, 20 and 30 keep the honest banner and only 40 switches; any other
        // value also keeps the default.
        String url = HONEST_MEMBERSHIP;
        switch (memberType) {
            case 10:
                break;
            case 20:
                break;
            case 30:
                break;
            case 40:
                url = STRICTLY_MEMBERSHIP;
                break;
        }
        // The banner is scaled to the screen width minus 12dp on each side, keeping its aspect
        // ratio. For example, a 1080px screen with 36px padding and a 1000x500 image gives
        // (1080-72)*500/1000 = 504px of height.
        Glide.with(getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int padding = Utils.dp2px(getContext(), 12);
                float realImageHeight = (ScreenUtils.getScreenWidth(getContext()) - 2 * padding) * resource.getHeight() / resource.getWidth();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) realImageHeight);
                lp.setMargins(padding, padding, padding, padding);
                memberLevelProfit.setLayoutParams(lp);
                memberLevelProfit.setImageBitmap(resource);
            }
        });
    }

    /*
     * 获取商家的余额(钱包账号)
     * */
    private void getWalletApi() {
        // The merchant id is turned into a string for this request; the balance arrives in
        // onSuccess under url_merchant_account_detail.
        SCApiManager.instance().getWalletInfo(
                this, "" + SCUserInfoConfig.getUserinfo().getMerchantId(),
                this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound to the returned layout here and unbound in onDestroyView; the bound
        // fields are only valid between those two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private IWXAPI api;

    /*
     * 先向服务发送订单信息，然后再拉起第三方支付
     * */
    private void go2Pay() {
        // Sends the selected goodsId, bodyInfo and totalAmount with the chosen payType. The reply
        // comes back under member_package_pre_proces, where the payType in the reply picks the
        // SDK.
        SCApiManager.instance().placeHolderMemberPackage(
                this, goodsId, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(),
                payType, bodyInfo, totalAmount, this);
    }

    /*
     * 拉起支付的地方
     * */
    @OnClick({ R.id.ll_alipay, R.id.ll_wxpay, R.id.tv_go_to_pay, R.id.tv_pay_member_protocol, R.id.ll_xjpay })
    public void onViewClicked(View view) {
        // Selection clicks only toggle the icons; payment starts only from tv_go_to_pay.
        switch (view.getId()) {
            case R.id.ll_alipay:
                ivAlipayCheck.setSelected(true);
                ivWxCheck.setSelected(false);
                ivXjCheck.setSelected(false);
                break;
            case R.id.ll_wxpay:
                ivAlipayCheck.setSelected(false);
                ivWxCheck.setSelected(true);
                ivXjCheck.setSelected(false);
                break;
            case R.id.ll_xjpay:
                ivAlipayCheck.setSelected(false);
                ivWxCheck.setSelected(false);
                ivXjCheck.setSelected(true);
                break;

            case R.id.tv_go_to_pay:
                // WeChat is checked first, then Alipay; if neither icon is selected the wallet
                // balance is used.
                if (ivWxCheck.isSelected()) {
                    //微信
                    if (AppUtils.isWeixinAvilible(getContext())) {
                        payType = 2;
                        go2Pay();
                    } else {
                        ToastShowUtils.showTipToast(ResourceUtils.getString(getContext(), R.string.toast_no_weixin));
                    }
                } else {
                    if (ivAlipayCheck.isSelected()) {
                        //支付宝
                        payType = 1;
                        go2Pay();
                    } else {
                        //现金
                        payType = 3;
                        // With no package selected, the balance path does nothing.
                        if (totalAmount == null) {
                            break;
                        }
                        // Both values are in cents. With totalAmount 5000 and availAmount 4999 the
                        // shortage toast appears; equal values proceed to the confirmation dialog.
                        if (totalAmount > availAmount) {
                            ToastShowUtils.showTipToast("现金可用余额不足");
                        } else {
                            //选择现金支付
                            final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                            dialog.addValues("title", "购买提示");
                            // The deducted amount is shown in whole yuan, with cents dropped by
                            // long division.
                            dialog.addValues("content", "购买" + bodyInfo + "将抵扣余额" + ((long) totalAmount / 100) + "元，您确定要购买吗？");
                            dialog.addValues("confirm", "确定");
                            dialog.addValues("cancel", "取消");
                            dialog.commitAddValues();
                            dialog.showAllowingStateLoss(getCurrContext());
                            dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    dialog.dismiss();
                                    go2Pay();
                                }

                                @Override
                                public void cancel() {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.tv_pay_member_protocol:
                // Opens the membership protocol URL from the app config in the shared web view
                // fragment.
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_FOR_MEMBER_PROTOCOL);
                startFragment(this, SCWebViewFragment.class, bundle);
            break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // The package, order and wallet requests share this listener, so the request's string
        // resource id is the messageId that picks the branch.
        switch (messageId) {
            //查询套餐类别
            case R.string.get_member_package_goods:
                List<SCMemberPackageGoodsResponse> list = (List<SCMemberPackageGoodsResponse>) data.getData();
                if (list != null) {
                    // The items are appended and the first one is preselected with the same fields
                    // an item click sets, so paying straight away uses the first package.
                    setModelList.addAll(list);
                    if (setModelList != null && setModelList.size() > 0) {
                        setModelList.get(0).setSelect(true);
                        goodsId = setModelList.get(0).getId();
                        bodyInfo = setModelList.get(0).getGoodsName();
                        totalAmount = setModelList.get(0).getPresentPrice();
                        tvNeedPayMoney.setText(String.valueOf(totalAmount / 100));
                    }
                }
                adapter.setNewData(setModelList);
                break;
            //获取数据
            case R.string.member_package_pre_proces:
                // Only reply payType 2 (WeChat) and 1 (Alipay) launch an SDK; any other value,
                // including a balance order, ends here with no further UI.
                SCMemberSetPayResponse response = (SCMemberSetPayResponse) data.getData();
                if (response != null) {
                    int payType = response.getPayType();
                    if (payType == 2) {
                        payByWX(response.getInfo());
                    } else if (payType == 1) {
                        payByAli(response.getInfo());
                    }
                }
                break;

            //获取余额
            case R.string.url_merchant_account_detail:
                //后台给的余额为分
                SCWalletInfoResponse info = (SCWalletInfoResponse) data.getData();
                if (info != null) {
                    // A non-empty value goes through Integer.parseInt, which throws
                    // NumberFormatException if the text is not an integer. The cents value is
                    // formatted by moneyToShow for display.
                    if (TextUtils.isEmpty(info.getAvailAmount())) {
                        availAmount = 0;
                    } else {
                        availAmount = Integer.parseInt(info.getAvailAmount());
                    }
                    String show = StringUtils.moneyToShow("" + (long) availAmount);
                    tv_use_money.setText("可用余额：" + show + "元");
                }
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // Wallet request failures have no case here, so they are ignored without a message.
        switch (messageId) {
            //查询套餐类别
            case R.string.get_member_package_goods:
                ToastShowUtils.showFailedToast(error);
                break;
            //支付
            case R.string.member_package_pre_proces:
                ToastShowUtils.showFailedToast(error);

                break;
        }
    }

    //***************************支付**************************
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    /**
                     9000 订单支付成功
                     4000 订单支付失败
                     6001 用户中途取消
                     6002 网络连接出错
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // A new loading dialog opens for each result, and each listed status closes
                    // it. 9000 also opens the success dialog, while 6002 and 4000 show a toast.
                    dialogLoadding = new DialogLoadding(getContext());
                    dialogLoadding.showDialog();


                    if (TextUtils.equals(resultStatus, "6002")) {
                        dialogLoadding.closeDialog();
                        ToastShowUtils.showSuccessToast("网络不给力");
                    }

                    //判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        dialogLoadding.closeDialog();
                        showSuccessDialog();
                    }

                    if (TextUtils.equals(resultStatus, "6001")) {
                        dialogLoadding.closeDialog();
                    }

                    if (TextUtils.equals(resultStatus, "4000")) {
                        dialogLoadding.closeDialog();
                        ToastShowUtils.showSuccessToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /*
     * 支付宝支付
     * */
    private void payByAli(final SCMemberSetPayOrderInfo info) {
        // payV2 runs the Alipay flow and only returns once it has a result map. The runnable runs
        // it on a new thread and posts the map to mHandler as an SDK_PAY_FLAG message.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(info.getOrderString(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /*
     * 微信支付
     * */
    private void payByWX(SCMemberSetPayOrderInfo info) {
        // Copies the signed fields from the order reply into a PayReq and hands it to the WeChat
        // API. The outcome is not read here; the page closes when the registered broadcast reaches
        // onPageRefresh.
        PayReq req = new PayReq();
        req.appId = info.getAppId();
        req.partnerId = info.getPartnerid();

        req.nonceStr = info.getNonceStr();
        req.sign = info.getSign();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageStr();
        req.timeStamp = info.getTimestamp();
        api.sendReq(req);
    }


    private void showSuccessDialog() {
        // Confirming the dialog finishes the host activity with RESULT_OK, so the caller can tell
        // a completed Alipay purchase apart from a plain back press.
        SCCallDialogFragment dialog = new SCCallDialogFragment();
        dialog.addValues("content", "支付成功，工作人员将对您的信息进行审核，实名认证通过后即可享受联盟会员权益。");
        dialog.addValues("confirm", "我知道了");
        dialog.commitAddValues();
        dialog.showAllowingStateLoss(this);
        dialog.setConfirmListener(new SCCallDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                finishActivity(Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_WX_PAY_SUCCESS, this);
    }

    //***************************支付**************************
}
