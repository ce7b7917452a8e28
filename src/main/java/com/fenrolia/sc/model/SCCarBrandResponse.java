/*
 * Models one node of a brand tree. A brand's children are nodes of the same class, so one class
 * serves every level. The base type argument is a list of the class, and select is a flag that
 * defaults to false.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 车辆品牌
 */
public class SCCarBrandResponse extends BaseResponseModel<List<SCCarBrandResponse>> {

    /**
     * Boxed Long, so an unset id is null and unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    private String logo;
    private String headLetter;//首字母
    /**
     * The type sets no depth limit, and a node whose children were never set has null here.
     */
    private List<SCCarBrandResponse> children;//下一级（车系、车型）
    /**
     * Only this node's flag changes. Nothing in the class clears the flag on sibling nodes, so the
     * caller must keep a single selection.
     */
    private boolean select;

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

    public List<SCCarBrandResponse> getChildren() {
        return children;
    }

    public void setChildren(List<SCCarBrandResponse> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
