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
import com.fenrolia.sc.ui.stockcleaner.SCStockCleanerMainFragment;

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

    private static final String OK = "{\"code\":\"0\"}";

    /** A signed-in dealer of merchant 10 whose company is cached. */
    private SCUserInfoResponse dealer() {
        SCUserInfoResponse user = login();
        user.setPerms(0x3FFFFFL);
        user.setMerchantStatus(1);
        SCUserInfoConfig.saveUserinfo(user);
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

    private static final String MARKET = "{\"code\":\"0\",\"data\":{\"activityId\":3,\"activityStatus\":1,\"activityLeftTime\":3600000}}";
    private static final String ON_CARS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
            + "{\"cleanerCarId\":41,\"sellerMerchantId\":20,\"carName\":\"宝马#宝马3系#2019款 320Li\",\"registerDate\":\"2019-05\",\"mileage\":35000,"
            + "\"buyoutPrice\":200000,\"margin\":5000,\"saleStatus\":0},"
            + "{\"cleanerCarId\":42,\"sellerMerchantId\":10,\"carName\":\"奥迪#奥迪A4L#2018款\",\"registerDate\":\"2018-03\",\"mileage\":50000,"
            + "\"margin\":5000,\"saleStatus\":3}]}}";

    /** The market, with the clearance rules already agreed to. */
    private CommonActivity market() {
        dealer();
        server.answer("sc/cleaner/main", MARKET);
        server.answer("sc/cleaner/checkProtocol", "{\"code\":\"0\",\"data\":1}");
        server.answer("sc/cleaner/onCarList", ON_CARS);
        return open(SCStockCleanerMainFragment.class, null);
    }

    private static Intent started;

    private static CommonActivity next(Activity from) {
        Intent intent = started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        System.out.println("next: " + intent.getStringExtra("className") + " " + intent.getBundleExtra("args"));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tvToast)).getText().toString();
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row at position of the list, laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browseClearanceMarket_15_1() {
        CommonActivity market = market();
        assertEquals("10", request("sc/cleaner/checkProtocol").queryMap().get("merchantId"));
        assertEquals("3", request("sc/cleaner/onCarList").bodyMap().get("activityId") + "");
        assertEquals(View.VISIBLE, market.findViewById(R.id.vCleanerOn).getVisibility());
        // the activity's countdown: one hour left
        assertTrue(screen(market).containsAll(java.util.Arrays.asList("0", "59")));
        RecyclerView cars = market.findViewById(R.id.rvCleanerCar);
        List<String> first = texts(row(cars, 0));
        System.out.println(first + " " + texts(row(cars, 1)));
        assertTrue(first.containsAll(java.util.Arrays.asList("宝马3系2019款 320Li", "抢", "一口价 20 万元")));
        assertTrue(texts(row(cars, 1)).containsAll(java.util.Arrays.asList("奥迪A4L2018款", "已售", "一口价 待定")));
    }

    @Test
    public void panicBuyClearanceCar_15_2() {
        CommonActivity market = market();
        RecyclerView cars = market.findViewById(R.id.rvCleanerCar);
        row(cars, 0).findViewById(R.id.tvStatus).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("\uffe55000.00", ((TextView) dialog.findViewById(R.id.tvAmount)).getText().toString());
        server.answer("sc/cleaner/panicBuy", OK);
        dialog.findViewById(R.id.tvConfirm).performClick();
        Map<String, Object> sent = request("sc/cleaner/panicBuy").bodyMap();
        assertEquals("41", sent.get("cleanerCarId") + "");
        assertEquals("3", sent.get("activityId") + "");
        assertEquals("10", sent.get("buyerMerchantId") + "");
        Intent detail = shadowOf(market).getNextStartedActivity();
        Bundle args = detail.getBundleExtra("args");
        assertEquals(41L, args.getLong("carId"));
        assertTrue(args.getBoolean("openDlg"));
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
        assertEquals("41", sent.get("mesaageBizId") + "");
        assertEquals("车况如何？", sent.get("messageContent"));
        assertEquals("测试车行有限公司", sent.get("merchantName"));
        assertEquals("留言成功", toast());
        assertTrue(message.isFinishing());
    }
}
