/*
 * Lists follow-up states, each with a label and a code from 0 to 8, and getValueByKey finds the
 * label for a code.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:跟进状态枚举类管理
 *
 */

public enum SCFollowStatusEnum {

    STATUS_INDEX_0("全选", 0),
    STATUS_INDEX_1("待跟进", 1),
    STATUS_INDEX_2("跟进中", 2),
    /**
     * Code 8 is declared between 2 and 3, so values() returns it in that position. getValueByKey
     * matches by index, not by position, so getValueByKey(8) still yields "已预定".
     */
    STATUS_INDEX_8("已预定", 8),
    STATUS_INDEX_3("已成交", 3),
    STATUS_INDEX_4("已完成", 4),
    STATUS_INDEX_5("已战败", 5),
    STATUS_INDEX_6("已失效", 6),
    STATUS_INDEX_7("已到店", 7);

    private int index;
    private String style;

    SCFollowStatusEnum(String style, int index) {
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

    public static String getValueByKey(int key) {
        SCFollowStatusEnum[] values = SCFollowStatusEnum.values();
        for (SCFollowStatusEnum enums : values) {
            if (enums.getIndex() == key) {
                return enums.getStyle();
            }
        }
        return "";
    }
}
