/*
 * Adapts an okhttputils AbsCallback to SCResponseListener and drives optional loading UI around
 * the request. onBefore shows the layout loading view and starts the progress HUD, and onAfter
 * ends the HUD. parseNetworkResponse reads the body and parses it with Gson into the given class;
 * onSuccess sends code "0" to onSuccessManager and any other code to onSuccessErrorManager. Cached
 * models go straight to onSuccessManager, and transport exceptions are mapped to a small numeric
 * code. Every outcome reaches the listener either through onSuccessManager, which also shows
 * content, or through onSuccessErrorManager, which shows the error layout or handles -113 by
 * logging out.
 */
package com.fenrolia.sc.net.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.byb.lazynetlibrary.net.http.core.HttpError;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 带缓存返回的内容的回调
 */
public class BybResponseListener<T> extends AbsCallback<T> {
    /**
     * Called without a null check in onSuccessManager and onSuccessErrorManager, so it must be
     * non-null.
     */
    private SCResponseListener responseListener;
    /**
     * Gson target class; onCacheSuccess casts its result to BaseResponseModel, so it must be a
     * BaseResponseModel subtype.
     */
    private Class object;
    /**
     * Passed back in every listener call and to progressHUD.loadStart, so callers can tell
     * requests apart.
     */
    private int id;
    /**
     * Optional full-page state view: loading in onBefore, content on success and error on failure.
     */
    private LayoutLoadingView loadingView;
    private DefaultLoadingView progressHUD;

    /**
     * @param clazz    将gson数据转为指定的model
     * @param listener 回调
     */
    public BybResponseListener(Class clazz, SCResponseListener listener, LayoutLoadingView mLoadingView, DefaultLoadingView hud, int messageId) {
        this.object = clazz;
        this.responseListener = listener;
        this.id = messageId;
        this.loadingView = mLoadingView;
        this.progressHUD = hud;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
        if (progressHUD != null) {
            progressHUD.loadStart(id);
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // Only the HUD is closed here; the layout view is switched by the success or error paths
        // instead.
        if (progressHUD != null) {
            progressHUD.loadFinish();
        }
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {

        // The body can be read only once, so the string is kept for both logging and parsing.
        String responseString = response.body().string();
        LogUtils.json(responseString);

        Gson gson = new Gson();
        // Unchecked cast; it holds as long as clazz is the T the caller expects.
        T t = (T) gson.fromJson(responseString, object);
        // Gson returns null for an empty body, and that case is reported here as "-1". onSuccess
        // then ignores the null, so "-1" is the only report. The library parses on okhttp's
        // thread, so the report, which updates views, is posted to the main thread.
        if (t == null) {
            new Handler(Looper.getMainLooper()).post(() -> onSuccessErrorManager(id, "-1", "没有数据"));
        }
        return t;
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        // A null result was already reported from parseNetworkResponse, and a non-model result is
        // ignored.
        if (t != null && t instanceof BaseResponseModel) {
            BaseResponseModel responseModel = (BaseResponseModel) t;
            if ("0".equals(responseModel.getCode())) { // code 为 0 才正确
                onSuccessManager(id, responseModel);
            } else {
                // code 不为0
                onSuccessErrorManager(id, responseModel.getCode(), responseModel.getStatusText());
            }
        }
    }

    @Override
    public void onCacheSuccess(T t, Call call) {
        super.onCacheSuccess(t, call);
        // The cached value is not code-checked, so any cached model is treated as a success.
        BaseResponseModel responseModel = (BaseResponseModel) t;
        onSuccessManager(id, responseModel);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Stays 0 for an exception not matched below, such as a Gson parse error, and HttpError
        // supplies the message for 0.
        int errorCode = 0;
        if (e instanceof SocketException || e instanceof UnknownHostException) {
            errorCode = 1;
            // 判断网络连接错误
        } else if (e instanceof IOException) {
            // Catches the remaining I/O errors; for example SocketTimeoutException is not a
            // SocketException, so it yields 7.
            errorCode = 7;
            // IO流错误
        } else if (e instanceof ConnectException) {
            errorCode = 3;
            // 服务器不响应
        }
        // Example: UnknownHostException gives code "1", which never contains -113, so the error
        // layout and onFail follow.
        onSuccessErrorManager(id, errorCode + "", HttpError.getMessageByStatusCode(errorCode));
    }


    /**
     * 成功的时候返回
     *
     * @param id   id
     * @param data 数据
     */
    private void onSuccessManager(int id, BaseResponseModel data) {
        // Shown before the listener runs, so the listener may still change the view afterwards.
        if (loadingView != null) {
            loadingView.showContent();
        }
        responseListener.onSuccess(id, data);
    }

    /***
     * 请求成功 错误代码统一处理
     * @param id 网络请求id
     * @param code 业务代码
     * @param message 业务提示
     */
    private void onSuccessErrorManager(int id, String code, String message) {
        // contains matches any code text holding -113, including the "-1" case only if it had more
        // digits, which it does not, so "-1" is shown as an error.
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
            if (loadingView != null) {
                // Raw list of view ids handed to showError together with the error text; the icon
                // and message come from the two arguments before it.
                List listener = new ArrayList();
                listener.add(R.id.errorStateContentTextView);
                loadingView.showError(ResourceUtils.getDrawable(SCApplication.getApplication(), R.mipmap.layout_loading_error),
                        message, null, listener);
            }
            // Reached after the error layout, so the listener sees the failure with the error view
            // already visible.
            responseListener.onFail(id, code, message);
        }
    }
}
