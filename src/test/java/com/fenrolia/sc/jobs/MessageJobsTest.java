/*
 * Covers the message tab and push notifications: the unread counts that feed the tab badge and
 * category rows, the paged category lists and where their rows lead, and how an opened push is
 * routed by the JSON in its extras (msgType, bizType, bizId, merchantId, orderNo). Push tests send
 * the same broadcasts the push library delivers to the app's receiver, or call the push service's
 * open callback directly. Whether the app counts as running is set through the shadow
 * ActivityManager's task list, which decides where the target ends up. Any push that names a
 * detail without the ids it needs must start nothing.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.message.SCMessageCarFragment;
import com.fenrolia.sc.ui.message.SCMessageHandleUnionFragment;
import com.fenrolia.sc.ui.source.SCCarDetailFragment;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends MainTabsTestBase {

    /**
     * One union invitation whose bizId is the string "77"; tapping its row turns it into the long
     * inviteId 77.
     */
    private static final String UNION_LIST = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
            + "{\"msgType\":2,\"bizType\":\"2\",\"bizId\":\"77\",\"title\":\"入盟邀请\",\"content\":\"诚信联盟邀请您加入\",\"createTime\":\"2026-12-01 10:00:00\"}]}}";

    @Test
    public void seeUnreadMessageCounts_12_1() {
        // The tab number sums the system, union and contract-order counts, 3 + 4 + 1 = 8; the car
        // count of 2 shows only as a dot.
        server.answer("sc/message/get", "{\"code\":\"0\",\"data\":{\"carInfoMsgCount\":2,\"sysMsgCount\":3,\"unionMsgCount\":4,\"contractOrderCount\":1}}");
        SCMainActivity main = mainTab(2, "");
        // userId 1 comes from the signed-in user that mainTab sets up.
        assertEquals(1, ((Number) request("sc/message/get").bodyMap().get("userId")).intValue());
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the message tab, as the TAB_MESSAGE tag checked below confirms.
        TextView tvDot = tabs.getTabWidget().getChildTabViewAt(2).findViewById(R.id.tvDot);
        assertEquals(View.VISIBLE, tvDot.getVisibility());
        assertEquals("8", tvDot.getText().toString());
        assertEquals("TAB_MESSAGE", tabs.getCurrentTabTag());
        assertEquals("4", ((TextView) main.findViewById(R.id.tvUnionMsgCount)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tvSysMsgCount)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivCarMsgDot).getVisibility());

        // a custom message arrives while the app runs: its text reaches the tab
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task with the main screen as both top and base makes the app count as running, so the
        // custom message updates the tab in place.
        task.topActivity = task.baseActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The package and category name the app so the broadcast reaches its receiver; msgType "3"
        // in EXTRA sends the text to the system-message row.
        SCApplication.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage("com.fenrolia.sc").addCategory("com.fenrolia.sc")
                .putExtra("cn.jpush.android.MESSAGE", "系统将于今晚升级")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"3\"}"));
        settle();
        assertEquals("系统将于今晚升级", ((TextView) main.findViewById(R.id.tvSysMsgContent)).getText().toString());
    }

    @Test
    public void browseMessageCategory_12_2() {
        server.answer("sc/message/getUnionType", UNION_LIST);
        SCMainActivity main = mainTab(2, "");
        // Tapping the union row opens the shared list screen with msgType 2.
        main.findViewById(R.id.vUnionMsg).performClick();
        Intent intent = next(main);
        assertEquals(SCMessageCarFragment.class.getName(), className(intent));
        Activity list = startedBy(intent);
        // The first page request carries msgType 2, the user's id 1 and pageNo 1.
        Map<String, Object> body = request("sc/message/getUnionType").bodyMap();
        assertEquals(2, ((Number) body.get("msgType")).intValue());
        assertEquals(1, ((Number) body.get("userId")).intValue());
        assertEquals(1, ((Number) body.get("pageNo")).intValue());
        // RecyclerView rows are only bound after a layout pass; the page title is checked together
        // with the row content.
        layout((RecyclerView) list.findViewById(R.id.recyclerView));
        assertTrue(texts(list.getWindow().getDecorView()).contains("联盟消息"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("诚信联盟邀请您加入"));
    }

    @Test
    public void openWhatMessagePointsTo_12_3() {
        server.answer("sc/message/getUnionType", UNION_LIST);
        login();
        Bundle args = new Bundle();
        args.putInt("msgType", 2);
        Activity list = open(SCMessageCarFragment.class, args);
        // Tapping row 0 opens the invitation handler using that row's bizId.
        tapRow((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        Intent intent = next(list);
        assertEquals(SCMessageHandleUnionFragment.class.getName(), className(intent));
        assertEquals(77L, intent.getBundleExtra("args").getLong("inviteId"));
    }

    @Test
    public void openPushNotification_12_4() {
        login();
        // No running task is set, so the push opens the main screen and passes the target class
        // name under the "jpush" extra.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage("com.fenrolia.sc").addCategory("com.fenrolia.sc")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5)
                .putExtra("cn.jpush.android.ALERT", "您关注的车辆降价了")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"1\",\"bizType\":\"2\",\"bizId\":\"300\",\"merchantId\":\"20\"}");
        // Broadcasts go through the application context, as a push would arrive with no screen
        // open.
        SCApplication.getApplication().sendBroadcast(push);
        settle();
        // the app is not running: the main screen opens with the target under "jpush"
        Intent main = nextFromApp();
        assertEquals(SCMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(CarDetailFragment.class.getName(), main.getStringExtra("jpush"));
        // The main screen requests user info, the union main data and the online list as it
        // starts, so all three are answered before it launches.
        server.answer("sc/user/info", String.format(USER, ""));
        server.answer("sc/union/main", OK);
        server.answer("sc/home/onlineList", OK);
        Activity activity = startedBy(main);
        // Once started, the main screen forwards to the target, carrying bizId 300 and merchantId
        // 20 as long carId and merchantId.
        Intent detail = next(activity);
        assertEquals(CarDetailFragment.class.getName(), className(detail));
        assertEquals(300L, detail.getBundleExtra("args").getLong("carId"));
        assertEquals(20L, detail.getBundleExtra("args").getLong("merchantId"));

        // a garage car of business type 3 opens the same detail with its car and merchant
        detail = next(startedBy(openPush("{\"msgType\":\"1\",\"bizType\":\"3\",\"bizId\":\"302\",\"merchantId\":\"21\"}")));
        assertEquals(CarDetailFragment.class.getName(), className(detail));
        assertEquals(302L, detail.getBundleExtra("args").getLong("carId"));
        assertEquals(21L, detail.getBundleExtra("args").getLong("merchantId"));

        // a source car, and a sale order, pushed while the app is not running
        detail = next(startedBy(openPush("{\"msgType\":\"1\",\"bizType\":\"1\",\"bizId\":\"301\",\"merchantId\":\"20\"}")));
        assertEquals(SCCarDetailFragment.class.getName(), className(detail));
        assertEquals(301L, detail.getBundleExtra("args").getLong("carId"));
        // msgType 5 uses orderNo and orderType in place of bizId; orderType "2" arrives as the int
        // 2.
        detail = next(startedBy(openPush("{\"msgType\":\"5\",\"bizType\":\"1\",\"orderNo\":\"SO-9\",\"orderType\":\"2\"}")));
        assertEquals(SCCarOrderDetailFragment.class.getName(), className(detail));
        assertEquals("SO-9", detail.getBundleExtra("args").getString("orderNo"));
        assertEquals(2, detail.getBundleExtra("args").getInt("orderType"));

        // an order-type push that names no bizType opens the message list
        Intent list = openPush("{\"msgType\":\"5\",\"bizId\":\"302\"}");
        assertEquals(SCMessageCarFragment.class.getName(), list.getStringExtra("jpush"));
    }

    // ---- rules: the tab badge, the push routes, the list's answer handling

    @Test
    public void badgeShowsDotForCarMessagesOnlyAndCapsNumbersAt99() {
        // Only car counts are non-zero here, so the tab shows the plain dot with no number.
        server.answer("sc/message/get", "{\"code\":\"0\",\"data\":{\"carInfoMsgCount\":5,\"carSubCount\":2,\"sysMsgCount\":0,\"unionMsgCount\":0,\"contractOrderCount\":0}}");
        SCMainActivity main = mainTab(0, "");
        View tab = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ivDot).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tvDot).getVisibility());

        // Counts above 99 are capped: 120 is shown as "99+".
        main.showMessageDot(120);
        assertEquals("99+", ((TextView) tab.findViewById(R.id.tvDot)).getText().toString());
        // A negative count hides both the dot and the number.
        main.showMessageDot(-1);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.ivDot).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tvDot).getVisibility());
    }

    @Test
    public void badgeCountsAMissingCountAsZero() {
        // carInfoMsgCount, unionMsgCount and contractOrderCount are absent here and count as zero,
        // so the badge shows 3.
        server.answer("sc/message/get", "{\"code\":\"0\",\"data\":{\"sysMsgCount\":3}}");
        SCMainActivity main = mainTab(0, "");
        View tab = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2);
        assertEquals("3", ((TextView) tab.findViewById(R.id.tvDot)).getText().toString());
    }

    /**
     * Sends a notification-opened broadcast with the given extras JSON and returns the intent the
     * app started next, or null when routing started nothing.
     */
    private static Intent openPush(String extra) {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage("com.fenrolia.sc").addCategory("com.fenrolia.sc")
                .putExtra("cn.jpush.android.EXTRA", extra);
        SCApplication.getApplication().sendBroadcast(push);
        settle();
        return nextFromApp();
    }

    @Test
    public void pushRoutesByMessageAndBusinessType() {
        login();
        // msgType 4 with bizType 1 goes to the buying detail; bizId "88" becomes the long subId
        // 88, and fromMsg is set.
        Intent buying = openPush("{\"msgType\":\"4\",\"bizType\":\"1\",\"bizId\":\"88\"}");
        assertEquals(com.fenrolia.sc.ui.buying.SCBuyingDetailFragment.class.getName(), buying.getStringExtra("jpush"));
        assertEquals(88L, buying.getLongExtra("subId", 0));
        assertTrue(buying.getBooleanExtra("fromMsg", false));

        // With the app not running, the order target and its fields travel as flat extras on the
        // main-screen intent.
        Intent order = openPush("{\"msgType\":\"5\",\"bizType\":\"1\",\"orderNo\":\"SO-9\",\"orderType\":\"1\"}");
        assertEquals(com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment.class.getName(), order.getStringExtra("jpush"));
        assertEquals("SO-9", order.getStringExtra("orderNo"));
        assertEquals(1, order.getIntExtra("orderType", 0));

        // the app runs with no screen on top: the main screen opens with the same extras
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The task list now names the main screen by component only, which makes the app count as
        // running for the pushes below.
        task.topActivity = task.baseActivity = new android.content.ComponentName("com.fenrolia.sc", SCMainActivity.class.getName());
        shadowOf((ActivityManager) SCApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        order = openPush("{\"msgType\":\"5\",\"bizType\":\"1\",\"orderNo\":\"SO-10\",\"orderType\":\"2\"}");
        assertEquals("SO-10", order.getStringExtra("orderNo"));
        // When running, msgType is also passed on as an int extra, 5 here.
        assertEquals(5, order.getIntExtra("msgType", 0));

        // A bare system push, msgType 3, opens the message list with msgType 3.
        Intent system = openPush("{\"msgType\":\"3\"}");
        assertEquals(SCMessageCarFragment.class.getName(), system.getStringExtra("jpush"));
        assertEquals(3, system.getIntExtra("msgType", 0));
    }

    @Test
    public void pushNamingADetailWithoutItsIdOpensNothing() {
        login();
        // The buying detail needs a bizId and the garage detail needs a merchantId; without them
        // openPush returns null.
        assertEquals(null, openPush("{\"msgType\":\"4\",\"bizType\":\"1\"}"));
        assertEquals(null, openPush("{\"msgType\":\"1\",\"bizType\":\"2\",\"bizId\":\"300\"}"));
        // a source car needs no merchant
        assertEquals(SCCarDetailFragment.class.getName(), openPush("{\"msgType\":\"1\",\"bizType\":\"1\",\"bizId\":\"301\"}").getStringExtra("jpush"));
        // the same tap delivered to the push service
        cn.jpush.android.api.NotificationMessage message = new cn.jpush.android.api.NotificationMessage();
        // Extras missing the bizId go straight to the service callback, with no broadcast
        // involved.
        message.notificationExtras = "{\"msgType\":\"4\",\"bizType\":\"1\"}";
        org.robolectric.Robolectric.buildService(com.fenrolia.sc.service.messageService.class).create().get()
                .onNotifyMessageOpened(SCApplication.getApplication(), message);
        assertEquals(null, nextFromApp());
    }

    @Test
    public void emptyMessageListShowsNoMessages() {
        // msgType 3 makes the list call getSystemType instead of getUnionType.
        server.answer("sc/message/getSystemType", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":0,\"resultList\":[]}}");
        login();
        Bundle args = new Bundle();
        args.putInt("msgType", 3);
        Activity list = open(SCMessageCarFragment.class, args);
        assertEquals(3, ((Number) request("sc/message/getSystemType").bodyMap().get("msgType")).intValue());
        assertTrue(texts(list.getWindow().getDecorView()).contains("系统消息"));
        // An empty resultList shows the no-messages text, with the dump as the failure message.
        assertTrue(texts(list.getWindow().getDecorView()).toString(), texts(list.getWindow().getDecorView()).contains("暂无消息数据"));
    }

    @Test
    public void groupChatPushOpensTheReactChat() {
        login();
        cn.jpush.android.api.NotificationMessage message = new cn.jpush.android.api.NotificationMessage();
        // msgType 6 goes to the React chat; groupID is passed on as imGroupId in paramsMap, and
        // carId keeps its name.
        message.notificationExtras = "{\"msgType\":\"6\",\"groupID\":\"g-12\",\"carId\":\"300\"}";
        org.robolectric.Robolectric.buildService(com.fenrolia.sc.service.messageService.class).create().get()
                .onNotifyMessageOpened(SCApplication.getApplication(), message);
        Intent chat = nextFromApp();
        assertEquals(com.fenrolia.sc.rn.MyReactActivity.class.getName(), chat.getComponent().getClassName());
        // typepage "1027" selects the chat page, and paramsMap carries the fields checked below.
        assertEquals("1027", chat.getStringExtra("typepage"));
        Map<?, ?> params = (Map<?, ?>) chat.getSerializableExtra("paramsMap");
        assertEquals("g-12", params.get("imGroupId"));
        assertEquals("300", params.get("carId"));
    }
}
