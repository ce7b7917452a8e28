/*
 * Drives the car-order screens under Robolectric against a stub HTTP server, with one test per
 * user job: taking down a car, paying the sincerity gold, listing, searching, viewing, confirming,
 * cancelling, returning, completing, signing and downloading contracts, and chatting. Each test
 * first registers canned JSON answers for the endpoint paths it needs. It then opens a fragment
 * inside CommonActivity with a Bundle of arguments, clicks views and dialog buttons, and checks
 * the requests the app sent and the screens it started. A @Before step signs in as merchant 10,
 * and the static helpers toast, param and detail read toasts, read request parameters and build
 * order-detail answers. The last tests pin the order model's status wording and timeline steps,
 * and the refusal paths.
 */
package com.fenrolia.sc.jobs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderTakeFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarPaySincerityGoldFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarOrderJobsTest extends SCTestBase {

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in with the company record saved.
        signInWithCompany();
    }

    /** Signs dealer 1 of merchant 10 in, with the merchant's company record as the app keeps it. */
    static void signInWithCompany() {
        // login() runs first and the company record is saved after it. Merchant id 10 is what
        // later tests expect as buyerMerchantId and as the merchantId sent with the order list.
        // The name here is what the take-down order sends as buyerMerchantName.
        login();
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setIsMarginMerchant(0);
        company.setAccountStatus(1);
        company.setMerchantName("测试车行");
        company.setPhone("13800000000");
        company.setAddress("人民路1号");
        SCUserInfoConfig.saveCompanyInfo(company);
    }

    /** The text of the app's latest (custom) toast. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, so comparing with an expected message fails
        // the assertion instead of throwing.
        if (t == null) return null;
        // The app's own toasts carry a custom view whose text sits in the tvToast TextView. A
        // plain toast has no view, so its text comes from the shadow instead.
        if (t.getView() != null) return ((TextView) t.getView().findViewById(R.id.tvToast)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A parameter the app sent, from the JSON body or the query, as text (whole numbers without ".0"). */
    static String param(stubserver.StubServer.Request r, String key) {
        // The JSON body wins. When bodyMap() is null or lacks the key, the query string is tried.
        Object v = r.bodyMap() != null ? r.bodyMap().get(key) : null;
        if (v == null) v = r.queryMap().get(key);
        // JSON numbers come back as Double, so 10.0 becomes "10" while 99.5 stays "99.5". A String
        // value such as "ORD100" passes through unchanged.
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    @Test
    public void takeDownUnionCar_4_1() {
        // Registered before open() because the screen asks for the cost as it loads; the deposit
        // of 500 then shows as "500.0".
        server.answer("sc/car/orderCalculateCost", "{\"code\":\"0\",\"data\":{\"buyerDepositYuan\":500,\"buyerServiceFeeYuan\":99}}");
        server.answer("sc/car/buyerOrderTakeDown", "{\"code\":\"0\",\"data\":\"ORD100\"}");
        SCStockCarDetailResponse car = new SCStockCarDetailResponse();
        car.setCarId(7L);
        car.setMerchantId(20L);
        car.setSeriesName("马自达3");
        Bundle args = new Bundle();
        args.putSerializable(SCCarOrderTakeFragment.CAR_DETAIL, car);
        CommonActivity activity = open(SCCarOrderTakeFragment.class, args);
        View root = activity.getWindow().getDecorView();
        // The carId goes out as a JSON number and reads back as 7.0, so ".0" is stripped before
        // comparing with "7".
        assertEquals("7", String.valueOf(request("sc/car/orderCalculateCost").bodyMap().get("carId")).replace(".0", ""));
        assertTrue(texts(root).contains("500.0"));

        // no pick-up time yet: the app asks for one and sends nothing
        root.findViewById(R.id.llBottom).performClick();
        settle();
        assertEquals("请选择提车时间", toast());
        assertTrue(server.requests("sc/car/buyerOrderTakeDown").isEmpty());

        // Opening the pick-up-time picker and confirming it as it stands is enough to set a time.
        root.findViewById(R.id.vPickCarTime).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ((EditText) root.findViewById(R.id.etRemark)).setText("周五提车");
        root.findViewById(R.id.llBottom).performClick();
        settle();
        // Submitting first asks for confirmation; the take-down request is only sent once
        // tvConfirm in that dialog is clicked.
        Dialog submit = ShadowDialog.getLatestDialog();
        submit.findViewById(R.id.tvConfirm).performClick();
        java.util.Map<String, Object> body = request("sc/car/buyerOrderTakeDown").bodyMap();
        assertEquals("周五提车", body.get("buyerRemark"));
        assertEquals("测试车行", body.get("buyerMerchantName"));
        // receiveTime is sent as a bare yyyy-MM-dd date with no clock time.
        assertTrue(String.valueOf(body.get("receiveTime")).matches("\\d{4}-\\d{2}-\\d{2}"));
        // After a successful take-down the app moves on to the sincerity-gold payment;
        // CommonActivity hosts every screen and names its fragment in the className extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCCarPaySincerityGoldFragment.class.getName(), next.getStringExtra("className"));
    }

    @Test
    public void takeDownUnionCar_4_1_resultOpensOrderDetail() {
        // the result screen closes back to the main screen below it
        com.fenrolia.sc.SCApplication.add(org.robolectric.Robolectric.buildActivity(com.fenrolia.sc.ui.main.SCMainActivity.class).get());
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        CommonActivity result = open(com.fenrolia.sc.ui.company.carorder.SCCarOrderTakeResultFragment.class, args);
        // The order number given to the result screen is handed on in the args bundle of the next
        // intent.
        result.findViewById(R.id.tvOrderDetail).performClick();
        settle();
        Intent next = shadowOf(result).getNextStartedActivity();
        org.junit.Assert.assertNotNull("the order detail did not open", next);
        assertEquals(com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment.class.getName(), next.getStringExtra("className"));
        assertEquals("ORD100", next.getBundleExtra("args").getString("orderNo"));
    }

    @Test
    public void paySincerityGold_4_2() {
        // buyerServiceFee 9950 is buyerServiceFeeYuan 99.5 times 100. expireTime is ten minutes
        // from now.
        server.answer("sc/car/buyerOrderDetail", "{\"code\":\"0\",\"data\":{\"orderNo\":\"ORD100\",\"buyerServiceFeeYuan\":99.5,"
                + "\"buyerServiceFee\":9950,\"buyerDepositAmount\":500,\"expireTime\":" + (System.currentTimeMillis() + 600000) + "}}");
        // The 100000 available covers the fee, unlike the 9949 in
        // payGold_refusedWhenTheWalletIsShort.
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"availAmount\":\"100000\",\"totalAmount\":\"100000\"}}");
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        args.putInt("orderType", 1);
        args.putInt("pageFrom", 1);
        CommonActivity activity = open(SCCarPaySincerityGoldFragment.class, args);
        View root = activity.getWindow().getDecorView();
        assertEquals("ORD100", param(request("sc/car/buyerOrderDetail"), "orderNo"));
        // Only checks that the wallet was asked for; its answer decides whether paying goes
        // through.
        request("sc/merchant/accountDetail");
        assertTrue(texts(root).contains("￥99.5"));

        // the agreement is not ticked yet: paying can't be tapped
        assertFalse(((android.widget.CheckBox) root.findViewById(R.id.tv_contract)).isChecked());
        assertFalse(root.findViewById(R.id.btn_submit).isEnabled());
        // Ticking the agreement enables btn_submit.
        root.findViewById(R.id.tv_contract).performClick();
        settle();
        assertTrue(root.findViewById(R.id.btn_submit).isEnabled());
        root.findViewById(R.id.btn_submit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        java.util.Map<String, Object> body = request("sc/pay/order").bodyMap();
        assertEquals("ORD100", body.get("outTradeNo"));
        // totalAmount is the 9950 fee and freezeAmount 50000 is the 500 deposit times 100, so both
        // amounts go out in the smaller unit.
        assertEquals(4.0, ((Number) body.get("tradeType")).doubleValue(), 0);
        assertEquals(9950.0, ((Number) body.get("totalAmount")).doubleValue(), 0);
        assertEquals(50000.0, ((Number) body.get("freezeAmount")).doubleValue(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.company.carorder.SCCarOrderPaySuccessFragment.class.getName(), next.getStringExtra("className"));
    }

    /**
     * The 2000dp-tall screen gives the list room to lay out both rows, so findViewsWithText
     * reaches both complete buttons.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void listOrdersAndAct_4_3() {
        server.answer("sc/car/buyerOrderList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
                + "{\"orderNo\":\"ORD1\",\"orderStatus\":110,\"isComplaint\":1,\"buyerMerchantId\":10,\"carSeriesName\":\"宝马3系\",\"tradePrice\":100000},"
                + "{\"orderNo\":\"ORD2\",\"orderStatus\":110,\"isComplaint\":0,\"buyerMerchantId\":10,\"carSeriesName\":\"奥迪A4\",\"tradePrice\":200000}]}}");
        Bundle args = new Bundle();
        args.putInt("orderType", 1);
        CommonActivity activity = open(com.fenrolia.sc.ui.company.carorder.SCCarOrderListFragment.class, args);
        View root = activity.getWindow().getDecorView();
        // merchantId 10 is the signed-in company's id from signInWithCompany.
        assertEquals("10", String.valueOf(request("sc/car/buyerOrderList").bodyMap().get("merchantId")).replace(".0", ""));
        java.util.List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("宝马3系") && shown.contains("奥迪A4"));
        java.util.List<View> buttons = new java.util.ArrayList<>();
        root.findViewsWithText((java.util.ArrayList<View>) buttons, "完成交易", View.FIND_VIEWS_WITH_TEXT);
        // One complete button per row, in list order: index 0 is ORD1 with isComplaint 1, and
        // index 1 is ORD2 with isComplaint 0.
        assertEquals(2, buttons.size());

        // a complaint is open on the first: the app refuses
        buttons.get(0).performClick();
        settle();
        assertEquals("当前订单已发起投诉，投诉处理完成前，订单无法进行下一步操作!", toast());

        buttons.get(1).performClick();
        settle();
        // buyerCompleteOrder is only sent after the confirm dialog, carrying ORD2; the app then
        // opens the poster detail screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        java.util.Map<String, Object> body = request("sc/car/buyerCompleteOrder").bodyMap();
        assertEquals("ORD2", body.get("orderNo"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.poster.SCPosterDetailFragment.class.getName(), next.getStringExtra("className"));
    }

    @Test
    public void searchOrders_4_3() {
        server.answer("sc/car/buyerOrderList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"orderNo\":\"ORD1\",\"orderStatus\":110,\"buyerMerchantId\":10,\"carSeriesName\":\"宝马3系\",\"tradePrice\":100000}]}}");
        Bundle args = new Bundle();
        // CAR_FROM_ORDER makes the search page act on orders, so a search leads to the order list.
        args.putInt("carFrom", com.fenrolia.sc.config.SCAppConfig.CAR_FROM_ORDER);
        args.putInt("orderType", 1);
        CommonActivity search = open(com.fenrolia.sc.ui.search.SCSearchFragment.class, args);
        try {
            EditText word = search.findViewById(R.id.etSearch);
            word.setText("宝马");
            // Firing IME_ACTION_SEARCH on the field acts as pressing the keyboard's search key.
            word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            settle();
            Intent intent = shadowOf(search).getNextStartedActivity();
            assertEquals(com.fenrolia.sc.ui.company.carorder.SCCarOrderListFragment.class.getName(), intent.getStringExtra("className"));
            // Robolectric does not run the started intent, so the list activity is built from it
            // by hand; its load sends the typed word as keyWord.
            CommonActivity list = org.robolectric.Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
            assertEquals("宝马", param(request("sc/car/buyerOrderList"), "keyWord"));
            assertTrue(texts(list.getWindow().getDecorView()).contains("宝马3系"));
        } finally {
            // Runs even when an assertion fails, resetting the static order-from-search flag so it
            // cannot carry over into later tests.
            com.fenrolia.sc.config.SCAppConfig.setOrderFromSearch(false);
        }
    }

    /** An order between buyer merchant 10 (us) and seller merchant 20, with the given status and more fields. */
    static String detail(int status, String more) {
        // Builds an order-detail answer with status inserted as a number. more is spliced in right
        // after expireTime, so it must be empty or begin with a comma, as in ",\"colors\":[]".
        // expireTime is an hour ahead. carId 7 is what the chat request later sends as
        // consultingCarId.
        return "{\"code\":\"0\",\"data\":{\"orderNo\":\"ORD100\",\"orderStatus\":" + status + ",\"buyerMerchantId\":10,\"sellerMerchantId\":20,"
                + "\"buyerMerchantName\":\"测试车行\",\"sellerMerchantName\":\"卖方车行\",\"sellerPhone\":\"13900000000\",\"buyerPhone\":\"13800000000\","
                + "\"carSeriesName\":\"宝马3系\",\"carSpeciesName\":\"320Li\",\"tradePrice\":100000,\"buyerUserId\":1,\"carId\":7,"
                + "\"isNeedDeposit\":1,\"buyerDepositStatus\":1,\"buyerDepositAmount\":500,\"expireTime\":" + (System.currentTimeMillis() + 3600000) + more + "}}";
    }

    /**
     * In these tests orderType 1 goes with the buyer endpoints and 2 with the seller ones. The
     * matching detail answer must be registered before calling, because the screen requests it
     * while opening. configDeposit is answered here on every call.
     */
    CommonActivity openDetail(int orderType) {
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        args.putInt("orderType", orderType);
        server.answer("sc/pay/configDeposit", "{\"code\":\"0\",\"data\":{\"deposit\":\"500\"}}");
        CommonActivity activity = open(com.fenrolia.sc.ui.company.carorder.SCCarOrderDetailFragment.class, args);
        return activity;
    }

    @Test
    public void viewOrderDetail_4_4() {
        server.answer("sc/car/buyerOrderDetail", detail(110, ""));
        CommonActivity activity = openDetail(1);
        assertEquals("ORD100", param(request("sc/car/buyerOrderDetail"), "orderNo"));
        java.util.List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宝马3系") && shown.contains("卖方车行") && shown.contains("待支付"));
        // trading: the buyer can only complete; the actions of the other statuses are not shown
        assertTrue(shown.toString(), shown.contains("完成交易"));
        for (String other : new String[]{"取消订单", "确认订单", "签署合同", "下载合同", "支付保证金金额"}) {
            assertFalse(shown.toString(), shown.contains(other));
        }
        // Tapping the car block opens the car detail, with the order number in its args.
        activity.findViewById(R.id.vCarInfo).performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.cardetail.CarDetailFragment.class.getName(), next.getStringExtra("className"));
        assertEquals("ORD100", next.getBundleExtra("args").getString("orderNo"));
    }

    @Test
    public void viewOrderDetail_4_4_withoutColours() {
        server.answer("sc/car/buyerOrderDetail", detail(110, ",\"colors\":[]"));
        CommonActivity activity = openDetail(1);
        // an empty colour list shows "-" for the colour
        assertEquals("-", ((TextView) activity.findViewById(R.id.tvCarColor)).getText().toString());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("宝马3系"));
    }

    @Test
    public void sellerConfirmOrEditRemark_4_5() {
        // On the seller side, status 101 offers confirming, which opens the payment page with
        // orderType 2 rather than sending a request.
        server.answer("sc/car/sellerOrderDetail", detail(101, ""));
        CommonActivity activity = openDetail(2);
        request("sc/car/sellerOrderDetail");
        activity.findViewById(R.id.tvConfirmOrder).performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCCarPaySincerityGoldFragment.class.getName(), next.getStringExtra("className"));
        assertEquals(2, next.getBundleExtra("args").getInt("orderType"));

        activity.findViewById(R.id.tv_input_remark).performClick();
        settle();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etRemark)).setText("下午三点到店");
        // Confirming the remark dialog sends sellerOrderUpdateInfo with the text and order number,
        // then shows a success toast.
        remark.findViewById(R.id.tvConfirm).performClick();
        stubserver.StubServer.Request sent = request("sc/car/sellerOrderUpdateInfo");
        assertEquals("下午三点到店", param(sent, "sellerRemark"));
        assertEquals("ORD100", param(sent, "orderNo"));
        assertEquals("添加备注成功！", toast());
    }

    @Test
    public void cancelReturnCompleteOrder_4_6() {
        // Status 101 lets the buyer cancel; the cancel request also waits for the confirm dialog.
        server.answer("sc/car/buyerOrderDetail", detail(101, ""));
        CommonActivity activity = openDetail(1);
        request("sc/car/buyerOrderDetail");
        activity.findViewById(R.id.tvCancelOrder).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("ORD100", param(request("sc/car/buyerCancelOrder"), "orderNo"));
        assertEquals("订单已取消!", toast());

        // trading: completing is refused while a complaint is open, then done
        server.answer("sc/car/buyerOrderDetail", detail(110, ",\"isComplaint\":1"));
        // Each openDetail opens a fresh screen, so re-answering the detail beforehand is how the
        // status or complaint flag changes between steps.
        activity = openDetail(1);
        activity.findViewById(R.id.finish_deal).performClick();
        settle();
        assertEquals("当前订单已发起投诉，投诉处理完成前，订单无法进行下一步操作!", toast());
        server.answer("sc/car/buyerOrderDetail", detail(110, ""));
        activity = openDetail(1);
        activity.findViewById(R.id.finish_deal).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("ORD100", param(request("sc/car/buyerCompleteOrder"), "orderNo"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.poster.SCPosterDetailFragment.class.getName(), next.getStringExtra("className"));

        // trading: the buyer applies to return the car, picking a reason
        activity = openDetail(1);
        activity.findViewById(R.id.tvApplyReturnCar).performClick();
        settle();
        android.support.v7.widget.RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rvDialog);
        // The dialog's list is not laid out on its own here, so it is measured and laid out before
        // getChildAt(0) can return a row.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 1000);
        // Picking a row sends buyerOrderReturn at once with the first reason's text; no confirm
        // dialog comes between.
        reasons.getChildAt(0).performClick();
        assertEquals("实际车况与描述车况不符", param(request("sc/car/buyerOrderReturn"), "reason"));

        // seller agrees to a return the buyer asked for
        server.answer("sc/car/sellerOrderDetail", detail(110, ",\"afterSalesList\":[{\"afterSalesNo\":\"AS5\",\"status\":1,\"reason\":\"车况不符\"}]"));
        activity = openDetail(2);
        activity.findViewById(R.id.tvAgreeReturnCar).performClick();
        stubserver.StubServer.Request ret = request("sc/car/sellerOrderReturn");
        assertEquals("2", param(ret, "status"));
    }

    @Test
    public void signOrDownloadContract_4_7() {
        // Status 111 with a contractNo lets the buyer sign. With an empty sign URL the buyer is
        // asked to pick a signing entity from getAuthList, whereas the seller is only told the URL
        // is empty.
        server.answer("sc/car/buyerOrderDetail", detail(111, ",\"contractNo\":\"C001\""));
        server.answer("sc/contract/getSignUrl", "{\"code\":\"0\",\"data\":\"\"}");
        server.answer("sc/merchant/getAuthList", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"id\":33,\"name\":\"测试车行\"}]}}");
        CommonActivity activity = openDetail(1);
        request("sc/car/buyerOrderDetail");
        activity.findViewById(R.id.tvSignContract).performClick();
        assertEquals("买方", param(request("sc/contract/getSignUrl"), "participantFlag"));
        request("sc/merchant/getAuthList");
        Dialog pick = ShadowDialog.getLatestDialog();
        // confirming without a signing entity: the app asks for one
        pick.findViewById(R.id.tvConfirm).performClick();
        // With no row picked, confirming only shows a toast, and the same dialog takes the next
        // click.
        assertEquals("请选择合同签署主体", ShadowToast.getTextOfLatestToast());
        android.support.v7.widget.RecyclerView list = pick.findViewById(R.id.rvList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        pick.findViewById(R.id.tvConfirm).performClick();
        settle();
        Intent sign = shadowOf(activity).getNextStartedActivity();
        // The signing page is reached through a typepage code plus a paramsMap holding the order
        // number, not through a URL.
        assertEquals("1039", sign.getStringExtra("typepage"));
        assertEquals("ORD100", ((java.util.Map<?, ?>) sign.getSerializableExtra("paramsMap")).get("orderNo"));

        // download: the app asks for the contract's address, then fetches the PDF and offers it to share
        server.answer("sc/car/buyerOrderDetail", detail(110, ",\"contractNo\":\"C001\""));
        // The download address points back at the stub server, so fetching the PDF is itself a
        // recorded request.
        server.answer("sc/contract/downloadUrl", "{\"code\":\"0\",\"data\":\"" + server.baseUrl() + "files/C001.pdf\"}");
        activity = openDetail(1);
        // as on a device, the public Downloads folder lies under the external storage root
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        activity.findViewById(R.id.tv_download_contract).performClick();
        assertEquals("C001", param(request("sc/contract/downloadUrl"), "contractNo"));
        request("files/C001.pdf");
        // The fetched file is offered through a chooser that wraps a send intent whose stream is
        // the saved .pdf.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith(".pdf"));
    }

    @Test
    public void chatAboutOrder_4_8() {
        server.answer("sc/car/buyerOrderDetail", detail(110, ""));
        server.answer("sc/im/create", "{\"code\":\"0\",\"data\":{\"imGroupId\":\"g-1\"}}");
        CommonActivity activity = openDetail(1);
        request("sc/car/buyerOrderDetail");
        activity.findViewById(R.id.tvConsultOnline).performClick();
        stubserver.StubServer.Request create = request("sc/im/create");
        // consultingCarId is the carId 7 from the detail answer; the imGroupId g-1 from im/create
        // is then handed to the chat page.
        assertEquals("7", param(create, "consultingCarId"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("1027", chat.getStringExtra("typepage"));
        assertEquals("g-1", ((java.util.Map<?, ?>) chat.getSerializableExtra("paramsMap")).get("imGroupId"));
    }

    @Test
    public void sellerConfirmOrderForm_4_9() {
        server.answer("sc/car/sellerOrderDetail", detail(101, ""));
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        // The confirm form takes the deposit flag and the trade price from its args. A tradePrice
        // of 100000 equals 10 of the units the deposit field is typed in.
        args.putInt("isNeedDeposit", 1);
        args.putLong("tradePrice", 100000);
        CommonActivity activity = open(com.fenrolia.sc.ui.company.carorder.SCCarConfirmOrderFragment.class, args);
        request("sc/car/sellerOrderDetail");
        assertEquals("下一步", ((TextView) activity.findViewById(R.id.btn_submit)).getText().toString());
        EditText deposit = activity.findViewById(R.id.et_earnest_money);
        // a deposit above the whole price is refused
        deposit.setText("1");
        // Appending 2 would make 12, that is 120000 against a 100000 price, so the edit is
        // rejected and the field stays at 1. The tail field shows 9, the 10 less the 1.
        deposit.append("2");
        assertEquals("1", deposit.getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.et_tail_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_emarks)).setText("请尽快付款");
        // The stub is cleared before submitting and the detail answer set again, so the checks
        // below look at what the submit sent.
        server.clear();
        server.answer("sc/car/sellerOrderDetail", detail(101, ""));
        activity.findViewById(R.id.btn_submit).performClick();
        stubserver.StubServer.Request cache = request("sc/order/cache");
        // Amounts go out scaled back up: a deposit of 1 becomes earnestPayment 10000 and the tail
        // of 9 becomes tailPayment 90000, alongside paymentType 2.
        assertEquals("10000", param(cache, "earnestPayment"));
        assertEquals("90000", param(cache, "tailPayment"));
        assertEquals("2", param(cache, "paymentType"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCCarPaySincerityGoldFragment.class.getName(), next.getStringExtra("className"));
        assertEquals(2, next.getBundleExtra("args").getInt("orderType"));
    }

    // ---- rules the order jobs rest on ----

    @Test
    public void orderStatus_wordedForEachSide() {
        // The constructor takes the status. getOrderStatusDesc takes the viewing side, 1 for the
        // buyer and 2 for the seller, so the same status can read differently to each.
        com.fenrolia.sc.model.SCCarOrderDetailResponse order = new com.fenrolia.sc.model.SCCarOrderDetailResponse(102);
        assertEquals("待支付", order.getOrderStatusDesc(1));
        assertEquals("待买家支付", order.getOrderStatusDesc(2));
        order.setOrderStatus(101);
        assertEquals("待卖家确认", order.getOrderStatusDesc(1));
        assertEquals("待确认", order.getOrderStatusDesc(2));
        order.setOrderStatus(107);
        assertEquals("已取消", order.getOrderStatusDesc(1));
        order.setOrderStatus(999);
        // An unknown status such as 999 yields an empty string, not null.
        assertEquals("", order.getOrderStatusDesc(1));
    }

    @Test
    public void orderStatus_stepOfTheTimeline() {
        // 111 comes before 101 on the timeline despite its larger code, and a cancelled 107 has
        // step 0.
        com.fenrolia.sc.model.SCCarOrderDetailResponse order = new com.fenrolia.sc.model.SCCarOrderDetailResponse(111);
        assertEquals(1, order.getStatusStep());
        order.setOrderStatus(101);
        assertEquals(2, order.getStatusStep());
        order.setOrderStatus(110);
        assertEquals(3, order.getStatusStep());
        order.setOrderStatus(106);
        assertEquals(4, order.getStatusStep());
        order.setOrderStatus(107);
        assertEquals(0, order.getStatusStep());
    }

    @Test
    public void payGold_refusedWhenTheWalletIsShort() {
        server.answer("sc/car/buyerOrderDetail", "{\"code\":\"0\",\"data\":{\"orderNo\":\"ORD100\",\"buyerServiceFeeYuan\":99.5,"
                + "\"buyerServiceFee\":9950,\"buyerDepositAmount\":500,\"expireTime\":" + (System.currentTimeMillis() + 600000) + "}}");
        // 9949 available is one short of the 9950 service fee, so the app refuses with a toast and
        // never sends sc/pay/order.
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"availAmount\":\"9949\",\"totalAmount\":\"100000\"}}");
        Bundle args = new Bundle();
        args.putString("orderNo", "ORD100");
        args.putInt("orderType", 1);
        CommonActivity activity = open(SCCarPaySincerityGoldFragment.class, args);
        request("sc/merchant/accountDetail");
        activity.findViewById(R.id.tv_contract).performClick();
        settle();
        activity.findViewById(R.id.btn_submit).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("sc/pay/order").isEmpty());
    }

    @Test
    public void orderDetail_failedAnswerShowsTheServersMessage() {
        // A code other than "0" marks a failed answer, and its statusText is what the toast shows.
        server.answer("sc/car/buyerOrderDetail", "{\"code\":\"5001\",\"statusText\":\"订单不存在\"}");
        openDetail(1);
        request("sc/car/buyerOrderDetail");
        assertEquals("订单不存在", toast());
    }

    @Test
    public void contract_sellerWithoutSignAddressIsTold() {
        // For the seller at status 112, the sign request sends the seller word as participantFlag,
        // and an empty URL ends in a toast.
        server.answer("sc/car/sellerOrderDetail", detail(112, ""));
        server.answer("sc/contract/getSignUrl", "{\"code\":\"0\",\"data\":\"\"}");
        CommonActivity activity = openDetail(2);
        activity.findViewById(R.id.tvSignContract).performClick();
        assertEquals("卖方", param(request("sc/contract/getSignUrl"), "participantFlag"));
        assertEquals("获取合同链接为空", ShadowToast.getTextOfLatestToast());
        // with an address the seller's signing page opens
        server.answer("sc/contract/getSignUrl", "{\"code\":\"0\",\"data\":\"https://sign.example/c/1\"}");
        activity.findViewById(R.id.tvSignContract).performClick();
        settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://sign.example/c/1", view.getDataString());
    }
}
