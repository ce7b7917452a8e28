/*
 * Drives the app's share flows under Robolectric. Each test answers the screen's server calls with
 * fixed JSON, opens the screen through open(), presses the share controls and then checks three
 * things: the requests the server saw, the toast shown, and the ShareAction objects the share API
 * collected. The @Before method signs in a company user with merchant status 1 and installs a
 * package named com.tencent.mm, so the app sees WeChat as present. It also counts the share
 * actions already held, so shares() returns only this test's actions. The multi-car tests pass the
 * intent they start to shareImages, which checks the image share screen. The crop test sends raw
 * multi-touch events and reads the crop view's matrix.
 */
package com.fenrolia.sc.jobs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.fenrolia.sc.jobs.CarOrderJobsTest.param;
import static com.fenrolia.sc.jobs.CarOrderJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareJobsTest extends SCTestBase {

    /**
     * Size of the share API's action list before this test; shares() slices from this index, so
     * actions added earlier in the same list are left out.
     */
    private int sharesBefore;

    @Before
    public void signInWithWeChat() {
        CarOrderJobsTest.signInWithCompany();
        // The stored user is changed to merchant status 1 and saved back, so screens that read the
        // user info later see a merchant.
        com.fenrolia.sc.model.SCUserInfoResponse user = com.fenrolia.sc.config.SCUserInfoConfig.getUserinfo();
        user.setMerchantStatus(1);
        com.fenrolia.sc.config.SCUserInfoConfig.saveUserinfo(user);
        // the phone has WeChat; the share service itself (the Umeng stand-in) then answers "not installed"
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(SCApplication.getApplication().getPackageManager()).installPackage(weChat);
        // Taken after the package install and sign-in, so the baseline includes anything those
        // steps handed to the share API.
        sharesBefore = UMShareAPI.get(SCApplication.getApplication()).getShareActions().size();
    }

    private static CommonActivity follow(Intent intent) {
        // setup() takes the activity through create, start and resume; settle() then runs the
        // pending work, so the screen's loading has finished before any assertion.
        CommonActivity next = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return next;
    }

    /** The shares handed to the share service during this test. */
    private List<ShareAction> shares() {
        List<ShareAction> all = UMShareAPI.get(SCApplication.getApplication()).getShareActions();
        // subList is a view backed by the shared list. Callers read it right away rather than
        // keeping it across later shares.
        return all.subList(sharesBefore, all.size());
    }

    @Test
    public void shareOneCar_6_2() {
        server.answer("sc/union/getOtherCarDetail", "{\"code\":\"0\",\"data\":{\"carId\":7,\"merchantId\":20,\"carType\":2,\"brand\":1,\"series\":2,\"species\":3,\"storeStatus\":1,\"saleStatus\":1,\"seriesName\":\"宝马3系\","
                + "\"speciesName\":\"320Li\",\"markedPrice\":250000,\"registerDate\":\"2020-05\",\"mileage\":30000}}");
        server.answer("sc/collection/check", "{\"code\":\"0\",\"data\":false}");
        server.answer("sc/share/record", "{\"code\":\"0\",\"data\":\"c-9\"}");
        Bundle args = new Bundle();
        args.putLong("carId", 7L);
        args.putLong("merchantId", 20L);
        args.putLong("clickMerchantId", 10L);
        CommonActivity activity = open(com.fenrolia.sc.ui.cardetail.CarDetailFragment.class, args);
        request("sc/union/getOtherCarDetail");
        // The toolbar share item opens a platform dialog, which getLatestDialog picks up on the
        // next line.
        shadowOf(activity).clickMenuItem(R.id.menuShare);
        settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_wx).performClick();
        // Tapping WeChat sends the share record first; its bizData carries car id 7 from the carId
        // argument.
        StubServer.Request record = request("sc/share/record");
        assertEquals("7", param(record, "bizData"));
        assertEquals("分享失败", toast());
        List<ShareAction> shares = shares();
        assertEquals(1, shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        UMWeb web = (UMWeb) shares.get(0).getMedia();
        // The title joins series and species with " · ", then a tab and the price. A markedPrice
        // of 250000 is shown as 25.0 in units of ten thousand (万元).
        assertTrue(web.getTitle(), web.getTitle().startsWith("宝马3系 · 320Li\t25.0万元"));
        assertTrue(web.toUrl(), web.toUrl().contains("shareCarDetail?params="));
    }

    @Test
    public void makeAndSharePoster_6_1() {
        server.answer("sc/poster/list", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":1,\"resultList\":[{\"posterId\":5,\"title\":\"成交喜报\"}]}}");
        // picUrl points at the test server's base URL, so loading the poster picture is answered
        // by the same server.
        server.answer("sc/poster/detail", "{\"code\":\"0\",\"data\":{\"posterId\":5,\"title\":\"成交喜报\",\"picUrl\":\"" + server.baseUrl() + "p5.png\"}}");
        // the deal poster that a completed order offers (4.6)
        Bundle args = new Bundle();
        args.putInt("from", 2);
        args.putString("coSaleMerchantName", "测试车行");
        args.putString("carName", "宝马3系320Li");
        CommonActivity activity = open(com.fenrolia.sc.ui.poster.SCPosterDetailFragment.class, args);
        // With from set to 2, the list is requested with type 6. The detail request then asks for
        // the only listed poster, id 5.
        assertEquals("6", param(request("sc/poster/list"), "type"));
        assertEquals("5", param(request("sc/poster/detail"), "posterId"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("成交喜报"));
        // The poster screen has its own WeChat tile, so no dialog is opened. The media handed over
        // is an image, not a web link.
        activity.findViewById(R.id.ll_wx).performClick();
        settle();
        assertEquals("分享失败", toast());
        List<ShareAction> shares = shares();
        assertEquals(1, shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        assertTrue(shares.get(0).getMedia() instanceof com.umeng.socialize.media.UMImage);
        // nothing was shared, so nothing is recorded
        assertTrue(server.requests("sc/share/record").isEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void shareSeveralOwnCars_6_3() {
        // Both cars' unionPics put 7# before an uploaded picture address, the same id passed below
        // as picUnionId. The shareObj later holds two picture slots.
        String a = picture("pics/a.png"), b = picture("pics/b.png");
        server.answer("sc/car/onSaleList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
                + "{\"carId\":7,\"seriesName\":\"宝马3系\",\"speciesName\":\"320Li\",\"markedPrice\":250000,\"unionPics\":\"7#" + a + "\"},"
                + "{\"carId\":8,\"seriesName\":\"奥迪A4\",\"speciesName\":\"40TFSI\",\"markedPrice\":300000,\"unionPics\":\"7#" + b + "\"}]}}");
        // the on-sale list hands on the union album the user picked there
        Bundle args = new Bundle();
        args.putLong("picUnionId", 7L);
        CommonActivity activity = open(com.fenrolia.sc.ui.multishare.SCMultiCarShareSelectFragment.class, args);
        request("sc/car/onSaleList");
        // The 2000 dp tall screen set for this test lets the RecyclerView lay out both rows, so
        // child 0 and child 1 are the two cars.
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // Settling after each click lets the selection count text update before the next row is
        // clicked.
        settle();
        list.getChildAt(1).performClick();
        settle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("您已选择2辆车"));
        activity.findViewById(R.id.btnNext).performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The next screen is a CommonActivity. It names its fragment in the className extra and
        // takes the fragment's arguments from the args bundle.
        assertEquals(com.fenrolia.sc.ui.multishare.SCMultiShareSelectFragment.class.getName(), intent.getStringExtra("className"));
        // handed on: one picture slot per car and the cars' ids for the H5 list
        com.fenrolia.sc.model.ShareObj shareObj = (com.fenrolia.sc.model.ShareObj) intent.getBundleExtra("args").getSerializable("shareObj");
        assertEquals(2, shareObj.getPicUrls().size());
        assertEquals("carList", shareObj.getBizType());
        assertTrue(shareObj.getShareUrl().endsWith("carList"));
        // Spaces are stripped so that [7, 8] and [7,8] compare equal, whatever list formatting the
        // JSON value uses.
        assertEquals("[7,8]", String.valueOf(shareObj.getParamsJson().get("carIds")).replace(" ", ""));
        // The expected start of the share text is passed to shareImages, which compares it with
        // the dialog's content.
        shareImages(activity, intent, "【诚信车商】测试车行");
    }

    @Test
    public void shareH5Report_6_5() {
        server.answer("sc/share/record", "{\"code\":\"0\",\"data\":\"c-3\"}");
        // the union day report as the message list opens it
        Bundle args = new Bundle();
        args.putString("url", com.fenrolia.sc.config.SCAppConfig.H5_MESSAGE_DAY + "?params=eyJ1bmlvbklkIjoiMyJ9");
        args.putBoolean("ChaType", true);
        args.putInt("ReportType", 100);
        args.putString("title", "联盟日报");
        args.putString("contents", "2026年12月16日");
        CommonActivity activity = open(com.fenrolia.sc.ui.base.SCWebViewFragment.class, args);
        shadowOf(activity).clickMenuItem(R.id.menuShare);
        settle();
        // The moments tile ll_circle picks the WEIXIN_CIRCLE platform rather than WEIXIN.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_circle).performClick();
        request("sc/share/record");
        assertEquals("分享失败", toast());
        List<ShareAction> shares = shares();
        assertEquals(1, shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shares.get(0).getPlatform());
        UMWeb web = (UMWeb) shares.get(0).getMedia();
        // Title and description of the web media come straight from the title and contents
        // arguments.
        assertEquals("联盟日报", web.getTitle());
        assertEquals("2026年12月16日", web.getDescription());
        assertTrue(web.toUrl(), web.toUrl().endsWith("report/day?params=eyJ1bmlvbklkIjoiMyJ9"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    public void shareSeveralUnionCars_6_4() {
        server.answer("sc/union/carList", "{\"code\":\"0\",\"data\":{\"pageNo\":1,\"pageSize\":20,\"totalSize\":2,\"resultList\":["
                + "{\"carId\":17,\"merchantId\":20,\"seriesName\":\"宝马3系\",\"speciesName\":\"320Li\",\"unionFloorPrice\":240000,\"mainPic\":\"" + picture("pics/c.png") + "\"},"
                + "{\"carId\":18,\"merchantId\":21,\"seriesName\":\"奥迪A4\",\"speciesName\":\"40TFSI\",\"unionFloorPrice\":290000,\"mainPic\":\"" + picture("pics/d.png") + "\"}]}}");
        Bundle args = new Bundle();
        args.putString("searchChannel", "app_union_car");
        CommonActivity activity = open(com.fenrolia.sc.ui.multishare.SCMultiUnionStockShareSelectFragment.class, args);
        // The searchChannel argument is passed on unchanged as a parameter of the union car list
        // request.
        assertEquals("app_union_car", param(request("sc/union/carList"), "searchChannel"));
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        settle();
        list.getChildAt(1).performClick();
        settle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("您已选择2辆车"));
        activity.findViewById(R.id.btnNext).performClick();
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.fenrolia.sc.ui.multishare.SCMultiShareSelectFragment.class.getName(), intent.getStringExtra("className"));
        com.fenrolia.sc.model.ShareObj shareObj = (com.fenrolia.sc.model.ShareObj) intent.getBundleExtra("args").getSerializable("shareObj");
        assertEquals(2, shareObj.getPicUrls().size());
        // The ids of the two selected union cars, 17 and 18, are handed on in list order.
        assertEquals("[17,18]", String.valueOf(shareObj.getParamsJson().get("carIds")).replace(" ", ""));
        shareImages(activity, intent, "【诚信车商】测试车行");
    }

    @Test
    public void cropPosterPicture_dragOnWithTheSecondFinger() throws Exception {
        // the taken picture, 400 by 200, under the poster's 200 by 200 frame
        java.io.File in = new java.io.File(SCApplication.getApplication().getCacheDir(), "taken.png");
        // ImageIO writes an all-black 400 by 200 RGB PNG for the crop screen to load.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", in);
        // The frame string gives left, top, right and bottom: 260 − 60 = 200 wide and 350 − 150 =
        // 200 high. The output goes to a .jpg path beside the input.
        android.app.Activity crop = Robolectric.buildActivity(com.fenrolia.sc.views.crop.ImageCropActivity.class,
                com.fenrolia.sc.views.crop.ImageCropActivity.createIntent(SCApplication.getApplication(), in.getPath(), in.getPath() + ".jpg", "60, 150, 260, 350", false)).setup().get();
        // The crop view is the first child of the content root's first child.
        View view = ((android.view.ViewGroup) ((android.view.ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        float left = shownLeft(view);
        // two fingers 60 px apart move together, the first is lifted and the second drags on by 10 px
        touch(view, MotionEvent.ACTION_DOWN, 0, 100);
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT puts pointer index 1 into the action, so the
        // finger with id 1, at x 160, is the one going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 100, 160);
        touch(view, MotionEvent.ACTION_MOVE, 0, 110, 170);
        // ACTION_POINTER_UP with no index bits lifts pointer index 0, the finger with id 0. As on
        // a device, the event still carries both pointers.
        touch(view, MotionEvent.ACTION_POINTER_UP, 0, 110, 170);
        // Only id 1 is left, and it moves from 170 to 180: the 10 px the assertion expects.
        touch(view, MotionEvent.ACTION_MOVE, 1, 180);
        touch(view, MotionEvent.ACTION_UP, 1, 180);
        // the picture moved by those 10 px, not by the 60 px between the fingers as well
        assertEquals(left + 10, shownLeft(view), 0.01f);
    }

    /** Where the crop view shows the picture's left edge. */
    private static float shownLeft(View cropView) throws Exception {
        // The view's private field named matrix is read by reflection; MTRANS_X of that matrix is
        // its horizontal translation.
        java.lang.reflect.Field field = cropView.getClass().getDeclaredField("matrix");
        field.setAccessible(true);
        float[] values = new float[9];
        ((android.graphics.Matrix) field.get(cropView)).getValues(values);
        return values[android.graphics.Matrix.MTRANS_X];
    }

    /** A touch event on view of the fingers with ids from firstId on, at the x given each and y 250. */
    private static void touch(View view, int action, int firstId, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Ids run up from firstId, so a call with firstId 1 and one x describes only the
            // second finger.
            ids[i].id = firstId + i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            // A y of 250 is the middle of the crop frame: (150 + 350) / 2.
            at[i].y = 250;
            at[i].pressure = 1;
            at[i].size = 1;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // The event goes straight to the view, not through the window, so x and y are in the
        // view's own coordinates. It carries xs.length pointers from the touchscreen source, with
        // precision 1 and no meta, button or edge flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Puts a car picture on the stand-in server (as an upload would) and returns its address. */
    static String picture(String key) {
        try {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            // A 40 by 30 PNG; the quality value 100 is ignored for the lossless PNG format.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + key).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.getOutputStream().write(png.toByteArray());
            // The test server must accept the upload with 200; any other code fails the test here.
            assertEquals(200, put.getResponseCode());
        } catch (java.io.IOException e) {
            // IOException is rethrown as an AssertionError, so this helper can be called inside
            // the JSON string building without a throws clause.
            throw new AssertionError(e);
        }
        return server.baseUrl() + key;
    }

    /**
     * The multi-image share screen the selection started: the two car pictures and the QR code (of the long
     * URL, as the short-URL service is out of reach) are saved, the share text is copied, and WeChat is opened;
     * back from WeChat both screens close.
     */
    private void shareImages(CommonActivity select, Intent intent, String contentStart) {
        CommonActivity share = follow(intent);
        android.support.v7.widget.RecyclerView pics = share.findViewById(R.id.rvCarPics);
        // the two car pictures, the QR code and the tile that adds pictures from the album
        assertEquals(4, pics.getAdapter().getItemCount());
        // Storage permissions are granted before saving, so the save runs without stopping for a
        // permission request.
        shadowOf(SCApplication.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File album = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "sc");
        // File.list() returns null when the folder does not exist yet, so the count falls back to
        // 0. Files from earlier tests are counted here.
        int savedBefore = album.exists() ? album.list().length : 0;
        share.findViewById(R.id.btnSaveShare).performClick();
        settle();
        // the two downloaded car pictures and the QR code (a picture that fails to load is not saved)
        assertEquals(savedBefore + 3, album.list().length);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shown after saving holds the share text, which is compared with the expected
        // start and then with the clipboard.
        String content = ((android.widget.TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(content, content.startsWith(contentStart));
        dialog.findViewById(R.id.tvCopyShare).performClick();
        settle();
        assertEquals("文案已复制", toast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) share.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // WeChat is started for a result through its LauncherUI class, and this test answers that
        // request itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult weChat = shadowOf(share).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.intent.getComponent().getClassName());
        // no share service is handed anything here: the user shares the saved pictures in WeChat
        assertTrue(shares().isEmpty());
        // A canceled result from WeChat finishes the share screen. Its result code is then
        // delivered to the selection screen, which must finish as well.
        shadowOf(share).receiveResult(weChat.intent, android.app.Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(share.isFinishing());
        shadowOf(select).receiveResult(intent, shadowOf(share).getResultCode(), null);
        settle();
        assertTrue(select.isFinishing());
    }

    // ---- rules the share jobs rest on ----

    @Test
    public void share_withoutWeChatNothingIsHandedOn() {
        // With the package removed, tapping WeChat must stop before anything reaches the share API
        // or the share record request.
        shadowOf(SCApplication.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        Bundle args = new Bundle();
        args.putString("url", com.fenrolia.sc.config.SCAppConfig.H5_MESSAGE_DAY);
        args.putBoolean("ChaType", true);
        args.putInt("ReportType", 200);
        args.putString("title", "联盟周报");
        CommonActivity activity = open(com.fenrolia.sc.ui.base.SCWebViewFragment.class, args);
        shadowOf(activity).clickMenuItem(R.id.menuShare);
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        settle();
        assertEquals("您还没有安装微信", toast());
        assertTrue(shares().isEmpty());
        assertTrue(server.requests("sc/share/record").isEmpty());
    }
}
