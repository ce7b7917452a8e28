/*
 * Six interior colours, each with its display text, a drawable for its colour block and a number
 * from 1 to 6. Unlike the other enums here, it has no lookup by number.
 */
package com.fenrolia.sc.config;

import com.fenrolia.sc.R;

/**
 * ================================================
 * describe:车辆内饰颜色枚举管理类
 * <p/>
 * 色块与车身颜色共用同一组图。
 */

public enum SCCarInColorEnum {

    BLACK("黑色", R.drawable.sc_car_black, 1),
    BEIGE("米色", R.drawable.sc_car_champagne, 2),
    BROWN("棕色", R.drawable.sc_car_brown, 3),
    GRAY("灰色", R.drawable.sc_car_deep_gray, 4),
    RED("红色", R.drawable.sc_car_red, 5),
    OTHER("其它", R.drawable.sc_car_other, 6);

    /**
     * Numbered 1 to 6 in declaration order, so each index equals the ordinal plus one.
     */
    private int index;
    private String style;

    /**
     * Drawable resource id of the colour block, taken from R.drawable.
     */
    private int colorId;

    SCCarInColorEnum(String style, int colorId, int index) {
        this.index = index;
        this.style = style;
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

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
