/*
 * Robolectric tests walk the maintenance-record jobs: searching records by VIN, ordering a report,
 * buying query packages, reviewing records and bills, giving a stock car a VIN, seeing shared
 * records and uploading a report. Most tests start from openSelect, which registers server answers
 * and then opens the select screen; each step drives a view and then checks the request the screen
 * sent and the texts it shows. The server keeps answers and records requests across steps, so an
 * answer is registered before the action that asks for it. server.clear() comes before a step
 * whose request must be told apart from earlier ones.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceSelectNewFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of area 11, maintenance records (维保).
 */
public class MaintenanceJobsTest extends JobSteps {

    /**
     * Seventeen characters; the short-VIN cases use its first seven characters or substring(1),
     * which gives sixteen.
     */
    static final String VIN = "LSVAB12C3DE456789";

    /**
     * Three records, all on this VIN, but a page size of 2; only m1 carries a reportPdf, so m1
     * opens the PDF preview and m2 opens a web page. The tests expect each merchant name to be
     * shown by the part inside its brackets.
     */
    static final String RECORDS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":2,\"totalSize\":3,\"resultList\":["
            + "{\"id\":\"m1\",\"merchantName\":\"帅车(上海车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"reportPdf\":\"http://x/r1.pdf\",\"createTime\":\"2026-12-16 10:00:00\"},"
            + "{\"id\":\"m2\",\"merchantName\":\"帅车(北京车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"createTime\":\"2026-12-15 10:00:00\"},"
            + "{\"id\":\"m3\",\"merchantName\":\"帅车(广州车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"createTime\":\"2026-12-14 10:00:00\"}]}}";

    /**
     * Both answers are registered before the screen opens, because the test expects the screen to
     * ask for the surplus as soon as it is open; surplus becomes the shown count of queries left,
     * and 0 drives the buy-first paths.
     */
    CommonActivity openSelect(int surplus) {
        signIn();
        server.answer("sc/maintenance/surplus", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"maintenanceSurplus\":" + surplus + "}}");
        server.answer("sc/maintenance/record", RECORDS);
        return open(SCMaintenanceSelectNewFragment.class, null);
    }

    @Test
    public void queryMaintenanceRecordsByVin_11_1() {
        CommonActivity select = openSelect(5);
        // Query maps hold strings, so the merchant id is compared as "10", not as a number.
        assertEquals("10", request("sc/maintenance/surplus").queryMap().get("merchantId"));
        assertEquals("5", ((TextView) select.findViewById(R.id.tv_surplus_item)).getText().toString());

        // a short VIN: the app's message, nothing sent
        type(select, R.id.et_vin, "LSVAB12");
        // Seven characters are too few: the test expects the app's message and no record search at
        // all.
        click(select, R.id.btn_select);
        assertEquals("请输入正确的VIN码", toast());
        assertTrue(server.requests("sc/maintenance/record").isEmpty());

        // the scanner (QrActivity) hands the VIN back
        click(select, R.id.ivScanning);
        // peek leaves the intent in the queue and reads it together with its request code, so
        // returnResult can still deliver the scan result.
        Intent scan = shadowOf(select).peekNextStartedActivityForResult().intent;
        assertEquals(com.fenrolia.sc.views.qrphoto.qr.QrActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned VIN in the "result" extra is expected to start a record search with that VIN
        // as vcode.
        returnResult(select, Activity.RESULT_OK, new Intent().putExtra("result", VIN));
        assertEquals(VIN, request("sc/maintenance/record").bodyMap().get("vcode"));
        RecyclerView rv = laidOut((RecyclerView) select.findViewById(R.id.rv_matching_library));
        List<String> shown = texts(select.getWindow().getDecorView());
        // "3" comes from the answer's totalSize, not from the two-row page size.
        assertTrue(shown.toString(), shown.contains("帅车联盟已为您匹配了3条维保记录"));
        assertTrue(shown.toString(), shown.contains("上海车行分享了维保记录"));
        assertEquals(View.VISIBLE, select.findViewById(R.id.tv_more).getVisibility());

        // a record with a PDF report opens the PDF preview
        rv.getChildAt(0).performClick();
        settle();
        Intent pdf = shadowOf(select).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment.class.getName(), pdf.getStringExtra("className"));
        assertEquals("http://x/r1.pdf", pdf.getBundleExtra("args").getString("netUrl"));
    }

