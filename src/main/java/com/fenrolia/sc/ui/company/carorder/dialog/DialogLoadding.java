/*
 * Wraps a non-cancellable, half-dimmed spinner that callers show and close; closing checks
 * visibility first, so a close without a show skips dismiss.
 */
package com.fenrolia.sc.ui.company.carorder.dialog;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 支付结果处理中的加载框
 */
public class DialogLoadding {

    private KProgressHUD progressHUD;

    public DialogLoadding(Context context) {
        progressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(false)
                .setDimAmount(0.5f);
    }

    public void showDialog() {
        progressHUD.show();
    }

    public void closeDialog() {
        // Skipping dismiss when not showing lets closeDialog be called more than once.
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }
}
