/*
 * Reads the device's picture paths from MediaStore, newest first, into photos and shows them
 * through MyAdapter with the cap canchoose. The 完成 label tracks the adapter's selection count over
 * the cap. The camera button opens DefineCameraActivity while there is room, and a returned
 * picture is put in front of photos and selected. 完成 returns the selection as "fileurls" with
 * RESULT_OK; back closes without setting a result.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;

import java.util.ArrayList;

/**
 * Photo picker of the upload grid: the device's pictures, newest first, of which at most
 * "canchoose" are picked in order (MyAdapter numbers them); the camera button adds a new picture
 * taken through DefineCameraActivity. 完成 returns the picked paths under "fileurls".
 */
public class NewPhotoSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_CAMERA = 1;

    /**
     * Cap on picked pictures: 16 unless the caller sends "canchoose".
     */
    private int canchoose = 16;
    private ArrayList<String> photos = new ArrayList<>();
    private MyAdapter adapter;
    private TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo_select);
        canchoose = getIntent().getIntExtra("canchoose", canchoose);

        tvFinish = (TextView) findViewById(R.id.tvFinish);
        tvFinish.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvCamera).setOnClickListener(this);

        // Photos are read before the adapter is built, so the grid starts with them.
        loadPhotos();
        GridView gvPhotos = (GridView) findViewById(R.id.gvPhotos);
        adapter = new MyAdapter(this, photos, R.layout.item_new_photo_select, canchoose);
        // Any change of the selection refreshes the counter; the list passed in is not read here.
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void caozuo(ArrayList<String> listpath) {
                setFinishText();
            }
        });
        gvPhotos.setAdapter(adapter);
        setFinishText();
    }

    /**
     * 相册中的图片，最新的在前
     */
    private void loadPhotos() {
        Cursor cursor = null;
        try {
            // DATA holds each picture's file path, and sorting by DATE_MODIFIED descending puts
            // the newest first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "请先赋予app读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void setFinishText() {
        // Shows the picked count over the cap, for example 完成(3/16).
        tvFinish.setText("完成(" + adapter.getSelectItems().size() + "/" + canchoose + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCamera:
                // At the cap the camera is not opened, because its picture would be picked at once
                // and go past the cap.
                if (adapter.getSelectItems().size() >= canchoose) {
                    Toast.makeText(this, "最多只能选择" + canchoose + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(this, DefineCameraActivity.class), REQUEST_CODE_CAMERA);
                break;
            case R.id.tvFinish:
                Intent intent = new Intent();
                // The selection is copied into an ArrayList, the type putStringArrayListExtra
                // takes.
                intent.putStringArrayListExtra("fileurls", new ArrayList<>(adapter.getSelectItems()));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * A new picture goes first in the grid and is picked at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot returns RESULT_CANCELED, so nothing is added.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("filePath");
            // Index 0 keeps the newest-first order.
            photos.add(0, path);
            adapter.getSelectItems().add(path);
            adapter.notifyDataSetChanged();
            setFinishText();
        }
    }
}
