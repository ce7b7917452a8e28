/*
 * Turns a Uri returned by a picker into a filesystem path, and computes a file's MD5. getPath
 * checks document URIs first, choosing a branch by provider authority, and then falls back to the
 * Uri scheme. getRealPathFromURI takes only the scheme route. Both end in getDataColumn, which
 * reads the _data column of the first matching row and returns null on any failure. getFileMD5
 * streams the file into a MessageDigest, so files of any size are hashed without loading them
 * whole.
 */
package com.fenrolia.sc.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具：选择文件返回的 Uri 转路径，文件 MD5
 */
public class FileUtils {

    /**
     * 由选择器返回的 Uri 得到文件路径（API 19 及以上，含 DocumentProvider）；得不到时返回 null
     */
    public static String getPath(final Context context, final Uri uri) {
        // A document URI from a provider not listed below falls through and returns null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:dir/file"
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                if (id.startsWith("raw:")) {
                    // The 4 skips "raw:", so "raw:/storage/emulated/0/Download/a.pdf" gives
                    // "/storage/emulated/0/Download/a.pdf".
                    return id.substring(4);
                }
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:123"
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Document types other than image, video and audio are looked up in the
                    // general external files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // For "image:123", the Images table is queried with _id bound to "123" as a
                // selection argument.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content Uri that is not a document is queried directly for its _data column.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * API 19 以下：直接查询 Uri 的 _data 列
     */
    public static String getRealPathFromURI(Uri contentUri, Activity activity) {
        if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }
        return getDataColumn(activity, contentUri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The projection asks only for the _data column.
        final String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including the early return from inside the
                // try block.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 文件内容的 MD5，32 位小写十六进制；文件不存在或读取失败时返回 null
     */
    public static String getFileMD5(File file) {
        // A null file, a directory or a path that does not exist returns null before any stream is
        // opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks, and only the bytes actually read are fed to the
            // digest.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // BigInteger(1, …) treats the digest as positive. "%032x" pads with leading zeros, so
            // a digest starting with 0x0a keeps its leading "0" and the result is always 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
