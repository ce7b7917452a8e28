/*
 * Lets the user pick one image from a gallery screen, shows it, then opens an editor screen that
 * saves its output to a new cache file. A button click starts the gallery with request code 1000.
 * A successful result for that code is passed to onChooseImages. That method displays the first
 * chosen image, records the save file in mImageFile and starts the editor with request code 1001.
 */
package com.fenrolia.sc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import me.kareluo.imaging.IMGEditActivity;
import me.kareluo.imaging.IMGGalleryActivity;
import me.kareluo.imaging.gallery.model.IMGChooseMode;
import me.kareluo.imaging.gallery.model.IMGImageInfo;

public class ImageTestFragment extends BaseActivityFragment {
    @BindView(R.id.sdv_image)
    SimpleDraweeView sdv_image;

    private File mImageFile;

    @Override
    public int getLayoutId() {
        return R.layout.image_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_image)
    protected void onViewClick() {
        // Single-choose mode limits the pick to one image, and 1000 is the code onActivityResult
        // checks for.
        startActivityForResult(IMGGalleryActivity.newIntent(getActivity(),
                new IMGChooseMode.Builder().setSingleChoose(true).build()),
                1000);
    }

    private void onChooseImages(ArrayList<IMGImageInfo> images) {
        // Only the first entry is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        IMGImageInfo image = images.get(0);
        if (image != null) {
            sdv_image.setImageURI(image.getUri(), null);

            // A random UUID name gives each edit its own file in the app cache directory, such as
            // "<uuid>.jpg".
            mImageFile = new File(getActivity().getCacheDir(), UUID.randomUUID().toString() + ".jpg");
            startActivityForResult(new Intent(getActivity(), IMGEditActivity.class)
                            .putExtra("IMAGE_URI", image.getUri())
                            .putExtra("IMAGE_SAVE_PATH", mImageFile.getAbsolutePath()),
                    1001);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through without any action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                ArrayList<IMGImageInfo> images = IMGGalleryActivity.getImageInfos(data);
                onChooseImages(images);

            }
        }
    }
}
