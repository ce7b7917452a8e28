/*
 * Lists order cancellation reasons, each with a label and a code from 1 to 4; getValueByKey maps a
 * code to its label, scanning in declaration order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:订单取消理由枚举管理类
 * <p/>
 */

public enum SCOrderCancelReasonEnum {

    // 1: 我不想买这辆车了，2: 信息填写错误，3: 价格不合适，4: 其它原因
    REASON_1("我不想买这辆车了",1),
    REASON_2("信息填写错误",2),
    REASON_3("价格不合适",3),
    REASON_4("其它原因",4);

    private int index;
    private String style;

    SCOrderCancelReasonEnum(String style, int index) {
        this.index = index;
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * The key is a primitive int, so there is no null case; code 0 or 5 returns an empty string.
     * Calling setIndex on a constant changes which code matches it for every caller.
     */
    public static String getValueByKey(int key){
        SCOrderCancelReasonEnum[] values = SCOrderCancelReasonEnum.values();
        for(SCOrderCancelReasonEnum enums:values){
            if(enums.getIndex()==key){
                return enums.getStyle();
            }
        }
        return "";
    }
}
