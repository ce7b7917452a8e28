/*
 * Describes one store employee: who they are, how to reach them, their role and status, and two
 * derived strings used for list sorting and search display. It extends BaseResponseModel typed on
 * itself, and the same type is the element of SCEmployeeListResponse.resultList. Each getter
 * returns exactly what its setter stored. No validation or derivation happens in this class.
 */
package com.fenrolia.sc.model;

/**
 * 员工
 */
public class SCEmployeeModel extends BaseResponseModel<SCEmployeeModel> {

    /**
     * id, userId and merchantId are three separate boxed Longs. Any of them may be null, and
     * unboxing a null one to long throws NullPointerException.
     */
    private Long id;
    private Long userId;
    private Long merchantId;
    private String fullname;
    private String userPhone;
    private String face;
    private String job;
    /**
     * The creation time is kept as raw text; nothing here parses or checks its format.
     */
    private String createTime;
    private Integer staffStatus;//员工状态
    private String remark;
    /**
     * This is a primitive boolean, so it reads false when never set, unlike the boxed staffStatus
     * above, which stays null.
     */
    private boolean employeeAssign;//是否参与分配
    private String sortLetters;//拼音首字母，列表排序用
    /**
     * This is set separately from fullname, and nothing in this class keeps the two in step.
     */
    private String sortKeywords;//搜索时高亮的名字

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getStaffStatus() {
        return staffStatus;
    }

    public void setStaffStatus(Integer staffStatus) {
        this.staffStatus = staffStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isEmployeeAssign() {
        return employeeAssign;
    }

    public void setEmployeeAssign(boolean employeeAssign) {
        this.employeeAssign = employeeAssign;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortKeywords() {
        return sortKeywords;
    }

    public void setSortKeywords(String sortKeywords) {
        this.sortKeywords = sortKeywords;
    }
}
