/*
 * Binds the three views of a SCUnionExpandableSelectFragment's layout to its fields with
 * ButterKnife, and routes debounced clicks on the confirm button to the fragment's
 * onViewClick(View). unbind() clears the fields and detaches that listener, and may be called only
 * once.
 */
package com.fenrolia.sc.ui.unionstock;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCUnionExpandableSelectFragment_ViewBinding implements Unbinder {
    private SCUnionExpandableSelectFragment target;

    private View view2131296345;

    public SCUnionExpandableSelectFragment_ViewBinding(final SCUnionExpandableSelectFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
        target.unionListView = Utils.findRequiredViewAsType(source, R.id.unionlistview, "field 'unionListView'", ExpandableListView.class);
        View btnConfirmView = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClick'");
        target.btnConfirm = Utils.castView(btnConfirmView, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        // Kept so unbind() can remove the listener after the target's btnConfirm field has been
        // cleared.
        view2131296345 = btnConfirmView;
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SCUnionExpandableSelectFragment target = this.target;
        // A second call throws instead of touching view2131296345, which is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.unionListView = null;
        target.btnConfirm = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
