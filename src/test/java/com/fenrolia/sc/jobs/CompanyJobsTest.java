package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.SCCompanyFragment;
import com.fenrolia.sc.ui.company.SCCompanySettingFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of area 13, company and staff: from the workbench hub SCCompanyFragment and the screens it opens. */
public class CompanyJobsTest extends SCTestBase {

    /** A dealer with every permission, whose company is cached as the workbench reads it. */
    private SCUserInfoResponse boss() {
        SCUserInfoResponse user = login();
        user.setPerms(0x3FFFFFL);
        user.setMerchantStatus(1);
        SCUserInfoConfig.saveUserinfo(user);
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setMerchantName("测试车行");
        company.setLat(30.0);
        company.setLon(120.0);
        company.setAccountStatus(1);
        SCUserInfoConfig.saveCompanyInfo(company);
        return user;
    }

    private static final String COMPANY = "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\","
            + "\"merchantFullName\":\"测试车行有限公司\",\"merchantAbbreviation\":\"测试\",\"owner\":\"张三\",\"phone\":\"13800000000\","
            + "\"province\":110000,\"city\":110100,\"district\":110101,\"address\":\"长安街1号\",\"lat\":30.0,\"lon\":120.0,\"accountStatus\":1,"
            + "\"merchantProfile\":\"诚信经营\",\"isMarginMerchant\":1,\"isScBrand\":0}}";

    /** The workbench over the main screen (SCCompanyFragment reads SCMainActivity from the activity stack). */
    private CommonActivity workbench() {
        SCApplication.getApplication().getActivityStackManager().pushActivity(Robolectric.buildActivity(SCMainActivity.class).get());
        return open(SCCompanyFragment.class, null);
    }

    /** Opens the screen the activity started last, as CommonActivity.launch started it. */
    private static CommonActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        System.out.println("next: " + intent.getStringExtra("className"));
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

    @Test
    public void openCompanyWorkbench_13_1() {
        boss();
        server.answer("sc/merchant/getDetail", COMPANY);
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"useScore\":88}}");
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"totalAmount\":\"12345\",\"availAmount\":\"10000\"}}");
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"totalSize\":3,\"resultList\":[]}}");
        server.answer("sc/pay/configDeposit", "{\"code\":\"0\",\"data\":{\"upperAgeWarning\":\"60\"}}");
        CommonActivity hub = workbench();
        List<String> shown = screen(hub);
        System.out.println(shown);
        System.out.println(server.requests());
        assertTrue(shown.contains("测试车行"));
        assertTrue(shown.contains("积分 88"));
        assertTrue(shown.contains("123.45"));
        assertEquals("10", request("sc/company/score").queryMap().get("merchantId"));
        assertEquals("2", request("sc/car/onSaleList").bodyMap().get("saleStatus"));
        // three cars on sale near the 60-day limit: the stock-age warning
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println(dialog);
        assertTrue(dialog.toString().contains("您的库存中有3台车即将超出60天上"));
    }

    @Test
    public void viewCompanySettings_13_2() {
        boss();
        server.answer("sc/merchant/getDetail", COMPANY);
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llCompanySetting).performClick();
        settle();
        CommonActivity setting = next(hub);
        List<String> shown = screen(setting);
        System.out.println(shown);
        assertTrue(shown.contains("测试车行有限公司"));
        assertTrue(shown.contains("长安街1号"));
    }
}
