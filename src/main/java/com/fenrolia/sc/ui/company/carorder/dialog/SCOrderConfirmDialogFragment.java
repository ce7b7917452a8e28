/*
 * A seller-side dialog for confirming an order. The seller chooses deposit payment (payType 2, the
 * default) or full payment (payType 1), adds a remark of up to 50 characters, and gets an
 * SCSellerOrderCheckModel through ConfirmListener. The deposit is typed in units of ten thousand
 * of tradePrice: it is checked against tradePrice after multiplying by 10000, and the tail shown
 * live is tradePrice minus the converted deposit. tradePrice comes from the "tradePrice" argument
 * and must be there before initView runs.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.model.SCSellerOrderCheckModel;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

public class SCOrderConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Long tradePrice;

    /**
     * 2 means deposit plus tail and 1 means full payment. This value must match which panel is
     * visible, so the radio listener updates both together.
     */
    private int payType = 2;

    private RadioGroup rgPayType;

    private RadioButton rbDepositPay, rbFullPay;

    private View vDepositPay, vFullPay;

    private EditText etDeposit, etRemark;

    private TextView tvTail, etFullPrice, tvLeft;

    private ConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_order_confirm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        getData();
        rgPayType = (RadioGroup) findViewById(R.id.rgPayType);
        rbDepositPay = (RadioButton) findViewById(R.id.rbDepositPay);
        rbFullPay = (RadioButton) findViewById(R.id.rbFullPay);
        vDepositPay = findViewById(R.id.vDepositPay);
        etDeposit = (EditText) findViewById(R.id.etDeposit);
        tvTail = (TextView) findViewById(R.id.tvTail);
        vFullPay = findViewById(R.id.vFullPay);
        etFullPrice = (TextView) findViewById(R.id.etFullPrice);
        etRemark = (EditText) findViewById(R.id.etRemark);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        SCEditTextPointUtils.setStringLength(etRemark, 50, tvLeft);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        // Switching the radio swaps which panel is shown and records the matching payType. Ids
        // other than the two buttons change nothing.
        rgPayType.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbDepositPay:
                    vDepositPay.setVisibility(View.VISIBLE);
                    vFullPay.setVisibility(View.GONE);
                    payType = 2;
                    break;
                case R.id.rbFullPay:
                    vDepositPay.setVisibility(View.GONE);
                    vFullPay.setVisibility(View.VISIBLE);
                    payType = 1;
                    break;
            }
        });
        // The full-payment panel starts hidden to match the initial deposit mode (payType 2).
        vFullPay.setVisibility(View.GONE);

        etFullPrice.setText(NumberUtils.formatWanAmount(tradePrice));
        // The cap passed here uses long division, so a tradePrice of 125000 yields 12.
        SCEditTextPointUtils.setNumPoint(etDeposit, 2, tradePrice / 10000);
        etDeposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field also clears the tail, so no stale remainder stays on screen.
                if (StringUtils.isEmpty(editable.toString())) {
                    tvTail.setText(null);
                    return;
                }
                // Example with tradePrice 500000: "30" gives 300000 and passes, while "60" gives
                // 600000, shows the toast and leaves the previous tail text unchanged.
                if (Double.parseDouble(editable.toString()) * 10000 > tradePrice) {
                    ToastShowUtils.showTipToast("定金不能大于全款金额");
                    return;
                }
                tvTail.setText(NumberUtils.formatWanAmount(tradePrice - NumberUtils.forMultiplyLong(editable.toString())));
            }
        });


    }

    private void getData() {
        if (getArguments() != null) {
            // If the arguments exist but lack the key, Bundle.getLong returns 0.
            tradePrice = getArguments().getLong("tradePrice");
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            SCSellerOrderCheckModel model = new SCSellerOrderCheckModel();
            // Only deposit mode needs input. In full-payment mode just the type and remark are
            // set, and the earnest and tail amounts are left unset on the model.
            if (payType == 2) {
                String deposit = etDeposit.getText().toString();
                if (StringUtils.isEmpty(deposit)) {
                    ToastShowUtils.showTipToast("请输入定金");
                    return;
                }
                model.setEarnestPayment(NumberUtils.forMultiplyLong(deposit));
                // The tail is derived from the same conversion as the earnest amount, so the two
                // always add up to tradePrice.
                model.setTailPayment(tradePrice - NumberUtils.forMultiplyLong(deposit));//尾款
            }
            model.setPaymentType(payType);
            model.setSellerRemark(etRemark.getText().toString());
            // The listener runs before the dialog closes, so a listener must be registered before
            // the user confirms.
            listener.confirm(model);
            dismiss();
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void confirm(SCSellerOrderCheckModel model);
    }
}
