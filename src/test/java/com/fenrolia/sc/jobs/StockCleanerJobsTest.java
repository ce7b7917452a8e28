/*
 * Drives the stock-clearance screens end to end under Robolectric against a stub server and checks
 * both what each screen shows and what it sends. Most tests start from market(), which caches a
 * dealer of merchant 10 with its company, registers canned answers and opens the market fragment.
 * Answers must be registered before the screen that fetches them is opened or clicked, because the
 * fragments request on creation. next() follows the latest started activity and keeps its intent
 * in the static started field, so a test can read the bundle passed between screens. row() lays
 * the list out before reading a row, since rows only exist once laid out.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.stockcleaner.SCCleanerCarIntentionPriceFragment;
import com.fenrolia.sc.ui.stockcleaner.SCStockCleanerMainFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of area 15, stock clearance (清库宝): the market, panic-buying, releasing my car, its detail and messages. */
public class StockCleanerJobsTest extends SCTestBase {

    /**
     * Minimal success body, used where only a code of 0 matters and no data is read back.
     */
    private static final String OK = "{\"code\":\"0\"}";

    /** A signed-in dealer of merchant 10 whose company is cached. */
    private SCUserInfoResponse dealer() {
        // Permissions 0x3FFFFF set bits 0 to 21, and merchant status 1 is stored before the
        // company, so the screens below see a signed-in dealer.
        SCUserInfoResponse user = login();
        user.setPerms(0x3FFFFFL);
        user.setMerchantStatus(1);
        SCUserInfoConfig.saveUserinfo(user);
        // The company is cached as well, because requests read merchant id 10 and the message test
        // reads the full name from this cached record.
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setMerchantFullName("测试车行有限公司");
        company.setMerchantAbbreviation("测试");
        company.setProvinceName("浙江省");
        company.setCityName("杭州市");
        company.setAddress("文一路1号");
        company.setAccountStatus(1);
        SCUserInfoConfig.saveCompanyInfo(company);
        return user;
    }

    /**
     * activityStatus 1 is the running state checked by browseClearanceMarket_15_1;
     * activityLeftTime is in milliseconds, so 3600000 is exactly one hour.
     */
    private static final String MARKET = "{\"code\":\"0\",\"data\":{\"activityId\":3,\"activityStatus\":1,\"activityLeftTime\":3600000}}";
    /**
     * The first car has a buyout price of 200000 and sale status 0, so it offers the panic-buy
     * action. The second has no buyoutPrice and sale status 3, so it shows as sold with the price
     * still open.
     */
    private static final String ON_CARS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
            + "{\"cleanerCarId\":41,\"sellerMerchantId\":20,\"carName\":\"宝马#宝马3系#2019款 320Li\",\"registerDate\":\"2019-05\",\"mileage\":35000,"
            + "\"buyoutPrice\":200000,\"margin\":5000,\"saleStatus\":0},"
            + "{\"cleanerCarId\":42,\"sellerMerchantId\":10,\"carName\":\"奥迪#奥迪A4L#2018款\",\"registerDate\":\"2018-03\",\"mileage\":50000,"
            + "\"margin\":5000,\"saleStatus\":3}]}}";

