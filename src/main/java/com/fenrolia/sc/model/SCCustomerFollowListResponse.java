/*
 * Wraps a list of SCFollowHistoryModel entries in resultList. Unlike the paged list classes it has
 * no paging fields, and its base type argument is the class itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 客户跟进记录
 */
public class SCCustomerFollowListResponse extends BaseResponseModel<SCCustomerFollowListResponse> {

    private List<SCFollowHistoryModel> resultList;

    public List<SCFollowHistoryModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCFollowHistoryModel> resultList) {
        this.resultList = resultList;
    }
}
