/*
 * Stores one banner entry as three strings: a title, a picture URL and a forward URL. The class
 * has only getters and setters, and every field is null until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCBannerModel implements Serializable {

    private String title;
    private String picUrl;
    private String forwardUrl;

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

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }
}
