package com.fenrolia.sc.ui.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the local pictures in the "picturs" extra to OSS, each on its own, with the temporary
 * credentials of url_get_access. Every picture reports through EventBusSkip: UPLOADPROGRESS when
 * it starts, then UPLOAD_IMG_SUCCESS with its object key (the car edit screen puts the "/" before
 * it when it saves) or UPLOAD_IMG_FIALED. The service stops when no picture is left going.
 */
public class ImageFileUpService extends Service {

    private int runningCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final ArrayList<String> paths = intent == null ? null : intent.getStringArrayListExtra("picturs");
        if (paths == null || paths.isEmpty()) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        runningCount += paths.size();
        for (String path : paths) {
            post(EventBusSkip.UPLOADPROGRESS, new UploadImgProgressEvent(path, 0, null));
        }
        SCApiManager.instance().getAccessAuth(new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCAccessAuthResponse auth = (SCAccessAuthResponse) response.getData();
                for (String path : paths) {
                    upload(path, auth);
                }
            }

            @Override
            public void onFail(int messageId, String errorCode, String errMsg) {
                for (String path : paths) {
                    finishOne(EventBusSkip.UPLOAD_IMG_FIALED, new UploadImgProgressEvent(path, 0, null));
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void upload(final String path, SCAccessAuthResponse auth) {
        ArrayList<String> one = new ArrayList<>();
        one.add(path);
        new MultiImagesUploadManager().startUpload(one, new MultiImagesUploadManager.MultiImagesUploadCallback() {
            @Override
            public void onSuccess(List<PutObjectRequest> successRequests) {
                // A path that is already a web address is not uploaded again and keeps its address.
                String result = successRequests.isEmpty() ? path
                        : successRequests.get(successRequests.size() - 1).getObjectKey();
                finishOne(EventBusSkip.UPLOAD_IMG_SUCCESS, new UploadImgProgressEvent(path, 100, result));
            }

            @Override
            public void onFailure(List<PutObjectRequest> successRequests) {
                finishOne(EventBusSkip.UPLOAD_IMG_FIALED, new UploadImgProgressEvent(path, 0, null));
            }
        }, auth.getAccessKeyId(), auth.getAccessKeySecret(), auth.getSecurityToken(), SCAppConfig.OSS_CAR);
    }

    private void finishOne(int action, UploadImgProgressEvent event) {
        post(action, event);
        runningCount--;
        stopIfIdle();
    }

    private void post(int action, UploadImgProgressEvent event) {
        EventBus.getDefault().post(new EventBusSkip<>(action, event));
    }

    private void stopIfIdle() {
        if (runningCount <= 0) {
            stopSelf();
        }
    }
}
