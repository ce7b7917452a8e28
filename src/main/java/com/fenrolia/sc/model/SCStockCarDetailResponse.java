/*
 * Holds the full detail of one stock car as private fields with getter and setter pairs. The
 * fields cover the car itself, its owning merchant, the selling party, auction and union prices,
 * audit and lock flags, and create and update stamps. Nearly every accessor reads or writes
 * exactly one field with no check. Two getters do more: getMerchantName prefers
 * merchantAbbreviation over the stored full name, and getIsOnSales turns null into 0. Setters can
 * be called in any order, and no method writes more than one field, so related fields such as an
 * id and its model are never kept in step here.
 */
package com.fenrolia.sc.model;

import com.fenrolia.sc.utils.StringUtils;

import java.util.List;

/**
 * Passes itself as the type argument of BaseResponseModel, so anything that base declares in terms
 * of its type parameter is typed to this class. Nothing in this body calls into the base.
 */
public class SCStockCarDetailResponse extends BaseResponseModel<SCStockCarDetailResponse> {
    /**
     * Boxed Long, so it reads null until setCarId is called. Unboxing it to a primitive long while
     * it is null throws NullPointerException.
     */
    private Long carId;
    private Long merchantId; //商家id
    /**
     * The setter accepts any Integer, including null or a number outside the listed codes. The
     * same holds for every coded field in this class, because no setter checks a range.
     */
    private Integer carType; //车辆类型，1-轿车 2-SUV 3-新能源 4-跑车 5-皮卡 6-MPV
    /**
     * Only the numeric ids are stored in this block. The display names live in brandName,
     * seriesName and speciesName, which are set on their own and are never looked up from these
     * ids.
     */
    private Integer brand;    //品牌id（大品牌,如昂克塞拉）
    private Integer series;   //车系id （小品牌,如马自达3）
    private Integer species;  //车型id (如2.0豪华)
    private String carName;   //车辆名称
    /**
     * Float, while the deposit and fee amounts further down are Double and most prices are Long.
     * Code that moves values between these fields needs an explicit conversion.
     */
    private Float displacement; //排量
    /**
     * Set independently of carStoreFlag further down. Nothing here keeps the two stock indicators
     * consistent with each other.
     */
    private Integer storeStatus; //库存状态
    private Integer saleStatus;//拍卖状态
    private Integer fuelConsumption;// 油耗
    private Integer recommend;// 是否推荐
    private Integer transferTimes;// 过户次数
    /**
     * Prices in this group are whole Long values. The class does no scaling, rounding or currency
     * handling, so every writer and reader must agree on the unit.
     */
    private Long invoicePrice;// 发票价格
    private Long sellerUserId;// 出让方用户id
    /**
     * Dates in this class are plain String values with no parsing or format check, so any text is
     * stored unchanged. Comparing two of them as strings only orders them by date if all writers
     * use one fixed-width format.
     */
    private String registerDate;//首次上牌时间
    private Long purchasePrice;//商家购入价格
    private String productionDate;//生产日期
    /**
     * The setter keeps the caller's list itself rather than a copy, and the getter hands back that
     * same list. Later changes to it by either side show up here, and it stays null until set.
     */
    private List<SCCarColorModel> color;//车身颜色和内饰颜色
    /**
     * 车辆位置
     */
    private String address;
    private String storePic; //车辆首图
    /**
     * Holds the full merchant name. Because getMerchantName may return merchantAbbreviation
     * instead, read this value back through getFullMerchantName.
     */
    private String merchantName; //商户名称
    private String merchantPhone;//商户联系电话
    private String provinceName;//车辆位置-省
    private String districtName;//车辆位置-区
    private String cityName;//车辆位置-市
    private String purchaserName;//购入方-竞拍成功时使用
    private String buyerName;//购入方-库存车辆使用
    private String sellerName;//售出方
    private Long tradePrice;//成交价
    private Long markedPrice; //标记价
    private Integer joinUnion;//是否参联盟 1-参加联盟 0-不参加联盟
    private Integer gearboxType;//变速箱1-自动 0-手动
    private String carRank;//车源级别 A/B/C
    private Long mileage;//汽车行驶总里程
    private Integer bodyStyle;//车身形式 1-三厢、2-两厢、3-硬顶跑车、4-皮卡-单排/双排/三排
    /**
     * All three dimensions are held in one string. No accessor splits it, so a caller needing a
     * single dimension must parse the text itself.
     */
    private String bodySize;//车身尺寸 长*宽*高 (4878*1875*1470)
    private Integer turbo;//是否涡轮增压  1-是 0-否
    private String plateNumber;//车牌号 如 豫A66666
    private Integer useNature;//使用性质 1-non-营运
    private String annualInspectionDate;//年检到期日
    private String insuranceDate;//保险到期日
    private String purchaser;//原车主信息
    private String purchaseDate;//原车主购入日期
    private Long advicePrice;//指导价
    private String vcode;//竟拍VIN码
    private String ecode;//竟拍发动机号
    private Integer energyType;//能源标号 1-汽油车 2-柴油 3-电力 4-LPG 5-CNG 6-混油 7-增程式 9-其他
    private Integer emissionStd;//排放标准 1-国0 2-国1 .... 8-国7 -1-其他
    private Integer keyNum;// 钥匙数
    private String features;//车辆的配置
    private String carCondition;//车况
    private Integer driveType;//驱动类型  1-前驱 2-后驱 3-全驱
    /**
     * Separate from mortgageUnionFloorPrice and saleFloorPrice. Each floor price is set on its
     * own, and none is derived from another.
     */
    private Long unionFloorPrice;//车系qianshou联盟底价
    private Long saleFloorPrice;//竞拍底价
    private Long guidePrice;// 新车指导价
    private List<SCCarPicsModel> carPics;//竞拍车辆图片
    /**
     * These are numeric region ids, unlike the provinceName and cityName strings above. There is
     * no district id for the car, only districtName.
     */
    private Integer carProvince;//竟拍车辆所在省省ID
    private Integer carCity;//竟拍车辆所在市ID
    private String tradeDate;//过户时间

