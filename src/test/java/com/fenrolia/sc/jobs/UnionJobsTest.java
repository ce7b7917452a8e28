/*
 * Drives the union (alliance) screens under Robolectric against a stub server: listing, paging and
 * refresh of unions, the union centre's tabs, detail, rename, invite, disband, alliance areas and
 * the map, and answering an invitation. Setup and navigation helpers such as leader(),
 * openDetail(), follow(), click() and root() come from UnionSteps. Each test registers the answers
 * a screen needs before opening or clicking it, then reads the recorded request bodies or query
 * maps and the visible texts. The last group pins the permission and membership rules on cached
 * user info directly, without opening any screen.
 */
package com.fenrolia.sc.jobs;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.Map;
import java.util.Arrays;
import android.support.v4.view.ViewPager;
import stubserver.StubServer;
import com.fenrolia.sc.ui.union.main.SCUnionMainFragment;
import com.fenrolia.sc.ui.union.SCUnionAllianceListFragment;
import com.fenrolia.sc.ui.union.SCUnionAreaFragment;
import com.fenrolia.sc.ui.message.SCMessageHandleUnionFragment;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.union.SCUnionDetailEditFragment;
import com.fenrolia.sc.ui.union.SCUnionListFragment;
import com.fenrolia.sc.ui.union.SCUnionNameUpdateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test in this class runs on a 411 dp by 2000 dp screen.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class UnionJobsTest extends UnionSteps {

    private static final String UNION_LIST = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
            + "{\"unionId\":7,\"unionName\":\"东城联盟\",\"memberNum\":3,\"stockNum\":42,\"createTime\":\"2024-01-02\",\"isOfficial\":1,\"unionType\":1}]}}";

    @Test
    public void listUnions_9_1() {
        SCUserInfoResponse user = login();
        // With the official-member flag set to 1, the list shows the operator menu icon.
        user.setIsOfficialMember(1);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/union/getList", UNION_LIST);
        server.answer("sc/union/allianceMain", "{\"code\":\"0\",\"data\":[{\"provinceId\":11,\"allianceName\":\"北京联盟\"}]}");
        CommonActivity activity = open(SCUnionListFragment.class, null);
        // The union list request carries the signed-in merchant id 10 in its body.
        assertEquals("10", request("sc/union/getList").bodyMap().get("merchantId").toString());
        request("sc/union/allianceMain");
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.contains("东城联盟"));
        assertTrue(shown.contains("总库存：42"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMenuOperator).getVisibility());
    }

    @Test
    public void refreshAfterPageTwoLoadsPageOne_9_1() {
        login();
        StringBuilder rows = new StringBuilder();
        // Twenty rows against a totalSize of 30 leave a second page. Scrolling to the last row
        // therefore requests page 2.
        for (int i = 0; i < 20; i++) rows.append(i > 0 ? "," : "").append("{\"unionId\":").append(i).append(",\"unionName\":\"联盟").append(i).append("\",\"isOfficial\":0,\"unionType\":1}");
        server.answer("sc/union/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":30,\"resultList\":[" + rows + "]}}");
        CommonActivity activity = open(SCUnionListFragment.class, null);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals("2", request("sc/union/getList").bodyMap().get("pageNo").toString());
        server.clear();
        // After the recordings are cleared, a union-list refresh broadcast has to restart paging
        // from page 1.
        SCUpdatePageBroadCastReceiver.refreshPage(activity, SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);
        assertEquals("1", request("sc/union/getList").bodyMap().get("pageNo").toString());
    }

    @Test
    public void closedUnionListsTakeNoRefresh_9_1() {
        leader();
        server.answer("sc/union/getList", UNION_LIST);
        // the union list and the union centre's tabs, opened and then left by the user
        for (Class<?> screen : Arrays.asList(SCUnionListFragment.class, SCUnionMainFragment.class)) {
            // Each screen is started by name through the "className" extra. Each is taken down
            // after its first list request, so both are destroyed before the broadcast.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("className", screen.getName());
            org.robolectric.android.controller.ActivityController<CommonActivity> opened = org.robolectric.Robolectric.buildActivity(CommonActivity.class, intent).setup();
            request("sc/union/getList");
            opened.pause().stop().destroy();
        }
        server.clear();
        // The refresh is sent through the application context. Destroyed screens must not answer
        // it, so the server records nothing.
        SCUpdatePageBroadCastReceiver.refreshPage(RuntimeEnvironment.getApplication(), SCUpdatePageBroadCastReceiver.PageType.PAGE_UNION_LIST);
        settle();
        assertTrue(server.requests().toString(), server.requests().isEmpty());
    }

    @Test
    public void viewAndVerifyUnion_9_4() {
        CommonActivity activity = openDetail();
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.contains("总库存（42）"));
        assertTrue(shown.toString(), shown.contains("西城"));
        // The verify control is checked for visibility before the recordings are cleared, so the
        // only request found after the click is isApply.
        View verify = activity.findViewById(R.id.tvYanzhen);
        assertEquals(View.VISIBLE, verify.getVisibility());
        server.clear();
        verify.performClick();
        settle();
        assertEquals("7", request("sc/union/isApply").queryMap().get("unionId"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Verification sends isApply with union id 7 as a query parameter, then opens the web view
        // screen.
        assertEquals(SCWebViewFragment.class.getName(), className(web));
    }

    @Test
    public void editUnionName_9_5() {
        CommonActivity detail = openDetail();
        click(detail, R.id.ivHotUnionName);
        CommonActivity edit = follow(detail);
        EditText name = edit.findViewById(R.id.etFullname);
        assertEquals("东城联盟", name.getText().toString());
        // An empty name is caught on the client with a toast, and no edit request is sent.
        name.setText("");
        click(edit, R.id.menuTv);
        assertEquals("请输入联盟名称", toast());
        assertTrue(server.requests("sc/union/edit").isEmpty());
        name.setText("北城联盟");
        click(edit, R.id.menuTv);
        assertEquals("北城联盟", request("sc/union/edit").bodyMap().get("unionName"));
        assertTrue(edit.isFinishing());
        // The new name is returned in the result intent under "unionName" so the detail can update
        // itself.
        assertEquals("北城联盟", shadowOf(edit).getResultIntent().getStringExtra("unionName"));
    }

    /** Picks an item of the tool bar's menu (the leader's operate menu) and returns the popup it shows. */
    private View operateMenu(CommonActivity detail) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        MenuItem operate = toolbar.getMenu().findItem(R.id.menuOperate);
        assertTrue(operate.isVisible());
        // The operate item opens a popup window rather than a dialog. Its content view is taken
        // from the application shadow's latest popup.
        toolbar.getMenu().performIdentifierAction(R.id.menuOperate, 0);
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void inviteMember_9_6() {
        CommonActivity detail = openDetail();
        operateMenu(detail).findViewById(R.id.llMenuAdd).performClick();
        settle();
        CommonActivity select = follow(detail);
        server.answer("sc/merchant/search", "{\"code\":\"0\",\"data\":{\"resultList\":[{\"merchantId\":11,\"merchantName\":\"西城车行\",\"pendingAgree\":0},"
                + "{\"merchantId\":12,\"merchantName\":\"南城车行\",\"status\":1}]}}");
        EditText search = select.findViewById(R.id.tvSearch);
        search.setText("城");
        // The search runs on the IME search action, not on text change, and posts the typed text
        // as merchantName.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("城", request("sc/merchant/search").bodyMap().get("merchantName"));
        List<String> shown = texts(root(select));
        assertTrue(shown.toString(), shown.contains("为您找到2家商户"));
        assertTrue(shown.contains("南城车行"));
        click(select, R.id.tvComplete);
        // Completing with no merchant selected shows a toast and sends no invite.
        assertEquals("请至少选择一个商户", toast());
        assertTrue(server.requests("sc/union/inviteMember").isEmpty());
        clickRow(root(select), "南城车行", R.id.rlItem);
        click(select, R.id.tvComplete);
        Map<String, Object> body = request("sc/union/inviteMember").bodyMap();
        assertEquals("7", body.get("unionId").toString());
        // Only the selected row's merchant, 12, is sent in the invite list.
        assertEquals("[12]", body.get("inviteeMerchantIds").toString());
        assertEquals("已发送邀请通知", toast());
        assertTrue(select.isFinishing());
    }

    @Test
    public void inviteMemberNoMatch_9_6() {
        leader();
        // An answer with totalSize 0 and no resultList must still show a count of 0 rather than
        // fail.
        server.answer("sc/merchant/search", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":1000,\"totalSize\":0}}");
        Bundle args = new Bundle();
        // The select screen reads its already-chosen merchants from "companys", which is empty
        // here.
        args.putSerializable("companys", new java.util.ArrayList<>());
        CommonActivity select = open(com.fenrolia.sc.ui.union.SCUnionCreateCompanySelectFragment.class, args);
        EditText search = select.findViewById(R.id.tvSearch);
        search.setText("北城");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        request("sc/merchant/search");
        // an answer without a result list counts no merchants
        assertTrue(texts(root(select)).toString(), texts(root(select)).contains("为您找到0家商户"));
    }

    @Test
    public void disbandUnion_9_7() {
        CommonActivity detail = openDetail();
        operateMenu(detail).findViewById(R.id.llMenuDisband).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Disband asks through an AlertDialog. Its positive button posts the delete for union 7,
        // shows a toast and closes the detail.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("7", request("sc/union/delete").bodyMap().get("unionId").toString());
        assertEquals("联盟解散成功", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void allianceMembers_9_8() {
        login();
        server.answer("sc/union/allianceArea", "{\"code\":\"0\",\"data\":[{\"unionId\":7,\"unionName\":\"东城联盟\",\"memberNum\":3},"
                + "{\"unionId\":8,\"unionName\":\"西城联盟\",\"memberNum\":5}]}");
        Bundle args = new Bundle();
        args.putLong("aId", 11);
        args.putString("allianceName", "北京联盟");
        CommonActivity activity = open(SCUnionAllianceListFragment.class, args);
        // The alliance id arrives as the long "aId" argument and is sent as a query parameter.
        assertEquals("11", request("sc/union/allianceArea").queryMap().get("aId"));
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北京联盟", "东城联盟", "3家", "西城联盟", "5家")));
    }

    @Test
    public void allianceMembersFromTheMap_9_8() {
        login();
        server.answer("sc/union/allianceArea", "{\"code\":\"0\",\"data\":[{\"unionId\":7,\"unionName\":\"东城联盟\",\"memberNum\":3}]}");
        CommonActivity map = open(SCUnionAreaFragment.class, null);
        // the user taps Beijing, the tile at 502..598 x 82..158 of the 800 x 640 map drawn to fit the view
        View view = map.findViewById(R.id.chinaMapView);
        // Drawing once onto a bitmap makes the map lay out its tiles before the touch.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The 800 x 640 map is scaled to fit the view and centred. For example, in a 1600 x 1600
        // view the scale is min(2.0, 2.5) = 2, so x = 0 + 550 × 2 = 1100 and y = (1600 − 1280) / 2
        // + 120 × 2 = 400.
        float scale = Math.min(view.getWidth() / 800f, view.getHeight() / 640f);
        // 550 and 120 are the centres of the 502..598 and 82..158 ranges of the Beijing tile.
        float x = (view.getWidth() - 800 * scale) / 2 + 550 * scale, y = (view.getHeight() - 640 * scale) / 2 + 120 * scale;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        CommonActivity list = follow(map);
        // The tapped tile makes the list screen ask for area "110000" and show "北京" as its title.
        assertEquals("110000", request("sc/union/allianceArea").queryMap().get("aId"));
        List<String> shown = texts(root(list));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北京", "东城联盟")));
    }

    @Test
    public void allianceFullPageHasNoLoadMore_9_8() {
        login();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) rows.append(i > 0 ? "," : "").append("{\"unionId\":").append(i).append(",\"unionName\":\"联盟").append(i).append("\"}");
        server.answer("sc/union/allianceArea", "{\"code\":\"0\",\"data\":[" + rows + "]}");
        Bundle args = new Bundle();
        args.putLong("aId", 11);
        CommonActivity activity = open(SCUnionAllianceListFragment.class, args);
        request("sc/union/allianceArea");
        // one request holds all members: no load-more row follows a full page
        assertEquals(20, ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void respondToInvitation_9_9() {
        login();
        server.answer("sc/union/getInvite", "{\"code\":\"0\",\"data\":{\"inviteId\":5,\"inviteState\":1,\"unionName\":\"东城联盟\","
                + "\"unionLeader\":\"李四\",\"unionRule\":\"诚信\",\"content\":\"东城联盟邀请您加入\"}}");
        Bundle args = new Bundle();
        args.putLong("inviteId", 5);
        CommonActivity activity = open(SCMessageHandleUnionFragment.class, args);
        assertEquals("5", request("sc/union/getInvite").queryMap().get("inviteId"));
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("东城联盟", "盟主：李四", "诚信", "东城联盟邀请您加入")));
        click(activity, R.id.btnAccept);
        Map<String, Object> body = request("sc/union/dealInvite").bodyMap();
        assertEquals("5", body.get("inviteId").toString());
        // Accepting sends agree 2 with the invite id and the signed-in merchant, then hides the
        // panel and shows the joined text.
        assertEquals("2", body.get("agree").toString());
        assertEquals("10", body.get("merchantId").toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llUnionInvite).getVisibility());
        assertTrue(texts(root(activity)).contains("您已同意加入东城联盟联盟"));
    }

    @Test
    public void createUnion_9_3() {
        leader();
        server.answer("sc/union/getList", UNION_LIST);
        server.answer("sc/merchant/getDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"测试车行\"}}");
        CommonActivity list = open(SCUnionListFragment.class, null);
        Toolbar bar = list.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.add, 0);
        settle();
        CommonActivity create = follow(list);
        request("sc/merchant/getDetail");
        Toolbar toolbar = create.findViewById(R.id.commonToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        settle();
        // Saving with no name shows a toast and sends no create.
        assertEquals("请输入联盟名称", toast());
        assertTrue(server.requests("sc/union/create").isEmpty());
        ((EditText) create.findViewById(R.id.etUnionName)).setText("南城联盟");
        ((EditText) create.findViewById(R.id.etUnionRule)).setText("不卖事故车");
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        settle();
        Map<String, Object> body = request("sc/union/create").bodyMap();
        assertEquals("南城联盟", body.get("unionName"));
        assertEquals("不卖事故车", body.get("unionRule"));
        // The create request names the signed-in merchant 10 as the inviter.
        assertEquals("10", body.get("inviterMerchantId").toString());
        assertEquals("创建成功", toast());
    }

    @Test
    public void unionCentreTabs_9_2() {
        leader();
        server.answer("sc/union/getList", UNION_LIST);
        server.answer("sc/union/getOfficialList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":1000,\"totalSize\":1,\"resultList\":["
                + "{\"unionId\":9,\"unionName\":\"官方车商联盟\",\"memberNum\":90,\"stockNum\":900,\"createTime\":\"2023-05-06\",\"isOfficial\":1,\"unionType\":1}]}}");
        CommonActivity activity = open(SCUnionMainFragment.class, null);
        assertEquals("10", request("sc/union/getList").bodyMap().get("merchantId").toString());
        // Opening the centre sends two getOfficialList requests, one for each of the two tabs that
        // use it.
        List<StubServer.Request> official = server.requests("sc/union/getOfficialList");
        assertEquals(2, official.size());
        click(activity, R.id.rb_union_official);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View page = pager.getChildAt(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager's children are not known to be in tab order, so the page is chosen by its
            // text. Page 1 is the fallback.
            if (texts(pager.getChildAt(i)).contains("官方车商联盟") && texts(pager.getChildAt(i)).size() > 0) page = pager.getChildAt(i);
        }
        assertTrue(texts(pager).toString(), texts(page).contains("官方车商联盟"));
        // The two tabs ask at once, so the server may get either request first.
        int first = official.get(0).bodyMap().containsKey("isOfficial") ? 0 : 1;
        assertEquals("1", official.get(first).bodyMap().get("isOfficial").toString());
        assertEquals("2", official.get(1 - first).bodyMap().get("unionType").toString());
    }

    @Test
    public void unionCentreTabs_9_2_emptyNextPageKeepsList() {
        leader();
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(i > 1 ? "," : "").append("{\"unionId\":").append(i).append(",\"unionType\":1,\"unionName\":\"联盟").append(i).append("\"}");
        }
        // Twenty rows against a totalSize of 45 leave more pages, so laying out the first tab's
        // list triggers a request for page 2.
        server.answer("sc/union/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":45,\"resultList\":[" + rows + "]}}");
        CommonActivity activity = open(SCUnionMainFragment.class, null);
        request("sc/union/getList");
        // the next page comes back empty: the unions already shown stay
        server.clear();
        server.answer("sc/union/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":2,\"pageSize\":20,\"totalSize\":45,\"resultList\":[]}}");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The page 2 answer has an empty result list. The unions already shown must stay.
        JobSteps.laidOut((android.support.v7.widget.RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView));
        assertEquals("2", request("sc/union/getList").bodyMap().get("pageNo").toString());
        assertTrue(texts(pager).toString(), texts(pager.getChildAt(0)).contains("联盟1"));
    }

    // ---- rules the union jobs rest on ----

    @Test
    public void unionRules_createPermissionIsBitNine_andOfficialMemberFlag() {
        SCUserInfoResponse user = login();
        // Bit 9 alone (1 << 9 = 512) makes the user a union manager, and bits 8 and 10 (256 + 1024
        // = 1280) do not.
        user.setPerms(1L << 9);
        user.setIsOfficialMember(0);
        SCUserInfoConfig.saveUserinfo(user);
        assertTrue(com.fenrolia.sc.config.SCPermissionsConfig.isUnionManager());
        assertFalse(SCUserInfoConfig.isOfficeUnion());
        // The official-member flag is checked on its own: 0 makes isOfficeUnion false and 1 makes
        // it true.
        user.setPerms((1L << 8) | (1L << 10));
        user.setIsOfficialMember(1);
        SCUserInfoConfig.saveUserinfo(user);
        assertFalse(com.fenrolia.sc.config.SCPermissionsConfig.isUnionManager());
        assertTrue(SCUserInfoConfig.isOfficeUnion());
    }

    @Test
    public void unionRules_membershipNeedsClassAndExpiry() {
        SCUserInfoResponse user = login();
        user.setMemberClass(40);
        // Class 40 with expireTime 0 is not a strict member. An expireTime of 1 makes it both
        // strict and paying.
        user.setExpireTime(0L);
        SCUserInfoConfig.saveUserinfo(user);
        assertFalse(SCUserInfoConfig.isStrictlyMember());
        user.setExpireTime(1L);
        SCUserInfoConfig.saveUserinfo(user);
        assertTrue(SCUserInfoConfig.isStrictlyMember());
        assertTrue(SCUserInfoConfig.isPayMoneyMember());
        // Class 20 keeps the paying status but loses the strict one.
        user.setMemberClass(20);
        SCUserInfoConfig.saveUserinfo(user);
        assertFalse(SCUserInfoConfig.isStrictlyMember());
        assertTrue(SCUserInfoConfig.isPayMoneyMember());
    }

    @Test
    public void unionRules_emptyUnionListShowsNoData() {
        login();
        server.answer("sc/union/getList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":0,\"resultList\":[]}}");
        CommonActivity activity = open(SCUnionListFragment.class, null);
        request("sc/union/getList");
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).contains("暂无数据"));
        // An empty union list shows the no-data text, and no alliance list is requested for this
        // user.
        assertTrue(server.requests("sc/union/allianceMain").isEmpty());
    }

    @Test
    public void unionRules_invitationAlreadyAnsweredShowsResult() {
        login();
        // inviteState 3 hides the answer panel and shows that the invitation was declined.
        server.answer("sc/union/getInvite", "{\"code\":\"0\",\"data\":{\"inviteId\":5,\"inviteState\":3,\"unionName\":\"东城联盟\"}}");
        Bundle args = new Bundle();
        args.putLong("inviteId", 5);
        CommonActivity activity = open(SCMessageHandleUnionFragment.class, args);
        assertEquals(View.GONE, activity.findViewById(R.id.llUnionInvite).getVisibility());
        assertTrue(texts(root(activity)).contains("您已拒绝加入东城联盟联盟"));
    }
}
