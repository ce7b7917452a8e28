/*
 * Copies views out of an inflated layout onto the fragment's fields, then clears those fields
 * again when the binding ends. The constructor looks up each view by id in the root view passed in
 * and stores it straight into a package-visible field of the target. unbind() nulls every one of
 * those fields and drops the target reference. It can succeed only once per instance, because a
 * second call finds no target and throws.
 */
package com.fenrolia.sc.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.views.LayoutLoadingView;

public class SCCertificationResultFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(); a null value here is what marks the bindings as cleared.
     */
    private SCCertificationResultFragment target;

    public SCCertificationResultFragment_ViewBinding(SCCertificationResultFragment target, View source) {
        this.target = target;

        // Butterknife's required lookup fails at bind time if the id is absent or the view has the
        // wrong type, and its message uses the quoted field description.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LayoutLoadingView.class);
        // rlNoPass and llPass are bound as plain View with no cast, so any view type in the layout
        // is accepted for them.
        target.rlNoPass = Utils.findRequiredView(source, R.id.rlNoPass, "field 'rlNoPass'");
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.llPass = Utils.findRequiredView(source, R.id.llPass, "field 'llPass'");
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tvMerchantName, "field 'tvMerchantName'", TextView.class);
        target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.tvLegalPerson, "field 'tvLegalPerson'", TextView.class);
        target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tvLicense, "field 'tvLicense'", TextView.class);
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
        target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tvOwnerPhone, "field 'tvOwnerPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.ivPicBuisness = Utils.findRequiredViewAsType(source, R.id.ivPicBuisness, "field 'ivPicBuisness'", RoundedImageView.class);
        target.ivPicStore = Utils.findRequiredViewAsType(source, R.id.ivPicStore, "field 'ivPicStore'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        SCCertificationResultFragment target = this.target;
        // Guard against a second unbind(), since the fields it would clear are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields means any later call hits the guard
        // above.
        this.target = null;

        target.loadingView = null;
        target.rlNoPass = null;
        target.tvDescription = null;
        target.ivResult = null;
        target.btnSubmit = null;
        target.llPass = null;
        target.tvMerchantName = null;
        target.tvLegalPerson = null;
        target.tvLicense = null;
        target.tvOwner = null;
        target.tvOwnerPhone = null;
        target.tvAddress = null;
        target.ivPicBuisness = null;
        target.ivPicStore = null;
    }
}
