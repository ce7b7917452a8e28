package com.fenrolia.sc.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrolia.sc.R;
import com.fenrolia.sc.SCTestBase;
import com.fenrolia.sc.ui.base.CommonActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's steps the job tests of customers, buying requests and maintenance records share.
 */
abstract class JobSteps extends SCTestBase {

    /** A dealer signed in with the company data the login saves (merchant 10). */
    static com.fenrolia.sc.model.SCUserInfoResponse signIn() {
        com.fenrolia.sc.model.SCUserInfoResponse user = login();
        com.fenrolia.sc.model.SCMerchantDetailModel company = new com.fenrolia.sc.model.SCMerchantDetailModel();
        company.setMerchantId(10L);
        company.setMerchantName("测试车行");
        com.fenrolia.sc.config.SCUserInfoConfig.saveCompanyInfo(company);
        return user;
    }

    /** The text of the latest toast, the app's own toast layout (ToastShowUtils) or a plain one. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(R.id.tvToast);
            if (tv != null) return tv.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen the activity just started, as the system would. */
    static CommonActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that from started for a result, opened as the system would (kept to hand the result back). */
    static CommonActivity nextForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().get();
        settle();
        return activity;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity done = shadowOf(from);
        returnResult(to, done.getResultCode(), done.getResultIntent());
    }

    /** Hands a result back to the screen that started the last screen for a result, as that screen would. */
    static void returnResult(Activity to, int resultCode, Intent data) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, resultCode, data);
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and lets the looper turn (ButterKnife lets one click through per turn). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        settle();
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    /** Lays a list out so that its rows exist as views. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }
}
