/*
 * Receives JPush broadcasts and turns them into in-app page refreshes, local re-broadcasts and
 * screen launches. onReceive first reads the JSON in the push extra to refresh pages by msgType
 * and bizType. It then branches on the intent action: custom messages and delivered notifications
 * are refreshed or forwarded through processCustomMessage. An opened notification is parsed into
 * msgType, bizType, bizId, merchantId and orderType, mapped to a fragment class name and launched.
 * isRun decides whether forwarding happens and which launch route is taken, and the application's
 * top activity chooses between SCMainActivity and CommonActivity.
 */
package com.fenrolia.sc.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.buying.SCBuyingDetailFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment;
import com.fenrolia.sc.ui.customer.SCCustomerDetailFragment;
import com.fenrolia.sc.ui.customer.SCCustomerListFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.message.SCMessageCarFragment;
import com.fenrolia.sc.ui.source.SCCarDetailFragment;
import com.fenrolia.sc.ui.source.SCSelfCarDetailFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarDetailFragment;
import com.fenrolia.sc.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器，处理 JPush 推送的消息与通知
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    /**
     * Every branch reads its data from the same extras bundle, and only the action string selects
     * the branch, so an action not listed below is only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // For an opened notification this same bundle is reused as the launch arguments, so
        // JPush's own keys such as cn.jpush.android.EXTRA travel along with the keys added there.
        Bundle bundle = intent.getExtras();
        LogUtils.d("[PushNotificationReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Runs for every action before the dispatch below. getString throws JSONException when
        // msgType is missing, so a payload without msgType skips both refreshes, including
        // the msgType "4" one. A missing bizType reads as null.
        String msg = bundle.getString("cn.jpush.android.EXTRA");
        if (msg != null) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(msg);
                String type = obj.getString("msgType");
                String bizType = obj.optString("bizType", null);
                // msgType "5" with bizType "1" or no bizType refreshes the car sign page, and msgType
                // "4" refreshes the subscription list. Any other combination refreshes nothing here.
                if (type.equals("5") && (bizType == null || bizType.equals("1"))) {
                    SCUpdatePageBroadCastReceiver.refreshPage(context,
                            SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SIGN);
                } else if ("4".equals(obj.getString("msgType"))) {
                    SCUpdatePageBroadCastReceiver.refreshPage(context,
                            SCUpdatePageBroadCastReceiver.PageType.PAGE_SUB_LIST_PUSH);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // registration events are not handled here

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("[PushNotificationReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            String content = bundle.getString("cn.jpush.android.EXTRA");
            // type stays 0 when the extra is absent, is not JSON or lacks operateType, and every
            // value other than 1 forwards the message.
            int type = 0;
            if (content != null) {
                try {
                    JSONObject contentObj = new JSONObject(content);
                    type = contentObj.getInt("operateType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Example: extra {"operateType":1} only refreshes the main page and is not forwarded,
            // while {"operateType":2} goes to processCustomMessage.
            if (type == 1) {
                SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
            } else {
                processCustomMessage(context, bundle);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("[PushNotificationReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtils.d("[PushNotificationReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            LogUtils.e("refreshPage PAGE_MINE_FRAGMENT");
            LogUtils.d("[PushNotificationReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // A delivered notification is forwarded only while the app is running, but the
            // main-page refresh after it happens either way.
            processCustomMessage(context, bundle);
            SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.d("[PushNotificationReceiver] 用户点击打开了通知 " + message);
            // These five fields start null and are filled only as far as parsing gets; the routing
            // below reads whatever they hold after the try.
            String msgType = null;
            String bizType = null;
            String bizId = null;
            String merchantId = null;
            String orderType = null;
            // A parse failure is swallowed unless the target's id is missing (see the catch), and
            // fields read before the failure keep their values. For example, msgType "5" with
            // bizType and bizId but no orderType still routes to the order detail with orderType
            // left null.
            try {
                JSONObject object = new JSONObject(message);
                // msgType decides which further keys are required: "1" needs bizType, bizId and
                // merchantId, "4" needs bizId only, and "5" needs bizType, an id and orderType.
                // Any other msgType reads nothing more.
                msgType = object.getString("msgType");
                if ("1".equals(msgType)) {
                    bizType = object.getString("bizType");
                    bizId = object.getString("bizId");
                    merchantId = object.getString("merchantId");
                } else if ("4".equals(msgType)) {
                    bizId = object.getString("bizId");
                } else if ("5".equals(msgType)) {
                    bizType = object.getString("bizType");
                    if ("1".equals(bizType)) {
                        // For order pushes the id comes from orderNo and is later passed on as a
                        // string, not parsed as a number.
                        bizId = object.getString("orderNo");
                    } else if ("5".equals(bizType)) {
                        bizId = object.getString("bizId");
                    }  else {
                        bizId = object.getString("bizId");
                    }
                    orderType = object.getString("orderType");
                }
            } catch (Exception e) {
                // A push without bizType still opens the message list below, but one that names a
                // detail without its id, or a garage car without its merchantId, has nothing to open.
                if (bizId == null && ("4".equals(msgType)
                        || "1".equals(msgType) && ("1".equals(bizType) || "4".equals(bizType) || "5".equals(bizType))
                        || "5".equals(msgType) && ("2".equals(bizType) || "5".equals(bizType)))
                        || merchantId == null && "1".equals(msgType) && ("2".equals(bizType) || "3".equals(bizType))) {
                    // Returning here ends onReceive without launching anything, though the refresh
                    // done at the top has already happened.
                    return;
                }
            }
            String className = null;
            // A null msgType, left when parsing failed before it was read, launches nothing.
            if (null != msgType) {
                if ("1".equals(msgType)) {
                    if ("1".equals(bizType)) {
                        className = SCCarDetailFragment.class.getName();
                    } else if ("2".equals(bizType)) {
                        className = CarDetailFragment.class.getName();
                    } else if ("3".equals(bizType)) {
                        className = CarDetailFragment.class.getName();
                    } else if ("4".equals(bizType)) {
                        className = SCSelfCarDetailFragment.class.getName();
                    } else if ("5".equals(bizType)) {
                        className = SCCleanerCarDetailFragment.class.getName();
                    } else {
                        // Any other bizType under msgType "1" falls back to the message list.
                        className = SCMessageCarFragment.class.getName();
                    }
                } else if ("4".equals(msgType)) {
                    className = SCBuyingDetailFragment.class.getName();
                } else if ("5".equals(msgType) && "1".equals(bizType)) {
                    className = SCCarOrderDetailFragment.class.getName();
                } else if ("5".equals(msgType) && "2".equals(bizType)) {
                    className = SCCleanerCarDetailFragment.class.getName();
                } else if ("5".equals(msgType) && "3".equals(bizType)) {
                    // When the user is not logged in, className stays null and the launch below
                    // still goes ahead with that null name.
                    if (SCUserInfoConfig.isLogin()) {
                        className = SCCustomerListFragment.class.getName();
                    }
                } else if ("5".equals(msgType) && "5".equals(bizType)) {
                    className = SCCustomerDetailFragment.class.getName();
                } else {
                    // msgType "5" with bizType "4" or any other unmatched value also lands here,
                    // as does any msgType other than "1", "4" and "5".
                    className = SCMessageCarFragment.class.getName();
                }
                // Three routes follow. When the app is running with no tracked top activity, or is
                // not running, SCMainActivity starts with the class name under "jpush" and the
                // arguments flattened into the extras. When it is running with a top activity,
                // CommonActivity starts with the name under "className" and the arguments nested
                // under "args".
                if (isRun(context)) {
                    Activity activity = SCApplication.getApplication().getTopActivity();
                    if (activity == null) {
                        // 自定义打开的界面
                        Intent i = new Intent(context, SCMainActivity.class);
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        // Unlike the CommonActivity route, this route also writes msgType as an
                        // int, and for msgType "1" bizType too.
                        bundle.putString("jpush", className);
                        // With msgType "1" and a null bizType only "jpush" is added, so the
                        // message list opens with no ids.
                        if ("1".equals(msgType)) {
                            if(bizType != null){
                                bundle.putInt("msgType", Integer.parseInt(msgType));
                                bundle.putInt("bizType", Integer.parseInt(bizType));
                                // A bizType outside "1" to "5" still gets msgType and bizType but
                                // no ids. Example:
                                // {"msgType":"1","bizType":"2","bizId":"88","merchantId":"7"}
                                // yields msgType 1, bizType 2, carId 88 and merchantId 7.
                                if ("1".equals(bizType) || "4".equals(bizType)) {
                                    // Numeric fields must parse. A non-numeric bizId or merchantId
                                    // throws NumberFormatException here, outside any catch.
                                    bundle.putLong("carId", Long.parseLong(bizId));
                                }else if("2".equals(bizType)){
                                    bundle.putLong("carId", Long.parseLong(bizId));
                                    bundle.putLong("merchantId", Long.parseLong(merchantId));
                                }else if("3".equals(bizType)){
                                    bundle.putLong("carId", Long.parseLong(bizId));
                                    bundle.putLong("merchantId", Long.parseLong(merchantId));
                                }else if("5".equals(bizType)){
                                    bundle.putLong("carId", Long.parseLong(bizId));
                                    bundle.putBoolean("myCar", true);
                                }
                            }
                        } else if ("4".equals(msgType)) {
                            bundle.putInt("msgType", Integer.parseInt(msgType));
                            // msgType "4" reads no bizType above: as in messageService, only one given is passed.
                            if (bizType != null) {
                                bundle.putInt("bizType", Integer.parseInt(bizType));
                            }
                            bundle.putBoolean("fromMsg", true);
                            // subId is parsed with Integer.parseInt before widening to long, so a
                            // bizId outside the int range throws NumberFormatException even though
                            // the key holds a long.
                            bundle.putLong("subId", Integer.parseInt(bizId));
                        } else if ("5".equals(msgType) && "1".equals(bizType)) {
                            bundle.putInt("msgType", Integer.parseInt(msgType));
                            if(orderType != null){
                                // orderType "1" maps to 1 and any other non-null text, for example
                                // "3", maps to 2; a missing orderType adds no key.
                                if(orderType.equals("1")){
                                    bundle.putInt("orderType", 1);
                                }else{
                                    bundle.putInt("orderType", 2);
                                }
                            }
                            // The order number stays a string, so it passes through unchanged
                            // whether or not it is numeric.
                            bundle.putString("orderNo", bizId);
                        } else if ("5".equals(msgType) && "2".equals(bizType)) {
                            bundle.putLong("carId", Long.parseLong(bizId));
                            bundle.putBoolean("myCar", true);
                        } else if ("5".equals(msgType) && "5".equals(bizType)) {
                            // Customer detail pushes, msgType "5" with bizType "5", pass their id
                            // under "id" rather than "carId".
                            bundle.putLong("id", Long.parseLong(bizId));
                        } else {
                            // This fallback covers msgType "5" with bizType "3", "4" or others,
                            // and every other msgType, passing only msgType; a non-numeric msgType
                            // throws NumberFormatException here.
                            bundle.putInt("msgType", Integer.parseInt(msgType));
                        }
                        i.putExtras(bundle);
                        // NEW_TASK is needed because a receiver's context is not an activity;
                        // CLEAR_TOP clears any activities stacked above an existing
                        // SCMainActivity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else {
                        // When the top activity is not a BaseActivity, no branch below runs and
                        // the tap opens nothing.
                        LogUtils.i(activity.getClass().getName());
                        // 自定义打开的界面
                        if (activity instanceof BaseActivity) {
                            Intent i = new Intent(context, CommonActivity.class);
                            // CommonActivity gets the fragment class name directly, for example
                            // CarDetailFragment for msgType "1" with bizType "2" or "3".
                            i.putExtra("className",className);
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            // This route adds no msgType or bizType for msgType "1", "4" or order
                            // pushes; only its fallback branch passes msgType.
                            if ("1".equals(msgType)) {
                                if(bizType != null){
                                    if ("1".equals(bizType) || "4".equals(bizType)) {
                                        bundle.putLong("carId", Long.parseLong(bizId));
                                    }else if("2".equals(bizType)){
                                        bundle.putLong("carId", Long.parseLong(bizId));
                                        bundle.putLong("merchantId", Long.parseLong(merchantId));
                                    }else if("3".equals(bizType)){
                                        bundle.putLong("carId", Long.parseLong(bizId));
                                        bundle.putLong("merchantId", Long.parseLong(merchantId));
                                    }else if("5".equals(bizType)){
                                        bundle.putLong("carId", Long.parseLong(bizId));
                                        bundle.putBoolean("myCar", true);
                                    }
                                }
                            } else if ("4".equals(msgType)) {
                                bundle.putBoolean("fromMsg", true);
                                bundle.putLong("subId", Integer.parseInt(bizId));
                            } else if ("5".equals(msgType) && "1".equals(bizType)) {
                                if(orderType != null){
                                    if(orderType.equals("1")){
                                        bundle.putInt("orderType", 1);
                                    }else{
                                        bundle.putInt("orderType", 2);
                                    }
                                }
                                bundle.putString("orderNo", bizId);
                            } else if ("5".equals(msgType) && "2".equals(bizType)) {
                                bundle.putLong("carId", Long.parseLong(bizId));
                                bundle.putBoolean("myCar", true);
                            } else if ("5".equals(msgType) && "5".equals(bizType)) {
                                bundle.putLong("id", Long.parseLong(bizId));
                            }else{
                                bundle.putInt("msgType", Integer.parseInt(msgType));
                            }
                            // The arguments are nested under "args" here rather than flattened
                            // into the extras as in the SCMainActivity routes.
                            i.putExtra("args", bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        }
                    }
                } else {
                    // 自定义打开的界面
                    Intent i = new Intent(context, SCMainActivity.class);
                    // This repeats the no-top-activity route key for key, so a change to the
                    // launch extras belongs in both places.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("jpush", className);
                    if ("1".equals(msgType)) {
                        if(bizType != null){
                            bundle.putInt("msgType", Integer.parseInt(msgType));
                            bundle.putInt("bizType", Integer.parseInt(bizType));
                            if ("1".equals(bizType) || "4".equals(bizType)) {
                                bundle.putLong("carId", Long.parseLong(bizId));
                            }else if("2".equals(bizType)){
                                bundle.putLong("carId", Long.parseLong(bizId));
                                bundle.putLong("merchantId", Long.parseLong(merchantId));
                            }else if("3".equals(bizType)){
                                bundle.putLong("carId", Long.parseLong(bizId));
                                bundle.putLong("merchantId", Long.parseLong(merchantId));
                            }else if("5".equals(bizType)){
                                bundle.putLong("carId", Long.parseLong(bizId));
                                bundle.putBoolean("myCar", true);
                            }
                        }
                    } else if ("4".equals(msgType)) {
                        bundle.putInt("msgType", Integer.parseInt(msgType));
                        if (bizType != null) {
                            bundle.putInt("bizType", Integer.parseInt(bizType));
                        }
                        bundle.putBoolean("fromMsg", true);
                        bundle.putLong("subId", Integer.parseInt(bizId));
                    } else if ("5".equals(msgType) && "1".equals(bizType)) {
                        bundle.putInt("msgType", Integer.parseInt(msgType));
                        if(orderType != null){
                            if(orderType.equals("1")){
                                bundle.putInt("orderType", 1);
                            }else{
                                bundle.putInt("orderType", 2);
                            }
                        }
                        bundle.putString("orderNo", bizId);
                    } else if ("5".equals(msgType) && "2".equals(bizType)) {
                        bundle.putLong("carId", Long.parseLong(bizId));
                        bundle.putBoolean("myCar", true);
                    } else if ("5".equals(msgType) && "5".equals(bizType)) {
                        bundle.putLong("id", Long.parseLong(bizId));
                    }else{
                        bundle.putInt("msgType", Integer.parseInt(msgType));
                    }
                    i.putExtras(bundle);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.d("[PushNotificationReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing connection extra reads as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.w("[PushNotificationReceiver]" + intent.getAction() + " connected state change to "
                    + connected);
        } else {
            LogUtils.d("[PushNotificationReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key, reading the notification id as an int and the
        // connection flag as a boolean instead of as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is only noted in the log and adds no lines.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    LogUtils.i("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level JSON key becomes its own line. For example, extra
                    // {"msgType":"5","bizId":"9"} adds "key:cn.jpush.android.EXTRA, value:
                    // [msgType - 5]" and a second line for bizId.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON logs the error and adds no lines for the extra, but the loop
                    // goes on to print the remaining keys.
                    LogUtils.e(e, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // broadcasts the custom message while the app is running
    private void processCustomMessage(Context context, Bundle bundle) {
        // Nothing is sent when isRun is false, so a message that arrives while the app is not
        // running is dropped after logging.
        if (isRun(context)) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            // setPackage limits delivery to receivers inside this app.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra("message", message);
            // extras is attached only when it parses to a JSON object with at least one key; "{}"
            // or text that is not a JSON object is dropped silently, while message is still sent.
            if (!StringUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson != null && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            context.sendBroadcast(msgIntent);
        }
    }

    /**
     * Scans up to 100 running tasks and returns true on the first whose top and base activities
     * both belong to this package. A task started by another app, or one showing another app's
     * activity on top, does not count.
     */
    public boolean isRun(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        boolean isAppRunning = false;
        String MY_PKG_NAME = mContext.getPackageName();
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME)
                    && info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                break;
            }
        }

        return isAppRunning;
    }

    /**
     * Looks only at the first running task and returns true when its top activity belongs to
     * another package. Any failure, including an empty task list, is caught and yields false.
     */
    public static boolean isBackground(Context context) {
        String sPackageName;
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(20);
            sPackageName = runningTaskInfos.get(0).topActivity.getPackageName();
            LogUtils.e("sPackageName=" + sPackageName);
            if (!(context.getPackageName().equals(sPackageName))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
