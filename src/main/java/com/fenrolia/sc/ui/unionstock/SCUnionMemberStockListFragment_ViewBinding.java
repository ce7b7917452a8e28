/*
 * Binds the views of SCUnionMemberStockListFragment's layout into the fragment's fields and
 * attaches ButterKnife click listeners to nine of them, all calling onViewClicked. The constructor
 * looks up each view by resource id inside source, casts it to the field's declared type and
 * stores it on the fragment. unbind reverses this: it nulls those fields, then detaches the
 * listeners through the private View copies. Those copies and target are the state shared by the
 * two calls, and unbind may succeed only once after construction.
 */
package com.fenrolia.sc.ui.unionstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.unionstock.view.CustomRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SCUnionMemberStockListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the views; unbind sets it to null, and a second unbind call is detected
     * that way.
     */
    private SCUnionMemberStockListFragment target;

    /**
     * Private copies of the nine clickable views. They are needed because unbind nulls the
     * fragment's fields before it removes the listeners, and would otherwise have no reference
     * left to them.
     */
    private View llAllianceView;
    private View llSelectBrandView;
    private View llSelectPriceView;
    private View llSelectSortView;
    private View llSelectMoreView;
    private View imgBannerView;
    private View vShareListView;
    private View llUnionListView;
    private View llUnionListTitleView;

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field when source has
     * no view with that id. findRequiredViewAsType and castView also fail when the view is not the
     * expected class. A layout missing any id therefore stops binding at that point, with the
     * earlier fields already assigned.
     */
    public SCUnionMemberStockListFragment_ViewBinding(final SCUnionMemberStockListFragment target, View source) {
        this.target = target;

        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
        // The id recyclerView fills a field named customRecyclerView, so renaming either side must
        // keep this pairing and the CustomRecyclerView type.
        target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'customRecyclerView'", CustomRecyclerView.class);
        target.tvAlliance = Utils.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView.class);
        target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView.class);
        // Found first as a plain View so the same object can be cast into the fragment field and
        // also kept in llAllianceView for listener removal. The local variable view is reused for
        // every later clickable view.
        View view = Utils.findRequiredView(source, R.id.llAlliance, "field 'llAlliance' and method 'onViewClicked'");
        target.llAlliance = Utils.castView(view, R.id.llAlliance, "field 'llAlliance'", RelativeLayout.class);
        llAllianceView = view;
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until the main thread has moved past the current one. A quick double tap therefore
        // reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners pass the clicked view to the same onViewClicked, so the
                // fragment has to tell the sources apart from p0 itself.
                target.onViewClicked(p0);
            }
        });
        target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tvSelectBrand, "field 'tvSelectBrand'", TextView.class);
        target.ivSelectBrand = Utils.findRequiredViewAsType(source, R.id.ivSelectBrand, "field 'ivSelectBrand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSelectBrand, "field 'llSelectBrand' and method 'onViewClicked'");
        target.llSelectBrand = Utils.castView(view, R.id.llSelectBrand, "field 'llSelectBrand'", RelativeLayout.class);
        llSelectBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
        target.ivSelectPrice = Utils.findRequiredViewAsType(source, R.id.ivSelectPrice, "field 'ivSelectPrice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSelectPrice, "field 'llSelectPrice' and method 'onViewClicked'");
        target.llSelectPrice = Utils.castView(view, R.id.llSelectPrice, "field 'llSelectPrice'", RelativeLayout.class);
        llSelectPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectSort = Utils.findRequiredViewAsType(source, R.id.tvSelectSort, "field 'tvSelectSort'", TextView.class);
        target.ivSelectSort = Utils.findRequiredViewAsType(source, R.id.ivSelectSort, "field 'ivSelectSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSelectSort, "field 'llSelectSort' and method 'onViewClicked'");
        target.llSelectSort = Utils.castView(view, R.id.llSelectSort, "field 'llSelectSort'", RelativeLayout.class);
        llSelectSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView.class);
        target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llSelectMore, "field 'llSelectMore' and method 'onViewClicked'");
        target.llSelectMore = Utils.castView(view, R.id.llSelectMore, "field 'llSelectMore'", RelativeLayout.class);
        llSelectMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with findRequiredView and no cast, so vPopuLine accepts whatever View subclass the
        // layout uses.
        target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
        target.flFilter = Utils.findRequiredViewAsType(source, R.id.flFilter, "field 'flFilter'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
        target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        imgBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vShareList, "field 'vShareList' and method 'onViewClicked'");
        target.vShareList = Utils.castView(view, R.id.vShareList, "field 'vShareList'", ImageView.class);
        vShareListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llUnionList is cast to RelativeLayout and llUnionListTitle to LinearLayout, yet both
        // route to the same handler. Changing a container's class in the layout needs the matching
        // cast here.
        view = Utils.findRequiredView(source, R.id.llUnionList, "field 'llUnionList' and method 'onViewClicked'");
        target.llUnionList = Utils.castView(view, R.id.llUnionList, "field 'llUnionList'", RelativeLayout.class);
        llUnionListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUnionListTitle, "field 'llUnionListTitle' and method 'onViewClicked'");
        target.llUnionListTitle = Utils.castView(view, R.id.llUnionListTitle, "field 'llUnionListTitle'", LinearLayout.class);
        llUnionListTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SCUnionMemberStockListFragment target = this.target;
        // The check and the nulling of target come first, so a repeated call throws here instead
        // of hitting the already-nulled view copies below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopView = null;
        target.customRecyclerView = null;
        target.tvAlliance = null;
        target.ivAlliance = null;
        target.llAlliance = null;
        target.tvSelectBrand = null;
        target.ivSelectBrand = null;
        target.llSelectBrand = null;
        target.tvSelectPrice = null;
        target.ivSelectPrice = null;
        target.llSelectPrice = null;
        target.tvSelectSort = null;
        target.ivSelectSort = null;
        target.llSelectSort = null;
        target.tvSelectMore = null;
        target.ivSelectMore = null;
        target.llSelectMore = null;
        target.vPopuLine = null;
        target.flFilter = null;
        target.imgBanner = null;
        target.tvTotal = null;
        target.vShareList = null;
        target.llUnionList = null;
        target.llUnionListTitle = null;

        // The private copies are used because the fragment's matching fields were cleared just
        // above. Setting the listener to null releases the anonymous class and the fragment it
        // holds.
        llAllianceView.setOnClickListener(null);
        llAllianceView = null;
        llSelectBrandView.setOnClickListener(null);
        llSelectBrandView = null;
        llSelectPriceView.setOnClickListener(null);
        llSelectPriceView = null;
        llSelectSortView.setOnClickListener(null);
        llSelectSortView = null;
        llSelectMoreView.setOnClickListener(null);
        llSelectMoreView = null;
        imgBannerView.setOnClickListener(null);
        imgBannerView = null;
        vShareListView.setOnClickListener(null);
        vShareListView = null;
        llUnionListView.setOnClickListener(null);
        llUnionListView = null;
        llUnionListTitleView.setOnClickListener(null);
        llUnionListTitleView = null;
    }
}
