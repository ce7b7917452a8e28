package com.tencent.wework.api.model;

/**
 * Stand-in for the WeWork SDK (com.tencent.wework.api, not served): a web page link message.
 */
public class WWMediaLink extends WWBaseMessage {

    public String thumbUrl;
    public String webpageUrl;
    public String title;
    public String description;
}
