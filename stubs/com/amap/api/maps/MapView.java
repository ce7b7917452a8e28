package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK's MapView (com.amap.api.maps, whose renderer needs native
 * libraries): an empty view that holds the AMap and follows the lifecycle calls; the camera is
 * saved in and restored from the instance state.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.camera";

    private AMap map;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
            double[] camera = savedInstanceState.getDoubleArray(KEY_CAMERA);
            map.setCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2],
                    (float) camera[3], (float) camera[4]));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            outState.putDoubleArray(KEY_CAMERA, new double[]{position.target.latitude, position.target.longitude,
                    position.zoom, position.tilt, position.bearing});
        }
    }

    /**
     * Only flags change here; AMap's MapView resumes and pauses map drawing in these calls.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * AMap's MapView destroys its map here; this stub only sets flags and keeps the AMap.
     */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getMap().onAttached();
    }
}
