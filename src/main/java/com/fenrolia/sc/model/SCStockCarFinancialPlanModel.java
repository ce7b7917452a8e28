/*
 * Wraps a list of PlanDetails as a serializable bean; the getter and setter pass the same list
 * reference along, with no copy and no null check.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCStockCarFinancialPlanModel implements Serializable {
    private List<PlanDetails> financePlanDeatil;

    public List<PlanDetails> getFinancePlanDeatil() {
        return financePlanDeatil;
    }

    public void setFinancePlanDeatil(List<PlanDetails> financePlanDeatil) {
        this.financePlanDeatil = financePlanDeatil;
    }

}
