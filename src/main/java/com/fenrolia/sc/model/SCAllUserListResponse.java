/*
 * One employee in the company staff list, holding a nullable Long user id and a full name. Its
 * payload type is a List of its own class, so getData() gives all the rows.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 公司全部员工列表的一项
 */
public class SCAllUserListResponse extends BaseResponseModel<List<SCAllUserListResponse>> {

    private Long userId;
    private String fullname;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
