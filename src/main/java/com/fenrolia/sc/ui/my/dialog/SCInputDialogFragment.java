/*
 * Shows a text input dialog with an optional title, passes the limit value 10 to
 * SCEditTextPointUtils.setStringLength, and asks for the soft keyboard shortly after setup. On
 * confirm the typed text goes to the listener and the field is cleared. Confirm and cancel both
 * dismiss the dialog.
 */
package com.fenrolia.sc.ui.my.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.views.SCClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 文本输入对话框
 */
public class SCInputDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;
    private SCClearEditText etDeploy;

    private ConfirmListener listener;
    private String title;


    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_input_car_deploy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();

        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.MyDialogStyleBottom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etDeploy = (SCClearEditText) findViewById(R.id.etDeploy);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setDataView();

        SCEditTextPointUtils.setStringLength(etDeploy, 10);
        showKeyBoard();
    }

    private void getData() {
        if (getArguments() == null) {
            return;
        }
        title = getArguments().getString("title");
    }

    private void setDataView() {
        // Only null hides the title. An empty string leaves the title visible but blank.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            // A listener must be set before confirm is tapped. The text is read before the field
            // is cleared, so the listener gets what was typed.
            listener.confirm(etDeploy.getText().toString());
            etDeploy.setText(null);
        }
        dismiss();
    }


    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(String deploy);
    }

    private void showKeyBoard() {
        // The Timer runs the task once on its own background thread after 300 ms, giving the
        // dialog window time to show before the keyboard is requested. Calling cancel inside the
        // task then stops that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etDeploy.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etDeploy, 0);
                timer.cancel();
            }
        }, 300l); //300毫秒后执行弹出键盘
    }
}
