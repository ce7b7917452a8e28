package com.fenrolia.sc.jobs;

import android.os.Bundle;

import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.cardetail.CarDetailFragment;

import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarStockJobsTest extends SCTestBase {

    static final String CAR = "{\"carId\":100,\"merchantId\":10,\"carName\":\"宝马 3系 2019款 320Li\",\"carType\":1,"
            + "\"brand\":1,\"series\":2,\"species\":3,\"brandName\":\"宝马\",\"seriesName\":\"宝马3系\",\"speciesName\":\"2019款 320Li\","
            + "\"saleStatus\":1,\"storeStatus\":1,\"registerDate\":\"2019-05-01\",\"mileage\":35000,\"vcode\":\"LBV123456789\","
            + "\"markedPrice\":200000,\"unionFloorPrice\":180000,\"purchasePrice\":150000,\"advicePrice\":210000,\"guidePrice\":300000,"
            + "\"joinUnion\":1,\"gearboxType\":1,\"energyType\":1,\"emissionStd\":6,\"transferTimes\":0,\"useNature\":1,\"keyNum\":2,"
            + "\"cityName\":\"郑州\",\"isLocked\":0,\"isOnSales\":0,\"status\":1,\"isDelete\":0,\"innerNo\":\"K001\","
            + "\"upperTime\":\"2026-12-01 10:00:00\",\"createTime\":\"2026-11-01 10:00:00\",\"carPics\":[],\"color\":[]}";

    /** A signed-in dealer of merchant 10 with every staff permission and member class 20. */
    static SCUserInfoResponse dealer() {
        SCUserInfoResponse user = login();
        user.setMerchantStatus(1);
        user.setMemberClass(20);
        user.setPerms((1L << 22) - 1);
        SCUserInfoConfig.saveUserinfo(user);
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setIsScBrand(0);
        company.setIsMarginMerchant(0);
        SCUserInfoConfig.saveCompanyInfo(company);
        return user;
    }

    static void ok(String path, String data) {
        server.answer(path, "{\"code\":\"0\",\"data\":" + data + "}");
    }

    static Bundle carArgs(int from) {
        Bundle b = new Bundle();
        b.putLong("carId", 100L);
        b.putLong("merchantId", 10L);
        b.putLong("clickMerchantId", 10L);
        b.putInt("carFrom", from);
        return b;
    }

    /** The text of the app's latest toast (ToastShowUtils puts it in a custom view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) return ((TextView) t.getView().findViewById(R.id.tvToast)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view id in the latest dialog shown and lets the answers arrive. */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    CommonActivity openOwnCar() {
        dealer();
        ok("sc/union/getOwnCarDetail", CAR);
        ok("sc/pay/full", "[]");
        return open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_ON_SALE));
    }

    @Test
    public void viewCarDetail_3_6() {
        CommonActivity activity = openOwnCar();
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宝马3系 2019款 320Li"));
        assertTrue(shown.contains("展厅标价 20万元"));
        assertTrue(shown.contains("LBV123456789"));
        assertTrue(shown.contains("联盟价 18万元"));
        Map<String, String> q = request("sc/union/getOwnCarDetail").queryMap();
        assertEquals("100", q.get("carId"));
        assertEquals("10", q.get("clickMerchantId"));
        assertEquals(1, server.requests("sc/prepare/detail").size());
    }

    @Test
    public void favouriteCar_3_7() {
        dealer();
        ok("sc/union/getOtherCarDetail", CAR.replace("\"merchantId\":10", "\"merchantId\":20"));
        ok("sc/collection/check", "false");
        Bundle args = carArgs(SCAppConfig.CAR_FROM_UINION);
        args.putLong("merchantId", 20L);
        CommonActivity activity = open(CarDetailFragment.class, args);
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
        activity.findViewById(R.id.ll_more_options).performClick();
        clickInDialog(R.id.tv_refresh_up);
        clickInDialog(R.id.tvConfirm);
        Map<String, Object> body = request("sc/car/refreshUpperTime").bodyMap();
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertEquals("刷新成功", toast());
        assertEquals(2, server.requests("sc/union/getOwnCarDetail").size());
    }

    @Test
    public void deleteStockCar_3_9() {
        CommonActivity activity = openOwnCar();
        activity.findViewById(R.id.ll_delete_car).performClick();
        settle();
        clickInDialog(R.id.tvConfirm);
        Map<String, Object> body = request("sc/car/delete").bodyMap();
        assertEquals(100, ((Number) body.get("carId")).intValue());
        assertEquals(1, ((Number) body.get("operator")).intValue());
        assertEquals("删除成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whoWantsThisCar_3_14() {
        dealer();
        ok("sc/union/getOwnCarDetail", CAR);
        ok("sc/pay/full", "[{\"merchantAbbreviation\":\"郑州车行\"}]");
        CommonActivity activity = open(CarDetailFragment.class, carArgs(SCAppConfig.CAR_FROM_ON_SALE));
        Map<String, Object> body = request("sc/pay/full").bodyMap();
        assertEquals(2.0, ((Number) body.get("series")).doubleValue(), 0);
        assertTrue(texts(activity.findViewById(R.id.vFullPay)).contains("郑州车行 正在求购这款车"));
    }
}
