package com.fenrolia.sc.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.jude.rollviewpager.HintView;

/**
 * Page indicator of an SCRollPagerView that counts the pages as "current/total" in the given
 * colour, at the right end of the bar.
 */
public class SCTextHintView extends AppCompatTextView implements HintView {

    private int length;

    public SCTextHintView(Context context, int textColor) {
        super(context);
        setTextColor(textColor);
        setTextSize(12);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        setText(length == 0 ? "" : (current + 1) + "/" + length);
    }
}
