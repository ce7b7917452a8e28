/*
 * Requests a one-tap login token through OneLoginUtils and closes itself when the login callback
 * reports a result or a page-refresh broadcast arrives. If the SDK already holds a valid
 * pre-fetched token, it only sets a white background and requests the token. Otherwise it shows a
 * loading layout and broadcasts the dialog-loading page state. It then sizes the window as a
 * centred dialog or a bottom panel, according to the style stored in Holder.
 */
package com.fenrolia.sc.ui.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.geetest.onelogin.OneLoginHelper;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.holder.Holder;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.utils.GeeTestUtils;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.OneLoginResult;
import com.fenrolia.sc.utils.OneLoginUtils;

public class OneLoginDialogStyleActivity extends BaseActivity implements
        RequestLifecycleContext, SCUpdatePageBroadCastReceiver.RefreshPageObserver {


    /**
     * True only when Holder's one-login style is 1, which selects the centred-dialog sizing.
     */
    private boolean isDialog = false;

    private ImageView phoneImage;


    /**
     * Every result closes the activity. The int overload runs the base handling first, then calls
     * the no-argument version to finish.
     */
    private OneLoginResult oneLoginResult = new OneLoginResult() {
        @Override
        public void onResult() {
            finish();
        }

        @Override
        public void onResult(int flag) {
            super.onResult(flag);
            onResult();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Holder.with().getOneLoginStyle() == 1) {
            isDialog = true;
        }
        // Forces the light theme for this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        OneLoginUtils oneLoginUtils = new OneLoginUtils(this, oneLoginResult);
        getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.bg_white));
        if (OneLoginHelper.with()
                .isPreGetTokenResultValidate()) {                                                           //SDK已预加载，直接获取token
            // The early return skips the layout, broadcast and window sizing below, so only the
            // background is shown.
            oneLoginUtils.requestToken();
            return;
        }
        // The token request starts before the layout is set, so the loading view appears while it
        // is pending.
        oneLoginUtils.requestToken();
        setContentView(R.layout.gt_demo_activity_onelogin_dialog_style);
        // Tells refresh-page observers that the dialog loading page is showing.
        SCUpdatePageBroadCastReceiver.refreshPage(this, SCUpdatePageBroadCastReceiver.PageType.PAGE_DIALOG_LOADING);
        phoneImage = findViewById(R.id.phone_iv);

        getWindow().setWindowAnimations(R.style.AnimBottom);
        //设置弹窗宽度和gravity
        if (isDialog) {
            // Width is four fifths of the shorter screen edge, for example 1080 → 864, with
            // wrap-content height.
            getWindow().setLayout((GeeTestUtils.getMinEdge(getApplicationContext()) * 4) / 5, WindowManager.LayoutParams.WRAP_CONTENT);

        } else {
            // The non-dialog style is full width and pinned to the bottom.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            // Gravity is written straight into the window attributes after setLayout.
            getWindow().getAttributes().gravity = Gravity.BOTTOM;

        }
        // Must follow setContentView, because phoneImage is only found once the layout exists.
        GlideUtil.loadGifResource(this, R.drawable.gt_demo_getphone, phoneImage);
    }

    /**
     * Any page refresh closes this screen; the bundle is not read.
     */
    @Override
    public void onPageRefresh(Bundle bd) {
        finish();
    }

    /**
     * Empty, because all setup happens in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void doCreate(Bundle savedInstanceState) {

    }
}
