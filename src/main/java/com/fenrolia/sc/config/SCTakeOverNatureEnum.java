/*
 * Lists the car purchase types with codes 1 to 6 and their labels. getValueByKey turns a stored
 * purchaseType into its label by scanning values() in order.
 */
package com.fenrolia.sc.config;

/**
 * ================================================
 * describe:收车性质（车辆的 purchaseType）
 * <p/>
 *
 * 取值与 SCStockCarDetailResponse.purchaseType 的注释一致；编辑页默认 1。
 */

public enum SCTakeOverNatureEnum {

    TAKE_OVER_1("车速拍", 1),
    TAKE_OVER_2("二手车检测", 2),
    TAKE_OVER_3("准事故残", 3),
    TAKE_OVER_4("涉水排查", 4),
    TAKE_OVER_5("表显里程检测", 5),
    TAKE_OVER_6("铁锈车渣检测", 6);

    private int index;

    private String style;

    SCTakeOverNatureEnum(String style, int index) {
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

    public static String getValueByKey(Integer key) {
        if (key != null) {
            SCTakeOverNatureEnum[] values = SCTakeOverNatureEnum.values();
            for (SCTakeOverNatureEnum enums : values) {
                // Code 1 matches the first constant, which the note above gives as the edit page's
                // default. Codes outside 1 to 6, or a null key, give the empty string, so a blank
                // label can mean either case.
                if (enums.getIndex() == key) {
                    return enums.getStyle();
                }
            }
        }
        return "";
    }
}
