package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.ui.buying.SCSubListFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of area 10, buying requests (求购).
 */
public class BuyingJobsTest extends JobSteps {

    static final String SUB = "{\"id\":31,\"userId\":2,\"merchantId\":20,\"merchantName\":\"北京好车\",\"phone\":\"13600000000\","
            + "\"title\":\"急求一台宝马3系\",\"brand\":1,\"brandName\":\"宝马\",\"series\":2,\"seriesName\":\"3系\","
            + "\"provinceNames\":\"北京\",\"replies\":1,\"views\":5,\"expired\":0,\"createTime\":\"2026-12-16 10:00:00\"}";

    /** A union member signed in (member class 40, checked). */
    static SCUserInfoResponse member() {
        SCUserInfoResponse user = signIn();
        user.setMemberClass(40);
        SCUserInfoConfig.saveUserinfo(user);
        return user;
    }

    CommonActivity openList() {
        member();
        server.answer("sc/sub/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[" + SUB + "]}}");
        return open(SCSubListFragment.class, null);
    }

    @Test
    public void browseUnionBuyingRequests_10_1() {
        CommonActivity list = openList();
        assertEquals(10.0, ((Number) request("sc/sub/list").bodyMap().get("merchantId")).doubleValue(), 0);
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("急求一台宝马3系"));
        assertTrue(shown.toString(), shown.contains("北京好车"));

