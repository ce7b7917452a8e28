/*
 * Does the same job as the text-based wrapper, but the library hands over an already deserialized
 * T, so no Gson parse takes place. A cached T reaches onLoadCache only as a BaseResponseModel with
 * code "0". A live T reaches onSuccess under the same test, and otherwise the failure is reported
 * through onFail as 449 when null, 450 when not a model, or the model's code. Transport failures
 * and -113 codes follow the same route as in SCGetWrapCacheResponseListener: either session
 * teardown and login, or onFail with the HTTP status and its mapped message.
 */
package com.fenrolia.sc.net.http.cache;

import com.byb.lazynetlibrary.net.http.cache.CacheResponseListener;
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

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * T is bounded by Serializable to match the library interface, but only values that are also
 * BaseResponseModel are passed on.
 */
public class WrapCacheResponseListener<T extends Serializable> implements CacheResponseListener<T, String> {

    /**
     * While null, onLoadCache, onSuccess and onFail do nothing; setResponseListener can fill it
     * after construction.
     */
    private SCCacheResponseListener mResponseListener;

    public WrapCacheResponseListener() {
    }

    public WrapCacheResponseListener(SCCacheResponseListener listener) {
        this.mResponseListener = listener;
    }

    public void setResponseListener(SCCacheResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    @Override
    public void onLoadCache(int id, Map<String, List<String>> headers, T t) {

        // A null cached value gives no callback, while a null live value is reported as 449.
        if (mResponseListener != null && t != null) {
            if (t instanceof BaseResponseModel) {
                BaseResponseModel responseModel = (BaseResponseModel) t;
                // A cached model with a non-zero code is dropped without a report.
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
    public void onSuccess(int id, Map<String, List<String>> headers, T t) {
        if (mResponseListener != null) {
            if (t != null) {
                // No parse failure can occur here, so 450 only means the delivered type is not a
                // BaseResponseModel.
                if (t instanceof BaseResponseModel) {
                    BaseResponseModel responseModel = (BaseResponseModel) t;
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
            // The substring test means -113 anywhere in the failure body triggers logout rather
            // than onFail.
            if (responseString != null && responseString.contains("-113")) { // 用户未登录或session过期
                SCUserInfoConfig.deteleUserInfo();
                // refreshPage receives the lookup result even when it is null; only the steps
                // inside the null check are guarded.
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
                // Example: status 404 is passed on as "404" together with the message
                // HttpErrorCodeParseHelps gives for 404.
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
        // Reached only from onSuccess after the listener null check, so the onFail call below
        // relies on that check.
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
            mResponseListener.onFail(id, code, message);
        }
    }
}
