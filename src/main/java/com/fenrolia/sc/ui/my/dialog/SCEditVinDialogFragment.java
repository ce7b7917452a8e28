/*
 * Dialog with a single text field for a VIN. Confirm passes the trimmed text to the
 * ConfirmListener and leaves the dialog open; cancel calls the listener and then dismisses. The
 * listener comes from setConfirmListener, and without one confirm does nothing while cancel only
 * closes.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

/**
 * 输入 VIN 码对话框。确认把输入的文字交给调用方，由调用方校验并关闭对话框；取消关闭对话框
 */
public class SCEditVinDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private EditText etVin;

    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_edit_vin;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etVin = (EditText) findViewById(R.id.etVin);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (listener != null) {
                    // Leading and trailing spaces are trimmed, so "  ABC123  " arrives as
                    // "ABC123", and an empty field arrives as "" rather than null.
                    listener.confirm(etVin.getText().toString().trim());
                }
                // Confirm never calls dismiss, so the listener has to close the dialog itself once
                // it accepts the value.
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                break;
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(String content);

        void cancel();
    }
}
