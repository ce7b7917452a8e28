package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCUnionModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.union.SCUnionDetailEditFragment;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the union, union stock and broker job tests. */
abstract class UnionSteps extends SCTestBase {

    /** Frames are drawn as soon as the main looper idles (tool bar menus are built on a frame, before answers arrive). */
    @Before
    public void drawFramesAtOnce() {
        if (framesAtOnce()) ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    /** False for screens with endless animations, which would keep the looper busy with zero-delay frames. */
    protected boolean framesAtOnce() {
        return true;
    }

    /** A signed-in dealer of merchant 10, certified, with the create-union permission, member of union 7. */
    protected static SCUserInfoResponse leader() {
        SCUserInfoResponse user = login();
        user.setMerchantStatus(1);
        user.setPerms(1L << 9);
        user.setMemberClass(0);
        SCUnionModel union = new SCUnionModel();
        union.setUnionId(7L);
        union.setUnionType(1);
        List<SCUnionModel> unions = new ArrayList<>();
        unions.add(union);
        user.setScUnions(unions);
        SCUserInfoConfig.saveUserinfo(user);
        return user;
    }

    static final String DETAIL = "{\"code\":\"0\",\"data\":{\"unionId\":7,\"unionLeaderId\":10,\"unionName\":\"东城联盟\",\"unionRule\":\"诚信\","
            + "\"stockNum\":42,\"unionType\":1,\"isOfficial\":0,\"merchants\":[{\"merchantId\":10,\"merchantName\":\"测试车行\",\"pendingAgree\":0},"
            + "{\"merchantId\":11,\"merchantName\":\"西城车行\",\"merchantAbbreviation\":\"西城\",\"pendingAgree\":0}]}}";

    static final String USER = "{\"code\":\"0\",\"data\":{\"userId\":1,\"merchantId\":10,\"merchantStatus\":1,\"perms\":512,\"scUnions\":[{\"unionId\":7,\"unionType\":1}]}}";

    /**
     * Opens the union's page as the leader. The first load fails and the user taps retry: the stand-in server answers
     * at once, before the tool bar's menu (which the user-info answer fills) exists, where a network is slower.
     */
    protected CommonActivity openDetail() {
        leader();
        server.answer("sc/union/getDetail", "{\"code\":\"500\",\"statusText\":\"网络繁忙\"}");
        SCUnionModel union = new SCUnionModel();
        union.setUnionId(7L);
        union.setIsLeader(1);
        Bundle args = new Bundle();
        args.putSerializable("union", union);
        CommonActivity activity = open(SCUnionDetailEditFragment.class, args);
        server.answer("sc/union/getDetail", DETAIL);
        server.answer("sc/user/info", USER);
        server.answer("sc/union/isApply", "{\"code\":\"0\",\"data\":{\"apply\":false}}");
        clickText(root(activity), "点击重试");
        assertEquals("7", request("sc/union/getDetail").queryMap().get("unionId"));
        return activity;
    }

    /** Opens the screen the given activity has just started, as the system would. */
    protected CommonActivity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return show(next);
    }

    private CommonActivity show(Intent intent) {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    protected static String className(Intent intent) {
        return intent.getStringExtra("className");
    }

    protected static Fragment fragment(CommonActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The text of the latest toast, plain or the app's custom one. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        if (view != null && view.findViewById(R.id.tvToast) != null) {
            return ((TextView) view.findViewById(R.id.tvToast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the shown view whose text is text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        settle();
    }

    /** Clicks the row (the ancestor with id rowId) of the shown view whose text is text. */
    protected static void clickRow(View root, String text, int rowId) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (view.getId() != rowId) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Clicks the list item (the child of a RecyclerView) that shows text. */
    protected static void clickItem(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }
}
