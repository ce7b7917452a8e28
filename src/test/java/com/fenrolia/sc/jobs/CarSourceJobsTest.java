/*
 * Drives the car-source screens under Robolectric against the stub server: browsing the source
 * list, paging and searching it, ignoring a refresh once the list is closed, and viewing a car
 * with collecting, calling and the own-car detail. SOURCE is one canned car reused both as a list
 * row and as the detail answer, and ok() wraps data in the success envelope before registering it.
 * Each test opens a fragment in CommonActivity and drives it with clicks, event posts or
 * broadcasts. It then checks the recorded requests and the text shown.
 */
package com.fenrolia.sc.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.eventbus.SCSearchEventbus;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.source.SCCarDetailFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.source.SCSelfCarDetailFragment;
import com.fenrolia.sc.ui.source.SCSourceFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarSourceJobsTest extends SCTestBase {

    /**
     * speciesName starts with a space, so the own-car title shows "奥迪A4L 2020款 40TFSI" with a
     * single space. guidePrice 320000 shows as 32 in the "指导价32万元" text.
     */
    static final String SOURCE = "{\"carId\":200,\"carType\":3,\"brand\":1,\"series\":2,\"species\":3,\"brandName\":\"奥迪\",\"seriesName\":\"奥迪A4L\","
            + "\"speciesName\":\" 2020款 40TFSI\",\"carName\":\"奥迪 A4L 2020款\",\"registerDate\":\"2020-03-01\",\"mileage\":20000,"
            + "\"guidePrice\":320000,\"singlePrice\":250000,\"carPics\":[],\"color\":[{\"outerColor\":\"黑色\",\"innerColor\":\"棕色\"}]}";

    /**
     * Wraps data in the code "0" success envelope. data is raw JSON, so a string must come quoted,
     * while "false" is sent as a boolean.
     */
    static void ok(String path, String data) {
        server.answer(path, "{\"code\":\"0\",\"data\":" + data + "}");
    }

    static void clickRow(CommonActivity a, int id, int pos) {
        // Idles the main looper 50 ms so posted updates reach the adapter. It then measures at an
        // exact 1080x1920 so the row at pos has a view holder; findViewHolderForAdapterPosition
        // gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        settle();
    }

    static CommonActivity follow(CommonActivity from) {
        // Robolectric records started intents without launching them, so the next screen is built
        // and set up from the intent; fails when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        CommonActivity a = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        settle();
        return a;
    }

    CommonActivity openSourceList() {
        // Answers the list, the detail and a not-collected check before opening, so the list and
        // any detail opened from it can load.
        login();
        ok("sc/car/scList", "{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[" + SOURCE + "]}");
        ok("sc/car/scDetail", SOURCE);
        ok("sc/collection/check", "false");
        return open(SCSourceFragment.class, null);
    }

    @Test
    public void browseCarSources_16_1() {
        CommonActivity list = openSourceList();
        Map<String, Object> body = request("sc/car/scList").bodyMap();
        assertEquals(1, ((Number) body.get("pageNo")).intValue());
        assertEquals(20, ((Number) body.get("pageSize")).intValue());
        // totalSize 1 drives the found-count text, and the adapter holds the one row.
        assertTrue(texts(list.getWindow().getDecorView()).contains("为您找到1辆车"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void searchAfterLaterPageStartsAtPageOne_16_1() {
        login();
        StringBuilder rows = new StringBuilder(SOURCE);
        // Twenty rows against totalSize 40 fill page one and leave more, so the adapter has a
        // loading row at position 20 after rows 0 to 19.
        for (int i = 1; i < 20; i++) rows.append(",").append(SOURCE);
        ok("sc/car/scList", "{\"pageNo\":1,\"pageSize\":20,\"totalSize\":40,\"resultList\":[" + rows + "]}");
        CommonActivity list = open(SCSourceFragment.class, null);
        request("sc/car/scList");
        // scrolling to the loading row asks for page 2
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // Binding position 20 directly stands in for scrolling to it, which starts the next page's
        // load.
        adapter.bindViewHolder(adapter.createViewHolder(list.findViewById(R.id.recyclerView), adapter.getItemViewType(20)), 20);
        settle();
        List<StubServer.Request> sent = server.requests("sc/car/scList");
        assertEquals(2, ((Number) sent.get(sent.size() - 1).bodyMap().get("pageNo")).intValue());
        // a new keyword from the search page starts again at page 1
        EventBus.getDefault().post(new SCSearchEventbus("宝马"));
        settle();
        sent = server.requests("sc/car/scList");
        // The keyword is sent as carName.
        assertEquals("宝马", sent.get(sent.size() - 1).bodyMap().get("carName"));
        assertEquals(1, ((Number) sent.get(sent.size() - 1).bodyMap().get("pageNo")).intValue());
    }

    @Test
    public void closedSourceListTakesNoRefresh_16_1() {
        login();
        ok("sc/car/scList", "{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[" + SOURCE + "]}");
        Intent intent = new Intent(SCApplication.getApplication(), CommonActivity.class).putExtra("className", SCSourceFragment.class.getName());
        // Kept as a controller so the activity can be paused, stopped and destroyed.
        ActivityController<CommonActivity> list = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        request("sc/car/scList");
        // the user leaves the list; a later refresh of the sources page must not reach it
        list.pause().stop().destroy();
        // Clearing drops the first load's request, so any scList request seen afterwards would
        // have come from the refresh.
        server.clear();
        SCUpdatePageBroadCastReceiver.refreshPage(list.get(), SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE);
        settle();
        assertTrue(server.requests("sc/car/scList").isEmpty());
    }

    @Test
    public void viewSourceCar_16_2() {
        login();
        ok("sc/car/scDetail", SOURCE);
        // the collection check's answer would race the toolbar menu (see the report): let it fail here
        server.answer("sc/collection/check", "{\"code\":\"1\",\"statusText\":\"忙\"}");
        Bundle args = new Bundle();
        args.putLong("carId", 200L);
        CommonActivity detail = open(SCCarDetailFragment.class, args);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // scDetail gets carId in the query as text, while the collection check gets it as the JSON
        // number goodsId.
        assertEquals("200", request("sc/car/scDetail").queryMap().get("carId"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("指导价32万元"));
        assertEquals(200, ((Number) request("sc/collection/check").bodyMap().get("goodsId")).intValue());
        // Even with the check failed, the collection menu item sends collection/add for this car
        // with type 1.
        shadowOf(detail).clickMenuItem(R.id.menuCollection);
        settle();
        Map<String, Object> add = request("sc/collection/add").bodyMap();
        assertEquals(200, ((Number) add.get("goodsId")).intValue());
        assertEquals(1, ((Number) add.get("type")).intValue());
        // call the hotline
        detail.findViewById(R.id.tvAdviceCall).performClick();
        settle();
        View confirm = null;
        // The call dialog lives among the child fragments of the first hosted fragment; the last
        // one whose view holds tvConfirm is used.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof SCCallDialogFragment && f.getView() != null && f.getView().findViewById(R.id.tvConfirm) != null) {
                confirm = f.getView().findViewById(R.id.tvConfirm);
            }
        }
        confirm.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
        // my own source car (push bizType 4)
        CommonActivity self = open(SCSelfCarDetailFragment.class, args);
        assertTrue(texts(self.getWindow().getDecorView()).contains("奥迪A4L 2020款 40TFSI"));
        assertEquals(2, server.requests("sc/car/scDetail").size());
    }
}
