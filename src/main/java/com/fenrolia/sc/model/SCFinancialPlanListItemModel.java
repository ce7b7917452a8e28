/*
 * Serializable entry of the financing-plan list held by SCFinancialPlanListModel. It repeats the
 * id, name, down payment, default marker and PlanDetails rows of the detail model, and adds the
 * minimum rate, the last update time and person, and a local select flag.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 金融方案列表的一项
 */
public class SCFinancialPlanListItemModel implements Serializable {

    private String id;
    private String name;
    /**
     * This is an int, so an absent value reads 0, the same as in SCFinancialPlanDetailModel.
     */
    private int downPayment;
    /**
     * The rate is kept as text, so no arithmetic or ordering happens on it here. Parse it before
     * sorting plans by rate.
     */
    private String minInterestRate;
    /**
     * This is boxed, so an unset value is null; check for null before unboxing it.
     */
    private Integer isDefault;
    /**
     * The time is kept as raw text and is not parsed here.
     */
    private String updateTime;
    private String updatePerson;
    private List<PlanDetails> financePlanDeatil;
    /**
     * This primitive flag reads false until set. Nothing in this class clears other entries' flags
     * when one entry is selected.
     */
    private boolean select;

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

    public String getMinInterestRate() {
        return minInterestRate;
    }

    public void setMinInterestRate(String minInterestRate) {
        this.minInterestRate = minInterestRate;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public List<PlanDetails> getFinancePlanDeatil() {
        return financePlanDeatil;
    }

    public void setFinancePlanDeatil(List<PlanDetails> financePlanDeatil) {
        this.financePlanDeatil = financePlanDeatil;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
