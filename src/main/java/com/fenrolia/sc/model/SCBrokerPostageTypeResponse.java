/*
 * One commission method with a type code, name, description and selection flag. It extends
 * BaseResponseModel with a list of itself as the type parameter, so one type is both the list
 * element and the response.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCBrokerPostageTypeResponse extends BaseResponseModel<List<SCBrokerPostageTypeResponse>> {


    /**
     * postageDes : 佣金方式说明
     * postageName : 佣金方式名称
     * isSelect : 是否选中
     */

    private Integer postageType;
    private String postageName;
    private String postageDes;
    /**
     * The flag is false until setSelect(true) is called. Nothing here clears the flag on other
     * entries, so single selection is left to the caller.
     */
    private boolean isSelect;

    public Integer getPostageType() {
        return postageType;
    }

    public void setPostageType(Integer postageType) {
        this.postageType = postageType;
    }

    public String getPostageName() {
        return postageName;
    }

    public void setPostageName(String postageName) {
        this.postageName = postageName;
    }

    public String getPostageDes() {
        return postageDes;
    }

    public void setPostageDes(String postageDes) {
        this.postageDes = postageDes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
