/*
 * Pairs a MenuType action with a display name and an int picture value. Code handling a tap can
 * switch on the type instead of matching the name, so changing a label does not change which
 * action runs.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 车辆详情菜单的一项
 */
public class SCClassItemModel implements Serializable {

    private MenuType type;
    private String name;
    /**
     * An int, not a string path, whose meaning is set by whoever builds the entry.
     */
    private int pic;

    /**
     * Adding a constant gives existing switch statements no case for it, so they fall through to
     * default or do nothing.
     */
    public enum MenuType {
        EDIT, EDIT_UNION_PRICE, MAINTENANCE, BOOK, SALE_OUT, EDIT_OUT, PREPARE, DELETE_PREPARE, DELETE_CAR, BACK_CAR, REFRESH
    }

    public SCClassItemModel(MenuType type, String name, int pic) {
        this.type = type;
        this.name = name;
        this.pic = pic;
    }

    public MenuType getType() {
        return type;
    }

    public void setType(MenuType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}
