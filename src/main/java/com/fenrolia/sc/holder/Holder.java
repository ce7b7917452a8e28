package com.fenrolia.sc.holder;

/**
 * Holds values shared between the login screens for the life of the process: the one-login
 * style (1 the dialog style, 2 the bottom sheet) that OneLoginDialogStyleActivity and
 * OneLoginUtils read.
 */
public class Holder {

    private static final Holder instance = new Holder();

    private int oneLoginStyle;

    private Holder() {
    }

    public static Holder with() {
        return instance;
    }

    public int getOneLoginStyle() {
        return oneLoginStyle;
    }

    public void setOneLoginStyle(int oneLoginStyle) {
        this.oneLoginStyle = oneLoginStyle;
    }
}
