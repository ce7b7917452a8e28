/*
 * Two-string snapshot of content and time with no logic; implementing Serializable lets it be
 * persisted or passed as one object.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 最新一条车辆消息，存在本地
 */
public class SCMessageCarTypeModel implements Serializable {

    private String content;
    /**
     * time is a String kept exactly as given; nothing here parses or orders it.
     */
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
