package com.fenrolia.sc.views.preview.enitity;

/**
 * One picture of a preview: its address (URL or file path).
 */
public class ThumbViewInfo {

    private String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
