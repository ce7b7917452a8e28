/*
 * Holds one row of the enterprise-auth list: a boxed Long id that can be null, the organisation
 * name, the handler's mobile number, and a selection flag.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 企业认证（电子签）列表的一项
 */
public class MerchatAuthListBean implements Serializable {

    private Long id;
    private String orgName;//企业名称
    private String psnMobile;//经办人手机
    /**
     * check starts false unless the source data sets it.
     */
    private boolean check;//是否选中

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPsnMobile() {
        return psnMobile;
    }

    public void setPsnMobile(String psnMobile) {
        this.psnMobile = psnMobile;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
