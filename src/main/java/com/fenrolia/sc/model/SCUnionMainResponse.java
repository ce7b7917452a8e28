/*
 * Gathers summary data for unions in one response: special, stock and union counts, authenticated
 * union car and merchant counts, a merchant list, a hot-union list and an app notice. Like
 * SCUnionDetailResponse, it extends BaseResponseModel with its own type as the type argument.
 * Every member is a plain accessor, so any count may be null when unset, and nothing checks that
 * the counts match the list sizes.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionMainResponse extends BaseResponseModel<SCUnionMainResponse> {

    private Integer specialNum;

    private Integer stockNum;

    private Integer unionNum;

    /**
     * merchantProdROS holds SCMerchantDetailModel entries, while hotUnions reuses SCUnionModel.
     */
    private List<SCMerchantDetailModel> merchantProdROS;

    private List<SCUnionModel> hotUnions;

    private Integer authUnionCarNum;

    private Integer authUnionMerchantNum;

    private AppNoticeModel appNotice;

    public AppNoticeModel getAppNotice() {
        return appNotice;
    }

    public void setAppNotice(AppNoticeModel appNotice) {
        this.appNotice = appNotice;
    }

    public Integer getSpecialNum() {
        return specialNum;
    }

    public void setSpecialNum(Integer specialNum) {
        this.specialNum = specialNum;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getUnionNum() {
        return unionNum;
    }

    public void setUnionNum(Integer unionNum) {
        this.unionNum = unionNum;
    }

    public List<SCUnionModel> getHotUnions() {
        return hotUnions;
    }

    public void setHotUnions(List<SCUnionModel> hotUnions) {
        this.hotUnions = hotUnions;
    }

    public List<SCMerchantDetailModel> getMerchantProdROS() {
        return merchantProdROS;
    }

    public void setMerchantProdROS(List<SCMerchantDetailModel> merchantProdROS) {
        this.merchantProdROS = merchantProdROS;
    }

    public Integer getAuthUnionCarNum() {
        return authUnionCarNum;
    }

    public void setAuthUnionCarNum(Integer authUnionCarNum) {
        this.authUnionCarNum = authUnionCarNum;
    }

    public Integer getAuthUnionMerchantNum() {
        return authUnionMerchantNum;
    }

    public void setAuthUnionMerchantNum(Integer authUnionMerchantNum) {
        this.authUnionMerchantNum = authUnionMerchantNum;
    }
}
