/*
 * Holds one car listing as a flat, serializable bean. It covers the car's and its merchant's ids,
 * brand, series and species ids and names, technical specs, location codes, several prices,
 * merchant display data, and audit and timestamp strings. Every member is a plain getter/setter
 * pair over a private field except getMerchantName, which prefers the merchant abbreviation over
 * the full name. No field is validated or converted: dates and times stay strings, prices and
 * mileage stay Long, and codes such as gearbox, body style, sale status or energy type are
 * Integers the class does not interpret. Wrapper fields stay null until set, while carFrom is a
 * primitive int that starts at 0.
 */
package com.fenrolia.sc.model;

import com.fenrolia.sc.utils.StringUtils;

import java.io.Serializable;

public class SCSubCarModel implements Serializable {
  // 车辆ID
  private Long carId;
  // 商户ID
  private Long merchantId;
  // 品牌id
  private Integer brand;
  // 品牌名称
  private String brandName;
  // 系列名称
  private String seriesName;
  //款型名称
  private String speciesName;
  // 车名称
  private String carName;
  // 车排量
  private Float displacement;
  // 变速箱类型
  private Integer gearboxType;
  // 车等级
  private String carRank;
  // 里程数
  private Long mileage;
  // 车身结构
  private Integer bodyStyle;
  // 车身尺寸
  private String bodySize;
  // 门店状况
  private Integer storeStatus;
  // 出售状况
  private Integer saleStatus;
  // 是否涡轮增压
  private Integer turbo;
  // 是否加入联盟
  private Integer joinUnion;
  // 车牌号
  private String plateNumber;
  // 车辆性质
  private Integer useNature;
  // 购置日期
  private String purchaseDate;
  // 购置价格
  private Long purchasePrice;
  // 标记价格
  private Long markedPrice;
  // 联盟底价
  private Long unionFloorPrice;
  // 厂商指导价
  private Long guidePrice;
  // v码
  private String vcode;
  // e码
  private String ecode;
  // 能源类型
  private Integer energyType;
  // 排放标准
  private Integer emissionStd;
  // 钥匙数量
  private Integer keyNum;
  // 车辆特点
  private String features;
  // 车辆情况描述
  private String carCondition;
  // 车辆省份
  private Integer carProvince;
  // 车辆城市
  private Integer carCity;
  // 发票价格
  private Long invoicePrice;
  // 商户名
  private String merchantName;
  // 商户简称
  private String merchantAbbreviation;
  // 商户店铺图
  private String storePic;
  // 商户LOGO图
  private String merchantLogoPic;
  // 主图
  private String mainPic;
  // 是否审核
  private Integer isReported;
  // 审核内容
  private String content;

  /**
   * Accessors for isMarginMerchant, which is declared just below them; where a field is declared
   * in the class has no effect on behaviour.
   */
  public Integer getIsMarginMerchant() {
    return isMarginMerchant;
  }

  public void setIsMarginMerchant(Integer isMarginMerchant) {
    this.isMarginMerchant = isMarginMerchant;
  }

  /**
   * Integer flag with no default: it stays null until set, so unboxing the getter's result into an
   * int would throw NullPointerException.
   */
  private Integer isMarginMerchant;

  public Integer getIsReported() {
    return isReported;
  }

