/*
 * Lists selectable down payment ratios from 5% to 95% in steps of 5. Each code equals its
 * percentage, and each label is that number followed by a percent sign; getValueByKey turns a code
 * into its label.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:首付比例枚举管理类
 *
 */

public enum SCDownPaymentRatioEnum {

    PERCENT_5("5%",5),
    PERCENT_10("10%",10),
    PERCENT_15("15%",15),
    PERCENT_20("20%",20),
    PERCENT_25("25%",25),
    PERCENT_30("30%",30),
    PERCENT_35("35%",35),
    PERCENT_40("40%",40),
    PERCENT_45("45%",45),
    PERCENT_50("50%",50),
    PERCENT_55("55%",55),
    PERCENT_60("60%",60),
    PERCENT_65("65%",65),
    PERCENT_70("70%",70),
    PERCENT_75("75%",75),
    PERCENT_80("80%",80),
    PERCENT_85("85%",85),
    PERCENT_90("90%",90),
    /**
     * Neither 0 nor 100 is listed, so those codes find no match.
     */
    PERCENT_95("95%",95);

    private int index;

    private String style;

    SCDownPaymentRatioEnum(String style, int index) {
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
     * Only exact multiples of 5 in range match: getValueByKey(35) gives "35%", while 33 or null
     * gives an empty string.
     */
    public static String getValueByKey(Integer key){
        if(key!=null){
            SCDownPaymentRatioEnum[] values = SCDownPaymentRatioEnum.values();
            for(SCDownPaymentRatioEnum enums:values){
                if(enums.getIndex()==key){
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
