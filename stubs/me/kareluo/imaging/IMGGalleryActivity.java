/*
 * The choose mode arrives in the launching intent, and without one several images may be picked.
 * The picker's ClipData items, or else its single Uri, become the entries that getImageInfos reads
 * back.
 */
package me.kareluo.imaging;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.kareluo.imaging.gallery.model.IMGChooseMode;
import me.kareluo.imaging.gallery.model.IMGImageInfo;

/**
 * Stand-in for the image editor library's gallery (me.kareluo.imaging, not served). Instead of its
 * own image grid it lets the user choose through the system's image picker, one image or several
 * as the IMGChooseMode says, and returns them with RESULT_OK (RESULT_CANCELED when nothing is
 * chosen).
 */
public class IMGGalleryActivity extends Activity {

    private static final String EXTRA_CHOOSE_MODE = "CHOOSE_MODE";
    private static final String EXTRA_IMAGES = "IMAGES";
    private static final int REQUEST_PICK = 1;

    public static Intent newIntent(Context context, IMGChooseMode mode) {
        return new Intent(context, IMGGalleryActivity.class).putExtra(EXTRA_CHOOSE_MODE, mode);
    }

    public static ArrayList<IMGImageInfo> getImageInfos(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra(EXTRA_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is already open, so it is not started twice.
        if (savedInstanceState != null) {
            return;
        }
        IMGChooseMode mode = getIntent().getParcelableExtra(EXTRA_CHOOSE_MODE);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == null || !mode.isSingleChoose());
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<IMGImageInfo> images = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    images.add(new IMGImageInfo(clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                images.add(new IMGImageInfo(data.getData()));
            }
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images));
        }
        finish();
    }
}
