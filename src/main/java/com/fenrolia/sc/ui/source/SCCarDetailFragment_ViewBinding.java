/*
 * Binds the views of a car detail fragment's layout to that fragment's fields and wires two click
 * handlers, using ButterKnife's helper lookups. The constructor looks up each view by id in the
 * given root view, stores it on the fragment, and attaches debounced listeners that forward clicks
 * to the fragment. Views whose listeners must later be removed are kept in this object. Calling
 * unbind nulls every bound field and detaches both listeners, and it can succeed only once per
 * binding.
 */
package com.fenrolia.sc.ui.source;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCRollPagerView;

public class SCCarDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so a null here is what marks the bindings as
     * already cleared.
     */
    private SCCarDetailFragment target;

    /**
     * Holds the tvCertification view so unbind can still reach it after the fragment's own field
     * has been nulled.
     */
    private View view2131558628;

    /**
     * The fragment has no field for this view, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View viewTvAdviceCall;

    public SCCarDetailFragment_ViewBinding(final SCCarDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the requested class, so a layout change fails here rather than later at use.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.tvCertification, "field 'tvCertification' and method 'onViewClick'");
        target.tvCertification = Utils.castView(view, R.id.tvCertification, "field 'tvCertification'", TextView.class);
        view2131558628 = view;
        // The debouncing wrapper drops repeat clicks that arrive before it re-enables itself, so a
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // the fragment's @OnClick names tvAdviceCall (the hotline call)
        view = Utils.findRequiredView(source, R.id.tvAdviceCall, "method 'onViewClick'");
        viewTvAdviceCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onViewClick, so the fragment must tell the two
                // views apart by the clicked view's id.
                target.onViewClick(p0);
            }
        });
        target.rpvBananer = Utils.findRequiredViewAsType(source, R.id.rpvBananer, "field 'rpvBananer'", SCRollPagerView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tvSeriesName, "field 'tvSeriesName'", TextView.class);
        target.tvSpeciesName = Utils.findRequiredViewAsType(source, R.id.tvSpeciesName, "field 'tvSpeciesName'", TextView.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
        target.tvBoardPrice = Utils.findRequiredViewAsType(source, R.id.tvBoardPrice, "field 'tvBoardPrice'", TextView.class);
        target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tvGuidePrice, "field 'tvGuidePrice'", TextView.class);
        target.tvCarBodyStyle = Utils.findRequiredViewAsType(source, R.id.tvCarBodyStyle, "field 'tvCarBodyStyle'", TextView.class);
        target.tvCarBodySize = Utils.findRequiredViewAsType(source, R.id.tvCarBodySize, "field 'tvCarBodySize'", TextView.class);
        target.tvCarEarBoxType = Utils.findRequiredViewAsType(source, R.id.tvCarEarBoxType, "field 'tvCarEarBoxType'", TextView.class);
        target.tvCarDriveType = Utils.findRequiredViewAsType(source, R.id.tvCarDriveType, "field 'tvCarDriveType'", TextView.class);
        target.tvCarEnergyType = Utils.findRequiredViewAsType(source, R.id.tvCarEnergyType, "field 'tvCarEnergyType'", TextView.class);
        target.tvCarDisplacement = Utils.findRequiredViewAsType(source, R.id.tvCarDisplacement, "field 'tvCarDisplacement'", TextView.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
        target.rlCarBrightSpot = Utils.findRequiredViewAsType(source, R.id.rlCarBrightSpot, "field 'rlCarBrightSpot'", RelativeLayout.class);
        target.rvCarBrightSpot = Utils.findRequiredViewAsType(source, R.id.rvCarBrightSpot, "field 'rvCarBrightSpot'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SCCarDetailFragment target = this.target;
        // A second unbind on the same binding ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.tvCertification = null;
        target.rpvBananer = null;
        target.tvSeriesName = null;
        target.tvSpeciesName = null;
        target.tvServer = null;
        target.tvBoardPrice = null;
        target.tvGuidePrice = null;
        target.tvCarBodyStyle = null;
        target.tvCarBodySize = null;
        target.tvCarEarBoxType = null;
        target.tvCarDriveType = null;
        target.tvCarEnergyType = null;
        target.tvCarDisplacement = null;
        target.tvCarColor = null;
        target.rlCarBrightSpot = null;
        target.rvCarBrightSpot = null;

        // Listeners are detached through the stored views because tvAdviceCall has no fragment
        // field and tvCertification's field is already null.
        view2131558628.setOnClickListener(null);
        view2131558628 = null;
        viewTvAdviceCall.setOnClickListener(null);
        viewTvAdviceCall = null;
    }
}
