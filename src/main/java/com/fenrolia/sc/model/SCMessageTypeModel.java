/*
 * Represents one row of the message list and tells a BaseRecyclerViewAdapterHelper multi-type
 * adapter which layout to use. getItemType returns MESSAGE_NEW_MODEL whenever isNewMoel is exactly
 * "1", and otherwise returns msgType unchanged. Constants 1 to 5 are therefore reached only
 * through msgType. The rest is plain data: business type and id, title, content, picture and link
 * strings, creation time and a merchant id.
 */
package com.fenrolia.sc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 消息列表的一项，条目类型即消息类型 msgType，新模块消息另算
 */
public class SCMessageTypeModel implements MultiItemEntity, Serializable {

    /**
     * Primitive int, so a missing msgType reads 0, which matches none of the constants below.
     */
    private int msgType;
    private String bizType;
    private String bizId;
    private String title;
    private String content;
    private String createTime;
    private String picUrl;
    private String linkUrl;
    /**
     * Only the exact string "1" counts; "true", " 1" or null all fall through to msgType.
     */
    private String isNewMoel;//"1" 为新模块消息
    private Long merchantId;

    /**
     * These values double as adapter view types, so renumbering one changes which layout an
     * existing msgType maps to.
     */
    public static final int MESSAGE_CAR = 1;//车辆
    public static final int MESSAGE_UNION = 2;//联盟
    public static final int MESSAGE_SYSTEM = 3;//系统
    public static final int MESSAGE_SUB = 4;//求购
    public static final int MESSAGE_ORDER = 5;//待办
    public static final int MESSAGE_NEW_MODEL = 6;//新模块

    /**
     * Example: msgType 3 with isNewMoel "1" yields 6, while the same row with isNewMoel null or
     * "0" yields 3. Calling equals on the literal keeps a null isNewMoel from throwing.
     */
    @Override
    public int getItemType() {
        if ("1".equals(isNewMoel)) {
            return MESSAGE_NEW_MODEL;
        }
        // msgType is passed through unchecked, so a value with no matching constant here becomes a
        // view type that the adapter must handle itself.
        return msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIsNewMoel() {
        return isNewMoel;
    }

    public void setIsNewMoel(String isNewMoel) {
        this.isNewMoel = isNewMoel;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
