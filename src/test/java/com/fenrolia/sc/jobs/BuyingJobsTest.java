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
        SCUserInfoResponse user = login();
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

        // a keyword from the search screen
        click(list, R.id.llSearch);
        server.clear();
        returnResult(list, Activity.RESULT_OK, new Intent().putExtra("key", "宝马"));
        assertEquals("宝马", request("sc/sub/list").bodyMap().get("title"));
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
}
