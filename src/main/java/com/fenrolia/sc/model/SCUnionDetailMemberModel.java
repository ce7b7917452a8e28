/*
 * Describes one merchant's membership in a union as a serializable bean. It holds the membership
 * status, location names, merchant identity and logo, certification and score fields, account
 * class, union type, and flags for leader and selection. All methods are plain getters and setters
 * with no logic, so status codes and class numbers are stored exactly as given. The Integer fields
 * can be null, while the int and boolean fields read as 0 or false until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCUnionDetailMemberModel implements Serializable {

  /**
   * 成员状态 0--表示加入 1--表示邀请中 2--表示已退出
   */
  private Integer status;

  /**
   * merchantAbbreviation and merchantName are independent here; unlike the car model's
   * merchant-name getter, nothing falls back from one to the other.
   */
  private String merchantAbbreviation;
  private String cityName;
  private String districtName;
  private String provinceName;
  private String address;

  /**
   * pendingAgree and isMarginMerchant are wrapper Integers and may be null; the int flags below
   * cannot be.
   */
  private Integer pendingAgree;
  private Integer isMarginMerchant;

  /**
   * 商户LOGO图
   */
  private String merchantLogoPic;

  private String merchantName;
  private Long merchantId;


  /**
   * isScBrand is a primitive int, so an unset value reads as 0.
   */
  private int isScBrand;


  private int merchantStatus;


  /**
   * 认证码
   */
  private String authenCode;

  /**
   * createTime and inviTime are kept as strings and never parsed here.
   */
  private String createTime;

  private String inviTime;

  /**
   * totalScore defaults to 0 and has no range check.
   */
  private int totalScore;


  /**
   * 1 官方账号 2 联盟长账号 3 超级账号 4 普通账号
   */
  private int memberClass;

  /**
   * 1--官方 2--官方合作  3--加盟共享推介
   */
  private int unionType;

  /**
   * leader and select are booleans read through isLeader() and isSelect(); both start false, and
   * neither is linked to any other field.
   */
  private boolean leader;

  private boolean select;


  /* 0 非官方账号  1 官方账号 */
  private int isOfficial;

  /**
   * memberClass is a plain int, so any value, including one outside the four documented codes, is
   * stored as given.
   */
  public int getMemberClass() {
    return memberClass;
  }

  public void setMemberClass(int memberClass) {
    this.memberClass = memberClass;
  }

  public int getIsOfficial() {
    return isOfficial;
  }

  public void setIsOfficial(int isOfficial) {
    this.isOfficial = isOfficial;
  }

  /**
   * unionType is an int here, whereas SCUnionDetailResponse and SCUnionModel carry it as a
   * nullable Integer.
   */
  public int getUnionType() {
    return unionType;
  }

  public void setUnionType(int unionType) {
    this.unionType = unionType;
  }

  public boolean isLeader() {
    return leader;
  }

  public void setLeader(boolean leader) {
    this.leader = leader;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public Integer getIsMarginMerchant() {
    return isMarginMerchant;
  }

  public void setIsMarginMerchant(Integer isMarginMerchant) {
    this.isMarginMerchant = isMarginMerchant;
  }

  public String getAuthenCode() {
    return authenCode;
  }

  public void setAuthenCode(String authenCode) {
    this.authenCode = authenCode;
  }


  public int getMerchantStatus() {
    return merchantStatus;
  }

  public void setMerchantStatus(int merchantStatus) {
    this.merchantStatus = merchantStatus;
  }

  /**
   * @return 状帅认证
   */
  public int getIsScBrand() {
    return isScBrand;
  }

  public void setIsScBrand(int isScBrand) {
    this.isScBrand = isScBrand;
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

  public String getMerchantLogoPic() {
    return merchantLogoPic;
  }

  public void setMerchantLogoPic(String merchantLogoPic) {
    this.merchantLogoPic = merchantLogoPic;
  }


  public Integer getPendingAgree() {
    return pendingAgree;
  }

  public void setPendingAgree(Integer pendingAgree) {
    this.pendingAgree = pendingAgree;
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

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getMerchantAbbreviation() {
    return merchantAbbreviation;
  }

  public void setMerchantAbbreviation(String merchantAbbreviation) {
    this.merchantAbbreviation = merchantAbbreviation;
  }

  public String getInviTime() {
    return inviTime;
  }

  public void setInviTime(String inviTime) {
    this.inviTime = inviTime;
  }

  public int getTotalScore() {
    return totalScore;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }
}
