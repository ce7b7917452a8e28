/*
 * A bare list of SCUnionMemberResponse members with no paging counters, unlike the paged list
 * responses. resultList is null until set.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionMemberListResponse extends BaseResponseModel<SCUnionMemberListResponse> {

    private List<SCUnionMemberResponse> resultList;

    public List<SCUnionMemberResponse> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCUnionMemberResponse> resultList) {
        this.resultList = resultList;
    }
}
