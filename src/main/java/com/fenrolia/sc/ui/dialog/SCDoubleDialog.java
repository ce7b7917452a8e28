/*
 * Shows a two-button confirmation dialog whose title, message and button captions come from the
 * fragment arguments. initView reads the arguments into fields first and only then fills the bound
 * views, since setInit reads those fields. Either button forwards to an optional ConfirmListener
 * and then dismisses the dialog. View bindings are created in onCreateView and released in
 * onDestroyView.
 */
package com.fenrolia.sc.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;
import com.fenrolia.sc.utils.StringUtils;

public class SCDoubleDialog extends BaseDialogFragment {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Filled only by getData; they stay null when the fragment has no arguments.
     */
    private String title, content, btnSubmitText, btnCancleText;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;


    private ConfirmListener listener;

    @Override
    public int getLayoutId() {

        return R.layout.sc_double_dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getData();
        setInit();

    }

    private void getData() {
        // Without arguments every field stays null, so the title is hidden and the other views get
        // null text.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            // Bundle.getString with a default returns "确认" or "取消" when the key is missing or
            // holds null.
            btnSubmitText = getArguments().getString("btn", "确认");
            btnCancleText = getArguments().getString("btn2", "取消");

        }
    }

    private void setInit() {

        // An empty title collapses the title view; its text is still set below.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }

                tvTitle.setText(title);
                tvContent.setText(content);
                btnSubmit.setText(btnSubmitText);
        tvCancel.setText(btnCancleText);
    }


    public void setConfirmListener(ConfirmListener l) {
        listener = l;
    }


    /**
     * The listener is optional; the dialog is dismissed after either click whether or not one is
     * set.
     */
    @OnClick({R.id.btn_submit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                if (listener != null) {
                    listener.confim();
                }
                dismiss();
                break;
            case R.id.tv_cancel://取消
                if (listener != null) {
                    listener.cancle();
                }
                dismiss();
                break;
        }
    }

    public interface ConfirmListener {
        void confim();

        void cancle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding runs after the base class has torn down its view.
        unbinder.unbind();
    }
}
