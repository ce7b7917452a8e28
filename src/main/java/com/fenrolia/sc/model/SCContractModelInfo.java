/*
 * Holds a single templateUrl string. Its base type argument is the class itself.
 */
package com.fenrolia.sc.model;

/**
 * 合同模板
 */
public class SCContractModelInfo extends BaseResponseModel<SCContractModelInfo> {

    private String templateUrl;

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
