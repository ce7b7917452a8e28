/*
 * Robolectric tests of the app's launch: the splash screen and its ad, the main screen's start-up
 * calls and tabs, update prompts, the first-run privacy dialog, SMS and one-tap login, and company
 * registration and certification. Each test serves JSON answers from the shared test server. It
 * drives the splash by advancing the main looper's clock, where 4 seconds of idle time end a
 * countdown. Started screens are read as intents from a queue and then built into real activities
 * with Robolectric. HomeJobsTest reuses several of the static helpers here, namely homeAnswers,
 * startMain, closeAll, follow and type.
 */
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
import org.junit.After;
import org.junit.Before;
import com.fenrolia.sc.ui.login.SCCompanyRegisterWrapHelper;
import android.os.Bundle;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.views.photopicker.PhotoPickerActivity;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.company.ChooseAddressMapFragment;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.model.SCAddressParamsModel;
import com.fenrolia.sc.ui.company.SCCompanyRegisterFragment;
import com.fenrolia.sc.holder.Holder;
import com.fenrolia.sc.ui.login.OneLoginDialogStyleActivity;
import com.fenrolia.sc.ui.login.SCLoginFragment;
import com.fenrolia.sc.config.SCUserInfoConfig;
import java.util.Map;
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

    /** Each test starts as a fresh process would: no answers of an earlier test, no loaded merchant config. */
    @Before
    public void freshStart() {
        server.forgetAnswers();
        // weworkCorpId is a static field and keeps its value between tests unless it is nulled
        // here.
        SCApplication.weworkCorpId = null;
    }

    /** Closes the screens a test opened, so they stop observing page refreshes (a registry of static lifetime). */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Runs pending main-looper work first, so nothing posted by a screen runs after it is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // A copy of the stack is taken, so the loop never iterates the live stack while destroy
        // callbacks run.
        java.util.List<Activity> open = new java.util.ArrayList<>(SCApplication.getApplication().getActivityStackManager().getActivityStack());
        // Destroys the newest screen first, the reverse of the order they were opened.
        java.util.Collections.reverse(open);
        // Screens that were already destroyed are skipped, so none is destroyed twice.
        for (Activity activity : open)
            if (!activity.isDestroyed()) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }

    /**
     * One splash banner. launchTheApp_1_1 checks that its picUrl is cached, and the ad-tap test
     * checks that its forwardUrl is opened.
     */
    static final String BANNERS = "{\"code\":\"0\",\"data\":{\"resultList\":[{\"title\":\"开屏\",\"picUrl\":\"ad/start.png\",\"forwardUrl\":\"http://example.org/ad\"}]}}";

    /**
     * A null data URI launches the splash as from the launcher icon, with no deep link.
     */
    private SCWelcomeActivity welcome(Uri data) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class).setData(data);
        SCWelcomeActivity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        // Lets the banner request and its answer run before the test checks them.
        settle();
        return welcome;
    }

    /** Realistic answers of the endpoints the main screen and the home tab call on start. */
    static void homeAnswers() {
        server.answer("sc/home/bannerList", BANNERS);
        // These three counts are what the home dashboard shows, for example 3456 in
        // mainScreenBootstrapAndTabs_1_2.
        server.answer("sc/union/main", "{\"code\":\"0\",\"data\":{\"stockNum\":12,\"authUnionCarNum\":3456,\"authUnionMerchantNum\":78}}");
        // Each entry becomes a car tab. The escaped param JSON is the filter later passed on by
        // the "more" row.
        server.answer("sc/home/onlineList", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"name\":\"精选好车\",\"param\":\"{\\\"sort\\\":1}\"},{\"name\":\"新上架\",\"param\":\"{\\\"sort\\\":2}\"}]}}");
        // A single car: its markedPrice and mileage are the figures that the home grid formats.
        server.answer("sc/home/searchCars", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"carId\":501,\"merchantId\":20,\"seriesName\":\"宝马3系\",\"speciesName\":\"2020款 325Li\",\"mileage\":35000,\"registerDate\":\"2020-05\",\"cityName\":\"杭州\",\"markedPrice\":238000}]}}");
        server.answer("sc/poster/list", "{\"code\":\"0\",\"data\":{\"resultList\":[]}}");
        server.answer("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\",\"status\":1,\"accountStatus\":1}}");
        // The appAttr block is where the app gets the weworkCorpId that viewHomeDashboard_2_1
        // asserts.
        server.answer("sc/merchant/configGet", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"appAttr\":{\"weworkCorpId\":\"ww1\",\"weworkAgentId\":\"1000\",\"weworkSchema\":\"wwauth1\"}}}");
        server.answer("sc/app/getUpdate", "{\"code\":\"0\",\"data\":{}}");
        // userId 1, merchantId 10 and session-1 are the ids that later requests are checked to
        // carry.
        server.answer("sc/user/info", "{\"code\":\"0\",\"data\":{\"userId\":1,\"username\":\"13800000000\",\"fullname\":\"张三\",\"sessionId\":\"session-1\",\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantStatus\":1}}");
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":20,\"merchantId\":10,\"expireTime\":1893456000000}}");
        // The system and union counts, 2 + 1, give the badge "3". The other two counts are not
        // part of it.
        server.answer("sc/message/get", "{\"code\":\"0\",\"data\":{\"sysMsgCount\":2,\"unionMsgCount\":1,\"carInfoMsgCount\":4,\"contractOrderCount\":0}}");
        // redAlert 45 is the value mainScreenBootstrapAndTabs_1_2 finds saved in the preferences.
        server.answer("sc/company/getStockAlert", "{\"code\":\"0\",\"data\":{\"yellowAlert\":20,\"redAlert\":45}}");
    }

    /** Starts the launcher, lets the countdown run out and starts the main screen it opens. */
    static SCMainActivity startMain() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class);
        SCWelcomeActivity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        settle();
        // Four seconds of looper time run the splash countdown to its end, at which point it
        // starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Assumes the splash started exactly one next screen, the main screen, and builds it
        // without checking the intent.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        SCMainActivity main = Robolectric.buildActivity(SCMainActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void launchTheApp_1_1() {
        // Only the banner answer is needed, because the splash makes no other call before the main
        // screen.
        server.answer("sc/home/bannerList", BANNERS);
        SCWelcomeActivity welcome = welcome(Uri.parse("scapp://open?pageType=homePage"));
        // The splash asks for banners of parentType 5.
        assertEquals("5", String.valueOf(request("sc/home/bannerList").bodyMap().get("parentType")));
        // The ad's picUrl is cached under "welcome".
        // splashWithoutAd_hidesTheSkipLabelAndForgetsTheCachedPicture checks that it is cleared
        // again.
        assertEquals("ad/start.png", SCApplication.getApplication().getPreferenceConfig().getString("welcome", ""));
        // The first text in the window is the skip label, which starts with 跳过广告 while the
        // countdown runs.
        assertTrue(texts(welcome.getWindow().getDecorView()).toString(), texts(welcome.getWindow().getDecorView()).get(0).startsWith("跳过广告"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SCMainActivity.class.getName(), next.getComponent().getClassName());
        // The launch URI's query is handed on unchanged as the queryString extra.
        assertEquals("pageType=homePage", next.getStringExtra("queryString"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void launchTheApp_1_1_unionWelcome() {
        server.answer("sc/home/bannerList", BANNERS);
        // ShareJobsTest.picture returns the path of a picture on the test server, and the welcome
        // answer names it as the union start page.
        String logo = ShareJobsTest.picture("pics/union.png");
        server.answer("sc/app/welcome", "{\"code\":\"0\",\"data\":{\"unionStartPage\":\"" + logo + "\",\"unionName\":\"诚信联盟\",\"unionSlogan\":\"诚信经营\"}}");
        SCWelcomeActivity welcome = welcome(null);
        // the union's picture (put there once) is fetched while the ad counts down
        for (long end = System.currentTimeMillis() + 5000; server.requests("pics/union.png").size() < 2 && System.currentTimeMillis() < end; ) settle();
        settle();
        // after the ad's countdown the union's panel shows for one more countdown, then the main screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the first 4 seconds, the union panel is showing with the union's name.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.rlUnionWelcome).getVisibility());
        assertEquals("诚信联盟", ((android.widget.TextView) welcome.findViewById(R.id.tvUnionName)).getText().toString());
        // No screen is started yet, because the union panel runs its own countdown.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A second 4-second countdown leads to the main screen.
        assertEquals(SCMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenBootstrapAndTabs_1_2() {
        login();
        homeAnswers();
        SCMainActivity main = startMain();
        // terminalType is sent as "1" in the update check's query.
        assertEquals("1", request("sc/app/getUpdate").queryMap().get("terminalType"));
        assertEquals("session-1", request("sc/user/info").queryMap().get("sessionId"));
        // userId goes in the message request's body, so it is converted with String.valueOf before
        // the comparison.
        assertEquals("1", String.valueOf(request("sc/message/get").bodyMap().get("userId")));
        assertEquals("10", request("sc/member/getClassByMerchant").queryMap().get("merchantId"));
        request("sc/company/getStockAlert");

        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("TAB_HOME", tabs.getCurrentTabTag());
        // The tab widget holds four tabs, indexed 0 to 3. Index 3 is TAB_MINE and index 0 is
        // TAB_HOME.
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // 2 system + 1 union messages give the count badge on the message tab
        assertTrue(texts(tabs.getTabWidget()).toString(), texts(tabs.getTabWidget()).contains("3"));
        // The member class 20 from getClassByMerchant is stored on the saved user info.
        assertEquals(Integer.valueOf(20), com.fenrolia.sc.config.SCUserInfoConfig.getUserinfo().getMemberClass());
        // The preference key is built left to right: 1L + 10L gives 11, then + "alermRed" gives
        // "11alermRed". These are the user id and the merchant id, and 45 is the redAlert of the
        // stock alert answer.
        assertEquals(45, SCApplication.getApplication().getPreferenceConfig().getInt(1L + 10L + "alermRed", 0));

        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        settle();
        assertEquals("TAB_MINE", tabs.getCurrentTabTag());
        tabs.getTabWidget().getChildTabViewAt(0).performClick();   // back to home: its screen comes back as it was
        settle();
        assertEquals("TAB_HOME", tabs.getCurrentTabTag());
        // After returning to home, the dashboard text 3456 is still shown, with no need for a
        // fresh load in the test.
        assertTrue(texts(main.findViewById(R.id.maincontent)).contains("3456"));
    }

    @Test
    public void checkAndInstallUpdate_1_3() {
        homeAnswers();
        // The download URL points at the test server, so the APK request can be checked. A
        // focreUpdate of 0 offers the update as optional.
        server.answer("sc/app/getUpdate", "{\"code\":\"0\",\"data\":{\"version\":\"2.1.0\",\"content\":\"修复已知问题\",\"url\":\""
                + server.baseUrl() + "download/sc.apk\",\"focreUpdate\":0}}");
        SCMainActivity main = startMain();
        assertEquals("1", request("sc/app/getUpdate").queryMap().get("terminalType"));

        android.support.v7.app.AlertDialog dialog = null;
        // Keeps the last AlertDialog among all the dialogs shown; any other dialog type is
        // ignored.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof android.support.v7.app.AlertDialog) dialog = (android.support.v7.app.AlertDialog) d;
        List<String> shown = texts(dialog.getWindow().getDecorView());
        // An optional update shows both buttons, 立即更新 and 以后再说.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("发现新版本 V2.1.0", "修复已知问题", "立即更新", "以后再说")));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping the positive button starts the download, which is checked here as a server
        // request.
        request("download/sc.apk");
        Intent install = null;
        // Polls up to 100 settles for the install screen, since the download completes only after
        // several looper turns.
        for (int i = 0; i < 100 && install == null; i++) {
            settle();
            install = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("no install screen", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file name is built from the version: sc_2.1.0.apk.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("sc_2.1.0.apk"));
    }

    @Test
    public void acceptPrivacyPolicyOnFirstRun_1_4() {
        // There is no login and showPrivacyPolicy is not set, so the first-run dialog shows on
        // start.
        homeAnswers();
        startMain();
        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        View window = privacy.getWindow().getDecorView();
        assertTrue(texts(window).toString(), texts(window).containsAll(Arrays.asList("温馨提示", "确认", "拒绝")));

        // confirming without ticking the agreement only asks for it
        window.findViewById(R.id.btn_submit).performClick();
        settle();
        // Without the agreement ticked, submitting only shows a toast and keeps the dialog open.
        assertEquals("请勾选同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());

        window.findViewById(R.id.tv_privacy).performClick();
        settle();
        // The privacy link opens the web fragment with the privacy URL.
        Intent web = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCWebViewFragment.class.getName(), web.getStringExtra("className"));
        assertEquals(SCAppConfig.URL_PROTOCOL_PRIVACY, web.getBundleExtra("args").getString("url"));

        // fl_agree ticks the agreement, so the second submit closes the dialog.
        window.findViewById(R.id.fl_agree).performClick();
        settle();
        window.findViewById(R.id.btn_submit).performClick();
        settle();
        assertFalse(privacy.isShowing());
        // Accepting saves true under showPrivacyPolicy, the value that HomeJobsTest.home sets in
        // advance.
        assertTrue(SCApplication.getApplication().getPreferenceConfig().getBoolean("showPrivacyPolicy", false));
    }

    /**
     * Base64 text served as picture-code image data and decoded into picture files by pickPhoto.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Login answer with userId 7 and session s-777. logInWithPhoneAndSmsCode_1_5 checks the
     * session and phone saved from it.
     */
    static final String LOGIN_ANSWER = "{\"code\":\"0\",\"data\":{\"userId\":7,\"username\":\"13912345678\",\"fullname\":\"李四\",\"sessionId\":\"s-777\",\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantStatus\":1,\"imUserId\":\"im7\",\"imToken\":\"tok7\"}}";

    /** Builds the screen a started intent names (CommonActivity with its className/args). */
    static CommonActivity follow(Intent started) {
        CommonActivity screen = Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        // Lets the new screen's first requests and posts run before it is used.
        settle();
        return screen;
    }

    static void type(View screen, int id, String text) {
        android.widget.EditText field = screen.findViewById(id);
        // Focus is requested first, because some screens act on the focused field.
        field.requestFocus();     // the user taps into the field first
        android.content.Context context = field.getContext();
        // A view's context may wrap the activity, for example inside a dialog, so the loop unwraps
        // ContextWrapper layers. It stops at an Activity or at a context that is not a wrapper.
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper)
            context = ((android.content.ContextWrapper) context).getBaseContext();
        // Robolectric does not track the current focus by itself, so it is set on the shadow for
        // code that reads getCurrentFocus.
        if (context instanceof Activity) shadowOf((Activity) context).setCurrentFocus(field);
        field.setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** The text of the app's custom toast (ToastShowUtils) or of a plain one. */
    static String toast() {
        // Unlike JobSteps.toast, this requires that some toast has been shown; the view is read
        // from it directly.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        // The custom toast layout keeps its text in tvToast. A plain toast falls back to the
        // shadow's text.
        if (view != null && view.findViewById(R.id.tvToast) != null) {
            return ((android.widget.TextView) view.findViewById(R.id.tvToast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInWithPhoneAndSmsCode_1_5() {
        homeAnswers();
        SCMainActivity main = startMain();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the message tab. Without a login it opens the login screen instead of
        // switching tabs.
        tabs.getTabWidget().getChildTabViewAt(2).performClick();   // the message tab needs a login
        Intent loginIntent = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCLoginFragment.class.getName(), loginIntent.getStringExtra("className"));
        CommonActivity login = follow(loginIntent);
        View screen = login.getWindow().getDecorView();

        type(screen, R.id.etLoginPhone, "13912345678");
        // The geetest answer's success of 0 leads here to the picture-code dialog, with captcha
        // key k-1.
        server.answer("sc/geetest/register", "{\"code\":\"0\",\"data\":{\"success\":0,\"gt\":\"g1\",\"challenge\":\"c1\"}}");
        server.answer("sc/user/getPicCode", "{\"code\":\"0\",\"data\":{\"captchaKey\":\"k-1\",\"imageData\":\"" + PNG + "\"}}");
        click(screen, R.id.btnGetCode);
        request("sc/geetest/register");
        assertEquals("13912345678", request("sc/user/getPicCode").queryMap().get("phone"));

        // the picture-code dialog: type the picture's code and confirm to have the SMS sent
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.etPicCode, "ab12");
        click(dialog, R.id.btnConfirm);
        // The SMS request carries the phone, type "1", the typed picture code and the captcha key
        // from the getPicCode answer.
        Map<String, Object> code = request("sc/user/getCode").bodyMap();
        assertEquals("13912345678", code.get("phone"));
        assertEquals("1", String.valueOf(code.get("type")));
        assertEquals("ab12", code.get("captchaValue"));
        assertEquals("k-1", code.get("captchaKey"));
        assertEquals(login.getString(R.string.tip_get_code_success), toast());

        // a login without the SMS code is stopped by the screen
        click(screen, R.id.btnLogin);
        // A login without an SMS code is stopped before any request: a toast shows and no login
        // call is recorded.
        assertEquals("请输入验证码", toast());
        assertTrue(server.requests("sc/user/login").isEmpty());

        type(screen, R.id.etLoginCode, "6543");
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_login)).setChecked(true);
        server.answer("sc/user/login", LOGIN_ANSWER);
        click(screen, R.id.btnLogin);
        Map<String, Object> sent = request("sc/user/login").bodyMap();
        assertEquals("13912345678", sent.get("phone"));
        // The SMS code is sent under authorCode.
        assertEquals("6543", sent.get("authorCode"));

        assertTrue(SCUserInfoConfig.isLogin());
        assertEquals("s-777", SCUserInfoConfig.getUserinfo().getSessionId());
        // The phone number is kept as "account" in the preferences after the login.
        assertEquals("13912345678", SCApplication.getApplication().getPreferenceConfig().getString("account", null));
        assertTrue(login.isFinishing());
        // Once the login finishes, the message tab that needed it becomes the current tab.
        assertEquals("TAB_MESSAGE", tabs.getCurrentTabTag());
    }

    @Test
    public void oneTapCarrierLogin_1_6() {
        homeAnswers();
        SCMainActivity main = startMain();
        // Drops the intents started during start-up, so the next intent is the one the tool click
        // starts.
        shadowOf(SCApplication.getApplication()).clearNextStartedActivities();
        // a login-gated home tool: no carrier pre-token, so the SMS login opens instead of the one-tap page
        main.findViewById(R.id.vWeibao).performClick();
        settle();
        Intent next = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCLoginFragment.class.getName(), next.getStringExtra("className"));
        // The SMS login is told to offer registration (needRegister) and not authentication
        // (needAuth).
        assertTrue(next.getBundleExtra("args").getBoolean("needRegister"));
        assertFalse(next.getBundleExtra("args").getBoolean("needAuth"));

        // the one-tap page itself: the carrier answers "pre-token invalid", it hands over to the SMS login and closes
        Holder.with().setOneLoginStyle(2);
        OneLoginDialogStyleActivity oneTap = Robolectric.buildActivity(OneLoginDialogStyleActivity.class).setup().get();
        settle();
        next = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCLoginFragment.class.getName(), next.getStringExtra("className"));
        assertTrue(oneTap.isFinishing());
        // The hand-over sends no login request and leaves the user signed out.
        assertTrue(server.requests("sc/user/login").isEmpty());
        assertFalse(SCUserInfoConfig.isLogin());
    }

    /**
     * A user answer with no merchantId, as for a user who has not registered a company.
     */
    static final String NO_MERCHANT_USER = "{\"code\":\"0\",\"data\":{\"userId\":1,\"username\":\"13800000000\",\"fullname\":\"张三\",\"sessionId\":\"session-1\"}}";

    @Test
    public void registerCompanyAfterLogin_1_7() {
        homeAnswers();
        server.answer("sc/user/info", NO_MERCHANT_USER);
        SCUserInfoResponse user = login();
        // Clears the merchant on the saved user, so the merchant-only tool leads to registration.
        user.setMerchantId(null);
        SCUserInfoConfig.saveUserinfo(user);
        SCMainActivity main = startMain();
        shadowOf(SCApplication.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.vMaintenance).performClick();   // a merchant-only home tool
        settle();
        Intent started = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCCompanyRegisterFragment.class.getName(), started.getStringExtra("className"));
        CommonActivity register = follow(started);
        View screen = register.getWindow().getDecorView();

        type(screen, R.id.etCompany, "杭州好车汽车销售有限公司");
        type(screen, R.id.etContact, "王五");
        type(screen, R.id.etContactPhone, "13700001111");
        click(screen, R.id.llArea);
        // The wheels are turned in the order province, city, district, because each wheel's list
        // depends on the wheel before it.
        turn(screen, 0, "湖北省");     // an area outside the first few provinces
        turn(screen, 1, "武汉市");
        turn(screen, 2, "江岸区");
        click(screen, R.id.tvConfirm);
        // The area label joins the three chosen names with no separator.
        assertEquals("湖北省武汉市江岸区", ((android.widget.TextView) screen.findViewById(R.id.tvArea)).getText().toString());

        click(screen, R.id.tv_show_location);
        // The location row opens the map screen for a result. The test then returns a place by
        // hand.
        Intent map = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAddressMapFragment.class.getName(), map.getStringExtra("className"));
        SCAddressParamsModel place = new SCAddressParamsModel();
        place.setDetailAddress("文三路100号");
        place.setLatitude(30.28);
        place.setLongitude(120.15);
        // Returns the place under "address", the extra that the register screen reads.
        shadowOf(register).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", place));
        settle();
        assertEquals("已定位", ((android.widget.TextView) screen.findViewById(R.id.tv_show_location)).getText().toString());

        // The user info after registering names merchantId 11, which must end up in the saved
        // user.
        server.answer("sc/user/info", "{\"code\":\"0\",\"data\":{\"userId\":1,\"username\":\"13800000000\",\"sessionId\":\"session-1\",\"merchantId\":11,\"merchantName\":\"杭州好车汽车销售有限公司\",\"merchantStatus\":0}}");
        click(screen, R.id.btnSubmit);
        Map<String, Object> sent = request("sc/merchant/register").bodyMap();
        assertEquals("杭州好车汽车销售有限公司", sent.get("merchantName"));
        assertEquals("王五", sent.get("owner"));
        assertEquals("13700001111", sent.get("phone"));
        assertEquals("文三路100号", sent.get("address"));
        // lat is compared as a string, so 30.28 must survive as that exact text.
        assertEquals("30.28", String.valueOf(sent.get("lat")));
        // The area codes sent are the codes behind the names picked on the wheels.
        assertEquals("420000", String.valueOf(sent.get("province")));
        assertEquals("420100", String.valueOf(sent.get("city")));
        assertEquals("420102", String.valueOf(sent.get("district")));
        request("sc/user/info");
        assertEquals(Long.valueOf(11), SCUserInfoConfig.getUserinfo().getMerchantId());
        assertTrue(SCUserInfoConfig.isRegisterMerchant());
        assertTrue(register.isFinishing());
    }

    /** Turns wheel (0 province, 1 city, 2 district) of the area picker to name, as a scroll ends there: the wheel tells its listener. */
    static void turn(View screen, int wheel, String name) {
        // Assumes the first NumberPicker in the screen and the other wheels share a parent, in the
        // order province, city, district.
        android.widget.NumberPicker first = CompanyJobsTest.find(screen, android.widget.NumberPicker.class);
        android.widget.NumberPicker picker = (android.widget.NumberPicker) ((android.view.ViewGroup) first.getParent()).getChildAt(wheel);
        // indexOf gives -1 for a name that is not listed, and the assertion below then fails with
        // that name as its message.
        int at = Arrays.asList(picker.getDisplayedValues()).indexOf(name);
        assertTrue(name, at >= 0);
        // NumberPicker.setValue does not notify its listener. The hidden setValueInternal with
        // true does, as a finished scroll would, so the dependent wheels refill.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, at), org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Picks a photo as the picker screen answers: the path of a picture file under "select_result". */
    static void pickPhoto(CommonActivity screen, int imageId, String name) throws Exception {
        // Each call writes the decoded PNG bytes to its own file in the cache directory, so the
        // four photos have distinct paths.
        java.io.File file = new java.io.File(screen.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), android.util.Base64.decode(PNG, 0));
        click(screen.getWindow().getDecorView(), imageId);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The image must have started PhotoPickerActivity for a result. Otherwise the assertion
        // fails before any result is delivered.
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new java.util.ArrayList<>(Arrays.asList(file.getAbsolutePath()))));
        settle();
    }

    @Test
    public void realNameAuthenticateCompany_1_8() throws Exception {
        SCUserInfoResponse user = login();
        user.setMerchantStatus(0);
        // 1L << 10 is 1024, the same perms value as in the user info answer set before the submit.
        user.setPerms(1L << 10);     // company settings
        SCUserInfoConfig.saveUserinfo(user);
        // Storage permissions are granted up front, so the photo picks are not stopped by a
        // permission request.
        shadowOf(SCApplication.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.answer("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantFullName\":\"测试车行有限公司\",\"accountStatus\":1}}");
        CommonActivity auth = open(SCCompanyAuthFragment.class, null);
        View screen = auth.getWindow().getDecorView();
        assertEquals("10", request("sc/merchant/getDetail").queryMap().get("merchantId"));
        // The company name field is filled from merchantFullName.
        assertEquals("测试车行有限公司", ((android.widget.TextView) screen.findViewById(R.id.etCompany)).getText().toString());

        type(screen, R.id.etCompanyLegal, "赵六");
        type(screen, R.id.etIdNo, "330102199001011234");
        type(screen, R.id.etCompanyLicense, "91330100MA2XXXXX1");
        pickPhoto(auth, R.id.ivPicBuisness, "license.png");
        pickPhoto(auth, R.id.ivPicStore, "store.png");
        pickPhoto(auth, R.id.ivPicLegalPositive, "front.png");
        pickPhoto(auth, R.id.ivPicLegalOpposite, "back.png");

        server.answer("sc/oss/getAccess", "{\"code\":\"0\",\"data\":{\"accessKeyId\":\"STS.id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}}");
        server.answer("sc/user/info", "{\"code\":\"0\",\"data\":{\"userId\":1,\"sessionId\":\"session-1\",\"merchantId\":10,\"merchantStatus\":4,\"perms\":1024}}");
        click(screen, R.id.btnSubmit);
        request("sc/oss/getAccess");
        Map<String, Object> sent = null;
        // The pictures are uploaded before the auth request, so the test settles up to 100 times
        // until that request appears.
        for (int i = 0; i < 100 && server.requests("sc/merchant/auth").isEmpty(); i++) settle();
        sent = request("sc/merchant/auth").bodyMap();
        assertEquals("测试车行有限公司", sent.get("merchantName"));
        assertEquals("赵六", sent.get("legalPerson"));
        assertEquals("330102199001011234", sent.get("idNo"));
        assertEquals("91330100MA2XXXXX1", sent.get("license"));
        // objectType is sent as "1".
        assertEquals("1", String.valueOf(sent.get("objectType")));
        for (String pic : new String[]{"licensePic", "storePic", "idFrontPic", "idBackPic"}) {
            String key = String.valueOf(sent.get(pic));
            // Each picture field holds an object key. With its first character dropped, the key
            // must name an object stored on the test server.
            assertNotNull(pic + " " + key, server.object(key.substring(1)));
        }
        request("sc/user/info");
        // The saved user takes merchantStatus 4 from the user info answer that follows the submit.
        assertEquals(Integer.valueOf(4), SCUserInfoConfig.getUserinfo().getMerchantStatus());
        assertEquals("资料已提交，工作人员正在拼命审核中，预计3天内完成", toast());
        boolean toPay = false;
        // Drains every intent the application started and passes if any of them opens the
        // annual-fee payment screen.
        for (Intent next; (next = shadowOf(SCApplication.getApplication()).getNextStartedActivity()) != null; )
            toPay |= SCMemberPayAnnualFeeFragment.class.getName().equals(next.getStringExtra("className"));
        assertTrue(toPay);
    }

    @Test
    public void viewCertificationStatusAndResubmit_1_9() {
        SCUserInfoResponse user = login();
        user.setMerchantStatus(1);
        user.setPerms(1L << 10);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantFullName\":\"测试车行有限公司\",\"legalPerson\":\"赵六\",\"license\":\"91330100MA2XXXXX1\",\"owner\":\"王五\",\"phone\":\"13700001111\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\",\"districtName\":\"西湖区\",\"address\":\"文三路100号\",\"licensePic\":\"/img/license/a.jpg\",\"accountStatus\":1}}");
        Bundle passed = new Bundle();
        // Status 1 makes the result screen load and show the company's details.
        passed.putInt("status", 1);
        CommonActivity result = open(SCCertificationResultFragment.class, passed);
        assertEquals("10", request("sc/merchant/getDetail").queryMap().get("merchantId"));
        List<String> shown = texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("测试车行有限公司", "赵六", "91330100MA2XXXXX1", "王五", "13700001111")));
        // The address line joins province, city, district and street with no separator.
        assertTrue(shown.toString(), shown.contains("浙江省杭州市西湖区文三路100号"));

        Bundle rejected = new Bundle();
        rejected.putInt("status", 2);
        // Clears the recorded requests, so the empty check below proves that the rejected screen
        // fetches no details.
        server.clear();
        result = open(SCCertificationResultFragment.class, rejected);
        View screen = result.getWindow().getDecorView();
        assertTrue(texts(screen).contains("对不起，您的审核未通过！"));
        assertTrue(server.requests("sc/merchant/getDetail").isEmpty());
        shadowOf(SCApplication.getApplication()).clearNextStartedActivities();
        click(screen, R.id.btnSubmit);     // resubmit
        Intent next = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCCompanyAuthFragment.class.getName(), next.getStringExtra("className"));
        // Resubmitting opens company authentication with "company" set to true and closes the
        // result screen.
        assertTrue(next.getBundleExtra("args").getBoolean("company"));
        assertTrue(result.isFinishing());
    }

    // ---- rules the launch and login jobs rest on ----

    @Test
    public void sessionExpiry_clearsTheUserAndOpensTheLogin() {
        login();
        homeAnswers();
        // Code -113 is the answer the app treats as an expired session.
        server.answer("sc/user/info", "{\"code\":\"-113\",\"statusText\":\"session已过期\"}");
        startMain();
        request("sc/user/info");
        assertFalse(SCUserInfoConfig.isLogin());
        assertEquals("登录状态已失效，请重新登录", toast());
        boolean toLogin = false;
        // Drains all started intents and passes if any of them is the login screen.
        for (Intent next; (next = shadowOf(SCApplication.getApplication()).getNextStartedActivity()) != null; )
            toLogin |= SCLoginFragment.class.getName().equals(next.getStringExtra("className"));
        assertTrue(toLogin);
    }

    private List<String> updateDialogTexts(String update) {
        homeAnswers();
        server.answer("sc/app/getUpdate", update);
        startMain();
        request("sc/app/getUpdate");
        // Returns the texts of the first AlertDialog shown, or null when the start showed none.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof android.support.v7.app.AlertDialog) return texts(d.getWindow().getDecorView());
        return null;
    }

    @Test
    public void update_forcedWhenAskedOrBelowTheForcedVersion_noneWhenNotNewer() {
        // A focreUpdate of 1 leaves out the 以后再说 button.
        List<String> forced = updateDialogTexts("{\"code\":\"0\",\"data\":{\"version\":\"2.1.0\",\"focreUpdate\":1,\"url\":\"http://x/a.apk\"}}");
        assertTrue(forced.toString(), forced.contains("立即更新") && !forced.contains("以后再说"));
        // Clears the shown dialogs, so the next start's search does not find this dialog.
        ShadowDialog.reset();
        // focreUpdate is 0, yet the maxFocrceUpdate of 1.5.0 still makes the prompt forced, with
        // its own title text and no 以后再说 button.
        List<String> belowMax = updateDialogTexts("{\"code\":\"0\",\"data\":{\"version\":\"2.1.0\",\"focreUpdate\":0,\"maxFocrceUpdate\":\"1.5.0\",\"url\":\"http://x/a.apk\"}}");
        assertTrue(belowMax.toString(), belowMax.contains("有新版本可以更新") && !belowMax.contains("以后再说"));
        ShadowDialog.reset();
        // the installed version (1, saved by the splash) is not older than "0.0.1"
        assertEquals(null, updateDialogTexts("{\"code\":\"0\",\"data\":{\"version\":\"0.0.1\",\"focreUpdate\":1}}"));
    }

    @Test
    public void splashWithoutAd_hidesTheSkipLabelAndForgetsTheCachedPicture() {
        // An ad picture cached by an earlier run.
        SCApplication.getApplication().getPreferenceConfig().setString("welcome", "ad/old.png");
        server.answer("sc/home/bannerList", "{\"code\":\"0\",\"data\":{\"resultList\":[]}}");
        SCWelcomeActivity welcome = welcome(null);
        request("sc/home/bannerList");
        assertEquals(View.GONE, welcome.findViewById(R.id.tv_jump_times).getVisibility());
        // The default "x" tells an absent key apart from the empty string stored when there is no
        // ad.
        assertEquals("", SCApplication.getApplication().getPreferenceConfig().getString("welcome", "x"));
    }

    @Test
    public void registerCheck_reportsTheReviewStatusWithItsMessage() {
        // A bare Activity serves as the context. No company screen is needed, because the callback
        // captures the result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SCUserInfoResponse user = login();
        int[] statuses = {1, 2, 3, 4};
        // Expected toasts by index: status 1 gives none, 2 and 3 share the rejection text, and 4
        // reports the review in progress.
        String[] toasts = {null, "对不起，您的审核未通过", "对不起，您的审核未通过", "正在审核中"};
        for (int i = 0; i < statuses.length; i++) {
            user.setMerchantStatus(statuses[i]);
            SCUserInfoConfig.saveUserinfo(user);
            // A one-element array lets the lambda store the bundle. A fresh array each round means
            // a missing callback leaves null and fails on getInt.
            Bundle[] got = new Bundle[1];
            SCCompanyRegisterWrapHelper.checkRegister(host, false, false, (code, ctx, bundle) -> got[0] = bundle);
            assertEquals(statuses[i], got[0].getInt("status"));
            assertEquals(toasts[i], got[0].getString("toast"));
        }
    }

    @Test
    public void loginRefused_showsTheServersMessageAndStaysSignedOut() {
        CommonActivity login = open(SCLoginFragment.class, null);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.etLoginPhone, "13912345678");
        type(screen, R.id.etLoginCode, "0000");
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_login)).setChecked(true);
        // Code -2 with a statusText. The screen shows that text as its toast.
        server.answer("sc/user/login", "{\"code\":\"-2\",\"statusText\":\"验证码错误\"}");
        click(screen, R.id.btnLogin);
        request("sc/user/login");
        assertEquals("验证码错误", toast());
        assertFalse(SCUserInfoConfig.isLogin());
        // The login screen stays open for a retry.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPictureCode_fetchesANewPicture() {
        CommonActivity login = open(SCLoginFragment.class, null);
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.etLoginPhone, "13912345678");
        server.answer("sc/geetest/register", "{\"code\":\"0\",\"data\":{\"success\":0}}");
        server.answer("sc/user/getPicCode", "{\"code\":\"0\",\"data\":{\"captchaKey\":\"k-1\",\"imageData\":\"" + PNG + "\"}}");
        click(screen, R.id.btnGetCode);
        request("sc/user/getPicCode");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.etPicCode, "zzzz");
        // Answers the SMS request with the picture-code error. The recorded requests are cleared
        // right after, so the getPicCode request below is the refetch.
        server.answer("sc/user/getCode", "{\"code\":\"-110\",\"statusText\":\"图形验证码错误\"}");
        server.clear();
        click(dialog.getWindow().getDecorView(), R.id.btnConfirm);
        request("sc/user/getCode");
        assertEquals("图形验证码错误", toast());
        assertEquals("13912345678", request("sc/user/getPicCode").queryMap().get("phone"));
        // The dialog stays open with its code field emptied, ready for the new picture.
        assertTrue(dialog.isShowing());
        assertEquals("", ((android.widget.EditText) dialog.findViewById(R.id.etPicCode)).getText().toString());
    }

    @Test
    public void splashAdTap_opensTheAdPageThenTheMainScreenOnReturn() {
        server.answer("sc/home/bannerList", BANNERS);
        // There is no launcher category here. The controller is kept so the test can later pause
        // and resume the splash.
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(SCApplication.getApplication(), SCWelcomeActivity.class);
        ActivityController<SCWelcomeActivity> controller = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup();
        settle();
        // Tapping the ad opens its forwardUrl in the web fragment.
        controller.get().findViewById(R.id.ivAd).performClick();
        Intent ad = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCWebViewFragment.class.getName(), ad.getStringExtra("className"));
        assertEquals("http://example.org/ad", ad.getBundleExtra("args").getString("url"));
        // The full 4 seconds pass without starting the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(SCApplication.getApplication()).getNextStartedActivity());   // the countdown was stopped

        // Pausing and resuming stands in for coming back from the ad page.
        controller.pause().resume();     // back from the ad page
        // One second after the resume, the main screen is started and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(SCApplication.getApplication()).getNextStartedActivity();
        assertEquals(SCMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
