/*
 * One page of SCSubModel purchase requests with page counters and rows. The class passes itself as
 * the BaseResponseModel type argument.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCSubListResponse extends BaseResponseModel<SCSubListResponse> {

    /**
     * Unlike the other list responses, these counters are Integer, so they are null when unset.
     * Unboxing one without a check throws NullPointerException.
     */
    private Integer pageNo;
    private Integer pageSize;
    private Integer totalSize;
    private List<SCSubModel> resultList;

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public List<SCSubModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCSubModel> resultList) {
        this.resultList = resultList;
    }
}
