/*
 * Carries the detail of one union: its id, leader id, name, two logo fields, rule text, stock
 * count, type and official flags, plus its member list and the list of cooperating unions. It
 * extends BaseResponseModel with its own type as the type argument, so one class serves as both
 * the response and its payload type. All members are plain accessors; the Integer fields and both
 * lists stay null until set, and no getter substitutes a default.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionDetailResponse extends BaseResponseModel<SCUnionDetailResponse>{

  /**
   * 联盟ID
   */
  private Long unionId;

  /**
   * 联盟盟长
   */
  private Long unionLeaderId;

  /**
   * 联盟名称
   */
  private String unionName;

  /**
   * 联盟Logo
   */
  private String unionLogo;

  /**
   * 联盟Logo2.0
   */
  private String unionLogo2;

  /**
   * 联盟规则
   */
  private String unionRule;

  /**
   * 联盟库存车辆
   */
  private Integer stockNum;

  /**
   * 联盟类型
   */
  private Integer unionType;

  /**
   * 是否为官方账号
   *
   * 0 非官方账号
   * 1 官方账号
   */
  private Integer isOfficial;

  /**
   * 联盟成员是否为官方账号
   *
   * 1 为官方账号
   * 0 非官方账号
   */
  private Integer isOfficialMember;

  /**
   * Holds SCUnionDetailMemberModel entries; the getter returns the stored list itself, so changes
   * a caller makes to it are seen through this object.
   */
  private List<SCUnionDetailMemberModel> merchants;

  // 合作联盟列表
  private List<SCAllianceModel> alliance;

  public Integer getIsOfficial() {
    return isOfficial;
  }

  public void setIsOfficial(Integer isOfficial) {
    this.isOfficial = isOfficial;
  }

  public Integer getUnionType() {
    return unionType;
  }

  public void setUnionType(Integer unionType) {
    this.unionType = unionType;
  }

  /**
   * isOfficialMember is separate from isOfficial; the two are set independently and may disagree.
   */
  public Integer getIsOfficialMember() {
    return isOfficialMember;
  }

  public void setIsOfficialMember(Integer isOfficialMember) {
    this.isOfficialMember = isOfficialMember;
  }

  public Long getUnionId() {
    return unionId;
  }

  public void setUnionId(Long unionId) {
    this.unionId = unionId;
  }

  public String getUnionName() {
    return unionName;
  }

  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }

  public String getUnionLogo() {
    return unionLogo;
  }

  public void setUnionLogo(String unionLogo) {
    this.unionLogo = unionLogo;
  }

  public String getUnionRule() {
    return unionRule;
  }

  public void setUnionRule(String unionRule) {
    this.unionRule = unionRule;
  }

  public List<SCUnionDetailMemberModel> getMerchants() {
    return merchants;
  }

  public void setMerchants(List<SCUnionDetailMemberModel> merchants) {
    this.merchants = merchants;
  }

  public Integer getStockNum() {
    return stockNum;
  }

  public void setStockNum(Integer stockNum) {
    this.stockNum = stockNum;
  }

  public List<SCAllianceModel> getAlliance() {
    return alliance;
  }

  public void setAlliance(List<SCAllianceModel> alliance) {
    this.alliance = alliance;
  }

  public String getUnionLogo2() {
    return unionLogo2;
  }

  public void setUnionLogo2(String unionLogo2) {
    this.unionLogo2 = unionLogo2;
  }

  public Long getUnionLeaderId() {
    return unionLeaderId;
  }

  public void setUnionLeaderId(Long unionLeaderId) {
    this.unionLeaderId = unionLeaderId;
  }
}
