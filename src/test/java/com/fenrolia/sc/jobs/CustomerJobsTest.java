/*
 * Robolectric tests for the customer (CRM) screens: the filtered, paged list; adding, viewing,
 * editing and deleting a customer; follow-up records; purchase intentions; and transfer to another
 * staff member or store. Each test logs in, stubs the sc/customer and sc/merchant endpoints with
 * JSON, opens a fragment in CommonActivity, drives its views, and checks the query or body the app
 * sends. Child screens started for a result are built from the recorded intent. Their result is
 * then handed back with returnResult so the test can check the reload that follows. DETAIL and
 * openDetail hold the shared detail stubs, and the rule_ tests pin lookups and visibility.
 */
package com.fenrolia.sc.jobs;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.customer.SCCustomerListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of area 7, customers (CRM).
 */
public class CustomerJobsTest extends JobSteps {





    @Test
    public void listCustomersWithFilters_7_1() {
        login();
        // The classification counts fill the status tabs, so the total of 12 must appear on
        // screen.
        server.answer("sc/customer/getClassifly", "{\"code\":\"0\",\"data\":{\"all\":12,\"following\":5,\"today\":2,\"delay\":1,\"undistributed\":3}}");
        server.answer("sc/customer/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"customerId\":7,\"fullname\":\"李四\",\"phone\":\"13900000000\",\"lastFollowStatus\":1,\"createDate\":\"2026-12-01\"}]}}");
        CommonActivity activity = open(SCCustomerListFragment.class, null);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("12"));
        assertTrue(shown.toString(), shown.contains("李四"));
        // merchantId is sent as a query parameter and comes from the logged-in user, not from the
        // screen.
        assertEquals("10", server.requests("sc/customer/getClassifly").get(0).queryMap().get("merchantId"));

