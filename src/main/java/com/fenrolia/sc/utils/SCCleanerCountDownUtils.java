/*
 * Counts down on an Android CountDownTimer and, on each tick, writes the remaining days, hours,
 * minutes and seconds into four text views. When the timer ends it calls the listener given to
 * setCallbackListener, so that listener must be set before then.
 */
package com.fenrolia.sc.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SCCleanerCountDownUtils extends CountDownTimer {
    public CallbackListener callListener;
    private TextView tvday;
    private TextView tvhour;
    private TextView tvminute;
    private TextView tvsecond;

    public SCCleanerCountDownUtils(long millisInFuture, long countDownInterval, TextView tvsday, TextView tvhour, TextView tvminute, TextView tvsecond) {
        super(millisInFuture, countDownInterval);
        this.tvday = tvsday;
        this.tvhour = tvhour;
        this.tvminute = tvminute;
        this.tvsecond = tvsecond;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each unit subtracts the larger ones first; for example 90061000 ms gives 1 day, 1 hour,
        // 1 minute and 1 second, shown without zero padding.
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = ((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long s = (((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) - min * (1000 * 60)) / 1000;
        tvday.setText(day + "");
        tvhour.setText(hour + "");
        tvminute.setText(min + "");
        tvsecond.setText(s + "");
    }

    @Override
    public void onFinish() {
        // Called without a null check, so a listener is required before the countdown finishes.
        callListener.finish();
    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {
        void finish();
    }

}
