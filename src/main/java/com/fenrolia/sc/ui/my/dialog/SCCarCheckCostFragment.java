/*
 * Shows a bottom-styled dialog with three prices read from its arguments: a buyout price formatted
 * by formatWanAmount with a 万元 suffix, and margin and service prices with two decimals and a 元
 * suffix. Confirm is reported to an optional listener. initView reads the arguments before filling
 * the text views, so the arguments must be set before the dialog is shown.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.NumberUtils;

/**
 * 查车费
 */

public class SCCarCheckCostFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvMarginPrice;
    private TextView tvFianlPrice;
    private TextView tvServicePrice;

    /**
     * These are boxed. With no arguments they stay null and are passed to NumberUtils as null.
     * When arguments exist but a key is missing, getDouble gives 0.0.
     */
    private Double buyoutPrice;
    private Double marginPrice;
    private Double servicePrice;


    private ConfirmListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_check_cost;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        getData();
        tvFianlPrice = (TextView) findViewById(R.id.tvFianlPrice);
        tvMarginPrice = (TextView) findViewById(R.id.tvMarginPrice);
        tvServicePrice = (TextView) findViewById(R.id.tvServicePrice);

        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        tvFianlPrice.setText(NumberUtils.formatWanAmount(buyoutPrice) + "万元");
        tvMarginPrice.setText(NumberUtils.getDecimals(marginPrice, 2) + "元");
        tvServicePrice.setText(NumberUtils.getDecimals(servicePrice, 2) + "元");

    }

    private void getData() {
        if (getArguments() == null) {
            return;
        }
        buyoutPrice = getArguments().getDouble("buyoutPrice");
        marginPrice = getArguments().getDouble("marginPrice");
        servicePrice = getArguments().getDouble("servicePrice");
    }


    @Override
    public void onClick(View v) {
        // Confirm notifies the listener, if one is set, before closing. Cancel only closes, and cancel() on the
        // listener is never called in this class.
        if (v.getId() == R.id.tvConfirm && listener != null) {
            listener.confirm();
        }
        dismiss();
    }


    /**
     * The listener is optional. Without one, confirm only dismisses the dialog, just as cancel
     * does.
     */
    public void setConfirmListener(ConfirmListener listener){
        this.listener = listener;
    }
    public interface ConfirmListener{
        void cancel();
        void confirm();
    }
}
