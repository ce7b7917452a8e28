/*
 * A picker entry whose name is what the picker shows through getPickerViewText. Each constructor
 * fills exactly one of the three id fields and leaves the others at their defaults: 0 for id, null
 * for strId and longId.
 */
package com.fenrolia.sc.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

/**
 * 选择器的一项，id 按来源分整型、字符串、长整型
 */
public class SCSelectOptionModel implements IPickerViewData, Serializable {

    private int id;
    private String strId;
    private Long longId;
    private String name;

    public SCSelectOptionModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public SCSelectOptionModel(String strId, String name) {
        this.strId = strId;
        this.name = name;
    }

    /**
     * A bare null as the first constructor argument does not compile, since both the String and
     * the Long form match. Cast the null to pick one.
     */
    public SCSelectOptionModel(Long longId, String name) {
        this.longId = longId;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public Long getLongId() {
        return longId;
    }

    public void setLongId(Long longId) {
        this.longId = longId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
