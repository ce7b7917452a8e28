/*
 * Binds the views of a SCOfficialUnionStockListFragment's layout to its fields with ButterKnife,
 * and sends clicks on nine of those views to the fragment's single onViewClicked(View) handler.
 * The constructor looks up every view under the given source view and assigns it to the target.
 * For each clickable view, it keeps a reference in one of the view2131296… fields and installs a
 * debouncing click listener. unbind() must be called once, after which the target's view fields
 * are null and the nine listeners are detached, so neither side keeps the other alive.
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

/**
 * Holds the fragment until unbind() and the nine clickable views whose listeners it must later
 * remove.
 */
public class SCOfficialUnionStockListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private SCOfficialUnionStockListFragment target;

    /**
     * Each of these nine fields holds the view that got a click listener, because unbind() needs
     * it after the target's own fields have been cleared.
     */
    private View view2131296329;
    private View view2131296338;
    private View view2131296340;
    private View view2131296344;
    private View view2131296348;
    private View view2131296604;
    private View view2131296655;
    private View view2131296327;
    private View view2131296330;

    /**
     * target is final because every anonymous listener below captures it and calls
     * target.onViewClicked. Every lookup is "required", so a missing view or a view of the wrong
     * class makes construction fail at once instead of leaving a null field.
     */
    public SCOfficialUnionStockListFragment_ViewBinding(final SCOfficialUnionStockListFragment target, View source) {
        this.target = target;

        // The quoted text is used only in the exception message when the view is absent or has an
        // unexpected type.
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
        target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'customRecyclerView'", CustomRecyclerView.class);
        target.tvAlliance = Utils.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView.class);
        target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView.class);
        // Clickable views are looked up as plain View first, because the same object serves as
        // both the typed field and the listener holder.
        View llAllianceView = Utils.findRequiredView(source, R.id.llAlliance, "field 'llAlliance' and method 'onViewClicked'");
        target.llAlliance = Utils.castView(llAllianceView, R.id.llAlliance, "field 'llAlliance'", RelativeLayout.class);
        // Kept so unbind() can call setOnClickListener(null) on exactly this view.
        view2131296330 = llAllianceView;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once. Every clickable view shares the same handler, which must tell them
        // apart by the view it is given.
        llAllianceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tvSelectBrand, "field 'tvSelectBrand'", TextView.class);
        target.ivSelectBrand = Utils.findRequiredViewAsType(source, R.id.ivSelectBrand, "field 'ivSelectBrand'", ImageView.class);
        View llSelectBrandView = Utils.findRequiredView(source, R.id.llSelectBrand, "field 'llSelectBrand' and method 'onViewClicked'");
        target.llSelectBrand = Utils.castView(llSelectBrandView, R.id.llSelectBrand, "field 'llSelectBrand'", RelativeLayout.class);
        view2131296344 = llSelectBrandView;
        llSelectBrandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView.class);
        target.ivSelectPrice = Utils.findRequiredViewAsType(source, R.id.ivSelectPrice, "field 'ivSelectPrice'", ImageView.class);
        View llSelectPriceView = Utils.findRequiredView(source, R.id.llSelectPrice, "field 'llSelectPrice' and method 'onViewClicked'");
        target.llSelectPrice = Utils.castView(llSelectPriceView, R.id.llSelectPrice, "field 'llSelectPrice'", RelativeLayout.class);
        view2131296348 = llSelectPriceView;
        llSelectPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectSort = Utils.findRequiredViewAsType(source, R.id.tvSelectSort, "field 'tvSelectSort'", TextView.class);
        target.ivSelectSort = Utils.findRequiredViewAsType(source, R.id.ivSelectSort, "field 'ivSelectSort'", ImageView.class);
        View llSelectSortView = Utils.findRequiredView(source, R.id.llSelectSort, "field 'llSelectSort' and method 'onViewClicked'");
        target.llSelectSort = Utils.castView(llSelectSortView, R.id.llSelectSort, "field 'llSelectSort'", RelativeLayout.class);
        view2131296338 = llSelectSortView;
        llSelectSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView.class);
        target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView.class);
        View llSelectMoreView = Utils.findRequiredView(source, R.id.llSelectMore, "field 'llSelectMore' and method 'onViewClicked'");
        target.llSelectMore = Utils.castView(llSelectMoreView, R.id.llSelectMore, "field 'llSelectMore'", RelativeLayout.class);
        view2131296340 = llSelectMoreView;
        llSelectMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vPopuLine is typed as a plain View, so no cast is done.
        target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
        target.flFilter = Utils.findRequiredViewAsType(source, R.id.flFilter, "field 'flFilter'", TagFlowLayout.class);
        // Although it is declared as an ImageView field, the banner is clickable and is routed to
        // the same onViewClicked as the filter rows.
        View imgBannerView = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
        target.imgBanner = Utils.castView(imgBannerView, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        view2131296604 = imgBannerView;
        imgBannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // The share icon is bound as an ImageView and also forwards to onViewClicked.
        View vShareListView = Utils.findRequiredView(source, R.id.vShareList, "field 'vShareList' and method 'onViewClicked'");
        target.vShareList = Utils.castView(vShareListView, R.id.vShareList, "field 'vShareList'", ImageView.class);
        view2131296655 = vShareListView;
        vShareListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llUnionList and llUnionListTitle are separate views, but both report to the same
        // handler.
        View llUnionListView = Utils.findRequiredView(source, R.id.llUnionList, "field 'llUnionList' and method 'onViewClicked'");
        target.llUnionList = Utils.castView(llUnionListView, R.id.llUnionList, "field 'llUnionList'", RelativeLayout.class);
        view2131296329 = llUnionListView;
        llUnionListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title row is a LinearLayout, unlike the other clickable rows, which are cast to
        // RelativeLayout.
        View llUnionListTitleView = Utils.findRequiredView(source, R.id.llUnionListTitle, "field 'llUnionListTitle' and method 'onViewClicked'");
        target.llUnionListTitle = Utils.castView(llUnionListTitleView, R.id.llUnionListTitle, "field 'llUnionListTitle'", LinearLayout.class);
        view2131296327 = llUnionListTitleView;
        llUnionListTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the binding. Field clearing comes first; listener removal follows, using the stored
     * view references, because the target's fields are already null by then.
     */
    @Override
    public void unbind() {
        SCOfficialUnionStockListFragment target = this.target;
        // A second unbind() fails loudly rather than running the listener removal on fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so any later call sees the binding as released.
        this.target = null;

        // Nulling the target's fields lets the fragment outlive its view hierarchy without holding
        // on to those views.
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

        // Removing each listener breaks the link from the view back to the target through the
        // anonymous class.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
    }
}
