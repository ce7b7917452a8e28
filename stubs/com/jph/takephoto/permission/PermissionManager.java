package com.jph.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces PermissionManager of the TakePhoto library (com.jph, not served by any registry).
 * Checks the permissions a TakePhoto call needs: the camera calls CAMERA and READ_EXTERNAL_STORAGE,
 * the gallery calls READ_EXTERNAL_STORAGE (the same ones the app checks before calling). When one
 * is missing it asks for them through the fragment and answers WAIT.
 */
public class PermissionManager {

    public static final int TC_PERMISSION_REQUEST_CODE = 2000;

    public enum TPermissionType {
        /**
         * 已授权
         */
        GRANTED,
        /**
         * 等待用户授权
         */
        WAIT,
        /**
         * 不需要权限
         */
        NOT_NEED
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String methodName = method.getName();
        String[] permissions;
        if (methodName.startsWith("onPickFromCapture")) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else if (methodName.startsWith("onPickFromGallery")) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return TPermissionType.NOT_NEED;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        contextWrap.getFragment().requestPermissions(missing.toArray(new String[0]), TC_PERMISSION_REQUEST_CODE);
        return TPermissionType.WAIT;
    }
}
