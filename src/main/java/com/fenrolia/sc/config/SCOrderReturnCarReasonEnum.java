/*
 * Lists reasons for returning a car on an order, each with a label and a code from 1 to 3;
 * getValueByKey maps a code to its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:订单退车理由枚举管理类
 * <p/>
 */

public enum SCOrderReturnCarReasonEnum {

    // 1: 实际车况与描述车况不符，2: 双方协商一致，同意退车，3: 其它原因
    RETURN_REASON_1("实际车况与描述车况不符",1),
    RETURN_REASON_2("双方协商一致，同意退车",2),
    RETURN_REASON_3("其它原因",3);

    private int index;
    private String style;

    SCOrderReturnCarReasonEnum(String style, int index) {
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
     * Returns the label of the first constant whose index equals key, so getValueByKey(2) returns
     * "双方协商一致，同意退车"; any other code returns an empty string.
     */
    public static String getValueByKey(int key){
        SCOrderReturnCarReasonEnum[] values = SCOrderReturnCarReasonEnum.values();
        for(SCOrderReturnCarReasonEnum enums:values){
            if(enums.getIndex()==key){
                return enums.getStyle();
            }
        }
        return "";
    }
}
