/*
 * Describes one region on a poster template: attriEnum says what goes there, x, y, width and
 * height place it, and the remaining fields style text. Position and size are primitive ints and
 * default to 0, while every style field is boxed and stays null when absent. No method here
 * validates or renders anything.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 海报模板上的一块区域
 */
public class SCPosterArea implements Serializable {

    private String attriEnum;//TEXT/PIC/QRCODE/DATE
    /**
     * propertyName and text are independent strings; nothing here fills text from the named
     * property.
     */
    private String propertyName;
    private String text;
    /**
     * No unit is fixed here for x, y, width and height. For example, an area at x 10 with width
     * 100 spans 10 to 110 horizontally in whatever unit the template uses.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Kept as a string, not a parsed colour value.
     */
    private String color;
    /**
     * Boxed, so a missing font size stays null instead of becoming 0.
     */
    private Integer fontSize;
    /**
     * bold, italic, underLine and isTextMultiLine are Integer flags rather than booleans, so each
     * may be null, and unboxing a null one throws NullPointerException.
     */
    private Integer bold;
    private Integer italic;
    private Integer underLine;
    private Integer isTextMultiLine;
    private String horizontalAlign;//l/c/r
    /**
     * Integer code with no mapping defined in this class.
     */
    private Integer calendarFormatter;

    public String getAttriEnum() {
        return attriEnum;
    }

    public void setAttriEnum(String attriEnum) {
        this.attriEnum = attriEnum;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public Integer getBold() {
        return bold;
    }

    public void setBold(Integer bold) {
        this.bold = bold;
    }

    public Integer getItalic() {
        return italic;
    }

    public void setItalic(Integer italic) {
        this.italic = italic;
    }

    public Integer getUnderLine() {
        return underLine;
    }

    public void setUnderLine(Integer underLine) {
        this.underLine = underLine;
    }

    public Integer getIsTextMultiLine() {
        return isTextMultiLine;
    }

    public void setIsTextMultiLine(Integer isTextMultiLine) {
        this.isTextMultiLine = isTextMultiLine;
    }

    public String getHorizontalAlign() {
        return horizontalAlign;
    }

    public void setHorizontalAlign(String horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public Integer getCalendarFormatter() {
        return calendarFormatter;
    }

    public void setCalendarFormatter(Integer calendarFormatter) {
        this.calendarFormatter = calendarFormatter;
    }
}
