/*
 * Handles JPush callbacks, and navigates only when the user taps a notification; arrivals and
 * alias results are just logged. A tap reads the notification's JSON extras, takes msgType and,
 * where the type needs them, bizType, an id, merchantId and orderType, and chooses a screen class
 * from them. Group messages (msgType 6) go straight to MyReactActivity. Other messages go to
 * CommonActivity when the app's top activity is a BaseActivity. Otherwise they go to
 * SCMainActivity with the class name under "jpush". isRun decides between these cases by scanning
 * running tasks, and the Application's top activity picks between the last two.
 */
package com.fenrolia.sc.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.rn.MyReactActivity;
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

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 接收到新消息
 */
public class messageService extends JPushMessageService {
    /**
     * Lets the JPush base class handle an arriving notification first, then only logs it; nothing
     * is opened here.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);

        Log.e("onNotifyMessageArrived", message.toString());

    }

    /**
     * Parsing fills the local fields, class selection turns msgType and bizType into a class name,
     * and one of three launch paths builds the extras from the same fields.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);

        Log.e("onNotifyMessageOpened", message.toString());

        // All fields start as null on purpose: a missing key throws mid-parse, so the fields read
        // after it stay null, and the catch block and the later branches test for exactly that.
        String msgType = null;//消息类型
        String bizType = null;
        String orderNo = null;
        String id = null;
        String merchantId = null;
        String orderType = null;
        String imGroupID = null;
        String notificationExtras = message.notificationExtras;
        LogUtils.d("[PushNotificationReceiver] 用户点击打开了通知 " + notificationExtras);
        try {

            // If the extras are not valid JSON, msgType is never set, the catch does not return,
            // and the method ends at the msgType null check.
            JSONObject obj = new JSONObject(notificationExtras);

            // getString throws JSONException when the key is absent, which moves control to the
            // catch block.
            msgType = obj.getString("msgType");
            // Keys are read in the order bizType, bizId, merchantId, so a missing bizType leaves
            // id and merchantId null too.
            if ("1".equals(msgType)) {
                bizType = obj.getString("bizType");
                id = obj.getString("bizId");
                merchantId = obj.getString("merchantId");
            } else if ("4".equals(msgType)) {//求购动态
                id = obj.getString("bizId");
            } else if ("5".equals(msgType)) {
                //车单动态
                bizType = obj.getString("bizType");
                // Car-order pushes (bizType "1") carry their id under orderNo, and every other
                // bizType uses bizId; for example bizType "1" with orderNo "A9" gives id "A9".
                if ("1".equals(bizType)) {
                    id = obj.getString("orderNo");
                } else if ("5".equals(bizType)) {
                    id = obj.getString("bizId");
                } else {
                    id = obj.getString("bizId");
                }
                // orderType is read after id, so a push without orderType keeps its id; the bundle
                // then simply has no orderType entry.
                orderType = obj.getString("orderType");
            } else if ("6".equals(msgType)) {//群消息
                imGroupID = obj.getString("groupID");
                orderNo = "";
                // carId is read first and orderNo second, so orderNo wins when both are present:
                // carId "12" with orderNo "A9" sends "A9" under carId.
                if (obj.has("carId")) {
                    orderNo = obj.getString("carId");
                }
                if (obj.has("orderNo")) {
                    orderNo = obj.getString("orderNo");
                }
                Intent intent = new Intent(context, MyReactActivity.class);
                //typepage 1027 ----开启推送消息群聊
                intent.putExtra("typepage", "1027");
                // The chosen id is passed under carId and orderNo is always empty. The map goes in
                // as a Serializable extra.
                HashMap paramsMap = new HashMap();
                paramsMap.put("imGroupId", imGroupID);
                paramsMap.put("orderNo", "");
                paramsMap.put("carId", orderNo);
                intent.putExtra("paramsMap", paramsMap);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                // Returning skips class selection entirely. If groupID is missing, the exception
                // skips this launch, and the push falls through to the generic message screen with
                // msgType 6.
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A push without bizType still opens the message list below, but one that names a
            // detail without its id, or a garage car without its merchantId, has nothing to open.
            if (id == null && ("4".equals(msgType)
                    || "1".equals(msgType) && ("1".equals(bizType) || "4".equals(bizType) || "5".equals(bizType))
                    || "5".equals(msgType) && ("2".equals(bizType) || "5".equals(bizType)))
                    || merchantId == null && "1".equals(msgType) && ("2".equals(bizType) || "3".equals(bizType))) {
                return;
            }
        }

        // This is reached with msgType null only when the JSON failed to parse or had no msgType
        // key.
        if (msgType == null) {
            return;
        }
        // className stays null in one case only: msgType "5" with bizType "3" when the user is not
        // logged in. It is still passed on as a null extra.
        String className = null;
        // For msgType "1" with bizType null (missing from the JSON), the final else picks
        // SCMessageCarFragment.
        if ("1".equals(msgType)) {
            if ("1".equals(bizType)) {
                className = SCCarDetailFragment.class.getName();//车源
            } else if ("2".equals(bizType)) {
                className = CarDetailFragment.class.getName();//车库
            } else if ("3".equals(bizType)) {
                className = CarDetailFragment.class.getName();//车库
            } else if ("4".equals(bizType)) {
                className = SCSelfCarDetailFragment.class.getName();//我的车源
            } else if ("5".equals(bizType)) {
                className = SCCleanerCarDetailFragment.class.getName();//库存清理
            } else {
                className = SCMessageCarFragment.class.getName();//车源动态
            }
        } else if ("4".equals(msgType)) {
            className = SCBuyingDetailFragment.class.getName();//求购
        } else if ("5".equals(msgType) && "1".equals(bizType)) {//车单详情
            className = SCCarOrderDetailFragment.class.getName();//车单
        } else if ("5".equals(msgType) && "2".equals(bizType)) {//车详情
            className = SCCleanerCarDetailFragment.class.getName();//车详情

        } else if ("5".equals(msgType) && "3".equals(bizType)) {//客户页
            // The customer list is chosen only for a logged-in user; otherwise className is left
            // null.
            if (SCUserInfoConfig.isLogin()) {
                className = SCCustomerListFragment.class.getName();//客户list
            }

        } else if ("5".equals(msgType) && "5".equals(bizType)) {//客户详情
            className = SCCustomerDetailFragment.class.getName();//客户详情
        }
        else {
            className = SCMessageCarFragment.class.getName();//车源动态
        }

        // When no task of this app is found, the else branch at the end starts SCMainActivity.
        if (isRun(context)) {
            Activity lastActivity = SCApplication.getApplication().getTopActivity();
            // A null top activity falls back to SCMainActivity. A non-null top activity that is
            // not a BaseActivity launches nothing, so the tap has no effect.
            if (lastActivity != null) {
                LogUtils.i(lastActivity.getClass().getName());
                //判断当前应用程序处于前台
                if (lastActivity instanceof BaseActivity) {
                    //如果存在就利用Intent来启动一个Activity界面
                    Intent intent = new Intent(context, CommonActivity.class);
                    intent.putExtra("className", className);

                    // In this path the ids go into a bundle nested under "args", while the
                    // SCMainActivity paths flatten them into the intent extras.
                    Bundle bundle = new Bundle();

                    // Unlike the SCMainActivity paths, this one never adds msgType or bizType for
                    // msgType "1". A bizType that is null or not in 1–5 leaves the bundle empty.
                    if ("1".equals(msgType)) {
                        if (bizType != null) {
                            if ("1".equals(bizType) || "4".equals(bizType)) {//车源
                                // Long.parseLong throws on a non-numeric id; that exception is
                                // not caught here.
                                bundle.putLong("carId", Long.parseLong(id));
                            } else if ("2".equals(bizType)) {//车库
                                bundle.putLong("carId", Long.parseLong(id));
                                bundle.putLong("merchantId", Long.parseLong(merchantId));
                            } else if ("3".equals(bizType)) {//车库
                                bundle.putLong("carId", Long.parseLong(id));
                                bundle.putLong("merchantId", Long.parseLong(merchantId));
                            } else if ("5".equals(bizType)) {//门店车详情
                                bundle.putLong("carId", Long.parseLong(id));
                                bundle.putBoolean("myCar", true);
                            }
                        }
                    } else if ("4".equals(msgType)) {//求购
                        bundle.putBoolean("fromMsg", true);
                        // id is parsed as an int and widened to long, so it must fit in int range
                        // and be numeric, or parseInt throws.
                        bundle.putLong("subId", Integer.parseInt(id));
                    } else if ("5".equals(msgType)) {
                        if ("1".equals(bizType)) {
                            // The order type becomes 1 only for "1"; any other present value
                            // becomes 2, and a missing one adds no key.
                            if (orderType != null) {
                                if (orderType.equals("1")) {
                                    bundle.putInt("orderType", 1);
                                } else {
                                    bundle.putInt("orderType", 2);
                                }
                            }
                            bundle.putString("orderNo", id);
                        } else if ("2".equals(bizType)) {
                            bundle.putLong("carId", Long.parseLong(id));
                            bundle.putBoolean("myCar", true);
                        } else if ("5".equals(bizType)) {
                            bundle.putLong("id", Long.parseLong(id));
                        } else {
                            // For a msgType "5" push with some other bizType, only the numeric
                            // message type (5) is passed.
                            bundle.putInt("msgType", Integer.parseInt(msgType));//动态类型
                        }
                    } else {
                        // Covers msgType "6" after a failed group parse and any unknown type; a
                        // non-numeric msgType makes parseInt throw.
                        bundle.putInt("msgType", Integer.parseInt(msgType));//动态类型
                    }

                    intent.putExtra("args", bundle);
                    // NEW_TASK is required because the activity is started from a service context
                    // rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } else {
                // The app has a task, but no top activity is tracked by the Application.
                Intent intent = new Intent(context, SCMainActivity.class);//启动程序入口的activity
                Bundle bundle = new Bundle();
                // "jpush" carries the chosen class name, and the other entries sit next to it once
                // putExtras flattens the bundle.
                bundle.putString("jpush", className);

                if ("1".equals(msgType)) {
                    if (bizType != null) {
                        // This path also passes msgType and bizType as ints, so a non-numeric
                        // bizType throws here.
                        bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                        bundle.putInt("bizType", Integer.parseInt(bizType));
                        if ("1".equals(bizType) || "4".equals(bizType)) {//车源
                            bundle.putLong("carId", Long.parseLong(id));
                        } else if ("2".equals(bizType)) {//车库
                            bundle.putLong("carId", Long.parseLong(id));
                            bundle.putLong("merchantId", Long.parseLong(merchantId));
                        } else if ("3".equals(bizType)) {//车库
                            bundle.putLong("carId", Long.parseLong(id));
                            bundle.putLong("merchantId", Long.parseLong(merchantId));
                        } else if ("5".equals(bizType)) {//门店我的车详情
                            bundle.putLong("carId", Long.parseLong(id));
                            bundle.putBoolean("myCar", true);
                        }
                    }
                } else if ("4".equals(msgType)) {//求购
                    bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                    if (bizType != null) {
                        bundle.putInt("bizType", Integer.parseInt(bizType));
                    }
                    bundle.putBoolean("fromMsg", true);
                    bundle.putLong("subId", Integer.parseInt(id));
                } else if ("5".equals(msgType)) {
                    if ("1".equals(bizType)) {
                        if (orderType != null) {
                            if (orderType.equals("1")) {
                                bundle.putInt("orderType", 1);
                            } else {
                                bundle.putInt("orderType", 2);
                            }
                        }
                        bundle.putString("orderNo", id);
                    } else if ("2".equals(bizType)) {//车详情
                        bundle.putLong("carId", Long.parseLong(id));
                        bundle.putBoolean("myCar", true);
                    } else if ("5".equals(bizType)) {//客户详情
                        bundle.putLong("id", Long.parseLong(id));
                    } else {
                        bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                    }
                }else {
                    bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                }

                // putExtras copies each bundle entry directly into the intent, not as one nested
                // bundle.
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果Task栈中有MainActivity的实例，就会把它移到栈顶，把在它之上的Activity都清理出栈，
                //* 如果Task栈不存在MainActivity实例，则在栈顶创建该实例。
                context.startActivity(intent);

            }
        } else {
            // Same extras as the running-without-top-activity branch above; the two blocks must be
            // changed together to keep SCMainActivity's input consistent.
            Intent intent = new Intent(context, SCMainActivity.class);//启动程序入口的activity

            Bundle bundle = new Bundle();
            bundle.putString("jpush", className);
            if ("1".equals(msgType)) {
                if (bizType != null) {
                    bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                    bundle.putInt("bizType", Integer.parseInt(bizType));
                    if ("1".equals(bizType) || "4".equals(bizType)) {//车源
                        bundle.putLong("carId", Long.parseLong(id));
                    } else if ("2".equals(bizType)) {//车库
                        bundle.putLong("carId", Long.parseLong(id));
                        bundle.putLong("merchantId", Long.parseLong(merchantId));
                    } else if ("3".equals(bizType)) {//车库
                        bundle.putLong("carId", Long.parseLong(id));
                        bundle.putLong("merchantId", Long.parseLong(merchantId));
                    } else if ("5".equals(bizType)) {//门店我的车详情
                        bundle.putLong("carId", Long.parseLong(id));
                        bundle.putBoolean("myCar", true);
                    }
                }
            } else if ("4".equals(msgType)) {
                bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                if (bizType != null) {
                    bundle.putInt("bizType", Integer.parseInt(bizType));
                }
                bundle.putBoolean("fromMsg", true);
                bundle.putLong("subId", Integer.parseInt(id));
            } else if ("5".equals(msgType)) {
                if ("1".equals(bizType)) {
                    if (orderType != null) {
                        if (orderType.equals("1")) {
                            bundle.putInt("orderType", 1);
                        } else {
                            bundle.putInt("orderType", 2);
                        }
                    }
                    bundle.putString("orderNo", id);
                } else if ("2".equals(bizType)) {//车详情
                    bundle.putLong("carId", Long.parseLong(id));
                    bundle.putBoolean("myCar", true);
                } else if ("5".equals(bizType)) {//客户详情
                    bundle.putLong("id", Long.parseLong(id));
                } else {
                    bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
                }
            }else {
                bundle.putInt("msgType", Integer.parseInt(msgType));//动态信息
            }

            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果Task栈中有MainActivity的实例，就会把它移到栈顶，把在它之上的Activity都清理出栈，
            //* 如果Task栈不存在MainActivity实例，则在栈顶创建该实例。
            context.startActivity(intent);
        }

    }

    /**
     * Only logs the alias operation result; a null message is ignored.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);

        if(message != null) {
            Log.e("onAliasOperatorResult", message.toString());
        }

    }

    /**
     * 判断程序是否正在运行
     */
    public boolean isRun(Context mContext) {
        // Returns true when any running task has both its top and its base activity in this app's
        // package.
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 tasks. A task started from another app's activity does not count,
        // because its base activity must also belong to this package.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(
                    mContext.getPackageName())
                    && info.baseActivity.getPackageName().equals(
                    mContext.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


    /**
     * 判断程序是否处于后台
     */
    public static boolean isBackground(Context context) {
        // Returns true only when the first running task's top activity belongs to another package.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
            // An empty task list makes get(0) throw; the catch turns that, and any other failure,
            // into false.
            String sPackageName = tasks.get(0).topActivity.getPackageName();
            LogUtils.e("sPackageName=" + sPackageName);
            if (!context.getPackageName().equals(sPackageName)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
