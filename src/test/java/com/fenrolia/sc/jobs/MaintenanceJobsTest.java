package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceSelectNewFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of area 11, maintenance records (维保).
 */
public class MaintenanceJobsTest extends JobSteps {

    static final String VIN = "LSVAB12C3DE456789";

    static final String RECORDS = "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":2,\"totalSize\":3,\"resultList\":["
            + "{\"id\":\"m1\",\"merchantName\":\"帅车(上海车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"reportPdf\":\"http://x/r1.pdf\",\"createTime\":\"2026-12-16 10:00:00\"},"
            + "{\"id\":\"m2\",\"merchantName\":\"帅车(北京车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"createTime\":\"2026-12-15 10:00:00\"},"
            + "{\"id\":\"m3\",\"merchantName\":\"帅车(广州车行)\",\"carName\":\"大众朗逸\",\"vcode\":\"" + VIN + "\",\"createTime\":\"2026-12-14 10:00:00\"}]}}";

    CommonActivity openSelect(int surplus) {
        login();
        server.answer("sc/maintenance/surplus", "{\"code\":\"0\",\"data\":{\"merchantId\":10,\"maintenanceSurplus\":" + surplus + "}}");
        server.answer("sc/maintenance/record", RECORDS);
        return open(SCMaintenanceSelectNewFragment.class, null);
    }

    @Test
    public void queryMaintenanceRecordsByVin_11_1() {
        CommonActivity select = openSelect(5);
        assertEquals("10", request("sc/maintenance/surplus").queryMap().get("merchantId"));
        assertEquals("5", ((TextView) select.findViewById(R.id.tv_surplus_item)).getText().toString());

        // a short VIN: the app's message, nothing sent
        type(select, R.id.et_vin, "LSVAB12");
        click(select, R.id.btn_select);
        assertEquals("请输入正确的VIN码", toast());
        assertTrue(server.requests("sc/maintenance/record").isEmpty());

        // the scanner (QrActivity) hands the VIN back
        click(select, R.id.ivScanning);
        Intent scan = shadowOf(select).peekNextStartedActivityForResult().intent;
        assertEquals(com.fenrolia.sc.views.qrphoto.qr.QrActivity.class.getName(), scan.getComponent().getClassName());
        returnResult(select, Activity.RESULT_OK, new Intent().putExtra("result", VIN));
        assertEquals(VIN, request("sc/maintenance/record").bodyMap().get("vcode"));
        RecyclerView rv = laidOut((RecyclerView) select.findViewById(R.id.rv_matching_library));
        List<String> shown = texts(select.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("帅车联盟已为您匹配了3条维保记录"));
        assertTrue(shown.toString(), shown.contains("上海车行分享了维保记录"));
        assertEquals(View.VISIBLE, select.findViewById(R.id.tv_more).getVisibility());

        // a record with a PDF report opens the PDF preview
        rv.getChildAt(0).performClick();
        settle();
        Intent pdf = shadowOf(select).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.company.car.SCPDFPreviewFragment.class.getName(), pdf.getStringExtra("className"));
        assertEquals("http://x/r1.pdf", pdf.getBundleExtra("args").getString("netUrl"));
    }

    @Test
    public void orderMaintenanceReport_11_2() {
        CommonActivity select = openSelect(5);
        server.answer("sc/car/byVin", "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"大众\",\"level\":\"1\"},{\"id\":3,\"name\":\"朗逸\",\"level\":\"3\"},{\"id\":5,\"name\":\"2019款 1.5L\",\"level\":\"5\"}]}");
        server.answer("sc/maintenance/select", "{\"code\":\"0\",\"data\":{\"orderId\":\"WB001\",\"vcode\":\"" + VIN + "\"}}");
        type(select, R.id.et_vin, VIN.toLowerCase());
        settle();
        click(select, R.id.btn_select);
        CommonActivity order = nextForResult(select);
        assertEquals(VIN, request("sc/car/byVin").queryMap().get("vin"));
        assertEquals("大众-朗逸-2019款 1.5L", ((TextView) order.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals(VIN, ((TextView) order.findViewById(R.id.tv_vin)).getText().toString());
        assertEquals("5条", ((TextView) order.findViewById(R.id.tv_surplus_num)).getText().toString());

        click(order, R.id.btn_sure_select);
        assertEquals(VIN, request("sc/maintenance/select").bodyMap().get("vcode"));
        CommonActivity loading = nextForResult(order);
        List<String> shown = texts(loading.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("WB001"));
        click(loading, R.id.btnFinish);
        returnResult(loading, order);
        assertTrue(order.isFinishing());
        server.clear();
        returnResult(order, select);
        assertEquals(VIN.toLowerCase(), request("sc/maintenance/record").bodyMap().get("vcode"));
    }
}