    /**
     * A method may read a field declared further down the class, so this getter and setter compile
     * ahead of carFinancePlanId. The same layout recurs throughout the class.
     */
    public int getCarFinancePlanId() {
        return carFinancePlanId;
    }

    public void setCarFinancePlanId(int carFinancePlanId) {
        this.carFinancePlanId = carFinancePlanId;
    }

    /**
     * Primitive int, so it reads 0 before any set and can never be null. A caller therefore cannot
     * tell an unset plan id from an id of 0. Setting it leaves carFinancePlan untouched.
     */
    private int carFinancePlanId;

    public SCStockCarFinancialPlanModel getCarFinancePlan() {
        return carFinancePlan;
    }

    public void setCarFinancePlan(SCStockCarFinancialPlanModel carFinancePlan) {
        this.carFinancePlan = carFinancePlan;
    }

    /**
     * Not linked to carFinancePlanId: storing a plan model here does not update that id, and the
     * reverse is also true.
     */
    private SCStockCarFinancialPlanModel carFinancePlan;

    /**
     * Boxed, so null until set, unlike the primitive int fields around it that default to 0.
     */
    private Long downPayment;

    public Long getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(Long downPayment) {
        this.downPayment = downPayment;
    }

    /**
     * One of three separate report fields, along with detectionReportPics and detectionReportUrl.
     * None of them is filled from the others.
     */
    private String detectionReportPdf; // pdf检测报告

    public String getDetectionReportPdf() {
        return detectionReportPdf;
    }

    public void setDetectionReportPdf(String detectionReportPdf) {
        this.detectionReportPdf = detectionReportPdf;
    }

    private String mainPic; // 竞拍主图

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    /**
     * Primitive, so an instance never given a level reads 0. That is the same value as the first
     * listed level.
     */
    private int memberClass; // 会员级别 0 初级，1 高级

    public int getMemberClass() {
        return memberClass;
    }

