package cn.jpush.android.api;

import android.os.Bundle;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served): a notification as JPushMessageService
 * receives it, read from the extras JPush puts on its notification intents.
 */
public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    public NotificationMessage() {
    }

    public NotificationMessage(Bundle extras) {
        if (extras == null) {
            return;
        }
        msgId = extras.getString(JPushInterface.EXTRA_MSG_ID);
        notificationId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        notificationContent = extras.getString(JPushInterface.EXTRA_ALERT);
        notificationExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
