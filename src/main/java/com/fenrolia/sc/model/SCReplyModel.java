/*
 * A comment on a purchase request, held as one node of a reply tree. subReply nests replies of the
 * same type, so a thread of any depth is one SCReplyModel holding others. Every field, numeric
 * ones included, may be null until it is set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 求购评论
 */
public class SCReplyModel implements Serializable {

    private Integer replyId;
    private Long merchantId;
    private String merchantName;
    private String merchantLogoPic;
    private String phone;
    private String content;
    /**
     * Integer, so it may be null. Unbox only after a null check and compare by value, e.g.
     * contentType != null && contentType == 2.
     */
    private Integer contentType;//2 推荐车辆
    private String createTime;
    private String parentName;
    /**
     * Recursive child list, null as well as empty for a node with no replies. For the whole tree
     * to serialize, the List instance and each nested element must be serializable, which
     * ArrayList is.
     */
    private List<SCReplyModel> subReply;//回复

    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<SCReplyModel> getSubReply() {
        return subReply;
    }

    public void setSubReply(List<SCReplyModel> subReply) {
        this.subReply = subReply;
    }
}
