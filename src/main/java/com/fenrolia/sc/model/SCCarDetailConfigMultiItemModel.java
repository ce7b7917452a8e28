/*
 * Mirrors the six fields of SCCarDetailConfigModel and adds itemType, so one configuration list
 * can mix title rows and content rows. Through the MultiItemEntity interface the adapter library
 * reads getItemType to pick a row layout. For that reason itemType is expected to be TYPE_TITLE or
 * TYPE_CONTENT.
 */
package com.fenrolia.sc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 车辆配置列表的一项：分类标题或配置内容
 */
public class SCCarDetailConfigMultiItemModel implements MultiItemEntity, Serializable {

    private Long id;
    private String dataType;
    private String mainType;
    private String detailName;
    private String detailValue;
    private Integer orderIdx;
    /**
     * Set by the constructor or setItemType. A value other than 1 or 2 matches neither constant
     * below.
     */
    private int itemType;

    /**
     * The two values differ, so a title row and a content row never resolve to the same layout
     * type.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    /**
     * Assigns every field straight from its argument without checks, so null values are stored
     * unchanged. The constructor is the only shown way to create an instance, so every row gets
     * its type at creation.
     */
    public SCCarDetailConfigMultiItemModel(Long id, String dataType, String mainType, String detailName,
                                           String detailValue, Integer orderIdx, int itemType) {
        this.id = id;
        this.dataType = dataType;
        this.mainType = mainType;
        this.detailName = detailName;
        this.detailValue = detailValue;
        this.orderIdx = orderIdx;
        this.itemType = itemType;
    }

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

    /**
     * Required by MultiItemEntity; returns the stored type unchanged, and the adapter uses it to
     * choose the row's layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
