package com.fenrolia.sc.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for the filter menus that drop down under a bar. A full-height window shown as a
 * drop-down would cover the whole screen on Android 7 and later, so showAsDropDown makes it
 * reach from the anchor's bottom to the bottom of the screen. The five-argument constructor with
 * fitBelowAnchor false keeps the height as given (centred dialogs and tips).
 */
public class SCPopuWindow extends PopupWindow {

    private final boolean fitBelowAnchor;

    public SCPopuWindow(View contentView, int width, int height, boolean focusable) {
        this(contentView, width, height, focusable, true);
    }

    public SCPopuWindow(View contentView, int width, int height, boolean focusable, boolean fitBelowAnchor) {
        super(contentView, width, height, focusable);
        this.fitBelowAnchor = fitBelowAnchor && height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitHeight(View anchor) {
        if (!fitBelowAnchor) {
            return;
        }
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        setHeight(screenHeight - visible.bottom);
    }
}
