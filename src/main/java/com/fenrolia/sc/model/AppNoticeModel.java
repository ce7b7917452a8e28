/*
 * Holds one urgent home-page notice as parsed data: an id, a title and the content text. It has
 * plain getters and setters and no logic.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 首页紧急公告
 */
public class AppNoticeModel implements Serializable {

    private String id;//弹过的公告不再弹
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
