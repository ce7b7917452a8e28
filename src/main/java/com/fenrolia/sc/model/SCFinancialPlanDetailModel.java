/*
 * Full detail of one financing plan: its id, name, down-payment figure, default marker, remark and
 * a list of PlanDetails rows. It extends BaseResponseModel typed on itself. All values pass
 * through their setters unchanged.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 金融方案详情
 */
public class SCFinancialPlanDetailModel extends BaseResponseModel<SCFinancialPlanDetailModel> {

    private String id;
    private String name;
    /**
     * This is an int, so an absent value reads 0. Whole numbers only fit, so a ratio with decimals
     * cannot be held here.
     */
    private int downPayment;//首付比例
    /**
     * This is boxed, so an unset value is null rather than 0; check for null before comparing it
     * with 1.
     */
    private Integer isDefault;//1 默认方案
    private String remark;
    /**
     * The field and accessor names keep the spelling shown. Any mapping that matches by name
     * depends on that exact spelling.
     */
    private List<PlanDetails> financePlanDeatil;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(int downPayment) {
        this.downPayment = downPayment;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<PlanDetails> getFinancePlanDeatil() {
        return financePlanDeatil;
    }

    public void setFinancePlanDeatil(List<PlanDetails> financePlanDeatil) {
        this.financePlanDeatil = financePlanDeatil;
    }
}
