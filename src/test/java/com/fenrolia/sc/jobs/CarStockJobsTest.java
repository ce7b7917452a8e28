/*
 * Robolectric tests that walk a dealer through the app's car-stock screens against a scripted HTTP
 * server. Each test signs in a dealer, registers a JSON answer for each endpoint path and opens a
 * fragment inside CommonActivity. It then clicks views, menu items, dialogs and list rows, and
 * checks the requests the server recorded along with the text, toasts and finishing state the app
 * shows. When a screen starts another, the test builds the started intent into a new activity, and
 * results travel back through the shadow's receiveResult, so every step needs the screen before it
 * to have started the next one. The helpers share the server and the saved user and company info,
 * so dealer() and the ok(...) answers must be in place before a screen opens.
 */
package com.fenrolia.sc.jobs;

import android.os.Bundle;

import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.company.car.adapter.SCCarOnSaleAdapter;
import com.fenrolia.sc.model.SCStockCarModel;
import com.fenrolia.sc.ui.company.car.SCCarSoldListFragment;
import com.fenrolia.sc.ui.prepare.SCCarPrepareListFragment;
import java.time.Duration;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;

import com.fenrolia.sc.config.SCCarUseNatureEnum;
import com.fenrolia.sc.config.SCGearboxTypeEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.ui.company.car.SCCarBargainFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import android.content.Intent;
import org.robolectric.Robolectric;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.nio.file.Files;
import com.fenrolia.sc.ui.upload.DefineCameraActivity;
import com.fenrolia.sc.ui.upload.ImageFileUpService;
import com.fenrolia.sc.ui.upload.NewPhotoSelectActivity;
import com.fenrolia.sc.ui.upload.NewPhotoTakeActivity;
import org.robolectric.shadows.ShadowActivity;
import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import com.fenrolia.sc.ui.upload.CarUploadActivity;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Takes login(), open(), settle(), texts(), request() and server from SCTestBase. Each test sets
 * up its own user and answers.
 */
public class CarStockJobsTest extends SCTestBase {

    /**
     * Stock car 100 owned by merchant 10. Tests reuse it as the detail answer and, through
     * String.replace on one field, as variants: another dealer's car with merchantId 20, a sold
     * car with saleStatus 4, or a car on special price. Each replaced key/value pair appears
     * exactly once in this text, so each replace changes only that field. Prices are in yuan:
     * markedPrice 200000 shows as 20 in units of ten thousand.
     */
    static final String CAR = "{\"carId\":100,\"merchantId\":10,\"carName\":\"宝马 3系 2019款 320Li\",\"carType\":1,"
            + "\"brand\":1,\"series\":2,\"species\":3,\"brandName\":\"宝马\",\"seriesName\":\"宝马3系\",\"speciesName\":\"2019款 320Li\","
            + "\"saleStatus\":1,\"storeStatus\":1,\"registerDate\":\"2019-05-01\",\"mileage\":35000,\"vcode\":\"LBV1234567890ABCD\","
            + "\"markedPrice\":200000,\"unionFloorPrice\":180000,\"purchasePrice\":150000,\"advicePrice\":210000,\"guidePrice\":300000,"
            + "\"joinUnion\":1,\"gearboxType\":1,\"energyType\":1,\"emissionStd\":6,\"transferTimes\":0,\"useNature\":1,\"keyNum\":2,"
            + "\"cityName\":\"郑州\",\"isLocked\":0,\"isOnSales\":0,\"status\":1,\"isDelete\":0,\"innerNo\":\"K001\","
            + "\"upperTime\":\"2026-12-01 10:00:00\",\"createTime\":\"2026-11-01 10:00:00\",\"carPics\":[{\"title\":\"CAR_PIC\",\"picUrl\":\"/car/100/a.jpg\"}],\"color\":[{\"outerColor\":\"白色\",\"innerColor\":\"黑色\"}]}";

    /** A signed-in dealer of merchant 10 with every staff permission and member class 20. */
    static SCUserInfoResponse dealer() {
        // The user from login() is changed before saveUserinfo, so the saved copy carries merchant
        // status, member class and permissions.
        SCUserInfoResponse user = login();
        user.setMerchantStatus(1);
        user.setMemberClass(20);
        // (1L << 22) - 1 = 4194303 sets bits 0 through 21. staffPermissionsAreOneBitEach shows
        // that each staff permission is one bit, so the dealer holds all 22 of them.
        user.setPerms((1L << 22) - 1);
        SCUserInfoConfig.saveUserinfo(user);
        // The company id 10 equals the car's merchantId in CAR and the merchantId in carArgs.
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setIsScBrand(0);
        company.setIsMarginMerchant(0);
        SCUserInfoConfig.saveCompanyInfo(company);
        return user;
    }

    static void ok(String path, String data) {
        // Wraps the data in the success envelope with code "0". The data is pasted in as raw JSON,
        // so a bare value must already be valid JSON, such as "false", "2" or "[]".
        server.answer(path, "{\"code\":\"0\",\"data\":" + data + "}");
    }

    static Bundle carArgs(int from) {
        // carId 100 and merchantId 10 match CAR. The carFrom value picks the detail endpoint the
        // tests expect: ON_SALE leads to getOwnCarDetail, SOLD to getOwnCarSoldDetail, and UINION
        // to getOtherCarDetail.
        Bundle b = new Bundle();
        b.putLong("carId", 100L);
        b.putLong("merchantId", 10L);
        b.putLong("clickMerchantId", 10L);
        b.putInt("carFrom", from);
        return b;
    }

