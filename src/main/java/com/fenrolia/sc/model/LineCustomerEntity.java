/*
 * Serializable point of a customer line series: an x-axis label plus counts of new, in-store and
 * dealt customers. The counts are primitive ints, so a count that is never set reads as 0 rather
 * than null.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class LineCustomerEntity implements Serializable{

    private String xName;
    private int newCustomer;
    private int customerInStore;
    private int customerDealed;

    public String getxName() {
        return xName;
    }

    public void setxName(String xName) {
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
