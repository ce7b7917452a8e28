/*
 * One class serves as both the tab list and each tab. The outer object fills resultList, and each
 * element carries a display name and a param string. It extends BaseResponseModel typed on itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 首页车源分类标签
 */
public class SCHomeTabsResponse extends BaseResponseModel<SCHomeTabsResponse> {

    private List<SCHomeTabsResponse> resultList;
    private String name;
    private String param;

    public List<SCHomeTabsResponse> getResultList() {
        return resultList;
    }

    public void setResultList(List<SCHomeTabsResponse> resultList) {
        this.resultList = resultList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
