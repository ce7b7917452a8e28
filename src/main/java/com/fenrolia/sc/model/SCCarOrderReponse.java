/*
 * Records an order on a car. It holds money amounts as boxed Longs, buyer and seller ids and
 * names, a sale-type code, and, for co-sales, the partner merchant and union. Its base type
 * argument is the class itself. Every field is a reference type, so any of them can be null, and
 * readers must check before unboxing.
 */
package com.fenrolia.sc.model;

/**
 * 车辆的预定/出库订单，价格单位元
 */
public class SCCarOrderReponse extends BaseResponseModel<SCCarOrderReponse> {

    /**
     * Integer, unlike the Long ids below. Unboxing a null orderId into an int throws
     * NullPointerException.
     */
    private Integer orderId;
    private String vcode;
    /**
     * Long holds whole numbers only, so a fraction of the unit cannot be stored in any of the
     * amounts.
     */
    private Long tradePrice;//成交价
    /**
     * Nothing here ties the deposit and the balance to tradePrice. For example, with tradePrice
     * 100000 and downPayment 20000, the class accepts any finalPayment, not only 80000, so any
     * such check belongs to the caller.
     */
    private Long downPayment;//定金
    private Long finalPayment;//尾款
    private Long commission;//佣金
    private Long incidental;//杂费
    /**
     * A plain String with no parsing or checking, so its format is whatever the setter received.
     */
    private String tradeDate;
    private String remarks;
    /**
     * The id and the name for each party are set separately, and nothing keeps them in step.
     */
    private Long sellerUserId;
    private String sellerName;
    private Long buyerUserId;
    private String buyerName;
    /**
     * No enum or constants back these codes. A value outside the listed codes is stored as is, and
     * null means the code was never set.
     */
    private Integer saleType;//1 自售 2 联盟共卖 3 经纪人
    /**
     * Nothing here links the co-sale fields to saleType. They are stored independently, so an
     * order with any sale type can carry them if they are set.
     */
    private Long coSaleMerchantId;
    private String coSaleMerchantName;
    private String coSaleMerchantPhone;
    private Long coSaleUnionId;
    private String coSaleUnionName;
    /**
     * Stored as an Integer rather than a boolean, so null is possible besides any numeric code.
     */
    private Integer isCrossRegion;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public Long getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Long getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Long downPayment) {
        this.downPayment = downPayment;
    }

    public Long getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(Long finalPayment) {
        this.finalPayment = finalPayment;
    }

    public Long getCommission() {
        return commission;
    }

    public void setCommission(Long commission) {
        this.commission = commission;
    }

    public Long getIncidental() {
        return incidental;
    }

    public void setIncidental(Long incidental) {
        this.incidental = incidental;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(Long sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Long getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(Long buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public Integer getSaleType() {
        return saleType;
    }

    public void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }

    public Long getCoSaleMerchantId() {
        return coSaleMerchantId;
    }

    public void setCoSaleMerchantId(Long coSaleMerchantId) {
        this.coSaleMerchantId = coSaleMerchantId;
    }

    public String getCoSaleMerchantName() {
        return coSaleMerchantName;
    }

    public void setCoSaleMerchantName(String coSaleMerchantName) {
        this.coSaleMerchantName = coSaleMerchantName;
    }

    public String getCoSaleMerchantPhone() {
        return coSaleMerchantPhone;
    }

    public void setCoSaleMerchantPhone(String coSaleMerchantPhone) {
        this.coSaleMerchantPhone = coSaleMerchantPhone;
    }

    public Long getCoSaleUnionId() {
        return coSaleUnionId;
    }

    public void setCoSaleUnionId(Long coSaleUnionId) {
        this.coSaleUnionId = coSaleUnionId;
    }

    public String getCoSaleUnionName() {
        return coSaleUnionName;
    }

    public void setCoSaleUnionName(String coSaleUnionName) {
        this.coSaleUnionName = coSaleUnionName;
    }

    public Integer getIsCrossRegion() {
        return isCrossRegion;
    }

    public void setIsCrossRegion(Integer isCrossRegion) {
        this.isCrossRegion = isCrossRegion;
    }
}