    public void setMemberClass(int memberClass) {
        this.memberClass = memberClass;
    }

    /**
     * An int, so a rate with a fraction cannot be stored. This class never applies it to a price
     * or to commission; each value is set on its own.
     */
    private int commissionRate;

    public int getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(int commissionRate) {
        this.commissionRate = commissionRate;
    }

    /**
     * The explicit initialiser gives the same 0 a primitive int field gets by default.
     * getCommission returns 0 until setCommission is called.
     */
    private int commission = 0;

    public int getCommission() {
        return commission;
    }

    public void setCommission(int salesCommission) {
        this.commission = salesCommission;
    }

    /**
     * Primitive, so 0 is read before any set, and 0 is neither of the two listed kinds.
     */
    private int unionType; //1-piece car 2-class

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public Integer getIsReported() {
        return isReported;
    }

    public void setIsReported(Integer isReported) {
        this.isReported = isReported;
    }

    /**
     * Kept independently of upperTime. Marking a car reported does not stamp the time, so callers
     * must set both.
     */
    private Integer isReported;//上报状态-是否已上报到联盟
    private String upperTime;//上报时间

    public String getUpperTime() {
        return upperTime;
    }

    public void setUpperTime(String upperTime) {
        this.upperTime = upperTime;
    }

    public String getAuthenCode() {
        return authenCode;
    }

    public void setAuthenCode(String authenCode) {
        this.authenCode = authenCode;
    }

    private String authenCode; //认证码

    /**
     * Primitive, so a new instance reads 0, which matches none of the listed categories 1 to 6. A
     * 0 here therefore means no category was set.
     */
    private int purchaseType; // 采购分类 1：车速拍 2：二手车检测 3：准事故残 4：涉水排查 5：表显里程检测 6：铁锈车渣检测

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPurchaseRemark() {
        return purchaseRemark;
    }

    public void setPurchaseRemark(String purchaseRemark) {
        this.purchaseRemark = purchaseRemark;
    }

    public Integer getIsScBrand() {
        return isScBrand;
    }

    public void setIsScBrand(Integer isScBrand) {
        this.isScBrand = isScBrand;
    }

    private String purchaseRemark;// 采购备注
    /**
     * Stored separately from joinScBrand. Nothing here keeps the two brand flags consistent.
     */
    private Integer isScBrand; // 是否是帅车品牌车辆 1 是，0 不是
    /**
     * Boxed, so null until set. No getter maps null to a default, unlike getIsOnSales.
     */
    private Integer isMarginMerchant;
    public Integer getIsMarginMerchant() {
        return isMarginMerchant;
    }

    public void setIsMarginMerchant(Integer isMarginMerchant) {
        this.isMarginMerchant = isMarginMerchant;
    }



    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
     * These stamps are plain strings that nothing in this class fills automatically. A freshly
     * built instance has all four as null until a caller sets them.
     */
    private String createPerson;// 创建人id
    private String createTime;//创建时间
    private String updatePerson;//修改人id
    private String updateTime;// 修改时间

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

    public Long getMarkedPrice() {
        return markedPrice;
    }

    public void setMarkedPrice(Long markedPrice) {
        this.markedPrice = markedPrice;
    }

    public List<SCCarColorModel> getColor() {
        return color;
    }

