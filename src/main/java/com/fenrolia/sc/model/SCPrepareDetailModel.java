/*
 * Carries the state of one preparation record for a car: who handles it, two integer status codes,
 * three time strings and the list of its items. Fields are only stored and returned. Nothing here
 * parses the times or checks the codes against each other, so a reader sees exactly what was set.
 */
package com.fenrolia.sc.model;

import java.util.List;

public class SCPrepareDetailModel extends BaseResponseModel<SCPrepareDetailModel> {
    private Long carId;
    /**
     * The status codes are boxed Integers, so an absent value arrives as null. Unboxing one into
     * an int without a check throws NullPointerException.
     */
    private Integer prepareStatus;
    private Long prepareUserId;
    private String prepareUserName;
    private Integer repairStatus;
    /**
     * Times are kept as raw strings and no format is enforced here. Comparing or ordering them
     * requires parsing them first.
     */
    private String prepareBeginTime;
    private String predictFinishTime;
    private String finishTime;
    private List<SCPrepareItemModel> prepareItems;

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Integer getPrepareStatus() {
        return prepareStatus;
    }

    public void setPrepareStatus(Integer prepareStatus) {
        this.prepareStatus = prepareStatus;
    }

    public Long getPrepareUserId() {
        return prepareUserId;
    }

    public void setPrepareUserId(Long prepareUserId) {
        this.prepareUserId = prepareUserId;
    }

    public String getPrepareUserName() {
        return prepareUserName;
    }

    public void setPrepareUserName(String prepareUserName) {
        this.prepareUserName = prepareUserName;
    }

    public Integer getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(Integer repairStatus) {
        this.repairStatus = repairStatus;
    }

    public String getPrepareBeginTime() {
        return prepareBeginTime;
    }

    public void setPrepareBeginTime(String prepareBeginTime) {
        this.prepareBeginTime = prepareBeginTime;
    }

    public String getPredictFinishTime() {
        return predictFinishTime;
    }

    public void setPredictFinishTime(String predictFinishTime) {
        this.predictFinishTime = predictFinishTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Returns the held list reference directly. It is null when no items were set.
     */
    public List<SCPrepareItemModel> getPrepareItems() {
        return prepareItems;
    }

    public void setPrepareItems(List<SCPrepareItemModel> prepareItems) {
        this.prepareItems = prepareItems;
    }
}
