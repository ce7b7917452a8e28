/*
 * Lets a seller confirm a car order in deposit mode (deposit plus balance) or full-payment mode,
 * then either confirm it at once or, when a deposit is required, cache the terms and open the
 * sincerity-gold payment page. initView reads the arguments, requests the order detail once to
 * prefill the fields, and wires the mode switch and the deposit watcher. A submit click requests
 * the detail again with toNext set, and onSuccess then checks expiry and status before confirming
 * or paying. Typed amounts are multiplied by 10000 before they are compared with tradePrice.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCCarOrderDetailResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCCarConfirmOrderFragment extends BaseActivityFragment implements SCResponseListener {
    @BindView(R.id.radio_earnest_money)
    RadioButton radioEarnestMoney;
    @BindView(R.id.radio_total_price)
    RadioButton radioTotalPrice;
    @BindView(R.id.et_earnest_money)
    EditText etEarnestMoney;
    @BindView(R.id.et_tail_money)
    EditText etTailMoney;
    @BindView(R.id.et_emarks)
    EditText etEmarks;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lin_earnest_money)
    LinearLayout linEarnestMoney;
    @BindView(R.id.lin_tail_money)
    LinearLayout linTailMoney;
    @BindView(R.id.et_total_money)
    TextView etTotalMoney;
    @BindView(R.id.lin_total_money)
    LinearLayout linTotalMoney;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    private Long time;//订单到期时间
    private Long tailPayment;//尾款支付
    private Long earnestPayment;//定金支付
    /**
     * Request code for the payment page; onActivityResult closes this page when that page returns
     * RESULT_OK.
     */
    private static final  int REQUEST_PAY = 1001;// 诚意金支付标识
    private String orderNo;
    private int isNeedDeposit;
    /**
     * Starts in deposit mode until the radio group changes it; cacheOrder sends the value
     * unchanged.
     */
    private int paymentType = 2;//2：定金模式，1：全款模式
    /**
     * Starts as the argument value and is replaced by every detail response; the deposit limit,
     * balance and full amount are all computed from it.
     */
    private long tradePrice;
    /**
     * Stays true only until the first submit, so only the first detail response prefills the boxes
     * and later responses don't overwrite the user's edits.
     */
    private boolean isFirst = true;//判断是否是第一次请求接口
    /**
     * Set only by a submit click; it makes onSuccess go on to confirm or pay instead of only
     * refreshing tradePrice and time.
     */
    private boolean toNext = false;//判断是否点击的下一步
    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_confirm_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("确认订单");
        getData();
        setbtnSubmit();
        // The first detail request, made while isFirst is still true, so its response fills the
        // deposit, balance and remark boxes.
        getOrderDetailApi(null);
        //定金和全款的选择框
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.radio_earnest_money:{//当为定金时
                    paymentType = 2;
                    // Switching back to deposit mode disables submit only when the deposit box is
                    // empty; a filled box leaves the button as it was.
                    if (StringUtils.isEmpty(etEarnestMoney.getText().toString())){
                        btnSubmit.setEnabled(false);
                    }
                    linTotalMoney.setVisibility(View.GONE);
                    linEarnestMoney.setVisibility(View.VISIBLE);
                    linTailMoney.setVisibility(View.VISIBLE);
                }break;
                case R.id.radio_total_price:{//当为全款时
                    paymentType = 1;
                    // Full payment needs no input, so submit is always enabled in this mode.
                    btnSubmit.setEnabled(true);
                    linTotalMoney.setVisibility(View.VISIBLE);
                    linEarnestMoney.setVisibility(View.GONE);
                    linTailMoney.setVisibility(View.GONE);
                    etTotalMoney.setText(NumberUtils.formatWanAmount(tradePrice));
                }break;
            }
        });
        //设置小数点数位
        SCEditTextPointUtils.setNumPoint(etEarnestMoney,2,tradePrice/10000);
        //定金输入框输入监听
        etEarnestMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables submit and clears the balance, so no stale balance is left
                // on screen.
                if (StringUtils.isEmpty(s.toString())){
                    btnSubmit.setEnabled(false);
                    etEarnestMoney.setGravity(Gravity.START);
                    etTailMoney.setText(null);
                }else {
                    etEarnestMoney.setGravity(Gravity.END);
                    btnSubmit.setEnabled(true);
                    //当输入框数据超过需要支付总价时弹窗提示
                    if (Double.parseDouble(s.toString())*10000>tradePrice){
                        // Dropping the last character runs this watcher again on the shorter text,
                        // so "20" becomes "2" and is checked again.
                        etEarnestMoney.setText(s.toString().substring(0,s.toString().length()-1));
                        ToastShowUtils.showTipToast("定金不能大于全款金额");
                        // The cursor is moved to the end because setText resets the selection.
                        etEarnestMoney.setSelection(etEarnestMoney.getText().length());
                    }else {
                        // The balance is tradePrice minus the deposit as converted by
                        // forMultiplyLong, and it is shown through formatWanAmount.
                        etTailMoney.setText(NumberUtils.formatWanAmount(tradePrice - NumberUtils.forMultiplyLong(s.toString())));
                    }
                }
            }
        });
    }
    //获取参数
    private void getData(){
        // Without arguments, isNeedDeposit stays 0, orderNo stays null and tradePrice stays 0.
        if (getArguments()!=null){
            isNeedDeposit = getArguments().getInt("isNeedDeposit",0);
            orderNo = getArguments().getString("orderNo");
            tradePrice = getArguments().getLong("tradePrice");
        }
    }
    //需要定金时按钮显示下一步
    private void setbtnSubmit(){
        // Only 1 changes the label, but onSuccess takes the payment path for any value other than
        // 0.
        if (isNeedDeposit ==1){
            btnSubmit.setText("下一步");
        }
    }
    //请求接口确认订单
    private void getApi(){
        // The confirm response arrives in onSuccess under url_car_seller_order_confirm, which
        // closes the page.
        SCApiManager.instance().carSellerOrderConfirm(this,orderNo, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getFullname(),this);
    }
    private void cacheOrder(){
        // Sends earnestPayment and tailPayment as captured at the last deposit-mode click; in full
        // mode they stay null unless an earlier deposit-mode click set them.
        SCApiManager.instance().cacheOrder(this, SCUserInfoConfig.getUserinfo().getUsername(),orderNo,tailPayment,SCUserInfoConfig.getUserinfo().getMerchantId(),earnestPayment,paymentType
                                          ,etEmarks.getText().toString(),this);
    }
    private void getOrderDetailApi(LayoutLoadingView loadingView) {
        SCApiManager.instance().carSellerOrderDetail(this,loadingView,SCUserInfoConfig.getUserinfo().getMerchantId(),orderNo,this);
    }
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:{
                toNext = true;
                isFirst = false;
                // Deposit mode captures both boxes before the re-check, so cacheOrder later sends
                // what was on screen at the time of the click.
                if (paymentType==2){
                    earnestPayment = NumberUtils.forMultiplyLong(etEarnestMoney.getText().toString());
                    tailPayment = NumberUtils.forMultiplyLong(etTailMoney.getText().toString());
                    getOrderDetailApi(null);
                }else {
                    getOrderDetailApi(null);
                }
            }break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored and the page stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PAY: // 诚意金支付回调
            {
                // A successful payment closes this page with RESULT_OK as well.
                finishActivity(Activity.RESULT_OK);
            }
            break;
        }
    }
    @Override
    public void onSuccess(int url, BaseResponseModel model) {
        switch (url){
            case R.string.url_car_seller_order_detail: {
                SCCarOrderDetailResponse response = (SCCarOrderDetailResponse) model.getData();
                this.tradePrice = response.getTradePrice();
                time = response.getExpireTime();
                // Only the first response prefills; the deposit box gets the raw value divided by
                // 10000, while the balance box gets the raw value formatted by formatWanAmount.
                if (isFirst){
                    if (response.getEarnestPayment()!=null) {
                        Double earnestPayment = Double.parseDouble(String.valueOf(response.getEarnestPayment() / 10000));
                        etEarnestMoney.setText(response.getEarnestPayment() / 10000 + "");
                        etEarnestMoney.setSelection(etEarnestMoney.getText().length());
                    }
                    if (response.getTailPayment()!=null){
                        Double tailPayMent = Double.parseDouble(String.valueOf(response.getTailPayment()/10000));
                        etTailMoney.setText(NumberUtils.formatWanAmount(response.getTailPayment()));
                    }
                    if (response.getSellerRemark()!=null){
                        etEmarks.setText(response.getSellerRemark());
                    }
                }
                if (toNext){//当点击下一步时
                    // Continues only when the fresh response has an expiry time and a status other
                    // than 107; otherwise it shows a toast and closes with RESULT_OK.
                    if (time != null && response.getOrderStatus() != 107) {
                        // A value of 0 confirms the order directly; any other value caches the
                        // terms and opens the payment page with orderType 2 and the expiry time,
                        // and waits for REQUEST_PAY.
                        if (isNeedDeposit==0){
                            getApi();
                        }else {
                            cacheOrder();
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo",orderNo);
                            bundle.putInt("orderType",2);
                            bundle.putLong("expireTime",time);
                            startFragmentForResult(this,SCCarPaySincerityGoldFragment.class,bundle,REQUEST_PAY);
                        }
                    }else {
                        ToastShowUtils.showTipToast("当前订单状态有变更，请刷新重试");
                        finishActivity(Activity.RESULT_OK);
                    }
                }
            }break;
            case R.string.url_car_seller_order_confirm: //确认订单
            {
                finishActivity(Activity.RESULT_OK);
            }
            break;
        }
    }
    @Override
    public void onFail(int url, String errorCode, String message) {

    }
}
