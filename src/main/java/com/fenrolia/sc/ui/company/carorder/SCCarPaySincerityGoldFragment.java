/*
 * Pays a car order's deposit or service fee from the merchant wallet, or through Alipay. initView
 * reads the arguments and then requests either the buyer or the seller order detail. onResume
 * refreshes the wallet balance. onSuccess stores the amounts, fills the labels and starts an
 * expiry countdown. The submit button is enabled only while the contract checkbox is ticked.
 * Submitting asks for confirmation, checks the balance, then posts the payment. For the Alipay
 * response, payV2 runs on a worker thread and its result map comes back through mHandler.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.PayResponse;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.model.SCPayAliResponse;
import com.fenrolia.sc.model.SCWalletInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.carorder.dialog.DialogLoadding;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.utils.SCOrderCountDownUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.util.Map;

/**
 * 支付诚意金页面
 */
public class SCCarPaySincerityGoldFragment extends BaseActivityFragment implements SCResponseListener {

    public static final int PAGE_FROM_ORDER_TAKE = 1;
    private static final int PAY_TYPE_ALI = 1;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starts at -1, so back navigation simply finishes unless the arguments say otherwise. If
     * arguments exist but lack "pageFrom", getInt gives 0.
     */
    private int pageFrom = -1;
    /**
     * Parsed from the wallet response. paySincerityGold compares it directly against payTotal
     * times 100. It stays 0 until a non-empty wallet amount arrives.
     */
    private long availAmount;
    private String orderNo;
    /**
     * Yuan amount used for the balance check. For buyers it is the buyer service fee in yuan;
     * otherwise it is the seller deposit amount.
     */
    private Float payTotal;
    /**
     * Set only for buyer orders. It is sent unscaled as the buyer payment amount.
     */
    private Long buyerPayTotal;
    /**
     * Buyer deposit amount, or 0 for sellers. It is multiplied by 100 before being sent.
     */
    private Float freezeTotal;
    /**
     * 1 selects the buyer flow; any other value, including the default 0, selects the seller flow.
     */
    private int orderType;
    private String deposit;
    /**
     * Seller flow only. The seller payment is posted against this number rather than orderNo.
     */
    private String depositOrderNo;
    /**
     * Created from each order-detail response. It is cancelled and cleared on timeout or in
     * onDestroy.
     */
    private SCOrderCountDownUtils orderCountDownUtils;
    private DialogLoadding dialogLoadding;
    @BindView(R.id.ll_service_money)
    LinearLayout ll_service_money;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_guarantee_money)
    TextView tv_guarantee_money;
    @BindView(R.id.tv_balance_total)
    TextView tv_balance_total;
    @BindView(R.id.tv_to_contract)
    TextView tvToContract;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.vCountDown)
    LinearLayout vCountDown;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_is_pay)
    TextView tvIsPay;
    @BindView(R.id.tv_contract)
    CheckBox tvContract;
    @BindView(R.id.img_tip)
    ImageView imgTip;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("支付保证金");
        // getData must run first, because the detail request reads orderType and orderNo.
        getData();
        getOrderDetailApi(null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_pay_sincerity_gold;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance check uses the latest wallet response.
        getWalletApi();
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        switch (messageId) {
            case R.string.url_pay_sincerity_gold:
                SCPayAliResponse responseModel = (SCPayAliResponse) data.getData();
                // A response with no data starts no payment.
                if (responseModel == null) return;
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 runs inside the new thread below. Its result is sent as an
                        // SDK_PAY_FLAG message, so handling happens on mHandler's looper rather
                        // than the worker thread.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(responseModel.getOrderString(), true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case R.string.url_pay_order:
                // Success opens the paid page with orderNo and orderType and finishes with -1.
                // Otherwise the failure page opens over this one.
                if (data.isSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putInt("orderType", orderType);
                    startFragment(this, SCCarOrderPaySuccessFragment.class, bundle);
                    finishActivity(-1);
                } else {
                    startFragment(this, SCCarPayGuaranteeFailFragment.class, null);
                }
                break;
            case R.string.url_car_buyer_order_detail:
            case R.string.url_car_seller_order_detail:
                SCCarOrderDetailResponse responseModel1 = (SCCarOrderDetailResponse) data.getData();
                // Buyers pay the service fee and see the deposit amount. Sellers pay their
                // deposit, and freezeTotal is 0.
                if (orderType == 1) {
                    payTotal = responseModel1.getBuyerServiceFeeYuan();
                    buyerPayTotal = responseModel1.getBuyerServiceFee();
                    freezeTotal = responseModel1.getBuyerDepositAmount();
                    tv_guarantee_money.setText(responseModel1.getBuyerDepositAmount() + "");
                    tv_service_money.setText(responseModel1.getBuyerServiceFeeYuan() + "");
                    tvMoney.setText("￥" + responseModel1.getBuyerServiceFeeYuan());
                    deposit = String.valueOf(responseModel1.getBuyerDepositStatus());
                } else {
                    payTotal = responseModel1.getSellerDepositAmount();
                    depositOrderNo = responseModel1.getDepositOrderNo();
                    freezeTotal = 0F;
                    tv_guarantee_money.setText(responseModel1.getSellerDepositAmount() + "");
                    tvMoney.setText("￥" + responseModel1.getSellerDepositAmount());
                    deposit = String.valueOf(responseModel1.getSellerDepositStatus());
                }

                // Counts down to the order's expiry time with a 1000 ms step, writing to
                // tvCountDown.
                orderCountDownUtils = new SCOrderCountDownUtils(responseModel1.getExpireTime(), 1000L, tvCountDown, 2);
                orderCountDownUtils.setCallbackListener(new SCOrderCountDownUtils.CallbackListener() {
                    @Override
                    public void finish() {
                        tvCountDown.setText("订单已超时");
                        btnSubmit.setEnabled(false);
                        tvContract.setEnabled(false);
                        orderCountDownUtils.cancel();
                        orderCountDownUtils = null;
                    }
                });
                orderCountDownUtils.start();

                break;
            case R.string.url_merchant_account_detail:
                SCWalletInfoResponse walletInfo = (SCWalletInfoResponse) data.getData();
                if (walletInfo != null) {
                    String availAmountStr = walletInfo.getAvailAmount();
                    String totalStr;
                    // Margin merchants are checked against the total amount and others against the
                    // available amount. The label always shows the available amount. An empty
                    // string keeps the previous availAmount, and a non-numeric one makes
                    // Long.parseLong throw NumberFormatException.
                    if (SCUserInfoConfig.isIsMarginMerchant()) {
                        totalStr = walletInfo.getTotalAmount();
                    } else {
                        totalStr = walletInfo.getAvailAmount();
                    }
                    if (!TextUtils.isEmpty(totalStr)) {
                        availAmount = Long.parseLong(totalStr);
                    }
                    tv_balance_total.setText(StringUtils.moneyToShow(walletInfo.getAvailAmount()));
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        ToastShowUtils.showFailedToast(error);
    }

    @OnClick({R.id.tv_to_contract, R.id.btn_submit, R.id.tv_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_contract:
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_SINCERITY_GOLD);
                startFragment(this, SCWebViewFragment.class, bundle);
                break;
            case R.id.btn_submit:
                // The payment only starts from the dialog's confirm callback. The listener is
                // attached right after showing, before the user can tap.
                final SCConfirmDialogFragment dialog = new SCConfirmDialogFragment();
                dialog.addValues("title", "支付提示");
                dialog.addValues("content", "您确定要支付吗");
                dialog.addValues("confirm", "确定");
                dialog.addValues("cancel", "取消");
                dialog.commitAddValues();
                dialog.showAllowingStateLoss(getCurrContext());
                dialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void confirm() {
                        paySincerityGold();
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_contract:
                // The submit button's enabled state follows the checkbox on each tap.
                if (tvContract.isChecked()) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so later ticks don't update views of a destroyed fragment.
        if (orderCountDownUtils != null) {
            orderCountDownUtils.cancel();
            orderCountDownUtils = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button matches back navigation: from the order-take page it goes to
            // the order detail. Otherwise onBackPressed finishes the activity and returns true.
            if (pageFrom == PAGE_FROM_ORDER_TAKE) {
                jump2Detail();
            } else {
                if (!onBackPressed()) {
                    finishActivity();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes back. From the order-take page it replaces this screen with the order
        // detail instead of returning to the previous one.
        if (pageFrom == PAGE_FROM_ORDER_TAKE) {
            jump2Detail();
        } else {
            finishActivity();
        }
        return true;
    }

    private void getData() {
        if (getArguments() != null) {
            // A missing "orderType" defaults to 0, which selects the seller flow.
            orderType = getArguments().getInt("orderType", 0);
            orderNo = getArguments().getString("orderNo");
            pageFrom = getArguments().getInt("pageFrom");
        }
    }

    /**
     * @description 众托订单详情
     */
    private void getOrderDetailApi(LayoutLoadingView loadingView) {
        // The response arrives in onSuccess under the buyer or seller detail message id. Both
        // cases share one branch there.
        if (orderType == 1) {
            //买方众托订单
            SCApiManager.instance().carBuyerOrderDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
        } else {
            //卖方众托订单
            SCApiManager.instance().carSellerOrderDetail(this, loadingView, SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
            // Sellers pay no service fee, so that row is hidden as soon as the request is sent.
            ll_service_money.setVisibility(View.GONE);
        }
    }

    private void getWalletApi() {
        // When logged out, no wallet request is made and availAmount keeps its last value,
        // initially 0.
        if (SCUserInfoConfig.isLogin()) {
            SCApiManager.instance().getWalletInfo(this, SCUserInfoConfig.getUserinfo().getMerchantId() + "", this);
        }
    }

    private void jump2Detail() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putString("orderNo", orderNo);
        startFragment(this, SCCarOrderDetailFragment.class, bundle);
        finishActivity(-1);
    }

    private void paySincerityGold() {
        // Yuan to hundredths, rounded to the nearest cent. For example, 12.5F gives 1250.
        long goldPayTotal = Math.round(payTotal * 100.0D);
        // An amount equal to the balance is allowed. For example, payTotal 12.5 gives 1250; with
        // availAmount 1000 a toast appears and nothing is sent.
        if (goldPayTotal > availAmount) {
            ToastShowUtils.showTextToast("余额不足，请先充值");
            return;
        }

        long freezePayTotal = Math.round(freezeTotal * 100.0D);
        // The balance check above always uses payTotal, but buyers send buyerPayTotal with
        // orderNo. Sellers send the scaled goldPayTotal with depositOrderNo. Both pass the frozen
        // amount times 100.
        if (orderType == 1) {
            SCApiManager.instance().paySincerityGoldByCost(this, orderNo, 4, buyerPayTotal, freezePayTotal, this);
        } else {
            SCApiManager.instance().paySincerityGoldByCost(this, depositOrderNo, 2, goldPayTotal, freezePayTotal, this);
        }
    }

    /**
     * Created together with the fragment, so handleMessage runs on that thread's looper rather
     * than the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    dialogLoadding = new DialogLoadding(getContext());
                    dialogLoadding.showDialog();
                    if (TextUtils.equals(resultStatus, "6002")) {
                        dialogLoadding.closeDialog();
                        ToastShowUtils.showSuccessToast("网络不给力");
                    }
                    // The only status that opens the paid page and finishes this activity with -1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        dialogLoadding.closeDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", orderNo);
                        bundle.putInt("orderType", orderType);
                        startFragment(SCCarPaySincerityGoldFragment.this, SCCarOrderPaySuccessFragment.class, bundle);
                        finishActivity(-1);
                    }
                    if (TextUtils.equals(resultStatus, "6001")) {
                        dialogLoadding.closeDialog();
                    }
                    // 4000 shows a failure toast. Any status other than 4000, 6002, 9000 or 6001
                    // only closes the dialog, with no message.
                    if (TextUtils.equals(resultStatus, "4000")) {
                        dialogLoadding.closeDialog();
                        ToastShowUtils.showSuccessToast("支付失败");
                    } else if (!TextUtils.equals(resultStatus, "6002") && !TextUtils.equals(resultStatus, "9000")
                            && !TextUtils.equals(resultStatus, "6001")) {
                        dialogLoadding.closeDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
