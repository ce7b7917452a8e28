package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): keeps the chart's zoom and drag matrix.
 */
public class ViewPortHandler {

    private final Matrix matrixTouch = new Matrix();

    /**
     * Replaces the zoom and drag state with the given matrix.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }
}
