/*
 * Holds unread message counts per category (car info, system, union, car subscriptions, contract
 * orders) and the latest creation time for three of those categories. Setters store the raw time
 * strings, but the three time getters pass them through SCTimeUtils.showTime on every call, so
 * such a getter does not return the value its setter received.
 */
package com.fenrolia.sc.model;

import com.fenrolia.sc.utils.SCTimeUtils;

public class SCMessageResponse extends BaseResponseModel<SCMessageResponse>{

    /**
     * Counts are boxed Integers and may be null when absent; unboxing a null count throws
     * NullPointerException.
     */
    private Integer carInfoMsgCount;
    private Integer sysMsgCount;
    private Integer unionMsgCount;
    private Integer carSubCount;
    /**
     * Raw time strings as received; read them through the getters below, which reformat them for
     * display.
     */
    private String carMaxCreateTime;
    private String unionMaxCreateTime;
    private String sysMaxCreateTime;
    private Integer contractOrderCount;



    public Integer getCarInfoMsgCount() {
        return carInfoMsgCount;
    }

    public void setCarInfoMsgCount(Integer carInfoMsgCount) {
        this.carInfoMsgCount = carInfoMsgCount;
    }

    public Integer getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(Integer sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public Integer getUnionMsgCount() {
        return unionMsgCount;
    }

    public Integer getCarSubCount() {
        return carSubCount;
    }

    public void setCarSubCount(Integer carSubCount) {
        this.carSubCount = carSubCount;
    }

    public void setUnionMsgCount(Integer unionMsgCount) {
        this.unionMsgCount = unionMsgCount;
    }

    public String getCarMaxCreateTime() {
        // Formats on each call rather than caching, so changing the stored string changes the very
        // next result.
        return SCTimeUtils.showTime(carMaxCreateTime);
    }

    public void setCarMaxCreateTime(String carMaxCreateTime) {
        this.carMaxCreateTime = carMaxCreateTime;
    }

    public String getUnionMaxCreateTime() {
        return SCTimeUtils.showTime(unionMaxCreateTime);
    }

    public void setUnionMaxCreateTime(String unionMaxCreateTime) {
        this.unionMaxCreateTime = unionMaxCreateTime;
    }

    public String getSysMaxCreateTime() {
        return SCTimeUtils.showTime(sysMaxCreateTime);
    }

    public void setSysMaxCreateTime(String sysMaxCreateTime) {
        this.sysMaxCreateTime = sysMaxCreateTime;
    }

    public Integer getContractOrderCount() {
        return contractOrderCount;
    }

    public void setContractOrderCount(Integer contractOrderCount) {
        this.contractOrderCount = contractOrderCount;
    }
}
