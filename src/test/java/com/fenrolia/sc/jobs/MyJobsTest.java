/*
 * Walks through the My tab and each screen it opens: profile, favourite union cars, feedback, city
 * emission rules, shortcuts, settings, logout and account deregistration, plus the error answers
 * for the membership text, feedback and logout. The tests follow the shared pattern of queuing
 * server answers, tapping a view, settling the main looper, then reading the next started intent,
 * the recorded request or the latest toast. Screens are reached either from the tab or opened
 * directly once login() has set up the user. It also provides toast(), which the membership tests
 * reuse.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;
import com.fenrolia.sc.ui.home.SCRestrictedFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.PermissionSettingActivity;
import com.fenrolia.sc.ui.my.SCFeedbackFragment;
import com.fenrolia.sc.ui.my.SCHBActivity;
import com.fenrolia.sc.ui.my.SCLogOffActivity;
import com.fenrolia.sc.ui.my.SCLogOffDoneActivity;
import com.fenrolia.sc.ui.my.SCPersonalInfoFragment;
import com.fenrolia.sc.ui.my.SCPersonalUpdateFragment;
import com.fenrolia.sc.ui.my.SCSettingFragment;
import com.fenrolia.sc.ui.my.attention.SCUnionCarAttentionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJobsTest extends MainTabsTestBase {

    /**
     * Returns the text of the tvToast view inside the latest toast's view; it is package-private
     * so the other job tests can share it.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    @Test
    public void viewMyPageAndMembershipBadge_17_1() {

        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":30,\"expireTime\":200,\"effectiveDate\":\"2027-06-30\"}}");
        // The second argument is a JSON fragment added to the user answer; here its roleName ends
        // up in tvCompany.
        SCMainActivity main = mainTab(3, ",\"roleName\":\"店长\"");
        assertEquals("10", request("sc/member/getClassByMerchant").queryMap().get("merchantId"));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
        assertEquals("店长", ((TextView) main.findViewById(R.id.tvCompany)).getText().toString());
        // A positive expireTime (200) gives the valid-until text built from effectiveDate.
        assertEquals("有效期至2027-06-30", ((TextView) main.findViewById(R.id.tv_member_class)).getText().toString());
    }

    @Test
    public void editMyProfile_17_2() {
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llStatus).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCPersonalInfoFragment.class.getName(), className(intent));
        Activity info = startedBy(intent);
        info.findViewById(R.id.llFullname).performClick();
        settle();
        Intent updateIntent = next(info);
        assertEquals(SCPersonalUpdateFragment.class.getName(), className(updateIntent));
        Activity update = startedBy(updateIntent);
        EditText name = update.findViewById(R.id.etFullname);
        // An empty name is refused locally with a toast, and no update request goes out.
        name.setText("");
        update.findViewById(R.id.btnUpdate).performClick();
        settle();
        assertEquals("请输入用户名", toast());
        assertTrue(server.requests("sc/user/update").isEmpty());

        name.setText("李四");
        server.answer("sc/user/update", OK);
        // The user info answer is changed to the new name, because after the update the app
        // fetches info again and stores it.
        server.answer("sc/user/info", String.format(USER, "").replace("张三", "李四"));
        update.findViewById(R.id.btnUpdate).performClick();
        settle();
        Map<String, Object> body = request("sc/user/update").bodyMap();
        assertEquals("李四", body.get("fullname"));
        assertEquals(1, ((Number) body.get("userId")).intValue());
        request("sc/user/info");
        // A successful update closes the edit screen and stores the refetched name.
        assertTrue(update.isFinishing());
        assertEquals("李四", SCUserInfoConfig.getUserinfo().getFullname());
        // Robolectric does not pass the result back by itself, so the test hands the edit screen's
        // result to the info screen, which then shows the new name.
        shadowOf(info).receiveResult(updateIntent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        settle();
        assertEquals("李四", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void viewFavouriteUnionCars_17_3() {
        // The single favourite has goodsId 501 and merchantId 30, which become the detail's carId
        // and merchantId.
        server.answer("sc/union/getCollections", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"goodsId\":501,\"merchantId\":30}]}}");
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llAttention).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCUnionCarAttentionFragment.class.getName(), className(intent));
        Activity list = startedBy(intent);
        // The favourites list is paged by userId, 1 for the signed-in user.
        assertEquals(1, ((Number) request("sc/union/getCollections").bodyMap().get("userId")).intValue());
        tapRow((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        // The row's price label keeps a trailing space, and the dump is the failure message.
        assertTrue(texts(list.getWindow().getDecorView()).toString(), texts(list.getWindow().getDecorView()).contains("展厅标价 "));
        Intent detail = next(list);
        assertEquals(CarDetailFragment.class.getName(), className(detail));
        assertEquals(501L, detail.getBundleExtra("args").getLong("carId"));
        assertEquals(30L, detail.getBundleExtra("args").getLong("merchantId"));
    }

    @Test
    public void sendFeedback_17_4() {
        server.answer("sc/app/feedback", OK);
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llFeadback).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCFeedbackFragment.class.getName(), className(intent));
        Activity feedback = startedBy(intent);
        // Submit is a menu item, so it is clicked through the activity shadow and not as a view.
        shadowOf(feedback).clickMenuItem(R.id.submit);
        settle();
        assertEquals("请输入反馈内容", toast());
        assertTrue(server.requests("sc/app/feedback").isEmpty());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望增加车辆对比功能");
        shadowOf(feedback).clickMenuItem(R.id.submit);
        // The request is read with no settle, so it goes out during the menu click.
        Map<String, Object> body = request("sc/app/feedback").bodyMap();
        assertEquals("希望增加车辆对比功能", body.get("content"));
        // Phone and merchantName come from the signed-in user, not from anything typed on the
        // screen.
        assertEquals("13800000000", body.get("phone"));
        assertEquals("测试车行", body.get("merchantName"));
        assertEquals("感谢您提交的意见，我们会尽快跟您联系", toast());
        // On success a thank-you toast shows and the screen closes.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void checkCityEmissionRestrictions_17_5() {
        server.answer("sc/car/cityRestricted", "{\"code\":\"0\",\"data\":[{\"cityName\":\"北京市\",\"specialStandard\":\"国六\"}]}");
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llRestricted).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCRestrictedFragment.class.getName(), className(intent));
        Activity restricted = startedBy(intent);
        tapRow((RecyclerView) restricted.findViewById(R.id.recyclerView), 0);
        // Only the presence of provinceId is checked, not its value.
        assertTrue(request("sc/car/cityRestricted").queryMap().get("provinceId") != null);
        layout((RecyclerView) restricted.findViewById(R.id.recyclerView));
        // The standard text is rendered with two trailing spaces, which the check includes.
        assertTrue(texts(restricted.getWindow().getDecorView()).toString(), texts(restricted.getWindow().getDecorView()).contains("国六  "));
    }

    @Test
    public void openMyPageShortcuts_17_6() {
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llMyOrder).performClick();
        settle();
        Intent order = next(main);
        assertEquals(MyReactActivity.class.getName(), order.getComponent().getClassName());
        // Order and wallet open React pages told apart by typepage, "1018" and "1024".
        assertEquals("1018", order.getStringExtra("typepage"));
        main.findViewById(R.id.llMyWallet).performClick();
        settle();
        assertEquals("1024", next(main).getStringExtra("typepage"));
        main.findViewById(R.id.llQuotePrice).performClick();
        settle();
        Intent quote = next(main);
        // Quote and valuation shortcuts both open the shared web view; the quote passes a fixed
        // url, and the valuation passes its title.
        assertEquals(SCWebViewFragment.class.getName(), className(quote));
        assertEquals("https://price.m.yiche.com/", quote.getBundleExtra("args").getString("url"));
        main.findViewById(R.id.llOnlineAssessment).performClick();
        settle();
        Intent valuation = next(main);
        assertEquals("在线估价", valuation.getBundleExtra("args").getString("title"));
        main.findViewById(R.id.llContactUs).performClick();
        settle();
        // the WeWork service QR code shows full screen
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void useSettings_17_7() {
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llSetting).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCSettingFragment.class.getName(), className(intent));
        Activity settings = startedBy(intent);
        settings.findViewById(R.id.rlPriProtocol).performClick();
        settle();
        Intent privacy = next(settings);
        assertEquals(SCWebViewFragment.class.getName(), className(privacy));
        assertEquals("隐私政策", privacy.getBundleExtra("args").getString("title"));
        settings.findViewById(R.id.rl_permission).performClick();
        settle();
        // Permission settings is a plain activity, so its component is checked instead of an args
        // class name.
        assertEquals(PermissionSettingActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.rlLogOff).performClick();
        settle();
        // Log-off goes to the React page with typepage "1004", not to SCLogOffActivity.
        assertEquals("1004", next(settings).getStringExtra("typepage"));
        settings.findViewById(R.id.rlHaibao).performClick();
        settle();
        Intent hb = next(settings);
        assertEquals(SCHBActivity.class.getName(), hb.getComponent().getClassName());
        Activity poster = startedBy(hb);
        // Tapping the switch on the poster screen persists MAIN_HAIBAO as true in SPUtils.
        poster.findViewById(R.id.sbPatientID).performClick();
        settle();
        assertTrue(com.fenrolia.sc.utils.SPUtils.getInstance().getBoolean(com.fenrolia.sc.config.SPConfig.MAIN_HAIBAO));
    }

    @Test
    public void logOut_17_8() {
        server.answer("sc/user/logout", OK);
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llSetting).performClick();
        settle();
        // The settings screen is started straight from the intent that the tap queued.
        Activity settings = started(main);
        settings.findViewById(R.id.btnLogout).performClick();
        settle();
        // Logout asks for confirmation first; the request goes out on the confirm tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The logout request carries the session id that login set up, as a query parameter.
        assertEquals("session-1", request("sc/user/logout").queryMap().get("sessionId"));
        assertEquals("退出成功", toast());
        // On success the user is signed out and the settings screen closes.
        assertFalse(SCUserInfoConfig.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void requestAccountDeregistration_17_9() {
        server.answer("sc/app/feedback", OK);
        login();
        Activity logoff = Robolectric.buildActivity(SCLogOffActivity.class).setup().get();
        logoff.findViewById(R.id.tvCommit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The main looper clock is moved on 600 ms, so work posted with a delay up to that runs
        // before the request and toast are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Map<String, Object> body = request("sc/app/feedback").bodyMap();
        // Deregistration goes through the feedback endpoint with a fixed content text and the
        // user's phone.
        assertEquals("注销申请", body.get("content"));
        assertEquals("13800000000", body.get("phone"));
        assertEquals("注销申请提交成功", toast());
        assertEquals(SCLogOffDoneActivity.class.getName(), next(logoff).getComponent().getClassName());
    }

    // ---- rules: the membership text, the answers' error paths

    @Test
    public void membershipTextForExpiredAndMissingMembership() {
        // A negative expireTime (-5) gives the expired, renew-now text.
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":30,\"expireTime\":-5}}");
        SCMainActivity main = mainTab(3, "");
        assertEquals("诚信会员已过期，立即续费", ((TextView) main.findViewById(R.id.tv_member_class)).getText().toString());

        // memberClass 20 with no expireTime gives the join-the-union text.
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":20}}");
        main = mainTab(3, "");
        assertEquals("加入联盟会员，拥有更多权益", ((TextView) main.findViewById(R.id.tv_member_class)).getText().toString());
    }

    @Test
    public void failedFeedbackKeepsTheScreenAndSaysWhy() {
        // A failing answer's statusText is shown as the toast.
        server.answer("sc/app/feedback", "{\"code\":\"500\",\"statusText\":\"服务繁忙\"}");
        login();
        Activity feedback = open(SCFeedbackFragment.class, null);
        ((EditText) feedback.findViewById(R.id.etContent)).setText("内容");
        shadowOf(feedback).clickMenuItem(R.id.submit);
        request("sc/app/feedback");
        assertEquals("服务繁忙", toast());
        // The feedback screen stays open so the text can be sent again.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void failedLogoutKeepsTheUserSignedIn() {
        server.answer("sc/user/logout", "{\"code\":\"500\",\"statusText\":\"服务繁忙\"}");
        login();
        Activity settings = open(SCSettingFragment.class, null);
        settings.findViewById(R.id.btnLogout).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        request("sc/user/logout");
        // A logout failure shows a fixed message rather than the server's statusText, and the user
        // stays signed in.
        assertEquals("退出失败，请重新退出", toast());
        assertTrue(SCUserInfoConfig.isLogin());
        assertFalse(settings.isFinishing());
    }
}
