/*
 * Bottom-styled dialog where the user types a remark of up to 50 characters. Confirm trims the
 * text, hands it to the registered ConfirmListener and closes, while cancel just closes.
 * setConfirmListener has to be called before the user can tap confirm.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.SCEditTextPointUtils;

/**
 * 卖家填写订单备注，确认后交给调用方提交
 */
public class SCOrderInputRemarkDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private EditText etRemark;

    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate so it is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_order_input_remark;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etRemark = (EditText) findViewById(R.id.etRemark);
        TextView tvLeft = (TextView) findViewById(R.id.tvLeft);
        // Same 50-character limit as the remark of the order confirm dialog.
        SCEditTextPointUtils.setStringLength(etRemark, 50, tvLeft);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            // Trimming means a remark of only spaces reaches the listener as an empty string.
            String remark = etRemark.getText().toString().trim();
            listener.confirm(remark);
            dismiss();
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(String remark);
    }
}
