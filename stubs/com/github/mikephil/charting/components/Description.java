package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the description text of a chart.
 */
public class Description extends ComponentBase {
}
