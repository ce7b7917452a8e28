/*
 * Describes one configuration entry of a car with six fields. The base type argument is a list of
 * the class. SCCarDetailConfigMultiItemModel repeats the same six fields, so an entry can be
 * copied field by field into a list row through that class's constructor.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 车辆详细配置的一项
 */
public class SCCarDetailConfigModel extends BaseResponseModel<List<SCCarDetailConfigModel>> {

    private Long id;
    private String dataType;
    private String mainType;
    private String detailName;
    private String detailValue;
    /**
     * Integer rather than int, so a missing index stays null. Any sort on it must handle null, or
     * unboxing throws NullPointerException.
     */
    private Integer orderIdx;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailValue() {
        return detailValue;
    }

    public void setDetailValue(String detailValue) {
        this.detailValue = detailValue;
    }

    public Integer getOrderIdx() {
        return orderIdx;
    }

    public void setOrderIdx(Integer orderIdx) {
        this.orderIdx = orderIdx;
    }
}
