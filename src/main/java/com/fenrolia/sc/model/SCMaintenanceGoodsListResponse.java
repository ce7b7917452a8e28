package com.fenrolia.sc.model;

import java.util.List;

/**
 * Wraps the maintenance-query packages as a plain list without paging fields. It extends
 * BaseResponseModel typed on itself.
 */
public class SCMaintenanceGoodsListResponse extends BaseResponseModel<SCMaintenanceGoodsListResponse> {

    private List<SCMaintenanceGoodsResponse> resultList;

    public List<SCMaintenanceGoodsResponse> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCMaintenanceGoodsResponse> resultList) {
        this.resultList = resultList;
    }
}
