/*
 * Shows the order-submitted screen. initView reads the order number from the arguments. Tapping
 * the order-detail button opens SCCarOrderDetailFragment for that order with orderType 1, then
 * calls finishTopActivity(false) on the SCMainActivity found in the application's activity stack.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.os.Bundle;

import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.main.SCMainActivity;

/**
 * desc :提交读车订单成功
 */
public class SCCarOrderTakeResultFragment extends BaseActivityFragment {
    private String orderNo;

    /**
     * 初始化控件
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("提交订单");
        // The arguments must be present and carry orderNo; onViewClick passes it on unchanged.
        orderNo = getArguments().getString("orderNo");
    }

    /**
     * 控件点击
     */
    @OnClick(R.id.tvOrderDetail)
    protected void onViewClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", 1);
        bundle.putString("orderNo", orderNo);
        startFragment(this, SCCarOrderDetailFragment.class, bundle);
        SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class).finishTopActivity(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_order_take_result;
    }
}
