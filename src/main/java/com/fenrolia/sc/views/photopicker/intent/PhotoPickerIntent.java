/*
 * Builds an Intent that targets PhotoPickerActivity and stores picker options as extras under
 * fixed string keys. Callers create it with a context, call whichever setters they need, then
 * start it; any option not set is simply absent from the extras, and the receiving activity must
 * read these same keys.
 */
package com.fenrolia.sc.views.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.fenrolia.sc.model.SCUploadPicModel;
import com.fenrolia.sc.views.photopicker.ImageConfig;
import com.fenrolia.sc.views.photopicker.PhotoPickerActivity;
import com.fenrolia.sc.views.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setShowCarema(boolean isShow) {
        this.putExtra("show_camera", isShow);
    }

    public void setMaxTotal(int total) {
        this.putExtra("max_select_count", total);
    }

    public void setSelectModel(SelectModel model) {
        // The mode is stored as an int parsed from the enum's toString(), so that text must be a
        // decimal integer or parseInt throws NumberFormatException.
        this.putExtra("select_count_mode", Integer.parseInt(model.toString()));
    }

    public void setSelectedPaths(ArrayList<String> imagePathis) {
        this.putStringArrayListExtra("default_result", imagePathis);
    }
    public void setSelectedPathsModel(ArrayList<SCUploadPicModel> imagePathis) {
        // The list goes in through the Serializable overload, so every SCUploadPicModel element
        // must itself be serializable when the intent is parceled.
        this.putExtra("default_result_model", imagePathis);
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.putExtra("image_config", imageConfig);
    }


}
