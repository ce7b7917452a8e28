package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stands in for Android-PickerView's CustomListener (library not served): hands the inflated
 * custom layout (setLayoutRes) to the caller, which wires its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
