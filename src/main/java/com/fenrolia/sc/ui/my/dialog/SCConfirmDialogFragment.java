/*
 * General confirm dialog. initView binds the four text views, then getData copies the "title",
 * "content", "confirm" and "cancel" arguments into fields, and setDataView applies them. Either
 * button calls the matching ConfirmListener method, if one was set with setConfirmListener, and
 * then dismisses the dialog.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.StringUtils;

/**
 * 确认对话框：标题、内容、确认和取消按钮的文字由参数 "title"、"content"、"confirm"、"cancel" 给出
 */
public class SCConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * Copies of the arguments; each stays null when no arguments were passed, and setDataView
     * treats null like an empty string for the title and both button texts.
     */
    private String title;
    private String content;
    private String confirm;
    private String cancel;

    private ConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_confirm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // getData must run before setDataView, which reads the fields it fills; swapping them
        // would hide the title and leave the layout's button texts even when arguments were given.
        getData();
        setDataView();
    }

    private void getData() {
        // Missing arguments leave every field null, so the title is hidden, the content is blank
        // and both buttons keep their layout texts.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            confirm = getArguments().getString("confirm");
            cancel = getArguments().getString("cancel");
        }
    }

    private void setDataView() {
        // No title hides the title view; empty button texts keep the layout's 确定 / 取消.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // Content has no empty check, so a null value leaves the content view blank rather than
        // keeping any layout text.
        tvContent.setText(content);
        if (!StringUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        if (!StringUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
    }

    /**
     * Both buttons tell the listener first and then close the dialog.
     */
    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initView reach here; any other id would match no case
        // and leave the dialog open.
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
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

    /**
     * Both callbacks run before dismiss, so the receiver handles the choice while the dialog is
     * still showing.
     */
    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
