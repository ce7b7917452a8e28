/*
 * Holds one trade order between a selling and a buying merchant: car name, picture and store code,
 * order and contract numbers, status, prices and payments, seller and buyer contacts, and
 * creation, trade, cancel and expiry times. It extends BaseResponseModel on itself and keeps every
 * field as a nullable reference, and each accessor only stores or returns the value, with no
 * checks or derivation.
 */
package com.fenrolia.sc.model;

public class SCOrderResponse extends BaseResponseModel<SCOrderResponse>{

    /**
     * Cancel time and reason stay null unless set; nothing here ties them to orderStatus.
     */
    private String cancelTime;
    private String carMainPic;
    private String carName;
    /**
     * Contract number is separate from orderId and orderNo below; the class holds all three
     * identifiers as independent Strings.
     */
    private String contractNo;
    private String cancelReason;
    /**
     * Status is a boxed Integer whose codes are not defined here; unboxing a null status throws
     * NullPointerException.
     */
    private Integer orderStatus;
    /**
     * The seller is described by merchant id, name and address plus a user name and phone; the
     * buyer by merchant id plus user id, name and phone.
     */
    private Long sellerMerchantId;
    private String sellerMerchantAddress;
    private Long buyerMerchantId;
    private String sellerMerchantName;
    /**
     * Trade price, floor price, earnest and tail payments, and market price are separate Longs;
     * nothing checks, for example, that earnest plus tail equals the trade price.
     */
    private Long tradePrice;
    /**
     * Expiry is a numeric Long, whereas createTime, tradeTime and cancelTime are Strings returned
     * without formatting, unlike the time getters of SCMessageResponse.
     */
    private Long expireTime;
    /**
     * orderId is a String, while the merchant ids and buyer user id are Longs.
     */
    private String orderId;
    private String orderNo;
    private Long carStoreCode;
    private String sellerUserName;
    /**
     * Phone numbers are kept as Strings exactly as received.
     */
    private String sellerUserPhone;
    private Long buyerUserId;
    private String buyerUserName;
    private String buyerUserPhone;
    private Long unionFloorPrice;
    private Long earnestPayment;
    private Long tailPayment;
    private Long marketPrice;
    private String createTime;
    private String tradeTime;
    /**
     * Free remark, independent of cancelReason.
     */
    private String remark;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarMainPic() {
        return carMainPic;
    }

    public void setCarMainPic(String carMainPic) {
        this.carMainPic = carMainPic;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public Long getSellerMerchantId() {
        return sellerMerchantId;
    }

    public void setSellerMerchantId(Long sellerMerchantId) {
        this.sellerMerchantId = sellerMerchantId;
    }

    public Long getBuyerMerchantId() {
        return buyerMerchantId;
    }

    public void setBuyerMerchantId(Long buyerMerchantId) {
        this.buyerMerchantId = buyerMerchantId;
    }

    public Long getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getCarStoreCode() {
        return carStoreCode;
    }

    public void setCarStoreCode(Long carStoreCode) {
        this.carStoreCode = carStoreCode;
    }

    public String getSellerMerchantName() {
        return sellerMerchantName;
    }

    public void setSellerMerchantName(String sellerMerchantName) {
        this.sellerMerchantName = sellerMerchantName;
    }

    public String getSellerMerchantAddress() {
        return sellerMerchantAddress;
    }

    public void setSellerMerchantAddress(String sellerMerchantAddress) {
        this.sellerMerchantAddress = sellerMerchantAddress;
    }

    public String getSellerUserName() {
        return sellerUserName;
    }

    public void setSellerUserName(String sellerUserName) {
        this.sellerUserName = sellerUserName;
    }

    public String getSellerUserPhone() {
        return sellerUserPhone;
    }

    public void setSellerUserPhone(String sellerUserPhone) {
        this.sellerUserPhone = sellerUserPhone;
    }

    public Long getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(Long buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }

    public String getBuyerUserPhone() {
        return buyerUserPhone;
    }

    public void setBuyerUserPhone(String buyerUserPhone) {
        this.buyerUserPhone = buyerUserPhone;
    }

    public Long getUnionFloorPrice() {
        return unionFloorPrice;
    }

    public void setUnionFloorPrice(Long unionFloorPrice) {
        this.unionFloorPrice = unionFloorPrice;
    }

    /**
     * Returns the stored Long, which is null when the payment is absent, so callers summing
     * payments must check for null first.
     */
    public Long getEarnestPayment() {
        return earnestPayment;
    }

    public void setEarnestPayment(Long earnestPayment) {
        this.earnestPayment = earnestPayment;
    }

    public Long getTailPayment() {
        return tailPayment;
    }

    public void setTailPayment(Long tailPayment) {
        this.tailPayment = tailPayment;
    }

    public Long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
