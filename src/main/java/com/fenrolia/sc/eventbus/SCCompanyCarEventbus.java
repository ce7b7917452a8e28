/*
 * Holds one keyword string, set by the constructor and returned unchanged by getKeyword.
 */
package com.fenrolia.sc.eventbus;

/**
 * 本公司车辆查询
 */
public class SCCompanyCarEventbus {
    private String keyword;

    public SCCompanyCarEventbus(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
