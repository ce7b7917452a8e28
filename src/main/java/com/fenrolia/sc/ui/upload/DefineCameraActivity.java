/*
 * Opens the system camera with a new timestamp-named JPEG in getFolderPath's folder as its output.
 * It then finishes with RESULT_OK and the file's absolute path as "filePath" when the shot reached
 * that file, and with RESULT_CANCELED otherwise. photoFile is saved in the instance state and
 * restored in onCreate, which then does not reopen the camera, so a recreated activity still has
 * the file when the result arrives.
 */
package com.fenrolia.sc.ui.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;

/**
 * Takes one picture through the system camera and returns its file path under "filePath" with
 * RESULT_OK. The picture is written into getFolderPath, the folder of the upload flow's pictures.
 */
public class DefineCameraActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_CAMERA = 1;
    /**
     * The authority of MyFileProvider in the manifest.
     */
    private static final String FILE_PROVIDER = "com.fenrolia.sc.upload.fileprovider";

    private File photoFile;

    /**
     * 上传流程中拍照、编辑后图片的保存目录
     */
    public static String getFolderPath(Context context) {
        // An app-specific folder on external storage. This only builds the path; onCreate creates
        // the folder.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "upload");
        return folder.getAbsolutePath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera is already open: the activity was recreated while it ran.
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            return;
        }
        File folder = new File(getFolderPath(this));
        folder.mkdirs();
        photoFile = new File(folder, System.currentTimeMillis() + ".jpg");
        // The camera app gets a content Uri for the file. The authority must be that of the
        // provider declared in the manifest, and that provider's paths must cover this folder.
        Uri output = FileProvider.getUriForFile(this, FILE_PROVIDER, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write the picture through the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A zero length means the camera wrote nothing to the file, which is then treated like a
        // cancel.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && photoFile.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("filePath", photoFile.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
