/*
 * Describes one job role: its id, name, description and the permissions it grants as
 * SCJobPermissionModel entries. It extends BaseResponseModel typed on itself, and every value
 * passes through unchanged.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 职位详情
 */
public class SCJobModel extends BaseResponseModel<SCJobModel> {

    private Long roleId;
    private String roleName;
    private String roleDesc;
    /**
     * Each entry carries its own select flag, so this list can hold which permissions are checked.
     * The list stays null until set.
     */
    private List<SCJobPermissionModel> permissionList;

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

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public List<SCJobPermissionModel> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<SCJobPermissionModel> permissionList) {
        this.permissionList = permissionList;
    }
}
