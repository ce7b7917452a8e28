/*
 * Decides where a user goes on entering company registration, from whether a merchant is
 * registered and what its merchant status is. Three checkRegister overloads take a fragment, a
 * plain Activity or a BaseActivity, and follow the same decision. An unregistered user is sent to
 * the registration screen in single-top mode. A registered one either gets a result bundle through
 * the callback, keyed by status, or, for status 0 with needAuth and the company-setting
 * permission, is sent to the auth screen. The callback sits in one static field shared by all
 * calls: it is set on entry and cleared after each direct report, so a later call replaces an
 * earlier one's callback.
 */
package com.fenrolia.sc.ui.login;

import android.app.Activity;
import android.os.Bundle;

import com.fenrolia.sc.config.SCPermissionsConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.SCCompanyRegisterFragment;

public class SCCompanyRegisterWrapHelper {
    /**
     * Holds the callback of the most recent checkRegister call. Being static, only one is kept
     * across all callers. It stays set when a screen is launched instead of a direct report, and
     * when the status is null or unknown.
     */
    private static OnRegisterResponseCallback registerResponseCallback;

    /**
     * 注册企业入口判断处理
     */
    public static void checkRegister(BaseFragment fragment, Boolean isFinish, Boolean needAuth, OnRegisterResponseCallback callback) {
        // Stored before any branch, so it remains available through getRegisterResponseCallback
        // while a launched screen is open. The branches that answer at once clear it again.
        registerResponseCallback = callback;
        boolean isCompany = SCUserInfoConfig.isRegisterMerchant();
        if (isCompany) {
            //企业注册过了
            Integer currentCompanyStatus = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            // A null status ends the call with no report and no navigation, and the callback stays
            // stored.
            if (currentCompanyStatus != null) {
                Bundle bundle = new Bundle();
                // Status 1 through 4 each report RESULT_OK with the code under "status", and 2 to
                // 4 also add a "toast" text. Any other code falls to default and does nothing. For
                // example, status 7 leaves the caller with no answer.
                switch (currentCompanyStatus) {
                    case 0:

                        // needAuth is a Boolean and is unboxed here, so passing null throws
                        // NullPointerException. The same holds for isFinish below.
                        if (needAuth) {
                            //注册完应该去认证，判断下权限就行
                            if (SCPermissionsConfig.isCompanySetting()) {
                                // Opens the auth screen with an empty bundle; this branch neither
                                // reports nor clears the callback.
                                fragment.startFragment(fragment, SCCompanyAuthFragment.class, bundle);

                            } else {
                                // Without the company-setting permission the auth step is skipped
                                // and status 0 is reported at once with an empty bundle. Callers
                                // therefore see no "status" key for this case.
                                callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                                // Clearing the static field after a direct report stops the helper
                                // from holding this callback beyond the call.
                                setRegisterResponseCallback(null);
                            }

                        } else {
                            callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                            setRegisterResponseCallback(null);

                        }

                        // Only status 0 closes the calling screen; statuses 1 to 4 ignore
                        // isFinish. For example, status 4 with isFinish true reports status 4 with
                        // its toast text, and the page stays open.
                        if (isFinish) {
                            fragment.finishActivityAfterTransition();
                        }

                        break;
                    case 1:
                        bundle.putInt("status", 1);
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 2:
                        //审核未通过
                        bundle.putInt("status", 2);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;

                    case 3:
                        //审核失败
                        bundle.putInt("status", 3);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 4:
                        //审核中
                        bundle.putInt("status", 4);
                        bundle.putString("toast", "正在审核中");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    default:
                        break;
                }
            }
        } else {

            //企业没有注册过
            Bundle bundle = new Bundle();
            // The flag is forwarded under "needAuth" for the registration screen; the BaseActivity
            // overload puts no such key.
            bundle.putBoolean("needAuth", needAuth);
            LaunchBody.Builder builder = new LaunchBody.Builder(fragment, SCCompanyRegisterFragment.class);
            builder.bundle(bundle);
            builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
            CommonActivity.launch(builder);
            // On this path the callback is neither invoked nor cleared, so it stays stored while
            // the registration screen runs.
            if (isFinish) {
                fragment.finishActivityAfterTransition();
            }
        }


    }

