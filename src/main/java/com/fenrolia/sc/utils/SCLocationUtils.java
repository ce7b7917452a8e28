/*
 * Holds one process-wide AMap location client that runs high-accuracy updates and keeps the most
 * recent error-free fix. showLocation starts the updates on first use and answers at once from
 * that cached fix, falling back to the client's last known location while no fix has arrived.
 * removeLocationUpdatesListener stops the updates until the next showLocation restarts them. Both
 * the listener and showLocation write the cached field.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位。showLocation 启动连续定位并返回最近一次成功的定位结果，登录时作为经纬度上传。
 */
public class SCLocationUtils {
    private static volatile SCLocationUtils instance;
    private AMapLocationClient locationClient;
    private Location lastLocation;

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only fixes without an error code are kept.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                lastLocation = aMapLocation;
            }
        }
    };

    private SCLocationUtils(Context context) {
        try {
            // The application context is used so the singleton keeps no Activity alive. If
            // construction throws, the client stays null and showLocation returns null on every
            // call, because nothing else fills lastLocation.
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SCLocationUtils getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the unsynchronized first check see a
            // fully built instance, and the second check stops two threads from both creating one.
            synchronized (SCLocationUtils.class) {
                if (instance == null) {
                    instance = new SCLocationUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 返回最近一次定位结果，没有时为 null。The first call starts the updates, so a fix usually
     * arrives for a later call; until then the client's last known location is used.
     */
    public Location showLocation() {
        if (locationClient == null) {
            return lastLocation;
        }
        // The isStarted check keeps repeated calls from resetting the option and restarting the
        // client; after removeLocationUpdatesListener it is false again, so the listener is
        // registered back here.
        if (!locationClient.isStarted()) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Interval in milliseconds, one minute between fixes.
            option.setInterval(60 * 1000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
        if (lastLocation == null) {
            AMapLocation last = locationClient.getLastKnownLocation();
            if (last != null && last.getErrorCode() == 0) {
                lastLocation = last;
            }
        }
        return lastLocation;
    }

    /**
     * 停止定位并移除监听；下次 showLocation 会重新开始
     */
    public void removeLocationUpdatesListener() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }
}
