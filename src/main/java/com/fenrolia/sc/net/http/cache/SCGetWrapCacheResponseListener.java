/*
 * Turns the network library's raw-text callbacks, for both cached and live answers, into
 * SCCacheResponseListener calls. Each JSON string is parsed with Gson into the class given at
 * construction, and only a BaseResponseModel whose code is "0" reaches onLoadCache or onSuccess.
 * Live failures go to onFail with a string code: 449 for a null body, 450 for a parse failure or a
 * non-model result, the model's own code and statusText for a non-zero code, or the HTTP status
 * with its mapped message. A -113 match instead clears the stored user, refreshes three pages and
 * opens login, with no onFail call.
 */
package com.fenrolia.sc.net.http.cache;

import com.byb.lazynetlibrary.net.http.cache.CacheTextResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.HttpErrorCodeParseHelps;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.List;
import java.util.Map;

/**
 * 返回结果统一维护
 */
public class SCGetWrapCacheResponseListener<T> implements CacheTextResponseListener {
    /**
     * Receives every translated outcome; while it is null, onLoadCache, onSuccess and onFail all
     * do nothing. It can be swapped at any time through setResponseListener.
     */
    private SCCacheResponseListener mResponseListener;
    /**
     * Gson target type; no callback reaches onLoadCache or onSuccess unless it is a
     * BaseResponseModel subtype, and a live answer of any other type is reported as 450.
     */
    private Class clazz;

    /**
     * Leaves both fields null; the listener can be set later, but this class has no setter for
     * clazz.
     */
    public SCGetWrapCacheResponseListener() {
    }

    public SCGetWrapCacheResponseListener(SCCacheResponseListener listener, Class model) {
        this.mResponseListener = listener;
        this.clazz = model;
    }

    public void setResponseListener(SCCacheResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    @Override
    public void onLoadCache(int id, Map<String, List<String>> headers, String responseString) {
        if (mResponseListener != null && responseString != null) {
            // 根据传递class解析返回值
            Object object;
            // A malformed cached string is dropped with no report, unlike the live path, which
            // reports 450.
            try {
                object = new Gson().fromJson(responseString, clazz);
            } catch (JsonParseException e) {
                return;
            }
            // instanceof is false for a null parse result, such as an empty string, so that case
            // also gives no callback.
            if (object instanceof BaseResponseModel) {

                BaseResponseModel responseModel = (BaseResponseModel) object;
                // A cached model with a non-zero code is an old answer and gets no callback; the
                // live answer that follows reports its own code.
                if ("0".equals(responseModel.getCode())) { // code 为 0 才正确
                    mResponseListener.onLoadCache(id, responseModel);
                }
            }

        }
    }

    @Override
    public void onStart(int id) {
    }

    @Override
    public void onSuccess(int id, Map<String, List<String>> headers, String responseString) {
        if (mResponseListener != null) {
            if (responseString != null) {
                Object object;
                try {
                    object = new Gson().fromJson(responseString, this.clazz);
                } catch (JsonParseException e) {
                    // Mapping the exception to null lets a parse failure fall through to the same
                    // 450 report as a wrong type.
                    object = null;
                }

                if (object instanceof BaseResponseModel) {

                    BaseResponseModel responseModel = (BaseResponseModel) object;
                    // Example: a body with code "0" goes to onSuccess; code "5" or "-113" goes to
                    // onSuccessErrorManage.
                    if ("0".equals(responseModel.getCode())) { // code 为 0 才正确

                        mResponseListener.onSuccess(id, responseModel);
                    } else {
                        // code 不为0
                        onSuccessErrorManage(id, responseModel.getCode(), responseModel.getStatusText());
                    }
                } else {
                    // 返回数据类型不一致
                    mResponseListener.onFail(id, String.valueOf(450),
                            "\u8fd4\u56de\u6570\u636e\u4e0eapp\u7aef\u5b9a\u4e49\u6570\u636e\u4e0d\u4e00\u81f4");
                }
            } else {
                // 数据为空
                mResponseListener.onFail(id, String.valueOf(449),
                        "\u540e\u53f0\u8fd4\u56de\u7684\u6570\u636e\u4e3a\u7a7a");
            }
        }
    }

    @Override
    public void onFail(int id, int statusCode, Map<String, List<String>> headers, String responseString) {
        if (mResponseListener != null) {
            // The check is a substring match on the whole error body, so -113 anywhere in the text
            // selects this branch.
            if (responseString != null && responseString.contains("-113")) { // 用户未登录或session过期
                SCUserInfoConfig.deteleUserInfo();
                // findActivity may return null; refreshPage is still called with that value, and
                // only the finish, login and toast steps below are guarded.
                SCMainActivity scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE);
                if (scMainActivity != null) {
                    scMainActivity.finishTopActivity(true);
                    SCLoginWrapHelper.starLogintActivity(scMainActivity);
                    ToastShowUtils.showFailedToast(ResourceUtils.getString(scMainActivity, R.string.login_status_invalid));
                }
            } else {
                // The HTTP status is passed as a decimal string, e.g. 500 becomes "500", with the
                // message looked up for that status.
                String message = HttpErrorCodeParseHelps.getMessageByStatusCode(statusCode);
                mResponseListener.onFail(id, String.valueOf(statusCode), message);
            }
        }
    }

    /***
     * 请求成功 错误代码统一处理
     * @param id 网络请求id
     * @param code 业务代码
     * @param message 业务提示
     */
    private void onSuccessErrorManage(int id, String code, String message) {
        // The code is matched with contains, so any code text holding -113 takes this branch.
        if (code != null && code.contains("-113")) { // 用户未登录或session过期
            SCUserInfoConfig.deteleUserInfo();
            SCMainActivity scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
            SCUpdatePageBroadCastReceiver.refreshPage(scMainActivity, SCUpdatePageBroadCastReceiver.PageType.PAGE_SOURCE);
            if (scMainActivity != null) {
                scMainActivity.finishTopActivity(true);
                SCLoginWrapHelper.starLogintActivity(scMainActivity);
                ToastShowUtils.showFailedToast(ResourceUtils.getString(scMainActivity, R.string.login_status_invalid));
            }
        } else {
            // mResponseListener is not checked here; both callers reach this method only after
            // checking it.
            mResponseListener.onFail(id, code, message);
        }
    }
}
