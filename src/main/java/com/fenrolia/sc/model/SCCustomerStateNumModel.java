/*
 * Holds five customer counts reported together. Each is a primitive int, so a count the source
 * omits reads as 0, and nothing here checks how the values relate to one another.
 */
package com.fenrolia.sc.model;

public class SCCustomerStateNumModel extends BaseResponseModel<SCCustomerStateNumModel> {
    private int undistributed;
    private int all;
    private int following;
    private int today;
    private int delay;

    public int getUndistributed() {
        return undistributed;
    }

    public void setUndistributed(int undistributed) {
        this.undistributed = undistributed;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
