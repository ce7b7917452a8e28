/*
 * Holds one customer record: the id, name, phone, id-card number, source code, grade, owning staff
 * id and name, tags, last follow status and intention, and creation date. Its base type argument
 * is the class itself. The same class is the element type of SCCustomerListResponse's list, so one
 * model covers both a single customer and each list row.
 */
package com.fenrolia.sc.model;

import java.util.List;

/**
 * 客户
 */
public class SCCustomerModel extends BaseResponseModel<SCCustomerModel> {

    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long customerId;
    private String fullname;
    private String phone;
    private String idCard;
    /**
     * An Integer code with no enum or constants here, and null when it was never set.
     */
    private Integer source;//客户来源
    /**
     * A free String, so a value outside the listed grades is stored as is. String.equals is
     * case-sensitive, so "h" does not match "H".
     */
    private String grade;//客户等级 H/A/B/C/D
    /**
     * staffId and staffName are set separately, and nothing keeps the name in step with the id.
     */
    private Long staffId;//归属员工
    private String staffName;
    /**
     * Null until set, so code showing tags must check for null as well as for an empty list.
     */
    private List<String> tags;
    /**
     * Integer, so it is null when unset, and unboxing it unchecked throws NullPointerException.
     */
    private Integer lastFollowStatus;
    private String lastIntention;
    /**
     * Kept as a String, so sorting by it orders text. Only a zero-padded, year-first format sorts
     * in time order.
     */
    private String createDate;

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Integer getLastFollowStatus() {
        return lastFollowStatus;
    }

    public void setLastFollowStatus(Integer lastFollowStatus) {
        this.lastFollowStatus = lastFollowStatus;
    }

    public String getLastIntention() {
        return lastIntention;
    }

    public void setLastIntention(String lastIntention) {
        this.lastIntention = lastIntention;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
