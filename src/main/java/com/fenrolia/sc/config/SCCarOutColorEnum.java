/*
 * Maps vehicle exterior colours to a Chinese label, an Android drawable resource id and a numeric
 * code. getValueByKey scans the constants in declaration order and returns the label of the first
 * one whose code matches, or an empty string when none does.
 */
package com.fenrolia.sc.config;

import com.fenrolia.sc.R;

/**
 * ================================================
 * describe:车辆外观颜色枚举管理类
 * <p/>
 */

public enum SCCarOutColorEnum {

    LIGHT_GRAY("银灰色",R.drawable.sc_car_light_gray,1),
    DEEP_GRAY("深灰色",R.drawable.sc_car_deep_gray,2),
    BLACK("黑色",R.drawable.sc_car_black,3),
    WHITE("白色",R.drawable.sc_car_white,4),
    RED("红色",R.drawable.sc_car_red,5),
    BLUE("蓝色",R.drawable.sc_car_blue,6),
    COFFEE("咖啡色",R.drawable.sc_car_coffee,7),
    CHAMPAGNE("香槟色",R.drawable.sc_car_champagne,8),
    YELLOW("黄色",R.drawable.sc_car_yellow,9),
    PURPLE("紫色",R.drawable.sc_car_purple,10),
    GREEN("绿色",R.drawable.sc_car_green,11),
    ORANGE("橙色",R.drawable.sc_car_orange,12),
    /**
     * Codes are not contiguous: 13, 15 and 16 are absent, so getValueByKey(13) returns an empty
     * string while getValueByKey(14) returns "棕色".
     */
    BROWN("棕色",R.drawable.sc_car_brown,14),
    OTHER("其它",R.drawable.sc_car_other,17)
    ;

    private int index;
    private String style;

    private int colorId;

    /**
     * Arguments arrive as label, drawable id, then code, so the numeric code is the third
     * argument, not the first.
     */
    SCCarOutColorEnum(String style, int colorId, int index) {
        this.index=index;
        this.style=style;
        this.colorId = colorId;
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

    public int getColorId() { return colorId; }

    public void setColorId(int colorId) { this.colorId = colorId; }

    public static String getValueByKey(int key){
        SCCarOutColorEnum[] values = SCCarOutColorEnum.values();
        for(SCCarOutColorEnum enums:values){
            if(enums.getIndex()==key){
                return enums.getStyle();
            }
        }
        return "";
    }
}
