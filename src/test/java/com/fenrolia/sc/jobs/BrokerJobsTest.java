package com.fenrolia.sc.jobs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.support.v7.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;
import com.fenrolia.sc.ui.company.broker.SCBrokerListFragment;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.broker.SCBrokerMyFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerResultFragment;
import com.fenrolia.sc.ui.my.SCMyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrokerJobsTest extends UnionSteps {

    @Test
    public void enterBrokerCentre_14_1() {
        login();
        server.answer("sc/broker/applyInfo", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"brokerAuditStatus\":3,\"auditReason\":\"照片模糊\"}}");
        CommonActivity my = open(SCMyFragment.class, null);
        server.clear();
        click(my, R.id.llBroker);
        assertEquals("1", request("sc/broker/applyInfo").queryMap().get("userId"));
        android.content.Intent next = shadowOf(my).peekNextStartedActivity();
        assertEquals(SCBrokerResultFragment.class.getName(), className(next));
        CommonActivity result = follow(my);
        List<String> shown = texts(root(result));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("信息审核不通过", "很遗憾，您未通过身份审核\n原因：照片模糊", "重新提交")));
    }

    @Test
    public void brokerHomeAndPerformance_14_3() {
        login();
        server.answer("sc/broker/detail", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"merchantName\":\"小王经纪\",\"owner\":\"王五\",\"brokerType\":1,"
                + "\"postageType\":1,\"depositStatus\":2,\"costStatus\":1,\"inviterName\":\"测试车行\"}}");
        server.answer("sc/broker/performance", "{\"code\":\"0\",\"data\":{\"sum\":7,\"countProdROS\":[{\"count\":3},{\"count\":4}]}}");
        CommonActivity activity = open(SCBrokerMyFragment.class, null);
        assertEquals("10", request("sc/broker/detail").queryMap().get("merchantId"));
        request("sc/broker/performance");
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("小王经纪", "王五", "个人", "年费", "已缴纳", "待缴纳", "测试车行", "7辆")));
        server.clear();
        click(activity, R.id.tv_date);
        clickText(root(activity), "确认");
        Map<String, Object> body = request("sc/broker/performance").bodyMap();
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertEquals(year, body.get("year"));
        assertEquals("10", body.get("sellerMerchantId").toString());
        assertEquals(year + "年", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void manageBrokersAndCommission_14_4() {
        login();
        server.answer("sc/broker/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"merchantId\":30,\"owner\":\"王五\",\"phone\":\"13900000000\",\"merchantName\":\"小王经纪\"}]}}");
        server.answer("sc/merchant/configGet", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"appAttr\":{\"brokerNum\":5,\"commissionRate\":10,\"staffNum\":3}}}");
        CommonActivity list = open(SCBrokerListFragment.class, null);
        Map<String, Object> query = request("sc/broker/list").bodyMap();
        assertEquals("10", query.get("parentMerchantId").toString());
        assertTrue(texts(root(list)).toString(), texts(root(list)).containsAll(Arrays.asList("王五", "13900000000", "小王经纪")));
        Toolbar toolbar = list.findViewById(R.id.commonToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuOperate, 0);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_menu_settings).performClick();
        CommonActivity settings = follow(list);
        assertEquals("10", request("sc/merchant/configGet").queryMap().get("merchantId"));
        EditText rate = settings.findViewById(R.id.et_input_ratios);
        assertEquals("10", rate.getText().toString());
        Toolbar bar = settings.findViewById(R.id.commonToolbar);
        rate.setText("");
        bar.getMenu().performIdentifierAction(R.id.broker_settings_save, 0);
        settle();
        assertEquals("请输入佣金比例", toast());
        assertTrue(server.requests("sc/merchant/configUpdate").isEmpty());
        rate.setText("15");
        bar.getMenu().performIdentifierAction(R.id.broker_settings_save, 0);
        settle();
        Map<String, Object> body = request("sc/merchant/configUpdate").bodyMap();
        assertEquals("10", body.get("merchantId").toString());
        assertEquals("15", ((Map<?, ?>) body.get("appAttr")).get("commissionRate").toString());
        assertEquals("5", ((Map<?, ?>) body.get("appAttr")).get("brokerNum").toString());
        assertTrue(settings.isFinishing());
    }
}
