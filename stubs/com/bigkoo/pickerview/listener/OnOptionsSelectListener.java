package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stands in for Android-PickerView's OnOptionsSelectListener (library not served): receives the
 * positions picked on the three wheels and the view the picker was shown for.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
