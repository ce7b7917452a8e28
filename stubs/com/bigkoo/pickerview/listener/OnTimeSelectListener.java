package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stands in for Android-PickerView's OnTimeSelectListener (library not served): receives the
 * picked date and the view the picker was shown for.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
