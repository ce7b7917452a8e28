package com.fenrolia.sc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.fenrolia.sc.ui.SCWelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stand-in server, then the launcher activity as the launcher intent
 * starts it, the clock past the splash countdown into SCMainActivity, and what the screen shows.
 * Run with `mvn test -Dtest=SCLauncher`; the server answers from src/test/resources/answers, or from the
 * folder -Dsc.answers=DIR names.
 */
public class SCLauncher extends SCTestBase {

    @Test
    public void start() throws Exception {
        server.answersFrom(new File(System.getProperty("sc.answers", "src/test/resources/answers")));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(SCApplication.getApplication(), SCWelcomeActivity.class);
        Activity welcome = Robolectric.buildActivity(SCWelcomeActivity.class, launch).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("== started from " + welcome.getClass().getSimpleName() + ": " + next);
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle();
        System.out.println("== activity: " + main.getClass().getName());
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        if (tabs != null) System.out.println("== tab: " + tabs.getCurrentTabTag());
        System.out.println("== screen texts: " + texts(main.getWindow().getDecorView()));
        System.out.println("== requests the app made:");
        for (Object request : server.requests()) System.out.println("   " + request);
    }
}