    /** The text of the app's latest toast (ToastShowUtils puts it in a custom view). */
    static String toast() {
        // Returns null when no toast has been shown yet.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // The view case comes first because the app's toasts carry their text in R.id.tvToast.
        if (t.getView() != null) return ((TextView) t.getView().findViewById(R.id.tvToast)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view id in the latest dialog shown and lets the answers arrive. */
    static void clickInDialog(int id) {
        // If no dialog has been shown, getLatestDialog returns null and this call throws, failing
        // the test at the click.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    CommonActivity openOwnCar() {
        // The answers are registered before open() because the detail screen sends its requests
        // while it is being created. The empty sc/pay/full list leaves the buy-request bar with no
        // entries.
        dealer();
        ok("sc/union/getOwnCarDetail", CAR);
        ok("sc/pay/full", "[]");
        return open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_ON_SALE));
    }

    @Test
    public void viewCarDetail_3_6() {
        CommonActivity activity = openOwnCar();
        List<String> shown = texts(activity.getWindow().getDecorView());
        // The title joins seriesName and speciesName with one space. The message lists everything
        // on screen when the check fails.
        assertTrue(shown.toString(), shown.contains("宝马3系 2019款 320Li"));
        // markedPrice 200000 / 10000 = 20. In the same way, unionFloorPrice 180000 shows as 18.
        assertTrue(shown.contains("展厅标价 20万元"));
        assertTrue(shown.contains("LBV1234567890ABCD"));
        assertTrue(shown.contains("联盟价 18万元"));
        Map<String, String> q = request("sc/union/getOwnCarDetail").queryMap();
        assertEquals("100", q.get("carId"));
        assertEquals("10", q.get("clickMerchantId"));
        // An own car also loads its preparation detail exactly once.
        // detailOfAnotherDealersCarHidesTheOwnerBars shows that another dealer's car sends no such
        // request.
        assertEquals(1, server.requests("sc/prepare/detail").size());
    }

    @Test
    public void favouriteCar_3_7() {
        dealer();
        // merchantId 20 makes the car another dealer's. The args below carry 20 as well, so the
        // favourite menu is available.
        ok("sc/union/getOtherCarDetail", CAR.replace("\"merchantId\":10", "\"merchantId\":20"));
        // The check answers false, so the first menu click adds a favourite and the second one
        // cancels it.
        ok("sc/collection/check", "false");
        ok("sc/pay/full", "[]");
        Bundle args = carArgs(SCAppConfig.CAR_FROM_UINION);
        args.putLong("merchantId", 20L);
        CommonActivity activity = open(CarDetailFragment.class, args);
        // goodsId is the carId 100. It is compared through Number.intValue so the check does not
        // depend on which numeric type the body parser produced.
        assertEquals(100, ((Number) request("sc/collection/check").bodyMap().get("goodsId")).intValue());
        shadowOf(activity).clickMenuItem(R.id.menuCollection);
        settle();
        assertEquals("收藏成功", toast());
        assertEquals(100, ((Number) server.requests("sc/collection/add").get(0).bodyMap().get("goodsId")).intValue());
        shadowOf(activity).clickMenuItem(R.id.menuCollection);
        settle();
        assertEquals("已取消收藏", toast());
        assertEquals(1, server.requests("sc/collection/cancel").size());
    }

    @Test
    public void refreshListingTime_3_8() {
        CommonActivity activity = openOwnCar();
        // The more-options bar opens a dialog. Its refresh item opens a second dialog, which the
        // next click confirms.
        activity.findViewById(R.id.ll_more_options).performClick();
        clickInDialog(R.id.tv_refresh_up);
        clickInDialog(R.id.tvConfirm);
        Map<String, Object> body = request("sc/car/refreshUpperTime").bodyMap();
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertEquals("刷新成功", toast());
        // Two detail requests: the first load, plus a reload after the refresh succeeds.
        assertEquals(2, server.requests("sc/union/getOwnCarDetail").size());
    }

