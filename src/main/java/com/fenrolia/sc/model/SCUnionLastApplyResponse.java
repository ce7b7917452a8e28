/*
 * Holds only the audit status of the latest union application. An absent status reads 0, which is
 * none of the listed codes.
 */
package com.fenrolia.sc.model;

/**
 * 最近一次创建联盟的申请
 */
public class SCUnionLastApplyResponse extends BaseResponseModel<SCUnionLastApplyResponse> {

    private int auditStatus;//1 待审核 2 通过 3 驳回

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }
}
