/*
 * Robolectric tests that drive the union stock, union member, merchant and wholesale inquiry
 * screens through their views, with the test server answering each request path with a scripted
 * JSON answer. Each test signs a user in with leader() or login(), opens a screen by fragment
 * class (or through openDetail and follow), then clicks views and checks two things: the body or
 * query of the request the screen sent, and the texts it shows. Answers must be registered before
 * the action that triggers the request. server.clear() is called just before an action whose own
 * request is then read with request(...).
 */
package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMoreLableModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.car.SCSelectUnionStockListFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionExpandableSelectFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockListFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockFragment;
import com.fenrolia.sc.ui.merchant.SCMerchantListFragment;
import com.fenrolia.sc.ui.union.SCUnionMemberDetailFragment;
import com.fenrolia.sc.ui.union.SCUnionMemberCarListFragment;
import com.fenrolia.sc.ui.inquriy.SCInquriyCarListFragment;
import com.fenrolia.sc.ui.my.dialog.SCInquriyPriceCarDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the test screen to 411dp wide and 2000dp tall, so a RecyclerView lays out more rows than it
 * would on a phone-sized window.
 */
@Config(qualifiers = "w411dp-h2000dp")
public class UnionStockJobsTest extends UnionSteps {

    /**
     * Leaves the frame delay at Robolectric's default for every test here, as the base class
     * advises for screens with endless animations.
     */
    @Override
    protected boolean framesAtOnce() {
        return false;
    }

