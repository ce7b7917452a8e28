/*
 * One page of SCSCModel results with its page number, page size and total count. The class passes
 * itself as the type argument of BaseResponseModel.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCSCListResponse extends BaseResponseModel<SCSCListResponse> {

    /**
     * Primitive ints, so a counter that is never set reads 0 rather than null.
     */
    private int pageNo;
    private int pageSize;
    private int totalSize;
    private List<SCSCModel> resultList;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<SCSCModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCSCModel> resultList) {
        this.resultList = resultList;
    }
}
