package com.fenrolia.sc.views.SCTimeLine;

/**
 * One stage of an SCTimeLineView: its name and on which side of the line the name is written.
 */
public class SCTimeLineStatusModel {

    private String name;
    /**
     * 1: the name is written above the line; 0: below it.
     */
    private int textPosition;

    public SCTimeLineStatusModel(String name, int textPosition) {
        this.name = name;
        this.textPosition = textPosition;
    }

    public String getName() {
        return name;
    }

    public int getTextPosition() {
        return textPosition;
    }
}
