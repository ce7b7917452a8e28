/*
 * Holds one chosen filter tag as a type, a position, a name and three alternative id fields:
 * Integer id, Long longId and String stringId. Nothing here says which id is set, so readers must
 * rely on type and null-check the reference ids.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * “更多”筛选里选中的标签
 */
public class SCMoreLableModel implements Serializable {

    private int type;
    private int position;
    /**
     * id, longId and stringId stay null when unset, while type and position, being ints, read 0
     * and cannot signal absence.
     */
    private Integer id;
    private Long longId;
    private String stringId;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getLongId() {
        return longId;
    }

    public void setLongId(Long longId) {
        this.longId = longId;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
