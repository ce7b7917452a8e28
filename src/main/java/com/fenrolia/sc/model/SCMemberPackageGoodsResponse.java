/*
 * One membership package with an id, full and short names, original and present prices, and a
 * local select flag. It extends BaseResponseModel typed on a List of itself, so one response
 * carries every package.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 会员套餐
 */
public class SCMemberPackageGoodsResponse extends BaseResponseModel<List<SCMemberPackageGoodsResponse>> {

    private Long id;
    private String goodsName;
    private String goodsShortName;
    /**
     * Both prices are boxed, so either may be null. For example, a value of 9900 stands for 99.00
     * yuan.
     */
    private Long originalPrice;//分
    private Long presentPrice;//分
    /**
     * This primitive flag defaults to false. Nothing here keeps only one package selected at a
     * time.
     */
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsShortName() {
        return goodsShortName;
    }

    public void setGoodsShortName(String goodsShortName) {
        this.goodsShortName = goodsShortName;
    }

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Long getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(Long presentPrice) {
        this.presentPrice = presentPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
