package com.fenrolia.sc.jobs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w411dp-h2000dp")
public class UnionStockJobsTest extends UnionSteps {

    @Override
    protected boolean framesAtOnce() {
        return false;
    }

    static String cars(String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) rows.append(',');
            rows.append("{\"carId\":").append(100 + i).append(",\"merchantId\":11,\"merchantName\":\"").append(names[i])
                    .append("\",\"carName\":\"宝马3系\",\"markedPrice\":200000,\"mileage\":10000}");
        }
        return "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":" + names.length + ",\"resultList\":[" + rows + "]}}";
    }

    @Test
    public void browseUnionStockTabs_8_1() {
        SCUserInfoResponse user = leader();
        user.setMemberClass(40);
        user.setExpireTime(System.currentTimeMillis() + 86400000L);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/union/carList", cars("西城车行"));
        CommonActivity activity = open(SCUnionStockNewFragment.class, new Bundle());
        List<StubServer.Request> lists = server.requests("sc/union/carList");
        assertEquals(lists.toString(), 1, lists.size());
        assertEquals("app_index_car", lists.get(0).bodyMap().get("searchChannel"));
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).contains("西城车行"));

        // sort the official list by mileage through its filter bar
        server.clear();
        click(activity, R.id.llSelectSort);
        View sortPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(sortPopup, "里程最少");
        Map<String, Object> sorted = request("sc/union/carList").bodyMap();
        assertEquals("mileage", ((Map<?, ?>) ((List<?>) sorted.get("orderColumns")).get(0)).get("column"));

        // the my-union tab loads its own list
        server.clear();
        server.answer("sc/union/carList", cars("南城车行"));
        click(activity, R.id.rb_my_union);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.union_viewpager)).getCurrentItem());
        assertEquals("app_union_member_car", request("sc/union/carList").bodyMap().get("searchChannel"));
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).contains("南城车行"));
    }
}
