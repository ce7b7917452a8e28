/*
 * Binds the seven views of the join-application screen by id from the inflated view and nulls each
 * one on unbind. Typed lookups fail at bind time when the id is absent or the view is not of the
 * field's type, so the layout must contain every one of these ids.
 */
package com.fenrolia.sc.ui.company.broker;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCViewPager;

public class SCBrokerApplyMainFragment_ViewBinding implements Unbinder {
    private SCBrokerApplyMainFragment target;

    public SCBrokerApplyMainFragment_ViewBinding(SCBrokerApplyMainFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
        // The container and the indicator are stored as plain View, so these two use the untyped
        // lookup with no type check.
        target.rlGroupContainer = Utils.findRequiredView(source, R.id.rlGroupContainer, "field 'rlGroupContainer'");
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rgGroup, "field 'rgGroup'", RadioGroup.class);
        target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rbLeft, "field 'rbLeft'", RadioButton.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rbRight, "field 'rbRight'", RadioButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SCViewPager.class);
        target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
    }

    @Override
    public void unbind() {
        SCBrokerApplyMainFragment target = this.target;
        // Target is cleared before the fields, so a second unbind throws rather than clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.rlGroupContainer = null;
        target.rgGroup = null;
        target.rbLeft = null;
        target.rbRight = null;
        target.viewPager = null;
        target.vIndicator = null;
    }
}
