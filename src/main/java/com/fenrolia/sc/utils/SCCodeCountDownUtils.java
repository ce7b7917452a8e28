/*
 * Runs the SMS-code button countdown. Each tick disables the button, greys its text and shows the
 * whole seconds left. When the countdown finishes it restores the retry label, black text and
 * enabled state, and clears the static isGetSmsCode flag.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.fenrolia.sc.R;

public class SCCodeCountDownUtils extends CountDownTimer {
    private Context context;
    private Button btnGetCode;
    private long nSecond = 0;

    /**
     * Static, so every instance shares it, and it is cleared whenever any countdown finishes.
     */
    public static boolean isGetSmsCode = false;

    public SCCodeCountDownUtils(Context context, long millisInFuture, long countDownInterval, Button btnGetCode) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.btnGetCode = btnGetCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnGetCode.setEnabled(false);
        // Integer division drops the fraction, so 59999 ms shows "59S".
        nSecond = millisUntilFinished / 1000;
        btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        btnGetCode.setText(nSecond + "S");
    }

    @Override
    public void onFinish() {
        btnGetCode.setText(ResourceUtils.getString(context, R.string.login_get_code_again));
        btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        btnGetCode.setEnabled(true);
        nSecond = 0;
        isGetSmsCode = false;
    }


}
