/*
 * Serializable point of a trade line series: an x-axis label, the total trade and profit as longs,
 * and the profit rate as a float.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class LineTradeEntity implements Serializable{

    private String xName;
    private long totalTrade;
    private long profit;
    /**
     * The profit rate is stored on its own and is not derived from profit and totalTrade here, so
     * the callers setting them must keep the three in step.
     */
    private float profitRate;

    public String getxName() {
        return xName;
    }

    public void setxName(String xName) {
        this.xName = xName;
    }

    public long getTotalTrade() {
        return totalTrade;
    }

    public void setTotalTrade(long totalTrade) {
        this.totalTrade = totalTrade;
    }

    public long getProfit() {
        return profit;
    }

    public void setProfit(long profit) {
        this.profit = profit;
    }

    public float getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(float profitRate) {
        this.profitRate = profitRate;
    }
}
