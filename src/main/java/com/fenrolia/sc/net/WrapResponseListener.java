/*
 * Adapts the networking library's typed callback to SCResponseListener. The library delivers an
 * already parsed T, which must be a BaseResponseModel with code "0" to reach onSuccess. Other
 * codes and transport failures become onFail calls, and transport codes are turned into messages
 * by HttpErrorCodeParseHelps. A code or error text containing "-113" instead clears user info and
 * refreshes three pages. When SCMainActivity is found, it also finishes the top activity, opens
 * login and shows a toast, without notifying the wrapped listener.
 */
package com.fenrolia.sc.net;

import com.byb.lazynetlibrary.net.http.ResponseListener;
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

public class WrapResponseListener<T extends Serializable> implements ResponseListener<T, String> {
    /**
     * May be set after construction; while it is null, every callback is ignored.
     */
    private SCResponseListener mResponseListener;


    public WrapResponseListener() {
    }

    public WrapResponseListener(SCResponseListener responseListener) {
        mResponseListener = responseListener;
    }

    /**
     * Allows the no-arg constructor to be used with the receiver supplied later. Replacing it
     * changes who receives the next result.
     */
    public void setResponseListener(SCResponseListener responseListener) {
        mResponseListener = responseListener;
    }

    @Override
    public void onSuccess(int messageId, Map<String, List<String>> responseHeaders, T t) {
        if (mResponseListener != null) {
            // A null body is reported as ERROR_EMPTY_DATA (449), while a body of the wrong type is
            // reported as ERROR_DIFFER_DATA (450).
            if (t != null) {
                if (!(t instanceof BaseResponseModel)) {
                    // 返回结果应该继承BaseResponseModel 且不可为空
                    mResponseListener.onFail(messageId, String.valueOf(SCResponseErrorCode.ERROR_DIFFER_DATA), "返回数据与app端定义数据不一致");
                } else {
                    final String code = ((BaseResponseModel) t).getCode();
                    // A null code fails this test and goes to onSuccessErrorManage, where it
                    // becomes an onFail call with a null error code.
                    if ("0".equals(code)) {
                        // *****获取正确返回数据 开始
                        mResponseListener.onSuccess(messageId, (BaseResponseModel) t);
                        // *****获取正确返回数据 结束
                    } else {
                        onSuccessErrorManage(messageId, code, ((BaseResponseModel) t).getStatusText());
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
    public void onFail(int messageId, int errorCode,
                       Map<String, List<String>> responseHeaders, String error) {
        if (mResponseListener != null) {
            // Only the error text is checked for "-113", not errorCode, so a transport code on its
            // own never triggers the logout path.
            if (error != null && error.contains("-113")) {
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
                // Example: 404 becomes ("404", generic server text), and a code with no mapping
                // gets an empty message.
                String errorMsg = HttpErrorCodeParseHelps.getMessageByStatusCode(errorCode);
                mResponseListener.onFail(messageId, String.valueOf(errorCode), errorMsg);
            }

        }
    }

    /**
     * Handles a body whose code is not "0" the same way as the parsed-text listener. Code "3" with
     * statusText "s" reaches the listener as onFail(messageId, "3", "s").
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
