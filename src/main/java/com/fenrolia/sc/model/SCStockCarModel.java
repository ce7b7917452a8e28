/*
 * Holds one stock car's listing, pricing, preparation, trade and seller data as a serializable
 * bean that callers fill and read through getters and setters. Most accessors store or return
 * their field unchanged, but a few work out their result. Three int flags read back as booleans
 * that are true only for 1. The merchant name prefers the abbreviation, and the logo falls back to
 * merchantLogo when merchantLogoPic is null. isOnSales reads null as 0. No method checks values or
 * keeps related fields in step, so callers must keep them consistent themselves.
 */
package com.fenrolia.sc.model;

import com.fenrolia.sc.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class SCStockCarModel implements Serializable {

    /**
     * goodsId further down is a separate field, and nothing here keeps it equal to carId.
     */
    private Long carId;//车辆id

    private Long merchantId;//商家id

    private Integer carType;//车辆状态

    private Integer brand;//品牌id

    private Integer series;//车系id

    private Integer species;//车种id

    private String carName;//车辆名称

    /**
     * The boxed Float can be null when the displacement is unknown; the getter returns it as
     * stored.
     */
    private Float displacement;//排量

    private Long mileage;//里程

    private String plateNumber;//车牌号

    /**
     * This time and the other date fields are kept as strings and never parsed here, while
     * expireTime is a Long, so the two kinds cannot be compared without converting.
     */
    private String createTime;//创建时间

    /**
     * The prices from here through downPayment are Long, while intentionPrice, buyoutPrice,
     * margin, serviceFee and bindPrice are Double, so code that mixes them must convert between
     * the two types.
     */
    private Long markedPrice;//标价

    private Long onSalesPrice; // 在售价

    private Long saleFloorPrice;//销售底价 // 成交价

    private Long unionFloorPrice;//联盟底价

    private String productionDate;//生产日期

    private Long guidePrice;//指导价

    private Long downPayment;//首付参考

    /**
     * status, saleStatus and storeStatus have no codes defined in this class; they are stored and
     * returned as given, with no range check.
     */
    private Integer status;

    private Integer saleStatus;

    private Integer storeStatus;

    private String tradeDate;//交易日期

    private Long tradePrice;//交易价格

    private String registerDate;//登记日期

    private Integer keyNum;//钥匙数量

    private String purchaseDate;//购置日期

    /**
     * The field can hold null, but getIsOnSales maps null to 0, so readers never see null.
     */
    private Integer isOnSales;//是否是在售 0：库存，1：在售,2:都行

    private List<SCCarColorModel> color;//车身颜色

    //整备
    private Long prepareTotalCost;//整备费用
    /**
     * The setter does not check against these four codes, and the field stays null until it is
     * set.
     */
    private Integer prepareStatus;//整备状态 10没开始 ,20进行中,30已完成,40已关闭
    private String finishTime;//最新一次时间
    private String predictFinishTime;//预计完工时间
    private Long cleanerCarId;//清洗车id
    /**
     *  是否签署协议，1：已签署，0：未签署
     */
    private Integer isSigned;

    private Integer isDelete;
    /**
     * 绑定金
     */
    private Double bindPrice;

    /**
     * 是否是违约 0：未违约  1：作废：违约情况下成交失败  是0-5  2:买方违约  0-2 3:卖方违约  0-3
     */
    private Integer orderStatus;
    /**
     * 车源过期时间
     */
    private Long expireTime;

    /**
     * 是否参与洗车买断 0：否 1：是
     */
    private Integer joinStockCleaner;

    /**
     * A primitive boolean, so it is false until setSelect is called and can never be null; its
     * accessors are isSelect and setSelect.
     */
    private boolean isSelect;
    private boolean isShare; // 分享

    private Long provinceId;
    private String picUrl;//订金待确认轮播图

    /**
     * The cityName field is declared further down; it is independent of sellerCityName, and
     * nothing copies one into the other.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName; //省市区名称

    public Long getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Long downPayment) {
        this.downPayment = downPayment;
    }

    /**
     * A primitive int, so an unset model reports 0 rather than null.
     */
    private int memberClass;

    public int getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(int memberClass) {
        this.memberClass = memberClass;
    }

    /**
     * Returns true only when the stored int is exactly 1, so 0, 2 or any other value reads as
     * false, as does the default 0. The getter gives a boolean but the setter takes an int, so
     * copying the flag needs a conversion such as setIsScBrand(getIsScBrand() ? 1 : 0).
     */
    public boolean getIsScBrand() {
        return isScBrand == 1;
    }

    /**
     * Stores the raw int with no check; for example, storing 2 keeps 2 in the field, but
     * getIsScBrand then reports false.
     */
    public void setIsScBrand(int isScBrand) {
        this.isScBrand = isScBrand;
    }

    /**
     * Same rule as getIsScBrand: true only for a stored 1, and false for the default 0.
     */
    public boolean getJoinUnion() {
        return joinUnion == 1;
    }

    /**
     * Takes the int form even though the getter returns a boolean.
     */
    public void setJoinUnion(int joinUnion) {
        this.joinUnion = joinUnion;
    }

    /**
     * True only when joinScBrand is exactly 1; any other stored value, including the default 0,
     * reads as false.
     */
    public boolean getJoinScBrand() {
        return joinScBrand == 1;
    }

    public void setJoinScBrand(int joinScBrand) {
        this.joinScBrand = joinScBrand;
    }

    /**
     * Unlike the three int flags above, this returns the boxed Integer as stored, so it can be
     * null and is not turned into a boolean.
     */
    public Integer getIsMarginMerchant() {
        return isMarginMerchant;
    }

    public void setIsMarginMerchant(Integer isMarginMerchant) {
        this.isMarginMerchant = isMarginMerchant;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this model.
     */
    public List<SCCarColorModel> getColor() {
        return color;
    }

    public void setColor(List<SCCarColorModel> color) {
        this.color = color;
    }

    /**
     * Set and read through setCarPics and getCarPics, which hand over the list reference without
     * copying it.
     */
    private List<SCCarPicsModel> carPics;//车辆图片

    private String merchantLogoPic;

    private String merchantName;

    private String merchantAbbreviation;

    /**
     * A primitive int that defaults to 0, so getIsScBrand is false until a 1 is set.
     */
    private int isScBrand;//是否是商家端 ： 0：否  1：是

    private int joinScBrand; // 是否参与刷车品牌 0：否，1：是

    private Integer isMarginMerchant; //当前商户是否是保证金商户: 0：否   1：是

    private String mainPic;

    private String address;

    private String storePic;//车库图片

    private String sellerAddress;//卖家地址，出售车辆详情使用

    private String merchantPhone; //车商电话

    private String brandName;

    private String seriesName;

    private String speciesName;

    /**
     * These Double amounts can be null, and nothing here derives one from another or from the Long
     * prices.
     */
    private Double intentionPrice;

    private Double buyoutPrice;

    private Double margin;

    private Double serviceFee;

    private String unionPics;

    /**
     * The seller fields from here down describe a second party, apart from merchantId and
     * merchantName. The province, city and district are numeric codes stored beside the text
     * sellerCityName, and nothing here keeps them in step.
     */
    private Long sellerMerchantId;

    private String sellerMerchantAbbreviation;

    private String sellerMerchantPhone;

    private Integer sellerProvince;

    private Integer sellerCity;

    private Integer sellerDistrict;

    private String sellerCityName;

    private String sellerFullname;

    private String sellerUserPhone;

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    private String forwardUrl;//用于分享

    private String innerNo; // 车编

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the primitive field, so an unset model gives 0, which is the sale code described on
     * the field.
     */
    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * Reads the field that is set to false where it is declared.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * An unset model gives 0, which matches the first target listed beside the field, the stock
     * list.
     */
    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    /**
     * Defaults to 0, which the field comment defines as having no report.
     */
    public int getIsReported() {
        return isReported;
    }

    public void setIsReported(int isReported) {
        this.isReported = isReported;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Read back through getJoinUnion, which is true only for 1, the joined value.
     */
    private int joinUnion;//加入联盟   1：已参与  0:未参与

    /**
     * 这个值用来标识是买到的还是卖到的车辆。其中购车是1，售车是0
     */

    private int purchaseType;

    private boolean isRefresh = false;   //重新刷新?

    private int toType;//去哪里的转换标志
    // 0-跳车辆库存列表,1-3d评估,2-车辆详情,3-报告详情,4-估
    private int isReported; //字段判断有没有评估报告：0无，1有

    private String vcode;  //  车辆VIN码

    private String updatePerson;  //  最后一次更新人

    private String updateTime;  //  车辆更新时间

    //红点使用
    private Long goodsId;//车辆id

    private String merchantLogo;

    /**
     * Boxed and nullable; the setter does not limit it to the two codes listed.
     */
    private Integer tag;//主客队标签   1 是卖方 ，2 是买方

    /**
     * Leaves every object field null and every primitive at 0 or false, except isRefresh, which is
     * set to false where it is declared.
     */
    public SCStockCarModel() {
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
        this.brand = brand;
    }

    public Integer getSeries() {
        return series;
    }

    public void setSeries(Integer series) {
        this.series = series;
    }

    public Integer getSpecies() {
        return species;
    }

    public void setSpecies(Integer species) {
        this.species = species;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Float getDisplacement() {
        return displacement;
    }

    public void setDisplacement(Float displacement) {
        this.displacement = displacement;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getMarkedPrice() {
        return markedPrice;
    }

    public void setMarkedPrice(Long markedPrice) {
        this.markedPrice = markedPrice;
    }

    public Long getSaleFloorPrice() {
        return saleFloorPrice;
    }

    public void setSaleFloorPrice(Long saleFloorPrice) {
        this.saleFloorPrice = saleFloorPrice;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public Integer getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(Integer keyNum) {
        this.keyNum = keyNum;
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

    /**
     * Prefers the abbreviation and returns merchantName only when StringUtils.isEmpty reports the
     * abbreviation empty. For example, abbreviation "ABC" with name "ABC Motors" returns "ABC",
     * while an empty abbreviation returns "ABC Motors". So while an abbreviation is set,
     * setMerchantName has no visible effect on this getter.
     */
    public String getMerchantName() {
        if (StringUtils.isEmpty(merchantAbbreviation)) {
            return merchantName;
        }
        return merchantAbbreviation;
    }

    /**
     * The value set here is returned by getMerchantName only when the abbreviation is empty.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Falls back to merchantLogo only when merchantLogoPic is null; an empty string is returned as
     * it is. For example, a null merchantLogoPic with merchantLogo "a.png" gives "a.png", but ""
     * gives "".
     */
    public String getMerchantLogoPic() {
        return merchantLogoPic == null ? merchantLogo : merchantLogoPic;
    }

    /**
     * Setting null here makes getMerchantLogoPic return merchantLogo instead.
     */
    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public Long getUnionFloorPrice() {
        return unionFloorPrice;
    }

    public void setUnionFloorPrice(Long unionFloorPrice) {
        this.unionFloorPrice = unionFloorPrice;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(Integer storeStatus) {
        this.storeStatus = storeStatus;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public Long getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public void setSpeciesName(String speciesName) {
        this.speciesName = speciesName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Returns the raw abbreviation, unlike getMerchantName, which falls back to the full name.
     */
    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    /**
     * Maps a null field to 0 so callers never unbox null; any other value, such as 2, passes
     * through unchanged.
     */
    public Integer getIsOnSales() {
        return isOnSales == null ? 0 : isOnSales;
    }

    /**
     * Accepts null, which getIsOnSales then reports as 0.
     */
    public void setIsOnSales(Integer isOnSales) {
        this.isOnSales = isOnSales;
    }

    public Long getOnSalesPrice() {
        return onSalesPrice;
    }

    public void setOnSalesPrice(Long onSalesPrice) {
        this.onSalesPrice = onSalesPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getPrepareTotalCost() {
        return prepareTotalCost;
    }

    public void setPrepareTotalCost(Long prepareTotalCost) {
        this.prepareTotalCost = prepareTotalCost;
    }

    public Integer getPrepareStatus() {
        return prepareStatus;
    }

    public void setPrepareStatus(Integer prepareStatus) {
        this.prepareStatus = prepareStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getPredictFinishTime() {
        return predictFinishTime;
    }

    public void setPredictFinishTime(String predictFinishTime) {
        this.predictFinishTime = predictFinishTime;
    }

    public Integer getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(Integer isSigned) {
        this.isSigned = isSigned;
    }

    /**
     * A primitive boolean, so it is false until setShare is called.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public Long getCleanerCarId() {
        return cleanerCarId;
    }

    public void setCleanerCarId(Long cleanerCarId) {
        this.cleanerCarId = cleanerCarId;
    }

    public Long getSellerMerchantId() {
        return sellerMerchantId;
    }

    public void setSellerMerchantId(Long sellerMerchantId) {
        this.sellerMerchantId = sellerMerchantId;
    }

    public String getSellerMerchantAbbreviation() {
        return sellerMerchantAbbreviation;
    }

    public void setSellerMerchantAbbreviation(String sellerMerchantAbbreviation) {
        this.sellerMerchantAbbreviation = sellerMerchantAbbreviation;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerMerchantPhone() {
        return sellerMerchantPhone;
    }

    public void setSellerMerchantPhone(String sellerMerchantPhone) {
        this.sellerMerchantPhone = sellerMerchantPhone;
    }

    public Integer getSellerProvince() {
        return sellerProvince;
    }

    public void setSellerProvince(Integer sellerProvince) {
        this.sellerProvince = sellerProvince;
    }

    public Integer getSellerCity() {
        return sellerCity;
    }

    public void setSellerCity(Integer sellerCity) {
        this.sellerCity = sellerCity;
    }

    public Integer getSellerDistrict() {
        return sellerDistrict;
    }

    public void setSellerDistrict(Integer sellerDistrict) {
        this.sellerDistrict = sellerDistrict;
    }

    public String getSellerCityName() {
        return sellerCityName;
    }

    public void setSellerCityName(String sellerCityName) {
        this.sellerCityName = sellerCityName;
    }

    public String getSellerFullname() {
        return sellerFullname;
    }

    public void setSellerFullname(String sellerFullname) {
        this.sellerFullname = sellerFullname;
    }

    public String getSellerUserPhone() {
        return sellerUserPhone;
    }

    public void setSellerUserPhone(String sellerUserPhone) {
        this.sellerUserPhone = sellerUserPhone;
    }


    public Double getIntentionPrice() {
        return intentionPrice;
    }

    public void setIntentionPrice(Double intentionPrice) {
        this.intentionPrice = intentionPrice;
    }

    public Double getBuyoutPrice() {
        return buyoutPrice;
    }

    public void setBuyoutPrice(Double buyoutPrice) {
        this.buyoutPrice = buyoutPrice;
    }

    public Double getMargin() {
        return margin;
    }

    public void setMargin(Double margin) {
        this.margin = margin;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }




    /**
     * Boxed Double, so it can be null, unlike the primitive flags.
     */
    public Double getBindPrice() {
        return bindPrice;
    }

    public void setBindPrice(Double bindPrice) {
        this.bindPrice = bindPrice;
    }



    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getJoinStockCleaner() {
        return joinStockCleaner;
    }

    public void setJoinStockCleaner(Integer joinStockCleaner) {
        this.joinStockCleaner = joinStockCleaner;
    }

    public String getUnionPics() {
        return unionPics;
    }

    public void setUnionPics(String unionPics) {
        this.unionPics = unionPics;
    }

    /**
     * Returns the stored list reference, which may be null if setCarPics was never called.
     */
    public List<SCCarPicsModel> getCarPics() {
        return carPics;
    }

    public void setCarPics(List<SCCarPicsModel> carPics) {
        this.carPics = carPics;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public void setInnerNo(String innerNo) {
        this.innerNo = innerNo;
    }

    /**
     * Kept apart from carId; the two are not synced by any method here.
     */
    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the raw field; getMerchantLogoPic uses it only as the fallback for a null
     * merchantLogoPic.
     */
    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    /**
     * May return null when the tag was never set.
     */
    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
