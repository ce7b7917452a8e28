/*
 * Pairs a union id with a picture URL, set through the constructor or setters and returned
 * unchanged.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCMoreUnionCarPicModel implements Serializable {

    private Long unionId;
    private String picUrl;

    /**
     * Because this constructor is declared, Java provides no implicit no-argument constructor.
     */
    public SCMoreUnionCarPicModel(Long unionId, String picUrl) {
        this.unionId = unionId;
        this.picUrl = picUrl;
    }

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
