/*
 * Drives the legacy order, price-change and car take-down screens under Robolectric against a stub
 * HTTP server, checking both the parameters of each outgoing request and which screen opens next.
 * A sign-in as a company runs before every test. Most tests queue canned JSON replies on the
 * shared server, open a fragment inside CommonActivity, then tap views or dialog rows and read
 * back the recorded requests. A move to another screen is followed by taking the next started
 * intent, checking its className extra and building a fresh activity from it. The last tests pin
 * the status labels, the contract countdown and the path for typing your own cancel reason.
 */
package com.fenrolia.sc.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.order.SCOrderDetailFragment;
import com.fenrolia.sc.ui.company.order.SCOrderListFragment;
import com.fenrolia.sc.ui.company.order.SCOrderUpdatePriceFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static com.fenrolia.sc.jobs.CarOrderJobsTest.param;
import static com.fenrolia.sc.jobs.CarOrderJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LegacyOrderJobsTest extends SCTestBase {

    /**
     * Runs before every test, so each one starts signed in. The list test later expects merchantId
     * 10, a value that no reply queued in this file supplies.
     */
    @Before
    public void signIn() {
        CarOrderJobsTest.signInWithCompany();
    }

    /**
     * Builds and fully sets up a CommonActivity from an intent that an earlier screen started. It
     * then calls settle(), as the tests do after each click, before handing the activity back.
     */
    private static CommonActivity follow(Intent intent) {
        CommonActivity next = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return next;
    }

    /**
     * findViewsWithText matches text by containment, ignoring case, and the first view in
     * traversal order wins. The assertion fails with "no <text>" rather than letting get(0) throw.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text, !found.isEmpty());
        return found.get(0);
    }

    /**
     * The tall screen qualifier gives the list room to lay out both returned orders, so both
     * status labels and both action buttons can be found.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void listCancelDeleteLegacyOrders_19_1() {
        // There are two orders: L1 with status 101, which shows 待签约, and L2 with status 103, which
        // shows 已取消, matching the label lookup checked further down.
        server.answer("sc/order/buyList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
                + "{\"orderNo\":\"L1\",\"orderStatus\":101,\"carName\":\"宝马 3系 320Li\",\"tradePrice\":100000},"
                + "{\"orderNo\":\"L2\",\"orderStatus\":103,\"carName\":\"奥迪 A4 40TFSI\",\"tradePrice\":200000}]}}");
        Bundle args = new Bundle();
        args.putInt("orderType", SCOrderListFragment.ORDER_TYPE_BUY);
        CommonActivity activity = open(SCOrderListFragment.class, args);
        View root = activity.getWindow().getDecorView();
        assertEquals("10", param(request("sc/order/buyList"), "merchantId"));
        assertTrue(texts(root).toString(), texts(root).contains("待签约") && texts(root).contains("已取消"));

        // The first 取消订单 found is taken to be L1's, which is why the cancel request must carry
        // orderNo L1.
        withText(root, "取消订单").performClick();
        settle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.isShowing());
        RecyclerView list = reasons.findViewById(R.id.rvDialog);
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row index 2, the third reason, is expected to be sent as cancelReason 价格不合适 straight
        // away, with no confirm dialog.
        list.getChildAt(2).performClick();
        StubServer.Request cancel = request("sc/order/cancel");
        assertEquals("L1", param(cancel, "orderNo"));
        assertEquals("价格不合适", param(cancel, "cancelReason"));

        withText(root, "删除订单").performClick();
        settle();
        // Deleting needs a second tap on the confirm dialog's tvConfirm before sc/order/delete is
        // sent for L2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("L2", param(request("sc/order/delete"), "orderNo"));
        // The list is expected to be fetched again after the cancel and again after the delete, on
        // top of the first load, which gives at least three buyList requests.
        assertTrue(server.requests("sc/order/buyList").size() >= 3);
    }

    @Test
    public void viewLegacyOrderChangePrice_19_2() {
        // orderType 1 reads through sc/order/saleDetail, while orderType 2 in the other tests
        // reads through sc/order/buyDetail. On this side the left button offers a price change
        // instead of a cancel.
        server.answer("sc/order/saleDetail", "{\"code\":\"0\",\"data\":{\"orderNo\":\"L1\",\"orderStatus\":101,\"carName\":\"宝马 3系 320Li\","
                + "\"sellerMerchantId\":10,\"buyerMerchantId\":20,\"sellerMerchantName\":\"测试车行\",\"tradePrice\":100000,\"earnestPayment\":20000,\"tailPayment\":80000}}");
        Bundle args = new Bundle();
        args.putInt("orderType", 1);
        args.putString("orderNo", "L1");
        CommonActivity detail = open(SCOrderDetailFragment.class, args);
        assertEquals("L1", param(request("sc/order/saleDetail"), "orderNo"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("待签约"));
        TextView left = detail.findViewById(R.id.btnLeft);
        assertEquals("更改订单价格", left.getText().toString());
        left.performClick();
        settle();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SCOrderUpdatePriceFragment.class.getName(), intent.getStringExtra("className"));
        CommonActivity screen = follow(intent);
        EditText price = screen.findViewById(R.id.etOrderPrice);
        // The price field shows ten-thousands: tradePrice 100000 divided by 10000 gives "10".
        assertEquals("10", price.getText().toString());

        // no order price: the app asks for one and sends nothing
        price.setText("");
        // With the price empty, Save only shows a toast, and no priceUpdate request is recorded.
        shadowOf(screen).clickMenuItem(R.id.save);
        settle();
        assertEquals("请输入订单价格", toast());
        assertTrue(server.requests("sc/order/priceUpdate").isEmpty());

        price.setText("9.5");
        ((EditText) screen.findViewById(R.id.etDeposit)).setText("1.5");
        ((EditText) screen.findViewById(R.id.etTail)).setText("8");
        shadowOf(screen).clickMenuItem(R.id.save);
        StubServer.Request sent = request("sc/order/priceUpdate");
        assertEquals("L1", param(sent, "orderNo"));
        // The entered values are multiplied by 10000 before sending: 9.5 becomes 95000, 1.5
        // becomes 15000 and 8 becomes 80000.
        assertEquals("95000", param(sent, "tradePrice"));
        assertEquals("15000", param(sent, "earnestPayment"));
        assertEquals("80000", param(sent, "tailPayment"));
        // After a successful save the price screen closes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void viewLegacyOrderCallTheSeller_19_2() {
        server.answer("sc/order/buyDetail", "{\"code\":\"0\",\"data\":{\"orderNo\":\"L2\",\"orderStatus\":102,\"carName\":\"宝马 3系 320Li\","
                + "\"sellerMerchantId\":20,\"buyerMerchantId\":10,\"sellerMerchantName\":\"二号车行\",\"tradePrice\":100000}}");
        // The one staff member in this reply must appear in the dialog as the name and phone
        // joined by a single space.
        server.answer("sc/employee/assignList", "{\"code\":\"0\",\"data\":[{\"userId\":5,\"fullname\":\"李经理\",\"phone\":\"13911112222\"}]}");
        Bundle args = new Bundle();
        args.putInt("orderType", 2);
        args.putString("orderNo", "L2");
        CommonActivity detail = open(SCOrderDetailFragment.class, args);
        // the first tap on the phone shows the seller's staff to call
        detail.findViewById(R.id.vPhone).performClick();
        settle();
        Dialog calls = ShadowDialog.getLatestDialog();
        assertTrue(calls != null && calls.isShowing());
        RecyclerView list = calls.findViewById(R.id.rvDialog);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).toString(), texts(list).contains("李经理 13911112222"));
    }

    @Test
    public void takeCarSignContract_19_3() {
        // The reply's data string T1 becomes the order number that the PDF view, the contract
        // request and the final result screen all carry.
        server.answer("sc/take/car", "{\"code\":\"0\",\"data\":\"T1\"}");
        server.answer("sc/take/carContractPdf", "{\"code\":\"0\",\"data\":{\"orderStatus\":101,\"expireTime\":1800,\"imgList\":[\"" + server.baseUrl() + "c1.png\"]}}");
        server.answer("sc/take/carContract", "{\"code\":\"0\",\"data\":\"<form id='zqwssubmit'></form>\"}");
        // The car only needs its id, seller merchant and floor price. The id and merchant come
        // back as the carId and sellerMerchantId request parameters.
        com.fenrolia.sc.model.SCStockCarDetailResponse car = new com.fenrolia.sc.model.SCStockCarDetailResponse();
        car.setCarId(7L);
        car.setMerchantId(20L);
        car.setUnionFloorPrice(100000L);
        Bundle args = new Bundle();
        args.putSerializable("car", car);
        CommonActivity take = open(com.fenrolia.sc.ui.take.SCCarTakeDownFragment.class, args);
        ((EditText) take.findViewById(R.id.etDeposit)).setText("2");
        ((EditText) take.findViewById(R.id.etTail)).setText("8");
        ((EditText) take.findViewById(R.id.etRemark)).setText("月底前提车");
        take.findViewById(R.id.btnTake).performClick();
        StubServer.Request sent = request("sc/take/car");
        assertEquals("7", param(sent, "carId"));
        assertEquals("20", param(sent, "sellerMerchantId"));
        // Deposit 2 and tail 8 are sent as 20000 and 80000, using the same ten-thousand scaling as
        // the price screen.
        assertEquals("20000", param(sent, "earnestPayment"));
        assertEquals("80000", param(sent, "tailPayment"));
        assertEquals("月底前提车", param(sent, "remark"));

        Intent toPdf = shadowOf(take).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.take.SCConteactPDFViewFragment.class.getName(), toPdf.getStringExtra("className"));
        CommonActivity pdf = follow(toPdf);
        assertEquals("T1", param(request("sc/take/carContractPdf"), "orderNo"));
        // The contract link is shown for this reply, which has orderStatus 101 and 1800 seconds
        // left.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.tvContract).getVisibility());
        pdf.findViewById(R.id.tvContract).performClick();
        settle();
        // Tapping the contract opens a confirm dialog, and only its tvConfirm moves on to the
        // signing screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        Intent toSign = shadowOf(pdf).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.take.SCContractSignFragment.class.getName(), toSign.getStringExtra("className"));
        CommonActivity sign = follow(toSign);
        assertEquals("T1", param(request("sc/take/carContract"), "orderNo"));

        // the e-sign service pushes that the contract is signed
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"5\",\"bizType\":\"1\"}");
        // The push is handed straight to the receiver with the signing screen as its context. The
        // receiver is expected to start the result screen for T1 with result 1.
        new com.fenrolia.sc.push.PushNotificationReceiver().onReceive(sign, push);
        settle();
        Intent result = shadowOf(sign).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.take.SCCarTakeResultFragment.class.getName(), result.getStringExtra("className"));
        assertEquals("T1", result.getBundleExtra("args").getString("orderNo"));
        assertEquals(1, result.getBundleExtra("args").getInt("result"));
    }

    @Test
    public void contractCountdownKeepsHours_19_3() {
        // No images are listed, so only the countdown computed from expireTime matters here.
        server.answer("sc/take/carContractPdf", "{\"code\":\"0\",\"data\":{\"orderStatus\":101,\"expireTime\":3723,\"imgList\":[]}}");
        Bundle args = new Bundle();
        args.putString("orderNo", "T1");
        CommonActivity pdf = open(com.fenrolia.sc.ui.take.SCConteactPDFViewFragment.class, args);
        request("sc/take/carContractPdf");
        // 1 h 2 min 3 s left: the hour is counted in the minutes, not dropped
        String left = ((TextView) pdf.findViewById(R.id.tvCountdown)).getText().toString();
        // 3723 seconds is 62 × 60 + 3, so the text must start with 62分 rather than 2分.
        assertTrue(left, left.startsWith("62分"));
    }

    // ---- rules the legacy order jobs rest on ----

    @Test
    public void orderStatus_lookUpByKey() {
        // Only keys 101 to 103 have labels.
        assertEquals("待签约", com.fenrolia.sc.config.SCOrderStatusEnum.getValueByKey(101));
        assertEquals("已签约", com.fenrolia.sc.config.SCOrderStatusEnum.getValueByKey(102));
        assertEquals("已取消", com.fenrolia.sc.config.SCOrderStatusEnum.getValueByKey(103));
        // An unknown key and a null key both give an empty string rather than throwing.
        assertEquals("", com.fenrolia.sc.config.SCOrderStatusEnum.getValueByKey(104));
        assertEquals("", com.fenrolia.sc.config.SCOrderStatusEnum.getValueByKey(null));
    }

    @Test
    public void cancel_otherReasonIsTypedOnItsOwnScreen() {
        server.answer("sc/order/buyDetail", "{\"code\":\"0\",\"data\":{\"orderNo\":\"L1\",\"orderStatus\":101,\"carName\":\"宝马 3系 320Li\","
                + "\"sellerMerchantId\":20,\"buyerMerchantId\":10,\"tradePrice\":100000}}");
        Bundle args = new Bundle();
        args.putInt("orderType", 2);
        args.putString("orderNo", "L1");
        CommonActivity detail = open(SCOrderDetailFragment.class, args);
        request("sc/order/buyDetail");
        TextView left = detail.findViewById(R.id.btnLeft);
        // On the buy side a status-101 order offers cancelling on the left button.
        assertEquals("取消订单", left.getText().toString());
        left.performClick();
        settle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row index 3 is the reason that needs typed text. It opens its own screen instead of
        // sending a cancel, so sc/order/cancel stays empty.
        list.getChildAt(3).performClick();
        settle();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.company.order.SCOrderCancelOtherReasonFragment.class.getName(), intent.getStringExtra("className"));
        assertTrue(server.requests("sc/order/cancel").isEmpty());
        // the reason screen wants a text
        CommonActivity reason = follow(intent);
        reason.findViewById(R.id.tvSure).performClick();
        settle();
        // Tapping sure with an empty reason shows a toast and keeps the screen open.
        assertEquals("请输入其它原因内容", toast());
        ((EditText) reason.findViewById(R.id.etReason)).setText("找到更便宜的车");
        reason.findViewById(R.id.tvSure).performClick();
        settle();
        assertTrue(reason.isFinishing());
        // The typed text goes back to the caller as the reason extra of the result intent, and the
        // screen finishes.
        assertEquals("找到更便宜的车", shadowOf(reason).getResultIntent().getStringExtra("reason"));
    }
}
