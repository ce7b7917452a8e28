/*
 * Holds one process-wide take-down callback in a static field behind a getter and setter, and
 * defines its interface for certification results and take-down success.
 */
package com.fenrolia.sc.ui.take;

import android.os.Bundle;

import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;

/**
 * 拿下车辆判断
 */

public class SCCarTakeDownWrapHelper {

    /**
     * Each set replaces the previous callback, which stays referenced until replaced or set to
     * null.
     */
    private static OnTakeDownCallback takeDownCallback;
    
    public interface OnTakeDownCallback {
        /**
         * 认证的回调
         */
        void onTakedownCertificationResult(int resultCode, BaseActivity activity, Bundle requestBundle);
        
        /**
         * 拿下车辆成功后的回调
         */
        void onTakedownSuccess();
    }

    public static void checkSalerCertification(final BaseActivityFragment fragment, Long merchantId, final OnTakeDownCallback callback) {
    }

    public static OnTakeDownCallback getTakeDownCallback() {
        return takeDownCallback;
    }

    public static void setTakeDownCallback(OnTakeDownCallback takeDownCallback) {
        SCCarTakeDownWrapHelper.takeDownCallback = takeDownCallback;
    }
}
