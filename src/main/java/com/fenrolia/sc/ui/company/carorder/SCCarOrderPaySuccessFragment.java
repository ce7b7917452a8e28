/*
 * Shows a payment-success screen that counts down five seconds and then opens the order detail for
 * the given orderNo and orderType, closing itself with RESULT_OK. The button skips the wait. The
 * timer is cancelled on the button path and in onDestroy, so onFinish cannot open the detail page
 * again later.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;

/**
 * 订单相关：支付成功
 */
public class SCCarOrderPaySuccessFragment extends BaseActivityFragment {
    private String orderNo;
    private int orderType;
    private TextView tvCountDown;

    private CountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_order_pay_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("支付诚意金");
        tvCountDown = (TextView) findViewById(R.id.tv_countdown_second);
        // Requires arguments; without them this line throws.
        orderNo = getArguments().getString("orderNo");
        orderType = getArguments().getInt("orderType");
        showCountTimer();
    }

    private void showCountTimer() {
        // Runs for 5000 ms with ticks every 1000 ms, and onFinish opens the detail page.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding gives whole seconds; for example, 4990 ms left is shown as 5.
                tvCountDown.setText(String.valueOf(Math.round(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                go2Details();
            }
        }.start();
    }

    @OnClick(R.id.btn_look_order_details)
    protected void onViewClick() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }

        go2Details();
    }

    private void go2Details(){
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putString("orderNo", orderNo);
        startFragment(SCCarOrderPaySuccessFragment.this, SCCarOrderDetailFragment.class, bundle);
        // Closes this page with RESULT_OK once the detail page has been started.
        finishActivityAfterTransition(Activity.RESULT_OK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }
}
