/*
 * Binds the fragment's four view fields to views found by id in the given root view, and clears
 * them again on unbind. The binding helper throws if an id is missing or the view has another
 * type, and the field text passed with each lookup names the field in that error.
 */
package com.fenrolia.sc.ui.prepare;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;
import com.fenrolia.sc.views.SCClearEditText;

public class SCCarPrepareItemEditFragment_ViewBinding implements Unbinder {
    private SCCarPrepareItemEditFragment target;

    public SCCarPrepareItemEditFragment_ViewBinding(SCCarPrepareItemEditFragment target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SCClearEditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SCClearEditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    }

    @Override
    public void unbind() {
        SCCarPrepareItemEditFragment target = this.target;
        // target is nulled on the first unbind, so a second call reaches this check and throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPrice = null;
        target.etDescription = null;
        target.tvLeft = null;
    }
}
