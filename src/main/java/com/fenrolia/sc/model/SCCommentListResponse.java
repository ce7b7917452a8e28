/*
 * Carries a list of SCReplyModel entries in resultList. Its base type argument is the class
 * itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCCommentListResponse extends BaseResponseModel<SCCommentListResponse> {

    private List<SCReplyModel> resultList;

    public List<SCReplyModel> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCReplyModel> resultList) {
        this.resultList = resultList;
    }
}
