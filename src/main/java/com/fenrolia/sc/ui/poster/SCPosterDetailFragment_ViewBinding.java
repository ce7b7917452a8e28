/*
 * Binds SCPosterDetailFragment's view fields to views found by resource id under the given root,
 * and clears them again on unbind. Each lookup is required, so a missing view or one of the wrong
 * type fails during binding instead of leaving a null field.
 */
package com.fenrolia.sc.ui.poster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolia.sc.R;

public class SCPosterDetailFragment_ViewBinding implements Unbinder {
    private SCPosterDetailFragment target;

    public SCPosterDetailFragment_ViewBinding(SCPosterDetailFragment target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.ivPoster, "field 'ivPoster'", ImageView.class);
        target.etFocus = Utils.findRequiredViewAsType(source, R.id.etFocus, "field 'etFocus'", EditText.class);
        target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        target.ll_wwx = Utils.findRequiredViewAsType(source, R.id.ll_wwx, "field 'll_wwx'", LinearLayout.class);
        target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
        target.llSaveLocal = Utils.findRequiredViewAsType(source, R.id.ll_save_local, "field 'llSaveLocal'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SCPosterDetailFragment target = this.target;
        // unbind may run only once. The target reference is nulled first, so a second call throws
        // IllegalStateException, and then every bound field is cleared so the fragment keeps no
        // stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.ivPoster = null;
        target.etFocus = null;
        target.llWx = null;
        target.ll_wwx = null;
        target.llCircle = null;
        target.llSaveLocal = null;
    }
}
