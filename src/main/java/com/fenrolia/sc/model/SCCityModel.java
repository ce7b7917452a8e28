/*
 * Holds one city of the region picker with its districts nested inside. Together with SCAreaModel
 * it gives the picker one level per column, and the picker reads each name through
 * getPickerViewText.
 */
package com.fenrolia.sc.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * 城市，地区选择器第二列
 */
public class SCCityModel implements IPickerViewData, Serializable {

    private int id;
    private String name;
    /**
     * Null until set, so code that builds the district column from it must check for null first.
     */
    private List<SCAreaModel> subAreas;

    @Override
    public String getPickerViewText() {
        return name;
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

    public List<SCAreaModel> getSubAreas() {
        return subAreas;
    }

    public void setSubAreas(List<SCAreaModel> subAreas) {
        this.subAreas = subAreas;
    }
}
