/*
 * Tells repeated taps apart from deliberate ones using a static last-tap time and a static last
 * button id, which all three methods and all callers share.
 */
package com.fenrolia.sc.utils;

/**
 * 防止快速点击
 */

public class SCClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    /**
     * -1 stands for no button yet, so a first id-based check with any other id is not fast.
     */
    private static int targetID = -1;

    //是否是快速点击，若两次点击时间在某个范围内
    public static boolean fastClick(int currentID) {
        boolean flag = false;
        if ((System.currentTimeMillis() - lastClickTime) < MIN_CLICK_DELAY_TIME && targetID == currentID) {
            flag = true;
        }
        targetID = currentID;
        // The time is saved even when the tap is judged fast, so a burst of taps, each within the
        // window of the one before it, stays rejected.
        lastClickTime = System.currentTimeMillis();
        return flag;
    }

    //是否是快速点击，如果两次点击时间在自定义的特殊时间范围内
    public static boolean fastClick(int currentID, int delaytime) {
        boolean flag = false;
        if ((System.currentTimeMillis() - lastClickTime) < delaytime && targetID == currentID) {
            flag = true;
        }
        targetID = currentID;
        lastClickTime = System.currentTimeMillis();
        return flag;
    }

    //是否是快速点击，在通用的500范围内，不管哪个按钮的
    public static boolean fastClick() {
        boolean flag = false;
        // Ignores targetID and leaves it unchanged, so any two taps less than 500 ms apart count
        // as fast, whatever the buttons.
        if ((System.currentTimeMillis() - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = System.currentTimeMillis();
        return flag;
    }
}
