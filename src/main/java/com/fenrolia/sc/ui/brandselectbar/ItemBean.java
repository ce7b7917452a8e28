/*
 * Holds one row of the indexed selection lists as a plain mutable bean, with no checks or copies
 * in its getters and setters. headLetter drives the grouping: TitleItemDecoration and IndexBar
 * take its first letter, and SectionDecoration takes the whole string. The class is Serializable,
 * and Cloneable through the clone override below.
 */
package com.fenrolia.sc.ui.brandselectbar;

import com.fenrolia.sc.model.SCCarBrandResponse;
import com.fenrolia.sc.model.SCRestrictedChildModel;

import java.io.Serializable;
import java.util.List;

/**
 * 索引列表的一行：品牌、车系、车型、省份、人员等。headLetter 是分组标题和右侧索引栏用的字母（或分组名）
 */
public class ItemBean implements Serializable, Cloneable {

    /**
     * Boxed, so it is null until set, and unboxing a null id into a long throws.
     */
    private Long id;
    private String name;
    private String secondName;
    private String phone;
    private String logo;
    private String headLetter;
    /**
     * Read by SCThirdRightSelectViewAdapter at bind time to color the row red; false until set.
     */
    private boolean isSelect;
    /**
     * False until set, like isSelect.
     */
    private boolean isExpand;
    /**
     * 0 until set.
     */
    private int provinceId;
    /**
     * 最近选择的品牌，非空时这一行是品牌列表顶部的推荐行
     */
    private List<SCCarBrandResponse> recommendBrands;
    /**
     * 省份下的城市（省份列表用）
     */
    private List cityChildList;
    /**
     * 省份下的限迁标准（限迁查询用）
     */
    private List<SCRestrictedChildModel> childList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHeadLetter() {
        return headLetter;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public List<SCCarBrandResponse> getRecommendBrands() {
        return recommendBrands;
    }

    public void setRecommendBrands(List<SCCarBrandResponse> recommendBrands) {
        this.recommendBrands = recommendBrands;
    }

    public List getCityChildList() {
        return cityChildList;
    }

    public void setCityChildList(List cityChildList) {
        this.cityChildList = cityChildList;
    }

    public List<SCRestrictedChildModel> getChildList() {
        return childList;
    }

    public void setChildList(List<SCRestrictedChildModel> childList) {
        this.childList = childList;
    }

    /**
     * A copy for the filter popups: editing the copy's selection leaves the shown list alone.
     * Lists are shared, not copied.
     */
    @Override
    public ItemBean clone() {
        try {
            // Object.clone copies every field as it stands, so the copy's isSelect and isExpand
            // can change on their own while its lists are the same objects as the original's.
            return (ItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable; rethrowing it unchecked
            // spares callers a try block.
            throw new AssertionError(e);
        }
    }
}
