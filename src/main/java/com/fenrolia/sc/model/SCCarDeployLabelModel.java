/*
 * Represents one selectable text tag in a car configuration tag list, with flags for selection,
 * system default and the add entry. All flags default to false and the text to null.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCCarDeployLabelModel implements Serializable {
    private boolean isSelected;//是否被选中
    private String deploy;//标签内容
    private boolean isDefault;//是否是系统给出的默认标签，用于添加样式区分，系统标签不允许删除，编辑
    private boolean isAdd;//是否是添加标签，默认false

    public SCCarDeployLabelModel() {

    }

    /**
     * Sets only isAdd, so a tag built with true is an add entry with no text.
     */
    public SCCarDeployLabelModel(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDeploy() {
        return deploy;
    }

    public void setDeploy(String deploy) {
        this.deploy = deploy;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
