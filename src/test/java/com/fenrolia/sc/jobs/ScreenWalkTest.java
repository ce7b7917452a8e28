package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.ui.SCWelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, drawn as the device draws them:
 * every control and text that the code uses has a size, lies on the screen (or in something that scrolls)
 * and is what a touch at its middle reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends MainTabsTestBase {

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        server.answersFrom(new File("src/test/resources/answers"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class);
        Activity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity main = startedBy(next(welcome));
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertUsable(main);

        // signed out, the workbench tab asks for the sign-in
        touch(main, tabs.getTabWidget().getChildTabViewAt(1));
        assertUsable(started(main));

        touch(main, tabs.getTabWidget().getChildTabViewAt(3));
        assertEquals(3, tabs.getCurrentTab());
        assertUsable(main);
        touch(main, main.findViewById(com.fenrolia.sc.R.id.llSetting));
        assertUsable(started(main));

        touch(main, tabs.getTabWidget().getChildTabViewAt(0));
        assertEquals(0, tabs.getCurrentTab());
        touch(main, main.findViewById(com.fenrolia.sc.R.id.llSearch));
        assertUsable(started(main));
        touch(main, main.findViewById(com.fenrolia.sc.R.id.vValuation));
        assertUsable(started(main));

        // signed in, the company points on the my tab open the membership payment
        Activity my = mainTab(3, "");
        touch(my, my.findViewById(com.fenrolia.sc.R.id.llCompanyIntegral));
        assertUsable(started(my));
    }

    /** A tap at the middle of view, as the screen delivers it. */
    private static void touch(Activity activity, View view) {
        assertReached(activity.getWindow().getDecorView(), view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Every shown control and text of the screen has a size, lies on the screen, and a touch reaches each control. */
    private static void assertUsable(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(activity.getLocalClassName() + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View v, boolean scrolls, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) return;
        // a list under a scrolling header comes up as the header scrolls away
        scrolls |= v.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) v.getLayoutParams()).getBehavior() instanceof AppBarLayout.ScrollingViewBehavior;
        String name = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        // what the code fills later (an empty container or text, a picture) may be empty for now
        boolean filled = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0
                || v instanceof ImageView && !v.isClickable()
                || v instanceof TextView && ((TextView) v).getText().length() == 0 && !v.isClickable()
                || v.getId() == android.R.id.tabcontent;
        boolean used = !filled && (v.getId() != View.NO_ID || v instanceof TextView) || v.hasOnClickListeners();
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            if (used) faults.add(name + " is 0 px");
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!scrolls && used && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight())) {
            faults.add(name + " is off the screen");
            return;
        }
        if (!scrolls && v.hasOnClickListeners() && v.isClickable() && !reaches(root, v)) faults.add(name + " is not reached by a touch");
        if (v instanceof ViewGroup) {
            boolean scrolling = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof android.support.v4.view.ViewPager || v instanceof android.support.v7.widget.RecyclerView
                    || v instanceof android.support.v4.widget.NestedScrollView || v instanceof AppBarLayout;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), scrolling, faults);
        }
    }

    private static void assertReached(View root, View view) {
        assertTrue(view + " is not reached by a touch", reaches(root, view));
    }

    /** Whether a touch at the middle of view lands on it (or inside it), and not on a view drawn over it. */
    private static boolean reaches(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        return false;
    }

    /** The view that takes a touch at x, y: the last drawn child containing the point that is clickable, or holds one. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = hit(g.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return v.isClickable() ? v : null;
    }
}
