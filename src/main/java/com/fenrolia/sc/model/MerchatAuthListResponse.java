/*
 * Declares itself as the payload type T, so getData() returns another MerchatAuthListResponse, and
 * resultList holds the auth rows.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 企业认证列表
 */
public class MerchatAuthListResponse extends BaseResponseModel<MerchatAuthListResponse> {

    private List<MerchatAuthListBean> resultList;

    public List<MerchatAuthListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<MerchatAuthListBean> resultList) {
        this.resultList = resultList;
    }
}
