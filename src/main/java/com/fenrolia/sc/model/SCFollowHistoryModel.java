/*
 * Describes one entry in a follow-up history: who followed up, when, with what grade, status and
 * detail, and when the next follow-up is due. All values pass through plain accessors without
 * conversion.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

public class SCFollowHistoryModel implements Serializable {
    /**
     * All times and dates are unparsed strings; followTime and followDate are stored
     * independently, and nothing here keeps them consistent.
     */
    private String followTime;
    private String followUserName;
    private String grade;
    private String nextFollowTime;
    private Integer id;
    /**
     * followStatus is a boxed code and statusStr is separate text; setting one does not update the
     * other, so a caller that wants them to agree must set both.
     */
    private Integer followStatus;
    private String statusStr;
    private String followDetail;
    private String followDate;

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowUserName() {
        return followUserName;
    }

    public void setFollowUserName(String followUserName) {
        this.followUserName = followUserName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getFollowDetail() {
        return followDetail;
    }

    public void setFollowDetail(String followDetail) {
        this.followDetail = followDetail;
    }

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }
}
