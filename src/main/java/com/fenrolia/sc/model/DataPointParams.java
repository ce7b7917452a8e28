/*
 * Collects the fields of one tracking event. It records who (channel, user, store), where (source
 * and target page) and what (event id), plus optional context: a search keyword, a car id and a
 * linked store id. Every field is a nullable String, and per the class note any field left null is
 * not uploaded, so a caller fills in only what the event needs. There is no logic beyond getters
 * and setters.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 埋点参数，为空的不上传
 */
public class DataPointParams implements Serializable {

    private String channel;//用户渠道
    private String userId;//用户号
    private String merchantId;//门店号
    private String sourcePage;
    private String targetPage;
    private String eventId;
    private String keyWord;
    private String carId;
    private String linkMerchantId;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLinkMerchantId() {
        return linkMerchantId;
    }

    public void setLinkMerchantId(String linkMerchantId) {
        this.linkMerchantId = linkMerchantId;
    }
}
