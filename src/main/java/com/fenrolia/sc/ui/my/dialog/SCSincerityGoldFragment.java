/*
 * Information dialog that shows the "content" argument text with a single button; tapping it calls
 * the optional ConfirmListener and then dismisses.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

/**
 * 诚意金说明对话框：显示参数 "content" 中的说明，"知道了" 关闭
 */
public class SCSincerityGoldFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional; set through setConfirmListener, and while null the button only closes the dialog.
     */
    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_sincerity_gold;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        // Without arguments the content view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            tvContent.setText(getArguments().getString("content"));
        }
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.confirm();
        }
        dismiss();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();
    }
}
