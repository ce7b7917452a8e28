/*
 * Reports whether an application to join the alliance exists, along with a status code and a
 * message. apply is a primitive boolean that defaults to false, while status is boxed and may be
 * null.
 */
package com.fenrolia.sc.model;

/**
 * 是否已申请加入联盟
 */
public class SCIsApplyResponse extends BaseResponseModel<SCIsApplyResponse> {

    private boolean apply;
    private Integer status;//1 审批中 3 ...
    private String msg;

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
