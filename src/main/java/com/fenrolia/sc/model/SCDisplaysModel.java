/*
 * Serializable highlight of a car: one picture URL and its description text. Both are unchecked
 * strings and stay null until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 车辆亮点
 */
public class SCDisplaysModel implements Serializable {

    private String picUrl;
    private String description;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
