/*
 * Wraps a list of SCIntentionModel entries in resultList. It has no paging fields, and its base
 * type argument is the class itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 客户意向记录
 */
public class SCCustomerIntentionListResponse extends BaseResponseModel<SCCustomerIntentionListResponse> {

    private List<SCIntentionModel> resultList;

    public List<SCIntentionModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCIntentionModel> resultList) {
        this.resultList = resultList;
    }
}
