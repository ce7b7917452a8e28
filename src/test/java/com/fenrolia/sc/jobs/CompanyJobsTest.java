package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** Settings, then its edit action: the profile form filled from the company. */
    private CommonActivity companyEdit() {
        server.answer("sc/merchant/getDetail", COMPANY);
        CommonActivity setting = open(SCCompanySettingFragment.class, null);
        shadowOf(setting).clickMenuItem(R.id.edit);
        settle();
        return next(setting);
    }

    @Test
    public void editCompanyProfile_13_3() {
        boss();
        CommonActivity edit = companyEdit();
        EditText name = edit.findViewById(R.id.etCompanyFullName);
        assertEquals("测试车行有限公司", name.getText().toString());
        EditText contact = edit.findViewById(R.id.etCompanyContact);
        // a required field left empty: the app says so and sends nothing
        contact.setText("");
        shadowOf(edit).clickMenuItem(R.id.save);
        settle();
        assertEquals("请输入联系人姓名", toast());
        assertTrue(server.requests("sc/merchant/edit").isEmpty());

        contact.setText("李四");
        ((EditText) edit.findViewById(R.id.etCompanyShortName)).setText("新车行");
        server.answer("sc/merchant/edit", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantAbbreviation\":\"新车行\"}}");
        shadowOf(edit).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/merchant/edit").bodyMap();
        assertEquals("李四", sent.get("owner"));
        assertEquals("新车行", sent.get("merchantAbbreviation"));
        assertEquals("110101", sent.get("district") + "");
        assertEquals("30.0", sent.get("lat") + "");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("新车行", SCUserInfoConfig.getUserinfo().getMerchantAbbreviation());
    }

    @Test
    public void deregisterCompany_13_4() {
        SCUserInfoResponse user = boss();
        user.setRoleName("老板");
        SCUserInfoConfig.saveUserinfo(user);
        CommonActivity edit = companyEdit();
        edit.findViewById(R.id.tv_cancellation).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("警告", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        Map<String, Object> sent = request("sc/company/cancellation").bodyMap();
        assertEquals("10", sent.get("merchantId") + "");
        assertEquals("张三", sent.get("operator"));
        assertEquals("注销成功", toast());
        assertFalse(SCUserInfoConfig.isLogin());
    }
}
