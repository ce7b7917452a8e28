/*
 * Carries share content handed over from an H5 page: title, description, link and image url. All
 * four are strings that stay null until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * H5 页面传来的分享内容
 */
public class SCWeChatStoreShareModel implements Serializable {

    private String title;
    private String desc;
    /**
     * link and imgUrl are plain strings, not parsed URLs, so a malformed value surfaces only where
     * it is used.
     */
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
