package com.fenrolia.sc.jobs;

import android.os.Bundle;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.union.SCUnionListFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class UnionJobsTest extends SCTestBase {

    private static final String UNION_LIST = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
            + "{\"unionId\":7,\"unionName\":\"东城联盟\",\"memberNum\":3,\"stockNum\":42,\"createTime\":\"2024-01-02\",\"isOfficial\":1,\"unionType\":1}]}}";

    @Test
    public void listUnions_9_1() {
        SCUserInfoResponse user = login();
        user.setIsOfficialMember(1);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/union/getList", UNION_LIST);
        server.answer("sc/union/allianceMain", "{\"code\":\"0\",\"data\":[{\"provinceId\":11,\"allianceName\":\"北京联盟\"}]}");
        CommonActivity activity = open(SCUnionListFragment.class, null);
        assertEquals("10", request("sc/union/getList").bodyMap().get("merchantId").toString());
        request("sc/union/allianceMain");
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("东城联盟"));
        assertTrue(shown.contains("总库存：42"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMenuOperator).getVisibility());
    }
}
