package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a WeChat mini-program page
 * to share; the url is the page shown where mini-programs are not supported.
 */
public class UMMin extends BaseMediaObject {

    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
