/*
 * Order countdown timer whose type picks the text it writes to one view on each tick: total
 * minutes and seconds, a red-highlighted payment deadline, or the confirmation time left. When the
 * timer ends, type 1 shows a red timeout message, and any other type calls the optional listener
 * instead.
 */
package com.fenrolia.sc.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.fenrolia.sc.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SCOrderCountDownUtils extends CountDownTimer {
    public CallbackListener callListener;
    private int type = 0;//0:订单倒计时 1:超时支付 2:确认倒计时
    private TextView myTextView;
    private SimpleDateFormat sdf;
    private String times;

    //指定类型的倒计时
    public SCOrderCountDownUtils(long millisInFuture, long countDownInterval, TextView textView, int type) {
        super(millisInFuture, countDownInterval);
        myTextView = textView;
        // "hh" is a 12-hour field formatted in the default time zone, so it does not give the
        // remaining hours; types 1 and 2 use the computed fields instead.
        sdf = new SimpleDateFormat("hh:mm:ss");
        this.type = type;
    }

    //订单倒计时
    public SCOrderCountDownUtils(long millisInFuture, long countDownInterval, TextView textView) {
        // Leaves type at 0, the order format of minutes and seconds.
        super(millisInFuture, countDownInterval);
        myTextView = textView;
        // onTick does not use this format: it shows total minutes, so 3723000 ms shows as 62分03秒.
        sdf = new SimpleDateFormat("mm分ss秒");

    }

    @Override
    public void onTick(long millisUntilFinished) {

        Date date = new Date(millisUntilFinished);
        times = sdf.format(date);
        String timeStr = "";
        // Same breakdown as the cleaner countdown: days, then hours within the day, then minutes,
        // then seconds.
        long day = millisUntilFinished / (1000 * 60 * 60 * 24);
        long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = ((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long s = (((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) - min * (1000 * 60)) / 1000;
        switch (type) {
            case 0:
                times = String.format("%02d分%02d秒", millisUntilFinished / (1000 * 60), s);
                myTextView.setText(times);
                break;
            case 1:
                // the remaining hours, minutes and seconds, as type 2 computes them
                times = String.format("%02d:%02d:%02d", day * 24 + hour, min, s);
                // For 90061000 ms the time reads 25:01:01, since the days fold into the hours.
                String desc = "请在" + times + "内完成支付";
                // Passes the sentence, its time part and the red color to
                // StringUtils.modifyStrColor, then shows the SpannableString it returns.
                SpannableString s2 = StringUtils.modifyStrColor(desc, times, ResourceUtils.getColor(myTextView.getContext(), R.color.text_red));
                myTextView.setText(s2);

                break;
            case 2:
                // 显示为 时:分:秒，天数不显示
                if (hour >= 10) {
                    timeStr += hour;
                } else {
                    timeStr += "0" + hour;
                }
                timeStr += ":";
                if (min >= 10) {
                    timeStr += min;
                } else {
                    timeStr += "0" + min;
                }
                timeStr += ":";
                if (s >= 10) {
                    timeStr += s;
                } else {
                    timeStr += "0" + s;
                }
                myTextView.setText("确认剩余时间：" + timeStr + "，超时订单将失效");
                break;
        }


    }

    @Override
    public void onFinish() {
        // Type 1 never calls the listener; the other types call it only when one is set.
        if (type == 1) {
            myTextView.setText("订单已超时");
            myTextView.setTextColor(ResourceUtils.getColor(myTextView.getContext(), R.color.text_red));
        } else {
            if (callListener != null) {
                callListener.finish();
            }
        }

    }

    public void setCallbackListener(CallbackListener callListener) {
        this.callListener = callListener;
    }

    public interface CallbackListener {
        void finish();
    }
}
