package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.main.SCMainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the message, my-page and membership jobs: the signed-in main screen on one of its tabs (with the
 * answers its home tab needs), the screen a click has started, and a tap on a list row.
 */
abstract class MainTabsTestBase extends SCTestBase {

    static final String OK = "{\"code\":\"0\",\"data\":{}}";
    static final String USER = "{\"code\":\"0\",\"data\":{\"userId\":1,\"username\":\"13800000000\",\"fullname\":\"张三\","
            + "\"sessionId\":\"session-1\",\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantStatus\":1%s}}";

    static final String MERCHANT = "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\",\"accountStatus\":1}}";

    // The server keeps answers from test to test: a test answers every path whose answer it relies on.

    /** The signed-in dealer's main screen on tab (0 home, 2 messages, 3 my); extraUser adds JSON fields to the user. */
    protected SCMainActivity mainTab(int tab, String extraUser) {
        login();
        server.answer("sc/user/info", String.format(USER, extraUser));
        server.answer("sc/union/main", OK);
        server.answer("sc/home/onlineList", OK);
        server.answer("sc/merchant/getDetail", MERCHANT);
        server.answer("sc/app/getUpdate", OK);
        SCMainActivity main = Robolectric.buildActivity(SCMainActivity.class).setup().get();
        settle();
        // the page refreshes ask for the user again after half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        if (tab != 0) {
            FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
            tabs.getTabWidget().getChildTabViewAt(tab).performClick();
            settle();
        }
        return main;
    }

    /** Builds the activity that the last click started from activity, as Android would start it. */
    protected static Activity started(Activity from) {
        return startedBy(next(from));
    }

    protected static Activity startedBy(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the last click started from activity (a screen opened in CommonActivity names its fragment). */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // a screen whose activity has gone (a dialog's, a closed one's) starts through the application
        if (intent == null) intent = nextFromApp();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    protected static String className(Intent intent) {
        return intent.getStringExtra(CommonActivity.EXTRA_CLASS_NAME);
    }

    /** Lays the list out and taps its row at position. */
    protected static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected static Intent nextFromApp() {
        return shadowOf(SCApplication.getApplication()).getNextStartedActivity();
    }
}
