package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Replaces AbsCallback of okhttputils (com.lzy, not served by any registry).
 * The callbacks of one request, all called on the main thread in this order: onBefore; for
 * FIRST_CACHE_THEN_REQUEST with a kept answer parseNetworkResponse and onCacheSuccess; then
 * parseNetworkResponse and onSuccess, or onError; last onAfter.
 */
public abstract class AbsCallback<T> {

    /**
     * 请求网络开始前
     */
    public void onBefore(BaseRequest request) {
    }

    /**
     * 解析响应; the body is already read and can be read once here
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * 网络请求成功
     */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * 缓存读取成功
     */
    public void onCacheSuccess(T t, Call call) {
    }

    /**
     * 请求失败: no answer (response null), an HTTP error status, or parseNetworkResponse threw
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /**
     * 请求结束, after onSuccess or onError
     */
    public void onAfter(T t, Exception e) {
    }
}
