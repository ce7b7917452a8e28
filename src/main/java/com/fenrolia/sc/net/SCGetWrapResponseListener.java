/*
 * Adapts the networking library's text callback to the app's SCResponseListener. The raw body is
 * parsed with Gson into the class given at construction and must be a BaseResponseModel, and it
 * reaches onSuccess only when its code is "0". Transport failures are turned into a message
 * through HttpErrorCodeParseHelps. On both failure paths, a value containing "-113" deletes stored
 * user info and requests three page refreshes. When SCMainActivity is on the activity stack, it
 * also finishes the top activity, starts login and shows a toast, and in that case the wrapped
 * listener gets no callback.
 */
package com.fenrolia.sc.net;

import com.byb.lazynetlibrary.net.http.TextResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver.PageType;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SCGetWrapResponseListener<T extends Serializable> implements
        TextResponseListener {
    /**
     * Receives every outcome; while it is null, every callback here returns without effect.
     */
    private SCResponseListener mResponseListener;
    /**
     * Target type for Gson. If it is not a BaseResponseModel subclass, every parsed body is
     * reported as ERROR_DIFFER_DATA.
     */
    private Class clazz;

    public SCGetWrapResponseListener(SCResponseListener responseListener, Class clazz) {
        this.mResponseListener = responseListener;
        this.clazz = clazz;
    }

    /**
     * Leaves both fields null, and this class has no setters, so an instance built this way
     * ignores every callback.
     */
    public SCGetWrapResponseListener() {
    }


    @Override
    public void onSuccess(int messageId, Map<String, List<String>> responseHeaders, String t) {
        if (mResponseListener != null) {
            if (t != null) {
                Gson gson = new Gson();
                // Gson returns null for empty text, which fails the check below and reports
                // ERROR_DIFFER_DATA rather than ERROR_EMPTY_DATA. Malformed JSON is reported
                // the same way.
                Serializable responsModel;
                try {
                    responsModel = (Serializable) gson.fromJson(t, clazz);
                } catch (JsonParseException e) {
                    responsModel = null;
                }
                // instanceof is false for null, so this one branch covers a parse exception, empty
                // text and a model of the wrong type.
                if (!(responsModel instanceof BaseResponseModel)) {
                    // 返回结果应该继承BaseResponseModel 且不可为空
                    mResponseListener.onFail(messageId, String.valueOf(SCResponseErrorCode.ERROR_DIFFER_DATA), "返回数据与app端定义数据不一致");
                } else {
                    final String code = ((BaseResponseModel) responsModel).getCode();
                    // Putting the literal first keeps a null code out of the success path. A null
                    // code goes to onSuccessErrorManage, which then passes null on as the error
                    // code.
                    if ("0".equals(code)) {
                        // *****获取正确返回数据 开始
                        mResponseListener.onSuccess(messageId, (BaseResponseModel) responsModel);
                        // *****获取正确返回数据 结束
                    } else {
                        onSuccessErrorManage(messageId, code, ((BaseResponseModel) responsModel)
                                .getStatusText());
                    }


                }
            } else {
                // 获取数据为空
                mResponseListener.onFail(messageId, String.valueOf(SCResponseErrorCode.ERROR_EMPTY_DATA), "后台返回的数据为空");

            }
        }
    }

    @Override
    public void onStart(int messageId) {

    }

    @Override
    public void onFail(int messageId, int errorCode, Map<String, List<String>> responseHeaders, String error) {
        if (mResponseListener != null) {
            // The library's error text is searched, not errorCode, and text containing "-113"
            // anywhere within it triggers the logout path.
            if (error != null && error.contains("-113")) {
                // User info is cleared before any of the refresh requests are sent.
                SCUserInfoConfig.deteleUserInfo();
                SCMainActivity scMainActivity = SCApplication.getApplication().getActivityStackManager()
                        .findActivity(SCMainActivity.class);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_MY_FRAGMENT);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_SOURCE);
                // The next three steps take the activity as an argument and run only when
                // findActivity found it.
                if (scMainActivity != null) {
                    scMainActivity.finishTopActivity(true);
                    SCLoginWrapHelper.starLogintActivity(scMainActivity);
                    ToastShowUtils.showFailedToast(ResourceUtils.getString(scMainActivity, R.string.login_status_invalid));
                }
            } else {
                // Example: errorCode 503 reaches the listener as ("503", generic server text),
                // while 999 reaches it as ("999", "") because the helper has no case for 999.
                String errorMsg = HttpErrorCodeParseHelps.getMessageByStatusCode(errorCode);
                mResponseListener.onFail(messageId, String.valueOf(errorCode), errorMsg);
            }

        }
    }

    /**
     * Handles a parsed body whose code is not "0". Example: code "-113" runs the logout steps
     * below, and code "7" with statusText "x" becomes onFail(messageId, "7", "x").
     */
    private void onSuccessErrorManage(int messageId, String code, String msg) {
        if (code != null && code.contains("-113")) {
            SCUserInfoConfig.deteleUserInfo();
            SCMainActivity scMainActivity = SCApplication.getApplication().getActivityStackManager()
                    .findActivity(SCMainActivity.class);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_MY_FRAGMENT);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_HOME);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, PageType.PAGE_SOURCE);
            if (scMainActivity != null) {
                scMainActivity.finishTopActivity(true);
                SCLoginWrapHelper.starLogintActivity(scMainActivity);
                ToastShowUtils.showFailedToast(ResourceUtils.getString(scMainActivity, R.string.login_status_invalid));
            }
        } else {
            mResponseListener.onFail(messageId, code, msg);
        }
    }
}