    /** The market, with the clearance rules already agreed to. */
    private CommonActivity market() {
        // The checkProtocol answer with data 1 means the buyer's rules count as agreed, so no
        // agreement dialog covers the market.
        dealer();
        server.answer("sc/cleaner/main", MARKET);
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":1}");
        server.answer("sc/cleaner/onCarList", ON_CARS);
        return open(SCStockCleanerMainFragment.class, null);
    }

    /**
     * Holds the intent consumed by the last next() call, so a test can read its "args" bundle
     * after the new activity is up.
     */
    private static Intent started;

    private static CommonActivity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start, and null once none is left.
        Intent intent = started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // setup() takes the activity through create, start and resume, and settle() then lets its
        // first requests and UI posts run.
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The app's toasts may carry a custom view holding R.id.tvToast. The text is read from that
     * view when there is one, and from the plain toast text otherwise.
     */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tvToast)).getText().toString();
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row at position of the list, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay out a detached list by itself. Measuring and laying out at 1080
        // x 1920 binds the visible rows, and a position off that screen has no holder and fails
        // with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browseClearanceMarket_15_1() {
        CommonActivity market = market();
        // The protocol check carries the cached company's merchant id as a query parameter, while
        // the car list carries the activity id from MARKET in its JSON body.
        assertEquals("10", request("sc/cleaner/checkProtocol").queryMap().get("merchantId"));
        assertEquals("3", request("sc/cleaner/onCarList").bodyMap().get("activityId") + "");
        assertEquals(View.VISIBLE, market.findViewById(R.id.vCleanerOn).getVisibility());
        // the activity's countdown: one hour left, a second later 0 h 59 min
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(screen(market).toString(), screen(market).containsAll(java.util.Arrays.asList("0", "59")));
        RecyclerView cars = market.findViewById(R.id.rvCleanerCar);
        List<String> first = texts(row(cars, 0));
        // The car name "宝马#宝马3系#2019款 320Li" drops its first segment and joins the rest, and the
        // 200000 buyout price is shown divided by 10000 as "20 万元".
        assertTrue(first.containsAll(java.util.Arrays.asList("宝马3系2019款 320Li", "抢", "一口价 20 万元")));
        // With no buyoutPrice the row shows the price as pending, and sale status 3 shows as sold.
        assertTrue(texts(row(cars, 1)).containsAll(java.util.Arrays.asList("奥迪A4L2018款", "已售", "一口价 待定")));
    }

    @Test
    public void panicBuyClearanceCar_15_2() {
        CommonActivity market = market();
        RecyclerView cars = market.findViewById(R.id.rvCleanerCar);
        row(cars, 0).findViewById(R.id.tvStatus).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation dialog shows the 5000 margin with two decimals.
        assertEquals("\uffe55000.00", ((TextView) dialog.findViewById(R.id.tvAmount)).getText().toString());
        server.answer("sc/cleaner/panicBuy", OK);
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Car id and seller come from row 0 of ON_CARS, and the buyer id is the cached merchant
        // 10.
        Map<String, Object> sent = request("sc/cleaner/panicBuy").bodyMap();
        assertEquals("41", sent.get("cleanerCarId") + "");
        assertEquals("3", sent.get("activityId") + "");
        assertEquals("10", sent.get("buyerMerchantId") + "");
        // the car's detail opens with the margin's payment details
        server.answer("sc/cleaner/carDetail", CAR_DETAIL.replace("\"saleStatus\":0", "\"saleStatus\":1"));
        CommonActivity detail = next(market);
        assertEquals(41L, started.getBundleExtra("args").getLong("carId"));
        // openDlg true makes the detail open the margin payment dialog by itself. That dialog
        // shows the same 5000 with one decimal and the car id 41 in its stock-number field.
        assertTrue(started.getBundleExtra("args").getBoolean("openDlg"));
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("\uffe55000.0", ((TextView) pay.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("41", ((TextView) pay.findViewById(R.id.tvStockNum)).getText().toString());
        assertEquals("已抢购", ((TextView) detail.findViewById(R.id.tvSaleStatus)).getText().toString());
    }

    @Test
    public void leaveMessageOnClearanceCar_15_7() {
        CommonActivity market = market();
        RecyclerView cars = market.findViewById(R.id.rvCleanerCar);
        row(cars, 0).findViewById(R.id.rlMessage).performClick();
        settle();
        CommonActivity message = next(market);
        // an empty message: the app says so and sends nothing
        shadowOf(message).clickMenuItem(R.id.submit);
        settle();
        assertEquals("请输入留言内容", toast());
        assertTrue(server.requests("sc/cleaner/leaveMessage").isEmpty());
        ((EditText) message.findViewById(R.id.etContent)).setText("车况如何？");
        shadowOf(message).clickMenuItem(R.id.submit);
        Map<String, Object> sent = request("sc/cleaner/leaveMessage").bodyMap();
        // The key is spelled "mesaageBizId" in the request body, and it carries the car id 41.
        // merchantName is the full name cached by dealer().
        assertEquals("41", sent.get("mesaageBizId") + "");
        assertEquals("车况如何？", sent.get("messageContent"));
        assertEquals("测试车行有限公司", sent.get("merchantName"));
        assertEquals("留言成功", toast());
        // A successful post closes the message screen.
        assertTrue(message.isFinishing());
    }

    /**
     * This detail is shared by several tests, which edit it with String.replace. Replacing
     * "\"status\":3" leaves saleStatus alone, because that key differs in both case and quoting.
     */
    private static final String CAR_DETAIL = "{\"code\":\"0\",\"data\":{\"cleanerCarId\":41,\"sellerMerchantId\":20,\"seriesName\":\"宝马3系\","
            + "\"speciesName\":\"2019款 320Li\",\"registerDate\":\"2019-05\",\"mileage\":35000,\"carPics\":[],\"status\":3,\"saleStatus\":0,"
            + "\"buyoutPrice\":200000,\"margin\":5000,\"serviceFee\":1000,\"intentionPrice\":210000}}";

    @Test
    public void viewClearanceCar_15_4() {
        CommonActivity market = market();
        server.answer("sc/cleaner/carDetail", CAR_DETAIL);
        // Clicking the whole row, not its status button, opens the detail and leaves panic-buy
        // untouched.
        row(market.<RecyclerView>findViewById(R.id.rvCleanerCar), 0).performClick();
        settle();
        CommonActivity detail = next(market);
        Map<String, Object> sent = request("sc/cleaner/carDetail").bodyMap();
        assertEquals("41", sent.get("cleanerCarId") + "");
        List<String> shown = screen(detail);
        // registerDate "2019-05" is shown as "2019年05月", and mileage 35000 as 35000 / 10000 =
        // "3.5万公里".
        assertTrue(shown.containsAll(java.util.Arrays.asList("宝马3系2019款 320Li", "2019年05月 | 3.5万公里", "立即抢购")));
        // the contact option: calling asks for a confirmation, which places the call
        detail.findViewById(R.id.tvAdviceCall).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCall).performClick();
        settle();
        // The call confirmation is a child fragment of the detail's first fragment, not a window
        // dialog, so it is searched for among the child fragments that have a view.
        View confirm = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment && f.getView() != null) {
                confirm = f.getView().findViewById(R.id.tvConfirm);
            }
        }
        assertNotNull("no call confirmation shown", confirm);
        confirm.performClick();
        // Confirming starts an ACTION_CALL intent, which shadowOf records rather than dialling.
        assertEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
    }

    @Test
    public void viewClearanceCarWithoutPictures_15_4() {
        // a car sent with no picture list and an empty colour list still opens its detail
        CommonActivity market = market();
        // The picture list is removed and an empty colour list added in its place. The detail must
        // still render, and it shows "-" for the colour.
        server.answer("sc/cleaner/carDetail", CAR_DETAIL.replace("\"carPics\":[],", "\"color\":[],"));
        row(market.<RecyclerView>findViewById(R.id.rvCleanerCar), 0).performClick();
        settle();
        CommonActivity detail = next(market);
        assertTrue(screen(detail).contains("宝马3系2019款 320Li"));
        assertEquals("-", ((TextView) detail.findViewById(R.id.tvColor)).getText().toString());
    }

    /**
     * Car 51 has status 2 and a buyout price, so it can be priced and shows "15 万元". Car 52 has
     * status 1 and no buyout price, so it shows the price as pending.
     */
    private static final String MY_RELEASES = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
            + "{\"cleanerCarId\":51,\"sellerMerchantId\":10,\"carName\":\"大众#帕萨特#2020款\",\"registerDate\":\"2020-01\",\"mileage\":20000,"
            + "\"status\":2,\"buyoutPrice\":150000,\"margin\":3000,\"serviceFee\":800,\"intentionPrice\":160000},"
            + "{\"cleanerCarId\":52,\"sellerMerchantId\":10,\"carName\":\"丰田#凯美瑞#2019款\",\"registerDate\":\"2019-02\",\"mileage\":40000,"
            + "\"status\":1,\"intentionPrice\":120000}]}}";
    /**
     * Order status 101 shows as awaiting payment. expireTime 600000 ms is ten minutes left to pay.
     */
    private static final String MY_BUYS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
            + "{\"cleanerCarId\":41,\"sellerMerchantId\":20,\"carName\":\"宝马#宝马3系#2019款 320Li\",\"registerDate\":\"2019-05\",\"mileage\":35000,"
            + "\"bindPrice\":200000,\"orderStatus\":101,\"expireTime\":600000}]}}";

    /** My released and bought cars, from the market's "my cars" entry. */
    private CommonActivity myCars() {
        CommonActivity market = market();
        server.answer("sc/cleaner/myRelease", MY_RELEASES);
        server.answer("sc/cleaner/myBuyCarList", MY_BUYS);
        // The two lists are answered before this click, because the new screen's pages request
        // both as soon as they are created.
        market.findViewById(R.id.tvOffMyCleaner).performClick();
        settle();
        return next(market);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void listMyReleasedAndBoughtCars_15_6() {
        CommonActivity mine = myCars();
        // The released list filters by the cached merchant as seller and the bought list by it as
        // buyer.
        assertEquals("10", request("sc/cleaner/myRelease").bodyMap().get("sellerMerchantId") + "");
        assertEquals("10", request("sc/cleaner/myBuyCarList").bodyMap().get("buyerMerchantId") + "");
        android.support.v4.view.ViewPager pages = mine.findViewById(R.id.viewPager);
        List<String> released = texts(row(list(pages.getChildAt(0)), 0));
        assertTrue(released.containsAll(java.util.Arrays.asList("帕萨特 2020款", "一口价 15 万元")));
        assertTrue(texts(row(list(pages.getChildAt(0)), 1)).contains("待定价"));
        ((android.widget.RadioButton) mine.findViewById(R.id.rbRight)).setChecked(true);
        settle();
        assertEquals(1, pages.getCurrentItem());
        List<String> bought = texts(row(list(pages.getChildAt(1)), 0));
        assertTrue(bought.containsAll(java.util.Arrays.asList("宝马3系 2019款 320Li", "待支付")));
        // ten minutes left to pay
        assertTrue(bought.contains("请在00:09:59内完成支付") || bought.contains("请在00:10:00内完成支付"));
    }

    @Test
    public void acceptOrRejectDecidedPrice_15_5() {
        CommonActivity mine = myCars();
        android.support.v4.view.ViewPager pages = mine.findViewById(R.id.viewPager);
        RecyclerView released = list(pages.getChildAt(0));
        // accept: the price check on the list
        row(released, 0).findViewById(R.id.tvCheckPrice).performClick();
        settle();
        View cost = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        server.answer("sc/cleaner/decidePrice", OK);
        cost.findViewById(R.id.tvConfirm).performClick();
        Map<String, Object> sent = request("sc/cleaner/decidePrice").bodyMap();
        assertEquals("51", sent.get("cleanerCarId") + "");
        // Accepting from the list sends status 3 for car 51.
        assertEquals("3", sent.get("status") + "");

        // reject: from the car's detail
        server.clear();
        // ":41," occurs only after cleanerCarId, so this turns the shared detail into car 51 with
        // status 2.
        server.answer("sc/cleaner/carDetail", CAR_DETAIL.replace("\"status\":3", "\"status\":2").replace(":41,", ":51,"));
        server.answer("sc/cleaner/decidePrice", OK);
        row(released, 0).performClick();
        settle();
        CommonActivity detail = next(mine);
        // The list opens the detail with myCar true, which relabels the contact button as the
        // refuse-pricing action.
        assertTrue(started.getBundleExtra("args").getBoolean("myCar"));
        TextView refuse = detail.findViewById(R.id.tvAdviceCall);
        assertEquals("拒绝定价", refuse.getText().toString());
        refuse.performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        sent = request("sc/cleaner/decidePrice").bodyMap();
        assertEquals("51", sent.get("cleanerCarId") + "");
        // Refusing sends status -2, the same code myCarDetailStatusBranches maps to "拒绝定价", and
        // then closes the detail.
        assertEquals("-2", sent.get("status") + "");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void releaseMyCarToClearance_15_3() {
        CommonActivity market = market();
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"carId\":77,\"carName\":\"大众#帕萨特#2020款\",\"registerDate\":\"2020-01\",\"mileage\":20000}]}}");
        server.answer("sc/union/getOwnCarDetail", "{\"code\":\"0\",\"data\":{\"carId\":77,\"carName\":\"大众#帕萨特#2020款\","
                + "\"registerDate\":\"2020-01\",\"mileage\":20000}}");
        market.findViewById(R.id.btnOffAdd).performClick();
        settle();
        CommonActivity select = next(market);
        Map<String, Object> query = request("sc/car/onSaleList").bodyMap();
        // The car picker asks for on-sale cars with sale status "2,3" and only those that can join
        // the clearance.
        assertEquals("2,3", query.get("saleStatus"));
        assertEquals("1", query.get("canJoinCleaner") + "");
        row(select.<RecyclerView>findViewById(R.id.recyclerView), 0).performClick();
        settle();
        select.findViewById(R.id.btnNext).performClick();
        settle();

        // the seller's rules are not agreed yet: they show, and the dealer agrees
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":0}");
        server.answer("sc/cleaner/protocol", "{\"code\":\"0\",\"data\":1}");
        CommonActivity price = next(select);
        assertEquals("77", request("sc/union/getOwnCarDetail").queryMap().get("carId"));
        assertTrue(screen(price).containsAll(java.util.Arrays.asList("帕萨特", "2020款")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("1", request("sc/cleaner/protocol").bodyMap().get("type") + "");
        assertFalse(price.isFinishing());

        ((EditText) price.findViewById(R.id.etIntentionPrice)).setText("15.5");
        ((EditText) price.findViewById(R.id.etEvaluationReport)).setText("report.example/77");
        server.answer("sc/cleaner/carRelease", OK);
        price.findViewById(R.id.btnConfirm).performClick();
        Map<String, Object> sent = request("sc/cleaner/carRelease").bodyMap();
        assertEquals("77", sent.get("carId") + "");
        // The typed "15.5" is sent as 15.5 × 10000 = 155000.
        assertEquals("155000", sent.get("intentionPrice") + "");
        // The report text is sent with an http scheme added in front of it.
        assertEquals("http://report.example/77", sent.get("assessmentReport"));
        // The price screen sets RESULT_OK and then starts a screen that shows the submission
        // succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
        CommonActivity done = next(price);
        assertTrue(screen(done).contains("提交成功"));
    }

    // ---------------------------------------------------------------- rules these jobs rest on

    @Test
    public void marketStatusDecidesWhatShows() {
        dealer();
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":1}");
        // activityStatus 2 is the waiting state. activityLeftTime 90000000 ms is 25 hours, which
        // the day field shows as 1.
        server.answer("sc/cleaner/main", "{\"code\":\"0\",\"data\":{\"activityId\":3,\"activityStatus\":2,\"activityLeftTime\":90000000}}");
        CommonActivity waiting = open(SCStockCleanerMainFragment.class, null);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.vCleanerWait).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.vCleanerOn).getVisibility());
        // a day and an hour to the start, on the warm-up countdown
        View countdown = waiting.findViewById(R.id.vWaitCountdown);
        assertEquals("1", ((TextView) countdown.findViewById(R.id.tvDay)).getText().toString());
        // While the market waits, no car list is requested.
        assertTrue(server.requests("sc/cleaner/onCarList").isEmpty());

        // Status 0 with no time left shows the closed view. Each call to open builds a new
        // activity, so this second state is checked on a fresh screen.
        server.answer("sc/cleaner/main", "{\"code\":\"0\",\"data\":{\"activityId\":3,\"activityStatus\":0}}");
        CommonActivity off = open(SCStockCleanerMainFragment.class, null);
        assertEquals(View.VISIBLE, off.findViewById(R.id.vCleanerOff).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.vCleanerWait).getVisibility());
    }

    @Test
    public void buyerRulesNotAgreed_declineClosesTheMarket() {
        dealer();
        server.answer("sc/cleaner/main", MARKET);
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":0}");
        CommonActivity market = open(SCStockCleanerMainFragment.class, null);
        // With data 0 from checkProtocol, the buyer's agreement dialog shows as soon as the market
        // opens.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("同意《清库宝买家服务协议》"));
        dialog.findViewById(R.id.ivProtocol).performClick();
        dialog.findViewById(R.id.tvConfirm).performClick();
        settle();
        assertTrue(market.isFinishing());
        // The dialog's confirm here finishes the market without posting any protocol agreement.
        assertTrue(server.requests("sc/cleaner/protocol").isEmpty());
    }

    @Test
    public void refusedPanicBuyShowsTheReasonAndOpensNothing() {
        CommonActivity market = market();
        row(market.<RecyclerView>findViewById(R.id.rvCleanerCar), 0).findViewById(R.id.tvStatus).performClick();
        settle();
        // A non-zero code makes the app show statusText in a toast and start no detail screen.
        server.answer("sc/cleaner/panicBuy", "{\"code\":\"3001\",\"statusText\":\"车辆已被抢购\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        request("sc/cleaner/panicBuy");
        assertEquals("车辆已被抢购", toast());
        assertEquals(null, shadowOf(market).getNextStartedActivity());
    }

    @Test
    public void myCarDetailStatusBranches() {
        dealer();
        // Pairs of detail status and the label shown for the seller's own car. Each pass opens a
        // fresh detail with myCar true.
        String[][] cases = {{"0", "待审核"}, {"1", "待定价"}, {"-2", "拒绝定价"}, {"3", "已定价"}};
        for (String[] c : cases) {
            server.answer("sc/cleaner/carDetail", CAR_DETAIL.replace("\"status\":3", "\"status\":" + c[0]));
            Bundle args = new Bundle();
            args.putLong("carId", 41L);
            args.putBoolean("myCar", true);
            CommonActivity detail = open(SCCleanerCarDetailFragment.class, args);
            assertEquals(c[1], ((TextView) detail.findViewById(R.id.tvCarStatus)).getText().toString());
        }
    }

    @Test
    public void intentionPriceIsRequired() {
        dealer();
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":1}");
        Bundle args = new Bundle();
        args.putLong("carId", 77L);
        CommonActivity price = open(SCCleanerCarIntentionPriceFragment.class, args);
        // The button starts disabled, but performClick still runs its listener, so the missing
        // price is reported by a toast and no release is sent.
        assertFalse(price.findViewById(R.id.btnConfirm).isEnabled());
        price.findViewById(R.id.btnConfirm).performClick();
        settle();
        assertEquals("请输入意向价格", toast());
        assertTrue(server.requests("sc/cleaner/carRelease").isEmpty());
    }
}
