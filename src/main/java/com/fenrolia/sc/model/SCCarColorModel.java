/*
 * Holds two strings, the outer and inner color, with only getters and setters; both are null until
 * set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 车身颜色和内饰颜色
 */
public class SCCarColorModel implements Serializable {

    private String outerColor;
    private String innerColor;

    public String getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(String outerColor) {
        this.outerColor = outerColor;
    }

    public String getInnerColor() {
        return innerColor;
    }

    public void setInnerColor(String innerColor) {
        this.innerColor = innerColor;
    }
}
