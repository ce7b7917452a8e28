/*
 * Exercises the membership flow of the My tab: the level page, the annual-fee pay page and paying
 * from the React Native wallet page. Most tests queue canned JSON answers on the shared server,
 * open a screen, tap views, settle the looper, then check the requests the app sent and the text
 * or next screen it produced. The level page leads to the pay page, which reads package goods and
 * the wallet balance and sends a pre-order only for the pay route chosen. No payment ever
 * completes: the tests check that the WeChat, Alipay and wallet routes each stop at the right
 * point. The toast helper is shared from MyJobsTest.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.RNAlipayEventBus;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembershipJobsTest extends MainTabsTestBase {

    /**
     * One package with prices in hundredths: presentPrice 298000 shows as "2980" on the pay page,
     * yet it is sent unchanged as totalAmount in the order body.
     */
    private static final String PACKAGES = "{\"code\":\"0\",\"data\":[{\"id\":7,\"goodsName\":\"联盟会员年费\",\"originalPrice\":398000,\"presentPrice\":298000}]}";

    /** Lays the whole screen out, as a frame would, so pagers and lists build their pages. */
    private static void layoutScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs of 1080 by 1920, followed by a layout to the same bounds, force a full
        // measure and layout pass with no real frame, so pager pages and list rows exist before
        // their texts are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @Test
    public void viewMembershipLevelAndBenefits_18_1() {
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":30,\"expireTime\":200,\"effectiveDate\":\"2027-06-30\"}}");
        // Tab index 3 is the tab holding llCompanyIntegral; the empty string adds no extra fields
        // to the signed-in user's JSON.
        SCMainActivity main = mainTab(3, "");
        // With memberClass 30 and a positive expireTime, the tap leads to the level page rather
        // than straight to the pay page (compare buyOrRenewMembership_18_2).
        main.findViewById(R.id.llCompanyIntegral).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCMemberLevelFragment.class.getName(), className(intent));
        // Clearing and re-answering makes the merchantId checked below come from the level
        // screen's own request, not from the one the My tab already sent.
        server.clear();
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":30,\"expireTime\":200,\"effectiveDate\":\"2027-06-30\"}}");
        Activity level = startedBy(intent);
        // merchantId travels here as a query string, "10", while the pay page's requests send it
        // as a number in the body.
        assertEquals("10", request("sc/member/getClassByMerchant").queryMap().get("merchantId"));
        // Without this pass, the pager pages holding the validity date and the benefit text are
        // never built, so texts() would not find them.
        layoutScreen(level);
        // The whole text dump serves as the failure message, so a miss shows what the screen
        // actually held.
        assertTrue(texts(level.getWindow().getDecorView()).toString(), texts(level.getWindow().getDecorView()).contains("有效期至2027-06-30"));
        assertTrue(texts(level.getWindow().getDecorView()).contains("缴纳会员费，并通过实名认证。"));
        level.findViewById(R.id.btn_action).performClick();
        settle();
        Intent pay = next(level);
        assertEquals(SCMemberPayAnnualFeeFragment.class.getName(), className(pay));
        // The memberClass from the answer, 30, is handed to the pay page as transferMember in its
        // args bundle.
        assertEquals(30, pay.getBundleExtra("args").getInt("transferMember"));
    }

    @Test
    public void buyOrRenewMembership_18_2() {
        // The shared OK answer with its empty data object turned into null means the merchant has
        // no membership, so the same tap opens the pay page directly.
        server.answer("sc/member/getClassByMerchant", OK.replace("{}", "null"));
        server.answer("sc/member/getPackageGoods", PACKAGES);
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"totalAmount\":\"100000\",\"availAmount\":\"100000\"}}");
        SCMainActivity main = mainTab(3, "");
        main.findViewById(R.id.llCompanyIntegral).performClick();
        settle();
        Intent intent = next(main);
        assertEquals(SCMemberPayAnnualFeeFragment.class.getName(), className(intent));
        Activity pay = startedBy(intent);
        assertEquals(10, ((Number) request("sc/member/getPackageGoods").bodyMap().get("merchantId")).intValue());
        // 298000 divided by 100 gives the "2980" shown as the amount due.
        assertEquals("2980", ((TextView) pay.findViewById(R.id.tv_need_pay_money)).getText().toString());
        // availAmount "100000" divided by 100 gives 1000.00, shown with two decimals.
        assertEquals("可用余额：1000.00元", ((TextView) pay.findViewById(R.id.tv_use_money)).getText().toString());

        // WeChat is not installed here: the app says so and sends no order
        pay.findViewById(R.id.ll_wxpay).performClick();
        settle();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        settle();
        assertEquals(pay.getString(R.string.toast_no_weixin), MyJobsTest.toast());
        // The missing-WeChat check comes before any order is built, so the pre-order endpoint is
        // never called.
        assertTrue(server.requests("sc/member/packagePreProces").isEmpty());

        // Alipay: the order goes to the server, whose answer starts Alipay; nothing is paid here
        server.answer("sc/member/packagePreProces", "{\"code\":\"0\",\"data\":{\"payType\":1,\"info\":{\"orderString\":\"app_id=0&biz_content=order-1\"}}}");
        pay.findViewById(R.id.ll_alipay).performClick();
        settle();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        // Read with no settle in between, which shows the request is recorded during the click
        // itself.
        Map<String, Object> order = request("sc/member/packagePreProces").bodyMap();
        assertEquals(7, ((Number) order.get("goodsId")).intValue());
        assertEquals(1, ((Number) order.get("payType")).intValue());
        // The amount goes out in the same hundredths the package listed, 298000, not the 2980
        // shown on screen.
        assertEquals(298000, ((Number) order.get("totalAmount")).intValue());
        assertEquals("联盟会员年费", order.get("body"));
        assertEquals(10, ((Number) order.get("merchantId")).intValue());
        // membership stays unpaid: no success page, the pay page stays open
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // The stored user info must not have picked up memberClass 30 from a payment that never
        // happened.
        assertFalse(Integer.valueOf(30).equals(SCUserInfoConfig.getUserinfo().getMemberClass()));
    }

    @Test
    public void payFromReactNativePageWithAlipay_18_3() {
        login();
        // typepage "1024" is the same value the My tab's wallet shortcut sends (see
        // MyJobsTest.openMyPageShortcuts_17_6).
        Intent intent = new Intent().setClassName("com.fenrolia.sc", MyReactActivity.class.getName()).putExtra("typepage", "1024");
        Activity wallet = Robolectric.buildActivity(MyReactActivity.class, intent).setup().get();
        settle();
        // An RNAlipayEventBus carrying an order string makes the page start Alipay with it.
        EventBus.getDefault().post(new RNAlipayEventBus("app_id=0&biz_content=order-2"));
        settle();
        // Alipay's PayTask answers on its own thread (logged under "msp"); it cannot pay here
        String result = null;
        // Polls up to 100 settle rounds for a log line under the "msp" tag; the inner loop keeps
        // the last message found.
        for (int i = 0; i < 100 && result == null; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("msp")) result = item.msg;
            if (result == null) settle();
        }
        // The message doubles as the assertion text, and a null result fails here rather than
        // throwing.
        assertTrue(result, result != null && !result.contains("resultStatus=9000"));
        settle();
        // A failed or cancelled payment must leave the wallet page open.
        assertFalse(wallet.isFinishing());
        // the page's own "loginOut" message closes it
        EventBus.getDefault().post(new RNAlipayEventBus("loginOut"));
        settle();
        // The same event type carrying "loginOut" instead of an order string closes the page,
        // unlike the order string above.
        assertTrue(wallet.isFinishing());
    }

    // ---- rules: paying from the wallet, the packages' error path

    @Test
    public void walletPayNeedsEnoughBalanceAndAsksFirst() {
        // Both answers are read when the pay page opens, so they are queued before it.
        server.answer("sc/member/getPackageGoods", PACKAGES);
        // 100000 is 1000 yuan available against 2980 due, so the wallet route is refused.
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"availAmount\":\"100000\"}}");
        login();
        Activity pay = open(SCMemberPayAnnualFeeFragment.class, null);
        pay.findViewById(R.id.ll_xjpay).performClick();
        settle();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        settle();
        assertEquals("现金可用余额不足", MyJobsTest.toast());
        // The balance check happens locally, and no pre-order goes out.
        assertTrue(server.requests("sc/member/packagePreProces").isEmpty());

        // 500000 is 5000 yuan, at least the 2980 due, so this time the app asks for confirmation
        // instead.
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"availAmount\":\"500000\"}}");
        // A fresh pay page is opened so that it reads the new balance answer.
        pay = open(SCMemberPayAnnualFeeFragment.class, null);
        pay.findViewById(R.id.ll_xjpay).performClick();
        settle();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("购买联盟会员年费将抵扣余额2980元，您确定要购买吗？"));
        // Showing the dialog alone sends nothing; the order waits for the confirm tap.
        assertTrue(server.requests("sc/member/packagePreProces").isEmpty());
        confirm.findViewById(R.id.tvConfirm).performClick();
        // The wallet route sends payType 3, where Alipay sent 1.
        assertEquals(3, ((Number) request("sc/member/packagePreProces").bodyMap().get("payType")).intValue());
    }

    @Test
    public void failedPackagesSayWhy() {
        // A non-zero code with a statusText makes the pay page show that text as a toast.
        server.answer("sc/member/getPackageGoods", "{\"code\":\"500\",\"statusText\":\"套餐查询失败\"}");
        login();
        open(SCMemberPayAnnualFeeFragment.class, null);
        // Confirms the packages request went out before the toast is checked.
        request("sc/member/getPackageGoods");
        assertEquals("套餐查询失败", MyJobsTest.toast());
    }
}
