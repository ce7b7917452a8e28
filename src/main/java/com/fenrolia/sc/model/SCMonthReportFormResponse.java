/*
 * Holds one month's report for a merchant: stock in and out counts, gross profit and its average,
 * average outbound cycle, red-alert vehicle count and amount, customer counts, stock turnover
 * rate, and a list of in/out bar entries. All values are stored as given; nothing is computed,
 * checked or reconciled here.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCMonthReportFormResponse extends BaseResponseModel<SCMonthReportFormResponse>{
    /**
     * avgOutCycle : 77
     * avgProfit : 303.57142857142856
     * inNum : 7
     * merchant : 82
     * outNum : 7
     * stockCycleRate : 13.270142
     * totalProfit : 2125
     */
    private String reportDate;
    private Long merchant;
    private int inNum;
    private int outNum;
    /**
     * The sample above fits avgProfit = totalProfit / outNum (2125 / 7 = 303.5714...), but this
     * class stores both independently, so setting one never updates the other.
     */
    private int totalProfit;// 毛利
    /**
     * avgProfit is a double while totalProfit is an int, so fractional averages survive but the
     * total holds whole amounts only.
     */
    private double avgProfit;//平均毛利
    private int avgOutCycle;//平均出库周期
    private int redAlertNum;//红色预警车辆
    private int redAlertMoney;//红色预警金额
    private int newCustomer;//新增客户
    private int customerInStore;//进店客户
    private int customerDealed;//成交客户
    /**
     * Turnover rate is a float, so it carries single precision only, less than avgProfit's double.
     */
    private float stockCycleRate;//库存周转率
    /**
     * The list is stored and returned by reference, so a caller's later changes to it show up in
     * this object; it is null until set.
     */
    private List<BarInOutEntity> bars;

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public Long getMerchant() {
        return merchant;
    }

    public void setMerchant(Long merchant) {
        this.merchant = merchant;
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

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public double getAvgProfit() {
        return avgProfit;
    }

    public void setAvgProfit(double avgProfit) {
        this.avgProfit = avgProfit;
    }

    public int getAvgOutCycle() {
        return avgOutCycle;
    }

    public void setAvgOutCycle(int avgOutCycle) {
        this.avgOutCycle = avgOutCycle;
    }

    public float getStockCycleRate() {
        return stockCycleRate;
    }

    public void setStockCycleRate(float stockCycleRate) {
        this.stockCycleRate = stockCycleRate;
    }

    public int getRedAlertNum() {
        return redAlertNum;
    }

    public void setRedAlertNum(int redAlertNum) {
        this.redAlertNum = redAlertNum;
    }

    public int getRedAlertMoney() {
        return redAlertMoney;
    }

    public void setRedAlertMoney(int redAlertMoney) {
        this.redAlertMoney = redAlertMoney;
    }

    public List<BarInOutEntity> getBars() {
        return bars;
    }

    public void setBars(List<BarInOutEntity> bars) {
        this.bars = bars;
    }

    public int getNewCustomer() {
        return newCustomer;
    }

    public void setNewCustomer(int newCustomer) {
        this.newCustomer = newCustomer;
    }

    public int getCustomerInStore() {
        return customerInStore;
    }

    public void setCustomerInStore(int customerInStore) {
        this.customerInStore = customerInStore;
    }

    public int getCustomerDealed() {
        return customerDealed;
    }

    public void setCustomerDealed(int customerDealed) {
        this.customerDealed = customerDealed;
    }
}
