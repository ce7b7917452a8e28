package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.SCWelcomeActivity;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import static org.junit.Assert.assertFalse;
import org.robolectric.shadows.ShadowDialog;
import android.content.DialogInterface;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchJobsTest extends SCTestBase {

    static final String BANNERS = "{\"code\":\"0\",\"data\":{\"resultList\":[{\"title\":\"开屏\",\"picUrl\":\"ad/start.png\",\"forwardUrl\":\"http://example.org/ad\"}]}}";

    private SCWelcomeActivity welcome(Uri data) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class).setData(data);
        SCWelcomeActivity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        settle();
        return welcome;
    }

    /** Realistic answers of the endpoints the main screen and the home tab call on start. */
    static void homeAnswers() {
        server.answer("sc/home/bannerList", BANNERS);
        server.answer("sc/union/main", "{\"code\":\"0\",\"data\":{\"stockNum\":12,\"authUnionCarNum\":3456,\"authUnionMerchantNum\":78}}");
        server.answer("sc/home/onlineList", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"name\":\"精选好车\",\"param\":\"{\\\"sort\\\":1}\"},{\"name\":\"新上架\",\"param\":\"{\\\"sort\\\":2}\"}]}}");
        server.answer("sc/home/searchCars", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"carId\":501,\"merchantId\":20,\"seriesName\":\"宝马3系\",\"speciesName\":\"2020款 325Li\",\"mileage\":35000,\"registerDate\":\"2020-05\",\"cityName\":\"杭州\",\"markedPrice\":23800000}]}}");
        server.answer("sc/poster/list", "{\"code\":\"0\",\"data\":{\"resultList\":[]}}");
        server.answer("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\",\"status\":1,\"accountStatus\":1}}");
        server.answer("sc/merchant/configGet", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"appAttr\":{\"weworkCorpId\":\"ww1\",\"weworkAgentId\":\"1000\",\"weworkSchema\":\"wwauth1\"}}}");
        server.answer("sc/app/getUpdate", "{\"code\":\"0\",\"data\":{}}");
        server.answer("sc/user/info", "{\"code\":\"0\",\"data\":{\"userId\":1,\"username\":\"13800000000\",\"fullname\":\"张三\",\"sessionId\":\"session-1\",\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantStatus\":1}}");
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":20,\"merchantId\":10,\"expireTime\":1893456000000}}");
        server.answer("sc/message/get", "{\"code\":\"0\",\"data\":{\"sysMsgCount\":2,\"unionMsgCount\":1,\"carInfoMsgCount\":4,\"contractOrderCount\":0}}");
        server.answer("sc/company/getStockAlert", "{\"code\":\"0\",\"data\":{\"yellowAlert\":20,\"redAlert\":45}}");
    }

    /** Starts the launcher, lets the countdown run out and starts the main screen it opens. */
    static SCMainActivity startMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class);
        SCWelcomeActivity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        SCMainActivity main = Robolectric.buildActivity(SCMainActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void launchTheApp_1_1() {
        server.answer("sc/home/bannerList", BANNERS);
        SCWelcomeActivity welcome = welcome(Uri.parse("scapp://open?pageType=homePage"));
        assertEquals("5", String.valueOf(request("sc/home/bannerList").bodyMap().get("parentType")));
        assertEquals("ad/start.png", SCApplication.getApplication().getPreferenceConfig().getString("welcome", ""));
        assertTrue(texts(welcome.getWindow().getDecorView()).toString(), texts(welcome.getWindow().getDecorView()).get(0).startsWith("跳过广告"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SCMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pageType=homePage", next.getStringExtra("queryString"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainScreenBootstrapAndTabs_1_2() {
        login();
        homeAnswers();
        SCMainActivity main = startMain();
        assertEquals("1", request("sc/app/getUpdate").queryMap().get("terminalType"));
        assertEquals("session-1", request("sc/user/info").queryMap().get("sessionId"));
        assertEquals("1", String.valueOf(request("sc/message/get").bodyMap().get("userId")));
        assertEquals("10", request("sc/member/getClassByMerchant").queryMap().get("merchantId"));
        request("sc/company/getStockAlert");

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("TAB_HOME", tabs.getCurrentTabTag());
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // 2 system + 1 union messages give the count badge on the message tab
        assertTrue(texts(tabs.getTabWidget()).toString(), texts(tabs.getTabWidget()).contains("3"));
        assertEquals(Integer.valueOf(20), com.fenrolia.sc.config.SCUserInfoConfig.getUserinfo().getMemberClass());
        assertEquals(45, SCApplication.getApplication().getPreferenceConfig().getInt(1L + 10L + "alermRed", 0));

        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        assertEquals("TAB_MINE", tabs.getCurrentTabTag());
    }

    @Test
    public void checkAndInstallUpdate_1_3() {
        homeAnswers();
        server.answer("sc/app/getUpdate", "{\"code\":\"0\",\"data\":{\"version\":\"2.1.0\",\"content\":\"修复已知问题\",\"url\":\""
                + server.baseUrl() + "download/sc.apk\",\"focreUpdate\":0}}");
        SCMainActivity main = startMain();
        assertEquals("1", request("sc/app/getUpdate").queryMap().get("terminalType"));

        android.support.v7.app.AlertDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof android.support.v7.app.AlertDialog) dialog = (android.support.v7.app.AlertDialog) d;
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("发现新版本 V2.1.0", "修复已知问题", "立即更新", "以后再说")));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        request("download/sc.apk");
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            settle();
            install = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("no install screen", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("sc_2.1.0.apk"));
    }

    @Test
    public void acceptPrivacyPolicyOnFirstRun_1_4() {
        homeAnswers();
        startMain();
        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        View window = privacy.getWindow().getDecorView();
        assertTrue(texts(window).toString(), texts(window).containsAll(Arrays.asList("温馨提示", "确认", "拒绝")));

        // confirming without ticking the agreement only asks for it
        window.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("请勾选同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());

        window.findViewById(R.id.tv_privacy).performClick();
        settle();
        Intent web = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCWebViewFragment.class.getName(), web.getStringExtra("className"));
        assertEquals(SCAppConfig.URL_PROTOCOL_SERVICE, web.getBundleExtra("args").getString("url"));

        window.findViewById(R.id.fl_agree).performClick();
        settle();
        window.findViewById(R.id.btn_submit).performClick();
        settle();
        assertFalse(privacy.isShowing());
        assertTrue(SCApplication.getApplication().getPreferenceConfig().getBoolean("showPrivacyPolicy", false));
    }
}
