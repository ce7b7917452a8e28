/*
 * Holds one union as a serializable bean. It covers identity, slogan, logos, member and stock
 * counts, status, flags for leader, hot, alliance and official, a type code, two picture
 * collections and an apply flag. Apart from three getters it is plain: getIsOfficial,
 * getIsAlliance and getIsHot return 0 in place of a null field, while the other wrapper getters
 * can return null. The boolean isSelect starts false and is reached only through isSelect and
 * setSelect.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SCUnionModel implements Serializable {

  // 联盟ID
  private Long unionId;
  // 联盟名称
  private String unionName;
  // 联盟简介
  private String unionSlogan;
  // 联盟logo
  private String unionLogo;
  // 联盟成员数量
  private Integer memberNum;
  // 联盟库存
  private Integer stockNum;
  // 联盟状态
  private Integer unionStatus;
  // 创建时间
  private String createTime;
  // 是否盟主
  private Integer isLeader;
  // 是否上热搜
  private Integer isHot;
  // 是否是合作联盟
  private Integer isAlliance;
  // 联盟类型
  private Integer isOfficial;
  // 联盟热车爆款
  private List<String> members;
  //联盟Logo2.0
  private String unionLogo2;
  //联盟3.0车辆照片
  private ArrayList<String> carPictures;

  // 联盟3.0车辆照片的车牌号码
  private String licensePlate;

  /**
   * 联盟类型 1--官方联盟 2--官方合作 3--加盟分享联盟 4--普通联盟
   */
  private Integer unionType;

  /**
   * exactPictures and carPictures are declared as ArrayList rather than List, so their setters
   * accept only ArrayList instances; carPictures holds strings, while exactPictures holds
   * SCCarPicsModel objects.
   */
  private ArrayList<SCCarPicsModel> exactPictures;

  private Integer isApply;

  public Integer getIsApply() {
    return isApply;
  }

  public void setIsApply(Integer isApply) {
    this.isApply = isApply;
  }

  public ArrayList<SCCarPicsModel> getExactPictures() {
    return exactPictures;
  }

  public void setExactPictures(ArrayList<SCCarPicsModel> exactPictures) {
    this.exactPictures = exactPictures;
  }

  public Integer getUnionType() {
    return unionType;
  }

  public void setUnionType(Integer unionType) {
    this.unionType = unionType;
  }

  public String getLicensePlate() {
    return licensePlate;
  }

  public void setLicensePlate(String licensePlate) {
    this.licensePlate = licensePlate;
  }

  public ArrayList<String> getCarPictures() {
    return carPictures;
  }

  public void setCarPictures(ArrayList<String> carPictures) {
    this.carPictures = carPictures;
  }



  public String getUnionLogo2() {
    return unionLogo2;
  }

  public void setUnionLogo2(String unionLogo2) {
    this.unionLogo2 = unionLogo2;
  }

  /**
   * isSelect's field is declared after its accessors and starts false; because the setter's
   * parameter is named select, the assignment reaches the field without needing this.
   */
  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  private boolean isSelect;

  public Long getUnionId() {
    return unionId;
  }

  public void setUnionId(Long unionId) {
    this.unionId = unionId;
  }

  public String getUnionLogo() {
    return unionLogo;
  }

  public void setUnionLogo(String unionLogo) {
    this.unionLogo = unionLogo;
  }

  public String getUnionName() {
    return unionName;
  }

  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public Integer getMemberNum() {
    return memberNum;
  }

  public void setMemberNum(Integer memberNum) {
    this.memberNum = memberNum;
  }

  public Integer getUnionStatus() {
    return unionStatus;
  }

  public void setUnionStatus(Integer unionStatus) {
    this.unionStatus = unionStatus;
  }

  public String getUnionSlogan() {
    return unionSlogan;
  }

  public void setUnionSlogan(String unionSlogan) {
    this.unionSlogan = unionSlogan;
  }

  public Integer getIsLeader() {
    return isLeader;
  }

  public void setIsLeader(Integer isLeader) {
    this.isLeader = isLeader;
  }

  public Integer getStockNum() {
    return stockNum;
  }

  public void setStockNum(Integer stockNum) {
    this.stockNum = stockNum;
  }

  /**
   * 是否为官方账号
   *
   * 1 官方联盟
   * 2 官方合作
   * @return
   */
  public Integer getIsOfficial() {
    // A null value reads as 0, which is neither documented code, so a caller checking for 1 or 2
    // treats an unset union as neither.
    return isOfficial == null ? 0 : isOfficial;
  }

  public void setIsOfficial(Integer isOfficial) {
    this.isOfficial = isOfficial;
  }

  public Integer getIsAlliance() {
    // Follows the same null-to-0 rule: an unset alliance flag reads as 0.
    return isAlliance == null ? 0 : isAlliance;
  }

  public void setIsAlliance(Integer isAlliance) {
    this.isAlliance = isAlliance;
  }

  public Integer getIsHot() {
    // An unset hot flag likewise reads as 0 rather than null.
    return isHot == null ? 0 : isHot;
  }

  public void setIsHot(Integer isHot) {
    this.isHot = isHot;
  }

  /**
   * members is a list of strings stored by reference; it stays null until set rather than
   * defaulting to an empty list.
   */
  public List<String> getMembers() {
    return members;
  }

  public void setMembers(List<String> members) {
    this.members = members;
  }
}
