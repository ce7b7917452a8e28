/*
 * Carries a contract preview as a list of image strings, plus an order status and an expiry time.
 * Its base type argument is the class itself.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 合同预览
 */
public class SCCarContractPDFModel extends BaseResponseModel<SCCarContractPDFModel> {

    /**
     * Primitive int, so it reads as 0 when unset. expireTime is a boxed Long, so it reads as null
     * instead.
     */
    private int orderStatus;
    private Long expireTime;
    /**
     * Null until set, and the images keep their list order.
     */
    private List<String> imgList;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