        // a new buying request is pushed (its payload carries the id, no bizType): a banner tells of it
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"msgType\":\"4\",\"bizId\":\"32\"}");
        new com.fenrolia.sc.push.PushNotificationReceiver().onReceive(list, push);
        settle();
        assertEquals("1条新消息", ((android.widget.TextView) list.findViewById(R.id.tvNewMessage)).getText().toString());

        // a keyword from the search screen
        click(list, R.id.llSearch);
        server.clear();
        returnResult(list, Activity.RESULT_OK, new Intent().putExtra("key", "宝马"));
        assertEquals("宝马", request("sc/sub/list").bodyMap().get("title"));
    }

    @Test
    public void browseUnionBuyingRequests_10_1_aSearchAfterPageTwoAsksForPageOne() {
        member();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) rows.append(i == 0 ? "" : ",").append(SUB.replace("\"id\":31", "\"id\":" + (100 + i)));
        server.answer("sc/sub/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":60,\"resultList\":[" + rows + "]}}");
        CommonActivity list = open(SCSubListFragment.class, null);
        request("sc/sub/list");
        server.clear();
        laidOut((RecyclerView) list.findViewById(R.id.recyclerView));
        assertEquals(2.0, ((Number) request("sc/sub/list").bodyMap().get("pageNo")).doubleValue(), 0);

        click(list, R.id.llSearch);
        server.clear();
        returnResult(list, Activity.RESULT_OK, new Intent().putExtra("key", "宝马"));
        assertEquals(1.0, ((Number) request("sc/sub/list").bodyMap().get("pageNo")).doubleValue(), 0);
    }

    @Test
    public void publishBuyingRequest_10_2() {
        CommonActivity list = openList();
        click(list, R.id.ivMenuOperator);
        CommonActivity edit = nextForResult(list);
        click(edit, R.id.btnAdd);
        assertEquals("请输入求购说明", toast());
        type(edit, R.id.etTitle, "求购白色宝马");
        click(edit, R.id.btnAdd);
        assertEquals("请选择求购车型", toast());
        assertTrue(server.requests("sc/sub/add").isEmpty());

        // the brand picker's answer
        click(edit, R.id.llCarName);
        ItemBean brand = new ItemBean();
        brand.setId(1L);
        brand.setName("宝马");
        ItemBean series = new ItemBean();
        series.setId(2L);
        series.setName("3系");
        Bundle picked = new Bundle();
        picked.putSerializable("brand", brand);
        picked.putSerializable("series", series);
        returnResult(edit, Activity.RESULT_OK, new Intent().putExtras(picked));
        type(edit, R.id.etPriceMin, "20");
        type(edit, R.id.etPriceMax, "30");
        click(edit, R.id.btnAdd);
        Map<String, Object> body = request("sc/sub/add").bodyMap();
        assertEquals("求购白色宝马", body.get("title"));
        assertEquals(200000.0, ((Number) body.get("priceMin")).doubleValue(), 0);
        assertTrue(edit.isFinishing());
        server.clear();
        returnResult(edit, list);
        request("sc/sub/list");
    }

    @Test
    public void publishBuyingRequest_10_2_aClearedPresetPriceIsNotSent() {
        member();
        Bundle args = new Bundle();
        args.putLong("brand", 1L);
        args.putString("brandName", "宝马");
        args.putLong("priceMin", 200000L);
        args.putLong("priceMax", 300000L);
        CommonActivity edit = open(com.fenrolia.sc.ui.buying.SCBuyingEditFragment.class, args);
        type(edit, R.id.etPriceMax, "");
        click(edit, R.id.btnAdd);
        Map<String, Object> body = request("sc/sub/add").bodyMap();
        assertEquals(200000.0, ((Number) body.get("priceMin")).doubleValue(), 0);
        assertEquals(null, body.get("priceMax"));
    }

    @Test
    public void manageMyBuyingRequests_10_3() {
        CommonActivity list = openList();
        server.answer("sc/sub/myList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[" + SUB + "]}}");
        click(list, R.id.iv_my_ask_buy);
        CommonActivity mine = nextForResult(list);
        assertEquals(1.0, ((Number) request("sc/sub/myList").bodyMap().get("userId")).doubleValue(), 0);
        RecyclerView rv = laidOut((RecyclerView) mine.findViewById(R.id.recyclerView));
        assertTrue(texts(rv).toString(), texts(rv).contains("急求一台宝马3系"));

        rv.getChildAt(0).performLongClick();
        settle();
        confirmDialog();
        Map<String, Object> body = request("sc/sub/delete").bodyMap();
        assertEquals("[31]", String.valueOf(body.get("ids")));
        assertEquals("删除成功", toast());
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size());

        // publish a new one from here: the edit screen of 10.2
        click(mine, R.id.llBottomBtn);
        assertEquals(com.fenrolia.sc.ui.buying.SCBuyingEditFragment.class.getName(),
                org.robolectric.Shadows.shadowOf(mine).peekNextStartedActivityForResult().intent.getStringExtra("className"));
    }

    static final String REPLIES = "{\"code\":\"0\",\"data\":{\"resultList\":[{\"replyId\":4,\"merchantId\":21,\"merchantName\":\"上海车行\","
            + "\"content\":\"我有一台，白色\",\"contentType\":1,\"createTime\":\"2026-12-16 11:00:00\"}]}}";

    CommonActivity openDetail() {
        SCUserInfoResponse user = member();
        user.setMerchantStatus(1);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/sub/detail", "{\"code\":\"0\",\"data\":" + SUB + "}");
        server.answer("sc/reply/list", REPLIES);
        Bundle bundle = new Bundle();
        bundle.putLong("subId", 31L);
        return open(com.fenrolia.sc.ui.buying.SCBuyingDetailFragment.class, bundle);
    }

    @Test
    public void viewBuyingRequest_10_4() {
        CommonActivity detail = openDetail();
        assertEquals("31", request("sc/sub/detail").queryMap().get("id"));
        assertEquals(31.0, ((Number) request("sc/reply/list").bodyMap().get("bizId")).doubleValue(), 0);
        Map<String, Object> matching = request("sc/sub/merchantList").bodyMap();
        assertEquals(1.0, ((Number) matching.get("brand")).doubleValue(), 0);
        assertEquals(2.0, ((Number) matching.get("series")).doubleValue(), 0);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("急求一台宝马3系"));
        assertTrue(shown.toString(), shown.contains("我有一台，白色"));
    }

    @Test
    public void replyToBuyingRequest_10_5() {
        CommonActivity detail = openDetail();
        click(detail, R.id.tvComments);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.btnSend).performClick();
        settle();
        assertEquals(android.view.View.VISIBLE, root.findViewById(R.id.rlAdd).getVisibility());
        ((android.widget.TextView) root.findViewById(R.id.etComment)).setText("   ");
        root.findViewById(R.id.btnSend).performClick();
        settle();
        assertEquals("请输入留言内容", toast());
        assertTrue(server.requests("sc/reply/add").isEmpty());
        ((android.widget.TextView) root.findViewById(R.id.etComment)).setText("我有一台3系");
        root.findViewById(R.id.btnSend).performClick();
        Map<String, Object> body = request("sc/reply/add").bodyMap();
        assertEquals("我有一台3系", body.get("content"));
        assertEquals(31.0, ((Number) body.get("bizId")).doubleValue(), 0);
        assertEquals(1.0, ((Number) body.get("contentType")).doubleValue(), 0);

        // recommend one of my cars: the on-sale list's answer
        server.clear();
        click(detail, R.id.tvComments);
        dialog = (android.support.v4.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.tvCar).performClick();
        settle();
        Intent carStarted = org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivityForResult().intent;
        assertEquals(com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment.class.getName(), carStarted.getStringExtra("className"));
        assertEquals(1L, carStarted.getBundleExtra("args").getLong("brand"));
        String car = "{\"carName\":\"3系 325Li\",\"carId\":55}";
        returnResult(detail, Activity.RESULT_OK, new Intent().putExtra("paramsString", car));
        body = request("sc/reply/add").bodyMap();
        assertEquals(car, body.get("content"));
        assertEquals(2.0, ((Number) body.get("contentType")).doubleValue(), 0);
    }

    @Test
    public void replyToBuyingRequest_10_5_theCommentBoxOutlivesARotation() {
        CommonActivity detail = openDetail();
        org.robolectric.android.controller.ActivityController<CommonActivity> rotated =
                org.robolectric.Robolectric.buildActivity(CommonActivity.class, detail.getIntent()).setup();
        settle();
        click(rotated.get(), R.id.tvComments);
        rotated.recreate();
        settle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) rotated.get().getSupportFragmentManager().findFragmentByTag("comment");
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("我有资源，我来留言", ((android.widget.TextView) dialog.getDialog().findViewById(R.id.etComment)).getHint().toString());
    }

    // ---- rules these jobs rest on ----

    @Test
    public void rule_publishPriceAndYearBoundsAreChecked() {
        CommonActivity list = openList();
        click(list, R.id.ivMenuOperator);
        CommonActivity edit = nextForResult(list);
        type(edit, R.id.etTitle, "求购");
        click(edit, R.id.llCarName);
        ItemBean brand = new ItemBean();
        brand.setId(1L);
        brand.setName("宝马");
        Bundle picked = new Bundle();
        picked.putSerializable("brand", brand);
        returnResult(edit, Activity.RESULT_OK, new Intent().putExtras(picked));
        // the year picker's picks (its wheel sets the two fields)
        type(edit, R.id.etAgeMin, "2020");
        type(edit, R.id.etAgeMax, "2018");
        click(edit, R.id.btnAdd);
        assertEquals("年份下限不能高于上限", toast());
        type(edit, R.id.etAgeMax, "2022");
        type(edit, R.id.etPriceMin, "30");
        type(edit, R.id.etPriceMax, "20");
        click(edit, R.id.btnAdd);
        assertEquals("价格下限不能高于价格上限", toast());
        assertTrue(server.requests("sc/sub/add").isEmpty());
    }

    @Test
    public void rule_onlyMembersPublish() {
        CommonActivity list = openList();
        SCUserInfoResponse user = SCUserInfoConfig.getUserinfo();
        user.setMemberClass(10);
        SCUserInfoConfig.saveUserinfo(user);
        click(list, R.id.ivMenuOperator);
        Intent started = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertTrue(!com.fenrolia.sc.ui.buying.SCBuyingEditFragment.class.getName().equals(started.getStringExtra("className")));
    }

    @Test
    public void rule_unverifiedDealersAreAskedToVerifyBeforeCommenting() {
        CommonActivity detail = openDetail();
        SCUserInfoResponse user = SCUserInfoConfig.getUserinfo();
        user.setMerchantStatus(0);
        SCUserInfoConfig.saveUserinfo(user);
        click(detail, R.id.tvComments);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("comment") == null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("立即认证"));
    }

    @Test
    public void rule_aFailedReplyListShowsTheServersMessage() {
        server.answer("sc/reply/list", "{\"code\":\"500\",\"statusText\":\"留言加载失败\"}");
        member();
        server.answer("sc/sub/detail", "{\"code\":\"0\",\"data\":" + SUB + "}");
        Bundle bundle = new Bundle();
        bundle.putLong("subId", 31L);
        open(com.fenrolia.sc.ui.buying.SCBuyingDetailFragment.class, bundle);
        assertEquals("留言加载失败", toast());
    }
}
