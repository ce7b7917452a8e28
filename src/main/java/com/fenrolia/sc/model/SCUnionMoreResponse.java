/*
 * Holds one organization entry: id, logo, name, status, member list, member count and several 0/1
 * flags, plus a local selection flag. The class extends BaseResponseModel typed with a List of its
 * own type, so the same class also acts as the wrapper for a list of entries. Through
 * IPickerViewData the entry shows up in a picker by its union name.
 */
package com.fenrolia.sc.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SCUnionMoreResponse extends BaseResponseModel<List<SCUnionMoreResponse>> implements IPickerViewData {
    private Long unionId;
    private String unionLogo;
    private String unionName;
    /**
     * A primitive boolean, so it starts false and is read and written only through isSelect and
     * setSelect.
     */
    private boolean isSelect;
    private Integer unionStatus;
    private List<SCUnionMemberResponse> members;
    private Integer memberNum; //成员数量
    private Integer isOfficial;  //是否官方组织 0：否；1：是
    private Integer isAlliance;   //是否盟友
    private Integer isHot;   //是否热门推荐
    private Integer isMyUnion; //是否我所在的组织

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    public Integer getUnionStatus() {
        return unionStatus;
    }

    public void setUnionStatus(Integer unionStatus) {
        this.unionStatus = unionStatus;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public Integer getIsOfficial() {
        // A missing flag reads as 0, so a caller comparing with 1 treats null as no. getIsAlliance
        // and getIsHot follow the same rule, while getIsMyUnion returns null unchanged.
        return isOfficial == null ? 0 : isOfficial;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    public Integer getIsAlliance() {
        return isAlliance == null ? 0 : isAlliance;
    }

    public void setIsAlliance(Integer isAlliance) {
        this.isAlliance = isAlliance;
    }

    public Integer getIsHot() {
        return isHot == null ? 0 : isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }


    @Override
    public String getPickerViewText() {
        // The picker text is unionName as stored, so a null name is passed through as null.
        return unionName;
    }

    public Integer getIsMyUnion() {
        return isMyUnion;
    }

    public void setIsMyUnion(Integer isMyUnion) {
        this.isMyUnion = isMyUnion;
    }

    public List<SCUnionMemberResponse> getMembers() {
        return members;
    }

    public void setMembers(List<SCUnionMemberResponse> members) {
        this.members = members;
    }
}
