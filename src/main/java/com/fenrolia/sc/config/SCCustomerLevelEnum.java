/*
 * Defines customer grade options, each with a label and a code, including a code 0 entry that the
 * H to D grades do not use; getValueByKey maps a code to its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe: 我的客户-客户定级枚举管理类
 * <p/>
 */

public enum SCCustomerLevelEnum {

    // 1:H级，2:A级,3:B级，4:C级，5:D级
    all("全部", 0),
    LEVEL_H("H级",1),
    LEVEL_A("A级",2),
    LEVEL_B("B级",3),
    LEVEL_C("C级",4),
    LEVEL_D("D级",5)
   ;

    private int index;
    private String style;

    SCCustomerLevelEnum(String style, int index) {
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
     * Takes a primitive int, so there is no null case; getValueByKey(0) returns "全部", and codes
     * outside 0 to 5 return an empty string.
     */
    public static String getValueByKey(int key){
        SCCustomerLevelEnum[] values = SCCustomerLevelEnum.values();
        for(SCCustomerLevelEnum enums:values){
            if(enums.getIndex()==key){
                return enums.getStyle();
            }
        }
        return "";
    }
}
