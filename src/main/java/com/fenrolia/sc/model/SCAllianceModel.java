/*
 * Serializable alliance entry with an id, name, logo, status, province id, an own value and the
 * unions it contains. Every field is boxed or a reference, so each may be null until set.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCAllianceModel implements Serializable {
    /**
     * aId : 联盟ID
     * allianceName : 联盟名称
     * allianceLogo : 联盟logo
     * status : 状态
     */

    private Long aId;
    private String allianceName;
    private String allianceLogo;
    /**
     * Status values are not checked here; any Integer, including null, is stored as given.
     */
    private Integer status;
    private Integer provinceId;
    private Integer own;
    private List<SCUnionModel> unions;

    public Long getaId() {
        return aId;
    }

    public void setaId(Long aId) {
        this.aId = aId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public String getAllianceLogo() {
        return allianceLogo;
    }

    public void setAllianceLogo(String allianceLogo) {
        this.allianceLogo = allianceLogo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The unions list is handed out and replaced by reference, so changes made through the
     * returned list show up in this model.
     */
    public List<SCUnionModel> getUnions() {
        return unions;
    }

    public void setUnions(List<SCUnionModel> unions) {
        this.unions = unions;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getOwn() {
        return own;
    }

    public void setOwn(Integer own) {
        this.own = own;
    }
}
