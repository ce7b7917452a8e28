package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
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
         * 已拒绝
         */
        DENIED,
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

    /** The user's answer to the request that checkPermission made; NOT_NEED for other request codes. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != TC_PERMISSION_REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the call that waited for the permissions once they are granted, or cancels it when refused. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (TPermissionType.GRANTED.equals(type) && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(null, e.toString());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            listener.takeCancel();
        }
    }
}
