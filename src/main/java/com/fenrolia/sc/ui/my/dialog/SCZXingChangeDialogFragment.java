/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two scan choices and a cancel
 * action, and marks one choice as selected from a flag passed through newInstance. The flag
 * travels in the arguments bundle and is read in onCreate, before initView builds the view. Taps
 * on either choice are reported through the ZXingChangeListener that the host sets with
 * setZXingChangeListener.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

/**
 * SCZXingChangeDialogFragment:二维码扫描选择页面
 */

public class SCZXingChangeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView tvCompanyZxing;
    private TextView tvCarZxing;
    private ZXingChangeListener listener;
    private boolean isCompanyZxing;

    /**
     * Creating the dialog here puts the flag in the arguments, which are kept when the fragment is
     * re-created, unlike the listener field.
     */
    public static SCZXingChangeDialogFragment newInstance(boolean isCompanyZxing) {
        Bundle args = new Bundle();
        args.putBoolean("isCompanyZxing", isCompanyZxing);
        SCZXingChangeDialogFragment fragment = new SCZXingChangeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a dialog fragment's style must be set before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottom);
        getData();
    }

    /**
     * The default of true applies only when arguments exist but lack the key. With no arguments at
     * all the field stays false, so the car choice is marked.
     */
    private void getData() {
        if (getArguments() != null) {
            isCompanyZxing = getArguments().getBoolean("isCompanyZxing", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_zxing_change;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);

        tvCompanyZxing = (TextView) findViewById(R.id.tvCompanyZing);
        tvCarZxing = (TextView) findViewById(R.id.tvCarZing);

        findViewById(R.id.llCompanyZing).setOnClickListener(this);
        findViewById(R.id.llCarZing).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // Exactly one of the two labels is marked as selected at any time.
        if (isCompanyZxing) {
            tvCompanyZxing.setSelected(true);
            tvCarZxing.setSelected(false);
        } else {
            tvCompanyZxing.setSelected(false);
            tvCarZxing.setSelected(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The two choices only notify the listener and never dismiss the dialog; only cancel
        // dismisses it. Without a listener, for example after re-creation, the choices do nothing.
        switch (view.getId()) {
            case R.id.llCompanyZing:
                if (listener != null) {
                    listener.companyZXing();
                }
                break;
            case R.id.llCarZing:
                if (listener != null) {
                    listener.carZxing();
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;

        }
    }

    public void setZXingChangeListener(ZXingChangeListener listener) {
        this.listener = listener;
    }

    public interface ZXingChangeListener {
        void companyZXing();

        void carZxing();
    }
}
