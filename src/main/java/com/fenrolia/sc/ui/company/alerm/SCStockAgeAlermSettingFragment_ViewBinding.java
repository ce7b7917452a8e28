/*
 * Binds the two threshold input fields of the edit screen by id from the inflated view and clears
 * them on unbind. A missing id or a non-EditText view fails at bind time. Because unbind nulls
 * target first, calling it twice throws IllegalStateException.
 */
package com.fenrolia.sc.ui.company.alerm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCStockAgeAlermSettingFragment_ViewBinding implements Unbinder {
    private SCStockAgeAlermSettingFragment target;

    public SCStockAgeAlermSettingFragment_ViewBinding(SCStockAgeAlermSettingFragment target, View source) {
        this.target = target;

        target.etAlermYellow = Utils.findRequiredViewAsType(source, R.id.etAlermYellow, "field 'etAlermYellow'", EditText.class);
        target.etAlermRed = Utils.findRequiredViewAsType(source, R.id.etAlermRed, "field 'etAlermRed'", EditText.class);
    }

    @Override
    public void unbind() {
        SCStockAgeAlermSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAlermYellow = null;
        target.etAlermRed = null;
    }
}
