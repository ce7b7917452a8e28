/*
 * Holds a single int count and implements only Serializable, unlike the nearby classes that extend
 * BaseResponseModel.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 经纪人某月的成交笔数
 */
public class SCBrokerPerformanceResponse implements Serializable {

    /**
     * Reads as 0 when never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
