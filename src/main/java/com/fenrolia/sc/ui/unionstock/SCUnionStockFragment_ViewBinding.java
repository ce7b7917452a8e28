/*
 * Binds four views of SCUnionStockFragment's layout into its fields and makes the banner image
 * clickable, calling the fragment's no-argument onViewClicked. unbind undoes both and may run only
 * once.
 */
package com.fenrolia.sc.ui.unionstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCUnionStockFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind call is caught.
     */
    private SCUnionStockFragment target;

    private View imgBannerView;

    public SCUnionStockFragment_ViewBinding(final SCUnionStockFragment target, View source) {
        this.target = target;

        // Looked up without a cast, so any View type fits llNavigation. llAlliance below is only
        // bound and gets no click listener in this class.
        target.llNavigation = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation'");
        target.llAlliance = Utils.findRequiredViewAsType(source, R.id.llAlliance, "field 'llAlliance'", RelativeLayout.class);
        target.tvAlliance = Utils.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView.class);
        target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
        target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        imgBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is dropped because the handler takes no arguments, so the
                // banner is the only click source this binding delivers.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SCUnionStockFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNavigation = null;
        target.llAlliance = null;
        target.tvAlliance = null;
        target.ivAlliance = null;
        target.imgBanner = null;

        // Detaching the listener releases the anonymous class and the fragment it captured, which
        // the view could otherwise keep alive.
        imgBannerView.setOnClickListener(null);
        imgBannerView = null;
    }
}
