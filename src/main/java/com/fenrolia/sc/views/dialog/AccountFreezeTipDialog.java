/*
 * Shows a centered dialog telling the user their account is frozen, filling in the freeze reason
 * from the merchant details held by the application at the moment the dialog is created. The
 * layout is set in the constructor, so the views exist before onCreate fills them in. The single
 * action text hands control back to the caller through the OkCancelListener, which can be set at
 * any time before the tap because the click handler reads the field when it fires.
 */
package com.fenrolia.sc.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.model.SCMerchantDetailModel;

public class AccountFreezeTipDialog extends Dialog {
    private OkCancelListener listener;

    public AccountFreezeTipDialog(Context context) {
        super(context, R.style.my_dialog);
        setContentView(R.layout.dialog_account_freeze_tip);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        SCMerchantDetailModel merchantDetailModel = SCApplication.getApplication().getCompanyInfo();
        if (null != merchantDetailModel) {
            String reson = merchantDetailModel.getStatusReason();
            // The reason line is only rewritten when a non-empty reason exists; otherwise
            // tv_reason keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(merchantDetailModel.getStatusReason())) {
                // The raw reason is slotted into the account_freeze_reson format string, so the
                // shown text is the template wrapped around the reason.
                reson = getContext().getResources().getString(R.string.account_freeze_reson, reson);
                TextView tv_reason = (TextView) findViewById(R.id.tv_reason);
                tv_reason.setText(reson);
            }
        }
        // Tapping this view calls ok() but does not dismiss the dialog, so closing it is left to
        // the listener or to an outside touch.
        findViewById(R.id.tv_link_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ok();
                }
            }
        });
    }

    public void setOkCancelListener(OkCancelListener listener) {
        this.listener = listener;
    }


    public interface OkCancelListener {
        void ok();
    }
}
