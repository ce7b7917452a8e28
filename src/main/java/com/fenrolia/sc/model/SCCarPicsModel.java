/*
 * Holds one car picture with a title, picture URL, description and union id. The no-argument
 * constructor leaves every field null. The two-argument constructor fills only title and picUrl,
 * leaving description and unionId null.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 车辆图片
 */
public class SCCarPicsModel implements Serializable {

    private String title;
    private String picUrl;
    private String description;
    /**
     * Boxed Long, null unless setUnionId is called.
     */
    private Long unionId;

    public SCCarPicsModel() {
    }

    public SCCarPicsModel(String title, String picUrl) {
        this.title = title;
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }
}
