/*
 * Enumerates vehicle use categories, each pairing a label with a code from 1 to 6, and resolves a
 * code to its label through getValueByKey.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:车辆使用性质分类
 *
 */

public enum SCCarUseNatureEnum {

    USE_NATURE_1("营运",1),
    USE_NATURE_2("非营运",2),
    USE_NATURE_3("营转非",3),
    USE_NATURE_4("租赁营运",4),
    USE_NATURE_5("租赁非营运",5),
    USE_NATURE_6("预约出租转非",6)
    ;

    private int index;

    private String style;

    SCCarUseNatureEnum(String style, int index) {
        this.index = index;
        this.style = style;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Each constant is one shared instance, so changing its index alters what getValueByKey
     * matches for every caller.
     */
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
     * Null or unknown codes, such as 0 or 7, give an empty string, so the result is never null.
     */
    public static String getValueByKey(Integer key){
        if(key!=null){
            SCCarUseNatureEnum[] values = SCCarUseNatureEnum.values();
            for(SCCarUseNatureEnum enums:values){
                if(enums.getIndex()==key){
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
