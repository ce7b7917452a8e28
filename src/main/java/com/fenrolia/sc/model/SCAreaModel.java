/*
 * Holds one district of the region picker as an int id and a name. The picker reads the name
 * through getPickerViewText.
 */
package com.fenrolia.sc.model;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;

/**
 * 区县，地区选择器第三列
 */
public class SCAreaModel implements IPickerViewData, Serializable {

    private int id;
    private String name;

    /**
     * Returns name unchanged, so a district whose name was never set shows null text in the
     * picker.
     */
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
}
