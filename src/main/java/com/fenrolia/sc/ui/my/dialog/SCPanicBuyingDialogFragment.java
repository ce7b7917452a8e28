/*
 * Shows a bottom dialog with a description whose "15分钟内" phrase is tinted text_yellow, an amount
 * read from the arguments, and confirm and cancel buttons with optional labels. Clicking either
 * button calls the matching ConfirmListener method and then closes the dialog, so
 * setConfirmListener must be called before the dialog is shown.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.NumberUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;

public class SCPanicBuyingDialogFragment extends BaseDialogFragment implements OnClickListener {

    private ConfirmListener listener;
    private TextView tvDesc;
    private TextView tvAmount;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Double amount;
    private String confirm;
    private String cancel;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_panic_buying;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        // getData runs before setDataView, which depends on the fields it sets.
        getData();
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        tvDesc.setText(StringUtils.modifyStrColor(ResourceUtils.getString(getContext(),
                R.string.cleaner_panic_buying_desc), "15分钟内", ResourceUtils.getColor(getContext(),
                R.color.text_yellow)));
        setDataView();
    }

    private void getData() {
        if (getArguments() != null) {
            // The callers put the margin as a Long; a missing key gives 0.0. So amount is null only
            // when there are no arguments at all, and then the amount view keeps its layout text.
            Object value = getArguments().get("amount");
            amount = value instanceof Number ? ((Number) value).doubleValue() : 0.0;
            confirm = getArguments().getString("confirm");
            cancel = getArguments().getString("cancel");
        }
    }

    private void setDataView() {
        if (amount != null) {
            // The amount is prefixed with a currency sign and formatted by NumberUtils.getDecimals
            // with 2 as its digit argument.
            tvAmount.setText("\uffe5" + NumberUtils.getDecimals(amount.doubleValue(), 2));
        }
        // Labels are checked for null only, so an empty string in the arguments blanks the button
        // instead of keeping the layout text.
        if (confirm != null) {
            tvConfirm.setText(confirm);
        }
        if (cancel != null) {
            tvCancel.setText(cancel);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                listener.confirm();
                break;
            case R.id.tvCancel:
                listener.cancel();
                break;
        }
        // Runs after either branch, so the dialog closes whichever button was tapped.
        dismiss();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
