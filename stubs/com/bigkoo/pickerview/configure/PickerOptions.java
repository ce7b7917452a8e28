package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stands in for Android-PickerView's PickerOptions (library not served): the settings the
 * builders collect and the picker views read.
 */
public class PickerOptions {

    public Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    // custom layout with the caller's own buttons
    public int layoutRes;
    public CustomListener customListener;

    public boolean cancelable = true;
    public boolean isDialog;
    public int textSizeContent = 18;

    // time picker: shown wheels (year, month, day, hour, minute, second) and their labels
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public boolean isCenterLabel = true;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    // options picker: first wheel's start position
    public int option1;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
