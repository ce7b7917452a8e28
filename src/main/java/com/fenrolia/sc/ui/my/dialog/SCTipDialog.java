/*
 * Shows a bottom dialog with text from the "content" argument and two buttons. Only confirm
 * reaches the TipListener, and both buttons close the dialog.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

public class SCTipDialog extends BaseDialogFragment implements View.OnClickListener {

    private TipListener listener;
    private String content;
    private TextView tvContent;

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        getData();
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(content);
    }

    private void getData() {
        if (getArguments() != null) {
            // A missing key gives an empty text; with no arguments at all, content stays null.
            content = getArguments().getString("content", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_tip;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btnCancel has no case here and goes straight to dismiss. setTipListener must be
            // called before confirm is tapped.
            case R.id.btnConfirm:
                listener.confirm();
                break;
        }
        dismiss();
    }


    public void setTipListener(TipListener listener) {
        this.listener = listener;
    }

    public interface TipListener {
        void confirm();
    }
}