    public void setColor(List<SCCarColorModel> color) {
        this.color = color;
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
     * Prefers the short name whenever StringUtils.isEmpty says merchantAbbreviation is not empty.
     * For example, with merchantAbbreviation "ABC" and merchantName "ABC Motors Ltd", this returns
     * "ABC". Only when the abbreviation is reported empty does it return merchantName.
     */
    public String getMerchantName() {
        if (StringUtils.isEmpty(merchantAbbreviation)) {
            return merchantName;
        } else {
            return merchantAbbreviation;
        }
    }

    /**
     * Always returns the stored merchantName, bypassing the abbreviation check in getMerchantName.
     * Use it when the full registered name is needed.
     */
    public String getFullMerchantName() {
        return merchantName;
    }

    /**
     * Writes merchantName only. If merchantAbbreviation is already non-empty, getMerchantName
     * keeps returning the abbreviation after this call.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(Integer gearboxType) {
        this.gearboxType = gearboxType;
    }

    public String getCarRank() {
        return carRank;
    }

    public void setCarRank(String carRank) {
        this.carRank = carRank;
    }

    public Long getMileage() {
        return mileage;
    }

    public void setMileage(Long mileage) {
        this.mileage = mileage;
    }

    public Integer getBodyStyle() {
        return bodyStyle;
    }

    public void setBodyStyle(Integer bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public String getBodySize() {
        return bodySize;
    }

    public void setBodySize(String bodySize) {
        this.bodySize = bodySize;
    }

    public Integer getTurbo() {
        return turbo;
    }

    public void setTurbo(Integer turbo) {
        this.turbo = turbo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Integer getUseNature() {
        return useNature;
    }

    public void setUseNature(Integer useNature) {
        this.useNature = useNature;
    }

    public String getAnnualInspectionDate() {
        return annualInspectionDate;
    }

    public void setAnnualInspectionDate(String annualInspectionDate) {
        this.annualInspectionDate = annualInspectionDate;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getUnionFloorPrice() {
        return unionFloorPrice;
    }

    public void setUnionFloorPrice(Long unionFloorPrice) {
        this.unionFloorPrice = unionFloorPrice;
    }

    public Long getSaleFloorPrice() {
        return saleFloorPrice;
    }

    public void setSaleFloorPrice(Long saleFloorPrice) {
        this.saleFloorPrice = saleFloorPrice;
    }

    public Long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(Long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public Integer getEnergyType() {
        return energyType;
    }

    public void setEnergyType(Integer energyType) {
        this.energyType = energyType;
    }

    public Integer getEmissionStd() {
        return emissionStd;
    }

    public void setEmissionStd(Integer emissionStd) {
        this.emissionStd = emissionStd;
    }

    public Integer getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(Integer keyNum) {
        this.keyNum = keyNum;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(String carCondition) {
        this.carCondition = carCondition;
    }

    public Integer getDriveType() {
        return driveType;
    }

    public void setDriveType(Integer driveType) {
        this.driveType = driveType;
    }

    public Integer getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Integer fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public Integer getTransferTimes() {
        return transferTimes;
    }

    public void setTransferTimes(Integer transferTimes) {
        this.transferTimes = transferTimes;
    }

    public Long getInvoicePrice() {
        return invoicePrice;
    }

    public void setInvoicePrice(Long invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    public Long getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(Long sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public Long getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Long purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public List<SCCarPicsModel> getCarPics() {
        return carPics;
    }

    public void setCarPics(List<SCCarPicsModel> carPics) {
        this.carPics = carPics;
    }

    public Integer getCarProvince() {
        return carProvince;
    }

    public void setCarProvince(Integer carProvince) {
        this.carProvince = carProvince;
    }

    public Integer getCarCity() {
        return carCity;
    }

    public void setCarCity(Integer carCity) {
        this.carCity = carCity;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Long getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Long tradePrice) {
        this.tradePrice = tradePrice;
    }

    public Integer getJoinUnion() {
        return joinUnion;
    }

    public void setJoinUnion(Integer joinUnion) {
        this.joinUnion = joinUnion;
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

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public Long getAdvicePrice() {
        return advicePrice;
    }

    public void setAdvicePrice(Long advicePrice) {
        this.advicePrice = advicePrice;
    }

    public Long getMortgageUnionFloorPrice() {
        return mortgageUnionFloorPrice;
    }

    public void setMortgageUnionFloorPrice(Long mortgageUnionFloorPrice) {
        this.mortgageUnionFloorPrice = mortgageUnionFloorPrice;
    }

    public String getMerchantAbbreviation() {
        return merchantAbbreviation;
    }

    /**
     * Changing this changes what getMerchantName returns. A non-empty value takes over that
     * getter, and an empty one makes it fall back to merchantName.
     */
    public void setMerchantAbbreviation(String merchantAbbreviation) {
        this.merchantAbbreviation = merchantAbbreviation;
    }

    /**
     * Maps a stored null to 0, so callers always get a value they can unbox. For example, after
     * setIsOnSales(null) this returns 0, while setIsOnSales(1) makes it return 1.
     */
    public Integer getIsOnSales() {
        return isOnSales == null ? 0 : isOnSales;
    }

    /**
     * Stores the value as given, null included. The null-to-0 mapping happens only on read in
     * getIsOnSales.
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

    public String getOnSalesContacts() {
        return onSalesContacts;
    }

    public void setOnSalesContacts(String onSalesContacts) {
        this.onSalesContacts = onSalesContacts;
    }

    public String getOnSalesPhone() {
        return onSalesPhone;
    }

    public void setOnSalesPhone(String onSalePhone) {
        this.onSalesPhone = onSalePhone;
    }

    public String getMerchantLogoPic() {
        return merchantLogoPic;
    }

    public void setMerchantLogoPic(String merchantLogoPic) {
        this.merchantLogoPic = merchantLogoPic;
    }

    public Integer getRestoreStatus() {
        return restoreStatus;
    }

    public void setRestoreStatus(Integer restoreStatus) {
        this.restoreStatus = restoreStatus;
    }

    public String getFaultDescribe() {
        return faultDescribe;
    }

    public void setFaultDescribe(String faultDescribe) {
        this.faultDescribe = faultDescribe;
    }

    public Integer getCarStoreFlag() {
        return carStoreFlag;
    }

    public void setCarStoreFlag(Integer carStoreFlag) {
        this.carStoreFlag = carStoreFlag;
    }

    public Integer getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(Integer isSigned) {
        this.isSigned = isSigned;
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

    /**
     * These amounts are Double, not Long like the prices above. Binary doubles cannot hold every
     * decimal amount exactly; for example, 0.1 is stored approximately.
     */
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

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    /**
     * Read and written independently of isLocked. This class never compares it with the clock or
     * clears the lock when it passes.
     */
    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }

