/*
 * Reads the order id, VIN and car name from the fragment arguments into fields, fills three labels
 * from them, and hands both buttons to this fragment's onClick. initView has to call getData
 * before filling the labels, because the labels read those fields.
 */
package com.fenrolia.sc.ui.maintenance.loading;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceRecordFragment;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 维保查询已下单：显示车型、VIN 和订单号，查询结果稍后出现在维保记录中。
 * "查看维保记录" 打开维保记录，和 "完成" 一样以 RESULT_OK 关闭本页（下单页随之关闭）
 */
public class SCMaintenanceLoadingFragment extends BaseActivityFragment implements View.OnClickListener {

    /**
     * Filled only by getData; each stays null when there are no arguments or its key is absent.
     */
    private String orderId;
    private String vin;
    private String carName;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_maintenance_loading;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("维保查询");
        // Must come before the labels below. An empty car name or VIN shows "-", but the order id
        // is set as it is, with no placeholder.
        getData();
        ((TextView) findViewById(R.id.tvCarName)).setText(StringUtils.isEmpty(carName) ? "-" : carName);
        ((TextView) findViewById(R.id.tvVin)).setText(StringUtils.isEmpty(vin) ? "-" : vin);
        ((TextView) findViewById(R.id.tvOrderId)).setText(orderId);
        // Only these two views get this listener, so onClick needs to tell only btnRecord apart.
        findViewById(R.id.btnRecord).setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
    }

    private void getData() {
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            vin = getArguments().getString("vin");
            carName = getArguments().getString("carName");
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click here can only come from btnFinish.
        if (v.getId() == R.id.btnRecord) {
            startFragment(this, SCMaintenanceRecordFragment.class);
        }
        // The record screen is started first, so in that case the activity finishes only after the
        // start request has been made.
        finishActivity(Activity.RESULT_OK);
    }
}
