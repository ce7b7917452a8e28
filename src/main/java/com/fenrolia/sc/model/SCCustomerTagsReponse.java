/*
 * Carries a store's customer tags as plain strings together with a count. It extends
 * BaseResponseModel typed on itself, so one class serves as both the response body and its data.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 门店全部客户标签
 */
public class SCCustomerTagsReponse extends BaseResponseModel<SCCustomerTagsReponse> {

    private int totalSize;
    private List<String> resultList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<String> getResultList() {
        return resultList;
    }

    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }
}
