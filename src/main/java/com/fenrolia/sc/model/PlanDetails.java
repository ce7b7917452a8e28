/*
 * One instalment option of a finance plan: a period count and an interest rate. Both are
 * primitives that read 0 until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 金融方案的分期：期数和年利率
 */
public class PlanDetails implements Serializable {

    private int periods;
    private double interestRate;

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }
}
