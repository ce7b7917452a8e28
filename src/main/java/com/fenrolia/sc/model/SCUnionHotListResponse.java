/*
 * Describes one hot-list union by id, name, logo and open flag, extending BaseResponseModel with a
 * list of its own type as the type argument.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCUnionHotListResponse extends BaseResponseModel<List<SCUnionHotListResponse>> {
  private Long unionId;
  private String unionLogo;
  private Integer isOpenUnion;

  public String getUnionName() {
    return unionName;
  }

  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }

  private String unionName;

  public Long getUnionId(){
    return this.unionId;
  }
  public void setUnionId(Long unionId){
    this.unionId = unionId;
  }
  public String getUnionLogo(){
    return this.unionLogo;
  }
  public void  setUnionLogo(String unionLogo){
    this.unionLogo = unionLogo;
  }

  /**
   * 是否开放联盟,0=不开放
   *
   * @return
   */
  public Integer getIsOpenUnion() {
    // A null flag reads as 0, the not-open value, so callers always get a non-null Integer even
    // when the field was never set.
    return isOpenUnion == null ? 0 : isOpenUnion;
  }

  public void setIsOpenUnion(Integer isOpenUnion) {
    this.isOpenUnion = isOpenUnion;
  }
}
