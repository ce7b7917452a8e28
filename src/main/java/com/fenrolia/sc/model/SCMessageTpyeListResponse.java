/*
 * One page of message list rows with its paging counters. The int counters read 0 when absent, and
 * resultList stays null rather than empty.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCMessageTpyeListResponse extends BaseResponseModel<SCMessageTpyeListResponse> {

    private int pageNo;
    private int pageSize;
    private int totalSize;
    /**
     * Elements implement MultiItemEntity, so this list can feed a multi-type adapter directly,
     * with each row's getItemType choosing its layout.
     */
    private List<SCMessageTypeModel> resultList;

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

    public List<SCMessageTypeModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCMessageTypeModel> resultList) {
        this.resultList = resultList;
    }
}