    /**
     * 注册企业入口判断处理
     */
    public static void checkRegister(Activity activity, Boolean isFinish, Boolean needAuth, OnRegisterResponseCallback callback) {
        // Same decision as the fragment overload; only the navigation differs. Screens open
        // through CommonActivity.launch, and closing uses Activity.finish instead of
        // finishActivityAfterTransition.
        registerResponseCallback = callback;
        boolean isCompany = SCUserInfoConfig.isRegisterMerchant();
        if (isCompany) {
            //企业注册过了
            Integer currentCompanyStatus = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            if (currentCompanyStatus != null) {
                Bundle bundle = new Bundle();
                switch (currentCompanyStatus) {
                    case 0:

                        if (needAuth) {
                            //注册完应该去认证，判断下权限就行
                            if (SCPermissionsConfig.isCompanySetting()) {
                                // Builds the auth launch with the activity as origin; unlike the
                                // registration launch below, no launch type is set.
                                LaunchBody.Builder builder = new LaunchBody.Builder(activity, SCCompanyAuthFragment.class);
                                builder.bundle(bundle);
                                CommonActivity.launch(builder);
                            } else {
                                callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                                setRegisterResponseCallback(null);
                            }

                        } else {
                            callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                            setRegisterResponseCallback(null);

                        }

                        // Runs after the auth launch too, so with both needAuth and isFinish true
                        // the activity finishes right after starting the auth screen.
                        if (isFinish) {
                            activity.finish();
                        }

                        break;
                    case 1:
                        bundle.putInt("status", 1);
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 2:
                        //审核未通过
                        bundle.putInt("status", 2);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;

                    case 3:
                        //审核失败
                        bundle.putInt("status", 3);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 4:
                        //审核中
                        bundle.putInt("status", 4);
                        bundle.putString("toast", "正在审核中");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    default:
                        break;
                }
            }
        } else {

            //企业没有注册过
            Bundle bundle = new Bundle();
            bundle.putBoolean("needAuth", needAuth);
            // Launched in SINGLE_TOP mode, with a bundle carrying only the "needAuth" flag.
            LaunchBody.Builder builder = new LaunchBody.Builder(activity, SCCompanyRegisterFragment.class);
            builder.bundle(bundle);
            builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
            CommonActivity.launch(builder);
            if (isFinish) {
                activity.finish();
            }
        }


    }

    /**
     * This variant has no needAuth. Status 0 reports through the callback with an empty bundle,
     * as the other variants do without needAuth.
     */
    public static void checkRegister(BaseActivity activity, Boolean isFinish, OnRegisterResponseCallback callback) {
        // The callback is kept in the shared static field here as well, so a call through this
        // overload replaces any callback left by the others.
        registerResponseCallback = callback;
        boolean isCompany = SCUserInfoConfig.isRegisterMerchant();
        if (isCompany) {
            //企业注册过了
            Integer currentCompanyStatus = SCUserInfoConfig.getUserinfo().getMerchantStatus();
            if (currentCompanyStatus != null) {
                Bundle bundle = new Bundle();
                switch (currentCompanyStatus) {
                    case 0:
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        // As in the other overloads, only status 0 honours isFinish here.
                        if (isFinish) {
                            activity.finish();
                        }
                        break;
                    case 1:
                        bundle.putInt("status", 1);
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 2:
                        //审核未通过
                        bundle.putInt("status", 2);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;

                    case 3:
                        //审核失败
                        bundle.putInt("status", 3);
                        bundle.putString("toast", "对不起，您的审核未通过");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null, bundle);
                        setRegisterResponseCallback(null);
                        break;
                    case 4:
                        //审核中
                        bundle.putInt("status", 4);
                        bundle.putString("toast", "正在审核中");
                        callback.onRegisterSuccess(BaseActivity.RESULT_OK, null,bundle);
                        setRegisterResponseCallback(null);
                        break;
                    default:
                        break;
                }
            }
        } else {

            //企业没有注册过
            Bundle bundle = new Bundle();
            // The bundle stays empty here, since this overload takes no needAuth to forward.
            LaunchBody.Builder builder = new LaunchBody.Builder(activity, SCCompanyRegisterFragment.class);
            builder.bundle(bundle);
            builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
            CommonActivity.launch(builder);
            if (isFinish) {
                activity.finish();
            }
        }


    }


    /**
     * Returns the callback of the last checkRegister call until it is cleared. After a direct
     * report, or after setRegisterResponseCallback(null), it returns null.
     */
    public static OnRegisterResponseCallback getRegisterResponseCallback() {
        return registerResponseCallback;
    }

    /**
     * Replaces the stored callback; checkRegister calls it with null after each direct report.
     */
    public static void setRegisterResponseCallback(OnRegisterResponseCallback responseListener) {
        registerResponseCallback = responseListener;
    }

    /**
     * Every call from this helper passes BaseActivity.RESULT_OK and a null activity, and the
     * outcome travels in the bundle. The bundle is empty for status 0; otherwise it holds an int
     * "status", plus a "toast" string for 2 to 4.
     */
    public interface OnRegisterResponseCallback {
        void onRegisterSuccess(int resultCode, BaseActivity activity, Bundle bundle);
    }

}
