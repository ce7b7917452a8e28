/*
 * Bottom-anchored, full-width dialog that shows the text from the "content" argument with a
 * confirm and a cancel button. initView places the window, binds the views and fills them from the
 * arguments. Confirm calls the ConfirmListener, if one was set through setConfirmListener, and
 * then closes; with no listener set, confirm only closes.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 拨打电话对话框（底部弹出）：显示参数 "content" 中的号码，确认按钮文字为 "confirm"。
 * 确认后由调用方拨号
 */
public class SCCallDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvConfirm;

    private String content;
    private String confirm;

    /**
     * Null until setConfirmListener is called; onClick checks it, so without a listener the dialog
     * still closes but nothing is reported.
     */
    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_call;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Anchors the dialog window to the bottom edge and stretches it across the full screen
        // width.
        setDialogWindowGravity(Gravity.BOTTOM);
        setDialogFullWidth(true);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        // Without arguments both strings stay null, so the content view is left blank and the
        // confirm button keeps its layout text.
        if (getArguments() != null) {
            content = getArguments().getString("content");
            confirm = getArguments().getString("confirm");
        }
        tvContent.setText(content);
        // A null or empty "confirm" keeps the button text from the layout; a value such as "呼叫"
        // replaces it.
        if (!StringUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog.
        if (v.getId() == R.id.tvConfirm && listener != null) {
            listener.confirm();
        }
        dismiss();
    }

    /**
     * Replaces any earlier listener, since only one receiver is kept.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
