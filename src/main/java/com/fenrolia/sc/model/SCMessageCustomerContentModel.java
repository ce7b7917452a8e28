/*
 * Wraps a single content string so the body of a customer to-do message can be read into an
 * object; it has no other state or logic.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 客户类待办消息的 content
 */
public class SCMessageCustomerContentModel implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
