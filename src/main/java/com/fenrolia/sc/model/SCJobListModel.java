/*
 * Holds one job role's id and name. It extends BaseResponseModel typed on a List of itself, so one
 * response carries the whole role list.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 职位列表的一项
 */
public class SCJobListModel extends BaseResponseModel<List<SCJobListModel>> {

    private Long roleId;
    private String roleName;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
