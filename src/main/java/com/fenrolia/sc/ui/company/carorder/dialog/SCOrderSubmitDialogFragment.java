/*
 * Shows a bottom-styled confirmation dialog before an order is submitted, with a tip text whose
 * closing phrase is colored as a link. Every click goes through one onClick: confirm and the tip
 * text are passed to the ConfirmListener set by setConfirmListener, while cancel only dismisses
 * the dialog.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseDialogFragment;

public class SCOrderSubmitDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * text2 must stay a substring of text1, because its position inside text1 gives the range that
     * initView colors.
     */
    private String text1 = "平台为了保障您的权益，本次交易需要签署电子购车合同，请在支付保证金后完成签署。点击查看合同模板";
    private String text2 = "点击查看合同模板";

    private ConfirmListener listener;

    @Override
    public void initView(Bundle savedInstanceState) {
        // A style of 0 is DialogFragment.STYLE_NORMAL, so only the theme changes how the dialog
        // looks.
        setStyle(0, R.style.MyDialogStyleBottom);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

        TextView tvTips = (TextView) findViewById(R.id.tv_tips);

        SpannableString spannableString = new SpannableString(text1);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff9c00"));
        // The span runs from the index of text2 to that index plus its length, so only that
        // closing phrase is colored; if text2 were not found, indexOf would give -1 and setSpan
        // would reject the range.
        spannableString.setSpan(colorSpan, text1.indexOf(text2), text1.indexOf(text2) + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTips.setText(spannableString);
        // The whole TextView takes the click, not only the colored phrase.
        tvTips.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // Confirm does not dismiss the dialog, so closing it after confirming is up to the
                // listener.
                if (listener != null) {
                    listener.confirm();
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tv_tips:
                if (listener != null) {
                    listener.look();
                }
                break;
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm();

        void look();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_dlg_order_submit;
    }

}
