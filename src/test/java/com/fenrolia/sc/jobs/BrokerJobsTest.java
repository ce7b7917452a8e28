package com.fenrolia.sc.jobs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import java.io.File;
import org.robolectric.Robolectric;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.ui.main.SCMainActivity;
import java.io.FileOutputStream;
import java.util.ArrayList;
import com.fenrolia.sc.ui.my.pay.SCPayYearsCostFragment;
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
    public void brokerYearWithoutCars_14_3() {
        login();
        server.answer("sc/broker/performance", "{\"code\":\"0\",\"data\":{\"sum\":0,\"countProdROS\":[]}}");
        CommonActivity activity = open(SCBrokerMyFragment.class, null);
        request("sc/broker/performance");
        // a year without cars shows 0 and the empty-chart image instead of crashing
        assertTrue(texts(root(activity)).contains("0辆"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_zxt).getVisibility());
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

    private static final String ORDER = "{\"code\":\"0\",\"data\":[{\"serviceType\":1,\"payTotalAmount\":300.0},{\"serviceType\":2,\"payTotalAmount\":2000.0}]}";
    private static final String ACCOUNT = "{\"code\":\"0\",\"data\":{\"fenroliaAccount\":\"[{\\\"value\\\":\\\"帅车科技\\\"},{\\\"value\\\":\\\"招商银行\\\"},{\\\"value\\\":\\\"6225000011112222\\\"}]\"}}";

    private CommonActivity openPay() {
        login();
        server.answer("sc/broker/order", ORDER);
        server.answer("sc/pay/configDeposit", ACCOUNT);
        Bundle args = new Bundle();
        args.putLong("brokerId", 5);
        args.putLong("merchantId", 10);
        CommonActivity pay = open(SCPayYearsCostFragment.class, args);
        assertEquals("5", request("sc/broker/order").queryMap().get("brokerId"));
        assertEquals("fenroliaAccount", request("sc/pay/configDeposit").queryMap().get("key"));
        List<String> shown = texts(root(pay));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("￥\t300.0", "￥\t2000.0", "2300.0", "帅车科技", "招商银行", "6225000011112222")));
        return pay;
    }

    @Test
    public void payBrokerFeeOnline_14_6() {
        CommonActivity pay = openPay();
        server.answer("sc/broker/pay", "{\"code\":\"0\",\"data\":{\"orderString\":\"app_id=1&biz_content=x\",\"outTradeNo\":\"T1\"}}");
        click(pay, R.id.radio_zfb);
        click(pay, R.id.btn_submit);
        Map<String, String> query = request("sc/broker/pay").queryMap();
        assertEquals("5", query.get("brokerId"));
        assertEquals("1", query.get("paymentChannel"));
        settle();
        assertNotEquals("支付成功!申请审核中请耐心等待，审核结果将通过短信发送给您", toast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payBrokerFeeOfflineVoucher_14_6() throws Exception {
        // the pay screen is opened above the main screen, which it closes back to when done
        SCApplication.add(Robolectric.buildActivity(SCMainActivity.class).get());
        CommonActivity pay = openPay();
        click(pay, R.id.radio_offline);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.lin_offline).getVisibility());
        click(pay, R.id.btn_submit);
        assertEquals("请先上传凭证，再提交", toast());
        assertTrue(server.requests("sc/broker/offline").isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView pics = pay.findViewById(R.id.gvPics);
        pics.performItemClick(pics.getChildAt(0), 0, 0);
        settle();
        Intent picker = shadowOf(pay).getNextStartedActivityForResult().intent;
        File voucher = File.createTempFile("voucher", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(voucher)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(voucher.getAbsolutePath())));
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
        server.answer("sc/oss/getAccess", "{\"code\":\"0\",\"data\":{\"accessKeyId\":\"k\",\"accessKeySecret\":\"s\",\"securityToken\":\"t\"}}");
        click(pay, R.id.btn_submit);
        request("sc/oss/getAccess");
        Map<String, Object> body = request("sc/broker/offline").bodyMap();
        assertEquals("5", body.get("brokerId").toString());
        String url = body.get("payVoucher").toString();
        assertTrue(url, url.startsWith("/"));
        assertNotNull(url, server.object(url.substring(1)));
        assertEquals("申请提交成功请耐心等待，审核结果将通过短信发送给您", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void applyToBeBroker_14_2() {
        login();
        server.answer("sc/broker/postageType", "{\"code\":\"0\",\"data\":[{\"postageType\":1,\"postageName\":\"年费\"},{\"postageType\":2,\"postageName\":\"邮寄\"}]}");
        // a person whose application came back for completion (status 6) submits it again from the result page
        server.answer("sc/broker/applyInfo", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"brokerId\":5,\"brokerAuditStatus\":6,\"brokerType\":1,"
                + "\"auditReason\":\"地址不全\",\"merchantName\":\"小王经纪\",\"owner\":\"王五\",\"phone\":\"13900000000\",\"provinceName\":\"北京\","
                + "\"cityName\":\"北京市\",\"districtName\":\"东城区\",\"province\":11,\"city\":1101,\"district\":110101,\"idNo\":\"11010519491231002X\","
                + "\"idFrontPic\":\"/face/front.jpg\",\"idBackPic\":\"/face/back.jpg\",\"postageType\":2}}");
        CommonActivity my = open(SCMyFragment.class, null);
        click(my, R.id.llBroker);
        CommonActivity result = follow(my);
        clickText(root(result), "重新提交");
        CommonActivity apply = follow(result);
        EditText name = apply.findViewById(R.id.etName);
        assertEquals("王五", name.getText().toString());
        server.clear();
        name.setText("");
        click(apply, R.id.btnApply);
        assertEquals("请输入姓名", toast());
        assertTrue(server.requests("sc/broker/update").isEmpty());
        name.setText("王小五");
        ((EditText) apply.findViewById(R.id.etAddress)).setText("东单1号");
        click(apply, R.id.btnApply);
        Map<String, Object> body = request("sc/broker/update").bodyMap();
        assertEquals("王小五", body.get("owner"));
        assertEquals("/face/front.jpg", body.get("idFrontPic"));
        assertEquals("5", body.get("brokerId").toString());
        // the saved postage type, shown as selected, goes out unchanged
        assertEquals("2", body.get("postageType").toString());
        assertEquals("申请提交成功请耐心等待，审核结果将通过短信发送给您", toast());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void recruitBrokersWithPoster_14_5() throws Exception {
        login();
        server.answer("sc/broker/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[{\"merchantId\":30,\"owner\":\"王五\"}]}}");
        server.answer("sc/broker/allowInviterMerchant", "{\"code\":\"0\",\"data\":true}");
        CommonActivity list = open(SCBrokerListFragment.class, null);
        ((Toolbar) list.findViewById(R.id.commonToolbar)).getMenu().performIdentifierAction(R.id.menuOperate, 0);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_menu_recruiting_broker).performClick();
        assertEquals("10", request("sc/broker/allowInviterMerchant").queryMap().get("merchantId"));
        CommonActivity page = follow(list);
        // the recruit page's button calls the app through its JavaScript bridge
        Object bridge = shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview)).getChildAt(0)).getJavascriptInterface("SCNativeApp");
        java.lang.reflect.Method jump = bridge.getClass().getMethod("jump", String.class);
        jump.setAccessible(true);
        jump.invoke(bridge, "recruitingBroker");
        settle();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, share.findViewById(R.id.ll_circle).getVisibility());
        share.findViewById(R.id.ll_get_poster).performClick();
        settle();
        android.app.Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        // the poster with the QR code of the merchant's recruit link laid over it
        assertEquals(2, ((android.view.ViewGroup) poster.findViewById(R.id.rlRootview)).getChildCount());
        int sharesBefore = com.umeng.socialize.UMShareAPI.get(page).getShareActions().size();
        poster.findViewById(R.id.ivShareWechat).performClick();
        settle();
        List<com.umeng.socialize.ShareAction> shares = com.umeng.socialize.UMShareAPI.get(page).getShareActions();
        assertEquals(sharesBefore + 1, shares.size());
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, shares.get(sharesBefore).getPlatform());
        assertTrue(shares.get(sharesBefore).getMedia() instanceof com.umeng.socialize.media.UMImage);
        assertEquals("分享失败", toast());
        assertFalse(poster.isShowing());
    }
}