    @Test
    public void queryMaintenanceRecordsByVin_11_1_anotherVinWithoutRecordsShowsNone() {
        CommonActivity select = openSelect(5);
        type(select, R.id.et_vin, VIN);
        // Requires that typing the full VIN ran one search before the answer changes.
        request("sc/maintenance/record");
        // An empty page (totalSize 0) for the second VIN, which differs only in its last
        // character.
        server.answer("sc/maintenance/record", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":2,\"totalSize\":0,\"resultList\":[]}}");
        type(select, R.id.et_vin, "LSVAB12C3DE456780");
        settle();
        // Requests accumulate, so the two searches count as 2.
        assertEquals(2, server.requests("sc/maintenance/record").size());
        laidOut((RecyclerView) select.findViewById(R.id.rv_matching_library));
        List<String> shown = texts(select.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("上海车行分享了维保记录"));
        assertEquals("帅车联盟暂未匹配到维保记录", ((TextView) select.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void orderMaintenanceReport_11_2() {
        CommonActivity select = openSelect(5);
        // Three levels come back; the order screen is expected to join their names with "-" into
        // one car name.
        server.answer("sc/car/byVin", "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"大众\",\"level\":\"1\"},{\"id\":3,\"name\":\"朗逸\",\"level\":\"3\"},{\"id\":5,\"name\":\"2019款 1.5L\",\"level\":\"5\"}]}");
        server.answer("sc/maintenance/select", "{\"code\":\"0\",\"data\":{\"orderId\":\"WB001\",\"vcode\":\"" + VIN + "\"}}");
        // Typed in lower case: the byVin query is expected in upper case, yet the final record
        // search keeps the lower-case text.
        type(select, R.id.et_vin, VIN.toLowerCase());
        settle();
        click(select, R.id.btn_select);
        CommonActivity order = nextForResult(select);
        assertEquals(VIN, request("sc/car/byVin").queryMap().get("vin"));
        assertEquals("大众-朗逸-2019款 1.5L", ((TextView) order.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(VIN, ((TextView) order.findViewById(R.id.tv_vin)).getText().toString());
        // The 5 comes from the surplus answer of openSelect(5).
        assertEquals("5条", ((TextView) order.findViewById(R.id.tv_surplus_num)).getText().toString());

        click(order, R.id.btn_sure_select);
        assertEquals(VIN, request("sc/maintenance/select").bodyMap().get("vcode"));
        CommonActivity loading = nextForResult(order);
        List<String> shown = texts(loading.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("WB001"));
        click(loading, R.id.btnFinish);
        returnResult(loading, order);
        assertTrue(order.isFinishing());
        // Clearing first makes the next check see only the search the select screen sends once the
        // order screen returns.
        server.clear();
        returnResult(order, select);
        assertEquals(VIN.toLowerCase(), request("sc/maintenance/record").bodyMap().get("vcode"));
    }

    /**
     * Package 101 gives 10 queries for 50 and offers 201 (+5 queries, 300 points, +20); package
     * 102 gives 30 for 120 and offers 202 (+10 queries, 500 points, +40).
     */
    static final String GOODS = "{\"code\":\"0\",\"data\":{\"resultList\":["
            + "{\"goodsId\":101,\"maintenanceCount\":10,\"price\":50,\"children\":[{\"goodsId\":201,\"maintenanceCount\":5,\"score\":300,\"price\":20}]},"
            + "{\"goodsId\":102,\"maintenanceCount\":30,\"price\":120,\"children\":[{\"goodsId\":202,\"maintenanceCount\":10,\"score\":500,\"price\":40}]}]}}";

    @Test
    public void buyMaintenancePackagesWithAlipay_11_3() {
        CommonActivity select = openSelect(0);
        server.answer("sc/maintenance/goods", GOODS);
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"totalScore\":800,\"useScore\":400}}");
        server.answer("sc/maintenance/buyGoods", "{\"code\":\"0\",\"data\":{\"orderString\":\"app_id=1&biz_content=x\",\"outTradeNo\":\"T1\"}}");
        click(select, R.id.tv_pay);
        CommonActivity pay = nextForResult(select);
        assertEquals("10", request("sc/company/score").queryMap().get("merchantId"));
        List<String> shown = texts(pay.getWindow().getDecorView());
        // The first package is expected to be chosen from the start; "400" is the useScore shown
        // as the points that can be spent.
        assertTrue(shown.toString(), shown.contains("购买总条数:10"));
        assertTrue(shown.toString(), shown.contains("400"));

        // the second package; its score offer needs 500 of the 400 usable points and stays off
        RecyclerView goods = laidOut((RecyclerView) pay.findViewById(R.id.gd_goods));
        // Package 102 is chosen; its offer 202 costs 500 points, more than the 400 usable, so the
        // total stays at 30.
        goods.getChildAt(1).performClick();
        settle();
        RecyclerView children = laidOut((RecyclerView) pay.findViewById(R.id.rv_integral));
        children.getChildAt(0).performClick();
        settle();
        assertEquals("购买总条数:30", ((TextView) pay.findViewById(R.id.tv_surplus_items)).getText().toString());
        // the first package with its score offer (300 points): 10 + 5
        laidOut(goods).getChildAt(0).performClick();
        settle();
        laidOut(children).getChildAt(0).performClick();
        settle();
        assertEquals("购买总条数:15", ((TextView) pay.findViewById(R.id.tv_surplus_items)).getText().toString());

        click(pay, R.id.tv_pay);
        Map<String, Object> body = request("sc/maintenance/buyGoods").bodyMap();
        // Body numbers are read as Number and compared as doubles with zero tolerance.
        assertEquals(101.0, ((Number) body.get("goodsId")).doubleValue(), 0);
        assertEquals(201.0, ((Number) body.get("slaveGoodsId")).doubleValue(), 0);
        assertEquals(15.0, ((Number) body.get("maintenanceCount")).doubleValue(), 0);
        // 50 for package 101 plus 20 for offer 201 gives 70.
        assertEquals(70.0, ((Number) body.get("totalFee")).doubleValue(), 0);
        assertEquals(1.0, ((Number) body.get("payType")).doubleValue(), 0);

        // Alipay's PayTask takes the order string and answers (not paid here): nothing is unlocked
        String answer = alipayAnswer();
        assertTrue(answer, !answer.contains("resultStatus=9000"));
        settle();
        assertTrue(!"您已购买成功".equals(toast()));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void buyMaintenancePackagesWithAlipay_11_3_firstPackageWithoutScoreOffers() {
        CommonActivity select = openSelect(0);
        // Package 101 keeps no offers, so only its own 10 queries count.
        server.answer("sc/maintenance/goods", GOODS.replace("[{\"goodsId\":201,\"maintenanceCount\":5,\"score\":300,\"price\":20}]", "[]"));
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"totalScore\":800,\"useScore\":400}}");
        click(select, R.id.tv_pay);
        CommonActivity pay = nextForResult(select);
        assertEquals("购买总条数:10", ((TextView) pay.findViewById(R.id.tv_surplus_items)).getText().toString());
    }

    @Test
    public void buyMaintenancePackagesWithAlipay_11_3_twoScoreOffersThenOneOff() {
        CommonActivity select = openSelect(0);
        // Adds offer 203 (+8 queries, 100 points, +30) after 201 in the first package.
        server.answer("sc/maintenance/goods", GOODS.replace("\"price\":20}]", "\"price\":20},{\"goodsId\":203,\"maintenanceCount\":8,\"score\":100,\"price\":30}]"));
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"totalScore\":800,\"useScore\":400}}");
        click(select, R.id.tv_pay);
        CommonActivity pay = nextForResult(select);
        // both offers of the first package, then the first one off again: 10 + 8
        RecyclerView children = laidOut((RecyclerView) pay.findViewById(R.id.rv_integral));
        // 201 on, 203 on, then 201 off: 10 + 8 = 18 queries, 50 + 30 = 80 fee, and 203 as the
        // chosen offer.
        children.getChildAt(0).performClick();
        settle();
        laidOut(children).getChildAt(1).performClick();
        settle();
        laidOut(children).getChildAt(0).performClick();
        settle();
        click(pay, R.id.tv_pay);
        Map<String, Object> body = request("sc/maintenance/buyGoods").bodyMap();
        assertEquals(18.0, ((Number) body.get("maintenanceCount")).doubleValue(), 0);
        assertEquals(80.0, ((Number) body.get("totalFee")).doubleValue(), 0);
        assertEquals(203.0, ((Number) body.get("slaveGoodsId")).doubleValue(), 0);
    }

    /** Waits for the pay thread's log of Alipay's answer (tag "msp"). */
    static String alipayAnswer() {
        // Waits at most ten seconds of wall-clock time, because PayTask answers on its own thread,
        // not through the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The first message logged under "msp" is returned; settle() between polls lets the
            // main looper run in the meantime.
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("msp")) {
                return item.msg;
            }
            settle();
        }
        throw new AssertionError("PayTask gave no answer");
    }

    /** The "more" menu of the select screen and one of its two buttons. */
    static void moreMenu(CommonActivity select, int button) {
        menu(select, R.id.more);
        // The menu shows a PopupWindow, not a dialog, so the button is found in the latest one the
        // application's shadow recorded.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        settle();
    }

    @Test
    public void reviewMaintenanceReportsAndBills_11_4() {
        CommonActivity select = openSelect(5);
        moreMenu(select, R.id.btn_maintenance_record);
        CommonActivity records = next(select);
        Map<String, Object> body = request("sc/maintenance/record").bodyMap();
        // Body numbers come back as Number, so merchant id 10 is compared as 10.0.
        assertEquals(10.0, ((Number) body.get("merchantId")).doubleValue(), 0);
        RecyclerView rv = laidOut((RecyclerView) records.findViewById(R.id.recyclerView));
        assertTrue(texts(rv).toString(), texts(rv).contains(VIN));

        // the search screen's keyword
        server.clear();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.fenrolia.sc.eventbus.SCMaintenanceEventBus("LSVAB"));
        settle();
        assertEquals("LSVAB", request("sc/maintenance/record").bodyMap().get("vcode"));
        // a report without PDF opens its web page
        laidOut(rv).getChildAt(1).performClick();
        settle();
        Intent web = shadowOf(records).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.base.SCWebViewFragment.class.getName(), web.getStringExtra("className"));
        assertTrue(web.getBundleExtra("args").getString("url").endsWith("?maintenanceId=m2"));

