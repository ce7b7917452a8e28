/*
 * Holds the content of a typed message: free text plus a car type, and the seller, car and price
 * details of the car it concerns. Every field is a boxed or reference type, so any of them may be
 * null, and each accessor stores or returns its field unchanged without conversion or checks.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCMessageTypeContentModel implements Serializable{

    /**
     * Free text body, kept separately from the structured car fields below.
     */
    private String content;
    /**
     * The code gives no meaning to carType's values; it only stores the Integer as given.
     */
    private Integer carType;

    private String merchantLogoPic;//商家头像
    private String sellerName;//车商名称
    private String carName;//车源信息
    /**
     * Prices and mileage are Longs here, unlike the Integer fields of SCMessageCarContentModel, so
     * values cannot move between the two models without conversion, and a null Long throws
     * NullPointerException when unboxed.
     */
    private Long guidePrice;//指导价
    private Long boardPrice;//牌价
    /**
     * The discount is stored as given, never computed from the guide and board prices.
     */
    private Float boardDiscount;//牌折
    private Long mileage;//公里数
    private Long markedPrice;//补录
    private String registerDate;//上牌日期
    /**
     * merchantName sits beside sellerName; the class treats them as separate values and never
     * copies one into the other.
     */
    private String merchantName;
    private String picUrl;

    /**
     * Price, wholesale price and on-sale price are independent Longs; nothing here orders or
     * relates them.
     */
    private Long price;
    private Long wholesalePrice;
    private Long onSalesPrice;
    private Long merchantId;
    /**
     * Intention price is a Double, the only floating-point price here, so it can carry fractions
     * that the Long prices cannot.
     */
    private Double intentionPrice;


    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }



    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Long getBoardPrice() {
        return boardPrice;
    }

    public void setBoardPrice(Long boardPrice) {
        this.boardPrice = boardPrice;
    }

    public Float getBoardDiscount() {
        return boardDiscount;
    }

    public void setBoardDiscount(Float boardDiscount) {
        this.boardDiscount = boardDiscount;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Long getMarkedPrice() {
        return markedPrice;
    }

    public void setMarkedPrice(Long markedPrice) {
        this.markedPrice = markedPrice;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Long wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public Long getOnSalesPrice() {
        return onSalesPrice;
    }

    public void setOnSalesPrice(Long onSalesPrice) {
        this.onSalesPrice = onSalesPrice;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Double getIntentionPrice() {
        return intentionPrice;
    }

    public void setIntentionPrice(Double intentionPrice) {
        this.intentionPrice = intentionPrice;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
