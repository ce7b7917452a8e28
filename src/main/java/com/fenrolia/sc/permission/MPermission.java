/*
 * Asks Android for runtime permissions and reports the outcome by calling a no-argument method on
 * the Activity or Fragment target, picked by annotation and request code through reflection.
 * with(...), setRequestCode and permissions fill one instance, then request() uses it; permissions
 * must be set first because request iterates the array. The result path is static and keeps no
 * state: the target's own onRequestPermissionsResult passes the system's arrays back in, and only
 * the request code links the two halves.
 */
package com.fenrolia.sc.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests for an Activity or a Fragment. The result goes to the target's
 * method annotated @OnMPermissionGranted, @OnMPermissionDenied or @OnMPermissionNeverAskAgain
 * with the request code: at once when everything is already granted, else from the target's
 * onRequestPermissionsResult through MPermission.onRequestPermissionsResult.
 */
public class MPermission {

    private final Object object;
    private int requestCode;
    private String[] permissions;

    private MPermission(Object object) {
        this.object = object;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 申请权限，已全部授予时直接回调 @OnMPermissionGranted
     */
    public void request() {
        Context context = getContext(object);
        // A fragment not attached to a context gets null here, and the request is dropped without
        // any callback.
        if (context == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Only permissions not yet granted are asked for: asking for A and B with A already
        // granted sends only B to the system.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotatedMethod(object, OnMPermissionGranted.class, requestCode);
            return;
        }
        String[] asks = denied.toArray(new String[0]);
        // A fragment requests through its own requestPermissions so the answer arrives in the
        // fragment's onRequestPermissionsResult.
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(asks, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, asks, requestCode);
        }
    }

    /**
     * 在 onRequestPermissionsResult 中调用，分发到对应注解的方法
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults, as the system gives for a cancelled request, is not a grant:
        // denied stays empty, neverAskAgain stays false and the Denied method runs.
        if (denied.isEmpty() && grantResults.length > 0) {
            invokeAnnotatedMethod(object, OnMPermissionGranted.class, requestCode);
            return;
        }
        // No rationale to show for a denied permission means "don't ask again" was ticked.
        Activity activity = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        boolean neverAskAgain = false;
        // Without an activity, as for a detached fragment, the never-ask-again check is skipped
        // and the result is reported as plain denial.
        if (activity != null) {
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    neverAskAgain = true;
                    break;
                }
            }
        }
        // Short-circuit: the Denied method is the fallback both when no permission was blocked for
        // good and when the target has no NeverAskAgain method for this code.
        if (neverAskAgain && invokeAnnotatedMethod(object, OnMPermissionNeverAskAgain.class, requestCode)) {
            return;
        }
        invokeAnnotatedMethod(object, OnMPermissionDenied.class, requestCode);
    }

    private static Context getContext(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getContext();
        }
        // Any object that is not a Fragment is treated as an Activity, which with() guarantees for
        // instances built here.
        return (Activity) object;
    }

    /**
     * Calls the target's method that carries the annotation with this request code. Returns
     * whether there was one.
     */
    private static boolean invokeAnnotatedMethod(Object object, Class<? extends Annotation> annotationClass, int requestCode) {
        // getDeclaredMethods sees only the target's own class, so annotated methods inherited from
        // a superclass are not found; the first match runs and ends the search, and it must take
        // no parameters since invoke passes none.
        for (Method method : object.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(annotationClass);
            if (annotation == null || requestCodeOf(annotation) != requestCode) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(object);
                return true;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // An exception thrown inside the callback comes out as the cause of an
                // InvocationTargetException wrapped in this RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    private static int requestCodeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // Anything that is neither of the first two is taken to be OnMPermissionNeverAskAgain, the
        // only other annotation class this class passes in.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