    /**
     * Builds a page-1 car list answer with one row per name, all for merchant 11. carIds count up
     * from 100, so cars("A", "B") gives cars 100 and 101 with totalSize 2.
     */
    static String cars(String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // The comma goes only between rows. With no names the result is an empty resultList
            // and totalSize 0.
            if (i > 0) rows.append(',');
            // Each row has a marked price of 200000 and mileage of 10000, which
            // browseOneUnionStock_8_2 expects shown as 20万元 and 1万公里.
            rows.append("{\"carId\":").append(100 + i).append(",\"merchantId\":11,\"merchantName\":\"").append(names[i])
                    .append("\",\"carName\":\"宝马3系\",\"markedPrice\":200000,\"mileage\":10000}");
        }
        // pageSize is fixed at 20 whatever the row count; the paging test depends on this.
        return "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":" + names.length + ",\"resultList\":[" + rows + "]}}";
    }

    @Test
    public void browseUnionStockTabs_8_1() {
        // leader() has already saved the user with member class 0, so the changed fields must be
        // saved again before the screen reads them.
        SCUserInfoResponse user = leader();
        user.setMemberClass(40);
        // Adds one day in milliseconds, so the class-40 membership counts as not yet expired.
        user.setExpireTime(System.currentTimeMillis() + 86400000L);
        SCUserInfoConfig.saveUserinfo(user);
        server.answer("sc/union/carList", cars("西城车行"));
        CommonActivity activity = open(SCUnionStockNewFragment.class, new Bundle());
        List<StubServer.Request> lists = server.requests("sc/union/carList");
        // Opening the screen must send exactly one list load; the list of requests is printed if
        // it does not.
        assertEquals(lists.toString(), 1, lists.size());
        assertEquals("app_index_car", lists.get(0).bodyMap().get("searchChannel"));
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).contains("西城车行"));

        // sort the official list by mileage through its filter bar
        server.clear();
        click(activity, R.id.llSelectSort);
        // The sort choices live in a popup window, not in the activity, so they are looked up from
        // the latest popup the application showed.
        View sortPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(sortPopup, "里程最少");
        Map<String, Object> sorted = request("sc/union/carList").bodyMap();
        // orderColumns is a list of maps; the first entry's column names the field the list is
        // sorted by.
        assertEquals("mileage", ((Map<?, ?>) ((List<?>) sorted.get("orderColumns")).get(0)).get("column"));

        // the my-union tab loads its own list
        server.clear();
        server.answer("sc/union/carList", cars("南城车行"));
        click(activity, R.id.rb_my_union);
        // The my-union radio button must also move the pager to its second page (index 1).
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.union_viewpager)).getCurrentItem());
        assertEquals("app_union_member_car", request("sc/union/carList").bodyMap().get("searchChannel"));
        assertTrue(texts(root(activity)).toString(), texts(root(activity)).contains("南城车行"));
    }

    @Test
    public void browseOneUnionStock_8_2() {
        CommonActivity detail = openDetail();
        server.answer("sc/union/carList", cars("西城车行"));
        click(detail, R.id.llHotTotalStock);
        CommonActivity stock = follow(detail);
        Map<String, Object> body = request("sc/union/carList").bodyMap();
        // unionId comes from the DETAIL answer (7); it is compared via toString because the body
        // may hold it as a number.
        assertEquals("7", body.get("unionId").toString());
        List<String> shown = texts(root(stock));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("为您找到1辆车", "展厅标价 20万元", "1万公里")));
    }

    @Test
    public void browseOneUnionStock_8_2_removeChipAfterNextPage() {
        CommonActivity detail = openDetail();
        // Twenty rows fill exactly one page of 20.
        String[] names = new String[20];
        java.util.Arrays.fill(names, "西城车行");
        // cars(names) writes totalSize 20 for twenty names, so this replace matches. With 45 in
        // all and 20 per page, pages 2 and 3 remain to load.
        server.answer("sc/union/carList", cars(names).replace("\"totalSize\":20", "\"totalSize\":45"));
        click(detail, R.id.llHotTotalStock);
        CommonActivity stock = follow(detail);
        // The price filter adds a chip before paging, so the chip's removal can then be checked
        // against a list already past page 1.
        click(stock, R.id.llSelectPrice);
        clickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "5万以下");
        server.clear();
        // Laying out the list reaches its end, which must request page 2 with the price filter
        // still applied.
        JobSteps.laidOut((android.support.v7.widget.RecyclerView) stock.findViewById(R.id.recyclerView));
        assertEquals("2", request("sc/union/carList").bodyMap().get("pageNo").toString());
        // removing the price chip reloads the list from its first page
        server.clear();
        // The chip row (id vRoot) is clicked, not the text view inside it, because the row carries
        // the click handler.
        clickRow(root(stock), "5万以下", R.id.vRoot);
        assertEquals("1", request("sc/union/carList").bodyMap().get("pageNo").toString());
    }

    @Test
    public void browseOneUnionStock_8_2_priceSortFollowsShowroomLabel() {
        CommonActivity detail = openDetail();
        server.answer("sc/union/carList", cars("西城车行"));
        click(detail, R.id.llHotTotalStock);
        CommonActivity stock = follow(detail);
        // an open union's price sort is labelled and sent by showroom price
        server.clear();
        click(stock, R.id.llSelectSort);
        clickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "展厅标价最高");
        // The same check is made in both lists, because each list builds its own sort request.
        assertEquals("markedPrice", ((Map<?, ?>) ((List<?>) request("sc/union/carList").bodyMap().get("orderColumns")).get(0)).get("column"));
        // the same in the member stock list opened for an open union, by name as the push and link routes do
        Bundle args = new Bundle();
        args.putInt("isOpenUnion", 1);
        // The list is opened directly with isOpenUnion = 1 instead of through a screen that links
        // to it.
        CommonActivity list = open(SCUnionStockListFragment.class, args);
        server.clear();
        click(list, R.id.llSelectSort);
        clickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "展厅标价最高");
        assertEquals("markedPrice", ((Map<?, ?>) ((List<?>) request("sc/union/carList").bodyMap().get("orderColumns")).get(0)).get("column"));
    }

    @Test
    public void browseUnionStock_8_1_clearAllDropsPickedMerchants() {
        leader();
        server.answer("sc/union/carList", cars("西城车行"));
        Bundle args = new Bundle();
        args.putInt("screenType", 2);
        // screenType 2 selects the variant of the stock screen that has a more-filters button.
        CommonActivity stock = open(SCUnionStockFragment.class, args);
        // the more page's answer: merchant 11 of union 7, and cars with maintenance records
        click(stock, R.id.llSelectMore);
        // Feeds the more page's result straight back to the stock screen, in place of the user
        // picking there. Empty lists stand for filters the user did not pick.
        JobSteps.returnResult(stock, Activity.RESULT_OK, new Intent()
                .putExtra("scMoreLableModels", new ArrayList<SCMoreLableModel>())
                .putExtra("unions", new ArrayList<Long>())
                .putExtra("members", new ArrayList<>(Collections.singletonList(Collections.singletonMap(7L, 11L))))
                .putExtra("merchantIds", new ArrayList<>(Collections.singletonList(11L)))
                .putExtra("unionIdName", "西城车行")
                .putExtra("isBond", true)
                .putExtra("memberClasses", new ArrayList<Integer>()));
        // Only the picked merchant id reaches the list request, printed as a one-element list.
        assertEquals("[11]", request("sc/union/carList").bodyMap().get("merchantIds").toString());
        // clearing all chips lists every merchant's cars again
        server.clear();
        clickRow(root(stock), "重置", R.id.vRoot);
        // After reset the body must leave merchantIds out entirely, not send an empty list.
        assertNull(request("sc/union/carList").bodyMap().get("merchantIds"));
    }

    @Test
    public void browseUnionStockTabs_8_1_expandUnionLoadsItsMerchants() {
        leader();
        server.answer("sc/union/moreList2", "{\"code\":\"0\",\"data\":[{\"unionId\":7,\"unionName\":\"东城联盟\"}]}");
        server.answer("sc/union/memberGetList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":200,\"totalSize\":1,"
                + "\"resultList\":[{\"memberId\":3,\"unionId\":7,\"merchantId\":11,\"merchantName\":\"西城车行\"}]}}");
        Bundle args = new Bundle();
        // Empty unions and members mean nothing is preselected when the select screen opens.
        args.putSerializable("unions", new java.util.ArrayList<Long>());
        args.putSerializable("members", new java.util.ArrayList<Map<Long, Long>>());
        CommonActivity select = open(SCUnionExpandableSelectFragment.class, args);
        // a union listed without its members loads them when the user expands it
        select.findViewById(R.id.ivExpand).performClick();
        assertEquals("7", request("sc/union/memberGetList").bodyMap().get("unionId").toString());
        assertTrue(texts(root(select)).toString(), texts(root(select)).contains("西城车行"));
    }

    @Test
    public void browseMerchantsAndHomePage_8_4_8_5() {
        leader();
        // a paying member (class 20 and up, not expired) may open a merchant's page
        server.answer("sc/member/getClassByMerchant", "{\"code\":\"0\",\"data\":{\"memberClass\":20,\"expireTime\":1900000000000}}");
        server.answer("sc/merchant/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":["
                + "{\"merchantId\":11,\"merchantFullName\":\"西城二手车有限公司\",\"provinceName\":\"北京\",\"attribute\":{\"onSaleNum\":8}}]}}");
        CommonActivity list = open(SCMerchantListFragment.class, null);
        assertNotNull(request("sc/merchant/list"));
        List<String> shown = texts(root(list));
        // The list row must show the merchant's full name and its attribute.onSaleNum.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("西城二手车有限公司", "在售 8 辆")));
        server.answer("sc/company/details", "{\"code\":\"0\",\"data\":{\"merchantId\":11,\"merchantName\":\"西城车行\",\"authenCode\":\"A001\","
                + "\"isMarginMerchant\":0,\"isScBrand\":0,\"memberClass\":0,\"attribute\":{\"totalScore\":4.5,\"saleNum\":12,\"assistSaleNum\":3}}}");
        clickItem(root(list), "西城二手车有限公司");
        // Clicking a merchant row must start the merchant's home page, which loads company details
        // for merchant 11.
        CommonActivity home = follow(list);
        assertEquals("11", request("sc/company/details").queryMap().get("merchantId"));
        List<String> page = texts(root(home));
        assertTrue(page.toString(), page.containsAll(java.util.Arrays.asList("西城车行", "认证编号：A001", "12台", "3台", "4.5")));
    }

    @Test
    public void wholesaleCarOffer_8_6() {
        // A plain signed-in user is enough here, since the inquiry list needs no union.
        login();
        server.answer("sc/inquiry/carList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[{\"carId\":200,\"carType\":1,\"carName\":\"奥迪A4L\"}]}}");
        CommonActivity list = open(SCInquriyCarListFragment.class, null);
        assertNotNull(request("sc/inquiry/carList"));
        clickItem(root(list), "奥迪A4L");
        // the first load fails and the user taps retry: the stand-in answers before the tool bar's menu exists
        server.answer("sc/car/scDetail", "{\"code\":\"500\",\"statusText\":\"网络繁忙\"}");
        // The failing scDetail answer is registered before follow, because the detail screen loads
        // as soon as it is built.
        CommonActivity detail = follow(list);
        server.answer("sc/car/scDetail", "{\"code\":\"0\",\"data\":{\"carId\":200,\"carType\":1,\"carName\":\"奥迪A4L\",\"carPics\":[]}}");
        clickText(root(detail), "重试");
        assertEquals("200", request("sc/car/scDetail").queryMap().get("carId"));
        click(detail, R.id.tvInquriy);
        android.support.v4.app.DialogFragment dialog = null;
        // The offer dialog may be attached to the activity's fragment manager or to the child
        // manager of its first fragment, so both are searched. If several match, the last one
        // found is kept.
        List<android.support.v4.app.Fragment> shownFragments = new java.util.ArrayList<>(detail.getSupportFragmentManager().getFragments());
        shownFragments.addAll(fragment(detail).getChildFragmentManager().getFragments());
        for (android.support.v4.app.Fragment f : shownFragments) {
            if (f instanceof SCInquriyPriceCarDialogFragment) dialog = (android.support.v4.app.DialogFragment) f;
        }
        assertNotNull(dialog);
        ((android.widget.EditText) dialog.getDialog().findViewById(R.id.etInquriyPrice)).setText("15");
        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        // performClick on a dialog view bypasses the base clickText and clickRow helpers, so the
        // looper is settled here by hand.
        settle();
        Map<String, Object> offer = request("sc/inquiry/offer").bodyMap();
        assertEquals("200", offer.get("carId").toString());
        assertEquals("150000", offer.get("offerPrice").toString());
        assertEquals("13800000000", offer.get("phone"));
        assertEquals("报价成功", toast());
    }

    @Test
    public void unionMemberProfile_8_3() {
        login();
        server.answer("sc/union/memberGetDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":11,\"merchantName\":\"西城车行\",\"owner\":\"赵六\","
                + "\"phone\":\"13911112222\",\"provinceName\":\"北京\",\"stockNum\":42,\"inviTime\":\"2024-03-04\",\"merchantStatus\":1}}");
        Bundle args = new Bundle();
        args.putLong("merchantId", 11);
        args.putBoolean("isHotUnion", true);
        CommonActivity activity = open(SCUnionMemberDetailFragment.class, args);
        assertEquals("11", request("sc/union/memberGetDetail").queryMap().get("merchantId"));
        List<String> shown = texts(root(activity));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("西城车行", "联系人：赵六", "42", "2024-03-04")));
        // an uncertified dealer sees a hot union member's phone masked
        assertFalse(shown.contains("13911112222"));
        click(activity, R.id.llStock);
        // The stock row starts CommonActivity with the target fragment's class name and a bundle
        // under "args", which carries merchantId 11.
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCUnionMemberCarListFragment.class.getName(), className(next));
        assertEquals(11L, next.getBundleExtra("args").getLong("merchantId"));

        // picking union stock: nothing in the app opens it, so by name as the push and link routes do
        server.answer("sc/union/carList", cars("西城车行", "南城车行"));
        Bundle pick = new Bundle();
        pick.putLong("unionId", 7);
        // unionId 7 passed in the arguments must reach the car list request unchanged.
        CommonActivity select = open(SCSelectUnionStockListFragment.class, pick);
        assertEquals("7", request("sc/union/carList").bodyMap().get("unionId").toString());
        shown = texts(root(select));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("为您找到2辆车", "西城车行", "南城车行")));
    }

    @Test
    public void memberCarsPriceReopen_8_3() {
        leader();
        server.answer("sc/union/memberGetDetail", "{\"code\":\"0\",\"data\":{\"merchantId\":11,\"merchantName\":\"西城车行\"}}");
        server.answer("sc/union/carList", cars("西城车行"));
        Bundle args = new Bundle();
        args.putLong("merchantId", 11);
        CommonActivity activity = open(SCUnionMemberCarListFragment.class, args);
        click(activity, R.id.llSelectPrice);
        // The popup view is kept from the first opening; the check after reopening reads tvPrice
        // in this same view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(popup, "5万以下");
        // a preset without a lower bound: reopening the popup shows its range
        click(activity, R.id.llSelectPrice);
        // A preset with only an upper bound must still show its own label when the popup is opened
        // again.
        assertEquals("5万以下", ((android.widget.TextView) popup.findViewById(R.id.tvPrice)).getText().toString());
    }
}
