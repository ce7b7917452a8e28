/*
 * Holds one complaint type option with a type code, a display value and a selected flag. Its base
 * type argument is a list of the class.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCComplaintTypeModel extends BaseResponseModel<List<SCComplaintTypeModel>> {

    private String type;
    private String value;
    /**
     * Defaults to false. Nothing in the class clears other items, so keeping one selection is up
     * to the caller.
     */
    private boolean selected;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