  public void setIsReported(Integer isReported) {
    this.isReported = isReported;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * createTime, updatePerson and updateTime are plain strings; no date format is parsed or
   * checked, and the getter returns whatever text was last set.
   */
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

  private String createTime;
  private String updatePerson;
  private String updateTime;
  /**
   * 注册年月
   */
  private String registerDate;

  /**
   * 来源
   */
  private int carFrom;

  /**
   * 商户自定义出售价
   */
  private Long wholesalePrice;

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

  /**
   * carType's accessors come before its field declaration below; like the other Integer codes, its
   * values are not interpreted by this class.
   */
  public Integer getCarType() {
    return carType;
  }

  public void setCarType(Integer carType) {
    this.carType = carType;
  }

  // 车类型
  private Integer carType;

  public Integer getBrand() {
    return brand;
  }

  public void setBrand(Integer brand) {
    this.brand = brand;
  }

  /**
   * series and species are Integer fields paired with seriesName and speciesName, as brand (an id,
   * per its field comment) sits beside brandName; each half of a pair is set on its own and
   * nothing keeps the two consistent.
   */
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

  private Integer series;
  private Integer species;

  /**
   * 品牌名
   * @return
   */
  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  /**
   * 车系名
   * @return
   */
  public String getSeriesName() {
    return seriesName;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  /**
   * 车款名
   * @return
   */
  public String getSpeciesName() {
    return speciesName;
  }

  public void setSpeciesName(String speciesName) {
    this.speciesName = speciesName;
  }

  /**
   * 车名称
   * @return
   */
  public String getCarName() {
    return carName;
  }

  public void setCarName(String carName) {
    this.carName = carName;
  }

  /**
   * Displacement is a Float, so a decimal such as 1.8 is held only approximately.
   */
  public Float getDisplacement() {
    return displacement;
  }

  public void setDisplacement(Float displacement) {
    this.displacement = displacement;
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

  public Integer getTurbo() {
    return turbo;
  }

  public void setTurbo(Integer turbo) {
    this.turbo = turbo;
  }

  public Integer getJoinUnion() {
    return joinUnion;
  }

  public void setJoinUnion(Integer joinUnion) {
    this.joinUnion = joinUnion;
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

  public String getPurchaseDate() {
    return purchaseDate;
  }

  public void setPurchaseDate(String purchaseDate) {
    this.purchaseDate = purchaseDate;
  }

  /**
   * The price fields (purchase, marked, union floor, guide, invoice, wholesale) are all Long with
   * no unit conversion, and the class does not relate them, so a markedPrice below unionFloorPrice
   * is accepted as is.
   */
  public Long getPurchasePrice() {
    return purchasePrice;
  }

  public void setPurchasePrice(Long purchasePrice) {
    this.purchasePrice = purchasePrice;
  }

  public Long getMarkedPrice() {
    return markedPrice;
  }

  public void setMarkedPrice(Long markedPrice) {
    this.markedPrice = markedPrice;
  }

  /**
   * 联盟底价
   * @return
   */
  public Long getUnionFloorPrice() {
    return unionFloorPrice;
  }

  public void setUnionFloorPrice(Long unionFloorPrice) {
    this.unionFloorPrice = unionFloorPrice;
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

  public Long getInvoicePrice() {
    return invoicePrice;
  }

  public void setInvoicePrice(Long invoicePrice) {
    this.invoicePrice = invoicePrice;
  }

  /**
   * 商家名，优先显示简称
   *
   * @return
   */
  public String getMerchantName() {
    // Falls back to the full name whenever StringUtils.isEmpty reports the abbreviation empty;
    // e.g. abbreviation "" with name "Full Name" yields "Full Name", while abbreviation "Short"
    // yields "Short".
    if (StringUtils.isEmpty(merchantAbbreviation)) {
      return merchantName;
    }
    // Any abbreviation that is not empty wins, so the stored merchantName cannot be read through
    // this getter while one is set; if the abbreviation counts as empty and merchantName was never
    // set, the result is null.
    return merchantAbbreviation;
  }

  /**
   * Sets only the fallback value; getMerchantName keeps returning the abbreviation while one is
   * present.
   */
  public void setMerchantName(String merchantName) {
    this.merchantName = merchantName;
  }

  public String getStorePic() {
    return storePic;
  }

  public void setStorePic(String storePic) {
    this.storePic = storePic;
  }

  public String getMainPic() {
    return mainPic;
  }

  public void setMainPic(String mainPic) {
    this.mainPic = mainPic;
  }

  public String getRegisterDate() {
    return registerDate;
  }

  public void setRegisterDate(String registerDate) {
    this.registerDate = registerDate;
  }

  /**
   * carFrom is a primitive, so this returns 0 when setCarFrom was never called, and an explicit 0
   * cannot be told apart from an unset value.
   */
  public int getCarFrom() {
    return carFrom;
  }

  public void setCarFrom(int carFrom) {
    this.carFrom = carFrom;
  }

  public Long getWholesalePrice() {
    return wholesalePrice;
  }

  public void setWholesalePrice(Long wholesalePrice) {
    this.wholesalePrice = wholesalePrice;
  }

  /**
   * Returns the raw abbreviation field, unlike getMerchantName, which substitutes the full name
   * when this is empty.
   */
  public String getMerchantAbbreviation() {
    return merchantAbbreviation;
  }

  /**
   * Changing the abbreviation changes what getMerchantName returns: setting it to an empty value
   * switches that getter back to the full name.
   */
  public void setMerchantAbbreviation(String merchantAbbreviation) {
    this.merchantAbbreviation = merchantAbbreviation;
  }

  public String getMerchantLogoPic() {
    return merchantLogoPic;
  }

  public void setMerchantLogoPic(String merchantLogoPic) {
    this.merchantLogoPic = merchantLogoPic;
  }
}
