/*
 * One permission with its id, name and a select flag. It extends BaseResponseModel typed on a List
 * of itself, and SCJobModel holds these in permissionList. select defaults to false.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 权限
 */
public class SCJobPermissionModel extends BaseResponseModel<List<SCJobPermissionModel>> {

    private Long permId;
    private String permName;
    private boolean select;

    public Long getPermId() {
        return permId;
    }

    public void setPermId(Long permId) {
        this.permId = permId;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
