/*
 * Robolectric tests of the home tab. Each test serves fixed JSON answers from the shared test
 * server and starts the main screen through the splash. It then checks the requests the app sent,
 * the texts it shows and the screens it starts. Started screens are read as intents from the
 * application's queue, which started() empties and startedScreen polls. A test must therefore look
 * for a screen after the click that opens it and before any other drain of that queue. Each test
 * ends by destroying every screen it opened, newest first.
 */
package com.fenrolia.sc.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;

import org.junit.Test;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.views.SCRollPagerView;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends SCTestBase {

    @org.junit.Before
    public void freshStart() {
        // Answers from an earlier test must not carry over. The static corp id is nulled so that
        // viewHomeDashboard_2_1 proves its own start loaded "ww1".
        server.forgetAnswers();
        SCApplication.weworkCorpId = null;
    }

    @org.junit.After
    public void closeScreens() {
        // Reuses LaunchJobsTest's teardown, which destroys the screens on the application's
        // activity stack.
        LaunchJobsTest.closeAll();
    }

    /** The screens started since the last call, each as its fragment class name (or activity class). */
    static List<Intent> started() {
        // Returns the started intents themselves. Each getNextStartedActivity call removes one
        // intent from the queue, so a second call to started() returns only screens started after
        // the first.
        List<Intent> out = new ArrayList<>();
        for (Intent next; (next = shadowOf(SCApplication.getApplication()).getNextStartedActivity()) != null; ) out.add(next);
        return out;
    }

    /**
     * Polls for the screen named by fragmentClass. It matches the "className" extra, the
     * component's class name, or, for the special value "tel", any intent whose data has the tel
     * scheme. Because && binds tighter than ||, the three tests are independent alternatives.
     */
    static Intent startedScreen(String fragmentClass) {
        // The increment part runs settle() after each round, so up to 20 rounds each drain the
        // queue and then let the looper turn. A non-matching intent drained in one round is gone
        // for later calls.
        for (int round = 0; round < 20; round++, settle())
        for (Intent intent : started())
            if ("tel".equals(fragmentClass) && intent.getData() != null && "tel".equals(intent.getData().getScheme())
                    || fragmentClass.equals(intent.getStringExtra("className"))
                    || (intent.getComponent() != null && fragmentClass.equals(intent.getComponent().getClassName())))
                return intent;
        // Reached only after all 20 rounds found no match.
        throw new AssertionError("not started: " + fragmentClass);
    }

    /** The home tab after start, with the home answers (and any path, answer pairs given instead). */
    static SCMainActivity home(String... answers) {
        // The pairs below are set after the default home answers, so for a path given in both, the
        // test's answer is the later one. An odd trailing element is ignored: with three arguments
        // only i = 0 passes i + 1 < 3.
        LaunchJobsTest.homeAnswers();
        for (int i = 0; i + 1 < answers.length; i += 2) server.answer(answers[i], answers[i + 1]);
        // This is the value the privacy dialog saves once it is accepted, so the start runs as it
        // does after a first run.
        SCApplication.getApplication().getPreferenceConfig().setBoolean("showPrivacyPolicy", true);
        SCMainActivity main = LaunchJobsTest.startMain();
        // Drains whatever the start-up opened, so startedScreen later sees only screens the test
        // itself causes.
        started();
        return main;
    }

    @Test
    public void viewHomeDashboard_2_1() {
        // Sets the answers by hand instead of calling home(), because this notice-carrying main
        // answer must replace the plain one and the start-up intents are left in the queue.
        login();
        LaunchJobsTest.homeAnswers();
        server.answer("sc/union/main", "{\"code\":\"0\",\"data\":{\"stockNum\":12,\"authUnionCarNum\":3456,\"authUnionMerchantNum\":78,"
                + "\"appNotice\":{\"id\":\"n-1\",\"title\":\"系统升级公告\",\"content\":\"今晚22点系统升级\"}}}");
        SCApplication.getApplication().getPreferenceConfig().setBoolean("showPrivacyPolicy", true);
        SCMainActivity main = LaunchJobsTest.startMain();

        // merchantId 10 and userId 1 are the signed-in user's ids that the home passes on as query
        // parameters.
        Map<String, String> query = request("sc/union/main").queryMap();
        assertEquals("10", query.get("merchantId"));
        assertEquals("1", query.get("userId"));
        // The home asks for banners of parentType 10; the splash asks for parentType 5 (see
        // launchTheApp_1_1).
        assertEquals("10", String.valueOf(request("sc/home/bannerList").bodyMap().get("parentType")));
        // The returned request is not inspected; the call only checks that the poster list was
        // asked for.
        request("sc/poster/list");
        assertEquals("app", request("sc/merchant/configGet").queryMap().get("source"));
        // "ww1" comes from appAttr in the configGet answer of homeAnswers. It is non-null here
        // only because freshStart cleared it.
        assertEquals("ww1", SCApplication.weworkCorpId);

        // The three counts stockNum, authUnionCarNum and authUnionMerchantNum must all appear as
        // text in the main content.
        List<String> shown = texts(main.findViewById(R.id.maincontent));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("12", "3456", "78")));
        // The notice is the latest dialog; its title and content are those of appNotice.
        Dialog notice = ShadowDialog.getLatestDialog();
        List<String> noticeTexts = texts(notice.getWindow().getDecorView());
        assertTrue(noticeTexts.toString(), noticeTexts.containsAll(Arrays.asList("系统升级公告", "今晚22点系统升级")));
        // The notice id is remembered, and appNotice_isShownOnceForItsId relies on that.
        assertEquals("n-1", SCApplication.getApplication().getPreferenceConfig().getString("homePageDialogId", ""));
    }

    @Test
    public void browseHomeCarTabs_2_2() {
        login();
        SCMainActivity main = home();
        // The car tabs are requested with the app type, and each onlineList entry becomes one tab:
        // two entries give a count of 2.
        Map<String, Object> tabsAsked = request("sc/home/onlineList").bodyMap();
        assertEquals("SC_UNION_APP", tabsAsked.get("appType"));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertTrue(texts(tabs).containsAll(Arrays.asList("精选好车", "新上架")));

        Map<String, Object> carsAsked = request("sc/home/searchCars").bodyMap();
        assertEquals("app_index_car", carsAsked.get("searchChannel"));
        // The page size travels in the body as the string "20", not as a number.
        assertEquals("20", carsAsked.get("pageSize"));
        RecyclerView grid = main.findViewById(R.id.rv_car_list);
        // A RecyclerView creates row views only when laid out. Without exact measure and layout,
        // getChildAt(0) below would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 640, 2000);
        // Worked from the searchCars answer: a markedPrice of 238000 is 23.8 in units of ten
        // thousand, shown as "23.8万元". A mileage of 35000 becomes "3.5万公里", joined with
        // registerDate and cityName by " | ".
        assertTrue(texts(grid).toString(), texts(grid).containsAll(Arrays.asList("宝马3系 2020款 325Li", "23.8万元", "2020-05 | 3.5万公里 | 杭州")));

        grid.getChildAt(0).performClick();          // a car: its union car detail
        settle();
        Intent detail = startedScreen(CarDetailFragment.class.getName());
        // carId 501 and merchantId 20 come from the one car in the searchCars answer, not from the
        // signed-in merchant 10.
        assertEquals(501L, detail.getBundleExtra("args").getLong("carId"));
        assertEquals(20L, detail.getBundleExtra("args").getLong("merchantId"));
        assertEquals((int) SCAppConfig.CAR_FROM_UINION, detail.getBundleExtra("args").getInt("carFrom"));

        // The "more" entry is found inside the grid, so it is a row of the list itself.
        grid.findViewById(R.id.rl_more_car).performClick();     // "more": the union stock with this tab's filter
        settle();
        Intent more = startedScreen(SCUnionStockNewFragment.class.getName());
        assertEquals("home_tab_car", more.getBundleExtra("args").getString("from"));
        // The tab's param JSON ({"sort":1} for the first tab) is passed on as requestParams.
        assertTrue(more.getBundleExtra("args").getString("requestParams").contains("sort"));
    }

    /** Taps the banner page of the given position. */
    static void tapBanner(SCMainActivity main, int position) {
        // The banner pages are the children of the roll pager's inner ViewPager.
        ViewGroup pager = ((SCRollPagerView) main.findViewById(R.id.rpvBanner)).getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                pager.getChildAt(i).performClick();
                settle();
                return;
            }
        // No child carried the requested position as its tag.
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void openBannerDeepLinkOrServerLink_2_3() {
        login();
        // Two banners: position 0 carries a web link and position 1 an app: link whose query holds
        // carId 88 and merchantId 20.
        SCMainActivity main = home("sc/home/bannerList", "{\"code\":\"0\",\"data\":{\"resultList\":["
                + "{\"title\":\"联盟招募\",\"picUrl\":\"b/1.png\",\"forwardUrl\":\"https://example.org/union\"},"
                + "{\"title\":\"好车推荐\",\"picUrl\":\"b/2.png\",\"forwardUrl\":\"app:unionCarDetail?carId=88&merchantId=20\"}]}}");

        // An https forwardUrl is opened in the in-app web fragment, with the banner title as the
        // page title.
        tapBanner(main, 0);      // a web link: the in-app web page
        Intent web = startedScreen(SCWebViewFragment.class.getName());
        assertEquals("https://example.org/union", web.getBundleExtra("args").getString("url"));
        assertEquals("联盟招募", web.getBundleExtra("args").getString("title"));
        // the page has no share function: it answers getShare() with null and offers no share
        CommonActivity page = org.robolectric.Robolectric.buildActivity(CommonActivity.class, web).setup().get();
        // The WebView is the first child of the webview container, not the container itself.
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        // Firing the title callback by hand stands in for a page load finishing.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "联盟招募");
        // Answers the last evaluated JavaScript with "null", as a page with no share function
        // would.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // With no share data, the share menu item stays hidden.
        assertTrue(!shadowOf(page).getOptionsMenu().findItem(R.id.menuShare).isVisible());

        tapBanner(main, 1);      // an app link: the union car's detail
        Intent car = startedScreen(CarDetailFragment.class.getName());
        // The ids come from the app: link's query, and carFrom marks the car as a union car.
        assertEquals(88L, car.getBundleExtra("args").getLong("carId"));
        assertEquals(20L, car.getBundleExtra("args").getLong("merchantId"));
        assertEquals((int) SCAppConfig.CAR_FROM_UINION, car.getBundleExtra("args").getInt("carFrom"));

        // a deep link that started the app: the main screen routes its query
        Intent link = new Intent(SCApplication.getApplication(), SCMainActivity.class).putExtra("queryString", "pageType=stockCarDetail&carId=77");
        // The queryString extra is what the splash forwards from a launch URI (see
        // launchTheApp_1_1), so this builds a main screen as a deep link would.
        org.robolectric.Robolectric.buildActivity(SCMainActivity.class, link).setup();
        settle();
        Intent stock = startedScreen(CarDetailFragment.class.getName());
        assertEquals(77L, stock.getBundleExtra("args").getLong("carId"));
        // pageType stockCarDetail opens the car as the dealer's own car on sale, not as a union
        // car.
        assertEquals((int) SCAppConfig.CAR_FROM_ON_SALE, stock.getBundleExtra("args").getInt("carFrom"));
    }

    @Test
    public void searchCarsFromHome_2_4() {
        login();
        SCMainActivity main = home();
        main.findViewById(R.id.llSearch).performClick();
        settle();
        Intent searchIntent = startedScreen(SCSearchFragment.class.getName());
        // The search screen is told that it was opened from home.
        assertEquals((int) SCAppConfig.CAR_FROM_HOME, searchIntent.getBundleExtra("args").getInt("carFrom"));
        CommonActivity search = LaunchJobsTest.follow(searchIntent);
        View screen = search.getWindow().getDecorView();

        // This type() also moves focus to the field, as a user's tap would, before setting the
        // text.
        LaunchJobsTest.type(screen, R.id.etSearch, "宝马");
        ((android.widget.EditText) screen.findViewById(R.id.etSearch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Each search first reports a SearchCar point with the keyword.
        Map<String, Object> point = request("sc/data/pointAdd").bodyMap();
        assertEquals("SearchCar", point.get("eventId"));
        assertEquals("宝马", point.get("keyWord"));
        // The keyword is handed to the union stock list, with isOpenUnion set to 1.
        Intent result = startedScreen(SCUnionStockNewFragment.class.getName());
        assertEquals("宝马", result.getBundleExtra("args").getString("key"));
        assertEquals(1, result.getBundleExtra("args").getInt("isOpenUnion"));
        // The search screen finishes once it has handed over the query.
        assertTrue(search.isFinishing());
    }

    @Test
    public void useHomeTools_2_5() {
        login();
        SCMainActivity main = home();
        // Each home tool is clicked and then looked up with startedScreen. The intents are
        // consumed in order, so each assertion sees only its own tool's screen.
        main.findViewById(R.id.loan_calculation_ll).performClick();
        settle();
        Intent loan = startedScreen(SCWebViewFragment.class.getName());
        // The loan calculator opens the configured financial URL in the web fragment, titled
        // 贷款计算器.
        assertEquals(SCAppConfig.URL_FINANCIAL_CALCULATE, loan.getBundleExtra("args").getString("url"));
        assertEquals("贷款计算器", loan.getBundleExtra("args").getString("title"));

        main.findViewById(R.id.vValuation).performClick();
        settle();
        assertEquals(SCAppConfig.URL_ONLINT_VALUATION, startedScreen(SCWebViewFragment.class.getName()).getBundleExtra("args").getString("url"));

        // vWeibao and vMovement open MyReactActivity and differ only in the "typepage" string
        // extra.
        main.findViewById(R.id.vWeibao).performClick();       // a registered merchant: the RN maintenance page
        settle();
        assertEquals("1007", startedScreen(MyReactActivity.class.getName()).getStringExtra("typepage"));

        main.findViewById(R.id.vMovement).performClick();
        settle();
        assertEquals("1015", startedScreen(MyReactActivity.class.getName()).getStringExtra("typepage"));
    }

    // ---- rules the home jobs rest on ----

    @Test
    public void webToolPage_keepsItsOwnLinksAndOpensOutsideLinksInTheBrowser() {
        // The web tool page is opened from the loan calculator entry on the home tab.
        login();
        SCMainActivity main = home();
        main.findViewById(R.id.loan_calculation_ll).performClick();
        settle();
        CommonActivity page = org.robolectric.Robolectric.buildActivity(CommonActivity.class, startedScreen(SCWebViewFragment.class.getName())).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        // Robolectric's package manager resolves nothing by default. This ResolveInfo lets the
        // outside VIEW intent resolve to a browser activity.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        Intent outside = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/news"));
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(outside, browser);

        // The page's own valuation URL is kept inside the WebView, so it becomes the last loaded
        // URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SCAppConfig.URL_ONLINT_VALUATION);
        assertEquals(SCAppConfig.URL_ONLINT_VALUATION, shadowOf(view).getLastLoadedUrl());
        // a link to another site opens in the browser, not in the page the app's functions are offered to
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/news");
        // The outside link leaves the last loaded URL unchanged, so it was not loaded in the
        // WebView.
        assertEquals(SCAppConfig.URL_ONLINT_VALUATION, shadowOf(view).getLastLoadedUrl());
        // Instead, an activity was started with the outside URI as its data.
        assertEquals(outside.getData(), shadowOf(page).getNextStartedActivity().getData());
    }

    @Test
    public void appNotice_isShownOnceForItsId() {
        login();
        String notice = "{\"code\":\"0\",\"data\":{\"stockNum\":1,\"authUnionCarNum\":2,\"authUnionMerchantNum\":3,"
                + "\"appNotice\":{\"id\":\"n-2\",\"title\":\"公告\",\"content\":\"内容\"}}}";
        // The served notice has id n-2, and showing it records that id.
        SCMainActivity main = home("sc/union/main", notice);
        // Counts every dialog shown so far, so that only dialogs shown later can change the
        // number.
        int shown = ShadowDialog.getShownDialogs().size();
        assertEquals("n-2", SCApplication.getApplication().getPreferenceConfig().getString("homePageDialogId", ""));
        // Clears the recorded requests, so the request below must come from the refresh. The
        // answers stay in place, so the reload gets the same notice id again.
        server.clear();
        SCUpdatePageBroadCastReceiver.refreshPage(main, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);   // the home reloads
        request("sc/union/main");
        // The notice was already recorded by its id, so the reload shows no further dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void frozenAccount_blocksSearchAndOffersTheServiceLine() {
        login();
        // accountStatus 2 marks the company account as frozen, and configDeposit supplies the
        // service number that the freeze dialog dials.
        SCMainActivity main = home("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"accountStatus\":2}}",
                "sc/pay/configDeposit", "{\"code\":\"0\",\"data\":{\"fenroliaTelephone\":\"4000000000\"}}");
        // The reload's getDetail call must be the one found below, since the start-up request is
        // cleared here.
        server.clear();
        SCUpdatePageBroadCastReceiver.refreshPage(main, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);   // fresh company info
        request("sc/merchant/getDetail");
        // A frozen account makes view_space visible on the home tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_space).getVisibility());
        Dialog freeze = ShadowDialog.getLatestDialog();
        assertTrue(freeze.isShowing());

        main.findViewById(R.id.llSearch).performClick();
        settle();
        // Drains everything started by the search click. None of it may be the search screen.
        for (Intent intent : started()) assertTrue(!SCSearchFragment.class.getName().equals(intent.getStringExtra("className")));

        // Tapping the service link fetches the telephone config by its key and then dials the
        // number it returns.
        freeze.findViewById(R.id.tv_link_sc).performClick();
        assertEquals("fenroliaTelephone", request("sc/pay/configDeposit").queryMap().get("key"));
        // startedScreen's "tel" case matches the dial intent by its URI scheme.
        Intent dial = startedScreen("tel");
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void carTabWithoutCars_showsTheNoDataPlaceholder() {
        login();
        // An empty resultList for the car tab's search.
        SCMainActivity main = home("sc/home/searchCars", "{\"code\":\"0\",\"data\":{\"resultList\":[]}}");
        request("sc/home/searchCars");
        // With no cars, the placeholder is shown and the list container is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.carListNoData).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.carListData).getVisibility());
    }
}
