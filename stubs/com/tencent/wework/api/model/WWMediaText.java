package com.tencent.wework.api.model;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): a text message.
 */
public class WWMediaText extends WWBaseMessage {

    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
