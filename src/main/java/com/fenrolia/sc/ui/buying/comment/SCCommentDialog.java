/*
 * Shows a bottom-anchored comment input with a send button and two extra actions, publishing a car
 * source and binding a phone. Results leave only through SendListener: sendComment with the
 * trimmed text, shareCar or toPhone, and each of these dismisses the dialog. Only hintText and
 * isMySub survive re-creation through the saved-state bundle; sendListener does not, so it can be
 * null afterwards, and every call on it is null-checked. Typing changes the send button's look,
 * and tapping send with an empty box hides the keyboard and reveals rlAdd instead of sending.
 */
package com.fenrolia.sc.ui.buying.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.utils.SCEditTextPointUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

/**
 * 评论窗口
 */
public class SCCommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    private EditText etComment;//评论信息
    private Button btnSend;//发送按钮
    private ImageView ivPhone;//绑定手机
    private ImageView ivCar;//发布车源
    private RelativeLayout rlAdd;
    private Dialog dialog;
    /**
     * Boxed flag; when true, the bind-phone icon and label are hidden.
     */
    private Boolean isMySub;//是否是我的求购
    private TextView tvCar;
    private TextView tvPhone;
    private String hintText;

    public SendListener sendListener;

    public interface SendListener {

        void sendComment(String comment);// 发送

        void shareCar();// 发布车源

        void toPhone();// 绑定手机
    }

    /**
     * Empty constructor used when the framework re-creates the fragment; the fields then come from
     * the saved bundle in onCreateDialog.
     */
    public SCCommentDialog() {
    }

    public SCCommentDialog(String hintText, Boolean isMySub, SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
        this.isMySub = isMySub;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the two saved values before any view reads them; without this a re-created
        // dialog would lose its hint and phone-row setting.
        if (savedInstanceState != null) {
            hintText = savedInstanceState.getString("hintText");
            isMySub = savedInstanceState.getBoolean("isMySub");
        }
        dialog = new Dialog(getActivity(), R.style.comment_dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = View.inflate(getActivity(), R.layout.dlg_comment, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1;
        // A dimAmount of 0 together with FLAG_DIM_BEHIND keeps the dim flag set while producing no
        // visible darkening.
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        etComment = (EditText) root.findViewById(R.id.etComment);
        rlAdd = (RelativeLayout) root.findViewById(R.id.rlAdd);
        SCEditTextPointUtils.setStringLength(etComment, 50);
        etComment.setHint(hintText);
        btnSend = (Button) root.findViewById(R.id.btnSend);
        ivPhone = (ImageView) root.findViewById(R.id.ivPhone);
        ivCar = (ImageView) root.findViewById(R.id.ivCar);
        tvCar = (TextView) root.findViewById(R.id.tvCar);
        tvPhone = (TextView) root.findViewById(R.id.tvPhone);

        ivPhone.setOnClickListener(this);
        ivCar.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        etComment.setOnClickListener(this);
        etComment.addTextChangedListener(this);
        btnSend.setOnClickListener(this);

        // Focus is requested at creation so the field is ready for typing when the dialog opens.
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();

        ivPhone.setVisibility(isMySub ? View.GONE : View.VISIBLE);
        tvPhone.setVisibility(isMySub ? View.GONE : View.VISIBLE);

        // The Handler uses the looper of the thread running onCreateDialog, so the delayed
        // keyboard hide runs on that thread.
        Handler handler = new Handler();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden 200 ms after dismissal, using whichever view has focus in
                // the activity at that moment rather than etComment.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 弹窗关闭后可能已无宿主界面或焦点控件
                        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);

            }
        });
        return dialog;
    }

    /**
     * Works only after onCreateDialog has created etComment.
     */
    public void cleanText() {
        etComment.setText("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("hintText", hintText);
        // A null isMySub is written as false.
        outState.putBoolean("isMySub", Boolean.TRUE.equals(isMySub));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Any character, spaces included, switches to the active send style. Because checkContent
        // trims, whitespace-only text still ends in the toast.
        if (s.length() > 0) {
            btnSend.setBackgroundResource(R.mipmap.icon_send);
            btnSend.setTextColor(Color.BLACK);
        } else {
            btnSend.setBackgroundResource(R.mipmap.icon_key_add);
            btnSend.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                // The emptiness check here uses untrimmed text; an empty field does not send but
                // hides the keyboard and shows rlAdd.
                if (StringUtils.isEmpty(etComment.getText().toString())) {
                    hiddenSoftKey(etComment);
                    rlAdd.setVisibility(View.VISIBLE);
                } else
                    checkContent();
                break;
            case R.id.ivCar:
            case R.id.tvCar:
                if (sendListener != null) sendListener.shareCar();
                dismiss();
                break;
            case R.id.ivPhone:
            case R.id.tvPhone:
                if (sendListener != null) sendListener.toPhone();
                dismiss();
                break;
            // Tapping the input hides rlAdd again, undoing the empty-send case.
            case R.id.etComment:
                rlAdd.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Trims before sending, so the listener never gets surrounding whitespace; the dialog stays
     * open when the trimmed text is empty.
     */
    private void checkContent() {

        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastShowUtils.showTipToast("请输入留言内容");
            return;
        }
        if (sendListener != null) sendListener.sendComment(content);
        dismiss();
    }

    /**
     * Needs an attached activity, because it asks it for the input method service.
     */
    public void hiddenSoftKey(EditText edt) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
