/*
 * One page of SCStockCarModel results with page number, page size and total count. The class
 * passes itself as the type argument of BaseResponseModel.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 库存车列表
 */
public class SCStockCarListResponse extends BaseResponseModel<SCStockCarListResponse> {

    private int pageNo;
    private int pageSize;
    private int totalSize;
    /**
     * resultList is null until set, so check for null as well as empty before iterating.
     */
    private List<SCStockCarModel> resultList;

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

    public List<SCStockCarModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCStockCarModel> resultList) {
        this.resultList = resultList;
    }
}
