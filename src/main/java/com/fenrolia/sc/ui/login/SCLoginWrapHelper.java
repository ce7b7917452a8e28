/*
 * Sends a caller either to its follow-up step or to a login screen. When the user is logged in,
 * the merchant status from SCUserInfoConfig decides the path: a registration check, the company
 * auth page, or an immediate callback. When not logged in, it opens OneLoginDialogStyleActivity if
 * OneLoginHelper reports a valid pre-fetched token, and otherwise launches SCLoginFragment through
 * CommonActivity. Each checkLogin stores its callback in static loginResponseCallback. The
 * callback is cleared once it fires and stays set while a login or auth screen is open. The static
 * login flag and isFirstBack are shared across all calls.
 */
package com.fenrolia.sc.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.geetest.onelogin.OneLoginHelper;
import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.holder.Holder;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.BaseFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.utils.OneLoginResult;
import com.fenrolia.sc.utils.OneLoginUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 类功能：登录跳转辅助类
 */
public class SCLoginWrapHelper {

    //防止3秒内重复跳转登录页
    private static int isFirstBack = 1;
    /**
     * Holds the callback of the latest checkLogin call. Each new call overwrites it, and it is
     * cleared right after onLoginSuccess runs.
     */
    private static OnLoginResponseCallback loginResponseCallback;
    /**
     * 判断登录页面是否跳转了入驻申请页面，
     * 还是直接跳转首页
     */
    public static boolean login;

    /**
     * Takes a Boolean that is unboxed into the primitive field.
     */
    public static void setLogin(Boolean login) {
        SCLoginWrapHelper.login = login;
    }

