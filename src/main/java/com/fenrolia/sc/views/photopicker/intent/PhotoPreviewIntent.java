package com.fenrolia.sc.views.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.fenrolia.sc.views.photopicker.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * Intent that opens PhotoPickerActivity in preview mode, on the given pictures. The result carries
 * the pictures left after deleting, under "preview_result".
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        this.putStringArrayListExtra(PhotoPickerActivity.EXTRA_PHOTOS, paths);
    }

    public void setCurrentItem(int currentItem) {
        this.putExtra(PhotoPickerActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    /**
     * true marks the first picture as the main picture.
     */
    public void setShowMainPic(boolean showMainPic) {
        this.putExtra(PhotoPickerActivity.EXTRA_SHOW_MAIN_PIC, showMainPic);
    }
}
