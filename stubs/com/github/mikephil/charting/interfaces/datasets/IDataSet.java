package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a labelled series of entries.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    float getXMax();

    YAxis.AxisDependency getAxisDependency();

    void setValueTextColor(int color);

    void setValueTextSize(float size);
}
