/*
 * Carries the list of SCBannerModel entries in resultList. Its base type argument is the class
 * itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCBannerListResponse extends BaseResponseModel<SCBannerListResponse> {

    private List<SCBannerModel> resultList;

    public List<SCBannerModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCBannerModel> resultList) {
        this.resultList = resultList;
    }
}