    /**
     * The version for a BaseFragment caller. A null status leads to registration when needRegister
     * is set. A status of 0 with needAuth may open SCCompanyAuthFragment. Any other status is
     * passed back in the bundle.
     */
    public static void checkLogin(BaseFragment fragmentContext, Boolean needRegister, Boolean needAuth, final OnLoginResponseCallback onLogineResideoCallback) {
        loginResponseCallback = onLogineResideoCallback;
        if (SCUserInfoConfig.isLogin()) {
            Integer status = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            if (status == null) {
                if (needRegister) {
                    // The registration check's bundle is passed on to the caller's callback
                    // unchanged.
                    SCCompanyRegisterWrapHelper.checkRegister(fragmentContext, false, needAuth, (code, context, bundle) -> {
                        onLogineResideoCallback.onLoginSuccess(-1, null, bundle);
                        loginResponseCallback = null;
                    });
                } else {
                    onLogineResideoCallback.onLoginSuccess(-1, null, null);
                    loginResponseCallback = null;
                }
            } else if (status != null && status == 0) {
                if (needAuth) {
                    // The login flag is used only once: it is reset before the auth page opens. A
                    // later call then reaches the auth page only if
                    // SCPermissionsConfig.isCompanySetting() is true.
                    if (login) {
                        login = false;
                        // The callback is neither called nor cleared here, so it stays stored
                        // while the auth page is shown.
                        fragmentContext.startFragment(fragmentContext, SCCompanyAuthFragment.class, null);//跳转到认证页面
                    } else {
                        if (SCPermissionsConfig.isCompanySetting()) {
                            fragmentContext.startFragment(fragmentContext, SCCompanyAuthFragment.class, null);//跳转到认证页面
                        } else {
                            onLogineResideoCallback.onLoginSuccess(-1, null, null);
                            loginResponseCallback = null;
                        }
                    }
                } else {
                    onLogineResideoCallback.onLoginSuccess(-1, null, null);
                    loginResponseCallback = null;
                }
            } else {
                // Any other non-null status, for example 2, is returned as a bundle holding
                // "status" = 2.
                Bundle b = new Bundle();
                b.putInt("status", status);
                onLogineResideoCallback.onLoginSuccess(-1, null, b);
                loginResponseCallback = null;
            }
        } else {//未登录
            if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                // OneLoginUtils gets empty result handlers. It is built here only so
                // setLoginNeedInfo can record needRegister and needAuth before the one-login
                // activity starts.
                new OneLoginUtils(fragmentContext.getActivity(), new OneLoginResult() {
                    @Override
                    public void onResult() {
                    }

                    @Override
                    public void onResult(int i) {
                    }
                }).setLoginNeedInfo(needRegister, needAuth);
                // The style is set on Holder before the activity launches, and request code 2 goes
                // to the fragment's host activity.
                Holder.with().setOneLoginStyle(2);
                Intent intent = new Intent(fragmentContext.getActivity(), OneLoginDialogStyleActivity.class);
                fragmentContext.getActivity().startActivityForResult(intent, 2);
            } else {
                // The flags go to SCLoginFragment as the extras "needRegister" and "needAuth".
                // SINGLE_TOP launch mode is requested.
                Bundle extras = new Bundle();
                extras.putBoolean("needRegister", needRegister);
                extras.putBoolean("needAuth", needAuth);
                LaunchBody.Builder builder = new LaunchBody.Builder(fragmentContext, SCLoginFragment.class);
                builder.bundle(extras);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
            }
        }
    }



    /**
     * The version for a BaseActivity caller. It has no needAuth: any non-null status calls back at
     * once with a null bundle and never opens the auth page. The one-login path records needAuth
     * as false, and the login fragment gets only "needRegister".
     */
    public static void checkLogin(BaseActivity context, Boolean needRegister,
                                  final OnLoginResponseCallback onLoginResultCallback) {
        loginResponseCallback = onLoginResultCallback;

        if (SCUserInfoConfig.isLogin()) {//已登录
            Integer status = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            if (status == null) {
                if (needRegister) {
                    // The lambda parameter is named context1 so it does not shadow the method's
                    // context parameter.
                    SCCompanyRegisterWrapHelper.checkRegister(context, false, ((code, context1, bundle) -> {
                        onLoginResultCallback.onLoginSuccess(-1, null, bundle);
                        loginResponseCallback = null;
                    }));
                } else {
                    onLoginResultCallback.onLoginSuccess(-1, null, null);
                    loginResponseCallback = null;
                }
            } else {
                onLoginResultCallback.onLoginSuccess(-1, null, null);
                loginResponseCallback = null;
            }
        } else {//未登录
            if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                new OneLoginUtils(context, new OneLoginResult() {
                    @Override
                    public void onResult() {
                    }

                    @Override
                    public void onResult(int i) {
                    }
                }).setLoginNeedInfo(needRegister, false);
                Holder.with().setOneLoginStyle(2);
                Intent intent = new Intent(context, OneLoginDialogStyleActivity.class);
                context.startActivityForResult(intent, 2);
            } else {
                Bundle extras = new Bundle();
                LaunchBody.Builder builder = new LaunchBody.Builder(context, SCLoginFragment.class);
                extras.putBoolean("needRegister", needRegister);
                builder.bundle(extras);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
            }
        }
    }

    /**
     * Works like the BaseFragment version, but registration runs against activityContext. The auth
     * page opens through the static startFragment with fragmentContext. The one-login activity is
     * started from fragmentContext's activity, not from activityContext.
     */
    public static void checkLogin(Activity activityContext, Fragment fragmentContext, Boolean needRegister, Boolean needAuth,
                                  final OnLoginResponseCallback onLoginResultCallback) {
        loginResponseCallback = onLoginResultCallback;

        if (SCUserInfoConfig.isLogin()) {//已登录
            Integer status = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            if (status == null) {
                if (needRegister) {
                    SCCompanyRegisterWrapHelper.checkRegister(activityContext, false, needAuth, ((code, context, bundle) -> {
                        onLoginResultCallback.onLoginSuccess(-1, null, bundle);
                        loginResponseCallback = null;


                    }));
                } else {
                    onLoginResultCallback.onLoginSuccess(-1, null, null);
                    loginResponseCallback = null;
                }
            } else if (status != null && status == 0) {
                if (needAuth) {
                    // The same one-shot use of the login flag as in the BaseFragment version.
                    if (login) {
                        login = false;
                        startFragment(fragmentContext, SCCompanyAuthFragment.class, null);//跳转到认证页面
                    } else {
                        if (SCPermissionsConfig.isCompanySetting()) {
                            startFragment(fragmentContext, SCCompanyAuthFragment.class, null);//跳转到认证页面
                        } else {
                            onLoginResultCallback.onLoginSuccess(-1, null, null);
                            loginResponseCallback = null;
                        }
                    }
                } else {
                    onLoginResultCallback.onLoginSuccess(-1, null, null);
                    loginResponseCallback = null;
                }
            } else {
                // A non-null status other than 0 is returned under the key "status".
                Bundle b = new Bundle();
                b.putInt("status", status);
                onLoginResultCallback.onLoginSuccess(-1, null, b);
                loginResponseCallback = null;
            }
        } else {//未登录
            if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                new OneLoginUtils(fragmentContext.getActivity(), new OneLoginResult() {
                    @Override
                    public void onResult() {
                    }

                    @Override
                    public void onResult(int i) {

                    }
                }).setLoginNeedInfo(needRegister, needAuth);
                Holder.with().setOneLoginStyle(2);
                Intent intent = new Intent(fragmentContext.getActivity(), OneLoginDialogStyleActivity.class);
                fragmentContext.getActivity().startActivityForResult(intent, 2);
            } else {
                Bundle extras = new Bundle();
                extras.putBoolean("needRegister", needRegister);
                extras.putBoolean("needAuth", needAuth);
                LaunchBody.Builder builder = new LaunchBody.Builder(fragmentContext, SCLoginFragment.class);
                builder.bundle(extras);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
            }
        }
    }

    /**
     * Builds a LaunchBody for clazz, attaches b only when it is non-null, and requests SINGLE_TOP
     * before launching through CommonActivity.
     */
    public static void startFragment(Fragment fragmentContext, Class<? extends BaseActivityFragment> clazz, Bundle b) {
        LaunchBody.Builder builder = new LaunchBody.Builder(fragmentContext, clazz);
        if (b != null) {
            builder.bundle(b);
        }
        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(builder);
    }

    /**
     * Skips repeat calls for 3 seconds. isFirstBack is 1 when a launch is allowed and 3 while
     * blocked. A call at 0 s opens login, a call at 1 s is ignored, and a call at 3.5 s opens it
     * again. The stored callback is cleared first, so a login started here reports to no earlier
     * caller.
     */
    public static void starLogintActivity(Activity activity) {
        if (isFirstBack == 1) {
            isFirstBack = 3;
            loginResponseCallback = null;
            if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
                Holder.with().setOneLoginStyle(2);
                Intent intent = new Intent(activity, OneLoginDialogStyleActivity.class);
                activity.startActivityForResult(intent, 2);

            } else {
                LaunchBody.Builder builder = new LaunchBody.Builder(activity, SCLoginFragment.class);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
            }
            // Each open gets its own Timer, whose task reopens the gate and cancels the timer so
            // its thread ends.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    isFirstBack = 1;
                    timer.cancel();
                }
            };

            // The 3000 ms delay is the length of the window in which repeat calls are skipped.
            timer.schedule(timerTask, 3000);

        }


    }

    /**
     * Returns the callback stored by the latest checkLogin while its login or auth screen is open.
     * It is null once the callback has fired or after starLogintActivity.
     */
    public static OnLoginResponseCallback getLoginResponseCallback() {
        return loginResponseCallback;
    }


    /**
     * Replaces the stored callback, or clears it when passed null.
     */
    public static void setLoginResponseCallback(OnLoginResponseCallback onLoginResponseCallback) {
        loginResponseCallback = onLoginResponseCallback;
    }

    /**
     * Every call in this class passes code -1 and a null context. Only the bundle carries
     * information, from registration or as "status".
     */
    public interface OnLoginResponseCallback {
        void onLoginSuccess(int code, BaseActivity context, Bundle bundle);
    }
}
