package com.fenrolia.sc.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh frame of the app. A mostly sideways drag is left to the content (banners,
 * pagers) instead of pulling the header down.
 */
public class SCPtrFrameLayout extends PtrFrameLayout {

    public SCPtrFrameLayout(Context context) {
        this(context, null);
    }

    public SCPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }
}
