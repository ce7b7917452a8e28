/*
 * Binds the RecyclerView and the background ImageView of SCBusinessEvaluateFragment from the given
 * source view, and clears them again in unbind.
 */
package com.fenrolia.sc.ui.company.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCBusinessEvaluateFragment_ViewBinding implements Unbinder {
    private SCBusinessEvaluateFragment target;

    public SCBusinessEvaluateFragment_ViewBinding(SCBusinessEvaluateFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, and the quoted field description
        // appears in the error.
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SCBusinessEvaluateFragment target = this.target;
        // Unbinding a second time throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEvaluate = null;
        target.imgBg = null;
    }
}
