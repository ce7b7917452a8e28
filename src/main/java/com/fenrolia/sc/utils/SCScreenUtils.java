/*
 * Reads the display size in pixels and works out where a popup should sit next to an anchor view,
 * in on-screen coordinates.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.view.View;

/**
 * 屏幕尺寸与弹窗位置
 */
public class SCScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 计算弹窗的屏幕坐标 {x, y}，左边与锚点对齐。isShowUp 为 true 时弹窗底边贴着锚点顶边，
     * 否则弹窗顶边贴着锚点底边。contentView 未测量过时先按内容大小测量。
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView, boolean isShowUp) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // An unmeasured content view reports height 0, which would put an upward popup's bottom at
        // the anchor's top only by accident of size; measuring first gives its natural height.
        if (contentView.getMeasuredHeight() == 0) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        final int windowHeight = contentView.getMeasuredHeight();
        windowPos[0] = anchorLoc[0];
        if (isShowUp) {
            // Anchor top at 500 with height 100 and a 300-pixel popup gives y 200 upward and 600
            // downward; x is the anchor's left either way.
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
