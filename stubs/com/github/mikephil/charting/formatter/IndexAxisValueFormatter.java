package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): labels an axis from a list of texts by index; made without texts, every label is empty.
 */
public class IndexAxisValueFormatter implements IAxisValueFormatter {

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