    public String getPayPlan() {
        return payPlan;
    }

    public void setPayPlan(String payPlain) {
        this.payPlan = payPlain;
    }

    public Long getUnionIdTag() {
        return unionIdTag;
    }

    public void setUnionIdTag(Long unionIdTag) {
        this.unionIdTag = unionIdTag;
    }

    /**
     * Returns the stored list itself, which may be null. Adding to it changes this object's
     * contents.
     */
    public List<Long> getUnionIds() {
        return unionIds;
    }

    public void setUnionIds(List<Long> unionIds) {
        this.unionIds = unionIds;
    }

    public String getUnionPics() {
        return unionPics;
    }

    public void setUnionPics(String unionPics) {
        this.unionPics = unionPics;
    }

    public String getAssessmentReport() {
        return assessmentReport;
    }

    public void setAssessmentReport(String assessmentReport) {
        this.assessmentReport = assessmentReport;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public void setInnerNo(String innerNo) {
        this.innerNo = innerNo;
    }

    public String getMaintenanceId() {
        return maintenanceId;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    /**
     * Holds a full record model beside the separate maintenanceId string. Setting either one
     * leaves the other unchanged.
     */
    public SCMaintenanceRecordModel getMaintenanceRecord() {
        return maintenanceRecord;
    }

    public void setMaintenanceRecord(SCMaintenanceRecordModel maintenanceRecord) {
        this.maintenanceRecord = maintenanceRecord;
    }

    public Integer getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    public Integer getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(Integer saleChannel) {
        this.saleChannel = saleChannel;
    }

    public List<String> getDetectionReportPics() {
        return detectionReportPics;
    }

    public void setDetectionReportPics(List<String> detectionReportPics) {
        this.detectionReportPics = detectionReportPics;
    }

    public String getDetectionReportUrl() {
        return detectionReportUrl;
    }

    public void setDetectionReportUrl(String detectionReportUrl) {
        this.detectionReportUrl = detectionReportUrl;
    }

    public Integer getJoinScBrand() {
        return joinScBrand;
    }

    public void setJoinScBrand(Integer joinScBrand) {
        this.joinScBrand = joinScBrand;
    }

    private String assessmentReport; // 评估报告的图片
    private String innerNo; // 库存编号

    /**
     * A String, while the other ids in this class are Long or Integer. Callers must not assume it
     * is numeric.
     */
    private String maintenanceId; // 车辆维保记录
    private SCMaintenanceRecordModel maintenanceRecord; // 车辆维保记录

    private Integer isOfficial; // 是否为质保认证车 1 是 0 不是
    private Integer saleChannel; // 销售渠道 0 默认 1 厂家直供

    private Integer joinScBrand; // 是否参与帅车品牌 1 是 0 不是

    /**
     * Like the other lists, it is stored by reference. The pdf path in detectionReportPdf is not
     * added to this list by anything here.
     */
    private List<String> detectionReportPics; // 检测报告pdf 和 图片结合
    private String detectionReportUrl; // 检测报告链接

    private String merchantLogoPic;//物理店logo


    /**
     * Independent of storeStatus. The two stock indicators can disagree, because no method keeps
     * them aligned.
     */
    private Integer carStoreFlag; //车辆库存标识 1-库存中 2-库存失效
    private Integer isSigned;//是否签约   1-已签约 0-未签约
    private Long cleanerCarId;//清洗店车辆Id
    private String brandName;//品牌(大品牌或者中品牌)
    private String seriesName;//车系
    private String speciesName;//车型
    private String merchantAbbreviation;//车商名称(简称)
    private Integer restoreStatus; //复原状态1-完成 0-未处理
    private String faultDescribe; //故障描述
    private Long sellerMerchantId;//出让方商家id
    private String sellerMerchantAbbreviation;//出让方商家简称
    private String sellerAddress;//出让方商家地址
    private String sellerMerchantPhone;//出让方商家联系方式
    /**
     * A name string held apart from the sellerProvince, sellerCity and sellerDistrict ids below.
     * None of them is derived from the others.
     */
    private String sellerCityName;//买家出让仓库-省市名称
    private Integer sellerProvince; //出让方省份
    private Integer sellerCity; //出让方城市
    private Integer sellerDistrict; //出让方区
    private String sellerFullname; //出让方联系人
    private String sellerUserPhone; //出让方联系人电话
    /**
     * May hold null. getIsOnSales reports that as 0, so read the flag through that getter rather
     * than testing this field for null.
     */
    private Integer isOnSales;// 是否挂卖 1 是 0 否
    private String onSalesContacts;// 挂卖联系人
    private String onSalesPhone; //挂卖联系电话
    private Long onSalesPrice;//挂卖价格
    private Double intentionPrice;//质保金
    private Double margin;//保证金
    private Double buyoutPrice;//一口价
    private Double serviceFee;  // 服务费
    /**
     * Boxed, so it is null until set. Null matches neither of the two listed review states.
     */
    private Integer status;//审核状态 0-待审核 1-审核通过
    private String auditReason;//审核原因
    private Integer isDelete; //是否删除 0-否 1-是
    /**
     * Read together with expireTime by whatever code uses the lock. The two are stored separately,
     * and clearing one does not clear the other.
     */
    private Integer isLocked; // 是否锁定(中途退出，未支付钱,针对可以接着锁定)
    private Long expireTime; //锁定车辆过期时间
    private String payPlan;//付款方案
    private Long unionIdTag; //统一用户标签
    /**
     * Stored as the caller's list reference. It is not tied to unionIdTag or unionPics, which are
     * set on their own.
     */
    private List<Long> unionIds; //组建编辑成功后生产的车辆id
    private String unionPics; //组建编辑成功后生产的车图片
    /**
     * Distinct from unionFloorPrice. Each floor price has its own setter, and neither is computed
     * from the other.
     */
    private Long mortgageUnionFloorPrice;//联盟抵押车底价
}
