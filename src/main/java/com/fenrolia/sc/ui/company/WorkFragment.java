/*
 * Hosts a React Native screen inside a fragment. initView adds a status bar view and finds the
 * root view. initReactView then takes the application's shared ReactInstanceManager and starts the
 * "MyReactNativeApp" component with initial props. The props carry a page code, the logged-in
 * user's session, user, merchant and username values when user info exists, and the API and web
 * domains. onResume, onPause and onDestroy forward the host lifecycle to the instance manager, and
 * onDestroy also unmounts the root view.
 */
package com.fenrolia.sc.ui.company;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.utils.SPUtils;
import com.fenrolia.sc.utils.StringUtils;

public class WorkFragment extends BaseActivityFragment implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView        reactRootView;

    /**
     * React Native calls this when the script side does not handle a back press; the body is
     * empty, so such a press does nothing in this fragment.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), 0, R.drawable.work_status_bg);

        reactRootView = (ReactRootView) findViewById(R.id.react_root_view);
        initReactView();

    }

    private void initReactView() {
        mReactInstanceManager = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager();
        Bundle initialProps = new Bundle();
        // A fixed page code sent to the React app as the string prop "typepage".
        initialProps.putString("typepage", "1025");
        // The session id is added only when both the user info and its session id are non-null.
        // The other user values need only the user info and are turned into strings by
        // concatenating with "".
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            initialProps.putString("sessionId", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            initialProps.putString("userId", SCUserInfoConfig.getUserinfo().getUserId() + "");
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            initialProps.putString("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId() + "");
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            initialProps.putString("appmobile", SCUserInfoConfig.getUserinfo().getUsername() + "");
        }
        // 优先使用本地保存的域名，否则使用默认配置
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_URL_KEY")) && !StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_H5_KEY"))) {

            // Both saved domains are used only when both keys are non-empty. If either is empty,
            // both fall back to the SCAppConfig constants, so an API domain and a web domain from
            // different sources are never mixed.
            initialProps.putString("apiDomain", SPUtils.getInstance().getString("BASE_URL_KEY") + "");
            initialProps.putString("webDomain", SPUtils.getInstance().getString("BASE_H5_KEY") + "");

        } else {
            initialProps.putString("apiDomain", SCAppConfig.BASE_URL);
            initialProps.putString("webDomain", SCAppConfig.BASE_H5_URL);
        }
        // The module name has to match a component registered by the JavaScript bundle, and the
        // props above become its initial properties.
        reactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", initialProps);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null checks skip forwarding when the manager was never set up or the fragment is
        // detached. Passing this fragment as back-button handler is what makes React Native call
        // invokeDefaultOnBackPressed.
        if (mReactInstanceManager != null && this.getActivity() != null) {
            mReactInstanceManager.onHostResume(this.getActivity(), this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null && this.getActivity() != null) {
            mReactInstanceManager.onHostPause(this.getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactRootView != null) {
            // The root view is unmounted first so this screen is detached from the shared instance
            // manager before the host destroy is forwarded.
            reactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null && this.getActivity() != null) {
            mReactInstanceManager.onHostDestroy(this.getActivity());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }
}
