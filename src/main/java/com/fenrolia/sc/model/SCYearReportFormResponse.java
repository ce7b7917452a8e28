/*
 * Carries a merchant's yearly report. It has three long totals, three int customer counts and
 * three lists of chart entries typed BarInOutEntity, LineTradeEntity and LineCustomerEntity. Every
 * accessor only assigns or returns, so the lists start null and stay null unless set, and callers
 * must check before iterating. Like the other responses here, it is its own BaseResponseModel type
 * parameter.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * @Description: 年报
 */
public class SCYearReportFormResponse extends BaseResponseModel<SCYearReportFormResponse> {

    private String reportDate;
    /**
     * A boxed Long, so it can be null, unlike the primitive totals and counts below, which read 0
     * when never set.
     */
    private Long merchant;
    private long totalOutNum;
    private long totalTrade;
    private long totalProfit;
    private int newCustomer;
    private int customerInStore;
    private int customerDealed;
    /**
     * The three chart lists are stored by reference, so changes to a list passed in are visible
     * through the getter.
     */
    private List<BarInOutEntity> carInOut;
    private List<LineTradeEntity> trades;
    private List<LineCustomerEntity> customers;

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

    public long getTotalOutNum() {
        return totalOutNum;
    }

    public void setTotalOutNum(long totalOutNum) {
        this.totalOutNum = totalOutNum;
    }

    public long getTotalTrade() {
        return totalTrade;
    }

    public void setTotalTrade(long totalTrade) {
        this.totalTrade = totalTrade;
    }

    public long getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(long totalProfit) {
        this.totalProfit = totalProfit;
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

    public List<BarInOutEntity> getCarInOut() {
        return carInOut;
    }

    public void setCarInOut(List<BarInOutEntity> carInOut) {
        this.carInOut = carInOut;
    }

    public List<LineTradeEntity> getTrades() {
        return trades;
    }

    public void setTrades(List<LineTradeEntity> trades) {
        this.trades = trades;
    }

    public List<LineCustomerEntity> getCustomers() {
        return customers;
    }

    public void setCustomers(List<LineCustomerEntity> customers) {
        this.customers = customers;
    }

}
