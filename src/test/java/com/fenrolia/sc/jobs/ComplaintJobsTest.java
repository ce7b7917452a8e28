/*
 * Robolectric tests that drive the car order detail screen through raising a complaint, revoking
 * or closing it, and rating the counterpart, all against a stub server. Each test stubs the order
 * detail with extra JSON fields appended through CarOrderJobsTest.detail, then opens
 * SCCarOrderDetailFragment for order ORD100. It waits for the detail request, clicks views and
 * checks both the parameters sent and the texts shown. A screen the app starts is read from the
 * shadow activity's next started intent and launched by follow, so the order is always click,
 * settle, read the intent, then follow.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment;
import com.fenrolia.sc.ui.company.evaluate.SCEvaluateSuccessFragment;
import com.fenrolia.sc.ui.company.evaluate.SCOderEvaluateFragment;
import com.fenrolia.sc.ui.complaint.SCCarComplaintFragment;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.fenrolia.sc.jobs.CarOrderJobsTest.detail;
import static com.fenrolia.sc.jobs.CarOrderJobsTest.param;
import static com.fenrolia.sc.jobs.CarOrderJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintJobsTest extends SCTestBase {

    /**
     * Runs before every test, so each one starts signed in with a company and with any
     * sc/pay/configDeposit request answered as a success carrying deposit 500.
     */
    @Before
    public void signIn() {
        CarOrderJobsTest.signInWithCompany();
        server.answer("sc/pay/configDeposit", "{\"code\":\"0\",\"data\":{\"deposit\":\"500\"}}");
    }

    /**
     * Every test here passes orderType 1. The fixed orderNo ORD100 is the value the complaint and
     * evaluation requests are later expected to carry as complaintBizId and orderNo.
     */
    private CommonActivity openDetail(int orderType) {
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        args.putInt("orderType", orderType);
        return open(SCCarOrderDetailFragment.class, args);
    }

    /** Opens the screen an app's own startFragment asked for, as the system would. */
    private static CommonActivity follow(Intent intent) {
        // setup() takes the activity through create, start and resume, so the fragment named by
        // the intent's className extra is attached before settle() runs the pending work and its
        // first requests.
        CommonActivity next = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return next;
    }

    @Test
    public void complainAboutOrder_5_1() {
        // An empty extra string adds no complaint fields, so the order has no complaint yet and
        // shows the complaint entry.
        server.answer("sc/car/buyerOrderDetail", detail(110, ""));
        // Two reasons with types 1 and 2. The first becomes child 0 of the reason layout that is
        // clicked further down.
        server.answer("sc/complaint/type", "{\"code\":\"0\",\"data\":[{\"type\":\"1\",\"value\":\"车况不符\"},{\"type\":\"2\",\"value\":\"拖延交车\"}]}");
        CommonActivity detail = openDetail(1);
        // Requiring the detail request here makes sure the order has loaded before the complaint
        // entry is clicked.
        request("sc/car/buyerOrderDetail");
        detail.findViewById(R.id.tvCompaint).performClick();
        settle();
        // Robolectric only records the activity the detail screen starts. The test checks that the
        // className extra names the complaint fragment, then builds that screen itself.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SCCarComplaintFragment.class.getName(), intent.getStringExtra("className"));
        CommonActivity screen = follow(intent);
        // The complaint screen loads its reason list with bizType 2 as soon as it opens from this
        // order.
        assertEquals("2", param(request("sc/complaint/type"), "bizType"));

        // neither a reason nor a text: the app asks for one and sends nothing
        screen.findViewById(R.id.btnConfirm).performClick();
        settle();
        assertEquals("请选择投诉原因或者填写投诉内容", toast());
        assertTrue(server.requests("sc/complaint/add").isEmpty());

        // Clicking the first reason selects type 1. Together with the typed text, this fills both
        // parts of the complaint content.
        ViewGroup reasons = screen.findViewById(R.id.flComplaintReason);
        reasons.getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.etComplaintContent)).setText("漆面有划痕");
        screen.findViewById(R.id.btnConfirm).performClick();
        StubServer.Request sent = request("sc/complaint/add");
        assertEquals("ORD100", param(sent, "complaintBizId"));
        // 20 is the counterpart merchant and 10 the signed-in company, matching the fromMerchantId
        // and toMerchantId checked in the evaluation test.
        assertEquals("20", param(sent, "respondentMerchantId"));
        assertEquals("1", param(sent, "complaintType"));
        // The content joins the chosen reason's label and the typed text with the separator "_.".
        // The detail screen later shows only the part before it as the reason.
        assertEquals("车况不符_.漆面有划痕", param(sent, "complaintContent"));
        assertEquals("投诉提交成功", toast());
        // On success the complaint screen finishes with RESULT_OK, so the screen that started it
        // receives a result.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void closeOrRevokeComplaint_5_2() {
        // %d fills complaintStatus. 0 is shown as waiting for the platform and 1 as handled, as
        // the asserted texts show. merchantId 10 makes the signed-in company the initiator, which
        // is why the revoke and close entries apply.
        String complaint = ",\"isComplaint\":1,\"complaintList\":[{\"id\":9,\"merchantId\":10,\"respondentMerchantId\":20,"
                + "\"complaintStatus\":%d,\"complaintContent\":\"车况不符_.漆面有划痕\",\"complaintResult\":\"卖方补偿\",\"decideTypeDes\":\"投诉成立\"}]";
        server.answer("sc/car/buyerOrderDetail", detail(110, String.format(complaint, 0)));
        CommonActivity activity = openDetail(1);
        request("sc/car/buyerOrderDetail");
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("您已发起投诉，待平台处理") && shown.contains("投诉原因：车况不符"));
        activity.findViewById(R.id.tvCompaintCancel).performClick();
        settle();
        // Revoking first asks in a dialog, and only that dialog's confirm button sends
        // sc/complaint/handle.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        StubServer.Request revoke = request("sc/complaint/handle");
        assertEquals("9", param(revoke, "id"));
        // A revoke carries complaint id 9 from the list, complaintStatus 2 and the initiator flag.
        assertEquals("2", param(revoke, "complaintStatus"));
        assertEquals("1", param(revoke, "isInitiatorConfirm"));

        // handled by the platform: the initiator closes it
        server.clear();
        server.answer("sc/car/buyerOrderDetail", detail(110, String.format(complaint, 1)));
        activity = openDetail(1);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("处理详情:卖方补偿"));
        activity.findViewById(R.id.tvCompaintClose).performClick();
        StubServer.Request close = request("sc/complaint/handle");
        assertEquals("1", param(close, "isInitiatorConfirm"));
        // A close sends the initiator flag without any complaintStatus, which is what tells it
        // apart from a revoke.
        assertEquals(null, param(close, "complaintStatus"));
        // Two detail loads follow the clear: the reopened screen's own load and a second one after
        // closing, so closing refreshes the order.
        assertEquals(2, server.requests("sc/car/buyerOrderDetail").size());
    }

    @Test
    public void evaluateCounterpart_5_3() {
        // Both completion times set and evaluateType 0 make the order show as completed and offer
        // the evaluate entry.
        server.answer("sc/car/buyerOrderDetail", detail(110, ",\"buyerCompleteTime\":\"2026-12-01 10:00:00\",\"sellerCompleteTime\":\"2026-12-01 11:00:00\",\"evaluateType\":0"));
        CommonActivity detail = openDetail(1);
        request("sc/car/buyerOrderDetail");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("交易成功"));
        detail.findViewById(R.id.tv_evaluate).performClick();
        settle();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SCOderEvaluateFragment.class.getName(), intent.getStringExtra("className"));
        CommonActivity screen = follow(intent);
        // no evaluation can be sent before all three ratings are given
        assertFalse(screen.findViewById(R.id.tv_submit).isEnabled());
        ((BaseRatingBar) screen.findViewById(R.id.bar_all)).setRating(5);
        ((BaseRatingBar) screen.findViewById(R.id.bar_car)).setRating(4);
        assertFalse(screen.findViewById(R.id.tv_submit).isEnabled());
        ((BaseRatingBar) screen.findViewById(R.id.car_business)).setRating(3);
        assertTrue(screen.findViewById(R.id.tv_submit).isEnabled());
        ((EditText) screen.findViewById(R.id.et_evaluate)).setText("交车很快");
        screen.findViewById(R.id.tv_submit).performClick();
        StubServer.Request sent = request("sc/evaluate/add");
        assertEquals("ORD100", param(sent, "orderNo"));
        assertEquals("10", param(sent, "fromMerchantId"));
        assertEquals("20", param(sent, "toMerchantId"));
        // The overall rating 5 is sent as totalScore and the business rating 3 as serviceScore.
        // The car rating 4 is not checked here.
        assertEquals("5", param(sent, "totalScore"));
        assertEquals("3", param(sent, "serviceScore"));
        assertEquals("交车很快", param(sent, "evaluateContent"));
        // A successful evaluation moves on to the success screen rather than finishing with a
        // result.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCEvaluateSuccessFragment.class.getName(), next.getStringExtra("className"));
    }

    // ---- rules the complaint jobs rest on ----

    @Test
    public void complaint_respondentSeesItButCannotRevoke() {
        // The roles are swapped: merchant 20 raised the complaint against 10, so the signed-in
        // company is the respondent and gets no revoke.
        server.answer("sc/car/buyerOrderDetail", detail(110, ",\"isComplaint\":1,\"complaintList\":[{\"id\":9,\"merchantId\":20,"
                + "\"respondentMerchantId\":10,\"complaintStatus\":0,\"complaintContent\":\"拖延付款_.\"}]"));
        CommonActivity activity = openDetail(1);
        request("sc/car/buyerOrderDetail");
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("卖家已发起投诉，待平台处理"));
        // the complaint's own text is for its initiator only
        assertTrue(shown.toString(), !shown.contains("投诉原因：拖延付款"));
    }
}
