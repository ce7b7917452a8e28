/*
 * Binds the fields of SCSelectUnionStockListFragment to views found by id in a source view, and
 * routes clicks on nine of those views to the fragment's single onViewClicked handler. The
 * constructor does all lookups and listener wiring at once. It keeps each clickable view in its
 * own field so that unbind can detach its listener later. unbind reverses the constructor: it
 * clears every bound field, removes the listeners and can succeed only once per binding.
 */
package com.fenrolia.sc.ui.company.car;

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

public class SCSelectUnionStockListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second call is
     * detected.
     */
    private SCSelectUnionStockListFragment target;

    /**
     * One field per clickable view, kept only so unbind can remove that view's listener; the names
     * stand as they are.
     */
    private View view2131296510;
    private View view2131296535;
    private View view2131296537;
    private View view2131296539;
    private View view2131296541;
    private View view2131296567;
    private View view2131296859;
    private View view2131296923;
    private View view2131296924;

    /**
     * Each lookup searches source by id and checks the type; the quoted text names the field or
     * method and appears in the error raised when a required view is missing or has the wrong
     * type.
     */
    public SCSelectUnionStockListFragment_ViewBinding(final SCSelectUnionStockListFragment target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view, which is needed both for the cast into
        // the field and for attaching the listener.
        View view;
        target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout
                .class);
        target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'customRecyclerView'",
                CustomRecyclerView.class);
        target.tvAlliance = Utils.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView
                .class);
        target.ivAlliance = Utils.findRequiredViewAsType(source, R.id.ivAlliance, "field 'ivAlliance'", ImageView
                .class);
        // Found and cast in two steps because this view is stored in the fragment and also gets a
        // click listener.
        view = Utils.findRequiredView(source, R.id.llAlliance, "field 'llAlliance' and method 'onViewClicked'");
        target.llAlliance = Utils.castView(view, R.id.llAlliance, "field 'llAlliance'", RelativeLayout.class);
        view2131296510 = view;
        // A debouncing listener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same handler and pass the clicked view, so the
                // fragment must tell the sources apart from p0.
                target.onViewClicked(p0);
            }
        });
        target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.tvSelectBrand, "field 'tvSelectBrand'", TextView
                .class);
        target.ivSelectBrand = Utils.findRequiredViewAsType(source, R.id.ivSelectBrand, "field 'ivSelectBrand'", ImageView
                .class);
        view = Utils.findRequiredView(source, R.id.llSelectBrand, "field 'llSelectBrand' and method 'onViewClicked'");
        target.llSelectBrand = Utils.castView(view, R.id.llSelectBrand, "field 'llSelectBrand'", RelativeLayout.class);
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'tvSelectPrice'", TextView
                .class);
        target.ivSelectPrice = Utils.findRequiredViewAsType(source, R.id.ivSelectPrice, "field 'ivSelectPrice'", ImageView
                .class);
        view = Utils.findRequiredView(source, R.id.llSelectPrice, "field 'llSelectPrice' and method 'onViewClicked'");
        target.llSelectPrice = Utils.castView(view, R.id.llSelectPrice, "field 'llSelectPrice'", RelativeLayout.class);
        view2131296537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectSort = Utils.findRequiredViewAsType(source, R.id.tvSelectSort, "field 'tvSelectSort'", TextView
                .class);
        target.ivSelectSort = Utils.findRequiredViewAsType(source, R.id.ivSelectSort, "field 'ivSelectSort'", ImageView
                .class);
        view = Utils.findRequiredView(source, R.id.llSelectSort, "field 'llSelectSort' and method 'onViewClicked'");
        target.llSelectSort = Utils.castView(view, R.id.llSelectSort, "field 'llSelectSort'", RelativeLayout.class);
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tvSelectMore, "field 'tvSelectMore'", TextView
                .class);
        target.ivSelectMore = Utils.findRequiredViewAsType(source, R.id.ivSelectMore, "field 'ivSelectMore'", ImageView
                .class);
        view = Utils.findRequiredView(source, R.id.llSelectMore, "field 'llSelectMore' and method 'onViewClicked'");
        target.llSelectMore = Utils.castView(view, R.id.llSelectMore, "field 'llSelectMore'", RelativeLayout.class);
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast because the field needs no more specific type.
        target.vPopuLine = Utils.findRequiredView(source, R.id.vPopuLine, "field 'vPopuLine'");
        // The filter tag layout is bound without a click listener, so taps on it are handled by
        // the layout itself or not at all.
        target.flFilter = Utils.findRequiredViewAsType(source, R.id.flFilter, "field 'flFilter'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
        target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The total count text is display-only and gets no listener.
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // The share-list image is both a bound field and a click source routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.vShareList, "field 'vShareList' and method 'onViewClicked'");
        target.vShareList = Utils.castView(view, R.id.vShareList, "field 'vShareList'", ImageView.class);
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The union list row and its title are separate click targets, and both reach the same
        // handler.
        view = Utils.findRequiredView(source, R.id.llUnionList, "field 'llUnionList' and method 'onViewClicked'");
        target.llUnionList = Utils.castView(view, R.id.llUnionList, "field 'llUnionList'", RelativeLayout.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUnionListTitle, "field 'llUnionListTitle' and method 'onViewClicked'");
        target.llUnionListTitle = Utils.castView(view, R.id.llUnionListTitle, "field 'llUnionListTitle'", LinearLayout
                .class);
        view2131296924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the fields below can
        // still be reset after this.target becomes null.
        SCSelectUnionStockListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the fragment keeps no references to views that are
        // being torn down.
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

        // Each listener captures the fragment, so detaching them drops the references from the
        // views back to it before the stored views are released.
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
    }
}
