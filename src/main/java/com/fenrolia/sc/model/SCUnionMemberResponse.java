/*
 * One member of a union, seen as a store. It holds member and union ids, the owning union's name,
 * and the merchant's names, logo, status and owner. It also has a phone, an address split into
 * province, city and district, store and license picture strings, a stock count, an invitation
 * time and a local select flag.
 */
package com.fenrolia.sc.model;

/**
 * 联盟成员（门店）
 */
public class SCUnionMemberResponse extends BaseResponseModel<SCUnionMemberResponse> {

    /**
     * memberId and unionId are Long wrappers, so compare them with equals, not with ==, which
     * tests identity.
     */
    private Long memberId;
    private Long unionId;
    /**
     * Name text kept next to unionId. Nothing in this class ties the two together.
     */
    private String ownUnionName;
    private Long merchantId;
    private String merchantName;
    /**
     * Three name fields sit side by side: merchantName, merchatNameAll and merchantAbbreviation.
     * Each is set on its own, so one may be null while the others are filled.
     */
    private String merchatNameAll;
    private String merchantAbbreviation;
    private String merchantLogoPic;
    /**
     * Integer status with no codes listed here, so unbox it only after a null check.
     */
    private Integer merchantStatus;
    private String owner;
    private String phone;
    /**
     * The address pieces are separate strings. Joining them for display must skip nulls, or string
     * concatenation inserts the text "null".
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    /**
     * Pictures are held as strings, not as loaded images.
     */
    private String storePic;
    private String licensePic;
    /**
     * Nullable count, so default it before arithmetic, e.g. stockNum == null ? 0 : stockNum.
     */
    private Integer stockNum;
    /**
     * Text, not a parsed time.
     */
    private String inviTime;
    /**
     * Primitive boolean, false until setSelect(true). No other method in the class reads or
     * changes it.
     */
    private boolean select;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getUnionId() {
        return unionId;
    }

    public void setUnionId(Long unionId) {
        this.unionId = unionId;
    }

    public String getOwnUnionName() {
        return ownUnionName;
    }

    public void setOwnUnionName(String ownUnionName) {
        this.ownUnionName = ownUnionName;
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

    public String getMerchatNameAll() {
        return merchatNameAll;
    }

    public void setMerchatNameAll(String merchatNameAll) {
        this.merchatNameAll = merchatNameAll;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public Integer getMerchantStatus() {
        return merchantStatus;
    }

    public void setMerchantStatus(Integer merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public Integer getStockNum() {
        return stockNum;
    }

    public void setStockNum(Integer stockNum) {
        this.stockNum = stockNum;
    }

    public String getInviTime() {
        return inviTime;
    }

    public void setInviTime(String inviTime) {
        this.inviTime = inviTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
