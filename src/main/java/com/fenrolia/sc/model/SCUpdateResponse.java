/*
 * Holds a published version with its notes and download url, plus two force-update signals: a flag
 * and a version threshold. It also carries the membership class and expiry.
 */
package com.fenrolia.sc.model;

/**
 * 版本更新
 */
public class SCUpdateResponse extends BaseResponseModel<SCUpdateResponse> {

    private String version;
    private String content;//更新说明
    private String url;//下载地址
    /**
     * Primitive int, so an absent value reads 0, which the field's own note does not mark as
     * forced.
     */
    private int focreUpdate;//1 强制更新
    /**
     * A version held as text. String order misplaces multi-digit parts, e.g. "1.10" sorts before
     * "1.9", so compare each dotted part as a number.
     */
    private String maxFocrceUpdate;//低于此版本强制更新
    private Integer memberClass;
    private Long expireTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFocreUpdate() {
        return focreUpdate;
    }

    public void setFocreUpdate(int focreUpdate) {
        this.focreUpdate = focreUpdate;
    }

    public String getMaxFocrceUpdate() {
        return maxFocrceUpdate;
    }

    public void setMaxFocrceUpdate(String maxFocrceUpdate) {
        this.maxFocrceUpdate = maxFocrceUpdate;
    }

    public Integer getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(Integer memberClass) {
        this.memberClass = memberClass;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }
}
