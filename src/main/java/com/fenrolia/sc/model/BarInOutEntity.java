/*
 * Carries one bar of the report chart: the x-axis label plus purchase and sales counts. The counts
 * are ints, so they read 0 when a source leaves them unset.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 报表柱状图的一项：收购和销售台数
 */
public class BarInOutEntity implements Serializable {

    private String xName;//X轴词条
    private int inNum;//收购
    private int outNum;//销售

    public String getxName() {
        return xName;
    }

    public void setxName(String xName) {
        this.xName = xName;
    }

    public int getInNum() {
        return inNum;
    }

    public void setInNum(int inNum) {
        this.inNum = inNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }
}
