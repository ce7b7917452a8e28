package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served): the service an app extends to hear
 * about notifications and alias results. Each start intent is handed to the matching callback:
 * JPushInterface.ACTION_NOTIFICATION_RECEIVED / _OPENED (with JPush's notification extras) and
 * ACTION_SERVICE_MESSAGE with an alias operation result.
 */
public class JPushMessageService extends Service {

    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String OPERATION_ALIAS = "alias";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
                onNotifyMessageArrived(this, new NotificationMessage(intent.getExtras()));
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                onNotifyMessageOpened(this, new NotificationMessage(intent.getExtras()));
            } else if (ACTION_SERVICE_MESSAGE.equals(action)
                    && OPERATION_ALIAS.equals(intent.getStringExtra(EXTRA_OPERATION))) {
                onAliasOperatorResult(this, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                        intent.getStringExtra(EXTRA_ALIAS), null, intent.getIntExtra(EXTRA_ERROR_CODE, 0)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * The notification itself is shown by JPush, not here.
     */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
