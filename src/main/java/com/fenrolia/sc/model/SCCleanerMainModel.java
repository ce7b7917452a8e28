/*
 * Holds the activity fields: an id, a status and a remaining time. Its base type argument is the
 * class itself.
 */
package com.fenrolia.sc.model;

/**
 * 清库存首页
 */
public class SCCleanerMainModel extends BaseResponseModel<SCCleanerMainModel> {

    private Long activityId;
    /**
     * Primitive int, so an absent status reads as 0, while activityId and activityLeftTime are
     * boxed and read as null.
     */
    private int activityStatus;
    private Long activityLeftTime;

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public Long getActivityLeftTime() {
        return activityLeftTime;
    }

    public void setActivityLeftTime(Long activityLeftTime) {
        this.activityLeftTime = activityLeftTime;
    }
}
