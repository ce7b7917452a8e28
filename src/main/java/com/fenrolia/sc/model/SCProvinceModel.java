/*
 * Describes one province and its cities so it can appear in a picker: getPickerViewText supplies
 * the shown label from name, and subAreas holds the next level down.
 */
package com.fenrolia.sc.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SCProvinceModel extends BaseResponseModel<List<SCProvinceModel>> implements IPickerViewData {


    private int id;
    private String name;
    private List<SCCityModel> subAreas;
    private Long longId;

    public SCProvinceModel() {
    }

    /**
     * Fills only longId and name, leaving id at 0 and subAreas null.
     */
    public SCProvinceModel(Long longId, String name) {
        this.name = name;
        this.longId = longId;
    }

    public Long getLongId() {
        return longId;
    }

    public void setLongId(Long longId) {
        this.longId = longId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SCCityModel> getSubAreas() {
        return subAreas;
    }

    public void setSubAreas(List<SCCityModel> subAreas) {
        this.subAreas = subAreas;
    }

    /**
     * The picker shows whatever name holds, including null if it was never set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
