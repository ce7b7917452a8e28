/*
 * Builds an Intent that opens PhotoEditActivity and stores the photo paths, the starting index and
 * the union models under fixed extra keys. The receiving activity must read them back with the
 * same key strings.
 */
package com.fenrolia.sc.imageedit.intent;

import android.content.Context;
import android.content.Intent;

import com.fenrolia.sc.imageedit.PhotoEditActivity;
import com.fenrolia.sc.model.SCUnionModel;

import java.util.ArrayList;

public class PhotoEditIntent extends Intent {
    public PhotoEditIntent(Context packageContext) {
        super(packageContext, PhotoEditActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra("extra_photos", paths);
    }

    public void setCurrentItem(int currentItem) {
        putExtra("extra_current_item", currentItem);
    }

    /**
     * An ArrayList goes through the Serializable overload of putExtra.
     */
    public void setUnions(ArrayList<SCUnionModel> unions) {
        putExtra("extra_unions_plate", unions);
    }
}
