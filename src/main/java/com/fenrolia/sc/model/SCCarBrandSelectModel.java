/*
 * Carries two lists of car brands for a brand selection screen, the ones that can still be added
 * and the ones already chosen, as a serializable bean with plain accessors. Both lists start null
 * and are stored and returned by reference.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;
import java.util.List;

public class SCCarBrandSelectModel implements Serializable {
    private List<SCCarBrandResponse> addTypes;	//可添加的车品牌
    private List<SCCarBrandResponse> selectTypes;	//已选中的车品牌

    public List<SCCarBrandResponse> getAddTypes() {
        return addTypes;
    }

    public void setAddTypes(List<SCCarBrandResponse> addTypes) {
        this.addTypes = addTypes;
    }

    public List<SCCarBrandResponse> getSelectTypes() {
        return selectTypes;
    }

    public void setSelectTypes(List<SCCarBrandResponse> selectTypes) {
        this.selectTypes = selectTypes;
    }
}
