package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;

import cn.jpush.android.service.JPushMessageService;

/**
 * Stand-in for the JPush SDK (cn.jpush.android, not served). There is no JPush server here, so the
 * device never registers: the registration id stays empty and alias and tag calls fail as they do
 * offline, with 6002 (设置超时). Old-style calls report through their TagAliasCallback; the
 * sequence-numbered alias call reports to the app's JPushMessageService through an intent, as the
 * SDK does. Notifications reach the app's receiver and JPushMessageService only through the
 * Android intents with the actions and extras below.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * 设置超时：the code alias and tag calls end with while JPush cannot be reached.
     */
    public static final int ERROR_TIMEOUT = 6002;

    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registration would start here; it cannot reach JPush, so no registration id ever arrives.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, alias, null);
            }
        });
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_TIMEOUT, null, tags);
            }
        });
    }

    /**
     * The result goes to the app's JPushMessageService (onAliasOperatorResult): the service the
     * manifest declares for JPushMessageService.ACTION_SERVICE_MESSAGE.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Intent query = new Intent(JPushMessageService.ACTION_SERVICE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        ResolveInfo info = services.get(0);
        Intent intent = new Intent(JPushMessageService.ACTION_SERVICE_MESSAGE);
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        intent.putExtra(JPushMessageService.EXTRA_OPERATION, JPushMessageService.OPERATION_ALIAS);
        intent.putExtra(JPushMessageService.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageService.EXTRA_ALIAS, alias);
        intent.putExtra(JPushMessageService.EXTRA_ERROR_CODE, ERROR_TIMEOUT);
        context.startService(intent);
    }
}
