/*
 * Pairs a share flag with a SCWeChatStoreShareModel payload. Java serialization of a non-null
 * shareObj also requires that type to be Serializable.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCWebShareModel implements Serializable {

    /**
     * 是否分享
     */
    private Integer isShare;
    /**
     * 分享数据
     */
    private SCWeChatStoreShareModel shareObj;

    public Integer getIsShare() {
        return isShare;
    }

    public void setIsShare(Integer isShare) {
        this.isShare = isShare;
    }

    public SCWeChatStoreShareModel getShareObj() {
        return shareObj;
    }

    public void setShareObj(SCWeChatStoreShareModel shareObj) {
        this.shareObj = shareObj;
    }
}
