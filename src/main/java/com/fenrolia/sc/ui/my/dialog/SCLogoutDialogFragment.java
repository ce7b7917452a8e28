/*
 * Shows a bottom confirmation dialog whose heading, body and two button labels come from fragment
 * arguments, and whose buttons report to a LogoutListener. initView finds the views, attaches the
 * clicks, reads the arguments and only then applies them, so init() sees filled fields. Either
 * button calls the listener and closes the dialog, so setLogoutListener must be called first.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.StringUtils;

public class SCLogoutDialogFragment extends BaseDialogFragment implements OnClickListener {

    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTittle;
    private String content;
    private String confirm;
    private String cancel;
    private String tittle;
    private LogoutListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_logout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvTittle = (TextView) findViewById(R.id.tvTittle);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        getData();
        init();
    }

    private void getData() {
        if (getArguments() != null) {
            // The body text is read from the "tittle" key and the heading from "tittle1".
            content = getArguments().getString("tittle");
            confirm = getArguments().getString("confirm");
            cancel = getArguments().getString("cancel");
            tittle = getArguments().getString("tittle1");
        }
    }

    private void init() {
        // Each value replaces the layout's text only when it is non-empty. The heading view is
        // made visible only when a heading was passed; otherwise it keeps its layout visibility.
        if (!StringUtils.isEmpty(tittle)) {
            tvTittle.setVisibility(View.VISIBLE);
            tvTittle.setText(tittle);
        }
        if (!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!StringUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        if (!StringUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // The listener is called before dismiss, for both buttons.
                listener.logout();
                dismiss();
                break;
            case R.id.tvCancel:
                listener.cancle();
                dismiss();
                break;
        }
    }

    public void setLogoutListener(LogoutListener listener) {
        this.listener = listener;
    }

    public interface LogoutListener {
        void logout();

        void cancle();
    }
}