        server.answer("sc/maintenance/order", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"goodsDesc\":\"10条维保查询\",\"totalFee\":\"50\",\"createTime\":\"2026-12-10 10:00:00\"}]}}");
        moreMenu(select, R.id.btn_histroy_bill);
        CommonActivity bills = next(select);
        // Requires that the bills screen asked for its order list before its rows are read.
        request("sc/maintenance/order");
        RecyclerView billList = laidOut((RecyclerView) bills.findViewById(R.id.recyclerView));
        List<String> shown = texts(billList);
        assertTrue(shown.toString(), shown.contains("10条维保查询"));
        // A bill's totalFee of "50" is expected to show as "-50".
        assertTrue(shown.toString(), shown.contains("-50"));
    }

    @Test
    public void createServiceOrderFromStockCar_11_5() {
        CommonActivity select = openSelect(5);
        // Car 61 has no vcode and takes the VIN dialog; car 62 has one and is returned directly.
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
                + "{\"carId\":61,\"merchantId\":10,\"carType\":2,\"seriesName\":\"朗逸\",\"speciesName\":\"2019款 1.5L\"},"
                + "{\"carId\":62,\"merchantId\":10,\"carType\":2,\"seriesName\":\"速腾\",\"speciesName\":\"2020款\",\"vcode\":\"LFV2A21K0L4000001\"}]}}");
        server.answer("sc/car/byVin", "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"大众\",\"level\":\"1\"},{\"id\":3,\"name\":\"朗逸\",\"level\":\"3\"}]}");
        // the "库存车辆" tab only swaps panels (and hides the keyboard, which needs a focused view that
        // Robolectric's activity does not report); its panel's row opens the stock-car list
        click(select, R.id.lin_check_library_car);
        CommonActivity cars = next(select);
        Map<String, Object> body = request("sc/car/onSaleList").bodyMap();
        assertEquals(10.0, ((Number) body.get("merchantId")).doubleValue(), 0);
        RecyclerView rv = laidOut((RecyclerView) cars.findViewById(R.id.recyclerView));
        List<String> shown = texts(rv);
        // Car 61 is shown with the placeholder text in place of a VIN.
        assertTrue(shown.toString(), shown.contains("VIN：暂无VIN码"));

        // a car without VIN: the VIN dialog, a short VIN first
        rv.getChildAt(0).performClick();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etVin)).setText("LSVAB12");
        dialog.findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals("请输入正确的VIN码", toast());
        // A seven-character VIN in the dialog is refused before any insert request.
        assertTrue(server.requests("sc/vin/insert").isEmpty());
        ((TextView) dialog.findViewById(R.id.etVin)).setText(VIN.toLowerCase());
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The lower-case VIN is expected upper-cased in the query, next to car 61's id as a
        // string.
        Map<String, String> query = request("sc/vin/insert").queryMap();
        assertEquals("61", query.get("carId"));
        assertEquals(VIN, query.get("vcode"));
        CommonActivity report = next(cars);
        assertEquals(VIN, ((TextView) report.findViewById(R.id.tv_vin)).getText().toString());
        // Only two levels come back here, so the name has two parts.
        assertEquals("大众-朗逸", ((TextView) report.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(VIN, request("sc/maintenance/record").bodyMap().get("vcode"));

        // a car with its VIN goes back as JSON
        laidOut(rv).getChildAt(1).performClick();
        settle();
        // A car that has a VIN ends the list screen and hands the car back as JSON under
        // "carJson".
        assertTrue(cars.isFinishing());
        assertTrue(shadowOf(cars).getResultIntent().getStringExtra("carJson").contains("LFV2A21K0L4000001"));
    }

    @Test
    public void seeSharedMaintenanceRecords_11_7() {
        CommonActivity select = openSelect(5);
        type(select, R.id.et_vin, VIN);
        // Consumes the select screen's own search and clears it, so the shared screen's search is
        // checked on its own below.
        request("sc/maintenance/record");
        server.clear();
        click(select, R.id.tv_more);
        CommonActivity shared = next(select);
        assertEquals(VIN, request("sc/maintenance/record").bodyMap().get("vcode"));
        assertTrue(texts(shared.getWindow().getDecorView()).contains("VIN码: " + VIN));
        RecyclerView rv = laidOut((RecyclerView) shared.findViewById(R.id.recyclerView));
        List<String> shown = texts(rv);
        // Rows follow the order of the answer's records.
        assertEquals("[上海车行分享了维保记录, 北京车行分享了维保记录, 广州车行分享了维保记录]", shown.toString());

        rv.getChildAt(0).performClick();
        settle();
        Intent pdf = shadowOf(shared).getNextStartedActivity();
        assertEquals("http://x/r1.pdf", pdf.getBundleExtra("args").getString("netUrl"));

        // order a report of its own (11.2)
        click(shared, R.id.tvInquire);
        // The order screen is started for a result and gets the shared screen's VIN in its args.
        Intent order = shadowOf(shared).peekNextStartedActivityForResult().intent;
        assertEquals(com.fenrolia.sc.ui.maintenance.SCPayMaintenanceOrderFragment.class.getName(), order.getStringExtra("className"));
        assertEquals(VIN, order.getBundleExtra("args").getString("vin"));
    }

    @Test
    public void seeSharedMaintenanceRecords_11_7_nameWithoutBrackets() {
        CommonActivity select = openSelect(5);
        // merchant names without brackets
        server.answer("sc/maintenance/record", RECORDS.replace("帅车(", "").replace(")", ""));
        type(select, R.id.et_vin, VIN);
        click(select, R.id.tv_more);
        CommonActivity shared = next(select);
        // a name without brackets is shown whole
        assertEquals("[上海车行分享了维保记录, 北京车行分享了维保记录, 广州车行分享了维保记录]", texts(laidOut((RecyclerView) shared.findViewById(R.id.recyclerView))).toString());
    }

    @Test
    public void uploadOrViewMaintenanceReport_11_6() {
        signIn();
        // One record on a page size of 4, which the report screen is expected to ask for.
        server.answer("sc/maintenance/record", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":4,\"totalSize\":1,\"resultList\":["
                + "{\"id\":\"m2\",\"merchantName\":\"帅车(北京车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"createTime\":\"2026-12-15 10:00:00\"}]}}");
        Bundle args = new Bundle();
        args.putString("vin", VIN);
        args.putLong("carId", 61L);
        // The report screen gets its VIN and car id 61 through the args bundle; both come back in
        // the upload body.
        CommonActivity report = open(com.fenrolia.sc.ui.maintenance.SCMaintenanceReportFragment.class, args);
        assertEquals(4.0, ((Number) request("sc/maintenance/record").bodyMap().get("pageSize")).doubleValue(), 0);
        assertTrue(texts(report.getWindow().getDecorView()).contains("帅车联盟已为您匹配了1条维保记录"));

        click(report, R.id.btn_upload);
        CommonActivity upload = nextForResult(report);
        // Confirming with nothing chosen only shows the message; nothing is uploaded.
        click(upload, R.id.btnConfirm);
        assertEquals("请上传PDF文件或车辆检测报告链接或者截图", toast());
        assertTrue(server.requests("sc/car/maintenanceUpload").isEmpty());

        // a third-party report link (the app checks that it answers)
        click(upload, R.id.rb_third_link);
        // The link points at the test server itself, so the app's check of the link reaches an
        // address the test controls.
        type(upload, R.id.etMaintenanceUrl, server.baseUrl() + "report/61");
        click(upload, R.id.btnConfirm);
        Map<String, Object> body = request("sc/car/maintenanceUpload").bodyMap();
        assertEquals(server.baseUrl() + "report/61", body.get("reportPcUrl"));
        assertEquals(61.0, ((Number) body.get("carId")).doubleValue(), 0);
        assertEquals(VIN, body.get("vcode"));
        settle();
        assertEquals("上传成功", toast());
        assertTrue(upload.isFinishing());
        // Cleared so the check below sees the report screen reload its records once the upload
        // screen returns.
        server.clear();
        returnResult(upload, report);
        request("sc/maintenance/record");
    }

    // ---- rules these jobs rest on ----

    @Test
    public void rule_withoutQueriesLeftTheOrderOffersToBuy() {
        // With no queries left the order screen shows the pay count in place of the surplus, and
        // confirming shows the empty-account dialog without sending a select request.
        CommonActivity select = openSelect(0);
        server.answer("sc/car/byVin", "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"大众\",\"level\":\"1\"}]}");
        type(select, R.id.et_vin, VIN);
        click(select, R.id.btn_select);
        CommonActivity order = nextForResult(select);
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_pay_num).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.tv_surplus_num).getVisibility());
        click(order, R.id.btn_sure_select);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("很遗憾，您的账户暂无可查询条数"));
        assertTrue(server.requests("sc/maintenance/select").isEmpty());
    }

    @Test
    public void rule_scoreOffersShowFrom600PointsEarned() {
        CommonActivity select = openSelect(0);
        server.answer("sc/maintenance/goods", GOODS);
        // At exactly 600 points earned the score panel is expected to be hidden; the 800-point
        // tests above use the offers.
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"totalScore\":600,\"useScore\":600}}");
        click(select, R.id.tv_pay);
        CommonActivity pay = nextForResult(select);
        assertEquals(View.GONE, pay.findViewById(R.id.lin_score).getVisibility());
    }

    @Test
    public void rule_aVinIsSeventeenCharacters() {
        CommonActivity select = openSelect(5);
        // Sixteen characters: no search is sent and the no-match tip is shown; the full seventeen
        // then starts a search.
        type(select, R.id.et_vin, VIN.substring(1));
        assertTrue(server.requests("sc/maintenance/record").isEmpty());
        assertEquals("帅车联盟暂未匹配到维保记录", ((TextView) select.findViewById(R.id.tv_tip)).getText().toString());
        click(select, R.id.btn_select);
        assertEquals("请输入正确的VIN码", toast());
        type(select, R.id.et_vin, VIN);
        request("sc/maintenance/record");
    }
}
