/*
 * Holds one employee's full name and phone number. It extends BaseResponseModel typed on a List of
 * itself, so one response body can carry many of these entries.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 可联系的员工（姓名和电话）
 */
public class SCEmployeeAssignModel extends BaseResponseModel<List<SCEmployeeAssignModel>> {

    private String fullname;
    private String phone;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