    @Test
    public void deleteStockCar_3_9() {
        CommonActivity activity = openOwnCar();
        // Delete opens a confirmation dialog. settle() runs first so the dialog exists before
        // clickInDialog looks it up.
        activity.findViewById(R.id.ll_delete_car).performClick();
        settle();
        clickInDialog(R.id.tvConfirm);
        Map<String, Object> body = request("sc/car/delete").bodyMap();
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertEquals(1, ((Number) body.get("operator")).intValue());
        assertEquals("删除成功", toast());
        // After a successful delete, the detail screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whoWantsThisCar_3_14() {
        dealer();
        ok("sc/union/getOwnCarDetail", CAR);
        // One buyer entry, so the bar shows that merchant's abbreviation followed by the
        // buy-request wording.
        ok("sc/pay/full", "[{\"merchantAbbreviation\":\"郑州车行\"}]");
        CommonActivity activity = open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_ON_SALE));
        Map<String, Object> body = request("sc/pay/full").bodyMap();
        // The query carries the car's series 2 from CAR, read as a double with zero tolerance.
        assertEquals(2.0, ((Number) body.get("series")).doubleValue(), 0);
        assertTrue(texts(activity.findViewById(R.id.vFullPay)).contains("郑州车行 正在求购这款车"));
    }

    /** Opens the screen the activity started last, as CommonActivity would. */
    static CommonActivity follow(CommonActivity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // The intent is always built into a CommonActivity, whatever component it names. setup()
        // runs create, start and resume, and settle() lets the new screen's first requests receive
        // their answers.
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        settle();
        return a;
    }

    @Test
    public void bookCar_3_10() {
        CommonActivity cd = openOwnCar();
        cd.findViewById(R.id.ll_pre_car).performClick();
        CommonActivity booking = follow(cd);
        // The booking screen loads the car's existing order by carId before the user enters
        // anything.
        assertEquals("100", request("sc/car/getOrder").queryMap().get("carId"));
        // a harmless mistake: no deal price
        shadowOf(booking).clickMenuItem(R.id.save);
        settle();
        // Validation runs before any request, so addOrder is never sent while the deal price is
        // empty.
        assertEquals("请输入成交价格", toast());
        assertTrue(server.requests("sc/car/addOrder").isEmpty());
        ((EditText) booking.findViewById(R.id.etDealPrice)).setText("19.5");
        ((EditText) booking.findViewById(R.id.etBookPrice)).setText("5000");
        shadowOf(booking).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/addOrder").bodyMap();
        // Booking sends saleStatus 3. The sale-out in sellCarOut_3_11 sends 4 through the same
        // endpoint.
        assertEquals(3, ((Number) body.get("saleStatus")).intValue());
        assertEquals(100, ((Number) body.get("goodsId")).intValue());
        assertEquals(195000, ((Number) body.get("tradePrice")).intValue());
        assertEquals(5000, ((Number) body.get("downPayment")).intValue());
        assertEquals("操作成功", toast());
        assertTrue(booking.isFinishing());
    }

    @Test
    public void sellCarOut_3_11() {
        CommonActivity cd = openOwnCar();
        // Registered before the sale so the success screen's recommendation list gets one car from
        // merchant 30.
        ok("sc/union/carList", "{\"pageNo\":1,\"resultList\":[{\"carId\":101,\"merchantId\":30,\"carName\":\"宝马 3系 2020款\"}]}");
        cd.findViewById(R.id.ll_sale_car).performClick();
        CommonActivity sale = follow(cd);
        ((EditText) sale.findViewById(R.id.etDealPrice)).setText("19.8");
        shadowOf(sale).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/addOrder").bodyMap();
        assertEquals(4, ((Number) body.get("saleStatus")).intValue());
        assertEquals(198000, ((Number) body.get("tradePrice")).intValue());
        assertEquals("操作成功", toast());
        // The sale screen starts the success screen after the order is saved, so it is followed
        // from the sale screen, not from the detail screen.
        CommonActivity success = follow(sale);
        assertTrue(texts(success.getWindow().getDecorView()).contains("恭喜车辆成交!"));
        // The recommendation is asked for with its own search channel.
        assertEquals("rela_union_car", request("sc/union/carList").bodyMap().get("searchChannel"));
        // the header row, then the one recommended car
        assertEquals(2, ((RecyclerView) success.findViewById(R.id.rv_merchants)).getAdapter().getItemCount());
    }

    @Test
    public void sellCarOut_3_11_crossAreaOnFirstTap() {
        CommonActivity cd = openOwnCar();
        cd.findViewById(R.id.ll_sale_car).performClick();
        CommonActivity sale = follow(cd);
        // On the first tap of the cross-area row, the choice dialog shows with its title.
        sale.findViewById(R.id.llCrossArea).performClick();
        settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("请选择跨区情况", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void sellCarOut_3_11_editSaleOutWithoutSaleType() {
        dealer();
        // A sold variant of CAR. The sold source makes the detail screen use getOwnCarSoldDetail.
        ok("sc/union/getOwnCarSoldDetail", CAR.replace("\"saleStatus\":1", "\"saleStatus\":4"));
        ok("sc/pay/full", "[]");
        // an older sale-out: the order has no sale type
        ok("sc/car/getOrder", "{\"orderId\":7,\"tradePrice\":198000,\"tradeDate\":\"2026-12-01\",\"sellerUserId\":1,\"sellerName\":\"张三\"}");
        // The sold-out bar is only offered for a car opened from the sold list.
        CommonActivity cd = open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_SOLD));
        cd.findViewById(R.id.ll_sale_out).performClick();
        CommonActivity edit = follow(cd);
        ((EditText) edit.findViewById(R.id.etDealPrice)).setText("19.9");
        shadowOf(edit).clickMenuItem(R.id.save);
        settle();
        // The order already exists, so the save goes to updateOrder with orderId 7 from the
        // getOrder answer, not to addOrder.
        Map<String, Object> body = request("sc/car/updateOrder").bodyMap();
        assertEquals(7, ((Number) body.get("orderId")).intValue());
        assertEquals(199000, ((Number) body.get("tradePrice")).intValue());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void returnCarToStock_3_12() {
        dealer();
        ok("sc/union/getOwnCarSoldDetail", CAR.replace("\"saleStatus\":1", "\"saleStatus\":4"));
        ok("sc/pay/full", "[]");
        CommonActivity cd = open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_SOLD));
        cd.findViewById(R.id.ll_back_car).performClick();
        CommonActivity back = follow(cd);
        ((EditText) back.findViewById(R.id.etRemark)).setText("客户退车");
        // The confirm menu item first opens a confirmation dialog. The request is sent only after
        // btnConfirm in that dialog.
        shadowOf(back).clickMenuItem(R.id.confirm);
        settle();
        clickInDialog(R.id.btnConfirm);
        Map<String, Object> body = request("sc/car/back").bodyMap();
        assertEquals(1, ((Number) body.get("restoreStatus")).intValue());
        assertEquals(100, ((Number) body.get("carId")).intValue());
        // The remark reaches the body unchanged.
        assertEquals("客户退车", body.get("restoreRemark"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void setUnionPriceAndTakeOff_3_13() {
        CommonActivity cd = openOwnCar();
        cd.findViewById(R.id.ll_set_price).performClick();
        CommonActivity price = follow(cd);
        ((EditText) price.findViewById(R.id.edEditSaleUnionPrice)).setText("17.5");
        shadowOf(price).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/editUnionPrice").bodyMap();
        assertEquals(1, ((Number) body.get("joinUnion")).intValue());
        assertEquals(175000, ((Number) body.get("unionFloorPrice")).intValue());
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertTrue(price.isFinishing());
        // take it off the union
        cd.findViewById(R.id.ll_set_price).performClick();
        // The earlier follow removed the first started intent, so this follow gets the newly
        // started price screen.
        CommonActivity off = follow(cd);
        // btnCancel opens a dialog. Its confirm sends the same endpoint again with joinUnion 0.
        off.findViewById(R.id.btnCancel).performClick();
        settle();
        clickInDialog(R.id.btnConfirm);
        List<StubServer.Request> sent = server.requests("sc/car/editUnionPrice");
        assertEquals(2, sent.size());
        assertEquals(0, ((Number) sent.get(1).bodyMap().get("joinUnion")).intValue());
    }

    /**
     * A one-row list page. carName joins brand, series and model with '#', and prepareStatus and
     * tradeDate are read by the preparation and sold lists. The key "createTime" appears once, so
     * a test can insert a field right before it.
     */
    static final String LIST = "{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[{\"carId\":100,\"merchantId\":10,\"carType\":1,\"prepareStatus\":20,"
            + "\"carName\":\"宝马#宝马3系#2019款 320Li\",\"seriesName\":\"宝马3系\",\"speciesName\":\"2019款 320Li\",\"tradeDate\":\"2026-12-10\",\"tradePrice\":195000,\"mileage\":35000,\"markedPrice\":200000,\"saleStatus\":1,\"registerDate\":\"2019-05-01\","
            + "\"createTime\":\"2026-11-01 10:00:00\",\"color\":[{\"outerColor\":\"白色\"}]}]}";

    /** Lays the screen out (a frame) and clicks row pos of the RecyclerView id. */
    static void clickRow(Activity a, int id, int pos) {
        // Idling 50 ms lets a frame pass. The explicit measure and layout at 1080×1920 make the
        // RecyclerView bind its rows. Without them, findViewHolderForAdapterPosition returns null
        // and the click throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        settle();
    }

    @Test
    public void listOnSaleStock_3_1() {
        dealer();
        ok("sc/car/onSaleList", LIST);
        ok("sc/union/getOwnCarDetail", CAR);
        ok("sc/pay/full", "[]");
        CommonActivity list = open(SCCarOnSaleListFragment.class, null);
        Map<String, Object> body = request("sc/car/onSaleList").bodyMap();
        // The on-sale list asks for sale statuses 2 and 3 as one comma-separated string.
        assertEquals("2,3", body.get("saleStatus"));
        assertEquals("app_stock_merchant_car", body.get("searchChannel"));
        List<String> shown = texts(list.getWindow().getDecorView());
        // List rows put two spaces between series and model, while the detail title uses one.
        assertTrue(shown.toString(), shown.contains("宝马3系  2019款 320Li"));
        assertTrue(shown.contains("展厅价 20万"));
        // Row 0 is the single car. Clicking it starts the detail screen, which is followed and
        // must send carId 100.
        clickRow(list, R.id.recyclerView, 0);
        CommonActivity cd = follow(list);
        assertTrue(texts(cd.getWindow().getDecorView()).contains("宝马3系 2019款 320Li"));
        assertEquals("100", request("sc/union/getOwnCarDetail").queryMap().get("carId"));
    }

    @Test
    public void listOnSaleStock_3_1_reopenPriceAfterPresetWithoutLowerBound() {
        dealer();
        ok("sc/car/onSaleList", LIST);
        ok("sc/pay/full", "[]");
        CommonActivity list = open(SCCarOnSaleListFragment.class, null);
        list.findViewById(R.id.llSelectPrice).performClick();
        settle();
        // The price filter is a PopupWindow, so its view comes from the application shadow's
        // latest popup, not from the activity.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = popup.findViewById(R.id.rvPopuSelect);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position 1 is the preset whose range has no lower bound, as the comment beside it says.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // 5万以下: no lower bound
        settle();
        list.findViewById(R.id.llSelectPrice).performClick(); // reopening crashed on the null lower bound
        settle();
        // popup was captured before the reopen, and after the reopen its tvPrice still shows the
        // chosen preset's label.
        assertEquals("5万以下", ((TextView) popup.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void listOnSaleStock_3_1_carWithoutPurchaseDate() {
        dealer();
        // Inserts an empty purchaseDate into the row. The row must still render its title.
        ok("sc/car/onSaleList", LIST.replace("\"createTime\"", "\"purchaseDate\":\"\",\"createTime\""));
        ok("sc/pay/full", "[]");
        CommonActivity list = open(SCCarOnSaleListFragment.class, null);
        request("sc/car/onSaleList");
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宝马3系  2019款 320Li"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void listOnSaleStock_3_1_buyRequestCountLandsOnTheQueriedCar() {
        dealer();
        StringBuilder cars = new StringBuilder();
        // Cuts the single object out of LIST's resultList and repeats it 20 times. Each copy gets
        // carId 100+i and brand i, so brand tells the rows apart. For example, i = 3 gives carId
        // 103 and brand 3.
        for (int i = 0; i < 20; i++) cars.append(i > 0 ? "," : "").append(LIST.substring(LIST.indexOf("[{") + 1, LIST.lastIndexOf("]"))
                .replace("\"carId\":100", "\"carId\":" + (100 + i) + ",\"brand\":" + i));
        ok("sc/car/onSaleList", "{\"pageNo\":1,\"pageSize\":20,\"totalSize\":20,\"resultList\":[" + cars + "]}");
        // listPay answers 2, which is the tag the queried car must end up with.
        ok("sc/car/listPay", "2");
        ok("sc/pay/full", "[]");
        CommonActivity list = open(SCCarOnSaleListFragment.class, null);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // the 3-second poll picks a shown car; its query goes out a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Scrolling to the last row changes which cars are shown before the next poll.
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the next poll, among the cars now shown, runs before the query's answer arrives
        ShadowSystemClock.advanceBy(Duration.ofMillis(2900));
        shadowOf(Looper.getMainLooper()).idle();
        // The brand in the listPay body names the car the query was sent for.
        int sent = ((Number) request("sc/car/listPay").bodyMap().get("brand")).intValue();
        // Only the row whose brand was sent holds tag 2. Every other row's tag must stay null.
        for (SCStockCarModel car : ((SCCarOnSaleAdapter) rv.getAdapter()).getData())
            assertEquals("car " + car.getBrand(), car.getBrand() == sent ? Integer.valueOf(2) : null, car.getTag());
    }

    @Test
    public void listSoldCars_3_2() {
        dealer();
        ok("sc/car/soldList", LIST.replace("\"saleStatus\":1", "\"saleStatus\":4"));
        ok("sc/union/getOwnCarSoldDetail", CAR.replace("\"saleStatus\":1", "\"saleStatus\":4"));
        ok("sc/pay/full", "[]");
        CommonActivity list = open(SCCarSoldListFragment.class, null);
        Map<String, Object> body = request("sc/car/soldList").bodyMap();
        // The sold list asks for sale status "4" only.
        assertEquals("4", body.get("saleStatus"));
        assertEquals("app_sold_merchant_car", body.get("searchChannel"));
        List<String> shown = texts(list.getWindow().getDecorView());
        // Sold rows show the order's tradeDate with a sale-date label.
        assertTrue(shown.toString(), shown.contains("销售日期 2026-12-10"));
        clickRow(list, R.id.recyclerView, 0);
        CommonActivity cd = follow(list);
        assertTrue(texts(cd.getWindow().getDecorView()).contains("宝马3系 2019款 320Li"));
        assertEquals("100", request("sc/union/getOwnCarSoldDetail").queryMap().get("carId"));
    }

    @Test
    public void editStockCar_3_5() {
        CommonActivity cd = openOwnCar();
        cd.findViewById(R.id.ll_edit_car).performClick();
        CommonActivity edit = follow(cd);
        ((EditText) edit.findViewById(R.id.edEditMileage)).setText("4");
        shadowOf(edit).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/update").bodyMap();
        assertEquals(40000, ((Number) body.get("mileage")).intValue());
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void trackPreparation_3_15() {
        dealer();
        ok("sc/prepare/list", LIST);
        ok("sc/union/getOwnCarDetail", CAR);
        ok("sc/pay/full", "[]");
        // A preparation in progress with one work item. itemCost is in the same minor units the
        // server uses.
        ok("sc/prepare/detail", "{\"carId\":100,\"prepareStatus\":1,\"prepareUserId\":1,\"prepareUserName\":\"张三\",\"repairStatus\":1,"
                + "\"prepareBeginTime\":\"2026-12-01\",\"predictFinishTime\":\"2026-12-20\",\"prepareItems\":[{\"itemName\":\"喷漆\",\"itemCost\":50000}]}");
        CommonActivity list = open(SCCarPrepareListFragment.class, null);
        // The preparation list row shows the marked price as 20 in units of ten thousand, like the
        // detail screen does.
        assertTrue(texts(list.getWindow().getDecorView()).contains("展厅标价 20万元"));
        request("sc/prepare/list");
        clickRow(list, R.id.recyclerView, 0);
        CommonActivity cd = follow(list);
        List<String> shown = texts(cd.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("整备中"));
        assertTrue(shown.contains("喷漆"));
        cd.findViewById(R.id.ll_more_options).performClick();
        // The edit item in the more-options dialog starts the preparation editor.
        clickInDialog(R.id.tv_edit_set);
        CommonActivity edit = follow(cd);
        // Saving without changes sends back the loaded values: prepareStatus 1 and the predicted
        // finish date from the detail answer.
        shadowOf(edit).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/prepare/edit").bodyMap();
        assertEquals(1, ((Number) body.get("prepareStatus")).intValue());
        assertEquals("2026-12-20", body.get("predictFinishTime"));
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void setAndRemoveSpecialPrice_3_16() {
        dealer();
        Bundle args = new Bundle();
        // The car goes to the bargain screen as a Serializable built from CAR, so this screen
        // sends no detail request.
        args.putSerializable("car", new Gson().fromJson(CAR, SCStockCarDetailResponse.class));
        CommonActivity bargain = open(SCCarBargainFragment.class, args);
        ((EditText) bargain.findViewById(R.id.etBargainPrice)).setText("16.8");
        shadowOf(bargain).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/bargainEdit").bodyMap();
        assertEquals(168000, ((Number) body.get("onSalesPrice")).intValue());
        // The phone is not entered on this screen. addFlag 1 marks a new special price.
        assertEquals("13800000000", body.get("onSalesPhone"));
        assertEquals(1, ((Number) body.get("addFlag")).intValue());
        assertEquals("特价设置成功", toast());
        assertTrue(bargain.isFinishing());
        // a car on special price: remove it
        args.putSerializable("car", new Gson().fromJson(CAR.replace("\"isOnSales\":0", "\"isOnSales\":1,\"onSalesPrice\":168000"), SCStockCarDetailResponse.class));
        CommonActivity edit = open(SCCarBargainFragment.class, args);
        edit.findViewById(R.id.btnDelete).performClick();
        settle();
        // Deleting asks for confirmation first. The request goes out only after tvConfirm.
        clickInDialog(R.id.tvConfirm);
        assertEquals(100, ((Number) request("sc/car/bargainDelete").bodyMap().get("carId")).intValue());
        assertEquals("特价取消成功", toast());
    }

    /** Opens the screen the activity started for a result, lets the user act there and hands its result back. */
    static void pickIn(CommonActivity from, java.util.function.Consumer<CommonActivity> act) {
        // Removes the intent from the shadow's queue, so a second pickIn on the same activity gets
        // the next screen started for a result.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started", next);
        CommonActivity picker = Robolectric.buildActivity(CommonActivity.class, next.intent).setup().get();
        settle();
        act.accept(picker);
        // act must leave the picker finishing. Otherwise its result is not ready to hand back.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data to the starting activity, matched by the
        // original intent, as the system would.
        shadowOf(from).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Clicks the view id inside row pos of the RecyclerView id. */
    static void clickInRow(CommonActivity a, int rvId, int pos, int id) {
        // Unlike clickRow, this does not idle for a frame first. It clicks a child view inside the
        // row rather than the row itself.
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        settle();
    }

    CommonActivity openAddCar() {
        dealer();
        ok("sc/car/onSaleList", LIST);
        CommonActivity list = open(SCCarOnSaleListFragment.class, null);
        // The add button on the on-sale list starts the add-car screen, which is returned already
        // built.
        list.findViewById(R.id.ivCarAdd).performClick();
        return follow(list);
    }

    @Test
    public void addCarToStock_3_3() {
        CommonActivity add = openAddCar();
        // saving the empty form: the app asks for the first missing item and sends nothing
        shadowOf(add).clickMenuItem(R.id.save);
        settle();
        // The first missing item reported is the car pictures.
        assertEquals("请上传车辆图片", toast());
        assertTrue(server.requests("sc/car/add").isEmpty());
        // the photos come back from the upload screen (3.4) as their stored paths
        add.findViewById(R.id.rl_upload_car_pic).performClick();
        // The upload screen is only checked by class and never built. Its result is handed back
        // directly below.
        ShadowActivity.IntentForResult upload = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CarUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        Intent pics = new Intent();
        // Every list key the add screen reads gets an empty list. Only piclist carries a path.
        for (String key : new String[]{"licenseAList", "licenseBList", "ConfirmCarList", "IDAList", "IDBList", "ConfirmOtherList", "OtherList"})
            pics.putStringArrayListExtra(key, new ArrayList<>());
        shadowOf(add).receiveResult(upload.intent, Activity.RESULT_OK, pics.putStringArrayListExtra("piclist", new ArrayList<>(Arrays.asList("img/car/a.jpg"))));
        settle();
        // brand, series and model through the brand picker; the model's configuration fills the gearbox
        ok("sc/car/getAllBrand", "[{\"id\":1,\"name\":\"宝马\",\"headLetter\":\"B\"}]");
        ok("sc/car/detailConfig", "[{\"detailName\":\"变速箱\",\"detailValue\":\"8挡手自一体\"}]");
        add.findViewById(R.id.rlEditBrand).performClick();
        pickIn(add, picker -> {
            // Each getAllBrand answer is registered just before the click that loads the next
            // level, so series and model each get their own answer.
            ok("sc/car/getAllBrand", "[{\"id\":1,\"name\":\"华晨宝马\",\"children\":[{\"id\":2,\"name\":\"宝马3系\"}]}]");
            clickRow(picker, R.id.rv, 1);
            ok("sc/car/getAllBrand", "[{\"id\":2,\"name\":\"2019款\",\"children\":[{\"id\":3,\"name\":\"2019款 320Li\"}]}]");
            clickInRow(picker, R.id.rvSecond, 0, R.id.tvName);
            clickRow(picker, R.id.rvThird, 0);
        });
        // The model's id 3 is what detailConfig is asked for.
        assertEquals("3", request("sc/car/detailConfig").queryMap().get("species"));
        List<String> shown = texts(add.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宝马3系 · 2019款 320Li"));
        assertTrue(shown.toString(), shown.contains("手自一体"));
        // Opens the date picker and confirms its default month. This is why the body's
        // registerDate is only checked for a day of 01.
        add.findViewById(R.id.rlOldEditDateCard).performClick();
        add.getWindow().getDecorView().findViewById(R.id.tvConfirm).performClick();
        add.findViewById(R.id.rlEditOutColor).performClick();
        pickIn(add, picker -> clickRow(picker, R.id.recyclerView, 0));
        ((EditText) add.findViewById(R.id.edOldEditMileage)).setText("3.5");
        ((EditText) add.findViewById(R.id.edEditSaleUnionPrice)).setText("18");
        ((EditText) add.findViewById(R.id.edEditSaleHallPrice)).setText("20");
        ok("sc/car/add", "{\"carId\":200}");
        shadowOf(add).clickMenuItem(R.id.save);
        settle();
        Map<String, Object> body = request("sc/car/add").bodyMap();
        // The add flow sends carType 2, although CAR reads 1.
        assertEquals(2, ((Number) body.get("carType")).intValue());
        // The name joins the chosen brand, series and model with '#', in the same form LIST uses.
        assertEquals("宝马#宝马3系#2019款 320Li", body.get("carName"));
        assertEquals(3, ((Number) body.get("species")).intValue());
        // gearboxType comes from the detailConfig answer, not from anything typed.
        assertEquals(3, ((Number) body.get("gearboxType")).intValue());
        assertEquals(35000, ((Number) body.get("mileage")).intValue());
        assertEquals(180000, ((Number) body.get("unionFloorPrice")).intValue());
        assertEquals(200000, ((Number) body.get("markedPrice")).intValue());
        assertEquals(1, ((Number) body.get("joinUnion")).intValue());
        assertTrue(String.valueOf(body.get("registerDate")).matches("\\d{4}-\\d{2}-01"));
        // The stored picture path gains a leading slash.
        assertEquals("/img/car/a.jpg", ((Map<?, ?>) ((List<?>) body.get("carPics")).get(0)).get("picUrl"));
        assertTrue(add.isFinishing());
        // A successful add starts a success screen and finishes the add screen.
        CommonActivity stored = follow(add);
        assertTrue(texts(stored.getWindow().getDecorView()).contains("入库成功!"));
        // After the add, the success screen asks for related data using series 2.
        assertEquals(2, ((Number) request("sc/merchant/getAfterAddCar").bodyMap().get("series")).intValue());
    }

    /**
     * Base64 text, decoded with android.util.Base64 flags 0 and written as the picture file's
     * bytes.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Builds the activity that from started for a result, as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type, ShadowActivity.IntentForResult[] out) {
        // out is a one-element holder so the caller keeps the IntentForResult for handBack. The
        // class check fails the test if a different screen was started.
        out[0] = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started", out[0]);
        assertEquals(type.getName(), out[0].intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, out[0].intent).setup().get();
        settle();
        return a;
    }

    /** Hands the finished activity's result back to the one that started it. */
    static void handBack(Activity from, ShadowActivity.IntentForResult started, Activity done) {
        assertTrue(done.isFinishing());
        // Matches the result to the original intent, the same way pickIn does.
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    @Test
    public void attachPhotos_3_4() throws Exception {
        CommonActivity add = openAddCar();
        // Credentials the upload screen fetches. The upload later puts accessKeyId and
        // securityToken into its headers.
        ok("sc/oss/getAccess", "{\"accessKeyId\":\"STS.id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}");
        add.findViewById(R.id.rl_upload_car_pic).performClick();
        ShadowActivity.IntentForResult[] toUpload = {null}, toSelect = {null}, toCamera = {null};
        CarUploadActivity upload = started(add, CarUploadActivity.class, toUpload);
        // The upload screen fetches credentials after a delay, so 600 ms are idled before the
        // request is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        request("sc/oss/getAccess");
        // the add cell of the car pictures grid opens the app's photo picker, whose camera button opens the camera
        clickRow(upload, R.id.recycler_imgs, 0);
        NewPhotoSelectActivity select = started(upload, NewPhotoSelectActivity.class, toSelect);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the app's camera intent resolves under
        // Robolectric's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        select.findViewById(R.id.tvCamera).performClick();
        DefineCameraActivity shoot = started(select, DefineCameraActivity.class, toCamera);
        // the camera is a device: it stores the picture where the app asked and answers OK
        Intent capture = shadowOf(shoot).getNextStartedActivityForResult().intent;
        // Writes the picture to the cache, then copies it into the app's picture folder under the
        // last path segment of EXTRA_OUTPUT, where the app looks for it.
        File taken = new File(shoot.getCacheDir(), "car.png");
        Files.write(taken.toPath(), android.util.Base64.decode(PNG, 0));
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(taken.toPath(), new File(DefineCameraActivity.getFolderPath(shoot), output.getLastPathSegment()).toPath());
        // RESULT_OK with no data, since the picture is read from the output file.
        shadowOf(shoot).receiveResult(capture, Activity.RESULT_OK, null);
        handBack(select, toCamera[0], shoot);
        // One picture chosen out of 16.
        assertEquals("完成(1/16)", ((TextView) select.findViewById(R.id.tvFinish)).getText().toString());
        select.findViewById(R.id.tvFinish).performClick();
        handBack(upload, toSelect[0], select);
        // the grid hands the picture to the upload service, which puts it into OSS with the STS credentials
        Intent service = shadowOf(upload).getNextStartedService();
        assertEquals(ImageFileUpService.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1 to the created service.
        Robolectric.buildService(ImageFileUpService.class, service).create().startCommand(0, 1);
        StubServer.Request put = null;
        // The upload finishes asynchronously, so this polls at most 200 settle rounds until a PUT
        // shows up among the recorded requests. If none appears, the next assertion fails.
        for (int i = 0; i < 200 && put == null; i++) {
            settle();
            for (StubServer.Request r : server.requests()) if ("PUT".equals(r.method)) put = r;
        }
        assertNotNull("nothing uploaded", put);
        // The Authorization header begins with the OSS scheme followed by the accessKeyId from the
        // answer.
        assertTrue(put.header("Authorization"), put.header("Authorization").startsWith("OSS STS.id:"));
        assertEquals("token", put.header("x-oss-security-token"));
        settle();
        upload.findViewById(R.id.uploadlayout).performClick();
        // Tapping uploadlayout sets the result. The single stored path starts with "img/" and is
        // one the server now holds.
        List<String> pics = shadowOf(upload).getResultIntent().getStringArrayListExtra("piclist");
        assertEquals(1, pics.size());
        assertTrue(pics.get(0), pics.get(0).startsWith("img/"));
        assertNotNull(server.object(pics.get(0)));
        handBack(add, toUpload[0], upload);
        // The add screen counts the returned picture in its label.
        assertTrue(texts(add.getWindow().getDecorView()).contains("车辆图片(1)"));
        // the inspection report as a link the app checks before taking it
        add.findViewById(R.id.llTestReport).performClick();
        pickIn(add, report -> {
            report.findViewById(R.id.rb_third_link).performClick();
            settle();
            ((EditText) report.findViewById(R.id.etMaintenanceUrl)).setText(server.baseUrl() + "report/100");
            report.findViewById(R.id.btnConfirm).performClick();
            for (int i = 0; i < 100 && !report.isFinishing(); i++) settle();
        });
        assertEquals(1, server.requests("report/100").size());
        assertEquals("已上传", ((TextView) add.findViewById(R.id.tvTestReport)).getText().toString());
        // config labels: one of the server's list and one of the dealer's own
        ok("sc/car/freatureList", "[\"倒车影像\",\"全景天窗\"]");
        add.findViewById(R.id.rlCarDeploy).performClick();
        pickIn(add, labels -> {
            android.view.ViewGroup tags = labels.findViewById(R.id.flDeploy);
            tags.getChildAt(1).performClick();
            tags.getChildAt(2).performClick();
            settle();
            android.app.Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.etDeploy)).setText("原版原漆");
            input.findViewById(R.id.tvConfirm).performClick();
            labels.findViewById(R.id.btnSave).performClick();
        });
        // The add screen marks the configuration as set once the labels come back.
        assertEquals("已配置", ((TextView) add.findViewById(R.id.tvCarDeploy)).getText().toString());
    }

    @Test
    public void attachPhotos_3_4_editedPictureThatCannotBeWrittenIsNotReturned() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A valid picture in the cache for the editor to open.
        File picture = new File(app.getCacheDir(), "car.png");
        Files.write(picture.toPath(), android.util.Base64.decode(PNG, 0));
        // a file stands where the pictures' folder should be, so the edited picture cannot be written
        File folder = new File(DefineCameraActivity.getFolderPath(app));
        folder.getParentFile().mkdirs();
        // createNewFile returning true confirms that nothing was at that path yet.
        assertTrue(folder.createNewFile());
        // the grid's edit action opens the editor on the picture; finish with no edit mode
        NewPhotoTakeActivity edit = Robolectric.buildActivity(NewPhotoTakeActivity.class, new Intent().putExtra("filePath", picture.getPath())).setup().get();
        // Waits up to 100 rounds until the editor has put the picture into imageContent.
        for (int i = 0; i < 100 && edit.imageContent.getChildCount() == 0; i++) settle();
        edit.findViewById(R.id.finishlayout).performClick();
        // The editor stays open and shows an error toast instead of returning a result.
        assertFalse(edit.isFinishing());
        assertEquals("抱歉图片修改失败请退出再试", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules these jobs rest on ----

    @Test
    public void uploadScreenKeepsItsPicturesAcrossRotation() {
        ok("sc/oss/getAccess", "{\"accessKeyId\":\"STS.id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}");
        Intent in = new Intent().putStringArrayListExtra("piclist", new ArrayList<>(Arrays.asList("img/car/a.jpg")));
        // setup() runs the full lifecycle. recreate() then destroys the activity and creates it
        // again with its saved state.
        org.robolectric.android.controller.ActivityController<CarUploadActivity> c = Robolectric.buildActivity(CarUploadActivity.class, in).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        c.get().findViewById(R.id.uploadlayout).performClick();
        assertTrue(c.get().isFinishing());
        // The path passed in the starting intent survives the recreation and comes back unchanged
        // in piclist.
        assertEquals(Arrays.asList("img/car/a.jpg"), shadowOf(c.get()).getResultIntent().getStringArrayListExtra("piclist"));
    }

    @Test
    public void uploadScreenKeepsItsPicturesWhenItsPagesComeLate() {
        ok("sc/oss/getAccess", "{\"accessKeyId\":\"STS.id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}");
        Intent in = new Intent().putStringArrayListExtra("piclist", new ArrayList<>(Arrays.asList("img/car/a.jpg")));
        // a slow device: the pages are first laid out more than half a second after the screen is created
        org.robolectric.android.controller.ActivityController<CarUploadActivity> c = Robolectric.buildActivity(CarUploadActivity.class, in).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        c.start().postCreate(null).resume().visible();
        settle();
        c.get().findViewById(R.id.uploadlayout).performClick();
        // Even with that order, the returned list still holds the path from the intent.
        assertEquals(Arrays.asList("img/car/a.jpg"), shadowOf(c.get()).getResultIntent().getStringArrayListExtra("piclist"));
    }

    @Test
    public void uploadScreenStaysOpenOnVolumeKey() {
        ok("sc/oss/getAccess", "{\"accessKeyId\":\"STS.id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}");
        CarUploadActivity upload = Robolectric.buildActivity(CarUploadActivity.class).setup().get();
        // A volume-down key press must not close the upload screen.
        upload.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(upload.isFinishing());
    }

    @Test
    public void staffPermissionsAreOneBitEach() {
        SCUserInfoResponse user = login();
        // 1L << 4 = 16 is bit 4 alone. Only the delete-car check is true, and the edit and sale
        // checks stay false.
        user.setPerms(1L << 4);
        SCUserInfoConfig.saveUserinfo(user);
        assertTrue(SCPermissionsConfig.isDeleteCar());
        assertFalse(SCPermissionsConfig.isEditCar());
        assertFalse(SCPermissionsConfig.isSaleCar());
        // 1L << 15 = 32768 grants car-back alone and drops delete.
        user.setPerms(1L << 15);
        SCUserInfoConfig.saveUserinfo(user);
        assertTrue(SCPermissionsConfig.isCarBack());
        assertFalse(SCPermissionsConfig.isDeleteCar());
        // null permissions make the checks return false rather than throw.
        user.setPerms(null);
        SCUserInfoConfig.saveUserinfo(user);
        assertFalse(SCPermissionsConfig.isCarBack());
    }

    @Test
    public void carEnumsMapCodesToNames() {
        assertEquals("手动", SCGearboxTypeEnum.getValueByKey(1));
        assertEquals("自动", SCGearboxTypeEnum.getValueByKey(2));
        assertEquals("其它", SCGearboxTypeEnum.getValueByKey(9));
        // Unknown code 7 and null both give an empty string.
        assertEquals("", SCGearboxTypeEnum.getValueByKey(7));
        assertEquals("", SCGearboxTypeEnum.getValueByKey(null));
        assertEquals("非营运", SCCarUseNatureEnum.getValueByKey(2));
    }

    @Test
    public void soldListUsesItsOwnEndpointAndDateKeys() {
        dealer();
        // No answer is registered for soldList. The test only checks which endpoint is called and
        // that the body carries searchChannel.
        CommonActivity sold = open(SCCarSoldListFragment.class, null);
        assertTrue(request("sc/car/soldList").bodyMap().containsKey("searchChannel"));
        assertTrue(server.requests("sc/car/onSaleList").isEmpty());
    }

    @Test
    public void detailOfAnotherDealersCarHidesTheOwnerBars() {
        dealer();
        ok("sc/union/getOtherCarDetail", CAR.replace("\"merchantId\":10", "\"merchantId\":20"));
        ok("sc/collection/check", "false");
        ok("sc/pay/full", "[]");
        Bundle args = carArgs(SCAppConfig.CAR_FROM_UINION);
        args.putLong("merchantId", 20L);
        CommonActivity cd = open(CarDetailFragment.class, args);
        // For another dealer's car, the owner's bottom bar is GONE and neither own-car request is
        // sent.
        assertEquals(View.GONE, cd.findViewById(R.id.llMyBottom).getVisibility());
        assertTrue(server.requests("sc/union/getOwnCarDetail").isEmpty());
        assertTrue(server.requests("sc/prepare/detail").isEmpty());
    }

    @Test
    public void failedDetailAnswerShowsTheServersMessage() {
        dealer();
        // An error envelope: code "500" with statusText and no data.
        server.answer("sc/union/getOwnCarDetail", "{\"code\":\"500\",\"statusText\":\"车辆不存在\"}");
        CommonActivity cd = open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_ON_SALE));
        List<String> shown = texts(cd.getWindow().getDecorView());
        // The server's message appears on screen and the car title does not.
        assertTrue(shown.toString(), shown.contains("车辆不存在"));
        assertFalse(shown.contains("宝马3系 2019款 320Li"));
    }
}
