/*
 * Drives the company-and-staff screens end to end under Robolectric. Each test logs in through
 * boss(), registers JSON answers for the request paths a screen will call, and opens a screen
 * directly or from the workbench hub. It then acts on views and menu items and checks both what
 * the screen shows and the body or query of the requests sent. Screens chain through
 * CommonActivity: next() builds the following screen from the intent the previous one started, and
 * back() hands a closed child's result to its parent. Helpers lay out RecyclerViews, search view
 * trees by type and turn the wheel of the overlay picker.
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.fenrolia.sc.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCDownPaymentRatioEnum;
import com.fenrolia.sc.config.SCEmployeeStatusEnum;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCStockCarDetailResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.SCCompanyFragment;
import com.fenrolia.sc.ui.company.SCCompanySettingFragment;
import com.fenrolia.sc.ui.company.alerm.SCStockAgeAlermSettingFragment;
import com.fenrolia.sc.ui.company.employee.SCEmployeeListFragment;
import com.fenrolia.sc.ui.company.financial.SCAddFinancialPlanFragment;
import com.fenrolia.sc.ui.company.financial.SCFinancialPlanListFragment;
import com.fenrolia.sc.ui.company.reportform.SCReportFormFragment;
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
        // Logs in through the base class, then widens the permission mask to the low 22 bits
        // (0x3FFFFF is 2^22 − 1), which include bit 7 that permissionBitsGateTheWorkbenchEntries
        // isolates. The user is saved after the change so later reads through SCUserInfoConfig
        // return it.
        SCUserInfoResponse user = login();
        user.setPerms(0x3FFFFFL);
        user.setMerchantStatus(1);
        SCUserInfoConfig.saveUserinfo(user);
        // The cached company gives the workbench merchant id 10, the merchantId that request
        // assertions across the tests expect.
        SCMerchantDetailModel company = new SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setMerchantName("测试车行");
        company.setLat(30.0);
        company.setLon(120.0);
        company.setAccountStatus(1);
        SCUserInfoConfig.saveCompanyInfo(company);
        // what the workbench asks for as it opens
        server.answer("sc/merchant/getDetail", COMPANY);
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"totalSize\":0,\"resultList\":[]}}");
        return user;
    }

    /**
     * Full company detail for settings and the edit form: province 110000 and city 110100 are what
     * the area label shows as 北京市 once district is removed, district 110101 and lat 30.0 are
     * expected back in the edit body, and owner is sent as the operator of a deregistration.
     */
    private static final String COMPANY = "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\","
            + "\"merchantFullName\":\"测试车行有限公司\",\"merchantAbbreviation\":\"测试\",\"owner\":\"张三\",\"phone\":\"13800000000\","
            + "\"province\":110000,\"city\":110100,\"district\":110101,\"address\":\"长安街1号\",\"lat\":30.0,\"lon\":120.0,\"accountStatus\":1,"
            + "\"merchantProfile\":\"诚信经营\",\"isMarginMerchant\":1,\"isScBrand\":0}}";

    /** The workbench over the main screen (SCCompanyFragment reads SCMainActivity from the activity stack). */
    private CommonActivity workbench() {
        // A bare SCMainActivity is pushed so the fragment finds it on the stack; each call pushes
        // another and opens a new hub, which lets a test open a second hub against fresh answers.
        SCApplication.getApplication().getActivityStackManager().pushActivity(Robolectric.buildActivity(SCMainActivity.class).get());
        return open(SCCompanyFragment.class, null);
    }

    /** Opens the screen the activity started last, as CommonActivity.launch started it. */
    private static Intent started;

    /**
     * Takes the next pending started intent from the shadow, which removes it so each call
     * consumes one, and records it in started. It then builds a created, started and resumed
     * CommonActivity from it; the assertion fails the test when the last action started nothing.
     */
    private static CommonActivity next(Activity from) {
        Intent intent = started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * App toasts with a custom layout carry their text in tvToast; when the latest toast has no
     * view the shadow's recorded text is used. A toast must have been shown, since getLatestToast
     * is dereferenced directly.
     */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tvToast)).getText().toString();
    }

    /**
     * Reads only the activity's own window, so dialogs, which have their own windows, are read
     * through ShadowDialog instead.
     */
    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void openCompanyWorkbench_13_1() {
        // getDetail and onSaleList are answered again after boss(); the sale count of 3 and the
        // 60-day limit from configDeposit are what the warning dialog text below is built from.
        boss();
        server.answer("sc/merchant/getDetail", COMPANY);
        server.answer("sc/company/score", "{\"code\":\"0\",\"data\":{\"useScore\":88}}");
        server.answer("sc/merchant/accountDetail", "{\"code\":\"0\",\"data\":{\"totalAmount\":\"12345\",\"availAmount\":\"10000\"}}");
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"totalSize\":3,\"resultList\":[]}}");
        server.answer("sc/pay/configDeposit", "{\"code\":\"0\",\"data\":{\"upperAgeWarning\":\"60\"}}");
        CommonActivity hub = workbench();
        List<String> shown = screen(hub);
        assertTrue(shown.contains("测试车行"));
        assertTrue(shown.contains("积分 88"));
        // The account's totalAmount 12345 is expected on screen as 123.45, that is the value
        // divided by 100.
        assertTrue(shown.contains("123.45"));
        // The score request carries merchantId in its query string while the sale list sends
        // saleStatus 2 in its body, so each is read through a different accessor.
        assertEquals("10", request("sc/company/score").queryMap().get("merchantId"));
        assertEquals("2", request("sc/car/onSaleList").bodyMap().get("saleStatus"));
        // three cars on sale near the 60-day limit: the stock-age warning
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString().contains("您的库存中有3台车即将超出60天上"));
    }

    @Test
    public void viewCompanySettings_13_2() {
        boss();
        server.answer("sc/merchant/getDetail", COMPANY);
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llCompanySetting).performClick();
        settle();
        // The settings screen shows the full name and address from the COMPANY answer rather than
        // the short name cached by boss().
        CommonActivity setting = next(hub);
        List<String> shown = screen(setting);
        assertTrue(shown.contains("测试车行有限公司"));
        assertTrue(shown.contains("长安街1号"));
    }

    /** Settings, then its edit action: the profile form filled from the company. */
    private CommonActivity companyEdit() {
        // Settings opens directly instead of from the hub; its edit menu item starts the form and
        // next() builds it from that intent. The tests that call this run boss() first.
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
        // requests lists every call made to the path, so an empty list shows the refused save sent
        // nothing.
        assertTrue(server.requests("sc/merchant/edit").isEmpty());

        // With the contact filled the same save goes through; the edit answer's abbreviation is
        // what the cached user must hold afterwards.
        contact.setText("李四");
        ((EditText) edit.findViewById(R.id.etCompanyShortName)).setText("新车行");
        server.answer("sc/merchant/edit", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\",\"merchantAbbreviation\":\"新车行\"}}");
        shadowOf(edit).clickMenuItem(R.id.save);
        // Untouched fields keep the loaded values: district 110101 and lat 30.0 come from COMPANY.
        // Appending an empty string compares the printed form whatever numeric type the body
        // parser produced.
        Map<String, Object> sent = request("sc/merchant/edit").bodyMap();
        assertEquals("李四", sent.get("owner"));
        assertEquals("新车行", sent.get("merchantAbbreviation"));
        assertEquals("110101", sent.get("district") + "");
        assertEquals("30.0", sent.get("lat") + "");
        // A successful save finishes the form with RESULT_OK and writes the answer's
        // merchantAbbreviation into the cached user.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("新车行", SCUserInfoConfig.getUserinfo().getMerchantAbbreviation());
    }

    @Test
    public void editCompanyProfileSavedWithoutDistrict_13_3() {
        boss();
        // Removing the district pair leaves province 110000 and city 110100, and the area label on
        // both settings and the form reads 北京市.
        server.answer("sc/merchant/getDetail", COMPANY.replace(",\"district\":110101", ""));
        CommonActivity setting = open(SCCompanySettingFragment.class, null);
        assertEquals("北京市", ((TextView) setting.findViewById(R.id.tvCompanyArea)).getText().toString());
        shadowOf(setting).clickMenuItem(R.id.edit);
        settle();
        CommonActivity edit = next(setting);
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.tvCompanyArea)).getText().toString());
        server.answer("sc/merchant/edit", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\"}}");
        shadowOf(edit).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/merchant/edit").bodyMap();
        assertEquals("110100", sent.get("city") + "");
        // A missing district prints as the string null whether the key is absent or holds null, so
        // the assertion covers both.
        assertEquals("null", sent.get("district") + "");
    }

    @Test
    public void deregisterCompany_13_4() {
        SCUserInfoResponse user = boss();
        // The role name is saved before the edit form opens, so the form is built for a user
        // holding that role.
        user.setRoleName("老板");
        SCUserInfoConfig.saveUserinfo(user);
        CommonActivity edit = companyEdit();
        edit.findViewById(R.id.tv_cancellation).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("警告", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // Confirming the 警告 dialog sends the cancellation with merchant id 10 and the COMPANY
        // owner as operator; after the success toast the app reports no login.
        dialog.findViewById(R.id.tvConfirm).performClick();
        Map<String, Object> sent = request("sc/company/cancellation").bodyMap();
        assertEquals("10", sent.get("merchantId") + "");
        assertEquals("张三", sent.get("operator"));
        assertEquals("注销成功", toast());
        assertFalse(SCUserInfoConfig.isLogin());
    }

    /** Lays a list out on a phone-sized screen and taps its row at position. */
    static void clickRow(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition returns null. Exact 1080 by 1920 specs give a
        // phone-sized viewport; only rows that fit in it get holders, so position must be among
        // the rows laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Turns the wheel of the picker shown last over the activity to position and confirms it. */
    static void pick(Activity activity, int position) {
        // The picker is the newest child of the content frame rather than a dialog, so the last
        // child is taken. setValue is applied directly: position 5 on the down-payment picker
        // becomes 30 in the plan body, and position 1 on the job picker selects the second role,
        // id 32.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        NumberPicker wheel = find(picker, NumberPicker.class);
        wheel.setValue(position);
        picker.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    /**
     * Depth-first, pre-order search: the view itself is checked first, then each child in index
     * order, so the first match in layout order wins. Returns null when nothing matches, and
     * callers use the result without checking.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Two rows with userIds 50 and 60; EMPLOYEE answers the detail of the first, so tests tap row
     * 0.
     */
    private static final String EMPLOYEES = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":200,\"totalSize\":2,\"resultList\":["
            + "{\"id\":5,\"userId\":50,\"merchantId\":10,\"fullname\":\"王五\",\"userPhone\":\"13900000005\",\"job\":\"销售\",\"staffStatus\":1},"
            + "{\"id\":6,\"userId\":60,\"merchantId\":10,\"fullname\":\"赵六\",\"userPhone\":\"13900000006\",\"job\":\"经理\",\"staffStatus\":1}]}}";
    /**
     * Detail for userId 50 with staffStatus 1, which the screen shows as 在职, the text
     * SCEmployeeStatusEnum maps 1 to, plus the remark the detail screen must show.
     */
    private static final String EMPLOYEE = "{\"code\":\"0\",\"data\":{\"id\":5,\"userId\":50,\"merchantId\":10,\"fullname\":\"王五\","
            + "\"userPhone\":\"13900000005\",\"job\":\"销售\",\"createTime\":\"2024-01-02\",\"staffStatus\":1,\"remark\":\"老员工\"}}";
    /**
     * Two roles; the stored job 销售 of EMPLOYEE matches roleId 3 here, which is why the update
     * sends roleId 3 when the picker is never opened.
     */
    private static final String JOBS = "{\"code\":\"0\",\"data\":[{\"roleId\":3,\"roleName\":\"销售\"},{\"roleId\":4,\"roleName\":\"经理\"}]}";

    /** The workbench's employee entry: the staff list. */
    private CommonActivity employeeList() {
        // The list answer is registered before the hub opens so it is in place when the list
        // screen is started from the employee entry.
        boss();
        server.answer("sc/employee/getList", EMPLOYEES);
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llEmployee).performClick();
        settle();
        return next(hub);
    }

    @Test
    public void listAndViewEmployees_13_5() {
        CommonActivity list = employeeList();
        // The list request carries merchantId 10 from the cached company.
        assertEquals("10", request("sc/employee/getList").bodyMap().get("merchantId") + "");
        List<String> shown = screen(list);
        assertTrue(shown.contains("王五"));
        assertTrue(shown.contains("赵六"));
        // the local search keeps the matching employee only
        ((EditText) list.findViewById(R.id.etSearch)).setText("赵");
        settle();
        // With 赵 typed only the second employee matches, so the adapter holds one row.
        RecyclerView rows = find(list.findViewById(android.R.id.content), RecyclerView.class);
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.etSearch)).setText("");
        settle();

        server.answer("sc/employee/getDetail", EMPLOYEE);
        clickRow(rows, 0);
        CommonActivity detail = next(list);
        // The detail request sends the tapped row's userId 50, and the screen shows the status
        // text for staffStatus 1.
        assertEquals("50", request("sc/employee/getDetail").bodyMap().get("userId") + "");
        shown = screen(detail);
        assertTrue(shown.contains("王五"));
        assertTrue(shown.contains("老员工"));
        assertTrue(shown.contains("在职"));
    }

    @Test
    public void addEditDeleteEmployee_13_6() {
        CommonActivity list = employeeList();
        // An answer of true lets the add screen open; employeeListAnswers_emptyAndAtTheMemberLimit
        // shows false bringing up the limit dialog instead.
        server.answer("sc/union/memberReachUpperLimit", "{\"code\":\"0\",\"data\":true}");
        // the role list arrives after the role picker is built: the picker shows it when opened
        server.answer("sc/job/getAll", "{\"code\":\"0\",\"data\":[{\"roleId\":31,\"roleName\":\"销售\"},{\"roleId\":32,\"roleName\":\"整备\"}]}");
        server.answer("sc/employee/assign", "{\"code\":\"0\",\"data\":1}");
        list.findViewById(R.id.tvEmployeeAdd).performClick();
        settle();
        CommonActivity add = next(list);
        ((EditText) add.findViewById(R.id.etEmployeeName)).setText("孙七");
        ((EditText) add.findViewById(R.id.etEmployeePhone)).setText("13900000007");
        add.findViewById(R.id.llEmployeeJob).performClick();
        // Wheel position 1 picks the second role of the getAll answer, so roleId 32 and roleName
        // 整备 are sent.
        pick(add, 1);
        shadowOf(add).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/employee/add").bodyMap();
        assertEquals("孙七", sent.get("fullname"));
        assertEquals("13900000007", sent.get("phone"));
        assertEquals("32", sent.get("roleId") + "");
        assertEquals("整备", sent.get("roleName"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // edit, then delete, from the detail of an employee
        server.answer("sc/employee/getDetail", EMPLOYEE);
        // The list still holds the EMPLOYEES rows, so row 0 is userId 50 again.
        clickRow(find(list.findViewById(android.R.id.content), RecyclerView.class), 0);
        CommonActivity detail = next(list);
        shadowOf(detail).clickMenuItem(R.id.edit);
        settle();
        CommonActivity edit = next(detail);
        ((EditText) edit.findViewById(R.id.etRemark)).setText("店长");
        shadowOf(edit).clickMenuItem(R.id.save);
        sent = request("sc/employee/update").bodyMap();
        assertEquals("50", sent.get("userId") + "");
        assertEquals("店长", sent.get("remark"));

        // Delete sits on the edit form; confirming its dialog sends userId 50 in the query and
        // sets isDelete true in the form's result intent.
        edit.findViewById(R.id.btnEmployeeDelete).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("50", request("sc/employee/delete").queryMap().get("userId"));
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isDelete", false));
    }

    @Test
    public void addEditDeleteEmployee_13_6_contactAndJobKeptOnSave() {
        CommonActivity list = employeeList();
        server.answer("sc/union/memberReachUpperLimit", "{\"code\":\"0\",\"data\":true}");
        server.answer("sc/employee/assign", "{\"code\":\"0\",\"data\":1}");
        server.answer("sc/job/getAll", JOBS);
        // the employee is one of the company's contacts
        server.answer("sc/employee/getDetail", EMPLOYEE.replace("\"remark\"", "\"employeeAssign\":true,\"remark\""));
        clickRow(find(list.findViewById(android.R.id.content), RecyclerView.class), 0);
        CommonActivity detail = next(list);
        shadowOf(detail).clickMenuItem(R.id.edit);
        settle();
        CommonActivity edit = next(detail);
        // saved without opening the job picker: the stored job 销售 goes with its id
        shadowOf(edit).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/employee/update").bodyMap();
        assertEquals("1", sent.get("isUnionContact") + "");
        assertEquals("销售", sent.get("roleName"));
        assertEquals("3", sent.get("roleId") + "");
    }

    /** Hands the result child closed with back to from, which started it last (as the activity manager does). */
    private static void back(Activity from, Intent startedIntent, Activity child) {
        // Delivers the child's result code and result intent to from through the shadow, with
        // startedIntent as the request intent, then calls settle() before the caller reads the
        // parent's screen.
        shadowOf(from).receiveResult(startedIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * Three permissions with ids 1, 2 and 8; tapping rows 0 and 2 on the select screen picks 新增车源
     * and 卖车, giving initPermId [1, 8].
     */
    private static final String PERMISSIONS = "{\"code\":\"0\",\"data\":[{\"permId\":1,\"permName\":\"新增车源\"},"
            + "{\"permId\":2,\"permName\":\"编辑车源\"},{\"permId\":8,\"permName\":\"卖车\"}]}";

    @Test
    public void manageRolesAndPermissions_13_7() {
        boss();
        server.answer("sc/job/getAll", JOBS);
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llJob).performClick();
        settle();
        CommonActivity list = next(hub);
        assertTrue(screen(list).containsAll(java.util.Arrays.asList("销售", "经理")));

        // a new role: a name and the permissions picked from the full list
        shadowOf(list).clickMenuItem(R.id.add);
        settle();
        CommonActivity add = next(list);
        ((EditText) add.findViewById(R.id.etJobName)).setText("整备员");
        // Saving with only a name is refused with a toast and no add request, because at least one
        // permission is required.
        shadowOf(add).clickMenuItem(R.id.save);
        settle();
        assertEquals("请选择职务权限", toast());
        assertTrue(server.requests("sc/job/add").isEmpty());
        // The permission list is answered just before the select screen opens from
        // llSelectPermissions.
        server.answer("sc/job/permissions", PERMISSIONS);
        add.findViewById(R.id.llSelectPermissions).performClick();
        settle();
        Intent toSelect = started;
        CommonActivity select = next(add);
        RecyclerView perms = find(select.findViewById(android.R.id.content), RecyclerView.class);
        clickRow(perms, 0);
        clickRow(perms, 2);
        shadowOf(select).clickMenuItem(R.id.save);
        settle();
        // The select screen's result is handed to the add form, which then lists the chosen
        // permission names.
        back(add, toSelect, select);
        assertTrue(screen(add).containsAll(java.util.Arrays.asList("新增车源", "卖车")));
        shadowOf(add).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/job/add").bodyMap();
        assertEquals("整备员", sent.get("roleName"));
        // initPermId arrives as a list, so its printed form is compared.
        assertEquals("[1, 8]", sent.get("initPermId").toString());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // an existing role: its detail, then edit and delete it
        server.answer("sc/job/getDetail", "{\"code\":\"0\",\"data\":{\"roleId\":3,\"roleName\":\"销售\",\"roleDesc\":\"卖车的\","
                + "\"permissionList\":[{\"permId\":8,\"permName\":\"卖车\",\"select\":true}]}}");
        // Row 0 of the role list is 销售, roleId 3. Its detail marks permission 8 as selected; the
        // edit form keeps that, so the update sends initPermId [8] beside the new roleDesc.
        clickRow(find(list.findViewById(android.R.id.content), RecyclerView.class), 0);
        CommonActivity detail = next(list);
        assertEquals("3", request("sc/job/getDetail").bodyMap().get("roleId") + "");
        assertTrue(screen(detail).containsAll(java.util.Arrays.asList("销售", "卖车的", "卖车")));
        shadowOf(detail).clickMenuItem(R.id.edit);
        settle();
        CommonActivity edit = next(detail);
        ((EditText) edit.findViewById(R.id.etJobIntroduction)).setText("负责卖车");
        shadowOf(edit).clickMenuItem(R.id.save);
        sent = request("sc/job/update").bodyMap();
        assertEquals("3", sent.get("roleId") + "");
        assertEquals("负责卖车", sent.get("roleDesc"));
        assertEquals("[8]", sent.get("initPermId").toString());

        // Delete confirms through a dialog, sends roleId 3 in the body, and the form's result
        // intent carries isDelete true.
        edit.findViewById(R.id.btnJobDelete).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("3", request("sc/job/delete").bodyMap().get("roleId") + "");
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isDelete", false));
    }

    @Test
    public void setStockAgeAlertThresholds_13_8() {
        boss();
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llStockAlerm).performClick();
        settle();
        CommonActivity alerts = next(hub);
        // The list shows thresholds of 30 and 60 days before any change.
        assertTrue(screen(alerts).containsAll(java.util.Arrays.asList("30天", "60天")));
        shadowOf(alerts).clickMenuItem(R.id.edit);
        settle();
        Intent toSetting = started;
        CommonActivity setting = next(alerts);
        EditText yellow = setting.findViewById(R.id.etAlermYellow);
        EditText red = setting.findViewById(R.id.etAlermRed);
        // Yellow 70 with red left unchanged is refused locally with no request; red must be the
        // larger threshold.
        yellow.setText("70");
        shadowOf(setting).clickMenuItem(R.id.save);
        settle();
        assertEquals("红色预警天数需大于黄色预警天数", toast());
        assertTrue(server.requests("sc/company/setStockAlert").isEmpty());
        // 45 and 90 pass; the body carries both along with operator 1.
        yellow.setText("45");
        red.setText("90");
        shadowOf(setting).clickMenuItem(R.id.save);
        Map<String, Object> sent = request("sc/company/setStockAlert").bodyMap();
        assertEquals("45", sent.get("yellowAlert") + "");
        assertEquals("90", sent.get("redAlert") + "");
        assertEquals("1", sent.get("operator") + "");
        // Handing the setting screen's result back to the list makes it show 45 and 90 days.
        back(alerts, toSetting, setting);
        assertTrue(screen(alerts).containsAll(java.util.Arrays.asList("45天", "90天")));
    }

    @Test
    public void viewCompanyReports_13_9() {
        boss();
        // The month answer feeds the summary and two bar series; stockCycleRate 0.256 is expected
        // as 25.6%, avgOutCycle 21 as 21天 and avgProfit 6222 as 6222元.
        server.answer("sc/company/stockNumReportQueryMonth", "{\"code\":\"0\",\"data\":{\"inNum\":12,\"outNum\":9,\"totalProfit\":56000,"
                + "\"avgProfit\":6222,\"avgOutCycle\":21,\"stockCycleRate\":0.256,\"newCustomer\":30,\"customerInStore\":18,\"customerDealed\":7,"
                + "\"bars\":[{\"xName\":\"第1周\",\"inNum\":3,\"outNum\":2},{\"xName\":\"第2周\",\"inNum\":9,\"outNum\":7}]}}");
        // Year money figures are shown in units of ten thousand: totalTrade 1250000 becomes 125 on
        // the sales chart and the total 15000000 shows as 1500, while profitRate 0.06 becomes 6.
        server.answer("sc/company/stockNumReportQueryYear", "{\"code\":\"0\",\"data\":{\"totalOutNum\":120,\"totalTrade\":15000000,\"totalProfit\":900000,"
                + "\"newCustomer\":300,\"customerInStore\":200,\"customerDealed\":90,"
                + "\"carInOut\":[{\"xName\":\"1月\",\"inNum\":10,\"outNum\":8}],"
                + "\"trades\":[{\"xName\":\"1月\",\"totalTrade\":1250000,\"profit\":75000,\"profitRate\":0.06}],"
                + "\"customers\":[{\"xName\":\"1月\",\"newCustomer\":25,\"customerInStore\":16,\"customerDealed\":8}]}}");
        CommonActivity hub = workbench();
        hub.findViewById(R.id.tv_company_reports).performClick();
        settle();
        CommonActivity reports = next(hub);
        Map<String, Object> month = request("sc/company/stockNumReportQueryMonth").bodyMap();
        assertEquals("10", month.get("merchantId") + "");
        // queryDate must have the yyyy-MM-dd shape; the day itself is not checked.
        assertTrue(month.get("queryDate").toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        request("sc/company/stockNumReportQueryYear");
        List<String> shown = screen(reports);
        assertTrue(shown.containsAll(java.util.Arrays.asList("12台", "9台", "21天", "25.6%", "6222元")));
        // The year block is hidden on the month view, so its title is absent.
        assertFalse(shown.contains("年经营统计"));
        // the charts get the answers' series
        BarChart bars = reports.findViewById(R.id.mutli_bar_chart);
        // Dataset 0 is labelled 收购 and holds inNum per week, dataset 1 outNum; entry 1 is the
        // second week, 9 in and 7 out.
        assertEquals(2, bars.getData().getDataSetCount());
        assertEquals("收购", bars.getData().getDataSetByIndex(0).getLabel());
        assertEquals(9f, bars.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(7f, bars.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
        LineChart sales = reports.findViewById(R.id.dual_line_chart);
        // Sales dataset 0 is totalTrade divided by 10000 (1250000 → 125) and dataset 2 is
        // profitRate times 100 (0.06 → 6); the customer chart's dataset 1 is customerInStore, 16.
        assertEquals(125f, sales.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(6f, sales.getData().getDataSetByIndex(2).getEntryForIndex(0).getY(), 0.001f);
        LineChart customers = reports.findViewById(R.id.customer_dual_line_chart);
        assertEquals(16f, customers.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0f);

        // The year tab shows ll_year_container filled from the year answer and hides the month
        // figures; the time label becomes four digits followed by 年.
        reports.findViewById(R.id.tv_year_report_form).performClick();
        settle();
        assertEquals(View.VISIBLE, reports.findViewById(R.id.ll_year_container).getVisibility());
        shown = screen(reports);
        assertTrue(shown.containsAll(java.util.Arrays.asList("年经营统计", "120", "1500", "90")));
        assertTrue(((TextView) reports.findViewById(R.id.tv_change_time)).getText().toString().matches("\\d{4}年"));
        assertFalse(shown.contains("12台"));
    }

    private static final String PLANS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":200,\"totalSize\":2,\"resultList\":["
            + "{\"id\":\"7\",\"name\":\"低首付\",\"downPayment\":20,\"minInterestRate\":\"4.5\",\"isDefault\":1},"
            + "{\"id\":\"8\",\"name\":\"短期贷\",\"downPayment\":40,\"minInterestRate\":\"5.0\",\"isDefault\":0}]}}";

    @Test
    public void manageFinancialPlans_13_10() {
        boss();
        server.answer("sc/finance/planList", PLANS);
        CommonActivity hub = workbench();
        hub.findViewById(R.id.financial_plan_ll).performClick();
        settle();
        CommonActivity list = next(hub);
        // The plan list request carries merchantId 10, and both plan names appear.
        assertEquals("10", request("sc/finance/planList").bodyMap().get("merchantId") + "");
        assertTrue(screen(list).containsAll(java.util.Arrays.asList("低首付", "短期贷")));

        // a new plan: name, down payment, the 12-term rate
        shadowOf(list).clickMenuItem(R.id.add_plan);
        settle();
        CommonActivity add = next(list);
        ((EditText) add.findViewById(R.id.et_input_plan_name)).setText("新方案");
        // Tapping tv_pay_ratio opens the down-payment picker; position 5 is 30%, the sixth
        // SCDownPaymentRatioEnum value with index 30, which downPayment carries.
        add.findViewById(R.id.tv_pay_ratio).performClick();
        pick(add, 5);
        ((CompoundButton) add.findViewById(R.id.cb_12_issue)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_input_12_issue)).setText("5.5");
        // Only the checked 12-term box contributes a detail entry, carrying its rate 5.5.
        add.findViewById(R.id.btn_save).performClick();
        Map<String, Object> sent = request("sc/finance/planAdd").bodyMap();
        assertEquals("新方案", sent.get("name"));
        assertEquals("30", sent.get("downPayment") + "");
        // periods may be parsed as 12.0, so it is normalised before the printed list is compared.
        assertEquals("[{interestRate=5.5, periods=12}]", String.valueOf(sent.get("financePlanDeatil")).replace("12.0", "12"));
        assertEquals("保存成功", toast());

        // a plan's detail, then delete it
        server.answer("sc/finance/planDetail", "{\"code\":\"0\",\"data\":{\"id\":\"7\",\"name\":\"低首付\",\"downPayment\":20,\"isDefault\":1,"
                + "\"remark\":\"优惠\",\"financePlanDeatil\":[{\"periods\":12,\"interestRate\":4.5},{\"periods\":24,\"interestRate\":5.0}]}}");
        // Row 0 is plan id 7, sent in the detail query; the screen joins its terms as 12期、24期 and
        // shows each rate with a percent sign.
        clickRow(find(list.findViewById(android.R.id.content), RecyclerView.class), 0);
        CommonActivity detail = next(list);
        assertEquals("7", request("sc/finance/planDetail").queryMap().get("id"));
        assertTrue(screen(detail).containsAll(java.util.Arrays.asList("低首付", "20%", "12期、24期", "4.5%", "5.0%", "优惠")));
        // Confirming deletion sends id 7 in the body and toasts 删除成功.
        detail.findViewById(R.id.btn_delete_plan).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("7", request("sc/finance/planDelete").bodyMap().get("id"));
        assertEquals("删除成功", toast());
    }

    @Test
    public void attachFinancialPlanToCar_13_10() {
        boss();
        server.answer("sc/finance/planList", PLANS);
        // as the car detail's finance row opens the list: pick mode, with the car
        SCStockCarDetailResponse car = new SCStockCarDetailResponse();
        // The car already carries plan 7, row 0; tapping row 1 switches to plan 8, and confirming
        // sends the car's id with the new plan and returns id 8 in the result intent.
        car.setCarId(99L);
        car.setCarFinancePlanId(7);
        Bundle args = new Bundle();
        args.putBoolean("needSelect", true);
        args.putSerializable("carDetail", car);
        CommonActivity list = open(SCFinancialPlanListFragment.class, args);
        RecyclerView rows = find(list.findViewById(android.R.id.content), RecyclerView.class);
        clickRow(rows, 1);
        list.findViewById(R.id.btn_confirm_choose).performClick();
        Map<String, Object> sent = request("sc/finance/planChoose").bodyMap();
        assertEquals("8", sent.get("carFinancePlanId") + "");
        assertEquals("99", sent.get("carId") + "");
        assertEquals(8, shadowOf(list).getResultIntent().getIntExtra("id", 0));
    }

    // ---------------------------------------------------------------- rules these jobs rest on

    @Test
    public void permissionBitsGateTheWorkbenchEntries() {
        SCUserInfoResponse user = boss();
        // The mask is replaced by the single bit 1L << 7, which is 128.
        user.setPerms(1L << 7); // employee management only
        SCUserInfoConfig.saveUserinfo(user);
        assertTrue(SCPermissionsConfig.isEmployeeManager());
        assertFalse(SCPermissionsConfig.isJobManager());
        assertFalse(SCPermissionsConfig.isCompanySetting());
        assertFalse(SCPermissionsConfig.isSeeCompanyReports());
        CommonActivity hub = workbench();
        // Each gated entry must toast the no-permission message and start nothing;
        // ShadowToast.reset() clears the previous toast so each check reads this click's own.
        for (int id : new int[]{R.id.llJob, R.id.llCompanySetting, R.id.llStockAlerm, R.id.tv_company_reports}) {
            ShadowToast.reset();
            hub.findViewById(id).performClick();
            settle();
            assertEquals("您暂无权限，请联系管理员开通权限", toast());
            assertEquals(null, shadowOf(hub).getNextStartedActivity());
        }
        // The employee entry is allowed and starts CommonActivity with the fragment's class name
        // in the className extra.
        hub.findViewById(R.id.llEmployee).performClick();
        settle();
        assertEquals(SCEmployeeListFragment.class.getName(), shadowOf(hub).getNextStartedActivity().getStringExtra("className"));
        // no order permission: the order entry is hidden
        assertEquals(View.GONE, hub.findViewById(R.id.llCarOrder).getVisibility());
    }

    @Test
    public void memberClassAnswerDecidesTheWorkbenchBadgeText() {
        boss();
        // memberClass 30 with expireTime 0 gives the renewal text.
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":30,\"expireTime\":0}}");
        CommonActivity hub = workbench();
        assertEquals("诚信会员已过期，立即续费", ((TextView) hub.findViewById(R.id.tv_member_class)).getText().toString());
        // A second hub sends the request again and gets this answer: memberClass 40 with a
        // positive expireTime shows the effective date instead.
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":40,\"expireTime\":86400,\"effectiveDate\":\"2027-01-01\"}}");
        hub = workbench();
        assertEquals("有效期至2027-01-01", ((TextView) hub.findViewById(R.id.tv_member_class)).getText().toString());
    }

    @Test
    public void employeeStatusAndDownPaymentEnums() {
        // Status 1 maps to 在职 and 2 to 离职.
        assertEquals("在职", SCEmployeeStatusEnum.getValueByKey(1));
        assertEquals("离职", SCEmployeeStatusEnum.getValueByKey(2));
        // The enum has 19 ratios; the sixth, at index 5, shows 30% and holds 30, the value
        // downPayment is sent as.
        assertEquals(19, SCDownPaymentRatioEnum.values().length);
        assertEquals("30%", SCDownPaymentRatioEnum.values()[5].getStyle());
        assertEquals(30, SCDownPaymentRatioEnum.values()[5].getIndex());
    }

    @Test
    public void employeeListAnswers_emptyAndAtTheMemberLimit() {
        boss();
        // An answer with an empty resultList makes the list show its empty text.
        server.answer("sc/employee/getList", "{\"code\":\"0\",\"data\":{\"resultList\":[]}}");
        CommonActivity hub = workbench();
        hub.findViewById(R.id.llEmployee).performClick();
        settle();
        CommonActivity list = next(hub);
        assertTrue(screen(list).contains("暂无数据"));
        // the limit is reached: a dialog says so and no add screen opens
        server.answer("sc/union/memberReachUpperLimit", "{\"code\":\"0\",\"data\":false}");
        list.findViewById(R.id.tvEmployeeAdd).performClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("员工人数已达上限，如需添加更多员工请联系客服。"));
        // No add screen is started while the limit dialog is up.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void stockAlertDaysMustBeAboveZeroAndRedAboveYellow() {
        boss();
        Bundle args = new Bundle();
        // The screen opens directly with the current thresholds passed as arguments.
        args.putInt("alermYellow", 30);
        args.putInt("alermRed", 60);
        CommonActivity setting = open(SCStockAgeAlermSettingFragment.class, args);
        EditText yellow = setting.findViewById(R.id.etAlermYellow);
        EditText red = setting.findViewById(R.id.etAlermRed);
        // Zero is refused first with the must-be-above-zero message.
        yellow.setText("0");
        shadowOf(setting).clickMenuItem(R.id.save);
        settle();
        assertEquals("预警天数需大于0", toast());
        // Equal days are refused as well, so red must be strictly above yellow; neither refusal
        // sends a request.
        yellow.setText("60");
        red.setText("60");
        shadowOf(setting).clickMenuItem(R.id.save);
        settle();
        assertEquals("红色预警天数需大于黄色预警天数", toast());
        assertTrue(server.requests("sc/company/setStockAlert").isEmpty());
        // a refused save keeps the screen open with the server's message
        yellow.setText("59");
        // 59 and 60 pass the local checks; the answer's code 500 makes the screen toast its
        // statusText and stay open.
        server.answer("sc/company/setStockAlert", "{\"code\":\"500\",\"statusText\":\"保存失败了\"}");
        shadowOf(setting).clickMenuItem(R.id.save);
        request("sc/company/setStockAlert");
        assertEquals("保存失败了", toast());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void financialPlanNeedsATermWithAPositiveRate() {
        boss();
        // Wheel position 0 picks the first ratio so that only the term checks are left to fail.
        CommonActivity add = open(SCAddFinancialPlanFragment.class, null);
        ((EditText) add.findViewById(R.id.et_input_plan_name)).setText("方案");
        add.findViewById(R.id.tv_pay_ratio).performClick();
        pick(add, 0);
        add.findViewById(R.id.btn_save).performClick();
        settle();
        // Saving with no term checked is refused; a checked 24-term with rate 0 is refused too,
        // and neither sends planAdd.
        assertEquals("请至少选择一种利率方式！", toast());
        ((CompoundButton) add.findViewById(R.id.cb_24_issue)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_input_24_issue)).setText("0");
        add.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("请输入大于0的利率", toast());
        assertTrue(server.requests("sc/finance/planAdd").isEmpty());
    }

    @Test
    public void failedReportAnswerShowsItsMessage() {
        boss();
        // Code 9 is a failure answer whose statusText becomes the toast.
        server.answer("sc/company/stockNumReportQueryMonth", "{\"code\":\"9\",\"statusText\":\"报表生成中\"}");
        open(SCReportFormFragment.class, null);
        // Both report requests are made as the screen opens, before the toast is read.
        request("sc/company/stockNumReportQueryMonth");
        request("sc/company/stockNumReportQueryYear");
        settle();
        // the year answer is the empty success: only the month failure speaks
        assertEquals("报表生成中", toast());
    }
}
