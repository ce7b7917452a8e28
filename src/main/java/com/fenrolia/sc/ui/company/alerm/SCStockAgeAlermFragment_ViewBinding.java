/*
 * Looks up the two day labels by id in the inflated view and stores them on the fragment, then
 * nulls them again on unbind. A missing id, or a view of another type, makes the lookup fail at
 * bind time.
 */
package com.fenrolia.sc.ui.company.alerm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCStockAgeAlermFragment_ViewBinding implements Unbinder {
    private SCStockAgeAlermFragment target;

    public SCStockAgeAlermFragment_ViewBinding(SCStockAgeAlermFragment target, View source) {
        this.target = target;

        target.tvAlermYellow = Utils.findRequiredViewAsType(source, R.id.tvAlermYellow, "field 'tvAlermYellow'", TextView.class);
        target.tvAlermRed = Utils.findRequiredViewAsType(source, R.id.tvAlermRed, "field 'tvAlermRed'", TextView.class);
    }

    @Override
    public void unbind() {
        SCStockAgeAlermFragment target = this.target;
        // Target is cleared first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlermYellow = null;
        target.tvAlermRed = null;
    }
}
