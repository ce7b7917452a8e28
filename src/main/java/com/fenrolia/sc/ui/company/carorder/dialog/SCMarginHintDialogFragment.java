/*
 * A bottom-style hint dialog with a title, body text, confirm and cancel buttons, an agreement
 * checkbox and an agreement link. The caller passes the texts as arguments under the TITLE,
 * CONTENT, CONFIRM and CANCEL keys, and they are read during initView. Taps are forwarded to
 * ConfirmListener without closing the dialog, so the caller decides when to call dismissDialog and
 * can check getCheckBoxClick first.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

public class SCMarginHintDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private String title, content, confirm, cancel;

    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private CheckBox checkBox;
    private TextView tvAgreement;

    private SCMarginHintDialogFragment.ConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.sc_margin_hint_dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyleBottom);
        // Arguments must be read before setDataView runs, because that method only applies the
        // fields getData fills.
        getData();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.tv_contract);
        tvAgreement = (TextView) findViewById(R.id.tv_to_contract);
        tvAgreement.setOnClickListener(this);
        setDataView();
    }

    /**
     * Reports false until initView has found the checkbox, so asking too early reads as unchecked
     * rather than failing.
     */
    public boolean getCheckBoxClick(){
        if (checkBox == null)
            return false;
        return checkBox.isChecked();
    }

    private void getData() {
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            content = getArguments().getString(CONTENT);
            confirm = getArguments().getString(CONFIRM);
            cancel = getArguments().getString(CANCEL);
        }
    }

    private void setDataView() {
        // A missing title removes the title row entirely. Missing content or button texts keep
        // whatever the layout already shows.
        if (this.title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(this.title);
        }
        if (this.content != null)
            tvContent.setText(this.content);
        if (this.confirm != null)
            tvConfirm.setText(this.confirm);
        if (this.cancel != null)
            tvCancel.setText(this.cancel);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // None of the branches dismisses the dialog; the listener must be set before the user taps
        // and handles closing itself.
        if (id == R.id.tvCancel) {
            listener.cancel();
        } else if (id == R.id.tvConfirm) {
            listener.confirm();
        }else if (id == R.id.tv_to_contract){
            listener.jumpToAgreement();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setConfirmListener(SCMarginHintDialogFragment.ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void cancel();

        void confirm();

        void jumpToAgreement();
    }
}
