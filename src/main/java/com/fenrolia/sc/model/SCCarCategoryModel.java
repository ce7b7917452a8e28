/*
 * Stores id, name, level and logo for one entry. Because level is a String, its codes must be
 * compared as strings, not parsed ints.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 按车架号查到的品牌/车系/车型的一级
 */
public class SCCarCategoryModel implements Serializable {

    /**
     * Boxed Long, null until set.
     */
    private Long id;
    private String name;
    private String level;//1 品牌 3 车系 5 车型
    private String logo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
