/*
 * Reads the version and device values: version name and code for the application context from
 * SCApplication, a device id that falls back from the telephony IMEI to ANDROID_ID, and an IPv4
 * address found by walking the network interfaces. Failures caught here become 0 or an empty
 * string.
 */
package com.fenrolia.sc.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.fenrolia.sc.SCApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备与版本信息，登录和埋点请求时读取
 */
public class DeviceHelper {

    /**
     * 版本名，例如 "2.3.1"
     */
    public static String getAppVersion() {
        return ResourceUtils.getVersion(SCApplication.getApplication());
    }

    /**
     * 版本号 versionCode；取不到时为 0
     */
    public static int getAppVersionCode() {
        Context context = SCApplication.getApplication();
        try {
            // Flag 0 asks for no extra package data. versionCode is the int field, deprecated
            // since API 28 in favour of getLongVersionCode.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 设备 IMEI。Without READ_PHONE_STATE, or where the system no longer hands it out (Android 10
     * and later), the ANDROID_ID is sent in its place.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = SCApplication.getApplication();
        String imei = null;
        // getDeviceId needs READ_PHONE_STATE. Checking first avoids the exception in the usual
        // case, and the catch covers systems that refuse it even when it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = tm == null ? null : tm.getDeviceId();
            } catch (SecurityException e) {
                imei = null;
            }
        }
        // Any id that StringUtils.isEmpty rejects falls back to ANDROID_ID.
        if (StringUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null.
        return imei == null ? "" : imei;
    }

    /**
     * 本机第一个非回环的 IPv4 地址；没有网络时为 ""
     */
    public static String getNetworkIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interface is found.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Order comes from the system, so with several interfaces up, the address
                    // listed first wins. IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
