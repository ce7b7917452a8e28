/*
 * Holds a list of per-broker performance entries and a total deal count. It extends
 * BaseResponseModel with itself as the type parameter.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCBrokerPerformanceListResponse extends BaseResponseModel<SCBrokerPerformanceListResponse> {

    /**
     * countProdROS : 经纪人的业绩列表
     * sum : 合计成交笔数
     */

    private List<SCBrokerPerformanceResponse> countProdROS;
    /**
     * The sum is stored on its own and is not computed from the list, so the two can disagree
     * unless the caller keeps them aligned.
     */
    private int sum;

    public List<SCBrokerPerformanceResponse> getCountProdROS() {
        return countProdROS;
    }

    public void setCountProdROS(List<SCBrokerPerformanceResponse> countProdROS) {
        this.countProdROS = countProdROS;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