        activity.findViewById(R.id.ll_state_to_follow_up).performClick();
        settle();
        List<StubServer.Request> lists = server.requests("sc/customer/getList");
        // The last getList request is the one the tab click sent. The to-follow-up tab filters by
        // the status list [1, 2, 8, 7].
        assertEquals("[1, 2, 8, 7]", String.valueOf(lists.get(lists.size() - 1).bodyMap().get("followStatus")));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("跟进中"));
    }

    @Test
    public void listCustomersWithFilters_7_1_unassignedNextPage() {
        login();
        StringBuilder rows = new StringBuilder();
        // Twenty rows fill exactly one page of pageSize 20. With totalSize 40 the list knows a
        // second page exists, so reaching the end must ask for pageNo 2.
        for (int i = 1; i <= 20; i++) {
            rows.append(i > 1 ? "," : "").append("{\"customerId\":").append(i).append(",\"fullname\":\"客户").append(i).append("\"}");
        }
        server.answer("sc/customer/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":40,\"resultList\":[" + rows + "]}}");
        CommonActivity activity = open(SCCustomerListFragment.class, null);
        activity.findViewById(R.id.ll_state_to_no_distribution).performClick();
        settle();
        // Clearing drops the requests from the first load and the tab click, so the next getList
        // recorded is the paging request.
        server.clear();
        // scrolling to the end of the unassigned list loads its next page
        laidOut((RecyclerView) activity.findViewById(R.id.recyclerView));
        java.util.Map<String, Object> body = request("sc/customer/getList").bodyMap();
        // Numbers in the parsed body come back as Number, so they are compared through doubleValue
        // with zero tolerance.
        assertEquals(2.0, ((Number) body.get("pageNo")).doubleValue(), 0);
        // The next-page request keeps the unassigned filter, sent as undistributed 1.
        assertEquals(String.valueOf(body), "1", String.valueOf(body.get("undistributed")));
    }

    @Test
    public void addCustomer_7_2() {
        login();
        CommonActivity list = open(SCCustomerListFragment.class, null);
        list.findViewById(R.id.ivCustomerAdd).performClick();
        CommonActivity add = next(list);
        // Stubbed after the add screen opens but before any save, which is the only point that
        // calls sc/customer/add.
        server.answer("sc/customer/add", "{\"code\":\"0\",\"data\":88}");

        // Saving with an empty name only shows a toast; the add request is never sent.
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.save);
        settle();
        assertEquals("请输入客户姓名", toast());
        assertTrue(server.requests("sc/customer/add").isEmpty());

        type(add, R.id.etCustomerName, "王五");
        type(add, R.id.etCustomerPhone, "13700000000");
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.save);
        java.util.Map<String, Object> body = request("sc/customer/add").bodyMap();
        assertEquals("王五", body.get("fullname"));
        assertEquals("13700000000", body.get("phone"));
        // After a successful add the screen finishes with RESULT_OK so the list can react to it.
        assertTrue(add.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(add).getResultCode());
    }

    /**
     * staffId 1 marks the customer's own staff. The other tests replace or remove it to check who
     * may add follow-ups, and source 1 maps to a label in the lookup test.
     */
    static final String DETAIL = "{\"code\":\"0\",\"data\":{\"customerId\":7,\"fullname\":\"李四\",\"phone\":\"13900000000\","
            + "\"idCard\":\"110101199001011234\",\"source\":1,\"staffId\":1,\"staffName\":\"张三\",\"tags\":[\"老客户\"]}}";

    /** Opens a customer's detail as the list's item click and the push routes do (bundle "id"). */
    CommonActivity openDetail() {
        login();
        server.answer("sc/customer/getDetail", DETAIL);
        server.answer("sc/customer/getFollowHistory", "{\"code\":\"0\",\"data\":{\"resultList\":["
                + "{\"id\":3,\"followStatus\":2,\"followDetail\":\"电话沟通\",\"followTime\":\"2026-12-10 10:00\",\"followUserName\":\"张三\"}]}}");
        server.answer("sc/customer/getIntentionHistory", "{\"code\":\"0\",\"data\":{\"resultList\":["
                + "{\"id\":5,\"intentionType\":1,\"carName\":\"宝马 3系\",\"budgetMin\":100000,\"budgetMax\":200000,\"remarks\":\"白色\"}]}}");
        Bundle bundle = new Bundle();
        // The detail fragment reads the customer id as a long under "id". 7 matches the customerId
        // in every stub and assertion.
        bundle.putLong("id", 7L);
        return open(com.fenrolia.sc.ui.customer.SCCustomerDetailFragment.class, bundle);
    }

    @Test
    public void viewCustomerDetail_7_4() {
        CommonActivity detail = openDetail();
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李四"));
        assertTrue(shown.toString(), shown.contains("13900000000"));
        assertTrue(shown.toString(), shown.contains("电话沟通"));
        // The detail sends the id as a query parameter, while the follow history sends it in the
        // JSON body.
        assertEquals("7", server.requests("sc/customer/getDetail").get(0).queryMap().get("customerId"));
        assertEquals("7", String.valueOf(server.requests("sc/customer/getFollowHistory").get(0).bodyMap().get("customerId")));
    }

    @Test
    public void viewCustomerDetail_7_4_withoutStaff() {
        login();
        // Removing both staff fields leaves a customer with no assigned staff.
        server.answer("sc/customer/getDetail", DETAIL.replace("\"staffId\":1,\"staffName\":\"张三\",", ""));
        Bundle bundle = new Bundle();
        bundle.putLong("id", 7L);
        CommonActivity detail = open(com.fenrolia.sc.ui.customer.SCCustomerDetailFragment.class, bundle);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("李四"));
        // With no staff assigned the add entry is hidden, just as it is for another staff member's
        // customer in the rule test.
        assertEquals(View.GONE, detail.findViewById(R.id.llAddType).getVisibility());
    }



    @Test
    public void editOrDeleteCustomer_7_3() {
        CommonActivity detail = openDetail();
        detail.findViewById(R.id.ll_edit_customer).performClick();
        // peek leaves the intent queued. The edit screen is built from it by hand because
        // Robolectric only records the start.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivityForResult().intent;
        CommonActivity edit = org.robolectric.Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        settle();
        assertEquals("李四", ((TextView) edit.findViewById(R.id.etCustomerName)).getText().toString());
        type(edit, R.id.etCustomerPhone, "13911112222");
        org.robolectric.Shadows.shadowOf(edit).clickMenuItem(R.id.save);
        java.util.Map<String, Object> body = request("sc/customer/editInfo").bodyMap();
        assertEquals("13911112222", body.get("phone"));
        // The edit carries the customerId from the loaded detail along with the changed phone.
        assertEquals(7.0, ((Number) body.get("customerId")).doubleValue(), 0);
        server.clear();
        // Handing the edit screen's result back makes the detail screen request getDetail again,
        // which the next line waits for.
        returnResult(edit, detail);
        request("sc/customer/getDetail");

        // delete: the same edit screen, its delete button and the confirm dialog
        detail.findViewById(R.id.ll_edit_customer).performClick();
        started = org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivityForResult().intent;
        edit = org.robolectric.Robolectric.buildActivity(CommonActivity.class, started).setup().get();
        settle();
        edit.findViewById(R.id.btnDelete).performClick();
        settle();
        confirmDialog();
        assertEquals(7.0, ((Number) request("sc/customer/delete").bodyMap().get("customerId")).doubleValue(), 0);
        assertTrue(edit.isFinishing());
        // After a delete, returning the edit screen's result also finishes the detail screen,
        // because the customer no longer exists.
        returnResult(edit, detail);
        assertTrue(detail.isFinishing());
    }


    @Test
    public void recordFollowUp_7_5() {
        CommonActivity detail = openDetail();
        // The followMerchantName checked below depends on this sign-in made after the detail is
        // open.
        signIn();
        detail.findViewById(R.id.tv_add_follow).performClick();
        CommonActivity follow = nextForResult(detail);
        type(follow, R.id.etFollowDescription, "到店看车");
        org.robolectric.Shadows.shadowOf(follow).clickMenuItem(R.id.save);
        java.util.Map<String, Object> body = request("sc/customer/addFollow").bodyMap();
        assertEquals("到店看车", body.get("followDetail"));
        assertEquals(7.0, ((Number) body.get("customerId")).doubleValue(), 0);
        assertEquals("测试车行", body.get("followMerchantName"));
        assertTrue(follow.isFinishing());
        server.clear();
        returnResult(follow, detail);
        request("sc/customer/getFollowHistory");
    }

    @Test
    public void addEditDeletePurchaseIntention_7_6() {
        CommonActivity detail = openDetail();
        // Switching to the intention tab makes the shared add entry open the intention form
        // instead of a follow-up.
        detail.findViewById(R.id.llIntention).performClick();
        settle(); // ButterKnife lets one click through per looper turn
        detail.findViewById(R.id.llAddType).performClick();
        CommonActivity add = nextForResult(detail);
        type(add, R.id.tvLowest, "20");
        type(add, R.id.tvHighest, "10");
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.save);
        settle();
        // A lowest budget of 20 above a highest of 10 is rejected with a toast, and no
        // addIntention request is sent.
        assertEquals("最小预算不能大于最大预算", toast());
        assertTrue(server.requests("sc/customer/addIntention").isEmpty());
        type(add, R.id.tvHighest, "30");
        type(add, R.id.etIntentionRemark, "要白色");
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.save);
        java.util.Map<String, Object> body = request("sc/customer/addIntention").bodyMap();
        assertEquals("要白色", body.get("remarks"));
        // Budget fields are entered in units of ten thousand: 20 is sent as 20 × 10000 = 200000.
        assertEquals(200000.0, ((Number) body.get("budgetMin")).doubleValue(), 0);
        assertTrue(add.isFinishing());
        server.clear();
        returnResult(add, detail);
        request("sc/customer/getIntentionHistory");

        // edit the listed intention, then delete it
        RecyclerView intentions = detail.findViewById(R.id.rvIntention);
        // A RecyclerView creates no child views until it is measured and laid out. Without this,
        // getChildAt(0) returns null.
        intentions.measure(0, 0);
        intentions.layout(0, 0, 1000, 2000);
        intentions.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        CommonActivity edit = nextForResult(detail);
        type(edit, R.id.etIntentionRemark, "黑色也可");
        org.robolectric.Shadows.shadowOf(edit).clickMenuItem(R.id.save);
        body = request("sc/customer/editIntention").bodyMap();
        // Id 5 comes from the stubbed intention history, so the edit targets the listed intention.
        assertEquals(5.0, ((Number) body.get("id")).doubleValue(), 0);
        assertEquals("黑色也可", body.get("remarks"));
        returnResult(edit, detail);

        // The delete starts from the same edit screen, opened again from the same row.
        intentions.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        edit = nextForResult(detail);
        edit.findViewById(R.id.btnDelete).performClick();
        settle();
        confirmDialog();
        assertEquals(5.0, ((Number) request("sc/customer/deleteIntention").bodyMap().get("id")).doubleValue(), 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void transferCustomer_7_7() {
        CommonActivity detail = openDetail();
        // The stored user gets memberClass 40 and perms 0x1000 and is saved before the click, so
        // the transfer screen reads these values.
        com.fenrolia.sc.model.SCUserInfoResponse user = login();
        user.setMemberClass(40);
        user.setPerms(0x1000L);
        com.fenrolia.sc.config.SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/merchant/userList", "{\"code\":\"0\",\"data\":[{\"userId\":1,\"fullname\":\"张三\"},{\"userId\":2,\"fullname\":\"王销售\"}]}");
        server.answer("sc/merchant/list", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"merchantId\":11,\"merchantName\":\"二号店\"}]}}");
        detail.findViewById(R.id.ll_distribution).performClick();
        CommonActivity transfer = nextForResult(detail);
        // The staff list is requested for the logged-in merchant 10.
        assertEquals("10", request("sc/merchant/userList").queryMap().get("merchantId"));
        RecyclerView rv = transfer.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertTrue(texts(rv).toString(), texts(rv).contains("王销售"));
        // Child 1 is the second staff entry, userId 2, and clicking it opens the confirm sheet.
        rv.getChildAt(1).performClick();
        settle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("王销售"));
        ((TextView) sheet.findViewById(R.id.etFollowDescription)).setText("交给王销售跟进");
        sheet.findViewById(R.id.tv_submit).performClick();
        java.util.Map<String, Object> body = request("sc/customer/manageDistribution").bodyMap();
        // The chosen userId 2 becomes targetCustomerManager. customerIds is a list holding only
        // this customer.
        assertEquals(2.0, ((Number) body.get("targetCustomerManager")).doubleValue(), 0);
        assertEquals("[7]", String.valueOf(body.get("customerIds")));
        assertEquals("交给王销售跟进", body.get("followDetail"));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());

        // a sister store of the group
        transfer.findViewById(R.id.ll_other_store).performClick();
        settle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Switching to the store tab replaces the staff rows with the one stubbed store.
        assertEquals("[二号店]", texts(rv).toString());
        rv.getChildAt(0).performClick();
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        settle();
        // No clear ran in between, so index 1 is the second distribution request, the one that
        // carries the store's merchantId 11.
        body = server.requests("sc/customer/manageDistribution").get(1).bodyMap();
        assertEquals(11.0, ((Number) body.get("targetMerchantId")).doubleValue(), 0);
    }

    // ---- rules these jobs rest on ----

    @Test
    public void rule_sourceAndFollowStatusLookups() {
        assertEquals("网络渠道", com.fenrolia.sc.config.SCCustomerSourceEnum.getValueByKey(1));
        // Keys without their own entry, null and unknown ones such as 99, fall back to a label or
        // to an empty string rather than throwing.
        assertEquals("其它", com.fenrolia.sc.config.SCCustomerSourceEnum.getValueByKey(9));
        assertEquals("", com.fenrolia.sc.config.SCCustomerSourceEnum.getValueByKey(null));
        assertEquals("已预定", com.fenrolia.sc.config.SCFollowStatusEnum.getValueByKey(8));
        assertEquals("", com.fenrolia.sc.config.SCFollowStatusEnum.getValueByKey(99));
    }

    @Test
    public void rule_onlyTheCustomersOwnStaffMayAddFollowUps() {
        login();
        server.answer("sc/customer/getDetail", DETAIL.replace("\"staffId\":1", "\"staffId\":2"));
        Bundle bundle = new Bundle();
        bundle.putLong("id", 7L);
        CommonActivity detail = open(com.fenrolia.sc.ui.customer.SCCustomerDetailFragment.class, bundle);
        // With staffId 2 instead of 1 the add entry is hidden and the vHeight view is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.llAddType).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.vHeight).getVisibility());
    }

    @Test
    public void rule_aFailedDetailShowsTheEmptyState() {
        login();
        // A response with code 500 counts as a failure, and the detail screen falls back to its
        // empty state.
        server.answer("sc/customer/getDetail", "{\"code\":\"500\",\"statusText\":\"客户不存在\"}");
        Bundle bundle = new Bundle();
        bundle.putLong("id", 7L);
        CommonActivity detail = open(com.fenrolia.sc.ui.customer.SCCustomerDetailFragment.class, bundle);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("暂无相关数据"));
    }

    @Test
    public void rule_equalBudgetBoundsAreAllowed() {
        CommonActivity detail = openDetail();
        click(detail, R.id.llIntention);
        click(detail, R.id.llAddType);
        CommonActivity add = nextForResult(detail);
        // equal bounds are allowed
        type(add, R.id.tvLowest, "20");
        type(add, R.id.tvHighest, "20");
        menu(add, R.id.save);
        // Equal bounds of 20 pass the check and are sent as 200000, so only a minimum above the
        // maximum is rejected.
        assertEquals(200000.0, ((Number) request("sc/customer/addIntention").bodyMap().get("budgetMax")).doubleValue(), 0);
    }
}
