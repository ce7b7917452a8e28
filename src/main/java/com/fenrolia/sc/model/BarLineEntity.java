/*
 * Plain data holder for chart figures: a set of whole-number totals sits beside three lists of
 * nested beans, and each bean carries an xName label plus the values for that label. The class
 * does no arithmetic, so nothing keeps a total in step with the sum of its list entries; any code
 * that fills it must do that. Each getter returns exactly what was last set, and an unset field
 * stays at its Java default.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 图表数据实体模型
 */

public class BarLineEntity {


    /**
     * Each int defaults to 0, so an object that was never filled reads as all-zero totals rather
     * than as missing data.
     */
    private int totalOutNum;
    private int totalTrade;
    private int totalProfit;
    private int newCustomer;
    private int customerInStore;
    private int customerDealed;
    /**
     * The setters store the given list reference itself, so changes made later through that
     * reference show up here; an unset list getter returns null.
     */
    private List<CarInOutBean> carInOut;
    private List<TradesBean> trades;
    private List<CustomersBean> customers;


    public int getTotalOutNum() {
        return totalOutNum;
    }

    public void setTotalOutNum(int totalOutNum) {
        this.totalOutNum = totalOutNum;
    }

    public int getTotalTrade() {
        return totalTrade;
    }

    public void setTotalTrade(int totalTrade) {
        this.totalTrade = totalTrade;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(int totalProfit) {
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

    public List<CarInOutBean> getCarInOut() {
        return carInOut;
    }

    public void setCarInOut(List<CarInOutBean> carInOut) {
        this.carInOut = carInOut;
    }

    public List<TradesBean> getTrades() {
        return trades;
    }

    public void setTrades(List<TradesBean> trades) {
        this.trades = trades;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public void setCustomers(List<CustomersBean> customers) {
        this.customers = customers;
    }

    /**
     * One entry per xName label with an in count and an out count.
     */
    public static class CarInOutBean {

        /**
         * Each of the three bean types has this xName String, so entries from different lists can
         * be matched by comparing their labels.
         */
        private String xName;
        private int inNum;
        private int outNum;

        public String getXName() {
            return xName;
        }

        public void setXName(String xName) {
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

    /**
     * Per-label trade figures: totalTrade and profit are ints, while profitRate is a double so it
     * can hold a fraction.
     */
    public static class TradesBean {

        private String xName;
        private int totalTrade;
        private int profit;
        private double profitRate;

        public String getXName() {
            return xName;
        }

        public void setXName(String xName) {
            this.xName = xName;
        }

        public int getTotalTrade() {
            return totalTrade;
        }

        public void setTotalTrade(int totalTrade) {
            this.totalTrade = totalTrade;
        }

        public int getProfit() {
            return profit;
        }

        public void setProfit(int profit) {
            this.profit = profit;
        }

        public double getProfitRate() {
            return profitRate;
        }

        public void setProfitRate(double profitRate) {
            this.profitRate = profitRate;
        }
    }

    /**
     * Per-label versions of the three customer counts that the outer class also holds as totals.
     */
    public static class CustomersBean {

        private String xName;
        private int newCustomer;
        private int customerInStore;
        private int customerDealed;

        public String getXName() {
            return xName;
        }

        public void setXName(String xName) {
            this.xName = xName;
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
}
